/*
 * Wraps one call to the dispatcher's dispatch, with a null argument, as a suspending action that
 * ignores its scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [EventDispatcher.dispatch] once without an argument.
 */
internal class DeferredInitAction(
    private val initializer: EventDispatcher,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        initializer.dispatch(null)
    }
}
