package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchViewModel(
    val settingsStore: SettingsRepository,
    val networkClient: MatchRepository,
    val userSession: FeedRepository,
    val remoteSource: FileValidator,
    val localSource: AppStorageCleaner,
    stateHandle: StateHandle,
    val appContext: Context,
) : ViewModelBase() {

    val signatureState = MutableStateFactory.of(DelayedStateUpdate("", "", false, false, false, false))

    init {
        ViewModelScopeKt.scopeOf(this).launch(block = StateUpdater(this, null, 0.toByte()))

        // The hash is computed on the calling thread; only the task that receives it runs on IO.
        val signature = appSignatureHash(appContext)
        ViewModelScopeKt.scopeOf(this).launch(
            Dispatchers.IO,
            block = ClearPrefsTask(this, signature, null, 12.toByte())
        )
        ViewModelScopeKt.scopeOf(this).launch(block = StateUpdater(this, null, 1.toByte()))
        refreshSignature()
    }

    fun refreshSignature() {
        val signature = appSignatureHash(appContext)
        ViewModelScopeKt.scopeOf(this).launch(
            Dispatchers.IO,
            block = SignatureRefresher(this, signature, null, 0.toByte())
        )
    }
}
