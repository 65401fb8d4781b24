package unnamed

import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterBuilder
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.OrderField
import com.veldelix.analizmakinesi.features_am.domain.models.filters.SortDirection
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import kotlinx.coroutines.launch

class PastMatchesLoader(
    private val viewModel: MatchAnalysisViewModel,
) {

    /**
     * isLoadingH2H is set first, and every early exit or failure clears it and sets h2hError.
     */
    suspend operator fun invoke() {
        val context = viewModel.localizedContext
        val state = viewModel.uiState
        try {
            state.value = state.value.copy(
                isLoadingH2H = true
            )
            // A missing team falls back to an empty string, which triggers the early exit below.
            val homeTeamName = state.value.selectedMatch?.teams?.home ?: ""
            val awayTeamName = state.value.selectedMatch?.teams?.away ?: ""

            // Both team names are required before any query is made.
            if (homeTeamName.isEmpty() || awayTeamName.isEmpty()) {
                state.value = state.value.copy(
                    h2hError = context.getString(R.string.team_info_not_found),
                    isLoadingH2H = false
                )
                return
            }
            // The query returns at most ten past matches and excludes the selected match's date.
            // Results are ordered by match date descending, with league time descending breaking
            // ties.
            val criteria =
                FilterBuilder()
                    .addFilter(
                        MatchFilterOption.PastMatchesFilter(
                            homeTeamName,
                            "",
                            excludeFinished = false,
                            limitToTen = true
                        )
                    )
                    .addFilter(MatchFilterOption.MatchTypeFilter(MatchType.NON_USER_CREATED_OR_CLONED))
                    .addFilter(
                        MatchFilterOption.MatchDateExcludeFilter(
                            state.value.selectedMatch?.matchDate ?: ""
                        )
                    )
                    .addFilter(
                        MatchFilterOption.OrderBy(
                            OrderField.MATCH_DATE,
                            SortDirection.DESC
                        )
                    )
                    .addFilter(
                        MatchFilterOption.OrderBy(
                            OrderField.LEAGUE_TIME,
                            SortDirection.DESC
                        )
                    )
                    .build()

            // This suspends while the matches are observed, and the collector updates state as
            // results arrive.
            viewModel.matchRepository.observeMatches(
                criteria,
                viewModel.pageSize
            ).collect { updateMatchesStateAlt(it) }
        } catch (e: Exception) {
            // When the exception has no message, a localized fallback text is used.
            val errorMsg =
                e.message ?: context.getString(R.string.error_unknown)

            state.value = state.value.copy(
                isLoadingH2H = false,
                h2hError = errorMsg
            )
        }
    }

    /**
     * Mirrors the view model's updateMatchesState (PastMatchesCollector kind 3) but writes the pastMatches fields instead of relatedMatches.
     */
    private suspend fun updateMatchesStateAlt(
        value: Any?
    ) {
        val c = value as ApiResult
        val vd = viewModel
        val p = vd.localizedContext
        val q = vd.uiState
        when (c) {
            is ApiSuccess -> {
                val a1 = c.data as ResultBatch<Match>? ?: return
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
                        vd.reloadMatches(true)
                    }
                }
            }
            is ApiError -> {
                q.value = q.value.copy(
                    message = c.message ?: p.getString(R.string.error_unexpected),
                    isLoadingPastMatches = (c.data as ResultBatch<*>?)?.hasMore == true
                )
            }
            is ApiEmpty -> {
                q.value = q.value.copy(isLoadingPastMatches = true)
            }
        }
    }
}
