package com.veldelix.analizmakinesi.features_am.data.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchMetadata
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchesMetadataPreferences
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.ApiError
import unnamed.ApiResult
import unnamed.ApiSuccess
import unnamed.AuthRepository
import unnamed.FileValidator
import unnamed.MatchRepository
import unnamed.MatchSyncCoroutine2
import unnamed.NetworkStatusUseCase
import unnamed.RemoteUserSyncer
import unnamed.ForegroundNotifier
import unnamed.ToastUtils
import unnamed.toMatchKey
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

@AndroidEntryPoint
class MatchSyncService : Hilt_MatchSyncService() {

    companion object {
        const val REQUEST_CODE = 0
    }

    @Inject
    lateinit var matchRepository: MatchRepository

    @Inject
    lateinit var remoteUserRepository: AuthRepository

    @Inject
    lateinit var matchRepositoryWrapper: FileValidator

    @Inject
    lateinit var networkStatusUseCase: NetworkStatusUseCase

    var remoteUserSyncer: RemoteUserSyncer? = null
    private var matchSyncer: FileValidator? = null

    var totalCount = 0
    var processedCount = 0
    var completedCount = 0

    /**
     * Synchronized sets, because the work runs on Dispatchers.IO and adds may come from several
     * threads.
     */
    private val syncedMatchKeys = Collections.synchronizedSet(mutableSetOf<String>())
    private val syncedMatchIds = Collections.synchronizedSet(mutableSetOf<Long>())

    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the scope and later launches.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val syncJob = AtomicReference<Job?>(null)

    override fun onBind(intent: Intent?) = null

    fun isCancellationMessage(message: String?): Boolean {
        // Case-insensitive match on "cancel" or "job was". A null message never counts as a
        // cancellation.
        if (message?.lowercase()?.let { it.contains("cancel") || it.contains("job was") } == true) {
            return true
        }
        return false
    }

    fun stopSync() {

        ForegroundNotifier.saveRunningState(applicationContext, false)
        ForegroundNotifier.setRunning(false)
        ForegroundNotifier.setProgress(0, 0)

        stopForeground(STOP_FOREGROUND_REMOVE)
        notificationManager.cancel(1)
        stopSelf()
    }

