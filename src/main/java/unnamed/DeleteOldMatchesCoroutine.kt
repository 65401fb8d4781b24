/*
 * Runs as a suspending block that steps through 45 consecutive days around startDate. For each day
 * it shows the formatted date in the sync service's notification, then deletes the matches whose
 * date range is that single day. Each day's delete flow is fully collected before the next day
 * starts, so deletions run strictly in order on the calling coroutine.
 */
package unnamed

import android.app.NotificationManager
import android.content.Context
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.data.service.RepairSyncService
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class DeleteOldMatchesCoroutine(
    val startDate: LocalDate,
    val dateFormatter: DateTimeFormatter,
    val syncService: RepairSyncService
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Deletes matches day by day, from 40 days before the start date to 4 days after it
        for (i in 0 until 45) {
            // Subtracting 40 maps loop indices 0..44 onto offsets -40..+4: i = 0 gives startDate
            // minus 40 days, and i = 44 gives startDate plus 4.
            val day = startDate.plusDays(i.toLong() - 40)
            val dateStr = day.format(dateFormatter)
            val msg = syncService.getString(R.string.repair_sync_deleting, dateStr)
            val nm = syncService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The service's notification id is used every time, so each day's message replaces the
            // previous one rather than adding a new notification.
            nm.notify(syncService.notificationId, syncService.buildNotification(msg))
            val options: MutableList<MatchFilterOption> = arrayListOf(
                MatchFilterOption.MatchDateRange(
                    startDate = dateStr,
                    endDate = dateStr
                )
            )
            val filter = FilterModel(filters = options)
            val deleteResult = syncService.deleteMatchUseCase(filter)
            deleteResult.collect()
        }
    }
}
