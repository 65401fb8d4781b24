/*
 * Runs the first-launch intro as three steps picked by a saveable step index: a value pitch, a
 * goal choice and a demo analysis on OddsTable's first market. IntroView observes IntroViewModel's
 * intentState. When isCompleted turns true, an effect marks the intro as seen, reads the premium
 * flag, possibly opens the subscription paywall, and then resets navigation to the start route.
 * showOnboardingPaywall is given a top-level flag that keeps the paywall to one opening per
 * process. The demo's run lives only in local UI state, where a delay moves it from running to
 * done.
 */
package com.veldelix.analizmakinesi.features_am.presentation.main.main.views

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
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
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.veldelix.analizmakinesi.R
import androidx.security.crypto.MasterKeys
import com.veldelix.analizmakinesi.features_am.presentation.billing.subscription.views.SubscriptionActivity
import kotlinx.coroutines.delay
import unnamed.Analytics
import unnamed.SecurePreferences
import unnamed.IntroViewModel
import unnamed.OddsSection
import unnamed.OddsTable
import java.text.NumberFormat

/** The goal step's options, in display order; the key is the value kept as the chosen goal. */
val GOAL_OPTIONS = listOf(
    "coupon_analysis" to R.string.onb_goal_coupon,
    "match_tracking" to R.string.onb_goal_tracking,
    "stats_curiosity" to R.string.onb_goal_stats,
    "just_browsing" to R.string.onb_goal_browsing,
)

/** The demo analysis: no outcome chosen yet or chosen, scanning, done. */
enum class RunState { IDLE, RUNNING, DONE }

/**
 * The intro: the value step, the goal step and the demo step. Its view model clears the old
 * version's data when it opens; finishing it stores the intro's record, and once that is stored
 * intro_screen_pref/has_seen_intro is marked and the app goes on to the start route.
 */
@Composable
fun IntroView(navController: NavController) {
    val context = LocalContext.current
    // viewModel(activity) scopes the IntroViewModel to the activity rather than to a navigation
    // entry. The cast fails if the context is not a ComponentActivity.
    val intro: IntroViewModel = viewModel(context as ComponentActivity)
    val state by intro.intentState.collectAsState()
    // Survives configuration changes. 0 is the value step, 1 the goal step, and any other value
    // shows the demo.
    var step by rememberSaveable { mutableIntStateOf(0) }
    // The effect restarts whenever isCompleted changes and does its work only when the value is
    // true.
    LaunchedEffect(state.isCompleted) {
        if (state.isCompleted) {
            // The seen flag is written first, through edit's default apply, before the paywall or
            // navigation runs.
            context.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
            // Read from premium_preferences opened with the AES256-GCM master key from MasterKeys.
            // A missing entry reads as false, which counts as not premium.
            val premium = SecurePreferences.create(context, "premium_preferences", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC))
                .getBoolean("is_premium", false)
            // The paywall activity is started first, and navigation to the start route follows in
            // the same effect run.
            showOnboardingPaywall(state.isCompleted, !premium, hasSeenPaywallThisSession, context)
            navController.openRoot(startRoute(context))
        }
    }
    // The column scrolls, so a step taller than the screen can still be reached.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 28.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Only the current step is composed, so moving on drops the previous step's composables
        // and the state remembered inside them.
        when (step) {
            0 -> {
                ValueStep()
                Button(onClick = { step = 1 }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.onb_continue)) }
            }
            1 -> {
                // Holds a GOAL_OPTIONS key, and is null until a card is tapped.
                var goal by rememberSaveable { mutableStateOf<String?>(null) }
                GoalStep(goal) { goal = it }
                // The goal step can be left with no goal chosen, because this button has no
                // condition.
                Button(onClick = { step = 2 }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.onb_continue)) }
            }
            else -> {
                DemoStep()
                // The button's enabled state comes from the view model's isButtonEnabled and does
                // not depend on the demo's run state.
                Button(onClick = { intro.finish() }, enabled = state.isButtonEnabled, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.onb_start)) }
            }
        }
    }
}

/** Whether this process has shown the onboarding paywall. */
private val hasSeenPaywallThisSession = mutableStateOf(false)

/**
 * The onboarding paywall (ShareAndSyncCoroutine's last stage): once the onboarding is done, a
 * user who is not premium is shown the paywall, once per session.
 */
fun showOnboardingPaywall(isReady: Boolean, notPremium: Boolean, hasSeenPaywallThisSession: MutableState<Boolean>, context: Context) {
    // The onboarding paywall is opened only once per session
    if (isReady &&
        notPremium
        && !hasSeenPaywallThisSession.value
    ) {
        // The flag is set before launching, so a repeated invocation in the same
        // session does not open the paywall twice.
        hasSeenPaywallThisSession.value = true
        // Logged only after the guard has passed, just before the paywall opens.
        Analytics.logEvent("paywall_shown", mapOf("trigger_source" to "onboarding"))
        // The intent carries "onboarding" as both the subscription type and the trigger source.
        val intent = Intent(context, SubscriptionActivity::class.java).apply {
            putExtra("intentSubscriptionType", "onboarding")
            putExtra("trigger_source", "onboarding")
            // With "intentSubscriptionType" also set, PaywallViewModel shows its back
            // button from this flag.
            putExtra("back", true)
        }
        context.startActivity(intent)
    }
}

