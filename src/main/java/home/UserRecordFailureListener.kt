package home

import android.app.Activity
import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener

/** Tells the user that the record could not be written. */
class UserRecordFailureListener(val activity: Activity, val mode: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Toast.makeText(activity, e.localizedMessage, Toast.LENGTH_LONG).show()
    }
}
