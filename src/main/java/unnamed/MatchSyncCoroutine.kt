/*
 * Runs one of two coroutine bodies, chosen by kind. Kinds 0 and 1 take a fetched page result and
 * store a successful page through the sync service's insertMatches. They then raise the service's
 * counters, push progress to the foreground notifier and the saved total, and refresh the progress
 * notification. Kind 2 drains a channel and launches a child task for each value in the caller's
 * scope. invoke clones the instance through create, which puts the call's first argument in
 * result, and starts the clone; each suspension point saves its locals in the var fields and sets
 * resumed, and invokeSuspend reads them back when re-entered as its own continuation.
 */
package unnamed

import android.app.NotificationManager

import com.veldelix.analizmakinesi.features_am.data.service.MatchSyncService
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchMetadata
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchesMetadataPreferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MatchSyncCoroutine : CoroutineLambda, TwoArgFunction {

    /**
     * Kinds 0 and 1 keep the sync service here across the insertMatches suspension; kind 2 keeps
     * the channel iterator here across each hasNext suspension.
     */
    var serviceOrIterator: Any? = null

    /**
     * False on the first entry, and set just before each call that may suspend, so a re-entry
     * takes the resume path instead of starting over.
     */
    var resumed: Boolean = false

    /**
     * Set by create to the call's first argument: a page result for kinds 0 and 1, the coroutine
     * scope for kind 2. Kinds 0 and 1 clear it before suspending.
     */
    var result: Any? = null

    // 0 and 1 store a fetched match page, 2 collects the channel
    val kind: Byte

    /**
     * Fixed at construction: the sync service for kinds 0 and 1, the channel for kind 2. create
     * copies it into every clone.
     */
    val serviceOrChannel: Any?

    val metadataOrState: Any?

    var metadataOrChannelFunction: Any? = null

    /**
     * Kind 2 gets the second value state here from its constructor; kinds 0 and 1 keep the fetched
     * match list here while insertMatches is suspended.
     */
    var matchesOrScope: Any? = null

    /**
     * Builds the channel-collecting form, kind 2. The animated value and both states are handed
     * unchanged to every ChannelValueTask it launches.
     */
    constructor(
        channel: Channel<*>,
        animatedValue: AnimatedValue,
        firstState: MutableValueState,
        secondState: MutableValueState,
        completion: SuspendContinuation?
    ) : super(2, completion) {
        kind = 2
        serviceOrChannel = channel
        metadataOrChannelFunction = animatedValue
        metadataOrState = firstState
        matchesOrScope = secondState
    }

    /**
     * Builds the page-storing form. kind should be 0 or 1, because any other value selects the
     * channel branch and its casts.
     */
    constructor(
        service: MatchSyncService,
        metadata: MatchMetadata,
        completion: SuspendContinuation?,
        kind: Byte
    ) : super(2, completion) {
        this.kind = kind
        serviceOrChannel = service
        metadataOrState = metadata
    }

    /**
     * Returns a fresh instance with this one's fixed values and the given completion, leaving this
     * instance's saved progress behind, and stores value in its result for invokeSuspend to read.
     */
    override fun create(value: Any?, completion: SuspendContinuation?): SuspendContinuation {
        val kind = this.kind
        val metadataOrState = this.metadataOrState
        val serviceOrChannel = this.serviceOrChannel
        when (kind.toInt()) {
            // Kinds 0 and 1 build the same copy and differ only in the kind byte carried over.
            0 -> {
                val coroutine = MatchSyncCoroutine(
                    serviceOrChannel as MatchSyncService,
                    metadataOrState as MatchMetadata,
                    completion,
                    0
                )
                coroutine.result = value
                return coroutine
            }
            1 -> {
                val coroutine = MatchSyncCoroutine(
                    serviceOrChannel as MatchSyncService,
                    metadataOrState as MatchMetadata,
                    completion,
                    1
                )
                coroutine.result = value
                return coroutine
            }
            else -> {
                // Kind 2 also copies the animated value and the second state, which only its
                // constructor sets.
                val coroutine = MatchSyncCoroutine(
                    serviceOrChannel as Channel<*>,
                    metadataOrChannelFunction as AnimatedValue,
                    metadataOrState as MutableValueState,
                    matchesOrScope as MutableValueState,
                    completion
                )
                coroutine.result = value
                return coroutine
            }
        }
    }

    /**
     * Casts the first argument to the type its kind expects, clones through create and starts the
     * clone with a unit outcome, returning either unit or the suspension marker.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.INSTANCE
        when (kind.toInt()) {
            0 -> return (create(o as MessageResult?, o1 as SuspendContinuation?) as MatchSyncCoroutine).invokeSuspend(unit)
            1 -> return (create(o as MessageResult?, o1 as SuspendContinuation?) as MatchSyncCoroutine).invokeSuspend(unit)
            else -> return (create(o as CoroutineScope?, o1 as SuspendContinuation?) as MatchSyncCoroutine).invokeSuspend(unit)
        }
    }

    /**
     * On a resume, outcome is what the awaited call produced: ignored by kinds 0 and 1, the
     * hasNext answer for kind 2. It goes through ResultUtils.throwOnFailure before any use.
     */
    override fun invokeSuspend(outcome: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.INSTANCE
        val metadataOrState = this.metadataOrState
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val serviceOrChannel = this.serviceOrChannel
        when (kind.toInt()) {
            0 -> {
                val argument = this.result as MessageResult?
                val resumed = this.resumed
                val matches: List<*>
                val metadata: MatchMetadata
                val service: MatchSyncService
                // Resume path: insertMatches has finished, so the page, metadata and service are
                // read back from the fields saved before it suspended.
                if (resumed) {
                    if (!resumed) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    matches = this.matchesOrScope as List<*>
                    metadata = this.metadataOrChannelFunction as MatchMetadata
                    service = this.serviceOrIterator as MatchSyncService
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    // A null result also fails this test. Like any type other than ApiError or
                    // ApiEmpty, it reaches BranchErrors.noWhenBranchMatched, while ApiError and
                    // ApiEmpty end the call with nothing changed.
                    if (argument !is MessageSuccess) {
                        if (argument !is ApiError && argument !is ApiEmpty) {
                            BranchErrors.noWhenBranchMatched()
                            return null
                        }
                        return unit
                    }
                    // A success carrying a null list ends the call with no counters touched.
                    matches = argument.value as List<*>? ?: return unit
                    service = serviceOrChannel as MatchSyncService
                    metadata = metadataOrState as MatchMetadata
                    // The locals are saved before insertMatches because returning the suspension
                    // marker drops them; the resume path above reads them back.
                    this.result = null
                    this.serviceOrIterator = service
                    this.metadataOrChannelFunction = metadata
                    this.matchesOrScope = matches
                    this.resumed = true
                    val syncState = MatchSyncService.syncState
                    // Passing this as the continuation means a finished insert re-enters
                    // invokeSuspend with resumed set. An immediate return falls through to the
                    // counting below.
                    if (service.insertMatches(matches, this) === suspended) {
                        return suspended
                    }
                }
                val completed = service.completedCount
                // Adds the page size to the running count: completedCount 40 and a 25-match page
                // give 65.
                service.completedCount = matches.size + completed
                // One more page is done; the pre-incremented value goes to the notifier together
                // with processedCount.
                val total = ++service.totalCount
                val progressFlow: MutableStateFlow<*> = ForegroundNotifier.progressFlow
                ForegroundNotifier.updateProgress(total, service.processedCount)
                // The saved total is the metadata's starting count plus everything stored so far,
                // read after the update: 1000 plus 65 gives 1065.
                val totalMatches = metadata.totalMatchCount + service.completedCount
                MatchesMetadataPreferences.updateTotalMatchCount(totalMatches)
                val current = service.totalCount
                val processed = service.processedCount
                (service.notificationManager.value as NotificationManager).notify(1, service.buildProgressNotification(current, processed))
                return unit
            }
            // Same steps as kind 0, in the same order.
            1 -> {
                val argument = this.result as MessageResult?
                val resumed = this.resumed
                val matches: List<*>
                val metadata: MatchMetadata
                val service: MatchSyncService
                if (resumed) {
                    if (!resumed) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    matches = this.matchesOrScope as List<*>
                    metadata = this.metadataOrChannelFunction as MatchMetadata
                    service = this.serviceOrIterator as MatchSyncService
                    ResultUtils.throwOnFailure(outcome)
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    if (argument !is MessageSuccess) {
                        if (argument !is ApiError && argument !is ApiEmpty) {
                            BranchErrors.noWhenBranchMatched()
                            return null
                        }
                        return unit
                    }
                    matches = argument.value as List<*>? ?: return unit
                    service = serviceOrChannel as MatchSyncService
                    metadata = metadataOrState as MatchMetadata
                    this.result = null
                    this.serviceOrIterator = service
                    this.metadataOrChannelFunction = metadata
                    this.matchesOrScope = matches
                    this.resumed = true
                    val syncState = MatchSyncService.syncState
                    if (service.insertMatches(matches, this) === suspended) {
                        return suspended
                    }
                }
                val completed = service.completedCount
                service.completedCount = matches.size + completed
                val total = ++service.totalCount
                val progressFlow: MutableStateFlow<*> = ForegroundNotifier.progressFlow
                ForegroundNotifier.updateProgress(total, service.processedCount)
                val totalMatches = metadata.totalMatchCount + service.completedCount
                MatchesMetadataPreferences.updateTotalMatchCount(totalMatches)
                val current = service.totalCount
                val processed = service.processedCount
                (service.notificationManager.value as NotificationManager).notify(1, service.buildProgressNotification(current, processed))
                return unit
            }
            else -> {
                // Kind 2 consumes the channel until hasNext answers false, handing each value to a
                // separately launched task.
                val channel: ReceiveChannel<*> = serviceOrChannel as Channel<*>
                val resumed = this.resumed
                val iterator: ChannelIterator<*>
                var hasNextResult: Any?
                val scope: CoroutineScope
                if (resumed) {
                    if (!resumed) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Resume path: hasNext had suspended, so its Boolean answer arrives as
                    // outcome.
                    iterator = this.serviceOrIterator as ChannelIterator<*>
                    scope = this.result as CoroutineScope
                    ResultUtils.throwOnFailure(outcome)
                    hasNextResult = outcome
                } else {
                    ResultUtils.throwOnFailure(outcome)
                    // The scope is the first invoke argument that create stored; writing it back
                    // keeps it in place for resumes.
                    scope = this.result as CoroutineScope
                    iterator = channel.iterator()
                    this.result = scope
                    this.serviceOrIterator = iterator
                    this.resumed = true
                    // Runs hasNext with this as its continuation. A direct answer continues the
                    // loop now, while a suspension later re-enters invokeSuspend with the answer
                    // in outcome.
                    hasNextResult = (suspend { iterator.hasNext() })
                        .startCoroutineUninterceptedOrReturn(this as Continuation<Boolean>)
                    if (hasNextResult === suspended) {
                        return suspended
                    }
                }
                // Keeps draining as long as hasNext answers without suspending, so queued values
                // are handled in one pass.
                do {
                    // An answer of false ends the collection with unit.
                    if (!(hasNextResult as Boolean)) {
                        return unit
                    }
                    val element = iterator.next()
                    // Skip ahead to the newest value if more are already queued
                    val latest = channel.tryReceive().getOrNull()
                    // tryReceive takes at most one extra element. With A, B and C queued, this
                    // pass launches B and drops A, and the next pass finds only C and launches it.
                    val value = latest ?: element
                    // Each value runs in its own child of scope, so the loop goes on without
                    // waiting for the task to finish.
                    scope.launch(
                        block = ChannelValueTask(
                            value,
                            this.metadataOrChannelFunction as AnimatedValue,
                            metadataOrState as MutableValueState,
                            this.matchesOrScope as MutableValueState,
                            null,
                            1
                        ) as suspend CoroutineScope.() -> Unit
                    )
                    // State is saved again before every hasNext call, since any of them may
                    // suspend.
                    this.result = scope
                    this.serviceOrIterator = iterator
                    this.resumed = true
                    hasNextResult = (suspend { iterator.hasNext() })
                        .startCoroutineUninterceptedOrReturn(this as Continuation<Boolean>)
                } while (hasNextResult !== suspended)
                // Reached only when hasNext suspended; its later answer resumes the loop through
                // the resume path.
                return suspended
            }
        }
    }
}
