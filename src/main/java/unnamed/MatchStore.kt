package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MarketStats
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchStatusType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.OrderField
import com.veldelix.analizmakinesi.features_am.domain.models.filters.SortDirection
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/** The stored matches as the details screen reads and writes them. */
class MatchStore(private val repository: MatchRepository) {
    private val queries = MatchQueryRepository(repository.boxStore)

    /** The page of matches the filter asks for. */
    fun getMatches(filter: FilterModel): List<Match> = queries.query(filter).items

    /** Every stored match that the filter finds. */
    fun analyzeMatches(filter: FilterModel): List<Match> = queries.query(filter).items

    /** Stores the match as it is now, its favourite flag and notes included. */
    fun update(match: Match) {
        repository.updateMatches(listOf(match), false)
    }

    /** Deletes the match (a user-made match, from its details). */
    fun delete(match: Match) {
        repository.deleteMatches(listOf(match))
    }

    /**
     * The matches the filter finds, its team and excluded-day options included: nothing yet, then
     * the first [pageSize] of them, and whether there are more.
     */
    fun observeMatches(filter: FilterModel, pageSize: Int): Flow<ApiResult> = flow<ApiResult> {
        emit(ApiEmpty())
        val found = find(filter)
        emit(ApiSuccess(ResultBatch(found.take(pageSize), found.size > pageSize)))
    }.catch { emit(ApiError(error = it.message)) }.flowOn(Dispatchers.IO)

    /** The team's finished matches, newest first. */
    fun teamMatches(team: String): List<Match> = find(FilterModel(listOf(
        MatchFilterOption.PastMatchesFilter(team, "", excludeFinished = false, limitToTen = false),
        MatchFilterOption.MatchStatus(MatchStatusType.FINISHED),
        MatchFilterOption.OrderBy(OrderField.MATCH_DATE, SortDirection.DESC),
    )))

    /**
     * How the matches the filter finds ended, market by market (by each market's outcome); null
     * when none of them has a market with an outcome.
     */
    fun marketStats(filter: FilterModel): Flow<ApiResult> = flow<ApiResult> {
        emit(ApiEmpty())
        val found = find(filter)
        val days = found.mapNotNull { it.matchDate }.distinct().map { Partition(it) }
        val settled = found.flatMap { it.markets.orEmpty() }.filter { it.marketName != null && it.outcome != null }
        val stats = settled.groupBy { it.marketName!! }.mapValues { (_, markets) ->
            val byProvider = markets.flatMap { market -> market.providers.orEmpty().mapNotNull { it.providerName }.distinct().map { it to market.outcome!! } }
                .groupBy({ it.first }, { it.second })
            MarketStats(
                markets.size,
                shares(markets.map { it.outcome!! }),
                byProvider.mapValues { shares(it.value) },
                byProvider.mapValues { it.value.size },
                markets.groupingBy { it.outcome!! }.eachCount(),
                days,
            )
        }
        emit(ApiSuccess(stats.ifEmpty { null }))
    }.catch { emit(ApiError(error = it.message)) }.flowOn(Dispatchers.IO)

    private fun shares(outcomes: List<String>) = outcomes.groupingBy { it }.eachCount().mapValues { 100f * it.value / outcomes.size }

    private fun find(filter: FilterModel): List<Match> {
        val found = queries.query(filter).items
        return if (filter.filters.any { it is MatchFilterOption.PastMatchesFilter && it.limitToTen }) found.take(10) else found
    }
}

/** One batch of a match query, and whether more follow it. */
data class ResultBatch<T>(val matches: List<T>, val hasMore: Boolean)

/** What the details view model's sortUseCase holds (ServiceProvider case 13): the store that teams' matches come from. */
class LocalSource(val matchRepository: MatchStore)

/** A flow's block (ChannelProducer kind 10, the tree's only use of it): the team's finished matches, newest first. */
class ChannelProducer(
    private val repository: MatchStore,
    private val team: String,
    completion: Any?,
    kind: Int,
) : suspend (FlowCollector<ApiResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult>) {
        collector.emit(ApiEmpty())
        val result = try {
            ApiSuccess(withContext(Dispatchers.IO) { repository.teamMatches(team) })
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiError(error = e.message)
        }
        collector.emit(result)
    }
}
