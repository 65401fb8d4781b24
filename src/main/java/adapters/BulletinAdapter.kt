/*
 * Shows matches as single text rows and narrows them with a case-insensitive search on home team,
 * away team or league. The last query is kept so that submit re-applies it to new data, and every
 * change redraws the whole list.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.veldelix.analizmakinesi.R
import model.MacGlob

/** The weekly bulletin's rows (day, time, teams, score, league, odds); a search keeps the rows naming its text. */
class BulletinAdapter(var matches: List<MacGlob>, val fragment: Fragment, val activity: Activity, val kind: Int) :
    RecyclerView.Adapter<BulletinAdapter.Row>() {
    private var query = ""
    /**
     * The list the rows actually show; it starts as the full list, and bind positions index this
     * list rather than matches.
     */
    private var shown: List<MacGlob> = matches

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    fun submit(list: List<MacGlob>) {
        matches = list
        search(query)
    }

    fun search(text: String) {
        query = text.trim()
        // A blank or whitespace-only query shows everything; a null team or league name never
        // matches.
        shown = if (query.isEmpty()) matches else matches.filter { match ->
            listOf(match.evSahibi, match.deplasman, match.lig).any { it?.contains(query, ignoreCase = true) == true }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = shown.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.filter_row, parent, false) as TextView)

    override fun onBindViewHolder(holder: Row, position: Int) {
        val match = shown[position]
        // A null score or null odds print as nothing, while other null fields print as the text
        // "null".
        holder.text.text = "${match.tarih} ${match.saat} ${match.evSahibi} - ${match.deplasman} ${match.skor ?: ""} (${match.lig}) ${match.oranlar ?: ""}"
    }
}
