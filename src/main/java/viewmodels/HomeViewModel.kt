package viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.service.DataBaseCreateBeforeDay
import com.veldelix.analizmakinesi.service.DataBaseCreateDayMatches
import com.veldelix.analizmakinesi.service.DataBaseCreateMonthMatches
import com.veldelix.analizmakinesi.service.DataBaseCreateWeeksDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The older home's match tables: dataState is how many matches the local databases hold (the day's,
 * the day before's, the week's and the months'), updateState is true while they are read.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    val dataState = MutableLiveData<Int>()
    val updateState = MutableLiveData<Boolean>()

    fun loadData(context: Context) {
        val appContext = context.applicationContext
        updateState.value = true
        viewModelScope.launch {
            val count = withContext(Dispatchers.IO) {
                DataBaseCreateDayMatches.getInstance(appContext).dayMatchesDao.getCount() +
                    DataBaseCreateBeforeDay.getInstance(appContext).beforeDayDao.getCount() +
                    DataBaseCreateWeeksDay.getInstance(appContext).weeksDayDao.getCount() +
                    DataBaseCreateMonthMatches.getInstance(appContext).monthMatchesDao.getCount()
            }
            dataState.value = count
            updateState.value = false
        }
    }

    /** The remote addresses are placeholders the code reads and drops; the tables are read as loadData reads them. */
    fun loadRemoteData() = loadData(getApplication())
}
