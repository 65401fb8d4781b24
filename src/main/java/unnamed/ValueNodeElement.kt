/*
 * Element wrapping a callback. It creates a ValueNode holding the callback and, on update, swaps
 * in the new one. If the node is attached, it also passes the callback to the wrapper of the
 * coordinator that FocusTraversal returns.
 */
package unnamed

class ValueNodeElement(val value: Function1<Any?, Unit>) : AbstractSelectionKey() {
    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun createNode(): FilterNodeBase {
        return ValueNode(value = value)
    }

    override fun updateNode(node: FilterNodeBase) {
        val target = node as ValueNode
        val providedValue = value
        target.block = providedValue

        if (target.node.isAttached) {
            val focusDetector = FocusTraversal.requireCoordinator(target, 2)
            val wrapper = focusDetector.wrapped
            wrapper?.updateBlock(providedValue, true)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueNodeElement) return false
        val other1: Function1<*, *> = other.value
        // Equality is by callback identity rather than equals, which stays consistent with
        // hashCode using the callback's own hash.
        return this.value === other1
    }
}
