/*
 * Holds a match-analysis screen's state in one MutableStateFlow of MatchDetailState, and every
 * method changes it by writing a copied state back. Construction first builds a context in the
 * stored language, then starts collectors. These load a match from the saved-state id, append
 * pages of matches when pageFlow changes, mirror countFlow into totalCount, and read the selected
 * leagues and saved filters. A successfully loaded match goes through showMatch, which records it
 * and starts both teams' loaders; only the first success also starts the fetch of analysed
 * matches, past matches, related matches and market stats. UI actions arrive as EventMessage cases
 * in handleEvent, which edit the filter model, selection and flags and start or cancel the jobs
 * kept in analysisJob, matchesJob and filterJob.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.ai.MatchAnalysisResponse
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterBuilder
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MarketStats
import com.veldelix.analizmakinesi.features_am.domain.models.filters.OrderField
import com.veldelix.analizmakinesi.features_am.domain.models.filters.SortDirection
import com.veldelix.analizmakinesi.features_am.domain.models.filters.getPartitionInfoList
import com.veldelix.analizmakinesi.features_am.domain.models.filters.toEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.MatchResult
import com.veldelix.analizmakinesi.features_am.domain.models.matches.MatchResultInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale

/**
 * appContext and savedStateHandle are read only by the init blocks and are not kept as properties.
 */
