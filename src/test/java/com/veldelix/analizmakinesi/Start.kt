package com.veldelix.analizmakinesi

import aiserver.AnalysisServer
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under Robolectric, its host here: starts the manifest's MAIN/LAUNCHER activity
 * as Android would, lets the main looper run, prints the texts on screen and saves a PNG of it.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class Start {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The server's data: -Dstubs.data, else the start's own (the original app's signature).
        if (System.getProperty("stubs.data") == null) System.getProperty("start.data")?.let { System.setProperty("stubs.data", it) }
        Host.signApp()
        // The AI analysis server's stand-in, on this machine (port: -Dai.service.port, else a free one).
        AnalysisServer.start()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
        Screen.settle()
        println("Screen of ${launcher.simpleName}:")
        Screen.texts(activity).forEach { println("  $it") }
        Screen.dialogTexts().forEach { println("  [dialog] $it") }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val png = File(System.getProperty("start.png", "target/home.png"))
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath}")
    }
}
