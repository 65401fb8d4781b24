// Stand-in for Firebase Analytics (Firebase is not served here): the app hands it on, logs its
// events to it (here they go to the log), and asks for its app-instance id, made once per install
// and kept in the app's preferences.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAnalytics private constructor(private val context: Context) {
    val appInstanceId: Task<String>
        get() {
            val prefs = context.getSharedPreferences("firebase_analytics", Context.MODE_PRIVATE)
            val id = prefs.getString("app_instance_id", null)
                ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("app_instance_id", it).apply() }
            return Tasks.forResult(id)
        }

    fun logEvent(name: String, params: Bundle?) {
        Log.d("Analytics", "$name ${params?.keySet()?.associateWith { params.get(it) }}")
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = FirebaseAnalytics(context.applicationContext)
    }
}
