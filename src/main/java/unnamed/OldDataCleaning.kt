package unnamed

import android.content.Context

/**
 * The intro's clean-up of the old version's data (moved here from BackgroundTaskRunner kind 1).
 */
fun AppStorageCleaner.cleanOldData(): Boolean {
    val cleaner = this
    var didClear = false
    try {
        val sharedPref = cleaner.context.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE)
        // Clears storage only while the intro has not been seen. The result is true
        // only if all three clears finish; a failure midway leaves earlier clears in
        // place and returns false.
        if (!sharedPref.getBoolean("has_seen_intro", false)) {
            cleaner.clearDatabases()
            cleaner.clearSharedPrefs()
            cleaner.clearMatchingPrefs()
            didClear = true
        }
    } catch (e: Exception) { e.printStackTrace() }
    return didClear
}
