package listener

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.veldelix.analizmakinesi.billing.view.GoogleBilling
import helper.BillingHelper

/**
 * The newer subscription screen's connection to Google Play: once connected it asks for the
 * monthly and three-month subscriptions and opens the purchase of the first one offered; without
 * billing the screen says so and closes.
 */
class SubscriptionLambda(private val activity: GoogleBilling) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode != BillingResponseCode.OK) {
            closeWithNotice()
            return
        }
        val products = listOf("analizmakinesi_abonelik_aylik", "analizmakinesi_abonelik_3_aylik").map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        activity.billingClient.queryProductDetailsAsync(params) { _, details ->
            val first = details.firstOrNull()
            if (first == null) closeWithNotice() else activity.runOnUiThread { activity.launchBillingFlow(first) }
        }
    }

    override fun onBillingServiceDisconnected() {
        closeWithNotice()
    }

    private fun closeWithNotice() = BillingHelper.closeWithNotice(activity)
}
