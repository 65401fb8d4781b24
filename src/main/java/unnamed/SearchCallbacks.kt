package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// ============================================================
//  SearchCallbacks
// ============================================================
class SearchCallbacks(
    private val owner: MatchListViewModel,
    private val kind: Byte
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (this.kind) {
            0.toByte() -> {
                // Kind 0 expects an Int page and any other kind expects a String. The wrong type
                // throws ClassCastException.
                val page = value as Int
                // This page load (CoroutineAction kind 6, MatchListViewModel.loadPage) runs in
                // viewModelScope, so it is cancelled when the view model is cleared.
                owner.viewModelScope.launch { owner.loadPage(page) }
            }

            else -> {
                val query = value as String
                owner.handleEvent(FilterUpdateEvent(query))
            }
        }
    }
}
