package unnamed

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModel
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Odd
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Score
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views.MatchDetailsActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.FilterEvent.FilterApplyEvent
import unnamed.FilterEvent.FilterListEvent
import unnamed.FilterEvent.FilterRefreshEvent
import unnamed.FilterEvent.PrimaryActionEvent
import unnamed.FilterEvent.ReloadEvent

@RunWith(RobolectricTestRunner::class)
class FilterViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun stored(id: Long, day: Int, homeOdd: String, home: Int, away: Int) = match(id, daysAgo(day)).copy(
        score = Score(home, away, 1, 0),
        markets = listOf(Market("MS", null, listOf(Provider("Nesine", listOf(Odd("1", homeOdd), Odd("2", "4.10")))), false)),
    )

    private fun details() = Robolectric.buildActivity(MatchDetailsActivity::class.java,
        Intent(app, MatchDetailsActivity::class.java).putExtra("matchId", 1L).putExtra("partitionID", daysAgo(1))).setup().get()

    @Test
    fun aFilterMadeInTheDetailsIsSavedListedAppliedAfterARestartAndDeleted() {
        MatchRepository(AppComponent.of(app).boxStoreFactoryProvider.get()).insertMatches(listOf(
            stored(1, 1, "1.85", 2, 1), stored(2, 1, "1.85", 1, 1), stored(3, 2, "2.40", 2, 1), stored(4, 2, "1.50", 2, 1),
        ))
        // Made and saved where the program makes a filter: the match details' filter panel.
        val firstRun = details()
        val editor = ViewModelProvider(firstRun)[MatchAnalysisViewModel::class.java]
        editor.handleEvent(EventMessage.AddFilter(MatchFilterOption.MarketFilter("MS", "1", false, 1.50, 2.00)))
        editor.handleEvent(EventMessage.AddFilter(MatchFilterOption.ScoreFilter(2, 1, null, null)))
        editor.handleEvent(EventMessage.SaveLeague("Home 1.50-2.00, 2-1"))
        assertTrue(Screen.waitUntil { editor.uiState.value.savedQueries.size == 1 })

        val list = ViewModelProvider(firstRun)[FilterViewModel::class.java]
        list.handleEvent(ReloadEvent)
        assertTrue(Screen.waitUntil { list.filter.value.filters.map { it.filterName } == listOf("Home 1.50-2.00, 2-1") })
        list.handleEvent(FilterApplyEvent(true, FilterModel(), emptyList(), emptyList()) {})
        assertTrue(Screen.waitUntil { list.filter.value.message == "Add at least one filter option." })

        // A new screen (its own view models) lists the filter from the database and applies it.
        val later = ViewModelProvider(details())[FilterViewModel::class.java]
        assertTrue(Screen.waitUntil { later.filter.value.isLoaded })
        val saved = later.filter.value.filters.single()
        later.handleEvent(FilterRefreshEvent())
        later.handleEvent(FilterApplyEvent(true, FilterModel(), listOf(saved), listOf(saved.id.toString())) {})
        assertTrue(Screen.waitUntil { later.filter.value.isApplied })
        assertEquals(listOf(1L, 4L), later.filter.value.matches.mapNotNull { it.matchId }.sorted())
        assertEquals(2, later.filter.value.processedCount)

        later.handleEvent(PrimaryActionEvent)
        later.handleEvent(FilterListEvent(listOf(saved.id.toString())))
        later.viewModelScope.launch { later.deleteSelectedFilters() }
        assertTrue(Screen.waitUntil { editor.uiState.value.savedQueries.isEmpty() && later.filter.value.isLoaded && !later.filter.value.isBusy })
        assertEquals(emptyList<Any>(), later.filter.value.filters)
        assertEquals(false, later.filter.value.isSelectionMode)
    }
}
