package n3

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams

/** The older version's billing set-up, run once the user's address is verified. */
class BillingHelper {
    companion object {
        /**
         * Connects to Google Play billing and records in "billing_helper/subscribed" whether the
         * user holds a paid subscription; with billing unavailable nothing is recorded.
         */
        @JvmStatic
        fun initialize(activity: Activity) {
            val preferences = activity.applicationContext.getSharedPreferences("billing_helper", Context.MODE_PRIVATE)
            val client = BillingClient.newBuilder(activity).setListener { _, _ -> }.enablePendingPurchases().build()
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                        client.endConnection()
                        return
                    }
                    val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                    client.queryPurchasesAsync(params) { _, purchases ->
                        preferences.edit().putBoolean("subscribed", purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }).apply()
                        client.endConnection()
                    }
                }

                override fun onBillingServiceDisconnected() {}
            })
        }
    }
}
