package unnamed

import android.content.Context
import android.util.Log
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Purchases

object BillingModule {

    /**
     * Analytics ve Billing entegrasyonlarını kurar
     * Facebook, Firebase ve RevenueCat entegrasyonlarını başlatır
     */
    fun setupAnalyticsAndBilling(context: Context) {
        // Any exception skips every later step, and the catch only logs it.
        try {
            // RevenueCat ve Facebook Analytics entegrasyonu
            val anonymousID = AppEventsLogger.getAnonymousAppDeviceGUID(context)
            Purchases.sharedInstance.setFBAnonymousID(anonymousID)


            // Firebase Analytics App Instance ID
            val firebaseAppInstanceId = FirebaseAnalytics.getInstance(context)
            // The listener runs asynchronously, possibly after this method returns.
            // InstanceIdListener (not in the tree): the id goes to the store.
            firebaseAppInstanceId.appInstanceId.addOnCompleteListener { task ->
                if (task.isSuccessful) Purchases.sharedInstance.setFirebaseAppInstanceID(task.result)
            }

            // Kullanıcı bilgilerini RevenueCat'e set et
            val currentUser = FirebaseAuth.getInstance().currentUser
            // With no signed-in user, no email, name or phone is set. Null fields are skipped one
            // by one.
            currentUser?.let { user ->
                user.email?.let { Purchases.sharedInstance.setEmail(it) }
                user.displayName?.let { Purchases.sharedInstance.setDisplayName(it) }
                user.phoneNumber?.let { Purchases.sharedInstance.setPhoneNumber(it) }
            }

            // Device identifiers topla
            Purchases.sharedInstance.collectDeviceIdentifiers()

            // AnalyticsSetupJob.run(context), launched here on IO, is not in the tree.

            // RevenueCat attributes set et
            val attributes = mapOf(
                "country" to java.util.Locale.getDefault().country,
                "language" to java.util.Locale.getDefault().language,
                "app_version" to "4.0.0",
                "device_model" to android.os.Build.MODEL,
                "android_version" to android.os.Build.VERSION.RELEASE,
                "timezone" to java.util.TimeZone.getDefault().id
            )

            // Locale and timezone are read at call time. app_version is a fixed string.
            Purchases.sharedInstance.setAttributes(attributes)

            Log.d("BillingModule", "RevenueCat entegrasyonları kuruldu")

        } catch (e: Exception) {
            // Only the message is logged, not the stack trace.
            Log.w("BillingModule", "RevenueCat entegrasyon hatası: " + e.message)
        }
    }
}
