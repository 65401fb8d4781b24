/*
 * Runs a foreground service that downloads historical matches for a range of months chosen by a
 * product id. An ACTION_START_SYNC intent brings the id. onStartCommand saves it to shared
 * preferences, and startSync launches runSync on an IO scope. runSync maps the id to a date range,
 * asks the repository for missing dates, and downloads each one while updating a progress
 * notification. Dates still to download stay in pendingIds, so handleError can retry only those,
 * up to three times. Once nothing is pending, handleDownloadCompletion clears the saved state,
 * reports the synced keys and stops the service after a short delay.
 */
package com.veldelix.analizmakinesi.features_am.data.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import com.veldelix.analizmakinesi.R
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.AuthRepositoryContract
import unnamed.DateFormats
import unnamed.DateRange
import unnamed.ForegroundNotifier
import unnamed.MatchRepository
import unnamed.ServiceComponentImpl
import unnamed.ToastUtils
import java.util.Calendar
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoricalMatchSyncService : Service(), GeneratedComponentManager<Any> {

    @Volatile
    var componentManager: ServiceComponentManager? = null
    lateinit var matchRepository: MatchRepository
    lateinit var syncManager: AuthRepositoryContract
    /**
     * Used by retryPendingSync, which reruns the whole sync with it when no dates are pending. It
     * stays null until a start intent with a product id arrives.
     */
    var pendingProductId: String? = null

    val lock = Any()
    /**
     * Guards injection so initializeDependencies assigns the two repositories only once.
     */
    var isInitialized = false
    /**
     * A SupervisorJob keeps one failed child from cancelling the scope, so retries launched by
     * handleError can still run. onDestroy cancels it.
     */
    val supervisorJob = SupervisorJob()
    val scope = CoroutineScope(supervisorJob + Dispatchers.IO)
    /**
     * Holds the current sync coroutine, so a new start can be refused while it is active or the
     * old job cancelled before it is replaced.
     */
    val syncJob = AtomicReference<Job?>(null)
    /**
     * Dates not yet downloaded. runSync fills it and fetchMatchesOnIo removes each finished date,
     * so an empty set after a fetch means the download is complete.
     */
    val pendingIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())
    val completedCount = AtomicInteger(0)
    /**
     * Reset to zero at the start of each fetch, so the notification counts within the current
     * batch only. For example, a retry of five pending days shows 2 of 5.
     */
    val progressCount = AtomicInteger(0)
    val failureCount = AtomicInteger(0)
    /**
     * Set when completion begins, so handleError ignores any later cancellation instead of
     * stopping again.
     */
    val isCompleted = java.util.concurrent.atomic.AtomicBoolean(false)
    /**
     * Never reset, so at most three retries run over the service's whole life.
     */
    val retryCount = AtomicInteger(0)
    /** The keys of the matches stored, for the metadata sync at the end. */
    val syncedMatchKeys: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())
    /** The running download's extended-range flag, for its completion after a retry. */
    var isUltimate = false

    val notificationManager: NotificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * The unlocked null test skips the lock once a manager exists. The locked test stops two
     * threads from both creating one.
     */
    override fun generatedComponent(): Any {
            if (componentManager == null) {
                synchronized(lock) {
                    if (componentManager == null) {
                        componentManager = ServiceComponentManager(this)
                    }
                }
            }
            return componentManager!!.generatedComponent()
        }

    // Injects the dependencies once, then runs the base onCreate.
    fun initializeDependencies() {
        if (!isInitialized) {
            isInitialized = true
            // Reaches the singleton component's providers through this cast. A component of
            // another type would throw ClassCastException here.
            val appComponent = (generatedComponent() as ServiceComponentImpl).singletonComponent
            matchRepository = appComponent.matchRepositoryProvider.get() as MatchRepository
            syncManager = appComponent.authRepositoryProvider.get() as AuthRepositoryContract
        }
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        initializeDependencies()

        val channel = NotificationChannel(
            CHANNEL_ID,
            "Historical Match Sync",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            // Silent, so the frequent progress updates make no sound.
            setSound(null, null)
        }
        notificationManager.createNotificationChannel(channel)

        // Enters the foreground at once with a 0-of-0 notification, which
        // buildProgressNotification shows as 0%, before any download begins.
        startForeground(NOTIFICATION_ID, buildProgressNotification(0, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the syncing flag through both of ForegroundNotifier's entry points. Then it
        // cancels the running sync and every coroutine in the scope.
        ForegroundNotifier.setSyncing(applicationContext, false)
        ForegroundNotifier.isSyncing.value = false
        syncJob.get()?.cancel()
        supervisorJob.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Any other action, including a null intent, falls through to START_NOT_STICKY without
        // starting work.
        when (intent?.action) {
            ACTION_START_SYNC -> {
                val productId = intent.getStringExtra(EXTRA_PRODUCT_ID)
                val isUltimate = intent.getBooleanExtra(EXTRA_IS_ULTIMATE, false)
                if (productId != null) {
                    // A second start while a sync is active is dropped, leaving the running sync
                    // and its product id unchanged.
                    if (syncJob.get()?.isActive == true) return START_NOT_STICKY
                    pendingProductId = productId
                    // Records the product id and a STARTED status before downloading.
                    // markDownloadCompleted removes both.
                    applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
                        putString("pending_product_id", productId).putString("download_status", "STARTED")
                    }
                    startSync(productId, isUltimate)
                } else {
                    // With no product id there is nothing to sync, so the service stops itself.
                    stopSelf()
                }
            }
        }
        return START_NOT_STICKY
    }

    fun startSync(productId: String, isUltimate: Boolean) {
        syncJob.get()?.cancel()
        // Stored on the service because retries run outside this call and need the flag for
        // completion.
        this.isUltimate = isUltimate
        syncJob.set(
            scope.launch(
                Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                    handleError(throwable)
                }
            ) {
                runSync(productId, isUltimate)
            }
        )
    }

    private suspend fun runSync(productId: String, isUltimate: Boolean) {
        // An unknown product id gives null, which ends the service with nothing downloaded.
        val dateRange = getHistoricalDateRange(applicationContext, productId)
        if (dateRange == null) {
            stopSyncService()
            return
        }
        val dates = matchRepository.getMissingDates(dateRange)
        pendingIds.addAll(dates)
        fetchMatches(dates)
        // Completes only when every date was removed. If fetchMatches failed part way, the rest
        // stay in pendingIds and completion is left to retryPendingSync.
        if (pendingIds.isEmpty()) {
            handleDownloadCompletion(isUltimate)
        }
    }

    suspend fun handleDownloadCompletion(isUltimate: Boolean) {
        try {
            // Set first, so handleError ignores a cancellation raised once the service stops.
            isCompleted.set(true)
            markDownloadCompleted()
            ToastUtils.notifySyncFinished(
                applicationContext,
                syncedMatchKeys.toList(),
                isExtendedRange = isUltimate
            )

            withContext(Dispatchers.Main) {
                Toast.makeText(
                    this@HistoricalMatchSyncService,
                    getString(R.string.sync_completed),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // Keeps the service alive two seconds after the toast before stopping it.
            delay(2000L)
            stopSyncService()
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                showErrorNotification(e.message ?: getString(R.string.error_unknown))
            }
            stopSyncService()
        }
    }

    suspend fun fetchMatches(dates: List<String>) {
        try {
            // Reads the stored payment code once, possibly null, and passes it to every download
            // in this batch.
            val paymentCode = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString("payment_code", null)
            withContext(Dispatchers.IO) {
                fetchMatchesOnIo(dates, paymentCode)
            }
        } catch (e: Exception) {
            // Cancellation ends quietly, while any other failure goes to handleError. A failure
            // stops the loop, leaving the unfinished dates in pendingIds.
            if (e is CancellationException) return
            handleError(e)
        }
    }

    private suspend fun fetchMatchesOnIo(dateRange: List<String>, paymentCode: String?) {
        progressCount.set(0)
        val total = dateRange.size
        for (date in dateRange) {
            // A date leaves pendingIds only after its download returns, so a date whose download
            // threw stays pending for the retry.
            syncedMatchKeys.addAll(matchRepository.downloadMatches(date, paymentCode))
            pendingIds.remove(date)
            completedCount.incrementAndGet()
            // Example: with 4 dates the notification reads 1 of 4, then 2 of 4, up to 4 of 4.
            showUpdatedNotification(progressCount.incrementAndGet(), total)
        }
    }

    fun handleError(e: Throwable) {
        if (e is CancellationException && isCompleted.get()) return
        if (e is CancellationException) {
            stopSyncService()
            return
        }

        // Example: the first three errors launch retries with retryCount becoming 1, 2 and 3. The
        // fourth error shows the error notification and stops the service.
        if (retryCount.get() < 3) {
            retryCount.incrementAndGet()
            scope.launch {
                retryPendingSync()
            }
        } else {
            showErrorNotification(e.message ?: getString(R.string.error_unknown))
            stopSyncService()
        }
    }

    private fun showUpdatedNotification(progress: Int, max: Int) {
        val notification = buildProgressNotification(progress, max)
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    fun showErrorNotification(message: String) {
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
        builder.setContentTitle(getString(R.string.notification_error_title))
        builder.setContentText(message)
        builder.setSmallIcon(R.drawable.foreground)
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        builder.setAutoCancel(true)
        // An id of its own: on the progress notification's id, stopSyncService would remove it at once.
        notificationManager.notify(ERROR_NOTIFICATION_ID, builder.build())
    }

    fun buildProgressNotification(progress: Int, max: Int): Notification {
        // Percent of the batch done, truncated: 1 of 3 gives 33.33, stored as 33. A max of 0 gives
        // 0 without dividing.
        val percent = if (max > 0) (progress.toFloat() / max * 100).toInt() else 0

        // Tapping the notification opens the app's launch activity, brought to the front of its
        // task.
        val notificationIntent = packageManager.getLaunchIntentForPackage(packageName)
        notificationIntent?.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val pendingIntent = PendingIntent.getActivity(
            this, 0, notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
        builder.setContentTitle(getString(R.string.notification_download_title))
        builder.setContentText(
            getString(
                R.string.notification_download_progress,
                percent,
                progress,
                max
            )
        )
        builder.setSmallIcon(R.drawable.foreground)
        // The bar is drawn from the percent against a maximum of 100, not from the raw counts.
        builder.setProgress(100, percent, false)
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        // Ongoing, so the user cannot swipe it away while the service runs.
        builder.setOngoing(true)
        builder.setColor(getColor(R.color.primaryBlue))
        builder.setContentIntent(pendingIntent)
        return builder.build()
    }

    fun stopSyncService() {
        // Removes the foreground notification, cancels its id as well, then stops. The error
        // notification with its own id stays visible.
        stopForeground(STOP_FOREGROUND_REMOVE)
        notificationManager.cancel(NOTIFICATION_ID)
        stopSelf()
    }

    fun markDownloadCompleted() {
        // MatchesMetadataPreferences.completeDownload() ended the download progress that the
        // page-based download records (HistoricalMatchCollector, not built); this one records none.
        applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            // The second edit removes this status together with the product id, so the stored
            // state ends empty rather than COMPLETED.
            putString("download_status", "COMPLETED")
        }
        applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit {
            remove("pending_product_id").remove("download_status")
        }
        ForegroundNotifier.setSyncing(applicationContext, false)
        ForegroundNotifier.isSyncing.value = false
    }

    private suspend fun retryPendingSync() {
        // A snapshot of the pending dates, so removals during the fetch don't change the list
        // being iterated.
        val ids = pendingIds.toList()
        // If nothing is pending, the missing dates were never listed, so the whole sync runs again.
        if (ids.isEmpty()) {
            val productId = pendingProductId
            if (productId == null) {
                stopSyncService()
                return
            }
            try {
                // A failure here goes straight to handleError, which counts it as another retry.
                runSync(productId, isUltimate)
            } catch (e: Exception) {
                handleError(e)
            }
            return
        }
        withContext(Dispatchers.Main) {
            // The preference read happens on Main, and fetchMatches moves the downloads themselves
            // to IO.
            fetchMatches(ids)
        }
        // A retry that downloaded every pending day finishes the download as runSync does.
        if (pendingIds.isEmpty()) {
            handleDownloadCompletion(isUltimate)
        }
    }

    companion object {
        const val ACTION_START_SYNC = "com.veldelix.analizmakinesi.START_HISTORICAL_SYNC"
        const val EXTRA_PRODUCT_ID = "product_id"
        const val EXTRA_IS_ULTIMATE = "extra_extended_range"
        private const val CHANNEL_ID = "historical_match_sync_channel"
        private const val NOTIFICATION_ID = 2
        private const val ERROR_NOTIFICATION_ID = 5
        private const val PREFS_NAME = "historical_matches_prefs"

        @JvmStatic
        fun getHistoricalDateRange(context: Context, productId: String): DateRange? {
            val today = Calendar.getInstance()
            // Taken before the calendar is moved back, so it keeps today's date.
            val todayDate = today.time
            val monthsBack = when (productId) {
                "historical_basic_3m" -> 3
                "historical_standard_6m" -> 6
                "historical_elite_3y" -> 12 * 3
                "historical_premium_2y" -> 12 * 2
                "historical_expert_5y" -> 12 * 5
                "historical_pro_1y" -> 12 * 1
                "historical_master_4y" -> 12 * 4
                "historical_legendary_7y" -> 12 * 7
                "historical_ultimate_6y" -> 12 * 6
                "historical_godlike_9y" -> 12 * 9
                "historical_immortal_8y" -> 12 * 8
                "historical_eternal_10y" -> 12 * 10
                "historical_basic_3m_campaign" -> 3
                "historical_standard_6m_campaign" -> 6
                "historical_elite_3y_campaign" -> 12 * 3
                "historical_premium_2y_campaign" -> 12 * 2
                "historical_expert_5y_campaign" -> 12 * 5
                "historical_pro_1y_campaign" -> 12 * 1
                "historical_master_4y_campaign" -> 12 * 4
                "historical_legendary_7y_campaign" -> 12 * 7
                "historical_ultimate_6y_campaign" -> 12 * 6
                "historical_godlike_9y_campaign" -> 12 * 9
                "historical_immortal_8y_campaign" -> 12 * 8
                "historical_eternal_10y_campaign" -> 12 * 10
                else -> return null
            }
            // Example: historical_pro_1y gives 12, so the start is the same day twelve months
            // earlier. Calendar moves a day missing from the target month to that month's last
            // day.
            today.add(Calendar.MONTH, -monthsBack)
            val pastDate = today.time
            // Both ends are formatted as yyyy-MM-dd strings, the form the DateRange is built from.
            val formatter = DateFormats.forPattern(context, "yyyy-MM-dd")
            val startDate = formatter.format(pastDate)
            val endDate = formatter.format(todayDate)

            return DateRange(
                start = startDate,
                end = endDate,
            )
        }
    }
}
