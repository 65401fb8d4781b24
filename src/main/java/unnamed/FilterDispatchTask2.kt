/*
 * Bundles many small UI callbacks into one no-argument function object: three untyped slots and a
 * byte key choose the action that invoke runs. The secondary constructors fix the key and place
 * typed arguments into the slots. invoke casts each slot back to the type its branch expects, so a
 * slot holding the wrong type fails with a ClassCastException. Most branches send an event, start
 * an activity or update holders and then return Unit. Key 12 returns a page result, and keys with
 * no branch return whatever the fallback call gives.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchStatusType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchType
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Odd
import com.veldelix.analizmakinesi.features_am.presentation.billing.subscription.views.SubscriptionActivity
import com.veldelix.analizmakinesi.features_am.presentation.features.additional_features.webview.views.WebViewActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * All four slots are public vals and the key never changes, so a given instance runs the same
 * branch on every call.
 */
class FilterDispatchTask2(
    @JvmField val expression: Any?,
    @JvmField val param: Any?,
    @JvmField val evaluator: Any?,
    @JvmField val symbolKey: Byte
) : () -> Any? {

    /**
     * Fixes key 10: the callback goes in expression, the holder named param in param and the one
     * named evaluator in evaluator.
     */
    constructor(
        expression: (String, String) -> Unit,
        request: ResultRequest,
        evaluator: ValueHolder,
        param: ValueHolder
    ) : this(expression, param, evaluator, 10)

    /**
     * Fixes key 11: the ResultKey becomes expression, the holder of the last id goes in evaluator
     * and the run-state holder goes in param.
     */
    constructor(expression: ResultKey, evaluator: ValueHolder, param: ValueHolder) : this(expression, param, evaluator, 11)

    /**
     * Fixes key 13, storing the context as expression, the string as param and the holder as
     * evaluator.
     */
    constructor(evaluator: ValueHolder, expression: Context, param: String) : this(expression, param, evaluator, 13)

    /**
     * Selects a branch by symbolKey; branches that end normally reach the final return of Unit,
     * while key 12 and the fallback return their own values.
     */
    override fun invoke(): Any? {
        when (symbolKey) {
            // Keys 0-2 swap the MatchStatus filter for one holding the currently selected status,
            // keeping the old logic type and isEditing false; only the receiver and event type
            // differ.
            // Key 0, a status option's save, is saveStatus in FilterEditor.kt (match details).
            1.toByte() -> {
                val filterSink = expression as EventSink
                val filter = param as MatchFilterOption.MatchStatus
                filterSink.handleEvent(
                    MatchStatusChanged(
                        filter,
                        MatchFilterOption.MatchStatus(
                            (evaluator as ValueHolder).value as MatchStatusType,
                            filter.logicType,
                            FilterType.MATCH_STATUS,
                            false
                        )
                    )
                )
            }
            // Key 2, key 0 for the filter analysis, is served by saveStatus in FilterEditor.kt (through FilterEvents).
            // Keys 3-5 follow the same rule for MatchTypeFilter.
            // Key 3, a match-type option's save, is saveMatchType in FilterEditor.kt (match details).
            4.toByte() -> {
                val filterSink = expression as EventSink
                val filter = param as MatchFilterOption.MatchTypeFilter
                filterSink.handleEvent(
                    MatchStatusChanged(
                        filter,
                        MatchFilterOption.MatchTypeFilter(
                            (evaluator as ValueHolder).value as MatchType,
                            filter.logicType,
                            FilterType.MATCH_TYPE,
                            false
                        )
                    )
                )
            }
            // Key 5, key 3 for the filter analysis, is served by saveMatchType in FilterEditor.kt (through FilterEvents).
            6.toByte() -> {
                val stateFlow = expression as StateStore
                val videoViewModel = param as MediaFileViewModel
                val context = evaluator as Context
                // The subscription flag is read from the store's current value when the callback
                // runs; non-subscribers go to the subscription screen and no progress event is
                // sent.
                if ((stateFlow.value as AnalysisState).isSubscribed) {
                    videoViewModel.handleEvent(ProgressEvent(true))
                } else {
                    context.startActivity(Intent(context, SubscriptionActivity::class.java))
                }
            }
            7.toByte() -> {
                val onStateChange = expression as (LayerConfig) -> Unit
                val coordinates = param as ScrollCoordinates
                val initState = evaluator as InitState
                // The shared config goes to the callback before any of its fields are read, so the
                // comparisons below see whatever the callback left in it.
                val newState = ScrollCoordinates.sharedConfig
                onStateChange.invoke(newState)
                val nowVisible = coordinates.lastSource == newState.source
                val sameDimensions = coordinates.lastEnabled == newState.enabled
                // The outline is built from size, direction and density and saved into
                // newState.result, so the cache refresh below reads this run's outline.
                val outline = newState.source.build(newState.size, newState.direction, newState.density)
                newState.result = outline
                val sameBounds = coordinates.lastBounds == outline.bounds()
                // flag reflects only a bounds change, whatever the source and enabled comparisons
                // say.
                initState.flag = !sameBounds

                // The caches are refreshed only when the source, the enabled state or the bounds
                // changed; otherwise the values from the previous run stay.
                if (!nowVisible || !sameDimensions || !sameBounds) {
                    coordinates.lastSource = newState.source
                    coordinates.lastEnabled = newState.enabled
                    coordinates.lastBounds = newState.result?.bounds() ?: AnimationBounds.EMPTY
                    // Normalized bounds stay EMPTY when there is no result; otherwise they copy
                    // the rectangle's left, top, right and bottom.
                    var normalized = AnimationBounds.EMPTY
                    val resultBounds = newState.result?.bounds()
                    if (resultBounds != null) {
                        val values = Helpers.toRectValues(resultBounds)
                        normalized = AnimationBounds(values.left, values.top, values.right, values.bottom)
                    }
                    coordinates.normalizedBounds = normalized

                    // lastEnabled has just been overwritten, so this tests the new enabled state.
                    // The owner is redrawn when enabled flipped, or when it is enabled with a new
                    // source; a change in bounds alone never redraws. Example: enabled stays true
                    // and the source changes, so it redraws; enabled stays false and the source
                    // changes, so it does not.
                    if (coordinates.initialized && (!sameDimensions || coordinates.lastEnabled && !nowVisible)) {
                        coordinates.owner.invalidate()
                    }
                }
                // Set only after the checks, so the first call fills the caches without
                // invalidating.
                coordinates.initialized = true
            }
            // Key 8, a tapped odd added as a market option, is addOdd in MatchDetailsActivity.kt.
            9.toByte() -> {
                val filterViewModel = expression as FilterViewModel
                val stateFlow = param as StateStore
                val league = evaluator as DocumentRef
                // Dismiss is dispatched on every call, and the search effect follows only when the
                // league id is not already among the listed items, so a league already listed
                // starts no new search.
                filterViewModel.dispatch(EffectDismiss)
                if (!(stateFlow.value as FilterListState).items.contains(league.id)) {
                    filterViewModel.dispatch(SearchEffect(league.id))
                }
            }
            10.toByte() -> {
                val callback = expression as (String, String) -> Unit
                val flag = evaluator as ValueHolder
                val result = param as ValueHolder
                // The run is marked RUNNING before the callback fires, so the callback already
                // sees the new state; a null result is sent as an empty string.
                flag.value = RunState.RUNNING
                callback.invoke("match_result", result.value as String? ?: "")
            }
            11.toByte() -> {
                val id = expression as ResultKey
                val state = evaluator as ValueHolder
                val runState = param as ValueHolder
                val lastId = state.value as String?
                val currentId = id.id
                // Only a new id changes anything: it is remembered, and a DONE run drops back to
                // IDLE while RUNNING or IDLE stay. Example: stored "a", key "b" and state DONE
                // give stored "b" and IDLE; the same id a second time changes nothing.
                if (lastId != currentId) {
                    state.value = currentId
                    if (runState.value as RunState == RunState.DONE) {
                        runState.value = RunState.IDLE
                    }
                }
            }
            12.toByte() -> {
                val startPage = expression as PageKey?
                val data = param as ArrayStore
                val pageStore = evaluator as ArrayStoreAdapter
                // With a start page, the store scrolls to that page's index minus its offset
                // before loading; with none, no scroll happens.
                startPage?.let {
                    data.scrollTo(data.indexOf(it) - data.offset)
                }
                // The key of the last loaded item marks where remote items continue; an empty
                // load, or a last item without a key, leaves it null.
                val items = PageLoader.load(data, null, data.offset, null)
                val lastItem = ListUtils.lastOrNull(items) as PageItem?
                val afterPage = lastItem?.key
                var remote = pageStore.itemsAfter(afterPage)
                // When that key exists and remote items were found, the first remote item is
                // removed from the front, and a new item with its index, a null middle value and
                // the anchor key is added at the end.
                if (afterPage != null && remote.isNotEmpty()) {
                    val firstRemote = ListUtils.first(remote) as PageItem
                    val remaining = ListUtils.drop(1, remote)
                    remote = ListUtils.plus(remaining, ListFactory.single(PageItem(firstRemote.index, null, afterPage)))
                }
                // Remote items come before the loaded ones, and the end flag is read from the
                // adapter after the fetch.
                val merged = ListUtils.plus(remote, items)
                val end = pageStore.hasReachedEnd()
                return PageResult(merged, end)
            }
            // Key 13, the contact page, is openContactPage in Contact.kt (main view).
            14.toByte() -> {
                val scope = expression as CoroutineScope
                val context = param as Activity
                val target = evaluator as FilterList
                // The launch is not awaited, so this branch returns Unit at once while
                // ActivityTask, key 23, runs with the activity and list.
                scope.launch(
                    block = ActivityTask(context, target, null, 23.toByte()) as suspend CoroutineScope.() -> Unit
                )
            }
            15.toByte() -> {
                val callback = expression as SizedText
                val code = param as String
                val consent = evaluator as EmailChannel
                // The lookup takes the code's length, not its text, with the "login" tag, for
                // example 3 for "abc"; any match sends one login navigation event and no match
                // sends nothing.
                if (ListUtils.firstOrNull(callback.findTagged(code.length, "login")) != null) {
                    consent.send(NavigationEvent("login"))
                }
            }
            // Keys 16-18 rebuild the time filter from the selection; a null selection gives empty
            // start and end times, and the result stays in editing, unlike keys 0-5.
            // Key 16, the league time reopened for editing, is editLeagueTime in FilterEditor.kt (match details).
            17.toByte() -> {
                val filterSink = expression as EventSink
                val filter = param as MatchFilterOption.LeagueTimeFilter
                val timeFilter = evaluator as MatchFilterOption.LeagueTimeFilter?
                filterSink.handleEvent(
                    MatchStatusChanged(
                        filter,
                        MatchFilterOption.LeagueTimeFilter(
                            timeFilter?.startTime ?: "",
                            timeFilter?.endTime ?: "",
                            filter.logicType,
                            FilterType.LEAGUE_TIME,
                            true
                        )
                    )
                )
            }
            // Key 18, key 16 for the filter analysis, is served by editLeagueTime in FilterEditor.kt (through FilterEvents).
            19.toByte() -> {
                val context = expression as Context
                val label = param as String
                val message = evaluator as String
                // The chooser uses label as its title and offers the apps that accept a plain-text
                // send, with message as the text extra.
                context.startActivity(
                    Intent.createChooser(
                        Intent().apply {
                            action = "android.intent.action.SEND"
                            putExtra("android.intent.extra.TEXT", message)
                            type = "text/plain"
                        },
                        label
                    )
                )
            }
            20.toByte() -> {
                val view: View = expression as HostView
                val listener = param as AttachListener
                val destroyable = evaluator as IteratorErrors
                // Both removals run on every call, in this order: first the attach listener from
                // the view, then destroyable from the view's registry listeners.
                view.removeOnAttachStateChangeListener(listener)
                Helpers.registryOf(view).listeners.remove(destroyable)
            }
            else -> return com.ironsource.i6.U(
                expression as com.ironsource.i6,
                param as Activity,
                evaluator as DataHolder
            )
        }
        return Unit
    }
}
