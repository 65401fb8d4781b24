package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * A [NodeAdapter] used to create and update a [ScopedFlowNodeImpl] holding the given function.
 *
 * @param P The type of the function parameter.
 * @param T The type of the values in the returned flow.
 * @property function The function passed to the node.
 */
class CollectorHolder<P, T>(
    private val function: (suspend (P) ->  Flow<T>)
): NodeAdapter<ScopedFlowNodeImpl<P, T>, P>
{
    /**
     * Compares this [CollectorHolder] with another object for equality.
     *
     * @param other The object to compare with this instance.
     * @return `true` if the other object is also a [CollectorHolder] holding the same function instance, `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Functions are compared by identity, so two holders wrapping distinct but identical
        // lambdas are unequal. hashCode uses the same function, keeping the two consistent.
        return if(this === other) true
            else if(other !is CollectorHolder<*, *>) false
            else function === other.function
    }

    override fun create(): ScopedFlowNodeImpl<P, T> = ScopedFlowNodeImpl(function)

    override fun update(node: ScopedFlowNodeImpl<P, T>) {
        // Reuses the existing node and only swaps its function, so no new node is created.
        node.function = function
    }

    override fun hashCode(): Int = function.hashCode()
}
