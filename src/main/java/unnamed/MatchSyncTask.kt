/*
 * Writes a batch of fetched matches into ObjectBox boxes in two phases. For a whole-day batch, it
 * first finds stored matches still marked "Upcoming" on batch dates up to today, and marks those
 * missing from the batch "Unknown". Then each match gets its provider names remapped and is
 * written by its original match id. A match with no markets only updates its live fields. A match
 * with markets has its stored market, provider and odd tree replaced. Each recorded id is appended
 * to the caller's matchIds list in batch order.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MarketBoxEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity_
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.OddBoxEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.ProviderBoxEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.toMatchBoxEntity

import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

import java.text.SimpleDateFormat
import java.util.Date

class MatchSyncTask(
    val matches: List<Match>,
    val dateFormat: SimpleDateFormat,
    val matchBox: io.objectbox.Box<MatchBoxEntity>,
    val matchIds: ArrayList<Long>,
    val marketBox: io.objectbox.Box<MarketBoxEntity>,
    val providerBox: io.objectbox.Box<ProviderBoxEntity>,
    val oddBox: io.objectbox.Box<OddBoxEntity>,
    val preserveLocalData: Boolean,
    /** The matches are their days' whole list (a sync), not single matches saved again. */
    val isWholeDay: Boolean = true,
) : Runnable {
    override fun run() {
        if (isWholeDay) try {
            val activeCodes = matches.mapNotNull { it.matchId }.toSet()

            // Null or unparsable dates are dropped here, so one bad date does not stop the
            // cleanup.
            val matchDateEpochs = matches.mapNotNull { match ->
                try {
                    match.matchDate?.let { dateString ->
                        dateFormat.parse(dateString)?.time
                    }
                } catch (e: Exception) {
                    null
                }
            }

            val sortedEpochs = matchDateEpochs.sorted()
            val sortedDistinctEpochs = sortedEpochs.distinct()

            // Formatting and then parsing now cuts today down to the format's precision. If
            // parsing returns null, 0L leaves only epochs at or below 0, so almost nothing is
            // cleaned up.
            val todayEpoch = dateFormat.parse(dateFormat.format(Date()))?.time ?: 0L

            // Later dates are left out, so their upcoming matches keep their status.
            val potentiallyStaleEpochs = sortedDistinctEpochs.filter { it <= todayEpoch }

            if (potentiallyStaleEpochs.isNotEmpty()) {
                // Only exact, case-sensitive "Upcoming" rows on the batch's dates are loaded.
                val query: Query<MatchBoxEntity> = matchBox.query()
                    .`in`(MatchBoxEntity_.matchDateEpoch, potentiallyStaleEpochs.toLongArray())
                    .equal(MatchBoxEntity_.status, "Upcoming", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build()

                // Upcoming matches that are missing from the incoming list get an unknown status.
                val entitiesToUpdate = query.find()
                    .filter { it.originalMatchId !in activeCodes }
                    .onEach { it.status = "Unknown" }

                // Skips the write when every upcoming match is still present in the batch.
                if (entitiesToUpdate.isNotEmpty()) {
                    // ObjectBox's put of a collection writes them through one cursor and commits
                    // once (R8 had inlined that batch write here).
                    matchBox.put(entitiesToUpdate)
                }
            }
        } catch (e: Exception) {
            // A failed status cleanup does not stop the sync below.
        }

        // Only provider names change. Null markets or providers stay null, and names not in the
        // table pass through unchanged.
        matches.forEach { myApiMatch ->
            val transformedApiMatch = myApiMatch.copy(
                markets = myApiMatch.markets?.map { market ->
                    market.copy(
                        providers = market.providers?.map { provider ->
                            provider.copy(
                                providerName = provider.providerName?.let { name ->
                                    when (name) {
                                        "Nesine" -> "p7x9q2"
                                        "Misli" -> "t6w3n7"
                                        "Tuttur" -> "m4k8v5"
                                        "Oley" -> "h2y5r9"
                                        "İddaa" -> "l1c4b8"
                                        else -> name
                                    }
                                }
                            )
                        }
                    )
                }
            )
            // The entity is built from the remapped copy, so stored provider names are the
            // replaced ones.
            val localEntity = transformedApiMatch.toMatchBoxEntity()
            val matchOriginMatchId = transformedApiMatch.matchId

            val idToInsert: Long

            if (matchOriginMatchId != null) {
                val globalMatchId = matchOriginMatchId.toLong()

                val existingMatchQuery = matchBox.query()
                    .equal(MatchBoxEntity_.originalMatchId, globalMatchId)
                    .build()
                // The query is closed in the finally block even if findFirst throws.
                val existingMatchEntity = try {
                    existingMatchQuery.findFirst()
                } finally {
                    existingMatchQuery.close()
                }

                if (existingMatchEntity != null) {
                    val transformedNewApiMarkets = transformedApiMatch.markets

                    // With no markets in the batch, only status, time, score, sync and code fields
                    // are copied. Stored markets, notes and favorite flag stay as they are.
                    if (transformedNewApiMarkets.isNullOrEmpty()) {
                        existingMatchEntity.uuid = localEntity.uuid
                        existingMatchEntity.status = localEntity.status
                        existingMatchEntity.period = localEntity.period
                        existingMatchEntity.time = localEntity.time
                        existingMatchEntity.timeSeconds = localEntity.timeSeconds
                        existingMatchEntity.scoreHome = localEntity.scoreHome
                        existingMatchEntity.scoreAway = localEntity.scoreAway
                        existingMatchEntity.scoreFirstHalfHome = localEntity.scoreFirstHalfHome
                        existingMatchEntity.scoreFirstHalfAway = localEntity.scoreFirstHalfAway
                        existingMatchEntity.lastUpdated = localEntity.lastUpdated
                        existingMatchEntity.matchDateEpoch = localEntity.matchDateEpoch
                        existingMatchEntity.isSynchronized = localEntity.isSynchronized
                        existingMatchEntity.iddaaCode = localEntity.iddaaCode
                        existingMatchEntity.iddaaLive = localEntity.iddaaLive
                        existingMatchEntity.mbc = localEntity.mbc
                        matchBox.put(existingMatchEntity)
                        // For existing matches the recorded id is the original match id, not the
                        // box row id.
                        idToInsert = globalMatchId
                    } else {
                        // The children are removed bottom-up (odds, then providers, then markets),
                        // and each relation list is cleared after its children are gone.
                        existingMatchEntity.markets.forEach { localMarketToDelete ->
                            localMarketToDelete.providers.forEach { providerToDelete ->
                                providerToDelete.odds.forEach { oddToDelete ->
                                    oddBox.remove(oddToDelete) }
                                providerToDelete.odds.clear()
                                providerBox.remove(providerToDelete)
                            }
                            localMarketToDelete.providers.clear()
                            marketBox.remove(localMarketToDelete)
                        }
                        existingMatchEntity.markets.clear()
                        // Reusing the stored id makes put overwrite that row instead of adding a
                        // new one.
                        localEntity.id = existingMatchEntity.id
                        // When preserveLocalData is false, the notes and favorite flag come from
                        // the new entity.
                        if (preserveLocalData) {
                            localEntity.localNotes = existingMatchEntity.localNotes
                            localEntity.isFavorite = existingMatchEntity.isFavorite
                        }
                        matchBox.put(localEntity)
                        idToInsert = globalMatchId
                    }
                } else {
                    // For a new match, the value returned by matchBox.put is recorded.
                    idToInsert = matchBox.put(localEntity)
                }
            } else {
                // A match without an id is always written as a new row.
                idToInsert = matchBox.put(localEntity)
            }
            // Appends to the caller's list. The list is never cleared here.
            matchIds.add(idToInsert)
        }

    }
}
