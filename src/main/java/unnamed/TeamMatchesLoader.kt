/*
 * Loads one team's matches through a flow whose body is a ChannelProducer over the analysis view
 * model's match repository, and stores each successful list in the view model's ui state as that
 * team's performance, built by buildResultInfos. The type fixed at construction picks the team,
 * and a missing team ends the call before any flow is made. Error and empty results leave the
 * state unchanged.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Teams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class TeamMatchesLoader(
    val teams: Teams,
    val viewModel: MatchAnalysisViewModel,
    val type: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Type 0 loads the home team's past matches and any other value the away team's; each
        // becomes that team's last results.
        when (this.type.toInt()) {
            0 -> {
                // With no home team, no flow is built and the state is not touched.
                val home = teams.home ?: return
                // The flow is cold: the producer runs only when collect starts, and it receives
                // the repository, the team, null and 10.
                flow(
                    ChannelProducer(
                        viewModel.sortUseCase.matchRepository,
                        home,
                        null,
                        10
                    )
                ).collect { result ->
                    val state = viewModel.uiState
                    when (result) {
                        is ApiSuccess -> {
                            // Each success replaces homePerformance with results built for this
                            // team; the data must be a List<Match>, or the cast throws.
                            state.value = state.value.copy(
                                homePerformance = viewModel.buildResultInfos(home, result.data as List<Match>)
                            )
                        }
                        is ApiError -> { }
                        is ApiEmpty -> { }
                    }
                }
            }
            else -> {
                // The away branch mirrors the home one: with no away team, the call ends at once.
                val away = teams.away ?: return
                flow(
                    ChannelProducer(
                        viewModel.sortUseCase.matchRepository,
                        away,
                        null,
                        10
                    )
                ).collect { result ->
                    val state = viewModel.uiState
                    when (result) {
                        is ApiSuccess -> {
                            // Each success replaces awayPerformance, built the same way for the
                            // away team.
                            state.value = state.value.copy(
                                awayPerformance = viewModel.buildResultInfos(away, result.data as List<Match>)
                            )
                        }
                        is ApiError -> { }
                        is ApiEmpty -> { }
                    }
                }
            }
        }
    }
}
