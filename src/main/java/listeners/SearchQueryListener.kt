package listeners

import android.widget.SearchView
import com.veldelix.analizmakinesi.view.toolsfragments.WeeksBullettinFragment

/** The weekly bulletin's search: the list keeps the matches whose teams or league hold the text. */
class SearchQueryListener(val kind: Int, val fragment: WeeksBullettinFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.adapter.search(query.orEmpty())
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        fragment.adapter.search(newText.orEmpty())
        return true
    }
}
