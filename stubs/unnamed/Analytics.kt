// Stand-in for the app's analytics wrapper over Firebase Analytics (a reporting service, not
// rebuilt here): events go to the log.
package unnamed

import android.os.Bundle
import android.util.Log

object Analytics {
    fun logEvent(name: String, params: Bundle?) {
        Log.d("Analytics", "$name $params")
    }
}
