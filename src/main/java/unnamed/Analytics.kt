// Stand-in for the app's analytics wrapper over Firebase Analytics (a reporting service, not
// rebuilt here): events go to the log.
package unnamed

import android.util.Log

object Analytics {
    fun logEvent(eventName: String, params: Map<String, Any?>?) {
        Log.d("Analytics", "$eventName $params")
    }
}
