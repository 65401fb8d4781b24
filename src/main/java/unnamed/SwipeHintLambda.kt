/*
 * Plays the swipe hint as one suspending animate call on the controller, using fixed Bounds.
 */
package unnamed

class SwipeHintLambda(
  val controller: LottieAnimationController,
) {
  suspend fun run() {
    controller.animate(Bounds(0f, -200f, 0f, 200f))
  }
}
