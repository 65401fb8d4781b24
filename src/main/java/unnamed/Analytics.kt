// The app's analytics wrapper: its events go to Firebase Analytics, their parameters as a bundle.
package unnamed

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

object Analytics {
    /** Set by the Application when it is created, before any event. */
    lateinit var firebase: FirebaseAnalytics

    fun logEvent(eventName: String, params: Map<String, Any?>?) {
        firebase.logEvent(eventName, params?.let { bundleOf(*it.toList().toTypedArray()) })
    }
}
