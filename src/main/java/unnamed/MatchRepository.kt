package unnamed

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
import java.text.SimpleDateFormat
import java.util.Locale

/** The stored matches: each match lives in the partition of its day. */
class MatchRepository(val boxStore: BoxStoreFactory) {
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
}
