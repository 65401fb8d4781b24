package com.veldelix.analizmakinesi.features_am.domain.models.odx_files

import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match

/** What an .odx file holds: matches (one JSON line each) or saved filters (one JSON line each). */
enum class ODXContentType { MATCHES, FILTERS }

/**
 * The metadata block at the start of an .odx file (AES-CBC encrypted, see OdxFileManager): in the
 * order OdxFileManager.createMetadata passes them; fileSize, itemCount and checkSum are filled in
 * once the content is written.
 */
data class ODXMetadata(
    val contentType: ODXContentType,
    val fileSize: Long,
    val itemCount: Int,
    val checkSum: String,
    val appVersion: String,
    val fileName: String,
    val description: String,
    val flag: Boolean,
)

/** What an import read: the items are already stored, so the lists stay empty and the count tells how many. */
sealed class ODXContent {
    data class FilterContent(val filters: List<FilterModelEntity>, val totalCount: Int) : ODXContent()
    data class MatchContent(val matches: List<Match>, val totalCount: Int) : ODXContent()
}

/** A file the screen shows. */
data class ODXFile(val id: String, val fileName: String, val creationDate: String)
