package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The older version's session preferences ("SessionPrefs"): the user's name ("-" until the user's
 * record names one), the one-time subscription and purchase dialogs (7 and 20 show them) and the
 * device flag "noCent" ("centTask" locks the device out).
 */
class SessionPrefs private constructor(context: Context) {
    init {
        preferences = context.getSharedPreferences("SessionPrefs", Context.MODE_PRIVATE)
    }

    fun getUsername(): String = preferences?.getString("username", "-") ?: "-"

    fun setUsername(username: String) = preferences?.edit()?.putString("username", username)?.apply()

    fun getSubsUser(): Int = preferences?.getInt("subsUser", 0) ?: 0

    fun setSubsUser(value: Int) = preferences?.edit()?.putInt("subsUser", value)?.apply()

    fun getBuyUser(): Int = preferences?.getInt("buyUser", 0) ?: 0

    fun setBuyUser(value: Int) = preferences?.edit()?.putInt("buyUser", value)?.apply()

    companion object {
        @JvmStatic
        var preferences: SharedPreferences? = null

        @JvmStatic
        fun getInstance(context: Context) = SessionPrefs(context)
    }
}
