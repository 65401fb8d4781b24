/*
 * Drives one startup stream for the sync view model, picked by the phase byte: sync progress,
 * localized content, matches, config or content. Each phase runs vm.startupCheck on the main
 * thread and returns without collecting when it yields false. Otherwise it passes every emitted
 * value to reduceState until the flow ends or the coroutine is cancelled. Only phase 3 passes an
 * extra argument, a stored database flag.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

// FILE: StartupSequence.kt
// PACKAGE: unnamed
class StartupSequence(
    private val vm: SyncViewModel,
    private val phase: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (phase.toInt()) {
            0 -> {
                // Only phase 0 prepares the view model, and it does so before its check.
                vm.prepare()
                if (!withContext(Dispatchers.Main) {
                        vm.startupCheck(0)
                    }) return

                vm.syncProgress.observe(vm.userSession)
                    .collect { vm.reduceState(it) }
            }
            1 -> {
                if (!withContext(Dispatchers.Main) {
                        vm.startupCheck(1)
                    }) return

                // Map the device language to a supported code, falling back to English
                val lang = Locale.getDefault().language.let { raw ->
                    when (raw) {
                        "he", "iw" -> "iw"
                        "id", "in" -> "in"
                        "tl", "fil" -> "tl"
                        "af", "am", "ar", "az", "be", "bg", "bn", "ca", "cs", "da", "de",
                        "el", "en", "es", "et", "eu", "fa", "fi", "fr", "gl", "gu", "hi",
                        "hr", "hu", "hy", "is", "it", "ja", "ka", "kk", "km", "kn", "ko",
                        "ky", "lo", "lt", "lv", "mk", "ml", "mn", "mr", "ms", "my", "nb",
                        "ne", "nl", "pa", "pl", "pt", "rm", "ro", "ru", "si", "sk", "sl",
                        "sq", "sr", "sv", "sw", "ta", "te", "th", "tr", "uk", "ur", "vi",
                        "zh" -> raw
                        else -> "en"
                    }
                }
                // Example: a device language of "he" collects with "iw", "de" stays "de", and any
                // code not listed collects with "en".
                vm.localizedContent.observe(lang).collect { vm.reduceState(it) }
            }
            2 -> {
                if (!withContext(Dispatchers.Main) {
                        vm.startupCheck(2)
                    }) return

                vm.matches.observe().collect { vm.reduceState(it) }
            }
            3 -> {
                val ready = withContext(Dispatchers.Main) {
                    vm.startupCheck(3)
                }
                // Read after the check has run but used only if it passed. It defaults to false
                // when the key is missing.
                val isClassicDb = vm.context.getSharedPreferences(
                    "database_pref",
                    Context.MODE_PRIVATE
                ).getBoolean(
                    "is_classic_db",
                    false
                )
                if (!ready) return

                vm.config.observe().collect { vm.reduceState(it, isClassicDb) }
            }
            else -> {
                // Every phase byte outside 0 to 3 uses check number 5. No phase here passes 4.
                if (!withContext(Dispatchers.Main) {
                        vm.startupCheck(5)
                    }) return

                vm.content.observe().collect { vm.reduceState(it) }
            }
        }
    }
}
