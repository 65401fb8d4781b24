/*
 * Sends one fixed AnimationBounds value through the dispatcher's dispatchAll when run.
 */
package unnamed

class BounceAnimation(private val dispatcher: EventDispatcher) {

    suspend fun run() {
        dispatcher.dispatchAll(AnimationBounds(0f, -200f, 0f, 200f))
    }
}
