/*
 * Holds the yesterday list's state and the actions its screen sends. FilterInfo reuses FilterKind
 * from the today models, FilterState is the whole screen state copied on each change, and each
 * ClickableModifier subclass is one request carrying its argument in value.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match

/** A yesterday-list tag: a status or a match type; the "Normal" tag filters nothing. */
data class FilterInfo(val title: String, val kind: FilterKind, val value: Any, val isNormal: Boolean)

/**
 * A fresh state starts on page 1 of 1 with no tag, no query and isLoading true, so the first
 * render shows loading before any rows arrive.
 */
data class FilterState(
    val selectedFilter: FilterInfo? = null,
    val filter: FilterModel? = null,
    val statsFilter: String? = null,
    val currentPage: Int = 1,
    val pageCount: Int = 1,
    val searchQuery: String = "",
    val isSearchActive: Boolean = false,
    val isDialogOpen: Boolean = false,
    val items: List<Match> = emptyList(),
    val isLoading: Boolean = true,
    val showProgress: Boolean = false,
    val hasError: Boolean = false,
    val errorMessage: String? = null,
)

/** What the yesterday screen asks of ProductFeedViewModel. */
abstract class ClickableModifier
class CollectMatchesAction(val value: Int) : ClickableModifier()
class FilterSelectedAction(val value: FilterInfo) : ClickableModifier()
class SearchQueryAction(val value: String) : ClickableModifier()
class SearchToggleAction(val value: Boolean) : ClickableModifier()
/**
 * SearchSubmitAction and RefreshAction carry no data, so each is a single object that every send
 * reuses.
 */
object SearchSubmitAction : ClickableModifier()
class DialogAction(val value: Boolean) : ClickableModifier()
object RefreshAction : ClickableModifier()
class MatchSelectedAction(val value: Match) : ClickableModifier()
