/*
 * Builds today's bulletin screen from MatchListViewModel's uiState, which is collected as Compose
 * state so that each new value recomposes the whole column. The screen holds no state of its own.
 * The refresh button, the search button and a tapped row each send an event through handleEvent
 * (RefreshEvent, SearchEvent, OpenMatchEvent). The search field and the list's paging each get
 * their own SearchCallbacks built on the same view model, told apart only by the number passed in
 * (1 and 0).
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.today_bulletin.views

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import com.veldelix.analizmakinesi.features_am.presentation.theme.AppTheme
import unnamed.MatchListViewModel
import unnamed.OpenMatchEvent
import unnamed.RefreshEvent
import unnamed.SearchCallbacks
import unnamed.SearchEvent

/** Today's bulletin: today's live and upcoming matches by league, 30 to a page, and a search in them. */
class TodayBulletinActivity : Hilt_TodayBulletinActivity() {
    /**
     * Created lazily by viewModels(), so it is scoped to this activity and the same instance
     * outlives configuration changes. It is first read inside setContent, after super.onCreate.
     */
    private val vm: MatchListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // AppTheme and a full-size Surface wrap the screen, so its background and text colours
            // come from the theme.
            AppTheme { Surface(Modifier.fillMaxSize()) { TodayBulletinScreen(vm) } }
        }
    }
}

@Composable
fun TodayBulletinScreen(vm: MatchListViewModel) {
    // The delegate reads the latest uiState value, so every emission recomposes everything below.
    val state by vm.uiState.collectAsState()
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.today_bulletin), Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.titleLarge)
            TextButton({ vm.handleEvent(RefreshEvent) }) { Text(stringResource(R.string.refresh)) }
        }
        // The thin bar follows showProgress, a flag separate from the loading value passed to the
        // list.
        if (state.showProgress) LinearProgressIndicator(Modifier.fillMaxWidth().padding(horizontal = 30.dp))
        // The search text, then the search from the first page (SearchEvent).
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The field displays state.searchText, so typed text appears only once the view model
            // writes it back into uiState.
            OutlinedTextField(state.searchText, SearchCallbacks(vm, 1), Modifier.weight(1f), label = { Text(stringResource(R.string.search_matches)) }, singleLine = true)
            IconButton({ vm.handleEvent(SearchEvent) }) { Icon(Icons.Filled.Search, stringResource(R.string.search)) }
        }
        // The list counts as loading during either the first load or paging. It counts as failed
        // when hasError is set or error is non-null.
        BulletinList(state.matches, state.isLoading || state.isPaging, state.hasError || state.error != null, state.page, state.pageCount,
            SearchCallbacks(vm, 0)) { vm.handleEvent(OpenMatchEvent(it)) }
    }
}
