/*
 * Three LiveData streams of the saved-filters fragment share this one observer class, and the kind
 * set at construction picks the branch. The list branch and the error branch both write filterNo,
 * so the later update decides its text and visibility.
 */
package listeners

import android.view.View
import androidx.lifecycle.Observer
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.view.toolsfragments.FilterShowFragment
import model.AktarFiltre
import setup.FilterAdapter

/** The saved filters on screen: kind 0 the list (or its empty notice), 1 a failed read's message, 2 the progress. */
class FilterShowObserver(val fragment: FilterShowFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // With a null binding every update is dropped.
        val binding = fragment.binding ?: return
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val filters = value as List<AktarFiltre>
                (binding.recyclerView.adapter as FilterAdapter).submit(filters)
                // The list and filterNo are shown one at a time: an empty list hides the
                // RecyclerView and shows the notice.
                binding.recyclerView.visibility = if (filters.isEmpty()) View.GONE else View.VISIBLE
                binding.filterNo.setText(R.string.filter_no)
                binding.filterNo.visibility = if (filters.isEmpty()) View.VISIBLE else View.GONE
            }
            // A null message changes nothing, so a shown error stays until the next list update
            // resets the text.
            1 -> if (value != null) {
                binding.filterNo.text = value.toString()
                binding.filterNo.visibility = View.VISIBLE
            }
            else -> binding.filterProgress.visibility = if (value == true) View.VISIBLE else View.GONE
        }
    }
}
