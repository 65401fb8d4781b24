package unnamed

import android.app.Activity
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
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
        // here, once the store user is logged in, a one-time product is bought as it is
        // (buyProduct) and a subscription from the offerings (FilterDispatchTask kind 4); a
        // log-in failure is sent as the result, ending the flow.
        authenticator.purchaseWithLogin(
            { if (variant.toInt() == 0) buyProduct(scope) else buyFromOfferings(scope) },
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

    /**
     * A one-time product's purchase (variant 0; FirstCallback's kind 0 is not in the tree): its
     * package in the store's offerings, bought as it is; the store's answer goes through
     * PurchaseChannelCallback's one-time kind (0).
     */
    private fun buyProduct(scope: ProducerScope<Any?>) {
        authenticator.initialize(activity)
        authenticator.purchases.getOfferings(object : ReceiveOfferingsCallback {
            override fun onReceived(offerings: Offerings) {
                val pack = offerings.all.values.flatMap { it.availablePackages }.firstOrNull { it.product.id == token }
                if (pack == null) {
                    scope.trySend(ApiError(null, "Product not found"))
                    scope.close()
                    return
                }
                authenticator.purchases.purchase(PurchaseParams.Builder(activity, pack).build(), PurchaseChannelCallback(scope, 0))
            }

            override fun onError(error: PurchasesError) {
                scope.trySend(ApiError(null, error.message))
                scope.close()
            }
        })
    }
}
