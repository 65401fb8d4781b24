/*
 * Builds the weekly bulletin screen from MatchViewModel's uiState and hands the matches, loading
 * flag, error flag and page numbers to BulletinList. Page changes call the view model's loadPage
 * directly. A tapped row goes to openMatchDetails with an empty follow-up action, so the view
 * model is not told about the selection.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.weekly_bulletin.views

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.BulletinList
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.openMatchDetails
import androidx.compose.ui.platform.LocalContext
import com.veldelix.analizmakinesi.features_am.presentation.theme.AppTheme
import unnamed.MatchViewModel

/** The weekly bulletin: this week's matches by league, 30 to a page. */
class WeeklyBulletinActivity : Hilt_WeeklyBulletinActivity() {
    /**
     * Activity-scoped through viewModels(), so the same instance is kept across configuration
     * changes.
     */
    private val vm: MatchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme { Surface(Modifier.fillMaxSize()) { WeeklyBulletinScreen(vm) } }
        }
    }
}

@Composable
fun WeeklyBulletinScreen(vm: MatchViewModel) {
    val state by vm.uiState.collectAsState()
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.weekly_bulletin), Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.titleLarge)
        // The context is captured during composition because the row-tap lambda runs outside
        // composition and cannot read LocalContext itself.
        val context = LocalContext.current
        // Here the error flag comes only from error being non-null. The loadPage reference
        // receives whatever page value BulletinList passes.
        BulletinList(state.matches, state.loading, state.error != null, state.page, state.pageCount, vm::loadPage) { match ->
            openMatchDetails(match, {}, context)
        }
    }
}
