/*
 * Exercises the older HomeActivity and FindMatchesActivity end to end. Matches are seeded into the
 * Room singletons off the main thread, server documents through SyncTestData, and preferences
 * directly; the tests then read tabs, counters, dialogs and started activities. Before each test,
 * every database singleton is closed and cleared and the static screen state in ListStorage,
 * ViewBindings and CoroutineBuilders is reset, as in a new process. ANDROID_ID is fixed to
 * device-1, which the weekly subscription record and the CentilmenList lookup depend on. The
 * RecordPrefs value CEENTILMENTWO, stored as the string true or false, decides whether match
 * searches and bulletin fetches run. The build tags, a SessionPrefs value and server lists decide
 * whether the home is locked out.
 */
package com.veldelix.analizmakinesi.view.other

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.billing.view.FakePayActivity
import com.veldelix.analizmakinesi.extra.RootControlActivity
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.service.DataBaseCreateBeforeDay
import com.veldelix.analizmakinesi.service.DataBaseCreateDayMatches
import com.veldelix.analizmakinesi.service.DataBaseCreateFilter
import com.veldelix.analizmakinesi.service.DataBaseCreateFindMatcehs
import com.veldelix.analizmakinesi.service.DataBaseCreateMonthMatches
import com.veldelix.analizmakinesi.service.DataBaseCreateWeeksDay
import com.veldelix.analizmakinesi.view.toolsfragments.SettingsFragment
import config.AppConfig
import config.ConfigStore
import model.MacGlob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import storage.ListStorage
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The older version's home (view.other.HomeActivity), started by its intent. */
@RunWith(RobolectricTestRunner::class)
class OldHomeActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Assigned in freshProcess, so each test gets its own SyncTestData.
     */
    private lateinit var data: SyncTestData

    @Before
    fun freshProcess() {
        data = SyncTestData()
        // A new process: the databases are opened again in this run's files, and the home's state is new.
        listOf(DataBaseCreateBeforeDay.instance, DataBaseCreateDayMatches.instance, DataBaseCreateFilter.instance,
            DataBaseCreateFindMatcehs.instance, DataBaseCreateMonthMatches.instance, DataBaseCreateWeeksDay.instance).forEach { it?.close() }
        // Nulling each singleton after closing it makes the next getInstance open a new database
        // in this run's files rather than return the closed one.
        DataBaseCreateBeforeDay.instance = null
        DataBaseCreateDayMatches.instance = null
        DataBaseCreateFilter.instance = null
        DataBaseCreateFindMatcehs.instance = null
        DataBaseCreateMonthMatches.instance = null
        DataBaseCreateWeeksDay.instance = null
        // These static fields are set back to their start values, as a new process would have
        // them.
        ListStorage.isShow = 0
        ListStorage.showDialog = 0
        viewbindings.ViewBindings.filterLoadState = 0
        coroutines.CoroutineBuilders.filterListChanged = "No"
        // device-1 is the id later expected as cihazId in BuyWeeksSubs and used as the
        // CentilmenList document name.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    /**
     * Runs the block on one worker thread and waits for it, because Room queries and Tasks.await
     * are refused on the main thread. A failure in the block is rethrown from get as an
     * ExecutionException.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Every match has the same time, league, away side, score and MS1 odd. Tests change oranlar or
     * lig with apply where a filter needs it.
     */
    private fun match(day: String, home: String) = MacGlob().apply {
        tarih = day; saat = "20:00"; lig = "Süper Lig"; evSahibi = home; deplasman = "B"; skor = "1-0"; oranlar = "MS1=1.85"
    }

    private fun launch(): Activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { Screen.settle() }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun opensOnItsTabsWithTheStoredMatchesAndTheAnnouncement() {
        data.document("Duyuru/duyuruHome", """{"baslik": "Duyuru", "metin": "Yeni sezon başladı"}""")
        offMain {
            // There are two day matches and one weekly match. mac_sayisi reads 3, the total of
            // both tables, while son_guncelleme shows 2026-12-16, the latest day match, not the
            // weekly 2026-12-17.
            DataBaseCreateDayMatches.getInstance(context).dayMatchesDao.insertAll(listOf(match("2026-12-15", "A"), match("2026-12-16", "C")))
            DataBaseCreateWeeksDay.getInstance(context).weeksDayDao.insertAll(listOf(match("2026-12-17", "D")))
        }
        val activity = launch()
        assertFalse(activity.isFinishing)

        val tabs = activity.findViewById<BottomNavigationView>(R.id.nav_menu_tab).menu
        assertEquals(listOf("Home", "Filter", "Saved filters", "Settings"), (0 until tabs.size()).map { tabs.getItem(it).title.toString() })
        // The counters fill in asynchronously, so the test waits for them.
        assertTrue(Screen.waitUntil { text(activity, R.id.mac_sayisi) == "3" })
        assertTrue(Screen.waitUntil { text(activity, R.id.son_guncelleme) == "2026-12-16" })
        // The announcement comes from the seeded Duyuru/duyuruHome document: baslik becomes the
        // title and metin the text.
        assertEquals(listOf("Duyuru", "Yeni sezon başladı"), listOf(text(activity, R.id.duyuruTitle), text(activity, R.id.duyuruText)))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.duyuruLinear).visibility)
        // A user who is not premium is offered premium once (the main ad dialog), and sees the banner.
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.main_ad_close) != null })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.banner_footer).visibility)

        // Setting selectedItemId switches the tab as a tap would; settle then lets the settings
        // fragment show.
        activity.findViewById<BottomNavigationView>(R.id.nav_menu_tab).selectedItemId = R.id.settingsFragment
        Screen.settle()
        assertTrue(Screen.texts(activity).containsAll(listOf("Settings", "Privacy policy", "Subscription", "Delete account")))
    }

    @Test
    fun aFilterAddedOnTheSavedFiltersTabFindsItsMatches() {
        offMain {
            // Of the three matches, only A has both MS1 1.85 and KG 1.70. C's KG is 2.10 and E's
            // MS1 is 2.40, so the saved filter finds one match.
            DataBaseCreateDayMatches.getInstance(context).dayMatchesDao.insertAll(listOf(
                match("2026-12-15", "A").apply { oranlar = "MS1=1.85;KG=1.70" },
                match("2026-12-16", "C").apply { oranlar = "MS1=1.85;KG=2.10" },
                match("2026-12-16", "E").apply { oranlar = "MS1=2.40" }))
        }
        val activity = launch()
        activity.findViewById<BottomNavigationView>(R.id.nav_menu_tab).selectedItemId = R.id.filterShowFragment
        Screen.settle()
        assertTrue(Screen.waitUntil { Screen.texts(activity).contains("No saved filters yet.") })

        activity.findViewById<View>(R.id.add_filter).performClick()
        val form = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        form.findViewById<android.widget.EditText>(R.id.filter_key_1)!!.setText("MS1")
        form.findViewById<android.widget.EditText>(R.id.filter_value_1)!!.setText("1.85")
        form.findViewById<android.widget.EditText>(R.id.filter_key_2)!!.setText("KG")
        form.findViewById<android.widget.EditText>(R.id.filter_value_2)!!.setText("1.70")
        // The positive button saves the form. The saved row's label joins each key with its odd,
        // and the pairs are separated by a middle dot.
        form.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Screen.waitUntil { Screen.texts(activity).contains("MS1 1.85 · KG 1.70") })

        // A tap on the saved filter opens its matches with the filter as the extra "filter".
        val row = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view_filter).getChildAt(0)
        row.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FindMatchesActivity::class.java.name, intent.component!!.className)
        val matches = Robolectric.buildActivity(FindMatchesActivity::class.java, intent).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(matches).contains("1 matches found") })
        val texts = Screen.texts(matches)
        // The result page lists the filter's pairs, a - entry and the one match row. The result is
        // also stored in the FindMatcehs database.
        assertTrue(texts.containsAll(listOf("MS1: 1.85", "KG: 1.70", "-", "2026-12-15 20:00 A - B 1-0 (Süper Lig)")))
        assertEquals(1, offMain { DataBaseCreateFindMatcehs.getInstance(context).findMatchesDao.getAll().size })
    }

    /** Picks [item] from the list dialog the last tap opened. */
    private fun choose(item: String) {
        // Works on a platform AlertDialog list and matches the item by its text.
        val picker = shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog)
        picker.clickOnItem(picker.items.indexOfFirst { it.toString() == item })
    }

    @Test
    fun theFilterFormRunsTheAnalysisOnTheStoredMatchesOfItsDayAndLeague() {
        offMain {
            // The analysis uses MS1 1.85 in Süper Lig on 2026-12-16. A is left out by its day and
            // F by its league (F keeps the default MS1 1.85), so only C is found.
            DataBaseCreateDayMatches.getInstance(context).dayMatchesDao.insertAll(listOf(
                match("2026-12-15", "A").apply { oranlar = "MS1=1.85;KG=1.70" },
                match("2026-12-16", "C").apply { oranlar = "MS1=1.85;KG=2.10" },
                match("2026-12-16", "F").apply { lig = "La Liga" }))
        }
        val activity = launch()
        activity.findViewById<BottomNavigationView>(R.id.nav_menu_tab).selectedItemId = R.id.filterFragment
        Screen.settle()
        val days = activity.findViewById<android.widget.Spinner>(R.id.spinnerTarih)
        // The day spinner is filled asynchronously; the test waits until its adapter holds three
        // entries.
        assertTrue(Screen.waitUntil { days.adapter?.count == 3 })

        // A form without a market and its odd is refused.
        shadowOf(activity).clearNextStartedActivities()
        activity.findViewById<View>(R.id.analizButton).performClick()
        assertEquals("Add at least one filter option.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.findViewById<View>(R.id.filtre_1_spinner).performClick()
        choose("MS1")
        activity.findViewById<View>(R.id.spinner_oran_1).performClick()
        choose("1.85")
        activity.findViewById<View>(R.id.ligspinnerTextview).performClick()
        choose("Süper Lig")
        // Selects the day by value, so the position of 2026-12-16 in the spinner does not matter.
        days.setSelection((0 until days.adapter.count).first { days.adapter.getItem(it) == "2026-12-16" })
        activity.findViewById<View>(R.id.analizButton).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FindMatchesActivity::class.java.name, intent.component!!.className)
        val matches = Robolectric.buildActivity(FindMatchesActivity::class.java, intent).setup().get()
        assertTrue(Screen.waitUntil { Screen.texts(matches).contains("1 matches found") })
        assertTrue(Screen.texts(matches).containsAll(listOf("MS1: 1.85", "2026-12-16 20:00 C - B 1-0 (Süper Lig)")))
        // The analysed filter is kept among the saved filters.
        activity.findViewById<BottomNavigationView>(R.id.nav_menu_tab).selectedItemId = R.id.filterShowFragment
        // The analysed filter appears on the saved filters tab with no save step in the form.
        assertTrue(Screen.waitUntil { Screen.texts(activity).contains("MS1 1.85") })
    }

    @Test
    fun aFakePayerDeviceSearchesNoMatches() {
        // With CEENTILMENTWO set to true, FindMatchesActivity shows the filter but leaves
        // matches_state empty and lists no match.
        context.getSharedPreferences("RecordPrefs", Context.MODE_PRIVATE).edit { putString("CEENTILMENTWO", "true") }
        val filter = model.AktarFiltre().apply { firstKey = "MS1"; firstValue = "1.85" }
        val intent = android.content.Intent(context, FindMatchesActivity::class.java).putExtra("filter", filter)
        val matches = Robolectric.buildActivity(FindMatchesActivity::class.java, intent).setup().get()
        Screen.settle()
        assertTrue(Screen.texts(matches).contains("MS1: 1.85"))
        assertEquals("", matches.findViewById<TextView>(R.id.matches_state).text.toString())
    }

    /**
     * Seeds two WeeksBulletin documents without a skor field, writes CEENTILMENTWO as the string
     * true or false, then starts the home and opens the weekly bulletin.
     */
    private fun weekly(fakePayer: Boolean): Activity {
        data.document("WeeksBulletin/1", """{"tarih": "2026-12-18", "saat": "19:00", "lig": "Süper Lig", "evSahibi": "Galata", "deplasman": "Fener", "oranlar": "MS1=2.10"}""")
        data.document("WeeksBulletin/2", """{"tarih": "2026-12-19", "saat": "21:00", "lig": "La Liga", "evSahibi": "Madrid", "deplasman": "Sevilla", "oranlar": "MS1=1.40"}""")
        context.getSharedPreferences("RecordPrefs", Context.MODE_PRIVATE).edit { putString("CEENTILMENTWO", fakePayer.toString()) }
        val activity = launch()
        activity.findViewById<View>(R.id.bulten_analiz_weeks).performClick()
        Screen.settle()
        return activity
    }

    @Test
    fun theWeeklyBulletinIsFetchedStoredSearchedAndTheDeviceRegistered() {
        // Creates and signs in an auth user off the main thread, since Tasks.await may not run on
        // it.
        offMain { com.google.android.gms.tasks.Tasks.await(FirebaseAuth.getInstance().createUserWithEmailAndPassword("w@example.com", "secret1")) }
        context.getSharedPreferences("expand_preferences", Context.MODE_PRIVATE).edit { putString("savedOrderId", "GPA.1234") }
        val activity = weekly(fakePayer = false)
        assertTrue(Screen.waitUntil { Screen.texts(activity).any { it.startsWith("2026-12-19 21:00 Madrid - Sevilla") } })
        // Both bulletin documents were stored in the weekly database.
        assertEquals(2, offMain { DataBaseCreateWeeksDay.getInstance(context).weeksDayDao.count })

        // The lower-case query still finds Galata, and only that row remains. The two spaces in
        // the row stand where the missing skor would go.
        activity.findViewById<android.widget.SearchView>(R.id.weeks_search).setQuery("galata", false)
        Screen.settle()
        val rows = Screen.texts(activity).filter { it.startsWith("2026-12-1") }
        assertEquals(listOf("2026-12-18 19:00 Galata - Fener  (Süper Lig) MS1=2.10"), rows)

        val record = offMain { com.google.android.gms.tasks.Tasks.await(com.google.firebase.firestore.FirebaseFirestore.getInstance().collection("BuyWeeksSubs").document("w@example.com").get()) }
        // The device is registered under the user's e-mail, with the order id from
        // expand_preferences and the ANDROID_ID set in freshProcess.
        assertEquals(listOf("w@example.com", "GPA.1234", "device-1"), listOf(record.getString("eposta"), record.getString("savedOrderId"), record.getString("cihazId")))
    }

    @Test
    fun aBulletinStoredBeforeARestartIsFetchedAgainOnceStale() {
        // The last fetch was an hour ago, before the device restarted; its row is still stored.
        offMain { DataBaseCreateWeeksDay.getInstance(context).weeksDayDao.insertAll(listOf(match("2026-12-11", "Old"))) }
        // 60 * 60 * 1000 ms puts the last fetch one hour before now. Despite that timestamp and
        // the stored Old row, the bulletin is fetched again.
        AppConfig.store = ConfigStore(context).apply { putLong("bultentimeweeks", System.currentTimeMillis() - 60 * 60 * 1000) }
        val activity = weekly(fakePayer = false)
        assertTrue(Screen.waitUntil { Screen.texts(activity).any { it.startsWith("2026-12-19 21:00 Madrid - Sevilla") } })
    }

    @Test
    fun aFakePayerDeviceGetsOnlyTheStoredBulletin() {
        val activity = weekly(fakePayer = true)
        // With the flag set to true, nothing is fetched: the weekly table stays empty and the
        // empty-bulletin text shows.
        assertTrue(Screen.waitUntil { Screen.texts(activity).contains("No matches in this week's bulletin.") })
        assertEquals(0, offMain { DataBaseCreateWeeksDay.getInstance(context).weeksDayDao.count })
    }

    @Test
    fun aRootedOrBlacklistedDeviceIsLockedOut() {
        // Build tags of test-keys make the home start RootControlActivity and finish itself.
        ShadowBuild.setTags("test-keys")
        val rooted = launch()
        assertEquals(RootControlActivity::class.java.name, shadowOf(rooted).nextStartedActivity.component!!.className)
        assertTrue(rooted.isFinishing)

        // The tags are set back to release-keys, so this second lockout comes from the
        // SessionPrefs value noCent alone.
        ShadowBuild.setTags("release-keys")
        context.getSharedPreferences("SessionPrefs", Context.MODE_PRIVATE).edit { putString("noCent", "centTask") }
        val blacklisted = launch()
        assertEquals(RootControlActivity::class.java.name, shadowOf(blacklisted).nextStartedActivity.component!!.className)
        assertTrue(blacklisted.isFinishing)
    }

    @Test
    fun aDeviceOnTheFakePayerListIsSentToFakePayOnItsNextResume() {
        // The document's name matches this device's ANDROID_ID.
        data.document("CentilmenList/device-1", """{"id": "device-1", "eposta": "x@example.com"}""")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        Screen.settle()
        // The first start writes CEENTILMENTWO as true. The redirect to FakePayActivity happens
        // only on the next resume.
        assertTrue(context.getSharedPreferences("RecordPrefs", Context.MODE_PRIVATE).getString("CEENTILMENTWO", "false") == "true")
        controller.pause().resume()
        assertEquals(FakePayActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun aSubscriberFromTheServersRecordsSeesNoAdsAndMaintenanceHoldsTheHome() {
        // The user is signed in before the start, and BuySubs holds a record under the user's
        // e-mail.
        val user = offMain { com.google.android.gms.tasks.Tasks.await(FirebaseAuth.getInstance().createUserWithEmailAndPassword("a@example.com", "secret1")) }.user!!
        data.document("BuySubs/a@example.com", """{"eposta": "a@example.com"}""")
        data.document("Maintenance/durum", """{"durum": true, "mesaj": "Bakımdayız"}""")
        val first = launch()
        // The record is synced after the first start: the next start is premium.
        assertTrue(context.getSharedPreferences("RecordPrefs", Context.MODE_PRIVATE).getBoolean("subs", false))
        // Maintenance holds the home behind a notice with the document's message (the low-memory notice of
        // the test device shows too).
        val maintenance = ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>()
            .single { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == "Bakımdayız" }
        // The notice is found by its message among all the AppCompat dialogs shown; single() fails
        // if no dialog, or more than one, carries it.
        assertTrue(maintenance.isShowing)
        first.finish()
        // After the first home finishes, BillingPrefs holds the signed-in user's uid as
        // billingUserId.
        assertEquals(user.uid, context.getSharedPreferences("BillingPrefs", Context.MODE_PRIVATE).getString("billingUserId", null))

        val second = launch()
        // On the second start the stored subs flag makes the user premium: the banner is gone and
        // ListStorage holds no interstitial ad.
        assertEquals(View.GONE, second.findViewById<View>(R.id.banner_footer).visibility)
        assertNull(ListStorage.interstitialAd)
        // The settings hide the subscription entry from a premium user.
        second.findViewById<BottomNavigationView>(R.id.nav_menu_tab).selectedItemId = R.id.settingsFragment
        Screen.settle()
        assertTrue(Screen.texts(second).contains("Privacy policy"))
        assertFalse(Screen.texts(second).contains("Subscription"))
    }
}
