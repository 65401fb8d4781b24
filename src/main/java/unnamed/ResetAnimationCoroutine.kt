/*
 * Suspending block that calls dispatchAll with a null offset, unlike the swipe block, which passes
 * fixed bounds.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ResetAnimationCoroutine(
    private val animatable: EventDispatcher
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.dispatchAll(offset = null)
    }
}
