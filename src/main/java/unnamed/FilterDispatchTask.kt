/*
 * Bundles up to five captured values with a kind byte so that one Action object can run many
 * different click and save handlers. invoke switches on kind, casts each slot back to the type
 * that branch expects, and runs it. The handlers send MatchStatusChanged events to a filter view
 * model, toggle selection in a list, open a match or return a file, send an entered email, or save
 * an edited market outcome. Each constructor fixes the kind and which slot holds which value, so a
 * kind paired with values of the wrong types fails with ClassCastException when invoked. Every
 * branch returns EmptyResult.VALUE except kind 10, which returns the result of the ad viewer call.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.ScoreType
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views.MatchDetailsActivity
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

/**
 * Runs one of several UI actions on the captured values; [kind] selects which one.
 */
class FilterDispatchTask : Action {
    /**
     * Selects the branch in invoke; a value with no branch here falls to the else case and does
     * nothing.
     */
    @JvmField
    val kind: Byte
    /**
     * The five slots are untyped and their meaning depends on kind; the constructors do not always
     * fill them in argument order, so read the matching branch before reusing a slot.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val fourth: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fifth: Any?

    constructor(listState: ObservableState?, viewModel: FilterViewModel?, match: Match?, onOpen: Action?, context: Context?) {
        // A match row click is stored here: the click callback goes to second and the view model
        // to third, which is the layout branch 12 reads back.
        kind = 12
        first = listState
        third = viewModel
        fourth = match
        second = onOpen
        fifth = context
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Shared return value for every branch that only causes side effects.
        val done = EmptyResult.VALUE
        return when (kind.toInt()) {
            // Kind 0 hands second, third and fourth unchanged to the host in first; fifth goes
            // through as the options and may be null.
            0 -> {
                (first as ActionHost).runAction(second as Action?, third as ActionTarget?, fourth as String?, fifth as ActionOptions?)
                done
            }
            1 -> {
                // Kind 1 saves a market filter. The market name, outcome and live flag come from
                // the current selection and fall back to empty strings and false when nothing is
                // selected, while the odds bounds come from the two text fields.
                val viewModel = first as FilterEditViewModel
                val filter = second as MatchFilterOption.MarketFilter
                val selection = third as MatchFilterOption.MarketFilter?
                val minOdd: ObservableState = fourth as MutableObservableState
                val maxOdd: ObservableState = fifth as MutableObservableState
                val marketName = selection?.marketName ?: ""
                val outcome = selection?.outcome ?: ""
                val isLive = selection?.isLive ?: false
                // Both bounds are nullable, and whatever parseOrNull returns for each field's text
                // goes into the new filter unchanged.
                val min = DoubleParsing.parseOrNull((minOdd.value as TextInput).content.text)
                val max = DoubleParsing.parseOrNull((maxOdd.value as TextInput).content.text)
                val type = FilterType.MARKET
                val logicType = filter.logicType
                // The old filter supplies only its logic type. The old and new options travel
                // together in MatchStatusChanged, so the view model receives both the replaced
                // option and its replacement.
                val updated = MatchFilterOption.MarketFilter(marketName, outcome, isLive, min, max, logicType, type, true)
                viewModel.onEvent(MatchStatusChanged(filter, updated))
                done
            }
            // Kind 2, the market option rebuilt for editing, is marketOf in FilterEditor.kt (match details).
            // Kind 3, kind 2 for the filter analysis, is served by marketOf in FilterEditor.kt (through FilterEvents).
            // Kind 4, the offerings fetched for a purchase, is buyFromOfferings in AuthSignInFlow.kt.
            // Kind 5, a date range's save, is saveDateRange in FilterEditor.kt (match details).
            // Kind 6, kind 5 for the filter analysis, is served by saveDateRange in FilterEditor.kt (through FilterEvents).
            7 -> {
                // Kind 7 saves a date range option from two text fields.
                val context = first as Context
                val viewModel = second as FilterEditViewModel
                val range = third as MatchFilterOption.MatchDateRange
                val startDate: ObservableState = fourth as MutableObservableState
                val endDate: ObservableState = fifth as MutableObservableState
                // The user is warned, and nothing is sent, only when both fields are empty; one
                // filled field is enough, and the empty one is still passed to formatDate.
                if ((startDate.value as TextInput).content.text.length == 0 && (endDate.value as TextInput).content.text.length == 0) {
                    ToastUtils2.showToast(context, R.string.please_specify_date, context, 0)
                } else {
                    val start = DateTimeFormatting.formatDate(context, (startDate.value as TextInput).content.text)
                    val end = DateTimeFormatting.formatDate(context, (endDate.value as TextInput).content.text)
                    val type = FilterType.DATE_RANGE
                    val logicType = range.logicType
                    // The preset keeps its default value here
                    val dateRange = MatchFilterOption.MatchDateRange(start, end, logicType = logicType, filterType = type, isEditing = false)
                    viewModel.onEvent(MatchStatusChanged(range, dateRange))
                }
                done
            }
            // Kind 8, the analysis button, is applyFilter in FilterEditor.kt (match details).
            9 -> {
                // Kind 9 submits an email. Text of length one or more, even spaces alone, is sent
                // as EmailEntered; empty text shows a short toast (0 is Toast.LENGTH_SHORT).
                val email: ObservableState = first as MutableObservableState
                val emailChannel = second as EmailChannel
                val context: Context = third as Activity
                val coroutineScope = fourth as CoroutineScope
                val tracker = fifth as SendTracker
                if ((email.value as TextInput).content.text.length > 0) {
                    val address = (email.value as TextInput).content.text
                    emailChannel.send(EmailEntered(address))
                } else {
                    Toast.makeText(context, context.getString(R.string.enter_your_email), 0).show()
                }
                // The tracker task is launched whether or not the email was sent, so it also runs
                // after the empty-field toast.
                coroutineScope.launch(block = SendTrackerTask(tracker, null, 0.toByte()))
                done
            }
            // Kind 10 returns the ad viewer call's result instead of EmptyResult. It passes
            // fourth, second and third, which the kind 10 constructor filled from id, name and
            // payload, in that order.
            10 -> HandleInvocationsFromAdViewer.v(first as HandleInvocationsFromAdViewer, fourth as String, second as String, third as String, fifth as AdObject)
            11 -> {
                // Kind 11 saves an edited market outcome and does nothing unless isEditing holds
                // true.
                val isEditing = first as MutableObservableState
                val editState = second as ObservableState
                val repo = third as MatchChannel
                val editedMarket = fourth as Market
                val newValue: ObservableState = fifth as MutableObservableState
                if (isEditing.value as Boolean) {
                    var list: ArrayList<Market>? = null
                    val editingMatch = (editState.value as MatchEditState).match
                    if (editingMatch != null) {
                        val markets = editingMatch.markets
                        if (markets != null) {
                            // The capacity comes from sizeOrDefault with 10 as its fallback; it
                            // only sets preallocation, not the list's contents.
                            list = ArrayList(CollectionSizes.sizeOrDefault(markets, 10))
                            for (item in markets) {
                                var market = item
                                // Every market whose name equals the edited one gets the new
                                // outcome text, so if two markets share a name, both change. Other
                                // markets are copied as they are, and the order is kept.
                                if (market.marketName == editedMarket.marketName) {
                                    market = market.copy(outcome = (newValue.value as TextInput).content.text)
                                }
                                list.add(market)
                            }
                        }
                    }
                    // The !! throws NullPointerException when the edit state holds no match, and
                    // in that case the loop above was already skipped.
                    val current = (editState.value as MatchEditState).match!!
                    val updated = current.copy(markets = list)
                    repo.send(UpdateMatch(updated))
                    // Editing mode is cleared only after UpdateMatch has been sent.
                    isEditing.value = false
                }
                done
            }
            12 -> {
                // Kind 12 handles a tap on a match row. Nothing happens when the list state or its
                // value is null or when the list is busy.
                val listState = first as ObservableState?
                val viewModel = third as FilterViewModel?
                val match = fourth as Match
                val onOpen = second as Action
                val context = fifth as Context
                if (listState != null) {
                    val value = listState.value as FilterListState?
                    if (value != null && !value.isBusy) {
                        // In selection mode, a tap first sends EffectDismiss and then toggles the
                        // match id in the selection; ids are compared as strings, so 42 matches
                        // the entry "42".
                        if ((listState.value as FilterListState).isSelectionMode) {
                            viewModel?.handleEvent(EffectDismiss.INSTANCE)
                            if (!(listState.value as FilterListState).selectedIds.contains(match.matchId.toString())) {
                                viewModel?.handleEvent(SearchEffect(match.matchId.toString()))
                            } else {
                                viewModel?.handleEvent(DeselectEffect(match.matchId.toString()))
                            }
                        } else if (!(listState.value as FilterListState).selectedIds.contains(match.matchId.toString())
                            && !(listState.value as FilterListState).isSelectionMode) {
                            // Outside selection mode, details open only when the id is neither
                            // already selected nor null, and the callback in second runs before
                            // the activity starts.
                            val matchId = match.matchId
                            if (matchId != null) {
                                val longValue = matchId.toLong()
                                onOpen.invoke()
                                val intent = Intent(context, MatchDetailsActivity::class.java)
                                intent.putExtra("matchId", longValue)
                                // The details activity receives the id as a Long under matchId and
                                // the mapped partition id under partitionID.
                                intent.putExtra("partitionID", MatchKeyMapper.toPartitionId(match))
                                context.startActivity(intent)
                            }
                        }
                    }
                }
                done
            }
            13 -> {
                // Kind 13 sends the inverse of the current enabled flag, so isEnabled true sends
                // EnabledChanged(false), and then collects into a fresh list.
                val listViewModel = first as ListScreenViewModel
                val screenState = second as StateValue
                val coroutineScope = third as CoroutineScope
                val resultState = fourth as StateValue
                val filterViewModel = fifth as FilterViewModel
                val enabled = !(screenState.value as ListScreenState).isEnabled
                listViewModel.onEvent(EnabledChanged(enabled))
                val collected = ArrayList<Any?>()
                // The completion handler gets the same list the task fills, so it sees whatever
                // was added. It runs whether the job completes normally, fails or is cancelled.
                coroutineScope.launch(block = CollectTask(screenState, collected, null, 0.toByte()))
                    .invokeOnCompletion(CollectCompletion(resultState, filterViewModel, collected, 0.toByte()))
                done
            }
            14 -> {
                // Kind 14 applies kind 12's select-or-open rule to a file, keyed by its path, but
                // does not check the state for null.
                val listState = first as StateValue
                val filterViewModel = second as FilterViewModel
                val item = third as FileItem
                val context = fourth as Context
                val activity = fifth as Activity
                if (!(listState.value as FilterListState).isBusy) {
                    if ((listState.value as FilterListState).isSelectionMode) {
                        filterViewModel.handleEvent(EffectDismiss.INSTANCE)
                        val contains = (listState.value as FilterListState).selectedIds.contains(item.path)
                        val path = item.path
                        if (!contains) {
                            filterViewModel.handleEvent(SearchEffect(path))
                        } else {
                            filterViewModel.handleEvent(DeselectEffect(path))
                        }
                    } else if (!(listState.value as FilterListState).selectedIds.contains(item.path)
                        && !(listState.value as FilterListState).isSelectionMode) {
                        val path = item.path
                        val file = File(path)
                        // The URI authority is the package name plus ".provider". It must match a
                        // FileProvider declared by the app, or getUriForFile throws
                        // IllegalArgumentException.
                        val fileURI = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
                        val resultIntent = Intent()
                        resultIntent.putExtra("fileURI", fileURI.toString())
                        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION and -1 below is
                        // Activity.RESULT_OK, so the caller gets read access to the returned file
                        // URI before this activity finishes.
                        resultIntent.addFlags(1)
                        activity.setResult(-1, resultIntent)
                        activity.finish()
                    }
                }
                done
            }
            // Kind 15, the score option rebuilt for editing, is scoreOf in FilterEditor.kt (match details).
            16 -> {
                // Kind 16 saves a score filter, and only the pair that matches the selected score
                // type is parsed. For example, with HalfTime selected, both full-time values stay
                // null and the two fields fill the half-time pair.
                val viewModel = first as FilterEditViewModel
                val filter = second as MatchFilterOption.ScoreFilter
                val scoreType: ObservableState = third as MutableObservableState
                val homeScore: ObservableState = fourth as MutableObservableState
                val awayScore: ObservableState = fifth as MutableObservableState
                val fullTime = ScoreType.FullTime
                val fullTimeHome = if ((scoreType.value as ScoreType) == fullTime) IntParsing.parseOrNull((homeScore.value as TextInput).content.text) else null
                val fullTimeAway = if ((scoreType.value as ScoreType) == fullTime) IntParsing.parseOrNull((awayScore.value as TextInput).content.text) else null
                val halfTime = ScoreType.HalfTime
                val halfTimeHome = if ((scoreType.value as ScoreType) == halfTime) IntParsing.parseOrNull((homeScore.value as TextInput).content.text) else null
                val halfTimeAway = if ((scoreType.value as ScoreType) == halfTime) IntParsing.parseOrNull((awayScore.value as TextInput).content.text) else null
                val selectedType = scoreType.value as ScoreType
                val type = FilterType.SCORE
                val logicType = filter.logicType
                // Like kind 1, the new filter carries true as its last argument, while kinds 7 and
                // 19 pass false.
                val updated = MatchFilterOption.ScoreFilter(fullTimeHome, fullTimeAway, halfTimeHome, halfTimeAway, selectedType, logicType, type, true)
                viewModel.onEvent(MatchStatusChanged(filter, updated))
                done
            }
            // Kind 17, kind 15 for the filter analysis, is served by scoreOf in FilterEditor.kt (through FilterEvents).
            // Kind 18, a league time's save, is saveLeagueTime in FilterEditor.kt (match details).
            19 -> {
                // Kind 19 saves a league time filter. As in kind 7, one of the two times is
                // enough, and a toast is shown only when both are empty.
                val viewModel = first as FilterEditViewModel
                val filter = second as MatchFilterOption.LeagueTimeFilter
                val context = third as Context
                val startTime: ObservableState = fourth as MutableObservableState
                val endTime: ObservableState = fifth as MutableObservableState
                if ((startTime.value as TextInput).content.text.length > 0 || (endTime.value as TextInput).content.text.length > 0) {
                    val start = DateTimeFormatting.formatTime((startTime.value as TextInput).content.text)
                    val end = DateTimeFormatting.formatTime((endTime.value as TextInput).content.text)
                    val type = FilterType.LEAGUE_TIME
                    val logicType = filter.logicType
                    val updated = MatchFilterOption.LeagueTimeFilter(start, end, logicType, type, false)
                    viewModel.onEvent(MatchStatusChanged(filter, updated))
                } else {
                    ToastUtils2.showToast(context, R.string.at_least_one_hour_required, context, 0)
                }
                done
            }
            // The last branch (kind 20 and any other), kind 18 for the filter analysis, is served by
            // saveLeagueTime in FilterEditor.kt (through FilterEvents).
            else -> done
        }
    }

    /**
     * Kind 4 keeps a purchase sync, an activity, a producer scope and two ids. The scope is stored
     * in third, the primary id in fourth and the secondary id in fifth, so the slots do not follow
     * argument order.
     */
    constructor(purchaseSync: PurchaseUserSync?, activity: Activity?, primaryId: String?, secondaryId: String?, scope: ProducerScope<*>?) {
        kind = 4
        first = purchaseSync
        second = activity
        fourth = primaryId
        third = scope
        fifth = secondaryId
    }

    /**
     * Kind 10 keeps the invocation handler and its arguments; the id goes to fourth, the name to
     * second and the payload to third, matching the order in which branch 10 passes them on.
     */
    constructor(invocations: HandleInvocationsFromAdViewer?, id: String?, name: String?, payload: String?, adObject: AdObject?) {
        kind = 10
        first = invocations
        fourth = id
        second = name
        third = payload
        fifth = adObject
    }

    /**
     * Stores the slots in argument order with an explicit kind, so the caller must supply values
     * that match the casts of that kind's branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }
}
