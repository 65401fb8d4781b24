package unnamed

import android.content.Context
import android.provider.Settings
import com.veldelix.analizmakinesi.features_am.domain.models.user.User

/**
 * The user-status check after a user's record is loaded: a lifetime purchase belongs to the
 * device it was made on (User.lifetimeDeviceID), and a refunded purchase counts for nothing.
 * With the check off, every user passes.
 */
object UserStatusChecker {
    suspend fun check(context: Context, user: User, enabled: Boolean): Boolean {
        if (!enabled) return true
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (user.refunded == true) return false
        return !user.lifetime || user.lifetimeDeviceID.isBlank() || user.lifetimeDeviceID == deviceId
    }
}
