/*
 * Forwards one of two state streams into the filter view model, picked by the kind byte. Kind 0
 * runs a startup check on the main thread and then collects filter settings. Any other kind first
 * loads stored match metadata, showing a load error on the main thread. It then collects the
 * preferences metadata flow.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchMetadata
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchesMetadataPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

// FILE: MetadataLoader.kt
// PACKAGE: unnamed
class MetadataLoader(
    private val vm: MatchFilterViewModel,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                // A false check ends the loader before anything is collected.
                if (!withContext(Dispatchers.Main) {
                        vm.startupCheck(0)
                    }) return
                vm.filterSettings.observe().collect { vm.reduceState(it) }
            }
            // Kind 1, the saved filters, is OddsAnalysisViewModel.observeSavedFilters.
            else -> {
                // A failed load is only reported, and the flow collection below still starts.
                try {
                    val metadata: MatchMetadata = MatchesMetadataPreferences.loadMetadata(vm.context)
                    vm.applyMetadata(metadata)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        vm.showError(e)
                    }
                }

                // Null values are dropped, and a value that is the same object as the previous one
                // is skipped, but an equal yet distinct object still reaches reduceState.
                MatchesMetadataPreferences.metadataFlow
                    .filterNotNull()
                    .distinctUntilChanged { old, new -> old === new }
                    .collect { vm.reduceState(it) }
            }
        }
    }
}
