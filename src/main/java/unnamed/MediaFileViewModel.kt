/*
 * Holds a file-import screen's state and turns screen events into repository calls. Building it
 * starts a repository clear, then reads navigation arguments from SavedStateHandle: a URI with
 * file details fills the state directly, a URI alone goes to format detection, a format replaces
 * the selected one, and an error marks the load failed. File-list reads wait for the clear job.
 * Every state change copies the single _uiState value, which the screen observes through uiState.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.features_am.domain.models.odx_files.ODXFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.FileEvent.ClearEvent
import unnamed.FileEvent.ContextEvent
import unnamed.FileEvent.LaunchEvent
import unnamed.FileEvent.LoadEvent
import unnamed.FileEvent.MarketSelectionEvent
import unnamed.FileEvent.ResetEvent
import unnamed.FileEvent.RetryEvent
import unnamed.FileEvent.TabEvent
import unnamed.FileEvent.UriEvent
import unnamed.FileEvent.UserEvent

class MediaFileViewModel(
    private val repository: OdxFileManager,
    private val validator: FileValidator,
    private val settings: MatchRepository,
    savedStateHandle: SavedStateHandle,
    private val context: Context
) : ViewModel() {

    /** The state starts with FileUiState's defaults: format "odx", source "app", no file. */
    private val _uiState = mutableStateOf(FileUiState())
    /**
     * Read-only view of _uiState, so only this class can replace the state.
     */
    val uiState: State<FileUiState> get() = _uiState

    /** The app's .odx files, as the last read listed them. */
    val files get() = repository.files
    private val _progress = MutableStateFlow(0)
    private val _totalMatchCount = MutableStateFlow(0)
    private val _loadingMessage = MutableStateFlow("")

    // Launched before init runs; reads wait for it so the clear never follows them.
    private val clearJob: Job = viewModelScope.launch(Dispatchers.IO) {
        repository.clearRepository()
    }

    init {
        val initialIntentType = savedStateHandle.get<String>("fileFormat")
        val fileUriString = savedStateHandle.get<String>("uri")
        val errorFromNavArgs = savedStateHandle.get<String>("error")
        val actionFromNavArgs = savedStateHandle.get<String>("actionType")
        val fileInfoJsonFromNavArgs = savedStateHandle.get<FileInfo>("fileInfo")

        // Runs only when a uri argument exists. With file details, the state is filled here and
        // marked loaded with zero progress. Without them, the URI goes to format detection.
        fileUriString?.let { uriString ->
            val uri = Uri.parse(uriString)

            val fileInfo = fileInfoJsonFromNavArgs

            if (fileInfo != null) {
                _uiState.value = _uiState.value.copy(
                    fileIndex = fileInfo.index,
                    importProgress = 0,
                    isLoadSuccessful = true,
                    originalFileName = fileInfo.name,
                    statusMessage = fileInfo.message,
                    originalFileUri = uri,
                    loadError = false,
                    selectedFileInfo = ODXFile(
                        id = "",
                        fileName = fileInfo.name,
                        creationDate = ToastUtils2.currentDate(),
                    )
                )
            } else {
                // Called during init, so detection starts on the IO dispatcher before the format
                // and error arguments below are applied.
                handleEvent(UriEvent(uri = uri))
            }
        }

        initialIntentType?.let { type ->
            _uiState.value = _uiState.value.copy(selectedFileFormat = type)

            // Captured before launching, so the read uses the format just set rather than whatever
            // the state holds when the coroutine runs.
            val requestedFormat = _uiState.value.selectedFileFormat
            viewModelScope.launch(Dispatchers.IO) {
                clearJob.join()
                repository.read(fileFormat = requestedFormat)
            }
        }

        viewModelScope.launch {
            handleEvent(event = LaunchEvent)
        }

        // Applied after the uri branch, so when both an error and file details are passed, the
        // error wins: isLoadSuccessful ends false and the file name empty.
        errorFromNavArgs?.let {
            _uiState.value = _uiState.value.copy(
                isLoadSuccessful = false,
                originalFileName = "",
                statusMessage = it,
                selectedFileInfo = null,
                loadError = true
            )
        }

        viewModelScope.launch(Dispatchers.Main) {
            handleEvent(LaunchEvent)
        }
    }

    /**
     * State-only events replace _uiState at once with a copy. Events that reach the repository
     * launch a coroutine and return immediately, so their effects arrive later.
     */
    fun handleEvent(event: FileEvent) {
        when (event) {
            is RetryEvent -> {
                // The format is taken at call time, so a format change after this call does not
                // alter this retry.
                val fileFormat = _uiState.value.selectedFileFormat
                viewModelScope.launch(Dispatchers.IO) {
                    repository.read(fileFormat = fileFormat)
                }
            }

            is MarketSelectionEvent -> {
                _uiState.value = _uiState.value.copy(isMarketSelectionVisible = event.isVisible)
            }

            is LoadEvent -> {
                viewModelScope.launch {
                    repository.load(event)
                }
            }

            is ClearEvent -> {
                // Resets the refreshing flag, the save dialog and the load error message in one
                // copy, leaving the file details as they were.
                _uiState.value = _uiState.value.copy(
                    isRefreshing = false,
                    isSaveDialogVisible = false,
                    loadErrorMessage = null
                )
            }

            is UriEvent -> {
                val uri = event.uri
                viewModelScope.launch(Dispatchers.IO) {
                    // Uses the context given to the constructor, while ContextEvent runs the same
                    // detection with the context it carries.
                    repository.detectFileFormatFromUri(context, uri)
                }
            }

            is TabEvent -> {
                _uiState.value = _uiState.value.copy(selectedTabName = event.tabName)
            }

            is LaunchEvent -> {
                viewModelScope.launch {
                    clearJob.join()
                    // Unlike Retry, the format is read inside the coroutine after the clear
                    // finishes, so it reflects the state at that moment.
                    repository.read(fileFormat = _uiState.value.selectedFileFormat)
                }
            }

            is UserEvent -> {
                val uri = event.uri
                val user = event.user

                viewModelScope.launch {
                    repository.readFromUri(uri = uri, user = user)
                }
            }

            is ContextEvent -> {
                val context = event.context
                val uri = event.uri

                viewModelScope.launch(Dispatchers.IO) {
                    repository.detectFileFormatFromUri(context, uri)
                }
            }

            is ResetEvent -> {
                // Sets Uri.EMPTY and leaves every other state field unchanged.
                _uiState.value = _uiState.value.copy(originalFileUri = Uri.EMPTY)
            }
        }
    }
}
