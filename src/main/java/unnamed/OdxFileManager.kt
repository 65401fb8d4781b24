package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.veldelix.analizmakinesi.features_am.data.local.filters.FilterDatabase
import com.veldelix.analizmakinesi.features_am.data.service.ODXService
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import com.veldelix.analizmakinesi.features_am.domain.models.filters.getDateRange
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXContent
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXContentType
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXMetadata
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.RandomAccessFile
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Writes filter entities as JSON lines, reads them back into the database in batches, and encrypts
 * the metadata block. The ODX screen's repository (ServiceProvider's MediaRepository) and the
 * service's processor: [dispatchers] is the filter database, [metadataStore] the account's
 * repository, which the key comes from.
 */
class OdxFileManager(
    val matchRepository: MatchRepository,
    val dispatchers: FilterDatabase,
    val metadataStore: AuthRepositoryContract,
    val dateRangeProvider: BoxStoreFactory,
    val appContext: Context
) {

    val processedIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * Only ExportRequest and FullExport are mapped. Any other ExportMode throws
     * NoWhenBranchMatchedException.
     */
    fun createMetadata(exportMode: ExportMode): ODXMetadata {
        val contentType = when (exportMode) {
            is ExportRequest -> ODXContentType.MATCHES
            is FullExport -> ODXContentType.FILTERS
            else -> throw NoWhenBranchMatchedException()
        }

        // A failed package lookup and a null versionName both fall back to "1.0.0".
        val appVersion = try {
            appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
        } catch (e: Exception) {
            "1.0.0"
        } ?: "1.0.0"

        // Arguments are positional, so their order must match the ODXMetadata constructor.
        return ODXMetadata(
            contentType,
            0L,
            0,
            "",
            appVersion,
            exportMode.fileName(),
            exportMode.description(),
            exportMode.flag()
        )
    }

    suspend fun writeFilterEntities(
        writer: BufferedWriter,
        fullExport: FullExport,
        progress: (ExportProgress) -> Unit
    ) {
        // includeAll reads every stored filter. Otherwise only the filters whose id is in
        // selectedIds are kept, and a null selection exports nothing.
        val entities: List<FilterModelEntity> = if (fullExport.includeAll) {
            val dao = dispatchers.filterDao
            dao.getAll()
        } else {
            val selectedIds = fullExport.selectedIds
            if (selectedIds == null) {
                emptyList()
            } else {
                val dao = dispatchers.filterDao
                val all: List<FilterModelEntity> =
                    dao.getAll()
                all.filter { selectedIds.contains(it.id) }
            }
        }

        // Each entity is one JSON object on its own line, which readFilterContent parses line by
        // line.
        entities.forEach { entity ->
            val jsonLine = Gson().toJson(entity)
            writer.write(jsonLine)
            writer.newLine()
            // Each line is flushed before its progress is reported.
            writer.flush()

            // current is 1-based: three entities report 1/3, 2/3, 3/3.
            progress(
                ExportProgress(
                    progress = entities.indexOf(entity) + 1,
                    totalCount = entities.size,
                    stage = ImportStage.PROCESSING_CONTENT
                )
            )
        }
    }

    suspend fun readFilterContent(
        reader: BufferedReader,
        total: Int,
        progress: (ExportProgress) -> Unit
    ): ODXContent.FilterContent {
        // imported counts parsed entities, so it can end below total when lines fail to parse.
        var imported = 0
        // Blank lines are dropped, and the rest is handled in groups of 50. For example, 120 lines
        // make batches of 50, 50 and 20, with one database write each.
        val rawLines = reader
            .lineSequence()
            .filter { it.isNotBlank() }
            .chunked(50)

        rawLines.forEach { lines ->
            val entities = lines.mapNotNull { line ->
                try {
                    // A malformed line becomes null and is skipped. copy(null) sets the entity's
                    // first copy parameter to null before insertion.
                    Gson().fromJson(line, FilterModelEntity::class.java)?.copy(null)
                } catch (e: Exception) {
                    null
                }
            }

            // A batch with no valid lines makes no write and reports no progress.
            if (entities.isNotEmpty()) {
                val dao = dispatchers.filterDao
                dao.insertAll(entities)
                imported += entities.size
                progress(
                    ExportProgress(
                        progress = imported,
                        totalCount = total,
                        stage = ImportStage.IMPORTING_DATA
                    )
                )
            }
        }

        // The entities are already stored, so only the count is returned and filters stays empty.
        return ODXContent.FilterContent(
            filters = emptyList(),
            totalCount = imported
        )
    }

    fun FilterModel.getAvailableDates(): ArrayList<String> {
        val dateRange = getDateRange(this)
        val dates = dateRangeProvider.datesBetween(
            dateRange.first,
            dateRange.second
        )
        // Keeps only the dates in the filter's range that BoxStoreFactory.isAvailable accepts.
        return dates.filterTo(ArrayList()) { dateRangeProvider.isAvailable(it) }
    }

    /** The app's .odx files, as [read] last listed them. */
    val files = MutableStateFlow<List<OdxFileInfo>>(emptyList())

    /**
     * The export ODXService runs: the key from the server (fetchSecretKey), then [exportOdx]; without
     * a key, the server's refusal.
     */
    suspend fun export(mode: ExportMode, user: User?, progress: (ExportProgress) -> Unit): ApiResult {
        val key = secretKey()
        return if (key is ApiSuccess) exportOdx(this, mode, key.data as ByteArray, progress) else key
    }

    /** The import ODXService runs: the key from the server, then [importOdx]. */
    suspend fun import(request: ImportRequest, user: User?, progress: (ExportProgress) -> Unit): ApiResult {
        val key = secretKey()
        return if (key is ApiSuccess) importOdx(this, request, key.data as ByteArray, progress, user) else key
    }

    /** The files' AES key, as the server hands it to this app (its signature): its UTF-8 bytes. */
    private suspend fun secretKey(): ApiResult {
        val signature = appSignatureHash(appContext) ?: return ApiError(error = "No app signature")
        val result = metadataStore.fetchSecretKey(signature)
        return if (result is ApiSuccess) ApiSuccess(data = (result.data as String).toByteArray(Charsets.UTF_8)) else result
    }

    /** Writes the matches of [range]'s days that the request's filter finds; returns how many. */
    suspend fun writeMatches(writer: BufferedWriter, mode: ExportRequest, range: List<String>, options: (ExportProgress) -> Unit): Int =
        coroutineScope {
            val visited = Counter()
            val found = Counter()
            copyPaths(range, visited, this@OdxFileManager, writer, mode, found, options)
            found.value
        }

    /**
     * Stores the file's matches (one JSON line each) in batches as [BatchedLinesProducer] reads
     * them; a malformed line is skipped. Their keys go to [processedIds] for the recount.
     */
    suspend fun importMatches(reader: BufferedReader, metadata: ODXMetadata, user: User?, progress: (ExportProgress) -> Unit): ODXContent.MatchContent =
        coroutineScope {
            val batches = Channel<List<String>>(Channel.BUFFERED)
            val inFlight = AtomicInteger(0)
            launch { BatchedLinesProducer(reader, batches, inFlight).run() }
            var imported = 0
            for (lines in batches) {
                val matches = lines.mapNotNull { line ->
                    try {
                        Gson().fromJson(line, Match::class.java)
                    } catch (e: Exception) {
                        null
                    }
                }
                matchRepository.updateMatches(matches, false)
                matches.forEach { processedIds.add(it.toMatchKey()) }
                imported += matches.size
                inFlight.addAndGet(lines.size)
                progress(ExportProgress(ImportStage.IMPORTING_DATA, imported, metadata.itemCount))
            }
            ODXContent.MatchContent(emptyList(), imported)
        }

    /** Whether the file is whole: its size, and the checksum of what follows the metadata. */
    fun isIntact(uri: Uri, metadata: ODXMetadata): Boolean {
        val copy = File.createTempFile("import", ".odx", appContext.cacheDir)
        try {
            appContext.contentResolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } } ?: return false
            return copy.length() == metadata.fileSize && computeFileHash(copy, 16 + 1024) == metadata.checkSum
        } finally {
            copy.delete()
        }
    }

    /**
     * The app's files of [fileFormat] (UserActionCoroutine kind 1, moved: the .odx files' list), in
     * [files].
     */
    suspend fun read(fileFormat: String) {
        val files = ArrayList<OdxFileInfo>()
        val externalFilesDir = appContext.getExternalFilesDir(null)
        val folder = File(externalFilesDir, "odx_files")
        // A missing folder still publishes an empty list to the view model.
        if (folder.exists() && folder.isDirectory) {
            val entries = folder.listFiles()
            // listFiles returns null when the folder cannot be read; that case is
            // treated the same as an empty folder.
            if (entries != null) {
                val extension = fileFormat
                val matching = ArrayList<File>()
                for (file in entries) {
                    if (file.isFile) {
                        // Case-sensitive suffix match on "." plus the extension. With
                        // extension "odx", "a.odx" matches, but "a.ODX" and "aodx" do
                        // not.
                        if (file.name.endsWith(".".plus(extension), false)) {
                            matching.add(file)
                        }
                    }
                }
                // listFiles gives no defined order, so the matches are sorted before
                // they are published (the newest first).
                for (file in matching.sortedWith(compareByDescending<File> { it.lastModified() }.thenBy { it.name })) {
                    val info = OdxFileInfo()
                    info.name = file.name
                    info.path = file.absolutePath
                    // Only regular files reach this point, so type is always "File".
                    info.type = if (file.isDirectory) "Folder" else "File"
                    info.size = file.length()
                    // Takes the text after the last dot; every matched name has one.
                    // Example: "v1.2.odx" gives "odx".
                    info.extension = file.name.substringAfterLast('.', "")
                    info.lastModified = file.lastModified()
                    files.add(info)
                }
            }
        }
        // The list is handed to the view model on Dispatchers.Main.
        withContext(Dispatchers.Main) { this@OdxFileManager.files.value = files }
    }

    /** Starts the export that the event asks for (ODXService, ODX_EXPORT). */
    fun load(event: FileEvent.LoadEvent) = startService("com.veldelix.analizmakinesi.ODX_EXPORT", event.mode, event.user)

    /** Starts the import of the file at [uri] (ODXService, ODX_IMPORT). */
    fun readFromUri(uri: Uri, user: User?) = startService("com.veldelix.analizmakinesi.ODX_IMPORT", ImportRequest(uri), user)

    private fun startService(action: String, request: Any, user: User?) {
        appContext.startForegroundService(
            Intent(appContext, ODXService::class.java).setAction(action)
                .putExtra("odx_params_json", OdxRequestParser.toJson(request))
                .putExtra("odx_user_json", user?.let { Gson().toJson(it) })
        )
    }

    /** The file format the uri names (its extension). */
    fun detectFileFormatFromUri(context: Context, uri: Uri): String = uri.lastPathSegment.orEmpty().substringAfterLast('.', "")

    /** Forgets what an earlier import left behind. */
    fun clearRepository() = processedIds.clear()

    companion object {

        /**
         * Reads in 8 KB chunks, so the whole file is never held in memory. The result is 64
         * lowercase hex characters.
         */
        fun computeFileHash(file: File, offset: Long = 0): String {
            val digest = MessageDigest.getInstance("SHA-256")
            file.inputStream().use { input ->
                // The bytes before [offset] (the metadata, written again after the hash) are left out.
                input.skip(offset)
                val buffer = ByteArray(8192)
                var bytesRead: Int
                // read returns -1 at end of file. A partial read hashes only bytesRead bytes.
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    digest.update(buffer, 0, bytesRead)
                }
            }
            return digest.digest().joinToString("") { byte -> "%02x".format(byte) }
        }

        /**
         * Returns a 1024-byte block and the IV. The caller must keep the IV to decrypt the block.
         */
        fun encryptMetadata(
            metadata: ODXMetadata,
            key: ByteArray
        ): Pair<ByteArray, ByteArray> {
            val metadataJson = Gson().toJson(metadata)
            val metadataBytes = metadataJson.toByteArray(Charset.forName("UTF-8"))

            // A fresh random IV on each call means the same metadata encrypts to different bytes.
            val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // The key must be 16, 24 or 32 bytes, or init throws.
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            val encryptedData = cipher.doFinal(metadataBytes)

            // 1024-byte block: 4-byte big-endian length followed by the ciphertext
            val result = ByteArray(1024).also { bytes ->
                for (i in 0 until 1024) {
                    bytes[i] = 0
                }
            }

            val sizeBytes = encryptedData.size
            // The length is big-endian: a 48-byte ciphertext gives 00 00 00 30.
            result[0] = (sizeBytes shr 24).toByte()
            result[1] = (sizeBytes shr 16).toByte()
            result[2] = (sizeBytes shr 8).toByte()
            result[3] = (sizeBytes).toByte()
            // The ciphertext must fit in the 1020 bytes after the prefix, or arraycopy throws.
            // PKCS5 always pads, so the largest fitting ciphertext is 1008 bytes, from JSON of at
            // most 1007 bytes.
            System.arraycopy(encryptedData, 0, result, 4, encryptedData.size)

            return Pair(result, iv)
        }

        fun decryptMetadata(
            encryptedBlock: ByteArray,
            iv: ByteArray,
            key: ByteArray
        ): ODXMetadata {
            // The mask 0xFF stops sign extension of bytes at or above 0x80.
            val size = ((encryptedBlock[0].toInt() and 0xFF) shl 24) or
                    ((encryptedBlock[1].toInt() and 0xFF) shl 16) or
                    ((encryptedBlock[2].toInt() and 0xFF) shl 8) or
                    (encryptedBlock[3].toInt() and 0xFF)

            // Bytes after size are the zero fill and are ignored. A size past the block end
            // throws.
            val encryptedData = encryptedBlock.copyOfRange(4, 4 + size)

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))

            // A wrong key or IV usually fails here with a padding exception.
            val decryptedBytes = cipher.doFinal(encryptedData)
            val decryptedJson = String(decryptedBytes, Charset.forName("UTF-8"))

            return Gson().fromJson(decryptedJson, ODXMetadata::class.java)
        }

        fun createDecryptCipher(key: ByteArray, iv: ByteArray): Cipher {
            // Fails early with IllegalArgumentException, before the cipher is built.
            require(iv.size == 16) { "IV must be 16 bytes for AES/CBC mode" }
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            return cipher
        }
    }
}

