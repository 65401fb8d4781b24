package preferences

import android.app.Activity
import android.app.Application
import android.content.Context
import helper.BillingHelper

/**
 * The subscription's order ids and token, as the newer subscription screens (GoogleBilling, Subscription) keep them,
 * and the repository expansion's orders (RepoExpandBillingActivity): each one's order id and flag, "YES" for a
 * Google Play order, "NO" for another.
 */
class ExpandPreferences private constructor(application: Application) {
    private val preferences = application.getSharedPreferences("expand_preferences", Context.MODE_PRIVATE)

    fun saveOrderId(orderId: String) = preferences.edit().putString("orderId", orderId).apply()

    fun saveToken(token: String) = preferences.edit().putString("token", token).apply()

    fun savedToken(): String? = preferences.getString("token", null)

    fun saveMonthlyId(orderId: String) = preferences.edit().putString("monthlyId", orderId).apply()

    fun getMonthlyId(): String? = preferences.getString("monthlyId", null)

    fun saveTripleId(orderId: String) = preferences.edit().putString("tripleId", orderId).apply()

    fun getTripleId(): String? = preferences.getString("tripleId", null)

    fun setThreeMonthsFlag(flag: String) = preferences.edit().putString("threeMonthsFlag", flag).apply()

    fun setThreeMonthsOrderId(orderId: String) = preferences.edit().putString("threeMonthsOrderId", orderId).apply()

    fun setSixMonthsFlag(flag: String) = preferences.edit().putString("sixMonthsFlag", flag).apply()

    fun getSixMonthsFlag(): String? = preferences.getString("sixMonthsFlag", null)

    fun setSixMonthsOrderId(orderId: String) = preferences.edit().putString("sixMonthsOrderId", orderId).apply()

    companion object {
        @JvmStatic
        fun getInstance(application: Application) = ExpandPreferences(application)

        /** The end of an order that is not Google Play's: back to the older home, with no notice. */
        @JvmStatic
        fun showSuccess(activity: Activity) = BillingHelper.navigateToHome(activity)

        /** A purchase Google Play has not completed: the pending-payment notice. */
        @JvmStatic
        fun showFailure(activity: Activity) = BillingHelper.onNotPurchased(activity)
    }
}
