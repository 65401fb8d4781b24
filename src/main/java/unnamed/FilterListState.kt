package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match

/**
 * The saved-filter list that FilterViewModel shows. The four counters are a batch's progress (a
 * search's days done, days in all and matches found; a delete's filters done), shown while
 * [isSearching].
 */
data class FilterListState(
    /** The saved filters whose names hold [searchText], the last saved first. */
    val filters: List<FilterModelEntity>,
    val processedCount: Int,
    val totalCount: Int,
    val foundCount: Int,
    val finishedCount: Int,
    /** How many filters are saved, whatever the search. */
    val savedCount: Int,
    /** The list loads or a delete runs: taps on the list wait. */
    val isBusy: Boolean,
    val isSelectionMode: Boolean,
    /** A batch (a search or a delete) runs and the counters show its progress. */
    val isSearching: Boolean,
    val searchText: String,
    /** The list has been read once (an empty list then means no saved filter). */
    val isLoaded: Boolean,
    /** [matches] are what the filter applied last found. */
    val isApplied: Boolean,
    /** The search stopped at its most matches, so more may exist. */
    val isLimitReached: Boolean,
    /** The running batch is a delete. */
    val isDeleting: Boolean,
    /** The saved filters' ids (as strings) picked in the selection mode. */
    val selectedIds: List<String> = emptyList(),
    val matches: List<Match> = emptyList(),
    /** The saved filters' ids that the applied filter joined. */
    val appliedIds: List<String> = emptyList(),
    /** Why the last search or delete failed, or why the filter was not applied. */
    val message: String? = null,
)

/** What the saved-filter list tells FilterViewModel (its handleEvent). */
sealed class FilterEvent {
    /** Sets the batch counters back to zero. */
    class FilterRefreshEvent : FilterEvent()

    /** Reads the saved filters again. */
    object ReloadEvent : FilterEvent()

    /** Takes the saved filter with the id [text] out of the selection. */
    class EffectDismiss(val text: String) : FilterEvent()

    /** Lists only the saved filters whose names hold [text]. */
    class SearchTextEvent(val text: String) : FilterEvent()

    /** Adds the saved filters with these ids to the selection. */
    class FilterListEvent(val items: List<String>) : FilterEvent()

    /** Empties the selection. */
    object ClearListEvent : FilterEvent()

    /** Starts the selection mode. */
    object PrimaryActionEvent : FilterEvent()

    /** Ends the selection mode and empties the selection. */
    object SecondaryActionEvent : FilterEvent()

    /** Deletes those of [items] whose ids are in [selection], then lists the rest. */
    class ListsLoadEvent(val items: List<FilterModelEntity>, val selection: List<String>) : FilterEvent()

    /**
     * When [enabled], searches the stored days with [filter] joined with the options of those saved
     * filters of [items] whose ids are in [selection]; otherwise clears what the last search found.
     * [onDone] runs after either.
     */
    class FilterApplyEvent(
        val enabled: Boolean,
        val filter: FilterModel,
        val items: List<FilterModelEntity>,
        val selection: List<String>,
        val onDone: () -> Unit,
    ) : FilterEvent()
}

/** A search's progress: [count] of [total] days read, [found] matches so far, [isVisible] while it runs. */
data class ProgressState(val count: Int, val total: Int, val found: Int, val isVisible: Boolean)
