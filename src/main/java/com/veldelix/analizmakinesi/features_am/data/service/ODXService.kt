/*
 * Runs ODX import and export jobs as a foreground service. Each start intent's action picks the
 * job, and its extras carry a JSON request and a JSON user. onStartCommand parses both, records
 * the operation kind and posts notification 3 in the foreground. It then cancels any running job
 * and launches a coroutine that waits for that job before calling the OdxFileManager import or
 * export. The progress callback writes the shared atomic counters and phase, then rebuilds and
 * reposts notification 3 from them. runOperation turns the outcome into a completion or error
 * notice and stops its start, while endStart ends starts that launch nothing.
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
import androidx.core.app.NotificationManagerCompat
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import com.google.gson.Gson
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiEmpty
import unnamed.ApiError
import unnamed.ApiResult
import unnamed.ApiSuccess
import unnamed.ExportMode
import unnamed.ExportResult
import unnamed.ForegroundNotifier
import unnamed.ImportRequest
import unnamed.ImportResult
import unnamed.ImportStage
import unnamed.OdxFileManager
import unnamed.OdxOperation
import unnamed.OdxRequestParser
import unnamed.OdxResult
import unnamed.ServiceComponentImpl

/**
 * Dependencies are pulled by hand from the Hilt component rather than field-injected, so onCreate
 * must run injectDependencies before any request touches processor.
 */
class ODXService : Service(), GeneratedComponentManager<Any> {

    @Volatile
    var componentManager: ServiceComponentManager? = null

    /**
     * Double-checked creation: the second null check inside synchronized keeps two threads that
     * both saw null from each building a manager.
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

    /**
     * Assigned only in injectDependencies. Reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var processor: OdxFileManager

    /**
     * The most recently launched operation. Each new request replaces it, and the new coroutine
     * joins the old one first, so operations run one after another and never overlap.
     */
    var currentJob: Job? = null
    val lock = Any()
    /**
     * Guard that makes injectDependencies build processor once per service instance.
     */
    var componentInjected = false
    val supervisorJob = SupervisorJob()
    /**
     * The SupervisorJob keeps one failed child from cancelling the scope or its siblings.
     * onDestroy cancels supervisorJob to end every child at once.
     */
    val scope = CoroutineScope(supervisorJob + Dispatchers.IO)
    /**
     * The counters and phase below are written from progress callbacks on IO threads and read by
     * the notification builders, hence the atomics. importProgress is shared by both import and
     * export progress.
     */
    val importTotal = AtomicInteger(0)
    val importProgress = AtomicInteger(0)
    val exportCurrent = AtomicInteger(0)
    val exportTotal = AtomicInteger(0)
    val exportFileTotal = AtomicInteger(0)
    /**
     * Starts at READING_DATA and picks the status text in each builder.
     */
    val phase = AtomicReference(ImportStage.READING_DATA)
    /**
     * Read by showCompletionNotification, which falls back to a string resource when it is null.
     */
    val resultPath = AtomicReference<String?>()
    val busy = AtomicBoolean(false)
    /**
     * Set to EXPORT or IMPORT before each launch. runOperation reads it to decide whether to
     * record the running state.
     */
    val operation = AtomicReference(OdxOperation.UNKNOWN)

