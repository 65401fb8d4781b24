/*
 * Turns a boolean callback into a filter event. By mode, it sends LeagueSelected with the original
 * filter and a copy set to AND, OR, editing off or editing on.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption

class MarketFilterToggle2(
    private val callback: FilterEvents,
    private val filter: MatchFilterOption.MarketFilter,
    private val mode: Byte
) : (Boolean) -> Unit {
    /**
     * checked is ignored; only the mode chosen at construction decides the event.
     */
    override fun invoke(checked: Boolean) {
        when (mode) {
            0.toByte() -> {
                callback.handleEvent(EventMessage.LeagueSelected(filter, filter.copy(logicType = LogicType.AND)))
            }
            1.toByte() -> {
                callback.handleEvent(EventMessage.LeagueSelected(filter, filter.copy(logicType = LogicType.OR)))
            }
            2.toByte() -> {
                callback.handleEvent(EventMessage.LeagueSelected(filter, filter.copy(isEditing = false)))
            }
            else -> {
                // Any mode other than 0, 1 or 2, such as 3 or -1, turns editing on.
                callback.handleEvent(EventMessage.LeagueSelected(filter, filter.copy(isEditing = true)))
            }
        }
    }
}
