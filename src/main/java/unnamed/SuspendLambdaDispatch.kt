/*
 * A suspend function object whose behaviour is fixed by a kind code at construction; each branch
 * of invoke casts the primary, secondary and tertiary slots to the types it expects and runs one
 * job. The jobs are collecting flows into collectors, running a market analysis, queueing a store
 * update and awaiting it, inserting matches, timing out a request, acting after login, advancing a
 * tutorial, and queueing a bring-into-view request. The constructor used must put values in the
 * slots the kind reads, or the casts in invoke throw. invoke returns Unit except for kinds 11, 12
 * and 21, which return their computed value.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.work.CoroutineWorker
import com.veldelix.analizmakinesi.features_am.data.service.AnalysisService
import com.veldelix.analizmakinesi.features_am.data.service.HistoricalMatchSyncService
import com.veldelix.analizmakinesi.features_am.data.service.MatchSyncService
import com.veldelix.analizmakinesi.features_am.domain.models.ai.MatchAnalysisResponse
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Suspend block shared by several call sites. [kind] selects the behaviour; [primary],
 * [secondary] and [tertiary] hold the values captured for it.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class SuspendLambdaDispatch private constructor(
    val kind: Byte,
    var primary: Any?,
    var secondary: Any?,
    val tertiary: Any?,
    val finishActivity: Boolean,
) : suspend (Any?) -> Any? {

    /**
     * Kind 25 constructor: loginState goes to primary, activity to secondary and navigator to
     * tertiary, and finishActivity chooses between finishing the activity and navigating.
     */
    constructor(loginState: LoginStateHolder, activity: Activity, finishActivity: Boolean, navigator: AppNavigator) :
        this(25, loginState, activity, navigator, finishActivity)

    /**
     * Leaves secondary null, so it suits kinds that read only primary, tertiary and the receiver,
     * such as 13 and 18.
     */
    constructor(source: UpstreamFlow, tertiary: Any?, kind: Byte) : this(kind, source, null, tertiary, false)

    /**
     * Sets only tertiary, which suits kinds such as 9 and 20 that read nothing else from the
     * slots.
     */
    constructor(tertiary: Any?, kind: Byte) : this(kind, null, null, tertiary, false)

    /**
     * Leaves primary null, which suits kinds such as 3, 4, 10 and 12 that read only secondary,
     * tertiary and the receiver.
     */
    constructor(secondary: Any?, tertiary: Any?, kind: Byte) : this(kind, null, secondary, tertiary, false)

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Byte) :
        this(kind, primary, secondary, tertiary, false)

    /**
     * The receiver is whatever the caller passes: a collector target, a scope, a pair or a state
     * holder, depending on the kind.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (kind.toInt()) {
            // The handle in tertiary is disposed only after collection returns normally; if it is
            // null, nothing is disposed.
            0 -> {
                (primary as UpstreamFlow).collectInto(secondary as ValueCollector)
                val disposable = tertiary as DisposableHandle?
                disposable?.dispose()
            }
            1 -> {
                val service = primary as AnalysisService
                val analysisState = service.analysisState
                // The use case's results are collected by a collector bound to the service. The
                // cancellation catch must come before the general one, because
                // CancellationException is itself an Exception.
                try {
                    service.getMarketAnalysisUseCase
                        .execute(secondary as FilterModel, tertiary as Long?, CallbackDispatch(service, 7))
                        .collect(AnalysisCollectorDispatch(service, 0))
                } catch (e: CancellationException) {
                    analysisState.update { AnalysisCancelled }
                    service.stopForeground(true)
                    service.stopSelf()
                } catch (e: Exception) {
                    // A failure with no message is reported as "Unknown error".
                    analysisState.update { AnalysisFailed(e.message ?: "Unknown error") }
                    service.stopForeground(true)
                    service.stopSelf()
                }
            }
            // The scope is cancelled only after the block in primary has returned, so a block that
            // throws leaves the scope running.
            2 -> {
                (primary as suspend (Any?) -> Any?)(secondary)
                (tertiary as CoroutineScope).cancel(ScopeFinishedException())
            }
            // snapshotFlow re-runs the getter in secondary and emits when the state it reads
            // changes; each value goes to a collector that holds a fresh CollectState, the
            // receiver and tertiary.
            3 -> {
                val collectState = CollectState()
                SharedFunctions.snapshotFlow(secondary as () -> Any?)
                    .collect(CollectorDispatch(collectState, receiver, tertiary, 0))
            }
            4 -> {
                val node = tertiary as GestureNode
                (secondary as suspend (Any?, Any?) -> Any?)(node.gestureScope, receiver)
            }
            // The receiver must be a ValuePair, whose two halves become the second and third
            // arguments after the gesture scope.
            5 -> {
                val pair = receiver as ValuePair
                val first = pair.first
                val second = pair.second
                val node = tertiary as GestureNode
                (secondary as suspend (Any?, Any?, Any?) -> Any?)(node.gestureScope, first, second)
            }
            // Works like kind 3, but the producer is built from secondary.
            6 -> {
                SharedFunctions.snapshotFlow(ProducerDispatch(secondary, 1))
                    .collect(CollectorDispatch(receiver, secondary, tertiary, 1))
            }
            // Kind 7, an AI analysis kept as a note, is MatchInsightsViewModel.saveNote.
            8 -> bringIntoView()
            // The tertiary block runs on the IO dispatcher, and its result is assigned to the
            // produced state once withContext has returned to the caller's context.
            9 -> {
                (receiver as ProducedState).value = withContext(Dispatchers.IO, IoBlockDispatch(tertiary, 5))
            }
            // Completes the job's result slot with the worker's foreground info.
            10 -> {
                val job = secondary as ForegroundInfoJob
                val foregroundInfo = (tertiary as CoroutineWorker).getForegroundInfo()
                (job.future as ResultSlot).set(foregroundInfo)
            }
            // Runs the block built from secondary and tertiary in the primary context and returns
            // its result.
            11 -> {
                return withContext(primary as CoroutineContext, ContextBlockDispatch(secondary, tertiary, 18))
            }
            12 -> {
                val store = secondary as DataStoreCore
                val scope = receiver as CoroutineScope
                val completion = CompletableDeferred<Any?>()
                // The store's current state is captured when the update is queued, before the
                // actor runs it.
                val currentState = store.stateHolder.currentState()
                val message = UpdateMessage(
                    tertiary as suspend (Any?) -> Any?,
                    completion,
                    currentState,
                    scope.coroutineContext,
                )
                val actor = store.writeActor
                // trySend never suspends. A closed queue rethrows its close cause or a
                // ClosedSendChannelException, and check rejects any other failed send.
                val sendResult = actor.messageQueue.trySend(message)
                if (sendResult.isClosed) {
                    throw sendResult.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                check(sendResult.isSuccess)
                // Only the first pending message starts the consumer.
                if ((actor.remainingMessages.counter as AtomicInteger).getAndIncrement() == 0) {
                    // Example: with the counter at 0, this send moves it to 1 and launches the
                    // consumer; a second send made meanwhile reads 1 and only queues its message.
                    actor.scope.launch(block = LaunchBlockDispatch(actor, 14))
                }
                // Suspends until the update message's deferred is completed, then returns its
                // value.
                return completion.await()
            }
            // Collects the flow into a collector that accumulates into a fresh list, with the
            // receiver and tertiary.
            13 -> {
                (primary as UpstreamFlow).flow
                    .collect(CollectorDispatch(ArrayList<Any?>(), receiver, tertiary, 2))
            }
            14 -> {
                val inProgress = (secondary as MutexGuardedState).inProgress
                // The flag is reset in finally, so it goes back to false even when the block
                // throws or is cancelled.
                inProgress.value = true
                try {
                    (tertiary as suspend (Any?) -> Any?)(receiver)
                } finally {
                    inProgress.value = false
                }
            }
            15 -> {
                val state = primary as MutexGuardedState
                val mutex = state.mutex
                val mutationScope = state.mutationScope
                // Wraps tertiary in a kind 14 block with this state in secondary, so the
                // in-progress flag covers the mutation; coroutineScope waits for its children
                // before returning.
                val block = SuspendLambdaDispatch(state, tertiary, 14)
                coroutineScope(MutateBlock(secondary, mutex, block, mutationScope))
            }
            16 -> {
                val clientScope = tertiary as ClientScope
                val writer = receiver as WriterScope
                try {
                    // Long.MAX_VALUE lets the copy run until the source is exhausted.
                    ChannelUtils.copyTo(secondary as ByteSource, writer.channel, Long.MAX_VALUE)
                } catch (e: CancellationException) {
                    // Both failure paths cancel the client scope and rethrow; a cancellation
                    // passes its own exception, while any other error is wrapped with the "Receive
                    // failed" message.
                    clientScope.cancel(e)
                    throw e
                } catch (e: Throwable) {
                    clientScope.cancel("Receive failed", e)
                    throw e
                }
            }
            17 -> {
                val handler = primary as FilterEventHandler
                handler.onEvent(ResetFilterEvent())
                val selectedFilter: FilterModelEntity? =
                    ((secondary as MutableObservableValue).value as FilterScreenState).selectedFilter
                // When no filter is selected, id?.toString() yields the string "null", which is
                // what the apply event then receives.
                handler.onEvent(ApplyFilterEvent(selectedFilter?.id.toString()))
                (tertiary as DismissibleSheet).dismiss()
            }
            // Same as kind 13, but with collector kind 3.
            18 -> {
                (primary as UpstreamFlow).flow
                    .collect(CollectorDispatch(ArrayList<Any?>(), receiver, tertiary, 3))
            }
            // Like kind 0, but the upstream flow is collected into an EventCollector.
            19 -> {
                (primary as UpstreamFlow).collectInto(secondary as EventCollector)
                val disposable = tertiary as DisposableHandle?
                disposable?.dispose()
            }
            20 -> {
                (tertiary as Channel<Unit>).consumeEach {
                    // The pending flag is cleared before the check, so a change made after this
                    // point sets it again and sends another signal.
                    GlobalSnapshotScheduler.commitPending.set(false)
                    val hasChanges = synchronized(SnapshotGlobals.lock) {
                        // The global snapshot is read under the lock; null modified states count
                        // as no changes.
                        SnapshotGlobals.currentGlobal.modifiedStates?.hasEntries() == true
                    }
                    if (hasChanges) {
                        SnapshotGlobals.notifyApplyObservers()
                    }
                }
            }
            21 -> {
                val service = secondary as HistoricalMatchSyncService
                val matches = (primary as List<Match>)
                val sourceName = tertiary as String
                // copy leaves the input list unchanged; every inserted match carries the source
                // name in notes.
                val markedMatches = matches.map { match ->
                    match.copy(notes = sourceName)
                }

                // The ids from the insert are what this kind returns.
                val ids = MatchRepository.insertMatches(service.matchRepository, markedMatches)
                // Keys are recorded once the insert is done, so a failed insert records none.
                markedMatches.forEach { match ->
                    service.syncedMatchKeys.add(MatchKeys.keyOf(match))
                }
                return ids
            }
            22 -> {
                (primary as EventSourceModel).events
                    .collect(ActivityCollectorDispatch(secondary, tertiary, 3))
            }
            23 -> {
                val request = secondary as TimeoutRequest
                delay(primary as Long)
                val url = request.url
                // The URL is normalized before it is rendered into the timeout message.
                url.normalize()
                val builder = StringBuilder(256)
                SharedFunctions.appendUrl(url, builder)
                val urlString = builder.toString()
                // With no capabilities or no timeout config, the timeout passed on is null.
                val capabilities = request.attributes.getOrNull(EngineAttributes.capabilitiesKey) as Map<*, *>?
                val timeoutConfig = capabilities?.get(TimeoutCapability) as TimeoutConfig?
                val requestTimeout = timeoutConfig?.requestTimeoutMillis
                val timeoutError: Throwable = RequestTimeoutException(urlString, requestTimeout, null)
                TimeoutLogging.logger.trace("Request timeout: $url")
                (tertiary as Job).cancel(timeoutError.message!!, timeoutError)
            }
            24 -> {
                val model = primary as ContextEventModel
                model.events.collect(CollectorDispatch(model, secondary, tertiary, 5))
            }
            25 -> {
                val activity = secondary as Activity
                val loginState = primary as LoginStateHolder
                // Nothing happens unless the state is logged in and also has a user.
                if ((loginState.value as LoginState).isLoggedIn && (loginState.value as LoginState).user != null) {
                    val sharedPreferences = activity.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("has_skipped_login", true)
                    // apply writes the preference asynchronously, so navigation does not wait for
                    // the disk.
                    editor.apply()
                    if (!finishActivity) {
                        try {
                            val navigator = tertiary as AppNavigator
                            navigator.navigate("main_view", NavOptionsDispatch(navigator, 0))
                        } catch (e: IllegalStateException) {
                            // Navigation is skipped when the navigator is not ready.
                        }
                    } else {
                        activity.finish()
                    }
                }
            }
            26 -> {
                // The three conditions are read once, before the 300 ms delay, and are not checked
                // again afterwards.
                if ((primary as ObservableValue).value as TutorialStep == TutorialStep.HIGHLIGHT_AI_BUBBLE &&
                    (secondary as ObservableValue).value as Boolean &&
                    ((tertiary as ObservableValue).value as HighlightTarget?) != null
                ) {
                    delay(300L)
                    TutorialController.showStep(TutorialStep.HIGHLIGHT_AI_ANALYSIS_BTN)
                }
            }
            // Kind 27, an AI analysis's note removed, is MatchInsightsViewModel.deleteNote.
            28 -> {
                val holder = secondary as ResultHolder
                // Stores the network check in the holder; the result is cast to a nullable
                // Boolean.
                holder.value = (tertiary as MatchSyncService).networkStatusUseCase.isNetworkAvailable() as Boolean?
            }
            else -> {
                (primary as MeasurementApi).manager.registerSource(secondary as Uri, tertiary as InputEvent?)
            }
        }
        // Every branch that does not return early ends here with Unit.
        return Unit
    }

    /**
     * Builds a bounds provider from the node and the captured slots. It returns at once when there
     * are no bounds or they are already fully visible; otherwise it suspends until the responder
     * resumes or cancels the queued request.
     */
    private suspend fun bringIntoView() {
        val node = primary as ScrollIntoViewNode
        val responder = node.responder
        val boundsProvider = RequestBoundsLambda(node, secondary, tertiary)
        val bounds = boundsProvider.invoke() as Bounds?
        if (bounds != null && !ScrollIntoViewResponder.isMaxVisible(responder, bounds, 0L, 0L, 3)) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val request = ScrollRequest(boundsProvider, continuation)
                val queue = responder.requestQueue
                val requests = queue.requests as RequestVector
                // Bounds are read again inside the suspension; null means there is nothing to
                // show, so the call resumes at once.
                val currentBounds = boundsProvider.invoke() as Bounds?
                if (currentBounds == null) {
                    continuation.resume(Unit)
                } else {
                    // On cancellation the handler is given the queue and this request.
                    continuation.invokeOnCancellation(CancelHandlerDispatch(queue, request, 11))
                    // With an empty queue, first is 0 and index is -1, so the walk is skipped and
                    // the request goes to position 0.
                    val indices = 0 until requests.size
                    val first = indices.first
                    var index = indices.last
                    var inserted = false
                    // Walk from the newest request to the oldest to find where the new one belongs.
                    if (first <= index) {
                        while (true) {
                            val otherBounds = (requests.content[index] as ScrollRequest).boundsProvider.invoke() as Bounds?
                            if (otherBounds != null) {
                                val intersection = currentBounds.intersect(otherBounds)
                                // Example: an existing request of (0,0,100,100) and a new one of
                                // (10,10,50,50) intersect in the new bounds, so the new request
                                // goes just after the one that contains it.
                                if (intersection == currentBounds) {
                                    requests.add(index + 1, request)
                                    inserted = true
                                    break
                                }
                                // Example: an existing request of (0,0,50,50) and a new one of
                                // (40,40,90,90) intersect in (40,40,50,50), which equals neither,
                                // so every request from the newest down to this index is
                                // cancelled. If the new bounds contain the old ones, nothing is
                                // cancelled and the walk goes on.
                                if (intersection != otherBounds) {
                                    val cause = CancellationException(
                                        "bringIntoView call interrupted by a newer, non-overlapping call",
                                    )
                                    var cancelIndex = requests.size - 1
                                    if (index <= cancelIndex) {
                                        while (true) {
                                            (requests.content[cancelIndex] as ScrollRequest).continuation.cancel(cause)
                                            if (cancelIndex == index) {
                                                break
                                            }
                                            cancelIndex--
                                        }
                                    }
                                }
                            }
                            if (index == first) {
                                break
                            }
                            index--
                        }
                    }
                    // A request that no queued request contains is placed at the oldest end.
                    if (!inserted) {
                        requests.add(0, request)
                    }
                    // An animation is started only when none is running, so one animation serves
                    // the whole queue.
                    if (!responder.isAnimationRunning) {
                        responder.startAnimation(0L)
                    }
                }
            }
        }
    }
}
