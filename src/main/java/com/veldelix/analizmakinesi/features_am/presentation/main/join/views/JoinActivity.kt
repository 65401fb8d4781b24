package com.veldelix.analizmakinesi.features_am.presentation.main.join.views

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.veldelix.analizmakinesi.features_am.presentation.theme.AppTheme
import unnamed.EmailChannel

/** Join as an activity of its own (opened when a sign-in is needed elsewhere); it closes once joined. */
class JoinActivity : Hilt_JoinActivity() {
    private val vm: EmailChannel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme { Surface(Modifier.fillMaxSize()) { JoinScreen(vm) { finish() } } }
        }
    }
}
