package n3

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.veldelix.analizmakinesi.R
import common.FakePayCloseListener
import preferences.ExpandPreferences
import preferences.FakePayPreferences

/** The older version's billing set-up, run once the user's address is verified, and the repository expansion's hand-overs. */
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

        /** The repository expansion's order preferences. */
        @JvmStatic
        fun getInstance(application: Application): ExpandPreferences = ExpandPreferences.getInstance(application)

        /** The end of an order that is not Google Play's: the fake-payment warning; its button closes the screen. */
        @JvmStatic
        fun onPurchaseCompleted(activity: Activity) {
            try {
                val dialog = AlertDialog.Builder(activity).create()
                val customView = activity.layoutInflater.inflate(R.layout.fake_pay, null)
                dialog.setView(customView)
                dialog.setCancelable(false)
                dialog.show()
                customView.findViewById<Button>(R.id.fake_panding_pay_close)
                    .setOnClickListener(FakePayCloseListener(FakePayPreferences.getInstance(activity.application), dialog, activity))
            } catch (e: Exception) {
                println("Hata: $e")
            }
        }
    }
}
