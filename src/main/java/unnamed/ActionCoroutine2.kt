// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.data.service.ODXService
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import com.google.firebase.auth.FirebaseUser
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

// Suspend block shared by several coroutines; kind selects the one that runs.
class ActionCoroutine2 private constructor(val kind: Byte, var receiver: Any?, var firstArg: Any?, val secondArg: Any?, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Stays false until this instance runs its setup step. On a resume, invokeSuspend sees true,
     * skips the setup and reads the values it saved back from receiver or firstArg. Each instance
     * made by create starts out false.
     */
    var started: Boolean = false

    constructor(receiver: Any?, firstArg: Any?, secondArg: Any?, completion: Continuation<Any?>?, kind: Byte) : this(kind, receiver, firstArg, secondArg, completion)

    constructor(firstArg: Any?, secondArg: Any?, completion: Continuation<Any?>?, kind: Byte) : this(kind, null, firstArg, secondArg, completion)

    /**
     * Kind 12 keeps its target in secondArg and leaves receiver and firstArg null; its first run
     * later fills those two with the mutex and the target.
     */
    constructor(target: x0c, completion: Continuation<Any?>?) : this(12.toByte(), null, null, target, completion)

    /**
     * Each invocation gets a fresh instance, so started and the saved values are never shared
     * between runs. Kinds 3 to 8 take receiver from value, the first argument passed to invoke.
     * Kinds 0 and 2 drop receiver, and kinds 1, 9, 10 and 11 keep the captured receiver. Any other
     * kind goes through the x0c constructor, which fixes kind at 12.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind.toInt()) {
            0, 2 -> ActionCoroutine2(firstArg, secondArg, continuation, kind)
            1, 9, 10, 11 -> ActionCoroutine2(receiver, firstArg, secondArg, continuation, kind)
            in 3..8 -> {
                val coroutine = ActionCoroutine2(firstArg, secondArg, continuation, kind)
                coroutine.receiver = value
                coroutine
            }
            else -> ActionCoroutine2(secondArg as x0c, continuation)
        }
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        val outcome = (create(p1, p2) as ActionCoroutine2).invokeSuspend(Result.success(Unit))
        // the polling loop of kind 9 only ends by cancellation
        return if (kind.toInt() == 9) COROUTINE_SUSPENDED else outcome
    }

    /**
     * Every branch has two entries. On the first run (started false) it sets up, saves what it
     * needs later and starts one suspending call with this as continuation, returning
     * COROUTINE_SUSPENDED if that call suspends. On a resume it rethrows a failed result through
     * getOrThrow, except in kind 5, and then finishes.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            // Kind 0 emits the set of names to tracker.h, then takes a snapshot of the values in
            // observers.d.
            0 -> {
                val tracker = secondArg as yn4
                val set: Set<String>
                if (started) {
                    set = receiver as Set<String>
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val names = firstArg as Array<String>
                    set = names.toSet()
                    val flow: MutableSharedFlow<Set<String>> = tracker.h
                    // The set is saved in receiver before the emit, so a resumed run reaches the
                    // same value without firstArg.
                    receiver = set
                    started = true
                    if ((suspend { flow.emit(set) }).startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                }
                val observers = tracker.b
                val lock: ReentrantLock = observers.e
                // The lock is held only while the map's values are copied into a list, so the loop
                // below walks a snapshot and not the live map.
                lock.lock()
                val values: List<v05>
                try {
                    values = observers.d.values.toList()
                } finally {
                    lock.unlock()
                }
                for (v in values) {
                    v.a
                }
                return Unit
            }
            // Kind 1, one ODX operation run to its end, is ODXService.runOperation.
            2 -> {
                // Kind 2 stores what source.a() returns in holder.element. If the call suspends,
                // the value arrives later as the resumed result. The holder is kept in receiver so
                // the resumed run writes to the same reference.
                val holder: Ref.ObjectRef<Any?>
                val value: Any?
                if (started) {
                    holder = receiver as Ref.ObjectRef<Any?>
                    value = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    holder = firstArg as Ref.ObjectRef<Any?>
                    val source = secondArg as tj5
                    receiver = holder
                    started = true
                    value = (suspend { source.a() }).startCoroutineUninterceptedOrReturn(this)
                    if (value === suspended) return suspended
                }
                holder.element = value
                return Unit
            }
            // Kind 3 passes scope, arg and this to the block and returns COROUTINE_SUSPENDED
            // whatever the block returns. This frame finishes only when something resumes it.
            3 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = receiver as CoroutineScope
                    val block = firstArg as hw5
                    val arg = secondArg as lk
                    started = true
                    block.invoke(scope, arg, this)
                    return suspended
                }
                return Unit
            }
            // Kind 4, the feedback written to Firestore, is FilterList.submitFeedback.
            5 -> {
                // Kind 5 completes deferred with the block's outcome. A throw during the first
                // call becomes a failure. On a resume the Result is handed straight to
                // completeWith without getOrThrow, so a failed resume fails the deferred instead
                // of throwing here.
                val deferred: CompletableDeferred<Any?>
                val outcome: Result<Any?>
                if (started) {
                    deferred = receiver as CompletableDeferred<Any?>
                    outcome = result
                } else {
                    result.getOrThrow()
                    val scope = receiver as CoroutineScope
                    deferred = firstArg as CompletableDeferred<Any?>
                    val block = secondArg as Function2<CoroutineScope, Continuation<Any?>, Any?>
                    outcome = try {
                        receiver = deferred
                        started = true
                        val r = block.invoke(scope, this)
                        if (r === suspended) return suspended
                        Result.success(r)
                    } catch (e1: Throwable) {
                        Result.failure(e1)
                    }
                }
                deferred.completeWith(outcome)
                return Unit
            }
            // Kind 6 builds an xx3 from scope and target, passes it to the block and waits for the
            // block to finish.
            6 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = receiver as gg6
                    val block = firstArg as ii
                    val target = secondArg as ig6
                    val action = xx3(scope, target, 25)
                    started = true
                    if (block.invoke(action, this) === suspended) return suspended
                }
                return Unit
            }
            // Kind 7 writes scope into target.k before the block receives target.l, so the block
            // runs after that assignment.
            7 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = receiver as mf6
                    val target = firstArg as ig6
                    target.k = scope
                    val block = secondArg as Function2<Any?, Continuation<Any?>, Any?>
                    val nested = target.l
                    started = true
                    if (block.invoke(nested, this) === suspended) return suspended
                }
                return Unit
            }
            // Kind 8 returns Unit only after collecting the derived flow into the h10 collector
            // has completed.
            8 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val scope = receiver as CoroutineScope
                    val state = firstArg as hw6
                    val flow: Flow<Any?> = si3.I(ou4(state, 2))
                    val collector = h10(secondArg as jl, scope, 14)
                    started = true
                    if ((suspend { flow.collect(collector) }).startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                }
                return Unit
            }
            // Kind 9, the exit offer's clock, is exitOfferTimer in SubscriptionActivity.kt.

            10 -> {
                // Kind 10 waits for repository.f with the two strings and discards its result.
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val repository = receiver as q27
                    val first = firstArg as String
                    val second = secondArg as String
                    started = true
                    if ((suspend { repository.f(first, second) }).startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                }
                return Unit
            }
            // Kind 11 builds a new p97 from source's i, j and k, with this as its completion. It
            // sets g and h and then drives it directly, so this frame resumes when that p97
            // completes.
            11 -> {
                if (started) {
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val source = receiver as p97
                    val scope = firstArg as fm5
                    val c = (secondArg as fj5).c
                    started = true
                    val p = p97(source.i, source.j, source.k, this)
                    p.g = scope
                    p.h = c
                    if (p.invokeSuspend(Result.success(Unit)) === suspended) return suspended
                }
                return Unit
            }
            else -> {
                // The fallback, reached by kind 12, notifies the observer and then locks the
                // mutex. Target and lock are saved in firstArg and receiver so a resumed run uses
                // the same objects.
                var target = secondArg as zg6
                val lock: Mutex
                if (started) {
                    target = firstArg as zg6
                    lock = receiver as Mutex
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val observer = target.h
                    // A null observer is skipped, and the lock is still taken.
                    observer?.d(target, h6b.d, target.g)
                    lock = target.k
                    receiver = lock
                    firstArg = target
                    started = true
                    if ((suspend { lock.lock(null) }).startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                }
                // Under the lock, b.value is copied into d and any pending waiter is resumed once
                // with it. j is then cleared so the same waiter is never resumed twice. The
                // finally block releases the lock even if that resume throws.
                try {
                    target.d = target.b.value
                    val waiter = target.j
                    waiter?.resumeWith(Result.success(target.b.value))
                    target.j = null
                } finally {
                    lock.unlock(null)
                }
                return Unit
            }
        }
    }
}
