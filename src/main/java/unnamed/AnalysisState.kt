package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.extra.TabItemFilterAnalysis
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MarketStats
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.toFilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The filter analysis screen (OddsAnalysisViewModel's one state), with the fields its code reads
 * and writes.
 */
data class AnalysisState(
    /** The filter analysed and edited (the view model's code calls it repository), and its saved name. */
    val repository: FilterModel = FilterModel(),
    val filterName: String = "",
    /** The saved filters: a filter equal to one of them is applied without the rewarded ad. */
    val savedFilters: List<FilterModelEntity> = emptyList(),
    /** The page of matches shown, how many the query finds, the page (from 1) and the page count. */
    val currentPageMatches: List<Match> = emptyList(),
    val totalMatchCount: Int = 0,
    val currentPage: Int = 1,
    val totalPages: Int = 1,
    val isLoading: Boolean = true,
    val isLoadingMatches: Boolean = false,
    val isLoadingPage: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isLastPage: Boolean = false,
    val isRefreshing: Boolean = false,
    val isSearching: Boolean = false,
    /** A paging failure (partition paging). */
    val errorMessage: String? = null,
    /** The stored days (partitions) that hold matches of the analysis, and the day paged ("" every day). */
    val availablePartitions: List<Partition> = emptyList(),
    val selectedPartition: String = "",
    /** The analysis: how the matches ended market by market, one tab per market. */
    val marketStats: Map<String, MarketStats> = emptyMap(),
    val marketTabs: List<TabItemFilterAnalysis> = emptyList(),
    val selectedTabIndex: Int = 0,
    val selectedMarket: String = "",
    val isAnalyzing: Boolean = false,
    val analysisCompleted: Boolean = false,
    /** The analysis was taken back (its "Clear analysis"). */
    val analysisCancelled: Boolean = false,
    val statusMessage: String = "",
    /** The counts of the analysis's progress (AnalysisStateCollector mode 0). */
    val totalMatches: Int = 0,
    val selectableMarkets: Int = 0,
    val inputPredictions: Map<String, Any?> = emptyMap(),
    /** The error dialog: its text and whether it shows. */
    val error: String? = null,
    val showError: Boolean = false,
    /** The success dialog's text, when one shows. */
    val successMessage: String? = null,
    /** The save's outcome: true saved, false failed, null nothing to tell. */
    val onAddFilterSuccessful: Boolean? = null,
    /** The form the filter panel shows (ResetFormEvent). */
    val formType: Int = 0,
    /** The live filter: the filter's upcoming and live matches from today on. */
    val isLiveMatchEnabled: Boolean = false,
)

/** The current filter when it is a saved one, else null. */
val AnalysisState.savedFilter: FilterModel? get() = savedFilters.map { it.toFilterModel() }.firstOrNull { it == repository }

/** The analysis was run with the filter and not taken back (the analyse button then clears it). */
val AnalysisState.isFilterApplied: Boolean get() = (isAnalyzing || analysisCompleted) && !analysisCancelled

/** A result's dialog: its message as the success text. */
fun MutableStateFlow<AnalysisState>.showSuccessDialog(result: LoadResult) {
    value = value.copy(successMessage = result.message ?: "")
}

/** A result's dialog: its message as the error text. */
fun MutableStateFlow<AnalysisState>.showErrorDialog(result: LoadResult) {
    value = value.copy(error = result.message, showError = true)
}

/** What the filter analysis screen asks of [OddsAnalysisViewModel.onEvent]. */
sealed class AnalysisEvent {
    /** Pages the matches of a stored day. */
    data class ClickAction(val value: String) : AnalysisEvent()
    /** Adds an option to the filter. */
    data class DateRangeChanged(val option: MatchFilterOption) : AnalysisEvent()
    /** Puts [newOption] in the place of [oldOption]. */
    data class FilterChangeEvent(val oldOption: MatchFilterOption, val newOption: MatchFilterOption) : AnalysisEvent()
    data class UpdateRemoved(val option: MatchFilterOption) : AnalysisEvent()
    /** Shows or closes the error dialog. */
    data class ResetEvent(val value: Boolean) : AnalysisEvent()
    data class ResetFormEvent(val value: Int) : AnalysisEvent()
    /** Saves the filter under the name [value]. */
    data class SaveEvent(val value: String) : AnalysisEvent()
    data class UpdateListAction(val filterModel: FilterModel) : AnalysisEvent()
    data class UpdateLoadingAction(val value: Boolean) : AnalysisEvent()
    /** Closes the save's dialog. */
    object AnalysisUiState : AnalysisEvent()
    /** Picks the market tab at [index]. */
    data class ScoreCalculator(val index: Int) : AnalysisEvent()
    /** Runs the analysis with the filter [value]. */
    data class MatchFilterOptionsChanged(val value: FilterModel) : AnalysisEvent()
    /** Takes the analysis back. */
    object ErrorLogger : AnalysisEvent()
    data class PagedRefresh(val value: Boolean) : AnalysisEvent()
    /** Turns the live filter on or off. */
    data class ToggleEvent(val value: Boolean) : AnalysisEvent()
}
