/*
 * Handles a toggle for a match date range: it sends the sink a LeagueSelected event with the range
 * and a copy set to AND for stage 0, otherwise OR.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption

class DateRangeLogicToggle(
    private val eventSink: FilterEvents,
    private val range: MatchFilterOption.MatchDateRange,
    private val stage: Byte
) : (Boolean) -> Unit {
    /**
     * isChecked is ignored; only stage decides which logic type is sent.
     */
    override fun invoke(isChecked: Boolean) {
        if (stage == 0.toByte()) {
            eventSink.handleEvent(EventMessage.LeagueSelected(range, range.copy(logicType = LogicType.AND)))
        } else {
            eventSink.handleEvent(EventMessage.LeagueSelected(range, range.copy(logicType = LogicType.OR)))
        }
    }
}
