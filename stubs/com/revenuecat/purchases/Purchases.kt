// Stand-in for RevenueCat's Purchases SDK, a billing service (not served here): the members the app
// calls. The offerings are the ones seeded for the run in <stubs.data>/revenuecat/offerings.json
// (nothing seeded, nothing offered). No payment is ever made: every purchase answers that its
// payment is pending (PaymentPendingError), and nobody holds an entitlement. A purchase is paid only
// through a PaymentSheet that a test sets (src/test); it is then recorded for the app user, and the
// entitlements its product grants (seeded with it) turn active.
package com.revenuecat.purchases

import android.app.Activity
import com.google.firebase.StandIns
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOptions
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class EntitlementInfo internal constructor(val identifier: String, val isActive: Boolean)

class EntitlementInfos internal constructor(val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
}

class CustomerInfo internal constructor(val entitlements: EntitlementInfos)

class Offering internal constructor(val identifier: String, val availablePackages: List<Package>)

class Offerings internal constructor(val current: Offering?, val all: Map<String, Offering>)

class Package internal constructor(val identifier: String, val product: StoreProduct)

class PurchaseParams private constructor(internal val product: StoreProduct, internal val option: SubscriptionOption?) {
    class Builder private constructor(private val product: StoreProduct, private val option: SubscriptionOption?) {
        /** A subscription bought with one of its options. */
        constructor(@Suppress("UNUSED_PARAMETER") activity: Activity, option: SubscriptionOption) : this(option.product, option)

        /** A package's product bought as it is (a one-time product). */
        constructor(@Suppress("UNUSED_PARAMETER") activity: Activity, packageToPurchase: Package) : this(packageToPurchase.product, null)

        fun build() = PurchaseParams(product, option)
    }
}

data class PurchaseResult(val storeTransaction: StoreTransaction, val customerInfo: CustomerInfo)

enum class PurchasesErrorCode(val description: String) {
    PaymentPendingError("The payment is pending."),
}

class PurchasesError(val code: PurchasesErrorCode) {
    val message: String get() = code.description
}

class PurchasesException(val error: PurchasesError) : Exception(error.message)

/** The store's payment sheet: answers the purchase token once the buyer has paid, or null (no option: a one-time product). */
fun interface PaymentSheet {
    fun pay(product: StoreProduct, option: SubscriptionOption?): String?
}

class Purchases private constructor() {
    /** Told the customer's info when it is set and after each purchase, as the SDK does. */
    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null
        set(value) {
            field = value
            value?.onReceived(customerInfo)
        }

