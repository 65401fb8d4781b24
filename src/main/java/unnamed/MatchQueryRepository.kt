package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.OrderField
import com.veldelix.analizmakinesi.features_am.domain.models.filters.QueryType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.SortDirection
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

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

    fun query(filter: FilterModel, searchText: String = ""): MatchPage {
        val options = filter.filters
        val exact = options.filterIsInstance<MatchFilterOption.MatchDateExact>().map { it.date }
        val days = options.filterIsInstance<MatchFilterOption.MatchDateRange>().lastOrNull()
            ?.let { range -> stores.partitions().filter { it >= range.start && it <= range.end } }
            ?: if (exact.isNotEmpty()) stores.partitions().filter { it in exact } else stores.partitions()
        val statuses = options.filterIsInstance<MatchFilterOption.MatchStatus>()
        val anyOf = statuses.filter { it.logicType == LogicType.OR }
        val allOf = statuses.filter { it.logicType == LogicType.AND }
        val types = options.filterIsInstance<MatchFilterOption.MatchTypeFilter>().map { it.type }
        val markets = options.filterIsInstance<MatchFilterOption.MarketFilter>().partition { it.logicType == LogicType.OR }
        val texts = options.filterIsInstance<MatchFilterOption.SearchFilter>().map { it.text } + listOf(searchText).filter(String::isNotBlank)
        var matches = days.flatMap { day -> stores.open(day).boxFor(MatchBoxEntity::class.java).getAll().map { it.toMatch() } }
            .filter { match -> (anyOf.isEmpty() || anyOf.any { match.status in it.status.stored }) && allOf.all { match.status in it.status.stored } }
            .filter { match -> types.all { type -> isOfType(match, type) } }
            .filter { match -> (markets.first.isEmpty() || markets.first.any { hasOdd(match, it) }) && markets.second.all { hasOdd(match, it) } }
            .filter { match ->
                texts.all { text ->
                    listOfNotNull(match.teams?.home, match.teams?.away, match.leagueInfo?.leagueTitle).any { it.contains(text, ignoreCase = true) }
                }
            }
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

    private fun hasOdd(match: Match, filter: MatchFilterOption.MarketFilter) = match.markets.orEmpty()
        .filter { it.marketName == filter.marketName && it.isLive == filter.isLive }
        .flatMap { it.providers.orEmpty() }.flatMap { it.odds.orEmpty() }
        .any { odd ->
            val value = odd.value?.toDoubleOrNull()
            odd.outcome == filter.outcome && value != null && filter.minValue != null &&
                value >= filter.minValue - 1e-9 && value <= (filter.maxValue ?: filter.minValue) + 1e-9
        }

    private fun isOfType(match: Match, type: MatchType) = when (type) {
        MatchType.ALL -> true
        MatchType.NON_USER_CREATED_OR_CLONED -> !match.isUserCreated && !match.isCloned
        MatchType.ONLY_USER_CREATED -> match.isUserCreated
        MatchType.ONLY_CLONED -> match.isCloned
        MatchType.USER_CREATED_OR_CLONED -> match.isUserCreated || match.isCloned
    }
}
