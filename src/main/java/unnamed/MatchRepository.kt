package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MarketBoxEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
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
