package com.veldelix.analizmakinesi.features_am.domain.models.filters

/** A query over the stored matches: its options, applied in order. */
data class FilterModel(val filters: List<MatchFilterOption>)

class FilterBuilder {
    private val filters = ArrayList<MatchFilterOption>()

    fun addFilter(option: MatchFilterOption) = apply { filters += option }

    fun build() = FilterModel(filters.toList())
}

sealed class MatchFilterOption {
    /** Matches from [start] to [end] ("yyyy-MM-dd", both included). */
    data class MatchDateRange(val start: String, val end: String) : MatchFilterOption()

    /** Matches whose team or league names hold [text]. */
    data class SearchFilter(val text: String) : MatchFilterOption()

    data class OrderBy(val field: OrderField, val direction: SortDirection) : MatchFilterOption()

    data class Pagination(val limit: Int, val offset: Int) : MatchFilterOption()
}

enum class OrderField { MATCH_DATE, LEAGUE_TIME, LEAGUE_TITLE, HOME_TEAM_NAME }

enum class SortDirection { ASC, DESC }

enum class QueryType { PAGINATION }
