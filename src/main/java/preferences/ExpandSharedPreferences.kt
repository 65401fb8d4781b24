package preferences

import android.app.Application
import android.content.Context

/** The subscription's order ids, and the length of each plan that a recorded order gives. */
class ExpandSharedPreferences private constructor(application: Application) {
    private val preferences = application.getSharedPreferences("expand_preferences", Context.MODE_PRIVATE)

    fun saveOrderId(orderId: String?) = preferences.edit().putString("orderId", orderId).apply()

    fun saveThreeMonthOrderId(orderId: String?) = preferences.edit().putString("threeMonthOrderId", orderId).apply()

    fun getOrderId(): String? = preferences.getString("orderId", null)

    fun getThreeMonthOrderId(): String? = preferences.getString("threeMonthOrderId", null)

    /** The monthly plan's length in months. */
    fun getMonthlyTotalTime(): String? = "1"

    /** The three-month plan's length in months. */
    fun getThreeMonthTotalTime(): String? = "3"

    companion object {
        @JvmStatic
        fun getInstance(application: Application) = ExpandSharedPreferences(application)
    }
}
