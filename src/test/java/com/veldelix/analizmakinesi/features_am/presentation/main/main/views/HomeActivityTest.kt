/*
 * Runs the new HomeActivity from a clean start: the intro with its demo analysis, the onboarding
 * paywall and the guest choice. It then covers later starts chosen by the saved flags, the removal
 * of an old database file, and the holds from server rules and from an unrecognised copy. Flags
 * live in intro_screen_pref and skip_login_pref. Server state is seeded through SyncTestData
 * documents and files, and the rules are changed through Firestore updates while the activity
 * runs.
 */
package com.veldelix.analizmakinesi.features_am.presentation.main.main.views

import android.content.Context
import androidx.core.content.edit
import com.google.firebase.firestore.FirebaseFirestore
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.presentation.billing.subscription.views.SubscriptionActivity
import org.robolectric.Shadows.shadowOf
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()

    /**
     * Each call builds and fully starts a new HomeActivity, then settles so its first view is
     * shown.
     */
    private fun launch() = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { Screen.settle() }

    private fun prefs(name: String) = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Test
    fun firstStartGoesThroughIntroAndJoinToTheMainView() {
        val activity = launch()
        assertTrue(Screen.texts(activity).contains("Analyse every match with real odds history"))

        Screen.click(activity, "Continue")
        Screen.click(activity, "Just browsing")
        // The chosen option is marked with a check before its label.
        assertTrue(Screen.texts(activity).contains("✓ Just browsing"))
        Screen.click(activity, "Continue")

        // The demo step: an odd of the demo match, analysed against the similar past matches.
        assertTrue(Screen.texts(activity).contains("Tap an odd to analyse it"))
        Screen.click(activity, "1 2.45")
        Screen.click(activity, "Analyse")
        assertTrue(Screen.texts(activity).contains("Scanning 1,247 similar matches…"))
        assertTrue(Screen.waitUntil { Screen.texts(activity).contains("Market result") })
        // The three result shares, 71.37%, 13.24% and 15.39%, add up to 100.00%. The source line
        // repeats the 1,247 matches from the scanning text.
        assertTrue(Screen.texts(activity).containsAll(listOf("71.37%", "13.24%", "15.39%", "Demo provider · 1,247 similar matches")))

        Screen.click(activity, "Get started")
        // The intro flag is written after Get started, so the test waits for it before looking for
        // the paywall.
        assertTrue(Screen.waitUntil { prefs("intro_screen_pref").getBoolean("has_seen_intro", false) })
        // The onboarding paywall opens for a user who is not premium.
        val paywall = shadowOf(activity).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, paywall.component!!.className)
        assertEquals("onboarding", paywall.getStringExtra("trigger_source"))

        Screen.click(activity, "Continue as guest")
        // The guest choice writes the skip flag. The full list then fixes the order of every text
        // on the main view.
        assertTrue(prefs("skip_login_pref").getBoolean("has_skipped_login", false))
        assertEquals(
            listOf("Analiz Makinesi", "Today's bulletin", "Yesterday's bulletin", "Weekly bulletin", "My matches", "Insert match", "All matches",
                "Repair old matches", "ODX files", "Export matches", "Export filters", "App files", "Device", "No .odx files yet", "Contact", "Contact us"),
            Screen.texts(activity),
        )
    }

    @Test
    fun laterStartsOpenJoinOrMainByTheSavedChoices() {
        // With the intro seen but login not skipped, the start opens the join screen. With the
        // skip flag as well, the next start opens the main view.
        prefs("intro_screen_pref").edit { putBoolean("has_seen_intro", true) }
        assertTrue(Screen.texts(launch()).contains("Continue as guest"))

        prefs("skip_login_pref").edit { putBoolean("has_skipped_login", true) }
        assertTrue(Screen.texts(launch()).contains("Today's bulletin"))
    }

    @Test
    fun introClearsTheOldVersionsDatabases() {
        // Only the file named MacDay.db is removed from the databases folder; the other database
        // beside it is kept.
        val databases = File(context.applicationInfo.dataDir, "databases").apply { mkdirs() }
        val oldDatabase = File(databases, "MacDay.db").apply { writeText("old") }
        val keptDatabase = File(databases, "other.db").apply { writeText("new") }
        launch()
        assertFalse(oldDatabase.exists())
        assertTrue(keptDatabase.exists())
    }

    @Test
    fun maintenanceAndANewerRequiredVersionHoldTheApp() {
        prefs("intro_screen_pref").edit { putBoolean("has_seen_intro", true) }
        data.document("rules/rules", """{"maintenance": true, "messages": {"en": "Back at noon."}}""")
        data.document("rules/version", """{"minVersion": "4.0.0"}""")
        val home = launch()
        // While maintenance is on, the screen shows only its title and the English message, and no
        // dialog opens even though minVersion is set.
        assertEquals(listOf("Under maintenance", "Back at noon."), Screen.texts(home))
        assertEquals(emptyList<String>(), Screen.dialogTexts())

        // The rules change while the app runs: maintenance ends, and version 4.0.0 is too old.
        FirebaseFirestore.getInstance().collection("rules").document("rules").update("maintenance", false)
        FirebaseFirestore.getInstance().collection("rules").document("version").update("minVersion", "4.0.10")
        Screen.settle()
        // After the updates and a settle, the join screen appears and the update dialog quotes the
        // new minVersion string.
        assertTrue(Screen.texts(home).contains("Continue as guest"))
        assertEquals(
            listOf("Update required", "This version is no longer supported. Please update to version 4.0.10 or newer.", "Update"),
            Screen.dialogTexts(),
        )
    }

    @Test
    fun aCopyThatTheServerDoesNotKnowIsRefused() {
        prefs("intro_screen_pref").edit { putBoolean("has_seen_intro", true) }
        launch()
        assertEquals(emptyList<String>(), Screen.dialogTexts())
        // The first start shows no dialog. With functions/integrity.json removed from
        // SyncTestData's folder, the next start's first dialog text is Unofficial copy.
        File(data.dir, "functions/integrity.json").delete()
        launch()
        assertEquals("Unofficial copy", Screen.dialogTexts().firstOrNull())
    }
}
