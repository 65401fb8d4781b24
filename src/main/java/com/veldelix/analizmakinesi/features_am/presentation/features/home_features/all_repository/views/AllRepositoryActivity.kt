package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.all_repository.views

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.BulletinList
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.openMatchDetails
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.BaseActivity
import com.veldelix.analizmakinesi.features_am.presentation.theme.AppTheme
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.ActivityComponentSupplier
import unnamed.IconResources
import unnamed.MatchesViewModel
import unnamed.SearchViewModel
import unnamed.onQueryChanged

/**
 * Every stored match (the whole repository), newest first, 30 to a page, searched by team or league
 * name; a row opens its details. Its Hilt_ base is not in the tree: the activity hands out the app's
 * component and the view-model factory itself, as the bases do.
 */
class AllRepositoryActivity : BaseActivity(), GeneratedComponentManager<Any> {
    private val components = ActivityComponentSupplier(this)
    private val matchesVm: MatchesViewModel by viewModels()
    private val searchVm: SearchViewModel by viewModels()

    override fun generatedComponent(): Any = components.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = IconResources.getActivityViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this
        setContent {
            // LambdaDispatcher kind 2, moved. The preference is read only on first composition;
            // later recompositions reuse the stored state. A missing key gives false. (Its
            // Analytics.applyTheme, the system bars' look, is not in the tree.)
            val darkState = remember {
                val prefs = activity.getSharedPreferences("theme_pref", Context.MODE_PRIVATE)
                val isDark = prefs.getBoolean("is_dark", false)
                mutableStateOf(isDark)
            }
            AppTheme(darkState.value) { Surface(Modifier.fillMaxSize()) { AllRepositoryScreen(matchesVm, searchVm) } }
        }
    }
}

@Composable
fun AllRepositoryScreen(vm: MatchesViewModel, search: SearchViewModel) {
    val state by vm.state.collectAsState()
    val searchState by search.signatureState.collectAsState()
    val context = LocalContext.current
    // The search's text, once the typing pauses, is searched from the first page.
    LaunchedEffect(searchState.submitted) { if (searchState.submitted != state.searchQuery) vm.search(searchState.submitted) }
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.all_repository), Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(R.string.all_repository_stored, state.storedCount))
        OutlinedTextField(searchState.query, search::onQueryChanged, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.search_matches)) }, singleLine = true)
        if (state.searchQuery.isNotEmpty()) Text(stringResource(R.string.all_repository_found, state.foundCount))
        OutlinedButton(vm::refresh) { Text(stringResource(R.string.refresh)) }
        state.refreshStatus?.let { Text(it) }
        BulletinList(state.matches, state.isLoad, state.error != null, state.page, state.pageCount, vm::loadPage) { match ->
            openMatchDetails(match, {}, context)
        }
    }
}
