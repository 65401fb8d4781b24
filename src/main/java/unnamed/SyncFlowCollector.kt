/*
 * Coroutine body with two variants over a j51 store, both keeping their step in suspensionCount.
 * Variant 0 waits for the CompletableDeferred in store.i.c, then collects the conflated flow from
 * store.c().c() with a qd collector until the flow ends. Variant 1 returns cache.s() at once when
 * it is a y42; otherwise it calls store.f and then store.g(false), and a Throwable from f becomes
 * an xu5(-1, error) result instead of an exception.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class SyncFlowCollector(
    val store: j51,
    completion: Continuation<*>?,
    val variant: Byte,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Step marker for both variants: 0 not started, 1 waiting on the first suspending call, 2
     * waiting on the second; other values reach the illegalState call.
     */
    var suspensionCount: Byte = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        when (variant.toInt()) {
            0 -> return SyncFlowCollector(store, completion, 0)
            else -> return SyncFlowCollector(store, completion, 1)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant.toInt()) {
            0 -> return (create(p1 as CoroutineScope, p2 as Continuation<*>) as SyncFlowCollector).invokeSuspend(Unit)
            else -> return (create(p1 as CoroutineScope, p2 as Continuation<*>) as SyncFlowCollector).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                val state = suspensionCount.toInt()
                if (state != 0) {
                    if (state != 1) {
                        // Variant 0 resumed after collection ended, so the work is done.
                        if (state == 2) {
                            ResultKt.throwOnFailure(value)
                            return Unit
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(value)
                } else {
                    ResultKt.throwOnFailure(value)
                    // The await comes before the collect, so collection starts only after that
                    // deferred completes; a failed deferred makes await throw and collection never
                    // starts.
                    val initialization = store.i
                    this.suspensionCount = 1
                    // Library suspend calls are started on this continuation, so they resume this lambda
                    val awaited = suspend { (initialization.c as CompletableDeferred<*>).await() }
                        .startCoroutineUninterceptedOrReturn(this)
                    if (awaited === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // conflate hands a slow collector only the latest value and drops the ones in
                // between.
                val conflatedSyncStates = store.c().c().conflate()
                val collector = qd(store, 2)
                this.suspensionCount = 2
                if (suspend { conflatedSyncStates.collect(collector) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            else -> {
                // Read on every call, including resumes, though it is used only on the first run.
                val cache = store.h
                val state = suspensionCount.toInt()
                var error: Throwable? = null
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            ResultKt.throwOnFailure(value)
                            // Resumed from store.g: the resume value is the result and is returned
                            // cast to ew6.
                            return value as ew6
                        }
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A failure delivered on resume from store.f is caught the same way as one
                    // thrown synchronously, so both end as xu5(-1, error).
                    try {
                        ResultKt.throwOnFailure(value)
                    } catch (exception: Throwable) {
                        error = exception
                    }
                } else {
                    ResultKt.throwOnFailure(value)
                    // Early return skips store.f and store.g entirely and leaves suspensionCount
                    // at 0.
                    if (cache.s() is y42) {
                        return cache.s()
                    }
                    try {
                        this.suspensionCount = 1
                        if (store.f(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (exception: Throwable) {
                        error = exception
                    }
                }
                // Reached only on error; store.g runs only when store.f succeeded.
                if (error != null) {
                    return xu5(-1, error)
                }
                // Set before calling g so a suspended g resumes into the state 2 branch.
                this.suspensionCount = 2
                val result = store.g(false, this)
                if (result === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return result as ew6
            }
        }
    }
}
