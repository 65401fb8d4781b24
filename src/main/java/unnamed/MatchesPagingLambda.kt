/*
 * Holds several coroutine bodies for MatchFilterViewModel in one class, and mode picks the one
 * that runs. The bodies clear the selection or launch a check, load a page of matches, pass
 * analytics and event streams to collectors, or reload from the first page. Both loaders follow
 * the same steps: mark the state as loading with no matches, build a filter model, fetch through
 * the repository with progress and match handlers, and collect the result. If any step throws,
 * they store an error message in the state.
 */
package unnamed

import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.QueryType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** Coroutine bodies of [MatchFilterViewModel]; [mode] selects which one runs. */
internal class MatchesPagingLambda private constructor(
    private val refresh: Boolean,
    private val viewModel: MatchFilterViewModel,
    private val mode: Byte
) : suspend (CoroutineScope) -> Unit {

    /**
     * Mode 0 constructor: refresh chooses between launching a check and clearing the selection.
     */
    constructor(refresh: Boolean, viewModel: MatchFilterViewModel) : this(refresh, viewModel, 0)

    /**
     * Other modes do not use the refresh flag, so it is fixed to false.
     */
    constructor(viewModel: MatchFilterViewModel, mode: Byte) : this(false, viewModel, mode)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0.toByte() -> {
                if (this.refresh) {
                    // The check runs on the IO dispatcher in the view model's scope, not in this
                    // coroutine, so this body returns without waiting for it.
                    scopeOf(viewModel).launch(Dispatchers.IO, block = CheckBlock(viewModel, null, 0))
                } else {
                    val state = viewModel.filterState
                    state.value = state.value.copy(selectedItem = null)
                }
            }

            1.toByte() -> {
                val state = viewModel.filterState
                // Matches are emptied before the request, so the list is empty while loading and
                // stays empty if fetching fails.
                state.value = state.value.copy(isLoading = true, matches = emptyList())
                try {
                    // The offset is the current page minus one, so page 1 asks for offset 0; the
                    // sort key is left empty and searchTerm is true.
                    val filterModel = viewModel.buildFilterModel(
                        offset = viewModel.filterState.value.page - 1,
                        sortBy = "",
                        searchTerm = true
                    )
                    viewModel.repository.fetchMatches(
                        listId = viewModel.filterState.value.listId,
                        repositoryRequest = filterModel,
                        queryType = QueryType.PAGINATION,
                        matchSource = viewModel.matchSource,
                        onProgress = FilterHandler(viewModel, 1),
                        onMatches = FilterHandler(viewModel, 2)
                    ).collect(MatchesCollector(viewModel, 3))
                } catch (e: Exception) {
                    // Any Exception from building, fetching or collecting lands here; on success
                    // this body itself never resets isLoading.
                    showError(viewModel.filterState, e)
                }
            }

            2.toByte() -> {
                // Suspends for as long as the analytics flow keeps emitting.
                viewModel.analytics.observe().collect(MatchesCollector(viewModel, 4))
            }

            3.toByte() -> {
                // combine emits once both flows have produced a value, then again on each later
                // value from either.
                combine(
                    viewModel.eventBus,
                    viewModel.analyticsTracker,
                    CombineLambda(viewModel, null, 3)
                ).collect(MatchesCollector(viewModel, 5))
            }

            else -> {
                // Unlike mode 1, this reload starts at offset 0 with the stored sort key and
                // searchTerm false, and its progress goes to ProgressHandler rather than to the
                // view model.
                try {
                    val state = viewModel.filterState
                    state.value = state.value.copy(isLoading = true, matches = emptyList())
                    viewModel.repository.fetchMatches(
                        listId = viewModel.filterState.value.listId,
                        repositoryRequest = viewModel.buildFilterModel(
                            offset = 0,
                            sortBy = viewModel.filterState.value.sortBy,
                            searchTerm = false
                        ),
                        queryType = QueryType.PAGINATION,
                        matchSource = viewModel.matchSource,
                        onProgress = ProgressHandler(22),
                        onMatches = FilterHandler(viewModel, 4)
                    ).collect(MatchesCollector(viewModel, 6))
                } catch (e: Exception) {
                    showError(viewModel.filterState, e)
                }
            }
        }
    }

    /**
     * Keeps the rest of the state and uses the localized unexpected-error string when the
     * exception has no message.
     */
    private fun showError(state: StateHolder<AnalysisState>, e: Exception) {
        val current = state.value
        state.value = current.copy(
            isLoading = false,
            errorMessage = e.message ?: viewModel.context.getString(R.string.error_unexpected)
        )
    }
}
