/*
 * Starts a one-time purchase when tapped. The listener asks the activity's billing client for the
 * chosen product's details, then on the main thread either opens Google Play's purchase flow for
 * the first result or shows the billing notice.
 */
package h3

import android.view.View
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.billing.view.RepoExpandBillingActivity

/**
 * The newer repository expansion's buttons (kind 0 and 1 the six months, 2 the three): asks Google
 * Play for the product and opens its purchase; without billing or the product, the notice.
 */
class ExpandClickListener(private val activity: RepoExpandBillingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only kind 2 picks the three-month product id. Every other kind, including 0 and 1, picks
        // the six-month one.
        val productId = if (kind == 2) "son_3_aylik_maclar" else "son_6_aylik_maclar"
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        // The answer arrives asynchronously, so handling moves to the main thread through
        // runOnUiThread before the Toast or the purchase flow is shown.
        activity.billingClient.queryProductDetailsAsync(params) { result, details ->
            activity.runOnUiThread {
                val first = details.firstOrNull()
                // An OK response with an empty list, such as for an unknown product id, also
                // counts as a failure.
                if (result.responseCode != BillingResponseCode.OK || first == null) {
                    Toast.makeText(activity.applicationContext, activity.getString(R.string.network_control_billing), Toast.LENGTH_LONG).show()
                } else {
                    // The flow is given exactly one product, the first one returned.
                    val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                        listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(first).build())
                    ).build()
                    activity.billingClient.launchBillingFlow(activity, flowParams)
                }
            }
        }
    }
}
