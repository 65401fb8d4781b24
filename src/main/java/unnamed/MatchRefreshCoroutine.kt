/*
 * Refreshes the weekly bulletin. After a network check, it fetches the week's days through
 * MatchesFetchProducer and handles each result as it arrives: it stores the matches, records the
 * refresh in preferences, reloads the page and schedules the match sync. One key set is shared by
 * all results of a run, so each scheduled sync gets every key stored so far.
 */
package unnamed

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

/** Fetches this week's days into the store for the weekly bulletin. */
class MatchRefreshCoroutine(private val viewModel: MatchViewModel, private val mode: Byte) {
    suspend fun load() {
        // The check runs on Main. Without a network, loading stops, the error text is set and
        // nothing is fetched.
        if (!withContext(Dispatchers.Main) { viewModel.networkStatusUseCase.isNetworkAvailable() }) {
            withContext(Dispatchers.Main) {
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    refreshing = false, loading = false,
                    error = viewModel.context.getString(R.string.check_internet_connection),
                )
            }
            return
        }
        val week = viewModel.weekRange()
        // The set is synchronized and insertion-ordered, so a key already added is kept once, in
        // first-seen order.
        val keys = Collections.synchronizedSet(LinkedHashSet<Any?>())
        channelFlow { with(MatchesFetchProducer(viewModel.repository, week.start, week.end)) { produce() } }
            .collect { result -> handleWeeklyResult(result, keys) }
    }

    /** One fetched day (FlowEmitter's weekly branch): stored, then the match sync is scheduled. */
    private suspend fun handleWeeklyResult(result: ApiResult, extra: MutableSet<Any?>) {
        when (result) {
            is ApiSuccess -> {
                @Suppress("UNCHECKED_CAST")
                val matches = result.data as List<Match>? ?: return
                val items = extra
                for (match in matches) {
                    items.add(match.toMatchKey())
                }
                viewModel.oddsRepository.insertMatches(matches, true)
                val context = viewModel.context
                // The flag reads true until it is written false below, so this extra load is
                // launched only once, without waiting for it.
                if (context.getSharedPreferences("weekly_refresh_time_pref", Context.MODE_PRIVATE)
                        .getBoolean("weekly_is_first_load", true)
                ) {
                    viewModel.viewModelScope.launch { MatchPageLoader(viewModel, false, 3).load() }
                }
                viewModel.context.getSharedPreferences("weekly_refresh_time_pref", Context.MODE_PRIVATE)
                    .edit {
                        putLong("weekly_last_refresh_time", System.currentTimeMillis())
                            .putBoolean("weekly_is_first_load", false)
                    }
                withContext(Dispatchers.Main) { MatchPageLoader(viewModel, false, 0).load() }
                MatchSyncScheduler.schedule(viewModel.context, items.toList())
            }
            is ApiError -> {
                withContext(Dispatchers.Main) {
                    viewModel.uiState.value = viewModel.uiState.value.copy(error = result.error, loading = false, refreshing = false)
                }
            }
        }
    }
}
