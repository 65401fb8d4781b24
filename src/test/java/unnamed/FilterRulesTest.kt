/*
 * Checks the match filter rules against one finished match: each option type's holdsFor result,
 * the way accepts combines a list of options, date presets and ranges resolved from a fixed day,
 * and the messages FilterValidator returns. In accepts, options of one kind joined by OR need only
 * one of them to hold, while every kind present must hold. resolve and getDateRange take a
 * Calendar as today, so presets are counted from 2026-03-10 and not from the clock. The
 * Robolectric runner supplies the Context that validate needs for its messages.
 */
package unnamed

import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType.OR
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption.CodeFilter
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption.LeagueFilter
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption.LeagueTimeFilter
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption.MarketFilter
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption.MatchDateExact
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption.MatchDateExcludeFilter
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption.MatchDateRange
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption.MatchStatus
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption.MatchTypeFilter
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption.OrderBy
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption.PastMatchesFilter
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption.ProviderFilter
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption.ScoreFilter
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption.SearchFilter
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchStatusType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.OrderField
import com.veldelix.analizmakinesi.features_am.domain.models.filters.ScoreType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.SortDirection
import com.veldelix.analizmakinesi.features_am.domain.models.filters.getDateRange
import com.veldelix.analizmakinesi.features_am.domain.models.filters.resolve
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LeagueInfo
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Odd
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Score
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Teams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class FilterRulesTest {
    /**
     * Fixture: 2026-03-10 at 20:30, finished, full time 2-1 and half time 1-0 according to the
     * ScoreFilter cases, code 1234, cloned, with one MS market whose single provider offers 1 at
     * 1.85 and 2 at 4.10.
     */
    private val match = Match(
        matchId = 1, matchDate = "2026-03-10", time = "20:30", status = "Finished", teams = Teams("Galata", "Fener"),
        score = Score(2, 1, 1, 0), leagueInfo = LeagueInfo("Süper Lig"), iddaaCode = "1234", isCloned = true,
        markets = listOf(Market("MS", null, listOf(Provider("Nesine", listOf(Odd("1", "1.85"), Odd("2", "4.10")))), false)),
    )
    /**
     * The home odd 1.85 lies between 1.50 and 2.00, so this option holds; the other tests use it
     * as an option that always passes on this match.
     */
    private val homeOdd = MarketFilter("MS", "1", false, 1.50, 2.00)

    @Test
    fun eachOptionTypeHoldsForTheMatchesItDescribes() {
        // Worked bounds: a minimum of 1.86 is above 1.85 and fails, while a minimum of exactly
        // 1.85 holds, so the bound includes its end; a maximum of 1.80 fails. An empty date end is
        // open, league names compare regardless of case, and 20:30 falls in the 20:00–21:00 window
        // but not after 21:00.
        val cases = listOf(
            homeOdd to true, MarketFilter("MS", "1", false, 1.86, 2.00) to false, MarketFilter("MS", "1", false, 1.85) to true,
            MarketFilter("MS", "1", false, null, 1.80) to false, MarketFilter("MS", "1", true, 1.50, 2.00) to false,
            ScoreFilter(2, 1, null, null) to true, ScoreFilter(1, 1, null, null) to false, ScoreFilter(2, null, null, null) to true,
            ScoreFilter(null, null, 1, 0, ScoreType.HalfTime) to true, ScoreFilter(2, 1, 0, 0, ScoreType.HalfTime) to false,
            MatchDateRange("2026-03-01", "2026-03-10") to true, MatchDateRange("2026-03-11", "") to false, MatchDateRange("", "2026-03-10") to true,
            MatchDateExact("2026-03-10") to true, MatchDateExcludeFilter("2026-03-10") to false,
            MatchStatus(MatchStatusType.FINISHED) to true, MatchStatus(MatchStatusType.LIVE_OR_UPCOMING) to false,
            MatchTypeFilter(MatchType.ONLY_CLONED) to true, MatchTypeFilter(MatchType.NON_USER_CREATED_OR_CLONED) to false,
            SearchFilter("fener") to true, LeagueFilter("süper lig") to true, LeagueFilter("Premier League") to false,
            LeagueTimeFilter("20:00", "21:00") to true, LeagueTimeFilter("21:00", "") to false,
            CodeFilter("MS", "1000", "2000") to true, CodeFilter(null, "2000", null) to false, CodeFilter("KG", null, null) to false,
            PastMatchesFilter("Fener", "Galata", excludeFinished = false, limitToTen = false) to true,
            PastMatchesFilter("Fener", "", excludeFinished = true, limitToTen = false) to false,
            ProviderFilter(checkProvider = false) to true, OrderBy(OrderField.MATCH_DATE, SortDirection.DESC) to true,
        )
        // toString() of the option is the assertion message, so a failure names the case that
        // broke.
        for ((option, expected) in cases) assertEquals(option.toString(), expected, option.holdsFor(match))
    }

    @Test
    fun optionsOfOneKindJoinedByOrNeedOneOfThemAndEveryKindMustHold() {
        // LIVE fails but FINISHED holds, which satisfies the OR group, and homeOdd holds for its
        // own kind, so the match is accepted.
        assertEquals(true, accepts(listOf(MatchStatus(MatchStatusType.LIVE, OR), MatchStatus(MatchStatusType.FINISHED, OR), homeOdd), match))
        // Neither status in the OR group matches a finished match, so the group fails and the
        // match is rejected.
        assertEquals(false, accepts(listOf(MatchStatus(MatchStatusType.LIVE, OR), MatchStatus(MatchStatusType.UPCOMING, OR)), match))
        // Without OR, the 1-1 score option must hold on its own; it fails, so the whole list fails
        // even though homeOdd holds.
        assertEquals(false, accepts(listOf(homeOdd, ScoreFilter(1, 1, null, null)), match))
        // Joined by OR, the 2-1 option alone satisfies the score kind.
        assertEquals(true, accepts(listOf(ScoreFilter(1, 1, null, null, logicType = OR), ScoreFilter(2, 1, null, null, logicType = OR), homeOdd), match))
    }

    @Test
    fun presetsCountBackFromTheDayAFilterRunsAndTheDatesSpanEveryDateOption() {
        // Only the date is fixed; the time of day stays the current one, and the expected results
        // show that it does not matter.
        val today = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 10) }
        // A preset overrides the stored from and to: LAST_7_DAYS from 2026-03-10 gives 03-04 to
        // 03-10, seven days counting today.
        assertEquals("2026-03-04" to "2026-03-10", MatchDateRange("2020-01-01", "2020-01-02", "LAST_7_DAYS").resolve(today))
        assertEquals("2026-03-09" to "2026-03-09", MatchDateRange("", "", "YESTERDAY").resolve(today))
        // The span runs from the earliest start to the latest end across every date option, here
        // the exact date 02-01 and the range end 03-05.
        assertEquals("2026-02-01" to "2026-03-05", getDateRange(FilterModel(listOf(MatchDateExact("2026-02-01"), MatchDateRange("2026-03-01", "2026-03-05"))), today))
        // Non-date options are ignored, and an open start stays empty instead of being filled in.
        assertEquals("" to "2026-03-05", getDateRange(FilterModel(listOf(homeOdd, MatchDateRange("", "2026-03-05"))), today))
    }

    @Test
    fun aFilterThatCannotRunIsToldWhy() {
        // validate needs a Context to build these English messages.
        val app = RuntimeEnvironment.getApplication()
        val faults = listOf(
            homeOdd.copy(isEditing = true) to "Save or delete the filter option you are editing first.",
            MarketFilter("MS", "1", false, 2.00, 1.50) to "The minimum odd cannot be above the maximum.",
            LeagueFilter("") to "Please select a league.",
            LeagueTimeFilter("", "") to "Enter at least one time.",
        )
        // Each faulty option follows a valid homeOdd, so the fault itself produces the message,
        // returned paired with false.
        for ((option, message) in faults) assertEquals(message to false, FilterValidator.validate(app, listOf(homeOdd, option)))
        // A valid list returns no message and true; OrderBy passes validation.
        assertEquals(null to true, FilterValidator.validate(app, listOf(homeOdd, OrderBy(OrderField.MATCH_DATE, SortDirection.ASC))))
    }
}
