/*
 * Handles a league filter toggle. The checked value is ignored, and mode alone picks the logic
 * type: 0 gives AND, and any other value gives OR.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption

class LeagueFilterLogicSwitch(
    val filterEditor: FilterEvents,
    val leagueFilter: MatchFilterOption.LeagueFilter,
    val mode: Byte
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        when (mode) {
            0.toByte() -> {
                val updatedFilter = leagueFilter.copy(logicType = LogicType.AND)
                // Sends both the original filter and its copy, so the editor gets the old filter
                // and its replacement.
                filterEditor.handleEvent(EventMessage.LeagueSelected(leagueFilter, updatedFilter))
            }
            else -> {
                val updatedFilter = leagueFilter.copy(logicType = LogicType.OR)
                filterEditor.handleEvent(EventMessage.LeagueSelected(leagueFilter, updatedFilter))
            }
        }
    }
}
