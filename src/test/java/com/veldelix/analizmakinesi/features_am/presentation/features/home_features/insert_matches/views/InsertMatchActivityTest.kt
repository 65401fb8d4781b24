/*
 * Exercises the hand-entry match form: typing the fields, adding markets and providers, and
 * saving, then follows the saved match through My matches and its details screen to edit and
 * delete. addMarket and provider fill fields by their labels, so the provider dialog's odds fields
 * are found by outcome names such as 1, X and 2. The full flow starts from HomeActivity with the
 * intro and skipped-login flags set. The other tests open the form directly with no intent, as a
 * new match.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.insert_matches.views

import android.app.Activity
import android.content.Context
import androidx.core.content.edit
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views.MatchDetailsActivity
import com.veldelix.analizmakinesi.features_am.presentation.features.home_page.my_matches.views.MyMatchesActivity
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class InsertMatchActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()

    /**
     * With no intent, the form opens for a new match.
     */
    private fun open() = Robolectric.buildActivity(InsertMatchActivity::class.java).setup().get().also { Screen.settle() }

    /** A market with its outcomes, then one provider's odds through the provider dialog. */
    private fun addMarket(screen: Activity, name: String, outcomes: String) {
        Screen.type(screen, "Market", name)
        Screen.type(screen, "Outcomes (comma separated)", outcomes)
        Screen.click(screen, "Add market")
    }

    private fun provider(screen: Activity, name: String, vararg odds: Pair<String, String>) {
        Screen.type(screen, "Provider", name)
        // Each outcome name given in addMarket labels one odds field of the provider dialog.
        odds.forEach { (outcome, value) -> Screen.type(screen, outcome, value) }
        Screen.click(screen, "Save")
    }

    @Test
    fun aMatchEnteredByHandShowsInMyMatchesOpensWithItsOddsAndIsEditedAndDeletedThere() {
        app.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
        app.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).edit { putBoolean("has_skipped_login", true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { Screen.settle() }
        Screen.click(home, "Insert match")
        val insert = Robolectric.buildActivity(InsertMatchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().also { Screen.settle() }
        listOf("Home team" to "Lions", "Away team" to "Eagles", "League" to "Cup", "Date (yyyy-MM-dd)" to daysAgo(1), "Time (HH:MM)" to "19:30",
            "Home score" to "2", "Away score" to "1", "First half, home" to "1", "First half, away" to "0").forEach { (label, text) -> Screen.type(insert, label, text) }
        addMarket(insert, "MS", "1, X, 2")
        Screen.click(insert, "Add provider")
        provider(insert, "Bookmaker", "1" to "1.85", "X" to "3.40", "2" to "4.10")
        // A provider row reads its name, then each outcome and its odd, separated by three spaces,
        // in the order the outcomes were entered.
        assertTrue(Screen.texts(insert).contains("Bookmaker   1: 1.85   X: 3.40   2: 4.10"))
        Screen.click(insert, "Save")
        // Saving a valid match closes the form.
        assertTrue(insert.isFinishing)

        // My matches lists it; its details show it as added, with its odds.
        Screen.click(home, "My matches")
        val mine = Robolectric.buildActivity(MyMatchesActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(mine).contains("Lions - Eagles") })
        Screen.click(mine, "Lions - Eagles")
        val details = Robolectric.buildActivity(MatchDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("Lions") })
        // " Added", with its leading space, is the text the details screen shows for a
        // hand-entered match, next to the league, the score and the odds rows (outcome, then odd).
        assertTrue(Screen.texts(details).containsAll(listOf(" Added", "Cup", "2 - 1", "MS", "1 1.85", "X 3.40", "2 4.10")))

        // Edit: the match opens in the form, filled in; the details follow the saved change.
        Screen.click(details, "Options")
        Screen.click(details, "Edit")
        // The details screen starts the same form activity, which arrives with the stored provider
        // row already filled in.
        val edit = Robolectric.buildActivity(InsertMatchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(edit).contains("Bookmaker   1: 1.85   X: 3.40   2: 4.10") })
        Screen.type(edit, "Home team", "Lions FC")
        Screen.click(edit, "Save")
        assertTrue(edit.isFinishing)
        // The details screen, which stayed open, shows the new home team without being rebuilt.
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("Lions FC") })

        // Delete: the details close and My matches no longer lists it.
        Screen.click(details, "Options")
        Screen.click(details, "Delete")
        assertTrue(details.isFinishing)
        // My matches, still open, refreshes to its empty text for the days it shows.
        assertTrue(Screen.waitUntil { Screen.texts(mine).contains("No matches were found for these days.") })
        assertFalse(Screen.texts(mine).contains("Lions FC - Eagles"))
    }

    @Test
    fun aProviderSavedUnderANewNameIsAddedAndAnEditedOneReplaced() {
        val insert = open()
        addMarket(insert, "MS", "1, 2")
        Screen.click(insert, "Add provider")
        provider(insert, "Nesine", "1" to "1.85", "2" to "4.10")
        Screen.click(insert, "Add provider")
        provider(insert, "Misli", "1" to "1.90", "2" to "4.00")
        // A tap on a provider edits it: saved again, it takes its own place.
        Screen.click(insert, "Nesine   1: 1.85   2: 4.10")
        Screen.type(insert, "1", "1.95")
        Screen.click(insert, "Save")
        val rows = Screen.texts(insert).filter { it.startsWith("Nesine") || it.startsWith("Misli") }
        assertEquals(listOf("Nesine   1: 1.95   2: 4.10", "Misli   1: 1.90   2: 4.00"), rows)
    }

    @Test
    fun aMatchWithoutItsHomeTeamIsRefused() {
        val insert = open()
        Screen.click(insert, "Save")
        // An empty form is refused with this toast and stays open.
        assertEquals("Home team name cannot be empty.", ShadowToast.getTextOfLatestToast())
        assertFalse(insert.isFinishing)
    }
}
