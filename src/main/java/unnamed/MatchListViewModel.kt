package unnamed

import android.content.Context
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterBuilder
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchStatusType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.OrderField
import com.veldelix.analizmakinesi.features_am.domain.models.filters.SortDirection
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Collections
import java.util.LinkedHashSet

class MatchListViewModel(
    val savedStateHolder: MatchRepository,
    feedRepository: FeedRepository,
    val fetchUseCase: FetchUseCase,
    val logger: MultiRoleHolder,
    val navigator: Navigator,
    val filterStore: BoxStoreFactory,
    stateBundle: StateBundle,
    val context: Context,
    val matchRepository: FileValidator,
    val favoritesRepository: FileValidator,
) : ViewModelBase() {

    /**
     * Each of these jobs is cancelled before it is reassigned, so a stale load cannot outlive its
     * replacement.
     */
    var loadJob: Job? = null
    var searchJob: Job? = null
    var refreshJob: Job? = null
    val uiState = observableStateOf(
        TodayUiState(
            1, 1, 0,
            MatchListFilter(
                context.getString(R.string.tag_normal),
                FilterKind.STATUS,
                listOf(MatchStatusType.LIVE, MatchStatusType.UPCOMING),
                true
            ),
            null, null, "", "", "", emptyList(), emptyList(), true,
            false, false, false, false, false, false, false, false, false
        )
    )
    val loadingCount = MutableStateFlow<Int>(0)
    val errorCount = MutableStateFlow<Int>(0)
    val listKey = "mainListKey"
    val pageSize = 30

    init {
        scopeOf(this).launch(block = MatchListLoadTask(this, null, 3))
        // Missing keys count as a first load. The cached path runs only once both the normal and
        // the large refresh have cleared their flag; otherwise a full reload starts.
        if (!this.context.getSharedPreferences("refresh_time_pref", Context.MODE_PRIVATE)
                .getBoolean("is_first_load", true) && !this.context.getSharedPreferences(
                "refresh_time_pref_today_large",
                Context.MODE_PRIVATE
            ).getBoolean("is_first_load_today_large", true)
        ) {
            scopeOf(this).launch(block = MatchListUiTask(this, null, 5))
            scopeOf(this).launch(block = MatchListUiTask(this, null, 0))
        } else {
            // Value 1 gives isRefresh false and isInitialLoad true.
            reloadMatches(this, 1)
        }
        val date = DateFormatter.format(Calendar.getInstance().time, this.context)
        val builder = FilterBuilder().addFilter(MatchFilterOption.MatchDateExact(date))
            .addFilter(MatchFilterOption.OrderBy(OrderField.LEAGUE_TIME, SortDirection.ASC))
        // The initial filter is today's date, ordered by league time and then by home team name.
        this.uiState.value = this.uiState.value
            .copy(filter = builder.addFilter(MatchFilterOption.OrderBy(OrderField.HOME_TEAM_NAME, SortDirection.ASC))
                .build())
        scopeOf(this).launch(block = ScopedTask(this, null, null, 24))
    }

    companion object {
        // Bit 1 clears the refresh flag, bit 2 clears the initial-load flag.
        @JvmStatic
        fun reloadMatches(vm: MatchListViewModel, i: Int) {
            // For example, 1 gives isRefresh false and isInitialLoad true, and 2 gives isRefresh
            // true and isInitialLoad false.
            val isRefresh = (i and 1) == 0
            val isInitialLoad = (i and 2) == 0
            // Cancel the running refresh first so an older one cannot keep running alongside the
            // new one.
            vm.refreshJob?.cancel()
            // Synchronized because the refresh task runs on Dispatchers.IO; the linked set keeps
            // first-seen order and drops duplicate keys.
            val keys = Collections.synchronizedSet(LinkedHashSet<Any?>())
            vm.refreshJob = scopeOf(vm).launch(
                Dispatchers.IO,
                block = MatchRefreshTask(vm, isRefresh, isInitialLoad, keys, null, 0)
            )
        }
    }

    public override fun onCleared() {
        this.loadJob?.cancel()
        this.searchJob?.cancel()
        this.refreshJob?.cancel()
    }

    fun buildFilter(page: Int, text: String): FilterModel {
        val builder = FilterBuilder()
        val date = DateFormatter.format(Calendar.getInstance().time, this.context)
        val builder2 = builder.addFilter(MatchFilterOption.MatchDateExact(date))
        // Search text takes precedence: while it is non-empty, the selected tag adds no status or
        // type filter.
        if (text.isNotEmpty()) {
            builder2.addFilter(MatchFilterOption.SearchFilter(text))
        } else {
            val selected = this.uiState.value.selectedTag
            if (selected != null) {
                val value = selected.value
                // A multiple tag adds every listed status joined with OR.
                if (selected.isMultiple) {
                    val value3 = (value as List<MatchStatusType>).iterator()
                    while (value3.hasNext()) {
                        builder2.addFilter(MatchFilterOption.MatchStatus(value3.next(), LogicType.OR))
                    }
                } else {
                    val kind = selected.kind
                    if (kind == FilterKind.STATUS) {
                        builder2.addFilter(MatchFilterOption.MatchStatus(value as MatchStatusType))
                    } else if (kind == FilterKind.MATCH_TYPE) {
                        builder2.addFilter(MatchFilterOption.MatchTypeFilter(value as MatchType))
                    }
                }
            }
        }
        // Sort order is favourites first, then league time ascending, league title descending and
        // home team name ascending.
        val builder3 = builder2.addFilter(MatchFilterOption.OrderBy(OrderField.FAVORITE, SortDirection.DESC))
            .addFilter(MatchFilterOption.OrderBy(OrderField.LEAGUE_TIME, SortDirection.ASC))
            .addFilter(MatchFilterOption.OrderBy(OrderField.LEAGUE_TITLE, SortDirection.DESC))
            .addFilter(MatchFilterOption.OrderBy(OrderField.HOME_TEAM_NAME, SortDirection.ASC))
        // The offset is page times page size, so page 2 gives 30 rows from offset 60.
        return builder3.addFilter(MatchFilterOption.Pagination(this.pageSize, page * this.pageSize)).build()
    }

    suspend fun handleRefreshResult(
        result: LoadResult,
        keys: MutableSet<Any?>,
        append: Boolean,
        range: TimeRange2
    ) {
        when (result) {
            is Success -> {
                // A null success value returns here without writing prefs or dispatching updates.
                val list = result.value as List<Match>? ?: return
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    keys.add(keyOf(iterator.next()))
                }
                this.matchRepository.saveMatches(list, true)
            }

            is ApiError -> {
                // On error the first-load flags stay set, so the next start does a full reload.
                withContext(Dispatchers.Main, MatchListUiTask(this, null, 3))
                return
            }

            is ApiEmpty -> return

            else -> throw NoWhenBranchMatchedException()
        }
        if (append) {
            scopeOf(this).launch(block = MatchListUiTask(this, null, 5))
        }
        // Range 0 stamps only the normal prefs. Range 1 stamps both, which init needs before it
        // can take the cached path.
        when (range.ordinal) {
            0 -> {
                val prefs = this.context.getSharedPreferences("refresh_time_pref", Context.MODE_PRIVATE)
                val edit = prefs.edit()
                edit.putLong("last_refresh_time", System.currentTimeMillis()).putBoolean("is_first_load", false)
                edit.apply()
            }

            1 -> {
                val largePrefs =
                    this.context.getSharedPreferences("refresh_time_pref_today_large", Context.MODE_PRIVATE)
                val largeEdit = largePrefs.edit()
                largeEdit.putLong("last_refresh_time_today_large", System.currentTimeMillis())
                    .putBoolean("is_first_load_today_large", false)
                largeEdit.apply()
                val prefs = this.context.getSharedPreferences("refresh_time_pref", Context.MODE_PRIVATE)
                val edit = prefs.edit()
                edit.putLong("last_refresh_time", System.currentTimeMillis()).putBoolean("is_first_load", false)
                edit.apply()
            }

            else -> throw NoWhenBranchMatchedException()
        }
        withContext(Dispatchers.Main, MatchListUiTask(this, null, 2))
        // Keys gathered in the shared set are dispatched only after the prefs are written.
        MatchUpdates.dispatch(this.context, keys.toList(), null, false, 14)
    }

    fun reloadFirstPage() {
        this.loadJob?.cancel()
        this.loadJob = scopeOf(this).launch(block = MatchListLoadTask(this, null, 1))
    }

    fun handleEvent(event: MatchListEvent) {
        when (event) {
            is ResetEvent -> {
                // Choosing a tag returns to mode 1 and reloads the first page.
                this.uiState.value = this.uiState.value.copy(mode = 1, selectedTag = event.tag)
                this.reloadFirstPage()
            }

            is RefreshEvent -> reloadMatches(this, 2)
            is FilterUpdateEvent -> {
                this.uiState.value = this.uiState.value.copy(searchText = event.text)
            }

            is SearchTextEvent -> {
                // Hiding search clears the text and reloads the first page.
                val isVisible = event.isVisible
                this.uiState.value = this.uiState.value.copy(
                    isSearchVisible = isVisible,
                    searchText = if (!isVisible) "" else this.uiState.value.searchText
                )
                if (!event.isVisible) {
                    this.reloadFirstPage()
                }
            }

            is SearchEvent -> {
                // Non-empty text starts a search and cancels any earlier one; empty text falls
                // back to the first page.
                val text = this.uiState.value.searchText as CharSequence
                if (text.isNotEmpty()) {
                    if (text.isEmpty()) {
                        this.reloadFirstPage()
                    } else {
                        this.searchJob?.cancel()
                        this.searchJob = scopeOf(this).launch(block = MatchListLoadTask(this, null, 4))
                    }
                } else {
                    this.reloadFirstPage()
                }
            }

            is OpenMatchEvent -> scopeOf(this).launch(block = EventTask(this, event, null, 15))
            is ClearEvent -> {
                this.uiState.value = this.uiState.value.copy(selectedMatch = null)
            }

            is MatchSelectEvent -> scopeOf(this).launch(block = ScopedTask(this, event.match, null, 25))
            is ToggleEvent -> {
                this.uiState.value = this.uiState.value.copy(flag = event.isChecked)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
