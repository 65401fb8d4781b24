/*
 * Drives page loads for ProductFeedViewModel through uiState. Each load clears items, sets
 * isLoading and builds a filter. It then runs the settings store's debounced PAGINATION query and
 * collects the result with PageCollector, which writes items or an error into uiState.
 * PageFetchCallback separately records the page count. observeRules collects rule changes with a
 * PageCollector tagged 3, so every emission reloads the page through loadNextPage. Failures other
 * than cancellation stop loading and show the error message.
 */
package unnamed

import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.QueryType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Yesterday's list loads (ProductFeedViewModel's modes): the current page (1), the store's changes
 * (3), a search from the first page (4) and the start of a refresh (5).
 */
class SearchPaginationCoroutine(
    val viewModel: ProductFeedViewModel,
    val refreshing: Boolean
) {
    suspend fun loadNextPage() {
        try {
            // Items are emptied before the query so stale rows are not shown while loading.
            // currentState is read after this write, so it already has isLoading = true.
            viewModel.uiState.value = viewModel.uiState.value.copy(items = emptyList(), isLoading = true)
            val currentState = viewModel.uiState.value
            // The filter gets currentPage - 1, so page 1 becomes index 0. It also gets an empty
            // string instead of the search query, while the query itself is still passed as the
            // first argument below.
            val filterModel = viewModel.buildFilter(currentState.currentPage - 1, "")
            // Here the callback goes in the fifth argument with tag 2, which keeps currentPage.
            // loadPreviousPage instead passes it in the sixth argument with tag 3.
            viewModel.settingsStore.debouncedQuery(
                currentState.searchQuery,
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
            // Cancellation is rethrown so the coroutine still stops when cancelled. Any other
            // exception becomes an error state, using the localized unexpected-error string when
            // the message is null.
            if (e is CancellationException) throw e
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isLoading = false,
                errorMessage = e.message ?: viewModel.context.getString(R.string.error_unexpected),
                hasError = true
            )
        }
    }
    suspend fun loadPreviousPage() {
        try {
            // currentPage is reset to 1 in the same write that clears items. The filter below is
            // then built for index 0 and includes the search query.
            viewModel.uiState.value = viewModel.uiState.value.copy(items = emptyList(), isLoading = true, currentPage = 1)
            val currentState = viewModel.uiState.value
            val filterModel = viewModel.buildFilter(0, currentState.searchQuery)
            viewModel.settingsStore.debouncedQuery(
                currentState.searchQuery,
                filterModel,
                QueryType.PAGINATION,
                viewModel.listKey,
                null,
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
            if (e is CancellationException) throw e
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isLoading = false,
                errorMessage = e.message ?: viewModel.context.getString(R.string.error_unexpected),
                hasError = true
            )
        }
    }
    suspend fun observeRules() {
        // Suspends until the observed flow ends or the coroutine is cancelled. Each emission
        // triggers a full page reload, and the emitted value itself is not used.
        viewModel.ruleSaver.observe().collect(
            collector = PageCollector(
                processor = viewModel,
                matchId = 3.toByte()
            )
        )
    }
    /**
     * isLoading becomes true when there are no items yet or refreshing is set, and false
     * otherwise. showProgress is set true in every case.
     */
    suspend fun clearSearchState() {
        viewModel.uiState.value = viewModel.uiState.value.copy(
            isLoading = viewModel.uiState.value.items.isEmpty() || refreshing,
            showProgress = true
        )
    }
}

/** Tells yesterday's list the page count its query found (2), or that a search starts on page 1 (3). */
class PageFetchCallback(val viewModel: ProductFeedViewModel, val userId: Byte) : QueryCallback {
    /**
     * The page count is derived from the page using pageSize as an Int. Tag 3 also forces
     * currentPage back to 1, while any other tag leaves it unchanged.
     */
    override fun onPage(page: MatchPage) {
        val state = viewModel.uiState.value
        val pageCount = page.pageCount(viewModel.pageSize.toInt())
        viewModel.uiState.value = if (userId.toInt() == 3) state.copy(currentPage = 1, pageCount = pageCount) else state.copy(pageCount = pageCount)
    }
}

/** Yesterday's list: a page found (2, 4) is shown; a change to the store (3) reloads the page shown. */
class PageCollector(val processor: ProductFeedViewModel, val matchId: Byte) : FlowCollector<Any?> {
    /**
     * On ApiSuccess the data is cast to MatchPage and its items are shown, and on ApiError the
     * error is stored. Any other value changes nothing.
     */
    override suspend fun emit(value: Any?) {
        val state = processor.uiState
        when {
            // Tag 3 ignores the value and reloads. Because loadNextPage runs inside emit, the
            // observed flow waits for the reload to finish before its next emission.
            matchId.toInt() == 3 -> SearchPaginationCoroutine(processor, false).loadNextPage()
            value is ApiSuccess -> state.value = state.value.copy(items = (value.data as MatchPage).items, isLoading = false, hasError = false, errorMessage = null)
            value is ApiError -> state.value = state.value.copy(isLoading = false, hasError = true, errorMessage = value.error)
        }
    }
}
