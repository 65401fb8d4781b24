/*
 * Acts as a (Boolean) -> Unit callback for one match-status filter option. On each call it maps
 * its kind byte to a MatchStatusType, stores that in statusState, and sends a LeagueSelected event
 * holding the old status and a copy with the new type.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchStatusType

class StatusFilterSelector(
    private val filterViewModel: FilterEvents,
    private val status: MatchFilterOption.MatchStatus,
    private val statusState: MutableState<MatchStatusType>,
    private val kind: Byte
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        // For example, kind 5 gives POSTPONED and kind 4 gives UNKNOWN, and any value outside 0 to
        // 5 gives INTERRUPTED.
        val type = when (kind.toInt()) {
            0 -> MatchStatusType.LIVE_OR_UPCOMING
            1 -> MatchStatusType.FINISHED
            2 -> MatchStatusType.LIVE
            3 -> MatchStatusType.UPCOMING
            5 -> MatchStatusType.POSTPONED
            4 -> MatchStatusType.UNKNOWN
            else -> MatchStatusType.INTERRUPTED
        }

        // The state is set before the event is sent.
        statusState.value = type
        filterViewModel.handleEvent(
            EventMessage.LeagueSelected(
                status,
                status.copy(type)
            )
        )
    }
}
