package com.veldelix.analizmakinesi

import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.Analytics
import unnamed.AppComponent

/**
 * The app's Application class, named in the manifest: it holds the singleton component that the
 * activities and services take their dependencies from, and gives the analytics wrapper its
 * Firebase Analytics.
 */
class Application : android.app.Application(), GeneratedComponentManager<Any> {
    private val component by lazy { AppComponent(this) }

    override fun onCreate() {
        super.onCreate()
        Analytics.firebase = FirebaseAnalytics.getInstance(this)
    }

    override fun generatedComponent(): Any = component
}
