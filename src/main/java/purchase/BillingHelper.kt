package purchase

import android.app.Activity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import prefs.BillingPrefs
import prefs.RecordPrefs

/**
 * The older home's billing upkeep: the signed-in user is the one whose purchases are checked, and a
 * premium user's subscription records are read again, so a lapsed one ends premium.
 */
class BillingHelper(val kind: Int) {
    fun queryPurchases(activity: Activity, userId: String, recordUser: String) {
        val email = FirebaseAuth.getInstance().currentUser?.email
        val records = RecordPrefs.getInstance(activity.application)
        for ((collection, mode) in listOf("BuySubs" to 1, "BuyWeeksSubs" to 3)) {
            FirebaseFirestore.getInstance().collection(collection).get().addOnSuccessListener { snapshot ->
                records.setRecord(mode, snapshot.documents.any { document ->
                    document.id == userId || document.id == recordUser ||
                        (email != null && (document.id == email || document.getString("eposta") == email))
                })
            }
        }
    }

    companion object {
        @JvmStatic
        fun setup(activity: Activity) {
            FirebaseAuth.getInstance().currentUser?.uid?.let { BillingPrefs.getInstance(activity.application).setBillingUserId(it) }
        }
    }
}
