/*
 * Passes the holder's animate a fixed range spanning -200 to 200.
 */
package unnamed

class SwipeAnimationCoroutine(private val animator: CoroutineScopeHolder) {
    suspend fun run() {
        animator.animate(AnimationRange(0.0f, -200.0f, 0.0f, 200.0f))
    }
}
