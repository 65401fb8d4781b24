package unnamed

import android.content.Context
import android.util.Log
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.OrderField
import com.veldelix.analizmakinesi.features_am.domain.models.filters.QueryType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.ScoreType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.SortDirection
import com.veldelix.analizmakinesi.features_am.domain.models.filters.getDateRange
import com.veldelix.analizmakinesi.features_am.domain.models.filters.resolve
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.query.Query
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/** One page of a query, and how many matches the whole query finds. */
data class MatchPage(val items: List<Match>, val total: Int) {
    /** How many pages of [pageSize] the whole query fills (at least one). */
    fun pageCount(pageSize: Int) = maxOf(1, (total + pageSize - 1) / pageSize)
}

/** Told the page that a query found. */
fun interface QueryCallback {
    fun onPage(page: MatchPage)
}

/** Queries the stored matches by a [FilterModel]. */
class MatchQueryRepository(private val stores: BoxStoreFactory) {
    /**
     * The page that [model] asks for, as a flow (MultiRoleHolder.queryFlow): [callback] and
     * [otherCallback] are told the page found; a failure comes as ApiError. QueryType has the one
     * kind PAGINATION, and [queryKey] names the list in the failure's log.
     */
    @OptIn(FlowPreview::class)
    fun debouncedQuery(queryText: String, model: FilterModel, type: QueryType, queryKey: String, callback: QueryCallback?,
                       otherCallback: QueryCallback?): Flow<ApiResult> {
        // flowOn moves the query block and its catch handler to the IO dispatcher. debounce then
        // drops any value followed by another within 100 ms.
        return flow<ApiResult> {
            val page = query(model, queryText)
            callback?.onPage(page)
            otherCallback?.onPage(page)
            emit(ApiSuccess(page))
        }.catch {
            Log.e("MatchQuery", "$queryKey ($type): ${it.message}")
            emit(ApiError(error = it.message))
        }.flowOn(Dispatchers.IO).debounce(100L)
    }

    /**
     * The page of matches that [filter] finds. [searchText] is the list's scope: a stored day (the
     * partition that the filter analysis pages) reads that day alone; any other text is searched in
     * team and league names.
     */
    fun query(filter: FilterModel, searchText: String = ""): MatchPage {
        val day = searchText.takeIf { it.isNotBlank() && it in stores.partitions() }
        val options = filter.filters + listOf(searchText).filter { it.isNotBlank() && day == null }.map { MatchFilterOption.SearchFilter(it) }
        var matches = (day?.let { listOf(it) } ?: filterDays(stores, filter)).flatMap { day -> stores.open(day).boxFor(MatchBoxEntity::class.java).getAll().map { it.toMatch() } }
            .filter { accepts(options, it) }
        val orders = options.filterIsInstance<MatchFilterOption.OrderBy>().map { order ->
            val comparator = compareBy<Match, String?>(nullsLast()) {
                when (order.field) {
                    OrderField.FAVORITE -> it.isFavorite.toString()
                    OrderField.MATCH_DATE -> it.matchDate
                    OrderField.LEAGUE_TIME -> "${it.matchDate} ${it.time}"
                    OrderField.LEAGUE_TITLE -> it.leagueInfo?.leagueTitle
                    OrderField.HOME_TEAM_NAME -> it.teams?.home
                }
            }
            if (order.direction == SortDirection.DESC) comparator.reversed() else comparator
        }
        orders.reduceOrNull { a, b -> a.then(b) }?.let { matches = matches.sortedWith(it) }
        val page = options.filterIsInstance<MatchFilterOption.Pagination>().lastOrNull()
        val items = if (page == null) matches else matches.drop(page.offset).take(page.limit)
        return MatchPage(items, matches.size)
    }
}

/**
 * The one evaluator of the filter options, for the bulletins, the details and a filter's search
 * over the stored days (FilterMatchesProducer, through buildMatchQuery): for each kind of option,
 * those joined by AND must all hold and, when any are joined by OR, one of those must; ordering and
 * paging options hold for every match.
 */
fun accepts(options: List<MatchFilterOption>, match: Match): Boolean =
    options.groupBy { it.filterType }.values.all { group ->
        val (anyOf, allOf) = group.partition { it.logicType == LogicType.OR }
        allOf.all { it.holdsFor(match) } && (anyOf.isEmpty() || anyOf.any { it.holdsFor(match) })
    }

/** The stored days that the filter's dates cover (getDateRange). */
fun filterDays(stores: BoxStoreFactory, filter: FilterModel): List<String> {
    val (start, end) = getDateRange(filter)
    return stores.partitions().filter { within(it, start, end) }
}

