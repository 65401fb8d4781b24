package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.MatchRow
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.filter_analysis.views.FilterAnalysisActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.FilterEvent
import unnamed.FilterListState
import unnamed.FilterViewModel
import unnamed.MatchDetailState

/**
 * The saved filters (FilterViewModel's list, as MatchResultsContent's saved-filter body shows it):
 * a long press starts picking them, then the picked ones are applied with the details' filter, or
 * deleted after a confirmation; what an applied filter found is listed under them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SavedFilters(filterVm: FilterViewModel, state: MatchDetailState) {
    val list by filterVm.filter.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var confirmDelete by remember { mutableStateOf(false) }
    if (list.isLoaded && list.filters.isEmpty()) Text(stringResource(R.string.no_saved_filter))
    list.filters.forEach { entity ->
        val picked = entity.id.toString() in list.selectedIds
        Card(Modifier.fillMaxWidth().combinedClickable(onLongClick = { pickFilter(filterVm, list, entity) }) { openFilter(list, filterVm, entity, context) }) {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                if (list.isSelectionMode) Checkbox(picked, null)
                Text(entity.filterName ?: "", fontWeight = FontWeight.Bold)
            }
        }
    }
    if (list.isSelectionMode) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button({ applySaved(filterVm, state, list) }) { Text(stringResource(R.string.apply_filter)) }
            OutlinedButton({ confirmDelete = true }, enabled = list.selectedIds.isNotEmpty()) { Text(stringResource(R.string.delete)) }
            TextButton({ filterVm.handleEvent(FilterEvent.SecondaryActionEvent) }) { Text(stringResource(R.string.close)) }
        }
    }
    // A search's or a delete's progress: days (or filters) done of all, matches found.
    if (list.isSearching) Text("${list.processedCount} / ${list.totalCount}  (${list.foundCount})")
    list.message?.let { Text(it) }
    if (list.isApplied) {
        Text(stringResource(R.string.found_matches, list.matches.size), fontWeight = FontWeight.Bold)
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { list.matches.forEach { MatchRow(it) } }
    }
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            text = { Text(deleteText(context, list, filterName(list))) },
            confirmButton = {
                TextButton({ confirmDelete = false; deleteSelected(scope, filterVm) }) { Text(stringResource(R.string.delete)) }
            },
            dismissButton = { TextButton({ confirmDelete = false }) { Text(stringResource(R.string.close)) } },
        )
    }
}

/**
 * FilterActionTask kind 8 (moved): a tap on a saved filter. Outside the selection mode it opens
 * the filter's analysis (FilterAnalysisActivity, extra "filter").
 */
private fun openFilter(providerCount: FilterListState, navController: FilterViewModel, dateFilter: FilterModelEntity, leagueFilter: Context) {
    // Taps are ignored while loading. In selection mode a tap toggles this id in the
    // selection. Otherwise it opens the analysis screen, but only for an id that is not
    // selected.
    if (!providerCount.isBusy) {
        if (providerCount.isSelectionMode) {
            navController.handleEvent(FilterEvent.PrimaryActionEvent)
            // Ids are compared as strings, so the entity id is converted with toString
            // each time.
            if (providerCount.selectedIds.contains(dateFilter.id.toString())) {
                navController.handleEvent(FilterEvent.EffectDismiss(dateFilter.id.toString()))
            } else {
                navController.handleEvent(FilterEvent.FilterListEvent(listOf(dateFilter.id.toString())))
            }
        } else if (!providerCount.selectedIds.contains(dateFilter.id.toString()) && !providerCount.isSelectionMode) {
            leagueFilter.startActivity(
                Intent(leagueFilter, FilterAnalysisActivity::class.java).apply {
                    // putExtra takes this entity only if it is Parcelable or Serializable.
                    putExtra("filter", dateFilter)
                }
            )
        }
    }
}

/** DispatchAction kind 10 (moved): a long press starts the selection with this filter. */
private fun pickFilter(sv: FilterViewModel, listState: FilterListState, filterModelEntity: FilterModelEntity) {
    // The dismiss effect is always sent. Search runs only for an id not already
    // selected, compared as its string form.
    sv.handleEvent(FilterEvent.PrimaryActionEvent)
    if (!listState.selectedIds.contains(filterModelEntity.id.toString())) {
        sv.handleEvent(FilterEvent.FilterListEvent(listOf(filterModelEntity.id.toString())))
    }
}

/**
 * FilterActionTask kind 4 (moved): the picked saved filters applied with the details' filter (a
 * second press takes the result back).
 */
private fun applySaved(filterViewModel: FilterViewModel, handler: MatchDetailState, leagueFilter: FilterListState) {
    filterViewModel.handleEvent(FilterEvent.FilterRefreshEvent())
    filterViewModel.handleEvent(
        FilterEvent.FilterApplyEvent(!leagueFilter.isApplied, handler.filterModel, leagueFilter.filters, leagueFilter.selectedIds) {}
    )
}

/** FilterActionTask kind 10 (moved): the picked filters deleted, in the screen's scope. */
private fun deleteSelected(scope: CoroutineScope, filterViewModel: FilterViewModel) {
    scope.launch {
        filterViewModel.deleteSelectedFilters()
    }
}

/** SuspendActionCoroutine kind 7 (moved): the name of the one filter picked for deletion. */
private fun filterName(dismissDescription: FilterListState): String {
    if (dismissDescription.selectedIds.size != 1) return ""
    val targetId = dismissDescription.selectedIds[0]
    val filter = dismissDescription.filters.filter { it.id.toString() == targetId }
    // Expects at least one filter whose id string equals the selected id.
    val name = filter[0].filterName ?: ""
    return if (name.length >= 25) name.subSequence(0, 25).toString() else name
}

/** The delete dialog's text (ActionCoroutine's mode 3). */
private fun deleteText(activity: Context, state: FilterListState, targetData: String) = when {
    state.isDeleting -> activity.getString(R.string.deleting)
    state.selectedIds.size > 1 -> activity.getString(R.string.filters_will_be_deleted, state.selectedIds.size)
    else -> activity.getString(R.string.confirm_delete_filter, targetData)
}
