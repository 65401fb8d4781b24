package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views

import android.content.Context
import androidx.core.content.edit
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption.MarketFilter
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Odd
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.today_bulletin.views.TodayBulletinActivity
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.HomeActivity
import org.junit.Assert.assertEquals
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
import unnamed.BoxStoreFactory
import unnamed.MatchQueryRepository
import unnamed.MatchRepository

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MatchDetailsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()

    private fun withOdd(id: Long, date: String, home: String, status: String = "Finished") = match(id, date, status).copy(
        markets = listOf(Market("MS", null, listOf(Provider("Nesine", listOf(Odd("1", home), Odd("X", "3.40"), Odd("2", "4.10")))), false)),
    )

    @Test
    fun aTodaysMatchOpensItsDetailsWithMarketsOddsSimilarMatchesAndLastResults() {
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
        assertTrue(texts.containsAll(listOf("Away 1", "2 - 1", "MS", "1 1.85", "X 3.40", "2 4.10")))

        // Tapping an odd and analysing finds the stored matches with the same odd, this one included.
        Screen.click(details, "1 1.85")
        Screen.click(details, "Analyse")
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("2 matches with these odds") })

        // The star saves the match as a favourite; the other matches of its day stay as they were.
        Screen.click(details, "Favourite")
        val stores = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val day = { stores.boxStoreFactoryProvider.get().open(daysAgo(0)).boxFor(MatchBoxEntity::class.java).getAll().associateBy { it.originalMatchId } }
        assertTrue(Screen.waitUntil { day()[1L]!!.isFavorite })
        assertEquals("Upcoming", day()[2L]!!.status)

        Screen.click(details, "Last matches")
        // Each team's results read from its own side.
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("W  2-1  Away 1  ${daysAgo(1)}") })
        assertTrue(Screen.texts(details).contains("L  1-2  Home 1  ${daysAgo(1)}"))
    }

    @Test
    fun aMarketFilterKeepsTheSameOddOrARangeOfTheSameMarketAndLiveFlag() {
        val live = withOdd(4, daysAgo(0), "1.85").let { it.copy(markets = it.markets!!.map { market -> market.copy(isLive = true) }) }
        val stores = BoxStoreFactory(app)
        MatchRepository(stores).insertMatches(listOf(withOdd(1, daysAgo(0), "1.85"), withOdd(2, daysAgo(0), "1.90"), withOdd(3, daysAgo(0), "2.50"), live))
        val queries = MatchQueryRepository(stores)
        fun ids(vararg filters: MarketFilter) = queries.query(FilterModel(filters.toList())).items.map { it.matchId }.sortedBy { it }

        assertEquals(listOf(1L), ids(MarketFilter("MS", "1", false, 1.85)))
        assertEquals(listOf(1L, 2L), ids(MarketFilter("MS", "1", false, 1.80, 2.00)))
        assertEquals(listOf(4L), ids(MarketFilter("MS", "1", true, 1.85)))
        assertEquals(emptyList<Long>(), ids(MarketFilter("MS", "1", false, 1.85), MarketFilter("MS", "1", false, 2.50)))
        assertEquals(listOf(1L, 3L), ids(MarketFilter("MS", "1", false, 1.85, logicType = LogicType.OR), MarketFilter("MS", "1", false, 2.50, logicType = LogicType.OR)))
    }
}
