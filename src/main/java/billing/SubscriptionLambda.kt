/*
 * Links billing setup to a purchase. A successful setup queries both subscription products, takes
 * the first returned product's first offer token and launches the purchase flow on the UI thread.
 * A failed setup, a lost connection or a missing product or offer each end in
 * BillingHelper.closeWithNotice.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.veldelix.analizmakinesi.billing.view.Subscription
import helper.BillingHelper

/**
 * The Subscription screen's connection to Google Play (kind 2): once connected it asks for the
 * monthly and three-month subscriptions and opens the purchase of the first one offered, with its
 * first offer; without billing the screen says so and closes.
 */
class SubscriptionLambda(private val activity: Subscription, private val kind: Int) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode != BillingResponseCode.OK) {
            closeWithNotice()
            return
        }
        // Both IDs are queried as SUBS in one request, so whichever product comes back first in
        // the answer is the one offered.
        val products = listOf("analizmakinesi_abonelik_aylik", "analizmakinesi_abonelik_3_aylik").map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
        }
        val client = activity.getBillingClient()
        // An empty answer leaves first null, and a product with no subscription offer leaves the
        // token null; either case closes the screen.
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { _, details ->
            val first = details.firstOrNull()
            val offerToken = first?.subscriptionOfferDetails?.firstOrNull()?.offerToken
            if (first == null || offerToken == null) {
                closeWithNotice()
                return@queryProductDetailsAsync
            }
            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(first).setOfferToken(offerToken).build())
            ).build()
            // The flow opens UI from the activity, while the query answers through a callback that
            // may not be on the main thread.
            activity.runOnUiThread { client.launchBillingFlow(activity, params) }
        }
    }

    /**
     * A dropped connection closes the screen even after setup succeeded; nothing reconnects.
     */
    override fun onBillingServiceDisconnected() {
        closeWithNotice()
    }

    private fun closeWithNotice() = BillingHelper.closeWithNotice(activity)
}
