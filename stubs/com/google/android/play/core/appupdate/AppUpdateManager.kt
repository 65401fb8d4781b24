// Stand-in for Play Core's in-app updates (com.google.android.play:app-update, the Play Store's
// update service, not served here): the members the app calls. The store is never reached, so the
// installed version is the newest one: the update information says that no update is available.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateInfo internal constructor(private val availability: Int) {
    fun updateAvailability() = availability
}

class AppUpdateManager internal constructor() {
    val appUpdateInfo: Task<AppUpdateInfo> get() = Tasks.forResult(AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE))

    /** Starts the store's update screen for an available update; with none it starts nothing. */
    fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, requestCode: Int): Boolean =
        info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
}

object AppUpdateManagerFactory {
    @JvmStatic
    fun create(context: Context) = AppUpdateManager()
}
