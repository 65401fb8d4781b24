package analytics

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Logs a subscription order with its token in Firestore BuySubs/<e-mail>, and the repository expansion's orders
 * in Buy3Months/<e-mail> and Buy6Months/<e-mail>, for the signed-in user.
 */
class AnalyticsLogger {
    fun logSubscription(context: Context, orderId: String, token: String) {
        val email = FirebaseAuth.getInstance().currentUser?.email ?: return
        FirebaseFirestore.getInstance().collection("BuySubs").document(email)
            .set(hashMapOf("orderId" to orderId, "token" to token))
    }

    /** The same log, as the Subscription screen calls it (with the order id it saved). */
    fun log(context: Context, orderId: String, token: String) = logSubscription(context, orderId, token)

    /** A three-month order of the repository expansion, with its tag ("cent": not Google Play's) and the subscription's state ("var"/"yok"). */
    fun logThreeMonthsPurchase(context: Context, tag: String, orderId: String, subscription: String) {
        val email = FirebaseAuth.getInstance().currentUser?.email ?: return
        FirebaseFirestore.getInstance().collection("Buy3Months").document(email)
            .set(hashMapOf("orderId" to orderId, "tag" to tag, "subscription" to subscription))
    }

    /** A six-month order of the repository expansion, with its tag. */
    fun logSixMonthsPurchase(context: Context, tag: String, orderId: String) {
        val email = FirebaseAuth.getInstance().currentUser?.email ?: return
        FirebaseFirestore.getInstance().collection("Buy6Months").document(email)
            .set(hashMapOf("orderId" to orderId, "tag" to tag))
    }
}
