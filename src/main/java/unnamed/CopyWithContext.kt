/*
 * A two-argument suspend lambda whose behavior is fixed by the constructor that built it. The
 * ten-argument constructor sets resumeStep 0; when that instance runs with started false, it hands
 * all its stored state to BackupWorker.handle. The six-argument constructor sets resumeStep 1, and
 * its run returns Unit. The generic fields first through eighth hold different arguments depending
 * on the constructor, so their types are known only together with resumeStep, and create casts
 * them back to match.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import io.objectbox.query.Query
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.io.BufferedWriter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class CopyWithContext : SuspendLambda, Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Copied from the limit argument; only the step-0 body reads it.
     */
    var started: Boolean = false
    val first: Any?
    var second: Any? = null
    val third: Any?
    var fourth: Any? = null
    var fifth: Any? = null
    val sixth: String
    val seventh: Any?
    val eighth: Any?

    val resumeStep: Byte

    constructor(scope: ContextHolder, name: String, query: MatchQuery, pair: ContractPair, writer: BufferedWriter, continuation: Continuation<*>) : super(2, continuation) {
        this.resumeStep = 1
        this.first = scope
        this.sixth = name
        this.seventh = query
        this.third = pair
        this.eighth = writer
    }
    constructor(limit: Boolean, firstState: StateHolder, secondState: StateHolder, context: Context, thirdState: StateHolder, sharedPrefs: SharedPreferences, scope: ClearFlowsTask, action: String, sourceKey: Action, continuation: Continuation<*>) : super(2, continuation) {
        this.resumeStep = 0
        this.started = limit
        this.fourth = firstState
        this.fifth = secondState
        this.first = context
        this.second = thirdState
        this.seventh = sharedPrefs
        this.third = scope
        this.sixth = action
        this.eighth = sourceKey
    }

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return when (resumeStep.toInt()) {
            // Step 0 copies every stored field into a fresh instance and ignores value.
            0 -> CopyWithContext(started, fourth as StateHolder, fifth as StateHolder, first as Context, second as StateHolder, seventh as SharedPreferences, third as ClearFlowsTask, sixth, eighth as Action, continuation)
            else -> {
                val ctxHolder = first as ContextHolder
                val query = seventh as MatchQuery
                val pair = third as ContractPair
                val writer = eighth as BufferedWriter
                val t = CopyWithContext(ctxHolder, sixth, query, pair, writer, continuation)
                // Step 1 keeps the value passed to create in second.
                t.second = value
                t
            }
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return when (resumeStep.toInt()) {
            0 -> {
                (create(p1, p2) as CopyWithContext).invokeSuspend(Unit)
                // Step 0 always reports Unit to the caller, whatever the body returned.
                Unit
            }
            else -> (create(p1, p2) as CopyWithContext).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (resumeStep.toInt()) {
            0 -> {
                ResultKt.throwOnFailure(result)
                // BackupWorker.handle runs only when started is false, so the last argument it
                // receives is always false.
                if (!started) {
                    BackupWorker.handle(
                        eighth as Action,
                        fourth as StateHolder,
                        fifth as StateHolder,
                        second as StateHolder,
                        third as ClearFlowsTask,
                        first as Context,
                        seventh as SharedPreferences,
                        sixth,
                        started
                    )
                }
                return Unit
            }

            // Body 1, one day's export, is CopyEntryTask in FileCopyCoroutine.kt.
            else -> return Unit
        }
    }
}
