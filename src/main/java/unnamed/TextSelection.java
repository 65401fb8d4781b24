/*
 * Immutable value pairing start and end anchors with a handlesCrossed flag. It provides value
 * equality, a matching hash and a readable string form.
 */
package unnamed;

public final class TextSelection {
    public final SelectionAnchor start;
    public final SelectionAnchor end;
    public final boolean handlesCrossed;

    public TextSelection(SelectionAnchor start, SelectionAnchor end, boolean handlesCrossed) {
        this.start = start;
        this.end = end;
        this.handlesCrossed = handlesCrossed;
    }

    /**
     * A set mask bit keeps the selection's own value and ignores the argument: bit 1 for start,
     * bit 2 for end, bit 4 for handlesCrossed. For example, mask 5 keeps start and handlesCrossed
     * and takes only the given end.
     */
    public static TextSelection copy(TextSelection selection, SelectionAnchor start, SelectionAnchor end, boolean handlesCrossed, int mask) {
        if ((mask & 1) != 0) {
            start = selection.start;
        }
        if ((mask & 2) != 0) {
            end = selection.end;
        }
        if ((mask & 4) != 0) {
            handlesCrossed = selection.handlesCrossed;
        }
        return new TextSelection(start, end, handlesCrossed);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSelection)) {
            return false;
        }
        TextSelection textSelection = (TextSelection) obj;
        return Objects2.equal(this.start, textSelection.start) && Objects2.equal(this.end, textSelection.end) && this.handlesCrossed == textSelection.handlesCrossed;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines as (start*31 + end)*31 + flag hash, using the same three fields as equals so
        // equal selections hash alike.
        int hashCode = this.start.hashCode();
        return Boolean.hashCode(this.handlesCrossed) + ((this.end.hashCode() + (hashCode * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringExtensions.finish(new StringBuilder("Selection(start=").append(this.start).append(", end=").append(this.end)
                .append(", handlesCrossed="), this.handlesCrossed, ")");
    }
}
