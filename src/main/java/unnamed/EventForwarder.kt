/*
 * Adapts a one-argument callback to MatchesViewModel. The kind byte, fixed at construction,
 * decides how the untyped value is cast and delivered: either wrapped in a MatchesEvent and
 * dispatched, or passed to a coroutine.
 */
package unnamed

import kotlinx.coroutines.launch

/**
 * Forwards values to [MatchesViewModel]; [kind] selects the handler.
 */
class EventForwarder(
    val viewModel: MatchesViewModel,
    val kind: Byte,
) : kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {
    override fun invoke(value: Any?) {
        when (kind.toInt()) {
            0 -> viewModel.dispatchEvent(
                MatchesEvent.ResultReceived(value as EventPayload)
            )
            1 -> {
                val step = value as Int
                // The highlight call is suspending, so it runs in a coroutine on the view model's
                // scope instead of blocking invoke.
                coroutineScopeOf(viewModel).launch {
                    viewModel.highlightAnalysisStepOnBottomNav(step)
                }
            }
            else -> viewModel.dispatchEvent(
                MatchesEvent.DataLoadingCompleted(value as String)
            )
        }
    }
}
