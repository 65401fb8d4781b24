/*
 * Redraws the find-matches screen's result list each time the observed list changes. It clears the
 * old rows, writes the match count into the state text and adds one text row per match.
 */
package helpers

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.view.toolsfragments.FindMatchesFragment
import model.MacGlob

/** Lists the matches found under the filter's labels: day, time, teams, score and league; none found says so. */
class MatchesListObserver(val kind: Int, val fragment: FindMatchesFragment, val context: Context) : Observer<List<MacGlob>> {
    override fun onChanged(value: List<MacGlob>) {
        val list = fragment.binding.root.findViewById<LinearLayout>(R.id.matches_list)
        // Clearing first stops rows from an earlier list from piling up under the new ones.
        list.removeAllViews()
        // An empty list shows a count of 0 and adds no rows.
        fragment.binding.root.findViewById<TextView>(R.id.matches_state).text =
            context.getString(R.string.matches_found, value.size)
        for (match in value) {
            list.addView(TextView(context).apply {
                // A null score prints as an empty string, which leaves two spaces before the
                // league.
                text = "${match.tarih} ${match.saat} ${match.evSahibi} - ${match.deplasman} ${match.skor ?: ""} (${match.lig})"
            })
        }
    }
}
