package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import java.io.BufferedWriter
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each path counts toward visited before its copy starts. Found grows by that path's count only
 * after the copy on the IO dispatcher returns.
 */
suspend fun CoroutineScope.copyPaths(paths: List<String>, visited: Counter, fileManager: OdxFileManager,
                                     writer: BufferedWriter, sink: ExportMode, found: Counter,
                                     emit: (ExportProgress) -> Unit) {
    for (rawPath in paths) {
        visited.value++
        val count = Counter()
        val mode = sink as ExportRequest
        val progress = CallbackDispatcher(count, emit, visited, paths, 11.toByte())
        withContext(Dispatchers.IO, CopyEntryTask(fileManager, rawPath, mode, progress, writer, null))
        found.value += count.value
    }
}

/**
 * One day's export (CopyWithContext's body 1, moved): the day's matches that the request's filter
 * finds, counted, then paged (200 at a time) by a producer into a channel that a writer drains into
 * [writer] as JSON lines; the day's store is released after.
 */
class CopyEntryTask(
    private val fileManager: OdxFileManager,
    private val day: String,
    private val mode: ExportRequest,
    private val pair: (Int, Int) -> Unit,
    private val writer: BufferedWriter,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ctxHolder = fileManager
        val store = ctxHolder.dateRangeProvider
        val col = openStore(store, day, 6).boxFor(MatchBoxEntity::class.java)

        val query = buildMatchQuery(
            col,
            mode.filter,
            day,
            ctxHolder.appContext
        )

        val exported = AtomicInteger(0)
        try {
            // The count comes before any paging. Zero skips the channel entirely and
            // reports (0, 0) through pair.
            val total = query.count().toInt()
            if (total != 0) {
                // The channel is buffered so the producer can run ahead of the writer by
                // the channel's default capacity.
                val channel = Channel<List<MatchBoxEntity>>(Channel.BUFFERED)
                // This is ceiling division into pages of 200: 450 matches give (450 + 199)
                // / 200 = 3 pages, and 400 give 2.
                val pages = (total + 199) / 200
                scope.launch(
                    block = BatchSender(pages * 200, exported, total, query, 200, channel)
                )
                val writerJob: Job = scope.launch {
                    MatchExportCoroutine(channel, writer, exported, pair, total).run()
                }
                // Waits for the writer.
                writerJob.join()
                writer.flush()
                // The writer reports every 100 matches; the day's final count is reported here.
                pair.invoke(exported.get(), total)
            } else {
                pair.invoke(0, 0)
            }
        } catch (e: Throwable) {
            // Any failure, including in count or launch, releases the query and the store
            // before rethrowing (the stand-in's box holds nothing more to release).
            query.close()
            store.closeStore(day)
            clearQueryCache(day)
            throw e
        }

        query.close()
        store.closeStore(day)
        clearQueryCache(day)
    }
}
