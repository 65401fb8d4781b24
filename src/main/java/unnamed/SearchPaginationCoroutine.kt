package unnamed

import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.QueryType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchPaginationCoroutine(
    val viewModel: ProductFeedViewModel,
    val refreshing: Boolean
) {
    suspend fun loadNextPage() {
        try {
            // Items are cleared and loading is shown before the fetch, so stale rows are not
            // displayed.
            viewModel.uiState.value = viewModel.uiState.value.copy(items = emptyList(), isLoading = true)
            val currentState = viewModel.uiState.value
            // Pages are one-based in state and zero-based in the filter, so page 1 asks for index
            // 0. The search text is blank here.
            val filterModel = viewModel.buildFilter(currentState.page - 1, "")
            viewModel.settingsStore.search(
                currentState.searchScope,
                filterModel,
                QueryType.PAGINATION,
                viewModel.listKey,
                PageFetchCallback(
                    viewModel = viewModel,
                    userId = 2.toByte()
                ),
                null
            ).collect(
                collector = PageCollector(
                    processor = viewModel,
                    matchId = 2.toByte()
                )
            )
        } catch (e: Exception) {
            // Any exception ends loading and records a message, using the generic localized text
            // when the exception has none.
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isLoading = false,
                errorMessage = e.message ?: viewModel.context.getString(R.string.error_unexpected),
                hasError = true
            )
        }
    }
    suspend fun loadPreviousPage() {
        try {
            // Restarts from page 1, filtering with the current search text from index 0.
            viewModel.uiState.value = viewModel.uiState.value.copy(items = emptyList(), isLoading = true, page = 1)
            val currentState = viewModel.uiState.value
            val filterModel = viewModel.buildFilter(0, currentState.searchText)
            viewModel.settingsStore.search(
                currentState.searchScope,
                filterModel,
                QueryType.PAGINATION,
                viewModel.listKey,
                ConstantLambda(26.toByte()),
                PageFetchCallback(
                    viewModel = viewModel,
                    userId = 3.toByte()
                )
            ).collect(
                collector = PageCollector(
                    processor = viewModel,
                    matchId = 4.toByte()
                )
            )
        } catch (e: Exception) {
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isLoading = false,
                errorMessage = e.message ?: viewModel.context.getString(R.string.error_unexpected),
                hasError = true
            )
        }
    }
    suspend fun applyRefreshState() {
        if (refreshing) {
            val scope = viewModel.viewModelScope
            // The refresh is launched in viewModelScope on Dispatchers.IO, so this call returns
            // without waiting for it.
            scope.launch(Dispatchers.IO, block = RefreshCoroutine(viewModel, 0.toByte()))
        } else {
            // Without a refresh, only the selection is cleared.
            viewModel.uiState.value = viewModel.uiState.value.copy(selection = null)
        }
    }
    suspend fun observeRules() {
        // collect suspends until the rules flow completes.
        viewModel.ruleSaver.observe().collect(
            collector = PageCollector(
                processor = viewModel,
                matchId = 3.toByte()
            )
        )
    }
    suspend fun clearSearchState() {
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isLoading = viewModel.uiState.value.items.isEmpty() || refreshing,
            isRefreshing = true
        )
    }
    suspend fun setLoading() {
        val currentState = viewModel.uiState.value
        viewModel.uiState.value = currentState.copy(
            isStarted = refreshing,
            showContent = !refreshing
        )
    }
}
