// Stand-in for RevenueCat's store models (see ../Purchases.kt): products, prices, subscription
// options and transactions, as read from the seeded offerings.
package com.revenuecat.purchases.models

class Price internal constructor(val formatted: String, val amountMicros: Long, val currencyCode: String)

class PricingPhase internal constructor(val price: Price)

/** A base plan (one pricing phase) or an offer on it (an introductory phase first). */
class SubscriptionOption internal constructor(val id: String, val productId: String, val pricingPhases: List<PricingPhase>) {
    internal lateinit var product: StoreProduct
    internal val isBasePlan get() = pricingPhases.size == 1
}

class SubscriptionOptions internal constructor(options: List<SubscriptionOption>) : List<SubscriptionOption> by options {
    private val offers get() = filterNot { it.isBasePlan }

    /** The first offer whose first phase is paid, at a lower price. */
    val introOffer: SubscriptionOption? get() = offers.firstOrNull { it.pricingPhases.first().price.amountMicros > 0 }

    /** A free trial if there is one, else the cheapest introductory offer, else the base plan. */
    val defaultOffer: SubscriptionOption?
        get() = offers.firstOrNull { it.pricingPhases.first().price.amountMicros == 0L }
            ?: offers.minByOrNull { it.pricingPhases.first().price.amountMicros }
            ?: firstOrNull { it.isBasePlan }
}

class StoreProduct internal constructor(
    val id: String,
    val name: String,
    val description: String,
    val price: Price,
    val subscriptionOptions: SubscriptionOptions?,
    internal val entitlements: List<String>,
)

class StoreTransaction internal constructor(val orderId: String?, val productIds: List<String>, val purchaseToken: String)
