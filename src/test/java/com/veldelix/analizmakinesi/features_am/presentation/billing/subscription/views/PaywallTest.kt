/*
 * Drives the subscription paywall end to end under Robolectric, against files and documents held
 * by SyncTestData: the rules document, the store's offerings, the server's purchase record and the
 * signed-in user. Each test arranges these and then calls paywall, which opens the home screen and
 * then the paywall over it through open. open records every controller so closeActivities can
 * destroy them newest first after the test. buyerPays replaces the payment sheet so each purchase
 * answers with a chosen token, and serverKnows sets which token and product the server accepts.
 * The assertions read screen texts, toasts, started intents and the stored user record.
 */
package com.veldelix.analizmakinesi.features_am.presentation.billing.subscription.views

import android.content.Context
import android.content.Intent
import androidx.core.content.edit
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.PaymentSheet
import com.revenuecat.purchases.Purchases
import com.veldelix.analizmakinesi.Screen
import com.veldelix.analizmakinesi.features_am.data.service.SyncTestData
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.today_bulletin.views.TodayBulletinActivity
import com.veldelix.analizmakinesi.features_am.presentation.main.join.views.JoinActivity
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.HomeActivity
import com.veldelix.analizmakinesi.features_am.presentation.main.main.views.PhoneVerificationActivity
import android.app.Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.PaywallViewModel
import unnamed.SyncViewModel
import unnamed.isPremium
import androidx.lifecycle.ViewModelProvider
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PaywallTest {
    private val app = RuntimeEnvironment.getApplication()
    private val data = SyncTestData()
    /**
     * Holds controllers in the order open built them. closeActivities walks this list backwards,
     * and the exit-offer test clears it after closing early so nothing is destroyed twice.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /** The activities end with the test, and their work with them: the offer clock would run on into later tests. */
    @After
    fun closeActivities() {
        // Newest first, so the paywall goes before the home screen it was opened over; each
        // controller steps down from resumed through pause and stop to destroy.
        opened.asReversed().forEach { it.pause().stop().destroy() }
        Screen.settle()
    }

    /**
     * The controller joins opened before setup runs, so an activity that fails while starting is
     * still torn down after the test.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get().also { Screen.settle() }

    /**
     * JUnit builds a new instance for each test method, so these defaults are laid down again
     * before every test. The two preference flags are set before any activity opens, because every
     * test here starts from HomeActivity.
     */
    init {
        app.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).edit { putBoolean("has_seen_intro", true) }
        app.getSharedPreferences("skip_login_pref", Context.MODE_PRIVATE).edit { putBoolean("has_skipped_login", true) }
        // theRulesSendABuyerWithoutAPhoneNumberToVerifyOne writes this document again and repeats
        // useRevenueCatPaywall next to its own flag.
        data.document("rules/rules", """{"useRevenueCatPaywall": true}""")
        offerings(exitIntro = true)
    }

    /**
     * For "2.99" this gives formatted "$2.99" and amountMicros 2990000; toLong drops any fraction
     * left by the multiplication.
     */
    private fun price(text: String) = """{"formatted": "$$text", "amountMicros": ${(text.toDouble() * 1_000_000).toLong()}, "currencyCode": "USD"}"""

    /** The store's offerings: the monthly plan, and the weekly one in the exit offer, with an introductory offer. */
    private fun offerings(exitIntro: Boolean) {
        // This is the id of the weekly product's second option, the one priced 0.99 and then 2.99;
        // the exit-offer test tells the two cases apart by this id in what was bought.
        val weeklyOffer = if (exitIntro) "exit-intro" else "intro-week"
        // mkdirs creates the revenuecat folder on first use, and each call overwrites the file.
        // ${'$'} puts a literal dollar sign before the package ids, where a bare $ would start a
        // template. Product ids pair a base id and an option id, as in
        // oa_weekly:odds-analysis-weekly.
        File(data.dir, "revenuecat/offerings.json").apply { parentFile!!.mkdirs() }.writeText("""
            {"current": "default", "offerings": [
              {"identifier": "default", "packages": [{"identifier": "${'$'}rc_monthly_Pro", "product": {"id": "oa_monthly:monthly",
                "name": "Monthly Pro", "description": "Every analysis", "price": ${price("9.99")}, "entitlements": ["premium_access"],
                "subscriptionOptions": [{"id": "monthly", "pricingPhases": [${price("9.99")}]}]}}]},
              {"identifier": "exit_intro_offering", "packages": [{"identifier": "${'$'}rc_weekly_Pro", "product": {"id": "oa_weekly:odds-analysis-weekly",
                "name": "Weekly Pro", "description": "", "price": ${price("2.99")}, "entitlements": ["premium_access"],
                "subscriptionOptions": [{"id": "odds-analysis-weekly", "pricingPhases": [${price("2.99")}]},
                                        {"id": "$weeklyOffer", "pricingPhases": [${price("0.99")}, ${price("2.99")}]}]}}]}]}
        """)
    }

    /** The server's record of the paid purchases: [token] bought [productId]. */
    private fun serverKnows(token: String, productId: String) =
        File(data.dir, "functions/purchases.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"purchases": [{"purchaseToken": "$token", "productId": "$productId"}]}""")

    /** Test-only: the buyer pays every purchase, which the store answers with [token]; what was bought is listed. */
    private fun buyerPays(token: String) = mutableListOf<String>().also { bought ->
        Purchases.sharedInstance.paymentSheet = PaymentSheet { product, option -> bought += "${product.id} ${option?.id}"; token }
    }

    /** The app started from the launcher, then the paywall over it (with a signed-in user's record loaded). */
    private fun paywall(): SubscriptionActivity {
        // The home screen opens first so the paywall stands over it, and both controllers are
        // recorded for teardown.
        open(HomeActivity::class.java)
        // The paywall counts as ready once Weekly Pro from exit_intro_offering shows. The user
        // record is awaited only when someone is already signed in, so a test that signs in later
        // calls userLoaded itself.
        return open(SubscriptionActivity::class.java, Intent(app, SubscriptionActivity::class.java))
            .also { activity -> assertTrue(Screen.waitUntil { Screen.texts(activity).contains("Weekly Pro") }) }
            .also { activity -> if (FirebaseAuth.getInstance().currentUser != null) userLoaded(activity) }
    }

    /**
     * Waits until the paywall holds the signed-in user's record: a purchase waits for it only a few
     * seconds of the looper's clock, which the tests run faster than the loads on other threads.
     */
    private fun userLoaded(paywall: SubscriptionActivity) =
        assertTrue(Screen.waitUntil { ViewModelProvider(paywall)[PaywallViewModel::class.java].uiState.value.user != null })

    /**
     * No payment sheet is installed here, so the purchase that reaches the store is never paid:
     * the screen reports it as pending and the user record keeps subscription false.
     */
    @Test
    fun thePaywallListsTheProductsAndNobodyPaysForOne() {
        val paywall = paywall()
        assertTrue(Screen.texts(paywall).containsAll(listOf("Monthly Pro", "$9.99", "Weekly Pro", "$2.99")))
        Screen.click(paywall, "Buy")
        assertEquals("Please select a product first.", ShadowToast.getTextOfLatestToast())

        // Nobody signed in: the join screen opens.
        Screen.click(paywall, "Monthly Pro")
        Screen.click(paywall, "Buy")
        // peekNextStartedActivity leaves the intent queued while polling, and waitUntil allows the
        // start to come after asynchronous work.
        assertTrue(Screen.waitUntil { shadowOf(paywall).peekNextStartedActivity()?.component?.className == JoinActivity::class.java.name })

        // Signed in, the purchase reaches the store, which is not paid.
        val uid = data.signIn()
        userLoaded(paywall)
        Screen.click(paywall, "Buy")
        assertTrue(Screen.waitUntil { Screen.texts(paywall).contains("The payment is pending.") })
        assertFalse(Screen.texts(paywall).contains("Your subscription has started."))
        assertFalse(data.user(uid).subscription)
    }

    @Test
    fun theRulesSendABuyerWithoutAPhoneNumberToVerifyOne() {
        data.document("rules/rules", """{"useRevenueCatPaywall": true, "enablePhoneTest": true}""")
        data.signIn()
        val paywall = paywall()
        Screen.click(paywall, "Monthly Pro")
        Screen.click(paywall, "Buy")
        assertEquals(PhoneVerificationActivity::class.java.name, shadowOf(paywall).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPaidPurchaseVerifiedByTheServerGrantsPremium() {
        val uid = data.signIn()
        // The sheet is installed before the paywall opens, and bought collects each purchase as
        // the product id followed by the option id.
        val bought = buyerPays("token-1")
        // The server's record names oa_monthly, which is the part before the colon of the store
        // product oa_monthly:monthly bought below.
        serverKnows("token-1", "oa_monthly")
        val paywall = paywall()
        Screen.click(paywall, "Monthly Pro")
        Screen.click(paywall, "Buy")
        assertTrue(Screen.waitUntil { Screen.texts(paywall).contains("Your subscription has started.") })
        assertEquals(listOf("oa_monthly:monthly monthly"), bought)
        assertTrue(data.user(uid).subscription)
        assertEquals("token-1", data.user(uid).purchaseTokenSubs)

        // Premium as the app computes it: the store's entitlement in the main view model, and
        // the user's record, written when it is read again (today's bulletin).
        val home = open(HomeActivity::class.java)
        // This is checked without waiting, so the entitlement is already in the view model's state
        // once the new home screen is set up.
        assertTrue(ViewModelProvider(home)[SyncViewModel::class.java].uiState.value.isPremium)
        Screen.click(home, "Today's bulletin")
        // The bulletin is built from the intent the home screen started, so it gets that click's
        // extras.
        open(TodayBulletinActivity::class.java, shadowOf(home).nextStartedActivity)
        assertTrue(Screen.waitUntil { isPremium(app) })
    }

    /**
     * Two refusals in a row: the first Buy finds no server record at all, and the second finds
     * token-2 recorded for oa_weekly while the monthly product was bought.
     */
    @Test
    fun theServerRefusesAnUnknownPurchaseAndOneForAnotherProduct() {
        val uid = data.signIn()
        val bought = buyerPays("token-2")
        val paywall = paywall()
        Screen.click(paywall, "Monthly Pro")
        Screen.click(paywall, "Buy")
        assertTrue(Screen.waitUntil { bought.size == 1 })
        serverKnows("token-2", "oa_weekly")
        Screen.click(paywall, "Buy")
        assertTrue(Screen.waitUntil { bought.size == 2 })
        // A refusal shows nothing to wait for, so ten rounds of a 50 ms sleep and a settle, about
        // half a second, give late work its chance before the checks.
        repeat(10) { Thread.sleep(50); Screen.settle() }
        assertFalse(Screen.texts(paywall).contains("Your subscription has started."))
        assertFalse(data.user(uid).subscription)
        assertFalse(isPremium(app))
    }

    @Test
    fun theExitOfferBuysTheExitIntroOptionElseTheIntroductoryOffer() {
        // An offer end 3_600_000 ms (one hour) after now makes the exit offer live when the
        // paywall opens.
        app.getSharedPreferences("exit_offer_pref", Context.MODE_PRIVATE).edit { putLong("offer_end_time", System.currentTimeMillis() + 3_600_000) }
        data.signIn()
        val bought = buyerPays("token-3")
        serverKnows("token-3", "oa_weekly")
        var paywall = paywall()
        assertTrue(Screen.waitUntil { Screen.dialogTexts().contains("A special offer before you go") })
        assertTrue(Screen.dialogTexts().contains("$2.99"))
        Screen.click(paywall, "Buy")
        assertTrue(Screen.waitUntil { Screen.texts(paywall).contains("Your subscription has started.") })
        // The entry is the product id followed by the option id, so exit-intro names the option
        // the dialog bought.
        assertEquals("oa_weekly:odds-analysis-weekly exit-intro", bought.single())

        // The first paywall is left (its offer dialog would answer for the next one's).
        closeActivities()
        opened.clear()
        // Without the exit-intro option, the weekly product offers only odds-analysis-weekly and
        // intro-week, and the second purchase falls back to intro-week. The bought list and the
        // server record carry over from the first round.
        offerings(exitIntro = false)
        paywall = paywall()
        assertTrue(Screen.waitUntil { Screen.dialogTexts().contains("A special offer before you go") })
        Screen.click(paywall, "Buy")
        assertTrue(Screen.waitUntil { Screen.texts(paywall).contains("Your subscription has started.") })
        assertEquals("oa_weekly:odds-analysis-weekly intro-week", bought.last())
    }
}
