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
 * months' tables) whose odd for every market of the filter is the filter's odd (and, when the
 * filter form set them, whose day and league are the filter's), kept in the FindMatcehs table and
 * listed.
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
                    val hits = storedMatches(appContext).filter { match ->
                        pairs.isNotEmpty() && pairs.all { (market, odd) -> match.oddOf(market) == odd } &&
                            (filter.tarih == null || match.tarih == filter.tarih) && (filter.lig == null || match.lig == filter.lig)
                    }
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

    companion object {
        /** The stored matches: the day's, the day before's, the week's and the months' tables. */
        @JvmStatic
        fun storedMatches(context: Context): List<MacGlob> =
            DataBaseCreateDayMatches.getInstance(context).dayMatchesDao.getAll() +
                DataBaseCreateBeforeDay.getInstance(context).beforeDayDao.getAll() +
                DataBaseCreateWeeksDay.getInstance(context).weeksDayDao.getAll() +
                DataBaseCreateMonthMatches.getInstance(context).monthMatchesDao.getAll()
    }
}
