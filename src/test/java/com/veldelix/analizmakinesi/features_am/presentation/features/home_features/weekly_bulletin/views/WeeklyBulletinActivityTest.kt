/*
 * Robolectric tests for WeeklyBulletinActivity. It lists matches from today through the following
 * days, leaving out one eight days ahead, pages a long list, and shows an empty state. Once it has
 * stored the days, it starts MatchSyncService with the stored matches' keys. Running that service
 * starts MetadataSyncService with the days to recount. A refresh time stored as fresh keeps the
 * week from being fetched again, and then no sync is started.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.weekly_bulletin.views

import android.content.Context
import androidx.core.content.edit
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.MatchSyncService
import com.veldelix.analizmakinesi.features_am.data.service.MetadataSyncService
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.awaitStopped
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
class WeeklyBulletinActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()

    /**
     * Builds the bulletin directly, without the home screen, and lets pending work settle before
     * returning it.
     */
    private fun open() = Robolectric.buildActivity(WeeklyBulletinActivity::class.java).setup().get().also { Screen.settle() }

    @Test
    fun theWeeklyBulletinFromTheHomeScreenListsThisWeeksMatchesAndSchedulesTheSync() {
        // Match 3 is two days ahead and match 4 eight days ahead, beyond the listed week. Match 5
        // is yesterday's finished match, outside the listed days.
        data.day(daysAgo(0), listOf(match(1, daysAgo(0), status = "Upcoming"), match(2, daysAgo(0), status = "Playing")))
        data.day(daysAgo(-2), listOf(match(3, daysAgo(-2), status = "Upcoming")))
        data.day(daysAgo(-8), listOf(match(4, daysAgo(-8), status = "Upcoming")))
        data.day(daysAgo(1), listOf(match(5, daysAgo(1))))
        app.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
        app.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).edit { putBoolean("has_skipped_login", true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { Screen.settle() }
        Screen.click(home, "Weekly bulletin")
        val started = shadowOf(home).nextStartedActivity
        val weekly = Robolectric.buildActivity(WeeklyBulletinActivity::class.java, started).setup().get().also { Screen.settle() }

        // The week's days arrive one by one.
        assertTrue(Screen.waitUntil { Screen.texts(weekly).containsAll(listOf("Home 1 - Away 1", "Home 2 - Away 2", "Home 3 - Away 3")) })
        val texts = Screen.texts(weekly)
        assertFalse(texts.contains("Home 4 - Away 4"))
        // A row reads date, time, status and score, separated by two spaces.
        assertTrue(texts.contains("${daysAgo(0)}  20:00  Playing  2 - 1"))
        assertTrue(texts.contains("1: 1.85   X: 3.40   2: 4.10"))
        // Each stored day schedules the sync with the matches stored so far; the list can show
        // before the last day's schedule, so the schedules are taken until one holds all three.
        val stored = listOf("${daysAgo(0)}_1", "${daysAgo(0)}_2", "${daysAgo(-2)}_3")
        val services = ArrayList<android.content.Intent>()
        assertTrue(Screen.waitUntil {
            // Each nextStartedService call takes one intent off the queue, so every poll drains
            // the queue into `services` and keeps the earlier schedules too.
            generateSequence { shadowOf(app).nextStartedService }.toCollection(services)
            services.any { it.getStringArrayListExtra("extra_match_keys")!!.containsAll(stored) }
        })
        // Every started service was MatchSyncService.
        assertEquals(setOf(MatchSyncService::class.java.name), services.map { it.component!!.className }.toSet())

        // The sync counts the days of the matches the bulletin stored with the days it syncs.
        val full = services.first { it.getStringArrayListExtra("extra_match_keys")!!.containsAll(stored) }
        // Runs the schedule that holds all three keys through create and startCommand, and then
        // waits for the service to stop.
        awaitStopped(Robolectric.buildService(MatchSyncService::class.java, full).create().startCommand(0, 1).get())
        // Drains started services until the first MetadataSyncService intent and reads the days it
        // is asked to recount.
        val recount = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component!!.className == MetadataSyncService::class.java.name }.getStringArrayListExtra("extra_partition_ids")!!
        // Yesterday comes from the sync itself and the other two from the stored matches. Compared
        // as sets, order and repeats are ignored.
        assertEquals(setOf(daysAgo(1), daysAgo(0), daysAgo(-2)), recount.toSet())
    }

    @Test
    fun theNextPageKeepsTheListAndShowsTheRest() {
        // 35 upcoming matches today, each with a two-digit home name and the helper's away team;
        // for example, id 1 gives "Home 01 - Away 1".
        data.day(daysAgo(0), (1L..35L).map { match(it, daysAgo(0), status = "Upcoming").copy(teams = match(it, "").teams!!.copy(home = "Home %02d".format(it))) })
        val weekly = open()
        // The 35 matches span two pages.
        assertTrue(Screen.waitUntil { Screen.texts(weekly).contains("1 / 2") })
        assertTrue(Screen.texts(weekly).contains("Home 01 - Away 1"))
        // The week's fetch has ended once it schedules the match sync.
        assertTrue(Screen.waitUntil { shadowOf(app).peekNextStartedService() != null })
        // "›" moves to the next page.
        Screen.click(weekly, "›")
        assertTrue(Screen.texts(weekly).contains("2 / 2"))
        assertTrue(Screen.texts(weekly).contains("Home 35 - Away 35"))
        assertFalse(Screen.texts(weekly).contains("Home 01 - Away 1"))
    }

    @Test
    fun aWeekWithNoMatchesShowsTheEmptyStateAndAFreshWeekIsNotFetchedAgain() {
        // With no days given, the first open finds nothing to list.
        assertTrue(Screen.waitUntil { Screen.texts(open()).contains("No matches were found for these days.") })

        data.day(daysAgo(0), listOf(match(1, daysAgo(0), status = "Upcoming")))
        app.getSharedPreferences("weekly_refresh_time_pref", Context.MODE_PRIVATE).edit {
            putLong("weekly_last_refresh_time", System.currentTimeMillis()).putBoolean("weekly_is_first_load", false)
        }
        val weekly = open()
        // Checked with no wait, since the week is not fetched again and the empty state is already
        // drawn after open() settles.
        assertTrue(Screen.texts(weekly).contains("No matches were found for these days."))
        // No sync was started by either open, since neither stored a match.
        assertEquals(null, shadowOf(app).nextStartedService)
    }
}
