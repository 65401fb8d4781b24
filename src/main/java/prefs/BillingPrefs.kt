/*
 * Stores and reads the billing user id under "billingUserId" in the private "BillingPrefs"
 * preferences file.
 */
package prefs

import android.content.Context

/** The user whose purchases billing checks ("BillingPrefs"). */
class BillingPrefs private constructor(context: Context) {
    private val preferences = context.getSharedPreferences("BillingPrefs", Context.MODE_PRIVATE)

    /**
     * Returns null until setBillingUserId has been called.
     */
    fun getBillingUserId(): String? = preferences.getString("billingUserId", null)

    fun setBillingUserId(userId: String) = preferences.edit().putString("billingUserId", userId).apply()

    /**
     * Each call builds a new wrapper over the same file.
     */
    companion object {
        @JvmStatic
        fun getInstance(context: Context) = BillingPrefs(context)
    }
}
