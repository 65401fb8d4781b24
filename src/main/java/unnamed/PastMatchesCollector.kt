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
class PastMatchesCollector(
    val viewModel: AnalysisViewModel2,
    val kind: Byte,
) : FlowCollector<Any?> {

    private suspend fun updateMatchesState(
        value: Any?
    ) {
        // The cast throws ClassCastException if anything other than an ApiResult arrives, so only
        // ApiResult flows may be collected with kinds 2 and 3.
        val c = value as ApiResult<*>
        val vd = viewModel
        val p = vd.localizedContext
        val q = vd.uiState
        when (c) {
            is ApiSuccess -> {
                // A null payload returns early and leaves the state untouched, including the
                // loading flag.
                val a1 = c.value as ResultBatch<Match>? ?: return
                val a2: List<Match> = a1.matches
                val b1 = a1.hasMore
                a2.any { it.matchId == q.value.selectedMatch?.matchId }
                // Drops the currently selected match from the batch. For example, ids [5, 7, 9]
                // with match 7 selected leave [5, 9], and the count becomes 2.
                val c1: List<Match> = kotlin.collections.buildList {
                    a2.forEach { element ->
                        if (element.matchId != q.value.selectedMatch?.matchId) {
                            add(element)
                        }
                    }
                }
                val a3 = c1

                if (a3.isNotEmpty()) {
                    q.value = q.value.copy(
                        relatedMatches = a3,
                        isLoadingRelatedMatches = !b1,
                        relatedMatchesCount = a3.size
                    )
                } else {
                    // When filtering leaves nothing, the previous relatedMatches list and count
                    // are kept and only the message changes.
                    q.value = q.value.copy(
                        message = p.getString(R.string.no_matches_found),
                        isLoadingRelatedMatches = !b1
                    )
                }

                // isInitialized follows hasMore of the latest batch, so a final batch resets it to
                // false. The market-stats branch reads this flag when deciding showButton.
                vd.isInitialized = b1

                if (b1) {
                    // The next page is launched and not awaited, so emit returns before it loads.
                    // Every batch with hasMore chains another request.
                    vd.viewModelScope.launch {
                        vd.loadMoreMatches()
                    }
                }
            }
            is ApiError -> {
                q.value = q.value.copy(
                    message = c.message ?: p.getString(R.string.error_unexpected),
                    isLoadingRelatedMatches = (c.value as ResultBatch<*>?)?.hasMore == true
                )
            }
            is ApiEmpty -> {
                // ApiEmpty is treated as a request in progress.
                q.value = q.value.copy(isLoadingRelatedMatches = true)
            }
        }
    }

    /**
     * Mirrors updateMatchesState but writes the pastMatches fields instead of relatedMatches.
     */
    private suspend fun updateMatchesStateAlt(
        value: Any?
    ) {
        val c = value as ApiResult<*>
        val vd = viewModel
        val p = vd.localizedContext
        val q = vd.uiState
        when (c) {
            is ApiSuccess -> {
                val a1 = c.value as ResultBatch<Match>? ?: return
                val a2: List<Match> = a1.matches
                val b1 = a1.hasMore
                a2.any { it.matchId == q.value.selectedMatch?.matchId }
                val c1: List<Match> = kotlin.collections.buildList {
                    a2.forEach { element ->
                        if (element.matchId != q.value.selectedMatch?.matchId) {
                            add(element)
                        }
                    }
                }
                val a3 = c1

                if (a3.isNotEmpty()) {
                    q.value = q.value.copy(
                        pastMatches = a3,
                        isLoadingPastMatches = !b1,
                        pastMatchesCount = a3.size
                    )
                } else {
                    q.value = q.value.copy(
                        message = p.getString(R.string.no_matches_found),
                        isLoadingPastMatches = !b1
                    )
                }

                vd.isInitialized = b1

                if (b1) {
                    vd.viewModelScope.launch {
                        vd.loadMoreMatches()
                    }
                }
            }
            is ApiError -> {
                q.value = q.value.copy(
                    message = c.message ?: p.getString(R.string.error_unexpected),
                    isLoadingPastMatches = (c.value as ResultBatch<*>?)?.hasMore == true
                )
            }
            is ApiEmpty -> {
                q.value = q.value.copy(isLoadingPastMatches = true)
            }
        }
    }

    /**
     * Values of kind outside 0 to 11 all fall through to the market-stats branch at the end.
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
                        val a2 = c.value as List<Match>? ?: emptyList()
                        // The view-model callbacks are switched to Main, while the branches that
                        // write uiState directly run on the collector's own context.
                        withContext(Dispatchers.Main) {
                            vd.onTeamMatchesLoaded(a2)
                        }
                    }
                    is ApiError -> {
                        val t = vd.loggerTag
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
                        val a1 = c.value as ResultBatch<Match>? ?: return
                        val a2: List<Match> = a1.matches
                        val b1 = a1.hasMore
                        a2.any { it.matchId == q.value.selectedMatch?.matchId }
                        val a3 = kotlin.collections.buildList {
                            a2.forEach { element ->
                                if (element.matchId != q.value.selectedMatch?.matchId) {
                                    add(element)
                                }
                            }
                        }

                        if (a3.isNotEmpty()) {
                            q.value = q.value.copy(
                                matches = a3,
                                isLoadingMatches = !b1,
                                matchesCount = a3.size
                            )
                        } else {
                            q.value = q.value.copy(
                                message = p.getString(R.string.no_matches_found),
                                isLoadingMatches = !b1
                            )
                        }

                        // Unlike kinds 2 and 3, a batch with hasMore does not trigger
                        // loadMoreMatches here.
                        vd.isInitialized = b1
                    }
                    is ApiError -> {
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
            2.toByte() -> { updateMatchesState(value) }
            3.toByte() -> { updateMatchesStateAlt(value) }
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
                // Null or a non-Boolean value throws ClassCastException.
                val flag = value as Boolean
                withContext(Dispatchers.Main) {
                    vd.refresh(flag)
                }
            }
            7.toByte() -> {
                val c = value as ApiResult<*>
                val q = vd.uiState
                when (c) {
                    is ApiEmpty -> {
                        q.value = q.value.copy(isLoading = true)
                    }
                    is ApiSuccess -> {
                        // This works on a copy, and contains relies on Match equality, so a match
                        // that equals one already listed is not added again.
                        val a1 = q.value.recentMatches.toMutableList()
                        val a2 = c.value as Match?
                        a2?.let { match ->
                            if (!a1.contains(match)) {
                                a1.add(match)
                            }

                            val a3 = match.teams
                            // The home and away loads are separate coroutines with no ordering
                            // between them.
                            a3?.let { teams ->
                                vd.viewModelScope.launch {
                                    vd.loadHomeTeamInfo(teams)
                                }
                                vd.viewModelScope.launch {
                                    vd.loadAwayTeamInfo(teams)
                                }
                            }
                        }

                        // selectedMatch is overwritten even when the payload is null. A null
                        // payload also skips the team-info loads.
                        q.value = q.value.copy(
                            selectedMatch = a2,
                            recentMatches = a1,
                            isLoading = false
                        )
                        Analytics.logEvent("match_opened", null)

                        // The four loads start only on the first successful match while
                        // hasPendingWork is false. launch does not suspend, so the flag is set
                        // before another emission on this collector can run.
                        if (!vd.hasPendingWork) {
                            vd.viewModelScope.launch {
                                vd.loadMatches()
                            }
                            vd.viewModelScope.launch {
                                vd.loadPastMatches()
                            }
                            vd.viewModelScope.launch {
                                vd.loadRelatedMatches()
                            }
                            vd.viewModelScope.launch {
                                vd.loadMarketStats()
                            }
                            vd.hasPendingWork = true
                        }
                    }
                    is ApiError -> {
                        q.value = q.value.copy(
                            message = c.message ?: vd.localizedContext.getString(R.string.error_unexpected),
                            isLoading = false
                        )
                    }
                }
            }
            8.toByte() -> {
                val c = value as ApiResult<*>
                val q = vd.uiState
                when (c) {
                    is ApiSuccess -> {
                        q.value = q.value.copy(
                            homeTeamInfo = c.value as String?
                        )
                    }
                    is ApiError -> { }
                    is ApiEmpty -> { }
                }
            }
            9.toByte() -> {
                val c = value as ApiResult<*>
                val q = vd.uiState
                when (c) {
                    is ApiSuccess -> {
                        q.value = q.value.copy(
                            awayTeamInfo = c.value as String?
                        )
                    }
                    is ApiError -> { }
                    is ApiEmpty -> { }
                }
            }
            10.toByte() -> {
                refreshAnalysis(value as Boolean)
            }
            11.toByte() -> {
                vd.uiState.value = value as LeagueState
            }
            else -> {
                val c = value as ApiResult<*>
                val p = vd.localizedContext
                val q = vd.uiState
                when (c) {
                    is ApiSuccess -> {
                        val a1 = c.value as Map<String, MarketStats>?
                        val a2 = a1?.mapValues { entry ->
                            val stats = entry.value
                            MarketStats(
                                stats.totalMatches,
                                stats.outcomesWinRates,
                                stats.providerWinRates,
                                stats.providerMatchCounts,
                                stats.outcomeMatchCounts,
                                emptyList()
                            )
                        } ?: emptyMap()
                        // firstNotNullOf throws NoSuchElementException when the map is empty or
                        // every entry's availablePartitions is null.
                        val a3 = if (a1 != null) {
                            a1.values.firstNotNullOf { it.availablePartitions }
                        } else {
                            // A null map keeps the partitions already in state.
                            q.value.partitions
                        }

                        q.value = q.value.copy(
                            isAnalyzing = false,
                            isAnalysisCompleted = true,
                            partitions = a3,
                            marketStats = a2
                        )

                        // A null status becomes an empty string, which matches none of the
                        // case-sensitive labels below.
                        val a4 = q.value.selectedMatch?.status ?: ""
                        val b1 = when (a4) {
                            "HT", "HalfTime", "Halftime", "Playing", "Upcoming" -> true
                            else -> false
                        }

                        // This reads the rebuilt map just stored, so a null or empty payload
                        // yields false.
                        val b2 = q.value.marketStats.any { it.value.totalMatches > 0 }

                        val b3 = AnalysisStatusHolder.status.value != AnalysisStatus.IDLE &&
                                AnalysisStatusHolder.status.value != AnalysisStatus.COMPLETED

                        // The button appears only when some market has matches, the last batch
                        // reported hasMore, and the match is live or upcoming or an analysis is
                        // running.
                        val b4 = b2 && vd.isInitialized && (b1 || b3)

                        q.value = q.value.copy(
                            showButton = b4
                        )

                        Analytics.logEvent(
                            eventName = "analysis_completed",
                            params = mapOf<String, Any?>(
                                "match_count" to kotlin.collections.buildList {
                                    // The event logs the sum of totalMatches, so markets with 12
                                    // and 8 matches log 20. A null map logs 0.
                                    a1?.forEach { entry ->
                                        add(entry.value.totalMatches)
                                    }
                                }.sum()
                            )
                        )

                        val b5 = a1 != null && a1.isNotEmpty() && a1.any { it.value.totalMatches > 0 }

                        if (b5) {
                            q.value = q.value.copy(
                                analysisMessage = "",
                                isEmpty = false
                            )
                        } else {
                            q.value = q.value.copy(
                                analysisMessage = p.getString(R.string.no_matches_found),
                                isEmpty = true
                            )
                        }
                    }
                    is ApiError -> {
                        // An error clears isAnalyzing and marks the result empty. The previous
                        // marketStats and partitions are left unchanged.
                        q.value = q.value.copy(
                            message = c.message ?: p.getString(R.string.error_during_analysis),
                            hasAnalysisError = true,
                            analysisMessage = p.getString(R.string.no_matches_found),
                            isAnalyzing = false,
                            isAnalysisCompleted = false,
                            isEmpty = true
                        )
                    }
                    is ApiEmpty -> {
                        // ApiEmpty marks an analysis as running.
                        q.value = q.value.copy(isAnalyzing = true)
                    }
                }
            }
        }
    }

    /**
     * applyRefresh always runs on Main first. Only a true flag then starts the analysis on IO, and
     * that job is not awaited.
     */
    suspend fun refreshAnalysis(f: Boolean) {
        val vd = viewModel
        withContext(Dispatchers.Main) {
            vd.applyRefresh(f)
        }
        if (f) {
            vd.viewModelScope.launch(Dispatchers.IO) {
                vd.startAnalysis()
            }
        }
    }
}
