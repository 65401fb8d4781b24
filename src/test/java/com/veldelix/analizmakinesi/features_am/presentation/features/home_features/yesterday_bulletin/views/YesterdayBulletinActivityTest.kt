/*
 * Robolectric tests for YesterdayBulletinActivity. One opens it from the home screen and checks
 * that yesterday's matches are listed whatever their status, while today's are not. It also checks
 * that the first-load flag is cleared and that a row starts MatchDetailsActivity with the match id
 * and yesterday's date. The other stores a fresh refresh time and checks that nothing is fetched
 * until "Refresh" is tapped.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.yesterday_bulletin.views

import android.content.Context
import androidx.core.content.edit
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views.MatchDetailsActivity
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class YesterdayBulletinActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()

    /**
     * Opens one of the app's private preference files by name, where the bulletin keeps its
     * refresh state.
     */
    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Test
    fun yesterdaysBulletinFromTheHomeScreenListsYesterdaysResults() {
        // Yesterday holds finished match 1 and upcoming match 2, and both are listed; today's
        // match 3 is not.
        data.day(daysAgo(1), listOf(match(1, daysAgo(1)), match(2, daysAgo(1), status = "Upcoming")))
        data.day(daysAgo(0), listOf(match(3, daysAgo(0), status = "Upcoming")))
        prefs("intro_screen_pref").edit { putBoolean("has_seen_intro", true) }
        prefs("skip_login_pref").edit { putBoolean("has_skipped_login", true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { Screen.settle() }
        Screen.click(home, "Yesterday's bulletin")
        val yesterday = Robolectric.buildActivity(YesterdayBulletinActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        assertTrue(Screen.waitUntil { Screen.texts(yesterday).contains("Home 1 - Away 1") })
        val texts = Screen.texts(yesterday)
        assertTrue(texts.contains("${daysAgo(1)}  20:00  Finished  2 - 1"))
        assertTrue(texts.contains("Home 2 - Away 2"))
        assertFalse(texts.contains("Home 3 - Away 3"))
        // The flag defaults to true when missing, so false means the load wrote it.
        assertFalse(prefs("refresh_time_pref_yesterday").getBoolean("is_first_load_yesterday", true))

        // A row opens the match's details.
        Screen.click(yesterday, "Home 1 - Away 1")
        // The details are only read from the started intent, not launched.
        val details = shadowOf(yesterday).nextStartedActivity
        assertEquals(MatchDetailsActivity::class.java.name, details.component!!.className)
        // getLongExtra returns 0 when the extra is missing, so the match id 1 must come from the
        // row.
        assertEquals(1L, details.getLongExtra("matchId", 0))
        // The partition is yesterday's date, the day the match was stored under.
        assertEquals(daysAgo(1), details.getStringExtra("partitionID"))
    }

    @Test
    fun aFreshBulletinIsNotFetchedAgainUntilARefreshIsAsked() {
        data.day(daysAgo(1), listOf(match(1, daysAgo(1))))
        // A refresh time of now and a cleared first-load flag make the data count as fresh, so
        // yesterday's match is not fetched until the refresh below.
        prefs("refresh_time_pref_yesterday").edit {
            putLong("last_refresh_time_yesterday", System.currentTimeMillis()).putBoolean("is_first_load_yesterday", false)
        }
        val yesterday = Robolectric.buildActivity(YesterdayBulletinActivity::class.java).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(yesterday).contains("No matches were found for these days.") })

        Screen.click(yesterday, "Refresh")
        assertTrue(Screen.waitUntil { Screen.texts(yesterday).contains("Home 1 - Away 1") })
    }
}
