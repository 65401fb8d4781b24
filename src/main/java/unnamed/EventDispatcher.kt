/*
 * Hands each stored target, in index order, to FlowUtils.handle with a MappingBlock wrapping the
 * bounds and 24.
 */
package unnamed

class EventDispatcher {
    val handlers = NodeRef(arrayOfNulls<EventTarget>(16))

    suspend fun dispatchAll(bounds: AnimationBounds) {
        val arr = handlers.content
        val size = handlers.size

        for (i in 0 until size) {
            FlowUtils.handle(arr[i] as EventTarget, MappingBlock(bounds, 24))
        }
    }
}
