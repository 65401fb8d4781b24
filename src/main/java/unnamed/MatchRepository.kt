package unnamed

import com.veldelix.analizmakinesi.features_am.data.service.HistoricalMatchSyncService
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MarketBoxEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity_
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.OddBoxEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.PartitionStats
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.ProviderBoxEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.toList
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The stored matches: each match lives in the partition of its day. [remote] (the account and the
 * day files) serves the download of a bought match pack's days.
 */
class MatchRepository(val boxStore: BoxStoreFactory, private val remote: AuthRepository? = null) {
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits after each store of matches. */
    fun observeMatches(): Flow<Unit> = changes

    /**
     * Stores the matches (new ones added, known ones updated, see [MatchSyncTask]) and returns
     * their ids. A match without a date has no partition and is not stored.
     */
    fun insertMatches(matches: List<Match>, preserveLocalData: Boolean = true): List<Long> = store(matches, preserveLocalData, true)

    /**
     * Saves matches again as they are now (a favourite or a note changed): the other matches of
     * their days are left as they are.
     */
    fun updateMatches(matches: List<Match>, preserveLocalData: Boolean): List<Long> = store(matches, preserveLocalData, false)

    private fun store(matches: List<Match>, preserveLocalData: Boolean, isWholeDay: Boolean): List<Long> {
        val ids = ArrayList<Long>()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        matches.filter { it.matchDate != null }.groupBy { it.matchDate!! }.forEach { (day, dayMatches) ->
            val store = boxStore.open(day)
            MatchSyncTask(
                dayMatches, dateFormat, store.boxFor(MatchBoxEntity::class.java), ids,
                store.boxFor(MarketBoxEntity::class.java), store.boxFor(ProviderBoxEntity::class.java),
                store.boxFor(OddBoxEntity::class.java), preserveLocalData, isWholeDay,
            ).run()
        }
        changes.tryEmit(Unit)
        return ids
    }

    /**
     * Deletes the matches from their days (a user-made match deleted from its details, or the copy
     * an edit moved to another day), each found by its id, with its markets, providers and odds.
     */
    fun deleteMatches(matches: List<Match>) {
        matches.filter { it.matchDate != null && it.matchId != null }.forEach { match ->
            val store = boxStore.open(match.matchDate!!)
            val matchBox = store.boxFor(MatchBoxEntity::class.java)
            matchBox.query().equal(MatchBoxEntity_.originalMatchId, match.matchId!!).build().find().forEach { entity ->
                entity.markets.forEach { market ->
                    market.providers.forEach { provider ->
                        provider.odds.forEach { store.boxFor(OddBoxEntity::class.java).remove(it) }
                        store.boxFor(ProviderBoxEntity::class.java).remove(provider)
                    }
                    store.boxFor(MarketBoxEntity::class.java).remove(market)
                }
                matchBox.remove(entity)
            }
        }
        changes.tryEmit(Unit)
    }

    /** What the day's partition holds, for the match summary. */
    fun partitionStats(day: String): PartitionStats {
        val matches = boxStore.open(day).boxFor(MatchBoxEntity::class.java).getAll()
        return PartitionStats(
            matchCount = matches.size,
            hasPlaying = matches.any { it.status == "Playing" },
            hasActive = matches.any { it.status == "Playing" || it.status == "Upcoming" },
        )
    }

    /** The days of [range] that the store holds no partition of (HistoricalMatchSyncService). */
    fun getMissingDates(range: DateRange): List<String> = boxStore.datesBetween(range.start, range.end).filterNot(boxStore::isAvailable)

    /**
     * Downloads one day of a bought match pack into the store (HistoricalMatchSyncService) and
     * returns the keys of the matches stored. The pack's payment code must be one that the server
     * recorded for the signed-in user ("<pack>:<code>" in `historical_payment_codes` of
     * users/{uid}, written when the purchase was verified), not blacklisted, and the day within
     * that pack's range; the day is read as the match sync reads it (MatchesFetchProducer: the
     * day list, then the day's file). A failure throws, for the service's retry.
     */
    suspend fun downloadMatches(date: String, paymentCode: String?): List<String> {
        val remote = checkNotNull(remote) { "No account to download with" }
        val user = remote.getCurrentUser() ?: throw IllegalStateException("Authentication required")
        val pack = user.historical_payment_codes.firstOrNull { paymentCode != null && it.substringAfter(':') == paymentCode }?.substringBefore(':')
        val range = pack?.let { HistoricalMatchSyncService.getHistoricalDateRange(remote.context, it) }
        if (range == null || paymentCode in user.black_list_historical_payment_codes || date < range.start || date > range.end) {
            throw IllegalStateException("The match pack's payment is not recorded")
        }
        val results = channelFlow { with(MatchesFetchProducer(remote, date, date)) { produce() } }.toList()
        results.filterIsInstance<ApiError>().firstOrNull()?.let { throw IllegalStateException(it.error) }
        @Suppress("UNCHECKED_CAST")
        val matches = results.filterIsInstance<ApiSuccess>().flatMap { it.data as List<Match> }
        insertMatches(matches)
        return matches.map { it.toMatchKey() }
    }
}
