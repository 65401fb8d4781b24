/*
 * Builds the form for entering or editing one match by hand and saves it through the MatchChannel
 * view model. The screen reads MatchEditState from vm.uiState. The plain text fields write
 * straight into that flow with update, while league, market and provider changes are sent as
 * UpdateMatch events that carry a copied match. Each market gets its own card, and that card's
 * provider dialog saves through ProviderSaveAction. The functions at the end build the new market
 * list for removals and the live switch, and saveMatch checks the fields in a fixed order before
 * it sends the match and NavigateEvent.DONE and closes the activity.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.insert_matches.views

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LeagueInfo
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Score
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Teams
import com.veldelix.analizmakinesi.features_am.presentation.theme.AppTheme
import kotlinx.coroutines.flow.update
import unnamed.MatchChannel
import unnamed.MatchEditState
import unnamed.NavigateEvent
import unnamed.ProviderSaveAction
import unnamed.ToastUtils
import unnamed.UpdateMatch

/**
 * Insert match: a match entered by hand (teams, league, date and time, status, scores) with its
 * markets, each with its providers and their odds; opened with the extras matchId and partitionID
 * it edits that stored match. No hand-driven file holds this form; the provider dialog's odd rows
 * are ComposeContentLambda kind 4's (each outcome's odd, "0.00" until typed, and its check box).
 */
class InsertMatchActivity : Hilt_InsertMatchActivity() {
    /**
     * Created on first access and kept for the activity's lifetime across configuration changes,
     * so the typed form survives a rotation.
     */
    private val vm: MatchChannel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this
        setContent {
            // LambdaDispatcher kind 18, moved. The preference is read only on first composition;
            // later recompositions reuse the stored state. A missing key gives false. (Its
            // Analytics.applyTheme, the system bars' look, is not in the tree.)
            val darkState = remember {
                val prefs = activity.getSharedPreferences("theme_pref", Context.MODE_PRIVATE)
                val isDark = prefs.getBoolean("is_dark", false)
                mutableStateOf(isDark)
            }
            // The activity is passed down both as the Activity that saveMatch finishes and as the
            // Context its toasts use.
            AppTheme(darkState.value) { Surface(Modifier.fillMaxSize()) { InsertMatchScreen(vm, activity) } }
        }
    }
}

@Composable
fun InsertMatchScreen(vm: MatchChannel, activity: Activity) {
    // The State itself, not only its value, is handed to the helpers below, so a click reads
    // state.value at that moment rather than the value captured when this composition ran.
    val state = vm.uiState.collectAsState()
    val form = state.value
    // The outcomes typed for each market added here; a market with providers takes its first
    // provider's outcomes.
    val outcomesByMarket = remember { mutableStateMapOf<String, List<String>>() }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.insert_match), style = MaterialTheme.typography.titleLarge)
        form.error?.let { Text(it) }
        // The team, date, time and score fields write into the flow directly with update, so each
        // keystroke copies the state with one field changed.
        Field(R.string.home_team_name, form.homeTeam) { v -> vm.uiState.update { it.copy(homeTeam = v) } }
        Field(R.string.away_team_name, form.awayTeam) { v -> vm.uiState.update { it.copy(awayTeam = v) } }
        // The league lives inside the match, so it changes through an UpdateMatch event; while
        // match is null the typing is dropped and the field stays empty.
        Field(R.string.league_name, form.match?.leagueInfo?.leagueTitle ?: "") { v ->
            vm.uiState.value.match?.let { vm.handleEvent(UpdateMatch(it.copy(leagueInfo = LeagueInfo(v)))) }
        }
        Field(R.string.match_date_hint, form.matchDate) { v -> vm.uiState.update { it.copy(matchDate = v) } }
        Field(R.string.match_time_hint, form.matchTime) { v -> vm.uiState.update { it.copy(matchTime = v) } }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Status is one of these three fixed strings, and a chip shows as selected only when
            // form.status equals it exactly.
            listOf("Finished", "Playing", "Upcoming").forEach { status ->
                FilterChip(form.status == status, { vm.uiState.update { it.copy(status = status) } }, { Text(status) })
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Field(R.string.home_score_hint, form.homeScore, Modifier.weight(1f)) { v -> vm.uiState.update { it.copy(homeScore = v) } }
            Field(R.string.away_score_hint, form.awayScore, Modifier.weight(1f)) { v -> vm.uiState.update { it.copy(awayScore = v) } }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Field(R.string.first_half_home_score_hint, form.firstHalfHomeScore, Modifier.weight(1f)) { v -> vm.uiState.update { it.copy(firstHalfHomeScore = v) } }
            Field(R.string.first_half_away_score_hint, form.firstHalfAwayScore, Modifier.weight(1f)) { v -> vm.uiState.update { it.copy(firstHalfAwayScore = v) } }
        }
        // Outcomes come first from what was typed in AddMarket under this name, then from the
        // first provider's odds with null outcomes skipped, and otherwise are empty. For example,
        // a stored market whose first provider has odds for 1, X and 2 gets three odd rows in its
        // dialog.
        form.match?.markets.orEmpty().forEach { market ->
            val outcomes = outcomesByMarket[market.marketName]
                ?: market.providers?.firstOrNull()?.odds?.mapNotNull { it.outcome }.orEmpty()
            // Keying by name keeps each card's remembered switch and dialog state with its own
            // market when a market before it is removed.
            key(market.marketName) { MarketEditor(market, outcomes, state, vm) }
        }
        AddMarket(state, vm, outcomesByMarket)
        Button({ saveMatch(activity, state, activity, vm) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.save)) }
    }
}

