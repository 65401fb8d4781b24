package unnamed

import androidx.compose.runtime.MutableState
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchType

class MatchTypeSetter(
    val filterState: FilterEvents,
    val currentFilter: MatchFilterOption.MatchTypeFilter,
    val typeState: MutableState<MatchType>,
    val typeIndex: Byte,
) : (Boolean) -> Unit {

    override operator fun invoke(selected: Boolean) {
        // Indices 0 to 3 pick a specific type; any other value means all types. The selected flag
        // is ignored.
        val selectedType = when (typeIndex.toInt()) {
            0 -> MatchType.NON_USER_CREATED_OR_CLONED
            1 -> MatchType.ONLY_CLONED
            2 -> MatchType.ONLY_USER_CREATED
            3 -> MatchType.USER_CREATED_OR_CLONED
            else -> MatchType.ALL
        }

        typeState.value = selectedType
        // The event carries the old filter and a copy with only the match type changed: the
        // replace (the filter analysis's FilterChangeEvent), not DateRangeChanged, which adds.
        filterState.handleEvent(
            EventMessage.LeagueSelected(
                currentFilter,
                currentFilter.copy(type = selectedType),
            ),
        )
    }
}
