package unnamed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterBuilder
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.OrderField
import com.veldelix.analizmakinesi.features_am.domain.models.filters.SortDirection
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchMetadata
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The matches list: a page of the stored matches ([dataSource] is the query's scope: "", every
 * stored day), the search, how many the query found and the store holds, a refresh's notice.
 */
data class MatchesUiState(
    val matches: List<Match> = emptyList(),
    val isLoad: Boolean = true,
    val page: Int = 1,
    val pageCount: Int = 1,
    val dataSource: String = "",
    val searchQuery: String = "",
    val foundCount: Int = 0,
    val storedCount: Int = 0,
    val refreshStatus: String? = null,
    val error: String? = null,
)

/**
 * Every stored match (ServiceProvider case 2), newest day first, 30 to a page, with the search, the
 * store's summary and the store's changes; MatchesLoaderCoroutine runs its loads.
 */
class MatchesViewModel(
    val repository: MatchQueryRepository,
    val stores: BoxStoreFactory,
    val matchRepository: MatchRepository,
    val navigator: AppNavigator,
    val liveMatchesSource: FileValidator,
    val savedStateHandle: SavedStateHandle,
    val context: Context,
) : ViewModel() {
    val state = MutableStateFlow(MatchesUiState())
    val pageSize = 30
    val listKey = "allMatchesListKey"
    val localizedContext: Context get() = context

    init {
        viewModelScope.launch { MatchesLoaderCoroutine(2, this@MatchesViewModel)() }
        viewModelScope.launch { MatchesLoaderCoroutine(3, this@MatchesViewModel)() }
        loadPage(1)
    }

    /** The stored matches whose teams or league hold [text], newest day and kick-off first; [page] counts from 0. */
    fun buildFilters(page: Int, text: String): FilterModel {
        val builder = FilterBuilder()
        if (text.isNotEmpty()) builder.addFilter(MatchFilterOption.SearchFilter(text))
        return builder.addFilter(MatchFilterOption.OrderBy(OrderField.LEAGUE_TIME, SortDirection.DESC))
            .addFilter(MatchFilterOption.OrderBy(OrderField.HOME_TEAM_NAME, SortDirection.ASC))
            .addFilter(MatchFilterOption.Pagination(pageSize, page * pageSize))
            .build()
    }

    /** Shows page [page] (counting from 1). */
    fun loadPage(page: Int) {
        state.value = state.value.copy(page = page)
        viewModelScope.launch { MatchesLoaderCoroutine(1, this@MatchesViewModel)() }
    }

    /** Searches the stored matches for [query], from the first page. */
    fun search(query: String) {
        state.value = state.value.copy(searchQuery = query)
        viewModelScope.launch { MatchesLoaderCoroutine(4, this@MatchesViewModel)() }
    }

    /** Starts the match sync, which brings the stored days up to date. */
    fun refresh() {
        viewModelScope.launch { MatchesLoaderCoroutine(0, this@MatchesViewModel, true)() }
    }

    /** A query's page: its rows; an error is shown instead. */
    fun showPage(result: ApiResult) {
        state.value = when (result) {
            is ApiSuccess -> state.value.copy(matches = (result.data as MatchPage).items, isLoad = false, error = null)
            is ApiError -> state.value.copy(isLoad = false, error = result.error ?: context.getString(R.string.error_unexpected))
            else -> state.value
        }
    }
}

/** What a query found (MatchesCallback kinds 2 and 5: the number of pages; kind 3: the number of matches). */
class MatchesCallback(private val viewModel: MatchesViewModel, private val kind: Byte) : QueryCallback {
    override fun onPage(page: MatchPage) {
        val state = viewModel.state
        state.value = when (kind.toInt()) {
            3 -> state.value.copy(foundCount = page.total)
            else -> state.value.copy(pageCount = page.pageCount(viewModel.pageSize), foundCount = page.total)
        }
    }
}

/** A query callback with nothing to do (the search's first callback). */
class SimpleCallback(private val kind: Byte) : QueryCallback {
    override fun onPage(page: MatchPage) = Unit
}

/**
 * The loads' collectors: kinds 2 and 5 a query's page (a page load, a search), kind 3 the store's
 * summary (how many matches it holds), kind 4 a change to the store (the page read again).
 */
class MatchesCollector(private val viewModel: MatchesViewModel, private val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            3 -> (value as MatchMetadata?)?.let { viewModel.state.value = viewModel.state.value.copy(storedCount = it.totalMatchCount) }
            4 -> viewModel.loadPage(viewModel.state.value.page)
            else -> viewModel.showPage(value as ApiResult)
        }
    }
}

/** The refresh: the match sync started (it brings the stored days up to date), and the list told so. */
class MatchesRefreshCoroutine(private val viewModel: MatchesViewModel, private val kind: Byte) {
    operator fun invoke() {
        MatchSyncScheduler.schedule(viewModel.context, emptyList())
        viewModel.state.value = viewModel.state.value.copy(refreshStatus = viewModel.context.getString(R.string.match_sync_started))
    }
}
