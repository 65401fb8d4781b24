/*
 * Carries four settings into a ConfigNode: createNode builds a new node with them and updateNode
 * writes the same four onto an existing node. Two elements count as equal when config and timing
 * match through Objects2.areEqual, isEnabled matches by value and level is the very same object.
 */
package unnamed

internal class ConfigNodeElement(
    val config: ConfigTarget,
    val timing: ConsentFailure,
    val isEnabled: Boolean,
    val level: MatchType2
) : AbstractSelectionKey() {
    override fun createNode(): FilterNodeBase {
        return ConfigNode().apply {
            nodeConfig = config
            nodeTiming = timing
            nodeEnabled = isEnabled
            nodeLevel = level
        }
    }

    override fun updateNode(node: FilterNodeBase) {
        (node as ConfigNode).also {
            it.nodeConfig = config
            it.nodeTiming = timing
            it.nodeEnabled = isEnabled
            it.nodeLevel = level
        }
    }

    override fun equals(other: Any?) =
        (this === other) || (
                other is ConfigNodeElement &&
                        Objects2.areEqual(config, other.config) &&
                        Objects2.areEqual(timing, other.timing) &&
                        isEnabled == other.isEnabled &&
                        level === other.level
                )

    override fun hashCode() =
        MessageFormatter.combineHash(
            (config.hashCode() * 31 + timing.hashCode()) * 31,
            31,
            isEnabled
        ) + level.hashCode()
}
