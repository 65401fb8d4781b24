/*
 * Gives a view-bound coroutine scope that runs in its parent's context and starts a session inside
 * a nested coroutineScope, sharing the pending reference with that session.
 */
package unnamed

import android.view.View

import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ViewScopeBinder(
    @JvmField val view: View,
    @JvmField val owner: SessionOwner,
    @JvmField val parentScope: CoroutineScope
) : CoroutineScope {

    @JvmField
    val pending: AtomicReference<Any?> = AtomicReference(null)

    override val coroutineContext: CoroutineContext
        get() = parentScope.coroutineContext

    suspend fun launchInScope(request: SessionRequest) {
        coroutineScope(
            ScopedSession(
                SessionStarter(request, this, 2.toByte()),
                pending,
                ChannelStatus(this, null, 7.toByte()),
                null
            ) as suspend CoroutineScope.() -> Any?
        )
        // launchInScope has no normal return: if the nested scope ever completes, this check is
        // reached.
        Checks.unreachable()
    }
}
