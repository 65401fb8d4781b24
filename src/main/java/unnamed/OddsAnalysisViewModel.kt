package unnamed

import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.extra.TabItemFilterAnalysis
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchStatusType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.OrderField
import com.veldelix.analizmakinesi.features_am.domain.models.filters.QueryType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.SortDirection
import com.veldelix.analizmakinesi.features_am.domain.models.filters.toEntity
import com.veldelix.analizmakinesi.features_am.domain.models.filters.toFilterModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.math.ceil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalysisEvent.AnalysisUiState
import unnamed.AnalysisEvent.ClickAction
import unnamed.AnalysisEvent.DateRangeChanged
import unnamed.AnalysisEvent.ErrorLogger
import unnamed.AnalysisEvent.FilterChangeEvent
import unnamed.AnalysisEvent.MatchFilterOptionsChanged
import unnamed.AnalysisEvent.PagedRefresh
import unnamed.AnalysisEvent.ResetEvent
import unnamed.AnalysisEvent.ResetFormEvent
import unnamed.AnalysisEvent.SaveEvent
import unnamed.AnalysisEvent.ScoreCalculator
import unnamed.AnalysisEvent.ToggleEvent
import unnamed.AnalysisEvent.UpdateListAction
import unnamed.AnalysisEvent.UpdateLoadingAction
import unnamed.AnalysisEvent.UpdateRemoved

/**
 * View model whose screen state lives entirely in uiState. Every user action goes through onEvent,
 * which replaces uiState.value with an updated AnalysisState.
 *
 * Built as ServiceProvider case 3 builds it: the network's state (its FlowSource over the network
 * holder), a match-saving FileValidator, the saved filters (its UseCaseFactory), the stored matches,
 * the account (its RepositoryAdapter tag 0), a scope provider, a second FileValidator and the
 * context; the saved state holds the opened filter (extra "filter").
 */
