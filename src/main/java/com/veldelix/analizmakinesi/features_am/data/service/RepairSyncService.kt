/*
 * Runs one revalidation pass over the signed-in user's matches as a foreground service, with a
 * progress notice while it works and a separate summary notice at the end. onCreate pulls the
 * repair repository and the auth repository from the Hilt component and registers a low-importance
 * channel. Each start posts the foreground notice, sets ForegroundNotifier.isRepairing and
 * launches a coroutine on the IO scope. That coroutine resolves the user, calls
 * revalidateAllMatches and posts either the counts or the error text. Its finally removes the
 * foreground notice, clears the flag and stops the service.
 */
package com.veldelix.analizmakinesi.features_am.data.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.HomeActivity
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.ForegroundNotifier
import unnamed.AuthRepositoryContract
import unnamed.MatchRepository
import unnamed.MatchRepository2
import unnamed.RepairServiceComponent
import unnamed.ServiceComponentImpl

class RepairSyncService : Service(), GeneratedComponentManager<Any> {
    private companion object {
        /**
         * Stored as Short and widened with toInt for startForeground. NOTIF_ID + 1 yields the Int
         * 2027 for the summary.
         */
        const val NOTIF_ID: Short = 2026
        const val CHANNEL_ID = "repair_sync_channel"
    }

    @Volatile
    var componentManager: ServiceComponentManager? = null
    /**
     * Same double-checked creation as in the other service: the inner null check under lock keeps
     * a second manager from being built.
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

    lateinit var repairer: MatchRepository2

    lateinit var repairState: AuthRepositoryContract
    lateinit var dataSource: MatchRepository
    val lock = Any()
    var componentInjected = false
    /**
     * Cancelled in onDestroy, which ends any revalidation still running.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    override fun onBind(intent: Intent?): IBinder? = null
    /**
     * Fields are injected before super.onCreate and before the channel is made, so onStartCommand
     * finds them set.
     */
    override fun onCreate() {
        injectDependencies()
        super.onCreate()
        val name = getString(R.string.repair_service_channel_name)
        val channel = NotificationChannel(
            CHANNEL_ID,
            name,
            NotificationManager.IMPORTANCE_LOW
        )
        val nm = getSystemService(NotificationManager::class.java)
        nm.createNotificationChannel(channel)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val message = getString(R.string.repair_sync_starting)
        val note = buildNotification(message)
        // Goes foreground before the work starts, with the starting text.
        startForeground(NOTIF_ID.toInt(), note)
        ForegroundNotifier.isRepairing.value = true
        scope.launch {
            try {
                val usr = repairState.getCurrentUser()
                // A missing user or a blank user id skips the work and posts no summary; finally
                // still ends the service.
                val userId = usr?.userId?.takeIf(String::isNotBlank)
                if (usr != null && userId != null) {
                    // An admin passes their own id, and any other user passes their adminId.
                    val adminId = if (usr.isAdmin) usr.userId else usr.adminId
                    // If revalidation throws, stats is null and the summary shows the error
                    // instead of the counts.
                    var failure: Exception? = null
                    val stats = try {
                        repairer.revalidateAllMatches(userId,adminId)
                    } catch (ex: Exception) {
                        failure = ex
                        null
                    }
                    val error = failure
                    val resultString = if (error != null) {
                        // Uses localizedMessage when present, else the exception's toString.
                        error.localizedMessage ?: error.toString()
                    } else buildString {
                        append(
                            getString( R.string.repair_sync_done,
                                stats?.totalMatches ?: 0,
                                stats?.ok ?: 0,
                                stats?.repaired ?: 0,
                                stats?.conflicts ?: 0,
                                stats?.errors ?: 0,
                                stats?.manual ?: 0,
                                stats?.pending ?: 0))

                    }
                    val nm = getSystemService(NotificationManager::class.java)
                    // The summary has its own id: on the foreground id, stopForeground in finally would remove it.
                    nm.notify(NOTIF_ID + 1, buildNotification(resultString).also {
                        // buildNotification always sets the ongoing flag; clearing it lets the
                        // user dismiss the summary.
                        it.flags = it.flags and Notification.FLAG_ONGOING_EVENT.inv()
                    })

                }
            } finally {
                // STOP_FOREGROUND_REMOVE takes down the progress notice on 2026 only.
                stopForeground(STOP_FOREGROUND_REMOVE)
                ForegroundNotifier.isRepairing.value = false
                // stopSelf() with no start id stops the service whatever start came last.
                stopSelf()
            }
        }
        return START_NOT_STICKY
    }

    /**
     * The guard keeps a second call from rebuilding the fields. MatchRepository2 is built directly
     * from the box store factory and application context, and the other two fields come from
     * providers.
     */
    fun injectDependencies() {
        if (!componentInjected) {
            componentInjected = true
            val serviceComponent = (generatedComponent() as RepairServiceComponent) as ServiceComponentImpl
            val singletonComponent = serviceComponent.singletonComponent
            repairer = MatchRepository2(
                singletonComponent.boxStoreFactoryProvider.get(),
                singletonComponent.applicationContextModule.applicationContext,
            )
            repairState = singletonComponent.authRepositoryProvider.get()
            dataSource = singletonComponent.matchRepositoryProvider.get()

        }
    }

    /**
     * Tapping opens HomeActivity. Request code 0 with FLAG_UPDATE_CURRENT makes every notice from
     * here share one PendingIntent.
     */
    fun buildNotification(text: String): Notification {
        val intent = Intent(this, HomeActivity::class.java)
        val pi = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.match_repair_system))
            .setContentText(text)
            .setSmallIcon(R.drawable.foreground)
            .setColor(getColor(R.color.primaryBlue))
            .setContentIntent(pi)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)

        return builder.build()
    }
}
