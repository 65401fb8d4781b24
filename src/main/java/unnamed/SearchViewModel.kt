/*
 * Holds the search screen's state flow and starts its background work when it is constructed. On
 * the view model scope it launches two SearchStateUpdater bodies; on the IO dispatcher it launches
 * a ClearPrefsTask and a SignatureRefresher, each given a hash from appSignatureHash. All of these
 * jobs end when viewModelScope is cancelled.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SearchViewModel(
    val settingsStore: AuthRepository,
    val networkClient: MatchRepository,
    val userSession: AuthRepository,
    val remoteSource: FileValidator,
    val localSource: AppStorageCleaner,
    val authAdapter: AuthRepository,
    val appContext: Context,
) : ViewModel() {

    /**
     * Starts with empty strings and all four flags false.
     */
    val signatureState = MutableStateFlow(SearchUiState("", "", false, false, false, false))

    init {
        viewModelScope.launch(block = SearchStateUpdater(this, 0.toByte()))

        val signature = appSignatureHash(appContext)
        viewModelScope.launch(
            Dispatchers.IO,
            block = ClearPrefsTask(this, signature, null, 12.toByte())
        )
        viewModelScope.launch(block = SearchStateUpdater(this, 1.toByte()))
        refreshSignature()
    }

    /**
     * Recomputes the signature hash on every call and launches a new refresh job; earlier jobs are
     * not cancelled.
     */
    fun refreshSignature() {
        val signature = appSignatureHash(appContext)
        viewModelScope.launch(
            Dispatchers.IO,
            block = SignatureRefresher(this, signature, null, 0.toByte())
        )
    }
}
