/*
 * Builds the home screen: it sets a smaller font scale, requests ad consent, starts Firestore
 * lookups whose listeners write to RecordPrefs and SessionPrefs, and sets up the bottom
 * navigation, banner, interstitial and rewarded ads. It also sends the user to another screen when
 * a stored flag or a root check calls for it. The order in onCreate matters: setContentView comes
 * before the nav controller lookup, and auth and database are assigned before syncUserRecord and
 * checkUserRecord read them. The Firestore listeners finish later on the main thread, so their
 * results reach prefs only after onCreate returns. For that reason onResume re-reads the
 * CEENTILMENTWO flag and the premium state. ListStorage holds values shared with other screens,
 * such as loaded ads and dialog flags.
 */
package com.veldelix.analizmakinesi.view.other

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import bindings.SubscriptionDialogBinding
import com.veldelix.analizmakinesi.BuildConfig
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.billing.view.FakePayActivity
import com.veldelix.analizmakinesi.databinding.AlertDialogBuyUserBinding
import com.veldelix.analizmakinesi.databinding.AlertDialogRamInfoBinding
import com.veldelix.analizmakinesi.databinding.HomeactivityBinding
import com.veldelix.analizmakinesi.extra.RootControlActivity
import com.github.javiersantos.piracychecker.callback
import com.github.javiersantos.piracychecker.piracyChecker
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import common.ApplicationScope
import common.DialogDismissClickListener
import common.DialogLinkClickListener
import common.DialogPrefsClickListener
import common.MaintenanceCheckListener
import common.RootUtils
import dialog.DialogActionClickListener
import home.InterstitialLoadCallback
import home.RewardedLoadCallback
import home.SubsKingClickListener
import home.UserDocumentFailureListener
import home.UserRecordFailureListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.ConnectionChecker
import prefs.BillingPrefs
import prefs.RecordPrefs
import prefs.SessionPrefs
import premium.PremiumChecker
import purchase.BillingHelper
import purchase.CentilmenListListener
import purchase.FirebaseHelper
import purchase.PurchaseRecordListener
import purchase.UserDocumentListener
import startup.SessionChecker
import storage.ListStorage

/**
 * Suppresses deprecation warnings, among them the one for overriding onBackPressed.
 */
@Suppress("DEPRECATION")
class HomeActivity : AppCompatActivity() {

    /**
     * Assigned partway through onCreate. syncUserRecord and checkUserRecord read it, so they must
     * not be called before that assignment.
     */
    private lateinit var auth: FirebaseAuth
    private lateinit var database: FirebaseFirestore

    /**
     * Inflated in onCreate. onResume uses it as well, which is valid because onResume always runs
     * after onCreate.
     */
    private lateinit var binding: HomeactivityBinding

    /**
     * Counts back presses inside the two-second window. Each press schedules its own reset, and
     * two presses before a reset close the activity.
     */
    private var backPressCount = 0

    /**
     * Assigned in onCreate and then used to ask for a consent status update.
     */
    private lateinit var consentInformation: ConsentInformation

    private var consentForm: ConsentForm? = null


