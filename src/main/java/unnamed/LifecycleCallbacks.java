package unnamed;

/**
 * Callback interface for handling pointer events.
 */
public interface LifecycleCallbacks extends NodeHooks {

    /**
     * Invoked with a batch of pointer events.
     *
     * @param eventBatch A batch of pointer events.
     * @param passType   The type of pass.
     * @param bounds     The bounds of the event region.
     */
    void onUpdate(PointerEventBatch eventBatch, PassType passType, long bounds);

    /**
     * Invoked by the default {@link #onContextChange()} and {@link #onStop()}.
     */
    void onFinish();

    /**
     * Equivalent to finishing.
     */
    @Override
    default void onContextChange() {
        // Both this and onStop end in onFinish; overriding either one removes that path to it.
        onFinish();
    }

    /**
     * Does nothing by default.
     */
    default void onStart() {
    }

    /**
     * Equivalent to finishing.
     */
    default void onStop() {
        // With both defaults kept, onFinish can run once for each of the two events.
        onFinish();
    }

    /**
     * Defaults to {@code false}.
     */
    default boolean isActive() {
        return false;
    }

    /**
     * Defaults to {@link ExpansionDefaults#defaultValue}.
     */
    default long getDuration() {
        int b = ExpansionDefaults.tag;
        return ExpansionDefaults.defaultValue;
    }
}
