package observers

import android.app.AlertDialog
import androidx.lifecycle.Observer
import com.veldelix.analizmakinesi.view.other.HomeFragment
import helpers.BillingHelper

/** Holds the home behind the update dialog while its tables are read; the ad dialog waits hidden and comes back after. */
class UpdateDataObserver(
    val fragment: HomeFragment,
    val appConfig: BillingHelper,
    val updateDialog: AlertDialog,
    val mainAdDialog: AlertDialog,
    val kind: Int,
) : Observer<Boolean> {
    private var adWaiting = false

    override fun onChanged(value: Boolean) {
        if (value) {
            if (mainAdDialog.isShowing) {
                adWaiting = true
                mainAdDialog.hide()
            }
            updateDialog.show()
        } else {
            updateDialog.dismiss()
            if (adWaiting) {
                adWaiting = false
                mainAdDialog.show()
            }
        }
    }
}