class MatchAnalysisViewModel(
    feedRepository: AuthRepositoryContract,
    val matchRepository: MatchStore,
    private val loadMatchesUseCase: MatchRepository2,
    private val filterRepository: AuthRepository,
    private val settingsRepository: HttpDataSource,
    private val savedFilters: WarmUpUseCase,
    private val oddsRepository: MatchStore,
    private val partitionHelper: FileValidator,
    private val stores: BoxStoreFactory,
    private val analysisRepository: FileValidator,
    private val analysisLogger: MatchQueryRepository,
    private val matchDetailsUseCase: MatchFeatures,
    private val filterUseCase: MatchRepository,
    private val navigator: AppNavigator,
    val sortUseCase: LocalSource,
    savedStateHandle: SavedStateHandle,
    appContext: Context
) : ViewModel(), FilterEvents {

    /**
     * Context whose resources use the language from the "languages_pref" preferences, so every
     * R.string message written to the state follows that choice rather than only the device
     * setting.
     */
    val localizedContext: Context

    init {
        val prefs = appContext.getSharedPreferences("languages_pref", Context.MODE_PRIVATE)
        val language = prefs.getString("has_languages", "system")
        // A stored "system", or no stored value, falls back to the current default locale's
        // language; any other string is used as the language code.
        val languageCode = if (language == "system" || language == null) Locale.getDefault().language else language
        val locale = Locale(languageCode)
        // setDefault changes the process-wide default locale, so later Locale.getDefault() calls
        // anywhere in the app see this language too.
        Locale.setDefault(locale)

        // The configuration is copied before setLocale, so the app context's own resources
        // configuration is left unchanged.
        val config = Configuration(appContext.resources.configuration).apply {
            setLocale(locale)
        }
        localizedContext = appContext.createConfigurationContext(config)
    }

    /**
     * Every write replaces the whole state with a copy; most writes read uiState.value and then
     * assign it as two separate steps.
     */
    val uiState = MutableStateFlow(MatchDetailState())

    /**
     * Page index watched by the collector in init. It starts at 0, so the first page is fetched as
     * soon as collection begins, and reloadMatches raises it by one. A StateFlow skips a value
     * equal to the current one, so assigning the same page again starts no fetch.
     */
    private val pageFlow = MutableStateFlow(0)
    /**
     * Each value is copied into totalCount; reloadMatches puts it back to 0.
     */
    private val countFlow = MutableStateFlow(0)

    private val loggerTag = "OddsAnalysisLogger"

    /**
     * True while updatePartitionList swaps partitions; reloadMatches returns at once while it is
     * set.
     */
    private var isReordering = false
    /**
     * Page size for buildFilterModel and the step by which relatedLimit grows; page 2, for
     * example, asks for 30 matches from offset 60.
     */
    val pageSize: Int = 30
    /**
     * buildResultInfos keeps at most this many matches.
     */
    private val maxMatchCount: Int = 5

    private val cloneMatchesKey = "cloneMatches"

    private val loadMatchesKey = "loadMatches"
    /**
     * Set by the filter-changing events; of the shown code, only the SetDirection case reads it.
     */
    private var shouldReload = true
    /**
     * Takes hasMore from the latest related-matches batch and is one of the conditions for
     * showButton in loadMarketStats.
     */
    var isInitialized = false

    /**
     * False until showMatch first succeeds. After that it stays true, so the four screen loads
     * start at most once per view model.
     */
    private var hasPendingWork = false
    private var analysisJob: Job? = null
    private var matchesJob: Job? = null
    private var filterJob: Job? = null

    /**
     * Runs after the properties above are initialised, so uiState and both flows already exist
     * when the collectors start.
     */
    init {
        // The casts throw if a non-null argument is not a Long or a String; a missing value gives
        // null.
        val matchId = savedStateHandle.get<Any>("matchId") as Long?
        val partitionID = savedStateHandle.get<Any>("partitionID") as String?
        shouldReload = true

        viewModelScope.launch {
            // hasDbMatches is true when the stores hold at least one match (the case passes a
            // match saver in analysisRepository's place).
            handleEvent(EventMessage.UpdateDbCount(stores.count() > 0))
        }

        // Without a matchId no match is loaded; a missing partitionID is passed as an empty
        // string.
        matchId?.let {
            val partitionId = partitionID ?: ""
            viewModelScope.launch {
                // Collection goes on for the life of the scope. Every non-null emission makes that
                // match the only selected match and runs showMatch again; null emissions are
                // ignored.
                matchDetailsUseCase(it, partitionId).collect { match ->
                    if (match != null) {
                        uiState.value = uiState.value.copy(selectedMatches = listOf(match))
                        showMatch(ApiSuccess(match))
                    }
                }
            }
        }

        // Fetched on the IO dispatcher; each page's filter model is built from the filters in
        // state when that page is collected.
        viewModelScope.launch(Dispatchers.IO) {
            pageFlow.collect { page ->
                val matches = matchRepository.getMatches(buildFilterModel(page))
                // update applies the change atomically, retrying the lambda if the state changed
                // meanwhile. Matches from earlier pages are kept, and page n is appended after
                // them.
                uiState.update { it.copy(matches = it.matches + matches) }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            countFlow.collect { count ->
                uiState.value = uiState.value.copy(totalCount = count)
            }
        }

        viewModelScope.launch(Dispatchers.Main) {
            // Only the first value is taken, so later changes to the selected leagues are not
            // picked up, unlike saved filters below.
            val selectedLeagues = loadMatchesUseCase().first()
            uiState.value = uiState.value.copy(selectedLeagues = selectedLeagues)
        }

        viewModelScope.launch {
            // Each emission replaces savedQueries, so saving a filter through SaveLeague is
            // reflected here once the source emits again.
            savedFilters.getAllSavedFilters().collect { filters ->
                uiState.value = uiState.value.copy(savedQueries = filters)
            }
        }
    }

    /**
     * Cancels the three tracked jobs; all other launches belong to viewModelScope, which the
     * framework cancels when the view model is cleared.
     */
    override fun onCleared() {
        analysisJob?.cancel()
        matchesJob?.cancel()
        filterJob?.cancel()
    }

    /**
     * Builds result chips from the team's point of view, in the order given. Example: the team is
     * away and the score is 1-2, so isHome is false, awayGoals 2 > 1 gives WIN and the score reads
     * "2-1". A missing score counts as 0-0 and gives DRAW.
     */
    fun buildResultInfos(teamName: String?, matches: List<Match>): List<MatchResultInfo> {
        return matches.take(maxMatchCount).mapIndexed { index, match ->
            val isHome = match.teams?.home == teamName
            val opponent = if (isHome) match.teams?.away else match.teams?.home
            val homeGoals = match.score?.home ?: 0
            val awayGoals = match.score?.away ?: 0

            val chipResult = when {
                homeGoals == awayGoals -> MatchResult.DRAW
                // && binds tighter than ||, so this reads as (home and home won) or (away and away
                // won).
                isHome && homeGoals > awayGoals || !isHome && awayGoals > homeGoals -> MatchResult.WIN
                else -> MatchResult.LOSS
            }
            // Score is written from the point of view of the given team
            val score = if (isHome) "$homeGoals-$awayGoals" else "$awayGoals-$homeGoals"
            // A missing opponent becomes "-" and a missing date an empty string; only the first
            // entry gets true in the last argument.
            MatchResultInfo(
                chipResult,
                opponent ?: "-",
                score,
                match.matchDate ?: "",
                index == 0
            )
        }
    }

    /**
     * The match loaded (PastMatchesCollector kind 7): the match and the ones opened before it, both
     * teams' last results, and, on the first match, the screen's other loads.
     */
    private fun showMatch(value: Any?) {
        // The cast throws for null or for any value that is not an ApiResult.
        val result = value as ApiResult
        val state = uiState
        when (result) {
            is ApiEmpty -> {
                state.value = state.value.copy(isLoading = true)
            }
            is ApiSuccess -> {
                // A working copy of the list. contains uses equals, so a match equal to one
                // already listed is not added twice, and the order stays that of first opening.
                val recentMatches = state.value.recentMatches.toMutableList()
                val loadedMatch = result.data as Match?
                loadedMatch?.let { match ->
                    if (!recentMatches.contains(match)) {
                        recentMatches.add(match)
                    }

                    match.teams?.let { teams ->
                        viewModelScope.launch {
                            // Two loaders run side by side for the same teams, one built with 0
                            // and one with 1, and each is given its own coroutine's scope.
                            TeamMatchesLoader(teams, this@MatchAnalysisViewModel, 0)(this)
                        }
                        viewModelScope.launch {
                            TeamMatchesLoader(teams, this@MatchAnalysisViewModel, 1)(this)
                        }
                    }
                }

                // selectedMatch is written before the loads below are launched, which lets
                // loadRelatedMatches find the match's teams.
                state.value = state.value.copy(
                    selectedMatch = loadedMatch,
                    recentMatches = recentMatches,
                    isLoading = false
                )
                Analytics.logEvent("match_opened", null)

                // Runs on the first success only; later matches opened through the saved-state
                // collector update the selection but do not restart these loads.
                if (!hasPendingWork) {
                    viewModelScope.launch {
                        handleEvent(EventMessage.FetchMatches)
                    }
                    viewModelScope.launch {
                        PastMatchesLoader(this@MatchAnalysisViewModel)()
                    }
                    viewModelScope.launch {
                        loadRelatedMatches()
                    }
                    viewModelScope.launch {
                        loadMarketStats()
                    }
                    // Set right after launching, so a second success during the same call path
                    // cannot start the loads again.
                    hasPendingWork = true
                }
            }
            is ApiError -> {
                // A null error message falls back to the localized unexpected-error text.
                state.value = state.value.copy(
                    message = result.message ?: localizedContext.getString(R.string.error_unexpected),
                    isLoading = false
                )
            }
        }
    }

    /** The two teams' other meetings, newest first, as the related matches. */
    suspend fun loadRelatedMatches() {
        // Nothing is loaded when no match is selected or it has no teams.
        val teams = uiState.value.selectedMatch?.teams ?: return
        // Missing team names are passed as empty strings; results are ordered newest match date
        // first.
        val criteria = FilterBuilder()
            .addFilter(MatchFilterOption.PastMatchesFilter(teams.home ?: "", teams.away ?: "", excludeFinished = false, limitToTen = false))
            .addFilter(MatchFilterOption.OrderBy(OrderField.MATCH_DATE, SortDirection.DESC))
            .build()
        // relatedLimit is read when this call starts, so raising it later only affects later
        // calls.
        matchRepository.observeMatches(criteria, relatedLimit).collect { updateMatchesState(it) }
    }

    /** How many related matches are asked for; each batch that has more raises it by a page. */
    private var relatedLimit = pageSize

    /** The related matches' next page (PastMatchesCollector's loadMoreMatches). */
    suspend fun loadMoreMatches() {
        // Grows the limit by one page, 30 to 60 to 90, and starts a new collection with it.
        relatedLimit += pageSize
        loadRelatedMatches()
    }

    /** The related matches as they load (PastMatchesCollector kind 2). */
    private suspend fun updateMatchesState(
        value: Any?
    ) {
        // The cast throws for null or a non-ApiResult value.
        val result = value as ApiResult
        val context = localizedContext
        val state = uiState
        when (result) {
            is ApiSuccess -> {
                // A success that has no batch returns without touching the state.
                val batch = result.data as ResultBatch<Match>? ?: return
                val matches: List<Match> = batch.matches
                val hasMore = batch.hasMore
                matches.any { it.matchId == state.value.selectedMatch?.matchId }
                // Drops the selected match by matchId. Example: a batch of 31 that includes the
                // open match leaves 30 related matches.
                val otherMatches: List<Match> = kotlin.collections.buildList {
                    matches.forEach { element ->
                        if (element.matchId != state.value.selectedMatch?.matchId) {
                            add(element)
                        }
                    }
                }

                if (otherMatches.isNotEmpty()) {
                    state.value = state.value.copy(
                        relatedMatches = otherMatches,
                        isLoadingRelatedMatches = !hasMore,
                        relatedMatchesCount = otherMatches.size
                    )
                } else {
                    // An empty remainder writes the no-matches message and leaves the previous
                    // relatedMatches as they were.
                    state.value = state.value.copy(
                        message = context.getString(R.string.no_matches_found),
                        isLoadingRelatedMatches = !hasMore
                    )
                }

                isInitialized = hasMore

                // While the source reports more, the next, larger request starts at once, so
                // loading goes on until a batch says there is no more.
                if (hasMore) {
                    viewModelScope.launch {
                        loadMoreMatches()
                    }
                }
            }
            is ApiError -> {
                // The related-matches loading flag stays on only when the error carries a batch
                // whose hasMore is true.
                state.value = state.value.copy(
                    message = result.message ?: context.getString(R.string.error_unexpected),
                    isLoadingRelatedMatches = (result.data as ResultBatch<*>?)?.hasMore == true
                )
            }
            is ApiEmpty -> {
                state.value = state.value.copy(isLoadingRelatedMatches = true)
            }
        }
    }

    /** How the matches of the current filter ended, market by market (PastMatchesCollector's last kind). */
    suspend fun loadMarketStats() {
        // Uses the filter model in state at call time; a later ApplyFilterEvent starts a separate
        // call.
        matchRepository.marketStats(uiState.value.filterModel).collect { result ->
            val context = localizedContext
            val state = uiState
            when (result) {
                is ApiSuccess -> {
                    // A null map gives empty marketStats, and partitions keep their old value.
                    val statsByMarket = result.data as Map<String, MarketStats>?
                    val marketStats = statsByMarket?.mapValues { entry ->
                        val stats = entry.value
                        // Each entry is rebuilt with the same counts and rates but an empty list
                        // as the last argument; partitions are kept apart in state.partitions.
                        MarketStats(
                            stats.totalMatches,
                            stats.outcomesWinRates,
                            stats.providerWinRates,
                            stats.providerMatchCounts,
                            stats.outcomeMatchCounts,
                            emptyList()
                        )
                    } ?: emptyMap()
                    // When the map is empty or every entry's availablePartitions is null, the
                    // partitions already in state are kept.
                    val partitions = if (statsByMarket != null) {
                        // Takes the first non-null availablePartitions in the map's iteration
                        // order.
                        statsByMarket.values.firstNotNullOfOrNull { it.availablePartitions } ?: state.value.partitions
                    } else {
                        state.value.partitions
                    }

                    state.value = state.value.copy(
                        isAnalyzing = false,
                        isAnalysisCompleted = true,
                        partitions = partitions,
                        marketStats = marketStats
                    )

                    // A match with no status, or no selected match at all, counts as neither live
                    // nor upcoming.
                    val status = state.value.selectedMatch?.status ?: ""
                    // Case-sensitive: "Playing" is true, "playing" is false.
                    val isLiveOrUpcoming = when (status) {
                        "HT", "HalfTime", "Halftime", "Playing", "Upcoming" -> true
                        else -> false
                    }

                    // Read from the marketStats just written above, so it covers this result only.
                    val hasMatches = state.value.marketStats.any { it.value.totalMatches > 0 }

                    // Any global status other than IDLE or COMPLETED counts as running.
                    val isAnalysisRunning = AnalysisStatusHolder.status.value != AnalysisStatus.IDLE &&
                            AnalysisStatusHolder.status.value != AnalysisStatus.COMPLETED

                    // Example: results with 12 matches, isInitialized true and status "HT" show
                    // the button; with status "FT" it shows only while an analysis is running.
                    val showButton = hasMatches && isInitialized && (isLiveOrUpcoming || isAnalysisRunning)

                    state.value = state.value.copy(
                        showButton = showButton
                    )

                    // match_count adds up totalMatches across the markets and is 0 when the map is
                    // null or empty.
                    Analytics.logEvent(
                        eventName = "analysis_completed",
                        params = mapOf<String, Any?>(
                            "match_count" to kotlin.collections.buildList {
                                statsByMarket?.forEach { entry ->
                                    add(entry.value.totalMatches)
                                }
                            }.sum()
                        )
                    )

                    // The same test as hasMatches, made on the raw map, so a map where every
                    // market has 0 matches takes the empty branch.
                    val hasResults = statsByMarket != null && statsByMarket.isNotEmpty() && statsByMarket.any { it.value.totalMatches > 0 }

                    if (hasResults) {
                        state.value = state.value.copy(
                            analysisMessage = "",
                            isEmpty = false
                        )
                    } else {
                        state.value = state.value.copy(
                            analysisMessage = context.getString(R.string.no_matches_found),
                            isEmpty = true
                        )
                    }
                }
                is ApiError -> {
                    // An error marks the analysis finished without completion and shows the
                    // no-matches text as the analysis message.
                    state.value = state.value.copy(
                        message = result.message ?: context.getString(R.string.error_during_analysis),
                        hasAnalysisError = true,
                        analysisMessage = context.getString(R.string.no_matches_found),
                        isAnalyzing = false,
                        isAnalysisCompleted = false,
                        isEmpty = true
                    )
                }
                is ApiEmpty -> {
                    state.value = state.value.copy(isAnalyzing = true)
                }
            }
        }
    }

    /**
     * Cancels only matchesJob. The shouldReload flag set here lives in the state and is separate
     * from the private shouldReload field.
     */
    fun resetState() {
        matchesJob?.cancel()
        uiState.value = uiState.value.copy(shouldReload = true)
    }

    /**
     * Runs without waiting, on the IO dispatcher; the caller gets no result and uiState is not
     * changed here.
     */
    fun saveMatchAnalysis(match: Match, analysis: MatchAnalysisResponse) {
        viewModelScope.launch(Dispatchers.IO) {
            matchRepository.update(match.copy(
                analysis = analysis
            ))
        }
    }

    override fun handleEvent(event: EventMessage) {
        when (event) {
            is EventMessage.FetchMatches -> {
                // Cancelling the previous fetch leaves at most one analysis fetch running.
                analysisJob?.cancel()
                // A new set for each event; LinkedHashSet drops matches equal to earlier ones and
                // keeps the order they came in.
                val set = Collections.synchronizedSet(LinkedHashSet<Match>())
                analysisJob = viewModelScope.launch(Dispatchers.IO) {
                    val matches = matchRepository.analyzeMatches(uiState.value.filterModel)
                    set.addAll(matches)
                    // Replaces the list instead of appending to it, unlike the paged collector.
                    uiState.value = uiState.value.copy(matches = set.toList())
                }
            }

            is EventMessage.ClearFilters -> {
                uiState.value = uiState.value.copy(hasActiveFilters = false)
            }

            is EventMessage.AddFilter -> {
                shouldReload = true
                val newOption = event.option
                val currentList = uiState.value.filterModel.filters.toMutableList()
                // Added at the end with no duplicate check, so the same option can appear twice.
                currentList.add(newOption)
                uiState.value = uiState.value.copy(
                    filterModel = FilterModel(currentList)
                )
                Analytics.logEvent("filter_added", null)
            }

            is EventMessage.LeagueSelected -> {
                shouldReload = true
                val oldOption = event.oldOption
                val newOption = event.newOption
                val currentList = uiState.value.filterModel.filters.toMutableList()
                // Finds the first equal option; if the old option is absent, the filter model is
                // left unchanged.
                val index = currentList.indexOf(oldOption)
                if (index != -1) {
                    currentList[index] = newOption
                    uiState.value = uiState.value.copy(
                        filterModel = FilterModel(currentList)
                    )
                }
            }

            is EventMessage.RemoveFilter -> {
                shouldReload = true
                removeFilter(event.option)
            }

            is EventMessage.SetFilterModel -> {
                uiState.value = uiState.value.copy(
                    isFilterPanelOpen = event.isOpen
                )
            }

            is EventMessage.MarketOutcome -> {
                uiState.value = uiState.value.copy(
                    selectedMarketOutcome = event.outcome
                )
            }

            is EventMessage.ClearEvent -> {
                uiState.value = uiState.value.copy(
                    isFilterPanelOpen = false
                )
            }

            is EventMessage.SaveLeague -> {
                shouldReload = true
                // The current filter model is stored under the given name.
                val entity = uiState.value.filterModel.toEntity(event.name)
                viewModelScope.launch(Dispatchers.IO) {
                    savedFilters.saveFilter(entity, true)
                }
            }

            is EventMessage.SetSelectedTeam -> {
                shouldReload = true
                uiState.value = uiState.value.copy(
                    filterModel = event.filterModel
                )
            }

            is EventMessage.AddMatch -> {
                val mutableMatches = uiState.value.selectedMatches.toMutableList()
                val match = event.match

                // At most three matches can be selected. A duplicate and a full list both show the
                // same toast, and the list is then written back unchanged.
                if (!mutableMatches.contains(match) && mutableMatches.size < 3) {
                    mutableMatches.add(match)
                } else {
                    ToastUtils.show(localizedContext, R.string.max_three_matches, localizedContext, 0)
                }
                uiState.value = uiState.value.copy(selectedMatches = mutableMatches)
            }

            is EventMessage.RemoveMatch -> {
                val mutableMatches = uiState.value.selectedMatches.toMutableList()
                // Removes the first equal match, if there is one.
                mutableMatches.remove(event.match)
                uiState.value = uiState.value.copy(
                    selectedMatches = mutableMatches
                )
            }

            is EventMessage.UpdateDbCount -> {
                uiState.value = uiState.value.copy(
                    hasDbMatches = event.hasMatches
                )
            }

            is EventMessage.CompleteAnalysis -> {
                resetState()
            }

            is EventMessage.UpdateAnalysisCount -> {
                // reloadMatches(true) keeps the current matches while the next page is requested.
                uiState.value = uiState.value.copy(
                    contentType = 1,
                    selectedPartitionId = event.partitionId
                )
                reloadMatches(true)
            }

            is EventMessage.SetDirection -> {
                shouldReload = true
                // Partitions are computed at once from the stores, but assigned to the state
                // inside a launched coroutine.
                val partitionInfoList = event.option.getPartitionInfoList(stores)
                viewModelScope.launch {
                    uiState.value = uiState.value.copy(partitions = partitionInfoList)
                }
                if (shouldReload) {
                    matchesJob?.cancel()
                    matchesJob = viewModelScope.launch {
                        // Page 0 replaces the current list instead of being appended to it.
                        val matches = matchRepository.getMatches(buildFilterModel(0))
                        uiState.value = uiState.value.copy(matches = matches)
                    }
                    shouldReload = false
                }
            }

            is EventMessage.SetSortOrder -> {
                uiState.value = uiState.value.copy(
                    sortBy = event.sortBy
                )
            }

            is EventMessage.ClearList -> {
                uiState.value = uiState.value.copy(isListCleared = event.isCleared)
            }

            is EventMessage.ResetFilters -> {
                uiState.value = uiState.value.copy(isSortMenuOpen = false)
            }

            is EventMessage.ResetSelection -> {
                uiState.value = uiState.value.copy(isSelectionActive = false)
            }

            is EventMessage.AnalyzeMatch -> {
                saveMatchAnalysis(event.match, event.response)
            }

            is EventMessage.LoadDetails -> {
                loadMatchAnalysis(event.match)
            }

            is EventMessage.SetError -> {
                uiState.value = uiState.value.copy(
                    isErrorVisible = event.isVisible
                )
            }

            is EventMessage.ApplyFilterEvent -> {
                // The new filter is stored first, so the fetch and the market stats below both
                // read it.
                uiState.value = uiState.value.copy(filterModel = event.filter, isFilterApplied = true)
                handleEvent(EventMessage.FetchMatches)
                viewModelScope.launch { loadMarketStats() }
            }

            is EventMessage.RefreshEvent -> {
                resetState()
                // resetState cancels matchesJob first, then applied filters, matches and market
                // stats are cleared.
                uiState.value = uiState.value.copy(isFilterApplied = false, matches = emptyList(), marketStats = emptyMap())
            }
        }
    }

    fun removeFilter(option: MatchFilterOption) {
        val currentList = uiState.value.filterModel.filters.toMutableList()
        // Removes the first equal option and clears the listed matches.
        currentList.remove(option)
        uiState.value = uiState.value.copy(
            matches = emptyList(),
            filterModel = FilterModel(currentList)
        )
    }

    /**
     * Adds three sort orders after the user's filters, then paging. Example: page 2 with pageSize
     * 30 gives Pagination(30, 60), so matches from offset 60 on.
     */
    fun buildFilterModel(currentPage: Int): FilterModel {
        val newFilters = uiState.value.filterModel.filters.toMutableList()
        newFilters.add(MatchFilterOption.OrderBy(OrderField.MATCH_DATE, SortDirection.DESC))
        newFilters.add(MatchFilterOption.OrderBy(OrderField.LEAGUE_TIME, SortDirection.ASC))
        newFilters.add(MatchFilterOption.OrderBy(OrderField.HOME_TEAM_NAME, SortDirection.ASC))
        newFilters.add(MatchFilterOption.Pagination(pageSize, (currentPage * pageSize)))
        return FilterModel(newFilters)
    }

    /**
     * With refresh false, matches and matchMap are emptied before reloading; with true, they stay
     * until new data arrives.
     */
    fun reloadMatches(refresh: Boolean) {
        if (isReordering) return
        if (!refresh) {
            uiState.value = uiState.value.copy(
                matches = emptyList(),
                matchMap = emptyMap()
            )
        }
        filterJob?.cancel()
        filterJob = viewModelScope.launch {
            // The new page value makes the pageFlow collector fetch that page and append it;
            // resetState then cancels matchesJob.
            pageFlow.value++
            countFlow.value = 0
            resetState()
        }
    }

    fun updatePartitionList(newList: List<Partition>) {
        // Stays true until the partition swap ends on each path, which blocks reloadMatches
        // meanwhile.
        isReordering = true
        filterJob?.cancel()

        val currentPartitions = ArrayList(newList)

        val targetId = uiState.value.selectedPartitionId
        // Example: partitions A, B, C with B selected; B is removed, index 1 falls back to index
        // 0, and A becomes selected. With A selected, B becomes selected.
        val index = currentPartitions.indexOfFirst { it.id == targetId }
        if (index == -1) {
            isReordering = false
            return
        }
        currentPartitions.removeAt(index)
        // Fall back to the previous partition, or the first one if the removed one was first
        val partition = currentPartitions.getOrNull(if (index > 0) index - 1 else 0)
        // Null only when the removed partition was the only one in the list.
        if (partition != null) {
            uiState.value = uiState.value.copy(
                partitions = currentPartitions,
                selectedPartitionId = partition.id
            )
            viewModelScope.launch {
                val matches = matchRepository.getMatches(buildFilterModel(0))
                uiState.value = uiState.value.copy(matches = matches)
                // The flag is cleared only after the page-0 fetch has finished.
                isReordering = false
            }
            return
        }
        // With no partition left, the list is emptied and the empty-result fields are set.
        val message = localizedContext.getString(R.string.no_matches_found)
        uiState.value = uiState.value.copy(
            matches = emptyList(),
            error = message,
            contentType = 1,
            isEmptyResult = true,
            lvError = MessageFormatter.format(
                localizedContext,
                message,
                R.string.no_matches_found
            ),
            isPartitionCancelled = true,
            hasMorePages = true
        )
        isReordering = false
    }

    fun loadMatchAnalysis(match: Match) {
        // Only stores the match for the analysis view; it does not load anything.
        viewModelScope.launch {
            uiState.value = uiState.value.copy(selectedMatchForAnalysis = match)
        }
    }
}
