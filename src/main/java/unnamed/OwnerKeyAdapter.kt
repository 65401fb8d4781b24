/*
 * Wraps a KeyHolder as a selection key. create returns the holder's node, update only casts, and
 * equality is by identity.
 */
package unnamed

class OwnerKeyAdapter(
    val owner: KeyHolder,
) : AbstractSelectionKey() {

    override fun create(): FilterNodeBase {
        return owner.node
    }

    override fun update(node: FilterNodeBase) {
        node as KeyNode
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return owner.node.hashCode()
    }
}
