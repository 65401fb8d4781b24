package viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the stored matches into the filter form's view model; loadingState is true while it reads. */
class FilterLoadTask(val viewModel: FilterViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadingState.value = true
        try {
            viewModel.storedMatches = withContext(Dispatchers.IO) { MatchesViewModel.storedMatches(viewModel.getApplication()) }
        } finally {
            viewModel.loadingState.value = false
        }
    }
}
