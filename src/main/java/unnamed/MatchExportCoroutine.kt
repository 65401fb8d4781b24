/*
 * Drains a channel of match chunks until it is closed, writing each match as one JSON line and
 * counting it in a shared counter.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import com.google.gson.Gson
import java.io.BufferedWriter
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel

class MatchExportCoroutine(
    private val channel: Channel<List<MatchBoxEntity>>,
    private val writer: BufferedWriter,
    private val counter: AtomicInteger,
    private val onProgress: (Int, Int) -> Unit,
    private val total: Int
) {
    suspend fun run() {
        var lastCount = 0
        for (chunk in channel) {
            for (m in chunk) {
                try {
                    val json = Gson().toJson(m.toMatch())
                    // The lock keeps each JSON text and its line break together when other
                    // coroutines write to the same writer.
                    synchronized(writer) {
                        writer.write(json)
                        writer.newLine()
                    }
                    // The counter advances only after a successful write, so a match whose conversion
                    // throws is skipped and not counted.
                    val c = counter.incrementAndGet()
                    lastCount = c
                    // Progress is reported only at multiples of 100, such as 100 and 200; a final
                    // count like 250 is not reported here.
                    if (c % 100 == 0) onProgress(c, total)
                } catch (e: IOException) {
                    // An IOException is rethrown and ends the run; other exceptions fall to the
                    // empty catch below.
                    throw e
                } catch (e: Exception) {}
            }
        }
    }
}
