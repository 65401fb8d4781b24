package purchase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.QuerySnapshot
import prefs.RecordPrefs

/**
 * Reads the fake-payer list (CentilmenList): a record of this device (its document id or its "id"
 * field) flags it in RecordPrefs, which sends the older home to FakePayActivity.
 */
class CentilmenListListener(val mode: Int, val deviceId: String, val recordPrefs: RecordPrefs) : OnCompleteListener<QuerySnapshot> {
    override fun onComplete(task: Task<QuerySnapshot>) {
        if (!task.isSuccessful) {
            println("Hata: ${task.exception?.localizedMessage}")
            return
        }
        if (task.result.documents.any { it.id == deviceId || it.getString("id") == deviceId }) {
            recordPrefs.setFakePayer()
        }
    }
}
