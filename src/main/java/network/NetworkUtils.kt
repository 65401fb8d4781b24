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

    @JvmStatic
    fun isPremium(activity: Activity) = PremiumChecker.isPremium(activity)
}
