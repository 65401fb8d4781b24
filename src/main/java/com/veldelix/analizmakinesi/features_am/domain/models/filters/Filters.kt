package com.veldelix.analizmakinesi.features_am.domain.models.filters

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import unnamed.BoxStoreFactory
import unnamed.Partition
import java.io.Serializable
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A query over the stored matches: its options, applied in order. */
data class FilterModel(val filters: List<MatchFilterOption> = emptyList())

class FilterBuilder {
    private val filters = ArrayList<MatchFilterOption>()

    fun addFilter(option: MatchFilterOption) = apply { filters += option }

    fun build() = FilterModel(filters.toList())
}

/**
 * One option of a filter. Every option names its [filterType] (the editor picks its row by the
 * type's ordinal, and a saved filter's JSON is read back by it); the options a user edits also
 * carry their [logicType] (options of one type joined by OR need one of them to hold, those joined
 * by AND all of them) and whether their editor row is open ([isEditing] in each of them).
 */
sealed class MatchFilterOption {
    abstract val filterType: FilterType
    open val logicType: LogicType get() = LogicType.AND
    open val isEditing: Boolean get() = false

    /** Matches of one day ("yyyy-MM-dd"). */
    data class MatchDateExact(val date: String) : MatchFilterOption() {
        override val filterType = FilterType.MATCH_DATE
    }

    /**
     * Matches from [startDate] to [endDate] ("yyyy-MM-dd", both included; an empty one leaves that
     * side open). A [preset] (a [DateRangePreset]'s name) stands for its days counted from the day
     * the filter runs, whatever dates are stored with it.
     */
    data class MatchDateRange(
        val startDate: String,
        val endDate: String,
        val preset: String? = null,
        override val logicType: LogicType = LogicType.AND,
        override val filterType: FilterType = FilterType.DATE_RANGE,
        override val isEditing: Boolean = false,
    ) : MatchFilterOption()

    /** Matches of a status. */
    data class MatchStatus(
        val status: MatchStatusType,
        override val logicType: LogicType = LogicType.AND,
        override val filterType: FilterType = FilterType.MATCH_STATUS,
        override val isEditing: Boolean = false,
    ) : MatchFilterOption()

    /** Matches of the source, made by the user, or cloned by them. */
    data class MatchTypeFilter(
        val type: MatchType,
        override val logicType: LogicType = LogicType.AND,
        override val filterType: FilterType = FilterType.MATCH_TYPE,
        override val isEditing: Boolean = false,
    ) : MatchFilterOption()

    /** Matches whose team or league names hold [text]. */
    data class SearchFilter(val text: String) : MatchFilterOption() {
        override val filterType = FilterType.SEARCH
    }

    data class OrderBy(val field: OrderField, val direction: SortDirection) : MatchFilterOption() {
        override val filterType = FilterType.ORDER_BY
    }

    data class Pagination(val limit: Int, val offset: Int) : MatchFilterOption() {
        override val filterType = FilterType.PAGINATION
    }

    /**
     * Matches with an odd of [outcome] in the market [marketName] (live odds or the bulletin's) from
     * [minValue] to [maxValue]; without a maximum the odd equals [minValue], without a minimum it is
     * at most [maxValue], and with neither the outcome is offered.
     */
    data class MarketFilter(
        val marketName: String,
        val outcome: String,
        val isLive: Boolean,
        val minValue: Double?,
        val maxValue: Double? = null,
        override val logicType: LogicType = LogicType.AND,
        override val filterType: FilterType = FilterType.MARKET,
        override val isEditing: Boolean = false,
    ) : MatchFilterOption()

    /**
     * Matches that ended [homeScore]-[awayScore] at full time, or [firstHalfHomeScore]-
     * [firstHalfAwayScore] at half time, as [scoreType] says; a side left empty takes any score.
     */
    data class ScoreFilter(
        val homeScore: Int?,
        val awayScore: Int?,
        val firstHalfHomeScore: Int?,
        val firstHalfAwayScore: Int?,
        val scoreType: ScoreType = ScoreType.FullTime,
        override val logicType: LogicType = LogicType.AND,
        override val filterType: FilterType = FilterType.SCORE,
        override val isEditing: Boolean = false,
    ) : MatchFilterOption()

