package unnamed

import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Tracks the default network and exposes its state in [isConnected]. */
class NetworkMonitor(context: Context) {
    val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Stays false until the status task or the network callback reports otherwise.
     */
    val isConnected = MutableStateFlow(false)

    init {
        // The status task runs in its own IO scope, not tied to any caller's lifecycle.
        CoroutineScope(Dispatchers.IO).launch(block = NetworkStatusTask(this, null, 12))
        connectivityManager.registerDefaultNetworkCallback(NetworkCallbackAdapter(this, 1))
    }
}
