/*
 * Streams the non-blank lines of the reader into the channel as lists of up to 200 lines. It
 * pauses while lines sent minus the shared inFlight counter is at least one batch. useLines closes
 * the reader when reading ends.
 */
package unnamed

import java.io.BufferedReader
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel

class BatchedLinesProducer(
    private val input: BufferedReader,
    private val output: Channel<List<String>>,
    private val inFlight: AtomicInteger
) {
    suspend fun run() {
        // Batch size
        val batchSize = 200
        val buffer = ArrayList<String>(batchSize)
        var totalProduced = 0
        var totalSent = 0

        try {
            input.useLines { lines ->
                for (ln in lines.filter { it.isNotBlank() }) {
                    // Backpressure: wait while a full batch is still unprocessed
                    while (totalSent - inFlight.get() >= batchSize) {
                        delay(100)
                    }

                    buffer.add(ln)
                    totalProduced++

                    if (buffer.size >= batchSize) {
                        // A copy is sent because buffer is cleared and reused right after; the
                        // 200th line triggers the send.
                        output.send(buffer.toList())
                        totalSent += buffer.size
                        buffer.clear()
                    }
                }
            }

            // Send remaining lines
            if (buffer.isNotEmpty()) {
                output.send(buffer.toList())
                buffer.clear()
            }
        } finally {
            // Closing in finally lets receivers finish even when reading or sending throws.
            output.close()
        }
    }
}
