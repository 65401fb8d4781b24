/*
 * Builds the weekly bulletin screen's binding. inflate reads the layout detached from group and
 * finds the empty-state text, the list, the search field and the swipe-to-refresh container by id,
 * so callers get one object holding them all.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.veldelix.analizmakinesi.R

/** The view binding of weeks_bulletin_fragment. */
class WeeksBulletinBinding private constructor(
    @JvmField val root: LinearLayout,
    @JvmField val emptyText: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val searchView: SearchView,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup?): WeeksBulletinBinding {
            // group only supplies layout parameters, and the caller attaches root. The cast needs
            // the layout's root element to be a LinearLayout.
            val root = inflater.inflate(R.layout.weeks_bulletin_fragment, group, false) as LinearLayout
            return WeeksBulletinBinding(root, root.findViewById(R.id.weeks_empty), root.findViewById(R.id.weeks_list),
                root.findViewById(R.id.weeks_search), root.findViewById(R.id.weeks_refresh))
        }
    }
}
