package com.veldelix.analizmakinesi.billing.view

import com.veldelix.analizmakinesi.view.other.HomeActivity
import android.widget.Button
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.Screen
import listener.BillingUpdateListener
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import preferences.ExpandPreferences

/**
 * The newer copy of the older subscription screen (ProductDetails and offer tokens). Without Google
 * Play the billing library answers BILLING_UNAVAILABLE; a paid purchase is only one a test makes.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleBillingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, because property initializers run when the test object is built, before signedIn
     * resets Firestore, so each read must call getInstance afresh.
     */
    private val store get() = FirebaseFirestore.getInstance()

    @Before
    fun signedIn() {
        FirebaseAuth.reset()
        FirebaseFirestore.reset()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("abone@ornek.com", "parola123")
    }

    /**
     * setup() drives create, start and resume; settling then lets the billing answer, the toast or
     * the finish land before the assertions run.
     */
    private fun open(): GoogleBilling = Robolectric.buildActivity(GoogleBilling::class.java).setup().get().also { Screen.settle() }

    /**
     * The billing library reads purchaseState 0 as purchased and 4 as pending.
     */
    private fun deliver(activity: GoogleBilling, product: String, orderId: String, state: Int = 0) {
        val purchase = Purchase(
            JSONObject().put("orderId", orderId).put("packageName", app.packageName).put("productId", product)
                .put("purchaseTime", 1_700_000_000_000).put("purchaseState", state).put("purchaseToken", "token-$orderId")
                .put("acknowledged", true).toString(),
            "signature",
        )
        // Calls the listener directly with an OK result, as the billing client would after a
        // finished purchase.
        BillingUpdateListener(activity).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(), mutableListOf(purchase))
        Screen.settle()
    }

    @Test
    fun `a purchase stays unpaid, without Google Play billing the screen closes with its notice and keeps nothing`() {
        val activity = open()

        assertEquals(app.getString(R.string.network_control_billing), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertNull(ExpandPreferences.getInstance(app).savedToken())
    }

    @Test
    fun `a three-month Google Play order is logged with the token saved for it`() {
        val activity = open()

        deliver(activity, "analizmakinesi_abonelik_3_aylik", "GPA.3312-5521-0071-44810")

        // Reads the task's result at once, so this relies on the write having completed during
        // settle.
        val log = store.collection("BuySubs").document("abone@ornek.com").get().result
        assertEquals("GPA.3312-5521-0071-44810", log.getString("orderId"))
        // The token field is expected to hold the order id, not the purchaseToken built from it.
        assertEquals("GPA.3312-5521-0071-44810", log.getString("token"))
        assertEquals(app.getString(R.string.subscription_started), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun `an order that is not Google Play's goes back to the older home, a pending one shows its notice`() {
        val activity = open()

        // A pending purchase must show the pending-payment dialog, which its close button then
        // dismisses.
        deliver(activity, "analizmakinesi_abonelik_aylik", "1234-5678-9012", state = 4)
        val pending = ShadowDialog.getLatestDialog()
        assertTrue(pending.isShowing)
        pending.findViewById<Button>(R.id.panding_pay_close).performClick()
        assertFalse(pending.isShowing)

        // The same non-GPA order, now purchased, must lead to HomeActivity and leave no BuySubs
        // log.
        deliver(activity, "analizmakinesi_abonelik_aylik", "1234-5678-9012")
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(store.collection("BuySubs").document("abone@ornek.com").get().result.exists())
    }
}
