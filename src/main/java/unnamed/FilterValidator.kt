/*
 * Checks a filter's options before use: validate hands them to check, which throws a
 * FilterException with a localized text at the first fault, and turns that into the message with
 * false, or null with true. OrderBy and Pagination options are skipped.
 */
package unnamed

import android.content.Context
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption

/**
 * Checks a filter's options before it is applied or saved: the message to show (null when they
 * pass) and whether they pass. The first fault found is told, as a FilterException's message.
 */
object FilterValidator {
    fun validate(context: Context, filters: List<*>): Pair<String?, Boolean> = try {
        // Only MatchFilterOption items are checked; a list with none of them fails as empty.
        check(context, filters.filterIsInstance<MatchFilterOption>())
        null to true
    } catch (e: FilterException) {
        e.message to false
    }

    private fun check(context: Context, options: List<MatchFilterOption>) {
        fun fail(message: Int): Nothing = throw FilterException(context.getString(message))
        val chosen = options.filter { it !is MatchFilterOption.OrderBy && it !is MatchFilterOption.Pagination }
        // Options holding only OrderBy or Pagination fail here with filter_empty.
        if (chosen.isEmpty()) fail(R.string.filter_empty)
        for (option in chosen) {
            // This runs before the type checks, so an option being edited reports filter_not_saved
            // whatever else is wrong.
            if (option.isEditing) fail(R.string.filter_not_saved)
            when (option) {
                is MatchFilterOption.MarketFilter -> when {
                    option.marketName.isBlank() || option.outcome.isBlank() -> fail(R.string.select_market_and_outcome)
                    // Checked only when both bounds are set: min 2.5 with max 1.8 fails, while min
                    // 2.5 with no max passes.
                    option.minValue != null && option.maxValue != null && option.minValue > option.maxValue -> fail(R.string.min_odd_above_max)
                }
                is MatchFilterOption.LeagueFilter -> if (option.leagueTitle.isBlank()) fail(R.string.please_select_league)
                is MatchFilterOption.MatchDateRange ->
                    if (option.startDate.isEmpty() && option.endDate.isEmpty() && option.preset == null) fail(R.string.please_specify_date)
                is MatchFilterOption.LeagueTimeFilter ->
                    if (option.startTime.isEmpty() && option.endTime.isEmpty()) fail(R.string.at_least_one_hour_required)
                is MatchFilterOption.ScoreFilter -> if (listOf(option.homeScore, option.awayScore, option.firstHalfHomeScore,
                        option.firstHalfAwayScore).all { it == null }) fail(R.string.score_required)
                else -> {}
            }
        }
    }
}
