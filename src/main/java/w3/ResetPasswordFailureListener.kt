package w3

import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener
import com.veldelix.analizmakinesi.view.user.ResetPasswordActivity

/** A password-reset request the service refused: its message is shown. */
class ResetPasswordFailureListener(private val activity: ResetPasswordActivity, private val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Toast.makeText(activity.applicationContext, e.localizedMessage, Toast.LENGTH_LONG).show()
    }
}
