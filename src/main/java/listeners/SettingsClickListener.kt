/*
 * One listener class serves the settings rows, its kind chosen at construction, and every click
 * acts on the fragment's host activity.
 */
package listeners

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.firebase.auth.FirebaseAuth
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.view.toolsfragments.SettingsFragment
import com.veldelix.analizmakinesi.view.toolsfragments.GoogleBilling

/** The settings' rows: 0 the consent form (loaded first when none is), 1 the subscription screen, 2 the account. */
class SettingsClickListener(val fragment: SettingsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.requireActivity()
        when (kind) {
            // A held form is shown and cleared when dismissed, so the next click loads a new one;
            // with no form held, the click only starts loadConsentInfo.
            0 -> fragment.consentForm?.show(activity) { fragment.consentForm = null } ?: fragment.loadConsentInfo()
            1 -> activity.startActivity(Intent(activity, GoogleBilling::class.java))
            else -> {
                // The message is the user's email, then the uid when the email is null, then a
                // not-signed-in notice when nobody is signed in.
                val user = FirebaseAuth.getInstance().currentUser
                AlertDialog.Builder(activity)
                    .setTitle(R.string.account_info)
                    .setMessage(user?.let { it.email ?: it.uid } ?: activity.getString(R.string.not_signed_in))
                    .setPositiveButton(R.string.close, null)
                    .show()
            }
        }
    }
}
