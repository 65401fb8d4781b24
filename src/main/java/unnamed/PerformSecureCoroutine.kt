/*
 * A suspend function object whose `kind` byte picks one job on a `ServiceHolder`. Kind 0 either
 * refreshes or clears `secureResult`, depending on `forRefresh`; kind 1 collects
 * `historicalRepository.observe()` and discards each value. Any other kind enters the loading
 * state and then calls `performSecure`.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.perform_secure.PerformSecure
import kotlinx.coroutines.CoroutineScope

class PerformSecureCoroutine(
    private val kind: Byte,
    private val forRefresh: Boolean,
    private val viewModel: ServiceHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        when(kind.toInt()) {
            0 -> {
                if (forRefresh) {
                    viewModel.refresh()
                } else {
                    viewModel._state.value = viewModel._state.value.copy(secureResult = null)
                }
            }
            1 -> {
                // `collect` suspends until the flow completes, so the calling coroutine stays busy
                // for that long.
                viewModel.historicalRepository.observe().collect { }
            }
            else -> {
                // The flags are reset and loading is set before the call, so the screen shows
                // loading while `performSecure` runs.
                viewModel._state.value = viewModel._state.value.copy(isSecureSuccess = false,
                    isSecureFailed = false, isSecureDialogShown = false, isSecureLoading = true)
                viewModel.settingsRepository.performSecure(PerformSecure("null"))
            }
        }
    }
}
