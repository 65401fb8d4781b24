/*
 * Recomputes stored per-day match statistics in a foreground service and saves them through
 * MatchesMetadataPreferences. Each start intent with the metadata action launches its own
 * coroutine on serviceScope, which calls syncMetadata. syncMetadata marks the sync as running in
 * ForegroundNotifier, reports progress per day, and reads each day's stats from matchRepository.
 * activeSyncs counts the coroutines still running, so that only the last one to finish calls
 * resetServiceState and ends the service.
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
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import com.veldelix.analizmakinesi.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.MatchRepository
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchesMetadataPreferences
import unnamed.ForegroundNotifier

@AndroidEntryPoint
class MetadataSyncService : Hilt_MetadataSyncService() {

    companion object {
        const val REQUEST_CODE = 0
    }

    @Inject
    lateinit var matchRepository: MatchRepository

    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Incremented before each launch and decremented in its finally block. For example, two
     * overlapping starts bring it to 2; the first finish leaves 1, and only the second finish
     * reaches 0 and resets.
     */
    private val activeSyncs = AtomicInteger(0)

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Clears the running flag, both the saved and the in-memory one, and sets progress to 0/0. It
     * zeroes the "service_state" task counters, then removes the foreground notification and stops
     * the service; it undoes what syncMetadata set.
     */
    fun resetServiceState() {

        ForegroundNotifier.saveRunningState(applicationContext, false)
        ForegroundNotifier.setRunning(false)
        ForegroundNotifier.setProgress(0, 0)

        applicationContext.getSharedPreferences("service_state", Context.MODE_PRIVATE)
            .edit {
                putInt("current_tasks", 0)
                    .putInt("total_tasks", 0)
            }

        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    fun buildProgressNotification(): Notification {
        // Tapping the notification brings the app's launch activity to the front; FLAG_IMMUTABLE
        // keeps the PendingIntent from being altered.
        val viewPendingIntent = packageManager.getLaunchIntentForPackage(packageName)?.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }.let {
            PendingIntent.getActivity(this, REQUEST_CODE, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        return NotificationCompat.Builder(this, "metadata_sync_channel").run {
            setContentTitle(getString(R.string.notification_metadata_updating))
            setContentText(getString(R.string.notification_metadata_updating_text))
            setSmallIcon(R.drawable.foreground)
            setPriority(NotificationCompat.PRIORITY_LOW)
            setOngoing(true)
            setColor(getColor(R.color.primaryBlue))
            setContentIntent(viewPendingIntent)
            build()
        }
    }

    override fun onCreate() {
        super.onCreate()
        try {
            val channel = NotificationChannel(
                "metadata_sync_channel",
                "Metadata Sync",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                setSound(null, null)
            }
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
            // Shows the ongoing notification as id 999 so the service runs in the foreground for
            // the whole sync.
            startForeground(999, buildProgressNotification())
        } catch (e: Exception) {
            try {
                // If the full notification fails, a bare one with no tap action or color is tried;
                // if that also fails, the service stops.
                val fallbackNotification = NotificationCompat.Builder(this, "metadata_sync_channel").run {
                    setContentTitle(getString(R.string.notification_metadata_updating))
                    setSmallIcon(R.drawable.foreground)
                    setPriority(NotificationCompat.PRIORITY_LOW)
                    build()
                }
                startForeground(999, fallbackNotification)
            } catch (ex: Exception) {
                stopSelf()
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "com.veldelix.analizmakinesi.ACTION_START_METADATA_SYNC") {
            val partitionIds = intent.getStringArrayListExtra("extra_partition_ids") ?: emptyList()
            val arePartitions = intent.getBooleanExtra("extra_all_partitions", false)
            val activeIds = intent.getLongArrayExtra("active_match_ids")?.toSet()
            val extendedRange = intent.getBooleanExtra("extra_extended_range", false)

            // Counted before the launch so that a fast-finishing coroutine cannot take the count
            // to zero while another start is being handled.
            activeSyncs.incrementAndGet()
            serviceScope.launch {
                try {
                    syncMetadata(partitionIds, arePartitions, extendedRange)
                } catch (e: Exception) {
                    // Cancellation is rethrown so it reaches the scope; any other failure is
                    // dropped, and the finally block still runs.
                    if (e is CancellationException) throw e
                } finally {
                    // Runs whether syncMetadata completes, throws or is cancelled; once the last
                    // running sync ends, the flags, counters and foreground state are cleared.
                    if (activeSyncs.decrementAndGet() == 0) resetServiceState()
                }
            }
        } else {
            // Any other action, or a null intent after a restart, ends the service.
            stopSelf()
        }
        return START_NOT_STICKY
    }

    suspend fun syncMetadata(partitionIds: List<String>, arePartitions: Boolean, extendedRange: Boolean) {
        ForegroundNotifier.saveRunningState(applicationContext, true)
        ForegroundNotifier.setRunning(true)
        withContext(matchRepository.dispatcher) {
            // Every stored day, or the days asked for; each day's counts replace its old ones.
            val days = if (arePartitions) matchRepository.boxStore.partitions() else partitionIds
            // Progress is set before each day's stats are read; with 3 days it goes 1/3, 2/3, 3/3.
            // A day listed twice is read twice, and toMap keeps the later result.
            val stats = days.mapIndexed { index, day ->
                ForegroundNotifier.setProgress(index + 1, days.size)
                day to matchRepository.partitionStats(day)
            }.toMap()
            // replaceAll is true only when every stored partition was read.
            MatchesMetadataPreferences.savePartitions(applicationContext, stats, replaceAll = arePartitions)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope cancels any running syncs; their finally blocks still decrement
        // activeSyncs.
        serviceScope.cancel()
    }
}
