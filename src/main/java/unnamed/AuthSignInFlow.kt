package unnamed

import android.app.Activity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Registers the callbacks of [PurchaseUserSync.purchaseWithLogin] for the producer scope
 * and keeps the scope open until it is closed.
 */
internal class AuthSignInFlow(
    private val authenticator: PurchaseUserSync,
    private val activity: Activity,
    private val token: String,
    private val variant: Byte,
) : suspend (ProducerScope<Any?>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Any?>) {
        // Variant 0 (a one-time product) passed kinds 0 and 0 to its two callbacks, any other
        // variant (a subscription) 1 and 2. FirstCallback and SecondCallback are not in the tree:
        // here both variants buy from the offerings once the store user is logged in
        // (FilterDispatchTask kind 4), and send a log-in failure as the result, ending the flow.
        authenticator.purchaseWithLogin(
            { buyFromOfferings(scope) },
            { message -> scope.trySend(ApiError(null, message)); scope.close() }
        )
        // The scope stays open until one of the callbacks closes it; there is nothing to release
        // on close.
        scope.awaitClose { }
    }

    /** FilterDispatchTask kind 4, moved: the store's offerings, then the product's purchase. */
    private fun buyFromOfferings(scope: ProducerScope<Any?>) {
        val purchaseSync = authenticator
        val primaryId = token
        purchaseSync.initialize(activity)
        purchaseSync.purchases.getOfferings(ExitOfferCallback(purchaseSync, activity, primaryId, scope))
    }
}
