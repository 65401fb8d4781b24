package viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.service.DataBaseCreateMonthMatches
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import model.MacGlob
import n3.CoroutineScopeViewModel
import unnamed.ApiSuccess
import unnamed.AppComponent
import unnamed.MatchesFetchProducer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The matches of the last [months] months, downloaded from the match days (Firestore
 * matches_data/db/files and each day's file) into the older version's MonthMatches table, which
 * holds the last expansion bought. prepareMatches empties the table, fetchMatches downloads and
 * stores once it is empty; matches is then what the table holds.
 */
open class MonthsMatchesViewModel(application: Application, private val months: Int) : CoroutineScopeViewModel(application) {
    val loading = MutableLiveData<Boolean>()
    val matches = MutableLiveData<List<MacGlob>>()

    /** One element per emptied table: the download's stores wait for the clearing started with it. */
    private val cleared = Channel<Unit>(Channel.UNLIMITED)

    private val database get() = DataBaseCreateMonthMatches.getInstance(getApplication())

    suspend fun prepareMatches() {
        withContext(Dispatchers.IO) { database.clearAllTables() }
        cleared.send(Unit)
    }

    suspend fun fetchMatches() {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val end = Calendar.getInstance()
        val start = (end.clone() as Calendar).apply { add(Calendar.MONTH, -months) }
        val repository = AppComponent.of(getApplication()).authRepositoryProvider.get()
        val downloaded = ArrayList<MacGlob>()
        channelFlow { with(MatchesFetchProducer(repository, format.format(start.time), format.format(end.time))) { produce() } }
            .flowOn(Dispatchers.IO)
            .collect { result -> if (result is ApiSuccess) (result.data as List<*>).mapTo(downloaded) { macGlobOf(it as Match) } }
        cleared.receive()
        val stored = withContext(Dispatchers.IO) {
            database.getMonthMatchesDao().insertAll(downloaded)
            database.getMonthMatchesDao().getAll()
        }
        loading.value = false
        matches.value = stored
    }

    /** A match as the older tables keep it: its odds as "market+outcome=odd" pairs, each from its first provider. */
    private fun macGlobOf(match: Match) = MacGlob().apply {
        tarih = match.matchDate
        saat = match.time
        lig = match.leagueInfo?.leagueTitle
        evSahibi = match.teams?.home
        deplasman = match.teams?.away
        skor = match.score?.let { if (it.home == null) null else "${it.home}-${it.away}" }
        oranlar = match.markets.orEmpty().flatMap { market ->
            market.providers?.firstOrNull()?.odds.orEmpty().map { "${market.marketName}${it.outcome}=${it.value}" }
        }.joinToString(";")
    }
}

class ThreeMonthsMatchesViewModel(application: Application) : MonthsMatchesViewModel(application, 3)

class SixMonthsMatchesViewModel(application: Application) : MonthsMatchesViewModel(application, 6)
