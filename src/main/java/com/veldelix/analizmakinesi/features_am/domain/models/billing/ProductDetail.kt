package com.veldelix.analizmakinesi.features_am.domain.models.billing

/** What a product is sold as, from its package's identifier. */
enum class ProductType { MATCHES, AI_CREDITS, NON_CONSUMABLE, SUBSCRIPTION, CONSUMABLE }

/** A product offered for sale, as the paywall lists it (built from a store package). */
data class ProductDetail(
    val id: String,
    val packageId: String,
    val title: String,
    val description: String,
    val price: String,
    val currencyCode: String,
    val name: String,
    val type: ProductType,
    val priceAmountMicros: Long,
)
