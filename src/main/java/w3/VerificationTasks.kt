package w3

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.veldelix.analizmakinesi.view.user.VerificationActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.veldelix.analizmakinesi.view.other.HomeActivity

/** Run from onResume after the user was reloaded: checks the address again. */
class CheckVerificationCoroutine(private val activity: VerificationActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.checkVerificationStatus()
    }
}

/** The redirect to the older home once the address is verified. */
class RedirectCoroutine(private val activity: VerificationActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        activity.finish()
    }
}

/** Told when the redirect ends; a redirect that failed shows its error. */
class RedirectFailureListener(private val activity: VerificationActivity, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null && cause !is CancellationException) {
            Toast.makeText(activity, cause.localizedMessage, Toast.LENGTH_LONG).show()
        }
    }
}

/** The verify button: reloads the user from the service, then checks the address again. */
class VerifyClickListener(private val activity: VerificationActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val user = activity.auth.currentUser
        if (user == null) {
            activity.checkVerificationStatus()
            return
        }
        user.reload().addOnCompleteListener { activity.checkVerificationStatus() }
    }
}
