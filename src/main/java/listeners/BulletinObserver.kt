/*
 * Three LiveData streams of the bulletin fragment feed this one observer class, each through its
 * own instance whose kind picks the branch. Kinds 0 and 2 share the emptyText view, so whichever
 * stream updates last decides its message and visibility.
 */
package listeners

import android.view.View
import androidx.lifecycle.Observer
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.view.toolsfragments.WeeksBullettinFragment
import model.MacGlob

/** The weekly bulletin on screen: kind 0 the matches (or the empty notice), 1 the refresh spinner, 2 a failed fetch. */
class BulletinObserver(val fragment: WeeksBullettinFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val binding = fragment.binding
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val matches = value as List<MacGlob>
                fragment.adapter.submit(matches)
                // Resetting the text on every list update replaces an earlier error message, and
                // an empty list then shows the empty notice.
                binding.emptyText.setText(R.string.weeks_empty)
                binding.emptyText.visibility = if (matches.isEmpty()) View.VISIBLE else View.GONE
            }
            1 -> binding.swipeRefresh.isRefreshing = value == true
            else -> if (value == true) {
                binding.emptyText.setText(R.string.weeks_error)
                binding.emptyText.visibility = View.VISIBLE
            }
        }
    }
}
