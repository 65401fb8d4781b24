package unnamed

import android.content.Context
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import java.util.Calendar

/**
 * The match features that ServiceProvider hands the bulletins' and the details' view models
 * (`factory.matchFeatures()`): a bulletin's fetch from the day files, and one stored match.
 */
class MatchFeatures(private val repository: AuthRepository, private val matches: MatchRepository) {
    /**
     * Fetches a bulletin's days from the day files (Firestore's day list, then each day's file).
     * [dateText] is today's date ("yyyy-MM-dd") and [period] picks the bulletin's day from it:
     * TODAY that day, YESTERDAY the day before. SMALL fetches that day alone; LARGE also the day
     * before it, whose late matches end after midnight. No caller gives [statsFilter] or [since]
     * (both are always null), so they select nothing.
     */
    fun fetchStats(context: Context, dateText: String, statsFilter: String?, period: StatsPeriod, range: TimeRange2, since: Long?): Flow<ApiResult> {
        val format = DateFormats.forPattern(context, "yyyy-MM-dd")
        fun dayBefore(day: String) = format.format(Calendar.getInstance().apply { time = format.parse(day)!!; add(Calendar.DAY_OF_YEAR, -1) }.time)
        val day = if (period == StatsPeriod.YESTERDAY) dayBefore(dateText) else dateText
        val first = if (range == TimeRange2.LARGE) dayBefore(day) else day
        return channelFlow { with(MatchesFetchProducer(repository, first, day)) { produce() } }
    }

    /** One stored match, read again after each change to the store; null while it is not stored. */
    operator fun invoke(matchId: Long, partitionId: String): Flow<Match?> = matches.observeMatches().onStart { emit(Unit) }.map {
        val stores = matches.boxStore
        // Without a partition every stored day is searched.
        val days = if (partitionId.isEmpty()) stores.partitions() else stores.partitions().filter { it == partitionId }
        days.firstNotNullOfOrNull { day ->
            stores.open(day).boxFor(MatchBoxEntity::class.java).getAll().firstOrNull { it.originalMatchId == matchId }
        }?.toMatch()
    }.flowOn(Dispatchers.IO)
}
