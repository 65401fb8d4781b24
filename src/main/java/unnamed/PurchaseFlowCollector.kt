/*
 * Receives values from MatchPacksViewModel flows and turns each into a view-model event or a state
 * change, according to the kind byte given at construction. Load results post a success event,
 * post an error event, or are ignored while empty; a successful purchase also starts verification.
 * Event dispatch switches to Dispatchers.Main, while the last branch writes uiState in the
 * collecting context.
 */
package unnamed

import com.revenuecat.purchases.PurchaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Collects flows of [MatchPacksViewModel]; [kind] selects how an emitted value is handled.
 */
class PurchaseFlowCollector(
    val viewModel: MatchPacksViewModel,
    val kind: Byte,
) : FlowCollector<Any?> {
    /**
     * A success posts LoadSuccessEvent first, then reads the store transaction from the payload to
     * verify it.
     */
    suspend fun collectLoadResult(result: LoadResult) {
        when (result) {
            is ApiSuccess -> {
                withContext(Dispatchers.Main) {
                    viewModel.onEvent(
                        MatchPacksEvent.LoadSuccessEvent(data = Unit)
                    )
                }
                // The payload may be null or lack a store transaction; every field below is then
                // null and verification is skipped.
                val purchase = result.data as PurchaseResult?
                val token = purchase?.storeTransaction?.purchaseToken
                val productIds = purchase?.storeTransaction?.productIds
                val orderId = purchase?.storeTransaction?.orderId

                // Only the first product id is verified, so a transaction with ids [a, b] is
                // verified as a; orderId may still be null here.
                if (token != null && !productIds.isNullOrEmpty()) {
                    viewModel.verifyPurchase(token, productIds.first(), orderId)
                }
            }
            // Nothing to do while still loading
            is ApiEmpty -> {}
            is ApiError -> {
                withContext(Dispatchers.Main) {
                    viewModel.onEvent(MatchPacksEvent.LoadErrorEvent(result.message))
                }
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> collectLoadResult(value as LoadResult)
            1 -> {
                val result = value as LoadResult
                withContext(Dispatchers.Main) {
                    viewModel.onEvent(
                        MatchPacksEvent.VerificationResultEvent(result)
                    )
                }
            }
            2 -> {
                val result = value as LoadResult
                withContext(Dispatchers.Main) {
                    viewModel.onEvent(
                        MatchPacksEvent.VerificationErrorEvent(result)
                    )
                }
            }
            3 -> {
                val isPremium = value as Boolean
                withContext(Dispatchers.Main) {
                    viewModel.onEvent(
                        MatchPacksEvent.PremiumStatusChangedEvent(isPremium)
                    )
                }
            }
            else -> {
                val isPremium = value as Boolean
                // The state is replaced through copy so only hasPremium changes; loadInitialData
                // runs only when premium is true.
                viewModel.uiState.value = viewModel.uiState.value.copy(hasPremium = isPremium)
                if (isPremium) {
                    viewModel.loadInitialData()
                }
            }
        }
    }
}
