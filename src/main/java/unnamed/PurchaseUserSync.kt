package unnamed

import android.app.Activity
import android.os.Build
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.LogInCallback
import java.util.Locale

class PurchaseUserSync(
    val purchases: Purchases,
) {

    /**
     * Without a signed-in Firebase user only onError runs. If the Purchases app user ID already
     * equals the uid, onSuccess runs at once. Otherwise both callbacks go to logIn through
     * FlowSource.
     */
    fun purchaseWithLogin(onSuccess: () -> Unit, onError: (String) -> Unit) {
        val currentUser = FirebaseAuth.getInstance().currentUser
        val uid = currentUser?.uid

        if (uid == null) {
            onError.invoke("You must be logged in to make a purchase")
            return
        }

        // If RevenueCat is already logged in with the same ID, skip re-login
        if (purchases.appUserID == uid) {
            onSuccess.invoke()
            return
        }

        // FlowSource's RevenueCat log-in callback (kind 7), moved.
        purchases.logIn(uid, object : LogInCallback {
            override fun onError(error: PurchasesError) {
                onError.invoke("User authentication error: " + error.message)
            }

            override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
                onSuccess.invoke()
            }
        })
    }

    fun initialize(activity: Activity) {
        try {
            // Pass the Facebook anonymous ID to RevenueCat
            purchases.setFBAnonymousID(AppEventsLogger.getAnonymousAppDeviceGUID(activity))

            purchases.collectDeviceIdentifiers()

            // PurchaseIoTask, launched here on IO with the activity, is not in the tree.

            // PurchaseUserSyncListener (not in the tree): the Firebase app-instance id goes to the store.
            FirebaseAnalytics.getInstance(activity).appInstanceId.addOnCompleteListener { task ->
                if (task.isSuccessful) purchases.setFirebaseAppInstanceID(task.result)
            }

            // Sync user identity if already logged in via Firebase
            val currentUser = FirebaseAuth.getInstance().currentUser
            // Only non-null profile fields are sent; a null email, name or phone is skipped.
            if (currentUser != null) {
                currentUser.email?.let { purchases.setEmail(it) }
                currentUser.displayName?.let { purchases.setDisplayName(it) }
                currentUser.phoneNumber?.let { purchases.setPhoneNumber(it) }
            }

            // Set custom attributes in RevenueCat
            purchases.setAttributes(
                mapOf(
                    Pair("country", Locale.getDefault().country),
                    Pair("language", Locale.getDefault().language),
                    Pair("app_version", "4.0.0"),
                    Pair("purchase_context", "billing_flow"),
                    Pair("device_model", Build.MODEL),
                )
            )
        } catch (e: Exception) {
        }
    }
}