class OddsAnalysisViewModel(
    val dataSource: NetworkStatusUseCase,
    val settingsStore: FileValidator,
    val savedFilters: WarmUpUseCase,
    val matchRepository: MatchRepository,
    val cacheStore: AuthRepositoryContract,
    val scopeProvider: AppNavigator,
    val preferenceStore: FileValidator,
    savedState: SavedStateHandle,
    appContext: Context
) : ViewModel() {
    /** The stored days (partitions), their paged query and the analysis over them, on the stored matches' stores. */
    val partitionResolver: BoxStoreFactory = matchRepository.boxStore
    val repository = MatchQueryRepository(partitionResolver)
    val matchSource = MatchStore(matchRepository)

    /**
     * filterJob is the job cancelled in onCleared, before each restart on
     * MatchFilterOptionsChanged, and on ErrorLogger.
     */
    var filterJob: Job? = null
    var updateJob: Job? = null
    var backgroundJob: Job? = null
    var orderRequestJob: Job? = null

    val appContext = appContext
    /**
     * A stored choice of "system", or no stored choice, falls back to the device language.
     * Locale.setDefault changes the process-wide default locale while this view model is built, so
     * later Locale.getDefault calls anywhere in the app return the chosen language.
     */
    val localizedContext = run {
        val pref = appContext.getSharedPreferences("languages_pref", Context.MODE_PRIVATE)
        var lang = pref.getString("has_languages", "system")
        if (lang == "system" || lang == null) lang = Locale.getDefault().language
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val conf = appContext.resources.configuration
        val config = Configuration(conf)
        config.setLocale(locale)
        appContext.createConfigurationContext(config)
    }

    val uiState = MutableStateFlow(AnalysisState())

    val primaryCounter = MutableStateFlow(0)
    val secondaryCounter = MutableStateFlow(0)
    // listener, MainThreadSuspend over ViewModelCallback kind 1 (the closed rewarded ad's callback),
    // is the shared editor's onClosed here (RewardedFlow in FilterEditor.kt).

    val logTag: String = "OddsAnalysisLogger"
    /**
     * Page size is 200 rows when the classic database flag is set, otherwise 50. It is read once
     * at construction, so changing the flag has no effect until a new view model is created.
     */
    val pageSize = run {
        val flag = localizedContext.getSharedPreferences("database_pref", Context.MODE_PRIVATE)
            .getBoolean("is_classic_db", false)
        if (flag) 200 else 50
    }

    /**
     * Starts true so the first MatchFilterOptionsChanged event loads matches. Filter edits and
     * saves set it again.
     */
    var reloadPending = true

    val searchKey: String = "findMatches"

    /**
     * Each launch returns immediately and nothing here waits for an earlier one to finish. The
     * saved filter is only activated when the saved state carries one.
     */
    init {
        val incoming = savedState.get<Any>("filter") as FilterModelEntity?
        // AnalysisWorker, the block this launch runs, is not in the tree; here it reads the saved
        // filters (MetadataLoader kind 1, moved as observeSavedFilters).
        viewModelScope.launch(
            block = { observeSavedFilters() }
        )
        if (incoming != null) {
            viewModelScope.launch(
                block = FilterActivationCoroutine(this, incoming, null, 0)
            )
        }
        // AnalysisLoader kinds 1 and 2 (the settings and the preference documents, collected and
        // dropped) stay out with AnalysisLoader.kt: no store of the build serves those documents.
        // AnalysisWorker kind 4 (not in the tree) runs on Main: here it hands the live filter's
        // switch to StateCollector kind 6 (moved as onLiveToggled).
        viewModelScope.launch(
            Dispatchers.Main,
            block = {
                uiState.map { it.isLiveMatchEnabled }.distinctUntilChanged().drop(1).collect { onLiveToggled(it) }
            }
        )
        // FilterWorker kind 27 is not in the tree.
    }

    override fun onCleared() {
        filterJob?.cancel()
    }

    // ReloadCoroutine is not in the tree: a reload pages the matches again from the first page.
    fun reloadMatches() {
        refreshMatches(false)
    }

    /**
     * The page index is zero-based and the offset is page * pageSize. With pageSize 50, page 0
     * starts at offset 0 and page 2 at offset 100. The filters are copied into a new list, so the
     * state's list is not modified. The fixed ordering (newest date first, then league time, then
     * home team) is appended after the user filters.
     */
    fun buildPageFilter(page: Int): FilterModel {
        val filters = uiState.value.repository.filters
        val list = ArrayList(filters)
        list.add(MatchFilterOption.OrderBy(OrderField.MATCH_DATE, SortDirection.DESC))
        list.add(MatchFilterOption.OrderBy(OrderField.LEAGUE_TIME, SortDirection.DESC))
        list.add(MatchFilterOption.OrderBy(OrderField.HOME_TEAM_NAME, SortDirection.ASC))
        list.add(MatchFilterOption.Pagination(pageSize, page * pageSize))
        return FilterModel(list)
    }

    /**
     * Returns an empty FilterModel unless a market, league or league-time filter is set. Otherwise
     * only market, code, league and league-time options are kept. Status, date, ordering and
     * paging are replaced by live-or-upcoming matches from the current date onward, soonest first.
     */
    fun buildLiveFilter(page: Int): FilterModel {
        val now = Calendar.getInstance().time
        val formatted = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)
        val copy = ArrayList<MatchFilterOption>()
        val filters = uiState.value.repository.filters
        // Live/upcoming filtering only applies when a market or league filter is present
        if (filters.any {
                it is MatchFilterOption.MarketFilter ||
                    it is MatchFilterOption.LeagueFilter ||
                    it is MatchFilterOption.LeagueTimeFilter
            }
        ) {
            copy.add(MatchFilterOption.MatchStatus(MatchStatusType.LIVE_OR_UPCOMING))
            // The upper bound is a fixed far-future date, so only the lower bound narrows the
            // range.
            copy.add(MatchFilterOption.MatchDateRange(formatted, "2099-12-31"))
            for (item in uiState.value.repository.filters) {
                // Every MatchFilterOption subtype must be listed in one of these branches. An
                // unlisted one reaches Unreachable.fail at runtime.
                when (item) {
                    is MatchFilterOption.MarketFilter,
                    is MatchFilterOption.CodeFilter,
                    is MatchFilterOption.LeagueFilter,
                    is MatchFilterOption.LeagueTimeFilter -> copy.add(item)
                    is MatchFilterOption.PastMatchesFilter,
                    is MatchFilterOption.MatchDateExact,
                    is MatchFilterOption.MatchDateRange,
                    is MatchFilterOption.MatchStatus,
                    is MatchFilterOption.OrderBy,
                    is MatchFilterOption.Pagination,
                    is MatchFilterOption.ScoreFilter,
                    is MatchFilterOption.SearchFilter,
                    is MatchFilterOption.ProviderFilter,
                    is MatchFilterOption.MatchDateExcludeFilter,
                    is MatchFilterOption.MatchTypeFilter -> {}
                }
            }
            copy.add(MatchFilterOption.OrderBy(OrderField.MATCH_DATE, SortDirection.ASC))
            copy.add(MatchFilterOption.OrderBy(OrderField.LEAGUE_TIME, SortDirection.ASC))
            copy.add(MatchFilterOption.OrderBy(OrderField.HOME_TEAM_NAME, SortDirection.ASC))
            copy.add(MatchFilterOption.Pagination(pageSize, page * pageSize))
            return FilterModel(copy)
        }
        return FilterModel()
    }

    fun refreshMatches(async: Boolean) {
        // No query is launched while the filter list is empty.
        if (uiState.value.repository.filters.isEmpty()) return
        viewModelScope.launch(
            block = { pagedQuery(async) }
        )
    }

    fun onEvent(event: AnalysisEvent) {
        when (event) {
            is ClickAction -> {
                uiState.value = uiState.value.copy(currentPage = 1, selectedPartition = event.value)
                refreshMatches(true)
            }
            is DateRangeChanged -> {
                reloadPending = true
                val dateRange = event.option
                val updated = ArrayList(uiState.value.repository.filters)
                // The new range is appended, and any earlier date range option stays in the list
                // too.
                updated.add(dateRange)
                uiState.value = uiState.value.copy(repository = FilterModel(updated))
                // Only adding a date range is reported to analytics; replacements and removals are
                // not.
                Analytics.logEvent("filter_added", null)
            }
            is FilterChangeEvent -> {
                reloadPending = true
                val oldVal = event.oldOption
                val newVal = event.newOption
                val current = ArrayList(uiState.value.repository.filters)
                // indexOf compares by equality, and only the first match is replaced. When the old
                // option is not found, the state stays unchanged even though reloadPending was
                // already set.
                val index = current.indexOf(oldVal)
                if (index != -1) {
                    current[index] = newVal
                    uiState.value = uiState.value.copy(repository = FilterModel(current))
                }
            }
            is UpdateRemoved -> {
                reloadPending = true
                val toRemove = event.option
                val remaining = ArrayList(uiState.value.repository.filters)
                // remove drops only the first equal option. An absent option leaves the list's
                // contents unchanged, but a new state is still written.
                remaining.remove(toRemove)
                uiState.value = uiState.value.copy(repository = FilterModel(remaining))
            }
            is ResetEvent -> {
                uiState.value = uiState.value.copy(showError = event.value)
            }
            is ResetFormEvent -> {
                uiState.value = uiState.value.copy(formType = event.value)
            }
            is SaveEvent -> {
                reloadPending = true
                // The entity is built from the current filters and event.value, then activated on
                // the IO dispatcher.
                val entity = uiState.value.repository.toEntity(event.value)
                viewModelScope.launch(
                    Dispatchers.IO,
                    block = FilterActivationCoroutine(this, entity, null, 1)
                )
            }
            is UpdateListAction -> {
                reloadPending = true
                uiState.value = uiState.value.copy(repository = event.filterModel)
            }
            is UpdateLoadingAction -> {
                uiState.value = uiState.value.copy(isLoading = event.value)
            }
            is AnalysisUiState -> {
                uiState.value = uiState.value.copy(onAddFilterSuccessful = null, successMessage = null)
            }
            is ScoreCalculator -> {
                val tabIndex = event.index
                // Selecting the already selected tab, or an index at or past the end, is ignored.
                // The tab must be a TabItemFilterAnalysis; any other type throws
                // ClassCastException.
                if (tabIndex != uiState.value.selectedTabIndex && tabIndex < uiState.value.marketTabs.size) {
                    val current = uiState.value
                    val newIndex = event.index
                    val marketName = (uiState.value.marketTabs[tabIndex] as TabItemFilterAnalysis).marketName
                    uiState.value = current.copy(selectedMarket = marketName, selectedTabIndex = newIndex)
                }
            }
            is MatchFilterOptionsChanged -> {
                // Two state writes happen in a row: the first clears the lists and map held in
                // state, the second resets further fields. Collectors may observe the intermediate
                // value.
                orderRequestJob = null
                uiState.value = uiState.value.copy(
                    currentPageMatches = emptyList(), availablePartitions = emptyList(), marketTabs = emptyList(),
                    marketStats = emptyMap(), selectedMarket = "", totalMatchCount = 0, analysisCompleted = false, analysisCancelled = false
                )
                // This is set just before the check below, so this branch always cancels and
                // restarts the filter worker.
                reloadPending = true
                uiState.value = uiState.value.copy(selectedMarket = "", selectedTabIndex = 0, selectedPartition = "", errorMessage = null)
                // PartitionLoader (the per-day count of the filter's matches) stays out: its four
                // pipeline jobs are empty, and the days that hold the filter's matches come with the
                // analysis's market stats (AnalysisStateCollector's last mode).
                if (reloadPending) {
                    // Cancelling before reassigning keeps at most one filter worker from this path
                    // alive at a time.
                    filterJob?.cancel()
                    // AnalysisWorker kind 5 and MainThreadWorker kind 3 are not in the tree: the analysis
                    // (AnalysisStartCoroutine.startAnalysis, moved) and the first page (PagedQueryWorker
                    // variant 0, moved).
                    filterJob = viewModelScope.launch(
                        block = { startAnalysis() }
                    )
                    viewModelScope.launch(
                        block = { pagedQuery(true) }
                    )
                    // Cleared so that later filter edits must set it again.
                    reloadPending = false
                }
            }
            is ErrorLogger -> {
                // Cancels the running filter worker before setting the flag in state and reloading
                // matches.
                filterJob?.cancel()
                uiState.value = uiState.value.copy(analysisCancelled = true, isAnalyzing = false)
                reloadMatches()
            }
            is PagedRefresh -> {
                uiState.value = uiState.value.copy(isRefreshing = event.value)
            }
            is ToggleEvent -> {
                uiState.value = uiState.value.copy(isLiveMatchEnabled = event.value)
            }
        }
    }

    /**
     * FilterActivationCoroutine mode 0: the saved filter opened. Its options become the filter,
     * which is analysed at once (a saved filter needs no rewarded ad).
     */
    fun updateState(entity: FilterModelEntity) {
        val filter = entity.toFilterModel()
        uiState.value = uiState.value.copy(repository = filter, filterName = entity.filterName ?: "")
        onEvent(MatchFilterOptionsChanged(filter))
    }

    /** MetadataLoader kind 1 (moved): the saved filters, again on each change. */
    suspend fun observeSavedFilters() {
        savedFilters.getAllSavedFilters().collect { uiState.value = uiState.value.copy(savedFilters = it) }
    }

    /**
     * AnalysisStartCoroutine.startAnalysis (moved): the analysis of the stored matches that the
     * filter finds, market by market (MatchStore.marketStats, the details' computation), its results
     * through AnalysisStateCollector's market-stats mode; the first day found is then paged.
     */
    suspend fun startAnalysis() {
        try {
            // The current filter is kept and the loading flag is raised before any work, so the
            // screen shows the start even if loading fails.
            uiState.value = uiState.value.copy(isAnalyzing = true, statusMessage = "")

            Analytics.logEvent("analysis_started", null)

            // The details' use case took the selected match's id too; this screen has none.
            val flow = matchSource.marketStats(uiState.value.repository)
            flow.collect(AnalysisStateCollector(this, 8))
        } catch (e: CancellationException) {
            uiState.value = uiState.value.copy(
                isAnalyzing = false
            )
            // Rethrowing keeps coroutine cancellation propagating. Swallowing it would let the
            // caller continue as if the load had finished.
            throw e
        } catch (e: Exception) {
            // When the exception has no message, the localized fallback text is shown.
            uiState.value = uiState.value.copy(
                error = e.message ?: localizedContext.getString(R.string.unexpected_error_during_analysis),
                statusMessage = localizedContext.getString(R.string.no_matches_found),
                showError = true,
                isAnalyzing = false
            )
        }
        // The days found are listed one at a time: the first is paged unless the one paged is among them.
        val days = uiState.value.availablePartitions
        if (days.none { it.id == uiState.value.selectedPartition }) days.firstOrNull()?.let { onEvent(ClickAction(it.id)) }
    }

    /**
     * PagedQueryWorker variant 0 (moved): the first page of the day paged (every day when none is),
     * through the stored matches' paged query.
     */
    suspend fun pagedQuery(refresh: Boolean) {
        // The loading flags are set on Main before the search starts (PaginationStartUpdate, not in
        // the tree).
        withContext(Dispatchers.Main) {
            uiState.value = uiState.value.copy(isLoadingMatches = true, isRefreshing = refresh, isLastPage = false, errorMessage = null)
        }
        try {
            // NodeFilterCallback(25), a constant callback, is not in the tree.
            val flow = repository.debouncedQuery(
                uiState.value.selectedPartition,
                buildPageFilter(0),
                QueryType.PAGINATION,
                searchKey,
                null,
                null
            )
            flow.collect(AnalysisStateCollector(this, 1))
        } catch (e: Exception) {
            // On failure the loading flags are cleared and the error message is recorded.
            uiState.value = uiState.value.copy(
                isLoadingMore = false,
                isLoadingMatches = false,
                isRefreshing = false,
                errorMessage = e.message ?: localizedContext.getString(R.string.error_unknown)
            )
        }
    }

    /**
     * PagedQueryWorker variant 2 (moved): the page [AnalysisState.currentPage] of the day paged,
     * which must be one of the days found.
     */
    suspend fun partitionQuery(refresh: Boolean) {
        val context: Context = localizedContext
        try {
            // PartitionPaginationStartUpdate is not in the tree: the flags it sets.
            withContext(Dispatchers.Main) {
                uiState.value = uiState.value.copy(isLoadingMore = true, isRefreshing = refresh, errorMessage = null)
            }
            val partitions = uiState.value.availablePartitions.toMutableList()
            val index = partitions.indexOfFirst { it.id == uiState.value.selectedPartition }
            // If the selected partition is not in the list, the code records an error and
            // sets isLastPage, so paging stops.
            if (index == -1) {
                val state = uiState.value
                val message = context.getString(R.string.no_valid_partition_found)
                uiState.value = state.copy(
                    errorMessage = message,
                    isLoadingMore = false,
                    isLastPage = true,
                    isRefreshing = false
                )
                return
            }
            // The filter is built from the page before currentPage, e.g. currentPage 3
            // gives 2.
            val model: FilterModel = buildPageFilter(uiState.value.currentPage - 1)
            // SearchCallback(viewModel, 10) is not in the tree.
            val flow = repository.debouncedQuery(
                uiState.value.selectedPartition,
                model,
                QueryType.PAGINATION,
                searchKey,
                null,
                null
            )
            flow.collect(PartitionResultCollector(partitions, this, 8))
        } catch (e: Exception) {
            val state = uiState.value
            // If the exception has no message, the localized unknown-error text is used.
            val message = e.message ?: context.getString(R.string.error_unknown)
            uiState.value = state.copy(errorMessage = message, isLoadingMore = false)
        }
    }

    /** The page bar: page [page] (from 1) of the day paged. */
    fun goToPage(page: Int) {
        uiState.value = uiState.value.copy(currentPage = page)
        viewModelScope.launch { partitionQuery(false) }
    }

    /**
     * StateCollector kind 6 (moved): the live filter switched. Switched on, it lists the filter's
     * live and upcoming matches from today (buildLiveFilter); switched off, the day's first page
     * again.
     */
    fun onLiveToggled(isActivated: Boolean) {
        // The kind also saved a hash of the filters (saveQueryUseCase), which no line of the tree
        // reads back; it is left out.
        uiState.value = uiState.value.copy(
            isLiveMatchEnabled = isActivated
        )

        // Live matches load only when enabled and no other load or search is running.
        if (isActivated && !uiState.value.isLoading && !uiState.value.isSearching) {
            loadLiveMatches()
        } else if (!isActivated) {
            refreshMatches(false)
        }
    }

    /** The live filter's first page (empty without a market, league or kick-off time option). */
    fun loadLiveMatches() {
        val filter = buildLiveFilter(0)
        if (filter.filters.isEmpty()) {
            uiState.value = uiState.value.copy(currentPageMatches = emptyList(), totalMatchCount = 0, totalPages = 1)
            return
        }
        viewModelScope.launch {
            repository.debouncedQuery("", filter, QueryType.PAGINATION, searchKey, null, null).collect(AnalysisStateCollector(this@OddsAnalysisViewModel, 1))
        }
    }

    /** The analysis's progress counts (AnalysisStateCollector mode 0). */
    fun updateStats(totalMatches: Int, selectableMarkets: Int, inputPredictions: Map<String, Any?>) {
        uiState.value = uiState.value.copy(totalMatches = totalMatches, selectableMarkets = selectableMarkets, inputPredictions = inputPredictions)
    }

    /** A result's dialog (AnalysisStateCollector mode 4): an error's, or the success's. */
    fun handleLoadResult(result: LoadResult) {
        if (result is ApiError) uiState.showErrorDialog(result) else uiState.showSuccessDialog(result)
    }

    fun logAnalyticsEvent(eventName: String, params: Map<String, Any?>) = Analytics.logEvent(eventName, params)

    /** One tab per analysed market. */
    fun buildMarketTabs() {
        uiState.value = uiState.value.copy(marketTabs = uiState.value.marketStats.keys.map { TabItemFilterAnalysis(it) })
    }

    /** The analysis run again (AnalysisStateCollector's refresh). */
    suspend fun analysisLoader(initial: Boolean) {
        if (initial) startAnalysis()
    }
}

/**
 * A page of the day paged (PartitionResultCollector, not in the tree, collects PagedQueryWorker
 * variant 2): the page's matches, and whether it is the last.
 */
class PartitionResultCollector(
    private val partitions: List<Partition>,
    private val viewModel: OddsAnalysisViewModel,
    private val kind: Byte
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val uiState = viewModel.uiState
        when (val result = value as LoadResult) {
            is ApiSuccess -> {
                val page = result.data as MatchPage
                val totalPages = ceil(page.total.toDouble() / viewModel.pageSize).toInt()
                uiState.value = uiState.value.copy(
                    currentPageMatches = page.items,
                    totalMatchCount = page.total,
                    totalPages = totalPages,
                    isLastPage = uiState.value.currentPage >= totalPages,
                    isLoadingMore = false,
                    isRefreshing = false,
                    availablePartitions = partitions
                )
            }
            is ApiError -> uiState.value = uiState.value.copy(errorMessage = result.message, isLoadingMore = false, isRefreshing = false)
        }
    }
}
