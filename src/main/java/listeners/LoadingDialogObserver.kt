package listeners

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.veldelix.analizmakinesi.view.toolsfragments.FilterFragment

/** The filter form's loading dialog (kind 2): once the stored matches are read it is dismissed and the form's days filled in. */
class LoadingDialogObserver(val dialog: AlertDialog, val fragment: FilterFragment, val activity: FragmentActivity, val kind: Int) :
    Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) return
        dialog.dismiss()
        fragment.filterController?.fillDates(activity)
    }
}
