/*
 * Each time it is invoked, launches one of two indexed actions in the given scope, chosen by mode,
 * and returns without waiting for it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchTask(
    private val mode: Byte,
    private val scope: CoroutineScope,
    private val source: IndexedTarget,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (mode.toInt()) {
            0 -> scope.launch { runIndexedAction(source, index) }
            else -> scope.launch { runAlternateIndexedAction(source, index) }
        }
    }
}
