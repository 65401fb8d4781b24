/*
 * Suspending block that dispatches fixed bounds: an offset moving from 0 to -200 and a rotation
 * moving from 0 to 200, opposite in sign.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SwipeOffsetCoroutine(
    val animatable: EventDispatcher
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val offset = AnimationBounds(
            start = 0.0f,
            end = -200.0f,
            startRotation = 0.0f,
            endRotation = 200.0f
        )
        animatable.dispatchAll(offset = offset)
    }
}
