/*
 * Routes each value from a collected flow into the uiState of OddsAnalysisViewModel, with the
 * constructor's mode byte fixing how the untyped value is cast and applied. Bytes 0 to 7 handle
 * stats updates, a page of matches, partition options, result dialogs, delegated load results, the
 * analyzing flag, refresh requests and replacement of the whole state. Any other byte treats the
 * value as a LoadResult of per-market statistics. Modes 0 and 2 to 6 switch to Dispatchers.Main
 * before they touch state, while mode 1, mode 7 and the fallback write uiState in the emitting
 * coroutine. A value of the wrong type, or null, makes the cast for its mode throw.
 */
package unnamed

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MarketStats
import java.util.Collections
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects flow results for [OddsAnalysisViewModel] and applies them to its UI state.
 *
 * The [mode] selects which kind of emitted value is handled (analysis progress, match pages,
 * load results, analyzing flag, refresh requests, whole state replacements or market statistics).
 *
 * @property viewModel The [OddsAnalysisViewModel] that owns the UI state.
 * @property mode Internal mode byte to specify which flow data is being collected.
 */
class AnalysisStateCollector(
    private val viewModel: OddsAnalysisViewModel,
    private val mode: Byte
) : FlowCollector<Any?>
{
    /**
     * Handles a value emitted by the collected flow according to [mode].
     */
    override suspend fun emit(value: Any?)
    {
        // Inside this block, uiState, pageSize, logTag, localizedContext and the helper calls
        // resolve against viewModel.
        with(viewModel) {
            when(mode)
            {
                0.toByte() -> {
                    // Only the Triple type itself is checked here; because generics are erased,
                    // wrong element types surface only when a field is read as Int or Map.
                    val progress = value as Triple<Int, Int, Map<String, Any?>>
                    val totalMatches = progress.first
                    val selectableMarkets = progress.second
                    val inputPredictions = progress.third

                    withContext(Dispatchers.Main) {
                        updateStats(
                            totalMatches = totalMatches,
                            selectableMarkets = selectableMarkets,
                            inputPredictions = inputPredictions
                        )
                    }
                }

                1.toByte() -> {
                    val result = value as LoadResult

                    // ApiEmpty sets all three loading flags to true, and ApiError clears them
                    // without recording any message.
                    when(result)
                    {
                        is ApiSuccess -> {
                            // A null page leaves the state untouched, including the loading flags.
                            val page = result.data as MatchPage?
                            if(page != null) {
                                val current = uiState.value
                                // Rounds up so that a partial last page counts: a total of 45 with
                                // a pageSize of 20 gives ceil(2.25) = 3 pages, and a total of 0
                                // gives 0 pages.
                                val totalPages = ceil(page.total.toDouble() / pageSize).toInt()
                                uiState.value = current.copy(
                                    currentPageMatches = page.items,
                                    isLoading = false,
                                    totalMatchCount = page.total,
                                    isLoadingMatches = false,
                                    currentPage = 1,
                                    totalPages = totalPages,
                                    isLoadingPage = false
                                )
                            }
                        }
                        is ApiError -> uiState.value = uiState.value.copy(
                            isLoading = false,
                            isLoadingMatches = false,
                            isLoadingPage = false
                        )
                        is ApiEmpty -> uiState.value = uiState.value.copy(
                            isLoading = true,
                            isLoadingMatches = true,
                            isLoadingPage = true
                        )
                    }
                }

                2.toByte() -> {
                    val result = value as LoadResult

                    // ApiEmpty leaves the current partitions as they are.
                    when(result)
                    {
                        is ApiSuccess -> {
                            // Null data becomes an empty list, which still replaces the previous
                            // partitions.
                            val options = result.data as List<Partition>? ?: emptyList()
                            withContext(Dispatchers.Main) {
                                uiState.value = uiState.value.copy(
                                    availablePartitions = options
                                )
                            }
                        }
                        is ApiError -> {
                            // Logs the error's message, or the localized fallback when the message
                            // is null, before the dialog is shown on Main.
                            Log.e(logTag, result.message ?: localizedContext.getString(R.string.error_unexpected))
                            withContext(Dispatchers.Main) {
                                uiState.showErrorDialog(result)
                            }
                        }
                        is ApiEmpty -> {}
                    }
                }

                3.toByte() -> {
                    val result = value as LoadResult

                    // This mode only turns success and error into dialogs on Main; ApiEmpty is
                    // ignored.
                    when(result)
                    {
                        is ApiEmpty -> {}
                        is ApiSuccess -> withContext(Dispatchers.Main) {
                            uiState.showSuccessDialog(result)
                        }
                        is ApiError -> withContext(Dispatchers.Main) {
                            uiState.showErrorDialog(result)
                        }
                    }
                }

                4.toByte() -> {
                    val result = value as LoadResult
                    withContext(Dispatchers.Main) {
                        // Every case, ApiEmpty included, is left to handleLoadResult on the Main
                        // dispatcher.
                        handleLoadResult(result)
                    }
                }

                5.toByte() -> {
                    val analyzing = value as Boolean
                    withContext(Dispatchers.Main) {
                        // Only isAnalyzing changes; the other fields keep their values.
                        uiState.value = uiState.value.copy(isAnalyzing = analyzing)
                    }
                }

                6.toByte() -> refresh(value as Boolean)

                // Replaces the whole state with the emitted AnalysisState, so fields set earlier
                // by the other modes are discarded.
                7.toByte() -> uiState.value = value as AnalysisState

                else -> {
                    val result = value as LoadResult

                    // Every byte above 7, and every negative byte, lands here. ApiEmpty only sets
                    // isAnalyzing back to true.
                    when(result)
                    {
                        is ApiSuccess -> {
                            // With null data, marketStats becomes an empty map, a match count of 0
                            // is logged and the current partitions are kept.
                            val statsByMarket = result.data as Map<String, MarketStats>?
                            // Partitions are kept only once in the state, not per market
                            val trimmedStats = statsByMarket?.mapValues { (_, stats) ->
                                MarketStats(
                                    stats.totalMatches,
                                    stats.outcomesWinRates,
                                    stats.providerWinRates,
                                    stats.providerMatchCounts,
                                    stats.outcomeMatchCounts,
                                    emptyList()
                                )
                            }
                            val current = uiState.value
                            // Reads the untrimmed map, because the trimmed copies hold empty
                            // partition lists. On an empty map or when no market yields
                            // partitions, the current partitions are kept.
                            val partitions = if(statsByMarket != null)
                                statsByMarket.firstNotNullOfOrNull { it.value.availablePartitions }
                                    ?: uiState.value.availablePartitions
                            else uiState.value.availablePartitions

                            // Marks the analysis as finished and resets the tab index before the
                            // tabs are rebuilt.
                            uiState.value = current.copy(
                                marketStats = trimmedStats ?: emptyMap(),
                                isAnalyzing = false,
                                analysisCompleted = true,
                                availablePartitions = partitions,
                                selectedTabIndex = 0
                            )

                            // Sums totalMatches over all markets: two markets with 30 and 12
                            // matches give 42.
                            val matchCount = statsByMarket?.values?.sumOf { it.totalMatches } ?: 0
                            logAnalyticsEvent("analysis_completed", Collections.singletonMap("match_count", matchCount))
                            // The check below reads marketTabs from uiState only after this call
                            // returns.
                            buildMarketTabs()

                            // With no tabs, selectedMarket keeps its previous value, while
                            // selectedTabIndex is already 0.
                            if(uiState.value.marketTabs.isNotEmpty()) {
                                uiState.value = uiState.value.copy(
                                    selectedMarket = uiState.value.marketTabs[0].marketName,
                                    selectedTabIndex = 0
                                )
                            }
                        }
                        is ApiError -> {
                            val current = uiState.value
                            // The existing marketStats and partitions stay in place; the message
                            // is shown, or a localized fallback when the message is null.
                            uiState.value = current.copy(
                                error = result.message ?: localizedContext.getString(R.string.error_during_analysis),
                                showError = true,
                                isAnalyzing = false,
                                analysisCompleted = false
                            )
                        }
                        is ApiEmpty -> uiState.value = uiState.value.copy(isAnalyzing = true)
                    }
                }
            }
        }
    }

    /**
     * Updates the loading state on the Main dispatcher and, when [initial] is set,
     * starts the analysis loader on the IO dispatcher.
     *
     * @param initial Whether to also start loading the analysis data.
     */
    private suspend fun refresh(initial: Boolean)
    {
        // isLoading is set on every call, while isRefreshing mirrors the argument, so a false call
        // sets it back to false.
        withContext(Dispatchers.Main) {
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isLoading = true,
                isRefreshing = initial
            )
        }
        if(initial)
        // Launched in viewModelScope, so refresh returns without waiting for the loader, which
        // keeps running on IO after this emit finishes until the scope is cancelled.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.analysisLoader(true)
        }
    }
}