/**
 * Export data to an encrypted ODX file.
 *
 * Supports two export modes:
 * 1. **Match Export** - Exports matches for the dates selected by a filter
 * 2. **Filter Export** - Exports filter entities
 *
 * ### File Format
 * The ODX file structure:
 * ```
 * [IV (16 bytes)][Encrypted Metadata (1024 bytes)][CBC-IV (16 bytes)][AES-CBC Encrypted Content]
 * ```
 *
 * The metadata at the start of the file is rewritten after the content has been
 * written, so that it carries the final file size, item count and checksum.
 *
 * @param key AES encryption key
 * @return [Api3] containing [ExportResult] with file path and metadata,
 *         or error message if export fails
 */
suspend fun exportOdx(manager: OdxFileManager,mode: ExportMode,key: ByteArray, options: (ExportProgress) -> Unit): ApiResult {

        return try {
            val fileName = mode.fileName()

            // Create export directory
            val exportDir = File(manager.appContext.getExternalFilesDir(null), "odx_files")
            // If the directory cannot be created, opening the target file throws, and the catch
            // returns ApiError.
            if (!exportDir.exists()) exportDir.mkdirs()

            // Create target file
            val targetFile = File(exportDir, "$fileName.odx")
            // Only match export adds to this, so a filter export records zero items.
            var itemCount = 0

            // 1048576 bytes is a 1 MiB buffer.
            DataOutputStream(
                BufferedOutputStream(FileOutputStream(targetFile), 1048576)
            ).use { odxStream ->
                // 1. Create and write encrypted metadata
                val metadata = manager.createMetadata(mode)
                val (encryptedMetadata, ivForMetadata) = OdxFileManager.encryptMetadata(metadata, key)

                // Import reads exactly 16 bytes before the metadata block. A failed require
                // throws, and the outer catch turns that into ApiError.
                require(ivForMetadata.size == 16) {
                    "Metadata IV must be 16 bytes"
                }

                odxStream.write(ivForMetadata)
                odxStream.write(encryptedMetadata)
                odxStream.flush()

                // 2. Generate IV for content encryption
                val ivForMatches = ByteArray(16).apply {
                    // A fresh random IV for each file keeps the ciphertext different across
                    // exports that use the same key.
                    SecureRandom().nextBytes(this)
                }
                // The content IV is stored in plain form right after the metadata; import reads it
                // from this offset.
                odxStream.write(ivForMatches)
                odxStream.flush()

                // 3. Initialize CBC cipher for streaming write
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                    init(
                        Cipher.ENCRYPT_MODE,
                        SecretKeySpec(key, "AES"),
                        IvParameterSpec(ivForMatches)
                    )
                }

                // 4. Wrap with CipherOutputStream for streaming write
                CipherOutputStream(odxStream, cipher).use { cipherStream ->
                    val writer = BufferedWriter(OutputStreamWriter(cipherStream))
                    when (mode) {
                        is ExportRequest -> {
                            val dateRanges = manager.dateRangeProvider.splitIntoRanges(
                                with(manager) { mode.filter.getAvailableDates() }
                            )
                            var processedRanges = 0

                            // Ranges run one after another, and each range's count is added to
                            // itemCount.
                            supervisorScope {
                                dateRanges.forEach { range ->
                                    itemCount += manager.writeMatches(writer, mode, range, options)
                                    processedRanges++
                                }
                            }
                        }
                        is FullExport-> manager.writeFilterEntities(writer, mode, options)
                    }
                    // The buffered characters must reach the cipher before CipherOutputStream
                    // closes, because closing writes the final padded block and then closes
                    // odxStream.
                    writer.flush()
                }
            }

            // 5. Create final metadata with updated values
            val finalMetadata = manager.createMetadata(mode).copy(
                fileSize = targetFile.length(),
                itemCount = itemCount,
                // The checksum covers what follows the metadata, which the rewrite below leaves as it is.
                checkSum = OdxFileManager.computeFileHash(targetFile, 16 + 1024),
            )

            // 6. Write final encrypted metadata to file beginning
            val (finalEncrypted, finalIv) = OdxFileManager.encryptMetadata(finalMetadata, key)

            /**
             * Rewrite metadata at file beginning using RandomAccessFile.
             * This allows updating metadata after content is written.
             */
            RandomAccessFile(targetFile, "rw").use { raf ->
                raf.seek(0)
                // This overwrites the 16-byte IV and 1024-byte block written first, so the content
                // after them stays in place only if the final metadata also encrypts to exactly
                // 1024 bytes.
                raf.write(finalIv)
                raf.write(finalEncrypted)
            }

            ApiSuccess(data = ExportResult(targetFile.absolutePath, finalMetadata))

        } catch (e: Exception) {
            ApiError(error = "Export failed: ${e.message}")

    }
}

