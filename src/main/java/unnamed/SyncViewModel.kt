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

data class SyncState(val isOnline: Boolean = false, val isBanned: Boolean = false)

/** The home screen's view model: the connection state, the ban check and the repair of the stored matches. */
class SyncViewModel(
    val context: Context,
    private val networkStatusUseCase: NetworkStatusUseCase,
    private val repository: AuthRepositoryContract,
) : ViewModel() {
    val uiState = MutableStateFlow(SyncState())

    init {
        viewModelScope.launch { uiState.value = uiState.value.copy(isOnline = networkStatusUseCase.isNetworkAvailable()) }
        viewModelScope.launch { checkBanStatus() }
    }

    /** RepairSyncLambda mode 2: whether the user's e-mail or this device is on the ban list. */
    suspend fun checkBanStatus() {
        val state = uiState
        val result = repository.checkBanStatus()
        // The state is read after checkBanStatus returns, so the copy starts from the
        // value current at that moment.
        val current = state.value

        // Only ApiSuccess and ApiError change uiState; any other result leaves it
        // untouched.
        if (result is ApiSuccess) {
            // A null payload counts as not banned, since only true sets isBanned.
            val isBanned = result.data as Boolean?
            state.value = current.copy(
                isBanned = isBanned == true
            )
        } else if (result is ApiError) {
            // An error clears the ban flag instead of keeping the previous value.
            state.value = current.copy(
                isBanned = false
            )
        }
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
