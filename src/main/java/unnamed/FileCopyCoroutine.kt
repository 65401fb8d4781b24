package unnamed

import java.io.BufferedWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each path counts toward visited before its copy starts. Found grows by that path's count only
 * after the copy on the IO dispatcher returns.
 */
suspend fun CoroutineScope.copyPaths(paths: List<String>, visited: Counter, fileManager: OdxFileManager,
                                     writer: BufferedWriter, sink: ExportMode, found: Counter,
                                     emit: EntryCallback) {
    for (rawPath in paths) {
        visited.value++
        val count = Counter()
        val mode = sink as DefaultExportMode
        val progress = CallbackDispatcher(count, emit, visited, paths, 11.toByte())
        withContext(Dispatchers.IO, CopyEntryTask(fileManager, rawPath, mode, progress, writer, null))
        found.value += count.value
    }
}
