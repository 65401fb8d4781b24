/*
 * Suspending block that calls h on its ne instance with the stored target value and ignores the
 * scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ScaleAnimationCoroutine(
    private val animatable: ne,
    private val targetValue: Float
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.h(targetValue)
    }
}
