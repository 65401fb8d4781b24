/*
 * Runs two suspending flows: recording a login skip and leaving the login screen, and pulling
 * historical match data for one product into a sync service. skipLogin acts only when the login
 * state holds an account and is ready. It stores a flag, then finishes the activity or navigates
 * to the main view, and in both cases sends LoginResult.Done to the owner channel. syncHistory
 * either resumes a saved download or starts from a new date range, marks the sync as running, and
 * streams batches through MatchFetcher and MatchBatchHandler. A side job refreshes the progress
 * notification every 30 seconds while the stream runs.
 */
package unnamed

import android.app.Activity
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.data.service.HistoricalMatchSyncService
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchesMetadataPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.CancellationException

class MatchSyncCoroutine3(
    private val loginState: ReadState<LoginUiState>,
    private val activity: Activity,
    private val finishActivity: Boolean,
    private val navigator: Navigator,
    private val owner: EmailChannel,
    private val variant: Byte
) {
    suspend fun skipLogin() {
        if (loginState.value.account != null && loginState.value.isReady) {
            val sharedPref =
                activity.getSharedPreferences("skip_login_pref", 0)
            // SharedPreferences apply writes in the background, so the flag may not be on disk yet
            // when the activity finishes.
            val editor = sharedPref.edit()
            editor.putBoolean("has_skipped_login", true)
            editor.apply()
            if (finishActivity) {
                activity.finish()
                owner.send(LoginResult.Done)
            } else {
                try {
                    // The route gets byte 1 when variant is 0 and 3 for any other variant; an
                    // IllegalStateException from navigate is swallowed so that Done is still sent.
                    navigator.navigate(
                        "main_view",
                        MainViewRoute(navigator, (if (variant == 0.toByte()) 1 else 3).toByte())
                    )
                } catch (e: IllegalStateException) {
                    // navigation failures are ignored
                }
                // The 300 ms pause runs even when navigation threw.
                delay(300L)
                owner.send(LoginResult.Done)
            }
        }
    }

    suspend fun syncHistory(
        service: HistoricalMatchSyncService,
        productId: String,
        forceSync: Boolean,
        scope: CoroutineScope
    ) {
        val completedCount = service.completedCount
        try {
            val preferences = MatchesMetadataPreferences
            preferences.init(service.applicationContext)
            val metadata = preferences.loadMetadata(service.applicationContext)
            val savedProgress = metadata.downloadProgress
            val matchFetcher: ByteArrayPair
            // Resuming needs saved progress that is active and has the same productId; the
            // counters then take the number of downloaded dates and the total days, and the range
            // runs from the last processed date to today, formatted as yyyy-MM-dd.
            if (savedProgress != null && savedProgress.isActive && savedProgress.productId == productId) {
                completedCount.set(savedProgress.downloadedDates.size)
                service.progressCount.set(savedProgress.totalDaysToDownload)
                val today = AndroidUtils.getDateFormat(
                    service.applicationContext,
                    "yyyy-MM-dd"
                ).format(Date())
                matchFetcher = ByteArrayPair(savedProgress.lastProcessedDate, today)
            } else {
                val range = HistoricalMatchSyncService.getHistoricalDateRange(
                    service.applicationContext,
                    productId
                )
                // With no range for this product, an error notification is shown and the service
                // stops before anything is marked as running.
                if (range == null) {
                    service.showErrorNotification(
                        service.getString(R.string.error_invalid_package_type)
                    )
                    service.stopSelf()
                    return
                }

                completedCount.set(0)
                matchFetcher = range
            }

            // Both ends must be Strings; a failed cast throws ClassCastException, which the outer
            // catch passes to handleError.
            val startDate = matchFetcher.first as String
            val endDate = matchFetcher.second as String
            service.failureCount.set(metadata.totalMatchCount)
            // The running flag is written both to the persisted status and to the in-memory
            // isRunning value before any fetching starts.
            SyncStatusStore.saveRunning(service.applicationContext, true)
            SyncStatusStore.isRunning.value = true
            // The loop never ends by itself; the finally block cancels it however the stream ends,
            // otherwise it would keep posting notifications in scope.
            val progressJob = scope.launch {
                while (true) {
                    delay(30000L)
                    service.showProgressNotification()
                }
            }
            try {
                val freshStart = BooleanHolder()
                // freshStart is false whenever saved progress is active, whatever its productId.
                freshStart.value = !(savedProgress != null && savedProgress.isActive)
                val repository = service.remoteUserRepository
                val matches = channelFlow(
                    MatchFetcher(
                        service.applicationContext,
                        repository as AuthRepository,
                        startDate,
                        endDate,
                        null
                    )
                )
                // collect suspends until the stream completes; each batch goes to
                // MatchBatchHandler, upstream errors go to FlowErrorHandler, and the collected
                // values are dropped.
                matches
                    .onEach(MatchBatchHandler(service, freshStart, productId, forceSync, null))
                    .catch(FlowErrorHandler(3, null, 2))
                    .collect(FlowCollectors.discard)
            } finally {
                progressJob.cancel()
            }
        } catch (e: Exception) {
            // A cancellation is passed to handleError only when downloading is false; every other
            // exception is always passed.
            if (e !is CancellationException || !service.downloading.get()) {
                service.handleError(e)
            }
        }
    }
}
