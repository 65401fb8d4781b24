package unnamed

import android.app.Activity
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Registers the callbacks of [PurchaseUserSync.purchaseWithLogin] for the producer scope
 * and keeps the scope open until it is closed.
 */
internal class AuthSignInFlow(
    private val authenticator: PurchaseUserSync,
    private val activity: Activity,
    private val token: String,
    private val variant: Byte,
) : suspend (ProducerScope<*>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<*>) {
        // Variant 0 passes 0 to both callbacks; any other variant passes 1 and 2.
        if (variant.toInt() == 0) {
            authenticator.purchaseWithLogin(
                FirstCallback(authenticator, activity, scope, token, 0),
                SecondCallback(scope, 0)
            )
        } else {
            authenticator.purchaseWithLogin(
                FirstCallback(authenticator, activity, scope, token, 1),
                SecondCallback(scope, 2)
            )
        }
        // The scope stays open until one of the callbacks closes it; there is nothing to release
        // on close.
        scope.awaitClose { }
    }
}
