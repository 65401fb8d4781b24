/*
 * Coroutine body that loads the given page for its owner through ListLoader.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FetchLambda(
    private val owner: TaskRunner,
    private val page: Int,
    private val mode: Byte
) : suspend (CoroutineScope) -> Unit {
    // Every mode runs the same load.
    override suspend fun invoke(scope: CoroutineScope) {
        ListLoader.load(owner, page)
    }
}
