package unnamed

import android.util.Log
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchMetadata
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/** Where the main view model reads the purchases from: RevenueCat's shared instance. */
class PurchaseMessenger(val purchases: Any = PurchaseSourceImpl(Purchases.sharedInstance))

class PurchaseSourceImpl(val purchases: Purchases)

/** The customer's info as RevenueCat tells it, until the flow closes (RepairSyncLambda mode 0). */
class PurchaseCallbackBlock(
    private val source: PurchaseSourceImpl,
    completion: Any?,
    private val kind: Byte,
) : suspend (ProducerScope<CustomerInfo>) -> Unit {
    override suspend fun invoke(producer: ProducerScope<CustomerInfo>) {
        source.purchases.updatedCustomerInfoListener = UpdatedCustomerInfoListener { producer.trySend(it) }
        producer.awaitClose { source.purchases.removeUpdatedCustomerInfoListener() }
    }
}

/** The match sync's state: running, days done, days in all. */
object NodeStates {
    val activeState = ForegroundNotifier.isSyncInProgress
    val filterState = ForegroundNotifier.progress.map { it.first }
    val dataState = ForegroundNotifier.progress.map { it.second }
}

/** The historical download's state: running, days done, days in all. */
object FilterStates {
    val activeState = ForegroundNotifier.isSyncing
    val filterState = ForegroundNotifier.historicalProgress.map { it.first }
    val dataState = ForegroundNotifier.historicalProgress.map { it.second }
}

/** Both syncs' running flags. */
class PairCombiner(private val kind: Int, completion: Any?) : suspend (Boolean, Boolean) -> Pair<Boolean, Boolean> {
    override suspend fun invoke(matchSync: Boolean, historical: Boolean) = matchSync to historical
}

/** The running syncs' progress: the match sync's when it runs, else the historical download's. */
class FiveWayCombiner(completion: Any?) : suspend (Boolean, Int, Int, Int, Int) -> Pair<Int, Int> {
    override suspend fun invoke(historical: Boolean, matchDone: Int, matchAll: Int, historicalDone: Int, historicalAll: Int) =
        if (historical && matchAll == 0) historicalDone to historicalAll else matchDone to matchAll
}

/** The syncs' state into the main view model's state. */
class SyncStateCombiner(private val viewModel: SyncViewModel, completion: Any?) : suspend (Pair<Boolean, Boolean>, Pair<Int, Int>) -> SyncState {
    override suspend fun invoke(running: Pair<Boolean, Boolean>, progress: Pair<Int, Int>): SyncState {
        val state = viewModel.uiState.value.copy(isSyncing = running.first || running.second, syncProgress = progress)
        viewModel.uiState.value = state
        return state
    }
}

/** The repair's and the historical download's running flags. */
class CombineLambda(private val viewModel: SyncViewModel, completion: Any?, private val kind: Byte) : suspend (Boolean, Boolean) -> Pair<Boolean, Boolean> {
    override suspend fun invoke(repairing: Boolean, historical: Boolean) = repairing to historical
}

/** The licence/integrity check: the server's answer for this app's signing certificate. */
class FlowBlock(private val client: AuthRepositoryContract, completion: Any?) : suspend (FlowCollector<ApiResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult>) {
        val signature = appSignatureHash((client as AuthRepository).context)
        collector.emit(if (signature != null) client.verifyAppIntegrity(signature) else ApiError(error = "No app signature"))
    }
}

/** The server's integrity answer: a copy that is not the original app is refused. */
class SyncStateCollector(private val viewModel: SyncViewModel) : FlowCollector<ApiResult> {
    override suspend fun emit(value: ApiResult) {
        when (value) {
            is ApiSuccess -> viewModel.uiState.value = viewModel.uiState.value.copy(isLicenseRefused = value.data != true)
            is ApiError -> Log.w("Integrity", "Integrity check failed: ${value.error}")
        }
    }
}

/** The main view model's observers, by [kind] (RepairSyncLambda modes 0 and 3 to 6). */
class SyncCollector(private val viewModel: SyncViewModel, private val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = viewModel.uiState
        when (kind.toInt()) {
            // An active "premium_access" entitlement makes the user premium.
            3 -> state.value = state.value.copy(isPremium = (value as CustomerInfo).entitlements["premium_access"]?.isActive == true)
            // A sign-in is checked against the ban list (mode 2) again.
            4 -> {
                state.value = state.value.copy(isSignedIn = value as Boolean)
                if (value) viewModel.checkBanStatus()
            }
            5 -> state.value = state.value.copy(metadata = value as MatchMetadata?)
            6 -> {
                state.value = state.value.copy(route = value as String?)
                viewModel.enforceGate()
            }
            else -> {
                val (repairing, historical) = value as Pair<*, *>
                state.value = state.value.copy(isRepairing = repairing as Boolean, isHistoricalSyncing = historical as Boolean)
            }
        }
    }
}
