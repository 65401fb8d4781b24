/*
 * Carries one slot into a KeyedNode, set on create and on update; two elements are equal only when
 * they hold the very same slot object.
 */
package unnamed

internal class KeyedNodeElement(
    val key: ComposableSlot
) : AbstractSelectionKey() {
    override fun createNode(): FilterNodeBase {
        return KeyedNode().apply {
            slot = key
        }
    }

    override fun updateNode(node: FilterNodeBase) = node.let {
        (it as KeyedNode).slot = key
    }

    override fun equals(other: Any?) = (this === other) || (other is KeyedNodeElement && key === other.key)

    override fun hashCode() = key.hashCode()
}
