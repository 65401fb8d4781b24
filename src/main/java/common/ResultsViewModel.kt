package common

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.service.DataBaseCreateFilter
import coroutines.CoroutineBuilders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AktarFiltre
import viewbindings.ViewBindings

/**
 * Keeps an analysed filter among the saved filters (DataBaseCreateFilter) and flags the saved
 * filters' list to be read again on its next resume.
 */
class ResultsViewModel(application: Application) : AndroidViewModel(application) {
    fun keep(filter: AktarFiltre) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { DataBaseCreateFilter.getInstance(getApplication()).filterDao.insert(filter) }
            ViewBindings.filterLoadState = 0
            CoroutineBuilders.filterListChanged = "Yes"
        }
    }
}
