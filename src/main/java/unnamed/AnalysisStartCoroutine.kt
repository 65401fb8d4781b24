/*
 * Keeps a view model and an enabled flag, and gives suspend steps that act on the view model's
 * shared uiState, its flows and its reordering flag. Each state step replaces uiState.value with a
 * copy of the current value, so each write overwrites whatever was there just before. The collect
 * steps suspend until their flow ends or the calling coroutine is cancelled. finishReordering
 * waits, clears the reordering flag, then reloads.
 */
package unnamed

import com.veldelix.analizmakinesi.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class AnalysisStartCoroutine(
    private val viewModel: AnalysisViewModel2,
    private val enabled: Boolean
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun setupEnabled() {
        // When enabled, AnalysisTask is launched on the IO dispatcher in the view model's scope,
        // and this method returns without waiting for it.
        if (this.enabled) {
            val scope = ScopeUtils.viewModelScope(viewModel)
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
        if (!enabled) {
            // When disabled, the copy gets an empty list as its second argument and 1 and true at
            // other positions, unlike the enabled branch.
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
        // The copy below is based on this snapshot, not on a fresh read of uiState.
        val value = uiState.value
        // Inverted when the flag changes, otherwise the current state is kept
        val toggled = if (enabled != uiState.value.toggleState) !uiState.value.toggleState else uiState.value.toggleState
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

        // Values from observeMatches go to a PastMatchesCollector built with 10.
        flow.collect(PastMatchesCollector(viewModel, 10))
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun collectCombined() {
        // combine emits only after both pageFlow and countFlow have emitted, then again whenever
        // either one emits, passing the latest pair to FlowCombiner.
        val flow2 = combine(
            viewModel.pageFlow,
            viewModel.countFlow,
            FlowCombiner(viewModel, null, 2) as suspend (Any?, Any?) -> Any?
        )

        // The combined values go to a PastMatchesCollector built with 11.
        flow2.collect(PastMatchesCollector(viewModel, 11))
    }

    // startAnalysis, the analysis's start, is OddsAnalysisViewModel.startAnalysis.

    suspend fun finishReordering() {
        // delay throws CancellationException if the coroutine is cancelled, and then isReordering
        // stays true and no reload happens.
        delay(100L)
        viewModel.isReordering = false
        // The flag is cleared before reloadMatches(true) runs.
        viewModel.reloadMatches(true)
    }
}
