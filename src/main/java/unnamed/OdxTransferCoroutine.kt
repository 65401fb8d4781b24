package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXContentType
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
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
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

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
suspend fun exportOdx(manager: ExportContext,mode: ExportMode,key: ByteArray, options:IFootballLeagueRemoteDataSource): Api3<ExportResult> {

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
                val (encryptedMetadata, ivForMetadata) = ExportContext.encryptMetadata(metadata, key)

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
                                manager.getAvailableDates(mode.filter)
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
                checkSum = ExportContext.computeFileHash(targetFile),
            )

            // 6. Write final encrypted metadata to file beginning
            val (finalEncrypted, finalIv) = ExportContext.encryptMetadata(finalMetadata, key)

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
suspend fun importOdx(manager: ExportContext,importRequest: ImportRequest,key: ByteArray, options:IFootballLeagueRemoteDataSource, user: User? = null): Api3<ImportResult> {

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
                    val metadata = ExportContext.decryptMetadata(encryptedMetadataBlock, saltForMatches, key)

                    val ivForContent = ByteArray(16).apply { dis.readFully(this) }
                    val cipher = ExportContext.createDecryptCipher(key, ivForContent)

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
                        notifyChanges(manager.appContext, manager.processedIds.toList())
                        manager.processedIds.clear()
                    }

                    ApiSuccess(data = ImportResult(content, metadata))
                }
            }

        } catch (e: Exception) {
            ApiError(error = "Import failed: ${e.message}")
    }
}

/**
 * Runs pipeline steps through [holder]'s dispatcher while [session] is open, [context] is active
 * and the step counter stays non-negative; [session] is closed afterwards.
 */
suspend fun runPipeline(holder: CoroutineScopeHolder,session: DataSession,context: ProcessingJob,pipeline:Pipeline) {
        // Starting at 0 lets the loop run once; a negative result from process ends it.
        var counter = 0
        var primaryError: Throwable? = null

        try {
            while (session.isOpen && context.isActive && counter >= 0) {
                ContextSwitcher.runOn(holder.dispatcherOverride) {
                    counter = pipeline.process(session, context)
                }
                holder.dispatcherOverride.flush()
            }
        } catch (e: Throwable) {
            // Catching Throwable, cancellation included, still lets the session close below.
            primaryError = e
        }

        // Cleanup (suppressed exception pattern)
        try {
            session.close()
        } catch (closeError: Throwable) {
            if (primaryError != null) {
                // The close failure is attached to the first error so that error is not lost.
                primaryError.addSuppressed(closeError)
            } else {
                primaryError = closeError
            }
        }

        // The first error is rethrown only after the session has been closed.
        primaryError?.let { throw it }
    }
