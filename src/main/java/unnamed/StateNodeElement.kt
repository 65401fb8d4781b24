/*
 * Element with no state whose instances all compare equal; f makes a StateNode with a null
 * delegate, and g passes any existing delegate to the node's Q0 and then clears it.
 */
package unnamed

internal class StateNodeElement : bm4() {
    override fun equals(other: Any?): Boolean {
        return this === other || other is StateNodeElement
    }

    override fun f(): vl4 {
        val result = StateNode()
        result.delegate = null
        return result
    }

    override fun g(vl: vl4) {
        val output = vl as StateNode
        val delegate = output.delegate
        if (delegate != null) {
            output.Q0(delegate)
        }
        output.delegate = null
        output.delegate = null
    }

    /**
     * A constant hash agrees with equals, which treats all instances as equal.
     */
    override fun hashCode(): Int {
        return 0
    }
}
