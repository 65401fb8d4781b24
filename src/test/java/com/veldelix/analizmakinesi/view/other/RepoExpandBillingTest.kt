/*
 * Drives both copies of the older repository-expansion screen under Robolectric and checks what a
 * purchase leaves behind in the Room database, the Firestore records "Buy3Months" and
 * "Buy6Months", and the "expand_preferences" file. Each test opens a screen with open(), may swap
 * its billingClient for PaidBillingClient, then passes a purchase built by purchase() to the
 * copy's own listener, PurchasesUpdatedHandler for the older one and BillingListener for the newer
 * one. It then waits with Screen.settle or Screen.waitUntil before reading results. seeded() runs
 * before every test and clears the shared singletons, so each test starts with its own database
 * and view-model factory.
 */
package com.veldelix.analizmakinesi.view.other

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.daysAgo
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData.Companion.match
import com.veldelix.analizmakinesi.service.DataBaseCreateMonthMatches
import h3.BillingListener
import handlers.PurchasesUpdatedHandler
import model.MacGlob
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import com.veldelix.analizmakinesi.billing.view.RepoExpandBillingActivity as NewerRepoExpandBillingActivity

/**
 * Both copies of the older repository expansion (three or six months of matches). Without Google
 * Play the billing library answers BILLING_UNAVAILABLE, so nobody pays; a paid purchase is one a
 * test makes, handed to the screen with a billing client that the test sets.
 */
