/*
 * Runs one of several matches-loading tasks against the view model's shared state, chosen by the
 * label byte given at construction. Label 1 and the default branch clear the list, set the loading
 * flag and reload the paged list through the repository's debounced query, routing results to
 * MatchesCallback and MatchesCollector kinds. Labels 2 and 3 suspend while collecting the metadata
 * and live-match flows, and label 0 either starts a refresh or clears the refresh status. A
 * failure other than cancellation ends loading and stores an error message.
 */
package unnamed

import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.QueryType
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchesMetadataPreferences
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

// label selects which of the matches loading tasks this instance runs
class MatchesLoaderCoroutine(
    private val label: Byte,
    private val viewModel: MatchesViewModel,
    private var refresh: Boolean = false
) {

    suspend operator fun invoke() {
        val state = viewModel.state
        when (label.toInt()) {
            0 -> {
                if (refresh) {
                    // The refresh runs in its own IO coroutine on the view model's scope, so
                    // invoke returns without waiting for it.
                    viewModel.viewModelScope.launch(Dispatchers.IO) { MatchesRefreshCoroutine(viewModel, 0)() }

                } else {
                    state.value = state.value.copy(
                        refreshStatus = null
                    )
                }
            }

            1 -> {
                state.value = state.value.copy(
                    matches = emptyList(),
                    isLoad = true
                )
                try {
                    // The page in state counts from 1, but the filter takes a zero-based value.
                    // For example, page 3 builds filters with 2. The search stays on while paging.
                    val filters = viewModel.buildFilters(state.value.page - 1, state.value.searchQuery)
                    viewModel.repository.debouncedQuery(
                        state.value.dataSource,
                        filters,
                        QueryType.PAGINATION,
                        viewModel.listKey,
                        MatchesCallback(viewModel, 2),
                        MatchesCallback(viewModel, 3)
                    ).collect(MatchesCollector(viewModel, 2))
                } catch (e: Exception) {
                    // Cancellation is rethrown so a cancelled collection stops instead of being
                    // reported as a load error; the default branch does the same.
                    if (e is CancellationException) throw e
                    reportError(e)
                }
            }

            2 -> {
                // buffer lets the metadata producer run ahead of a slow collector, and
                // distinctUntilChanged drops any value equal to the one just before it.
                MatchesMetadataPreferences.metadataFlow
                    .buffer()
                    .distinctUntilChanged()
                    .collect(MatchesCollector(viewModel, 3))
            }

            3 -> {
                viewModel.liveMatchesSource.observe().collect(MatchesCollector(viewModel, 4))
            }

            else -> {
                try {
                    // Unlike label 1, this resets the page to 1, so the query below always asks
                    // for zero-based page 0.
                    state.value = state.value.copy(
                        matches = emptyList(),
                        isLoad = true,
                        page = 1
                    )
                    val filters = viewModel.buildFilters(0, state.value.searchQuery)
                    viewModel.repository.debouncedQuery(
                        state.value.dataSource,
                        filters,
                        QueryType.PAGINATION,
                        viewModel.listKey,
                        SimpleCallback(3),
                        MatchesCallback(viewModel, 5)
                    ).collect(MatchesCollector(viewModel, 5))
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    reportError(e)
                }
            }
        }
    }

    private fun reportError(e: Exception) {
        val state = viewModel.state
        // Falls back to a localized message when the exception carries none.
        state.value = state.value.copy(
            isLoad = false,
            error = e.message ?: viewModel.localizedContext.getString(R.string.error_unexpected)
        )
    }

}
