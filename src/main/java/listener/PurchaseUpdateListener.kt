package listener

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.veldelix.analizmakinesi.view.toolsfragments.GoogleBilling
import kotlinx.coroutines.launch

/** Google Play's answer to the subscription screen's purchase: each purchase it returns is handled; otherwise the screen closes. */
class PurchaseUpdateListener(private val activity: GoogleBilling) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingResponseCode.OK && purchases != null) {
            purchases.forEach { activity.lifecycleScope.launch { activity.handlePurchase(it) } }
        } else {
            activity.finish()
        }
    }
}
