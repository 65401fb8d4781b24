package unnamed

import com.veldelix.analizmakinesi.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Drives the analysis screen's start, enable, reordering and collection steps. Every state change
 * replaces uiState.value with a copy of the current state.
 */
class AnalysisStartCoroutine(
    private val viewModel: AnalysisViewModel2,
    private val enabled: Boolean
) {
    /**
     * Background work is launched only when enabled. Otherwise a state change is written at once
     * and the method returns.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun setupEnabled() {
        if (this.enabled) {
            val scope = ScopeUtils.viewModelScope(viewModel)
            // Running in the view model's scope cancels the task along with it, and Dispatchers.IO
            // keeps the work off the main thread.
            scope.launch(
                Dispatchers.IO,
                block = AnalysisTask(viewModel, null, 2) as suspend CoroutineScope.() -> Unit
            )
        } else {
            viewModel.uiState.value = AnalysisUiState.copy(
                viewModel.uiState.value,
                null, null, null, null, null, null, null, false, false, null, 0, false, null, false, false, 0,
                null, false, false, null, null, false, false, false, null, false, false, false, null, null,
                false, null, false, 0, 0, false, false, false, false, false, false, false, null, 0, 0, 0, 0,
                0, 0, null, false, null, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, false,
                null, false, -4194305, -1, -1, 1023
            )
        }
    }

    suspend fun setEnabledState() {
        val uiState = viewModel.uiState
        // When disabled, the match list is replaced with an empty list rather than kept.
        if (!enabled) {
            uiState.value = AnalysisUiState.copy(
                uiState.value,
                null, emptyList(), null, null, null, null, null, false, false, null, 1, false,
                null, false, false, 0, null, false, false, null, null, false, false, false, null,
                false, false, false, null, null, false, null, false, 0, 0, false, false, true,
                false, false, false, false, null, 0, 0, 0, 0, 0, 0, null, false, null, 0, false,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, false, null, false,
                -528387, -4194305, -1, 1023
            )
        } else {
            uiState.value = AnalysisUiState.copy(
                uiState.value,
                null, null, null, null, null, null, null, false, false, null, 0, false, null,
                false, false, 0, null, false, false, null, null, false, false, false, null, false,
                false, false, null, null, false, null, false, 0, 0, true, false, false, false, false,
                false, false, null, 0, 0, 0, 0, 0, 0, null, false, null, 0, false, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, false, null, false,
                -1, -32769, -1, 1023
            )
        }
    }

    suspend fun updateReordering() {
        val uiState = viewModel.uiState
        val value = uiState.value
        // Inverted when the flag changes, otherwise the current state is kept
        val toggled = if (enabled != uiState.value.toggleState) !enabled else uiState.value.toggleState
        uiState.value = AnalysisUiState.copy(
            value,
            null, null, null, null, null, null, null, false, false, null, 0, false, null, false, false, 0,
            null, false, false, null, null, enabled, toggled, false, null, false, false, false, null, null, false,
            null, false, 0, 0, false, false, false, false, false, false, false, null, 0, 0, 0, 0, 0, 0, null,
            false, null, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, false, null, false,
            -402653185, -1, -1, 1023
        )
    }

    suspend fun collectPastMatches() {
        val flow = viewModel.cacheRepository.observeMatches()

        // collect suspends until the cached match stream completes or the caller is cancelled.
        flow.collect(PastMatchesCollector(viewModel, 10))
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun collectCombined() {
        // combine emits only after both pageFlow and countFlow have emitted once, then again
        // whenever either changes.
        val flow2 = combine(
            viewModel.pageFlow,
            viewModel.countFlow,
            FlowCombiner(viewModel, null, 2) as suspend (Any?, Any?) -> Any?
        )

        flow2.collect(PastMatchesCollector(viewModel, 11))
    }

    suspend fun startAnalysis() {
        val currentContext = viewModel.localizedContext
        val uiState = viewModel.uiState

        try {
            // The current filter is kept and the loading flag is raised before any work, so the
            // screen shows the start even if loading fails.
            uiState.value = AnalysisUiState.copy(
                uiState.value,
                null, null, null, null, null, null, null, false, false, null, 0, false, null, false, false, 0, null, false,
                false, null, null, false, false, false, null, true, false, false, null, uiState.value.filter, false,
                null, false, 0, 0, false, false, false, false, false, false, false, null, 0, 0, 0, 0, 0, 0,
                null, false, null, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, false, null, false,
                1610612735, -34, 134217727, 1007
            )

            Analytics.logEvent("analysis_started", null)

            // With no selected match, 0L is passed as the match id.
            val flow = viewModel.loadMatchesUseCase.execute(
                uiState.value.filter,
                uiState.value.selectedMatch?.matchId ?: 0L,
                AnalysisCallback(viewModel, 8)
            )
            flow.collect(PastMatchesCollector(viewModel, 12))
        } catch (e: CancellationException) {
            uiState.value = AnalysisUiState.copy(
                uiState.value,
                null, null, null, null, null, null, null, false, false,
                e.message ?: currentContext.getString(R.string.unexpected_error_during_analysis),
                0, false, null, false, false, 0, null, false, false, null, null,
                false, false, false, currentContext.getString(R.string.no_matches_found), false, false,
                true, null, null, false, null, false, 0, 0, false, false, false, false, false, false,
                false, null, 0, 0, 0, 0, 0, 0, null, false, null, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, null, null, true, null, false, 1073739775, -4, -1, 1007
            )
            // Rethrowing keeps coroutine cancellation propagating. Swallowing it would let the
            // caller continue as if the load had finished.
            throw e
        } catch (e: Exception) {
            // When the exception has no message, the localized fallback text is shown.
            uiState.value = AnalysisUiState.copy(
                uiState.value,
                null, null, null, null, null, null, null, false, false,
                e.message ?: currentContext.getString(R.string.unexpected_error_during_analysis),
                0, false, null, false, false, 0, null, false, false, null, null,
                false, false, true, currentContext.getString(R.string.no_matches_found), false, false, true,
                null, null, false, null, false, 0, 0, false, false, false, false, false, false, false, null, 0, 0, 0, 0,
                0, 0, null, false, null, 0, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, null, null, false,
                null, false, 536868863, -4, -1, 1023
            )
        }
    }

    suspend fun finishReordering() {
        // Because delay suspends, cancelling during the 100 ms pause leaves isReordering set and
        // skips the reload.
        delay(100L)
        viewModel.isReordering = false
        viewModel.reloadMatches(true)
    }
}
