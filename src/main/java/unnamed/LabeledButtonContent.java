/*
 * Captures every argument of a bottom-bar content call at construction and replays them when
 * invoked as a two-argument function. invoke treats its first argument as the Composer and ignores
 * the second. It derives both flag words through RecomposeFlagsKt.computeFlags, forwards all
 * stored fields to BottomBarKt.BottomBarContent and returns Unit.
 */
package unnamed;

public final class LabeledButtonContent implements SuspendFunction2 {
    public final Modifier modifier;
    public final int labelRes;
    public final String text;
    public final long containerColor;
    public final boolean enabled;
    public final long contentColor;
    public final long borderColor;
    public final byte shape;
    public final float elevation;
    public final float paddingStart;
    public final float paddingEnd;
    public final boolean selected;
    public final float strokeWidth;
    public final float cornerRadius;
    public final Action content;
    public final int changed;

    public LabeledButtonContent(Modifier modifier, int labelRes, String text, long containerColor, boolean enabled,
            long contentColor, long borderColor, int shape, float elevation, float paddingStart, float paddingEnd,
            boolean selected, float strokeWidth, float cornerRadius, Action content, int defaults, int changed) {
        this.modifier = modifier;
        this.labelRes = labelRes;
        this.text = text;
        this.containerColor = containerColor;
        this.enabled = enabled;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        // The cast narrows the value to a byte, so only the low eight bits survive; for example,
        // 300 is stored as 44.
        this.shape = (byte) shape;
        this.elevation = elevation;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.selected = selected;
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The first flag word comes from a fixed constant, not from any field, so every replay
        // passes the same first word; only the second word depends on the stored changed value.
        int flags = RecomposeFlagsKt.computeFlags(113271169);
        int changedFlags = RecomposeFlagsKt.computeFlags(changed);
        BottomBarKt.BottomBarContent(modifier, labelRes, this.text, containerColor, enabled, contentColor, borderColor, shape,
                this.elevation, paddingStart, paddingEnd, selected, strokeWidth, cornerRadius, this.content, composer, flags,
                changedFlags);
        // The forwarded call produces no value here, and Unit satisfies the function's Object
        // return type.
        return Unit.INSTANCE;
    }
}
