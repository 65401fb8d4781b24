/*
 * An immutable holder for one scroll-capture candidate: a layout node, its depth, its viewport
 * bounds in window coordinates, and its scroll coordinates. Only toString is overridden, so
 * equality stays by identity.
 */
package unnamed;

public final class ScrollCaptureCandidate {
    public final int depth;
    public final LayoutNode2 node;
    public final ScrollCoordinates coordinates;
    public final IntRect viewportBoundsInWindow;

    /**
     * The constructor takes node, depth, bounds, coordinates, an order that differs from how the
     * fields are declared.
     */
    public ScrollCaptureCandidate(LayoutNode2 node, int depth, IntRect viewportBoundsInWindow, ScrollCoordinates coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBoundsInWindow = viewportBoundsInWindow;
        this.coordinates = coordinates;
    }

    @Override
    public final String toString() {
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBoundsInWindow + ", coordinates=" + this.coordinates + ")";
    }
}