    /** Matches of the league titled [leagueTitle]. */
    data class LeagueFilter(
        val leagueTitle: String,
        override val logicType: LogicType = LogicType.AND,
        override val filterType: FilterType = FilterType.LEAGUE,
        override val isEditing: Boolean = false,
    ) : MatchFilterOption()

    /** Matches that start from [startTime] to [endTime] ("HH:mm"; an empty one leaves that side open). */
    data class LeagueTimeFilter(
        val startTime: String,
        val endTime: String,
        override val logicType: LogicType = LogicType.AND,
        override val filterType: FilterType = FilterType.LEAGUE_TIME,
        override val isEditing: Boolean = false,
    ) : MatchFilterOption()

    /**
     * Whether the odds are told apart by provider where the details show a match ([checkProvider]);
     * it narrows no search.
     */
    data class ProviderFilter(
        val checkProvider: Boolean = true,
        override val logicType: LogicType = LogicType.AND,
        override val filterType: FilterType = FilterType.PROVIDER,
        override val isEditing: Boolean = false,
    ) : MatchFilterOption()

    /**
     * Matches that offer the market [marketName] (any market when null) and whose code (the
     * bulletin's match code) lies from [minValue] to [maxValue]; an empty bound leaves that side open.
     */
    data class CodeFilter(
        val marketName: String?,
        val minValue: String?,
        val maxValue: String?,
        override val logicType: LogicType = LogicType.AND,
        override val filterType: FilterType = FilterType.CODE,
        override val isEditing: Boolean = false,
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
    ) : MatchFilterOption() {
        override val filterType = FilterType.PAST_MATCHES
    }

    /** Leaves out the matches of one day ("yyyy-MM-dd"). */
    data class MatchDateExcludeFilter(val date: String) : MatchFilterOption() {
        override val filterType = FilterType.DATE_EXCLUDE
    }
}

/**
 * An option's kind. The ordinals matter: the filter editor picks each option's row by them (0
 * market, 2 date range, 5 past matches, 7 score, 8 league time, 9 league, 10 match type, 11 status,
 * 12 provider, 14 code).
 */
enum class FilterType {
    MARKET, MATCH_DATE, DATE_RANGE, ORDER_BY, PAGINATION, PAST_MATCHES, SEARCH, SCORE, LEAGUE_TIME, LEAGUE,
    MATCH_TYPE, MATCH_STATUS, PROVIDER, DATE_EXCLUDE, CODE
}

/** A score option's half: the full-time score or the first half's. */
enum class ScoreType { FullTime, HalfTime }

/** The days a date range's preset stands for, counted back from the day the filter runs. */
enum class DateRangePreset(val daysBack: Int, val lastDayBack: Int) {
    TODAY(0, 0), YESTERDAY(1, 1), LAST_7_DAYS(6, 0), LAST_30_DAYS(29, 0)
}

/** The range's days as applied on [today]: its preset's days when it has one, else its dates. */
fun MatchFilterOption.MatchDateRange.resolve(today: Calendar = Calendar.getInstance()): Pair<String, String> {
    val preset = DateRangePreset.entries.firstOrNull { it.name == preset } ?: return startDate to endDate
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    fun back(days: Int) = format.format((today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -days) }.time)
    return back(preset.daysBack) to back(preset.lastDayBack)
}

/**
 * The days a filter's date options cover, ("", "") being every day: from the earliest start to the
 * latest end of its ranges and exact days, a side left open by any of them staying open.
 */
fun getDateRange(filter: FilterModel, today: Calendar = Calendar.getInstance()): Pair<String, String> {
    val spans = filter.filters.mapNotNull { option ->
        when (option) {
            is MatchFilterOption.MatchDateRange -> option.resolve(today)
            is MatchFilterOption.MatchDateExact -> option.date to option.date
            else -> null
        }
    }
    if (spans.isEmpty()) return "" to ""
    val start = if (spans.any { it.first.isEmpty() }) "" else spans.minOf { it.first }
    val end = if (spans.any { it.second.isEmpty() }) "" else spans.maxOf { it.second }
    return start to end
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

/** A saved filter: a row of the table filters, its options as a FilterModel's JSON. */
@Entity(tableName = "filters")
data class FilterModelEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    @ColumnInfo(name = "filter_name")
    val filterName: String? = null,
    val filters: String,
    @ColumnInfo(name = "created_at")
    val createdAt: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long = createdAt,
    @ColumnInfo(name = "is_active")
    val isActive: Boolean = true,
) : Serializable

