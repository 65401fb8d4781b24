package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption

/**
 * A [Function1] lambda used to change the logic of a [MatchFilterOption.MatchDateRange].
 *
 * When invoked with a [Boolean] argument, it emits a [EventMessage.LeagueSelected] event to the
 * filter analysis's [OddsAnalysisViewModel] (through [FilterEvents]), replacing the logic of [range] with [LogicType.AND] or
 * [LogicType.OR] based on the internal [mode].
 *
 * @property viewModel The filter analysis's events, to which the event will be emitted.
 * @property range The initial [MatchFilterOption.MatchDateRange] whose logic will be changed.
 * @property mode Internal mode byte: 0 for [LogicType.AND], any other value for [LogicType.OR].
 *
 * @see EventMessage.LeagueSelected
 */
class DateRangeLogicSetter(
    val viewModel: FilterEvents,
    val range: MatchFilterOption.MatchDateRange,
    private val mode: Byte
) : Function1<Boolean, Unit> {

    /**
     * checked is ignored. The logic type comes only from mode: 0 gives AND, anything else gives
     * OR. The event carries the original range and a copy differing only in logicType.
     */
    override fun invoke(checked: Boolean) {
        when(mode)
        {
            0.toByte() -> viewModel.handleEvent(EventMessage.LeagueSelected(
                range,
                    range.copy(logicType = LogicType.AND)
            ))

            else -> viewModel.handleEvent(EventMessage.LeagueSelected(
                range,
                range.copy(logicType = LogicType.OR)
            ))
        }
    }
}
