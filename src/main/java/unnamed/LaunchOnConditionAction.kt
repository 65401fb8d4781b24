/*
 * Launches one coroutine on the scope with the dispatcher, and only when the condition state is
 * met: type 0 launches SwipeStartLambda, type 1 SwipeHintLambda, and any other type
 * SwipeAnimationCoroutine.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchOnConditionAction(
    val scope: CoroutineScope,
    val block: EventDispatcher,
    val type: Byte,
) : (ConditionState) -> Unit {
    override fun invoke(cs: ConditionState) {
        val as_ = this.block
        // The type is fixed at construction, so each instance always picks the same coroutine
        // kind.
        when (this.type.toInt()) {
            0 -> {
                if (cs.isMet) {
                    this.scope.launch(block = SwipeStartLambda(as_, null))
                }
            }

            1 -> {
                if (cs.isMet) {
                    this.scope.launch(block = SwipeHintLambda(as_, null))
                }
            }

            else -> {
                if (cs.isMet) {
                    this.scope.launch(block = SwipeAnimationCoroutine(as_, null))
                }
            }
        }
    }
}
