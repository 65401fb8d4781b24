package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The purchase records synced from the server ("RecordPrefs"): one flag per record kind (the mode
 * codes of PurchaseRecordListener) and "CEENTILMENTWO", "true" once the device is on the fake-payer
 * list.
 */
class RecordPrefs private constructor(context: Context) {
    init {
        preferences = context.getSharedPreferences("RecordPrefs", Context.MODE_PRIVATE)
    }

    fun hasRecord(mode: Int): Boolean = preferences?.getBoolean(KEYS[mode], false) ?: false

    fun setRecord(mode: Int, present: Boolean) = preferences?.edit()?.putBoolean(KEYS[mode], present)?.apply()

    fun setFakePayer() = preferences?.edit()?.putString("CEENTILMENTWO", "true")?.apply()

    companion object {
        /** Modes 0 to 3: Buy3Months, BuySubs, Buy6Months, BuyWeeksSubs. */
        private val KEYS = arrayOf("threeMonths", "subs", "sixMonths", "weeksSubs")

        @JvmStatic
        var preferences: SharedPreferences? = null

        @JvmStatic
        fun getInstance(context: Context) = RecordPrefs(context)
    }
}
