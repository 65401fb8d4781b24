package unnamed

import android.content.Context
import android.net.Uri
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXFile
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The ODX screen's state (MediaFileViewModel), the fields its code reads; the format listed is
 * "odx" and the import's source tab "app" (the app's own files) at first.
 */
data class FileUiState(
    val fileIndex: Int = 0,
    val importProgress: Int = 0,
    val isLoadSuccessful: Boolean = false,
    val originalFileName: String = "",
    val statusMessage: String = "",
    val originalFileUri: Uri = Uri.EMPTY,
    val loadError: Boolean = false,
    val selectedFileInfo: ODXFile? = null,
    val selectedFileFormat: String = "odx",
    val isMarketSelectionVisible: Boolean = false,
    val isRefreshing: Boolean = false,
    val isSaveDialogVisible: Boolean = false,
    val loadErrorMessage: String? = null,
    val selectedTabName: String = "app",
)

/** A file handed to the screen by its navigation arguments. */
data class FileInfo(val index: Int, val name: String, val message: String) : Serializable

/** What the ODX screen asks its view model for. */
sealed interface FileEvent {
    /** Lists the app's files of the selected format again. */
    object RetryEvent : FileEvent
    class MarketSelectionEvent(val isVisible: Boolean) : FileEvent
    /** An export: the request and who asks. */
    class LoadEvent(val mode: ExportMode, val user: User?) : FileEvent
    object ClearEvent : FileEvent
    class UriEvent(val uri: Uri) : FileEvent
    /** The import's source tab: "app" or "device". */
    class TabEvent(val tabName: String) : FileEvent
    object LaunchEvent : FileEvent
    /** An import of the file at [uri]. */
    class UserEvent(val uri: Uri, val user: User?) : FileEvent
    class ContextEvent(val context: Context, val uri: Uri) : FileEvent
    object ResetEvent : FileEvent
}

object ToastUtils2 {
    /** Today as "yyyy-MM-dd". */
    fun currentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
