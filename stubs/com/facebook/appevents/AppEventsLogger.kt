// Stand-in for the Facebook SDK's app-events logger (an analytics service, not served here): the
// two members the app calls. The anonymous device id is made once per install and kept in the
// app's preferences, as the SDK keeps it; the user id is held for the process.
package com.facebook.appevents

import android.content.Context
import java.util.UUID

class AppEventsLogger private constructor() {
    companion object {
        @Volatile
        private var userID: String? = null

        @JvmStatic
        fun getAnonymousAppDeviceGUID(context: Context): String {
            val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
            return prefs.getString("anonymousAppDeviceGUID", null)
                ?: ("XZ" + UUID.randomUUID()).also { prefs.edit().putString("anonymousAppDeviceGUID", it).apply() }
        }

        @JvmStatic
        fun setUserID(userID: String?) {
            this.userID = userID
        }
    }
}
