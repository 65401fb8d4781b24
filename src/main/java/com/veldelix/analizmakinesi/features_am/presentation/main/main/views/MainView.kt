/*
 * Builds the app's main screen as one scrolling column: a title, a card per FEATURE_ITEMS entry, a
 * repair button, a sign-out button, then the ODX files and contact panels. The SyncViewModel's
 * uiState drives the repair button through isOnline and isRepairing, and it supplies the user that
 * OdxFiles passes on in its events. Repair and sign-out both run in sync's viewModelScope, so they
 * run for as long as that view model lives. The sign-out button calls onRoute("join") without
 * waiting for signOut to finish.
 */
package com.veldelix.analizmakinesi.features_am.presentation.main.main.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import com.google.firebase.auth.FirebaseAuth
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.extra.FeatureItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.security.crypto.MasterKeys
import kotlinx.coroutines.delay
import unnamed.MediaFileViewModel
import unnamed.SecurePreferences
import unnamed.SessionEvent
import unnamed.SyncViewModel

/**
 * Each entry's class name is this prefix plus a relative path. For example, the my-matches entry
 * resolves to this prefix followed by .home_page.my_matches.views.MyMatchesActivity.
 */
private const val FEATURES = "com.veldelix.analizmakinesi.features_am.presentation.features"

/** The main view's entries, each opening its feature's activity. */
val FEATURE_ITEMS = listOf(
    FeatureItem(R.string.today_bulletin, "$FEATURES.home_features.today_bulletin.views.TodayBulletinActivity"),
    FeatureItem(R.string.yesterday_bulletin, "$FEATURES.home_features.yesterday_bulletin.views.YesterdayBulletinActivity"),
    FeatureItem(R.string.weekly_bulletin, "$FEATURES.home_features.weekly_bulletin.views.WeeklyBulletinActivity"),
    FeatureItem(R.string.my_matches, "$FEATURES.home_page.my_matches.views.MyMatchesActivity"),
    FeatureItem(R.string.insert_match, "$FEATURES.home_features.insert_matches.views.InsertMatchActivity"),
    FeatureItem(R.string.all_repository, "$FEATURES.home_features.all_repository.views.AllRepositoryActivity"),
)

/**
 * The main view: one card per entry (an entry whose activity the app does not hold is shown
 * disabled), the repair of the stored matches, signing out, and the ODX files ([media]).
 */
@Composable
fun MainView(sync: SyncViewModel, media: MediaFileViewModel, onRoute: (String) -> Unit) {
    val context = LocalContext.current
    val syncState by sync.uiState.collectAsState()
    // This flag is remembered by this composable alone. It is a second guard beside the view
    // model's isRepairing, and it starts as false again if the view leaves composition.
    var isRefreshing by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(
            stringResource(R.string.app_name),
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 16.dp),
        )
        FEATURE_ITEMS.forEach { item ->
            val intent = Intent().setClassName(context, item.activity)
            // resolveActivity runs on each composition. A class the package manager cannot resolve
            // gives null, which disables the card, so its click never reaches startActivity.
            Card(
                onClick = { context.startActivity(intent) },
                enabled = context.packageManager.resolveActivity(intent, 0) != null,
                shape = RoundedCornerShape(10.dp),
                modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
            ) {
                // item.title is a string resource id that is resolved in the current locale.
                Text(stringResource(item.title), Modifier.padding(20.dp), style = MaterialTheme.typography.titleMedium)
            }
        }
        // The repairing toast shows on every click that gets past the offline check, including one
        // where a repair is already running and nothing new is launched.
        OutlinedButton(modifier = Modifier.fillMaxWidth().padding(top = 12.dp), onClick = {
            if (!isRefreshing && !syncState.isRepairing) {
                // When offline, the toast shows and the lambda returns before isRefreshing is set,
                // so no repair starts.
                if (!syncState.isOnline) {
                    Toast.makeText(context, R.string.check_internet_connection, Toast.LENGTH_SHORT).show()
                    return@OutlinedButton
                }
                // The flag is set before the launch and cleared once the service is asked to start;
                // while that repair runs, isRepairing keeps a second click from starting another.
                isRefreshing = true
                // finally clears the flag even when repairOldMatches throws, so the button is not
                // left blocked by isRefreshing.
                sync.viewModelScope.launch(Dispatchers.IO) { try { sync.repairOldMatches() } finally { isRefreshing = false } }
            }
            Toast.makeText(context, R.string.repairing_old_matches, Toast.LENGTH_SHORT).show()
        }) { Text(stringResource(R.string.repair_old_matches)) }
        // currentUser is read as a plain value. It is not Compose state, so a change shows only on
        // the next recomposition caused by something else.
        if (FirebaseAuth.getInstance().currentUser != null) {
            OutlinedButton(modifier = Modifier.fillMaxWidth().padding(top = 12.dp), onClick = {
                val activity = context as Activity
                sync.viewModelScope.launch {
                    // launch returns at once, so onRoute("join") below runs before these
                    // preference writes finish.
                    signOut(activity, sync)
                }
                onRoute("join")
            }) { Text(stringResource(R.string.sign_out)) }
        }
        // The user may be null, and it goes unchanged into every file event.
        OdxFiles(media, syncState.user)
        Contact()
    }
}

/**
 * The sign-out (UserActionCoroutine kind 18): the premium preferences that a sign-in writes are
 * reset, the session is told, and the skipped login is cleared.
 */
suspend fun signOut(activity: Activity, state: SyncViewModel) {
    // MasterKeys.getOrCreate creates the AES-256 GCM key in the Android keystore on first use and
    // returns its alias on later calls.
    val prefs = SecurePreferences.create(
        activity,
        "premium_preferences",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    ).edit()
    prefs.putBoolean("is_premium", false)
    prefs.putString("user_email", "")
    prefs.apply()
    state.handle(SessionEvent.LOGGED_OUT)
    // has_skipped_login is cleared only after the LOGGED_OUT event has been handled.
    val skipLoginPrefs = activity.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE)
    val editor = skipLoginPrefs.edit()
    editor.putBoolean("has_skipped_login", false)
    // apply updates the in-memory preferences at once and writes them to disk in the background,
    // with no result to check.
    editor.apply()
    // This suspends the launched coroutine for four seconds after the writes, without blocking the
    // thread it runs on.
    delay(4000L)
}
