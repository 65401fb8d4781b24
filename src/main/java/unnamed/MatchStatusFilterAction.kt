/*
 * Handles a toggle of a match-status filter by choosing a status from the kind byte, storing it in
 * the shared state, then sending the view model an event with the old option and a copy carrying
 * that status.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchStatusType

class MatchStatusFilterAction(
    private val viewModel: FilterEvents,
    private val status: MatchFilterOption.MatchStatus,
    private val statusFlow: MutableState<MatchStatusType>,
    private val kind: Byte,
) : Function1<Boolean, Unit> {

    override fun invoke(checked: Boolean) {
        // The checked flag plays no part; kinds 0 to 5 map in order and any other value, such as
        // 9, gives INTERRUPTED.
        val state: MatchStatusType = when (kind.toInt()) {
            0 -> MatchStatusType.LIVE_OR_UPCOMING
            1 -> MatchStatusType.FINISHED
            2 -> MatchStatusType.LIVE
            3 -> MatchStatusType.UPCOMING
            4 -> MatchStatusType.UNKNOWN
            5 -> MatchStatusType.POSTPONED
            else -> MatchStatusType.INTERRUPTED
        }

        statusFlow.value = state
        viewModel.handleEvent(EventMessage.LeagueSelected(status, status.copy(status = state)))
    }
}
