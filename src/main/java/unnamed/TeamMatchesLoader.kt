package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.matches.Teams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

class TeamMatchesLoader(
    val teams: Teams,
    val viewModel: AnalysisViewModel2,
    val type: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Type 0 loads the home team's past matches and any other value the away team's; the
        // collector gets 8 for home and 9 for away.
        when (this.type.toInt()) {
            0 -> {
                // A missing team ends the load with nothing collected.
                val home = teams.home ?: return
                flow(
                    ChannelProducer(
                        viewModel.sortUseCase.matchRepository as TeamMatchRepository,
                        home,
                        null,
                        10
                    )
                ).collect(PastMatchesCollector(viewModel, 8))
            }
            else -> {
                val away = teams.away ?: return
                flow(
                    ChannelProducer(
                        viewModel.sortUseCase.matchRepository as TeamMatchRepository,
                        away,
                        null,
                        10
                    )
                ).collect(PastMatchesCollector(viewModel, 9))
            }
        }
    }
}
