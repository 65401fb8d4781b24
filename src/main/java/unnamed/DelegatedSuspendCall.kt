/*
 * Wraps one call to the dispatcher's dispatch method as a restartable two-argument coroutine body.
 * invoke clones the instance through create and starts the clone, and invokeSuspend then calls
 * dispatch once, passing on the suspension marker if dispatch suspends.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DelegatedSuspendCall(
    val dispatcher: EventDispatcher,
    completion: SuspendContinuation?
) : CoroutineLambda(2, completion), TwoArgFunction {

    /**
     * Set before dispatch, so a later resume skips straight to completion instead of dispatching
     * again.
     */
    var started: Boolean = false

    override fun create(value: Any?, completion: SuspendContinuation?): SuspendContinuation {
        // The value argument is not kept; only the completion goes into the fresh instance.
        return DelegatedSuspendCall(dispatcher, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope?, p2 as SuspendContinuation?) as DelegatedSuspendCall)
            .invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val started = this.started
        if (started) {
            if (!started) {
                ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            this.started = true
            // Passing this as the continuation means a resumed dispatch re-enters invokeSuspend
            // with started already true.
            val dispatchResult: Any? = dispatcher.dispatch(null, this)
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            if (dispatchResult === suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }
}
