package com.veldelix.analizmakinesi.billing.view

import com.veldelix.analizmakinesi.view.other.HomeActivity
import billing.PurchaseListener
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.Screen
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import preferences.ExpandPreferences

/** The third copy of the older subscription flow; as in the others, only a test makes a paid purchase. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        FirebaseAuth.reset()
        FirebaseFirestore.reset()
        // Both stores are reset before the user is created, so each test starts with one account,
        // whose email keys the BuySubs document.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("abone@ornek.com", "parola123")
    }

    private fun open(): Subscription = Robolectric.buildActivity(Subscription::class.java).setup().get().also { Screen.settle() }

    /**
     * Every purchase is of the monthly product and already purchased (state 0); only the order id
     * varies.
     */
    private fun deliver(activity: Subscription, orderId: String) {
        val purchase = Purchase(
            JSONObject().put("orderId", orderId).put("packageName", app.packageName).put("productId", "analizmakinesi_abonelik_aylik")
                .put("purchaseTime", 1_700_000_000_000).put("purchaseState", 0).put("purchaseToken", "token-$orderId")
                .put("acknowledged", true).toString(),
            "signature",
        )
        // Called directly with an OK result, as the billing client would report a finished
        // purchase.
        PurchaseListener(activity).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), mutableListOf(purchase))
        Screen.settle()
    }

    @Test
    fun `a purchase stays unpaid, without Google Play billing the screen closes with its notice`() {
        val activity = open()

        assertEquals(app.getString(R.string.network_control_billing), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        // No monthly id may be kept when billing never connected.
        assertNull(ExpandPreferences.getInstance(app).getMonthlyId())
    }

    @Test
    fun `a Google Play order starts the subscription and is logged, another order goes back to the older home`() {
        // A fresh screen gets the GPA order; its toast, log and saved id are checked before the
        // second order.
        deliver(open(), "GPA.1111-2222-3333-44444")

        assertEquals(app.getString(R.string.subscription_started), ShadowToast.getTextOfLatestToast())
        val log = FirebaseFirestore.getInstance().collection("BuySubs").document("abone@ornek.com").get().result
        assertEquals("GPA.1111-2222-3333-44444", log.getString("orderId"))
        assertEquals("GPA.1111-2222-3333-44444", ExpandPreferences.getInstance(app).getMonthlyId())
        // Clears the starts recorded so far, so the read below sees only what the second delivery
        // starts.
        shadowOf(app).clearNextStartedActivities()

        // A second, separate screen gets an order without the GPA form, which must send it back to
        // HomeActivity.
        deliver(open(), "5555-6666-7777")
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The monthly id is still overwritten with this order's id.
        assertEquals("5555-6666-7777", ExpandPreferences.getInstance(app).getMonthlyId())
    }
}
