package y1

import android.content.Context
import android.content.SharedPreferences

/** The older version's remote settings (homeUrl and the like), kept in shared preferences. */
class ConfigStore(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("config_store", Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue
}
