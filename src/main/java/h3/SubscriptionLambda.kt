/*
 * Reports the end of the billing client's connection setup. Any response other than OK shows the
 * billing notice, and a dropped connection is ignored, so nothing here reconnects.
 */
package h3

import android.widget.Toast
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.billing.view.RepoExpandBillingActivity

/** The newer repository expansion's connection to Google Play (kind 1): without billing the screen says so. */
class SubscriptionLambda(private val activity: RepoExpandBillingActivity, private val kind: Int) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode != BillingResponseCode.OK) {
            // The Toast goes through runOnUiThread so it runs on the main thread, whichever thread
            // delivered the callback.
            activity.runOnUiThread {
                Toast.makeText(activity.applicationContext, activity.getString(R.string.network_control_billing), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onBillingServiceDisconnected() {}
}
