/*
 * Converts a Match to and from ObjectBox entities. toMatchBoxEntity flattens teams, score and
 * league into columns, adds matchDateEpoch from the day string, and nests markets, providers and
 * odds as ToMany children; toMatch rebuilds the nested Match from them. MatchBoxEntity_ names the
 * properties that queries filter on. The round trip drops analysis, and a null market, provider or
 * odd list comes back empty.
 */
package com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box

import com.veldelix.analizmakinesi.features_am.domain.models.matches.LeagueInfo
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Odd
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Score
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Teams
import io.objectbox.Property
import io.objectbox.relation.ToMany
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A stored match (ObjectBox entity); [originalMatchId] is the match's id at the source. */
class MatchBoxEntity {
    /**
     * Left at 0 by toMatchBoxEntity and never copied into a Match, which takes its matchId from
     * originalMatchId.
     */
    var id: Long = 0
    var originalMatchId: Long? = null
    var uuid: String? = null
    var matchDate: String? = null
    /**
     * Midnight of matchDate in the default time zone, in epoch milliseconds; it is 0 when
     * matchDate is null or does not parse, so "abc" gives 0. toMatch does not read it.
     */
    var matchDateEpoch: Long = 0
    var time: String? = null
    var timeSeconds: Int? = null
    var period: String? = null
    var status: String? = null
    var homeTeam: String? = null
    var awayTeam: String? = null
    var scoreHome: Int? = null
    var scoreAway: Int? = null
    var scoreFirstHalfHome: Int? = null
    var scoreFirstHalfAway: Int? = null
    var leagueTitle: String? = null
    var mbc: Int? = null
    var iddaaCode: String? = null
    var iddaaLive: Boolean = false
    var lastUpdated: Long? = null
    var isSynchronized: Boolean = false
    var isUserCreated: Boolean = false
    var isCloned: Boolean = false
    var isFavorite: Boolean = false
    var createdAt: Date? = null
    var localNotes: String? = null
    /**
     * toMatchBoxEntity fills it in the order of the match's list, and toMatch maps it back in the
     * ToMany's order.
     */
    var markets: ToMany<MarketBoxEntity> = ToMany()

    /**
     * Teams, Score and LeagueInfo are always built, even when all their fields are null, so a
     * Match stored with null teams comes back with a Teams of two nulls.
     */
    fun toMatch() = Match(
        matchId = originalMatchId,
        uuid = uuid,
        matchDate = matchDate,
        time = time,
        timeSeconds = timeSeconds,
        period = period,
        status = status,
        teams = Teams(homeTeam, awayTeam),
        score = Score(scoreHome, scoreAway, scoreFirstHalfHome, scoreFirstHalfAway),
        leagueInfo = LeagueInfo(leagueTitle),
        markets = markets.map { market ->
            Market(market.marketName, market.outcome, market.providers.map { provider ->
                Provider(provider.providerName, provider.odds.map { Odd(it.outcome, it.value, it.selected) })
            }, market.isLive)
        },
        mbc = mbc,
        iddaaCode = iddaaCode,
        iddaaLive = iddaaLive,
        lastUpdated = lastUpdated,
        isSynchronized = isSynchronized,
        isUserCreated = isUserCreated,
        isCloned = isCloned,
        isFavorite = isFavorite,
        createdAt = createdAt,
        localNotes = localNotes,
    )
}

class MarketBoxEntity {
    var id: Long = 0
    var marketName: String? = null
    var outcome: String? = null
    var isLive: Boolean = false
    var providers: ToMany<ProviderBoxEntity> = ToMany()
}

class ProviderBoxEntity {
    var id: Long = 0
    var providerName: String? = null
    var odds: ToMany<OddBoxEntity> = ToMany()
}

class OddBoxEntity {
    var id: Long = 0
    var outcome: String? = null
    var value: String? = null
    var selected: Boolean = false
}

/** The properties of [MatchBoxEntity] that queries name. */
object MatchBoxEntity_ {
    /**
     * Each property is named by a string, so renaming a field of MatchBoxEntity needs the same
     * change here.
     */
    @JvmField val matchDateEpoch = Property(MatchBoxEntity::class.java, "matchDateEpoch")
    @JvmField val status = Property(MatchBoxEntity::class.java, "status")
    @JvmField val originalMatchId = Property(MatchBoxEntity::class.java, "originalMatchId")
}

/** The day of a "yyyy-MM-dd" date as epoch milliseconds (0 when it does not parse). */
fun matchDayEpoch(date: String?): Long =
    date?.let { runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it)?.time }.getOrNull() } ?: 0L

/**
 * Each call makes a fresh entity with id 0.
 */
fun Match.toMatchBoxEntity() = MatchBoxEntity().also { entity ->
    entity.originalMatchId = matchId
    entity.uuid = uuid
    entity.matchDate = matchDate
    // Derived here only, so a match whose matchDate changes must be converted again before queries
    // on matchDateEpoch see the new day.
    entity.matchDateEpoch = matchDayEpoch(matchDate)
    entity.time = time
    entity.timeSeconds = timeSeconds
    entity.period = period
    entity.status = status
    entity.homeTeam = teams?.home
    entity.awayTeam = teams?.away
    entity.scoreHome = score?.home
    entity.scoreAway = score?.away
    entity.scoreFirstHalfHome = score?.firstHalfHome
    entity.scoreFirstHalfAway = score?.firstHalfAway
    entity.leagueTitle = leagueInfo?.leagueTitle
    entity.mbc = mbc
    entity.iddaaCode = iddaaCode
    entity.iddaaLive = iddaaLive
    entity.lastUpdated = lastUpdated
    entity.isSynchronized = isSynchronized
    entity.isUserCreated = isUserCreated
    entity.isCloned = isCloned
    entity.isFavorite = isFavorite
    entity.createdAt = createdAt
    entity.localNotes = localNotes
    // A null list adds no children, and nothing is deduplicated: a market repeated in the match
    // becomes two children.
    markets?.forEach { market ->
        entity.markets += MarketBoxEntity().also { m ->
            m.marketName = market.marketName
            m.outcome = market.outcome
            m.isLive = market.isLive
            market.providers?.forEach { provider ->
                m.providers += ProviderBoxEntity().also { p ->
                    p.providerName = provider.providerName
                    // Odd values stay strings and are not parsed.
                    provider.odds?.forEach { odd -> p.odds += OddBoxEntity().also { it.outcome = odd.outcome; it.value = odd.value; it.selected = odd.selected } }
                }
            }
        }
    }
}