    fun buildProgressNotification(current: Int, max: Int): Notification {
        // Percentage of current over max, truncated: 25 of 200 gives 12. A max of zero or below
        // gives 0 instead of dividing by zero.
        val progress = if (max > 0) ((current.toFloat() / max.toFloat()) * 100).toInt() else 0

        val viewPendingIntent = packageManager.getLaunchIntentForPackage(packageName)?.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }.let {
            PendingIntent.getActivity(
                this,
                REQUEST_CODE,
                it,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        return NotificationCompat.Builder(this, "match_sync_channel").run {
            setContentTitle(getString(R.string.notification_storage_update_title))
            setContentText(getString(R.string.notification_download_progress, progress, current, max))
            setSmallIcon(R.drawable.foreground)
            setProgress(100, progress, false)
            setPriority(NotificationCompat.PRIORITY_LOW)
            setOngoing(true)
            setColor(getColor(R.color.primaryBlue))
            setContentIntent(viewPendingIntent)
            build()
        }
    }

    fun showUpdateCompleteNotification() {
        val notification = NotificationCompat.Builder(this, "match_sync_channel").run {
            setContentTitle(getString(R.string.notification_storage_updated))
            setContentText(getString(R.string.notification_download_complete_text, completedCount))
            setSmallIcon(R.drawable.foreground)
            setPriority(NotificationCompat.PRIORITY_LOW)
            setAutoCancel(true)
            build()
        }
        // Id 2, not the progress notification's id 1, so the notice stays after stopSync.
        notificationManager.notify(2, notification)
    }

    fun showErrorNotification(message: String?) {
        // A cancelled sync shows no error notification, so stopping a sync does not look like a
        // failure.
        if (isCancellationMessage(message)) return

        val notification = NotificationCompat.Builder(this, "match_sync_channel").run {
            setContentTitle(getString(R.string.notification_setup_error))
            setContentText(message)
            setSmallIcon(R.drawable.foreground)
            setPriority(NotificationCompat.PRIORITY_LOW)
            setAutoCancel(true)
            build()
        }
        notificationManager.notify(2, notification)
    }

    override fun onCreate() {
        super.onCreate()

        try {
            // If another sync is already reported running, this instance stops at once and never
            // builds the syncers, channel or foreground notification.
            if (ForegroundNotifier.isSyncInProgress.value) {
                stopSelf()
                return
            }

            remoteUserSyncer = RemoteUserSyncer(remoteUserRepository)
            matchSyncer = FileValidator(matchRepository)

            val channel = NotificationChannel(
                "match_sync_channel",
                "Match Sync",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                setSound(null, null)
            }

            notificationManager.createNotificationChannel(channel)
            // Entering the foreground straight away with 0 of 0 shows a 0% bar, because
            // buildProgressNotification guards a zero max.
            startForeground(1, buildProgressNotification(0, 0))

        } catch (e: Exception) {
            stopSelf()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val syncJob = this@MatchSyncService.syncJob
        try {
            var match = false

            runBlocking {
                match = networkStatusUseCase.isNetworkAvailable()
            }

            if (!match) {
                stopSelf()
                return START_NOT_STICKY
            }

            when (intent?.action) {
                "com.veldelix.analizmakinesi.START_SYNC" -> {
                    val currentJob = syncJob.get()
                    // Matches a bulletin stored just before (MatchSyncScheduler): their days are
                    // counted with the days synced, also when they come with a repeated START_SYNC.
                    intent.getStringArrayListExtra("extra_match_keys")?.let { syncedMatchKeys.addAll(it) }
                    // While a job is still active, a repeated START_SYNC is otherwise ignored, so
                    // only one sync runs per service.
                    if (currentJob?.isActive == true) return START_NOT_STICKY

                    val extendedRange = intent.getBooleanExtra("extra_extended_range", false)

                    if (remoteUserSyncer == null || matchSyncer == null) {
                        stopSelf()
                        return START_NOT_STICKY
                    }

                    syncJob.set(serviceScope.launch(Dispatchers.IO) {
                        try {
                            MatchSyncCoroutine2(this@MatchSyncService, extendedRange).invoke()
                        } catch (e: kotlinx.coroutines.CancellationException) {
                            throw e
                        } catch (e: Exception) {

                            showErrorNotification(e.message)
                        } finally {
                            // Runs after success, error or cancellation, so the shared running
                            // state and progress are always reset.
                            stopSync()
                        }
                    })
                }

                "com.veldelix.analizmakinesi.STOP_SYNC" -> stopSelf()
            }
        } catch (e: Exception) {

            stopSelf()
        }
        return START_NOT_STICKY
    }

    /** Stores the batch; false, with the failure kept for the end of the sync, when it failed. */
    suspend fun insertMatches(matches: List<Match>): Boolean {
        try {
            matchRepository.insertMatches(matches)

            matches.forEach {
                // Keys and ids are recorded once the insert is done. A match with no matchId is
                // tracked only by its key.
                syncedMatchKeys.add(it.toMatchKey())
                it.matchId?.let { id -> syncedMatchIds.add(id) }
            }
            return true
        } catch (e: Exception) {
            // Errors are logged and kept, not rethrown, so a failed batch does not end the
            // caller's sync.
            android.util.Log.e("MatchSync", "Error inserting matches", e)
            syncError = e.message ?: e.toString()
            return false
        }
    }

    /** The last failure the day list or a day's file reported. */
    var syncError: String? = null

    /**
     * Stores one day's result. A failure (no day list, a query or a day's file that failed, or its
     * insert) is kept for the end of the sync; a failed day stores nothing and the sync goes on.
     */
    suspend fun saveDay(result: ApiResult, metadata: MatchMetadata) {
        if (result is ApiError) syncError = result.error
        if (result !is ApiSuccess) return
        @Suppress("UNCHECKED_CAST")
        val matches = result.data as List<Match>? ?: return
        if (!insertMatches(matches)) return
        // completedCount adds up matches and totalCount adds up days.
        completedCount += matches.size
        val total = ++totalCount
        ForegroundNotifier.setProgress(total, processedCount)
        MatchesMetadataPreferences.updateTotalMatchCount(metadata.totalMatchCount + completedCount)
        notificationManager.notify(1, buildProgressNotification(totalCount, processedCount))
    }

    /**
     * After every day was fetched: the completion notice, and a recount of the days synced; a sync
     * that stored no day and met a failure shows that failure instead.
     */
    fun completeSync(extendedRange: Boolean) {
        val error = syncError
        if (totalCount == 0 && error != null) {
            showErrorNotification(error)
            return
        }
        showUpdateCompleteNotification()
        ToastUtils.notifySyncFinished(applicationContext, syncedMatchKeys.toList(), extendedRange)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopSync()
        // Cancelling the scope also cancels any job still held in syncJob.
        serviceScope.cancel()
    }
}
