package dialogs

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.veldelix.analizmakinesi.view.other.HomeFragment
import com.veldelix.analizmakinesi.view.toolsfragments.FilterFragment
import databinding.HelpBinding

/**
 * The home's help button (kind 1: shows the help dialog), share button (kind 2: shares the app's
 * link) and the filter form's help button (kind 5: shows its help dialog).
 */
class HelpClickListener private constructor(val kind: Int, val fragment: Fragment, val binding: HelpBinding?, val intent: Intent?) :
    View.OnClickListener {
    constructor(kind: Int, fragment: Fragment, binding: HelpBinding) : this(kind, fragment, binding, null)
    constructor(kind: Int, intent: Intent, fragment: Fragment) : this(kind, fragment, null, intent)

    override fun onClick(view: View) {
        if (intent != null) {
            fragment.startActivity(Intent.createChooser(intent, null))
        } else {
            if (kind == 5) (fragment as FilterFragment).helpDialog?.show() else (fragment as HomeFragment).helpDialog.show()
        }
    }
}
