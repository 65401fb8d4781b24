package unnamed

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

// The view models of ServiceProvider cases 1, 6, 8, 17 and 20, of which the tree holds only the
// names and what their cases pass them: the hand-driven match details screen (AnalysisScreenKt,
// out of the build) asks for ComposeScope and EventChannel, the filter editor's hand-driven rows
// (FilterOptionRenderer) take MatchQueryHelper, and nothing names SimpleViewModel or
// SavedViewModel. No screen of the build asks for one.

/** ServiceProvider case 1. */
class ComposeScope(val context: Context) : ViewModel()

/** ServiceProvider case 6. */
class EventChannel(val context: Context) : ViewModel()

/** ServiceProvider case 8. */
class SimpleViewModel : ViewModel()

/** ServiceProvider case 17: the filter editor's view model. */
class MatchQueryHelper(
    val useCases: WarmUpUseCase,
    val matchStore: MatchStore,
    val matchRepository: MatchRepository,
    val navigator: AppNavigator,
    val matchSaver: FileValidator,
    val savedStateHandle: SavedStateHandle,
    val dataSource: HttpDataSource,
    val context: Context,
) : ViewModel()

/** ServiceProvider case 20. */
class SavedViewModel(val savedStateHandle: SavedStateHandle) : ViewModel()
