/*
 * Any click on a view this listener is attached to dismisses the given dialog.
 */
package common

import android.app.Dialog
import android.view.View

/** Closes its dialog. */
class DialogDismissClickListener(val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}