    /** Anonymous until the app logs a user in. */
    var appUserID: String = "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")
        private set

    /** How the buyer pays; none (the default) leaves every payment pending. Only a test sets one. */
    var paymentSheet: PaymentSheet? = null

    /** The products bought, by app user. */
    private val bought = HashMap<String, MutableList<StoreProduct>>()

    /** The subscriber attributes the app sets. */
    private val attributes = HashMap<String, String?>()

    private val customerInfo: CustomerInfo
        get() = synchronized(this) {
            val granted = bought[appUserID].orEmpty().flatMap { it.entitlements }.toSet()
            CustomerInfo(EntitlementInfos(granted.associateWith { EntitlementInfo(it, true) }))
        }

    fun removeUpdatedCustomerInfoListener() {
        updatedCustomerInfoListener = null
    }

    fun logIn(newAppUserID: String, callback: LogInCallback) {
        val created = synchronized(this) {
            appUserID = newAppUserID
            bought.putIfAbsent(newAppUserID, ArrayList()) == null
        }
        callback.onReceived(customerInfo, created)
    }

    fun getOfferings(callback: ReceiveOfferingsCallback) = callback.onReceived(seededOfferings())

    fun purchase(purchaseParams: PurchaseParams, callback: PurchaseCallback) {
        val product = purchaseParams.product
        val token = paymentSheet?.pay(product, purchaseParams.option)
        if (token == null) {
            callback.onError(PurchasesError(PurchasesErrorCode.PaymentPendingError), false)
            return
        }
        // The store names a subscription by its product id, without the base plan.
        val transaction = StoreTransaction("GPA." + UUID.randomUUID(), listOf(product.id.substringBefore(':')), token)
        synchronized(this) { bought.getOrPut(appUserID) { ArrayList() } += product }
        val info = customerInfo
        callback.onCompleted(transaction, info)
        updatedCustomerInfoListener?.onReceived(info)
    }

    internal fun getCustomerInfo(callback: (CustomerInfo) -> Unit) = callback(customerInfo)

    /** Restoring brings every purchase of this device's store account to the app user. */
    internal fun restorePurchases(callback: (CustomerInfo) -> Unit) {
        synchronized(this) {
            val all = bought.values.flatten().distinct()
            bought[appUserID] = all.toMutableList()
        }
        callback(customerInfo)
    }

    fun setFBAnonymousID(fbAnonymousID: String?) = setAttribute("\$fbAnonId", fbAnonymousID)

    fun setFirebaseAppInstanceID(firebaseAppInstanceID: String?) = setAttribute("\$firebaseAppInstanceId", firebaseAppInstanceID)

    /** This host has no advertising id or IP to collect. */
    fun collectDeviceIdentifiers() = Unit

    fun setEmail(email: String?) = setAttribute("\$email", email)

    fun setDisplayName(displayName: String?) = setAttribute("\$displayName", displayName)

    fun setPhoneNumber(phoneNumber: String?) = setAttribute("\$phoneNumber", phoneNumber)

    fun setAttributes(attributes: Map<String, String?>) = attributes.forEach { (key, value) -> setAttribute(key, value) }

    private fun setAttribute(key: String, value: String?) {
        synchronized(this) { attributes[key] = value }
    }

    companion object {
        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            @Synchronized get() = instance ?: Purchases().also { instance = it }

        /** Forgets the app user, the purchases and the payment sheet. */
        @JvmStatic
        @Synchronized
        fun reset() {
            instance = null
        }

        private fun price(json: JSONObject) = Price(json.getString("formatted"), json.getLong("amountMicros"), json.getString("currencyCode"))

        private fun <T> JSONArray?.map(item: (JSONObject) -> T): List<T> = if (this == null) emptyList() else (0 until length()).map { item(getJSONObject(it)) }

        /**
         * The offerings seeded for the run: {"current": id, "offerings": [{"identifier", "packages":
         * [{"identifier", "product": {"id", "name", "description", "price": {"formatted",
         * "amountMicros", "currencyCode"}, "entitlements": [..], "subscriptionOptions": [{"id",
         * "pricingPhases": [price, ..]}]}}]}]}; a product without options is a one-time product.
         */
        private fun seededOfferings(): Offerings {
            val file = StandIns.dataDir?.let { File(it, "revenuecat/offerings.json") }?.takeIf(File::isFile)
                ?: return Offerings(null, emptyMap())
            val json = JSONObject(file.readText())
            val offerings = json.optJSONArray("offerings").map { offering ->
                Offering(offering.getString("identifier"), offering.optJSONArray("packages").map { pack ->
                    val product = pack.getJSONObject("product")
                    val id = product.getString("id")
                    val options = product.optJSONArray("subscriptionOptions")?.let { list ->
                        SubscriptionOptions(list.map { option ->
                            SubscriptionOption(option.getString("id"), id.substringBefore(':'), option.optJSONArray("pricingPhases").map { PricingPhase(price(it)) })
                        })
                    }
                    val entitlements = product.optJSONArray("entitlements")?.let { list -> (0 until list.length()).map(list::getString) }.orEmpty()
                    val storeProduct = StoreProduct(id, product.getString("name"), product.optString("description"), price(product.getJSONObject("price")), options, entitlements)
                    options?.forEach { it.product = storeProduct }
                    Package(pack.getString("identifier"), storeProduct)
                })
            }.associateBy { it.identifier }
            return Offerings(offerings[json.optString("current")], offerings)
        }
    }
}

suspend fun Purchases.awaitOfferings(): Offerings = suspendCancellableCoroutine { continuation ->
    getOfferings(object : ReceiveOfferingsCallback {
        override fun onReceived(offerings: Offerings) = continuation.resume(offerings)
        override fun onError(error: PurchasesError) = continuation.resumeWithException(PurchasesException(error))
    })
}

suspend fun Purchases.awaitCustomerInfo(): CustomerInfo = suspendCancellableCoroutine { continuation -> getCustomerInfo { continuation.resume(it) } }

suspend fun Purchases.awaitRestore(): CustomerInfo = suspendCancellableCoroutine { continuation -> restorePurchases { continuation.resume(it) } }
