package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.today_bulletin.views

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
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.weekly_bulletin.views.MatchRow
import com.veldelix.analizmakinesi.features_am.presentation.theme.AppTheme
import kotlinx.coroutines.launch
import unnamed.MatchListViewModel
import unnamed.OpenMatchEvent
import unnamed.RefreshEvent

/** Today's bulletin: today's live and upcoming matches by league, 30 to a page. */
class TodayBulletinActivity : Hilt_TodayBulletinActivity() {
    private val vm: MatchListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme { Surface(Modifier.fillMaxSize()) { TodayBulletinScreen(vm) } }
        }
    }
}

@Composable
fun TodayBulletinScreen(vm: MatchListViewModel) {
    val state by vm.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.today_bulletin), Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.titleLarge)
            TextButton({ vm.handleEvent(RefreshEvent) }) { Text(stringResource(R.string.refresh)) }
        }
        if (state.showProgress) LinearProgressIndicator(Modifier.fillMaxWidth().padding(horizontal = 30.dp))
        when {
            state.isLoading -> LinearProgressIndicator(Modifier.fillMaxWidth().padding(horizontal = 30.dp))
            state.hasError || state.matches.isEmpty() -> Text(stringResource(R.string.error_match_not_found), Modifier.padding(top = 40.dp))
            else -> Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                state.matches.groupBy { it.leagueInfo?.leagueTitle ?: "" }.forEach { (league, matches) ->
                    Text(league, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp))
                    matches.forEach { match -> Column(Modifier.clickable { vm.handleEvent(OpenMatchEvent(match)) }) { MatchRow(match) } }
                }
            }
        }
        if (state.pageCount > 1) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton({ scope.launch { vm.loadPage(state.page - 1) } }, enabled = state.page > 1) { Text("‹") }
                Text("${state.page} / ${state.pageCount}")
                TextButton({ scope.launch { vm.loadPage(state.page + 1) } }, enabled = state.page < state.pageCount) { Text("›") }
            }
        }
    }
}
