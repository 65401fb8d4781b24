/*
 * The init block wires click listeners on the form's views. Each pick opens a list dialog filled
 * by StatsViewModel from the fragment's stored matches, then writes the choice both to the view's
 * text and to AnalysisViewModel's filter. The three view models are lateinit and are read only
 * inside listeners, fillDates and runAnalysis, so they must be set before the first click or call.
 * runAnalysis fills in the day from the spinner and checks the filter. It then has
 * ResultsViewModel keep it before starting the results screen.
 */
package controllers

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.view.other.FindMatchesActivity
import com.veldelix.analizmakinesi.view.toolsfragments.FilterFragment
import common.AnalysisViewModel
import common.ResultsViewModel
import common.StatsViewModel
import setup.FilterAdapter

/**
 * The filter form: the day (spinnerTarih), the league and six rows of a market (filtreN) and its
 * odd (spinnerOranN, labelled by oranN), each picked from what the stored matches offer; the
 * analysis button keeps the filter among the saved filters and finds its matches
 * (FindMatchesActivity with the extra "filter"). A form with no market and odd is refused.
 */
class FilterController(
    val spinnerTarih: Spinner,
    @JvmField val fragment: FilterFragment,
    val ligspinnerTextview: TextView,
    filtre1: TextView, filtre2: TextView, filtre3: TextView, filtre4: TextView, filtre5: TextView, filtre6: TextView,
    oran1: TextView, oran2: TextView, oran3: TextView, oran4: TextView, oran5: TextView, oran6: TextView,
    spinnerOran1: TextView, spinnerOran2: TextView, spinnerOran3: TextView, spinnerOran4: TextView, spinnerOran5: TextView,
    spinnerOran6: TextView,
    val analizButton: FloatingActionButton,
) {
    /**
     * Must be assigned before any listener fires or fillDates or runAnalysis runs. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var analysisViewModel: AnalysisViewModel
    lateinit var resultsViewModel: ResultsViewModel
    lateinit var statsViewModel: StatsViewModel

    /**
     * Index row - 1 in each of the three lists belongs to the same form row, so the lists must
     * keep the same order.
     */
    private val markets = listOf(filtre1, filtre2, filtre3, filtre4, filtre5, filtre6)
    private val labels = listOf(oran1, oran2, oran3, oran4, oran5, oran6)
    private val odds = listOf(spinnerOran1, spinnerOran2, spinnerOran3, spinnerOran4, spinnerOran5, spinnerOran6)

    init {
        ligspinnerTextview.setOnClickListener { view ->
            val all = view.context.getString(R.string.filter_all)
            // The list starts with the "all" label. Picking it stores null in the filter's league
            // rather than the label itself.
            pick(view.context, listOf(all) + statsViewModel.leagues(stored())) { league ->
                ligspinnerTextview.text = league
                analysisViewModel.filter.lig = if (league == all) null else league
            }
        }
        // row is captured per iteration, so each listener updates only its own row.
        for (row in 1..6) {
            markets[row - 1].setOnClickListener { view ->
                pick(view.context, statsViewModel.markets(stored())) { market ->
                    markets[row - 1].text = market
                    labels[row - 1].text = market
                    // A new market clears the row's odd, both on screen and in the filter, because
                    // an odd picked for the old market does not belong to the new one.
                    odds[row - 1].text = ""
                    analysisViewModel.choose(row, market, null)
                }
            }
            odds[row - 1].setOnClickListener { view ->
                val market = analysisViewModel.marketOf(row) ?: return@setOnClickListener
                pick(view.context, statsViewModel.odds(stored(), market)) { odd ->
                    odds[row - 1].text = odd
                    analysisViewModel.choose(row, market, odd)
                }
            }
        }
        analizButton.setOnClickListener { runAnalysis() }
    }

    /**
     * Read at every tap, so each list reflects the matches stored at that moment.
     */
    private fun stored() = fragment.viewmodel.storedMatches

    private fun pick(context: Context, items: List<String>, chosen: (String) -> Unit) {
        // which indexes back into items: tapping the third entry passes items[2].
        AlertDialog.Builder(context).setItems(items.toTypedArray()) { _, which -> chosen(items[which]) }.show()
    }

    /** The day spinner: all days first, then the stored matches' days. */
    fun fillDates(context: Context) {
        // Position 0 is always the "all" entry, which runAnalysis reads as no day.
        val days = listOf(context.getString(R.string.filter_all)) + statsViewModel.days(stored())
        spinnerTarih.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, days)
    }

    fun runAnalysis() {
        val filter = analysisViewModel.filter
        // Example: position 0 ("all") gives tarih null. Position 2 gives days[2], the second
        // newest stored day, since days are sorted newest first.
        filter.tarih = if (spinnerTarih.selectedItemPosition > 0) spinnerTarih.selectedItem as String else null
        val activity = fragment.requireActivity()
        // When FilterAdapter.pairsOf yields no pairs for the filter, a toast shows, and nothing is
        // kept or started.
        if (FilterAdapter.pairsOf(filter).isEmpty()) {
            Toast.makeText(activity, R.string.filter_empty, Toast.LENGTH_SHORT).show()
            return
        }
        // keep launches its insert in a coroutine and returns at once, so the results screen
        // starts without waiting for the save.
        resultsViewModel.keep(filter)
        fragment.startActivity(Intent(activity, FindMatchesActivity::class.java).putExtra("filter", filter))
    }
}
