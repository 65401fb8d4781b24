package listener

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.veldelix.analizmakinesi.billing.view.GoogleBilling
import kotlinx.coroutines.launch

/** Google Play's answer to the newer subscription screen's purchase: each purchase it returns is handled; otherwise the screen closes. */
class BillingUpdateListener(private val activity: GoogleBilling) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingResponseCode.OK && purchases != null) {
            purchases.forEach { activity.lifecycleScope.launch { GoogleBilling.handlePurchase(activity, it) } }
        } else {
            activity.finish()
        }
    }
}
