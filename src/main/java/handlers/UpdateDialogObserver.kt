package handlers

import android.app.Dialog
import android.view.View
import androidx.lifecycle.Observer

/** The download dialog (showing customView) while the repository expansion's download runs. */
class UpdateDialogObserver(private val dialog: Dialog, private val customView: View, private val code: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) dialog.show() else dialog.dismiss()
    }
}