/** Whether one option holds for the match. */
fun MatchFilterOption.holdsFor(match: Match): Boolean = when (this) {
    is MatchFilterOption.MatchDateExact -> match.matchDate == date
    is MatchFilterOption.MatchDateRange -> resolve().let { (start, end) -> within(match.matchDate, start, end) }
    is MatchFilterOption.MatchDateExcludeFilter -> match.matchDate != date
    is MatchFilterOption.MatchStatus -> match.status in status.stored
    is MatchFilterOption.MatchTypeFilter -> isOfType(match, type)
    is MatchFilterOption.SearchFilter ->
        listOfNotNull(match.teams?.home, match.teams?.away, match.leagueInfo?.leagueTitle).any { it.contains(text, ignoreCase = true) }
    is MatchFilterOption.MarketFilter -> match.markets.orEmpty()
        .filter { it.marketName == marketName && it.isLive == isLive }
        .flatMap { it.providers.orEmpty() }.flatMap { it.odds.orEmpty() }
        .any { odd -> odd.outcome == outcome && oddInBounds(odd.value?.toDoubleOrNull()) }
    is MatchFilterOption.ScoreFilter -> {
        val halfTime = scoreType == ScoreType.HalfTime
        val home = if (halfTime) match.score?.firstHalfHome else match.score?.home
        val away = if (halfTime) match.score?.firstHalfAway else match.score?.away
        val wantedHome = if (halfTime) firstHalfHomeScore else homeScore
        val wantedAway = if (halfTime) firstHalfAwayScore else awayScore
        (wantedHome == null || home == wantedHome) && (wantedAway == null || away == wantedAway)
    }
    is MatchFilterOption.LeagueFilter -> match.leagueInfo?.leagueTitle.equals(leagueTitle, ignoreCase = true)
    is MatchFilterOption.LeagueTimeFilter -> within(match.time?.padStart(5, '0'), startTime.padStart(5, '0').takeIf { startTime.isNotEmpty() } ?: "",
        endTime.padStart(5, '0').takeIf { endTime.isNotEmpty() } ?: "")
    is MatchFilterOption.CodeFilter -> {
        val code = match.iddaaCode?.toLongOrNull()
        (marketName == null || match.markets.orEmpty().any { it.marketName == marketName }) &&
            minValue?.toLongOrNull().let { it == null || (code != null && code >= it) } &&
            maxValue?.toLongOrNull().let { it == null || (code != null && code <= it) }
    }
    is MatchFilterOption.PastMatchesFilter -> {
        val names = listOf(match.teams?.home, match.teams?.away)
        homeTeam in names && (awayTeam.isEmpty() || awayTeam in names) && !(excludeFinished && match.status == "Finished")
    }
    is MatchFilterOption.ProviderFilter, is MatchFilterOption.OrderBy, is MatchFilterOption.Pagination -> true
}

/** [value] lies from [start] to [end] (strings of one format; an empty bound is open). */
private fun within(value: String?, start: String, end: String) =
    value != null && (start.isEmpty() || value >= start) && (end.isEmpty() || value <= end)

private fun MatchFilterOption.MarketFilter.oddInBounds(value: Double?): Boolean = value != null && when {
    minValue == null && maxValue == null -> true
    minValue == null -> value <= maxValue!! + 1e-9
    maxValue == null -> abs(value - minValue) < 1e-9
    else -> value >= minValue - 1e-9 && value <= maxValue + 1e-9
}

private fun isOfType(match: Match, type: MatchType) = when (type) {
    MatchType.ALL -> true
    MatchType.NON_USER_CREATED_OR_CLONED -> !match.isUserCreated && !match.isCloned
    MatchType.ONLY_USER_CREATED -> match.isUserCreated
    MatchType.ONLY_CLONED -> match.isCloned
    MatchType.USER_CREATED_OR_CLONED -> match.isUserCreated || match.isCloned
    MatchType.FAVORITE -> match.isFavorite
}

private val queryCache = ConcurrentHashMap<String, Query<MatchBoxEntity>>()

/** The day's store for a search to read, until the store manager closes it (closeStore). */
fun openStore(stores: BoxStoreFactory, key: String, flags: Int): BoxStore = stores.openReader(key)

/** The query of a day's matches that the filter accepts; it is kept for the day until [clearQueryCache]. */
fun buildMatchQuery(box: Box<MatchBoxEntity>, filter: FilterModel, key: String, context: Context): Query<MatchBoxEntity> =
    box.query().filter { accepts(filter.filters, it.toMatch()) }.build().also { queryCache.put(key, it)?.close() }

fun clearQueryCache(key: String) {
    queryCache.remove(key)?.close()
}
