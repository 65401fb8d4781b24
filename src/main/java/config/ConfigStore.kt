package config

import android.content.Context

/** The app's settings store (homeUrl, subUrl, noCent, bultentimeweeks), kept in the preferences "AppConfig". */
class ConfigStore(context: Context) {
    private val preferences = context.getSharedPreferences("AppConfig", Context.MODE_PRIVATE)

    fun getString(key: String, defaultValue: String): String? = preferences.getString(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
}
