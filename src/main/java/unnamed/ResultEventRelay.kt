/*
 * Relays a UI callback value to the view model, with the cast chosen by mode: 0 wraps a
 * ChangeEvent, 1 launches CoroutineAction with an Int, and any other mode wraps a String.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ResultEventRelay(
    val viewModel: StatusFilterViewModel,
    val mode: Byte
) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        when (mode) {
            0.toByte() -> viewModel.dispatch(ChangeEventWrapper(it as ChangeEvent))
            1.toByte() -> viewModel.viewModelScope.launch(
                block = CoroutineAction(viewModel, it as Int, null, 7.toByte())
            )
            else -> viewModel.dispatch(TextChangeEvent(it as String))
        }
    }
}
