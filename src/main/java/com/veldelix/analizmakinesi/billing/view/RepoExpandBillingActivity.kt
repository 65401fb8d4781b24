/*
 * Lets the user buy three-month or six-month match data through Google Play Billing, then
 * downloads that data while keeping the user informed. onCreate builds the billing client, the
 * three view models and an ongoing notification, picks which purchase buttons to show from the
 * network checks, and starts the billing connection. handlePurchase acknowledges a purchase and
 * then either records its order in ExpandPreferences or consumes it. The two dialog methods start
 * the matching view model downloads and set expandState, which makes onPause post the notification
 * that onResume clears.
 */
package com.veldelix.analizmakinesi.billing.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.databinding.ActivityRepoExpandBillingBinding
import com.veldelix.analizmakinesi.databinding.AlertdialogUpdateDataBinding
import h3.BillingListener
import h3.DialogDismissObserver
import h3.ExpandClickListener
import h3.PurchaseCallback
import h3.SubscriptionLambda
import handlers.MatchesObserver as DialogStateObserver
import n3.AppRepository
import n3.BillingHelper
import org.json.JSONObject
import preferences.ExpandPreferences
import w1.NetworkUtils
import viewmodel.FirstViewModel as MainViewModel
import viewmodel.ThreeMonthsMatchesViewModel as MonthlyMatchesViewModel
import viewmodel.SixMonthsMatchesViewModel as SixMonthMatchesViewModel
import analytics.AnalyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RepoExpandBillingActivity : AppCompatActivity() {

    lateinit var binding: ActivityRepoExpandBillingBinding

    /**
     * Built in onCreate and connected by connectBilling; handlePurchase uses it for both the
     * acknowledge and the consume calls.
     */
    lateinit var billingClient: BillingClient
    lateinit var viewmodel3MonthsMatches: MonthlyMatchesViewModel
    lateinit var viewmodel6MonthsMatches: SixMonthMatchesViewModel
    lateinit var firstmodel: MainViewModel

    lateinit var appRepository: AppRepository
    lateinit var expandPrefernces: ExpandPreferences

    /**
     * Alias for this activity, passed to the click listeners, observers, analytics and billing
     * helpers.
     */
    val activityRef = this

    /**
     * Set to 1 when either download dialog opens, and never set back to 0 in this class; onPause
     * posts the progress notification only while it is 1.
     */
    private var expandState = 0
    /**
     * Starts as NO_FLAG (0); onContentChanged cancels notification 41 only when this equals 1.
     */
    private var notifyFlag = NO_FLAG

    /**
     * Ongoing, low-priority notification on the MonthMatches channel, built once in onCreate and
     * posted with id 41 from onPause.
     */
    lateinit var createNotification: NotificationCompat.Builder

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate, so it already exists when setContentView
        // runs.
        binding= ActivityRepoExpandBillingBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState)
        setContentView(binding.root)


        // SDK_INT above S_V2 means API 33 or later, where POST_NOTIFICATIONS is a runtime
        // permission; on older versions no request is made.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED){
                try {
                    // The result arrives asynchronously, so onPause checks the permission again
                    // rather than relying on this request.
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 35)
                }
                catch (e:Exception){
                    println("${"Hata: "+e.localizedMessage}")
                }
            }
        }
        if (NetworkUtils.isConnected(this)){
            binding.description1Repo.visibility = View.GONE
        }
        appRepository = AppRepository(this.application)
        expandPrefernces = BillingHelper.getInstance(this.application)

        // enablePendingPurchases allows purchases that are not yet paid to be delivered;
        // BillingListener receives the purchase updates.
        billingClient = BillingClient.newBuilder(this).setListener(BillingListener(this)).enablePendingPurchases().build()

        // Providers are scoped to this activity, so the same view model instances survive
        // configuration changes.
        firstmodel = ViewModelProvider(this)[MainViewModel::class.java]
        viewmodel3MonthsMatches = ViewModelProvider(this)[MonthlyMatchesViewModel::class.java]
        viewmodel6MonthsMatches = ViewModelProvider(this)[SixMonthMatchesViewModel::class.java]

        // If connected, both buttons are hidden. Otherwise, on mobile only the six-month button
        // shows, with tag 0. In any other case both show: six-month with tag 1 and three-month
        // with tag 2. For example, isConnected false and isMobile true leaves a single button.
        if (NetworkUtils.isConnected(activityRef)) {

            binding.subscribeMonthsRepo.visibility = View.GONE
            binding.subscribe6MonthsRepo.visibility = View.GONE

        }
        else if (NetworkUtils.isMobile(this)) {

            binding.subscribeMonthsRepo.visibility = View.GONE
            binding.subscribe6MonthsRepo.visibility = View.VISIBLE

           binding.subscribe6MonthsRepo.setOnClickListener(ExpandClickListener(this, 0))

        } else {

            binding.subscribeMonthsRepo.visibility = View.VISIBLE
            binding.subscribe6MonthsRepo.visibility = View.VISIBLE

            binding.subscribe6MonthsRepo.setOnClickListener(ExpandClickListener(this, 1))
            binding.subscribeMonthsRepo.setOnClickListener(ExpandClickListener(this, 2))

        }

        // Called only after billingClient is assigned, because startConnection needs it.
        connectBilling()

        val channelId = "MonthMatches"
        val channelName = this.getString(R.string.channel_name_matches_notifiaction)
        val channelDescription = this.getString(R.string.channel_name_matches_description)
        val importance:Int
        // Notification channels exist only on API 26 and later; below that no channel is created
        // and the builder's channel id has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(channelId, channelName, importance).apply {
                description = channelDescription
            }

            val notificationManager = getSystemService(
                Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.createNotificationChannel(notificationChannel)
        }
        // With CLEAR_TOP and SINGLE_TOP, tapping the notification brings the existing instance
        // forward instead of stacking a new one.
        val intent = Intent(activityRef, RepoExpandBillingActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // FLAG_IMMUTABLE is required on API 31 and later; UPDATE_CURRENT reuses any existing
        // PendingIntent with request code 0 and refreshes its extras.
        val pendingIntent =
            PendingIntent.getActivity(activityRef, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // setOngoing(true) together with setAutoCancel(false) keeps the notification until id 41
        // is cancelled in onResume or onContentChanged.
        createNotification = NotificationCompat.Builder(activityRef, channelId).apply {
            setSmallIcon(R.drawable.ic_sade_icon)
            setContentTitle(getString(R.string.matches_adding))
            setContentText(this@RepoExpandBillingActivity.getString(R.string.matches_adding_desc))
            priority = NotificationCompat.PRIORITY_LOW
            setContentIntent(pendingIntent)
            setAutoCancel(false)
            setDeleteIntent(null)
            setOngoing(true)
        }
    }

    override fun onPause() {
        // The notification is posted only after a download dialog has been opened and only while
        // the notification permission is granted.
        if (expandState == 1 && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED){
            NotificationManagerCompat.from(this).notify(41, this.createNotification.build())
        }
        super.onPause()
    }

    override fun onResume() {
        // Clears the progress notification whenever the screen returns; cancelling an id that is
        // not posted has no effect.
        NotificationManagerCompat.from(this).cancel(41)
        super.onResume()
    }

    /**
     * Runs when the content view changes, such as after setContentView in onCreate; while
     * notifyFlag holds NO_FLAG it does nothing.
     */
    override fun onContentChanged() {
        if (notifyFlag == 1) {
            NotificationManagerCompat.from(this).cancel(41)
        }
    }

    /**
     * Acknowledges the purchase on the IO dispatcher. On response code 0 it reads productId and
     * orderId from the purchase JSON. For either product, an order id not starting with GPA is
     * stored with its flag set to NO, logged and reported to BillingHelper. An order id starting
     * with GPA is consumed and handed to PurchaseCallback, with code 2 for three months or 3 for
     * six months. Any other response code only shows a toast.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        val purchaseVerifyRequest = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
        val verifyPurchase = withContext(Dispatchers.IO){
            activityRef.billingClient.acknowledgePurchase(purchaseVerifyRequest.build())
        }
        // 0 is BillingResponseCode.OK.
        if (verifyPurchase.responseCode == 0) {
            val productId = JSONObject(purchase.originalJson).get("productId")
            val orderId = JSONObject(purchase.originalJson).get("orderId").toString()
            if (productId == "son_3_aylik_maclar") {
                // subSequence(0, 3) needs at least three characters in orderId. For example,
                // GPA.1234 yields GPA and is consumed, while any other prefix is recorded.
                if (orderId.subSequence(0, 3) != "GPA") {
                    expandPrefernces.setThreeMonthsFlag("NO")
                    expandPrefernces.setThreeMonthsOrderId(orderId)
                    // getSubscriptionState adds "var" or "yok" to the event, depending on
                    // NetworkUtils.isMobile.
                    AnalyticsLogger().logThreeMonthsPurchase(activityRef, "cent", orderId, activityRef.getSubscriptionState())
                    BillingHelper.onPurchaseCompleted(activityRef)
                }
                else{
                    val purchaseVerifyRequestS = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

                    activityRef.billingClient.consumeAsync(purchaseVerifyRequestS, PurchaseCallback(2, activityRef, orderId))
                }
            }
            // This is a separate if rather than else; since one productId cannot equal both
            // strings, at most one branch runs.
            if (productId == "son_6_aylik_maclar") {
                if (orderId.subSequence(0, 3) != "GPA") {
                    expandPrefernces.setSixMonthsFlag("NO")
                    expandPrefernces.setSixMonthsOrderId(orderId)
                    AnalyticsLogger().logSixMonthsPurchase(activityRef, "cent", orderId)
                    BillingHelper.onPurchaseCompleted(activityRef)
                }
                else{
                    val purchaseVerifyRequestS = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

                    activityRef.billingClient.consumeAsync(purchaseVerifyRequestS, PurchaseCallback(3, activityRef, orderId))
                }
            }
        }
        else Toast.makeText(
            applicationContext,
            applicationContext.getString(R.string.network_control_billing),
            Toast.LENGTH_LONG
        ).show()
    }

    //__________________________________________________3MONTHS-6MONTHS___________________________________________________

    fun showThreeMonthsDialog() {
        // Set before the downloads start, so leaving the screen mid-download posts the ongoing
        // notification.
        expandState = 1
        firstmodel.start(activityRef)
        viewmodel3MonthsMatches.launch { viewmodel3MonthsMatches.prepareMatches() }
        viewmodel3MonthsMatches.loading.value = true
        viewmodel3MonthsMatches.viewModelScope.launch { viewmodel3MonthsMatches.fetchMatches() }

        // The dialog is not cancelable, so only the observers below can close it.
        val alertDialog = AlertDialog.Builder(this).create()
        val alertLayout = layoutInflater.inflate(R.layout.alertdialog_update_data, null)
        val alertLayoutBinding = AlertdialogUpdateDataBinding.inflate(layoutInflater)

        alertDialog.setView(alertLayout)
        alertDialog.setCancelable(false)

        // Both observers are bound to this activity's lifecycle, and each call registers another
        // pair. This method passes dialogState 1 to them; showSixMonthsDialog passes 0.
        firstmodel.status.observe(activityRef, DialogDismissObserver(
            alertDialog = alertDialog,
            alertLayoutBinding = alertLayoutBinding,
            dialogState = 1
        ))

        viewmodel3MonthsMatches.matches.observe(activityRef, DialogStateObserver(
            context = activityRef,
            alertDialog = alertDialog,
            dialogState = 1
        ))
    }

    /**
     * Runs the same steps as showThreeMonthsDialog but uses the six-month view model and passes
     * dialogState 0 to both observers.
     */
    fun showSixMonthsDialog() {
        expandState = 1
        firstmodel.start(activityRef)
        viewmodel6MonthsMatches.launch { viewmodel6MonthsMatches.prepareMatches() }
        viewmodel6MonthsMatches.loading.value = true
        viewmodel6MonthsMatches.viewModelScope.launch { viewmodel6MonthsMatches.fetchMatches() }


        val alertDialog = AlertDialog.Builder(this).create()
        val alertLayout = layoutInflater.inflate(R.layout.alertdialog_update_data, null)
        val alertLayoutBinding = AlertdialogUpdateDataBinding.inflate(layoutInflater)

        alertDialog.setView(alertLayout)
        alertDialog.setCancelable(false)

        firstmodel.status.observe(activityRef, DialogDismissObserver(
            alertDialog = alertDialog,
            alertLayoutBinding = alertLayoutBinding,
            dialogState = 0
        ))

        viewmodel6MonthsMatches.matches.observe(activityRef, DialogStateObserver(
            context = activityRef,
            alertDialog = alertDialog,
            dialogState = 0
        ))
    }

    //___________________________________________BILLING______________________________________________________________

    fun connectBilling(){ billingClient.startConnection(SubscriptionLambda(activityRef, 1))}

    /**
     * Returns "var" when NetworkUtils.isMobile reports true, otherwise "yok". In this class the
     * value is used only in the three-month analytics event.
     */
    fun getSubscriptionState(): String {
        return if (NetworkUtils.isMobile(activityRef))
            "var"
        else
            "yok"

    }

    // Keeps text size fixed regardless of the system font scale
    override fun attachBaseContext(newBase: Context?) {
        // Copies the incoming configuration and forces fontScale to 0.85 before the base context
        // is attached, so resources created afterwards use it; for example, 16sp text renders as
        // 13.6sp whatever the system setting.
        val overrideConfiguration = Configuration(newBase?.resources?.configuration)
        overrideConfiguration.fontScale = 0.85F
        applyOverrideConfiguration(overrideConfiguration)
        super.attachBaseContext(newBase)
    }




    companion object {

        /**
         * Initial value of notifyFlag; while it holds this value, onContentChanged cancels
         * nothing.
         */
        const val NO_FLAG = 0
    }
}
