package listener

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase
import com.veldelix.analizmakinesi.billing.view.GoogleBilling

/** Acknowledges a purchase through the newer subscription screen's billing client. */
suspend fun acknowledgePurchase(context: GoogleBilling, params: AcknowledgePurchaseParams): BillingResult =
    context.billingClient.acknowledgePurchase(params)
