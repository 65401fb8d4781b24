package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match

/** A list tag: a status (or several, joined by OR) or a match type. */
data class MatchListFilter(val title: String, val kind: FilterKind, val value: Any, val isMultiple: Boolean)

enum class FilterKind { STATUS, MATCH_TYPE }

/** How much a bulletin's fetch takes: SMALL its day, LARGE also the day before (see MatchFeatures.fetchStats). */
enum class TimeRange2 { SMALL, LARGE }

/** Which bulletin a fetch is for: today's day, or the day before it. */
enum class StatsPeriod { TODAY, YESTERDAY }

data class TodayUiState(
    val page: Int = 1,
    val mode: Int = 1,
    val pageCount: Int = 1,
    val selectedTag: MatchListFilter? = null,
    val filter: FilterModel? = null,
    val statsFilter: String? = null,
    val searchText: String = "",
    val matches: List<Match> = emptyList(),
    val selectedMatch: Match? = null,
    val isLoading: Boolean = true,
    val showProgress: Boolean = false,
    val hasError: Boolean = false,
    val isSearchVisible: Boolean = false,
    val adsHidden: Boolean = false,
    val flag: Boolean = false,
    val user: com.veldelix.analizmakinesi.features_am.domain.models.user.User? = null,
    /** Whether the user-status check runs, and its answer. */
    val checkEnabled: Boolean = true,
    val statusChecked: Boolean = false,
    /** A page is loading (CoroutineAction kind 6), and a page load's failure. */
    val isPaging: Boolean = false,
    val error: String? = null,
)

abstract class MatchListEvent
class ResetEvent(val tag: MatchListFilter) : MatchListEvent()
object RefreshEvent : MatchListEvent()
class FilterUpdateEvent(val text: String) : MatchListEvent()
class SearchTextEvent(val isVisible: Boolean) : MatchListEvent()
object SearchEvent : MatchListEvent()
class OpenMatchEvent(val match: Match) : MatchListEvent()
object ClearEvent : MatchListEvent()
class MatchSelectEvent(val match: Match) : MatchListEvent()
class ToggleEvent(val isChecked: Boolean) : MatchListEvent()
