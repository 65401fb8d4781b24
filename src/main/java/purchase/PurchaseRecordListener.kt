package purchase

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import prefs.RecordPrefs
import prefs.SessionPrefs

/**
 * Syncs one purchase collection (mode 0 Buy3Months, 1 BuySubs, 2 Buy6Months, 3 BuyWeeksSubs) into
 * RecordPrefs: the user holds a record when a document is named by the uid or the user's e-mail,
 * or names the e-mail in its "eposta" field. A record newly found asks the home for its dialog
 * once: a subscription's (7), a match purchase's (20).
 */
class PurchaseRecordListener(
    val uid: String,
    val recordPrefs: RecordPrefs,
    val firebaseHelper: FirebaseHelper,
    val activity: Activity,
    val mode: Int,
) : OnCompleteListener<QuerySnapshot> {
    override fun onComplete(task: Task<QuerySnapshot>) {
        if (!task.isSuccessful) {
            println("Hata: ${task.exception?.localizedMessage}")
            return
        }
        val email = firebaseHelper.auth.currentUser?.email
        val held = task.result.documents.any { document ->
            document.id == uid || (email != null && (document.id == email || document.getString("eposta") == email))
        }
        val before = recordPrefs.hasRecord(mode)
        recordPrefs.setRecord(mode, held)
        if (held && !before) {
            val session = SessionPrefs.getInstance(activity.application)
            if (mode == 1 || mode == 3) session.setSubsUser(7) else session.setBuyUser(20)
        }
    }
}
