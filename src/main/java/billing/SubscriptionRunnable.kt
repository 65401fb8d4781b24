package billing

import com.veldelix.analizmakinesi.billing.view.Subscription

/** Posted once a Google Play order started the subscription (kind 0 monthly, 1 three-month): closes the screen. */
class SubscriptionRunnable(private val activity: Subscription, private val kind: Int) : Runnable {
    override fun run() {
        activity.finish()
    }
}
