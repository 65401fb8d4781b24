package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.weekly_bulletin.views

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.presentation.theme.AppTheme
import unnamed.MatchViewModel

/** The weekly bulletin: this week's matches by league, 30 to a page. */
class WeeklyBulletinActivity : Hilt_WeeklyBulletinActivity() {
    private val vm: MatchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme { Surface(Modifier.fillMaxSize()) { WeeklyBulletinScreen(vm) } }
        }
    }
}

@Composable
fun WeeklyBulletinScreen(vm: MatchViewModel) {
    val state by vm.uiState.collectAsState()
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.weekly_bulletin), Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.titleLarge)
        when {
            state.loading -> LinearProgressIndicator(Modifier.fillMaxWidth().padding(horizontal = 30.dp))
            state.error != null || state.matches.isEmpty() -> Text(stringResource(R.string.error_match_not_found), Modifier.padding(top = 40.dp))
            else -> Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                state.matches.groupBy { it.leagueInfo?.leagueTitle ?: "" }.forEach { (league, matches) ->
                    Text(league, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp))
                    matches.forEach { MatchRow(it) }
                }
            }
        }
        if (state.pageCount > 1) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton({ vm.loadPage(state.page - 1) }, enabled = state.page > 1) { Text("‹") }
                Text("${state.page} / ${state.pageCount}")
                TextButton({ vm.loadPage(state.page + 1) }, enabled = state.page < state.pageCount) { Text("›") }
            }
        }
    }
}

/** One match: teams, day and time, status and score, and the main market's odds. */
@Composable
fun MatchRow(match: Match) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Text("${match.teams?.home ?: "*"} - ${match.teams?.away ?: "*"}", fontWeight = FontWeight.Bold)
            val score = match.score?.let { "${it.home ?: 0} - ${it.away ?: 0}" }
            Text(listOfNotNull(match.matchDate, match.time, match.status, score.takeIf { match.status == "Playing" || match.status == "Finished" }).joinToString("  "))
            // The main market: the first market that is not live, its first provider.
            match.markets?.firstOrNull { !it.isLive }?.providers?.firstOrNull()?.odds?.let { odds ->
                Text(odds.joinToString("   ") { "${it.outcome}: ${it.value}" }, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