@Composable
private fun Field(label: Int, value: String, modifier: Modifier = Modifier.fillMaxWidth(), onChange: (String) -> Unit) {
    // The default modifier fills the width; a caller that passes a weight replaces it rather than
    // adding to it.
    OutlinedTextField(value, onChange, modifier, label = { Text(stringResource(label)) }, singleLine = true)
}

/** A new market: its name and its outcomes (comma separated); it holds no provider yet. */
@Composable
private fun AddMarket(state: State<MatchEditState>, vm: MatchChannel, outcomesByMarket: SnapshotStateMap<String, List<String>>) {
    var name by remember { mutableStateOf("") }
    var outcomes by remember { mutableStateOf("") }
    // The outcomes are split on commas, trimmed, and the blanks are dropped: "1, X ,2,," gives [1,
    // X, 2].
    val keys = outcomes.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    Field(R.string.market_name, name) { name = it }
    Field(R.string.market_outcomes, outcomes) { outcomes = it }
    val match = state.value.match
    // isNew is false when no match is loaded or when a market already has the trimmed name. In
    // both cases the button stays disabled, so the match!! below is reached only with a match.
    val isNew = match != null && match.markets.orEmpty().none { it.marketName == name.trim() }
    TextButton({
        // The typed outcomes are stored under the trimmed name because the new market has no
        // provider to take outcomes from.
        outcomesByMarket[name.trim()] = keys
        // The market is added with an empty provider list, and saveMatch drops markets without
        // providers, so the market is saved only once it has a provider.
        vm.handleEvent(UpdateMatch(match!!.copy(markets = match.markets.orEmpty() + Market(name.trim(), providers = emptyList()))))
        name = ""
        outcomes = ""
    }, enabled = name.isNotBlank() && keys.isNotEmpty() && isNew) { Text(stringResource(R.string.add_market)) }
}

