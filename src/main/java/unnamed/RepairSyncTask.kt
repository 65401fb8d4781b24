/*
 * Coroutine body that walks day indexes from a resume point up to dayCount. For each index it
 * bumps the shared counter, formats the date startDate plus (index - 40) days, updates
 * RepairProgress and the service notification, then collects a channelFlow from
 * RepairFetchProducer for that day into a FlowEmitter. It suspends until that collection ends;
 * nextDateOffset and isFetchingState let the resume carry on with the following day.
 */
package unnamed

import android.app.NotificationManager
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.data.service.RepairSyncService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.channelFlow
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class RepairSyncTask(
    val dayCount: Int,
    val counter: Counter,
    val startDate: LocalDate,
    val formatter: DateTimeFormatter,
    val total: Int,
    val service: RepairSyncService,
    val resultSet: Set<*>,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Index of the day whose collection is in flight; on resume the loop restarts at this value
     * plus 1.
     */
    var nextDateOffset = 0
    var isFetchingState = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return RepairSyncTask(dayCount, counter, startDate, formatter, total, service, resultSet, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as RepairSyncTask).invokeSuspend(Unit)
    }

    override fun invokeSuspend(value: Any?): Any? {
        val isFetchingState = this.isFetchingState
        val start: Int
        if (isFetchingState) {
            if (!isFetchingState) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            val lastOffset = nextDateOffset
            ResultKt.throwOnFailure(value)
            // Resumes after the finished day, so no day is fetched or counted twice.
            start = lastOffset + 1
        } else {
            ResultKt.throwOnFailure(value)
            start = 0
        }

        // Days are counted from 40 days before startDate
        for (index in start until dayCount) {
            // counter is shared through create, so the count keeps rising across days; it is
            // bumped first, so the first day shows 1 of total.
            counter.count++
            val day = startDate.plusDays((index - 40).toLong()).format(formatter)
            RepairProgress.state
            RepairProgress.update(counter.count, total)
            val progressMessage = service.getString(R.string.repairing_progress, day, counter.count, total)
            (service.getSystemService("notification") as NotificationManager)
                .notify(service.notificationId, service.buildNotification(progressMessage))

            val repository = service.remoteUserRepository as AuthRepository
            // The same day string is passed twice, so each collection covers that one day.
            val flow = channelFlow(RepairFetchProducer(repository, day, day, null) as suspend ProducerScope<Any?>.() -> Unit)
            val emitter = FlowEmitter(service, resultSet, 12)

            // Both fields are saved before collect starts so a suspended collection can resume at
            // the right index.
            nextDateOffset = index
            this.isFetchingState = true
            // collect is started on this continuation, so it resumes this lambda when the flow completes
            if (suspend { flow.collect(emitter) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // Also reached straight away when dayCount is 0 or below, with no notification posted.
        return Unit
    }
}
