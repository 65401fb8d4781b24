/*
 * Coroutine body that waits InteractionDelays.emitDelay, emits the interaction on
 * interactionSource and then stores it on the node. The two variants run the same steps; variant 0
 * writes node.primaryInteraction and every other variant writes node.secondaryInteraction. label
 * records which suspending step is in flight, so each resume continues with the next step. The
 * node field is written only after emit returns, so a failed emit leaves it unchanged.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class DelayedStateUpdate(
    val interactionSource: ButtonInteractionSource,
    val interaction: Delete,
    val node: InteractionNode,
    completion: Continuation<*>?,
    val variant: Byte,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Step marker: 0 not started, 1 waiting on the delay, 2 waiting on emit; any other value
     * reaches the illegalState call.
     */
    var label: Byte = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        // Any variant other than 0 is rebuilt as 1, so variants 1, 2 and so on all behave as the
        // secondary case.
        when (variant.toInt()) {
            0 -> return DelayedStateUpdate(interactionSource, interaction, node, completion, 0)
            else -> return DelayedStateUpdate(interactionSource, interaction, node, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant.toInt()) {
            0 -> return (create(p1 as CoroutineScope, p2 as Continuation<*>) as DelayedStateUpdate).invokeSuspend(Unit)
            else -> return (create(p1 as CoroutineScope, p2 as Continuation<*>) as DelayedStateUpdate).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val state = label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        // Resumed after emit finished: throwOnFailure rethrows an emit failure
                        // before the node is touched.
                        if (state == 2) {
                            ResultKt.throwOnFailure(value)
                            node.primaryInteraction = interaction
                            return Unit
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resumed after the delay: falls through to the emit step below.
                    ResultKt.throwOnFailure(value)
                } else {
                    ResultKt.throwOnFailure(value)
                    label = 1
                    // The delay is started on this continuation, so it resumes this lambda when done
                    if (suspend { delay(InteractionDelays.emitDelay) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Set before emit so that, if emit suspends, the resume goes straight to storing
                // the interaction.
                label = 2
                if (interactionSource.emit(interaction, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                // Reached when emit completes without suspending, giving the same result as the
                // label 2 resume path.
                node.primaryInteraction = interaction
                return Unit
            }
            else -> {
                val state = label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultKt.throwOnFailure(value)
                            node.secondaryInteraction = interaction
                            return Unit
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Delay finished on resume; continue to the emit.
                    ResultKt.throwOnFailure(value)
                } else {
                    ResultKt.throwOnFailure(value)
                    label = 1
                    if (suspend { delay(InteractionDelays.emitDelay) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Marks the emit step before it starts, matching the primary variant.
                label = 2
                if (interactionSource.emit(interaction, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                node.secondaryInteraction = interaction
                return Unit
            }
        }
    }
}
