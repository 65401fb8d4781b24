/*
 * Holds an animated number: its start and target values, a state flow seeded with the start value
 * that getValue reads, and a NumberCoroutine built from the scope and converter.
 */
package unnamed;

public final class AnimatableState implements ReadState {
    public final CoroutineContextHolder converter;
    public Number initialValue;
    public Number targetValue;
    public long startTime;
    public final MutableStateFlow2 state;
    public boolean running;
    public boolean finished;
    public NumberCoroutine animation;
    public final AnimationOwner owner;

    public AnimatableState(AnimationOwner owner, Number initialValue, Number targetValue, CoroutineContextHolder converter, NumberScope scope) {
        this.owner = owner;
        this.initialValue = initialValue;
        this.targetValue = targetValue;
        this.converter = converter;
        this.state = MathUtilsKt.stateOf(initialValue);
        // The coroutine gets the values current at construction, so reassigning initialValue or
        // targetValue later does not reach it.
        this.animation = new NumberCoroutine(scope, converter, this.initialValue, this.targetValue, null);
    }

    @Override
    public final Object getValue() {
        return this.state.getValue();
    }
}
