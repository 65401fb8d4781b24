/*
 * Tests buying and downloading historical match packs through MarketActivity opened over
 * HomeActivity, with the store's offerings seeded as a JSON file in init. A purchase is followed
 * through the user's server record, the HistoricalMatchSyncService start intent, a run of that
 * service to its self-stop, the per-day stored match ids, the toast, the progress notification and
 * the MetadataSyncService start. Other tests cover a day file whose first request fails and is
 * retried from a local HTTP server, plus the refusals. With nobody signed in the join screen
 * opens, an unpaid purchase shows as pending, and a download for a bigger pack than the one paid
 * stores nothing.
 */
package com.veldelix.analizmakinesi.features_am.presentation.billing.in_app.views

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.revenuecat.purchases.PaymentSheet
import com.revenuecat.purchases.Purchases
import com.sun.net.httpserver.HttpServer
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.HistoricalMatchSyncService
import com.veldelix.analizmakinesi.features_am.data.service.MetadataSyncService
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.awaitStopped
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
import com.veldelix.analizmakinesi.features_am.domain.models.matches.DayMatches
import com.veldelix.analizmakinesi.features_am.domain.models.matches.object_box.MatchBoxEntity
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import com.veldelix.analizmakinesi.features_am.presentation.main.join.views.JoinActivity
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.HomeActivity
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.AppComponent
import unnamed.MatchPacksViewModel

