/*
 * Checks the all-matches screen against two matches written straight into the match repository:
 * both are listed, a search keeps only the matching one, and tapping a row starts a screen
 * carrying that match's id. The screen is reached from HomeActivity after the intro and
 * skipped-login flags are set.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.all_repository.views

import android.content.Context
import androidx.core.content.edit
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Teams
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BoxStoreFactory
import unnamed.MatchRepository

@RunWith(RobolectricTestRunner::class)
class AllRepositoryActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    init {
        // Only the construction matters here; the instance itself is not kept.
        SyncTestData()
    }

    @Test
    fun theStoredMatchesAreListedAndASearchFindsAMatchByItsTeamsName() {
        // Match 1 is three days old and match 2 is one day old; each row reads the home name, a
        // hyphen and the away name.
        MatchRepository(BoxStoreFactory(app)).insertMatches(listOf(
            match(1, daysAgo(3)).copy(teams = Teams("Lions", "Eagles")), match(2, daysAgo(1)).copy(teams = Teams("Wolves", "Bears")),
        ))
        app.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
        app.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).edit { putBoolean("has_skipped_login", true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { Screen.settle() }
        Screen.click(home, "All matches")
        // Built from the intent the home screen started, so it gets the extras of that click.
        val all = Robolectric.buildActivity(AllRepositoryActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(all).containsAll(listOf("Lions - Eagles", "Wolves - Bears")) })

        // A lowercase "lion" finds Lions, so the search, as tested, ignores case and matches part
        // of a name.
        Screen.type(all, "Search a team or league", "lion")
        assertTrue(Screen.waitUntil { Screen.texts(all).contains("1 matches found") && !Screen.texts(all).contains("Wolves - Bears") })
        Screen.click(all, "Lions - Eagles")
        // The row tap starts its screen from the application context; a value of 0, the default
        // here, would mean the matchId extra was missing.
        assertEquals(1L, shadowOf(app).nextStartedActivity.getLongExtra("matchId", 0))
    }
}
