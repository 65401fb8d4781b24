package unnamed

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.features_am.data.service.RepairSyncService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

data class SyncState(val isOnline: Boolean = false)

/** The home screen's view model: the connection state and the repair of the stored matches. */
class SyncViewModel(val context: Context, private val networkStatusUseCase: NetworkStatusUseCase) : ViewModel() {
    val uiState = MutableStateFlow(SyncState())

    init {
        viewModelScope.launch { uiState.value = uiState.value.copy(isOnline = networkStatusUseCase.isNetworkAvailable()) }
    }

    /** Starts the repair service (RepairSyncLambda mode 7). */
    suspend fun repairOldMatches() {
        val appContext = context
        // The connection check runs on the main dispatcher, and the service starts only if
        // it returns true.
        val connected = withContext(Dispatchers.Main) { networkStatusUseCase.isNetworkAvailable() }

        if (connected) {
            val intent = Intent(appContext, RepairSyncService::class.java)
            // A failure to start the foreground service is logged and swallowed, so this
            // coroutine completes normally.
            try {
                appContext.startForegroundService(intent)
            } catch (e: Exception) {
                Log.e("RepairSystem", "Servis başlatılırken hata oluştu: ${e.message}")
            }
        } else {
            Log.w("RepairSystem", "İnternet bağlantısı yok, onarım başlatılamadı.")
        }
    }
}
