/*
 * Drains batches from a channel into one shared concurrent map through the repository, then sends
 * that map once the channel closes. The other helper registers a content observer, emits the
 * current animator duration scale each time the channel delivers a signal, and unregisters the
 * observer when collection ends.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

class AnimatorScaleFlow {

    suspend fun CoroutineScope.collectMatches(
        channel: ReceiveChannel<List<*>>,
        repository: FilterRepository,
        model: FilterModel,
        output: SendChannel<ConcurrentHashMap<Any, Any>>
    ) {
        // One map collects the results of every batch. It is sent only after the channel closes,
        // so an unclosed channel never produces output.
        val results = ConcurrentHashMap<Any, Any>()
        val iterator = channel.iterator()
        while (iterator.hasNext()) {
            val matches = iterator.next()
            // If the scope has been cancelled, this throws before the next batch is processed.
            ensureActive()
            repository.processBatch(matches, model, results)
        }
        output.send(results)
    }

    suspend fun FlowCollector<Float>.observeAnimatorScale(
        resolver: ContentResolver,
        uri: Uri,
        observer: ContentObserverHolder,
        channel: ReceiveChannel<Any?>,
        context: Context
    ) {
        // The observer is registered before the loop starts reading signals. Each signal's value
        // is ignored and only triggers a fresh read of the setting.
        resolver.registerContentObserver(uri, false, observer)
        try {
            val iterator = channel.iterator()
            while (iterator.hasNext()) {
                iterator.next()
                // Falls back to 1.0f when the global setting is absent.
                val scale = Settings.Global.getFloat(
                    context.contentResolver,
                    "animator_duration_scale",
                    1.0f
                )
                emit(scale)
            }
        } finally {
            // Runs on normal completion, on cancellation and when emit throws, so the observer is
            // always removed.
            resolver.unregisterContentObserver(observer)
        }
    }
}
