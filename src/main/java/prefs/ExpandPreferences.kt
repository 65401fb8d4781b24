package prefs

import android.content.Context
import android.content.SharedPreferences

/** The purchases' order ids, in the store the subscription screens write them to (preferences.ExpandPreferences): the saved order ("yok" when none) and the default one. */
object ExpandPreferences {
    private var preferences: SharedPreferences? = null

    @JvmStatic
    fun open(context: Context) {
        preferences = context.applicationContext.getSharedPreferences("expand_preferences", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getSavedOrderId(): String? = preferences?.getString("savedOrderId", "yok")

    @JvmStatic
    fun getDefaultOrderId(): String? = preferences?.getString("orderId", null)
}
