package com.veldelix.analizmakinesi.features_am.presentation.main.main.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.content.edit
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.lifecycle.viewmodel.compose.viewModel
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.presentation.main.join.views.JoinScreen
import com.veldelix.analizmakinesi.features_am.presentation.theme.AppTheme
import unnamed.EmailChannel
import unnamed.MediaFileViewModel
import unnamed.NavigationEvent
import unnamed.SyncViewModel

/** The launcher: hosts the top-level routes (splash, intro, join, the main view and the ban). */
class HomeActivity : Hilt_HomeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Surface(Modifier.fillMaxSize()) { HomeRoutes() }
            }
        }
    }
}

@Composable
fun HomeRoutes() {
    val navController = rememberNavController()
    val activity = LocalContext.current as ComponentActivity
    val sync: SyncViewModel = viewModel(activity)
    val syncState by sync.uiState.collectAsState()
    val route = navController.currentBackStackEntryAsState().value?.destination?.route
    // The view model's navigator asks for routes (its gates: ban, maintenance) and is told the
    // route shown.
    LaunchedEffect(sync) { sync.navigator.requests.collect { navController.openRoot(it) } }
    LaunchedEffect(route) { sync.navigator.current.value = route }
    NavHost(navController, startDestination = "splash_view") {
        composable("splash_view") { SplashView(navController) }
        composable("maintenance_view") { GateView(R.string.maintenance_title, syncState.maintenanceMessage ?: stringResource(R.string.maintenance_message)) }
        composable("user_banned_view") { GateView(R.string.user_banned, null) }
        composable("main_view") {
            val media: MediaFileViewModel = viewModel(activity)
            MainView(sync, media) { route ->
                // Any route other than "join" is ignored.
                if (route == "join") {
                    val prefs = activity.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE)
                    // The skipped-login flag is cleared before navigating to the join view.
                    prefs.edit {
                        putBoolean("has_skipped_login", false)
                    }
                    navController.openRoot("join_view?view=join&back=false")
                }
            }
        }
        composable("intro_view") { IntroView(navController) }
        // The argument names match the names in braces in the route.
        composable(
            "join_view?view={view}&back={back}",
            arguments = listOf(
                navArgument("view") { type = NavType.StringType; defaultValue = "join" },
                navArgument("back") { type = NavType.BoolType; defaultValue = false },
            ),
        ) { entry ->
            val channel: EmailChannel = viewModel(activity)
            JoinScreen(channel, entry.arguments?.getString("view") ?: "join") { s ->
                if (s == "verifyEmail") {
                    channel.post(NavigationEvent("verifyEmail"))
                } else if (s == "main") {
                    // Mode 0 is a private file; the skip is saved before navigating to the main view.
                    val prefs = activity.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE)
                    val editor = prefs.edit()
                    editor.putBoolean("has_skipped_login", true)
                    editor.apply()
                    navController.openRoot("main_view")
                }
            }
        }
    }
    // The version gate: a newer required version in rules/version holds the app until it is updated.
    syncState.requiredVersion?.let { required ->
        AlertDialog(
            onDismissRequest = {},
            title = { Text(stringResource(R.string.update_required_title)) },
            text = { Text(stringResource(R.string.update_required_message, required)) },
            confirmButton = {
                TextButton({
                    val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
                    if (activity.packageManager.resolveActivity(store, 0) != null) activity.startActivity(store)
                }) { Text(stringResource(R.string.update_now)) }
            },
        )
    }
    // The licence/integrity check refused this copy of the app.
    if (syncState.isLicenseRefused) {
        AlertDialog(
            onDismissRequest = {},
            title = { Text(stringResource(R.string.license_refused_title)) },
            text = { Text(stringResource(R.string.license_refused_message)) },
            confirmButton = { TextButton({ activity.finish() }) { Text(stringResource(R.string.close)) } },
        )
    }
}

/** A view that holds the app: the banned user, the maintenance. */
@Composable
private fun GateView(title: Int, message: String?) {
    Column(Modifier.fillMaxSize().padding(28.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(title), style = MaterialTheme.typography.titleMedium)
        message?.let { Text(it, Modifier.padding(top = 12.dp), textAlign = TextAlign.Center) }
    }
}

/** Where the app opens after the splash: the intro until it is seen, then main for a guest, else join. */
fun startRoute(context: Context): String = when {
    !context.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).getBoolean("has_seen_intro", false) -> "intro_view"
    context.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).getBoolean("has_skipped_login", false) -> "main_view"
    else -> "join_view?view=join&back=false"
}

/** Replaces the whole back stack with [route]. */
fun NavController.openRoot(route: String) = navigate(route) { popUpTo(0) { inclusive = true } }

@Composable
private fun SplashView(navController: NavController) {
    val context = LocalContext.current
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
    }
    LaunchedEffect(Unit) { navController.openRoot(startRoute(context)) }
}
