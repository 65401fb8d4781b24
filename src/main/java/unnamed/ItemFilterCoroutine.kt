/*
 * A five-argument suspend lambda: invoke makes a fresh instance bound to the continuation given as
 * the fifth argument, stores the second (a SessionState) and the third, then runs it. The first
 * run passes items, keys, those two values and itself to ItemFilters.filterItems; resumed makes
 * any later resume just return its result.
 */
package unnamed

class ItemFilterCoroutine(
    lk: OwnerContext,
    iy: Continuation2<*>?,
    val items: ArrayList<Any?>,
    val keys: Set<Any?>
) : SuspendLambdaBase(5, iy),
    FiveArgFunction {
    val scope: OwnerContext
    var value: Any? = null
    var item: SessionState? = null
    var resumed = false

    init {
        scope = lk
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?
    ): Any? = ItemFilterCoroutine(
        scope,
        p5 as Continuation2<*>,
        items,
        keys
    )
        .also {
            it.item = p2 as SessionState
            it.value = p3
        }.invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? =
        when (resumed) {
            false -> {
                ResultChecks.throwOnFailure(result)
                val currentItem = item
                val currentValue = value
                // item is cleared before the call so the suspended instance holds no SessionState.
                item = null
                resumed = true
                ItemFilters.filterItems(
                    items,
                    keys,
                    currentItem,
                    currentValue,
                    this
                )
            }

            true -> {
                ResultChecks.throwOnFailure(result)
                result
            }
        }

}
