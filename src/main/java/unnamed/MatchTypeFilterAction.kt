/*
 * Acts as a click callback. It copies the filter with a logic type chosen by logicMode and reports
 * both the original and the copy as an event.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption

class MatchTypeFilterAction(
    val viewModel: FilterEvents,
    val filter: MatchFilterOption.MatchTypeFilter,
    val logicMode: Byte
) : Function1<Boolean, Unit> {

    override fun invoke(selected: Boolean) {
        // 0 selects AND and any other value selects OR. The selected argument is not used.
        val logicType = if (logicMode.toInt() == 0) LogicType.AND else LogicType.OR
        val copied = filter.copy(logicType = logicType)
        viewModel.handleEvent(EventMessage.LeagueSelected(filter, copied))
    }
}
