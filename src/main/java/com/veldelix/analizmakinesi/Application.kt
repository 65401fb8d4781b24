package com.veldelix.analizmakinesi

import dagger.hilt.internal.GeneratedComponentManager
import unnamed.AppComponent

/**
 * The app's Application class, named in the manifest: it holds the singleton component that the
 * activities and services take their dependencies from.
 */
class Application : android.app.Application(), GeneratedComponentManager<Any> {
    private val component by lazy { AppComponent(this) }

    override fun generatedComponent(): Any = component
}
