package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.net.URL

/** Tracks the default network and exposes its state in [isConnected]. */
class NetworkMonitor(context: Context) {
    val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Stays false until the status task or the network callback reports otherwise.
     */
    val isConnected = MutableStateFlow(false)

    /** Whether the network callback has reported, and the default network it last reported (null once lost). */
    private var callbackReported = false
    private var reportedNetwork: Network? = null

    init {
        // The status task runs in its own IO scope, not tied to any caller's lifecycle.
        CoroutineScope(Dispatchers.IO).launch { checkStatus() }
        connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = update(true, network)
            override fun onLost(network: Network) = update(false)
        })
    }

    fun update(connected: Boolean, network: Network? = null) {
        synchronized(this) {
            callbackReported = true
            reportedNetwork = network
            isConnected.value = connected
        }
    }

    /** Whether the active network reaches the internet (BackgroundTaskRunner task 12). */
    fun checkStatus() {
        val monitor = this
        var connected = false
        val activeNetwork = monitor.connectivityManager.activeNetwork
        if (activeNetwork != null) {
            val caps = monitor.connectivityManager.getNetworkCapabilities(activeNetwork)
            if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                var conn: HttpURLConnection? = null
                try {
                    // Connected only when the request returns HTTP 200 within the 1500 ms
                    // connect timeout; any exception counts as offline. The setting
                    // network.check.url points the request elsewhere (this machine, in runs).
                    conn = URL(System.getProperty("network.check.url") ?: "http://www.example.com").openConnection() as HttpURLConnection
                    conn.connectTimeout = 1500
                    conn.connect()
                    connected = conn.responseCode == HttpURLConnection.HTTP_OK
                } catch (e: Exception) { connected = false } finally { conn?.disconnect() }
            }
        }
        // Published unless the network callback has reported another network or its loss (the
        // newer state), and false when there is no active network.
        synchronized(monitor) {
            if (!monitor.callbackReported || monitor.reportedNetwork == activeNetwork) monitor.isConnected.value = connected
        }
    }
}
