package unnamed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterBuilder
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.OrderField
import com.veldelix.analizmakinesi.features_am.domain.models.filters.SortDirection
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Calendar

data class MatchUiState(
    val matches: List<Match> = emptyList(),
    val loading: Boolean = true,
    val loadingMore: Boolean = false,
    val page: Int = 1,
    val pageCount: Int = 1,
    val searchQuery: String = "",
    val filterValue: String = "",
    val refreshing: Boolean = false,
    val refreshRequested: Boolean = false,
    val error: String? = null,
)

/** How old the stored week may get before it is fetched again. */
const val WEEKLY_REFRESH_INTERVAL = 10 * 60 * 1000L

/**
 * The weekly bulletin (ServiceProvider case 21): this week's stored matches, a page at a time, and
 * the week's days fetched again when they are stale.
 */
class MatchViewModel(
    val repository: AuthRepository,
    val matchEditor: FileValidator,
    val filterHolder: MatchQueryRepository,
    val stores: BoxStoreFactory,
    val matchRepository: MatchRepository,
    val navigator: AppNavigator,
    val matchSaver: FileValidator,
    val savedStateHandle: SavedStateHandle,
    val context: Context,
) : ViewModel() {
    /** The case passes no network state: the app's, which the refresh checks first. */
    val networkStatusUseCase: NetworkStatusUseCase get() = AppComponent.of(context).networkStatusProvider.get()
    val uiState = MutableStateFlow(MatchUiState())
    val sortKey = "weeklyListKey"
    val pageSize = 30
    val oddsRepository get() = matchRepository

    init {
        viewModelScope.launch { MatchPageLoader(this@MatchViewModel, false, 2).load() }
        viewModelScope.launch { MatchPageLoader(this@MatchViewModel, false, 3).load() }
        refresh(force = false)
    }

    /** This week: today and the six days after it. */
    fun weekRange(): DateRange {
        val format = DateFormats.forPattern(context, "yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        val start = format.format(calendar.time)
        calendar.add(Calendar.DAY_OF_YEAR, 6)
        return DateRange(start, format.format(calendar.time))
    }

    /** This week's matches by league time, league and home team; [page] counts from 0. */
    fun buildFilterModel(context: Context, text: String, page: Int): FilterModel {
        val week = weekRange()
        val builder = FilterBuilder().addFilter(MatchFilterOption.MatchDateRange(week.start, week.end))
        if (text.isNotEmpty()) builder.addFilter(MatchFilterOption.SearchFilter(text))
        return builder.addFilter(MatchFilterOption.OrderBy(OrderField.LEAGUE_TIME, SortDirection.ASC))
            .addFilter(MatchFilterOption.OrderBy(OrderField.LEAGUE_TITLE, SortDirection.ASC))
            .addFilter(MatchFilterOption.OrderBy(OrderField.HOME_TEAM_NAME, SortDirection.ASC))
            .addFilter(MatchFilterOption.Pagination(pageSize, page * pageSize))
            .build()
    }

    /** Shows page [page] (counting from 1). */
    fun loadPage(page: Int) {
        uiState.value = uiState.value.copy(page = page)
        viewModelScope.launch { MatchPageLoader(this@MatchViewModel, false, 1).load() }
    }

    /** A query's page: the rows and the number of pages; an error is shown instead. */
    fun showPage(result: ApiResult) {
        uiState.value = when (result) {
            is ApiSuccess -> (result.data as MatchPage).let { page ->
                uiState.value.copy(matches = page.items, pageCount = page.pageCount(pageSize),
                    loading = false, loadingMore = false, error = null)
            }
            is ApiError -> uiState.value.copy(error = result.error, loading = false, loadingMore = false)
            else -> uiState.value
        }
    }

    /** Fetches the week's days again when forced, on the first load, or once the last fetch is stale. */
    fun refresh(force: Boolean) {
        val prefs = context.getSharedPreferences("weekly_refresh_time_pref", Context.MODE_PRIVATE)
        val stale = System.currentTimeMillis() - prefs.getLong("weekly_last_refresh_time", 0L) >= WEEKLY_REFRESH_INTERVAL
        if (!force && !prefs.getBoolean("weekly_is_first_load", true) && !stale) return
        viewModelScope.launch {
            MatchPageLoader(this@MatchViewModel, true, 4).load()
            uiState.value = uiState.value.copy(refreshing = true)
            MatchPageLoader(this@MatchViewModel, true, 0).load()
        }
    }
}