/**
 * Static text only: the value title and subtitle, then the terms notice with the names of the
 * terms of use and the privacy policy substituted into its format string.
 */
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

/**
 * Draws one tappable card per GOAL_OPTIONS entry, in list order, and reports the tapped key
 * through onSelect. The card whose key equals selected gets a check-mark prefix, and when selected
 * is null no card does. Tapping the card that is already selected sends its key again.
 */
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

/**
 * The demo step: pick an odd of the demo market, run the analysis, and see how the similar past
 * matches ended (OddsTable's figures).
 */
@Composable
private fun DemoStep() {
    // The demo uses only the first entry of OddsTable.OUTCOMES. first() throws on an empty list,
    // and the cast throws if that entry is not an OddsSection.
    val market = OddsTable.OUTCOMES.first() as OddsSection
    // Formats numbers for the default locale; for example, 12345 shows as 12,345 under an English
    // locale.
    val format = NumberFormat.getNumberInstance()
    var selectedKey by rememberSaveable { mutableStateOf<String?>(null) }
    // An enum is Serializable, so rememberSaveable can keep the run state across configuration
    // changes.
    var runState by rememberSaveable { mutableStateOf(RunState.IDLE) }
    // The result stays null until an outcome is chosen.
    val result = selectedKey?.let { market.results[it] }
    // Keyed on runState, so entering RUNNING starts a 1.5-second wait that ends in DONE. After a
    // configuration change, a restored RUNNING value starts the wait again from zero.
    LaunchedEffect(runState) {
        if (runState == RunState.RUNNING) {
            delay(1500)
            runState = RunState.DONE
        }
    }
    Text(stringResource(R.string.onb_demo_title), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    Spacer(Modifier.height(6.dp))
    Text(stringResource(R.string.onb_demo_subtitle), textAlign = TextAlign.Center)
    Spacer(Modifier.height(16.dp))
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp)) {
        Text(stringResource(R.string.onb_demo_match), Modifier.padding(16.dp), fontWeight = FontWeight.Bold)
        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            // One card for each outcome of the market, laid out side by side.
            market.outcomes.forEach { outcome ->
                val selected = outcome.key == selectedKey
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    OutlinedCard(
                        onClick = { if (runState == RunState.IDLE) selectedKey = outcome.key },
                        shape = RoundedCornerShape(10.dp),
                        border = if (selected) BorderStroke(2.dp, MaterialTheme.colorScheme.primary) else BorderStroke(1.dp, MaterialTheme.colorScheme.outline),
                    ) {
                        Text(stringResource(outcome.title) + " " + outcome.odd, Modifier.padding(12.dp))
                    }
                    // Each outcome's share shows once the run is done.
                    if (runState == RunState.DONE) {
                        // Every outcome's figure is read from the chosen outcome's result map, and
                        // a missing entry shows 0.00%. The value gets two decimals and a percent
                        // sign, so 41.5 prints as 41.50%. String.format uses the default locale,
                        // so the decimal separator may be a comma.
                        Text(String.format("%.2f%%", result?.percentages?.get(outcome.key) ?: 0f), fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
                    }
                }
            }
        }
    }
    Spacer(Modifier.height(10.dp))
    // Before a choice, only the hint shows. After a choice but before the run, the run button
    // shows. Once the run is running or done, neither shows.
    if (selectedKey == null) {
        Text(stringResource(R.string.onb_tap_odd), Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.primary, textAlign = TextAlign.Center)
    } else if (runState == RunState.IDLE) {
        Button(onClick = { runState = RunState.RUNNING }, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.onb_run_demo)) }
    }
    if (runState == RunState.RUNNING) {
        // The scanned count comes from the chosen result, and shows 0 when that result is absent.
        Text(stringResource(R.string.onb_scanning, format.format(result?.scannedCount ?: 0)))
        LinearProgressIndicator(progress = { 0f }, modifier = Modifier.fillMaxWidth())
    }
    // Once the run is done, a summary card shows the provider label next to the same scanned
    // count.
    if (runState == RunState.DONE) {
        Card(Modifier.fillMaxWidth().padding(vertical = 6.dp), shape = RoundedCornerShape(14.dp)) {
            Text(stringResource(R.string.onb_market_result), Modifier.padding(12.dp), fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.onb_mock_provider) + " · " + stringResource(R.string.onb_scanned_matches, format.format(result?.scannedCount ?: 0)), Modifier.padding(horizontal = 12.dp, vertical = 6.dp))
        }
    }
    Spacer(Modifier.height(16.dp))
}
