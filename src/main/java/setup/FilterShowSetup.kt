/*
 * Shows saved filters as a vertical list of text rows. prepare gives the fragment's RecyclerView a
 * linear layout and a FilterAdapter, submit replaces the adapter's list, and each row shows its
 * filter's non-blank market/odd pairs. Tapping a row starts FindMatchesActivity with the whole
 * filter as the Serializable extra "filter".
 */
package setup

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.view.other.FindMatchesActivity
import com.veldelix.analizmakinesi.view.toolsfragments.FilterShowFragment
import model.AktarFiltre

/** Prepares the saved filters' list: one row a filter, a tap finds its matches (FindMatchesActivity, extra "filter"). */
class FilterShowSetup(val fragment: FilterShowFragment) {
    fun prepare(activity: Activity) {
        // A null binding makes prepare do nothing.
        val recycler = fragment.binding?.recyclerView ?: return
        // Checking first keeps a repeat call from replacing an adapter that may already hold
        // filters.
        if (recycler.adapter == null) {
            recycler.layoutManager = LinearLayoutManager(activity)
            recycler.adapter = FilterAdapter(activity)
        }
    }
}

/** The saved filters' rows: each filter's market/odd pairs. */
class FilterAdapter(val activity: Activity) : RecyclerView.Adapter<FilterAdapter.Row>() {
    /**
     * Empty until submit is called, so a new adapter shows no rows.
     */
    private var filters: List<AktarFiltre> = emptyList()

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    fun submit(list: List<AktarFiltre>) {
        // The whole list is redrawn, since the old and new lists are not compared.
        filters = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = filters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.filter_row, parent, false) as TextView)

    override fun onBindViewHolder(holder: Row, position: Int) {
        val filter = filters[position]
        // A filter with pairs MS1/1.85 and MSX/3.10 and a blank third odd shows "MS1 1.85 · MSX
        // 3.10".
        holder.text.text = pairsOf(filter).joinToString(" · ") { (market, odd) -> "$market $odd" }
        holder.text.setOnClickListener {
            activity.startActivity(Intent(activity, FindMatchesActivity::class.java).putExtra("filter", filter))
        }
    }

    companion object {
        /** A filter's market/odd pairs, the empty ones left out. */
        fun pairsOf(filter: AktarFiltre): List<Pair<String, String>> = listOf(
            filter.firstKey to filter.firstValue, filter.secondKey to filter.secondValue, filter.thirdKey to filter.thirdValue,
            filter.fourthKey to filter.fourthValue, filter.fifthKey to filter.fifthValue, filter.sixthKey to filter.sixthValue,
        ).filter { (market, odd) -> !market.isNullOrBlank() && !odd.isNullOrBlank() }.map { (market, odd) -> market!! to odd!! }
    }
}
