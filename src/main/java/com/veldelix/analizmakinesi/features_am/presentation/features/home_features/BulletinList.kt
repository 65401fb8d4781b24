package com.veldelix.analizmakinesi.features_am.presentation.features.home_features

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views.MatchDetailsActivity

/**
 * A bulletin's body: loading, the empty state, or the matches grouped by league (a row opens
 * [onOpen]; without it a row does nothing and is not clickable), then the page bar when there is
 * more than one page.
 */
@Composable
fun ColumnScope.BulletinList(
    matches: List<Match>,
    loading: Boolean,
    empty: Boolean,
    page: Int,
    pageCount: Int,
    onPage: (Int) -> Unit,
    onOpen: ((Match) -> Unit)? = null,
) {
    when {
        loading -> LinearProgressIndicator(Modifier.fillMaxWidth().padding(horizontal = 30.dp))
        empty || matches.isEmpty() -> Text(stringResource(R.string.error_match_not_found), Modifier.padding(top = 40.dp))
        else -> Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            matches.groupBy { it.leagueInfo?.leagueTitle ?: "" }.forEach { (league, leagueMatches) ->
                Text(league, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp))
                leagueMatches.forEach { match -> Column(if (onOpen != null) Modifier.clickable { onOpen(match) } else Modifier) { MatchRow(match) } }
            }
        }
    }
    if (pageCount > 1) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton({ onPage(page - 1) }, enabled = page > 1) { Text("‹") }
            Text("$page / $pageCount")
            TextButton({ onPage(page + 1) }, enabled = page < pageCount) { Text("›") }
        }
    }
}

/**
 * A row's click (DispatchAction kind 28): [onSelected] runs, then the match's details open
 * (extras matchId and partitionID, the match's day). A match without an id opens nothing.
 */
fun openMatchDetails(match: Match, onSelected: () -> Unit, context: Context) {
    val matchId = match.matchId
    if (matchId != null) {
        val longValue = matchId.toLong()
        // onSelected runs only for a match with an id, and before the details screen opens.
        onSelected()
        val intent = Intent(
            context,
            MatchDetailsActivity::class.java
        )
        intent.putExtra("matchId", longValue)
        intent.putExtra(
            "partitionID",
            match.matchDate
        )
        context.startActivity(intent)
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
