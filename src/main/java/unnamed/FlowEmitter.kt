/*
 * Routes each emitted value to one of several handlers chosen by the kind byte, reading payload
 * and extra through casts that only that kind expects. Kinds 9 and 12 pass load results to
 * handleLoadResult, which saves matches and adds their keys to a set shared across emits. Other
 * kinds turn a raw list or single match into Success or ApiError for a downstream collector, fold
 * pages of matches into a view model's uiState, turn pending Shape actions into a flag mask or an
 * animation target, or forward a query's first entity to a channel. A kind whose payload or extra
 * has another type fails with ClassCastException on the first emit.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.data.service.RepairSyncService
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import com.veldelix.analizmakinesi.features_am.presentation.main.join.views.JoinActivity
import io.objectbox.query.Query
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * payload and extra have no fixed meaning. For example, kind 1 reads them as a collector and a
 * FlowSource, while kind 9 reads them as a key set and a view model.
 */
class FlowEmitter(
    val payload: Any?,
    val extra: Any?,
    val kind: Byte
) : FlowCollector<Any?> {

    /**
     * Stores the matches of a successful load result and records their keys.
     */
    suspend fun handleLoadResult(result: LoadResult) {
        // Only kinds 9 and 12 act here. Any other kind, including one sent here by emit's else
        // branch, matches nothing and the result has no effect.
        when (kind.toInt()) {
            9 -> {
                val viewModel = extra as MatchAnalysisViewModel
                when (result) {
                    is Success -> {
                        // A null value or an empty list returns before anything is stored. Only
                        // the first match is keyed and inserted, and the rest of the list is
                        // ignored.
                        val match = result.value as List<Match>? ?: return
                        val items = payload as MutableSet<Any?>
                        val firstMatch = match.firstOrNull() ?: return
                        // The same set instance is reused across emits, so keys build up over
                        // repeated results, and the scheduler below gets all of them, not just
                        // this one.
                        items.add(MatchKeyMapper.toKey(firstMatch))
                        viewModel.oddsRepository.insertMatches(listOf(firstMatch), true)
                        // The UI state update for the stored match runs on the main dispatcher,
                        // and this call suspends until it finishes, so scheduling starts only
                        // after that.
                        withContext(
                            Dispatchers.Main,
                            StateUpdateCoroutine(viewModel, firstMatch, null, 27)
                        )
                        val context = viewModel.localizedContext
                        // toList passes a copy, so later additions to the shared set do not change
                        // what this call received.
                        MatchSyncScheduler.schedule(context, items.toList())
                    }
                    is ApiError -> {
                        // On an error the main dispatcher runs LoadMatchesAction. A MessageResult
                        // changes nothing.
                        withContext(Dispatchers.Main, LoadMatchesAction(viewModel, null, 7))
                    }
                    is MessageResult -> Unit
                }
            }
            12 -> {
                // Kind 12 ignores anything but Success, and also a null or empty list.
                if (result !is Success) return
                val items = result.value as List<Match>?
                if (items.isNullOrEmpty()) return
                val emitter = payload as RepairSyncService
                // Unlike kind 9, the whole list is saved, and then every match's key is added.
                // Because the target is a set, a key already present is not duplicated.
                emitter.matchRepository.saveMatches(items)
                val context = extra as MutableSet<Any?>
                for (item in items) {
                    context.add(MatchKeyMapper.toKey(item))
                }
            }
            // The last kind, the weekly bulletin's fetched day, is MatchRefreshCoroutine's
            // handleWeeklyResult.
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            // Kind 0, the AI analysis's request results, is MatchInsightsViewModel.emitResult.
            1 -> {
                // Kind 1 passes a non-empty list on unchanged, wrapped in Success. An empty list
                // becomes an ApiError whose message is localized through the source's context.
                val items = value as List<*>
                val emitter = payload as FlowCollector<Any?>
                if (items.isNotEmpty()) {
                    emitter.emit(Success(items, null))
                } else {
                    val source = extra as FlowSource
                    emitter.emit(
                        ApiError(
                            null,
                            (source.context as Context).getString(R.string.error_project_list_empty)
                        )
                    )
                }
            }
            2 -> {
                // Kind 2 does the same for one match: null becomes the not-found error.
                val match = value as Match?
                val emitter = payload as FlowCollector<Any?>
                if (match != null) {
                    emitter.emit(Success(match, null))
                } else {
                    val source = extra as FlowSource
                    emitter.emit(
                        ApiError(
                            null,
                            (source.context as Context).getString(R.string.error_match_not_found)
                        )
                    )
                }
            }
            // Kinds 3 and 4, the join routes of the main view and of JoinActivity, are in
            // HomeRoutes' main route and JoinActivity.onRoute.
            5 -> {
                // Kind 5 adds Create, SmallShape and Delete actions to the holder. Each result
                // type hands its origin to holder.record, and other shapes only trigger the mask
                // rebuild below.
                val action = value as Shape
                val state = extra as ResultFlowState
                val holder = payload as ResultHolder
                when (action) {
                    is Create, is SmallShape, is Delete -> holder.add(action)
                    is CreateResult -> holder.record(action.origin)
                    is UpdateResult -> holder.record(action.origin)
                    is DeleteResult -> holder.record(action.origin)
                    is DeleteAllResult -> holder.record(action.origin)
                    else -> Unit
                }
                val content = holder.content
                val count = holder.size
                // The mask is rebuilt from scratch on each emit from what the holder contains now.
                // Create sets 2, SmallShape 1 and Delete 4, so a Create plus a Delete gives 6, and
                // an empty holder gives 0.
                var mask = 0
                for (index in 0 until count) {
                    when (content[index] as Shape) {
                        is Create -> mask = mask or 2
                        is SmallShape -> mask = mask or 1
                        is Delete -> mask = mask or 4
                        else -> Unit
                    }
                }
                state.state.setFlags(mask)
            }
            // Kind 6, the market's offerings collector, is in MatchPacksViewModel.loadOfferings.
            7 -> {
                // Kind 7 loads cloned matches: other matches with the same home and away teams as
                // the match in extra.
                val result = value as LoadResult
                val viewModel = payload as MatchAnalysisViewModel
                val uiState = viewModel.uiState
                when (result) {
                    is Success -> {
                        val page = result.value as MatchPage?
                        if (page != null) {
                            val items = page.items
                            val match = extra as Match
                            // The match itself is excluded by id. An item with null teams compares
                            // both sides as null.
                            val filtered = items.filter {
                                it.matchId != match.matchId &&
                                        it.teams?.home == match.teams.home &&
                                        it.teams?.away == match.teams.away
                            }
                            // The page count comes from the filtered size of this page alone. For
                            // example, 25 clones with a pageSize of 10 give ceil(2.5) = 3 pages.
                            uiState.value = uiState.value.copy(
                                clonedMatchesTotalPages = ceil(filtered.size.toDouble() / viewModel.pageSize).toInt(),
                                clonedMatches = filtered,
                                clonedMatchesTotalItems = filtered.size,
                                isClonedMatchesLoading = false
                            )
                        }
                    }
                    is ApiError -> {
                        // The error message from the result wins, and the localized text is used
                        // only when it is null. Loading is cleared in both the success and error
                        // paths.
                        uiState.value = uiState.value.copy(
                            error = result.message
                                ?: viewModel.localizedContext.getString(R.string.error_loading_cloned_matches),
                            isClonedMatchesLoading = false
                        )
                    }
                    is MessageResult -> {
                        uiState.value = uiState.value.copy(isClonedMatchesLoading = true)
                    }
                }
            }
            // Kind 8 builds the partition view from a page, leaving out the currently selected
            // match.
            8 -> {
                val result = value as LoadResult
                val list = payload as ArrayList<Any?>
                val viewModel = extra as MatchAnalysisViewModel
                val uiState = viewModel.uiState
                when (result) {
                    is Success -> {
                        val page = result.value as MatchPage?
                        if (page != null) {
                            val items = page.items
                            // This records whether the selected match appears in this page. It
                            // drives both the total correction and hasLandedOnProject.
                            val match = items.any {
                                it.matchId == uiState.value.selectedMatch?.matchId
                            }
                            val filtered = items.filter {
                                uiState.value.selectedMatch?.matchId != it.matchId
                            }
                            // The total drops by one only when the selected match was in the page,
                            // and never goes below 0. For example, a total of 21 with the selected
                            // match present becomes 20, which at a pageSize of 10 gives 2 pages.
                            var totalItems = page.total
                            if (match) {
                                totalItems = (totalItems - 1).coerceAtLeast(0)
                            }
                            // When nothing is left after removing the selected match, a list with
                            // more than one entry goes back to updatePartitionList. Otherwise the
                            // partition is reset to empty and complete.
                            if (filtered.isEmpty()) {
                                if (list.size > 1) {
                                    viewModel.updatePartitionList(list)
                                } else {
                                    // isPartitionFinished is true here only when the page itself
                                    // was empty. It stays false when the page held just the
                                    // selected match.
                                    uiState.value = uiState.value.copy(
                                        partitionCurrentItems = emptyList(),
                                        isPartitionComplete = true,
                                        partitionTotalPages = 0,
                                        isRecoveryMode = false,
                                        isPartitionFinished = items.isEmpty(),
                                        storeError = false,
                                        hasLandedOnProject = match,
                                        partitionTotalItems = 0
                                    )
                                }
                            } else {
                                uiState.value = uiState.value.copy(
                                    partitionCurrentItems = filtered,
                                    partitionTotalPages = ceil(
                                        totalItems.toDouble() / viewModel.pageSize
                                    ).toInt(),
                                    isRecoveryMode = false,
                                    isPartitionFinished = filtered.isEmpty(),
                                    storeError = false,
                                    hasLandedOnProject = match,
                                    partitionTotalItems = totalItems
                                )
                            }
                        }
                    }
                    is ApiError -> {
                        val message = result.message
                        when {
                            // The checks are case-sensitive substring tests, in order, so the
                            // first matching text decides. A closed store retries through the
                            // partition list, and a reader transaction error reloads the matches
                            // instead.
                            message != null && message.contains("Store is closed", false) -> {
                                uiState.value = uiState.value.copy(
                                    isRecoveryMode = true,
                                    isPartitionFinished = false,
                                    storeError = true
                                )
                                viewModel.updatePartitionList(list)
                            }
                            message != null && message.contains("Illegal reader TX state", false) -> {
                                uiState.value = uiState.value.copy(
                                    isRecoveryMode = true,
                                    isPartitionFinished = false,
                                    storeError = true
                                )
                                viewModel.reloadMatches(true)
                            }
                            else -> {
                                // Any other error, or one with no message, shows the error with a
                                // localized fallback and clears the recovery flags.
                                // isPartitionFinished is left unchanged.
                                uiState.value = uiState.value.copy(
                                    error = message ?: viewModel.localizedContext.getString(R.string.error_unknown),
                                    isRecoveryMode = false,
                                    storeError = false
                                )
                            }
                        }
                    }
                    is MessageResult -> {
                        // A MessageResult puts the screen into recovery mode with storeError set,
                        // without changing the items.
                        uiState.value = uiState.value.copy(
                            isRecoveryMode = true,
                            storeError = true
                        )
                    }
                }
            }
            9 -> handleLoadResult(value as LoadResult)
            10 -> {
                value as List<*>
                val query = payload as Query<*>
                // A null entity becomes a null match, and that null is still sent.
                val first = query.b(MatchQuery(query, 1)) as MatchBoxEntity?
                val match = first?.toMatch()
                val channel = extra as ProducerScope<Any?>
                // trySend does not suspend. If the channel is full or closed, the match is dropped
                // rather than blocking the emit.
                channel.trySend(match)
            }
            11 -> {
                // Kind 11 tests every pair of query string and set element. The cost is the
                // product of their sizes, and a query string that matches several elements is
                // added once for each match.
                val items = value as Set<String>
                val emitter = payload as FlowCollector<Any?>
                val matched = MatchSet()
                val query = extra as Array<String>
                for (item in query) {
                    for (element in items) {
                        if (IntParser.matches(item, element, true)) {
                            matched.add(item)
                        }
                    }
                }
                // An empty built result is not emitted, so the downstream collector sees only
                // non-empty match sets.
                val result = MatchSets.build(matched)
                if (!result.items.isEmpty()) {
                    emitter.emit(result)
                }
            }
            12 -> handleLoadResult(value as LoadResult)
            13 -> {
                val shape = value as Shape
                val state = payload as MatchCollectorState
                // A Loaded shape goes to onLoaded once the state is ready. Before that it waits in
                // sink.
                if (shape is Loaded) {
                    if (state.ready) state.onLoaded(shape) else state.sink.add(shape)
                } else {
                    val scope = extra as CoroutineScope
                    var snapshot = state.snapshot
                    var size = 0.0f
                    // The snapshot is created lazily on the first other shape. It copies enabled
                    // and sizeProvider, starts its animatable at 0 and invalidates drawing before
                    // it is stored.
                    if (snapshot == null) {
                        val enabled = state.enabled
                        val sizeProvider = state.sizeProvider
                        snapshot = MatchCollectorSnapshot()
                        snapshot.enabled = enabled
                        snapshot.sizeProvider = sizeProvider
                        snapshot.state = FocusTraversal.animatable(0.0f)
                        snapshot.items = ArrayList<Any?>()
                        DrawInvalidation.invalidate(state)
                        state.snapshot = snapshot
                    }
                    val list = snapshot.items as ArrayList<Any?>
                    // Create, SmallShape and Ok push onto the pending list, and their results or
                    // an Error remove the origin. Any other shape returns before lastShape is
                    // touched.
                    when (shape) {
                        is Create -> list.add(shape)
                        is CreateResult -> list.remove(shape.origin)
                        is SmallShape -> list.add(shape)
                        is UpdateResult -> list.remove(shape.origin)
                        is Ok -> list.add(shape)
                        is OkResult -> list.remove(shape.origin)
                        is Error -> list.remove(shape.origin)
                        else -> return
                    }
                    // The newest pending shape is the target. An unchanged target launches
                    // nothing, so repeated emits of the same state do not restart the animation.
                    val logical = list.lastOrNull() as Shape?
                    if (snapshot.lastShape == logical) return
                    if (logical != null) {
                        // Only Create, SmallShape and Ok are ever added to the list, so one of the
                        // three configured sizes is always picked.
                        val config = (snapshot.sizeProvider as FloatSupplier).invoke() as SizeSettings
                        val isCreate = logical is Create
                        when {
                            isCreate -> size = config.createSize
                            logical is SmallShape -> size = config.smallSize
                            logical is Ok -> size = config.okSize
                        }
                        var strategy: CoroutineConfig = AnimationDefaults.spec
                        // Create keeps the default spec, while SmallShape and Ok both use the 45
                        // configuration.
                        if (!isCreate) {
                            if (logical is SmallShape) {
                                strategy = CoroutineConfig(45, Dispatchers2.dispatcher, 2)
                            } else if (logical is Ok) {
                                strategy = CoroutineConfig(45, Dispatchers2.dispatcher, 2)
                            }
                        }
                        scope.launch(block = UpdateTitleAction(snapshot, size, strategy, null, 1))
                    } else {
                        // With no pending shape left, the exit animation uses the default spec
                        // unless the previous target was Ok, which takes the 150 configuration.
                        val prev = snapshot.lastShape
                        var strategy: CoroutineConfig = AnimationDefaults.spec
                        if (prev !is Create && prev !is SmallShape && prev is Ok) {
                            strategy = CoroutineConfig(150, Dispatchers2.dispatcher, 2)
                        }
                        scope.launch(block = UserActionCoroutine(snapshot, strategy, null, 20))
                    }
                    // lastShape is updated after the launch, and the next emit compares against
                    // it.
                    snapshot.lastShape = logical
                }
            }
            // Kind 14 compares the loader's current packed size with the incoming one.
            14 -> {
                val state = value as MatchValueState
                val result = state.packedSize
                val loader = payload as MatchLoader
                // Launch only when both packed values are specified and their lower float differs.
                if (((loader.currentState as MatchValueState).packedSize and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (result and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((loader.currentState as MatchValueState).packedSize and 0xffffffffL).toInt()) !=
                    Float.fromBits((result and 0xffffffffL).toInt())
                ) {
                    val scope = extra as CoroutineScope
                    scope.launch(block = LoadMatchValueAction(loader, result, null, 1))
                } else {
                    // When any of the conditions fails, the new state goes straight to loader.load
                    // without starting a coroutine.
                    loader.load(state)
                }
            }
            // Kind 15, a paywall purchase's results, is the collector in PaywallViewModel.purchase.
            else -> handleLoadResult(value as LoadResult)
        }
    }
}
