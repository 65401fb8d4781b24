package com.veldelix.analizmakinesi.features_am.domain.models.matches

import com.veldelix.analizmakinesi.features_am.domain.models.ai.MatchAnalysisResponse
import java.util.Date

/**
 * A match as a day file carries it and as the screens read it. Every parameter has a default, so
 * Gson can build one from a day file that leaves fields out.
 */
data class Match(
    val matchId: Long? = null,
    val uuid: String? = null,
    val matchDate: String? = null,
    val time: String? = null,
    val timeSeconds: Int? = null,
    val period: String? = null,
    val status: String? = null,
    val teams: Teams? = null,
    val score: Score? = null,
    val leagueInfo: LeagueInfo? = null,
    val markets: List<Market>? = null,
    val mbc: Int? = null,
    val iddaaCode: String? = null,
    val iddaaLive: Boolean = false,
    val lastUpdated: Long? = null,
    val isSynchronized: Boolean = false,
    val isUserCreated: Boolean = false,
    val isCloned: Boolean = false,
    val isFavorite: Boolean = false,
    val createdAt: Date? = null,
    val localNotes: String? = null,
    val analysis: MatchAnalysisResponse? = null,
)

data class Teams(val home: String? = null, val away: String? = null)

data class Score(
    val home: Int? = null,
    val away: Int? = null,
    val firstHalfHome: Int? = null,
    val firstHalfAway: Int? = null,
)

data class LeagueInfo(val leagueTitle: String? = null)

data class Market(
    val marketName: String? = null,
    val outcome: String? = null,
    val providers: List<Provider>? = null,
    val isLive: Boolean = false,
)

data class Provider(val providerName: String? = null, val odds: List<Odd>? = null)

/** An odd of an outcome; a user-made match's provider may mark some as [selected] (ProviderSaveAction). */
data class Odd(val outcome: String? = null, val value: String? = null, val selected: Boolean = false)

/** A day file: `{ "matches": { "matches": [ … ] } }`. */
data class DayMatches(val matches: MatchList = MatchList()) {
    data class MatchList(val matches: List<Match> = emptyList())
}

/** A past match's outcome for one team. */
enum class MatchResult { WIN, DRAW, LOSS }

/** One chip of a team's last results: outcome, opponent, score from the team's side, date. */
data class MatchResultInfo(
    val result: MatchResult,
    val opponent: String,
    val score: String,
    val date: String,
    val isFirst: Boolean,
)
