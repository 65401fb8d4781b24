package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Whether the device reaches the internet, as [NetworkMonitor] finds it now. */
class NetworkStatusUseCase(private val monitor: NetworkMonitor) {
    suspend fun isNetworkAvailable(): Boolean {
        withContext(Dispatchers.IO) { monitor.checkStatus() }
        return monitor.isConnected.value
    }
}
