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
            refreshMatchList(owner as MatchListViewModel)
        } else {
            refreshProductFeed(owner as ProductFeedViewModel)
        }
    }

    private suspend fun refreshMatchList(viewModel: MatchListViewModel) {
        wasFirstRun = withContext(Dispatchers.Main, LoadFirstLoadFlagAction(viewModel, null, 8)) as Boolean

        // A false flag from the action with code 8 runs the action with code 6 and fetches
        // nothing.
        if (!wasFirstRun) {
            withContext(Dispatchers.Main, LoadFirstLoadFlagAction(viewModel, null, 6))
            return
        }

        // Skip when both the small and the large refresh are still fresh, unless forced
        val prefs = viewModel.context.getSharedPreferences("refresh_time_pref", 0)
        // A missing key counts as a first load, so a refresh that was never recorded is never
        // skipped.
        if (!prefs.getBoolean("is_first_load", true)) {
            val last = prefs.getLong("last_refresh_time", 0L)
            // 180000 ms is 3 minutes; the large window below is 900000 ms, 15 minutes.
            if (System.currentTimeMillis() - last < 180000L) {
                val largePrefs = viewModel.context.getSharedPreferences("refresh_time_pref_today_large", 0)
                if (!largePrefs.getBoolean("is_first_load_today_large", true)) {
                    val lastLarge = largePrefs.getLong("last_refresh_time_today_large", 0L)
                    if (System.currentTimeMillis() - lastLarge < 900000L) {
                        if (!forceRefresh && !includeLarge) return
                    }
                }
            }
        }

        try {
            // This runs before the check below, so it still runs when that check returns without
            // fetching.
            withContext(Dispatchers.Main, RefreshTodayAction(viewModel, includeLarge, null, 5))

            // Unforced runs fetch LARGE unless the large refresh is under 15 minutes old; then
            // they stop if the small refresh is also under 3 minutes old, else fetch SMALL. Forced
            // runs always fetch LARGE.
            var rangeSize = TimeRange2.LARGE
            if (!forceRefresh) {
                val largePrefs = viewModel.context.getSharedPreferences("refresh_time_pref_today_large", 0)
                if (!largePrefs.getBoolean("is_first_load_today_large", true)) {
                    val lastLarge = largePrefs.getLong("last_refresh_time_today_large", 0L)
                    if (System.currentTimeMillis() - lastLarge < 900000L) {
                        val smallPrefs = viewModel.context.getSharedPreferences("refresh_time_pref", 0)
                        if (!smallPrefs.getBoolean("is_first_load", true)) {
                            val lastSmall = smallPrefs.getLong("last_refresh_time", 0L)
                            if (System.currentTimeMillis() - lastSmall < 180000L) return
                        }
                        rangeSize = TimeRange2.SMALL
                    }
                }
            }

            val date = Calendar.getInstance().time
            val dateText = DateUtils.formatDate(date, viewModel.context)
            val flow = viewModel.fetchUseCase.fetchStats(viewModel.context, dateText, viewModel.uiState.value.statsFilter, StatsPeriod.TODAY, rangeSize, null)
            flow.collect(TodayCollector(viewModel, categories, includeLarge, rangeSize))
        } catch (e: Exception) {
            // Any exception from the actions, the fetch or the collection ends here, running the
            // action with code 7 instead of propagating.
            withContext(Dispatchers.Main, LoadFirstLoadFlagAction(viewModel, null, 7))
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
