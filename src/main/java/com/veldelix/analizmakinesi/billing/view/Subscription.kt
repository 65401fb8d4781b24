/*
 * Hosts the subscription screen. On creation it builds a Play Billing client that sends purchase
 * updates to a PurchaseListener, and it starts a connection handled by SubscriptionLambda.
 * Purchases reach handlePurchase. For a purchased state, it either acknowledges them in a
 * coroutine through processPurchase or, if they are already acknowledged, records them at once.
 * Both paths store the order id in ExpandPreferences by product (monthly or three-month) and log
 * it with AnalyticsLogger. They then either toast and leave, or show a success screen, depending
 * on whether the order id starts with GPA.
 */
package com.veldelix.analizmakinesi.billing.view

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import billing.PurchaseListener
import billing.SubscriptionLambda
import billing.SubscriptionRunnable
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.databinding.ActivitySubscriptionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import preferences.ExpandPreferences
import n3.CoroutineScopeViewModel

class Subscription : AppCompatActivity(){
    /**
     * Built in onCreate and read by every purchase path and by getBillingClient, so nothing here
     * may touch it before onCreate has run.
     */
    private lateinit var billingClient: BillingClient
    private lateinit var expandSharedPreferences: ExpandPreferences
    /**
     * Scope that handlePurchase launches into when a purchase still needs acknowledging; it is
     * created anew from the application on each onCreate.
     */
    private lateinit var coroutineScopeViewModel: CoroutineScopeViewModel
    private lateinit var binding : ActivitySubscriptionBinding

    companion object {
        const val defaultFlag = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivitySubscriptionBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        coroutineScopeViewModel = CoroutineScopeViewModel(application)
        expandSharedPreferences = ExpandPreferences.getInstance(application)
        // The listener is handed this activity; purchase updates from the client arrive at it.
        val purchaseListener = PurchaseListener(this)
        // The Billing Library requires enablePendingPurchases before build. In handlePurchase a
        // pending purchase falls into the failure branch.
        billingClient = BillingClient.newBuilder(this).setListener(purchaseListener).enablePendingPurchases().build()
        //initialize the billing client
        getBillingClient().startConnection(
            SubscriptionLambda(this, 2)
        )
    }

