/*
 * Runs one of several loading jobs for OddsAnalysisViewModel, chosen by the byte taskIndex given
 * at construction, and load suspends while the chosen job collects its flow. Jobs 0 and 1 drive a
 * flow and send any exception to the view model's error handlers on the main dispatcher. Job 2
 * initializes configuration first and turns upstream failures into a configuration request. Jobs 3
 * and above map MatchDiscovery results from one of two sources onto uiState.queryState and
 * applyPendingFilters.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class AnalysisLoader(private val analysisViewModel: OddsAnalysisViewModel, private val taskIndex: Byte) {
    suspend fun load() {
        when (taskIndex.toInt()) {
            0 -> {
                try {
                    // isLoading is raised before the filter is built, so a failure in
                    // buildPageFilter or trackStart still reaches handleMatchesError with the flag
                    // already set.
                    analysisViewModel.uiState.value = analysisViewModel.uiState.value.copy(isLoading = true)
                    val filter = analysisViewModel.buildPageFilter(0)
                    // awaitClose keeps the callback flow open after the single send, so the
                    // collect below suspends until the calling coroutine is cancelled; trackStart
                    // runs on the repository's dispatcher.
                    val flow = callbackFlow { send(analysisViewModel.matchRepository.trackStart(filter, analysisViewModel.pageSize)); awaitClose {} }.flowOn(analysisViewModel.matchRepository.dispatcher).onCompletion {  }
                    // Emitted values are discarded here; collection just drives the flow.
                    flow.collect {  }
                } catch (e: Exception) {
                    // The error handler is called on the main dispatcher, the same as in job 1.
                    withContext(Dispatchers.Main) { analysisViewModel.handleMatchesError(e) }
                }
            }
            1 -> {
                // Each settings document is re-emitted and dropped, and the collect lasts as long
                // as standardDocuments keeps emitting.
                try { val flow = flow { analysisViewModel.settingsStore.standardDocuments.collect { emit(it) } }; flow.collect {  } } catch (e: Exception) {
                    withContext(Dispatchers.Main) { analysisViewModel.handleSettingsError(e) }
                }
            }
            2 -> {
                // Configuration is initialized on the main dispatcher before preference collection
                // starts.
                withContext(Dispatchers.Main) { analysisViewModel.initializeConfiguration() }
                // catch only sees failures from the upstream preferenceDocuments collection; it
                // swallows them and emits Unit on _requestConfiguration, so load returns normally
                // instead of throwing.
                val flow = flow { analysisViewModel.preferenceStore.preferenceDocuments.collect { emit(it) } }.catch { analysisViewModel._requestConfiguration.emit(Unit) }
                flow.collect {  }
            }
            3 -> {
                // The gate is evaluated on the main dispatcher; when it is false, load returns
                // without touching uiState.
                val shouldProceed = withContext(Dispatchers.Main) { shouldUseDirectRepository() }
                if (shouldProceed) {
                    val flow = analysisViewModel.repository.matchFlow()
                    flow.collect { result ->
                        when (result) {
                            is MatchDiscovery.Success -> {
                                // A success only moves queryState out of ERROR, to SYNCING; any
                                // other state, for example BUFFERING, is left as it is.
                                if (analysisViewModel.uiState.value.queryState == QueryState.ERROR) {
                                    analysisViewModel.uiState.value = analysisViewModel.uiState.value.copy(queryState = QueryState.SYNCING)
                                }
                                // The count is logged before the list reaches applyPendingFilters,
                                // for example 12 for a list of 12 matches.
                                logMatchesPrepared(result.data.size)
                                analysisViewModel.applyPendingFilters(result.data)
                            }
                            is MatchDiscovery.Error -> analysisViewModel.handleRepoError(result, result.message ?: "Matches could not be loaded.")
                            is MatchDiscovery.Loading -> {
                                // Loading sets BUFFERING unconditionally, overwriting ERROR or
                                // SYNCING.
                                analysisViewModel.uiState.value = analysisViewModel.uiState.value.copy(queryState = QueryState.BUFFERING)
                            }
                            is MatchDiscovery.Empty -> {
                                // An empty database sets SYNCING and skips filtering; any other
                                // empty result still runs applyPendingFilters, with an empty list.
                                if (result.isEmptyDatabase) {
                                    analysisViewModel.uiState.value = analysisViewModel.uiState.value.copy(queryState = QueryState.SYNCING)
                                } else {
                                    analysisViewModel.applyPendingFilters(emptyList())
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any taskIndex other than 0 to 3, including negative bytes, lands here; the
                // handling matches job 3 but reads from matchSource behind the
                // shouldUseStandardSource gate.
                val shouldProceed = withContext(Dispatchers.Main) { shouldUseStandardSource() }
                if (shouldProceed) {
                    val flow = analysisViewModel.matchSource.matchFlow()
                    flow.collect { result ->
                        when (result) {
                            is MatchDiscovery.Success -> {
                                if (analysisViewModel.uiState.value.queryState == QueryState.ERROR) {
                                    analysisViewModel.uiState.value = analysisViewModel.uiState.value.copy(queryState = QueryState.SYNCING)
                                }
                                logMatchesPrepared(result.data.size)
                                analysisViewModel.applyPendingFilters(result.data)
                            }
                            is MatchDiscovery.Error -> {
                                // A null error message falls back to the fixed text passed to
                                // handleRepoError.
                                analysisViewModel.handleRepoError(result, result.message ?: "Matches could not be loaded.")
                            }
                            is MatchDiscovery.Loading -> {
                                analysisViewModel.uiState.value = analysisViewModel.uiState.value.copy(queryState = QueryState.BUFFERING)
                            }
                            is MatchDiscovery.Empty -> {
                                if (result.isEmptyDatabase) {
                                    analysisViewModel.uiState.value = analysisViewModel.uiState.value.copy(queryState = QueryState.SYNCING)
                                } else {
                                    analysisViewModel.applyPendingFilters(emptyList())
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