    /**
     * Each part weighs 1/exportTotal, and progress is the completed parts plus the current part's
     * share. With exportTotal 4, exportCurrent 2, importProgress 50 and exportFileTotal 200:
     * weight 0.25, completed 0.25, current 0.0625, so 31.25 shows as 31%.
     */
    fun buildExportNotification(): Notification {
        // Each exported part takes an equal share of the overall progress.
        val totalParts = exportTotal.get()
        // With no part count yet, the weight is 0, so progress stays at 0 and nothing is divided
        // by zero.
        val weight = if (totalParts > 0) 1f / totalParts else 0f
        // exportCurrent is treated as 1-based: while on part 1, no part counts as completed.
        val completedParts = (exportCurrent.get() - 1) * weight
        val currentStageProgress =
            if (exportFileTotal.get() > 0) {
                (importProgress.get().toFloat() / exportFileTotal.get()) * weight
            } else 0f

        // Scaled to percent here; toInt later truncates, so 31.9 shows as 31.
        val aggregatedProgress = (completedParts + currentStageProgress) * 100f

        // Only the WRITING_FILE phase shows the part x of y text; every other phase shows just the
        // percent.
        val stageDescription =
            if (phase.get() == ImportStage.WRITING_FILE) {
                getString(
                    R.string.notification_odx_exporting,
                    exportCurrent.get(),
                    exportTotal.get(),
                    aggregatedProgress.toInt()
                )
            } else {
                getString(
                    R.string.notification_odx_processing,
                    aggregatedProgress.toInt()
                )
            }

        // Ongoing, low-priority notice on the channel that onCreate creates.
        return NotificationCompat.Builder(this, "odx_channel")
            .setContentTitle(getString(R.string.notification_odx_export_title))
            .setContentText(stageDescription)
            .setSmallIcon(R.drawable.foreground)
            .setProgress(100, aggregatedProgress.toInt(), false)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setColor(getColor(R.color.primaryBlue))
            .build()
    }

    /**
     * The percent is progress over total, truncated. For example, 37 of 120 gives 30.83, shown as
     * 30; a total of 0 gives 0.
     */
    fun buildImportNotification(): Notification {
        val progressPercent =
            if (importTotal.get() > 0) {
                ((importProgress.get().toFloat() / importTotal.get()) * 100f).toInt()
            } else 0

        val statusText =
            when (phase.get()) {
                ImportStage.READING_DATA -> getString(R.string.notification_odx_reading_file)
                ImportStage.IMPORTING_DATA ->
                    getString(
                        R.string.notification_odx_importing,
                        progressPercent,
                        importProgress.get(),
                        importTotal.get()
                    )
                else -> getString(R.string.notification_odx_processing, progressPercent)
            }
        // Each build also pushes the percent and 100 to ForegroundNotifier, so building this
        // notice has a side effect beyond returning it.
        ForegroundNotifier.setProgress(progressPercent,100)
        return NotificationCompat.Builder(this, "odx_channel")
            .setContentTitle(getString(R.string.notification_odx_import_title))
            .setContentText(statusText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(statusText))
            .setSmallIcon(R.drawable.foreground)
            .setProgress(100, progressPercent, progressPercent == 0)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setColor(getColor(R.color.primaryBlue))
            .build()
    }

    /**
     * Same weighted progress as buildExportNotification, plus a tap target that opens the app. The
     * export progress callback uses this builder.
     */
    fun buildProcessNotification(): Notification {

        val totalParts = exportTotal.get()
        val weight = if (totalParts > 0) 1f / totalParts else 0f
        val completedParts = (exportCurrent.get() - 1) * weight
        val currentStageProgress =
            if (exportFileTotal.get() > 0) {
                (importProgress.get().toFloat() / exportFileTotal.get()) * weight
            } else 0f

        val aggregatedProgress = (completedParts + currentStageProgress) * 100f

        val stageDescription =
            if (phase.get() == ImportStage.WRITING_FILE) {
                getString(
                    R.string.notification_odx_exporting,
                    exportCurrent.get(),
                    exportTotal.get(),
                    aggregatedProgress.toInt()
                )
            } else {
                getString(
                    R.string.notification_odx_processing,
                    aggregatedProgress.toInt()
                )
            }

        // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP brings an
        // existing instance of that activity forward.
        val openIntent =
            packageManager.getLaunchIntentForPackage(packageName)?.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        // Request code 0 with FLAG_UPDATE_CURRENT makes this and the completion notice share one
        // PendingIntent, refreshed on each build.
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        return NotificationCompat.Builder(this, "odx_channel")
            .setContentTitle(getString(R.string.notification_odx_process_title))
            .setContentText(stageDescription)
            .setSmallIcon(R.drawable.foreground)
            .setProgress(100, aggregatedProgress.toInt(), false)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setColor(getColor(R.color.primaryBlue))
            .setContentIntent(pendingIntent)
            .build()
    }

