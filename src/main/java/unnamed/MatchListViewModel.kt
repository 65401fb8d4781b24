/*
 * Keeps today's match list for one screen in a TodayUiState flow, fed by a network refresh and by
 * paged reads of stored matches. reloadMatches starts RefreshStatsJob on the IO dispatcher.
 * refreshMatchList fetches the day's stats, and handleRefreshResult saves the matches and stamps
 * refresh times in the refresh_time_pref and refresh_time_pref_today_large preferences. Those
 * stamps gate the next refresh at three and fifteen minutes. Reads go from loadPage through
 * buildFilter and the debounced query to showPage, and they run again whenever observeMatches
 * emits. Each of loadJob, searchJob and refreshJob is cancelled when it is replaced and in
 * onCleared.
 */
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
import android.content.Intent
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.features_am.domain.models.filters.QueryType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Collections
import java.util.LinkedHashSet

/**
 * savedStateHolder supplies the change stream that reloads pages, logger runs the paged queries,
 * fetchUseCase fetches the stats and matchRepository stores the fetched matches.
 */
class MatchListViewModel(
    val savedStateHolder: MatchRepository,
    val feedRepository: AuthRepositoryContract,
    val fetchUseCase: MatchFeatures,
    val logger: MatchQueryRepository,
    val navigator: AppNavigator,
    val filterStore: BoxStoreFactory,
    stateBundle: SavedStateHandle,
    val context: Context,
    val matchRepository: FileValidator,
    val favoritesRepository: FileValidator,
) : ViewModel() {

    /**
     * Job of the latest reloadFirstPage load, cancelled before a new one starts.
     */
    var loadJob: Job? = null
    /**
     * Job of the latest search load started by SearchEvent; reloadFirstPage does not cancel it.
     */
    var searchJob: Job? = null
    /**
     * Job of the running refresh; reloadMatches cancels it before replacing it.
     */
    var refreshJob: Job? = null
    /**
     * The first tag is a multiple status tag, so buildFilter adds LIVE and UPCOMING as two
     * OR-joined status filters.
     */
    val uiState = MutableStateFlow(
        TodayUiState(
            selectedTag = MatchListFilter(
                context.getString(R.string.tag_normal),
                FilterKind.STATUS,
                listOf(MatchStatusType.LIVE, MatchStatusType.UPCOMING),
                true
            ),
        )
    )
    val loadingCount = MutableStateFlow<Int>(0)
    val errorCount = MutableStateFlow<Int>(0)
    /**
     * The same key is passed with every paged query of this list.
     */
    val listKey = "mainListKey"
    /**
     * Rows per page: page 3 is read at offset (3 - 1) * 30 = 60.
     */
    val pageSize = 30

    init {
        // Each emission of the stored matches reloads whichever page uiState holds at that moment,
        // so matches saved by a refresh reach the screen without another call.
        viewModelScope.launch { savedStateHolder.observeMatches().collect { loadPage(uiState.value.page) } }
        // Both first-load flags cleared means earlier refreshes succeeded. Then page 1 shows at
        // once, and mode 3 gives isRefresh false and isInitialLoad false. Otherwise mode 1 gives
        // isRefresh false and isInitialLoad true.
        if (!this.context.getSharedPreferences("refresh_time_pref", Context.MODE_PRIVATE)
                .getBoolean("is_first_load", true) && !this.context.getSharedPreferences(
                "refresh_time_pref_today_large",
                Context.MODE_PRIVATE
            ).getBoolean("is_first_load_today_large", true)
        ) {
            viewModelScope.launch { loadPage(1) }
            reloadMatches(this, 3)
        } else {
            reloadMatches(this, 1)
        }
        // This filter uses today's date with league time and then home team name ascending, and it
        // is kept in uiState; loadPage builds its own filter through buildFilter.
        val date = DateFormats.forPattern(this.context, "yyyy-MM-dd").format(Calendar.getInstance().time)
        val builder = FilterBuilder().addFilter(MatchFilterOption.MatchDateExact(date))
            .addFilter(MatchFilterOption.OrderBy(OrderField.LEAGUE_TIME, SortDirection.ASC))
        this.uiState.value = this.uiState.value
            .copy(filter = builder.addFilter(MatchFilterOption.OrderBy(OrderField.HOME_TEAM_NAME, SortDirection.ASC))
                .build())
        // The premium check runs once per view model, in its own coroutine.
        viewModelScope.launch { checkPremium() }
    }

    companion object {
        // Bit 1 clears the refresh flag, bit 2 clears the initial-load flag.
        @JvmStatic
        fun reloadMatches(vm: MatchListViewModel, i: Int) {
            // Worked: mode 2 from RefreshEvent gives 2 and 1 = 0, so isRefresh is true, and 2 and
            // 2 = 2, so isInitialLoad is false.
            val isRefresh = (i and 1) == 0
            val isInitialLoad = (i and 2) == 0
            vm.refreshJob?.cancel()
            // Each run gets a new insertion-ordered set for the keys of fetched matches, so keys
            // from a cancelled run are not carried over.
            val keys = Collections.synchronizedSet(LinkedHashSet<Any?>())
            vm.refreshJob = vm.viewModelScope.launch(Dispatchers.IO) {
                RefreshStatsJob(vm, isRefresh, isInitialLoad, keys, 0).run()
            }
        }
    }

    /**
     * Cancels every job this view model tracks.
     */
    public override fun onCleared() {
        this.loadJob?.cancel()
        this.searchJob?.cancel()
        this.refreshJob?.cancel()
    }

    /**
     * Here page counts from 0, and loadPage passes its 1-based page minus one. A non-empty text
     * replaces the tag filter with a search filter. With no tag, only the date, the orderings and
     * the pagination apply.
     */
    fun buildFilter(page: Int, text: String): FilterModel {
        val builder = FilterBuilder()
        val date = DateFormats.forPattern(this.context, "yyyy-MM-dd").format(Calendar.getInstance().time)
        builder.addFilter(MatchFilterOption.MatchDateExact(date))
        if (text.isNotEmpty()) {
            builder.addFilter(MatchFilterOption.SearchFilter(text))
        } else {
            val selected = this.uiState.value.selectedTag
            if (selected != null) {
                val value = selected.value
                if (selected.isMultiple) {
                    // A multiple tag must hold a List<MatchStatusType>, and each status is
                    // OR-joined.
                    val statuses = (value as List<MatchStatusType>).iterator()
                    while (statuses.hasNext()) {
                        builder.addFilter(MatchFilterOption.MatchStatus(statuses.next(), LogicType.OR))
                    }
                } else {
                    // A single tag adds one status or one match type filter; any other kind adds
                    // nothing.
                    val kind = selected.kind
                    if (kind == FilterKind.STATUS) {
                        builder.addFilter(MatchFilterOption.MatchStatus(value as MatchStatusType))
                    } else if (kind == FilterKind.MATCH_TYPE) {
                        builder.addFilter(MatchFilterOption.MatchTypeFilter(value as MatchType))
                    }
                }
            }
        }
        // Favorites come first, then league time, league title descending, and home team name.
        builder.addFilter(MatchFilterOption.OrderBy(OrderField.FAVORITE, SortDirection.DESC))
            .addFilter(MatchFilterOption.OrderBy(OrderField.LEAGUE_TIME, SortDirection.ASC))
            .addFilter(MatchFilterOption.OrderBy(OrderField.LEAGUE_TITLE, SortDirection.DESC))
            .addFilter(MatchFilterOption.OrderBy(OrderField.HOME_TEAM_NAME, SortDirection.ASC))
        // Pagination gets the page size and page * pageSize: page 2 gives 30 and 60.
        return builder.addFilter(MatchFilterOption.Pagination(this.pageSize, page * this.pageSize)).build()
    }

    /**
     * Handles one result of the stats fetch. The same keys set is passed for every result of a
     * run, so it keeps growing across them. State writes switch to Main because the refresh runs
     * on IO.
     */
    suspend fun handleRefreshResult(
        result: ApiResult,
        keys: MutableSet<Any?>,
        append: Boolean,
        range: TimeRange2
    ) {
        when (result) {
            is ApiSuccess -> {
                @Suppress("UNCHECKED_CAST")
                val list = result.data as List<Match>? ?: return
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    keys.add(iterator.next().toMatchKey())
                }
                this.matchRepository.saveMatches(list, true)
            }

            is ApiError -> {
                // An error ends the progress and shows the error view only when no matches are on
                // screen.
                withContext(Dispatchers.Main) { uiState.value = uiState.value.copy(isLoading = false, showProgress = false, hasError = uiState.value.matches.isEmpty()) }
                return
            }

            is ApiEmpty -> return

            else -> throw NoWhenBranchMatchedException()
        }
        // append is the caller's includeLarge flag; when true, page 1 is reloaded after the save.
        if (append) {
            viewModelScope.launch { loadPage(1) }
        }
        // Ordinal 0 stamps only refresh_time_pref, while ordinal 1 stamps both preferences, so a
        // wide fetch also counts as a small refresh. Each stamp clears its first-load flag, and
        // once both are cleared init picks mode 3.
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
        // Each key must be a String, or the map throws before the notification is sent.
        withContext(Dispatchers.Main) { uiState.value = uiState.value.copy(isLoading = false, showProgress = false, hasError = false) }
        ToastUtils.notifySyncFinished(this.context, keys.map { it as String }, false)
    }

    /** One refresh of today's matches (RefreshStatsJob mode 0), by the refresh rules below. */
    suspend fun refreshMatchList(forceRefresh: Boolean, includeLarge: Boolean, categories: MutableSet<Any?>) {
        // The network check: offline, nothing is fetched and the stored matches are shown.
        val isOnline = withContext(Dispatchers.Main) { AppComponent.of(context).networkStatusProvider.get().isNetworkAvailable() }

        // When offline, only isLoading is cleared; showProgress and hasError keep their values.
        if (!isOnline) {
            withContext(Dispatchers.Main) { uiState.value = uiState.value.copy(isLoading = false) }
            return
        }

        // Skip when both the small and the large refresh are still fresh, unless forced
        val prefs = context.getSharedPreferences("refresh_time_pref", Context.MODE_PRIVATE)
        // Worked: a small refresh 2 minutes ago (120000 < 180000) and a large one 10 minutes ago
        // (600000 < 900000) return here unless forceRefresh or includeLarge is set. A first-load
        // flag that is still set always lets the refresh go on.
        if (!prefs.getBoolean("is_first_load", true)) {
            val last = prefs.getLong("last_refresh_time", 0L)
            if (System.currentTimeMillis() - last < 180000L) {
                val largePrefs = context.getSharedPreferences("refresh_time_pref_today_large", Context.MODE_PRIVATE)
                if (!largePrefs.getBoolean("is_first_load_today_large", true)) {
                    val lastLarge = largePrefs.getLong("last_refresh_time_today_large", 0L)
                    if (System.currentTimeMillis() - lastLarge < 900000L) {
                        if (!forceRefresh && !includeLarge) return
                    }
                }
            }
        }

        try {
            withContext(Dispatchers.Main) { uiState.value = uiState.value.copy(showProgress = true, hasError = false) }

            // A forced refresh uses LARGE. Otherwise a large refresh under 15 minutes old narrows
            // the range to SMALL, and if the small refresh is also under 3 minutes old the run
            // returns. Example: large 5 minutes ago and small 4 minutes ago gives SMALL.
            var rangeSize = TimeRange2.LARGE
            if (!forceRefresh) {
                val largePrefs = context.getSharedPreferences("refresh_time_pref_today_large", Context.MODE_PRIVATE)
                if (!largePrefs.getBoolean("is_first_load_today_large", true)) {
                    val lastLarge = largePrefs.getLong("last_refresh_time_today_large", 0L)
                    if (System.currentTimeMillis() - lastLarge < 900000L) {
                        val smallPrefs = context.getSharedPreferences("refresh_time_pref", Context.MODE_PRIVATE)
                        if (!smallPrefs.getBoolean("is_first_load", true)) {
                            val lastSmall = smallPrefs.getLong("last_refresh_time", 0L)
                            if (System.currentTimeMillis() - lastSmall < 180000L) return
                        }
                        rangeSize = TimeRange2.SMALL
                    }
                }
            }

            val date = Calendar.getInstance().time
            val dateText = DateFormats.forPattern(context, "yyyy-MM-dd").format(date)
            val flow = fetchUseCase.fetchStats(context, dateText, uiState.value.statsFilter, StatsPeriod.TODAY, rangeSize, null)
            // Each result goes to handleRefreshResult with the same categories set; includeLarge
            // decides whether page 1 is reloaded.
            flow.collect { handleRefreshResult(it, categories, includeLarge, rangeSize) }
            // The fetch sends ApiEmpty first; one that ends without matches ends the progress too.
            withContext(Dispatchers.Main) { uiState.value = uiState.value.copy(isLoading = false, showProgress = false) }
        } catch (e: Exception) {
            // Any failure in the fetch or the save ends the progress, and the error view shows
            // only if no matches are on screen.
            withContext(Dispatchers.Main) { uiState.value = uiState.value.copy(isLoading = false, showProgress = false, hasError = uiState.value.matches.isEmpty()) }
        }
    }

    // CoroutineAction kind 6, moved: page [page] (counting from 1) of the stored matches the filter
    // selects. Its page and query callbacks, PageCallback and TypeFilterHandler, are not in the
    // tree; PageCollector is showPage.
    suspend fun loadPage(page: Int) {
        try {
            // isPaging stays true until showPage or the catch below clears it.
            uiState.value = uiState.value.copy(isPaging = true)
            val flow: Flow<ApiResult> =
                logger.debouncedQuery(uiState.value.searchText, buildFilter(page - 1, ""), QueryType.PAGINATION, listKey, null, null)
            flow.collect { showPage(page, it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            uiState.value = uiState.value.copy(
                error = e.message ?: context.getString(R.string.error_unknown),
                isPaging = false
            )
        }
    }

    /** A query's page: the rows and the number of pages; an error is shown instead. */
    fun showPage(page: Int, result: ApiResult) {
        // Results other than success or error leave the state unchanged, isPaging included.
        uiState.value = when (result) {
            is ApiSuccess -> (result.data as MatchPage).let {
                // MatchPage derives pageCount from the page size, and a success also clears any
                // earlier error.
                uiState.value.copy(page = page, matches = it.items, pageCount = it.pageCount(pageSize), isLoading = false, isPaging = false, error = null)
            }
            is ApiError -> uiState.value.copy(error = result.error, isLoading = false, isPaging = false)
            else -> uiState.value
        }
    }

    /**
     * The signed-in user's record (UserActionCoroutine kind 23): premium, (subscription and not on
     * hold) or lifetime, hides the ads and is written with the e-mail to the encrypted premium
     * preferences; then the user-status check runs (kind 24).
     */
    suspend fun checkPremium() {
        val viewModel = this
        // With no signed-in user, nothing in the state changes.
        val user = feedRepository.getCurrentUser() ?: return
        val uiState = viewModel.uiState
        val context = viewModel.context
        val premium = storePremium(context, user)
        // adsHidden takes whatever storePremium returns for this user.
        uiState.value = uiState.value.copy(user = user, adsHidden = premium)
        // The status check runs in a separate coroutine, so checkPremium returns before it ends;
        // checkEnabled is read when that coroutine starts.
        viewModel.viewModelScope.launch {
            val checkEnabled = uiState.value.checkEnabled
            val checked = UserStatusChecker.check(context, user, checkEnabled)
            uiState.value = uiState.value.copy(statusChecked = checked)
        }
    }

    /** Saves one match again as it is now (UserActionCoroutine kind 25). */
    suspend fun updateMatch(match: Match) {
        // Failures are logged and dropped, so the caller gets no error.
        try {
            val repository = this.matchRepository
            val matches = listOf(match)
            repository.updateMatches(matches, false)
        } catch (e: Exception) {
            Log.d("TodayBulletinViewModel", "updateMatch: " + e.message)
        }
    }

    /** Opens the match's details (extras matchId and partitionID, the match's day). */
    fun openMatch(match: Match) {
        // The activity is named by a string, so renaming it breaks this only at run time, and a
        // null matchId is sent as 0L. FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context
        // that is not an Activity.
        val intent = Intent().setClassName(context, "com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views.MatchDetailsActivity")
            .putExtra("matchId", match.matchId ?: 0L).putExtra("partitionID", match.matchDate)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Nothing happens when no activity resolves, which avoids ActivityNotFoundException.
        if (context.packageManager.resolveActivity(intent, 0) != null) context.startActivity(intent)
    }

    fun reloadFirstPage() {
        // Cancelling first means only the latest load writes the page.
        this.loadJob?.cancel()
        this.loadJob = viewModelScope.launch { loadPage(1) }
    }

    fun handleEvent(event: MatchListEvent) {
        when (event) {
            is ResetEvent -> {
                // Mode 1 and the new tag are set before the reload, so buildFilter sees the new
                // tag.
                this.uiState.value = this.uiState.value.copy(mode = 1, selectedTag = event.tag)
                this.reloadFirstPage()
            }

            is RefreshEvent -> reloadMatches(this, 2)
            is FilterUpdateEvent -> {
                // Only stores the text; nothing is queried until a SearchEvent.
                this.uiState.value = this.uiState.value.copy(searchText = event.text)
            }

            is SearchTextEvent -> {
                // Hiding the search clears its text and reloads page 1; showing it keeps the text
                // and loads nothing.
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
                val text = this.uiState.value.searchText
                if (text.isNotEmpty()) {
                    if (text.isEmpty()) {
                        this.reloadFirstPage()
                    } else {
                        // Non-empty text loads page 1 on searchJob, cancelling the previous search
                        // first.
                        this.searchJob?.cancel()
                        this.searchJob = viewModelScope.launch { loadPage(1) }
                    }
                } else {
                    this.reloadFirstPage()
                }
            }

            is OpenMatchEvent -> openMatch(event.match)
            is ClearEvent -> {
                this.uiState.value = this.uiState.value.copy(selectedMatch = null)
            }

            is MatchSelectEvent -> viewModelScope.launch(Dispatchers.IO) { updateMatch(event.match) }
            is ToggleEvent -> {
                // Stores the switch state only.
                this.uiState.value = this.uiState.value.copy(flag = event.isChecked)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