/** One market: its name and live switch, its result, its providers with their odds, and the provider dialog. */
@Composable
private fun MarketEditor(market: Market, outcomes: List<String>, state: State<MatchEditState>, vm: MatchChannel) {
    val context = LocalContext.current
    // Remembered per market name, so the switch starts from the stored flag and then flips locally
    // without waiting for the state to come back.
    val liveState = remember(market.marketName) { mutableStateOf(market.isLive) }
    // ProviderSaveAction's state: the dialog, its fields and the provider being edited.
    val dialogVisible = remember { mutableStateOf(false) }
    val submitting = remember { mutableStateOf(false) }
    val providerName = remember { mutableStateOf(TextFieldValue("")) }
    val selectedProvider = remember { mutableStateOf<Provider?>(null) }
    val marketTitle = remember { mutableStateOf(TextFieldValue("")) }
    // The live flag is the market's switch (MultiStepAction kind 5); the dialog leaves it (null).
    val marketEnabled = remember { mutableStateOf<Boolean?>(null) }
    val providerInput = remember { mutableStateOf("") }
    val selected = remember { mutableStateMapOf<String, Boolean>() }
    // Rebuilt, and so emptied, whenever the outcome list changes. There is one TextFieldValue per
    // distinct outcome, so repeated outcomes share one field.
    val oddStates = remember(outcomes) { outcomes.associateWith { mutableStateOf(TextFieldValue("")) } }
    fun openDialog(provider: Provider?) {
        selectedProvider.value = provider
        providerName.value = TextFieldValue(provider?.providerName ?: "")
        // For a new provider, or an outcome the provider has no odd for, the field starts empty
        // and shows the 0.00 placeholder.
        oddStates.forEach { (outcome, field) -> field.value = TextFieldValue(provider?.odds?.firstOrNull { it.outcome == outcome }?.value ?: "") }
        // Cleared first so that ticks from a provider opened earlier do not carry over; odds
        // without an outcome are skipped.
        selected.clear()
        provider?.odds?.forEach { odd -> if (odd.outcome != null) selected[odd.outcome!!] = odd.selected }
        marketTitle.value = TextFieldValue(market.outcome ?: "")
        // Reset so that the first save press in this dialog arms the save again.
        submitting.value = false
        dialogVisible.value = true
    }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(market.marketName ?: "", Modifier.weight(1f), fontWeight = FontWeight.Bold)
                Text(stringResource(R.string.live))
                Switch(liveState.value, { toggleLive(liveState, state, vm, market, it) })
            }
            market.outcome?.takeIf { it.isNotEmpty() }?.let { Text(stringResource(R.string.market_result, it)) }
            market.providers.orEmpty().forEach { provider ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A tap on the provider edits it.
                    Text(
                        (provider.providerName ?: "") + "   " + provider.odds.orEmpty().joinToString("   ") { "${it.outcome}: ${it.value}" },
                        Modifier.weight(1f).clickable { openDialog(provider) },
                    )
                    // Removal goes by equality, so every provider equal to this one is dropped
                    // from each market with this name.
                    TextButton({ removeProvider(provider, market, state, vm) }) { Text(stringResource(R.string.remove_provider)) }
                }
            }
            Row {
                TextButton({ openDialog(null) }) { Text(stringResource(R.string.add_provider)) }
                TextButton({ removeMarket(state, vm, market) }) { Text(stringResource(R.string.remove_market)) }
            }
        }
    }
    if (dialogVisible.value) {
        // Built again on each recomposition while the dialog is open, so it holds the current
        // field states; each outcome is passed as a pair with itself.
        val action = ProviderSaveAction(
            submitting, context, oddStates, outcomes.map { it to it }, market, state, vm, selected,
            dialogVisible, providerName, selectedProvider, marketTitle, marketEnabled, providerInput,
        )
        AlertDialog(
            onDismissRequest = { dialogVisible.value = false },
            // The first call only arms the save; the second checks the fields and saves.
            confirmButton = { TextButton({ if (!submitting.value) action(); action() }) { Text(stringResource(R.string.save)) } },
            dismissButton = { TextButton({ dialogVisible.value = false }) { Text(stringResource(R.string.cancel)) } },
            title = { Text(market.marketName ?: "") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    OutlinedTextField(providerName.value, { providerName.value = it }, label = { Text(stringResource(R.string.provider_name_hint)) }, singleLine = true)
                    OutlinedTextField(marketTitle.value, { marketTitle.value = it }, label = { Text(stringResource(R.string.result)) }, singleLine = true)
                    // ComposeContentLambda kind 4: each outcome's odd and its check box.
                    outcomes.forEach { outcome ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            OutlinedTextField(
                                oddStates.getValue(outcome).value, { oddStates.getValue(outcome).value = it }, Modifier.weight(1f),
                                label = { Text(outcome) }, placeholder = { Text("0.00") }, singleLine = true,
                            )
                            // An outcome that was never ticked reads as unchecked.
                            Checkbox(selected[outcome] ?: false, { selected[outcome] = it })
                        }
                    }
                }
            },
        )
    }
}

