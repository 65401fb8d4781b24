/*
 * Builds yesterday's bulletin screen from ProductFeedViewModel's uiState, with a refresh button, a
 * progress bar and the paged BulletinList. Every user action goes back through handleAction.
 * RefreshAction comes from the button, CollectMatchesAction carries the page value BulletinList
 * hands over, and MatchSelectedAction is sent from the callback given to openMatchDetails. The
 * items, loading and error flags and the page numbers are passed straight from state, with nothing
 * kept locally.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.yesterday_bulletin.views

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import unnamed.CollectMatchesAction
import unnamed.ProductFeedViewModel
import unnamed.MatchSelectedAction
import unnamed.RefreshAction

/** Yesterday's bulletin: yesterday's matches and results by league, 30 to a page. */
class YesterdayBulletinActivity : Hilt_YesterdayBulletinActivity() {
    /**
     * Activity-scoped through viewModels(), so the same instance is kept across configuration
     * changes.
     */
    private val vm: ProductFeedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme { Surface(Modifier.fillMaxSize()) { YesterdayBulletinScreen(vm) } }
        }
    }
}

@Composable
fun YesterdayBulletinScreen(vm: ProductFeedViewModel) {
    val state by vm.uiState.collectAsState()
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.yesterday_bulletin), Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.titleLarge)
            TextButton({ vm.handleAction(RefreshAction) }) { Text(stringResource(R.string.refresh)) }
        }
        // The bar follows showProgress, which is separate from the isLoading value the list
        // receives.
        if (state.showProgress) LinearProgressIndicator(Modifier.fillMaxWidth().padding(horizontal = 30.dp))
        // Captured during composition so the row-tap lambda, which runs outside it, can hand a
        // context to openMatchDetails.
        val context = LocalContext.current
        // Unlike the weekly screen, opening a match also passes a callback that reports the
        // selection as MatchSelectedAction. When that callback runs is decided by
        // openMatchDetails.
        BulletinList(state.items, state.isLoading, state.hasError, state.currentPage, state.pageCount, { vm.handleAction(CollectMatchesAction(it)) }) { match ->
            openMatchDetails(match, { vm.handleAction(MatchSelectedAction(match)) }, context)
        }
    }
}
