// Stand-in for PiracyChecker (com.github.javiersantos:PiracyChecker, a licence check served only by
// JitPack, not reachable here): the DSL the app calls. It reaches no licence service, so a check
// always refuses: start() tells the callback's doNotAllow that the app is not licensed.
package com.github.javiersantos.piracychecker

import android.content.Context
import android.os.Handler
import android.os.Looper

enum class PiracyCheckerError { NOT_LICENSED }

class PirateApp(val name: String, val packageName: String)

class PiracyCheckerCallbacksDSL internal constructor() {
    internal var allow: () -> Unit = {}
    internal var doNotAllow: (PiracyCheckerError, PirateApp?) -> Unit = { _, _ -> }

    fun allow(block: () -> Unit) {
        allow = block
    }

    fun doNotAllow(block: (PiracyCheckerError, PirateApp?) -> Unit) {
        doNotAllow = block
    }
}

class PiracyChecker internal constructor(val context: Context) {
    internal val callbacks = PiracyCheckerCallbacksDSL()

    fun start() {
        Handler(Looper.getMainLooper()).post { callbacks.doNotAllow(PiracyCheckerError.NOT_LICENSED, null) }
    }
}

fun Context.piracyChecker(block: PiracyChecker.() -> Unit): PiracyChecker = PiracyChecker(this).apply(block)

fun PiracyChecker.callback(block: PiracyCheckerCallbacksDSL.() -> Unit) {
    callbacks.block()
}
