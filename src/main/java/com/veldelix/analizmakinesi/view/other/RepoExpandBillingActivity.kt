/*
 * Sells two in-app products, "son_3_aylik_maclar" and "son_6_aylik_maclar", through Google Play
 * Billing, and runs the match loading that follows a purchase. onCreate builds the BillingClient,
 * picks which buy buttons to show from NetworkUtils checks, and calls startPlayStore, which fills
 * skuDetailsList; a button then calls purchase, which needs that list to start the flow.
 * handlePurchase takes a Purchase and acknowledges, consumes or records it by product and order
 * id. subscribeThreeMonths and subscribeSixMonths run the matching view models, and
 * notificationState makes onPause post an ongoing notification while that runs.
 */
package com.veldelix.analizmakinesi.view.other

import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails
import analytics.AnalyticsLogger
import com.veldelix.analizmakinesi.R
import common.FakePayCloseListener
import handlers.MatchesObserver
import handlers.PurchaseConsumeListener
import handlers.PurchasesUpdatedHandler
import handlers.UpdateDialogObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import n3.CoroutineScopeViewModel
import org.json.JSONObject
import preferences.ExpandPreferences
import preferences.FakePayPreferences as AppPreferences
import viewmodel.FirstViewModel
import viewmodel.SixMonthsMatchesViewModel
import viewmodel.ThreeMonthsMatchesViewModel
import w1.NetworkUtils

class RepoExpandBillingActivity : AppCompatActivity() {

    /**
     * Passed to helper listeners and read inside the BillingClientStateListener object in
     * startPlayStore, where a bare this would name the anonymous object instead of the activity.
     */
    val selfActivity: RepoExpandBillingActivity = this@RepoExpandBillingActivity

    /**
     * Set to 1 by subscribeThreeMonths and subscribeSixMonths; onPause posts notification 30 only
     * while it equals 1.
     */
    var notificationState = 0
    /**
     * onContentChanged cancels notification 30 only when this equals 1; this class never assigns
     * it, so it stays 0 unless set from outside.
     */
    var contentNotifyMode = 0
    /**
     * Built once at the end of onCreate; onPause turns it into a Notification each time it posts
     * id 30.
     */
    lateinit var notificationBuilder: NotificationCompat.Builder


    lateinit var viewModel3Months: ThreeMonthsMatchesViewModel
    lateinit var viewModel6Months: SixMonthsMatchesViewModel
    lateinit var firstViewModel: FirstViewModel
    lateinit var expandPreferences: ExpandPreferences

