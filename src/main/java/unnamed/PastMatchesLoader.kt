package unnamed

import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterBuilder
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.OrderField
import com.veldelix.analizmakinesi.features_am.domain.models.filters.SortDirection

class PastMatchesLoader(
    private val viewModel: AnalysisViewModel2,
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

            // This suspends while the matches are observed, and the callback and collector update
            // state as results arrive.
            viewModel.matchRepository.observeMatches(
                criteria,
                PastMatchesCallback(viewModel, 7),
                viewModel.pageSize
            ).collect(PastMatchesCollector(viewModel, 3))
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
}
