package unnamed

import android.content.Context
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.matchDayEpoch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The counts of a repair pass, in the order the summary shows them. */
data class RevalidationStats(
    val totalMatches: Int,
    val ok: Int,
    val repaired: Int,
    val conflicts: Int,
    val errors: Int,
    val manual: Int,
    val pending: Int,
)

/** Checks and repairs the stored matches, and finds the days a filter's search reads. */
class MatchRepository2(private val stores: BoxStoreFactory, val context: Context) {
    val storeManager: BoxStoreFactory get() = stores

    /** The stored days that the filter's dates cover. */
    fun leagueKeysFor(filter: FilterModel): List<String> = filterDays(stores, filter)

    /**
     * One pass over every stored match of every partition. A match counts as:
     * - errors: it has no date or lies in another day's partition (it cannot be placed);
     * - conflicts: another stored match of the day has the same source id (both stay: which one
     *   is right is the user's to say);
     * - manual: made or cloned by hand, so only the user can check it;
     * - pending: not finished yet (upcoming or playing);
     * - repaired: its day stamp disagreed with its date and was set again;
     * - ok: anything else.
     */
    // The stored matches carry no owner, so userId and adminId (the signed-in user, or the admin
    // whose data they use) select nothing here; the pass covers the device's store.
    fun revalidateAllMatches(userId: String, adminId: String?): RevalidationStats {
        var total = 0; var ok = 0; var repaired = 0; var conflicts = 0; var errors = 0; var manual = 0; var pending = 0
        for (day in stores.partitions()) {
            val box = stores.open(day).boxFor(MatchBoxEntity::class.java)
            val seen = box.getAll().filter { it.matchDate == day }.mapNotNull { it.originalMatchId }
                .groupingBy { it }.eachCount().filterValues { it > 1 }.keys
            for (match in box.getAll().sortedByDescending { it.lastUpdated ?: 0L }) {
                total++
                when {
                    match.matchDate != day -> errors++
                    match.originalMatchId != null && match.originalMatchId!! in seen -> conflicts++
                    match.isUserCreated || match.isCloned -> manual++
                    match.status == "Upcoming" || match.status == "Playing" -> pending++
                    match.matchDateEpoch != matchDayEpoch(day) -> {
                        match.matchDateEpoch = matchDayEpoch(day)
                        box.put(match)
                        repaired++
                    }
                    else -> ok++
                }
            }
        }
        return RevalidationStats(total, ok, repaired, conflicts, errors, manual, pending)
    }

    /** The leagues of the stored matches, by title. */
    operator fun invoke(): Flow<List<String>> = flow {
        emit(stores.partitions().flatMap { day -> stores.open(day).boxFor(MatchBoxEntity::class.java).getAll().mapNotNull { it.leagueTitle } }.distinct().sorted())
    }
}
