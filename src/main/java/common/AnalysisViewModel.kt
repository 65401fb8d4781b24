package common

import androidx.lifecycle.ViewModel
import model.AktarFiltre

/** The filter form's choices, kept as the filter the analysis runs: each row's market and odd, the league and the day. */
class AnalysisViewModel : ViewModel() {
    @JvmField val filter = AktarFiltre()

    /** Sets row 1..6 of the filter to a market and its odd (null until one is picked). */
    fun choose(row: Int, market: String?, odd: String?) {
        when (row) {
            1 -> { filter.firstKey = market; filter.firstValue = odd }
            2 -> { filter.secondKey = market; filter.secondValue = odd }
            3 -> { filter.thirdKey = market; filter.thirdValue = odd }
            4 -> { filter.fourthKey = market; filter.fourthValue = odd }
            5 -> { filter.fifthKey = market; filter.fifthValue = odd }
            else -> { filter.sixthKey = market; filter.sixthValue = odd }
        }
    }

    /** The market chosen for row 1..6. */
    fun marketOf(row: Int): String? = when (row) {
        1 -> filter.firstKey
        2 -> filter.secondKey
        3 -> filter.thirdKey
        4 -> filter.fourthKey
        5 -> filter.fifthKey
        else -> filter.sixthKey
    }
}
