/*
 * Passes owner.onEvent a DateRangeChanged holding matchTypeFilter and a copy of it with logicType
 * set from kind: AND for 0 and OR for every other value.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption

// ============================================================
//  MatchTypeToggle
// ============================================================
class MatchTypeToggle(
    private val owner: OddsAnalysisViewModel,
    private val matchTypeFilter: MatchFilterOption.MatchTypeFilter,
    private val kind: Byte
) : Function1<Boolean, Unit> {
    /**
     * The copy changes only logicType, and the stored filter is a val, so the first argument is
     * always the value given at construction.
     */
    override fun invoke(checked: Boolean) {
        when (this.kind) {
            0.toByte() -> {
                val type: LogicType = LogicType.AND
                owner.onEvent(
                    DateRangeChanged(
                        this.matchTypeFilter,
                        this.matchTypeFilter.copy(logicType = type)
                    )
                )
            }

            else -> {
                val type: LogicType = LogicType.OR
                owner.onEvent(
                    DateRangeChanged(
                        this.matchTypeFilter,
                        this.matchTypeFilter.copy(logicType = type)
                    )
                )
            }
        }
    }
}
