/*
 * Keeps the state of a component that is dragged between anchors. The current value, the offset,
 * the last velocity, the anchor set and a drag target each live in an observable state holder, and
 * the offset is NaN until it is first set. Drags run through anchoredDrag under a mutex. Each drag
 * ends by moving the current value to the anchor under the offset, if that anchor is within 0.5
 * and confirmValueChange accepts it. settle uses computeTarget to pick a target from the offset
 * and the velocity, then animates to that target, or back to the previous value if the change is
 * rejected.
 */
package unnamed

import kotlin.math.abs
import kotlinx.coroutines.coroutineScope

/**
 * State of a component that can be dragged between a set of anchors.
 */
class AnchoredDraggableState(
    initialValue: Enum<*>,
    val positionalThreshold: (distance: Float) -> Float,
    val velocityThreshold: () -> Float,
    val animationSpec: DragAnimationSpec<Float>,
    val confirmValueChange: (newValue: Any?) -> Boolean,
) {
    /**
     * Both anchoredDrag overloads run their block inside this mutex and pass it the caller's
     * priority.
     */
    val dragMutex = MutatorMutex()

    /**
     * The holder is linked back to this state and gets a delta handler bound to it.
     */
    val dragScope = DragScopeHolder().also {
        it.owner = this
        it.deltaHandler = DragDeltaHandler(this)
    }

    val currentValueState = mutableStateOf<Any?>(initialValue)

    val derivedValueState = derivedStateOf(StateValueCalculator(this, 0))

    init {
        derivedStateOf(StateValueCalculator(this, 1))
    }

    /**
     * NaN means no position has been set yet. requireOffset rejects it and newOffsetForDelta
     * counts it as 0.
     */
    val offsetState = FloatValueState(Float.NaN)

    init {
        IntValueHolder(0)
        currentSnapshot().notifyAccess()
    }

    val lastVelocityState = FloatValueState(0f)

    /**
     * Non-null only while a targeted anchoredDrag block is running.
     */
    val dragTargetState = mutableStateOf<Any?>(null)

    /**
     * Starts with no anchors, so lookups before anchors are supplied work on an empty set.
     */
    val anchorsState = mutableStateOf<DraggableAnchorsSet<Any?>>(
        DraggableAnchorsSet(EmptyMap),
    )

    val anchorsObserver = StateChangeObserver(this)

    /**
     * Runs [block] under the drag mutex with the given priority. When it ends, the current value
     * is moved to the anchor the offset rests on, if that change is confirmed.
     */
    suspend fun anchoredDrag(
        dragPriority: MutatePriority,
        block: suspend StateChangeObserver.(DraggableAnchorsSet<Any?>) -> Unit,
    ) {
        // The finally block runs when the drag finishes, fails or is cancelled, so the snap check
        // always happens.
        try {
            coroutineScope {
                dragMutex.mutate(dragPriority) {
                    anchorsObserver.block(anchors)
                }
            }
        } finally {
            val closest = anchors.closestAnchor(offsetState.floatValue)

            // For example, offset 99.7 with the closest anchor at 100 gives 0.3, which is within
            // 0.5, so that anchor's value is proposed. Offset 99 leaves the value unchanged.
            if (
                closest != null &&
                abs(offsetState.floatValue - anchors.positionOf(closest)) <= 0.5f &&
                confirmValueChange(closest)
            ) {
                setCurrentValue(closest)
            }
        }
    }

    /**
     * Runs [block] towards [targetValue] under the drag mutex. If [targetValue] has no anchor,
     * it becomes the current value right away.
     */
    suspend fun anchoredDrag(
        targetValue: Any?,
        dragPriority: MutatePriority,
        block: suspend StateChangeObserver.(DraggableAnchorsSet<Any?>, Any?) -> Unit,
    ) {
        if (anchors.positions.containsKey(targetValue)) {
            try {
                coroutineScope {
                    dragMutex.mutate(dragPriority) {
                        dragTargetState.value = targetValue
                        anchorsObserver.block(anchors, targetValue)
                    }
                }
            } finally {
                // Cleared before the snap check so the target does not outlast the block.
                dragTargetState.value = null

                val closest = anchors.closestAnchor(offsetState.floatValue)

                if (
                    closest != null &&
                    abs(offsetState.floatValue - anchors.positionOf(closest)) <= 0.5f &&
                    confirmValueChange(closest)
                ) {
                    setCurrentValue(closest)
                }
            }
        } else {
            // Neither the block nor confirmValueChange runs on this path.
            setCurrentValue(targetValue)
        }
    }

    /**
     * The current value is kept when the offset sits exactly on its anchor or when it has no
     * anchor (NaN). Otherwise the sign of offset minus that anchor gives the direction. A velocity
     * past the threshold in that direction picks the closest anchor on that side. A slower
     * velocity lets the positional threshold of the gap decide.
     */
    fun computeTarget(offset: Float, velocity: Float, current: Any?): Any? {
        val offsetSet = anchors
        val currentAnchor = offsetSet.positionOf(current)

        val velocityThresh = velocityThreshold()
        val target: Any?

        if (currentAnchor == offset || currentAnchor.isNaN()) {
            target = current
        } else if (currentAnchor < offset) {
            // swiping from lower to upper (positive).
            if (velocity >= velocityThresh) {
                // The `!!` throws if there is no anchor on that side of the offset.
                target = offsetSet.closestAnchor(offset, true)!!
            } else {
                val upper = offsetSet.closestAnchor(offset, true)!!
                val distance = abs(offsetSet.positionOf(upper) - currentAnchor)
                target =
                    if (offset < abs(abs(positionalThreshold(distance)) + currentAnchor)) {
                        current
                    } else {
                        upper
                    }
            }
        } else {
            // swiping from upper to lower (negative).
            if (velocity <= -velocityThresh) {
                target = offsetSet.closestAnchor(offset, false)!!
            } else {
                val lower = offsetSet.closestAnchor(offset, false)!!
                val distance = abs(currentAnchor - offsetSet.positionOf(lower))
                val threshold = abs(currentAnchor - abs(positionalThreshold(distance)))

                // Example: current at 100, lower anchor at 0, threshold |100 − 50| = 50. Offset 40
                // is not above 50, so the lower anchor is chosen. Offset 60 keeps the current
                // value.
                target =
                    if (
                        if (offset < 0.0f) !(abs(offset) < threshold) else !(offset > threshold)
                    ) {
                        lower
                    } else {
                        current
                    }
            }
        }

        return target
    }

    /**
     * The different anchor points for this component to settle to.
     */
    val anchors: DraggableAnchorsSet<Any?>
        get() = anchorsState.value

    /**
     * Adds [delta] to the current offset and keeps the result between the lowest and the highest
     * anchor position.
     */
    fun newOffsetForDelta(delta: Float): Float {
        // Example: offset NaN and delta 30 give 30. Offset 90 and delta 30 give 120, which is
        // clamped to 100 when the anchors span 0..100.
        val newOffset =
            (if (offsetState.floatValue.isNaN()) 0f else offsetState.floatValue) + delta
        val minPosition = anchors.minPosition()
        // maxOrNull is null when there are no anchors, so NaN is passed as the upper bound.
        val maxPosition = anchors.positions.values.maxOrNull()
        return ComparisonUtils.clamp(
            newOffset,
            minPosition,
            maxPosition ?: Float.NaN,
        )
    }

    /**
     * Returns only a set offset. A NaN offset goes to throwIllegalState.
     */
    fun requireOffset(): Float {
        if (!offsetState.floatValue.isNaN()) {
            return offsetState.floatValue
        }
        throwIllegalState(
            "The offset was read before being initialized. Did you access the offset in a phase before layout, like effects or composition?",
        )
        return 0f
    }

    fun setCurrentValue(value: Any?) {
        currentValueState.value = value
    }

    /**
     * Settle the component with a given [velocity] (px/sec)
     */
    suspend fun settle(velocity: Float) {
        // Read before computing the target so that a rejected change animates back to this value.
        val previousValue = currentValueState.value
        val targetValue = computeTarget(
            offset = requireOffset(),
            velocity = velocity,
            current = previousValue,
        )

        if (confirmValueChange(targetValue)) {
            animateTo(targetValue, velocity)
        } else {
            animateTo(previousValue, velocity)
        }
    }
}
