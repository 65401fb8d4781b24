package common

import android.app.Dialog
import android.view.View
import prefs.SessionPrefs

/** Closes a one-time dialog for good: mode 1 the subscription's, 0 the purchase's. */
class DialogPrefsClickListener(val dialog: Dialog, val sessionPrefs: SessionPrefs, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (mode == 1) sessionPrefs.setSubsUser(0) else sessionPrefs.setBuyUser(0)
        dialog.dismiss()
    }
}