@RunWith(RobolectricTestRunner::class)
class MarketTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()
    /**
     * Every activity controller that was opened, so that each one can be torn down after the test.
     */
    private val opened = ArrayList<ActivityController<*>>()
    private val notifications = app.getSystemService(NotificationManager::class.java)

    @After
    fun closeActivities() {
        // Teardown runs in reverse order, so the market closes before home. Screen.settle then
        // runs the work queued by the teardown.
        opened.asReversed().forEach { it.pause().stop().destroy() }
        Screen.settle()
    }

    /**
     * The controller is recorded before setup, so it is still torn down if setup throws.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get().also { Screen.settle() }

    /**
     * Runs after the property initializers above it, so data, and with it data.dir, already
     * exists. The single offering's single package sells historical_basic_3m for 4990000 micros,
     * which is 4.99 USD.
     */
    init {
        app.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
        app.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).edit { putBoolean("has_skipped_login", true) }
        File(data.dir, "revenuecat/offerings.json").apply { parentFile!!.mkdirs() }.writeText("""
            {"current": "Historical offering", "offerings": [{"identifier": "Historical offering", "packages": [
              {"identifier": "Historical 3 months", "product": {"id": "historical_basic_3m", "name": "Three months of matches",
               "description": "Every match of the last three months", "price": {"formatted": "$4.99", "amountMicros": 4990000, "currencyCode": "USD"}}}]}]}
        """)
    }

    /** The days the three-month pack covers, today included, each with its day file (most hold no match). */
    private fun packDays(): List<String> {
        // Keeps the days from 0 to 100 days ago that are not earlier than the pack's range start.
        // The dates are compared as yyyy-MM-dd strings, whose text order matches date order. If
        // the range began 90 days ago, days 0 to 90 would pass, which is 91 days.
        val days = (0..100).map { daysAgo(it) }.filter { it >= HistoricalMatchSyncService.getHistoricalDateRange(app, "historical_basic_3m")!!.start }
        // Every covered day gets an empty day file. Later data.day calls overwrite the days that
        // should hold matches.
        days.forEach { data.day(it, emptyList()) }
        return days
    }

    /** The app started from the launcher, then the market over it (with a signed-in user's record loaded). */
    private fun market(): MarketActivity {
        // Home is opened first so that the market sits over it. The market is only returned once
        // the product name is shown and, if someone is signed in, their record has loaded.
        open(HomeActivity::class.java)
        return open(MarketActivity::class.java, Intent(app, MarketActivity::class.java))
            .also { activity -> assertTrue(Screen.waitUntil { Screen.texts(activity).contains("Three months of matches") }) }
            .also { activity -> if (FirebaseAuth.getInstance().currentUser != null) userLoaded(activity) }
    }

    /**
     * Waits until the market holds the signed-in user's record: a purchase waits for it only a few
     * seconds of the looper's clock, which the tests run faster than the loads on other threads.
     */
    private fun userLoaded(market: MarketActivity) =
        assertTrue(Screen.waitUntil { ViewModelProvider(market)[MatchPacksViewModel::class.java].uiState.value.user != null })

    /**
     * Drops empty partitions, so the empty day files from packDays do not show up in the expected
     * maps.
     */
    private fun storedMatchIds(): Map<String, List<Long?>> {
        val stores = ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponent).boxStoreFactoryProvider.get()
        return stores.partitions().associateWith { day -> stores.open(day).boxFor(MatchBoxEntity::class.java).getAll().map { it.originalMatchId } }
            .filterValues { it.isNotEmpty() }
    }

    /** The services started, in order, by their class names. */
    private fun startedServices() = generateSequence { shadowOf(app).nextStartedService }.toList()

    /**
     * Only creates and starts the service. Callers wait for it with awaitStopped.
     */
    private fun download(intent: Intent): HistoricalMatchSyncService =
        Robolectric.buildService(HistoricalMatchSyncService::class.java, intent).create().startCommand(0, 1).get()

    /**
     * Null once notification 2 has been removed, which the first test checks after the download.
     */
    private fun progressText() = shadowOf(notifications).getNotification(2)?.extras?.getString("android.text")

    @Test
    fun aPaidPackIsDownloadedIntoTheStoreAndTheDownloadEnds() {
        val days = packDays()
        data.day(daysAgo(40), listOf(match(1, daysAgo(40)), match(2, daysAgo(40))))
        data.day(daysAgo(60), listOf(match(3, daysAgo(60))))
        val uid = data.signIn()
        // Test-only: the buyer pays; the server knows the payment.
        Purchases.sharedInstance.paymentSheet = PaymentSheet { _, _ -> "token-7" }
        File(data.dir, "functions/purchases.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"purchases": [{"purchaseToken": "token-7", "productId": "historical_basic_3m"}]}""")

        val market = market()
        assertTrue(Screen.texts(market).contains("$4.99"))
        Screen.click(market, "Three months of matches")
        Screen.click(market, "Buy")
        assertTrue(Screen.waitUntil { Screen.texts(market).contains("Your match pack is being downloaded.") })
        // The server recorded the pack, and the app its payment code.
        assertEquals(listOf("historical_basic_3m:token-7"), data.user(uid).historical_payment_codes)
        assertFalse(data.user(uid).lifetime)
        // single fails if there is not exactly one HistoricalMatchSyncService start among the
        // drained services.
        val start = startedServices().single { it.component!!.className == HistoricalMatchSyncService::class.java.name }
        assertEquals("historical_basic_3m", start.getStringExtra(HistoricalMatchSyncService.EXTRA_PRODUCT_ID))

        val service = download(start)
        // Progress has to reach every covered day, including the days whose files hold no match.
        assertTrue(Screen.waitUntil { progressText() == "100% (${days.size} of ${days.size} days)" })
        awaitStopped(service)
        // Only day 60 (match 3) and day 40 (matches 1 and 2) hold matches. Map equality ignores
        // the key order.
        assertEquals(mapOf(daysAgo(60) to listOf(3L), daysAgo(40) to listOf(1L, 2L)), storedMatchIds())
        assertEquals("The match pack was downloaded.", ShadowToast.getTextOfLatestToast())
        assertEquals(null, progressText())
        // This call sees only the services started after the earlier drain. The metadata sync has
        // to name both filled days.
        val metadata = startedServices().single { it.component!!.className == MetadataSyncService::class.java.name }
        assertTrue(metadata.getStringArrayListExtra("extra_partition_ids")!!.containsAll(listOf(daysAgo(40), daysAgo(60))))
    }

    @Test
    fun aDayThatFailsIsRetriedAndTheDownloadStillEnds() {
        packDays()
        // One day's file is on the API host, whose first answer is an error.
        var requests = 0
        val body = Gson().toJson(DayMatches(DayMatches.MatchList(listOf(match(9, daysAgo(50))))))
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/files/day.json") { exchange ->
            if (requests++ == 0) exchange.sendResponseHeaders(500, -1)
            else {
                exchange.sendResponseHeaders(200, body.length.toLong())
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            exchange.close()
        }
        server.start()
        // Points day 50's document at an https URL on the API host instead of at a Storage file.
        data.document("matches_data/db/files/${daysAgo(50)}", """{"date": "${daysAgo(50)}", "file_url": "https://api.service.example/files/day.json"}""")
        // A pack bought before: the server's record of its payment, and the app's.
        data.signIn(User(historical_payment_codes = listOf("historical_basic_3m:token-8")))
        app.getSharedPreferences("historical_matches_prefs", Context.MODE_PRIVATE).edit { putString("payment_code", "token-8") }
        try {
            System.setProperty("api.service.base", "http://127.0.0.1:${server.address.port}")
            val service = download(Intent(app, HistoricalMatchSyncService::class.java).setAction(HistoricalMatchSyncService.ACTION_START_SYNC)
                .putExtra(HistoricalMatchSyncService.EXTRA_PRODUCT_ID, "historical_basic_3m"))
            awaitStopped(service)
        } finally {
            System.clearProperty("api.service.base")
            server.stop(0)
        }
        // Exactly two requests were made: the failed one and one retry, which then stored match 9.
        assertEquals(2, requests)
        assertEquals(mapOf(daysAgo(50) to listOf(9L)), storedMatchIds())
        assertEquals("The match pack was downloaded.", ShadowToast.getTextOfLatestToast())
        assertTrue(startedServices().any { it.component!!.className == MetadataSyncService::class.java.name })
    }

    @Test
    fun nobodyPaysForAPackAndAnUnpaidDownloadStoresNothing() {
        packDays()
        data.day(daysAgo(40), listOf(match(1, daysAgo(40))))
        val market = market()

        // Nobody signed in: the Google sign-in finds no account, and the join screen opens.
        Screen.click(market, "Three months of matches")
        Screen.click(market, "Buy")
        assertTrue(Screen.waitUntil { shadowOf(market).peekNextStartedActivity()?.component?.className == JoinActivity::class.java.name })

        // Signed in, the purchase reaches the store, which is not paid.
        val uid = data.signIn()
        userLoaded(market)
        Screen.click(market, "Three months of matches")
        Screen.click(market, "Buy")
        // A pending payment records no payment code and starts no download.
        assertTrue(Screen.waitUntil { Screen.texts(market).contains("The payment is pending.") })
        assertEquals(emptyList<String>(), data.user(uid).historical_payment_codes)
        assertTrue(startedServices().none { it.component!!.className == HistoricalMatchSyncService::class.java.name })

        // A download started for a bigger pack than the one paid stores nothing and ends with its error.
        app.getSharedPreferences("historical_matches_prefs", Context.MODE_PRIVATE).edit { putString("payment_code", "token-9") }
        FirebaseFirestore.getInstance().collection("users").document(uid).update(mapOf("historical_payment_codes" to listOf("historical_basic_3m:token-9")))
        val service = download(Intent(app, HistoricalMatchSyncService::class.java).setAction(HistoricalMatchSyncService.ACTION_START_SYNC)
            .putExtra(HistoricalMatchSyncService.EXTRA_PRODUCT_ID, "historical_standard_6m"))
        awaitStopped(service)
        assertEquals(emptyMap<String, List<Long?>>(), storedMatchIds())
        // The refusal is reported in notification 5's text, and no day partition holds a match.
        assertEquals("The match pack's payment is not recorded", shadowOf(notifications).getNotification(5)!!.extras.getString("android.text"))
    }
}