@RunWith(RobolectricTestRunner::class)
class RepoExpandBillingTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var data: SyncTestData
    private val store get() = FirebaseFirestore.getInstance()
    /**
     * One OK result serves two callers: PaidBillingClient answers with it, and the tests pass it
     * to the listeners as the outcome of the purchase.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    @Before
    fun seeded() {
        // A fresh SyncTestData per test, so the seeded days never carry over from an earlier test.
        data = SyncTestData()
        // Matches of a month ago and of four months ago.
        data.day(daysAgo(30), listOf(match(1, daysAgo(30))))
        // At 120 days this match lies outside three months but inside six, so the two products can
        // be told apart by which dates they download.
        data.day(daysAgo(120), listOf(match(2, daysAgo(120))))
        // Clearing the singleton makes the next getInstance call build the database for this
        // test's Application instead of handing back one from an earlier test.
        DataBaseCreateMonthMatches.instance = null
        // The view models' factory keeps the first Application of the JVM; each test has its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        // record() reads documents keyed by this same e-mail, so the two must stay in step.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("abone@ornek.com", "parola123")
    }

    /**
     * The query runs on a worker thread, and get() blocks the test until it returns; a failed
     * query surfaces as an ExecutionException.
     */
    private fun stored(): List<MacGlob> = Executors.newSingleThreadExecutor()
        .submit(Callable { DataBaseCreateMonthMatches.getInstance(app).getMonthMatchesDao().getAll() }).get()

    /**
     * purchaseState is not the pending value 4 that the other test file uses, so the purchase
     * reads as completed. The token is "token-" plus the order id, which is what the consumption
     * check compares against.
     */
    private fun purchase(product: String, orderId: String) = Purchase(
        JSONObject().put("orderId", orderId).put("packageName", app.packageName).put("productId", product)
            .put("purchaseTime", 1_700_000_000_000).put("purchaseState", 1).put("purchaseToken", "token-$orderId")
            .put("acknowledged", true).toString(),
        "signature",
    )

    /**
     * setup() takes the activity through its start-up lifecycle, and settle() lets the work it
     * starts finish before any assertion reads the screen.
     */
    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get().also { Screen.settle() }

    private fun record(collection: String) = store.collection(collection).document("abone@ornek.com").get().result

    @Test
    fun `a purchase stays unpaid, without Google Play billing each copy shows its notice and downloads nothing`() {
        // The older copy shows its notice only when the button is pressed.
        val older = open(RepoExpandBillingActivity::class.java)
        older.findViewById<Button>(R.id.subscribe_months_repo).performClick()
        Screen.settle()
        assertEquals(app.getString(R.string.network_control_billing), ShadowToast.getTextOfLatestToast())

        // Clearing the toasts means the next assertion can only pass on a toast that the newer
        // screen raised.
        ShadowToast.reset()
        val newer = open(NewerRepoExpandBillingActivity::class.java)
        // The newer copy already shows the notice while it opens, before any button is pressed.
        assertEquals(app.getString(R.string.network_control_billing), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        newer.binding.subscribe6MonthsRepo.performClick()
        Screen.settle()
        assertEquals(app.getString(R.string.network_control_billing), ShadowToast.getTextOfLatestToast())

        // With billing unavailable, neither copy downloads matches or writes a Firestore record.
        assertTrue(stored().isEmpty())
        assertFalse(record("Buy3Months").exists())
        assertFalse(record("Buy6Months").exists())
    }

    @Test
    fun `a Google Play order is consumed, recorded, and its months' matches land in the Room database`() {
        val older = open(RepoExpandBillingActivity::class.java)
        val paid = PaidBillingClient()
        // The client is swapped after open(), so the screen has already run its start-up against
        // the real, unavailable billing library.
        older.billingClient = paid
        // The handler is called directly, as Google Play would call it when an order completes.
        PurchasesUpdatedHandler(older).onPurchasesUpdated(ok, mutableListOf(purchase("son_3_aylik_maclar", "GPA.3312-5521-0071-44810")))
        // assertTrue turns a timeout of waitUntil into a failure instead of letting the test run
        // on against an empty view model.
        assertTrue(Screen.waitUntil { older.viewModel3Months.matches.value != null })

        // A Google Play order is consumed exactly once, with its own token.
        assertEquals(listOf("token-GPA.3312-5521-0071-44810"), paid.consumed)
        // "google" marks an order id starting with "GPA.", and "yok" is recorded because no
        // subscription flag was set. Compare "var" in the subscriber test.
        assertEquals(listOf("google", "GPA.3312-5521-0071-44810", "yok"), record("Buy3Months").let { listOf(it.getString("tag"), it.getString("orderId"), it.getString("subscription")) })
        // Three months hold the match of a month ago, not the one of four months ago.
        val matches = stored()
        assertEquals(listOf(daysAgo(30)), matches.map { it.tarih })
        // Checks that the stored row keeps the odds under "MS1" and the score, not only the date.
        assertEquals("1.85", matches.single().oddOf("MS1"))
        assertEquals("2-1", matches.single().skor)

        // The newer copy's six months hold both, and then nothing is left to offer.
        val newer = open(NewerRepoExpandBillingActivity::class.java)
        newer.billingClient = PaidBillingClient()
        BillingListener(newer).onPurchasesUpdated(ok, mutableListOf(purchase("son_6_aylik_maclar", "GPA.9999-0000-1111-22222")))
        assertTrue(Screen.waitUntil { newer.viewmodel6MonthsMatches.matches.value != null })
        // There are two rows, not three. The match of 30 days ago was already stored by the
        // three-month order, and the six-month download does not duplicate it. The older date
        // comes first.
        assertEquals(listOf(daysAgo(120), daysAgo(30)), stored().map { it.tarih })
        assertEquals("google", record("Buy6Months").getString("tag"))
        // A screen opened after a six-month Google Play order hides both offers and the
        // description.
        val again = open(NewerRepoExpandBillingActivity::class.java)
        assertEquals(View.GONE, again.binding.subscribeMonthsRepo.visibility)
        assertEquals(View.GONE, again.binding.subscribe6MonthsRepo.visibility)
        assertEquals(View.GONE, again.binding.description1Repo.visibility)
    }

    @Test
    fun `an order that is not Google Play's is a fake payment, flagged, recorded as cent and warned of, and downloads nothing`() {
        val older = open(RepoExpandBillingActivity::class.java)
        older.billingClient = PaidBillingClient()
        // An order id without the "GPA." prefix is the case this test treats as a fake payment.
        PurchasesUpdatedHandler(older).onPurchasesUpdated(ok, mutableListOf(purchase("son_6_aylik_maclar", "1234-5678-9012")))
        Screen.settle()
        val warning = ShadowDialog.getLatestDialog()
        assertTrue(warning.isShowing)
        warning.findViewById<Button>(R.id.fake_panding_pay_close).performClick()
        // Closing the warning on the older copy also finishes its activity.
        assertTrue(older.isFinishing)
        assertEquals("cent", record("Buy6Months").getString("tag"))
        val preferences = app.getSharedPreferences("expand_preferences", Context.MODE_PRIVATE)
        // The flag "NO" and the order id are stored under six-month keys because the product was
        // "son_6_aylik_maclar".
        assertEquals(listOf("NO", "1234-5678-9012"), listOf(preferences.getString("sixMonthsFlag", null), preferences.getString("sixMonthsOrderId", null)))

        val newer = open(NewerRepoExpandBillingActivity::class.java)
        val paid = PaidBillingClient()
        newer.billingClient = paid
        BillingListener(newer).onPurchasesUpdated(ok, mutableListOf(purchase("son_3_aylik_maclar", "5555-6666-7777")))
        // Its acknowledgement is awaited off the main thread.
        assertTrue(Screen.waitUntil { record("Buy3Months").exists() })
        // The newer copy shows the same warning layout, found by its close button's id.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<Button>(R.id.fake_panding_pay_close) != null)
        assertEquals(listOf("cent", "yok"), record("Buy3Months").let { listOf(it.getString("tag"), it.getString("subscription")) })
        assertEquals("NO", preferences.getString("threeMonthsFlag", null))
        // A fake order is never consumed, even though the client would answer OK.
        assertTrue(paid.consumed.isEmpty())
        assertTrue(stored().isEmpty())
        // Not a six-month Google Play order: both offers stay for a user without subscription.
        val again = open(NewerRepoExpandBillingActivity::class.java)
        assertEquals(View.VISIBLE, again.binding.subscribeMonthsRepo.visibility)
    }

    @Test
    fun `a subscriber is offered the six months alone`() {
        // The screen reads this flag while opening, so it must be set before open(); commit()
        // writes it synchronously.
        app.getSharedPreferences("billing_helper", Context.MODE_PRIVATE).edit().putBoolean("subscribed", true).commit()
        val older = open(RepoExpandBillingActivity::class.java)
        assertEquals(View.GONE, older.findViewById<Button>(R.id.subscribe_months_repo).visibility)
        assertEquals(View.VISIBLE, older.findViewById<Button>(R.id.subscribe_6_months_repo).visibility)
        // "var" is the counterpart of "yok", which is recorded for a user without this flag.
        assertEquals("var", older.getSubscriptionStatus())
    }

    /** Google Play billing as a test makes it: every acknowledgement and consumption answers OK. */
    private inner class PaidBillingClient : BillingClient() {
        /**
         * Tokens are kept in call order, so a repeated consumption shows up as a duplicate entry.
         */
        val consumed = ArrayList<String>()

        /**
         * The client answers at once on the calling thread, so the screen's acknowledgement path
         * runs without any delay.
         */
        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
            listener.onAcknowledgePurchaseResponse(ok)

        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
            // The token is recorded before the listener runs, so anything the listener triggers
            // already sees it in consumed.
            consumed += params.purchaseToken
            listener.onConsumeResponse(ok, params.purchaseToken)
        }

        /**
         * Reporting a connected, ready client lets the screens go straight to acknowledging and
         * consuming.
         */
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun isReady() = true
        override fun isFeatureSupported(feature: String): BillingResult = ok
        /**
         * Returns OK without showing any purchase flow; purchases arrive only through the listener
         * calls in the tests.
         */
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = ok
        /**
         * This and the following overrides throw, so any call the tests do not expect fails the
         * test loudly.
         */
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener): BillingResult = unused()
        override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener): BillingResult = unused()
        override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener): BillingResult = unused()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = unused()
        override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = unused()
        /**
         * A no-op, so a screen closing its connection when it finishes does not throw.
         */
        override fun endConnection() {}
        override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = unused()
        override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = unused()
        override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = unused()
        override fun queryProductDetailsAsync(p: QueryProductDetailsParams, l: ProductDetailsResponseListener) = unused()
        override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = unused()
        override fun queryPurchaseHistoryAsync(type: String, l: PurchaseHistoryResponseListener) = unused()
        override fun queryPurchasesAsync(p: QueryPurchasesParams, l: PurchasesResponseListener) = unused()
        override fun queryPurchasesAsync(type: String, l: PurchasesResponseListener) = unused()
        override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = unused()
        override fun startConnection(l: BillingClientStateListener) = unused()

        private fun unused(): Nothing = throw UnsupportedOperationException()
    }
}
