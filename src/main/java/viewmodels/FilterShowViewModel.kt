/*
 * loadFilters brackets one read of every saved filter with loadingState. On success it publishes
 * the list, clears the error and sets ViewBindings.filterLoadState to 1 for the older screens. On
 * failure it keeps the previous list and sets only the message.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.service.DataBaseCreateFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AktarFiltre
import viewbindings.ViewBindings

/** The saved filters (DataBaseCreateFilter): the list, a failed read's message, and whether a read runs. */
class FilterShowViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField val filterList = MutableLiveData<List<AktarFiltre>>()
    @JvmField val errorState = MutableLiveData<String?>()
    @JvmField val loadingState = MutableLiveData<Boolean>()

    fun loadFilters() {
        loadingState.value = true
        viewModelScope.launch {
            try {
                // The database read runs on Dispatchers.IO, and the assignment happens back in
                // viewModelScope.
                filterList.value = withContext(Dispatchers.IO) { DataBaseCreateFilter.getInstance(getApplication()).filterDao.getAll() }
                errorState.value = null
                // Set only after a successful read, so a failed load never marks the filters as
                // loaded.
                ViewBindings.filterLoadState = 1
            } catch (e: Exception) {
                // Falls back to toString when the exception has no localized message, so the error
                // is never null here.
                errorState.value = e.localizedMessage ?: e.toString()
            } finally {
                loadingState.value = false
            }
        }
    }
}
