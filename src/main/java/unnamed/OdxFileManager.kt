package unnamed

import android.content.Context
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import com.veldelix.analizmakinesi.features_am.domain.models.filters.getDateRange
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXContent
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXContentType
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXMetadata
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Collections
import java.util.HashSet
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Writes filter entities as JSON lines, reads them back into the database in batches, and encrypts
 * the metadata block.
 */
class OdxFileManager(
    val matchRepository: MatchRepository,
    val dispatchers: RequestDispatchers,
    val metadataStore: MetadataStore,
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
                    current = entities.indexOf(entity) + 1,
                    total = entities.size,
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
                        current = imported,
                        total = total,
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
        return dates.filterTo(ArrayList()) { BoxStoreFactory.isAvailable(it) }
    }

    companion object {

        /**
         * Reads in 8 KB chunks, so the whole file is never held in memory. The result is 64
         * lowercase hex characters.
         */
        fun computeFileHash(file: File): String {
            val digest = MessageDigest.getInstance("SHA-256")
            file.inputStream().use { input ->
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
