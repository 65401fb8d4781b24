package unnamed

import android.content.Context
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.data.service.MatchSyncService
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.QueryType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies selected by [variant]: paginated loading for [AnalysisViewModel] (0) and
 * [AnalysisViewModel2] (2) and a [MatchSyncService] run (else). Variant 1, the result flow of
 * EmailChannel, is EmailChannel.checkPhoneNumber.
 */
internal class PagedQueryWorker(
    private val owner: Any?,
    private val refresh: Boolean,
    private val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            0 -> {
                val viewModel = owner as AnalysisViewModel
                val uiState = viewModel.uiState
                // The loading flags are set on Main before the search starts.
                withContext(Dispatchers.Main, PaginationStartUpdate(refresh, viewModel, 0))
                try {
                    val flow = viewModel.repository.search(
                        uiState.value.selectedPartition,
                        viewModel.pageCount(0),
                        QueryType.PAGINATION,
                        viewModel.searchKey,
                        NodeFilterCallback(25),
                        null
                    )
                    flow.collect(AnalysisStateCollector(viewModel, 1))
                } catch (e: Exception) {
                    // On failure only isLoadingMore is cleared; all other state is left as it was.
                    uiState.value = uiState.value.copy(isLoadingMore = false)
                }
            }
            2 -> {
                val viewModel = owner as AnalysisViewModel2
                val context: Context = viewModel.localizedContext
                val uiState = viewModel.uiState
                try {
                    withContext(Dispatchers.Main, PartitionPaginationStartUpdate(refresh, viewModel, 1))
                    val partitions = uiState.value.partitions.toMutableList()
                    val index = partitions.indexOfFirst { it.id == uiState.value.selectedPartition }
                    // If the selected partition is not in the list, the code records an error and
                    // sets isLastPage, so paging stops.
                    if (index == -1) {
                        val state = uiState.value
                        val message = context.getString(R.string.no_valid_partition_found)
                        uiState.value = state.copy(
                            errorMessage = message,
                            isLoadingMore = false,
                            isLastPage = true,
                            isRefreshing = false
                        )
                        return
                    }
                    // The filter is built from the page before currentPage, e.g. currentPage 3
                    // gives 2.
                    val model: FilterModel = viewModel.buildFilter(uiState.value.currentPage - 1)
                    val flow = viewModel.repository.search(
                        uiState.value.selectedPartition,
                        model,
                        QueryType.PAGINATION,
                        viewModel.searchKey,
                        SearchCallback(viewModel, 10),
                        null
                    )
                    flow.collect(PartitionResultCollector(partitions, viewModel, 8))
                } catch (e: Exception) {
                    val state = uiState.value
                    // If the exception has no message, the localized unknown-error text is used.
                    val message = e.message ?: context.getString(R.string.error_unknown)
                    uiState.value = state.copy(errorMessage = message, isLoadingMore = false)
                }
            }
            else -> {
                val targetService = owner as MatchSyncService
                try {
                    val ctx = targetService.applicationContext
                    val matchIds = targetService.matchIds
                    // toList passes a separate list, so later changes to matchIds do not reach the
                    // enqueued work.
                    enqueueMatchSync(ctx, matchIds.toList(), targetService.syncOptions, refresh, 2)
                    targetService.onSyncStarted()
                    // The service stays up for 2 s after the sync starts, then stops.
                    delay(2000L)
                    targetService.stopSync()
                } catch (e: Exception) {
                    // Ignorable errors stop the sync silently; other errors are shown for 2 s
                    // first.
                    if (!MatchSyncService.isIgnorableError(e.message)) {
                        val msg = e.message ?: targetService.getString(R.string.error_unknown)
                        targetService.showErrorNotification(msg)
                        delay(2000L)
                    }
                    // stopSync runs on both the success and the failure path.
                    targetService.stopSync()
                }
            }
        }
    }
}
