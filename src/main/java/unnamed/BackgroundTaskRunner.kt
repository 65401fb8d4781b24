/*
 * Dispatches one of many small side tasks on an untyped target, choosing the task by the byte
 * taskId and casting target to the type that task expects, so a mismatched target fails at the
 * cast. The tasks cover file and cache cleanup, flags and counters, analytics, a launch counter
 * and a score computation. run returns a task's own result for a few ids, such as the score for
 * 15, and Unit for most others.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import com.veldelix.analizmakinesi.features_am.data.service.BlacklistCleanupService
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity_
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections

class BackgroundTaskRunner(private val target: Any, private val taskId: Byte) {
    suspend fun run(): Any? {
        when (taskId.toInt()) {
            0 -> { (target as BlacklistCleanupService).stopSelf() }
            1 -> return (target as AppStorageCleaner).cleanOldData()
            2 -> {
                val cleanupTask = target as FileCleanupTask
                // Yields null when the directory could not be listed
                return try {
                    // Internal storage is used when no external files directory is available.
                    val dir = cleanupTask.context.getExternalFilesDir(null) ?: cleanupTask.context.filesDir
                    val now = System.currentTimeMillis()
                    dir.listFiles()?.forEach { file ->
                        if (file.exists() && file.name.endsWith(".png") && (now - file.lastModified()) > 24 * 60 * 60 * 1000L) {
                            try { file.delete() } catch (e: Exception) {}
                        }
                    }
                } catch (e: Exception) { Unit }
            }
            3 -> {
                val cache = target as CacheManager
                synchronized(cache) {
                    // The check and the cleanup run under the cache's monitor; an uninitialized or
                    // closed cache is left untouched and the task still returns Unit.
                    if (!cache.initialized || cache.closed) return@synchronized
                    // A failed flush only marks the cache dirty, and compaction is still
                    // attempted.
                    try { cache.flush() } catch (e: IOException) { cache.dirty = true }
                    // Compaction starts at 2000 entries, so 1999 skips it; if it fails, the cache
                    // is marked failed and its cache field is replaced by a wrapper around
                    // NoopCacheListener.
                    try { if (cache.entryCount >= 2000) cache.compact() } catch (e: IOException) { cache.failed = true; cache.cache = CacheWrapper(NoopCacheListener()) }
                }
                return Unit
            }
            4 -> {
                val file = File((target as DocumentRef).path)
                // Only a regular file is deleted; a missing path or a directory is left alone, and
                // the delete result is ignored.
                if (file.exists() && file.isFile) {
                    file.delete()
                }
                return Unit
            }
            5 -> { (target as MutableFlag).value = true }
            6 -> { (target as EventChannel).send(GeneralErrorEvent(ErrorType.GENERAL)) }
            7 -> { (target as ConsentActivity).stop() }
            8 -> {
                val prefs = (target as Context).getSharedPreferences("app_usage_preferences", Context.MODE_PRIVATE)
                // A missing counter reads as 0, so the first run stores 1.
                val current = prefs.getInt("launch_count", 0)
                prefs.edit { putInt("launch_count", current + 1) }
            }
            9 -> {
                val state = (target as MatchStateViewModel).uiState
                state.value = state.value.copy(isLoading = true)
            }
            10 -> { (target as SubscriptionCounter).subscriberCount.incrementAndGet() }
            11 -> {
                val repository = target as MatchRepository
                try {
                    // Opens the database with the largest key and runs two queries ordered by
                    // matchDateEpoch, for the first 10 rows and the first id; both results are
                    // discarded, nothing happens when there is no database, and any exception is
                    // swallowed.
                    repository.boxStore.listDatabases().maxByOrNull { it.key }?.let { newest ->
                        val box = repository.boxStore.create(newest.key).boxFor(MatchBoxEntity::class.java)
                        box.query().order(MatchBoxEntity_.matchDateEpoch, 1).build().find(0, 10)
                        box.query().order(MatchBoxEntity_.matchDateEpoch, 1).build().findIds(0, 1)
                    }
                } catch (e: Exception) {}
                return Unit
            }
            13 -> {
                val stepIndex = (target as OnboardingStepProvider).currentStepIndex()
                // Indexes 0 and 1 map to their own names; any other index, for example 2 or -1, is
                // reported as demo_analysis.
                val stepName = when (stepIndex) { 0 -> "value_prop"; 1 -> "personalization"; else -> "demo_analysis" }
                Analytics.track("onboarding_step", Collections.singletonMap("step_name", stepName))
                return Unit
            }
            14 -> {
                val viewModel = target as PhoneAuthViewModel
                // The check is launched in the view model's scope and not awaited, so run returns
                // Unit before it completes.
                viewModel.viewModelScope.launch { PhoneVerificationCheck(viewModel).check() }
                return Unit
            }
            15 -> {
                val setter = target as PositionSetter
                // The score is stored on the setter and also returned as run's result.
                val score = ScoreUtils.computeScore(setter.position, setter.lineup)
                setter.score = score
                return score
            }
            // Id 16 does nothing and returns Unit.
            16 -> {}
            // Kind 17, the AI request's cancel log, is HttpDataSource.fetch.
            else -> { (target as () -> Unit).invoke() }
        }
        // Tasks that don't return early, such as 0, 5 to 10 and 16, end here with Unit.
        return Unit
    }
}
