package unnamed

import android.app.Activity
import android.os.Build
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class PurchaseUserSync(
    val purchases: Purchases,
) : PurchaseSyncContract {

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

        purchases.logIn(uid, FlowSource(onSuccess, onError, 7))
    }

    fun initialize(activity: Activity) {
        try {
            // Pass the Facebook anonymous ID to RevenueCat
            purchases.setFBAnonymousID(AppEventsLogger.getAnonymousAppDeviceGUID(activity))

            purchases.collectDeviceIdentifiers()

            // The new scope is not bound to the activity, so PurchaseIoTask can keep running after
            // the activity is gone.
            CoroutineScope(Dispatchers.IO).launch(
                block = PurchaseIoTask(activity, this, null) as suspend CoroutineScope.() -> Unit,
            )

            FirebaseAnalytics.getInstance(activity).appInstanceId.addOnCompleteListener(
                PurchaseUserSyncListener(this, 0)
            )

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
