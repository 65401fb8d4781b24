/*
 * Each loader performs one state change or query for MatchViewModel by writing copies of its
 * uiState. The query stages collect the debounced filter query and pass each result to showPage.
 * Failures other than cancellation are written into uiState by showError, and cancellation is
 * rethrown so the coroutine still stops.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.QueryType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Runs one of the view model's match loading steps, chosen by [stage]:
 * 0 finishes a refresh, 1 loads the next page, 2 observes stored matches,
 * 3 reloads from the first page and any other value marks a refresh as started.
 */
class MatchPageLoader(
    private val viewModel: MatchViewModel,
    private val refreshing: Boolean,
    private val stage: Byte,
) {
    suspend fun load() {
        when (stage.toInt()) {
            // When refreshing, the refresh runs as a separate job on the IO dispatcher in
            // viewModelScope, so load returns without waiting for it.
            0 -> if (refreshing) {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    MatchRefreshCoroutine(viewModel, 0).load()
                }
            } else {
                viewModel.uiState.value = viewModel.uiState.value.copy(refreshing = false)
            }
            1 -> { val context = viewModel.context; val uiState = viewModel.uiState; try {
                // Matches are cleared and both loading flags are set before the query, so the UI
                // shows loading until the results arrive.
                uiState.value =
                    uiState.value.copy(matches = emptyList(), loading = true, loadingMore = true)
                // The filter model takes a zero-based page index, so uiState page 3 is requested
                // as index 2.
                viewModel.filterHolder.debouncedQuery(
                    uiState.value.searchQuery,
                    viewModel.buildFilterModel(context, uiState.value.filterValue, uiState.value.page - 1),
                    QueryType.PAGINATION, viewModel.sortKey, null, null,
                ).collect { viewModel.showPage(it) }
            } catch (e: Exception) { if (e is CancellationException) throw e; showError(e, context, uiState) } }
            // Reloads the current page on each emission of stored matches, so this stage stays
            // suspended until that flow ends or the coroutine is cancelled.
            2 -> viewModel.matchRepository.observeMatches().collect { viewModel.loadPage(viewModel.uiState.value.page) }
            3 -> { val context = viewModel.context; val uiState = viewModel.uiState; try {
                // This stage resets to page 1 and queries index 0 without setting loadingMore,
                // though showError still clears it.
                uiState.value =
                    uiState.value.copy(matches = emptyList(), loading = true, page = 1)
                viewModel.filterHolder.debouncedQuery(
                    uiState.value.searchQuery,
                    viewModel.buildFilterModel(context, uiState.value.filterValue, 0),
                    QueryType.PAGINATION, viewModel.sortKey, null, null,
                ).collect { viewModel.showPage(it) }
            } catch (e: Exception) { if (e is CancellationException) throw e; showError(e, context, uiState) } }
            else -> {
                val uiState = viewModel.uiState
                // For example, with matches already shown and no refresh, loading stays false and
                // only refreshRequested turns on; an empty list or a refresh turns loading on too.
                uiState.value = uiState.value.copy(
                    loading = viewModel.uiState.value.matches.isEmpty() || refreshing,
                    refreshRequested = true,
                )
            }
        }
    }

    /**
     * Uses the exception message or the error_unexpected string, and clears both loading flags so
     * loading indicators stop.
     */
    private fun showError(e: Exception, context: Context, uiState: MutableStateFlow<MatchUiState>) {
        uiState.value = uiState.value.copy(error = e.message ?: context.getString(R.string.error_unexpected), loading = false, loadingMore = false)
    }
}
