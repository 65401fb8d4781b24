/*
 * Runs one of two actions, picked by the variant that each secondary constructor fixes. Variant 0
 * reads AnimationBounds from a ValueHolder, subtracts offset from top and, only when hasOffset is
 * set, padding from bottom, then stores the result on a FileCleanupTask. Variant 1 runs a
 * ProducerCoroutine through the SuspendingSource on the default dispatcher set, with padding
 * truncated to an Int, and then posts padding as a FloatEvent.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class OffsetAnimationCoroutine private constructor(
    private val variant: Byte,
    private val offset: Int,
    private val hasOffset: Boolean,
    private val padding: Float,
    private val target: Any,
    private val source: Any
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant.toInt()) {
            0 -> {
                val bounds = (source as ValueHolder<*>).value as AnimationBounds
                // For example, top -200 and bottom 200 with offset 10, padding 5 and hasOffset set
                // give top -210 and bottom 195.
                val ow = AnimationBounds(
                    bounds.left,
                    bounds.top - offset,
                    bounds.right,
                    bounds.bottom - (if (!hasOffset) 0f else padding)
                )
                (target as FileCleanupTask).bounds = ow
            }
            else -> {
                // Variant 1: target holds the suspending source, source holds the event bus
                val suspendingSource = target as SuspendingSource
                suspendingSource.execute(
                    DispatcherSet.Default,
                    ProducerCoroutine(suspendingSource, offset, padding.toInt(), null)
                )
                (source as EventBus).post(FloatEvent(padding))
            }
        }
    }


    constructor(offset: Int, hasOffset: Boolean, padding: Float, target: FileCleanupTask, source: ValueHolder<AnimationBounds>) : this(0, offset, hasOffset, padding, target, source)

    constructor(suspendingSource: SuspendingSource, offset: Int, padding: Float, eventBus: EventBus) : this(1, offset, false, padding, suspendingSource, eventBus)
}
