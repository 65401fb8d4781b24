package unnamed

import androidx.security.crypto.MasterKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update

/**
 * The search's state ([SearchViewModel.signatureState]; the first commit's DelayedStateUpdate, six
 * fields): the text typed, the app's signing hash, whether a search is waiting for the typing to
 * stop, whether the text has been handed on, and whether the server checked and accepted the hash;
 * [submitted] is the text handed on, what the list searches for.
 */
data class SearchUiState(
    val query: String,
    val signature: String,
    val isSearching: Boolean,
    val isSubmitted: Boolean,
    val isChecked: Boolean,
    val isGenuine: Boolean,
    val submitted: String = "",
)

/** The text typed into the search field. */
fun SearchViewModel.onQueryChanged(text: String) {
    signatureState.update { it.copy(query = text, isSearching = true, isSubmitted = false) }
}

/**
 * The first commit's StateUpdater(searchViewModel, null, kind), whose name is another view model's
 * (OddsAnalysisViewModel's state updates) and whose bodies are not in the tree: kind 0 marks the
 * signature as not checked yet, kind 1 runs the search (SuspendLambda2 kind 2, moved).
 */
class SearchStateUpdater(private val viewModel: SearchViewModel, private val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 0) {
            viewModel.signatureState.update { it.copy(isChecked = false, isGenuine = false) }
            return
        }
        // SuspendLambda2 kind 2, moved: the query observed (MappingBlock kind 17), each value mapped
        // once the typing has paused (LatestMapper kind 9) and handed on (ResultCollector).
        val manager = viewModel
        // mapLatest drops an unfinished mapping when a newer value is observed.
        val flow = manager.signatureState.map { it.query }.distinctUntilChanged().mapLatest { query ->
            delay(300)
            query.trim()
        }
        flow.collect { query ->
            manager.signatureState.update { it.copy(isSearching = false, isSubmitted = true, submitted = query) }
        }
    }
}

/**
 * The app's signing hash checked with the integrity server (checkAppIntegrity, through the account);
 * a copy the server refuses keeps no premium: the premium preferences are cleared.
 */
class ClearPrefsTask(
    private val viewModel: SearchViewModel,
    private val signature: String?,
    completion: Any?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.userSession.verifyAppIntegrity(signature ?: "")
        val genuine = result is ApiSuccess && result.data == true
        // Only the server's refusal clears them; a check that could not be made leaves them.
        if (result is ApiSuccess && result.data == false) {
            SecurePreferences.create(viewModel.appContext, "premium_preferences", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC))
                .edit().putBoolean("is_premium", false).apply()
        }
        viewModel.signatureState.update { it.copy(isChecked = true, isGenuine = genuine) }
    }
}

/** The app's signing hash kept in the search's state. */
class SignatureRefresher(
    private val viewModel: SearchViewModel,
    private val signature: String?,
    completion: Any?,
    kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.signatureState.update { it.copy(signature = signature ?: "") }
    }
}