// FilterActionTask kind 15, moved: the form checked field by field, then the match saved and the
// screen closed.
fun saveMatch(leagueFilterOption: Activity, providerListViewState: State<MatchEditState>, context: Context, viewModel: MatchChannel) {
    // Only markets with at least one provider are kept. This list decides the last check and also
    // becomes the saved markets.
    val safeTabIndex = providerListViewState.value.match?.markets
        ?.filter { marketIt -> !marketIt.providers.isNullOrEmpty() }
    when {
        // The checks run from top to bottom, and only the first one that fails shows its toast;
        // nothing is saved in that case.
        providerListViewState.value.homeTeam.isBlank() ->
            ToastUtils.show(context, R.string.home_team_name_cannot_be_empty, context, 0)
        providerListViewState.value.awayTeam.isBlank() ->
            ToastUtils.show(context, R.string.away_team_name_cannot_be_empty, context, 0)
        providerListViewState.value.match?.leagueInfo?.leagueTitle.isNullOrBlank() ->
            ToastUtils.show(context, R.string.please_select_league, context, 0)
        providerListViewState.value.matchTime.isBlank() ->
            ToastUtils.show(context, R.string.match_time_cannot_be_empty, context, 0)
        // The hour runs 0-23 with an optional leading zero and the minutes 00-59: 9:05 and 23:59
        // pass, while 24:00 and 9:5 fail.
        !providerListViewState.value.matchTime.matches(Regex("^([01]?[0-9]|2[0-3]):[0-5][0-9]$")) ->
            ToastUtils.show(context, R.string.match_time_format_invalid, context, 0)
        providerListViewState.value.matchDate.isBlank() ->
            ToastUtils.show(context, R.string.match_date_cannot_be_empty, context, 0)
        // Only the shape is checked: four digits, a dash, two digits, a dash, two digits.
        !providerListViewState.value.matchDate.matches(Regex("^\\d{4}-\\d{2}-\\d{2}$")) ->
            ToastUtils.show(context, R.string.match_date_format_invalid, context, 0)
        // Scores are only checked for being blank; text that is not a whole number becomes null in
        // Score through toIntOrNull.
        providerListViewState.value.homeScore.isBlank() ->
            ToastUtils.show(context, R.string.home_score_cannot_be_empty, context, 0)
        providerListViewState.value.awayScore.isBlank() ->
            ToastUtils.show(context, R.string.away_score_cannot_be_empty, context, 0)
        providerListViewState.value.firstHalfHomeScore.isBlank() ->
            ToastUtils.show(context, R.string.first_half_home_score_cannot_be_empty, context, 0)
        providerListViewState.value.firstHalfAwayScore.isBlank() ->
            ToastUtils.show(context, R.string.first_half_away_score_cannot_be_empty, context, 0)
        // Reached only when every field is filled. With no match, or with no market that holds a
        // provider, control falls through to the else toast.
        !safeTabIndex.isNullOrEmpty() -> {
            // The teams, scores, status, time, date and filtered markets are written into a copy
            // of the edited match.
            val match = providerListViewState.value.match!!.copy(
                teams = Teams(
                    providerListViewState.value.homeTeam,
                    providerListViewState.value.awayTeam
                ),
                score = Score(
                    providerListViewState.value.homeScore.toIntOrNull(),
                    providerListViewState.value.awayScore.toIntOrNull(),
                    providerListViewState.value.firstHalfHomeScore.toIntOrNull(),
                    providerListViewState.value.firstHalfAwayScore.toIntOrNull()
                ),
                status = providerListViewState.value.status,
                time = providerListViewState.value.matchTime,
                markets = safeTabIndex,
                matchDate = providerListViewState.value.matchDate
            )
            // The match update is sent first, then the done event, and only then does the activity
            // finish.
            viewModel.handleEvent(UpdateMatch(match))
            viewModel.handleEvent(NavigateEvent.DONE)
            leagueFilterOption.finish()
        }
        else -> ToastUtils.show(context, R.string.at_least_one_bet_option_required, context, 0)
    }
}

// FilterActionTask kind 14, moved: a provider taken out of a market.
fun removeProvider(providerToRemove: Provider, safeTabIndex: Market, providerList: State<MatchEditState>, viewModel: MatchChannel) {
    // Every provider equal to the removed one is filtered out; a market whose providers are null
    // keeps null.
    val provider = safeTabIndex.providers?.filter { providerIt ->
        !providerIt.equals(providerToRemove)
    }
    // Markets are matched by name, so every market that shares the name gets this same provider
    // list.
    val updatedMarkets = providerList.value.match?.markets?.map { marketIt ->
        if (marketIt.marketName == safeTabIndex.marketName) {
            marketIt.copy(providers = provider)
        } else marketIt
    }
    val remainingMarkets = providerList.value.match!!.copy(markets = updatedMarkets)
    viewModel.handleEvent(UpdateMatch(remainingMarkets))
}

// DispatchAction kind 15, moved: a market taken out of the match.
fun removeMarket(editState: State<MatchEditState>, k: MatchChannel, market2: Market) {
    val match = editState.value.match
    // Stays null when the match has no market list, so the copy below then carries null markets.
    var remainingMarkets: ArrayList<Market>? = null
    if (match != null) {
        val markets = match.markets
        if (markets != null) {
            remainingMarkets = ArrayList()
            for (item in markets) {
                // Every market with the removed market's name is left out, not only the one that
                // was tapped.
                if (item.marketName != market2.marketName) {
                    remainingMarkets.add(item)
                }
            }
        }
    }
    val match2 = editState.value.match!!.copy(
        markets = remainingMarkets
    )
    k.handleEvent(UpdateMatch(match2))
}

// MultiStepAction kind 5, moved: a market's live switch.
fun toggleLive(liveState: MutableState<Boolean>, detailsState: State<MatchEditState>, editor: MatchChannel, market: Market, isLive: Boolean) {
    // The switch changes before the match state is updated, so it moves at once.
    liveState.value = isLive
    var list: ArrayList<Market>? = null
    val currentMatch = detailsState.value.match
    if (currentMatch != null) {
        val markets = currentMatch.markets
        if (markets != null) {
            list = ArrayList(markets.size)
            for (item in markets) {
                var updated = item
                // Only a market with the same name whose flag differs is copied; the others keep
                // their instances.
                if (updated.marketName == market.marketName
                    && updated.isLive != isLive
                ) {
                    updated = updated.copy(isLive = isLive)
                }
                list.add(updated)
            }
        }
    }
    val match = detailsState.value.match!!
    // With no market list, list stays null and the match is sent with null markets.
    val updatedMatch = match.copy(markets = list)
    editor.handleEvent(UpdateMatch(updatedMatch))
}
