/*
 * Backs a list of yesterday's matches by fetching stats from the network into local storage and
 * paging the stored matches into one UI state flow, which a search-pagination helper reads and
 * writes. Two entries in one shared-preferences file, a first-load flag and a last-refresh time,
 * decide whether a fetch runs and what init starts. User actions arrive through handleAction,
 * which edits the state and starts or restarts the matching load. Each tracked job cancels the one
 * before it. Fetch results pass through saveResults, which stores matches, stamps the refresh time
 * and ends the loading flags.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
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
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.QueryType
import kotlinx.coroutines.Dispatchers
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.LinkedHashSet

class ProductFeedViewModel (
    private val  dataSource: MatchRepository,
    feedRepository: AuthRepositoryContract,
    val  cacheStore: MatchFeatures,
    val  settingsStore: MatchQueryRepository,
    private val  matchQueryRepository: AppNavigator,
    private val userRepository: BoxStoreFactory,

    savedStateHandle: SavedStateHandle,
    val context: Context,
    private val matchSaver: FileValidator,
    val ruleSaver: FileValidator
) : ViewModel() {

    /**
     * Each job field keeps the last job of its kind so the next launch of that kind can cancel it
     * first. onCleared cancels reloadJob and searchJob.
     */
    private var reloadJob: Job? = null
    private var searchJob: Job? = null
    private var fetchJob: Job? = null

    /**
     * Returns the same MutableStateFlow as _uiState, so outside callers can both read and replace
     * the state.
     */
    val uiState get() = _uiState
    /**
     * Starts with the normal tag selected, so buildFilter adds no status or match-type filter
     * until another tag is picked.
     */
    val _uiState = MutableStateFlow(
        FilterState(
            selectedFilter = FilterInfo(
                title = context.getString(R.string.tag_normal),
                kind = FilterKind.STATUS,
                value = listOf(MatchStatusType.FINISHED),
                isNormal = true
            )
        )
    )

    val _loadingCount = MutableStateFlow(0)
    val _errorCount = MutableStateFlow(0)

    val listKey = "mainListKey"
    /**
     * Page length; buildFilter multiplies it by the page number to get the row offset.
     */
    val pageSize: Byte = 30
    private val loadMutex: Mutex = Mutex()

    init {
        viewModelScope.launch { SearchPaginationCoroutine(this@ProductFeedViewModel, false).observeRules() }

        val sharedPref = context.getSharedPreferences("refresh_time_pref_yesterday", Context.MODE_PRIVATE)
        // A missing flag counts as a first load; only a successful fetch stored by saveResults
        // sets it to false.
        val isFirstLoad = sharedPref.getBoolean("is_first_load_yesterday", true)

        // On a first load only the fetch runs, with isFirstLoad set; otherwise the stored matches
        // are shown first and a fetch follows.
        if (isFirstLoad) {
            startFetch(isFirstLoad = true)
        } else {
            scheduleRefresh()
            startFetch()
        }

        val dateString = DateFormats.forPattern(context, "yyyy-MM-dd").format(listDate())

        // Initial filter for yesterday, ordered by league time then home team name; buildFilter
        // builds a fresh filter for each page and does not read this one.
        val filter = FilterBuilder()
            .addFilter(MatchFilterOption.MatchDateExact(dateString))
            .addFilter(MatchFilterOption.OrderBy(OrderField.LEAGUE_TIME, SortDirection.ASC))
            .addFilter(MatchFilterOption.OrderBy(OrderField.HOME_TEAM_NAME, SortDirection.ASC))
            .build()

        _uiState.value = _uiState.value.copy(filter = filter)
    }

    /** The bulletin's day: yesterday. */
    private fun listDate(): Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time

    override fun onCleared() {
        reloadJob?.cancel()
        searchJob?.cancel()
    }

    //Fetch operation launch
    fun startFetch(
        canClearMatches: Boolean = false,
        isFirstLoad: Boolean = false
    ) {
        // Cancelling first keeps one fetch running at a time, so a new request replaces an older
        // one instead of queuing behind it.
        fetchJob?.cancel()

        // Each add locks the set, and keys keep their insertion order; the set goes to
        // RefreshStatsJob with a fresh instance on every fetch.
        val fetchedData: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())

        fetchJob = viewModelScope.launch(Dispatchers.IO) { RefreshStatsJob(this@ProductFeedViewModel, canClearMatches, isFirstLoad, fetchedData, 1).run() }
    }



     /**
      * Builds one page's query for yesterday. A non-empty search query takes the place of the tag
      * filter; otherwise a non-normal STATUS or MATCH_TYPE tag adds its filter and any other kind
      * adds none.
      */
     fun buildFilter(currentPage: Int, query: String = ""): FilterModel {
        val dateString = DateFormats.forPattern(context, "yyyy-MM-dd").format(listDate())
        val builder = FilterBuilder()
            .addFilter(MatchFilterOption.MatchDateExact(dateString))

        if (query.isNotEmpty()) {
            builder.addFilter(MatchFilterOption.SearchFilter(query))
        } else {
            val state = _uiState.value
            state.selectedFilter?.let { tag ->
                if (tag.isNormal) return@let // Normal mod
                // tag.value must hold a single value of the tag kind's type, or the cast throws.
                if (tag.kind == FilterKind.STATUS) {
                    builder.addFilter(MatchFilterOption.MatchStatus(tag.value as MatchStatusType))
                } else if (tag.kind == FilterKind.MATCH_TYPE) {
                    builder.addFilter(MatchFilterOption.MatchTypeFilter(tag.value as MatchType))
                }
            }
        }

        // İşaretlenmiş maçları üstte göster
        builder.addFilter(MatchFilterOption.OrderBy(OrderField.FAVORITE, SortDirection.DESC))
        // After favourites, ties sort by league time ascending, league title descending, then home
        // team name ascending.
        builder.addFilter(MatchFilterOption.OrderBy(OrderField.LEAGUE_TIME, SortDirection.ASC))
        builder.addFilter(MatchFilterOption.OrderBy(OrderField.LEAGUE_TITLE, SortDirection.DESC))
        builder.addFilter(MatchFilterOption.OrderBy(OrderField.HOME_TEAM_NAME, SortDirection.ASC))

        // Offset is currentPage times pageSize: page 0 reads rows 0 to 29, and page 2 gives
        // Pagination(30, 60).
        builder.addFilter(MatchFilterOption.Pagination(pageSize.toInt(), currentPage * pageSize))
        return builder.build()
    }


    /**
     * Applies one fetch result. An error, an ApiSuccess with null data or any other result type
     * leaves the preferences alone. Only a success with data stamps the refresh time and clears
     * the first-load flag.
     */
    suspend fun saveResults(
        result: ApiResult,
        list: MutableSet<String> ,
        shouldRefresh: Boolean
    ) {
        when (result) {
            is ApiError -> {
                // hasError is set only when no items are shown, so a failed refresh over stored
                // matches shows no error.
                withContext(Dispatchers.Main) { _uiState.value = _uiState.value.copy(isLoading = false, showProgress = false, hasError = _uiState.value.items.isEmpty()) }
                if (shouldRefresh) { scheduleRefresh() }
                return
            }
            is ApiSuccess -> {
                @Suppress("UNCHECKED_CAST")
                val matches = result.data as List<Match>? ?: return
                // Keys add to the caller's set across results, so the toast at the end lists every
                // match key gathered in that set so far.
                matches.mapTo(list) { it.toMatchKey() }
                matchSaver.saveMatches(matches, true)
            }
            else -> return
        }

        if (shouldRefresh) { scheduleRefresh() }

        // These stamps feed the ten-minute freshness checks in refreshProductFeed and the
        // first-load branch in init.
        context.getSharedPreferences("refresh_time_pref_yesterday", Context.MODE_PRIVATE).edit {
            putLong("last_refresh_time_yesterday", System.currentTimeMillis())
            putBoolean("is_first_load_yesterday", false)
        }

        withContext(Dispatchers.Main) { _uiState.value = _uiState.value.copy(isLoading = false, showProgress = false, hasError = false) }
        ToastUtils.notifySyncFinished(context, list.toList(), false)
    }

    /** One refresh of yesterday's matches (RefreshStatsJob's product-feed mode), by the refresh rule below. */
    suspend fun refreshProductFeed(forceRefresh: Boolean, includeLarge: Boolean, categories: MutableSet<String>) {
        // The network check: offline, nothing is fetched and the stored matches are shown.
        val isOnline = withContext(Dispatchers.Main) { AppComponent.of(context).networkStatusProvider.get().isNetworkAvailable() }

        if (!isOnline) {
            withContext(Dispatchers.Main) { _uiState.value = _uiState.value.copy(isLoading = false) }
            return
        }

        // Skip when the last refresh is still fresh, unless forced
        val prefs = context.getSharedPreferences("refresh_time_pref_yesterday", Context.MODE_PRIVATE)
        // 600000 ms is ten minutes. A refresh stamped four minutes ago is skipped here unless
        // forceRefresh or includeLarge is set, and a first load is never skipped.
        if (!prefs.getBoolean("is_first_load_yesterday", true)) {
            val last = prefs.getLong("last_refresh_time_yesterday", 0L)
            if (System.currentTimeMillis() - last < 600000L) {
                if (!forceRefresh && !includeLarge) return
            }
        }

        try {
            // Search state is cleared before the second freshness check, so it is cleared even
            // when that check returns.
            withContext(Dispatchers.Main) { SearchPaginationCoroutine(this@ProductFeedViewModel, includeLarge).clearSearchState() }

            var rangeSize = TimeRange2.LARGE
            // Unforced runs check freshness again without the includeLarge exception: includeLarge
            // with a four-minute-old stamp returns here. Unforced runs that pass fetch SMALL;
            // forced runs fetch LARGE.
            if (!forceRefresh) {
                val yesterdayPrefs = context.getSharedPreferences("refresh_time_pref_yesterday", Context.MODE_PRIVATE)
                if (!yesterdayPrefs.getBoolean("is_first_load_yesterday", true)) {
                    val lastYesterday = yesterdayPrefs.getLong("last_refresh_time_yesterday", 0L)
                    if (System.currentTimeMillis() - lastYesterday < 600000L) return
                }
                rangeSize = TimeRange2.SMALL
            }

            val dateText = DateFormats.forPattern(context, "yyyy-MM-dd").format(Calendar.getInstance().time)
            val flow = cacheStore.fetchStats(context, dateText, uiState.value.statsFilter, StatsPeriod.YESTERDAY, rangeSize, null)
            // includeLarge is passed as shouldRefresh, so when it is set each result also reloads
            // the stored page.
            flow.collect { saveResults(it, categories, includeLarge) }
            // The fetch sends ApiEmpty first; one that ends without matches ends the progress too.
            withContext(Dispatchers.Main) { _uiState.value = _uiState.value.copy(isLoading = false, showProgress = false) }
        } catch (e: Exception) {
            // A failed fetch ends loading the same way an ApiError does, with hasError set only
            // when the list is empty.
            withContext(Dispatchers.Main) { _uiState.value = _uiState.value.copy(isLoading = false, showProgress = false, hasError = _uiState.value.items.isEmpty()) }
        }
    }

    /**
     * Replaces any running reload with a fresh load of the next page.
     */
    fun reloadMatches() {
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch { SearchPaginationCoroutine(this@ProductFeedViewModel, false).loadNextPage() }
    }

    /** Shows the stored matches again. */
    fun scheduleRefresh() {
        // The job is not kept, so later reloads do not cancel it.
        viewModelScope.launch { SearchPaginationCoroutine(this@ProductFeedViewModel, false).loadNextPage() }
    }

    fun handleAction(action: ClickableModifier) {
        when (action) {
            is CollectMatchesAction -> {
                // Sets the page and loads it without cancelling an earlier page load.
                _uiState.value = _uiState.value.copy(currentPage = action.value)
                viewModelScope.launch { SearchPaginationCoroutine(this@ProductFeedViewModel, false).loadNextPage() }
            }
            is FilterSelectedAction -> {
                _uiState.value = _uiState.value.copy(
                    currentPage = 1,
                    selectedFilter = action.value
                )
                // The page resets to 1, and the reload replaces any running one.
                reloadMatches()
            }
            is SearchQueryAction -> {
                // Only stores the query; nothing loads until a submit.
                _uiState.value = _uiState.value.copy(
                    searchQuery = action.value
                )
            }
            is SearchToggleAction -> {
                _uiState.value = _uiState.value.copy(
                    isSearchActive = action.value,
                    searchQuery = if (!action.value) "" else _uiState.value.searchQuery
                )
                // Closing search clears the query and reloads the list; opening it changes nothing
                // else.
                if (!action.value) reloadMatches()
            }
            is SearchSubmitAction -> {
                // A non-empty query starts loadPreviousPage as the search job, replacing any
                // earlier search; an empty one reloads the list.
                if (_uiState.value.searchQuery.isNotEmpty()) {
                    if (_uiState.value.searchQuery.isEmpty()) {
                        reloadMatches()
                    } else {
                        searchJob?.cancel()
                        searchJob = viewModelScope.launch { SearchPaginationCoroutine(this@ProductFeedViewModel, false).loadPreviousPage() }
                    }
                } else {
                    reloadMatches()
                }
            }
            is DialogAction -> {
                _uiState.value = _uiState.value.copy(
                    isDialogOpen = action.value
                )

            }
            is RefreshAction -> startFetch(canClearMatches = true)
            is MatchSelectedAction -> { viewModelScope.launch(Dispatchers.IO) { matchSaver.updateMatches(listOf(action.value), false) } }
        }
    }
}
