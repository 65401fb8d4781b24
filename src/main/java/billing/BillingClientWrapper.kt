package billing

import android.content.Context
import android.content.SharedPreferences

/**
 * The older version's preferences singleton, under the name NotificationService gives it: one
 * instance per process over the app's shared preferences.
 */
class BillingClientWrapper private constructor(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    companion object {
        private const val NAME = "app_preferences"

        @JvmStatic
        fun getInstance(context: Context): BillingClientWrapper = BillingClientWrapper(context.applicationContext)
    }
}
