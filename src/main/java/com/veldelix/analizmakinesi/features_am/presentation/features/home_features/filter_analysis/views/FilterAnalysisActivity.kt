package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.filter_analysis.views

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MarketStats
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.MatchRow
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views.FilterPanel
import com.veldelix.analizmakinesi.features_am.presentation.theme.AppTheme
import unnamed.AnalysisEvent
import unnamed.AnalysisState
import unnamed.EventMessage
import unnamed.FilterEvents
import unnamed.OddsAnalysisViewModel
import unnamed.isFilterApplied
import unnamed.savedFilter

// The filter analysis as plain composables: AnalysisPanelLambda's panel (selector 2: the filter's
// rows, "+", analyse or clear, save, then "N matches with these odds" from the market with the
// most matches), its provider and market section (selector 3: the market tabs, each provider's
// rates as OddsListContent lists them) and its match list (selector 0: loading, the empty state
// with R.drawable.empty_matches, the page and the pager row); the dialogs of the view model's
// results. The filter's rows are the match details' (FilterEditor.kt).

/** A saved filter's analysis (opened with the extra "filter", a FilterModelEntity). */
class FilterAnalysisActivity : Hilt_FilterAnalysisActivity() {
    private val vm: OddsAnalysisViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme { Surface(Modifier.fillMaxSize()) { FilterAnalysisScreen(vm) } }
        }
    }
}

/** The shared filter editor's events as the filter analysis's view model takes them. */
class OddsFilterEvents(private val vm: OddsAnalysisViewModel) : FilterEvents {
    override fun handleEvent(event: EventMessage) {
        when (event) {
            is EventMessage.AddFilter -> vm.onEvent(AnalysisEvent.DateRangeChanged(event.option))
            is EventMessage.LeagueSelected -> vm.onEvent(AnalysisEvent.FilterChangeEvent(event.oldOption, event.newOption))
            is EventMessage.RemoveFilter -> vm.onEvent(AnalysisEvent.UpdateRemoved(event.option))
            is EventMessage.SaveLeague -> vm.onEvent(AnalysisEvent.SaveEvent(event.name))
            is EventMessage.ApplyFilterEvent -> vm.onEvent(AnalysisEvent.MatchFilterOptionsChanged(event.filter))
            is EventMessage.RefreshEvent -> vm.onEvent(AnalysisEvent.ErrorLogger)
            // ClearEvent closes the details' panel; this screen's panel stays open.
            else -> {}
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FilterAnalysisScreen(vm: OddsAnalysisViewModel) {
    val state by vm.uiState.collectAsState()
    val events = OddsFilterEvents(vm)
    Column(Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (state.filterName.isNotEmpty()) Text(state.filterName, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        val markets = state.currentPageMatches.flatMap { it.markets.orEmpty() }
        val leagues = state.currentPageMatches.mapNotNull { it.leagueInfo?.leagueTitle }.distinct()
        FilterPanel(markets, state.repository.filters, leagues, state.isFilterApplied, state.savedFilter, events)
        if (state.isFilterApplied) AnalysisResults(state, vm)
    }
    if (state.showError) {
        AlertDialog(
            onDismissRequest = { vm.onEvent(AnalysisEvent.ResetEvent(false)) },
            text = { Text(state.error ?: stringResource(R.string.error_during_analysis)) },
            confirmButton = { TextButton({ vm.onEvent(AnalysisEvent.ResetEvent(false)) }) { Text(stringResource(R.string.ok)) } },
        )
    }
    val saved = state.onAddFilterSuccessful
    if (saved != null || state.successMessage != null) {
        AlertDialog(
            onDismissRequest = { vm.onEvent(AnalysisEvent.AnalysisUiState) },
            text = { Text(if (saved == false) stringResource(R.string.error_unexpected) else state.successMessage?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.filter_saved)) },
            confirmButton = { TextButton({ vm.onEvent(AnalysisEvent.AnalysisUiState) }) { Text(stringResource(R.string.ok)) } },
        )
    }
}

/** The analysis: its count, one tab per market with each outcome's and provider's rates, the days, the live filter and the matches. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AnalysisResults(state: AnalysisState, vm: OddsAnalysisViewModel) {
    if (state.isAnalyzing) {
        Text(stringResource(R.string.analysing), fontSize = 18.sp, fontWeight = FontWeight.Bold)
    } else {
        // The market with the most analysed matches gives the count (AnalysisPanelLambda selector 2).
        val top = state.marketStats.values.maxByOrNull { it.totalMatches }
        Text(
            if (top != null) stringResource(R.string.analyzed_matches_count, top.totalMatches) else stringResource(R.string.analyzed_matches_zero),
            fontSize = 18.sp, fontWeight = FontWeight.Bold,
        )
        if (state.statusMessage.isNotEmpty()) Text(state.statusMessage)
    }
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        state.marketTabs.forEachIndexed { index, tab ->
            FilterChip(index == state.selectedTabIndex, { vm.onEvent(AnalysisEvent.ScoreCalculator(index)) }, { Text(tab.marketName) })
        }
    }
    state.marketStats[state.selectedMarket]?.let { MarketRates(state.selectedMarket, it) }

    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        state.availablePartitions.forEach { day ->
            FilterChip(day.id == state.selectedPartition, { vm.onEvent(AnalysisEvent.ClickAction(day.id)) }, { Text(day.id) })
        }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.live), Modifier.weight(1f))
        Switch(state.isLiveMatchEnabled, { vm.onEvent(AnalysisEvent.ToggleEvent(it)) })
    }
    // Loading beats empty, and empty beats the list (AnalysisPanelLambda selector 0).
    when {
        state.isLoadingMatches -> Text(stringResource(R.string.loading_matches))
        state.currentPageMatches.isEmpty() -> Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(painterResource(R.drawable.empty_matches), stringResource(R.string.error_match_not_found))
            Text(stringResource(R.string.error_match_not_found), fontWeight = FontWeight.Medium)
        }
        else -> state.currentPageMatches.forEach { MatchRow(it) }
    }
    state.errorMessage?.let { Text(it) }
    if (!state.isLiveMatchEnabled) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton({ vm.goToPage(state.currentPage - 1) }, enabled = state.currentPage > 1) { Text("‹", fontSize = 20.sp) }
            Text(stringResource(R.string.page_of, state.currentPage, state.totalPages))
            TextButton({ vm.goToPage(state.currentPage + 1) }, enabled = !state.isLastPage && state.currentPage < state.totalPages) {
                Text("›", fontSize = 20.sp)
            }
        }
    }
}

/** One market's rates: how many matches carry it, each outcome's share, then each provider's (OddsListContent's rates). */
@Composable
private fun MarketRates(market: String, stats: MarketStats) {
    Text(stringResource(R.string.market_stats, market, stats.totalMatches), fontWeight = FontWeight.Bold)
    Text(rates(stats.outcomesWinRates))
    stats.providerWinRates.forEach { (provider, rates) ->
        Row {
            Text(stringResource(R.string.provider_name, provider), Modifier.weight(1f), fontWeight = FontWeight.Medium)
            Text(rates(rates), Modifier.weight(2f))
        }
    }
}

private fun rates(rates: Map<String, Float>) = rates.entries.sortedBy { it.key }.joinToString("   ") { "${it.key} %.0f%%".format(it.value) }
