/*
 * Acts as a key that carries five filter settings. createNode builds a FilterNode from them, and
 * updateNode writes the same values into an existing node. In both cases matchCount, totalMatches
 * and items are null.
 */
package unnamed

internal class MatchFilterNode(
    val source: FilterKey,
    val matchType: MatchType2,
    val negated: Boolean,
    val enabled: Boolean,
    val range: FilterRange?
) : AbstractSelectionKey() {

    /**
     * Equality requires all five fields to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchFilterNode) return false
        if (source != other.source) return false
        if (matchType != other.matchType) return false
        if (negated != other.negated) return false
        if (enabled != other.enabled) return false
        if (range != other.range) return false
        return true
    }

    override fun createNode(): FilterNodeBase {
        return FilterNode(
            matchCount = null,
            totalMatches = null,
            items = null,
            bounds = range,
            magnitude = matchType,
            source = source,
            invertMatch = negated,
            active = enabled
        )
    }

    /**
     * Throws ClassCastException if the node passed in is not a FilterNode.
     */
    override fun updateNode(node: FilterNodeBase) {
        (node as FilterNode).update(
            matchCount = null,
            totalMatches = null,
            items = null,
            bounds = range,
            magnitude = matchType,
            source = source,
            invertMatch = negated,
            active = enabled
        )
    }

    /**
     * Hashes the same five fields that equals compares, so equal keys get equal hashes. A null
     * range adds 0 before the final multiply by 31.
     */
    override fun hashCode(): Int {
        var result = source.hashCode() * 31
        result = (matchType.hashCode() + result) * 961
        result = (result + negated.hashCode()) * 31
        result = (result + enabled.hashCode()) * 961
        return (result + (range?.hashCode() ?: 0)) * 31
    }
}
