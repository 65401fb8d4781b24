/*
 * Draw node that draws its content and then fills its bounds with an animated color. On each draw
 * it asks the color animator for the current value. An active, enabled override source can replace
 * that value, and while the state is active the chosen color is written back into the shared
 * override state.
 */
package unnamed;

public final class AnimatedLayerNode extends NodeHolder implements DrawNode {
    public ColorAnimator animatable;
    public StartSpecHolder startSpec;
    public EndSpecHolder endSpec;
    public ColorOverrideState animationState;

    @Override // unnamed.DrawNode
    public final void updateLayout(DrawingScope drawingScope) {
        // Content is drawn first, so the color fill lands on top of it.
        drawingScope.drawContent();
        ColorAnimator animator = this.animatable;
        NodeCallback targetCallback = new NodeCallback(this, (byte) 0);
        ColorOverrideState state = this.animationState;
        // The animation starts from the stored color only when the state reports one; otherwise
        // null is passed as the initial value.
        ColorValue initialColor = state.hasColor() ? new ColorValue(state.color) : null;
        ObservedState animated = animator.animate(targetCallback, initialColor, null, new NodeCallback(this, (byte) 1));
        ColorOverrideState currentState = this.animationState;
        long color = ((ColorValue) animated.getValue()).packed;
        OverrideSource source = currentState.source;
        // An active override replaces the animated color
        if (currentState.isActive() && ((Boolean) ((MutableValue) source.enabled).getValue()).booleanValue()) {
            color = ((ColorValue) ((MutableValue) source.overrideColor).getValue()).packed;
        }
        // Writes back the color actually used, so the next draw can start from it when the state
        // reports a color.
        if (currentState.isActive()) {
            currentState.color = color;
        }
        // A fully transparent color skips the fill, and the draw ends after the content.
        if (ColorValue.alpha(color) == 0.0f) {
            return;
        }
        AnimationHandle startAnimation = this.startSpec.animation;
        AnimationHandle endAnimation = this.endSpec.animation;
        DrawHelpers.fillRect(drawingScope, color, 0L, 0.0f, 126);
    }
}
