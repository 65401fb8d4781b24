/*
 * Coroutine body that builds one AnimationBounds from the fixed values 0, -200, 0 and 200, hands
 * it to dispatcher.dispatch and then completes with Unit. invoke runs a fresh instance made by
 * create, and the started flag tells a first run apart from the resume after dispatch suspended.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class AnimationStarter(
    val dispatcher: EventDispatcher,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var started = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return AnimationStarter(dispatcher, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as AnimationStarter).invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any?): Any? {
        val started = this.started
        if (started) {
            if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultKt.throwOnFailure(value)
        } else {
            ResultKt.throwOnFailure(value)
            val bounds = AnimationBounds(0.0f, -200.0f, 0.0f, 200.0f)
            // Set before dispatching so that a resume after suspension takes the first branch,
            // which only checks the result and never dispatches a second time.
            this.started = true
            if (dispatcher.dispatch(bounds, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
