/*
 * Runs a Play Billing subscription screen: onCreate builds a BillingClient, sending purchase
 * updates to BillingUpdateListener and connection setup to SubscriptionLambda, and
 * launchBillingFlow opens the store sheet for one ProductDetails. handlePurchase takes a Purchase
 * and the activity instance. It acknowledges the purchase if needed, then, by product id and order
 * id prefix, stores the order id, logs the subscription, and either closes the screen with a toast
 * or goes home through BillingHelper. handlePurchase reads the lateinit preferences field, so the
 * activity must already have gone through onCreate.
 */
package com.veldelix.analizmakinesi.billing.view

import analytics.AnalyticsLogger
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.veldelix.analizmakinesi.R
import databinding.GoogleBillingActivityBinding
import helper.AppConfig
import helper.BillingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listener.BillingUpdateListener
import listener.SubscriptionLambda
import listener.acknowledgePurchase
import org.json.JSONObject
import preferences.ExpandPreferences
import state.BillingState

/**
 * Activity that owns the BillingClient for the purchase screen; the companion's handlePurchase
 * works on an instance of it.
 */
class GoogleBilling : AppCompatActivity() {

    private lateinit var binding: GoogleBillingActivityBinding

    /**
     * Read by onBackPressed, where 0 blocks leaving the screen; every branch of handlePurchase
     * that sets it writes 1.
     */
    private var purchaseState = 1
    /**
     * Set in onCreate and used by handlePurchase to store order ids and tokens; touching it before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var expandSharedPreferences: ExpandPreferences
    private lateinit var appConfig: AppConfig
    /**
     * Public so code outside the class can reach the client built in onCreate; it is lateinit, so
     * it exists only after onCreate.
     */
    lateinit var billingClient: BillingClient

    /**
     * Order matters here: the client gets its listener at build time, and startConnection comes
     * last, after the preferences and BillingState.flag are set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = GoogleBillingActivityBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        appConfig = AppConfig(application)

        // Created before any connection starts, so the preferences exist by the time a purchase
        // reaches handlePurchase.
        expandSharedPreferences = BillingHelper.createPreferences(application)

        // Set before the client is built and connected.
        BillingState.flag = 1
        val billingUpdateListener = BillingUpdateListener(this)

        // The Play Billing builder requires enablePendingPurchases before build(), and setListener
        // makes BillingUpdateListener the receiver of purchase results from launchBillingFlow.
        billingClient = BillingClient.newBuilder(this).setListener(billingUpdateListener).enablePendingPurchases().build()
        try {

            // startConnection returns at once; the setup result is delivered to the
            // SubscriptionLambda callback, not to this method.
            billingClient.startConnection(SubscriptionLambda(this))
        } catch (e: Exception) {
            // Failures are only printed, so the screen stays open with a client that may not be
            // connected.
            println("Hata. " + e.localizedMessage)
        }

    }

    /**
     * Starts the purchase sheet. Its result does not come back here; purchases arrive through the
     * listener set in onCreate.
     */
    fun launchBillingFlow(productDetails: ProductDetails) {
        try {
            // Only the first subscription offer's token is used. If subscriptionOfferDetails is
            // null, the list stays empty. If the offer list is empty, get(0) throws and the catch
            // below handles it.
            val productDetailsParamsList = listOfNotNull(
                productDetails.subscriptionOfferDetails?.get(0)?.offerToken?.let {
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(it)
                        .build()
                }
            )

            // Satın alma işlemini yap
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(java.util.ArrayList(productDetailsParamsList))
                .build()

            // The returned BillingResult is ignored; success or cancellation is reported only
            // through the purchases listener.
            billingClient.launchBillingFlow(this, billingFlowParams)

        } catch (e: Exception) {
            // Any exception while building the params or launching is only printed; no flow starts
            // and nothing is shown to the user.
            println("Hata: " + e.localizedMessage)
        }
    }

