package unnamed

import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs one refresh for the owner; mode picks the path, and the owner must be the view model type
 * that path casts to.
 */
class RefreshStatsJob(
    val owner: ViewModelBase,
    val forceRefresh: Boolean,
    val includeLarge: Boolean,
    val categories: Set<*>,
    val mode: Byte
) {
    var wasFirstRun: Boolean = false

    suspend fun run() {
        // Mode 0 refreshes the match list and any other value the product feed; a mismatched owner
        // throws ClassCastException.
        if (mode.toInt() == 0) {
            (owner as MatchListViewModel).refreshMatchList(forceRefresh, includeLarge, categories as MutableSet<Any?>)
        } else {
            refreshProductFeed(owner as ProductFeedViewModel)
        }
    }

    private suspend fun refreshProductFeed(viewModel: ProductFeedViewModel) {
        wasFirstRun = withContext(Dispatchers.Main, LoadYesterdayFlagAction(viewModel, null, 8)) as Boolean

        if (!wasFirstRun) {
            withContext(Dispatchers.Main, LoadYesterdayFlagAction(viewModel, null, 6))
            return
        }

        // Skip when the last refresh is still fresh, unless forced
        val prefs = viewModel.context.getSharedPreferences("refresh_time_pref_yesterday", 0)
        if (!prefs.getBoolean("is_first_load_yesterday", true)) {
            val last = prefs.getLong("last_refresh_time_yesterday", 0L)
            // 600000 ms is 10 minutes; the skip needs neither forceRefresh nor includeLarge set.
            if (System.currentTimeMillis() - last < 600000L) {
                if (!forceRefresh && !includeLarge) return
            }
        }

        try {
            withContext(Dispatchers.Main, SearchPaginationCoroutine(viewModel, includeLarge, null, 5))

            // Only a forced run fetches LARGE; an unforced run stops within 10 minutes of the last
            // refresh, or otherwise fetches SMALL.
            var rangeSize = TimeRange2.LARGE
            if (!forceRefresh) {
                val yesterdayPrefs = viewModel.context.getSharedPreferences("refresh_time_pref_yesterday", 0)
                if (!yesterdayPrefs.getBoolean("is_first_load_yesterday", true)) {
                    val lastYesterday = yesterdayPrefs.getLong("last_refresh_time_yesterday", 0L)
                    if (System.currentTimeMillis() - lastYesterday < 600000L) return
                }
                rangeSize = TimeRange2.SMALL
            }

            val dateText = DateUtils.formatDate(DateUtils.currentDate(), viewModel.context)
            val flow = viewModel.cacheStore.fetchStats(viewModel.context, dateText, viewModel.uiState.value.statsFilter, StatsPeriod.YESTERDAY, rangeSize, null)
            flow.collect(YesterdayCollector(viewModel, categories, includeLarge))
        } catch (e: Exception) {
            // Failures are handled as in the match list path, with the action code 7.
            withContext(Dispatchers.Main, LoadYesterdayFlagAction(viewModel, null, 7))
        }
    }
}
