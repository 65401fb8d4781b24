/*
 * Runs one suspending call on a target chosen by variant: 0 calls a CleanupHolder's cleanUp, 1
 * invokes a FlowFunction, 2 passes a TextInputHandler's current selection to its callback's
 * setPosition. invoke builds a fresh instance bound to the given continuation and starts it at
 * once. The started flag separates the first run, which makes the call, from a resume, which only
 * rethrows a failed result.
 */
package unnamed

class SuspendTypedLambda(
    val target: Any,
    completion: ContinuationHandle?,
    val variant: Byte
) : SuspendBlockBase(1, completion), UnaryFunction {

    /**
     * Set just before the target is called, so a later invokeSuspend treats its argument as the
     * call's resumption and does not call again; in variant 2 it stays false when there is no
     * selection or no callback.
     */
    var started = false

    /**
     * Each copy keeps the same target and variant but gets the new continuation and begins with
     * started false; the cast checks that the target's type matches the variant.
     */
    override fun create(completion: ContinuationHandle): ContinuationHandle {
        return when (variant.toInt()) {
            0 -> SuspendTypedLambda(target as CleanupHolder, completion, 0)
            1 -> SuspendTypedLambda(target as FlowFunction, completion, 1)
            else -> SuspendTypedLambda(target as TextInputHandler, completion, 2)
        }
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as ContinuationHandle) as SuspendTypedLambda).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * When the target's call returns COROUTINE_SUSPENDED, that marker is returned so the caller
     * suspends. Otherwise variants 0 and 2 end with UnitValue.INSTANCE, while variant 1 returns
     * its function's value on the first run and the resumed result afterwards.
     */
    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = UnitValue.INSTANCE
        val intercepted = SuspensionMarker.COROUTINE_SUSPENDED
        return when (variant.toInt()) {
            0 -> {
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val holder = target as CleanupHolder
                    started = true
                    if (holder.cleanUp(this) == intercepted) {
                        outcome = intercepted
                    }
                }
                outcome
            }
            1 -> {
                var res = result
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        res = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val fn = target as FlowFunction
                    started = true
                    res = fn.invoke(this)
                    if (res == intercepted) {
                        res = intercepted
                    }
                }
                res
            }
            else -> {
                val handler = target as TextInputHandler
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // With no selection, or no callback below, nothing is called and
                    // UnitValue.INSTANCE comes back at once.
                    val range = handler.currentSelection()
                    if (range != null) {
                        val text = range.first as SizedText
                        val position = (range.second as TimeRange).value
                        val callback = handler.callback
                        if (callback != null) {
                            started = true
                            val r = (callback as PositionSetter).setPosition(text, position, this)
                            if ((if (r != intercepted) outcome else r) == intercepted) {
                                outcome = intercepted
                            }
                        }
                    }
                }
                outcome
            }
        }
    }
}
