package support

import android.os.Build

/** The device's make and model, as the order records store it. */
object AnalyticsLogger {
    @JvmStatic
    fun getDeviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"
}
