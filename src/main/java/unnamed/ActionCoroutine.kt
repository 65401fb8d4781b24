/*
 * Runs one of six branches chosen by mode, each casting the four untyped constructor slots to its
 * own types, so a slot of the wrong type makes that branch throw ClassCastException. Mode 0 starts
 * two observers. Modes 1 to 3 build preview or confirmation text for deleting selected items. Mode
 * 4 performs a pending navigation action and reports it consumed. Any other mode fills the import
 * state from a chosen ODX file.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXFile
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXMetadata
import com.veldelix.analizmakinesi.features_am.presentation.billing.in_app.views.MarketActivity
import com.veldelix.analizmakinesi.features_am.presentation.billing.subscription.views.SubscriptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ActionCoroutine(
    private val mode: Byte,
    private val receiver: Any?,
    private val target: Any?,
    private val source: Any?,
    private val output: Any?
) {

    suspend fun run(scope: CoroutineScope) {
        when (mode.toInt()) {
            0 -> {
                val job = target as JobHandle
                val cache = source as CacheHandle
                val engine = output as EngineHandle
                // UNDISPATCHED runs each observer's body at once on the current thread until its
                // first suspension, so the cache observer starts before the engine observer is
                // launched; run does not wait for either to finish.
                scope.launch(start = CoroutineStart.UNDISPATCHED) { observeCache(job, cache) }
                scope.launch(start = CoroutineStart.UNDISPATCHED) { observeEngine(job, engine) }
            }
            1 -> {
                val allIds = target as ar4
                val allMatches = source as ar4
                val previewText = output as ar4
                val uiState = receiver as pb5
                (allIds.value as List<*>).takeIf { ids ->
                    ids.size == 1 && (uiState.value as SelectionState).pendingAction == "DELETE" && ids.isNotEmpty()
                }?.let { ids ->
                    val targetId = ids[0] as String
                    // The match is found by comparing its matchId, as a string, with the selected
                    // id; if none matches, the preview becomes an empty string.
                    val foundMatch = (allMatches.value as List<*>).find { matchObj ->
                        (matchObj as Match?)?.matchId.toString().equals(targetId)
                    } as Match?
                    val teamNames = foundMatch?.let {
                        // A missing team name becomes empty, so a match with only an away team "B"
                        // yields " - B".
                        val home = it.teams?.home ?: ""
                        val away = it.teams?.away ?: ""
                        "$home - $away"
                    } ?: ""
                    // Text longer than 50 characters is cut to its first 50 plus "...", so 60
                    // characters become 53; shorter text is kept as is.
                    val truncatedText = if (teamNames.length > 25 && teamNames.length > 50)
                        teamNames.take(50) + "..."
                    else
                        teamNames
                    previewText.value = truncatedText
                }
            }
            2 -> {
                val activity = target as Activity
                val previewText = output as ar4
                val targetData = source as ar4
                val uiState = receiver as pb5
                (uiState.value as SelectionState).let { state ->
                    previewText.value = when {
                        // Processing wins over the count: while a delete runs, the text is the
                        // deleting message whatever the selection size.
                        state.isProcessing -> activity.getString(R.string.deleting)
                        // Only two or more ids get the plural message with the count; one or zero
                        // selected ids fall through to the single-item message built from the
                        // value held in source.
                        state.selectedIds.size > 1 -> activity.getString(R.string.confirm_delete_multiple_odx, state.selectedIds.size)
                        else -> activity.getString(R.string.confirm_delete_single_odx, targetData.value)
                    }
                }
            }
            3 -> {
                val activity = target as Activity
                val previewText = output as ar4
                val targetData = source as ar4
                val uiState = receiver as hw6
                (uiState.value as SelectionState).let { state ->
                    previewText.value = when {
                        // While processing, only a pending action of "DELETE" shows the deleting
                        // text; any other action, including none, shows the archiving text.
                        state.isProcessing -> when (state.pendingAction) {
                            "DELETE" -> activity.getString(R.string.deleting)
                            else -> activity.getString(R.string.archiving)
                        }
                        state.selectedIds.size > 1 -> activity.getString(R.string.filters_will_be_deleted, state.selectedIds.size)
                        else -> activity.getString(R.string.confirm_delete_filter, targetData.value)
                    }
                }
            }
            4 -> {
                val activity = target as Activity
                val events = source as PendingActionViewModel
                val previewTrigger = output as ar4
                val state = receiver as ar4

                // Each recognised action sends Consumed after acting; an unknown action name sends
                // nothing and leaves the state as it was.
                val consumedEvent = PendingActionEvent.Consumed

                (state.value as PendingActionState).let { event ->
                    if (event.hasPendingAction) {
                        when (event.actionName) {
                            "openSubscriptionPage" -> {
                                val intent = Intent(activity, SubscriptionActivity::class.java)
                                activity.startActivity(intent)
                                events.onEvent(consumedEvent)
                            }
                            "openMarket" -> {
                                val intent = Intent(activity, MarketActivity::class.java)
                                activity.startActivity(intent)
                                events.onEvent(consumedEvent)
                            }
                            "openSocialMediaDialog" -> {
                                // This case starts no activity; it only sets the holder from
                                // output to true.
                                previewTrigger.value = true
                                events.onEvent(consumedEvent)
                            }
                        }
                    }
                }
            }
            else -> {
                val viewModel = receiver as OdxImportViewModel
                val selectedUri = source as Uri
                val metadata = target as ODXMetadata
                val resolvedFile = output as ODXFile
                val stateFlow = viewModel.uiState
                val s = stateFlow.value
                // A null or blank app version shows "Unknown", a URI without a last path segment
                // shows "Unknown file", and a blank creator becomes null; loading ends here.
                stateFlow.value =
                    s.copy(
                        appVersionText = metadata.appVersion.takeIf { !it.isNullOrBlank() } ?: "Unknown",
                        fileNameText = selectedUri.lastPathSegment ?: "Unknown file",
                        createdByText = metadata.createdBy?.takeIf { !it.isNullOrBlank() },
                        selectedFileUri = selectedUri,
                        resolvedOdxFile = resolvedFile,
                        isLoading = false
                    )
            }
        }
    }
}
