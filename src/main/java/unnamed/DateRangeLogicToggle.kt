package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption

class DateRangeLogicToggle(
    private val eventSink: EventSink,
    private val range: MatchFilterOption.MatchDateRange,
    private val stage: Byte
) : (Boolean) -> Unit {
    /**
     * isChecked is ignored and stage alone picks the logic: 0 emits AND, any other value OR.
     * Either is paired with the original range.
     */
    override fun invoke(isChecked: Boolean) {
        if (stage == 0.toByte()) {
            eventSink.onEvent(MatchStatusChanged(range, range.copy(logicType = LogicType.AND)))
        } else {
            eventSink.onEvent(MatchStatusChanged(range, range.copy(logicType = LogicType.OR)))
        }
    }
}