    /**
     * Its listener is PurchasesUpdatedHandler, so the outcome of launchBillingFlow arrives there,
     * not as a return value in launchPurchaseFlow.
     */
    lateinit var billingClient: BillingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_depo_genisletme_billing)

        // With a connection the description view is hidden; findViewCached stores the view, so the
        // later lookups for other ids are independent of this one.
        if (NetworkUtils.isConnected(this)) {
            findViewCached(R.id.description1_repo)!!.visibility = View.GONE
        }

        // Must be assigned before startPlayStore runs, because the setup callback there launches
        // the product query in this scope.
        coroutineScopeViewModel = CoroutineScopeViewModel(application)
        expandPreferences = ExpandPreferences.getInstance(this@RepoExpandBillingActivity.application)
        // enablePendingPurchases lets Play return purchases that are not yet paid; handlePurchase
        // meets them as a state other than PURCHASED.
        billingClient = BillingClient.newBuilder(this)
            .setListener(PurchasesUpdatedHandler(this@RepoExpandBillingActivity))
            .enablePendingPurchases()
            .build()
        firstViewModel = ViewModelProvider(this).get(FirstViewModel::class.java)
        viewModel3Months = ViewModelProvider(this).get(ThreeMonthsMatchesViewModel::class.java)
        viewModel6Months = ViewModelProvider(this).get(SixMonthsMatchesViewModel::class.java)

        // Three layouts: connected hides both buttons; not connected but mobile shows only the
        // six-month button; otherwise both show. Every branch still calls startPlayStore, so
        // skuDetailsList is filled even when no button is visible.
        if (NetworkUtils.isConnected(this)) {
            findViewCached(R.id.subscribe_months_repo)!!.visibility = View.GONE
            findViewCached(R.id.subscribe_6_months_repo)!!.visibility = View.GONE
            startPlayStore()
        } else {
            if (NetworkUtils.isMobile(this)) {
                findViewCached(R.id.subscribe_months_repo)!!.visibility = View.GONE
                findViewCached(R.id.subscribe_6_months_repo)!!.visibility = View.VISIBLE
                findViewCached(R.id.subscribe_6_months_repo)!!.setOnClickListener { _ ->
                    purchase("son_6_aylik_maclar")
                }
                startPlayStore()
            } else {
                findViewCached(R.id.subscribe_months_repo)!!.visibility = View.VISIBLE
                findViewCached(R.id.subscribe_6_months_repo)!!.visibility = View.VISIBLE
                findViewCached(R.id.subscribe_6_months_repo)!!.setOnClickListener { _ ->
                    purchase("son_6_aylik_maclar")
                }
                findViewCached(R.id.subscribe_months_repo)!!.setOnClickListener { _ ->
                    purchase("son_3_aylik_maclar")
                }
                startPlayStore()
            }

        }


        // NotificationChannel exists only from API 26; the id "MonthMatches" must equal the one
        // given to NotificationCompat.Builder below, and creating it again on each onCreate does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = getString(R.string.channel_name_matches_notifiaction)
            val description = getString(R.string.channel_name_matches_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("MonthMatches", name, importance)
            channel.description = description
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // CLEAR_TOP with SINGLE_TOP makes a tap on the notification return to the running instance
        // instead of stacking a new one; FLAG_IMMUTABLE is required for PendingIntents when
        // targeting API 31 and later.
        val intent = Intent(this, RepoExpandBillingActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val notifyIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Ongoing and not auto-cancelled, so it stays until cancel(30) runs in onResume or
        // onContentChanged; setColor(-1) is the ARGB int 0xFFFFFFFF, opaque white.
        notificationBuilder =
            NotificationCompat.Builder(this, "MonthMatches")
                .setSmallIcon(R.drawable.ic_sade_icon)
                .setContentTitle(getString(R.string.matches_adding))
                .setContentText(getString(R.string.matches_adding_desc))
                .setColor(-1)
                .setContentIntent(notifyIntent)
                .setAutoCancel(false)
                .setLargeIcon(null as Bitmap?)
                .setOngoing(true)
    }

    override fun onResume() {
        // Coming back to the screen removes the progress notification that onPause may have posted
        // with the same id 30.
        NotificationManagerCompat.from(this).cancel(30)
        super.onResume()
    }

    override fun onPause() {
        // While matches are being added, show the progress notification when the screen is left
        if (notificationState == 1) {
            NotificationManagerCompat.from(this)
                .notify(30, notificationBuilder.build())
        }
        super.onPause()
    }

    /**
     * Called by the framework after setContentView replaces the content; with contentNotifyMode 1
     * it clears notification 30.
     */
    override fun onContentChanged() {
        if (contentNotifyMode == 1) {
            NotificationManagerCompat.from(this).cancel(30)
        }
    }

    /**
     * The response code is only printed; a code other than OK, such as a client not yet connected,
     * starts no flow and reports nothing to the user, and any exception is printed and swallowed.
     */
    fun launchPurchaseFlow(skuDetails: SkuDetails) {
        try {
            val flowParams =
                BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
            val x = billingClient.launchBillingFlow(this@RepoExpandBillingActivity, flowParams)
            val x2 = x.responseCode
            println("launchPurchaseFlow result $x2")
        } catch (e: Exception) {
            println("Hata: $e")
        }
    }


    /**
     * Splits on purchase state, then on whether Play already holds an acknowledgement, then on
     * productId, then on whether orderId starts with "GPA". GPA orders are consumed with a
     * PurchaseConsumeListener tagged 2 or 3 when already acknowledged and 0 or 1 after
     * acknowledging here; other orders store "NO" and the order id in ExpandPreferences, log
     * analytics and show the fake_pay dialog. The orderId checks need at least three characters,
     * and a missing productId or orderId key makes JSONObject throw.
     */
    suspend fun handlePurchase(purchase: Purchase) {

        // A purchase that is not PURCHASED, such as a pending one, only gets a dialog; nothing is
        // stored, acknowledged or consumed, and the close button just dismisses it.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            try {
                val dialog = androidx.appcompat.app.AlertDialog.Builder(this).create()
                val customView = layoutInflater.inflate(R.layout.alert_dialog_pending_pay, null)
                dialog.setView(customView)
                dialog.setCancelable(false)
                dialog.show()
                val closeBtn = customView.findViewById<Button>(R.id.panding_pay_close)
                closeBtn.setOnClickListener { _ ->
                    dialog.dismiss()
                }
            } catch (e: Exception) {
                println("Hata: $e")
            }
        } else {
            if (purchase.isAcknowledged) {
                // The value comes back as Any; comparing it with a String literal works because
                // JSONObject keeps JSON strings as String.
                val productId = JSONObject(purchase.originalJson)["productId"]
                val orderId = JSONObject(purchase.originalJson)["orderId"].toString()
                if (productId == "son_3_aylik_maclar") {
                    // Google Play order ids start with "GPA"
                    if (orderId.subSequence(0, 3) == "GPA") {
                        println("GPA-----: ${orderId.subSequence(0, 3)}")
                        // Consuming the purchase lets the same product be bought again; the last
                        // argument tells PurchaseConsumeListener which branch it came from, 2 here
                        // for an acknowledged three-month order.
                        val params3 = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        billingClient.consumeAsync(params3, PurchaseConsumeListener(selfActivity, orderId, 2))
                    } else {
                        // Non-GPA order ids skip consumption; the flag, the order id and an
                        // analytics event with "cent" and getSubscriptionStatus() are written
                        // before the dialog, so they persist even if the dialog fails.
                        expandPreferences.setThreeMonthsFlag("NO")
                        expandPreferences.setThreeMonthsOrderId(orderId)

                        AnalyticsLogger().logThreeMonthsPurchase(
                            selfActivity, "cent", orderId, getSubscriptionStatus()
                        )

                        val activity = selfActivity
                        val appCon = activity.application
                        val base = AppPreferences.getInstance(appCon)

                        try {
                            val dialog = androidx.appcompat.app.AlertDialog.Builder(activity).create()
                            val customView = activity.layoutInflater.inflate(
                                R.layout.fake_pay,
                                null
                            )
                            dialog.setView(customView)
                            dialog.setCancelable(false)
                            dialog.show()
                            val closeBtn = customView.findViewById<Button>(
                                R.id.fake_panding_pay_close
                            )
                            // The dialog cannot be cancelled, so this listener, given the
                            // preferences, dialog and activity, is the only way out of it.
                            closeBtn.setOnClickListener(FakePayCloseListener(base, dialog, activity))
                        } catch (e: Exception) {
                            println("Hata: $e")
                        }
                    }
                }
                // A separate if rather than else-if; the two ids differ, so at most one block
                // runs, and any other productId passes through with no effect.
                if (productId == "son_6_aylik_maclar") {

                    if (orderId.subSequence(0, 3) == "GPA") {
                        println("GPA-----: ${orderId.subSequence(0, 3)}")
                        val params3 = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        // Tag 3 marks an already acknowledged six-month order.
                        billingClient.consumeAsync(params3, PurchaseConsumeListener(selfActivity, orderId, 3))
                    } else {
                        // Six-month analytics takes no subscription status, unlike the three-month
                        // call.
                        expandPreferences.setSixMonthsFlag("NO")
                        expandPreferences.setSixMonthsOrderId(orderId)
                        AnalyticsLogger().logSixMonthsPurchase(
                            selfActivity, "cent", orderId
                        )

                        val activity = selfActivity
                        val appCon = activity.application
                        val base = AppPreferences.getInstance(appCon)

                        try {
                            val dialog = androidx.appcompat.app.AlertDialog.Builder(activity).create()
                            val customView = activity.layoutInflater.inflate(
                                R.layout.fake_pay,
                                null
                            )
                            dialog.setView(customView)
                            dialog.setCancelable(false)
                            dialog.show()
                            val closeBtn = customView.findViewById<Button>(
                                R.id.fake_panding_pay_close
                            )
                            closeBtn.setOnClickListener(FakePayCloseListener(base, dialog, activity))
                        } catch (e: Exception) {
                            println("Hata: $e")
                        }
                    }
                }
            } else {
                // The suspending acknowledgePurchase extension runs on the IO dispatcher; Play
                // refunds purchases that stay unacknowledged for three days.
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                val result = withContext(Dispatchers.IO) {
                    billingClient.acknowledgePurchase(params.build())
                }
                // After a successful acknowledgement the same product and GPA split repeats, with
                // consume tags 0 and 1 instead of 2 and 3.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    val productId = JSONObject(purchase.originalJson)["productId"]
                    val orderId = JSONObject(purchase.originalJson)["orderId"].toString()
                    if (productId == "son_3_aylik_maclar") {

                        if (orderId.subSequence(0, 3) == "GPA") {
                            val params3 = ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            // Tag 0 marks a three-month order acknowledged in this call.
                            billingClient.consumeAsync(params3, PurchaseConsumeListener(selfActivity, orderId, 0))
                        } else {

                            expandPreferences.setThreeMonthsFlag("NO")
                            expandPreferences.setThreeMonthsOrderId(orderId)

                            AnalyticsLogger().logThreeMonthsPurchase(
                                selfActivity, "cent", orderId, getSubscriptionStatus()
                            )

                            val activity = selfActivity
                            val appCon = activity.application
                            val base = AppPreferences.getInstance(appCon)

                            try {
                                val dialog = androidx.appcompat.app.AlertDialog.Builder(activity).create()
                                val customView = activity.layoutInflater.inflate(
                                    R.layout.fake_pay,
                                    null
                                )
                                dialog.setView(customView)
                                dialog.setCancelable(false)
                                dialog.show()
                                val closeBtn =
                                    customView.findViewById<Button>(R.id.fake_panding_pay_close)
                                closeBtn.setOnClickListener(FakePayCloseListener(base, dialog, activity))
                            } catch (e: Exception) {
                                println("Hata: $e")
                            }

                        }
                    }
                    if (productId == "son_6_aylik_maclar") {

                        if (orderId.subSequence(0, 3) == "GPA") {
                            val params3 = ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            // Tag 1 marks a six-month order acknowledged in this call.
                            billingClient.consumeAsync(params3, PurchaseConsumeListener(selfActivity, orderId, 1))
                        } else {

                            expandPreferences.setSixMonthsFlag("NO")
                            expandPreferences.setSixMonthsOrderId(orderId)
                            AnalyticsLogger().logSixMonthsPurchase(
                                selfActivity, "cent", orderId
                            )

                            val activity = selfActivity
                            val appCon = activity.application
                            val base = AppPreferences.getInstance(appCon)

                            try {
                                val dialog = androidx.appcompat.app.AlertDialog.Builder(activity).create()
                                val customView = activity.layoutInflater.inflate(
                                    R.layout.fake_pay,
                                    null
                                )
                                dialog.setView(customView)
                                dialog.setCancelable(false)
                                dialog.show()
                                val closeBtn = customView.findViewById<Button>(
                                    R.id.fake_panding_pay_close
                                )
                                closeBtn.setOnClickListener(FakePayCloseListener(base, dialog, activity))
                            } catch (e: Exception) {
                                println("Hata: $e")
                            }
                        }
                    }
                } else if (result.responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
                    Toast.makeText(
                        applicationContext,
                        applicationContext.getString(R.string.network_control_billing),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }
    }


    companion object {
        /**
         * Passed as the mode to the three-month observers, where the six-month path passes the
         * literal 1.
         */
        const val ZERO_CODE = 0
    }

    /**
     * Looks a view up once and keeps it by id; a null result is not cached, so a missing id is
     * searched again on every call, and callers apply !! to the result.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = delegate.findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * Initialised when the activity is constructed, before onCreate, so findViewCached can use it
     * there; entries are never removed, so they would go stale if the content view were replaced.
     */
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * Sets notificationState first so leaving the screen posts the notification, then starts
     * prepareMatches and fetchMatches in two launches with loading set to true in between. The
     * dialog is built but not shown here; it is handed to the observers with mode ZERO_CODE. Each
     * call registers new observers, and earlier ones stay registered for the activity's lifecycle.
     */
    fun subscribeThreeMonths() {
        notificationState = 1
        firstViewModel.start(this@RepoExpandBillingActivity)
        viewModel3Months.launch { viewModel3Months.prepareMatches() }
        viewModel3Months.loading.value = true
        viewModel3Months.viewModelScope.launch { viewModel3Months.fetchMatches() }
        val dialog = AlertDialog.Builder(this).create()
        val customView = layoutInflater.inflate(R.layout.alertdialog_update_data, null)
        dialog.setView(customView)
        dialog.setCancelable(false)
        firstViewModel.status.observe(
            this@RepoExpandBillingActivity,
            UpdateDialogObserver(dialog, customView, ZERO_CODE)
        )
        viewModel3Months.matches.observe(
            this@RepoExpandBillingActivity,
            MatchesObserver(selfActivity, dialog, ZERO_CODE)
        )
    }

    /**
     * Same sequence as subscribeThreeMonths on the six-month view model, with mode 1 given to both
     * observers.
     */
    fun subscribeSixMonths() {
        notificationState = 1
        firstViewModel.start(this@RepoExpandBillingActivity)
        viewModel6Months.launch { viewModel6Months.prepareMatches() }
        viewModel6Months.loading.value = true
        viewModel6Months.viewModelScope.launch { viewModel6Months.fetchMatches() }
        val dialog = AlertDialog.Builder(this).create()
        val customView = layoutInflater.inflate(R.layout.alertdialog_update_data, null)
        dialog.setView(customView)
        dialog.setCancelable(false)

        firstViewModel.status.observe(
            this@RepoExpandBillingActivity,
            UpdateDialogObserver(dialog, customView, 1)
        )
        viewModel6Months.matches.observe(
            this@RepoExpandBillingActivity,
            MatchesObserver(selfActivity, dialog, 1)
        )
    }

    /**
     * startConnection is asynchronous, so skuDetailsList stays empty until the callback below
     * finishes its query; purchase() meanwhile shows the billing notice.
     */
    fun startPlayStore() {
        billingClient.startConnection(object : BillingClientStateListener {
            // A dropped connection is not retried here; a later startPlayStore call would be
            // needed to reconnect.
            override fun onBillingServiceDisconnected() {
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any setup code other than OK leaves skuDetailsList unchanged.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    coroutineScopeViewModel.launch {
                        val queryActivity = selfActivity

                        // These ids must match the ones used by the buttons in onCreate and
                        // compared in handlePurchase.
                        val skuList = listOf("son_3_aylik_maclar", "son_6_aylik_maclar")

                        val skuDetailsParams = SkuDetailsParams.newBuilder()
                            .setSkusList(ArrayList(skuList))
                            .setType(BillingClient.SkuType.INAPP)
                            .build()

                        // The result's list can be null, for example when the query fails; orEmpty
                        // turns that into an empty list, so purchase() falls back to the notice.
                        queryActivity.skuDetailsList = withContext(Dispatchers.IO) {
                            queryActivity.billingClient.querySkuDetails(skuDetailsParams)
                        }.skuDetailsList.orEmpty()
                    }
                }
            }

        })
    }

    /**
     * Scope for the product query in startPlayStore; assigned in onCreate before that call.
     */
    lateinit var coroutineScopeViewModel: CoroutineScopeViewModel

    /** The products Google Play offers, once asked (none without billing). */
    var skuDetailsList: List<SkuDetails> = emptyList()

    /** A button's purchase of [productId]; without its details from Google Play, the billing notice. */
    fun purchase(productId: String) {
        // Matches on the sku field; when the query found none, skuDetails is null and the notice
        // is shown instead of a flow.
        val skuDetails = skuDetailsList.firstOrNull { it.sku == productId }
        if (skuDetails == null) {
            Toast.makeText(applicationContext, getString(R.string.network_control_billing), Toast.LENGTH_LONG).show()
        } else {
            launchPurchaseFlow(skuDetails)
        }
    }

    /**
     * Returns "var" when NetworkUtils.isMobile is true and "yok" otherwise; only the three-month
     * analytics call uses it.
     */
    fun getSubscriptionStatus(): String {
        return if (NetworkUtils.isMobile(selfActivity)) {
            "var"
        } else {
            "yok"
        }
    }



}
