package n3

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.view.user.ResetPasswordActivity

/**
 * The end of a password-reset request: the progress bar goes and the button's label comes back;
 * once the e-mail is sent the screen says so and closes.
 */
class ResetPasswordCompleteListener(private val activity: ResetPasswordActivity, private val kind: Int) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        (activity.binding.progressBar as ProgressBar).visibility = View.INVISIBLE
        (activity.binding.resetButton as Button).text = activity.getString(R.string.reset_password)
        if (task.isSuccessful) {
            Toast.makeText(activity.applicationContext, activity.getString(R.string.reset_password_sent), Toast.LENGTH_LONG).show()
            activity.finish()
        }
    }
}
