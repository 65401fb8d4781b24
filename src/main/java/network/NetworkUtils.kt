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

    /** Tells the user when the device has no connection. */
    @JvmStatic
    fun checkConnection(activity: Activity) {
        if (!isConnected(activity)) android.widget.Toast.makeText(activity, com.veldelix.analizmakinesi.R.string.network_control_billing, android.widget.Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun isPremium(activity: Activity) = PremiumChecker.isPremium(activity)
}