/** Writes each option with its own fields and reads it back as the class its filterType names. */
private object OptionAdapter : JsonSerializer<MatchFilterOption>, JsonDeserializer<MatchFilterOption> {
    override fun serialize(src: MatchFilterOption, type: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): MatchFilterOption =
        context.deserialize(json, optionClasses.getValue(FilterType.valueOf(json.asJsonObject["filterType"].asString)))
}

private val filterGson: Gson = GsonBuilder().registerTypeAdapter(MatchFilterOption::class.java, OptionAdapter).create()

private val optionClasses = mapOf(
    FilterType.MARKET to MatchFilterOption.MarketFilter::class.java,
    FilterType.MATCH_DATE to MatchFilterOption.MatchDateExact::class.java,
    FilterType.DATE_RANGE to MatchFilterOption.MatchDateRange::class.java,
    FilterType.ORDER_BY to MatchFilterOption.OrderBy::class.java,
    FilterType.PAGINATION to MatchFilterOption.Pagination::class.java,
    FilterType.PAST_MATCHES to MatchFilterOption.PastMatchesFilter::class.java,
    FilterType.SEARCH to MatchFilterOption.SearchFilter::class.java,
    FilterType.SCORE to MatchFilterOption.ScoreFilter::class.java,
    FilterType.LEAGUE_TIME to MatchFilterOption.LeagueTimeFilter::class.java,
    FilterType.LEAGUE to MatchFilterOption.LeagueFilter::class.java,
    FilterType.MATCH_TYPE to MatchFilterOption.MatchTypeFilter::class.java,
    FilterType.MATCH_STATUS to MatchFilterOption.MatchStatus::class.java,
    FilterType.PROVIDER to MatchFilterOption.ProviderFilter::class.java,
    FilterType.DATE_EXCLUDE to MatchFilterOption.MatchDateExcludeFilter::class.java,
    FilterType.CODE to MatchFilterOption.CodeFilter::class.java,
)

fun FilterModel.toEntity(name: String) = FilterModelEntity(filterName = name, filters = filterGson.toJson(this))

/** The saved filter's options. */
fun FilterModelEntity.toFilterModel(): FilterModel = filterGson.fromJson(filters, FilterModel::class.java)

/** The stored days (partitions) that the option's dates cover; any other option covers them all. */
fun MatchFilterOption.getPartitionInfoList(stores: BoxStoreFactory): List<Partition> = stores.partitions().filter { day ->
    when (this) {
        is MatchFilterOption.MatchDateExact -> day == date
        is MatchFilterOption.MatchDateRange -> resolve().let { (start, end) -> (start.isEmpty() || day >= start) && (end.isEmpty() || day <= end) }
        else -> true
    }
}.map { Partition(it) }

enum class OrderField { FAVORITE, MATCH_DATE, LEAGUE_TIME, LEAGUE_TITLE, HOME_TEAM_NAME }

enum class LogicType { AND, OR }

/** A match's status, and the stored statuses it stands for. */
enum class MatchStatusType(vararg val stored: String) {
    LIVE_OR_UPCOMING("Playing", "Upcoming"), FINISHED("Finished"), LIVE("Playing"), UPCOMING("Upcoming"),
    UNKNOWN("Unknown"), POSTPONED("Postponed"), INTERRUPTED("Interrupted")
}

/** Which matches by origin; FAVORITE (MatchFilterViewKt's label for it) the ones the user starred. */
enum class MatchType { ALL, NON_USER_CREATED_OR_CLONED, ONLY_USER_CREATED, ONLY_CLONED, USER_CREATED_OR_CLONED, FAVORITE }

enum class SortDirection { ASC, DESC }

enum class QueryType { PAGINATION }