    companion object {

        /**
         * Decides what to do with one purchase. Anything not yet PURCHASED ends in
         * BillingHelper.onNotPurchased. An acknowledged purchase is handled at once. Otherwise the
         * purchase is acknowledged first and the response code picks the branch. Being in the
         * companion, it can read the activity's private fields through context.
         */
        @JvmStatic
        suspend fun handlePurchase(context: GoogleBilling, purchase: Purchase) {
            val isPurchased = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
            // For example, a purchase in PENDING state stops here, with no acknowledgement and no
            // order id stored.
            if (!isPurchased) {
                BillingHelper.onNotPurchased(context)
                return
            }
            // An acknowledged purchase skips the acknowledge call and the response handling; the
            // return at the end of this block keeps it from being acknowledged again.
            if (purchase.isAcknowledged) {

                // JSONObject.get throws JSONException if the key is missing, and nothing here
                // catches it. The value is Any, and the comparisons below use equals, so they
                // match only when it is that exact String.
                val productId = JSONObject(purchase.originalJson).get("productId")

                // The two product checks are separate ifs, but the ids differ, so at most one
                // runs. Any other product id leaves the screen open and changes nothing.
                if (productId == "analizmakinesi_abonelik_aylik") {
                    context.purchaseState = 1
                    // The order id prefix picks the exit. A "GPA" order closes the screen with a
                    // toast; any other order goes to home through BillingHelper. A null orderId
                    // takes the else branch.
                    if (purchase.orderId?.subSequence(0, 3) == "GPA") {
                        purchase.orderId?.let {
                            context.expandSharedPreferences.saveOrderId(
                                it
                            )
                        }
                        // Analytics is logged only when both a saved token and an order id exist;
                        // if savedToken() returns null, nothing is logged.
                        context.expandSharedPreferences.savedToken()?.let {
                            purchase.orderId?.let { it1 ->
                                AnalyticsLogger().logSubscription(
                                    context,
                                    it1,
                                    it
                                )
                            }
                        }
                        // The toast uses the application context so it keeps showing after
                        // finish() closes this activity.
                        Toast.makeText(
                            context.applicationContext,
                            context.applicationContext.getString(R.string.subscription_started),
                            Toast.LENGTH_LONG
                        )
                            .show()

                        context.finish()

                    } else {

                        // In the monthly branches, saveToken is never called, so savedToken()
                        // gives back whatever was stored before.
                        purchase.orderId?.let {
                            context.expandSharedPreferences.saveOrderId(
                                it
                            )
                        }
                        context.expandSharedPreferences.savedToken()?.let {

                            purchase.orderId?.let { it1 ->
                                AnalyticsLogger().logSubscription(
                                    context,
                                    it1,
                                    it
                                )
                            }
                        }

                        // Non-"GPA" orders leave through BillingHelper.navigateToHome and never
                        // call finish() here.
                        BillingHelper.navigateToHome(context)
                    }
                }

                // Same as the monthly block, except both branches also store the order id with
                // saveToken.
                if (productId == "analizmakinesi_abonelik_3_aylik") {
                    context.purchaseState = 1
                    if (purchase.orderId?.subSequence(0, 3) == "GPA") {
                        // Gerçek ödeme yapıldıysa

                        purchase.orderId?.let {
                            context.expandSharedPreferences.saveOrderId(
                                it
                            )
                        }

                        // Runs before savedToken() is read below, so the analytics call sees the
                        // value just stored.
                        purchase.orderId?.let {
                            context.expandSharedPreferences.saveToken(
                                it
                            )
                        }

                        context.expandSharedPreferences.savedToken()?.let {
                            purchase.orderId?.let { id ->
                                AnalyticsLogger().logSubscription(
                                    context,
                                    id,
                                    it
                                )
                            }
                        }
                        Toast.makeText(
                            context.applicationContext,
                            context.applicationContext.getString(R.string.subscription_started),
                            Toast.LENGTH_LONG
                        ).show()

                        context.finish()
                    } else {
                        purchase.orderId?.let {
                            context.expandSharedPreferences.saveOrderId(
                                it

                            )
                        }
                        purchase.orderId?.let {
                            context.expandSharedPreferences.saveToken(
                                it
                            )
                        }
                        context.expandSharedPreferences.savedToken()?.let {
                            purchase.orderId?.let { it1 ->
                                AnalyticsLogger().logSubscription(
                                    context,
                                    it1,
                                    it
                                )
                            }
                        }

                        BillingHelper.navigateToHome(context)
                    }
                }
                // Prevents an already acknowledged purchase from reaching the acknowledge call
                // below.
                return
            }

            // The acknowledge request is keyed by the purchase token, not the order id.
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            // The acknowledge call runs on the IO dispatcher; withContext then resumes on the
            // caller's dispatcher, so the toasts and finish() below run there.
            val response =
                withContext(Dispatchers.IO) {
                    acknowledgePurchase(
                        context,
                        acknowledgePurchaseParams
                    )
                }

            // Only four codes are handled; any other code, such as an error not listed, leaves the
            // activity open with nothing stored.
            when (response.responseCode) {

                // After a successful acknowledge, the purchase goes through the same product id
                // and order id rules as an acknowledged one.
                BillingResponseCode.OK -> {

                    val productId = JSONObject(purchase.originalJson).get("productId")

                    if (productId == "analizmakinesi_abonelik_aylik") {
                        context.purchaseState = 1
                        if (purchase.orderId?.subSequence(0, 3) == "GPA") {
                            purchase.orderId?.let {
                                context.expandSharedPreferences.saveOrderId(
                                    it
                                )
                            }
                            context.expandSharedPreferences.savedToken()?.let {
                                purchase.orderId?.let { it1 ->
                                    AnalyticsLogger().logSubscription(
                                        context,
                                        it1,
                                        it
                                    )
                                }
                            }
                            Toast.makeText(
                                context.applicationContext,
                                context.applicationContext.getString(R.string.subscription_started),
                                Toast.LENGTH_LONG
                            )
                                .show()

                            context.finish()

                        } else {

                            purchase.orderId?.let {
                                context.expandSharedPreferences.saveOrderId(
                                    it
                                )
                            }
                            context.expandSharedPreferences.savedToken()?.let {

                                purchase.orderId?.let { it1 ->
                                    AnalyticsLogger().logSubscription(
                                        context,
                                        it1,
                                        it
                                    )
                                }
                            }

                            BillingHelper.navigateToHome(context)
                        }
                    }

                    // 3-month product after acknowledgement: the order id is stored by both
                    // saveOrderId and saveToken before the saved token is read for analytics.
                    if (productId == "analizmakinesi_abonelik_3_aylik") {
                        context.purchaseState = 1

                        if (purchase.orderId?.subSequence(0, 3) == "GPA") {
                            // Gerçek ödeme yapıldıysa
                            purchase.orderId?.let {
                                context.expandSharedPreferences.saveOrderId(
                                    it

                                )
                            }

                            purchase.orderId?.let {
                                context.expandSharedPreferences.saveToken(
                                    it
                                )
                            }

                            context.expandSharedPreferences.savedToken()?.let {
                                purchase.orderId?.let { it1 ->
                                    AnalyticsLogger().logSubscription(
                                        context,
                                        it1,
                                        it
                                    )
                                }
                            }

                            Toast.makeText(
                                context.applicationContext,
                                context.applicationContext.getString(R.string.subscription_started),
                                Toast.LENGTH_LONG
                            ).show()

                            context.finish()
                        } else {
                            purchase.orderId?.let {
                                context.expandSharedPreferences.saveOrderId(
                                    it
                                )
                            }
                            purchase.orderId?.let {
                                context.expandSharedPreferences.saveToken(
                                    it
                                )
                            }
                            context.expandSharedPreferences.savedToken()?.let {
                                purchase.orderId?.let { it1 ->
                                    AnalyticsLogger().logSubscription(
                                        context,
                                        it1,
                                        it
                                    )
                                }
                            }

                            BillingHelper.navigateToHome(context)
                        }
                    }
                }

                // Closes the screen without a message and without storing anything.
                BillingResponseCode.DEVELOPER_ERROR -> {
                    context.purchaseState = 1

                    context.finish()
                }

                // Shows the network message and closes; nothing is stored, and the purchase stays
                // unacknowledged.
                BillingResponseCode.SERVICE_DISCONNECTED -> {
                    context.purchaseState = 1

                    Toast.makeText(
                        context.applicationContext,
                        context.applicationContext.getString(R.string.network_control_billing),
                        Toast.LENGTH_LONG
                    )
                        .show()

                    context.finish()
                }

                // Treated the same as a successful acknowledge: the product rules below store the
                // order id and log, as in the OK branch.
                BillingResponseCode.ITEM_ALREADY_OWNED -> {

                    val productId = JSONObject(purchase.originalJson).get("productId")

                    if (productId == "analizmakinesi_abonelik_aylik") {
                        context.purchaseState = 1
                        if (purchase.orderId?.subSequence(0, 3) == "GPA") {
                            purchase.orderId?.let {
                                context.expandSharedPreferences.saveOrderId(
                                    it
                                )
                            }
                            context.expandSharedPreferences.savedToken()?.let {
                                purchase.orderId?.let { it1 ->
                                    AnalyticsLogger().logSubscription(
                                        context,
                                        it1,
                                        it
                                    )
                                }
                            }
                            Toast.makeText(
                                context.applicationContext,
                                context.applicationContext.getString(R.string.subscription_started),
                                Toast.LENGTH_LONG
                            )
                                .show()

                            context.finish()

                        } else {

                            purchase.orderId?.let {
                                context.expandSharedPreferences.saveOrderId(
                                    it
                                )
                            }
                            context.expandSharedPreferences.savedToken()?.let {

                                purchase.orderId?.let { it1 ->
                                    AnalyticsLogger().logSubscription(
                                        context,
                                        it1,
                                        it
                                    )
                                }
                            }

                            BillingHelper.navigateToHome(context)
                        }
                    }

                    if (productId == "analizmakinesi_abonelik_3_aylik") {
                        context.purchaseState = 1

                        if (purchase.orderId?.subSequence(0, 3) == "GPA") {
                            // Gerçek ödeme yapıldıysa
                            purchase.orderId?.let {
                                context.expandSharedPreferences.saveOrderId(
                                    it

                                )
                            }

                            purchase.orderId?.let {
                                context.expandSharedPreferences.saveToken(
                                    it
                                )
                            }

                            context.expandSharedPreferences.savedToken()?.let {
                                purchase.orderId?.let { it1 ->
                                    AnalyticsLogger().logSubscription(
                                        context,
                                        it1,
                                        it
                                    )
                                }
                            }

                            Toast.makeText(
                                context.applicationContext,
                                context.applicationContext.getString(R.string.subscription_started),
                                Toast.LENGTH_LONG
                            ).show()

                            context.finish()
                        } else {
                            purchase.orderId?.let {
                                context.expandSharedPreferences.saveOrderId(
                                    it
                                )
                            }
                            purchase.orderId?.let {
                                context.expandSharedPreferences.saveToken(
                                    it
                                )
                            }
                            context.expandSharedPreferences.savedToken()?.let {
                                purchase.orderId?.let { it1 ->
                                    AnalyticsLogger().logSubscription(
                                        context,
                                        it1,
                                        it
                                    )
                                }
                            }

                            BillingHelper.navigateToHome(context)
                        }
                    }
                }
            }
        }
    }

    /**
     * Back is blocked with a "please wait" toast only while purchaseState is 0; any other value
     * goes back normally.
     */
    override fun onBackPressed() {
        if (purchaseState == 0) {
            Toast.makeText(this, getString(R.string.please_wait), Toast.LENGTH_LONG).show()
            return
        }

        super.onBackPressed()
    }

}
