package com.veldelix.analizmakinesi.features_am.domain.models.filters

import com.google.gson.Gson
import unnamed.BoxStoreFactory
import unnamed.Partition

/** A query over the stored matches: its options, applied in order. */
data class FilterModel(val filters: List<MatchFilterOption>)

class FilterBuilder {
    private val filters = ArrayList<MatchFilterOption>()

    fun addFilter(option: MatchFilterOption) = apply { filters += option }

    fun build() = FilterModel(filters.toList())
}

sealed class MatchFilterOption {
    /** Matches of one day ("yyyy-MM-dd"). */
    data class MatchDateExact(val date: String) : MatchFilterOption()

    /** Matches of a status; options joined by OR match any of them, others must all hold. */
    data class MatchStatus(val status: MatchStatusType, val logicType: LogicType = LogicType.AND) : MatchFilterOption()

    /** Matches of the source, made by the user, or cloned by them. */
    data class MatchTypeFilter(val type: MatchType) : MatchFilterOption()

    /** Matches from [start] to [end] ("yyyy-MM-dd", both included). */
    data class MatchDateRange(val start: String, val end: String) : MatchFilterOption()

    /** Matches whose team or league names hold [text]. */
    data class SearchFilter(val text: String) : MatchFilterOption()

    data class OrderBy(val field: OrderField, val direction: SortDirection) : MatchFilterOption()

    data class Pagination(val limit: Int, val offset: Int) : MatchFilterOption()

    /**
     * Matches with an odd of [outcome] in the market [marketName] from [minValue] to [maxValue];
     * without a maximum, the odd equals [minValue].
     */
    data class MarketFilter(
        val marketName: String,
        val outcome: String,
        val isLive: Boolean,
        val minValue: Double?,
        val maxValue: Double? = null,
        val logicType: LogicType = LogicType.AND,
    ) : MatchFilterOption()

    /**
     * Matches that [homeTeam] plays (at home or away), and [awayTeam] too when it is not empty;
     * [excludeFinished] leaves finished ones out, [limitToTen] keeps the first ten.
     */
    data class PastMatchesFilter(
        val homeTeam: String,
        val awayTeam: String,
        val excludeFinished: Boolean,
        val limitToTen: Boolean,
    ) : MatchFilterOption()

    /** Leaves out the matches of one day ("yyyy-MM-dd"). */
    data class MatchDateExcludeFilter(val date: String) : MatchFilterOption()
}

/**
 * How the matches of an analysis ended in one market: how many carry it, each outcome's share in
 * percent and count, the same by provider, and the days they come from.
 */
data class MarketStats(
    val totalMatches: Int,
    val outcomesWinRates: Map<String, Float>,
    val providerWinRates: Map<String, Map<String, Float>>,
    val providerMatchCounts: Map<String, Int>,
    val outcomeMatchCounts: Map<String, Int>,
    val availablePartitions: List<Partition>?,
)

/** A saved filter set, under the name the user gave it. */
data class FilterModelEntity(val id: Long? = null, val filterName: String, val filters: String)

fun FilterModel.toEntity(name: String) = FilterModelEntity(filterName = name, filters = Gson().toJson(this))

/** The stored days (partitions) that the option's dates cover; any other option covers them all. */
fun MatchFilterOption.getPartitionInfoList(stores: BoxStoreFactory): List<Partition> = stores.partitions().filter { day ->
    when (this) {
        is MatchFilterOption.MatchDateExact -> day == date
        is MatchFilterOption.MatchDateRange -> day in start..end
        else -> true
    }
}.map { Partition(it) }

enum class OrderField { FAVORITE, MATCH_DATE, LEAGUE_TIME, LEAGUE_TITLE, HOME_TEAM_NAME }

enum class LogicType { AND, OR }

/** A match's status, and the stored statuses it stands for. */
enum class MatchStatusType(vararg val stored: String) {
    LIVE("Playing"), UPCOMING("Upcoming"), FINISHED("Finished"), LIVE_OR_UPCOMING("Playing", "Upcoming")
}

enum class MatchType { ALL, NON_USER_CREATED_OR_CLONED, ONLY_USER_CREATED, ONLY_CLONED, USER_CREATED_OR_CLONED }

enum class SortDirection { ASC, DESC }

enum class QueryType { PAGINATION }
