/*
 * On any toggle, sends the view model a LeagueSelected event pairing the status filter with a copy
 * whose logic is AND for type 0 and OR otherwise; only the type decides.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption

class MatchStatusLogicToggle(
    val viewModel: FilterEvents,
    val status: MatchFilterOption.MatchStatus,
    val type: Byte,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        val logic = when (this.type.toInt()) {
            0 -> LogicType.AND
            else -> LogicType.OR
        }
        viewModel.handleEvent(EventMessage.LeagueSelected(this.status, status.copy(logicType = logic)))
    }
}
