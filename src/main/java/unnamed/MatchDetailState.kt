package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.ai.MatchAnalysisResponse
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MarketStats
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.OrderField
import com.veldelix.analizmakinesi.features_am.domain.models.filters.toFilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.MatchResultInfo
import kotlinx.coroutines.flow.MutableStateFlow

/** A stored day of matches. */
data class Partition(val id: String)

/** The match details screen: the match, its similar-match analysis and the filters behind it. */
data class MatchDetailState(
    val selectedMatches: List<Match> = emptyList(),
    val matches: List<Match> = emptyList(),
    val totalCount: Int = 0,
    val selectedLeagues: List<String> = emptyList(),
    val savedQueries: List<FilterModelEntity> = emptyList(),
    val shouldReload: Boolean = false,
    val filterModel: FilterModel = FilterModel(emptyList()),
    val hasActiveFilters: Boolean = false,
    val isFilterPanelOpen: Boolean = false,
    val selectedMarketOutcome: String? = null,
    val hasDbMatches: Boolean = false,
    val contentType: Int = 0,
    val selectedPartitionId: String? = null,
    val partitions: List<Partition> = emptyList(),
    val sortBy: OrderField? = null,
    val isListCleared: Boolean = false,
    val isSortMenuOpen: Boolean = false,
    val isSelectionActive: Boolean = false,
    val isErrorVisible: Boolean = false,
    val matchMap: Map<String, Match> = emptyMap(),
    val error: String? = null,
    val isEmptyResult: Boolean = false,
    val lvError: String? = null,
    val isPartitionCancelled: Boolean = false,
    val hasMorePages: Boolean = false,
    val selectedMatchForAnalysis: Match? = null,
    /** Each team's last results (TeamMatchesLoader). */
    val homePerformance: List<MatchResultInfo> = emptyList(),
    val awayPerformance: List<MatchResultInfo> = emptyList(),
    /** The match shown, and the matches opened on the screen. */
    val selectedMatch: Match? = null,
    val recentMatches: List<Match> = emptyList(),
    val isLoading: Boolean = true,
    val message: String? = null,
    /** The two teams' other meetings. */
    val relatedMatches: List<Match> = emptyList(),
    val isLoadingRelatedMatches: Boolean = false,
    val relatedMatchesCount: Int = 0,
    /** The home team's last ten matches on other days (PastMatchesLoader). */
    val pastMatches: List<Match> = emptyList(),
    val isLoadingPastMatches: Boolean = false,
    val pastMatchesCount: Int = 0,
    val isLoadingH2H: Boolean = false,
    val h2hError: String? = null,
    /** How the analysed matches ended, by market. */
    val marketStats: Map<String, MarketStats> = emptyMap(),
    val isAnalyzing: Boolean = false,
    val isAnalysisCompleted: Boolean = false,
    val hasAnalysisError: Boolean = false,
    val analysisMessage: String = "",
    val isEmpty: Boolean = false,
    val showButton: Boolean = false,
    /** The filter was applied (the analysis ran with it); the apply button then takes it back. */
    val isFilterApplied: Boolean = false,
)

/** The current filter when it is a saved one (a saved filter with the same options), else null. */
val MatchDetailState.savedFilter: FilterModel? get() = savedQueries.map { it.toFilterModel() }.firstOrNull { it == filterModel }

val MatchDetailState.hasSavedFilter: Boolean get() = savedFilter != null

/** Where an AI analysis of the match stands (the AI analyses come with their job). */
enum class AnalysisStatus { IDLE, COMPLETED }

object AnalysisStatusHolder {
    val status = MutableStateFlow(AnalysisStatus.IDLE)
}

/** Where the filter editor sends its events: the match details' view model, or the filter analysis's (through its own events). */
interface FilterEvents {
    fun handleEvent(event: EventMessage)
}

/** What the details screen asks of [MatchAnalysisViewModel.handleEvent]. */
sealed class EventMessage {
    object FetchMatches : EventMessage()
    object ClearFilters : EventMessage()
    data class AddFilter(val option: MatchFilterOption) : EventMessage()
    data class LeagueSelected(val oldOption: MatchFilterOption, val newOption: MatchFilterOption) : EventMessage()
    data class RemoveFilter(val option: MatchFilterOption) : EventMessage()
    data class SetFilterModel(val isOpen: Boolean) : EventMessage()
    data class MarketOutcome(val outcome: String?) : EventMessage()
    object ClearEvent : EventMessage()
    data class SaveLeague(val name: String) : EventMessage()
    data class SetSelectedTeam(val filterModel: FilterModel) : EventMessage()
    data class AddMatch(val match: Match) : EventMessage()
    data class RemoveMatch(val match: Match) : EventMessage()
    data class UpdateDbCount(val hasMatches: Boolean) : EventMessage()
    object CompleteAnalysis : EventMessage()
    data class UpdateAnalysisCount(val partitionId: String?) : EventMessage()
    data class SetDirection(val option: MatchFilterOption) : EventMessage()
    data class SetSortOrder(val sortBy: OrderField?) : EventMessage()
    data class ClearList(val isCleared: Boolean) : EventMessage()
    object ResetFilters : EventMessage()
    object ResetSelection : EventMessage()
    data class AnalyzeMatch(val match: Match, val response: MatchAnalysisResponse) : EventMessage()
    data class LoadDetails(val match: Match) : EventMessage()
    data class SetError(val isVisible: Boolean) : EventMessage()
    /** Runs the analysis with [filter] (FilterDispatchTask kind 8's apply). */
    data class ApplyFilterEvent(val filter: FilterModel) : EventMessage()
    /** Takes the applied filter back (kind 8 on an applied filter). */
    object RefreshEvent : EventMessage()
}
