/*
 * Tests the filter analysis screen. Finished matches go into the match repository and a filter
 * goes into the Room filter database. FilterAnalysisActivity then opens either through today's
 * bulletin and a match's details, or directly with the saved entity as its filter extra. rows
 * keeps only match rows, whose text reads Home n - Away n, so page sizes and page contents can be
 * compared. The 4000dp-tall screen is the one on which the paging test expects all fifty rows of a
 * page to be read at once.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.filter_analysis.views

import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.local.filters.FilterDatabase
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.toEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Odd
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views.MatchDetailsActivity
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.today_bulletin.views.TodayBulletinActivity
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AnalysisEvent
import unnamed.BoxStoreFactory
import unnamed.MatchRepository
import unnamed.OddsAnalysisViewModel
import unnamed.WarmUpUseCase
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class FilterAnalysisActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()
    /**
     * The MS market's outcome 1 between odds 1.50 and 2.00; every test here uses this one filter.
     */
    private val homeOdds = MatchFilterOption.MarketFilter("MS", "1", false, 1.50, 2.00)

    /** A finished match whose MS market ended [outcome], with [providers]' home odds. */
    private fun stored(id: Long, day: Int, outcome: String, vararg providers: Pair<String, String>) = match(id, daysAgo(day)).copy(
        markets = listOf(Market("MS", outcome, providers.map { (name, odd) -> Provider(name, listOf(Odd("1", odd), Odd("2", "4.10"))) }, false)),
    )

    /**
     * Saves through WarmUpUseCase inside runBlocking and copies the returned id into the entity,
     * so the intent extra names the stored row. The database is closed before returning.
     */
    private fun save(name: String, filter: FilterModel): FilterModelEntity = runBlocking {
        val db = Room.databaseBuilder(app, FilterDatabase::class.java, "filter_db").build()
        val entity = filter.toEntity(name)
        entity.copy(id = WarmUpUseCase(db).saveFilter(entity, true)).also { db.close() }
    }

    private fun analysis(entity: FilterModelEntity) = Robolectric.buildActivity(FilterAnalysisActivity::class.java,
        Intent(app, FilterAnalysisActivity::class.java).putExtra("filter", entity)).setup().get()

    private fun rows(activity: FilterAnalysisActivity) = Screen.texts(activity).filter { it.startsWith("Home ") && it.contains(" - Away ") }

    @Test
    fun aSavedFilterOpensItsAnalysisWithCountsAndRates() {
        // Home odds are 1.85 and 1.80 for match 1, 1.70 for match 2, 1.60 and 1.65 for match 3,
        // and 2.40 for match 4; only match 4 falls outside 1.50 to 2.00.
        MatchRepository(BoxStoreFactory(app)).insertMatches(listOf(
            stored(1, 1, "1", "Nesine" to "1.85", "Bilyoner" to "1.80"), stored(2, 1, "X", "Nesine" to "1.70"),
            stored(3, 2, "1", "Nesine" to "1.60", "Bilyoner" to "1.65"), stored(4, 2, "2", "Nesine" to "2.40"),
        ))
        save("Home 1.50-2.00", FilterModel(listOf(homeOdds)))
        // Today's match 10 only serves to reach the details screen; it is not among the finished
        // matches analysed.
        val todays = match(10, daysAgo(0), "Upcoming")
        data.day(daysAgo(0), listOf(todays))
        app.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
        app.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).edit { putBoolean("has_skipped_login", true) }

        // From the start: today's bulletin, a match's details, its saved filters, the filter tapped.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { Screen.settle() }
        Screen.click(home, "Today's bulletin")
        val today = Robolectric.buildActivity(TodayBulletinActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(today).contains("Home 10 - Away 10") })
        Screen.click(today, "Home 10 - Away 10")
        // The match row starts its screen from the application, so the intent is read from
        // shadowOf(app) rather than from the bulletin.
        val details = Robolectric.buildActivity(MatchDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("Home 10") })
        // The saved filter is listed under the Tools tab by the name passed to save.
        Screen.click(details, "Tools")
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("Home 1.50-2.00") })
        Screen.click(details, "Home 1.50-2.00")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(FilterAnalysisActivity::class.java.name, opened.component?.className)
        val analysis = Robolectric.buildActivity(FilterAnalysisActivity::class.java, opened).setup().get()

        // Matches 1-3 have a home odd from 1.50 to 2.00: two home wins and a draw; Bilyoner priced
        // only the two home wins.
        assertTrue(Screen.waitUntil { Screen.texts(analysis).contains("3 matches with these odds") })
        val texts = Screen.texts(analysis)
        // Worked numbers: outcomes 1, X and 1 give 2 of 3 = 67% and 1 of 3 = 33%, and 2 of 2 =
        // 100% for the provider that priced only matches 1 and 3.
        assertTrue(texts.containsAll(listOf("Home 1.50-2.00", "MS - 1 ", "Odds 1.50 - 2.00", "MS: 3 ended", "Bilyoner", "1 100%")))
        // All providers, then Nesine (under the code the store keeps for it), then Bilyoner.
        assertEquals(2, texts.count { it == "1 67%   X 33%" })
        // The days found, the first one paged.
        assertTrue(texts.containsAll(listOf(daysAgo(2), daysAgo(1))))
        // The first day paged is daysAgo(2), with only match 3, since match 4's 2.40 is out of
        // range; daysAgo(1) then shows matches 1 and 2.
        assertTrue(Screen.waitUntil { rows(analysis) == listOf("Home 3 - Away 3") })
        assertTrue(Screen.texts(analysis).contains("Page 1 / 1"))
        Screen.click(analysis, daysAgo(1))
        assertTrue(Screen.waitUntil { rows(analysis).sorted() == listOf("Home 1 - Away 1", "Home 2 - Away 2") })
    }

    @Test
    fun aDayIsPagedFiftyAtATimeAndOnlyAmongTheDaysFound() {
        // 51 matches on one day, all within the filter: 50 fill page 1 and the last one goes to
        // page 2.
        MatchRepository(BoxStoreFactory(app)).insertMatches((1L..51L).map { stored(it, 1, "1", "Nesine" to "1.85") })
        val analysis = analysis(save("Home 1.50-2.00", FilterModel(listOf(homeOdds))))
        // The page count shows before the page's rows have loaded.
        assertTrue(Screen.waitUntil { Screen.texts(analysis).contains("Page 1 / 2") && rows(analysis).size == 50 })
        Screen.click(analysis, "›")
        assertTrue(Screen.waitUntil { Screen.texts(analysis).contains("Page 2 / 2") && rows(analysis).size == 1 })

        // A day that is not among the days found is not paged.
        val vm = ViewModelProvider(analysis)[OddsAnalysisViewModel::class.java]
        // This step is driven through the view model, because daysAgo(5) holds no match and so has
        // no day entry to tap.
        vm.onEvent(AnalysisEvent.ClickAction(daysAgo(5)))
        vm.goToPage(2)
        assertTrue(Screen.waitUntil { Screen.texts(analysis).contains("The day shown is not among the analysed days.") })
        // Paging to a day outside the result still leaves the state marked as the last page.
        assertTrue(vm.uiState.value.isLastPage)
    }

    @Test
    fun anAnalysisThatCannotReadADayShowsTheErrorDialog() {
        // The store file for one day ago holds text that is not a JSON array, so reading it fails
        // and the dialog shows the parser's message.
        File(app.filesDir, "objectbox/${daysAgo(1)}/MatchBoxEntity.json").apply { parentFile!!.mkdirs() }.writeText("{ not json")
        val analysis = analysis(save("Home odds", FilterModel(listOf(homeOdds))))
        assertTrue(Screen.waitUntil { Screen.dialogTexts().any { it.contains("Expected BEGIN_ARRAY") } })
        Screen.click(analysis, "OK")
        assertTrue(Screen.waitUntil { Screen.dialogTexts().isEmpty() })
        // The analysis did not complete: the filter can be analysed again.
        assertTrue(Screen.texts(analysis).contains("Analyse"))
    }
}
