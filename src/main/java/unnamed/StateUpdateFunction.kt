/*
 * A one-argument callback whose `kind` byte decides how the untyped argument is cast and applied
 * to an `AnalysisViewModel2`. Kinds 0 to 4 forward the argument as a duration change or as one of
 * the view model's events. Kinds 5 to 7 copy a `ProgressState` into one group of progress fields,
 * and any other kind copies a `PartitionInfo` into the partition fields. The argument must have
 * the type its kind expects, or the cast throws `ClassCastException`.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class StateUpdateFunction(
    private val viewModel: AnalysisViewModel2,
    private val kind: Byte
) : Function1<Any?, Unit> {
    override operator fun invoke(argument: Any?) {
        when(kind.toInt()) {
            0 -> {
                val duration = argument as Int
                // `onDurationChanged` suspends, so it is launched in `viewModelScope` and this
                // callback returns before it finishes.
                viewModel.viewModelScope.launch { viewModel.onDurationChanged(duration) }
            }
            1 -> {
                val c = argument as String
                viewModel.onEvent(
                    SetMatchCountEvent(c))
            }
            2 -> {
                val m = argument as Boolean
                viewModel.onEvent(
                    LiveToggleEvent(m))
            }
            3 -> {
                val label = argument as Boolean
                viewModel.onEvent(
                    SetSelectedTeamEvent(label))
            }
            4 -> {
                val t = argument as Int
                viewModel.onEvent(
                    ClearEvent(t))
            }
            5 -> {
                val s = argument as ProgressState
                // Kind 5 fills the primary fields, 6 the tertiary and 7 the secondary, with each
                // field taken from the matching `ProgressState` field.
                viewModel._uiState.value = viewModel._uiState.value.copy(primaryCount = s.count,
                    primaryTotal = s.total, primaryPercent = s.percent, primaryVisible = s.isVisible)
            }
            6 -> {
                val t = argument as ProgressState
                viewModel._uiState.value = viewModel._uiState.value.copy(tertiaryCount = t.count,
                    tertiaryTotal = t.total, tertiaryPercent = t.percent, tertiaryVisible = t.isVisible)
            }
            7 -> {
                val r = argument as ProgressState
                viewModel._uiState.value = viewModel._uiState.value.copy(secondaryCount = r.count,
                    secondaryTotal = r.total, secondaryPercent = r.percent, secondaryVisible = r.isVisible)
            }
            else -> {
                // Every kind outside 0 to 7, including negative bytes, lands here and must pass a
                // `PartitionInfo`.
                val q = argument as PartitionInfo
                viewModel._uiState.value = viewModel._uiState.value.copy(partitionStart =
                    q.start,
                    partitionEnd = q.end,
                    partitionSize = q.size,
                    partitionIndex = q.index,
                    partitionCount = q.count,
                    partitionActive = q.isActive)
            }
        }
    }
}
