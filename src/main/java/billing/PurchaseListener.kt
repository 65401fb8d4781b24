package billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.veldelix.analizmakinesi.billing.view.Subscription

/** Google Play's answer to the Subscription screen's purchase: each purchase it returns is handled; otherwise the screen closes. */
class PurchaseListener(private val activity: Subscription) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingResponseCode.OK && purchases != null) {
            purchases.forEach { activity.handlePurchase(it, activity) }
        } else {
            activity.finish()
        }
    }
}
