package unnamed

import io.objectbox.query.Query
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive

// FILE: BatchSender.kt
// PACKAGE: unnamed
// Pages through the query and sends each non-empty batch to the channel,
// closing the channel once the limits are reached or an error occurs.
class BatchSender<T : Any>(
    private val maxOffset: Int,
    private val processedCount: AtomicInteger,
    private val maxCount: Int,
    private val _query: Query<T>,
    private val dbBatchSize: Int,
    private val channel: Channel<List<T>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var offset = 0L
        try {
            while (scope.isActive &&
                offset < maxOffset &&
                processedCount.get() < maxCount) {

                // Pages by offset and size, for example offsets 0, 100 and 200 when dbBatchSize is
                // 100. An empty page ends the loop before maxOffset is reached.
                val batch = _query.find(offset, dbBatchSize.toLong())
                if (batch.isEmpty()) break

                channel.send(batch)
                offset += dbBatchSize
            }
        } finally {
            // Closing in finally lets a receiver iterating the channel finish, whether the loop
            // ends, fails or is cancelled.
            channel.close()
        }
    }
}
