/*
 * Bridges a purchase callback into a producer channel. A completed purchase sends ApiEmpty and
 * then ApiSuccess with the transaction and customer info, and an error sends one ApiError. trySend
 * is used because these callbacks cannot suspend, and its result is ignored.
 */
package unnamed

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchaseResult
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction
import kotlinx.coroutines.channels.ProducerScope

class PurchaseChannelCallback(
    private val producer: ProducerScope<Any?>,
    private val type: Byte,
) : PurchaseCallback {
    override fun onCompleted(
        transaction: StoreTransaction,
        customerInfo: CustomerInfo,
    ) { when (type.toInt()) {
        // Every type sends the same pair in the same order, so collectors see ApiEmpty before
        // ApiSuccess, and the channel stays open.
        0 -> { producer.trySend(ApiEmpty(null, null)); producer.trySend(ApiSuccess(
            PurchaseResult(transaction, customerInfo)
        )) }
        1 -> { producer.trySend(ApiEmpty(null, null)); producer.trySend(ApiSuccess(
            com.revenuecat.purchases.PurchaseResult(transaction, customerInfo)
        )) }
        2 -> { producer.trySend(ApiEmpty(null, null)); producer.trySend(ApiSuccess(
            PurchaseResult(transaction, customerInfo)
        )) }
        else -> { producer.trySend(ApiEmpty(null, null)); producer.trySend(ApiSuccess(
            PurchaseResult(transaction, customerInfo)
        )) }
    } }

    override fun onError(
        error: PurchasesError,
        userCancelled: Boolean,
    ) { when (type.toInt()) {
        // Types 0 and 1 report a user cancellation with a full sentence and leave the channel
        // open.
        0 -> if (userCancelled) producer.trySend(ApiError(null, "User cancelled the purchase")) else producer.trySend(ApiError(null, error.message))
        1 -> if (userCancelled) producer.trySend(ApiError(null, "User cancelled the purchase")) else producer.trySend(ApiError(null, error.message))
        // Type 2 and all other types use the short cancelled message and close the producer after
        // sending, which ends the flow.
        2 -> { if (userCancelled) producer.trySend(ApiError(null, "cancelled")) else producer.trySend(ApiError(null, error.message)); producer.close() }
        else -> { if (userCancelled) producer.trySend(ApiError(null, "cancelled")) else producer.trySend(ApiError(null, error.message)); producer.close() }
    } }
}
