package analytics

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/** Logs a subscription order with its token in Firestore BuySubs/<e-mail>, for the signed-in user. */
class AnalyticsLogger {
    fun logSubscription(context: Context, orderId: String, token: String) {
        val email = FirebaseAuth.getInstance().currentUser?.email ?: return
        FirebaseFirestore.getInstance().collection("BuySubs").document(email)
            .set(hashMapOf("orderId" to orderId, "token" to token))
    }

    /** The same log, as the Subscription screen calls it (with the order id it saved). */
    fun log(context: Context, orderId: String, token: String) = logSubscription(context, orderId, token)
}
