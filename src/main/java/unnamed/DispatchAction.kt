/*
 * Runs one of many small deferred tasks, picked by a kind code and fed by three untyped operands.
 * The class stores the operands and the code, and invoke switches on the code, casts each operand
 * to the type that branch expects and does the work there. The branches cover screen handlers for
 * filters, analysis and navigation, as well as scroll, pointer and composition helpers. The caller
 * must pass the operands in the order and types that its kind expects, because every cast is
 * checked only when invoke runs. Kinds that no branch names, including negative bytes, fall
 * through to the last branch.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.ai.MatchAnalysisResponse
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Odd
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider
import com.veldelix.analizmakinesi.features_am.domain.models.user.Rules
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views.MatchDetailsActivity
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.PhoneVerificationActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

/**
 * The three operands have no type of their own, and kind picks how they are read. A mismatch
 * between kind and operands throws a cast exception when invoke runs, not when the object is
 * built.
 */
class DispatchAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Byte,
) : Action {

    /**
     * Builds a kind 13 action from typed arguments. The marker is not stored, so it only gives
     * this overload a different signature from the primary constructor.
     */
    constructor(
        host: CompositionHost,
        value: ContextValue,
        scope: RecomposeScopeRef,
        marker: HostMarker,
    ) : this(host, value, scope, 13)

    /**
     * Returns Unit for most kinds. Kinds 1, 16 and 17 return a computed value (bounds, a
     * CallbackSet, a LoadTask), and kinds 2 and 3 return whatever their delegate call returns.
     */
    override fun invoke(): Any? {
        // The byte is widened to Int, so a kind of -1 or 100 matches no numbered branch and
        // reaches else.
        return when (kind.toInt()) {
            0 -> {
                val ox = first as Releasable
                val px = second as FilterRepository
                val sx = third as Counter
                // The release happens before the counter update, so the counter is only lowered
                // after the resource is let go.
                ox.release()
                val atomicInteger = px.stateCounter
                val slot = sx.slot
                var current: Int
                // Decrements only while the 4-bit slot stored at bit 27 still matches
                do {
                    // compareAndSet fails only when another thread changed the value after get,
                    // and then the loop rereads it. When the slot does not match, the same value
                    // is written back, so the loop still ends. For example, with current = (3 shl
                    // 27) + 5 and slot 3, the value stored is (3 shl 27) + 4.
                    current = atomicInteger.get()
                } while (!atomicInteger.compareAndSet(
                        current,
                        if (((current ushr 27) and 0xf) == slot) current - 1 else current
                    )
                )
                Unit
            }

            1 -> {
                val host = first as BringIntoViewHost
                val bounds = BringIntoViewHost.localBounds(
                    host,
                    second as ScrollCoordinates,
                    third as ColorDefaults,
                )
                // When localBounds gives null, the branch yields null and nothing is translated.
                if (bounds != null) {
                    val node = host.scrollNode
                    // A viewport size equal to the packed -1L means the scroll node has not been
                    // measured yet, so the request is rejected.
                    if (PackedSizes.equalsPacked(node.viewportSize, -1L)) {
                        StateChecks.fail("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Negates both packed coordinates of the offset
                    bounds.translate(
                        node.relocationDelta(bounds, node.containerSize(), 0L) xor -0x7fffffff80000000L
                    )
                } else {
                    // Callers get null here, and also get the translated bounds from the other
                    // path.
                    null
                }
            }

            2 -> {
                // Only forwards the three operands in their fixed order and returns the call's
                // result.
                CertificatePinner.a(
                    first as CertificatePinner,
                    second as List<*>,
                    third as String,
                )
            }

            3 -> {
                // Same shape as kind 2, with a pinner, a handshake and an address passed in order.
                ConnectPlan.a(
                    first as CertificatePinner,
                    second as Handshake,
                    third as Address,
                )
            }

            4 -> {
                val ow = first as ScrollIntoViewNode
                val sq = second as FloatAnimationState
                val u = third as ScrollSpec
                // Resumes pending requests from the end of the queue while their bounds are
                // already visible (or gone); stops at the first one that still needs scrolling.
                val queue = ow.pendingRequests
                // Requests are handled newest first, taken from the end of the vector. Each
                // resumed request is removed before the next one is looked at, so every pass sees
                // a smaller queue.
                while (true) {
                    val requests = queue.items
                    var size = requests.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        VectorChecks.fail("MutableVector is empty.")
                        return null
                    }
                    size--
                    val requestBounds = (requests.content[size] as ScrollRequest).boundsProvider.invoke() as Bounds?
                    if (if (requestBounds == null) false else !ow.isInView(requestBounds)) {
                        break
                    }
                    val pending = queue.items
                    (pending.removeAt(pending.size - 1) as ScrollRequest).continuation
                        .resumeWith(Result.success(Unit))
                }
                // The focus flag is only ever cleared here, never set, so tracking stops as soon
                // as the focused child is seen fully in view.
                if (ow.trackFocusedChild) {
                    val focused = ow.focusedBounds.invoke() as Bounds?
                    if (focused != null && ow.isInView(focused)) {
                        // Focused child is fully visible, no need to keep tracking it
                        ow.trackFocusedChild = false
                    }
                }
                // This is set last, after the resumed requests have left the queue and the focus
                // flag has been updated.
                sq.target = ow.scrollDelta(u, 0L)
                Unit
            }

            5 -> {
                val mb = first as EventSink
                val matchDateRange = second as MatchFilterOption.MatchDateRange
                val matchDateRange2 = third as MatchFilterOption.MatchDateRange?
                val startDate = matchDateRange2?.startDate ?: ""
                val endDate = matchDateRange2?.endDate ?: ""
                val filterType = FilterType.DATE_RANGE
                // The event pairs the old option with its replacement. The replacement keeps the
                // old option's logic type and is marked as being edited, so the receiver can swap
                // one for the other.
                mb.send(
                    FilterChange(
                        matchDateRange,
                        MatchFilterOption.MatchDateRange(
                            startDate = startDate,
                            endDate = endDate,
                            logicType = matchDateRange.logicType,
                            filterType = filterType,
                            isEditing = true,
                        )
                    )
                )
                Unit
            }

            6 -> {
                val viewModel = first as FilterViewModel
                val editorState = second as EditingState<*>
                val listState = third as EditingState<*>
                // The refresh is dispatched before the save, so the save event is handled after
                // it. Filters and selected ids are read from the two states' current values at the
                // moment of dispatch.
                viewModel.dispatch(RefreshEvent())
                val filters = (editorState.value as FilterEditorState).filters
                val selectedIds = (listState.value as FilterListState).selectedIds
                viewModel.dispatch(SelectionSaved(filters, selectedIds))
                Unit
            }

            // Kind 7, the feedback sent, is sendFeedback in Contact.kt (main view).

            8 -> {
                val pb = first as MutableStateFlow2<*>
                val j = second as AnalysisViewModel
                val context = third as Context
                // A running analysis blocks a new one. Only the busy event is sent, and the
                // filters are not validated.
                if ((pb.value as AnalysisState).isAnalyzing) {
                    j.onEvent(AnalysisEvent.busy)
                } else if (FilterValidator.validate(
                        context,
                        (pb.value as AnalysisState).filterModel.filters
                    ).second as Boolean
                ) {
                    // validate returns a pair. Its second element is the validity flag, and when
                    // that flag is true the whole current filter model is sent to start the
                    // analysis.
                    j.onEvent(
                        FilterRecomposeBlock(
                            (pb.value as AnalysisState).filterModel
                        )
                    )
                } else {
                    // When the filters are invalid, the first element of the pair is shown as the
                    // message. A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(
                        context,
                        FilterValidator.validate(
                            context,
                            (pb.value as AnalysisState).filterModel.filters
                        ).first as CharSequence?,
                        0
                    ).show()
                }
                Unit
            }

            // Kind 9, the check before a filter is named and saved, is validateBeforeSave in FilterEditor.kt (match details).

            // Kind 10, a long press on a saved filter, is pickFilter in SavedFilters.kt (match details).

            11 -> {
                val scope = first as CoroutineScope
                val gl = second as DialogState
                val mb = third as EventSink
                // Only launches the worker and returns at once, so the work runs on the scope's
                // own schedule.
                scope.launch(block = FilterWorker(gl, mb, null, 28))
                Unit
            }

            12 -> {
                val scope = first as CoroutineScope
                val gl = second as DialogState
                val mediaFileViewModel = third as MediaFileViewModel
                // Same launch as kind 11, but with the media view model in the third slot and a
                // different final argument.
                scope.launch(block = FilterWorker(gl, mediaFileViewModel, null, 29))
                Unit
            }

            13 -> {
                val host = first as CompositionHost
                val contextValue = second as ContextValue
                val scope = third as RecomposeScopeRef
                // Each field changed below is saved first and restored in a finally block, in
                // reverse order. An exception from compose therefore still leaves the host and
                // holder as they were.
                val holder = host.contextHolder
                val savedValue = holder.current
                try {
                    holder.current = contextValue
                    val savedScope = host.scope
                    val savedIndexes = host.indexes
                    val savedScopeMap = host.scopeMap
                    // Indexes and scope map are cleared to null for this pass and get their saved
                    // values back afterwards.
                    host.indexes = null
                    host.scopeMap = null
                    try {
                        host.scope = scope
                        val savedEnabled = holder.enabled
                        try {
                            // The holder stays disabled only while compose runs, and its earlier
                            // flag is put back even if compose throws.
                            holder.enabled = false
                            host.compose(null, null)
                        } finally {
                            holder.enabled = savedEnabled
                        }
                    } finally {
                        host.scope = savedScope
                        host.indexes = savedIndexes
                        host.scopeMap = savedScopeMap
                    }
                } finally {
                    holder.current = savedValue
                }
                Unit
            }

            // Kind 14, the import source picked (the app's files or the device's), is pickOdxFile in OdxFiles.kt (main view).

            // Kind 15, a market removed from an edited match, is removeMarket in InsertMatchActivity.kt.

            16 -> {
                // The returned CallbackSet holds the states' values as they are now, not the
                // states. The integer comes from invoking the third operand, and Number.toInt
                // truncates, so 2.7 becomes 2.
                val progressState = first as MutableEditingState<*>
                val callbackState = second as MutableEditingState<*>
                val eg = third as Action
                CallbackSet(
                    progressState.value as ProgressFunction,
                    callbackState.value as ValueCallback,
                    (eg.invoke() as Number).toInt()
                )
            }

            17 -> {
                val uc = first as DerivedValueState
                val source = second as SuspendingSource
                val params = third as LoadParams
                // The key and the source state are read once, so the returned task is bound to the
                // values current at this call.
                val key = uc.value as LoadKey
                val sourceState = source.settings.current.value as SourceState
                val keyedState = KeyedState(sourceState, key)
                LoadTask(source, key, params, keyedState)
            }

            // Kind 18, the league option reopened with a league, is selectLeague in FilterEditor.kt (match details).

            19 -> {
                val mb = first as EventSink
                val leagueFilter3 = second as MatchFilterOption.LeagueFilter
                val leagueFilter4 = third as MatchFilterOption.LeagueFilter?
                val leagueTitle = leagueFilter4?.leagueTitle ?: ""
                // Built like kind 5's date range: the league title comes from the third operand
                // (blank when it is null), the logic type from the old filter, and the new filter
                // is marked as being edited.
                mb.send(
                    FilterChange(
                        leagueFilter3,
                        MatchFilterOption.LeagueFilter(
                            leagueTitle,
                            leagueFilter3.logicType,
                            FilterType.LEAGUE,
                            true
                        )
                    )
                )
                Unit
            }

            // Kind 20, kind 18 for the filter analysis, is served by selectLeague in FilterEditor.kt (through FilterEvents).

            21 -> {
                val handler = first as PointerHandler
                val holder = second as DataHolder
                val key = third as PointerEventKey
                // The entry map and each entry are created lazily and stored back, so later calls
                // with the same key reuse the same NodeEntry.
                val registry = holder.element as NodeRegistry
                var entries = registry.entries
                if (entries == null) {
                    entries = EntryMap()
                    registry.entries = entries
                }
                var entry = entries.get(key)
                if (entry == null) {
                    entry = NodeEntry(registry)
                    entries.set(key, entry)
                }
                val nodeEntry = entry as NodeEntry
                // The entry is marked inactive before the handler runs, so the handler always
                // starts from an inactive entry.
                nodeEntry.active = false
                handler.invoke(nodeEntry, key)
                Unit
            }

            22 -> {
                val provider = first as Provider
                val vd = second as AnalysisViewModel2
                val market2 = third as Market
                // Each odd of the provider becomes its own OR market filter, followed by a clear
                // event. An odd whose value does not parse, such as "-", gets a null minimum.
                val odds2 = provider.odds
                if (odds2 != null) {
                    for (odd in odds2) {
                        vd.onEvent(
                            AddFilterEvent(
                                filter = MatchFilterOption.MarketFilter(
                                    marketName = market2.marketName ?: "",
                                    outcome = odd.outcome ?: "",
                                    isLive = market2.isLive,
                                    minValue = odd.value?.toDoubleOrNull(),
                                    logicType = LogicType.OR,
                                    filterType = FilterType.MARKET,
                                    isEditing = false,
                                )
                            )
                        )
                        vd.onEvent(
                            ClearEvent(0)
                        )
                    }
                }
                // This is sent even when the provider has no odds, so the live toggle is always
                // switched on.
                vd.onEvent(
                    LiveToggleEvent(true)
                )
                Unit
            }

            23 -> {
                val analysisState = first as EditingState<*>
                val context = second as Context
                val match3 = third as Match
                // While an analysis runs, a toast is shown and nothing is opened. A match without
                // an id opens nothing either.
                if ((analysisState.value as AnalysisState).isAnalyzing) {
                    ToastUtils2.show(
                        context,
                        R.string.analysis_in_progress_please_wait,
                        context,
                        0
                    )
                } else {
                    val matchId = match3.matchId
                    if (matchId != null) {
                        val longValue = matchId.toLong()
                        val intent = Intent(
                            context,
                            MatchDetailsActivity::class.java
                        )
                        // The details screen gets both the numeric match id and the partition id
                        // that MatchKeyMapper derives from the same match.
                        intent.putExtra("matchId", longValue)
                        intent.putExtra(
                            "partitionID",
                            MatchKeyMapper.partitionId(match3)
                        )
                        context.startActivity(intent)
                    }
                }
                Unit
            }

            // Kind 24, the paywall's buy with its phone gate, is buy in SubscriptionActivity.kt.

            // Kind 25, a kept AI analysis shown, is showNote in AiAnalyses.kt (match details).

            26 -> {
                val pb = first as MutableStateFlow2<*>
                val selectionState = second as MutableEditingState<*>
                val vd = third as AnalysisViewModel2
                // The pick runs in three steps, and the first one that succeeds wins. For example,
                // a current odd of "3.5" is kept. A current odd of "5.0" moves the search on to
                // the match's first non-live market.
                val currentPair = selectionState.value as OddsPair?
                val oddsPair: OddsPair? = run pick@{
                    // Keep the current selection while its odd is at most 4.0
                    if (currentPair != null) {
                        // A missing or unparsable value counts as 99.0, so it is never kept and
                        // never passes the 4.0 limit below.
                        val currentValue = (currentPair.second as Odd).value?.toDoubleOrNull() ?: 99.0
                        if (currentValue <= 4.0) {
                            return@pick currentPair
                        }
                    }
                    // First non-live market: first odd of its leading provider that is at most 4.0
                    val markets = (pb.value as LeagueState).match?.markets
                    // Only the first provider of the first non-live market is searched. Its odds
                    // are scanned in order, and blank or "-" values are skipped.
                    if (markets != null) {
                        val market = markets.firstOrNull { !it.isLive }
                        if (market != null) {
                            val odd = market.providers?.firstOrNull()?.odds?.firstOrNull {
                                val oddValue = it.value
                                val parsed = oddValue?.toDoubleOrNull() ?: 99.0
                                !oddValue.isNullOrEmpty() && it.value != "-" && parsed <= 4.0
                            }
                            if (odd != null) {
                                return@pick OddsPair(market, odd)
                            }
                        }
                    }
                    // Otherwise the lowest usable odd of that market
                    val fallbackMarket = (pb.value as LeagueState).match?.markets?.firstOrNull { !it.isLive }
                        ?: return@pick null
                    val fallbackOdds = fallbackMarket.providers?.firstOrNull()?.odds
                        ?: return@pick null
                    // If no odd is at most 4.0, the cheapest usable odd is taken. For odds "4.5",
                    // "-" and "6.1", the "-" is dropped and 4.5 is picked. A value that does not
                    // parse counts as 99.0 and sorts last.
                    val cheapest = fallbackOdds
                        .filter { !it.value.isNullOrEmpty() && it.value != "-" }
                        .minByOrNull { it.value?.toDoubleOrNull() ?: 99.0 }
                    if (cheapest != null) OddsPair(fallbackMarket, cheapest) else null
                }
                // The chosen odd is used as both numeric bounds of an AND filter. Nothing is sent
                // when no odd could be picked.
                if (oddsPair != null) {
                    val market = oddsPair.first as Market
                    val odd4 = oddsPair.second as Odd
                    vd.onEvent(
                        AddFilterEvent(
                            filter = MatchFilterOption.MarketFilter(
                                market.marketName ?: "",
                                odd4.outcome ?: "",
                                market.isLive,
                                odd4.value?.toDoubleOrNull(),
                                odd4.value?.toDoubleOrNull(),
                                LogicType.AND,
                                FilterType.MARKET,
                                false
                            )
                        )
                    )
                    vd.onEvent(
                        ClearEvent(0)
                    )
                    vd.onEvent(
                        LiveToggleEvent(true)
                    )
                }
                // This is emitted on every call, including when no filter was added.
                ScreenSignals.emit(ScreenSignal.WAIT_FOR_FILTER_SCREEN)
                Unit
            }

            27 -> {
                val sv = first as FilterViewModel?
                val listState = second as EditingState<*>?
                val match6 = third as Match
                // The dismiss effect goes out whenever the view model is present, even if no list
                // state is given.
                sv?.dispatch(EffectDismiss.instance)
                // A search is dispatched only when the list state holds a value that does not
                // already list this match's id as selected.
                if (listState != null) {
                    val filterListState2 = listState.value as FilterListState?
                    if (filterListState2 != null && !filterListState2.selectedIds.contains(
                            match6.matchId.toString()
                        ) && sv != null
                    ) {
                        sv.dispatch(
                            SearchEffect(
                                match6.matchId.toString()
                            )
                        )
                    }
                }
                Unit
            }

            // Kind 28, a bulletin row's click, is openMatchDetails in BulletinList.kt.
            else -> {
                // This branch serves every kind that the numbered branches do not match. The first
                // operand runs before the callback gets the match, so the callback sees whatever
                // that action changed.
                val eg = first as Action
                val callback = second as ValueCallback
                val match = third as Match
                eg.invoke()
                callback.invoke(match)
                Unit
            }
        }
    }
}
