package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether a match or metadata sync or an ODX import is running, and its progress (days done of all
 * days, or an import's percent of 100). The running flag is also kept in SharedPreferences
 * "sync_state", so it outlives the process. The first commit names this one object
 * ForegroundNotifier (ODXService, MatchSyncCoroutine2, ActionCoroutine2) and SyncStateHolder (the
 * sync services).
 */
object ForegroundNotifier {
    private val _isSyncInProgress = MutableStateFlow(false)
    val isSyncInProgress: StateFlow<Boolean> = _isSyncInProgress
    private val _progress = MutableStateFlow(0 to 0)
    val progress: StateFlow<Pair<Int, Int>> = _progress
    /** Whether RepairSyncService is checking the stored matches. */
    val isRepairing = MutableStateFlow(false)
    /** Whether the historical download (HistoricalMatchSyncService) runs. */
    val isSyncing = MutableStateFlow(false)
    /** The historical download's days done and all. */
    val historicalProgress = MutableStateFlow(0 to 0)

    fun saveRunningState(context: Context, running: Boolean) {
        context.getSharedPreferences("sync_state", Context.MODE_PRIVATE).edit().putBoolean("is_running", running).apply()
    }

    /** The historical download's running flag, kept with the syncs' ("is_historical_syncing"). */
    fun setSyncing(context: Context, syncing: Boolean) {
        context.getSharedPreferences("sync_state", Context.MODE_PRIVATE).edit().putBoolean("is_historical_syncing", syncing).apply()
    }

    fun setRunning(running: Boolean) {
        _isSyncInProgress.value = running
    }

    fun setProgress(current: Int, total: Int) {
        _progress.value = current to total
    }
}
