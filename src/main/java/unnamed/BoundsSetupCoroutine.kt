/*
 * Sends one AnimationBounds through the provider's dispatchAll, with zero horizontal span and a
 * vertical span from -200 to 200.
 */
package unnamed

class BoundsSetupCoroutine(
    private val provider: EventDispatcher
) {

    suspend operator fun invoke() {
        provider.dispatchAll(
            AnimationBounds(
                left = 0f,
                top = -200f,
                right = 0f,
                bottom = 200f
            )
        )
    }
}
