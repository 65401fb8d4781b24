/*
 * Hosts the subscription purchase screen. onCreate builds a Play Billing client and passes this
 * activity to the listener objects that receive purchase updates and connection events.
 * launchPurchaseFlow starts checkout for a SkuDetails, and handlePurchase processes the resulting
 * Purchase. It acknowledges an unacknowledged purchase on the IO dispatcher, then, for the monthly
 * or three-month product, stores the order id, records the order with the stored total time, and
 * either confirms with a toast or shows a warning dialog depending on the order id prefix.
 * billingClient must be built in onCreate before any other method touches it.
 */
package com.veldelix.analizmakinesi.view.toolsfragments

import android.os.Bundle
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.acknowledgePurchase
import com.veldelix.analizmakinesi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listener.BillingConnectionListener
import listener.PurchaseUpdateListener
import order.OrderRecorder
import org.json.JSONObject
import preferences.ExpandSharedPreferences
import preferences.FakePayPreferences
import repository.SubscriptionRepository
import state.BillingState

/**
 * The members below are public so that the listener objects created in onCreate, which hold a
 * reference to this activity, can reach the client and the purchase handling.
 */
class GoogleBilling : AppCompatActivity() {

    /**
     * Built once in onCreate. launchPurchaseFlow and handlePurchase both use it, so calling either
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient
    lateinit var subscriptionRepository: SubscriptionRepository
    /**
     * Stores the order ids and supplies the monthly and three-month total times passed to
     * OrderRecorder in handlePurchase.
     */
    lateinit var expandSharedPreferences: ExpandSharedPreferences
    /**
     * Compared against STATE_IDLE in onBackPressed. It starts at 1, and every assignment in this
     * class also sets 1, so the wait toast appears only when the value is 0.
     */
    var purchaseState = 1

    /**
     * Value of purchaseState during which back presses are refused with a wait message.
     */
    companion object {
        const val STATE_IDLE = 0
    }

