package unnamed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterBuilder
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.OrderField
import com.veldelix.analizmakinesi.features_am.domain.models.filters.QueryType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.SortDirection
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** My matches: a page of the user's matches. */
data class JournalUiState(
    val matches: List<Match> = emptyList(),
    val page: Int = 1,
    val pageCount: Int = 1,
    val searchQuery: String = "",
    val isInitialLoading: Boolean = true,
    val isLoading: Boolean = false,
    val error: String? = null,
)

/**
 * My matches (ServiceProvider case 14): the matches the user made, cloned or starred, newest day
 * first, 30 to a page, read again after each change to the store.
 */
class ToggleChannel(
    val repository: MatchQueryRepository,
    val stores: BoxStoreFactory,
    val matchEditor: FileValidator,
    val matchRepository: MatchRepository,
    val navigator: AppNavigator,
    val matchSaver: FileValidator,
    val savedStateHandle: SavedStateHandle,
    val context: Context,
) : ViewModel() {
    val uiState = MutableStateFlow(JournalUiState())
    val listKey = "myMatchesListKey"
    val pageSize = 30

    init {
        viewModelScope.launch { matchRepository.observeMatches().collect { loadPage(uiState.value.page) } }
        loadPage(1)
    }

    /**
     * The user's matches ([saved]: made or cloned by the user, or starred; the two joined by OR),
     * those whose names hold [text], by day and kick-off, newest first; [page] counts from 0.
     */
    fun buildFilter(page: Int, text: String, saved: Boolean): FilterModel {
        val builder = FilterBuilder()
        if (saved) {
            builder.addFilter(MatchFilterOption.MatchTypeFilter(MatchType.USER_CREATED_OR_CLONED, LogicType.OR))
                .addFilter(MatchFilterOption.MatchTypeFilter(MatchType.FAVORITE, LogicType.OR))
        }
        if (text.isNotEmpty()) builder.addFilter(MatchFilterOption.SearchFilter(text))
        return builder.addFilter(MatchFilterOption.OrderBy(OrderField.LEAGUE_TIME, SortDirection.DESC))
            .addFilter(MatchFilterOption.Pagination(pageSize, page * pageSize))
            .build()
    }

    /** Shows page [page] (counting from 1). */
    fun loadPage(page: Int) {
        viewModelScope.launch { load(page) }
    }

    // CoroutineAction kind 4, moved (its page and query callbacks, PageCallback and FilterHandler,
    // are not in the tree; PageCollector is showPage).
    private suspend fun load(page: Int) {
        val viewModel = this
        val uiState = viewModel.uiState
        try {
            // This owner marks the load as initial rather than paging, and its failure
            // path clears isLoading as well.
            uiState.value = uiState.value.copy(isInitialLoading = true)
            val model: FilterModel = viewModel.buildFilter(page - 1, "", true)
            val flow: Flow<ApiResult> =
                viewModel.repository.debouncedQuery(uiState.value.searchQuery, model, QueryType.PAGINATION, viewModel.listKey, null, null)
            flow.collect { showPage(page, it) }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            uiState.value = uiState.value.copy(
                isLoading = false,
                error = e.message ?: viewModel.context.getString(R.string.error_unknown),
                isInitialLoading = false
            )
        }
    }

    /** A query's page: the rows and the number of pages; an error is shown instead. */
    fun showPage(page: Int, result: ApiResult) {
        uiState.value = when (result) {
            is ApiSuccess -> (result.data as MatchPage).let {
                uiState.value.copy(matches = it.items, page = page, pageCount = it.pageCount(pageSize), isInitialLoading = false, isLoading = false, error = null)
            }
            is ApiError -> uiState.value.copy(error = result.error, isInitialLoading = false, isLoading = false)
            else -> uiState.value
        }
    }

    companion object {
        /** A collector that only drives its flow: the values have done their work upstream (RepairSyncLambda mode 1). */
        val sink = FlowCollector<Any?> { }
    }
}
