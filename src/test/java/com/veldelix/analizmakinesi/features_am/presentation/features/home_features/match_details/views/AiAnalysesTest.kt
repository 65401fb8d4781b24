/*
 * Follows a match's AI analysis from today's bulletin to the details screen, with AnalysisServer
 * started for each test instance. Match 1, Lions against Eagles, is today's upcoming match, and
 * four finished matches form the history the server reads. The user is created in Firebase Auth
 * with a Firestore record and no credits. The first tap sends the user to the market's AI packs. A
 * credit of 1 then buys an analysis that is shown, kept as a note in today's match store and paid
 * for by bringing ai_Credits back to 0.
 */
package com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views

import aiserver.AnalysisServer
import android.content.Context
import androidx.core.content.edit
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Score
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Teams
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.today_bulletin.views.TodayBulletinActivity
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppComponent
import unnamed.BoxStoreFactory
import unnamed.MatchRepository

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class AiAnalysesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()

    init {
        AnalysisServer.start()
    }

    /**
     * A finished match with its full score; the last two Score values are 0 for every match built
     * here.
     */
    private fun played(id: Long, days: Int, home: String, away: String, homeGoals: Int, awayGoals: Int) =
        match(id, daysAgo(days)).copy(teams = Teams(home, away), score = Score(homeGoals, awayGoals, 0, 0))

    @Test
    fun aMatchsAiAnalysisIsComputedByTheServerFromItsHistoryShownKeptAsANoteAndSpendsACredit() {
        data.day(daysAgo(0), listOf(played(1, 0, "Lions", "Eagles", 0, 0).copy(status = "Upcoming")))
        // The history: Lions beat Bears 2-1 and Eagles 3-1 and drew 1-1 with Eagles, and Eagles
        // won 0-2 at Wolves. Two of these four are Lions-Eagles meetings.
        MatchRepository(BoxStoreFactory(app)).insertMatches(listOf(
            played(2, 1, "Lions", "Bears", 2, 1), played(3, 2, "Eagles", "Lions", 1, 1),
            played(4, 3, "Lions", "Eagles", 3, 1), played(5, 4, "Wolves", "Eagles", 0, 2),
        ))
        val uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("fan@example.com", "secret1").result.user!!.uid
        val users = FirebaseFirestore.getInstance().collection("users")
        // The record carries no ai_Credits value, so the first Analyse with AI finds the user
        // without credits.
        users.document(uid).set(User(userId = uid, email = "fan@example.com"))
        app.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
        app.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).edit { putBoolean("has_skipped_login", true) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { Screen.settle() }
        Screen.click(home, "Today's bulletin")
        val today = Robolectric.buildActivity(TodayBulletinActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(today).contains("Lions - Eagles") })
        Screen.click(today, "Lions - Eagles")
        val details = Robolectric.buildActivity(MatchDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("Lions") })
        Screen.click(details, "AI analyses")
        assertTrue(Screen.texts(details).contains("No analysis kept yet."))

        // A free user without AI credits is sent to the market's AI packs.
        Screen.click(details, "Analyse with AI")
        assertTrue(Screen.waitUntil { shadowOf(app).peekNextStartedActivity() != null })
        val market = shadowOf(app).nextStartedActivity
        // MarketActivity is matched by the suffix of its class name rather than by its class.
        assertTrue(market.component!!.className.endsWith(".billing.in_app.views.MarketActivity"))
        assertEquals("ai_packs", market.getStringExtra("actionType"))

        // With a credit, the server's analysis of the match's history is shown and kept as a note.
        users.document(uid).update("ai_Credits", 1)
        Screen.click(details, "Analyse with AI")
        val summary = "Lions vs Eagles: 2 meetings, Lions 2W-1D-0L, Eagles 1W-1D-1L."
        assertTrue(Screen.waitUntil { Screen.texts(details).contains("Match result: 1 (50%)") })
        val texts = Screen.texts(details)
        // Worked from the history: both sides scored in 2-1, 1-1 and 3-1 but not in 0-2, giving 3
        // of 4 = 75%. Goal totals of 3, 2, 4 and 2 put two of four over 2.5, giving 50%.
        assertTrue(texts.containsAll(listOf(summary, "Both teams to score: YES (75%)", "Over 2.5 goals: YES (50%)", "Confidence 58%",
            "Only 4 past matches in the data; treat these picks with care.")))
        // The kept note is checked in today's match store, read through the app's component.
        val day = AppComponent.of(app).boxStoreFactoryProvider.get().open(daysAgo(0)).boxFor(MatchBoxEntity::class.java)
        assertTrue(Screen.waitUntil { day.getAll().single { it.originalMatchId == 1L }.localNotes?.contains(summary) == true })
        // The summary appears twice: once in the shown analysis and once in the kept note list.
        assertTrue(Screen.waitUntil { Screen.texts(details).count { it == summary } == 2 })
        // Credit spending is awaited in the user record itself, which reads back 0 after the one
        // credit.
        assertTrue(Screen.waitUntil { (users.document(uid).get().result.get("ai_Credits") as Number).toInt() == 0 })
    }
}
