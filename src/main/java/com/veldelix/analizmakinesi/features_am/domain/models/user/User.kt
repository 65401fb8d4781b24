/*
 * Holds one user's account record for Firestore mapping, covering identity, purchase and
 * subscription state, device bindings, AI credits and admin flags.
 */
package com.veldelix.analizmakinesi.features_am.domain.models.user

import com.google.firebase.firestore.PropertyName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, which Firestore's
 * object mapping needs to create the instance before filling its fields. The annotations on
 * isAnonymous keep its stored field name as "isAnonymous", because Firestore would otherwise
 * derive the name from the getter and drop the "is" prefix.
 */
data class User(
    var userId: String = "",
    var email: String = "",
    var userName: String = "",
    var lifetime: Boolean = false,
    var isClassicDB: Boolean = false,
    var subscription: Boolean = false,
    var subscriptionType: String = "Freemium",
    var purchaseTokenSubs: String = "",
    var subscriptionID: String = "",
    var hanging: Boolean? = false,
    var refunded: Boolean? = null,
    var periodEnd: String? = "",
    val phoneNumber: String? = null,
    var deviceIds: List<String> = emptyList(),
    var lifetimeDeviceID: String = "",
    var ai_Credits: Int = 0,
    val historical_payment_codes: List<String> = listOf(),
    val black_list_historical_payment_codes: List<String> = listOf(),
    val purchase_records: List<String> = listOf(),
    val repoMatchSize:Int = 0,
    var isAdmin: Boolean = false,
    var adminId: String? = null,
    var platform: String = "android",
    /**
     * Field name in Firestore should be "isAnonymous" (same as the property name).
     * The @PropertyName ensures Firestore uses the exact name "isAnonymous".
     */
    @get:PropertyName("isAnonymous")
    @set:PropertyName("isAnonymous")
    var isAnonymous: Boolean = false
)
