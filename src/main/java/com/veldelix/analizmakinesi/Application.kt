package com.veldelix.analizmakinesi

/**
 * The app's Application class, named in the manifest. The activities' components hand it out as
 * the holder of the app's singletons.
 */
class Application : android.app.Application()
