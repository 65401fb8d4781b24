// Stand-in for RevenueCat's Purchases SDK, a billing service (not served here): the members the
// app calls. Nothing is bought through it, so every customer is unpaid: no entitlement is active.
package com.revenuecat.purchases

import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener

class EntitlementInfo internal constructor(val identifier: String, val isActive: Boolean)

class EntitlementInfos internal constructor(val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
    val active: Map<String, EntitlementInfo> get() = all.filterValues { it.isActive }
}

class CustomerInfo internal constructor(val entitlements: EntitlementInfos)

class Purchases private constructor() {
    /** Told the customer's info when it is set, as the SDK does with its cached info. */
    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null
        set(value) {
            field = value
            value?.onReceived(customerInfo)
        }

    private val customerInfo get() = CustomerInfo(EntitlementInfos(emptyMap()))

    fun removeUpdatedCustomerInfoListener() {
        updatedCustomerInfoListener = null
    }

    companion object {
        @JvmStatic
        val sharedInstance: Purchases by lazy { Purchases() }
    }
}
