/*
 * Maps a shape to a size (Create to large, SmallShape to small, Delete to medium, any other shape
 * or null to default) and moves sizeAnimatable to it. animateToSize animates the change, while
 * animateToCurrentSize snaps to the size for pendingShape.
 */
package unnamed

/**
 * Animates a size value depending on the current [Shape].
 */
class SizeAnimationController
{
    var lastShape: Shape? = null
    var pendingShape: Shape? = null
    var defaultSize: Dp = Dp(6.0F)
    var largeSize: Dp = Dp(12.0F)
    var smallSize: Dp = Dp(8.0F)
    var mediumSize: Dp = Dp(8.0F)
    val sizeAnimatable = MatchLoader(Dp(6.0F), ListUtils.dpConverter)

    suspend fun animateToSize(shape: Shape?) {
        val targetSize = when(shape) {
            is Create -> largeSize
            is SmallShape -> smallSize
            is Delete -> mediumSize
            else -> defaultSize
        }
        // Remembered even when no animation is needed
        pendingShape = shape

        try {
            // An early return still runs the finally block, so lastShape is recorded.
            if(sizeAnimatable.valueState.value == targetSize) return
            AnimateSizeTo.animate(sizeAnimatable, targetSize, lastShape, shape)
        } finally {
            lastShape = shape
        }
    }

    suspend fun animateToCurrentSize() {
        val targetSize = when(pendingShape) {
            is Create -> largeSize
            is SmallShape -> smallSize
            is Delete -> mediumSize
            else -> defaultSize
        }

        // Unlike in animateToSize, this return comes before the try, so lastShape stays unchanged
        // when no snap is needed.
        if (sizeAnimatable.valueState.value == targetSize) return

        try {
            sizeAnimatable.snapTo(targetSize)
        } finally {
            lastShape = pendingShape
        }
    }
}
