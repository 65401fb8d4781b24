/*
 * Robolectric UI tests drive the match details screen's filter editor through the Screen helper
 * and check the toasts, the rendered texts and the screen's MatchAnalysisViewModel state. Each
 * test puts matches in the database with MatchRepository, or hands today's day to SyncTestData for
 * the bulletin to load. It then opens MatchDetailsActivity on match 10 and builds filter options
 * from a tapped odd or from the "+" menu. After that it saves, analyses, applies or deletes the
 * filter. The first test reaches the screen the way a user would and opens a second details screen
 * to read the saved filter back from the database.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views

import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchStatusType
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchType
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Odd
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Score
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
import org.robolectric.shadows.ShadowToast
import androidx.lifecycle.ViewModelProvider
import unnamed.BoxStoreFactory
import unnamed.MatchAnalysisViewModel
import unnamed.MatchRepository

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class FilterEditorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()

    /**
     * Builds a finished match from `days` days ago with one MS market from a single provider, with
     * home odd `homeOdd` and away odd 4.10. `home` and `away` are the full-time goals and are null
     * for a match that has not been played. For example, stored(1, 1, "1.85", 2, 1) is yesterday's
     * match 1 with home odd 1.85, ending 2-1.
     */
    private fun stored(id: Long, day: Int, homeOdd: String, home: Int?, away: Int?, status: String = "Finished") = match(id, daysAgo(day), status).copy(
        score = Score(home, away, 1, 0),
        markets = listOf(Market("MS", null, listOf(Provider("Nesine", listOf(Odd("1", homeOdd), Odd("2", "4.10")))), false)),
    )

    /**
     * Today's upcoming match 10 with home odd 1.85, the one every details screen here opens; its
     * "1 1.85" odd is the one the tests tap.
     */
    private val todays = stored(10, 0, "1.85", null, null, status = "Upcoming")

    /**
     * Opens the details directly with matchId 10 and today's partitionID, skipping the home and
     * bulletin screens. It waits until "Home 10" is drawn so that later taps find the rendered
     * odds, and fails the test if that text never shows.
     */
    private fun details() = Robolectric.buildActivity(MatchDetailsActivity::class.java,
        Intent(app, MatchDetailsActivity::class.java).putExtra("matchId", 10L).putExtra("partitionID", daysAgo(0))).setup().get()
        .also { activity -> assertTrue(Screen.waitUntil { Screen.texts(activity).contains("Home 10") }) }

    /** The filter saved has reached the database (the screen follows it). */
    private fun saved(details: MatchDetailsActivity) = ViewModelProvider(details)[MatchAnalysisViewModel::class.java].uiState.value.savedQueries.isNotEmpty()

    /** The tapped odd's option opened and given the odds from [min] to [max]. */
    private fun homeOdds(details: MatchDetailsActivity, min: String, max: String) {
        // The hints name the fields of the odd option's editor, which must already be open, for
        // example after "Edit".
        Screen.type(details, "Minimum odd", min)
        Screen.type(details, "Maximum odd", max)
        // The same "Save" label also closes the score, status and type editors and the filter name
        // dialog; it acts on whichever one is open.
        Screen.click(details, "Save")
    }

    @Test
    fun aFilterMadeInTheEditorIsSavedListedAfterARestartAppliedAndDeleted() {
        MatchRepository(BoxStoreFactory(app)).insertMatches(listOf(
            stored(1, 1, "1.85", 2, 1), stored(2, 1, "1.85", 1, 1), stored(3, 2, "2.40", 2, 1), stored(4, 2, "1.50", 2, 1),
        ))
        // Today's match is only given to SyncTestData for today's day; the bulletin opened below
        // is what lists it.
        data.day(daysAgo(0), listOf(todays))
        // Both flags are set before HomeActivity is built so that the test can tap its "Today's
        // bulletin" entry.
        app.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
        app.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).edit { putBoolean("has_skipped_login", true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { Screen.settle() }
        Screen.click(home, "Today's bulletin")
        // Robolectric records started activities without launching them, so each intent is taken
        // from the shadow and built by hand.
        val today = Robolectric.buildActivity(TodayBulletinActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(today).contains("Home 10 - Away 10") })
        Screen.click(today, "Home 10 - Away 10")
        val details = Robolectric.buildActivity(MatchDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("Home 10") })

        // Home odds from 1.50 to 2.00: the tapped odd, edited; then a full-time score of 2-1.
        Screen.click(details, "1 1.85")
        // Opens the option made from the tapped odd for editing, with the fields homeOdds fills
        // in.
        Screen.click(details, "Edit")
        homeOdds(details, "1.50", "2.00")
        // Adds a second option; the two are joined by the "And" checked below.
        Screen.click(details, "+")
        Screen.click(details, "Score")
        Screen.type(details, "Home goals", "2")
        Screen.type(details, "Away goals", "1")
        Screen.click(details, "Save")
        val texts = Screen.texts(details)
        // Each string must match a rendered text exactly, including the trailing space in "MS - 1
        // ".
        assertTrue(texts.containsAll(listOf("MS - 1 ", "Odds 1.50 - 2.00", "Full time 2 - 1", "And")))

        Screen.click(details, "Save filter")
        Screen.type(details, "Filter name", "Home 1.50-2.00, 2-1")
        Screen.click(details, "Save")
        assertEquals("Filter saved.", ShadowToast.getTextOfLatestToast())
        // The toast is checked first. The saved list in uiState is then waited for, because it
        // fills in after the save.
        assertTrue(Screen.waitUntil { saved(details) })

        // A new screen lists it from the database; picked and applied, it finds matches 1 and 4.
        val later = details()
        Screen.click(later, "Tools")
        assertTrue(Screen.waitUntil { Screen.texts(later).contains("Home 1.50-2.00, 2-1") })
        // A long press picks the saved filter, and "Apply" then runs it against the stored
        // matches.
        Screen.longClick(later, "Home 1.50-2.00, 2-1")
        Screen.click(later, "Apply")
        assertTrue(Screen.waitUntil { Screen.texts(later).contains("2 matches found") })
        // Keeps only the "Home n - Away n" result rows; they are sorted so the list's order does
        // not matter.
        val found = Screen.texts(later).filter { it.startsWith("Home ") && it.contains(" - Away ") }
        assertEquals(listOf("Home 1 - Away 1", "Home 4 - Away 4"), found.sorted())

        // The first "Delete" opens a confirmation that quotes the filter's name; the second, with
        // the same label, confirms it in the dialog.
        Screen.click(later, "Delete")
        assertTrue(Screen.dialogTexts().contains("Delete the filter \"Home 1.50-2.00, 2-1\"?"))
        Screen.click(later, "Delete")
        // The list's empty text shows once the only saved filter is gone.
        assertTrue(Screen.waitUntil { Screen.texts(later).contains("No saved filter yet.") })
    }

    @Test
    fun theAnalysisChecksTheFilterAndAnUnsavedOneWaitsForTheRewardedAd() {
        // An odd range of 1.50 to 2.00 matches today's match and match 1 (both 1.85) but not match
        // 2 (2.40), giving the "2 matches" at the end.
        MatchRepository(BoxStoreFactory(app)).insertMatches(listOf(todays, stored(1, 1, "1.85", 2, 1), stored(2, 1, "2.40", 2, 1)))
        val details = details()
        // With no option at all, the analysis is refused by a toast.
        Screen.click(details, "Analyse")
        assertEquals("Add at least one filter option.", ShadowToast.getTextOfLatestToast())

        Screen.click(details, "1 1.85")
        // After "Edit" the option is open, so the analysis is refused until it is saved or
        // deleted.
        Screen.click(details, "Edit")
        Screen.click(details, "Analyse")
        assertEquals("Save or delete the filter option you are editing first.", ShadowToast.getTextOfLatestToast())
        // A minimum above the maximum is refused, and the option stays open, so the next call can
        // type a valid range.
        homeOdds(details, "2.00", "1.50")
        assertEquals("The minimum odd cannot be above the maximum.", ShadowToast.getTextOfLatestToast())
        homeOdds(details, "1.50", "2.00")

        // A free user's unsaved filter waits for a rewarded ad; none is served, so nothing runs.
        Screen.click(details, "Analyse")
        assertEquals("No ad could be shown. Try again later.", ShadowToast.getTextOfLatestToast())
        // No result text shows, so the analysis did not run.
        assertFalse(Screen.texts(details).any { it.contains("matches with these odds") })

        // Once saved, the filter is applied without the ad.
        Screen.click(details, "Save filter")
        Screen.type(details, "Filter name", "Home 1.50-2.00")
        Screen.click(details, "Save")
        assertTrue(Screen.waitUntil { saved(details) })
        // The same filter, now saved, runs right away and counts the two 1.85 matches.
        Screen.click(details, "Analyse")
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("2 matches with these odds") })
    }

    @Test
    fun aStatusAndAMatchTypePickedInTheirRowsAreSavedIntoTheFilter() {
        // Only today's match is needed, since this test reads the filter model and runs no
        // analysis.
        MatchRepository(BoxStoreFactory(app)).insertMatches(listOf(todays))
        val details = details()
        Screen.click(details, "+")
        Screen.click(details, "Match status")
        Screen.click(details, "Finished")
        Screen.click(details, "Save")
        Screen.click(details, "+")
        Screen.click(details, "Match type")
        Screen.click(details, "Original matches")
        Screen.click(details, "Save")
        // ViewModelProvider on the activity returns the view model the screen itself uses, so its
        // filters are the ones the taps built.
        val filters = ViewModelProvider(details)[MatchAnalysisViewModel::class.java].uiState.value.filterModel.filters
        assertEquals(MatchStatusType.FINISHED, filters.filterIsInstance<MatchFilterOption.MatchStatus>().single().status)
        // The "Original matches" row maps to MatchType.NON_USER_CREATED_OR_CLONED.
        assertEquals(MatchType.NON_USER_CREATED_OR_CLONED, filters.filterIsInstance<MatchFilterOption.MatchTypeFilter>().single().type)
        // Each "Save" closed its option, so none is left open for editing.
        assertFalse(filters.any { it.isEditing })
    }
}
