/*
 * Element holding one k20 value. It creates a z50 node carrying that value and, on update, writes
 * the value into the existing node.
 */
package unnamed

class ScrollableNodeElement(val value: k20) : AbstractSelectionKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ScrollableNodeElement && value == other.value
    }

    override fun hashCode(): Int {
        val v_hash = value.hashCode()
        // Equality depends only on value, and the hash adds a constant, so equal elements always
        // hash alike.
        return v_hash * 31 + false.hashCode()
    }

    override fun createNode(): FilterNodeBase {
        val node = z50()
        node.o = value
        return node
    }

    override fun updateNode(node: FilterNodeBase) {
        (node as z50).o = value
    }
}
