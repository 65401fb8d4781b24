package premium

import android.content.Context
import prefs.RecordPrefs

/** Premium in the older version: the server holds a subscription record (monthly or weekly) of the user. */
object PremiumChecker {
    @JvmStatic
    fun isPremium(context: Context): Boolean {
        val records = RecordPrefs.getInstance(context.applicationContext)
        return records.hasRecord(1) || records.hasRecord(3)
    }
}
