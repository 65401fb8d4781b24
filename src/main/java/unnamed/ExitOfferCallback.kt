/*
 * Receives RevenueCat offerings, finds the package for productId and starts a purchase with an
 * exit-offer option, reporting through a producer channel. The package lookup prefers the
 * "exit_intro_offering" offering, then searches the packages of every offering. The option chosen
 * is the "exit-intro" subscription option, else the intro offer, else the default offer. Each
 * failure path sends an ApiError and closes the channel. A started purchase hands the same
 * producer to PurchaseChannelCallback, tagged 3 for the exit-intro option and 2 for a fallback
 * option.
 */
package unnamed

import android.app.Activity
import android.util.Log
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.SubscriptionOption
import kotlinx.coroutines.channels.ProducerScope

class ExitOfferCallback(
    private val billing: PurchaseUserSync,
    private val activity: Activity,
    private val productId: String,
    private val producer: ProducerScope<Any?>
) : ReceiveOfferingsCallback {
    override fun onError(error: PurchasesError) {
        Log.d("ExitOffer", "onError: ${error.message}")
        val offerError = ApiError(null, error.message)
        // trySend never suspends inside this non-suspending callback, and closing right after ends
        // the flow for its collector.
        producer.trySend(element = offerError)
        producer.close()
    }
    override fun onReceived(offerings: Offerings) {
        val offerPackage = offerings.all["exit_intro_offering"]
        // Product ids are compared case-sensitively. A missing offering or an empty package list
        // leaves selectedPackage null.
        var selectedPackage = offerPackage?.availablePackages?.firstOrNull {
            it.product.id.equals(productId, ignoreCase = false)
        }
        if (selectedPackage == null) {
            // The fallback takes the first id match, in the order the map yields its offerings.
            selectedPackage = offerings.all.values.flatMap {
                it.availablePackages
            }.firstOrNull {
                it.product.id.equals(productId, ignoreCase = false)
            }
        }
        if (selectedPackage == null) {
            producer.trySend(element = ApiError(null, "Product not found"))
            producer.close()
            return
        }
        val offerDetails: SubscriptionOption? = selectedPackage.product.subscriptionOptions?.find {
            it.id.equals("exit-intro", ignoreCase = false)
        }
        if (offerDetails == null) {
            // The intro offer is preferred over the default offer. A null subscriptionOptions list
            // also reaches this point, because the find above then yields null, and it ends with
            // "Offer not found".
            val fallbackOffer = selectedPackage.product.subscriptionOptions?.introOffer ?: selectedPackage.product.subscriptionOptions?.defaultOffer
            if (fallbackOffer == null) {
                producer.trySend(element = ApiError(null, "Offer not found"))
                producer.close()
                return
            }
            val builder = PurchaseParams.Builder(activity, fallbackOffer)
            val triggeredParams = builder.build()
            billing.purchases.purchase(
                purchaseParams = triggeredParams,
                callback = PurchaseChannelCallback(
                    producer = producer,
                    type = 2.toByte()
                )
            )
            // Returning here keeps the exit-intro purchase below from also starting.
            return
        }
        val builder = PurchaseParams.Builder(activity, offerDetails)
        val triggeredParams = builder.build()
        billing.purchases.purchase(
            purchaseParams = triggeredParams,
            callback = PurchaseChannelCallback(
                producer = producer,
                type = 3.toByte()
            )
        )
    }
}