    /**
     * Builds OdxFileManager from the singleton providers: the match repository, filter database,
     * auth repository, box store factory and application context.
     */
    fun injectDependencies() {
        if (!componentInjected) {
            componentInjected = true
            val serviceComponent = (generatedComponent() as ServiceComponent) as ServiceComponentImpl
            val singletonComponent = serviceComponent.singletonComponent
            processor = OdxFileManager(
                singletonComponent.matchRepositoryProvider.get(),
                singletonComponent.filterDatabaseProvider.get(),
                singletonComponent.authRepositoryProvider.get(),
                singletonComponent.boxStoreFactoryProvider.get(),
                singletonComponent.applicationContextModule.applicationContext,
            )
        }
        // super.onCreate() is reached through here, because onCreate does not call it itself.
        super.onCreate()
    }

    /**
     * Clears the running state and drops progress notice 3, then posts the result as notice 4 so
     * it stays after the foreground notice goes.
     */
    fun showCompletionNotification(result: OdxResult) {
        ForegroundNotifier.saveRunningState(applicationContext, false)
        ForegroundNotifier.setRunning(false)
        val openIntent =
            packageManager.getLaunchIntentForPackage(packageName)?.apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )


        // For an import, the text is resultPath or the default completion text. For an export, the
        // text combines result.path with that same value.
        val (title, text) =
            when (result) {
                is ImportResult -> {
                    val msg = (resultPath.get() ?: getString(R.string.notification_odx_completed_text))
                    getString(R.string.notification_odx_completed_import) to msg
                }
                is ExportResult -> {
                    val filename =
                        result.path
                    val msg =
                        getString(R.string.notification_odx_export_completed_text, filename, (resultPath.get() ?: getString(R.string.notification_odx_completed_text)))
                    getString(R.string.notification_odx_completed_export) to msg
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                    return
                }
            }
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager.cancel(3)
        // Uses the same channel id as onCreate, here with default importance, no sound and public
        // lock-screen visibility, and hands it to the manager before posting.
        val completionChannel = NotificationChannel(
            "odx_channel",
            "ODX Operations",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            setSound(null, null)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        notificationManager.createNotificationChannel(completionChannel)
        val completionNotification =
            NotificationCompat.Builder(this, "odx_channel")
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setSmallIcon(R.drawable.foreground)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setColor(getColor(R.color.primaryBlue))
                .setContentIntent(pendingIntent)
                .build()
        // Id 4 differs from the foreground id 3, so cancelling or detaching 3 leaves this notice
        // in place.
        notificationManager.notify(4, completionNotification)
    }

    /**
     * Posts on id 3, so it takes the place of the progress notice. It is not ongoing, and
     * auto-cancel clears it on tap. Callers detach the foreground and cancel 3 first.
     */
    fun showErrorNotification(message: String) {
        ForegroundNotifier.saveRunningState(applicationContext, false)
        ForegroundNotifier.setRunning(false)
        val errorNotification =
            NotificationCompat.Builder(this, "odx_channel")
                .setContentTitle(getString(R.string.notification_odx_error_title))
                .setContentText(message)
                .setSmallIcon(R.drawable.foreground)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setColor(getColor(R.color.primaryBlue))
                .setAutoCancel(true)
                .build()

        val manager = getSystemService(NotificationManager::class.java)
        manager.notify(3, errorNotification)
    }

    /** Set when the service itself cancels a running operation (a newer request, onDestroy). */
    val cancelRequested = AtomicBoolean(false)

