package common

import android.content.Context
import android.os.Build
import java.io.File

/** Root detection: a build signed with test keys, or an su binary or Superuser app on the device. */
object RootUtils {
    private val SU_PATHS = listOf(
        "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
        "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su",
    )

    @JvmStatic
    fun isRooted(context: Context): Boolean =
        Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }
}
