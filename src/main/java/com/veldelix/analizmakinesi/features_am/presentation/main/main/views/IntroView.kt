package com.veldelix.analizmakinesi.features_am.presentation.main.main.views

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import androidx.navigation.NavController
import com.veldelix.analizmakinesi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppStorageCleaner
import unnamed.cleanOldData

/** The goal step's options, in display order; the key is the value kept as the chosen goal. */
val GOAL_OPTIONS = listOf(
    "coupon_analysis" to R.string.onb_goal_coupon,
    "match_tracking" to R.string.onb_goal_tracking,
    "stats_curiosity" to R.string.onb_goal_stats,
    "just_browsing" to R.string.onb_goal_browsing,
)

/**
 * The intro: the value step, then the goal step. It clears the old version's data when it opens;
 * finishing it marks intro_screen_pref/has_seen_intro and goes on to the start route.
 */
@Composable
fun IntroView(navController: NavController) {
    val context = LocalContext.current
    var step by rememberSaveable { mutableIntStateOf(0) }
    LaunchedEffect(Unit) { withContext(Dispatchers.IO) { AppStorageCleaner(context).cleanOldData() } }
    Column(
        Modifier.fillMaxSize().padding(horizontal = 28.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        if (step == 0) {
            ValueStep()
            Button(onClick = { step = 1 }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.onb_continue)) }
        } else {
            var goal by rememberSaveable { mutableStateOf<String?>(null) }
            GoalStep(goal) { goal = it }
            Button(onClick = {
                context.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
                navController.openRoot(startRoute(context))
            }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.onb_start)) }
        }
    }
}

@Composable
private fun ValueStep() {
    Text(stringResource(R.string.onb_value_title), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    Spacer(Modifier.height(16.dp))
    Text(stringResource(R.string.onb_value_subtitle), textAlign = TextAlign.Center)
    Spacer(Modifier.height(36.dp))
    val notice = stringResource(R.string.onb_terms_notice, stringResource(R.string.terms_of_use), stringResource(R.string.privacy_policy))
    Text(notice, style = MaterialTheme.typography.bodySmall, textAlign = TextAlign.Center)
    Spacer(Modifier.height(8.dp))
}

@Composable
private fun GoalStep(selected: String?, onSelect: (String) -> Unit) {
    Text(stringResource(R.string.onb_goal_title), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    Spacer(Modifier.height(10.dp))
    Text(stringResource(R.string.onb_goal_subtitle), textAlign = TextAlign.Center)
    Spacer(Modifier.height(32.dp))
    GOAL_OPTIONS.forEach { (key, title) ->
        OutlinedCard(
            onClick = { onSelect(key) },
            shape = RoundedCornerShape(16.dp),
            modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        ) {
            Text((if (key == selected) "✓ " else "") + stringResource(title), Modifier.padding(16.dp))
        }
    }
    Spacer(Modifier.height(16.dp))
}
