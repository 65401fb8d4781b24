package network

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import premium.PremiumChecker

/** The older screens' connection check, and their entitlement check: premium hides the billing entries. */
object NetworkUtils {
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.getNetworkCapabilities(manager.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /** The active connection: 1 Wi-Fi, 2 mobile, 0 none or another. */
    @JvmStatic
    fun getConnectionType(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return 0
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
            else -> 0
        }
    }

    /** Tells the user when the device has no connection. */
    @JvmStatic
    fun checkConnection(activity: Activity) {
        if (!isConnected(activity)) android.widget.Toast.makeText(activity, com.veldelix.analizmakinesi.R.string.network_control_billing, android.widget.Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun isPremium(activity: Activity) = PremiumChecker.isPremium(activity)
}
