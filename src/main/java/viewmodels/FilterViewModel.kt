package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import model.MacGlob
import kotlin.coroutines.CoroutineContext

/**
 * The filter form's data: the stored matches its days, leagues, markets and odds are picked from
 * (read by FilterLoadTask), and whether they are being read. Its coroutines run in its
 * viewModelScope.
 */
class FilterViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {
    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    @JvmField val loadingState = MutableLiveData<Boolean>()
    @JvmField var storedMatches: List<MacGlob> = emptyList()
}
