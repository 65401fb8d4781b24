package listener

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.veldelix.analizmakinesi.view.toolsfragments.GoogleBilling
import kotlinx.coroutines.launch
import helper.BillingHelper

/**
 * The subscription screen's connection to Google Play: once connected it asks for the monthly and
 * three-month subscriptions and opens the purchase of the first one offered; without billing the
 * screen says so and closes.
 */
class BillingConnectionListener(private val activity: GoogleBilling) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode != BillingResponseCode.OK) {
            closeWithNotice()
            return
        }
        activity.lifecycleScope.launch {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(listOf("analizmakinesi_abonelik_aylik", "analizmakinesi_abonelik_3_aylik"))
                .setType(BillingClient.SkuType.SUBS)
                .build()
            val details = activity.billingClient.querySkuDetails(params).skuDetailsList?.firstOrNull()
            if (details == null) closeWithNotice() else activity.launchPurchaseFlow(details)
        }
    }

    override fun onBillingServiceDisconnected() {
        closeWithNotice()
    }

    private fun closeWithNotice() = BillingHelper.closeWithNotice(activity)
}
