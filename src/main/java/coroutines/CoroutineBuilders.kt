package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchJob
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * homeResumed is 1 while the older home is in front, 0 while it is paused; filterListChanged is
 * "Yes" when the saved filters are to be read again on the list's next resume.
 */
object CoroutineBuilders {
    @JvmField var homeResumed = 0
    @JvmField var filterListChanged = "No"

    /** kotlinx's launch as the older screens call it (its defaults form: bit 1 of mask takes the default context). */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        scope.launchJob(if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context, block = block)
}
