/*
 * Runs one paging step for a screen's view model as a suspend function of a coroutine scope, with
 * the byte kind choosing both the view model type that target is cast to and the work. Load kinds
 * set a busy flag in the view model's _uiState, ask its repository for the PAGINATION query of
 * page, and suspend while a PageCollector collects the returned flow. Scroll kinds only move a
 * pager. A failure other than cancellation is written back as the state's error with the busy flag
 * cleared, and this class never clears that flag after a successful collect.
 */
package unnamed

import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.QueryType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// ============================================================
//  CoroutineAction
// ============================================================
class CoroutineAction(
    private val target: Any,
    private val page: Int,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    // kind selects the owner whose next page is loaded or scrolled to
    override suspend fun invoke(scope: CoroutineScope) {
        // Each branch casts target outside its try block, so a target that does not match its kind
        // throws ClassCastException to the caller instead of becoming a UI error.
        when (this.kind) {
            0.toByte() -> {
                val viewModel = this.target as MatchesViewModel
                val uiState = viewModel._uiState
                try {
                    // Set before the request so the state shows paging while the flow is
                    // collected; within this class only the catch below resets it.
                    uiState.value = uiState.value.copy(isPaging = true)
                    // The filter gets page minus one while PageCallback and PageCollector get page
                    // itself, so page 3 builds the filter with 2 and reports 3. Only this kind
                    // passes a MatchesCallback tagged 4; the others pass null.
                    val model: FilterModel = viewModel.buildFilter(this.page - 1, "")
                    val flow: Flow<*> =
                        viewModel.repository.getMatches(uiState.value.searchQuery, model, QueryType.PAGINATION, viewModel.pageSize, PageCallback(0, this.page), MatchesCallback(viewModel, 4))
                    val collector = PageCollector(viewModel, this.page, 0)
                    // collect suspends until the flow completes, so an exception thrown upstream
                    // or by the collector lands in the catch below.
                    flow.collect(collector)
                } catch (e: Exception) {
                    // Rethrown so that cancelling the launching coroutine still stops it; catching
                    // it here would turn a cancellation into an error message.
                    if (e is CancellationException) throw e
                    uiState.value = uiState.value.copy(
                        error = e.message ?: viewModel.context.getString(R.string.error_unknown),
                        isPaging = false
                    )
                }
            }

            1.toByte() -> {
                val viewModel = this.target as OddsAnalysisViewModel
                val uiState = viewModel._uiState
                try {
                    uiState.value = uiState.value.copy(isLoadingMore = true)
                    val flow: Flow<*> =
                        viewModel.repository.getMatches(uiState.value.searchQuery, viewModel.buildFilter(this.page - 1), QueryType.PAGINATION, viewModel.searchKey, PageCallback(0, this.page), null)
                    // The collector's last argument is its own tag, not this kind: kind 1 passes
                    // 1, kind 3 passes 2, kind 7 passes 5 and the else branch passes 6.
                    val collector = PageCollector(viewModel, this.page, 1)
                    flow.collect(collector)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    uiState.value = uiState.value.copy(
                        error = e.message ?: viewModel.localizedContext.getString(R.string.error_unknown),
                        isLoadingMore = false
                    )
                }
            }

            2.toByte() -> {
                val pagerState = (this.target as PagingViewModel).pagerState
                // Absolute scroll: page is the target index itself, unlike kind 5, which turns it
                // into an offset.
                pagerState.scrollToPage(this.page)
            }

            3.toByte() -> {
                val viewModel = this.target as MatchAnalysisViewModel
                val uiState = viewModel._uiState
                try {
                    uiState.value = uiState.value.copy(isLoadingMatches = true)
                    val flow: Flow<*> =
                        viewModel.repository.getMatches(uiState.value.searchQuery, viewModel.buildFilter(this.page - 1), QueryType.PAGINATION, viewModel.loadMatchesKey, PageCallback(0, this.page), null)
                    val collector = PageCollector(viewModel, this.page, 2)
                    flow.collect(collector)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    uiState.value = uiState.value.copy(
                        error = e.message ?: viewModel.localizedContext.getString(R.string.error_unknown),
                        isLoadingMatches = false
                    )
                }
            }

            // Kind 4, My matches' page load, is ToggleChannel.load (ToggleChannel.kt).

            5.toByte() -> {
                val sourceHolder = (this.target as PhoneViewModel).sourceHolder
                val spec = DispatchersHolder.instance
                // Passes a relative distance, so page 4 with currentIndex 1 gives 3, and page 0
                // from index 2 gives -2.
                FlowHelper.scrollTo(sourceHolder, this.page - sourceHolder.state.currentIndex(), spec)
            }

            // Kind 6, today's bulletin's page load, is MatchListViewModel.loadPage (MatchListViewModel.kt).

            7.toByte() -> {
                val viewModel = this.target as MatchViewModel
                val uiState = viewModel._uiState
                try {
                    uiState.value = uiState.value.copy(isPaging = true)
                    val flow: Flow<*> =
                        viewModel.repository.getMatches(uiState.value.searchQuery, viewModel.buildFilter(viewModel.context, "", this.page - 1), QueryType.PAGINATION, viewModel.pageSize, PageCallback(0, this.page), null)
                    val collector = PageCollector(viewModel, this.page, 5)
                    flow.collect(collector)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    uiState.value = uiState.value.copy(
                        error = e.message ?: viewModel.context.getString(R.string.error_unknown),
                        isPaging = false
                    )
                }
            }

            else -> {
                // Every kind not matched above, including 4 and 6, ends up here, so any such
                // action needs a ProductFeedViewModel as its target.
                val viewModel = this.target as ProductFeedViewModel
                val uiState = viewModel._uiState
                try {
                    uiState.value = uiState.value.copy(isPaging = true)
                    val flow: Flow<*> =
                        viewModel.repository.getMatches(uiState.value.searchQuery, viewModel.buildFilter(this.page - 1, ""), QueryType.PAGINATION, viewModel.listKey, PageCallback(0, this.page), null)
                    val collector = PageCollector(viewModel, this.page, 6)
                    flow.collect(collector)
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    uiState.value = uiState.value.copy(
                        error = e.message ?: viewModel.context.getString(R.string.error_unknown),
                        isPaging = false
                    )
                }
            }
        }
    }
}
