/*
 * Handles one toggle on a market filter by copying the filter with a single field changed. It then
 * sends both the old filter and the copy to the view model as a LeagueSelected event.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption

/**
 * The Boolean argument is ignored and only mode picks the change. 0 picks the bulletin's odds, 1
 * the live odds, 2 sets logic AND, and any other value sets OR.
 */
internal class MarketFilterToggle(
    private val viewModel: FilterEvents,
    private val filter: MatchFilterOption.MarketFilter,
    private val mode: Byte
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        when (this.mode) {
            0.toByte() -> {
                // Each branch changes just one field, so every other setting of the filter carries
                // over into the copy.
                val newFilter = this.filter.copy(
                    isLive = false
                )
                // The event carries both the held filter and its copy; the filter held here is
                // never modified.
                viewModel.handleEvent(EventMessage.LeagueSelected(filter, newFilter))
            }
            1.toByte() -> {
                val newFilter = this.filter.copy(
                    isLive = true
                )
                viewModel.handleEvent(EventMessage.LeagueSelected(filter, newFilter))
            }
            2.toByte() -> {
                val newFilter = this.filter.copy(
                    logicType = LogicType.AND
                )
                viewModel.handleEvent(EventMessage.LeagueSelected(filter, newFilter))
            }
            else -> {
                val newFilter = this.filter.copy(
                    logicType = LogicType.OR
                )
                viewModel.handleEvent(EventMessage.LeagueSelected(filter, newFilter))
            }
        }
    }
}
