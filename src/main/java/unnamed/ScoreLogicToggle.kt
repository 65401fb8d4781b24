/*
 * Sends an event that replaces the score filter with a copy whose logic type comes from the fixed
 * mode.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption

class ScoreLogicToggle(
    @JvmField val filterSink: FilterEvents,
    @JvmField val scoreFilter: MatchFilterOption.ScoreFilter,
    @JvmField val logicMode: Byte
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        // The checked value is ignored: mode 0 gives OR and every other mode gives AND.
        val logicType = when (logicMode) {
            0.toByte() -> LogicType.OR
            else -> LogicType.AND
        }
        filterSink.handleEvent(EventMessage.LeagueSelected(scoreFilter, scoreFilter.copy(logicType = logicType)))
    }
}
