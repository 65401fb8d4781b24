/*
 * Runs RepairSyncService under Robolectric, either from the start that the home screen's "Repair
 * old matches" button issues or from a plain intent, and waits for the service to stop itself.
 * Results are read from the text of notification 2027. The tests check the counted summary over a
 * seeded mix of matches, that the summary can be swiped away, that the button starts a new repair
 * once the previous one has ended, and that no summary appears when nobody is signed in.
 */
package com.veldelix.analizmakinesi.features_am.data.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.content.edit
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.awaitStopped
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.toMatchBoxEntity
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.HomeActivity
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppComponent

@RunWith(RobolectricTestRunner::class)
class RepairSyncServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()
    private val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    /**
     * Null when notification 2027 was never posted or has no text, which the last test relies on.
     */
    private fun summary() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2027)?.extras?.getString("android.text")

    /**
     * The default intent carries no action or extras.
     */
    private fun repair(intent: Intent = Intent(app, RepairSyncService::class.java)) =
        awaitStopped(Robolectric.buildService(RepairSyncService::class.java, intent).create().startCommand(0, 1).get())

    @Test
    fun repairStartedFromTheHomeScreenReportsTheCounts() {
        // Signs up and stores the user record by hand, the same way SyncTestData.signIn does with
        // a default record.
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("fan@example.com", "secret1").result.user!!.uid
        FirebaseFirestore.getInstance().collection("users").document(uid).set(User(userId = uid, email = "fan@example.com"))
        val day = daysAgo(3)
        // Match 2 is upcoming and match 3 is user-created. Matches 1 and 4 are finished.
        component.matchRepositoryProvider.get().insertMatches(
            listOf(match(1, day), match(2, day, status = "Upcoming"), match(3, day).copy(isUserCreated = true), match(4, day))
        )
        val box = component.boxStoreFactoryProvider.get().open(day).boxFor(MatchBoxEntity::class.java)
        // Match 4's stored entity has its matchDateEpoch set to 1 and is put back.
        box.put(box.getAll().first { it.originalMatchId == 4L }.also { it.matchDateEpoch = 1 })
        // A second entity for match 1 in the same day partition. The final assertion shows that
        // both copies are kept.
        box.put(match(1, day).toMatchBoxEntity())
        // Match 5 is dated four days ago but is stored in the three-days-ago partition.
        box.put(match(5, daysAgo(4)).toMatchBoxEntity())

        app.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
        app.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).edit { putBoolean("has_skipped_login", true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        Screen.settle()
        Screen.click(home, "Repair old matches")
        var started: Intent? = null
        // Takes the first started service of any class. The class is asserted afterwards, so an
        // unexpected service fails the test instead of being skipped.
        repeat(100) {
            started = started ?: shadowOf(app).nextStartedService
            if (started == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        }
        assertEquals(RepairSyncService::class.java.name, started!!.component!!.className)

        repair(started!!)

        // Six entities are checked: 1, 1, 2, 3, 4 and 5. The counts 0+1+2+1+1+1 add up to 6.
        assertEquals("6 matches checked: 0 fine, 1 repaired, 2 conflicts, 1 errors, 1 to check by hand, 1 pending.", summary())
        // A conflicting copy is counted and kept.
        assertEquals(listOf(1L, 1L, 2L, 3L, 4L, 5L), box.getAll().map { it.originalMatchId }.sortedBy { it })
    }

    @Test
    fun theSummaryOutlivesTheServiceAndCanBeDismissed() {
        data.signIn()
        component.matchRepositoryProvider.get().insertMatches(listOf(match(1, daysAgo(3))))
        repair()
        val flags = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2027)!!.flags
        // A zero ongoing bit means the notice stays after the service stops and the user can
        // dismiss it. The !! fails if notification 2027 was never posted.
        assertEquals(0, flags and Notification.FLAG_ONGOING_EVENT)
    }

    @Test
    fun aRepairStartsAgainFromTheHomeScreenOnceTheLastOneHasEnded() {
        app.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
        app.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).edit { putBoolean("has_skipped_login", true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        Screen.settle()
        // Two rounds, each needing its own service start. In checkNotNull's message, it is the
        // outer repeat's index, so the second round reports "repair 2 did not start".
        repeat(2) {
            Screen.click(home, "Repair old matches")
            var started: Intent? = null
            repeat(100) {
                started = started ?: shadowOf(app).nextStartedService
                if (started == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            }
            repair(checkNotNull(started) { "repair ${it + 1} did not start" })
            Screen.settle()
        }
    }

    @Test
    fun withNobodySignedInNothingIsRepaired() {
        // No signIn call here, so the repair runs with no current user.
        component.matchRepositoryProvider.get().insertMatches(listOf(match(1, daysAgo(3))))
        repair()
        assertNull(summary())
    }
}
