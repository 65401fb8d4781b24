/*
 * Sends a MatchStatusFilterChanged through owner.send that carries matchStatus and a copy of it
 * whose logicType is AND when kind is 0 and OR otherwise, so kind 1 and kind 2 both give OR.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption

// ============================================================
//  MatchStatusToggle
// ============================================================
class MatchStatusToggle(
    private val owner: EventSink,
    private val matchStatus: MatchFilterOption.MatchStatus,
    private val kind: Byte
) : Function1<Boolean, Unit> {
    /**
     * checked is not read, and the logic type depends only on kind, so the same instance sends the
     * same pair every time.
     */
    override fun invoke(checked: Boolean) {
        when (this.kind) {
            0.toByte() -> {
                val type: LogicType = LogicType.AND
                owner.send(
                    MatchStatusFilterChanged(
                        this.matchStatus,
                        this.matchStatus.copy(logicType = type)
                    )
                )
            }

            else -> {
                val type: LogicType = LogicType.OR
                owner.send(
                    MatchStatusFilterChanged(
                        this.matchStatus,
                        this.matchStatus.copy(logicType = type)
                    )
                )
            }
        }
    }
}
