/*
 * Runs one of two suspend actions on a filter entity, chosen by mode. Mode 0 passes the entity to
 * the view model's updateState on the main dispatcher. Any other mode saves it through
 * savedFilters and records the outcome in uiState.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilterActivationCoroutine(
    val viewModel: OddsAnalysisViewModel,
    val filterEntity: FilterModelEntity,
    completion: Any?,
    val mode: Byte
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used, so the object can serve as a coroutine block that just calls run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        when (mode) {
            0.toByte() -> {
                withContext(Dispatchers.Main) {
                    viewModel.updateState(filterEntity)
                }
            }

            else -> {
                val uiState = viewModel.uiState
                try {
                    viewModel.savedFilters.saveFilter(filterEntity, true)
                    // The flag is true only if saveFilter returns without throwing. Any exception
                    // other than cancellation sets it to false.
                    uiState.value = uiState.value.copy(onAddFilterSuccessful = true)
                } catch (e: Exception) {
                    // Rethrowing keeps cancellation working; without it, a cancelled save would be
                    // reported as a failed add.
                    if (e is CancellationException) throw e
                    uiState.value = uiState.value.copy(onAddFilterSuccessful = false)
                }
            }
        }
    }
}
