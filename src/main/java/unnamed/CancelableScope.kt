/*
 * Wraps a coroutine context as a closable scope, so leaving a use block cancels every coroutine in
 * that context.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

// FILE: CancelableScope.kt
// PACKAGE: unnamed
class CancelableScope(
    override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {
    override fun close() = coroutineContext.cancel()
}
