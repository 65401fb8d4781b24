package viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.service.DataBaseCreateBeforeDay
import com.veldelix.analizmakinesi.service.DataBaseCreateDayMatches
import com.veldelix.analizmakinesi.service.DataBaseCreateFindMatcehs
import com.veldelix.analizmakinesi.service.DataBaseCreateMonthMatches
import com.veldelix.analizmakinesi.service.DataBaseCreateWeeksDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AktarFiltre
import model.MacGlob
import setup.FilterAdapter

/**
 * The matches a filter finds: the stored matches (the day's, the day before's, the week's and the
 * months' tables) whose odd for every market of the filter is the filter's odd, kept in the
 * FindMatcehs table and listed.
 */
class MatchesViewModel : ViewModel() {
    @JvmField val matches = MutableLiveData<List<MacGlob>>()
    @JvmField val isLoading = MutableLiveData<Boolean>()
    @JvmField val hasError = MutableLiveData<Boolean>()

    fun fetchMatches(context: Context, filter: AktarFiltre) {
        val appContext = context.applicationContext
        viewModelScope.launch {
            try {
                val found = withContext(Dispatchers.IO) {
                    val pairs = FilterAdapter.pairsOf(filter)
                    val stored = DataBaseCreateDayMatches.getInstance(appContext).dayMatchesDao.getAll() +
                        DataBaseCreateBeforeDay.getInstance(appContext).beforeDayDao.getAll() +
                        DataBaseCreateWeeksDay.getInstance(appContext).weeksDayDao.getAll() +
                        DataBaseCreateMonthMatches.getInstance(appContext).monthMatchesDao.getAll()
                    val hits = stored.filter { match -> pairs.isNotEmpty() && pairs.all { (market, odd) -> match.oddOf(market) == odd } }
                    val findMatches = DataBaseCreateFindMatcehs.getInstance(appContext).findMatchesDao
                    findMatches.deleteAll()
                    findMatches.insertAll(hits.map { hit -> MacGlob().apply {
                        tarih = hit.tarih; saat = hit.saat; lig = hit.lig; evSahibi = hit.evSahibi
                        deplasman = hit.deplasman; skor = hit.skor; oranlar = hit.oranlar
                    } })
                    findMatches.getAll()
                }
                matches.value = found
            } catch (e: Exception) {
                hasError.value = true
            } finally {
                isLoading.value = false
            }
        }
    }
}
