/*
 * Routes flow values to one of several targets, chosen by the kind byte; each branch casts target
 * and value to the types its kind expects, so a mismatched pair throws ClassCastException. Kind 0
 * publishes an analysis load result into the service's flows and then stops the service, kind 1
 * applies a view helper on API 34 and later, kind 2 syncs a controller unless it is idle, kind 4
 * forwards a float as an event, and every other kind sets a progress indicator.
 */
package unnamed

import android.os.Build
import android.view.View
import com.veldelix.analizmakinesi.features_am.data.service.AnalysisService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StateCollector(
    private val target: Any?,
    private val kind: Byte
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val vm = target as AnalysisService
                val result = value as LoadResult<Map<*, *>?>
                when (result) {
                    is Success -> {
                        val resultFlow = vm.analysisResults
                        val results = result.data
                        // A null result map leaves the previous analysis results in place, but the
                        // service still goes idle and stops.
                        results?.let { map ->
                            resultFlow.update { map }
                        }

                        vm.serviceState.update { ServiceIdleState }
                        // Both finishing branches leave the foreground before stopSelf, while
                        // ApiEmpty leaves the service running.
                        vm.stopForeground(true)
                        vm.stopSelf()
                    }

                    is Error2 -> {
                        vm.serviceState.update { ServiceErrorState(result.message ?: "Unknown error") }
                        vm.stopForeground(true)
                        vm.stopSelf()
                    }

                    is ApiEmpty -> {}
                }
            }

            1 -> {
                val delegate = target as ViewHolderDelegate
                if (Build.VERSION.SDK_INT >= 34) {
                    Api34ViewHelper.apply(delegate.owner(), delegate.view as View)
                }
            }

            2 -> {
                val controller = target as SyncController
                if (controller.stateHolder.getState() !is IdleState) {
                    controller.sync(true)
                }
            }

            // Kind 3, FilterViewModel's counters written to its list, is in ViewModelTask (FilterTasks.kt).
            4 -> {
                val result = value as Float
                val vm = target as EventChannel
                vm.send(FloatEvent(result))
            }

            // Kind 5, the edited match's load result, is MatchChannel.onLoadResult (MatchChannel.kt).

            // Kind 6, the live filter's switch, is OddsAnalysisViewModel.onLiveToggled.

            else -> {
                val vm = target as ProgressController
                // Any kind not matched above, including 3, 5 and 6, lands here, so its value must
                // be a Float.
                vm.indicator.setProgress(value as Float)
            }
        }
    }
}
