package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import prefs.SessionPrefs
import com.veldelix.analizmakinesi.view.other.RepoExpandBillingActivity

/** The purchase dialog's action row: closes the dialog for good and opens the repository expansion. */
class DialogActionClickListener(val kind: Int, val dialog: Dialog, val sessionPrefs: SessionPrefs, val activity: Activity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        sessionPrefs.setBuyUser(0)
        dialog.dismiss()
        activity.startActivity(Intent(activity, RepoExpandBillingActivity::class.java))
    }
}
