/*
 * Runs one match sync pass for MatchSyncService: it loads stored match metadata, picks a date
 * range, saves each fetched match through the service, and then completes or stops the sync. With
 * no latest date, or with isUniqueDatesLessThan30 set, it refetches a fixed 30-day window ending
 * yesterday. Otherwise it builds a range from the latest stored date to yesterday when one is
 * needed, widens it to the active stored dates, or stops when nothing remains. processedCount is
 * set to the number of days requested, and any exception ends in stopSync.
 */
package unnamed

import android.util.Log
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.data.service.MatchSyncService
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchesMetadataPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MatchSyncCoroutine2(
    private val service: MatchSyncService,
    private val isManual: Boolean
) {

    suspend operator fun invoke() {
        try {
            // Metadata yükle
            MatchesMetadataPreferences.init(service.applicationContext)
            val metadata = MatchesMetadataPreferences.loadMetadata(service.applicationContext)

            // Senaryoyu belirle
            val lastMatchDateInDb = metadata.latestDate
            val hasAnyPlaying = metadata.hasAnyPlayingForLatestDate
            val shouldFullSync = lastMatchDateInDb == null || metadata.isUniqueDatesLessThan30

            // İstatistikleri sıfırla
            service.totalCount = 0
            service.completedCount = 0
            service.syncError = null

            if (shouldFullSync) {
                ForegroundNotifier.saveRunningState(service.applicationContext, true)
                ForegroundNotifier.setRunning(true)

                // Thirty is the number of dates in the window built below: yesterday plus the 29
                // days before it.
                service.processedCount = 30

                val repository = service.remoteUserSyncer!!.repository
                // The last 30 days, up to yesterday.
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val end = format.format(calendar.time)
                // Going back 29 more days makes the inclusive start..end span 30 dates. For
                // example, if today is the 31st, end is the 30th and start is the 1st.
                calendar.add(Calendar.DAY_OF_YEAR, -29)
                val start = format.format(calendar.time)
                // Each emitted match is saved with saveDay. An error shows a notification and is
                // rethrown to the outer catch, so onCompletion sees a cause and completeSync runs
                // only after a clean finish.
                channelFlow {
                    with(MatchesFetchProducer(repository, start, end)) { produce() }
                }.onEach { match ->
                    service.saveDay(match, metadata)
                }.catch { e ->
                    service.showErrorNotification(e.message)
                    throw e
                }.onCompletion { cause ->
                    if (cause == null) service.completeSync(isManual)
                }.collect { }

            } else {
                // Son kayıt dünden farklıysa ya da hâlâ oynanan maç varsa aralık gerekir
                val dateRange = if (lastMatchDateInDb != null) {
                    // Yesterday's key uses the same yyyy-MM-dd pattern, so string equality with
                    // latestDate compares calendar days.
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_YEAR, -1)
                    val yesterdayDateKey = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
                    if (lastMatchDateInDb != yesterdayDateKey || hasAnyPlaying) {
                        DateRange(lastMatchDateInDb, yesterdayDateKey)
                    } else {
                        null
                    }
                } else {
                    null
                }

                Log.d("MatchSync XControl", "Today Date : " + SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis()))
                Log.d("MatchSync XControl", "Last Match Date : $lastMatchDateInDb")
                Log.d("MatchSync XControl", "Date Range : $dateRange")

                // Aralığı DB'deki aktif tarihlerle genişlet
                val datesInDb = metadata.activeMatchDates
                // For example, a range over days 10..14 with active dates 8 and 12 becomes 8..14.
                // The start only moves earlier and the end only moves later.
                val finalRange: DateRange? = if (dateRange != null) {
                    var start = dateRange.start
                    var end = dateRange.end
                    val firstDate = datesInDb.minOrNull()
                    val lastDate = datesInDb.maxOrNull()
                    // The dates are compared as strings, and the zero-padded yyyy-MM-dd layout
                    // makes lexical order match calendar order.
                    if (firstDate != null && start > firstDate) {
                        start = firstDate
                    }
                    if (lastDate != null && end < lastDate) {
                        end = lastDate
                    }
                    DateRange(start, end)
                } else if (datesInDb.isNotEmpty()) {
                    // The non-null assertions hold because the set was just checked to be
                    // non-empty.
                    DateRange(datesInDb.minOrNull()!!, datesInDb.maxOrNull()!!)
                } else {
                    null
                }

                Log.d("MatchSync", "Final date range: $finalRange")
                if (finalRange != null) {
                    ForegroundNotifier.saveRunningState(service.applicationContext, true)
                    ForegroundNotifier.setRunning(true)
                    val start = finalRange.start
                    val end = finalRange.end
                    val sdf = DateFormats.forPattern(service.applicationContext, "yyyy-MM-dd")
                    val startDate = sdf.parse(start)
                    val endDate = sdf.parse(end)
                    // milisaniye cinsinden fark
                    val diff = (endDate?.time ?: 0L) - (startDate?.time ?: 0L)
                    // A day is 86,400,000 ms, and the +1 makes the count inclusive, so start and
                    // end three days apart give 4. A null parse result counts as 0 ms.
                    service.processedCount = (diff / (24 * 60 * 60 * 1000) + 1).toInt()

                    val repository = service.remoteUserSyncer!!.repository
                    channelFlow {
                        with(MatchesFetchProducer(repository, start, end)) { produce() }
                    }.onEach { match ->
                        service.saveDay(match, metadata)
                    }.catch { e ->
                        service.showErrorNotification(e.message)
                        throw e
                    }.onCompletion { cause ->
                        if (cause == null) service.completeSync(isManual)
                    }.collect { }
                } else {
                    ForegroundNotifier.saveRunningState(service.applicationContext, false)
                    ForegroundNotifier.setRunning(false)
                    service.stopSync()
                }
            }

        } catch (e: Exception) {
            // A message the service treats as cancellation skips the notification and the 2000 ms
            // wait, but stopSync still runs.
            if (!service.isCancellationMessage(e.message)) {
                val message = e.message ?: service.getString(R.string.error_unknown)
                service.showErrorNotification(message)
                delay(2000)
            }
            service.stopSync()
        }
    }
}