    /**
     * Acknowledges one purchase and then records it. The suspend acknowledge call runs on the IO
     * dispatcher, and its response code picks the branch. OK and ITEM_ALREADY_OWNED both store and
     * log the order id, and any other code just closes the screen. The activity parameter is used
     * for logging and the success screen, while the toasts, finish and the posted runnable use
     * this activity.
     */
    suspend fun processPurchase(purchase: Purchase, activity: Activity) {
        // request carrying the purchase token
        val request = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val billingResult1 = withContext(Dispatchers.IO){
            billingClient.acknowledgePurchase(request)
        }
        when(billingResult1.responseCode){
            BillingClient.BillingResponseCode.OK ->{
                // productId is read from the raw purchase JSON. get returns Any, so == against a
                // string literal matches only an equal String. Example: a productId of
                // analizmakinesi_abonelik_3_aylik skips this block and enters the next one.
                val productName = JSONObject(purchase.originalJson).get("productId")
                if (productName == "analizmakinesi_abonelik_aylik"){
                    // Only the first three characters of orderId are compared. An id beginning
                    // with GPA takes the toast-and-runnable path, and any other id gets the
                    // success screen. A null orderId makes the left side null, which differs from
                    // "GPA", so it goes to the else branch.
                    if (purchase.orderId?.subSequence(0,3)=="GPA"){
                        purchase.orderId?.let {
                            expandSharedPreferences.saveMonthlyId(
                                it
                            )
                        }
                        // The id is read back from preferences rather than reusing orderId, so
                        // logging runs only when the store returns a non-null value.
                        val identity = expandSharedPreferences.getMonthlyId()
                        if (identity != null) {
                            purchase.orderId?.let {
                                AnalyticsLogger().log(
                                    activity,
                                    it,
                                    identity
                                )
                            }
                        }

                        Toast.makeText(getApplicationContext(),getApplicationContext().getString(R.string.subscription_started),Toast.LENGTH_LONG).show()
                        // Posting to the main looper runs the runnable on the UI thread whichever
                        // thread resumes this coroutine. Its second argument is 0 here and 1 in
                        // the three-month branch.
                        Handler(Looper.getMainLooper()).post(SubscriptionRunnable(this, 0))
                    }else{
                        purchase.orderId?.let { expandSharedPreferences.saveMonthlyId(it) }
                        val identity = expandSharedPreferences.getMonthlyId()
                        if (identity != null) {
                            purchase.orderId?.let {
                                AnalyticsLogger().log(
                                    activity,
                                    it,
                                    identity
                                )
                            }
                        }
                        ExpandPreferences.showSuccess(activity)
                    }
                }

                // This is a separate if, not else-if, but productId can equal only one literal, so
                // at most one block runs. The three-month product stores the order id under both
                // the monthly and the triple keys.
                if (productName == "analizmakinesi_abonelik_3_aylik"){
                    if (purchase.orderId?.subSequence(0,3)=="GPA"){
                        purchase.orderId?.let {
                            expandSharedPreferences.saveMonthlyId(
                                it
                            )
                        }
                        purchase.orderId?.let {
                            expandSharedPreferences.saveTripleId(
                                it
                            )
                        }

                        // Logging here uses the stored triple id as the second argument, where the
                        // monthly block uses the monthly id.
                        val orderId = expandSharedPreferences.getTripleId()

                        if (orderId != null) {

                            purchase.orderId?.let {
                                AnalyticsLogger().log(
                                    activity,
                                    it,
                                    orderId
                                )
                            }
                        }
                        Toast.makeText(getApplicationContext(),getApplicationContext().getString(R.string.subscription_started),Toast.LENGTH_LONG).show()
                        Handler(Looper.getMainLooper()).post(SubscriptionRunnable(this, 1))
                    }else{
                        purchase.orderId?.let {
                            expandSharedPreferences.saveMonthlyId(
                                it
                            )
                        }
                        purchase.orderId?.let {
                            expandSharedPreferences.saveTripleId(
                                it
                            )
                        }
                        val orderId = expandSharedPreferences.getTripleId()
                        if (orderId != null) {
                            purchase.orderId?.let {
                                AnalyticsLogger().log(
                                    activity,
                                    it,
                                    orderId
                                )
                            }
                        }
                        ExpandPreferences.showSuccess(activity)
                    }
                }

            }
            // Bookkeeping matches the OK case. On the GPA path, however, the activity finishes
            // directly instead of posting SubscriptionRunnable.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                val productName = JSONObject(purchase.originalJson).get("productId")
                if (productName == "analizmakinesi_abonelik_aylik"){
                    val prefix = purchase.orderId?.subSequence(0,3)
                    if (prefix=="GPA"){
                        println("GPA-----: " + prefix)
                        purchase.orderId?.let {
                            expandSharedPreferences.saveMonthlyId(
                                it
                            )
                        }
                        val identity = expandSharedPreferences.getMonthlyId()
                        if (identity != null) {
                            purchase.orderId?.let {
                                AnalyticsLogger().log(
                                    activity,
                                    it,
                                    identity
                                )
                            }
                        }

                        Toast.makeText(getApplicationContext(),getApplicationContext().getString(R.string.subscription_started),Toast.LENGTH_LONG).show()
                        this.finish()
                    }else{
                        purchase.orderId?.let { expandSharedPreferences.saveMonthlyId(it) }
                        val identity = expandSharedPreferences.getMonthlyId()
                        if (identity != null) {
                            purchase.orderId?.let {
                                AnalyticsLogger().log(
                                    activity,
                                    it,
                                    identity
                                )
                            }
                        }
                        ExpandPreferences.showSuccess(activity)
                    }
                }

                if (productName == "analizmakinesi_abonelik_3_aylik"){
                    val prefix = purchase.orderId?.subSequence(0,3)
                    // The test is inverted compared with the other blocks. Non-GPA ids come first
                    // and get the success screen, and GPA ids get the toast-and-finish path, so
                    // each prefix ends the same way as in the monthly block.
                    if (prefix!="GPA"){
                        purchase.orderId?.let {
                            expandSharedPreferences.saveMonthlyId(
                                it
                            )
                        }
                        purchase.orderId?.let {
                            expandSharedPreferences.saveTripleId(
                                it
                            )
                        }
                        val orderId = expandSharedPreferences.getTripleId()
                        if (orderId != null) {
                            purchase.orderId?.let {
                                AnalyticsLogger().log(
                                    activity,
                                    it,
                                    orderId
                                )
                            }
                        }
                        ExpandPreferences.showSuccess(activity)
                    }else{
                        println("GPA-----: " + prefix)
                        purchase.orderId?.let {
                            expandSharedPreferences.saveMonthlyId(
                                it
                            )
                        }
                        purchase.orderId?.let {
                            expandSharedPreferences.saveTripleId(
                                it
                            )
                        }

                        val orderId = expandSharedPreferences.getTripleId()

                        if (orderId != null) {

                            purchase.orderId?.let {
                                AnalyticsLogger().log(
                                    activity,
                                    it,
                                    orderId
                                )
                            }
                        }
                        Toast.makeText(getApplicationContext(),getApplicationContext().getString(R.string.subscription_started),Toast.LENGTH_LONG).show()
                        this.finish()
                    }
                }
            }
            else -> {
                //handle any other error codes.
                this.finish()
            }
        }
    }

    /**
     * Returns the lateinit client. Called before onCreate has assigned it, it throws
     * UninitializedPropertyAccessException.
     */
    fun getBillingClient(): BillingClient {
        return billingClient
    }

    /**
     * Entry point for a single purchase, where only the PURCHASED state goes further.
     * Unacknowledged purchases are acknowledged asynchronously through processPurchase. Already
     * acknowledged ones are recorded here synchronously under the same product and prefix rules,
     * with GPA ids ending in finish() rather than a posted runnable.
     */
    fun handlePurchase(purchase: Purchase, activity: Subscription) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                // not acknowledged yet: process it in a coroutine
                coroutineScopeViewModel.launch {
                    // launch returns at once, so handlePurchase returns before acknowledgement
                    // completes, and the result branches run later inside processPurchase.
                    processPurchase(purchase, activity)
                }
            } else {
                // Same branching as the OK case of processPurchase, but the analytics and
                // success-screen context is this activity, since no activity parameter exists
                // here.
                val productName = JSONObject(purchase.originalJson).get("productId")
                if (productName == "analizmakinesi_abonelik_aylik"){
                    if (purchase.orderId?.subSequence(0,3)=="GPA"){
                        purchase.orderId?.let {
                            expandSharedPreferences.saveMonthlyId(
                                it
                            )
                        }
                        val identity = expandSharedPreferences.getMonthlyId()
                        if (identity != null) {
                            purchase.orderId?.let {
                                AnalyticsLogger().log(
                                    this,
                                    it,
                                    identity
                                )
                            }
                        }

                        Toast.makeText(getApplicationContext(),getApplicationContext().getString(R.string.subscription_started),Toast.LENGTH_LONG).show()
                        this.finish()
                    }else{
                        purchase.orderId?.let { expandSharedPreferences.saveMonthlyId(it) }
                        val identity = expandSharedPreferences.getMonthlyId()
                        if (identity != null) {
                            purchase.orderId?.let {
                                AnalyticsLogger().log(
                                    this,
                                    it,
                                    identity
                                )
                            }
                        }
                        ExpandPreferences.showSuccess(this)
                    }
                }

                if (productName == "analizmakinesi_abonelik_3_aylik"){
                    if (purchase.orderId?.subSequence(0,3)=="GPA"){
                        purchase.orderId?.let {
                            expandSharedPreferences.saveMonthlyId(
                                it
                            )
                        }
                        purchase.orderId?.let {
                            expandSharedPreferences.saveTripleId(
                                it
                            )
                        }

                        val orderId = expandSharedPreferences.getTripleId()

                        if (orderId != null) {
                            AnalyticsLogger().log(
                                this,
                                purchase.orderId!!,
                                orderId
                            )
                        }
                        Toast.makeText(getApplicationContext(),getApplicationContext().getString(R.string.subscription_started),Toast.LENGTH_LONG).show()
                        this.finish()
                    }else{
                        purchase.orderId?.let {
                            expandSharedPreferences.saveMonthlyId(
                                it
                            )
                        }
                        purchase.orderId?.let {
                            expandSharedPreferences.saveTripleId(
                                it
                            )
                        }
                        val orderId = expandSharedPreferences.getTripleId()
                        if (orderId != null) {
                            purchase.orderId?.let {
                                AnalyticsLogger().log(
                                    this,
                                    it,
                                    orderId
                                )
                            }
                        }
                        ExpandPreferences.showSuccess(this)
                    }
                }
            }
        }else{
            // Reached for every state other than PURCHASED, for example PENDING, so a pending
            // purchase shows the failure screen.
            ExpandPreferences.showFailure(this)
        }
    }
    /**
     * Fixes this activity's font scale at 0.85 whatever the system setting is. Example: a system
     * fontScale of 1.3 becomes 0.85 here. The override copies the incoming configuration and is
     * applied before super.attachBaseContext, because an override configuration can only be
     * applied before the activity's resources are first created.
     */
    override fun attachBaseContext(newBase: Context?) {
        val overrideConfiguration = Configuration(newBase?.resources?.configuration)
        overrideConfiguration.fontScale = 0.85f
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }
}
