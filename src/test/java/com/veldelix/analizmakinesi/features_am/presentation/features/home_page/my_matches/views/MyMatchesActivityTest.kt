/*
 * A Robolectric test checking that a match starred on its details screen shows in My matches while
 * an unstarred one does not, and that its row there opens the details again. It reaches each
 * screen the way a user would: home screen, today's bulletin, a row, the star, then the home
 * screen's "My matches" entry. Started intents are read from the application's shadow and built by
 * hand, since Robolectric does not launch them.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_page.my_matches.views

import android.content.Context
import androidx.core.content.edit
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views.MatchDetailsActivity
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class MyMatchesActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()

    @Test
    fun aSyncedMatchStarredInItsDetailsShowsInMyMatches() {
        // Two upcoming matches today, of which only match 1 is starred below.
        data.day(daysAgo(0), listOf(match(1, daysAgo(0), status = "Upcoming"), match(2, daysAgo(0), status = "Upcoming")))
        // Both flags are set before HomeActivity is built so that the test can tap its bulletin
        // entry.
        app.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
        app.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).edit { putBoolean("has_skipped_login", true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { Screen.settle() }
        Screen.click(home, "Today's bulletin")
        val today = Robolectric.buildActivity(TodayBulletinActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(today).contains("Home 1 - Away 1") })
        Screen.click(today, "Home 1 - Away 1")
        val details = Robolectric.buildActivity(MatchDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("Home 1") })
        Screen.click(details, "Favourite")

        // The home activity built earlier is still alive, so its "My matches" entry can be tapped
        // again.
        Screen.click(home, "My matches")
        val mine = Robolectric.buildActivity(MyMatchesActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(mine).contains("Home 1 - Away 1") })
        assertFalse(Screen.texts(mine).contains("Home 2 - Away 2"))
        Screen.click(mine, "Home 1 - Away 1")
        // Only the started intent's class is checked; the details are not launched.
        assertEquals(MatchDetailsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
