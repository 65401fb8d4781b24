package listeners

import android.content.Intent
import android.view.View
import com.veldelix.analizmakinesi.view.other.HomeFragment

/** The home's repository buttons: 0 opens the repository expansion, 1 reads the match tables again. */
class HomeClickListener(val view: View, val fragment: HomeFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(clicked: View) {
        val activity = fragment.requireActivity()
        if (kind == 0) {
            // Started by its class name: the billing screens' job builds it.
            activity.startActivity(Intent().setClassName(activity, "com.veldelix.analizmakinesi.view.other.RepoExpandBillingActivity"))
        } else {
            fragment.viewmodel.loadData(activity)
        }
    }
}
