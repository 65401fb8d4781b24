/*
 * Exercises the subscription screen GoogleBilling and both fake-payment screens, with Firebase
 * auth and Firestore reset and an account signed in before every test. A purchase built by
 * purchase() is handed to PurchaseUpdateListener through deliver(), which settles pending work so
 * toasts and dialogs can be read. The tests then check the toast or dialog shown, the order ids in
 * ExpandSharedPreferences, and the "BuySubs" or "CentilmenList" documents.
 */
package com.veldelix.analizmakinesi.view.toolsfragments

import android.provider.Settings
import android.widget.Button
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.Screen
import listener.PurchaseUpdateListener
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import preferences.ExpandSharedPreferences
import com.veldelix.analizmakinesi.billing.view.FakePayActivity as BillingFakePayActivity
import com.veldelix.analizmakinesi.view.other.FakePayActivity as OtherFakePayActivity

/**
 * The older version's subscription screen and fake-payment lock-out. The host has no Google Play
 * store, so the real billing library answers BILLING_UNAVAILABLE: nobody pays. A paid purchase
 * exists only where a test makes one and hands it to the screen as Google Play would.
 */
@RunWith(RobolectricTestRunner::class)
class BillingScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter and not a stored value, so it reads the instance that is current after each
     * FirebaseFirestore.reset() further down.
     */
    private val store get() = FirebaseFirestore.getInstance()

    @Before
    fun signedIn() {
        // Resetting both services keeps accounts and documents from an earlier test out of this
        // one.
        FirebaseAuth.reset()
        FirebaseFirestore.reset()
        // The account's e-mail is the key of the "BuySubs" document and the "eposta" value one
        // fake-payment screen writes.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("abone@ornek.com", "parola123")
    }

    private fun openSubscription(): GoogleBilling {
        val activity = Robolectric.buildActivity(GoogleBilling::class.java).setup().get()
        Screen.settle()
        return activity
    }

    /** A purchase as Google Play returns it, made by the test. */
    private fun purchase(product: String, orderId: String, state: Int = 0) = Purchase(
        JSONObject().put("orderId", orderId).put("packageName", app.packageName).put("productId", product)
            .put("purchaseTime", 1_700_000_000_000).put("purchaseState", state).put("purchaseToken", "token-$orderId")
            .put("acknowledged", true).toString(),
        "signature",
    )

    private fun deliver(activity: GoogleBilling, purchase: Purchase) {
        val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
        // Delivers a single purchase with an OK result, the way Google Play reports a finished
        // order.
        PurchaseUpdateListener(activity).onPurchasesUpdated(ok, mutableListOf(purchase))
        Screen.settle()
    }

    @Test
    fun `a purchase stays unpaid, without Google Play billing the screen says so, closes and records nothing`() {
        val activity = openSubscription()

        assertEquals(app.getString(R.string.network_control_billing), ShadowToast.getTextOfLatestToast())
        // Without billing the screen closes itself as soon as it opens.
        assertTrue(activity.isFinishing)
        assertNull(ExpandSharedPreferences.getInstance(app).getOrderId())
        assertFalse(store.collection("BuySubs").document("abone@ornek.com").get().result.exists())
    }

    @Test
    fun `a Google Play order starts the subscription and is recorded with its plan's length`() {
        val activity = openSubscription()

        deliver(activity, purchase("analizmakinesi_abonelik_3_aylik", "GPA.3312-5521-0071-44810"))

        assertEquals(app.getString(R.string.subscription_started), ShadowToast.getTextOfLatestToast())
        // A three-month plan stores its order id under the three-month key, not the one getOrderId
        // reads.
        assertEquals("GPA.3312-5521-0071-44810", ExpandSharedPreferences.getInstance(app).getThreeMonthOrderId())
        val record = store.collection("BuySubs").document("abone@ornek.com").get().result
        assertEquals("GPA.3312-5521-0071-44810", record.getString("orderId"))
        // totalTime is stored as the text "3", taken from the plan's length.
        assertEquals("3", record.getString("totalTime"))
    }

    @Test
    fun `an order that is not Google Play's shows the fake-payment warning, a pending one the pending notice`() {
        val activity = openSubscription()

        deliver(activity, purchase("analizmakinesi_abonelik_aylik", "1234-5678-9012"))
        val warning = ShadowDialog.getLatestDialog()
        assertTrue(warning.isShowing)
        assertTrue(warning.findViewById<Button>(R.id.fake_panding_pay_close) != null)
        warning.findViewById<Button>(R.id.fake_panding_pay_close).performClick()
        // Pressing close dismisses the warning.
        assertFalse(warning.isShowing)

        deliver(activity, purchase("analizmakinesi_abonelik_aylik", "GPA.1111-2222-3333-44444", state = 4))
        val pending = ShadowDialog.getLatestDialog()
        assertTrue(pending.isShowing)
        assertTrue(pending.findViewById<Button>(R.id.panding_pay_close) != null)
        // The fake order's id is still stored, so the pending purchase did not overwrite it.
        assertEquals("1234-5678-9012", ExpandSharedPreferences.getInstance(app).getOrderId())
    }

    @Test
    fun `both fake-payment screens register the device in CentilmenList, by its Android id or else the account`() {
        // With an Android id present, the device is registered under that id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        Robolectric.buildActivity(OtherFakePayActivity::class.java).setup()
        Screen.settle()
        val byDevice = store.collection("CentilmenList").document("a1b2c3d4e5f60718").get().result
        assertEquals("a1b2c3d4e5f60718", byDevice.getString("id"))
        assertEquals("abone@ornek.com", byDevice.getString("eposta"))

        // The billing/view copy registers the account's uid where the other writes the e-mail.
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Auth is not reset, so uid stays valid; the store is cleared so the next check sees only
        // what the second screen writes.
        FirebaseFirestore.reset()
        Robolectric.buildActivity(BillingFakePayActivity::class.java).setup()
        Screen.settle()
        assertEquals(uid, store.collection("CentilmenList").document("a1b2c3d4e5f60718").get().result.getString("eposta"))

        FirebaseFirestore.reset()
        // Without an Android id the document key and its "id" field both fall back to the
        // account's uid.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, null)
        Robolectric.buildActivity(BillingFakePayActivity::class.java).setup()
        Screen.settle()
        assertEquals(uid, store.collection("CentilmenList").document(uid).get().result.getString("id"))
    }
}
