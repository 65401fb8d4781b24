package handlers

import analytics.AnalyticsLogger
import android.widget.Toast
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.view.other.RepoExpandBillingActivity

/**
 * The end of a Google Play order's consumption (mode 0 and 2 the three months, 1 and 3 the six):
 * the order is kept with flag "YES", recorded with tag "google", and the months' matches are
 * downloaded; a consumption that failed shows the billing notice.
 */
class PurchaseConsumeListener(private val activity: RepoExpandBillingActivity, private val orderId: String, private val mode: Int) :
    ConsumeResponseListener {
    override fun onConsumeResponse(result: BillingResult, purchaseToken: String) {
        activity.runOnUiThread {
            if (result.responseCode != BillingResponseCode.OK) {
                Toast.makeText(activity.applicationContext, activity.getString(R.string.network_control_billing), Toast.LENGTH_LONG).show()
                return@runOnUiThread
            }
            val preferences = activity.expandPreferences
            if (mode % 2 == 0) {
                preferences.setThreeMonthsFlag("YES")
                preferences.setThreeMonthsOrderId(orderId)
                AnalyticsLogger().logThreeMonthsPurchase(activity, "google", orderId, activity.getSubscriptionStatus())
                activity.subscribeThreeMonths()
            } else {
                preferences.setSixMonthsFlag("YES")
                preferences.setSixMonthsOrderId(orderId)
                AnalyticsLogger().logSixMonthsPurchase(activity, "google", orderId)
                activity.subscribeSixMonths()
            }
        }
    }
}
