package unnamed

import android.content.Context
import android.net.Uri
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import com.veldelix.analizmakinesi.features_am.domain.models.filters.toEntity
import com.veldelix.analizmakinesi.features_am.domain.models.filters.toFilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXContent
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXMetadata
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** An export's request: the matches a filter finds, or saved filters. */
sealed class ExportMode(val createdAt: Long) {
    abstract fun fileName(): String
    abstract fun description(): String
    /** Whether the export holds everything of its kind. */
    abstract fun flag(): Boolean

    protected fun stamp(prefix: String) = prefix + "_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date(createdAt))
}

/** The stored matches that [filter] finds, on the days its dates cover. */
class ExportRequest(val filter: FilterModel, createdAt: Long = System.currentTimeMillis()) : ExportMode(createdAt) {
    override fun fileName() = stamp("matches")
    override fun description() = "Matches"
    override fun flag() = filter.filters.isEmpty()
}

/** Every saved filter, or those of [selectedIds]. */
class FullExport(val includeAll: Boolean, val selectedIds: Set<Long>?, createdAt: Long = System.currentTimeMillis()) : ExportMode(createdAt) {
    override fun fileName() = stamp("filters")
    override fun description() = "Filters"
    override fun flag() = includeAll
}

/** An import of the file at [uri]. */
class ImportRequest(val uri: Uri)

/** What an operation ended with. */
sealed class OdxResult

class ExportResult(val path: String, val metadata: ODXMetadata) : OdxResult()

class ImportResult(val content: ODXContent, val metadata: ODXMetadata) : OdxResult()

/** The operation the service runs (the other version calls it OdxOperationType). */
enum class OdxOperation { UNKNOWN, EXPORT, IMPORT }

/**
 * An operation's progress: the stage, the items done of all; an export of matches also tells the
 * part (day) it is at, [partIndex], of all, [currentFile] (the service reads them so).
 */
data class ExportProgress(
    val stage: ImportStage,
    val progress: Int,
    val totalCount: Int,
    val currentFile: Int = 1,
    val partIndex: Int = 1,
)

/** The service's request extra (odx_params_json): written by the screen's repository, read by ODXService. */
object OdxRequestParser {
    fun toJson(request: Any): String {
        val json = JSONObject()
        when (request) {
            is ExportRequest -> json.put("operation", "export").put("content", "matches")
                .put("filter", request.filter.toEntity("").filters).put("createdAt", request.createdAt)
            is FullExport -> json.put("operation", "export").put("content", "filters").put("includeAll", request.includeAll)
                .put("selectedIds", request.selectedIds?.let { JSONArray(it.toList()) }).put("createdAt", request.createdAt)
            is ImportRequest -> json.put("operation", "import").put("uri", request.uri.toString())
        }
        return json.toString()
    }

    fun parse(context: Context, json: String): Any {
        val request = JSONObject(json)
        return when (request.getString("operation")) {
            "import" -> ImportRequest(Uri.parse(request.getString("uri")))
            else -> when (request.getString("content")) {
                "matches" -> ExportRequest(FilterModelEntity(filters = request.getString("filter")).toFilterModel(), request.getLong("createdAt"))
                else -> FullExport(
                    request.getBoolean("includeAll"),
                    request.optJSONArray("selectedIds")?.let { ids -> (0 until ids.length()).map { ids.getLong(it) }.toSet() },
                    request.getLong("createdAt"),
                )
            }
        }
    }
}

/** A count that a copy adds to (FileCopyCoroutine). */
class Counter {
    var value = 0
}

/**
 * A day's export progress, as its writer reports it (exported, of the day's total): the day's count,
 * and the progress with the day's place among the days copied.
 */
class CallbackDispatcher(
    private val count: Counter,
    private val emit: (ExportProgress) -> Unit,
    private val visited: Counter,
    private val paths: List<String>,
    kind: Byte,
) : (Int, Int) -> Unit {
    override fun invoke(exported: Int, total: Int) {
        count.value = exported
        emit(ExportProgress(ImportStage.WRITING_FILE, exported, total, paths.size, visited.value))
    }
}

/** A file of the app's .odx folder. */
class OdxFileInfo {
    var name: String = ""
    var path: String = ""
    var type: String = ""
    var size: Long = 0
    var extension: String = ""
    var lastModified: Long = 0
}
