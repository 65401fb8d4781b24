/*
 * Replaces the selected filter options with a new list and, when that list adds an option, scrolls
 * to the first group whose leading option shares its filter type.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import kotlinx.coroutines.CoroutineScope

class FilterSelectionCoroutine(
    private val options: List<MatchFilterOption>,
    private val state: MutableFlag<List<MatchFilterOption>>,
    private val groups: List<List<MatchFilterOption>>,
    private val filterRepository: SuspendingSource,
    private val stage: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The newly added option is the first one not yet in the current selection
        val clickedItem = options.firstOrNull { it !in state.getValue() }
        // The old selection must be read before this write, or clickedItem would always be null.
        state.setValue(options)
        clickedItem?.also { item ->
            val groupIndex = groups.indexOfFirst { it.first().filterType == item.filterType }
            if (groupIndex >= 0) {
                filterRepository.scrollToIndex(groupIndex)
            }
        }
    }
}