    /**
     * The double-press exit applies only while ListStorage.other is 1; any other value keeps the
     * default back behaviour. Example: a press at 0 s makes the count 1 and shows the toast, and a
     * second press at 1.5 s makes it 2 and calls finish. If the second press comes at 2.5 s
     * instead, the reset from the first press has already set the count to 0, so it only reaches 1
     * and the toast shows again.
     */
    override fun onBackPressed() {
        if (ListStorage.other == 1) {
            backPressCount += 1
            if (backPressCount == 2) {
                finish()
            } else {
                Toast.makeText(this, getString(R.string.close_app_toast), Toast.LENGTH_LONG).show()
            }
            // Reset the counter so that only two quick presses close the app
            ApplicationScope(application).launch {
                // Runs on ApplicationScope rather than on this activity, so the reset still
                // happens after the activity has finished.
                delay(2000)
                backPressCount = 0
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Replaces the user's system font scale instead of multiplying it. With a system scale of 1.3,
     * text here still renders at 0.85, so a 20sp label draws like 17sp would at scale 1. The
     * override is applied before the base context is attached.
     */
    override fun attachBaseContext(newBase: Context?) {
        val tempConfig = Configuration(newBase?.resources?.configuration)
        tempConfig.fontScale = 0.85f
        applyOverrideConfiguration(tempConfig)
        super.attachBaseContext(newBase)
    }

    /**
     * Everything here runs once per activity instance. Redirects call finish(), but finish() does
     * not stop the rest of this method from running.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HomeactivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //INITIALIZE THE CONSENT

        MobileAds.initialize(this) {}
        // Marks the consent request as not coming from a user under the age of consent.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // When the consent status update succeeds, the success callback shows the consent form,
        // but only if the platform reports that one is required.
        consentInformation.requestConsentInfoUpdate(
            this,
            params, {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
                }
            }, { requestConsentError ->
            })

        //LOAD USERRECORD

        val firebaseHelper = FirebaseHelper()
        FirebaseFirestore.getInstance()
        FirebaseAuth.getInstance()

        // ANDROID_ID can be null. The device-keyed lookup and the device report below run only
        // when a value is present.
        val androidId = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)

        if (androidId != null) {
            val recordPrefs = RecordPrefs.getInstance(application)
            try {
                // Fetches the whole CentilmenList collection. The task result is passed to
                // CentilmenListListener together with this device id and the record prefs.
                val userRef = firebaseHelper.firestore.collection("CentilmenList").get()

                userRef.addOnCompleteListener(
                    CentilmenListListener(1, androidId, recordPrefs)
                )
            } catch (e: Exception) {
                // The catch covers only exceptions thrown while the query is being built. Results
                // and failures of the async task go to the listener instead.
                println("Hata: ${e.localizedMessage}")
            }

            // Only builds whose application id differs from this value pass the device id and uid
            // to reportDevice.
            if (BuildConfig.APPLICATION_ID != "com.veldelix.analizmakinesi") {
                // The report is sent only when a user is signed in; with no current user, uid is
                // null and the let block is skipped.
                firebaseHelper.auth.currentUser?.uid?.let { uid -> firebaseHelper.reportDevice(androidId, uid) }
            }
        }

        // The same pattern repeats for four collections, Buy3Months, Buy6Months, BuySubs and
        // BuyWeeksSubs, passing 0, 2, 1 and 3 respectively. Each block needs a signed-in uid and
        // shares firebaseHelper and recordPrefs.
        var recordPrefs = RecordPrefs.getInstance(application)

        try {
            val uid = firebaseHelper.auth.currentUser?.uid
            if (uid != null) {
                val userRef3 = firebaseHelper.firestore
                    .collection("Buy3Months")
                    .get()
                    .addOnCompleteListener(
                        PurchaseRecordListener(
                            uid,
                            recordPrefs,
                            firebaseHelper,
                            this,
                            0,
                        ), )
            }
        } catch (e: Exception) {
            println("Hata: ${e.localizedMessage}")
        }

        recordPrefs = RecordPrefs.getInstance(application)

        try {
            val uid = firebaseHelper.auth.currentUser?.uid
            if (uid != null) {
                val userRef3 = firebaseHelper.firestore
                    .collection("Buy6Months")
                    .get()
                    .addOnCompleteListener(
                        PurchaseRecordListener(
                            uid,
                            recordPrefs,
                            firebaseHelper,
                            this,
                            2,
                        ), )
            }
        } catch (e: Exception) {
            println("Hata: ${e.localizedMessage}")
        }

        recordPrefs = RecordPrefs.getInstance(application)

        try {
            val uid = firebaseHelper.auth.currentUser?.uid
            if (uid != null) {
                val userRef3 = firebaseHelper.firestore
                    .collection("BuySubs")
                    .get()
                    .addOnCompleteListener(
                        PurchaseRecordListener(
                            uid,
                            recordPrefs,
                            firebaseHelper,
                            this,
                            1,
                        ), )
            }
        } catch (e: Exception) {
            println("Hata: ${e.localizedMessage}")
        }

        recordPrefs = RecordPrefs.getInstance(application)

        try {
            val uid = firebaseHelper.auth.currentUser?.uid
            if (uid != null) {
                val userRef3 = firebaseHelper.firestore
                    .collection("BuyWeeksSubs")
                    .get()
                    .addOnCompleteListener(
                        PurchaseRecordListener(
                            uid,
                            recordPrefs,
                            firebaseHelper,
                            this,
                            3,
                        ), )
            }
        } catch (e: Exception) {
            println("Hata: ${e.localizedMessage}")
        }

        RecordPrefs.getInstance(application)
        // A missing key reads as "false", and a null preferences object gives null, so only the
        // exact string "true" redirects. The listeners started above have not run yet on the main
        // thread, so this line sees the value stored by earlier runs.
        val userRecordPref = RecordPrefs.preferences?.getString(
            "CEENTILMENTWO", "false"
        )
        if (userRecordPref == "true") {
            startActivity(Intent(this, FakePayActivity::class.java))
            // finish() only schedules the close, so the navigation, ad and dialog setup below
            // still executes.
            finish()
        }

        // FRAGMENT AND BOTTOM TAB

        val bottomNavigationView =
            findViewById<BottomNavigationView>(R.id.nav_menu_tab)

        // The fragment id must exist in the layout inflated above, so this lookup has to come
        // after setContentView.
        val navController = findNavController(R.id.fragment)

        bottomNavigationView.setupWithNavController(navController)

        auth = FirebaseAuth.getInstance()
        database = FirebaseFirestore.getInstance()

        // ROOT CONTROL

        try {
            // Becomes an empty string when no user is signed in. It is used only in the message of
            // the piracy callback.
            val uid = auth.currentUser?.let { it.uid.toString() } ?: ""

            // CHECK PIRACY

            try {
                // When the checker disallows the app, the callback only prints the uid. Exceptions
                // thrown while starting the checker are caught here.
                piracyChecker {
                    callback {
                        doNotAllow { _, _ ->
                            println("Hata: $uid")
                        }
                    }
                }.start()
            } catch (e: Exception) {
                println("Hata: ${e.localizedMessage}")
            }

            // OPEN ROOT CONTROL ACTIVITY

            FirebaseFirestore.getInstance()
            FirebaseAuth.getInstance()

            BillingHelper.setup(this)

            // A device counts as rooted if RootUtils reports it, or if the session key noCent
            // holds "centTask". If preferences is null, toString yields "null", which does not
            // match, so the device is treated as not detected.
            var rootDetected = RootUtils.isRooted(this)
            if (!rootDetected) {
                SessionPrefs.getInstance(applicationContext)
                rootDetected =
                    SessionPrefs.preferences?.getString("noCent", "noDetect").toString() == "centTask"
            }
            if (rootDetected) {
                startActivity(Intent(this, RootControlActivity::class.java))
                finish()
            }

            // AT STARTUP CHECK FOR UPDATE AND LAUNCH

            val manager = AppUpdateManagerFactory.create(this)
            // Only UPDATE_AVAILABLE starts the immediate update flow, using request code 0. Every
            // other availability state is ignored.
            val task = manager.appUpdateInfo
            val launchUpdateFlow: (AppUpdateInfo) -> Unit = { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    manager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, 0)
                }
            }
            task.addOnSuccessListener(launchUpdateFlow)
        } catch (e: Exception) {
            println("Hata: ${e.localizedMessage}")
        }

        SessionChecker().check(this)
        // Sets a shared ListStorage flag before the maintenance check, so the check and other
        // screens can read it.
        ListStorage.showDialog = 1
        val dbRef = database.collection("Maintenance")
        // Reads the single document durum from the Maintenance collection, and
        // MaintenanceCheckListener handles the result.
        val docRef = dbRef.document("durum")
        val firstCollection = docRef.get()

        // MAINTENANCE

        firstCollection.addOnCompleteListener(MaintenanceCheckListener(this, 1))

        // UPDATE USER RECORD AND SHOW SOME ALERT DIALOGS

        try {
            // USER RECORD

            this.syncUserRecord("new")
            this.checkUserRecord()
        } catch (e: Exception) {
            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_LONG).show()
        }

        try {
            ConnectionChecker(2).check(this)
            showLowRamDialog()


            val billingPrefs = BillingPrefs.getInstance(application)
            // If the stored billing user id is null, toString turns it into the string "null", and
            // that value is passed as both arguments.
            val ref = billingPrefs.getBillingUserId().toString()
            if (PremiumChecker.isPremium(this)) {
                BillingHelper(0).queryPurchases(this, ref, ref)
            }
        } catch (e: Exception) {
            println("Hata: ${e.localizedMessage}")
        }


        // Non-premium users get the click handler with mode 0. Premium users get the filled icon
        // here, and onResume gives them the handler with mode 1.
        if (!PremiumChecker.isPremium(this)) {
            binding.subsKing.setOnClickListener(
                SubsKingClickListener(this, 0),
            )
        } else {
            binding.subsKing.setImageResource(R.drawable.subs_king_fill)
        }

        // mAdView has to be assigned before loadAd or the visibility calls use it. In onCreate
        // premium hides the banner with INVISIBLE, which keeps its space; onResume switches to
        // GONE, which removes the space.
        mAdView = binding.bannerFooter

        if (!PremiumChecker.isPremium(this)) {
            val adRequest = AdRequest.Builder().build()
            mAdView.loadAd(adRequest)
        } else {
            binding.adViewBorder.visibility = View.INVISIBLE
            mAdView.visibility = View.INVISIBLE
        }

        mAdView.adListener = object : AdListener() {}

        // Both loaders skip premium users, and they also skip loading when ListStorage already
        // holds an ad of that kind.
        loadInterstitialAd()
        loadRewardedAd()
    }

    /**
     * Runs after onCreate and on every return to the screen. It repeats the CEENTILMENTWO redirect
     * and the premium check so that values written by the async listeners take effect here.
     */
    override fun onResume() {
        RecordPrefs.getInstance(application)
        val userRecordPref = RecordPrefs.preferences?.getString(
            "CEENTILMENTWO", "false"
        )
        if (userRecordPref == "true") {
            startActivity(Intent(this, FakePayActivity::class.java))
            finish()
        }

        try {
            SessionChecker().check(this)

            if (PremiumChecker.isPremium(this)) {

                binding.bannerFooter.visibility = View.GONE
                binding.adViewBorder.visibility = View.GONE
                binding.subsKing.setImageResource(R.drawable.subs_king_fill)
                binding.subsKing.setOnClickListener(
                    SubsKingClickListener(this, 1),
                )

            } else {

                // For non-premium users, the interstitial reload is attempted only while
                // ListStorage.isShow is 1.
                if (ListStorage.isShow == 1) {
                    loadInterstitialAd()
                }
            }

            // Called on every resume, so the dialogs appear again as long as the stored values
            // still match.
            showSubscriptionDialog()

        } catch (e: Exception) {
            println("Hata: ${e.localizedMessage}")
        }
        // The base onResume is called only after all the checks above have run.
        super.onResume()
    }

    /**
     * With mode "new", the stored username is written to Users/uid, unless it is the "-" value.
     * Any other mode writes the uid itself as the username. set without merge options replaces the
     * whole document, so other fields in it are dropped.
     */
    private fun syncUserRecord(mode: String) {
        val sessionPrefs = SessionPrefs.getInstance(application)
        val username = sessionPrefs.getUsername()

        try {
            if (mode == "new") {
                if (username == "-") {
                    return
                }
                // Returns silently when no user is signed in, so nothing is written.
                val uid = auth.currentUser?.uid ?: return
                val map = hashMapOf(
                    "username" to username
                )
                database.collection("Users").document(uid).set(map)
                    .addOnSuccessListener { }

                    .addOnFailureListener(
                        UserRecordFailureListener(this, 0),
                    )
            } else {
                val uid = auth.currentUser?.uid ?: return

                val map = hashMapOf(
                    "username" to uid
                )
                database.collection("Users").document(uid).set(map)
                    .addOnSuccessListener { }

                    .addOnFailureListener(
                        UserRecordFailureListener(this, 1),
                    )
            }
        } catch (e: Exception) {
            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_LONG).show()
        }
    }

    private fun loadInterstitialAd() {

        // A new request is made only for non-premium users with no cached interstitial. The loaded
        // ad is handled by InterstitialLoadCallback.
        if (!PremiumChecker.isPremium(this)) {
            val adRequest = AdRequest.Builder().build()
            if (ListStorage.interstitialAd == null) {
                InterstitialAd.load(this,
                    "INTERSTITIAL_AD_UNIT_ID",
                    adRequest,
                    InterstitialLoadCallback(this))
            }
        }
    }

    /**
     * totalMem is in bytes, and dividing by 1048576 gives MiB. For example, 2147483648 bytes gives
     * 2048, so no dialog is shown, while 1073741824 bytes gives 1024, which is below 1500 and
     * shows it. The dialog is not cancelable, so only the close button dismisses it.
     */
    private fun showLowRamDialog() {
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val factory = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(factory)
        val totalInMB: Long = factory.totalMem / 1048576L
        println("Ram: ${totalInMB}")
        if (totalInMB < 1500) {
            val alert = AlertDialog.Builder(this).create()

            val binding = AlertDialogRamInfoBinding.inflate(layoutInflater)
            val views = alert
            views.setView(binding.root)
            views.setCancelable(false)
            views.show()
            binding.raminfoClose.setOnClickListener(
                DialogDismissClickListener(views, 3),
            )
        }
    }

    private fun loadRewardedAd() {
        // Mirrors the interstitial loader: the ad is loaded only for non-premium users when
        // ListStorage.rewardedAd is still null.
        if (!PremiumChecker.isPremium(this)) {
            val adRequestR = AdRequest.Builder().build()


            if (ListStorage.rewardedAd == null) {
                RewardedAd.load(this,
                    "REWARDED_AD_UNIT_ID",
                    adRequestR,
                    RewardedLoadCallback(this))
            }
        }
    }

    /**
     * The two stored values are checked independently: a subs value of 7 and a buy value of 20. If
     * both match, two non-cancelable dialogs are shown, one on top of the other.
     */
    private fun showSubscriptionDialog() {
        val sessionPrefs = SessionPrefs.getInstance(application)
        val userRecordPref = sessionPrefs.getSubsUser()
        val userRecordPrefBO = SessionPrefs.getInstance(application).getBuyUser()

        if (userRecordPref == 7) {
            try {
                val mySPrecord =
                    SessionPrefs.getInstance(application)
                val alert = AlertDialog.Builder(this).create()

                val binding = SubscriptionDialogBinding.inflate(layoutInflater)
                val view = binding.root
                alert.setView(view)
                alert.setCancelable(false)
                alert.show()

                // The three images share one listener type and are told apart by indexes 0, 1 and
                // 2. The ok button updates the session prefs through mode 1.
                binding.leftImage.setOnClickListener(DialogLinkClickListener(alert, this, 0))
                binding.centerImage.setOnClickListener(DialogLinkClickListener(alert, this, 1))
                binding.rightImage.setOnClickListener(DialogLinkClickListener(alert, this, 2))
                binding.okButton.setOnClickListener(DialogPrefsClickListener(alert, mySPrecord, 1))
            } catch (e: Exception) {
                println("Hata:" + e.localizedMessage)
            }
        }
        // Its root is the dialog's view, actionRow the action row and okButton the confirm button.
        if (userRecordPrefBO == 20) {
            try {
                val mySPrecord =
                    SessionPrefs.getInstance(application)
                val alert = AlertDialog.Builder(this).create()

                val binding = AlertDialogBuyUserBinding.inflate(layoutInflater)
                val views = binding.root
                alert.setView(views)
                alert.setCancelable(false)
                alert.show()
                binding.actionRow.setOnClickListener(
                    DialogActionClickListener(2, alert, mySPrecord, this)
                )
                // The buy-user dialog uses mode 0 on its ok button, while the subscription dialog
                // uses mode 1.
                binding.okButton.setOnClickListener(DialogPrefsClickListener(alert, mySPrecord, 0))

            } catch (e: Exception) {
                println("Hata: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Fetches Users/uid only when the stored username is "-" and a user is signed in. A complete
     * listener also fires when the task fails, so on failure both listeners run.
     */
    private fun checkUserRecord() {

        try {
            val currentUser = auth.currentUser
            val uRA = SessionPrefs.getInstance(application)

            if (uRA.getUsername() == "-" && currentUser != null) {
                currentUser.uid?.let { uid ->
                    val docRef = database.collection("Users").document(uid)
                    docRef.get()
                        .addOnCompleteListener(UserDocumentListener(uRA, uid, this, 1))
                        .addOnFailureListener(
                            UserDocumentFailureListener(
                                uRA,
                                uid,
                                this,
                                0,
                            ),
                        )
                }
            }
        } catch (e: Exception) {
            Toast.makeText(this, e.localizedMessage, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Declared here but first assigned in onCreate. onResume reaches the same view through
     * binding.bannerFooter instead.
     */
    private lateinit var mAdView: AdView
}
