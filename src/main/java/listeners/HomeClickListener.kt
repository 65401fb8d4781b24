package listeners

import android.content.Intent
import android.view.View
import com.veldelix.analizmakinesi.view.other.HomeFragment
import com.veldelix.analizmakinesi.view.other.RepoExpandBillingActivity

/** The home's repository buttons: 0 opens the repository expansion, 1 reads the match tables again. */
class HomeClickListener(val view: View, val fragment: HomeFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(clicked: View) {
        val activity = fragment.requireActivity()
        if (kind == 0) {
            activity.startActivity(Intent(activity, RepoExpandBillingActivity::class.java))
        } else {
            fragment.viewmodel.loadData(activity)
        }
    }
}
