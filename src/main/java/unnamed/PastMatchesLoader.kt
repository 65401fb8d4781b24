/*
 * Loads recent matches for the selected match's home team and keeps the past-matches part of
 * uiState in step with them. invoke marks H2H loading, checks both team names, builds the filter
 * set and suspends collecting the repository's match flow, passing each emission to
 * updateMatchesStateAlt. That method drops the selected match itself, writes the rest or a
 * message, and asks the view model to reload while a batch reports more data. Any exception from
 * building, collecting or handling a result ends H2H loading with an error message.
 */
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

    suspend operator fun invoke() {
        val context = viewModel.localizedContext
        val state = viewModel.uiState
        try {
            state.value = state.value.copy(
                isLoadingH2H = true
            )
            // A missing selected match or teams object gives an empty name, which the check below
            // treats like a blank one.
            val homeTeamName = state.value.selectedMatch?.teams?.home ?: ""
            val awayTeamName = state.value.selectedMatch?.teams?.away ?: ""

            if (homeTeamName.isEmpty() || awayTeamName.isEmpty()) {
                state.value = state.value.copy(
                    h2hError = context.getString(R.string.team_info_not_found),
                    isLoadingH2H = false
                )
                return
            }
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
            // Falls back to a localized unknown-error text when the exception has no message.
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
        // An emission that is not an ApiResult throws here, and since this runs inside collect,
        // invoke's catch turns it into an H2H error.
        val result = value as ApiResult
        val context = viewModel.localizedContext
        val state = viewModel.uiState
        when (result) {
            is ApiSuccess -> {
                // A null data payload ends handling of this success without changing state.
                val batch = result.data as ResultBatch<Match>? ?: return
                val matches: List<Match> = batch.matches
                val hasMore = batch.hasMore
                matches.any { it.matchId == state.value.selectedMatch?.matchId }
                // For example, a batch of five matches that includes the selected match leaves
                // four here, and pastMatchesCount becomes 4.
                val otherMatches: List<Match> = kotlin.collections.buildList {
                    matches.forEach { element ->
                        if (element.matchId != state.value.selectedMatch?.matchId) {
                            add(element)
                        }
                    }
                }

                if (otherMatches.isNotEmpty()) {
                    state.value = state.value.copy(
                        pastMatches = otherMatches,
                        isLoadingPastMatches = !hasMore,
                        pastMatchesCount = otherMatches.size
                    )
                } else {
                    // When the batch is empty or held only the selected match, the earlier
                    // pastMatches stay and only a message is set.
                    state.value = state.value.copy(
                        message = context.getString(R.string.no_matches_found),
                        isLoadingPastMatches = !hasMore
                    )
                }

                viewModel.isInitialized = hasMore

                if (hasMore) {
                    // The reload runs in a separate coroutine so this collector is not held up by
                    // it.
                    viewModel.viewModelScope.launch {
                        viewModel.reloadMatches(true)
                    }
                }
            }
            is ApiError -> {
                state.value = state.value.copy(
                    message = result.message ?: context.getString(R.string.error_unexpected),
                    isLoadingPastMatches = (result.data as ResultBatch<*>?)?.hasMore == true
                )
            }
            is ApiEmpty -> {
                state.value = state.value.copy(isLoadingPastMatches = true)
            }
        }
    }
}
