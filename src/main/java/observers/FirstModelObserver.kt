package observers

import android.app.AlertDialog
import androidx.lifecycle.Observer
import com.veldelix.analizmakinesi.databinding.AlertDialogMainAdBinding
import helpers.BillingHelper
import storage.ListStorage

/** Shows the main ad dialog once a process to a user who is not premium; its button closes it. */
class FirstModelObserver(val layout: AlertDialogMainAdBinding, val appConfig: BillingHelper, val dialog: AlertDialog, val kind: Int) :
    Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value && ListStorage.isShow == 0) {
            ListStorage.isShow = 1
            layout.closeButton.setOnClickListener { dialog.dismiss() }
            dialog.show()
        } else if (!value) {
            dialog.dismiss()
        }
    }
}
