/*
 * Checks whether the active network reports internet capability and, if it does not, shows the
 * user a long toast.
 */
package network

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import com.veldelix.analizmakinesi.R

/** Tells the user when the device has no connection to the internet. */
class ConnectionChecker(val kind: Int) {
    fun check(activity: Activity) {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // With no active network the capabilities are null, so the comparison with true fails and
        // the toast still appears.
        if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true) {
            Toast.makeText(activity, R.string.network_control_billing, Toast.LENGTH_LONG).show()
        }
    }
}