/**
 * Import data from an encrypted ODX file.
 *
 * Supports two import modes based on ODX file metadata:
 * 1. **Match Import** - Restores matches on the IO dispatcher
 * 2. **Filter Import** - Restores filter definitions
 *
 * @param importRequest Contains the file URI to import
 * @param key AES decryption key (must match export key)
 * @param user Optional user context passed to the match import
 * @return [Api3] containing [ImportResult] with content and metadata,
 *         or error message if import fails
 */
suspend fun importOdx(manager: OdxFileManager,importRequest: ImportRequest,key: ByteArray, options: (ExportProgress) -> Unit, user: User? = null): ApiResult {

        return try {
            val inputStream = manager.appContext.contentResolver.openInputStream(importRequest.uri)
                ?: return ApiError(error = "Could not open input stream")

            inputStream.use { input ->
                DataInputStream(BufferedInputStream(input, 1048576)).use { dis ->

                    input.available()

                    // Read IVs and metadata
                    val saltForMatches = ByteArray(16).apply { dis.readFully(this) }
                    // This size must match the fixed metadata length on export. A shorter file
                    // makes readFully throw EOFException.
                    val encryptedMetadataBlock = ByteArray(1024).apply { dis.readFully(this) }
                    // Metadata is decrypted first because its contentType chooses the parser for
                    // the rest of the stream.
                    val metadata = OdxFileManager.decryptMetadata(encryptedMetadataBlock, saltForMatches, key)
                    // A damaged or altered file is refused before anything is stored.
                    require(manager.isIntact(importRequest.uri, metadata)) { "the file is damaged (checksum mismatch)" }

                    val ivForContent = ByteArray(16).apply { dis.readFully(this) }
                    val cipher = OdxFileManager.createDecryptCipher(key, ivForContent)

                    // Use streaming read instead of reading all bytes
                    val decryptedStream = CipherInputStream(dis, cipher)
                    val reader = BufferedReader(InputStreamReader(decryptedStream))

                    val content = when (metadata.contentType) {
                        // Match import runs on the IO dispatcher; filter content is read on the
                        // caller's dispatcher.
                        ODXContentType.MATCHES -> withContext(Dispatchers.IO) {
                            manager.importMatches(reader, metadata, user, options)
                        }
                        ODXContentType.FILTERS -> manager.readFilterContent(reader, metadata.itemCount, options)
                    }

                    // processedIds lives on the manager, so it is cleared after notifying to keep
                    // a later import from resending these ids.
                    if (manager.processedIds.isNotEmpty()) {
                        ToastUtils.notifySyncFinished(manager.appContext, manager.processedIds.toList(), false)
                        manager.processedIds.clear()
                    }

                    ApiSuccess(data = ImportResult(content, metadata))
                }
            }

        } catch (e: Exception) {
            ApiError(error = "Import failed: ${e.message}")
    }
}
