/*
 * Drives currentValue to zero one frame at a time, taking frames from the clock found in the
 * coroutine context and calling dispatchAction after each. Frames stop once the value is within
 * 0.01 of zero; a last frame runs if it is not exactly zero, and finally resets the frame time,
 * cached state and busy flag, even on cancellation.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class FloatAnimationState(spec: DragAnimationSpec) {
    var currentValue: Float = 0f
    val animatable: ConvertedFloatSpec =
        spec.withConverter(ListUtils.floatConverter)

    var isAnimating = false

    var lastFrameTime: Long = Long.MIN_VALUE
    var cachedState: FloatVector = ZERO_STATE

    suspend fun animateToZero(
        onDrag: PanRequest,
        dispatchAction: DispatchAction
    ) {
        // Only one run at a time: a second call while isAnimating is true fails.
        if (isAnimating) {
            Preconditions.fail("animateToZero called while previous animation is running")
        }

        // Without a DurationScale in the context the scale is 1; with scale 0 the loop body runs
        // at most once before the final frame.
        val timeScale = (coroutineContext[DurationScaleKey.KEY] as DurationScale?)?.scaleFactor() ?: 1.0f
        isAnimating = true
        try {
            do {
                if (abs(currentValue) < MINIMAL_VISIBLE_CHANGE_DISTANCE) break
                val p = ZeroingFrameStep(this, timeScale, onDrag)
                val context = coroutineContext
                val instance = TimerProvider.fromContext(context)
                instance.withFrame(p)
                dispatchAction.invoke()
            } while (timeScale != 0.0f)
            if (abs(currentValue) != 0f) {
                val context2 = coroutineContext
                val instance2 = TimerProvider.fromContext(context2)
                instance2.withFrame(MultiLambda(this, onDrag, 15.toByte()))
                dispatchAction.invoke()
            }
        } finally {
            lastFrameTime = Long.MIN_VALUE
            cachedState = ZERO_STATE
            isAnimating = false
        }
    }

    companion object {
        val ZERO_STATE: FloatVector = FloatVector(
            0f
        )

        private const val MINIMAL_VISIBLE_CHANGE_DISTANCE = 0.01f
    }
}
