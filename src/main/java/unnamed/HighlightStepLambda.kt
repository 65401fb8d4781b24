/*
 * Moves the onboarding highlight forward one step when both the screen state and the current
 * highlight step show the screen is ready. The kind picks which screen is checked. Each branch
 * waits a fixed delay before calling HighlightController.setStep, and does nothing when its
 * conditions fail.
 */
package unnamed

import kotlinx.coroutines.delay

/**
 * Advances the onboarding highlight to its next step once the screen is ready for it.
 */
class HighlightStepLambda(
    val state: MutableStateHolder<*>,
    val stepState: StateHolder<*>,
    val kind: Byte,
) {
    suspend fun run() {
        when (kind.toInt()) {
            0 -> {
                val currentState = state.value as AnalysisScreenState
                // Both conditions must hold: if the filter is visible but the step has already
                // moved on, nothing changes.
                if (currentState.filterVisible && stepState.value == HighlightStep.WAIT_FOR_FILTER_SCREEN) {
                    delay(200L)
                    HighlightController.setStep(HighlightStep.HIGHLIGHT_ANALYSIS_BTN)
                }
            }
            1 -> {
                val currentState = state.value as AnalysisScreenState
                if (currentState.analysisReady) {
                    if (stepState.value == HighlightStep.WAIT_FOR_ANALYSIS) {
                        delay(300L)
                        HighlightController.setStep(HighlightStep.HIGHLIGHT_RESULTS)
                    }
                }
            }
            else -> {
                val state = state.value
                if (stepState.value == HighlightStep.WAIT_FOR_BULLETIN_LOAD) {
                    // After this cast, state is smart-cast to BulletinScreenState, so failed and
                    // matches below are read from it; an empty match list never advances the step.
                    if (!(state as BulletinScreenState).loading && !state.failed) {
                        if (state.matches.isNotEmpty()) {
                            delay(600L)
                            HighlightController.setStep(HighlightStep.HIGHLIGHT_FIRST_MATCH)
                        }
                    }
                }
            }
        }
    }
}
