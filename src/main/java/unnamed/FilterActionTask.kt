/*
 * Holds one of several filter, sync, analysis and dialog actions as a no-argument function, so UI
 * code can pass it around and run it later through invoke. A constructor records a kind code and
 * four untyped argument slots. When invoke runs, it branches on that kind, casts the slots to the
 * types that branch expects, and then sends view-model events, launches coroutines, updates
 * observable state or shows toasts. Most branches return Unit. Kinds 19, 21 and the fallback
 * branch return a value.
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
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Score
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Teams
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.filter_analysis.views.FilterAnalysisActivity
import com.unity3d.ads.adplayer.model.ShowStatus
import com.unity3d.ads.core.data.model.Listeners
import com.unity3d.ads.core.domain.LegacyShowUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterActionTask : () -> Any? {

    /** Selects which of the actions [invoke] runs. */
    @JvmField
    val kind: Byte
    /**
     * These four slots have no fixed meaning. Each branch of invoke casts them to its own types,
     * so a slot holding the wrong type for its kind fails with a ClassCastException when the task
     * runs, not when it is built.
     */
    @JvmField
    val firstArg: Any?
    @JvmField
    val secondArg: Any?
    @JvmField
    val thirdArg: Any?
    @JvmField
    val fourthArg: Any?

    constructor(
        thirdArg: MatchFilterOption.LeagueFilter?,
        secondArg: AnalysisViewModel2,
        fourthArg: MatchFilterOption.LeagueFilter,
        firstArg: Context
    ) {
        kind = 16
        this.thirdArg = thirdArg
        this.secondArg = secondArg
        this.fourthArg = fourthArg
        this.firstArg = firstArg
    }

    /**
     * Each constructor stores its values by parameter name, not by position, and the parameter
     * order differs between constructors. A caller must put each value in the slot that its kind's
     * branch reads.
     */
    constructor(firstArg: ar4<*>, secondArg: ar4<*>, thirdArg: ViewModelBase, fourthArg: Context, kind: Byte) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    constructor(secondArg: Any?, thirdArg: Any?, firstArg: ar4<*>, fourthArg: ar4<*>, kind: Byte) {
        this.kind = kind
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.firstArg = firstArg
        this.fourthArg = fourthArg
    }

    constructor(secondArg: Any?, thirdArg: Any?, fourthArg: Any?, firstArg: Any?, kind: Byte) {
        this.kind = kind
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
        this.firstArg = firstArg
    }

    /**
     * The generic casts such as ar4<Boolean> check only the outer class at runtime, so a wrong
     * type argument shows up later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? = when (kind.toInt()) {
        0 -> {
            // The analysis event is sent before the flag is set to false, so the dialog closes
            // only after the view model has received the match and its response.
            val viewModel = secondArg as AnalysisViewModel2
            val match = thirdArg as Match
            val response = fourthArg as MatchAnalysisResponse
            val dialogVisible = firstArg as ar4<Boolean>
            viewModel.handleEvent(AnalyzeMatchEvent(match, response))
            dialogVisible.value = false
            Unit
        }
        1 -> run {
            val filterError = secondArg as hw6<LoadState>
            val vm = thirdArg as MatchListViewModel
            val providerSelected = fourthArg as pb5<LeagueState>
            val searchQuery = firstArg as ar4<ka7>
            // This branch toggles the filter. If a filter is applied, it is cleared. Otherwise the
            // current selections are applied.
            if (filterError.value.isFilterApplied) {
                // The pending filter job is cancelled so that an apply still running cannot finish
                // after the clear. The ui state flags are reset straight away, without waiting for
                // clearFilter to complete.
                vm.filterJob?.cancel()
                kqc.g0(vm).launch {
                    vm.clearFilter()
                }
                vm.uiState.value = (vm.uiState.value as LoadState).copy(
                    isFilterApplied = false,
                    isFilterResultVisible = false
                )
            } else {
                val leagueFilter = providerSelected.value.match
                val dateFilter = providerSelected.value.filterModel
                val leagueFilterEnabled = providerSelected.value.filterValues
                val leagueFilterOption = providerSelected.value.leagueFilters
                val timeFilter = providerSelected.value.timeFilters
                val dateFilterEnabled = providerSelected.value.dateFilters
                // An empty search string becomes null, so applyFilter receives no search term
                // instead of an empty one.
                val search = searchQuery.value.a.b.takeIf(String::isNotEmpty)
                vm.filterJob?.cancel()
                // The previous job is cancelled and replaced, so only the most recent apply keeps
                // running. The apply runs on the IO dispatcher.
                vm.filterJob = kqc.g0(vm).launch(Dispatchers.IO) {
                    vm.applyFilter(
                        leagueFilter,
                        dateFilter,
                        leagueFilterEnabled,
                        leagueFilterOption,
                        timeFilter,
                        dateFilterEnabled,
                        search
                    )
                }
            }
            Unit
        }
        2 -> {
            (secondArg as DialogState2).show(
                thirdArg as () -> Unit,
                fourthArg as ResultCallback2,
                firstArg as ResultCallback
            )
            Unit
        }
        3 -> run {
            val providerState = secondArg as hw6<lt4?>
            val syncState = thirdArg as hw6<SyncState>
            val navigator = fourthArg as gu4
            val context = firstArg as Context
            // This opens the saved filters screen only when it is not already the current one and
            // no sync is running. If it is already the current screen and no sync is running,
            // nothing happens. A toast appears only in the syncing case.
            if (providerState.value?.b?.b?.e == "saved_filters" || syncState.value.isSyncing) {
                if (syncState.value.isSyncing) {
                    UiHelper.showToast(context, R.string.synchronization_in_progress, context, 0)
                }
            } else {
                navigator.a("saved_filters", PrefsAction(18))
            }
            Unit
        }
        // Kind 4, the picked saved filters applied, is applySaved in SavedFilters.kt (match details).
        5 -> run {
            val filterViewModel = secondArg as FilterViewModel
            val syncPreferences = thirdArg as pb5<FileUiState>
            val leagueFilter = fourthArg as pb5<SearchUiState>
            val dateFilter = firstArg as NavigationSink
            // The filter refresh event is sent before the matches refresh, which carries the
            // current items, the selected ids and a callback wrapping the navigation sink.
            filterViewModel.handleEvent(FilterRefreshEvent())
            filterViewModel.handleEvent(
                MatchesRefreshEvent(
                    syncPreferences.value.items,
                    leagueFilter.value.selectedIds,
                    ActionCallback(dateFilter, 1)
                )
            )
            Unit
        }
        // Kind 6, the filter analysis's analyse button (kind 8 of FilterDispatchTask for it), is served by applyFilter in FilterEditor.kt.
        7 -> run {
            val filterPreferences = secondArg as pb5<SaveFormState>
            val leagueFilter = thirdArg as Context
            val filterViewModel = fourthArg as FilterEventHandler
            val saveFilterName = firstArg as ar4<ka7>
            // A filter is saved only when the validator's b flag is true and the name is
            // non-empty.
            val validationResult = FilterValidator.validate(leagueFilter, filterPreferences.value.filterModel.filters)
            if (validationResult.b as Boolean && saveFilterName.value.a.b.length > 0) {
                filterViewModel.handleEvent(SaveFilterEvent(saveFilterName.value.a.b))
                UiHelper.showToast(leagueFilter, R.string.filter_saved, leagueFilter, 0)
            } else if (saveFilterName.value.a.b.length == 0) {
                UiHelper.showToast(leagueFilter, R.string.filter_name_empty, leagueFilter, 0)
            } else {
                Toast.makeText(
                    leagueFilter,
                    FilterValidator.validate(leagueFilter, filterPreferences.value.filterModel.filters).a as CharSequence,
                    Toast.LENGTH_SHORT
                ).show()
            }
            Unit
        }
        // Kind 8, a tap on a saved filter, is openFilter in SavedFilters.kt (match details).
        9 -> {
            val scope = secondArg as CoroutineScope
            val filterEventHandler = thirdArg as FilterEventHandler
            val entity = fourthArg as FilterModelEntity
            val dialogState = firstArg as DialogState
            scope.launch {
                // The delete runs inside the given scope, so it is cancelled together with that
                // scope.
                filterEventHandler.deleteFilter(entity, dialogState)
            }
            Unit
        }
        // Kind 10, the picked saved filters deleted, is deleteSelected in SavedFilters.kt (match details).
        // Kind 11, the filter saved under a name, is saveNamed in FilterEditor.kt (match details).
        // Kind 12, kind 11 for the filter analysis, is served by saveNamed in FilterEditor.kt (through FilterEvents).
        13 -> run {
            val openDialog = secondArg as Number
            val currentState = thirdArg as a23
            val newTargetValue = fourthArg as Number
            val openAlertDialog = firstArg as z13
            // The state changes only when either number differs from the stored one. Because
            // Number.equals also compares types, Int 1 against a stored Long 1 counts as a change.
            if (!openDialog.equals(currentState.a) || !newTargetValue.equals(currentState.b)) {
                currentState.a = openDialog
                currentState.b = newTargetValue
                val converter = currentState.c
                // A new h77 is stored in e from the z13, the stored converter and both numbers.
                // After that, i.b.value is set to true, f to false and g to true.
                currentState.e = h77(openAlertDialog, converter, openDialog, newTargetValue, null)
                currentState.i.b.value = true
                currentState.f = false
                currentState.g = true
            }
            Unit
        }
        // Kind 14, a provider removed from an edited match's market, is removeProvider in InsertMatchActivity.kt.
        // Kind 15, the match form checked and saved, is saveMatch in InsertMatchActivity.kt.
        // Kind 16, a league's save, is saveLeague in FilterEditor.kt (match details).
        17 -> run {
            val leagueFilter = secondArg as MatchFilterOption.LeagueFilter?
            val filterEventHandler = thirdArg as FilterEventHandler
            val leagueFilterOption = fourthArg as MatchFilterOption.LeagueFilter
            val context = firstArg as Context
            // This branch runs only for a non-null league with a non-empty title. A null league or
            // an empty title falls through to the toast.
            if (leagueFilter?.leagueTitle?.isEmpty() == false) {
                // The replacement filter keeps the old option's logicType and is always typed
                // LEAGUE with false as its last argument. FilterChange then swaps the old option
                // for it.
                val updatedFilter = MatchFilterOption.LeagueFilter(
                    leagueFilter?.leagueTitle ?: "",
                    leagueFilterOption.logicType,
                    FilterType.LEAGUE,
                    false
                )
                filterEventHandler.handleEvent(FilterChange(leagueFilterOption, updatedFilter))
            } else {
                UiHelper.showToast(context, R.string.please_select_league, context, 0)
            }
            Unit
        }
        // Kind 18, kind 16 for the filter analysis, is served by saveLeague in FilterEditor.kt (through FilterEvents).
        // Unlike most kinds, this returns the call's own result rather than Unit.
        19 -> LegacyShowUseCase.e(secondArg as Listeners, thirdArg as String, fourthArg as ShowStatus, firstArg as LegacyShowUseCase)
        20 -> run {
            val leagueTitle = secondArg as Context
            val leagueFilterOption = thirdArg as Provider
            val leagueFilter = firstArg as ar4<Boolean>
            val saveFilterName = fourthArg as ar4<ka7>
            // This branch needs two calls. The first only sets the flag to true. A later call
            // renames the provider and clears the flag, but only if the entered name is not blank.
            // With a blank name, the flag stays true and nothing else happens.
            if (!leagueFilter.value) {
                leagueFilter.value = true
            } else if (!saveFilterName.value.a.b.isBlank()) {
                MatchProviderKt.renameProvider(
                    leagueTitle,
                    leagueFilterOption.providerName!!,
                    saveFilterName.value.a.b
                )
                leagueFilter.value = false
            }
            Unit
        }
        21 -> run {
            val leagueFilterOption = secondArg as hw6<AnalysisState2>
            val leagueLauncher = thirdArg as String
            val viewModel = firstArg as ar4<Boolean>
            val leagueTitle = fourthArg as ar4<String?>
            // This returns the filtered list. A match is kept if any of its markets fits: in live
            // mode, a live market named by the String held in fourthArg, and otherwise a non-live
            // market named by thirdArg. A match whose markets are null is dropped. For example,
            // with live mode off and thirdArg "1X2", a match whose only market is a live "1X2" is
            // excluded.
            leagueFilterOption.value.matches.filter { matchIt ->
                matchIt.markets?.any { marketIt ->
                    if (viewModel.value) {
                        marketIt.marketName == leagueTitle.value && marketIt.isLive
                    } else {
                        marketIt.marketName == leagueLauncher && !marketIt.isLive
                    }
                } ?: false
            }
        }
        22 -> {
            val scope = secondArg as CoroutineScope
            val selectedItems = thirdArg as List<*>
            val selectionState = fourthArg as pb5<*>
            val filterViewModel = firstArg as FilterViewModel
            val resultItems = ArrayList<Any?>()
            scope.launch {
                // The list is filled inside the launched coroutine. The completion handler runs
                // after that coroutine finishes, so it sees the copied items unless the job was
                // cancelled before the copy ran.
                resultItems.addAll(selectedItems)
            }.invokeOnCompletion(CollectCompletion(selectionState, filterViewModel, resultItems, 1))
            Unit
        }
        23 -> run {
            val onSelectorSheetResult = secondArg as (SelectedValue) -> Unit
            val selectedItems = thirdArg as SelectedValue
            val selectedCategory = fourthArg as () -> Unit
            val openCategorySheet = firstArg as ar4<ka7>
            // The selected value goes to the result callback first, then the second lambda runs.
            // After that, the ar4 is given a new ka7 built from an empty string.
            onSelectorSheetResult(selectedItems)
            selectedCategory()
            openCategorySheet.value = ka7("", 0L, 6)
            Unit
        }
        24 -> run {
            val phoneVerifyState = secondArg as PhoneVerifyState
            val classificationLauncher = thirdArg as AnalysisLauncher
            val originActivity = fourthArg as Activity
            val context = firstArg as () -> Unit
            // This branches on the ordinal of the verification ui state. Ordinal 0 sends a code
            // for the activity, 1 sends the failed event, 2 runs the lambda, and any other ordinal
            // throws.
            when (phoneVerifyState.uiState.ordinal) {
                0 -> classificationLauncher.handleEvent(SendVerificationCode(originActivity))
                1 -> classificationLauncher.handleEvent(PurchaseFailedEvent)
                2 -> context()
                else -> throw NoWhenBranchMatchedException()
            }
            Unit
        }
        25 -> {
            val scope = secondArg as CoroutineScope
            val selectionState = thirdArg as pb5<SearchUiState>
            val listState = fourthArg as hw6<*>
            val filterViewModel = firstArg as FilterViewModel
            val collectedIds = ArrayList<Any?>()
            scope.launch {
                // This matches kind 22, except that the selected ids are copied and the completion
                // handler is a PanRequest built with 26.
                collectedIds.addAll(selectionState.value.selectedIds)
            }.invokeOnCompletion(PanRequest(listState, filterViewModel, collectedIds, 26))
            Unit
        }
        // Kind 26, the exit offer's buy, is buyExitOffer in SubscriptionActivity.kt.

        else -> run {
            // Every kind not handled above, including 16, comes here and casts the slots as a
            // refresh request.
            val isRefreshing = firstArg as ar4<Boolean>
            val storedState = secondArg as ar4<SyncState>
            val newValue = thirdArg as SyncViewModel
            val resources = fourthArg as Context
            // A refresh starts only when none is already running. When offline, the connection
            // toast is shown and the return skips the repairing toast.
            if (!isRefreshing.value) {
                if (!storedState.value.isOnline) {
                    UiHelper.showToast(resources, R.string.check_internet_connection, resources, 0)
                    return@run
                }
                // The flag is set before the launch, so a second tap made while the repair runs on
                // IO does not start another repair.
                isRefreshing.value = true
                kqc.g0(newValue).launch(Dispatchers.IO) {
                    newValue.repairOldMatches()
                }
            }
            // This toast is also shown when a refresh is already running. The branch returns
            // whatever showToast returns.
            UiHelper.showToast(resources, R.string.repairing_old_matches, resources, 0)
        }
    }
}
