package listeners

import android.view.View
import com.veldelix.analizmakinesi.view.toolsfragments.FilterFragment

/** The filter form's help dialog: its close button (kind 0). */
class CloseHelpListener(val fragment: FilterFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.helpDialog?.dismiss()
    }
}
