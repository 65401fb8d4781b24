package unnamed

/**
 * Node element that compares its key by reference equality (===) instead of
 * structural equality (equals).
 *
 * @property key The FloatSupplier that serves as the key
 */
internal class IdentityKeyNode(private val key: FloatSupplier) : NodeAdapter() {

    /**
     * Compares this IdentityKeyNode with another using reference equality of the keys.
     *
     * @param other The object to compare with
     * @return true if both are the same instance or hold the same key instance
     */
    override fun equals(other: Any?): Boolean {
        // Two nodes with distinct but equal keys are unequal. Only the same key instance matches.
        // Equal nodes share one key, so their hash codes agree.
        return this === other || (other is IdentityKeyNode && this.key === other.key)
    }

    /**
     * Creates the node for this key.
     *
     * @return NodeHolder holding the key
     */
    override fun createNode(): BaseNode {
        // The holder starts with this key, and updateNode later swaps its action for a new key.
        return NodeHolder(key)
    }

    /**
     * Updates an existing node with this key.
     *
     * @param node The NodeHolder to update
     */
    override fun updateNode(node: BaseNode) {
        (node as NodeHolder).action = key
    }

    /**
     * Returns the hash code of the key.
     *
     * @return Hash code of the key
     */
    override fun hashCode(): Int = key.hashCode()
}
