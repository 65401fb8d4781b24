package home

import android.app.Activity
import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener
import prefs.SessionPrefs

/** Tells the user that the record could not be read; the session keeps no name ("-"), so the next start reads it again. */
class UserDocumentFailureListener(val sessionPrefs: SessionPrefs, val uid: String, val activity: Activity, val mode: Int) :
    OnFailureListener {
    override fun onFailure(e: Exception) {
        Toast.makeText(activity, e.localizedMessage, Toast.LENGTH_LONG).show()
    }
}
