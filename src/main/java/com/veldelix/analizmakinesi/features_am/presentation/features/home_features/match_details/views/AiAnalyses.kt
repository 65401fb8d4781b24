/*
 * Draws the AI tab from the view model's collected `uiState` and shows a kept analysis in a
 * dialog. Tapping a note card calls `showNote`, which writes two remembered states:
 * `dialogVisible` and `selected`. After the main column, those states decide whether the dialog is
 * drawn. The analyse button starts `vm.analyze(match)`, and the loading, error and result lines
 * follow the state it publishes. `AnalysisResult` renders both the fresh analysis and any kept
 * one, so the two always look alike.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.ai.MatchAnalysisResponse
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.MatchInsightsViewModel

/**
 * The details' "AI analyses" tab (AnalysisScreenKt's third tab): the analyse button, the analysis
 * running, its error or its result (ScreenComposableLambda kind 6: a title over the analysis card),
 * and the analyses kept as the match's notes; a tap on one shows it (DispatchAction kind 25), where
 * it can be deleted.
 */
@Composable
fun AiAnalyses(match: Match, vm: MatchInsightsViewModel) {
    val state by vm.uiState.collectAsState()
    // The composition's context must be an Activity, because it is cast directly and then handed
    // to `openMarket`.
    val activity = LocalContext.current as Activity
    val dialogVisible = remember { mutableStateOf(false) }
    // This stays set after the dialog closes, and the next tap overwrites it.
    val selected = remember { mutableStateOf<MatchAnalysisResponse?>(null) }
    // The market's AI packs open once the view model asks for them (a free user without credits).
    LaunchedEffect(state.shouldOpenMarket) { vm.openMarket(activity) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The button is disabled while loading, which blocks a second analysis from starting over
        // a running one.
        Button({ vm.analyze(match) }, enabled = !state.isLoading) { Text(stringResource(R.string.ai_analyse_match)) }
        if (state.isLoading) Text(stringResource(R.string.analysing))
        // The message appears only when `isError` is true and a message exists; a stale message
        // with `isError` false stays hidden.
        state.errorMessage?.takeIf { state.isError }?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        state.analysis?.let { AnalysisResult(stringResource(R.string.ai_analysis), it) }
        Text(stringResource(R.string.ai_kept_analyses), fontWeight = FontWeight.Bold)
        // The notes are read from `match` on every recomposition, with no separate remembered
        // copy.
        val notes = MatchInsightsViewModel.notesOf(match)
        if (notes.isEmpty()) Text(stringResource(R.string.ai_no_kept_analyses))
        notes.forEach { note ->
            Card(Modifier.fillMaxWidth().clickable { showNote(dialogVisible, selected, note.response) }) {
                Column(Modifier.padding(12.dp)) {
                    Text(note.time, fontSize = 12.sp)
                    Text(note.response.summary, maxLines = 2)
                }
            }
        }
    }
    // Copying the value into a local lets it be smart-cast to non-null inside the dialog's
    // lambdas.
    val response = selected.value
    // Both the visibility flag and a selection are needed, so a visible flag with no selection
    // draws nothing.
    if (dialogVisible.value && response != null) {
        AlertDialog(
            onDismissRequest = { dialogVisible.value = false },
            text = { Column { AnalysisResult(stringResource(R.string.ai_analysis), response) } },
            confirmButton = { TextButton({ dialogVisible.value = false }) { Text(stringResource(R.string.close)) } },
            dismissButton = {
                TextButton({
                    // The dialog closes before the delete is launched, so it does not wait for the
                    // delete to finish.
                    dialogVisible.value = false
                    // The delete runs on `Dispatchers.IO` in the view model's scope, so it
                    // continues even if this composable leaves the screen.
                    vm.viewModelScope.launch(Dispatchers.IO) { vm.deleteNote(match, response) }
                }) { Text(stringResource(R.string.delete)) }
            },
        )
    }
}

// DispatchAction kind 25, moved: a kept analysis shown.
private fun showNote(mutableState4: MutableState<Boolean>, mutableState5: MutableState<MatchAnalysisResponse?>, matchAnalysisResponse: MatchAnalysisResponse) {
    // `showNote` sets both states in one click handler, so the next recomposition sees them
    // together.
    mutableState4.value = true
    mutableState5.value = matchAnalysisResponse
}

/** A title over the analysis card: its summary, the recommended bets with how sure each is, its warning and overall confidence. */
@Composable
fun AnalysisResult(title: String, response: MatchAnalysisResponse) {
    Column(Modifier.fillMaxWidth()) {
        Text(title, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
        Card(Modifier.fillMaxWidth().padding(top = 5.dp, bottom = 10.dp)) {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(response.summary)
                // Each bet's confidence is a fraction turned into a percent: for example, 0.826
                // becomes 82.6, which rounds to 83.
                response.recommendations.forEach { bet ->
                    Text(stringResource(R.string.ai_recommendation, bet.market, bet.prediction, Math.round(bet.confidence * 100).toInt()), fontWeight = FontWeight.Bold)
                    // An empty reasoning string adds no line.
                    if (bet.reasoning.isNotEmpty()) Text(bet.reasoning, fontSize = 12.sp)
                }
                // The warning line appears only when `riskWarning` is non-null.
                response.riskWarning?.let { Text(it, color = MaterialTheme.colorScheme.error, fontSize = 12.sp) }
                // The overall confidence uses the same percent rounding as each bet.
                Text(stringResource(R.string.ai_confidence, Math.round(response.confidence * 100).toInt()), fontSize = 12.sp)
            }
        }
    }
}
