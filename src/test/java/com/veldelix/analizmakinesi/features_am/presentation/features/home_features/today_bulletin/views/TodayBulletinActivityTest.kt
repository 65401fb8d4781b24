/*
 * Robolectric tests for TodayBulletinActivity. One opens it from the home screen and checks that
 * only today's upcoming and playing matches are listed, and that both first-load flags are cleared
 * afterwards. The other stores a fresh refresh time first and checks that nothing is fetched until
 * "Refresh" is tapped. Matches come from SyncTestData days, and the checks read the rendered texts
 * and the private preferences.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.today_bulletin.views

import android.content.Context
import androidx.core.content.edit
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.HomeActivity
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
class TodayBulletinActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()

    /**
     * Opens one of the app's private preference files by name, where the bulletin keeps its
     * refresh state.
     */
    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Test
    fun todaysBulletinFromTheHomeScreenListsTodaysLiveAndUpcomingMatches() {
        // Today holds an upcoming match 1, a playing match 2 and match 3 with the helper's default
        // status, which shows as "Finished" elsewhere. Yesterday's upcoming match 4 is there to be
        // left out because of its day.
        data.day(daysAgo(0), listOf(match(1, daysAgo(0), status = "Upcoming"), match(2, daysAgo(0), status = "Playing"), match(3, daysAgo(0))))
        data.day(daysAgo(1), listOf(match(4, daysAgo(1), status = "Upcoming")))
        prefs("intro_screen_pref").edit { putBoolean("has_seen_intro", true) }
        prefs("skip_login_pref").edit { putBoolean("has_skipped_login", true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { Screen.settle() }
        Screen.click(home, "Today's bulletin")
        val today = Robolectric.buildActivity(TodayBulletinActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        assertTrue(Screen.waitUntil { Screen.texts(today).contains("Home 2 - Away 2") })
        val texts = Screen.texts(today)
        assertTrue(texts.contains("Home 1 - Away 1"))
        assertFalse(texts.contains("Home 3 - Away 3"))
        assertFalse(texts.contains("Home 4 - Away 4"))
        // Both flags default to true when missing, so false means the load wrote them.
        assertFalse(prefs("refresh_time_pref").getBoolean("is_first_load", true))
        assertFalse(prefs("refresh_time_pref_today_large").getBoolean("is_first_load_today_large", true))
    }

    @Test
    fun aFreshBulletinIsNotFetchedAgainUntilARefreshIsAsked() {
        data.day(daysAgo(0), listOf(match(1, daysAgo(0), status = "Upcoming")))
        // The refresh time is set to now and both first-load flags to false in both files, so the
        // bulletin's data counts as fresh and it shows the empty state even though today's match
        // is available.
        prefs("refresh_time_pref").edit { putLong("last_refresh_time", System.currentTimeMillis()).putBoolean("is_first_load", false) }
        prefs("refresh_time_pref_today_large").edit {
            putLong("last_refresh_time_today_large", System.currentTimeMillis()).putBoolean("is_first_load_today_large", false)
        }
        val today = Robolectric.buildActivity(TodayBulletinActivity::class.java).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(today).contains("No matches were found for these days.") })

        // A refresh fetches even though the data is fresh.
        Screen.click(today, "Refresh")
        assertTrue(Screen.waitUntil { Screen.texts(today).contains("Home 1 - Away 1") })
    }
}
