/*
 * Describes a background as plain data and turns it into a BackgroundNode: create builds a new
 * node, update rewrites an existing one, and equals and hashCode compare elements by color, brush
 * and shape.
 */
package unnamed

/** Node element that sets up a [BackgroundNode] with a color, brush and shape. */
internal class BackgroundElement(
    val color: ColorValue = ColorValue.Operator,
    val brush: ColorBrush? = null,
    val shape: OutlineShape
) : NodeElement() {

    /**
     * A new node always gets alpha 1.0f and the fixed starting lastSize, whatever this element
     * holds.
     */
    override fun create(): FilterNodeBase = BackgroundNode().also {
        it.color = color
        it.brush = brush
        it.alpha = 1.0f
        it.shape = shape
        it.lastSize = 9205357640488583168L
    }

    override fun update(node: FilterNodeBase): Unit {
        // The cast means update only accepts a node of this type; any other FilterNodeBase throws
        // ClassCastException.
        val backgroundNode = node as BackgroundNode
        backgroundNode.color = color
        backgroundNode.brush = brush
        backgroundNode.alpha = 1.0f
        // Drawing is invalidated only when the shape changes, while color, brush and alpha are
        // assigned without that call.
        if (backgroundNode.shape != shape) {
            backgroundNode.shape = shape
            invalidateDraw(backgroundNode)
        }
        // This runs on every update, whether or not anything changed.
        invalidateMeasurement(backgroundNode)
    }

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? BackgroundElement ?: return false
        return color == otherModifier.color &&
            brush == otherModifier.brush &&
            shape == otherModifier.shape
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + (brush?.hashCode() ?: 0)
        // Alpha is a constant, so folding it into the hash keeps equal elements hashing alike even
        // though equals ignores it.
        result = 31 * result + 1.0f.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }
}
