/*
 * Groups standalone suspend routines, each driving one asynchronous job from start to end:
 * anonymous sign-in with creation of a user record, preference streaming, a marquee animation,
 * watching a file, importing an ODX file, collecting a flow into state, running a launcher
 * callback, joining a job, running hooks around a task, and syncing observed database tables. The
 * routines share no state of their own. Shared state lives only in the objects passed in or in
 * singletons such as AnonAuthManager and SharedFileObserver.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.util.Log
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXContentType
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXFile
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import java.util.UUID
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class SuspendContinuation2 {

    /**
     * Failures are logged and never rethrown. The finally block clears the in-progress flag on
     * every path, including the early return when there is no user.
     */
    suspend fun signInAnonymously(auth: FirebaseAuth) {
        try {
            val result = auth.signInAnonymously().await()
            val uid = result.user?.uid ?: run { Log.d("AnonAuthManager", "signInAnonymously returned null user"); return }

            // prevent overwriting existing user doc
            val usersRef = FirebaseFirestore.getInstance().collection("users").document(uid)
            // The record is written only when no document exists for this uid, so a repeated
            // sign-in keeps its stored fields.
            val existing = usersRef.get().await()
            if (!existing.exists()) {
                val user = User(
                    uid = uid,
                    provider = "",
                    displayName = "Guest",
                    platform = "android",
                    isAnonymous = true,
                )
                usersRef.set(user).await()
            }

            Log.d("AnonAuthManager", "Anonymous sign in OK: $uid")
        } catch (e: Exception) {
            Log.d("AnonAuthManager", "Anonymous sign in failed: ${e.message}")
        } finally {
            AnonAuthManager.isAuthInProgress.set(false)
        }
    }

    suspend fun collectPreferences(store: CachedDataStore, collector: FlowCollector<Any?>) {
        // Reads the current state inside the store's own scope. A final state ends the collection
        // without emitting anything.
        val preferencesOrException = withContext(store.scope.coroutineContext) {
            store.readState()
        }

        when (preferencesOrException) {
            is StoreData -> collector.emit(preferencesOrException.value)
            is StoreUninitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is StoreReadException -> throw preferencesOrException.readException
            is StoreFinal -> return
        }

        // Follow later states, skipping the one already emitted above.
        collector.emitAll(
            store.cache.flow
                .onStart { store.onCollectorStarted() }
                .takeWhile { it !is StoreFinal }
                .dropWhile { it == preferencesOrException }
                .map { (it as StoreData).value }
                .onCompletion { store.onCollectorFinished() },
        )
    }

    suspend fun animateMarquee(marquee: MarqueeNode, contentWidth: Float?) {
        // With no measured width there is nothing to scroll, and the offset is left as it is.
        if (contentWidth == null) return
        val iterations = marquee.iterations
        // Duration in milliseconds needed to cover the width at the configured speed.
        val durationMillis = ceil(contentWidth / (abs(requireLayout(marquee).density.toPx(marquee.velocity)) / 1000.0f)).toInt()
        val tween = TweenAnimationSpec(durationMillis, marquee.delayMillis.toInt(), Easings.linear)
        // Equals delayMillis minus initialDelayMillis. For example, delayMillis 1200 with
        // initialDelayMillis 0 gives 1200.
        val startOffset = ((-marquee.delayMillis + marquee.initialDelayMillis) * -1).toLong()
        // Int.MAX_VALUE is treated as a request to loop forever rather than as a count.
        val spec = if (iterations == Int.MAX_VALUE) {
            repeatForever(tween, startOffset = startOffset)
        } else {
            RepeatingAnimationSpec(iterations, tween, RepeatBehavior.Restart, startOffset)
        }
        // The offset is reset before and after the animation, so a cancelled or finished run
        // always leaves it at 0.
        marquee.offset.snapTo(0.0f)
        try {
            marquee.offset.animateTo(contentWidth, spec)
        } finally {
            marquee.offset.snapTo(0.0f)
        }
    }

    suspend fun watchFile(file: File, producer: ProducerScope<Unit>) {
        val listener: (String?) -> Unit = { changedName ->
            if (changedName == file.name) producer.trySend(Unit)
        }
        // Throws if the file has no parent directory.
        val parentFile = file.parentFile!!
        val path = parentFile.canonicalFile.path
        // One observer per directory, shared by all listeners on that path.
        synchronized(SharedFileObserver.lock) {
            val observer = SharedFileObserver.observers.getOrPut(path) { SharedFileObserver(path) }
            observer.listeners.add(listener)
            if (observer.listeners.size == 1) {
                observer.startWatching()
            }
        }
        val removeListener = { SharedFileObserver.removeListener(path, listener) }
        // Sends one signal right away, so a collector reacts once before any change has happened.
        // The listener stays registered until the producer closes.
        producer.send(Unit)
        producer.awaitClose { removeListener() }
    }

    suspend fun importOdxFile(viewModel: OdxImportViewModel, uri: Uri) {
        try {
            withContext(Dispatchers.Main) { viewModel.onImportStarted() }
            val repository = viewModel.repository
            // The metadata is read on the IO dispatcher, and every callback to the view model is
            // made on Main.
            val result = withContext(Dispatchers.IO) { repository.readMetadata(uri) }
            when (result) {
                is LoadSuccess -> {
                    val metadata = result.data
                    // Missing metadata or a blank app version stops the import before onFileReady
                    // is called.
                    if (metadata == null) {
                        withContext(Dispatchers.Main) { viewModel.onMetadataMissing() }
                        return
                    }
                    if (isBlankText(metadata.appVersion)) {
                        withContext(Dispatchers.Main) { viewModel.onAppVersionMissing() }
                        return
                    }
                    val file = when (metadata.contentType) {
                        ODXContentType.FILTERS, ODXContentType.MATCHES ->
                            ODXFile("", metadata.appVersion, id = UUID.randomUUID().toString())
                    }
                    withContext(Dispatchers.Main) { viewModel.onFileReady(metadata, uri, file) }
                }
                is LoadFailure -> withContext(Dispatchers.Main) { viewModel.onLoadFailed(result) }
                is LoadInProgress -> Unit
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { viewModel.onImportFailed(e) }
        }
    }

    suspend fun <T> collectIntoState(context: CoroutineContext, flow: Flow<T>, state: ProducedState<T>) {
        // With the empty context, the flow is collected in the caller's context and no context
        // switch takes place.
        if (context == EmptyContext.instance) {
            flow.collect { state.value = it }
        } else {
            withContext(context) { flow.collect { state.value = it } }
        }
    }

    suspend fun launchFromActivity(viewModel: HostViewModel, activity: Activity, requestKey: String) {
        withContext(Dispatchers.Main) { viewModel.onLaunchStarted() }
        val launcher = viewModel.launcherHolder.launcher as DefaultLauncher
        // The launcher gets the producer scope and sends results through it. collect suspends
        // until that channel is closed.
        callbackFlow { launcher.launch(activity, requestKey, this) }
            .collect { viewModel.onLaunchResult(requestKey, it) }
    }

    suspend fun runAfterJoin(scope: CoroutineScope, job: Job, block: suspend (CoroutineScope) -> Unit) {
        // The block starts only once the job is complete, whether it finished normally or was
        // cancelled.
        job.join()
        block(scope)
    }

    suspend fun runWithHooks(task: HookedTask, executor: TaskExecutor) {
        try {
            // If onBefore throws, execute is skipped, but onAfter still runs. onAfter also runs
            // after a failed execute.
            task.onBefore?.invoke()
            executor.execute(task)
        } finally {
            task.onAfter?.invoke()
        }
    }

    suspend fun syncObservedTables(syncer: TableSyncer, connection: DatabaseConnection) {
        // Returns at once while the connection is inside a transaction, so no trigger changes are
        // made there.
        if (connection.isInTransaction()) return
        val tracker = syncer.observedTables as TableObservationState
        val syncLock = tracker.syncLock
        // syncLock allows only one sync at a time, while stateLock guards only the counts and
        // flags.
        syncLock.lock()
        try {
            tracker.syncInProgress = true
            // Work out which tables changed between observed and unobserved since the last sync.
            val ops = tracker.stateLock.withLock {
                if (tracker.needsSync) {
                    // The flag is cleared before the diff is computed, so a change recorded during
                    // the trigger update will request another sync.
                    tracker.needsSync = false
                    val length = tracker.observerCounts.size
                    var changed = false
                    // Example: counts [2,0,1] with triggerStates [true,true,false] give [NO_OP,
                    // REMOVE, ADD], and triggerStates becomes [true,false,true]. If nothing
                    // differs, ops is null and no transaction is opened.
                    val result = Array(length) { index ->
                        val observed = tracker.observerCounts[index] > 0L
                        if (observed != tracker.triggerStates[index]) {
                            tracker.triggerStates[index] = observed
                            changed = true
                            if (observed) TableSyncOp.ADD else TableSyncOp.REMOVE
                        } else {
                            TableSyncOp.NO_OP
                        }
                    }
                    if (changed) result else null
                } else {
                    null
                }
            }
            try {
                if (ops != null && ops.isNotEmpty()) {
                    // Every trigger change is applied inside one immediate transaction.
                    connection.withTransaction(TransactionMode.IMMEDIATE) {
                        syncer.syncTriggers(connection, ops)
                    }
                }
            } finally {
                tracker.syncInProgress = false
            }
        } finally {
            syncLock.unlock()
        }
    }

}
