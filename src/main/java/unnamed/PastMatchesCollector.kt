/*
 * Routes values from several flows into AnalysisViewModel2: each emitted value is cast according
 * to the collector's kind and becomes a view-model callback or a uiState update. Result-typed
 * kinds branch on ApiSuccess, ApiError and ApiEmpty. Kinds 0, 4, 5, 6 and 10 hop to the main
 * dispatcher before calling the view model, while kinds 1 and 11 write uiState from whatever
 * context collects the flow. Kinds without a branch are silently ignored.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MarketStats
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// One collector class shared by several flows; `kind` selects which flow's values are handled.
// Kinds 2-3 (related and past matches), 7 (the match loaded), 8-9 (the teams' last results) and
// the market-stats kind moved to MatchAnalysisViewModel, PastMatchesLoader and TeamMatchesLoader.
class PastMatchesCollector(
    val viewModel: AnalysisViewModel2,
    val kind: Byte,
) : FlowCollector<Any?> {

    /**
     * A value of the wrong type for this kind makes the cast throw ClassCastException, which
     * propagates out of emit and ends collection of that flow.
     */
    override suspend fun emit(
        value: Any?
    ) {
        val vd = viewModel
        when (kind) {
            0.toByte() -> {
                val c = value as ApiResult<*>
                when (c) {
                    is ApiSuccess -> {
                        // A null success value is treated as no matches, so onTeamMatchesLoaded
                        // still runs with an empty list.
                        val a2 = c.value as List<Match>? ?: emptyList()
                        withContext(Dispatchers.Main) {
                            vd.onTeamMatchesLoaded(a2)
                        }
                    }
                    is ApiError -> {
                        val t = vd.loggerTag
                        // Falls back to the localized generic error text when the error has no
                        // message; this text only goes to the log, while the callback receives the
                        // whole error.
                        val b1 = c.message ?: vd.localizedContext.getString(R.string.error_unexpected)
                        Log.e(t, b1)
                        withContext(Dispatchers.Main) {
                            vd.onTeamMatchesFailed(c)
                        }
                    }
                    is ApiEmpty -> { }
                }
            }
            1.toByte() -> {
                val c = value as ApiResult<*>
                val p = vd.localizedContext
                val q = vd.uiState
                when (c) {
                    is ApiSuccess -> {
                        // A null batch returns from emit without touching uiState or
                        // isInitialized.
                        val a1 = c.value as ResultBatch<Match>? ?: return
                        val a2: List<Match> = a1.matches
                        val b1 = a1.hasMore
                        a2.any { it.matchId == q.value.selectedMatch?.matchId }
                        // Drops the currently selected match, if any. For example, a batch of 5
                        // that holds the selected match leaves 4, and matchesCount becomes 4.
                        val a3 = kotlin.collections.buildList {
                            a2.forEach { element ->
                                if (element.matchId != q.value.selectedMatch?.matchId) {
                                    add(element)
                                }
                            }
                        }

                        if (a3.isNotEmpty()) {
                            // isLoadingMatches is the inverse of hasMore, so a batch with more to
                            // come sets it to false.
                            q.value = q.value.copy(
                                matches = a3,
                                isLoadingMatches = !b1,
                                matchesCount = a3.size
                            )
                        } else {
                            // Reached when the batch was empty or held only the selected match;
                            // the previous matches list is kept and only the message changes.
                            q.value = q.value.copy(
                                message = p.getString(R.string.no_matches_found),
                                isLoadingMatches = !b1
                            )
                        }

                        // isInitialized mirrors hasMore from the latest successful batch.
                        vd.isInitialized = b1
                    }
                    is ApiError -> {
                        // Loading stays true only when the error carries a batch whose hasMore is
                        // true; a null value gives false.
                        q.value = q.value.copy(
                            message = c.message ?: p.getString(R.string.error_unexpected),
                            isLoadingMatches = (c.value as ResultBatch<*>?)?.hasMore == true
                        )
                    }
                    is ApiEmpty -> {
                        q.value = q.value.copy(isLoadingMatches = true)
                    }
                }
            }
            4.toByte() -> {
                val c = value as ApiResult<*>
                when (c) {
                    is ApiEmpty -> { }
                    is ApiSuccess -> {
                        withContext(Dispatchers.Main) {
                            vd.onMatchResultLoaded(c)
                        }
                    }
                    is ApiError -> {
                        withContext(Dispatchers.Main) {
                            vd.onMatchResultFailed(c)
                        }
                    }
                }
            }
            5.toByte() -> {
                val c = value as ApiResult<*>
                withContext(Dispatchers.Main) {
                    vd.saveQuery(c)
                }
            }
            6.toByte() -> {
                val flag = value as Boolean
                withContext(Dispatchers.Main) {
                    vd.refresh(flag)
                }
            }
            10.toByte() -> {
                refreshAnalysis(value as Boolean)
            }
            11.toByte() -> {
                // Replaces the whole state object rather than copying fields into it.
                vd.uiState.value = value as LeagueState
            }
        }
    }

    /**
     * Applies the refresh on the main dispatcher first, so the state change happens before any
     * analysis starts; analysis starts only when f is true.
     */
    suspend fun refreshAnalysis(f: Boolean) {
        val vd = viewModel
        withContext(Dispatchers.Main) {
            vd.applyRefresh(f)
        }
        if (f) {
            // Launched in viewModelScope, so it is tied to the view model's lifetime, and
            // refreshAnalysis returns without waiting for startAnalysis to finish.
            vd.viewModelScope.launch(Dispatchers.IO) {
                vd.startAnalysis()
            }
        }
    }
}
