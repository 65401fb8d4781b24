/*
 * One click listener class serves three home controls, and the kind fixed at construction chooses
 * what a click does.
 */
package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.view.other.HomeFragment

/** The home's links: 0 closes the help, 1 opens the channel, 2 the saved filters' analysis tab. */
class HomeNavListener(val fragment: HomeFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.helpDialog.dismiss()
            // Only the first entry of the subscription_links array is opened.
            1 -> fragment.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse(fragment.resources.getStringArray(R.array.subscription_links)[0])))
            else -> fragment.findNavController().navigate(R.id.filterShowFragment)
        }
    }
}