    /**
     * Order matters here: the repository and preferences are created before the client, so they
     * exist by the time any listener callback reaches handlePurchase.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.google_billing_activity)

        subscriptionRepository = SubscriptionRepository(application)
        expandSharedPreferences = ExpandSharedPreferences.getInstance(application)

        // Set on every creation of this screen; nothing in this class resets it.
        BillingState.screenOpen = 1

        // Purchase updates go to PurchaseUpdateListener. enablePendingPurchases lets purchases in
        // the pending state reach the app, and those end up in the last else branch of
        // handlePurchase.
        billingClient = BillingClient.newBuilder(this)
            .setListener(PurchaseUpdateListener(this))
            .enablePendingPurchases()
            .build()



        // startConnection is asynchronous. Readiness is reported to BillingConnectionListener, not
        // returned here, so only an exception thrown synchronously is caught below.
        try {

            billingClient.startConnection(BillingConnectionListener(this))

        } catch (ex: Exception) {
            // The failure is only printed to standard output; the screen stays open with an
            // unconnected client.
            println("Hata. ${ex.stackTraceToString()}")
        }
    }

    // Sipariş numarası "GPA" ile başlamıyorsa sahte ödeme uyarısı gösterilir.
    suspend fun handlePurchase(purchase: Purchase) {

        // Any state other than PURCHASED, such as pending, skips acknowledgement and storage and
        // only shows the pending dialog. The UI work after withContext runs on the caller's
        // dispatcher, so this must be called from a coroutine on the main thread for the toasts
        // and dialogs to work.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

            // Only purchases not yet acknowledged are acknowledged here. Already acknowledged ones
            // jump to the else branch, which stores and records them in the same way without a
            // billing call.
            if (!purchase.isAcknowledged) {

                val ackParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                // acknowledgePurchase is the suspending KTX extension. Running it on
                // Dispatchers.IO keeps the main thread free, and the coroutine resumes on the
                // caller's context with the BillingResult.
                val ackPurchaseResult = withContext(Dispatchers.IO) {
                    billingClient.acknowledgePurchase(ackParams.build())
                }
                // Only four response codes are handled. Any other code, for example ERROR or
                // USER_CANCELED, matches no branch: nothing is stored, no message is shown and the
                // activity stays open.
                when (ackPurchaseResult.responseCode) {
                    // The acknowledgement could not reach the billing service. The user is told to
                    // check the connection and the screen closes without storing the order.
                    BillingResponseCode.SERVICE_DISCONNECTED -> {
                        purchaseState = 1
                        Toast.makeText(
                            applicationContext,
                            applicationContext.getString(R.string.network_control_billing),
                            Toast.LENGTH_LONG
                        ).show()
                        finish()
                    }

                    BillingResponseCode.OK -> {

                        // originalJson is the purchase's raw JSON. get("productId") throws
                        // JSONException if the key is missing, and nothing here catches it.
                        val test = JSONObject(purchase.originalJson)
                        val paySubcriptionId = test.get("productId")
                        // The monthly and three-month checks are separate ifs, not else-if. A
                        // productId matching neither leaves the screen open with no message.
                        if (paySubcriptionId == "analizmakinesi_abonelik_aylik") {
                            purchaseState = 1
                            // Only the first three characters are compared. For example, an
                            // orderId of "GPA.1234-5678" yields "GPA" and takes this branch, while
                            // a null orderId yields null and falls to the warning branch.
                            if (purchase.orderId?.subSequence(0, 3) == "GPA") {

                                // The order id is saved in both branches, so the warning path
                                // stores and records the order exactly as the confirmed path does.
                                expandSharedPreferences.saveOrderId(purchase.orderId)
                                val totalSubscriptionTime = expandSharedPreferences.getMonthlyTotalTime()

                                // A null total time skips recording, but the order id saved above
                                // is kept.
                                if (totalSubscriptionTime != null) {
                                    OrderRecorder(0).record(
                                        purchase.orderId,
                                        totalSubscriptionTime,
                                        this
                                    )
                                }

                                // The toast uses the application context, so it remains visible
                                // after finish() closes the activity.
                                Toast.makeText(
                                    applicationContext,
                                    applicationContext.getString(R.string.subscription_started),
                                    Toast.LENGTH_LONG
                                ).show()
                                finish()

                            } else {

                                expandSharedPreferences.saveOrderId(purchase.orderId)
                                val totalSubscriptionTime = expandSharedPreferences.getMonthlyTotalTime()

                                if (totalSubscriptionTime != null) {
                                    OrderRecorder(0).record(
                                        purchase.orderId,
                                        totalSubscriptionTime,
                                        this
                                    )
                                }

                                // Sahte ödeme uyarısı
                                val pia = FakePayPreferences.getInstance(application)
                                // The warning dialog is shown after the order has already been
                                // saved and recorded.
                                try {
                                    val builder = AlertDialog.Builder(this).create()
                                    val customAlertDialogView =
                                        layoutInflater.inflate(R.layout.fake_pay, null)
                                    builder.setView(customAlertDialogView)
                                    // With cancelling disabled, back or an outside touch cannot
                                    // close the dialog. The close button is the only way out, and
                                    // it also finishes the activity.
                                    builder.setCancelable(false)
                                    builder.show()

                                    val buttonOk =
                                        customAlertDialogView.findViewById<Button>(R.id.fake_panding_pay_close)
                                    buttonOk.setOnClickListener {
                                        builder.dismiss()
                                        finish()
                                    }
                                } catch (ex: Exception) {
                                    // If inflating or showing the dialog fails, the error is
                                    // printed and the activity stays open with no button to finish
                                    // it.
                                    println("Hata: ${ex.stackTraceToString()}")
                                }
                            }
                        }

                        // The same flow as the monthly product, except the order id is also saved
                        // as the three-month order and the three-month total time is used.
                        if (paySubcriptionId == "analizmakinesi_abonelik_3_aylik") {
                            purchaseState = 1
                            if (purchase.orderId?.subSequence(0, 3) == "GPA") {


                                expandSharedPreferences.saveOrderId(purchase.orderId)
                                // This extra save happens in every three-month branch. Keep it in
                                // step with saveOrderId if either changes.
                                expandSharedPreferences.saveThreeMonthOrderId(purchase.orderId)
                                val totalSubscriptionTime = expandSharedPreferences.getThreeMonthTotalTime()
                                if (totalSubscriptionTime != null) {
                                    OrderRecorder(0).record(
                                        purchase.orderId,
                                        totalSubscriptionTime,
                                        this
                                    )
                                }

                                Toast.makeText(
                                    applicationContext,
                                    applicationContext.getString(R.string.subscription_started),
                                    Toast.LENGTH_LONG
                                ).show()
                                finish()

                            } else {

                                expandSharedPreferences.saveOrderId(purchase.orderId)
                                expandSharedPreferences.saveThreeMonthOrderId(purchase.orderId)
                                val totalSubscriptionTime = expandSharedPreferences.getThreeMonthTotalTime()
                                if (totalSubscriptionTime != null) {
                                    OrderRecorder(0).record(
                                        purchase.orderId,
                                        totalSubscriptionTime,
                                        this
                                    )
                                }

                                // Sahte ödeme uyarısı
                                val pia = FakePayPreferences.getInstance(application)
                                try {
                                    val builder = AlertDialog.Builder(this).create()
                                    val customAlertDialogView =
                                        layoutInflater.inflate(R.layout.fake_pay, null)
                                    builder.setView(customAlertDialogView)
                                    builder.setCancelable(false)
                                    builder.show()

                                    val buttonOk =
                                        customAlertDialogView.findViewById<Button>(R.id.fake_panding_pay_close)
                                    buttonOk.setOnClickListener {
                                        builder.dismiss()
                                        finish()
                                    }
                                } catch (ex: Exception) {
                                    println("Hata: ${ex.stackTraceToString()}")
                                }
                            }
                        }
                    }

                    // Handled exactly like OK: the acknowledgement response is treated as success
                    // and the order is stored and recorded.
                    BillingResponseCode.ITEM_ALREADY_OWNED -> {

                        val test = JSONObject(purchase.originalJson)
                        val paySubcriptionId = test.get("productId")

                        if (paySubcriptionId == "analizmakinesi_abonelik_aylik") {
                            purchaseState = 1
                            // A null orderId gives a null s, so the comparison below fails and the
                            // warning branch runs.
                            val s = purchase.orderId?.subSequence(0, 3)
                            if (s == "GPA") {
                                // Debug output of the extracted prefix only; it has no effect on
                                // the flow.
                                System.out.println("GPA-----: $s")
                                expandSharedPreferences.saveOrderId(purchase.orderId)
                                val totalSubscriptionTime = expandSharedPreferences.getMonthlyTotalTime()
                                if (totalSubscriptionTime != null) {
                                    OrderRecorder(0).record(
                                        purchase.orderId,
                                        totalSubscriptionTime,
                                        this
                                    )
                                }

                                Toast.makeText(
                                    applicationContext,
                                    applicationContext.getString(R.string.subscription_started),
                                    Toast.LENGTH_LONG
                                ).show()
                                finish()

                            } else {

                                expandSharedPreferences.saveOrderId(purchase.orderId)
                                val totalSubscriptionTime = expandSharedPreferences.getMonthlyTotalTime()
                                if (totalSubscriptionTime != null) {
                                    OrderRecorder(0).record(
                                        purchase.orderId,
                                        totalSubscriptionTime,
                                        this
                                    )
                                }

                                // Sahte ödeme uyarısı
                                val pia = FakePayPreferences.getInstance(application)
                                try {
                                    val builder = AlertDialog.Builder(this).create()
                                    val customAlertDialogView =
                                        layoutInflater.inflate(R.layout.fake_pay, null)
                                    builder.setView(customAlertDialogView)
                                    builder.setCancelable(false)
                                    builder.show()

                                    val buttonOk =
                                        customAlertDialogView.findViewById<Button>(R.id.fake_panding_pay_close)
                                    buttonOk.setOnClickListener {
                                        builder.dismiss()
                                        finish()
                                    }
                                } catch (ex: Exception) {
                                    println("Hata: ${ex.stackTraceToString()}")
                                }
                            }
                        }

                        // Three-month counterpart of the branch above, including the extra
                        // three-month order id save.
                        if (paySubcriptionId == "analizmakinesi_abonelik_3_aylik") {
                            purchaseState = 1
                            val s = purchase.orderId?.subSequence(0, 3)
                            if (s == "GPA") {
                                System.out.println("GPA-----: $s")
                                expandSharedPreferences.saveOrderId(purchase.orderId)
                                expandSharedPreferences.saveThreeMonthOrderId(purchase.orderId)
                                val totalSubscriptionTime = expandSharedPreferences.getThreeMonthTotalTime()
                                if (totalSubscriptionTime != null) {
                                    OrderRecorder(0).record(
                                        purchase.orderId,
                                        totalSubscriptionTime,
                                        this
                                    )
                                }

                                Toast.makeText(
                                    applicationContext,
                                    applicationContext.getString(R.string.subscription_started),
                                    Toast.LENGTH_LONG
                                ).show()
                                finish()

                            } else {

                                expandSharedPreferences.saveOrderId(purchase.orderId)
                                expandSharedPreferences.saveThreeMonthOrderId(purchase.orderId)
                                val totalSubscriptionTime = expandSharedPreferences.getThreeMonthTotalTime()
                                if (totalSubscriptionTime != null) {
                                    OrderRecorder(0).record(
                                        purchase.orderId,
                                        totalSubscriptionTime,
                                        this
                                    )
                                }

                                // Sahte ödeme uyarısı
                                val pia = FakePayPreferences.getInstance(application)
                                try {
                                    val builder = AlertDialog.Builder(this).create()
                                    val customAlertDialogView =
                                        layoutInflater.inflate(R.layout.fake_pay, null)
                                    builder.setView(customAlertDialogView)
                                    builder.setCancelable(false)
                                    builder.show()

                                    val buttonOk =
                                        customAlertDialogView.findViewById<Button>(R.id.fake_panding_pay_close)
                                    buttonOk.setOnClickListener {
                                        builder.dismiss()
                                        finish()
                                    }
                                } catch (ex: Exception) {
                                    println("Hata: ${ex.stackTraceToString()}")
                                }
                            }
                        }
                    }

                    // A developer error finishes the screen silently, without storing anything or
                    // telling the user.
                    BillingResponseCode.DEVELOPER_ERROR -> {
                        purchaseState = 1
                        finish()
                    }
                }

            } else {

                // Aboneliği Onaylanmış
                val test = JSONObject(purchase.originalJson)
                // Already acknowledged purchases, for example ones returned again by the billing
                // service, are stored and recorded on every call. The outcome is the same as a
                // fresh acknowledgement.
                val paySubcriptionId = test.get("productId")

                if (paySubcriptionId == "analizmakinesi_abonelik_aylik") {
                    purchaseState = 1
                    // The same prefix test as above. A null orderId leads to the warning dialog.
                    if (purchase.orderId?.subSequence(0, 3) == "GPA") {
                        expandSharedPreferences.saveOrderId(purchase.orderId)

                        val totalSubscriptionTime = expandSharedPreferences.getMonthlyTotalTime()
                        if (totalSubscriptionTime != null) {
                            OrderRecorder(0).record(
                                purchase.orderId,
                                totalSubscriptionTime,
                                this
                            )
                        }

                        Toast.makeText(
                            applicationContext,
                            applicationContext.getString(R.string.subscription_started),
                            Toast.LENGTH_LONG
                        ).show()
                        finish()

                    } else {

                        expandSharedPreferences.saveOrderId(purchase.orderId)
                        val totalSubscriptionTime = expandSharedPreferences.getMonthlyTotalTime()

                        if (totalSubscriptionTime != null) {
                            OrderRecorder(0).record(
                                purchase.orderId,
                                totalSubscriptionTime,
                                this
                            )
                        }

                        // Sahte ödeme uyarısı
                        val pia = FakePayPreferences.getInstance(application)
                        try {
                            val builder = AlertDialog.Builder(this).create()
                            val customAlertDialogView =
                                layoutInflater.inflate(R.layout.fake_pay, null)
                            builder.setView(customAlertDialogView)
                            builder.setCancelable(false)
                            builder.show()

                            val buttonOk =
                                customAlertDialogView.findViewById<Button>(R.id.fake_panding_pay_close)
                            buttonOk.setOnClickListener {
                                builder.dismiss()
                                finish()
                            }
                        } catch (ex: Exception) {
                            println("Hata: ${ex.stackTraceToString()}")
                        }
                    }
                }

                // As in the acknowledged paths, this is a separate if, so each productId reaches
                // at most one of the two blocks.
                if (paySubcriptionId == "analizmakinesi_abonelik_3_aylik") {
                    purchaseState = 1
                    if (purchase.orderId?.subSequence(0, 3) == "GPA") {

                        expandSharedPreferences.saveOrderId(purchase.orderId)
                        expandSharedPreferences.saveThreeMonthOrderId(purchase.orderId)
                        val totalSubscriptionTime = expandSharedPreferences.getThreeMonthTotalTime()

                        if (totalSubscriptionTime != null) {
                            OrderRecorder(0).record(
                                purchase.orderId,
                                totalSubscriptionTime,
                                this
                            )
                        }

                        Toast.makeText(
                            applicationContext,
                            applicationContext.getString(R.string.subscription_started),
                            Toast.LENGTH_LONG
                        ).show()
                        finish()

                    } else {

                        expandSharedPreferences.saveOrderId(purchase.orderId)
                        expandSharedPreferences.saveThreeMonthOrderId(purchase.orderId)
                        val totalSubscriptionTime = expandSharedPreferences.getThreeMonthTotalTime()

                        if (totalSubscriptionTime != null) {
                            OrderRecorder(0).record(
                                purchase.orderId,
                                totalSubscriptionTime,
                                this
                            )
                        }
                        // Sahte ödeme uyarısı
                        val pia = FakePayPreferences.getInstance(application)
                        try {
                            val builder = AlertDialog.Builder(this).create()
                            val customAlertDialogView =
                                layoutInflater.inflate(R.layout.fake_pay, null)
                            builder.setView(customAlertDialogView)
                            builder.setCancelable(false)
                            builder.show()

                            val buttonOk =
                                customAlertDialogView.findViewById<Button>(R.id.fake_panding_pay_close)
                            buttonOk.setOnClickListener {
                                builder.dismiss()
                                finish()
                            }
                        } catch (ex: Exception) {
                            println("Hata: ${ex.stackTraceToString()}")
                        }
                    }
                }
            }


        } else {

            // Reached for pending and unspecified purchase states. Nothing is saved or recorded,
            // and purchaseState keeps its value.
            try {
                val builder = AlertDialog.Builder(this).create()
                val customAlertDialogView = layoutInflater.inflate(R.layout.alert_dialog_pending_pay, null)
                builder.setView(customAlertDialogView)
                // The dialog cannot be cancelled, so the user must press its close button.
                builder.setCancelable(false)
                builder.show()

                val buttonOk = customAlertDialogView.findViewById<Button>(R.id.panding_pay_close)
                // Unlike the warning dialogs, closing this one leaves the activity open.
                buttonOk.setOnClickListener {
                    builder.dismiss()
                }
            } catch (ex: Exception) {
                println("Hata: ${ex.stackTraceToString()}")
            }

        }
    }

    /**
     * Starts Play checkout for the given SkuDetails. The BillingResult returned by
     * launchBillingFlow is ignored, and the purchase outcome arrives later at the
     * PurchaseUpdateListener set on the client.
     */
    fun launchPurchaseFlow(productDetails: SkuDetails) {

        try {

            // Requires billingClient from onCreate. If it is not yet initialised, the exception is
            // caught and printed below.
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(productDetails)
                .build()

            // Launch the billing flow
            billingClient.launchBillingFlow(this, flowParams)

        } catch (ex: Exception) {
            println("Hata: ${ex.stackTraceToString()}")
        }
    }

    /**
     * Uses the older onBackPressed override rather than a registered callback to decide whether
     * leaving is allowed.
     */
    override fun onBackPressed() {

        // While purchaseState is STATE_IDLE (0), back presses only show a wait message and the
        // activity stays.
        if (purchaseState == STATE_IDLE) {
            Toast.makeText(this, (getString(R.string.please_wait)), Toast.LENGTH_LONG).show()
        } else {

            // The dispatcher runs any registered callbacks and otherwise falls back to the default
            // back behaviour, which finishes the activity.
            onBackPressedDispatcher.onBackPressed()
        }

    }

}
