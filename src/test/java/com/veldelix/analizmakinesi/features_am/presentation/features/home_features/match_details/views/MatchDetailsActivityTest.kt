/*
 * Robolectric tests for MatchDetailsActivity: the match header and odds, the odds analysis,
 * favourites, the last matches and meetings, and odds that arrive after the screen opens. Each
 * test puts matches in the database, or hands a day to SyncTestData, and then opens the details.
 * It opens them through the home and bulletin screens or with an intent that carries matchId and
 * partitionID. It acts through the Screen helper and checks rendered texts, the day's ObjectBox
 * box and the "Analytics" log. Tests that analyse first call SyncTestData.premium, so no rewarded
 * ad stands before the analysis.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views

import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Odd
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Teams
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.today_bulletin.views.TodayBulletinActivity
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import dagger.hilt.internal.GeneratedComponentManager
import unnamed.AppComponent
import org.robolectric.shadows.ShadowLog
import unnamed.BoxStoreFactory
import unnamed.MatchRepository

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MatchDetailsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()

    /**
     * Builds a match with one MS market whose odds are home `home`, draw 3.40 and away 4.10. The
     * status is "Finished" unless one is given.
     */
    private fun withOdd(id: Long, date: String, home: String, status: String = "Finished") = match(id, date, status).copy(
        markets = listOf(Market("MS", null, listOf(Provider("Nesine", listOf(Odd("1", home), Odd("X", "3.40"), Odd("2", "4.10")))), false)),
    )

    @Test
    fun aTodaysMatchOpensItsDetailsWithMarketsOddsSimilarMatchesAndLastResults() {
        // Today's matches 1 (1.85) and 2 (2.60) are given to the bulletin, while yesterday's
        // matches 1 (1.85) and 5 (2.30) go straight to the database. Match 1 therefore exists on
        // two days under the same id.
        data.day(daysAgo(0), listOf(withOdd(1, daysAgo(0), "1.85", status = "Upcoming"), withOdd(2, daysAgo(0), "2.60", status = "Upcoming")))
        MatchRepository(BoxStoreFactory(app)).insertMatches(listOf(withOdd(1, daysAgo(1), "1.85"), withOdd(5, daysAgo(1), "2.30")))
        app.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
        app.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).edit { putBoolean("has_skipped_login", true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { Screen.settle() }
        Screen.click(home, "Today's bulletin")
        val today = Robolectric.buildActivity(TodayBulletinActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(today).contains("Home 1 - Away 1") })
        Screen.click(today, "Home 1 - Away 1")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(daysAgo(0), intent.getStringExtra("partitionID"))
        val details = Robolectric.buildActivity(MatchDetailsActivity::class.java, intent).setup().get()

        assertTrue(Screen.waitUntil { Screen.texts(details).contains("Home 1") })
        val texts = Screen.texts(details)
        // "2 - 1" is the score the match helper gives by default, and the three odds come from
        // withOdd.
        assertTrue(texts.containsAll(listOf("Away 1", "2 - 1", "MS", "1 1.85", "X 3.40", "2 4.10")))

        // Tapping an odd and analysing finds the stored matches with the same odd, this one included
        // (a premium user: no rewarded ad before the analysis).
        SyncTestData.premium(app)
        Screen.click(details, "1 1.85")
        Screen.click(details, "Analyse")
        // Only today's and yesterday's match 1 have home odd 1.85; matches 2 (2.60) and 5 (2.30)
        // do not, so the count is 2.
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("2 matches with these odds") })

        // The star saves the match as a favourite; the other matches of its day stay as they were.
        Screen.click(details, "Favourite")
        // Hilt's application component supplies the box store factory the app itself uses, so the
        // test reads the same store the screen writes.
        val stores = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        // Reopens today's box on each call and keys its rows by original match id, so every poll
        // of waitUntil sees fresh rows.
        val day = { stores.boxStoreFactoryProvider.get().open(daysAgo(0)).boxFor(MatchBoxEntity::class.java).getAll().associateBy { it.originalMatchId } }
        assertTrue(Screen.waitUntil { day()[1L]!!.isFavorite })
        // Match 2's row still reads "Upcoming", so starring rewrote only match 1's row.
        assertEquals("Upcoming", day()[2L]!!.status)

        Screen.click(details, "Last matches")
        // Each team's results read from its own side.
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("W  2-1  Away 1  ${daysAgo(1)}") })
        assertTrue(Screen.texts(details).contains("L  1-2  Home 1  ${daysAgo(1)}"))
    }

    @Test
    fun theDetailsShowHowTheSimilarMatchesEndedThePastMatchesAndTheMeetings() {
        // Builds a match between the named teams and sets every market's outcome, which is null
        // for a match that has not ended.
        fun settled(id: Long, days: Int, home: String, away: String, odd: String, outcome: String?, status: String = "Finished") =
            withOdd(id, daysAgo(days), odd, status).let { it.copy(teams = Teams(home, away), markets = it.markets!!.map { market -> market.copy(outcome = outcome) }) }
        // Matches 1, 2 and 3 share home odd 1.85. Only 2 and 3 have ended, with outcomes "1" and
        // "2", so each takes half, the 50% and 50% checked below. Match 4 involves neither Lions
        // nor Eagles and has another odd.
        MatchRepository(BoxStoreFactory(app)).insertMatches(listOf(
            settled(1, 0, "Lions", "Eagles", "1.85", null, status = "Upcoming"),
            settled(2, 1, "Lions", "Bears", "1.85", "1"),
            settled(3, 2, "Eagles", "Lions", "1.85", "2"),
            settled(4, 1, "Wolves", "Bears", "2.30", "X"),
        ))
        val intent = Intent(app, MatchDetailsActivity::class.java).putExtra("matchId", 1L).putExtra("partitionID", daysAgo(0))
        val details = Robolectric.buildActivity(MatchDetailsActivity::class.java, intent).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("Lions") })

        // The matches with the same odd, and how they ended in each market.
        SyncTestData.premium(app)
        Screen.click(details, "1 1.85")
        Screen.click(details, "Analyse")
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("MS: 2 ended") })
        assertTrue(Screen.texts(details).any { it.contains("1 50%") && it.contains("2 50%") })
        // ShadowLog keeps the app's log lines, and the analysis writes one under the "Analytics"
        // tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg == "analysis_completed {match_count=2}" })

        // The home team's matches on other days, and the two teams' meetings.
        Screen.click(details, "Last matches")
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("Lions - Bears") })
        val texts = Screen.texts(details)
        // Match 3 (Eagles - Lions) shows twice, once among Lions' matches on other days and once
        // among the two teams' meetings.
        assertEquals(2, texts.count { it == "Eagles - Lions" })
        // Wolves - Bears involves neither team, so it appears in neither list.
        assertFalse(texts.contains("Wolves - Bears"))
    }

    @Test
    fun theTeamsMeetingsBeyondTheFirstPageAreListedToo() {
        // Ids 2 to 35 give 34 meetings from yesterday with Lions at home. Match 36, with the sides
        // swapped, makes 35.
        val meetings = (2L..35L).map { match(it, daysAgo(1)).copy(teams = Teams("Lions", "Eagles")) }
        MatchRepository(BoxStoreFactory(app)).insertMatches(meetings + listOf(
            match(1, daysAgo(0), status = "Upcoming").copy(teams = Teams("Lions", "Eagles")),
            match(36, daysAgo(40)).copy(teams = Teams("Eagles", "Lions")),
        ))
        val intent = Intent(app, MatchDetailsActivity::class.java).putExtra("matchId", 1L).putExtra("partitionID", daysAgo(0))
        val details = Robolectric.buildActivity(MatchDetailsActivity::class.java, intent).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("Lions") })

        // 35 meetings besides this match: the oldest, past the first page of 30, is listed too.
        Screen.click(details, "Last matches")
        // The row is match 36's, from 40 days ago, in the date, time, status and score format.
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("${daysAgo(40)}  20:00  Finished  2 - 1") })
    }

    @Test
    fun liveOddsThatArriveAfterTheDetailsOpenAreShown() {
        // The matches are written through the app's own repository from Hilt's component, so the
        // later update goes through the same instance the screen reads from.
        val stores = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val matches = stores.matchRepositoryProvider.get()
        // A playing match with no markets, so no odd is shown when the screen opens.
        matches.insertMatches(listOf(match(1, daysAgo(0), status = "Playing").copy(markets = emptyList())))
        val intent = Intent(app, MatchDetailsActivity::class.java).putExtra("matchId", 1L).putExtra("partitionID", daysAgo(0))
        val details = Robolectric.buildActivity(MatchDetailsActivity::class.java, intent).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("Home 1") })

        // The match's live markets come with a later update.
        matches.updateMatches(listOf(withOdd(1, daysAgo(0), "1.85", status = "Playing").let { it.copy(markets = it.markets!!.map { market -> market.copy(isLive = true) }) }), false)
        // The odd shows on the already open screen, with no reopening.
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("1 1.85") })
    }
}
