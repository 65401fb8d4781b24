package w1

import android.app.Application
import android.content.Context
import preferences.ExpandPreferences

/**
 * The repository expansion's entitlement gates, under the names the code gives them (they check no
 * network). Both answer no until the user holds what they ask about.
 */
object NetworkUtils {
    /** The six months' matches were bought with a Google Play order: nothing is left to offer. */
    @JvmStatic
    fun isConnected(context: Context): Boolean =
        ExpandPreferences.getInstance(context.applicationContext as Application).getSixMonthsFlag() == "YES"

    /** The user holds a paid subscription, as Google Play billing last told (n3.BillingHelper.initialize). */
    @JvmStatic
    fun isMobile(context: Context): Boolean =
        context.getSharedPreferences("billing_helper", Context.MODE_PRIVATE).getBoolean("subscribed", false)
}
