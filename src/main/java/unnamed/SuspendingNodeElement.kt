package unnamed

/**
 * Element that creates and updates a [SuspendingNode].
 *
 * equals compares [node] by identity and [key] by value; [action] takes no part in it.
 */
internal class SuspendingNodeElement(
    private val node: NodeState,
    private val action: Function2<*, *, *>,
    private val key: Any,
) : NodeAdapter() {

    override fun create(): NodeHolder {
        val created = SuspendingNode()
        created.node = node
        created.action = action
        return created
    }

    /**
     * The existing holder is reused, and node and action are both replaced even if only one
     * changed.
     */
    override fun update(holder: NodeHolder) {
        val target = holder as SuspendingNode
        target.node = node
        target.action = action
    }

    override fun hashCode(): Int {
        // The hash mixes key and node and leaves out action, matching equals.
        return key.hashCode() + (node.hashCode() * 31 + false.hashCode()) * 31
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (this::class != other::class) return false
        val element = other as SuspendingNodeElement
        return node === element.node && key == element.key
    }
}
