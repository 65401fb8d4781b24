package order

import android.app.Activity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/** Records a subscription order in Firestore BuySubs/<e-mail> (kind 0), for the signed-in user. */
class OrderRecorder(private val kind: Int) {
    fun record(orderId: String?, totalTime: String, activity: Activity) {
        val email = FirebaseAuth.getInstance().currentUser?.email ?: return
        FirebaseFirestore.getInstance().collection("BuySubs").document(email)
            .set(hashMapOf("orderId" to orderId, "totalTime" to totalTime))
    }
}
