package h3

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.veldelix.analizmakinesi.billing.view.RepoExpandBillingActivity
import kotlinx.coroutines.launch

/** Google Play's answer to the newer repository expansion's purchase: each purchase it returns is handled; a cancelled one leaves the screen as it is. */
class BillingListener(private val activity: RepoExpandBillingActivity) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        if (result.responseCode == BillingResponseCode.OK && purchases != null) {
            purchases.forEach { activity.lifecycleScope.launch { activity.handlePurchase(it) } }
        }
    }
}
