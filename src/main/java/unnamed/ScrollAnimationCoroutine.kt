package unnamed

// runs an animation from 0 to distance with the given spec
class ScrollAnimationCoroutine(private val distance: Float, private val spec: DragAnimationSpec, private val state: ScrollState) {
    suspend fun run(frame: ScrollReceiver) {
        // Each animation frame goes through this callback; values run from 0 to distance.
        val callback = ScrollCallback(state, frame, 13)
        AnimationRunner.animate(0.0f, distance, spec, callback)
    }
}
