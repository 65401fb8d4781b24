/*
 * Applies one load result to the MatchPacksViewModel's UI state, with a state byte choosing the
 * target. The value 1 writes rules, 0 shows an error, and any other value writes the user. Each
 * branch copies the state read once at the start, so only the fields it names change, and ApiEmpty
 * leaves the state as it was.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultHandlerJob (
    private val state: Byte,
    private val result: LoadResult,
    private val viewModel: MatchPacksViewModel
    ) {
    suspend fun run() {
        val currentUiState = viewModel.uiState.value
        when (state){
            1.toByte() -> {
                when (result) {
                    is ApiSuccess -> { viewModel.uiState.value = currentUiState.copy(rules = result.data as AppRules?) }
                    is ApiError -> { viewModel.uiState.value = currentUiState.copy(rules = null, errorMessage = result.message ?: "Error") }
                    is ApiEmpty -> { }
                }
            }
            // State 0 takes the result as an ApiError; any other result type throws
            // ClassCastException before the state is written.
            0.toByte() -> { viewModel.uiState.value = currentUiState.copy(errorMessage = (result as ApiError).message ?: "Error", showError = true, isLoading = false) }
            else -> {
                when (result) {
                    is ApiSuccess -> {
                        viewModel.uiState.value = currentUiState.copy(user = result.data as User?)
                        // Offerings start loading on IO only after a user arrives, and run() does
                        // not wait for them.
                        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadOfferings() }
                    }
                    is ApiError -> { viewModel.uiState.value = currentUiState.copy(user = null, errorMessage = result.message ?: "Error") }
                    is ApiEmpty -> { }
                }
            }
        }
    }
}