    /**
     * Runs one operation to its end (ActionCoroutine2 kind 1, moved): its notice, completion or
     * error, takes the place of the progress, and the service stops once this start's run is over.
     */
    suspend fun runOperation(startId: Int, operationCall: suspend () -> ApiResult) {
        // The inner try returns on a normal outcome; any exception becomes its value and is
        // handled after it. The outer finally stops this start either way.
        val service = this
        try {
            val error: Exception = try {
                // Only imports record the running state with ForegroundNotifier; exports go
                // straight to the call.
                if (service.operation.get() == OdxOperation.IMPORT) {
                    val applicationContext: Context = service.applicationContext
                    ForegroundNotifier.saveRunningState(applicationContext, true)
                    ForegroundNotifier.setRunning(true)
                }
                val outcome = withContext(Dispatchers.IO) { operationCall() }
                // An empty response posts no notice.
                when (val response = outcome) {
                    is ApiSuccess -> {
                        // STOP_FOREGROUND_DETACH leaves the notification in
                        // place, so notification 3 is cancelled by id on the next line.
                        service.stopForeground(Service.STOP_FOREGROUND_DETACH)
                        service.getSystemService(NotificationManager::class.java).cancel(3)
                        // A null payload posts no completion notice, although the foreground
                        // notice is still gone.
                        val data = response.data as OdxResult?
                        if (data != null) {
                            service.showCompletionNotification(data)
                        }
                    }
                    is ApiError -> {
                        service.stopForeground(Service.STOP_FOREGROUND_DETACH)
                        service.getSystemService(NotificationManager::class.java).cancel(3)
                        val message = response.message ?: service.getString(R.string.error_unknown)
                        service.showErrorNotification(message)
                    }
                    is ApiEmpty -> {}
                }
                // Returning still passes through the outer finally, so stopSelf(startId) runs on
                // success as well.
                return
            } catch (e1: Exception) {
                e1
            }
            // Any failure posts an error notice, except a cancellation the service asked for. If a
            // newer request cancelled this job, cancelRequested is true, so only the running state
            // is cleared.
            if (error !is CancellationException || !service.cancelRequested.get()) {
                service.stopForeground(Service.STOP_FOREGROUND_DETACH)
                service.getSystemService(NotificationManager::class.java).cancel(3)
                // Falls back to a fixed text when the exception has no message.
                val message = error.message ?: "Operation failed"
                service.showErrorNotification(message)
            } else {
                ForegroundNotifier.saveRunningState(service.applicationContext, false)
                ForegroundNotifier.setRunning(false)
            }
        } finally {
            // stopSelf(startId) only stops the service if this is the latest start, so an older
            // job ending does not stop one started later.
            stopSelf(startId)
        }
    }

