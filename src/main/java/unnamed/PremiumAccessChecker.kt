/*
 * Reports whether the premium_access entitlement is active, first from current customer info and
 * then, if it is not active or the fetch throws, from a purchase restore.
 */
package unnamed

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.awaitCustomerInfo
import com.revenuecat.purchases.awaitRestore

object PremiumAccessChecker {
    @Volatile var isRestoring = false

    suspend fun hasPremiumAccess(): Boolean {
        try {
            val customerInfo = Purchases.sharedInstance.awaitCustomerInfo()
            if (customerInfo.entitlements["premium_access"]?.isActive == true) {
                return true
            }
        } catch (_: Exception) { }

        // Purchases are restored at most once per process.
        if (isRestoring) return false
        // The flag is never cleared, so after the first restore attempt a missing entitlement
        // returns false.
        isRestoring = true

        return restorePurchases()
    }

    suspend fun restorePurchases(): Boolean {
        return try {
            val restoredInfo = Purchases.sharedInstance.awaitRestore()
            restoredInfo.entitlements["premium_access"]?.isActive == true
        } catch (e: Exception) {
            false
        }
    }
}
