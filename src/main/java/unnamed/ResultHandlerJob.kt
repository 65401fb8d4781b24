package unnamed

import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.features_am.domain.models.user.Rules
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultHandlerJob (
    private val state: Byte,
    private val result: LoadResult,
    private val viewModel: MatchPacksViewModel
    ) {
    suspend fun run() {
        // Read once, so each branch copies from the same snapshot.
        val currentUiState = viewModel._uiState.value
        // State 1 handles rules, state 0 shows an error, and any other value handles the profile.
        when (state){
            1.toByte() -> {
                when (result) {
                    is Success -> { viewModel._uiState.value = currentUiState.copy(rules = result.data as Rules?) }
                    is ErrorResult -> { viewModel._uiState.value = currentUiState.copy(rules = null, errorMessage = result.message ?: "Error") }
                    is MessageResult -> { }
                }
            }
            // State 0 requires an ErrorResult. Any other result makes this cast throw.
            0.toByte() -> { viewModel._uiState.value = currentUiState.copy(errorMessage = (result as ErrorResult).message ?: "Error", showError = true, isLoading = false) }
            else -> {
                when (result) {
                    is Success -> {
                        viewModel._uiState.value = currentUiState.copy(profile = result.data as User?)
                        // The purchase load starts only after a successful profile result and runs
                        // on IO.
                        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.PurchaseCoroutine() }
                    }
                    is ErrorResult -> { viewModel._uiState.value = currentUiState.copy(profile = null, errorMessage = result.message ?: "Error") }
                    is MessageResult -> { }
                }
            }
        }
    }
}
