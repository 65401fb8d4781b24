package unnamed

import android.content.Context
import android.content.res.Configuration
import com.veldelix.analizmakinesi.features_am.domain.models.extra.TabItemFilterAnalysis
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchStatusType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.OrderField
import com.veldelix.analizmakinesi.features_am.domain.models.filters.SortDirection
import com.veldelix.analizmakinesi.features_am.domain.models.filters.getPartitionInfoList
import com.veldelix.analizmakinesi.features_am.domain.models.filters.toEntity
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * View model whose screen state lives entirely in uiState. Every user action goes through onEvent,
 * which replaces uiState.value with an updated AnalysisState.
 */
class OddsAnalysisViewModel(
    val dataSource: ValueHolder,
    val partitionResolver: PartitionResolver,
    val sessionStore: SessionStore,
    val settingsStore: SettingsStore,
    val cacheStore: PlaybackState,
    val preferenceStore: PreferenceStore,
    val repository: FilterRepository,
    val matchSource: MatchSource,
    val eventBus: FlowSource,
    val analyticsTracker: MatchRepository,
    savedState: StateHandle,
    appContext: Context
) : ViewModelBase() {

    /**
     * filterJob is the job cancelled in onCleared, before each restart on
     * MatchFilterOptionsChanged, and on ErrorLogger.
     */
    var filterJob: Job? = null
    var updateJob: Job? = null
    var backgroundJob: Job? = null
    var orderRequestJob: OrderRequest? = null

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

    val uiState = StateFactory.newState(
        AnalysisState(
            emptyList(), emptyList(), emptyList(), null, true, true, "", FilterModel(), FilterModel(), false,
            false, false, false, "", 0, "", false, emptyList(), false, null,
            false, false, false, 1, 1, false, false, false, false, false,
            emptyMap(), 0, false, false, 0, 0, 0, false, 0, 1,
            false, 0, 0, 0, 0, 0, emptyList(), "", emptyList(), "",
            false, emptyList(), 0
        )
    )
    val primaryCounter = MutableStateFlow(0)
    val secondaryCounter = MutableStateFlow(0)
    val listener = MainThreadSuspend(ViewModelCallback(this, 1))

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
        val incoming = savedState.get("filter") as FilterModelEntity?
        CoroutineScopes.getViewModelScope(this).launch(
            block = AnalysisWorker(this, null, 3)
        )
        if (incoming != null) {
            CoroutineScopes.getViewModelScope(this).launch(
                block = FilterActivationCoroutine(this, incoming, null, 0)
            )
        }
        CoroutineScopes.getViewModelScope(this).launch(
            Dispatchers.IO,
            block = AnalysisLoader(this, null, 1)
        )
        CoroutineScopes.getViewModelScope(this).launch(
            Dispatchers.IO,
            block = AnalysisLoader(this, null, 2)
        )
        CoroutineScopes.getViewModelScope(this).launch(
            Dispatchers.Main,
            block = AnalysisWorker(this, null, 4)
        )
        CoroutineScopes.getViewModelScope(this).launch(
            block = FilterWorker(this, null, null, 27)
        )
    }

    override fun onCleared() {
        filterJob?.cancel()
    }

    fun reloadMatches() {
        CoroutineScopes.getViewModelScope(this).launch(
            block = ReloadCoroutine(this, null)
        )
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
        val formatted = DateUtils.formatDate(now, appContext)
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
                    else -> Unreachable.fail()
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
        CoroutineScopes.getViewModelScope(this).launch(
            block = PagedQueryWorker(this, async, null, 0)
        )
    }

    // The two trailing integers of copyWith are bit masks selecting which fields keep their current value
    fun onEvent(event: AnalysisEvent) {
        when (event) {
            is ClickAction -> {
                uiState.value = AnalysisState.copyWith(
                    uiState.value, null, null, null, null, false, null, null, null, false, false, false,
                    false, 0, null, false, null, false, null, false, false, false, 0, 0, false, false, false, false,
                    null, 0, false, false, 0, 0, 0, false, 1, 0, false, 0, 0, 0, 0, 0, null, null, null, event.value,
                    false, null, 0, -1, 130022399
                )
                refreshMatches(true)
            }
            is DateRangeChanged -> {
                reloadPending = true
                val dateRange = event.option
                val updated = ArrayList(uiState.value.repository.filters)
                // The new range is appended, and any earlier date range option stays in the list
                // too.
                updated.add(dateRange)
                uiState.value = AnalysisState.copyWith(
                    uiState.value, null, null, null, null, false, null, FilterModel(updated), null,
                    false, false, false, false, 0, null, false, null, false, null, false, false, false, 0, 0, false,
                    false, false, false, null, 0, false, false, 0, 0, 0, false, 0, 0, false, 0, 0, 0, 0, 0, null, null,
                    null, null, false, null, 0, -257, 134217727
                )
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
                    uiState.value = AnalysisState.copyWith(
                        uiState.value, null, null, null, null, false, null, FilterModel(current), null,
                        false, false, false, false, 0, null, false, null, false, null, false, false, false, 0, 0, false,
                        false, false, false, null, 0, false, false, 0, 0, 0, false, 0, 0, false, 0, 0, 0, 0, 0, null,
                        null, null, null, false, null, 0, -257, 134217727
                    )
                }
            }
            is UpdateRemoved -> {
                reloadPending = true
                val toRemove = event.option
                val remaining = ArrayList(uiState.value.repository.filters)
                // remove drops only the first equal option. An absent option leaves the list's
                // contents unchanged, but a new state is still written.
                remaining.remove(toRemove)
                uiState.value = AnalysisState.copyWith(
                    uiState.value, null, null, null, null, false, null, FilterModel(remaining), null,
                    false, false, false, false, 0, null, false, null, false, null, false, false, false, 0, 0, false,
                    false, false, false, null, 0, false, false, 0, 0, 0, false, 0, 0, false, 0, 0, 0, 0, 0, null,
                    null, null, null, false, null, 0, -257, 134217711
                )
            }
            is ResetEvent -> {
                uiState.value = AnalysisState.copyWith(
                    uiState.value, null, null, null, null, false, null, null, null, false,
                    event.value, false, false, 0, null, false, null, false, null, false, false, false, 0, 0, false,
                    false, false, false, null, 0, false, false, 0, 0, 0, false, 0, 0, false, 0, 0, 0, 0, 0, null,
                    null, null, null, false, null, 0, -2049, 134217727
                )
            }
            is ResetFormEvent -> {
                uiState.value = AnalysisState.copyWith(
                    uiState.value, null, null, null, null, false, null, null, null, false, false,
                    false, false, event.value, null, false, null, false, null, false, false, false, 0, 0, false,
                    false, false, false, null, 0, false, false, 0, 0, 0, false, 0, 0, false, 0, 0, 0, 0, 0, null,
                    null, null, null, false, null, 0, -65537, 134217727
                )
            }
            is SaveEvent -> {
                reloadPending = true
                // The entity is built from the current filters and event.value, then activated on
                // the IO dispatcher.
                val entity = uiState.value.repository.toEntity(event.value)
                CoroutineScopes.getViewModelScope(this).launch(
                    Dispatchers.IO,
                    block = FilterActivationCoroutine(this, entity, null, 1)
                )
            }
            is UpdateListAction -> {
                reloadPending = true
                uiState.value = AnalysisState.copyWith(
                    uiState.value, null, null, null, null, false, null, event.filterModel, null, false,
                    false, false, false, 0, null, false, null, false, null, false, false, false, 0, 0, false, false,
                    false, false, null, 0, false, false, 0, 0, 0, false, 0, 0, false, 0, 0, 0, 0, 0, null, null,
                    null, null, false, null, 0, -257, 134217727
                )
            }
            is UpdateLoadingAction -> {
                uiState.value = AnalysisState.copyWith(
                    uiState.value, null, null, null, null, false, null, null, null, false, false,
                    false, false, 0, null, event.value, null, false, null, false, false, false, 0, 0, false, false,
                    false, false, null, 0, false, false, 0, 0, 0, false, 0, 0, false, 0, 0, 0, 0, 0, null, null,
                    null, null, false, null, 0, -262145, 134217727
                )
            }
            is AnalysisUiState -> {
                uiState.value = AnalysisState.copyWith(
                    uiState.value, null, null, null, null, false, null, null, null, false, false,
                    false, false, 0, null, false, null, false, null, false, false, false, 0, 0, false, false, false,
                    false, null, 0, false, false, 0, 0, 0, false, 0, 0, false, 0, 0, 0, 0, 0, null, null, null,
                    null, false, null, 0, -1, 134217726
                )
            }
            is ScoreCalculator -> {
                val tabIndex = event.index
                // Selecting the already selected tab, or an index at or past the end, is ignored.
                // The tab must be a TabItemFilterAnalysis; any other type throws
                // ClassCastException.
                if (tabIndex != uiState.value.selectedTabIndex && tabIndex < uiState.value.tabs.size) {
                    val current = uiState.value
                    val newIndex = event.index
                    val marketName = (uiState.value.tabs[tabIndex] as TabItemFilterAnalysis).marketName
                    uiState.value = AnalysisState.copyWith(
                        current, null, null, null, null, false, null, null, null, false, false, false, false,
                        0, marketName, false, null,
                        false, null, false, false, false, 0, 0, false, false, false, false, null, 0, false, false,
                        0, 0, 0, false, 0, 0, false, 0, 0, 0, 0, 0, null, null, null, null, false, null, newIndex,
                        -131073, 67108863
                    )
                }
            }
            is MatchFilterOptionsChanged -> {
                // Two state writes happen in a row: the first clears the lists and map held in
                // state, the second resets further fields. Collectors may observe the intermediate
                // value.
                orderRequestJob = null
                uiState.value = AnalysisState.copyWith(
                    uiState.value, emptyList(), emptyList(), null, null, false, null, null, null, false, false,
                    false, false, 0, "",
                    false, null, false, null, false, false, false, 0, 0, false, false, false, false, emptyMap(), 0,
                    false, false, 0, 0, 0, false, 0, 0, false, 0, 0, 0, 0, 0, null, null, null, null, false,
                    emptyList(), 0,
                    -1711407108, 25165793
                )
                // This is set just before the check below, so this branch always cancels and
                // restarts the filter worker.
                reloadPending = true
                uiState.value = AnalysisState.copyWith(
                    uiState.value, null, null, null, null, false, null, null, null, false, false,
                    false, false, 0, "", false, null, false, null, false, false, false, 0, 0, false, false, false,
                    false, null, 0, false, false, 0, 0, 0, false, 0, 0, false, 0, 0, 0, 0, 0, null, null, null,
                    null, false, emptyList(), 0, -131073, 33554431
                )
                val partitions = getPartitionInfoList(event.value, partitionResolver)
                CoroutineScopes.getViewModelScope(this).launch(
                    block = PartitionLoader(partitions, this, null)
                )
                if (reloadPending) {
                    // Cancelling before reassigning keeps at most one filter worker from this path
                    // alive at a time.
                    filterJob?.cancel()
                    filterJob = CoroutineScopes.getViewModelScope(this).launch(
                        block = AnalysisWorker(this, null, 5)
                    )
                    CoroutineScopes.getViewModelScope(this).launch(
                        block = MainThreadWorker(this, null, 3)
                    )
                    // Cleared so that later filter edits must set it again.
                    reloadPending = false
                }
            }
            is ErrorLogger -> {
                // Cancels the running filter worker before setting the flag in state and reloading
                // matches.
                filterJob?.cancel()
                uiState.value = AnalysisState.copyWith(
                    uiState.value, null, null, null, null, false, null, null, null, false,
                    false, false, false, 0, null, false, null, false, null, false, false, false, 0, 0,
                    false, false, false, false, null, 0, false, false, 0, 0, 0, false, 0, 0, false, 0, 0, 0,
                    0, 0, null, null, null, null, true, null, 0, -1, 125829095
                )
                reloadMatches()
            }
            is PagedRefresh -> {
                uiState.value = AnalysisState.copyWith(
                    uiState.value, null, null, null, null, false, null, null, null, false,
                    false, false, false, 0, null, false, null, false, null, false, event.value, false, 0, 0,
                    false, false, false, false, null, 0, false, false, 0, 0, 0, false, 0, 0, false, 0, 0, 0,
                    0, 0, null, null, null, null, false, null, 0, -8388609, 134217727
                )
            }
            is ToggleEvent -> {
                uiState.value = AnalysisState.copyWith(
                    uiState.value, null, null, null, event.value, false, null, null, null,
                    false, false, false, false, 0, null, false, null, false, null, false, false, false, 0,
                    0, false, false, false, false, null, 0, false, false, 0, 0, 0, false, 0, 0, false, 0, 0,
                    0, 0, 0, null, null, null, null, false, null, 0, -9, 134217727
                )
            }
            else -> Unreachable.fail()
        }
    }
}
