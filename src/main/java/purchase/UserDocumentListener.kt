package purchase

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import prefs.SessionPrefs

/**
 * The user's record (Users/<uid>) read for a session with no name: its "username" is kept; a
 * record without one is written with the uid as the name, which is then kept.
 */
class UserDocumentListener(val sessionPrefs: SessionPrefs, val uid: String, val activity: Activity, val mode: Int) :
    OnCompleteListener<DocumentSnapshot> {
    override fun onComplete(task: Task<DocumentSnapshot>) {
        if (!task.isSuccessful) return
        val username = task.result.getString("username")
        if (username != null) {
            sessionPrefs.setUsername(username)
        } else {
            FirebaseFirestore.getInstance().collection("Users").document(uid).set(hashMapOf("username" to uid))
            sessionPrefs.setUsername(uid)
        }
    }
}
