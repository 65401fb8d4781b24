package common

import android.app.Activity
import android.app.Dialog
import android.view.View
import preferences.FakePayPreferences

/** The fake-payment warning's button: closes the warning and the screen that showed it. */
class FakePayCloseListener(val base: FakePayPreferences, val dialog: Dialog, val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        activity.finish()
    }
}
