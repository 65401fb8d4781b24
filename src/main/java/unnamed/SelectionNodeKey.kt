package unnamed

/**
 * Singleton key: create builds SelectionNode(0, null, 15), update only casts the node, and
 * equality is identity.
 */
object SelectionNodeKey : AbstractSelectionKey() {

    override fun create(): NodeHolder = SelectionNode(0, null, 15)

    override fun update(node: NodeHolder) {
        node as SelectionNode
    }

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = 1739042953
}
