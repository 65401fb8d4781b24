/*
 * Turns a checkbox callback into a LeagueSelected event for viewModel.handleEvent. The event
 * replaces leagueTimeFilter with a copy whose logicType is AND for kind 0 and OR for any other
 * kind. All other fields are copied unchanged, and the checked value is not read.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption

// ============================================================
//  LeagueTimeToggle
// ============================================================
class LeagueTimeToggle(
    private val viewModel: FilterEvents,
    private val leagueTimeFilter: MatchFilterOption.LeagueTimeFilter,
    private val kind: Byte
) : Function1<Boolean, Unit> {
    /**
     * Each call builds a fresh copy from the same stored filter, so repeated calls on one instance
     * send the same pair of values.
     */
    override fun invoke(checked: Boolean) {
        when (this.kind) {
            0.toByte() -> {
                val type: LogicType = LogicType.AND
                viewModel.handleEvent(
                    EventMessage.LeagueSelected(
                        this.leagueTimeFilter,
                        this.leagueTimeFilter.copy(
                            logicType = type
                        )
                    )
                )
            }

            else -> {
                val type: LogicType = LogicType.OR
                viewModel.handleEvent(
                    EventMessage.LeagueSelected(
                        this.leagueTimeFilter,
                        this.leagueTimeFilter.copy(
                            logicType = type
                        )
                    )
                )
            }
        }
    }
}
