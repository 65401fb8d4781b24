package startup

import android.app.Activity
import android.content.Intent
import com.veldelix.analizmakinesi.extra.RootControlActivity
import prefs.SessionPrefs

/** The session's lock-out: a device flagged "centTask" while the app runs is sent to RootControlActivity too. */
class SessionChecker {
    fun check(activity: Activity) {
        SessionPrefs.getInstance(activity.applicationContext)
        if (SessionPrefs.preferences?.getString("noCent", "noDetect") == "centTask" && !activity.isFinishing) {
            activity.startActivity(Intent(activity, RootControlActivity::class.java))
            activity.finish()
        }
    }
}
