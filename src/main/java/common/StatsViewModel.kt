package common

import androidx.lifecycle.ViewModel
import model.MacGlob

/** What the stored matches offer the filter form: their days (newest first), leagues, markets and each market's odds. */
class StatsViewModel : ViewModel() {
    fun days(matches: List<MacGlob>) = matches.mapNotNull { it.tarih }.distinct().sortedDescending()

    fun leagues(matches: List<MacGlob>) = matches.mapNotNull { it.lig }.distinct().sorted()

    fun markets(matches: List<MacGlob>) = matches
        .flatMap { match -> match.oranlar.orEmpty().split(";").map { it.substringBefore('=', "").trim() } }
        .filter { it.isNotEmpty() }.distinct().sorted()

    fun odds(matches: List<MacGlob>, market: String) = matches.mapNotNull { it.oddOf(market) }.distinct().sorted()
}