    /**
     * A start that runs nothing ends at once, or once the running operation is over: its notice,
     * if any, and no foreground.
     */
    fun endStart(startId: Int, message: String?) {
        // While a job runs, the start waits for it and then retries. The retry is skipped if
        // currentJob has since been replaced, leaving the newer job's start to end the service.
        val running = currentJob
        if (running != null && running.isActive) {
            scope.launch {
                running.join()
                // On the retry, the joined job is no longer active, so this call falls through to
                // the ending steps below.
                if (currentJob === running) endStart(startId, message)
            }
            return
        }
        // Detaching and then cancelling id 3 removes the foreground notice without stopping the
        // service yet.
        stopForeground(Service.STOP_FOREGROUND_DETACH)
        getSystemService(NotificationManager::class.java).cancel(3)
        // A null message posts nothing; the start simply ends.
        message?.let { showErrorNotification(it) }
        // As in runOperation, this only stops the service if startId is the latest start.
        stopSelf(startId)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * injectDependencies runs first, so processor exists before any start, and super.onCreate is
     * called from there.
     */
    override fun onCreate() {
        injectDependencies()
        // A low-importance, silent channel for the progress notices.
        val channel =
            NotificationChannel(
                "odx_channel",
                "ODX Operations",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                setSound(null, null)
            }
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(channel)
        val initialNote =
            NotificationCompat.Builder(this, "odx_channel")
                .setContentTitle(getString(R.string.notification_odx_process_title))
                .setContentText(getString(R.string.notification_odx_initializing))
                .setSmallIcon(R.drawable.foreground)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .setColor(getColor(R.color.primaryBlue))
                .build()

        // Goes foreground at once with an initializing notice on id 3. Each start later replaces
        // it with a progress notice.
        startForeground(3, initialNote)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Set before cancelling, so the cancelled job's runOperation treats the cancellation as
        // requested and posts no error notice.
        cancelRequested.set(true)
        currentJob?.cancel()
        // Cancelling the parent ends every coroutine launched from scope, including endStart's
        // waiting ones.
        supervisorJob.cancel()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // An unknown action, a missing extra or a request of the wrong type starts no work, and
        // the start ends at once.
        when (intent?.action) {
            "com.veldelix.analizmakinesi.ODX_EXPORT" -> {
                val requestJson = intent?.getStringExtra("odx_params_json")
                val requestUserJson = intent?.getStringExtra("odx_user_json")
                try {
                    // Parse and JSON errors are caught below: their error notice ends the start.
                    val request = requestJson?.let { OdxRequestParser.parse(applicationContext,it) }
                    val userJson = requestUserJson?.let { Gson().fromJson(it, User::class.java) }
                    // A request of any other type, or a null one, ends the start without a notice.
                    if (request is ExportMode) {
                        operation.set(OdxOperation.EXPORT)
                        // Reposts notice 3 with the current counters, keeping the service in the
                        // foreground for this start.
                        startForeground(3, buildExportNotification())
                        // The flag is set only if a job is still running, so that job's
                        // cancellation counts as requested.
                        if (currentJob?.isActive == true) cancelRequested.set(true)
                        val previous = currentJob
                        previous?.cancel()
                        currentJob = scope.launch(Dispatchers.IO) {
                          // Waiting for the old job keeps two operations from overlapping. The
                          // flag is then reset so failures of this new job count as errors.
                          previous?.join()
                          cancelRequested.set(false)
                          runOperation(startId) {
                            processor.export(request, userJson) { stage ->
                                phase.set(stage.stage)
                                importProgress.set(stage.progress)
                                importTotal.set(stage.totalCount)
                                exportFileTotal.set(stage.totalCount)
                                exportTotal.set(stage.currentFile)
                                exportCurrent.set(stage.partIndex)
                                val updated = buildProcessNotification()
                                // Posting on id 3 updates the foreground notice in place.
                                NotificationManagerCompat.from(this@ODXService).notify(3, updated)
                            }
                          }
                        }
                    } else {
                        endStart(startId, null)
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                    // A parse or JSON error ends the start with its message as an error notice, or
                    // a generic text when it has none.
                    endStart(startId, e.message ?: getString(R.string.error_unknown))
                }
            }
            "com.veldelix.analizmakinesi.ODX_IMPORT" -> {
                val requestJson = intent?.getStringExtra("odx_params_json")
                val requestUserJson = intent?.getStringExtra("odx_user_json")
                try {
                    val request = requestJson?.let { OdxRequestParser.parse(applicationContext,it) }
                    val userJson = requestUserJson?.let { Gson().fromJson(it, User::class.java) }
                      // Same flow as export, but the import notice shows only the counts and
                      // phase.
                      if (request is ImportRequest) {
                          operation.set(OdxOperation.IMPORT)
                        startForeground(3, buildImportNotification())
                        if (currentJob?.isActive == true) cancelRequested.set(true)
                        val previous = currentJob
                        previous?.cancel()
                        // Like the export branch, this waits for the previous job and resets
                        // cancelRequested before running.
                        currentJob = scope.launch(Dispatchers.IO) {
                          previous?.join()
                          cancelRequested.set(false)
                          runOperation(startId) {
                            // Import progress sets only the phase and the import counters, which
                            // buildImportNotification reads.
                            processor.import(request,userJson) { state ->
                                phase.set(state.stage)
                                importProgress.set(state.progress)
                                importTotal.set(state.totalCount)
                                val updated = buildImportNotification()
                                NotificationManagerCompat.from(this@ODXService).notify(3, updated)
                            }
                          }
                        }
                    } else {
                        endStart(startId, null)
                    }
                }catch (e: Exception) {
                    e.printStackTrace()
                    endStart(startId, e.message ?: getString(R.string.error_unknown))
                }
            }
            else -> endStart(startId, null)
        }
        // The service is not recreated after the system kills it, so an interrupted operation is
        // not rerun.
        return START_NOT_STICKY
    }

}
