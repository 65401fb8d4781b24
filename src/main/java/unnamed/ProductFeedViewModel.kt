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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.LinkedHashSet

class ProductFeedViewModel (
    private val  dataSource: MatchRepository,
    feedRepository: FeedRepository,
    private val  cacheStore: MutableStateFactory,
    private val  settingsStore: MultiRoleHolder,
    private val  matchQueryRepository: MatchRepositoryQuery,
    private val userRepository: BoxStoreFactory,

    savedStateHandle: ob6,
    private val context: Context,
    private val matchSaver: FileValidator,
    private val ruleSaver: FileValidator
) : ViewModelBase() {

    private var reloadJob: Job? = null
    private var searchJob: Job? = null
    private var fetchJob: Job? = null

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

    private val listKey = "mainListKey"
    /**
     * 30 fits in a Byte. The offset is computed as Int, so large page numbers do not overflow the
     * Byte.
     */
    private val pageSize: Byte = 30
    private val loadMutex: Mutex = Mutex()

    init {
        viewModelScope.launch { SearchPaginationCoroutine(3) }

        val sharedPref = context.getSharedPreferences("refresh_time_pref_yesterday", Context.MODE_PRIVATE)
        // A missing key reads as true, so the first launch after install does a full fetch instead
        // of a scheduled refresh.
        val isFirstLoad = sharedPref.getBoolean("is_first_load_yesterday", true)

        if (isFirstLoad) {
            startFetch(isFirstLoad = true)
        } else {
            scheduleRefresh()
            viewModelScope.launch { LoadYesterdayFlagAction(0) }
        }

        val dateString = formatDate(listDate(), context)

        val filter = FilterBuilder()
            .addFilter(MatchFilterOption.MatchDateExact(dateString))
            .addFilter(MatchFilterOption.OrderBy(OrderField.LEAGUE_TIME, SortDirection.ASC))
            .addFilter(MatchFilterOption.OrderBy(OrderField.HOME_TEAM_NAME, SortDirection.ASC))
            .build()

        _uiState.value = _uiState.value.copy(filter = filter)
        viewModelScope.launch { SelectMatchCoroutine(null, 3) }
    }

    override fun onCleared() {
        reloadJob?.cancel()
        searchJob?.cancel()
    }

    //Fetch operation launch
    fun startFetch(
        canClearMatches: Boolean = false,
        isFirstLoad: Boolean = false
    ) {
        // Only one fetch runs at a time. A new request cancels the previous one before it can
        // write more results.
        fetchJob?.cancel()

        // Keys are added from the IO dispatcher, so the set is synchronized. LinkedHashSet keeps
        // first-seen order and drops duplicate keys.
        val fetchedData: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())

        fetchJob = viewModelScope.launch(Dispatchers.IO) { RefreshStatsJob(canClearMatches, isFirstLoad, fetchedData) }
    }



     fun buildFilter(currentPage: Int, query: String = ""): FilterModel {
        val dateString = formatDate(listDate(), context)
        val builder = FilterBuilder()
            .addFilter(MatchFilterOption.MatchDateExact(dateString))

        // A non-empty search replaces the selected tag filter. The date filter and ordering still
        // apply.
        if (query.isNotEmpty()) {
            builder.addFilter(MatchFilterOption.SearchFilter(query, LogicType.AND))
        } else {
            val state = _uiState.value
            state.selectedFilter?.let { tag ->
                if (tag.isNormal) return@let // Normal mod
                if (tag.kind == FilterKind.STATUS) {
                    // A STATUS tag must carry a single MatchStatusType, or the cast throws.
                    builder.addFilter(MatchFilterOption.MatchStatus(tag.value as MatchStatusType))
                } else if (tag.kind == FilterKind.MATCH_TYPE) {
                    builder.addFilter(MatchFilterOption.MatchTypeFilter(tag.value as MatchType))
                }
            }
        }

        // İşaretlenmiş maçları üstte göster
        builder.addFilter(MatchFilterOption.OrderBy(OrderField.FAVORITE, SortDirection.DESC))
        builder.addFilter(MatchFilterOption.OrderBy(OrderField.LEAGUE_TIME, SortDirection.ASC))
        builder.addFilter(MatchFilterOption.OrderBy(OrderField.LEAGUE_TITLE, SortDirection.DESC))
        builder.addFilter(MatchFilterOption.OrderBy(OrderField.HOME_TEAM_NAME, SortDirection.ASC))

        // The offset is page times page size. For example, page 2 gives 30 rows starting at offset
        // 60.
        builder.addFilter(MatchFilterOption.Pagination(pageSize.toInt(), currentPage * pageSize))
        return builder.build()
    }


    suspend fun saveResults(
        result: LoadResult,
        list: MutableSet<String> ,
        shouldRefresh: Boolean
    ) {
        when (result) {
            is ErrorResult -> {
                withContext(Dispatchers.Main) { LoadYesterdayFlagAction(3) }
                if (shouldRefresh) { scheduleRefresh() }
                return
            }
            is Success -> {
                // Null data returns here, so neither the refresh nor the timestamp below runs.
                val matches = result.data as List<Match>? ?: return
                matches.mapTo(list) { matchKey(it) }
                matchSaver.saveMatches(matches, true)
            }
            is MessageResult -> return
        }

        if (shouldRefresh) { scheduleRefresh() }

        // Only a successful non-null result reaches this point. Clearing the first-load flag makes
        // the next init schedule a refresh instead of fetching.
        context.getSharedPreferences("refresh_time_pref_yesterday", Context.MODE_PRIVATE).edit {
            putLong("last_refresh_time_yesterday", System.currentTimeMillis())
            putBoolean("is_first_load_yesterday", false)
        }

        withContext(Dispatchers.Main) { LoadYesterdayFlagAction(2) }
        // Passes a snapshot, so later additions to the set do not reach the notification.
        notifyMatchesSaved(context, list.toList())
    }

    fun reloadMatches() {
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch { SearchPaginationCoroutine(1) }
    }

    fun scheduleRefresh() {
        viewModelScope.launch { LoadYesterdayFlagAction(5) }
    }

    fun handleAction(action: ClickableModifier) {
        when (action) {
            is CollectMatchesAction -> { viewModelScope.launch { CollectMatchesCoroutine(action) } }
            is FilterSelectedAction -> {
                // Changing the filter resets paging before reloading.
                _uiState.value = _uiState.value.copy(
                    currentPage = 1,
                    selectedFilter = action.value
                )
                reloadMatches()
            }
            is SearchQueryAction -> {
                _uiState.value = _uiState.value.copy(
                    searchQuery = action.value
                )
            }
            is SearchToggleAction -> {
                _uiState.value = _uiState.value.copy(
                    isSearchActive = action.value,
                    searchQuery = if (!action.value) "" else _uiState.value.searchQuery
                )
                if (!action.value) reloadMatches()
            }
            is SearchSubmitAction -> {
                if (_uiState.value.searchQuery.isNotEmpty()) {
                    if (_uiState.value.searchQuery.isEmpty()) {
                        reloadMatches()
                    } else {
                        searchJob?.cancel()
                        searchJob = viewModelScope.launch { SearchPaginationCoroutine(4) }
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
            is MatchSelectedAction -> { viewModelScope.launch { SelectMatchCoroutine(action.value, 4) } }
        }
    }
}
