/*
 * Holds the coroutine bodies of SyncViewModel, and mode picks the one that runs. Most of them
 * collect a flow into a SyncCollector, SyncStateCollector or ToggleChannel sink. Modes 2 and 7
 * instead make a single call into the view model. Collecting suspends, so each collecting mode
 * holds its coroutine until the flow completes or the scope is cancelled.
 */
package unnamed

import android.content.Intent
import android.util.Log
import com.veldelix.analizmakinesi.features_am.data.service.RepairSyncService
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchesMetadataPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/** Coroutine bodies of [SyncViewModel]; [mode] selects which one runs. */
class RepairSyncLambda(
    private val viewModel: SyncViewModel,
    private val mode: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {

            0.toByte() -> {
                // The cast requires the messenger's purchase source to be PurchaseSourceImpl; any
                // other implementation throws ClassCastException.
                val source = viewModel.messenger.purchases as PurchaseSourceImpl
                callbackFlow(PurchaseCallbackBlock(source, null, 1))
                    .collect(SyncCollector(viewModel, 3))
            }

            1.toByte() -> {
                // Pairs the two active states first, then joins that pair with a five-way combine
                // of the other states, so a change in any of these inputs pushes a new value into
                // ToggleChannel.
                val pairs = combine(
                    NodeStates.activeState,
                    FilterStates.activeState,
                    PairCombiner(3, null)
                )
                combine(
                    pairs,
                    combine(
                        FilterStates.activeState,
                        NodeStates.filterState,
                        NodeStates.dataState,
                        FilterStates.filterState,
                        FilterStates.dataState,
                        FiveWayCombiner(null)
                    ),
                    SyncStateCombiner(viewModel, null)
                ).collect(ToggleChannel.sink)
            }

            2.toByte() -> viewModel.checkBanStatus()

            3.toByte() -> {
                viewModel.analytics.updates().collect(SyncCollector(viewModel, 4))
            }

            4.toByte() -> {
                // buffer lets the preference flow keep emitting while the collector is busy, and
                // distinctUntilChanged drops a value equal to the previous one.
                MatchesMetadataPreferences.metadataFlow
                    .buffer()
                    .distinctUntilChanged()
                    .collect(SyncCollector(viewModel, 5))
            }

            5.toByte() -> {
                val source = viewModel.navigator.observe()
                source.collect(SyncCollector(viewModel, 6))
            }

            6.toByte() -> {
                combine(
                    viewModel.repairState,
                    viewModel.historicalState,
                    CombineLambda(viewModel, null, 1)
                ).collect(SyncCollector(viewModel, 7))
            }

            7.toByte() -> viewModel.repairOldMatches()

            else -> {
                // Every mode above 7 lands here, building a flow from the license client and
                // collecting it into SyncStateCollector.
                val client = viewModel.licenseChecker.client
                flow(FlowBlock(client, null)).collect(SyncStateCollector(viewModel))
            }
        }
    }
}
