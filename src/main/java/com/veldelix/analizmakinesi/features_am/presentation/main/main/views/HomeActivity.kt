package com.veldelix.analizmakinesi.features_am.presentation.main.main.views

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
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
    // A banned account or device is held on the banned view, whatever route it opens.
    LaunchedEffect(syncState.isBanned, route) {
        if (syncState.isBanned && route != null && route != "user_banned_view") navController.openRoot("user_banned_view")
    }
    NavHost(navController, startDestination = "splash_view") {
        composable("splash_view") { SplashView(navController) }
        composable("user_banned_view") {
            Column(Modifier.fillMaxSize().padding(28.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.user_banned), style = MaterialTheme.typography.titleMedium)
            }
        }
        composable("main_view") { MainView(sync) { navController.openRoot("join_view?view=join&back=false") } }
        composable("intro_view") { IntroView(navController) }
        // The argument names match the names in braces in the route.
        composable(
            "join_view?view={view}&back={back}",
            arguments = listOf(
                navArgument("view") { type = NavType.StringType; defaultValue = "join" },
                navArgument("back") { type = NavType.BoolType; defaultValue = false },
            ),
        ) { entry ->
            JoinScreen(viewModel(activity), entry.arguments?.getString("view") ?: "join") { navController.openRoot("main_view") }
        }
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
