/*
 * One ConnectivityManager.NetworkCallback serves several unrelated owners. The target is cast
 * according to the kind byte, and each callback routes to that owner's own reaction, falling back
 * to the platform default for any kind it does not handle. The secondary constructors fix the kind
 * for three owner types. For kinds 4 and 8, capability changes and losses are written under a
 * lock, so readers see either the latest capabilities or null.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.google.android.gms.ads.internal.client.zzba
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Network callback shared by several owners; [kind] selects how [target] is notified.
 */
class SwitchingNetworkCallback(
  val target: Any,
  val kind: Byte,
) : ConnectivityManager.NetworkCallback() {
  constructor(holder: ConnectionFlagHolder) : this(holder, 5)

  constructor(listener: AdConnectivityListener) : this(listener, 6)

  constructor(monitor: NetworkMonitor) : this(monitor, 7)

  override fun onAvailable(network: Network) {
    when (kind.toInt()) {
      0 -> (target as ReconnectTarget).manager.reconnect()
      1 -> {
        val holder = target as NetworkConnectivityDetector
        // A new IO-dispatcher scope runs the connection check off the callback thread; this scope
        // is not tied to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
          holder.hasNetworkConnection()
        }
      }
      3 -> (target as ConnectivityObserver).onNetworkChanged(network, true)
      5 -> (target as ConnectionFlagHolder).connected.set(true)
      6 -> {
        val holder = target as AdConnectivityListener
        // The listener is told only when the value read for AdFlags.connectivityFlag is true;
        // otherwise availability is ignored.
        if (((zzba.zzc().a(AdFlags.connectivityFlag))) as Boolean) {
          holder.onConnectivityChanged(true)
        }
      }
      else -> super.onAvailable(network)
    }
  }

  override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
    when (kind.toInt()) {
      // Unblocking a network triggers the same reconnect as onAvailable; becoming blocked does
      // nothing.
      0 -> if (!(blocked)) {
        (target as ReconnectTarget).manager.reconnect()
      }
      else -> super.onBlockedStatusChanged(network, blocked)
    }
  }

  override fun onCapabilitiesChanged(
    network: Network,
    capabilities: NetworkCapabilities,
  ) {
    when (kind.toInt()) {
      2 -> {
        val holder = target as NetworkRetryDialogReceiver
        LogManager.get().debug(NetworkRetryDialogReceiver.TAG, 
            ("Network capabilities changed: " + (capabilities)))
        // Both capability changes and loss re-run update with the previously recorded state, not
        // with anything taken from the callback's arguments.
        holder.update(holder.previousNetworkState)
      }
      // Kind 4 locks on the class object, while kind 8 locks on the holder instance, so their
      // writes are guarded by different locks.
      4 -> synchronized(NetworkCapabilitiesStore::class.java) {
        (target as NetworkCapabilitiesStore).capabilities = capabilities
      }
      8 -> synchronized((target as NetworkCapabilitiesHolder)) {
        target.capabilities = capabilities
      }
      else -> super.onCapabilitiesChanged(network, capabilities)
    }
  }

  override fun onLost(network: Network) {
    when (kind.toInt()) {
      1 -> {
        val holder = target as NetworkConnectivityDetector
        holder._isConnected.value = false
      }
      2 -> {
        val holder = target as NetworkRetryDialogReceiver
        LogManager.get()
          .debug(
            NetworkRetryDialogReceiver.TAG,
            "Network connection lost"
          )
        holder.update(holder.previousNetworkState)
      }
      3 -> (target as ConnectivityObserver).onNetworkChanged(network, false)
      4 -> synchronized(NetworkCapabilitiesStore::class.java) {
        (target as NetworkCapabilitiesStore).capabilities = null
      }
      5 -> (target as ConnectionFlagHolder).connected.set(false)
      6 -> {
        val holder = target as AdConnectivityListener
        if (((zzba.zzc().a(AdFlags.connectivityFlag))) as Boolean) {
          holder.onConnectivityChanged(false)
        }
      }
      8 -> synchronized((target as NetworkCapabilitiesHolder)) {
        target.capabilities = null
      }
      else -> super.onLost(network)
    }
  }
}
