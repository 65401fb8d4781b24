package com.veldelix.analizmakinesi.features_am.presentation.main.join.views

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.veldelix.analizmakinesi.features_am.presentation.theme.AppTheme
import androidx.core.content.edit
import unnamed.EmailChannel
import unnamed.NavigationEvent

/** Join as an activity of its own (opened when a sign-in is needed elsewhere); it closes once joined. */
class JoinActivity : Hilt_JoinActivity() {
    private val vm: EmailChannel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme { Surface(Modifier.fillMaxSize()) { JoinScreen(vm) { route -> onRoute(route) } } }
        }
    }

    /** The view model's routes (FlowEmitter kind 4): "main" closes the join, "verifyEmail" shows it. */
    private fun onRoute(route: String) {
        val activity = this
        // Routes other than "main" and "verifyEmail" are ignored.
        when {
            route == "main" -> {
                val prefs = activity.getSharedPreferences(
                    "skip_login_pref",
                    Context.MODE_PRIVATE
                )
                prefs.edit {
                    putBoolean("has_skipped_login", true)
                }
                // The activity finishes only after the skip flag is queued.
                activity.finish()
            }
            route == "verifyEmail" -> {
                vm.dispatch(NavigationEvent("verifyEmail"))
            }
        }
    }
}
