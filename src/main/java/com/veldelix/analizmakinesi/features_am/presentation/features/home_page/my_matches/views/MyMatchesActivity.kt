package com.veldelix.analizmakinesi.features_am.presentation.features.home_page.my_matches.views

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.BulletinList
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.openMatchDetails
import com.veldelix.analizmakinesi.features_am.presentation.theme.AppTheme
import unnamed.ToggleChannel

/** My matches: the matches the user made, cloned or starred, 30 to a page; a row opens its details. */
class MyMatchesActivity : Hilt_MyMatchesActivity() {
    private val vm: ToggleChannel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this
        setContent {
            // LambdaDispatcher's else branch, moved. The preference is read only on first
            // composition; later recompositions reuse the stored state. A missing key gives false.
            // (Its Analytics.applyTheme, the system bars' look, is not in the tree.)
            val darkState = remember {
                val prefs = activity.getSharedPreferences("theme_pref", Context.MODE_PRIVATE)
                val isDark = prefs.getBoolean("is_dark", false)
                mutableStateOf(isDark)
            }
            AppTheme(darkState.value) { Surface(Modifier.fillMaxSize()) { MyMatchesScreen(vm) } }
        }
    }
}

@Composable
fun MyMatchesScreen(vm: ToggleChannel) {
    val state by vm.uiState.collectAsState()
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.my_matches), Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.titleLarge)
        BulletinList(state.matches, state.isInitialLoading, state.error != null, state.page, state.pageCount, vm::loadPage) { match ->
            openMatchDetails(match, {}, context)
        }
    }
}
