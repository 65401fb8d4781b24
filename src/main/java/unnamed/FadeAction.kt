/*
 * Runs one of two suspend actions, picked by the public constructor that built it. One animates an
 * Animatable to visible or hidden and then calls a callback. The other turns a pending Delete held
 * in state into a result for a use case. Both constructors fill the same untyped fields, and
 * invoke casts them back according to the integer passed first.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// FILE: FadeAction.kt
// PACKAGE: unnamed
class FadeAction private constructor(
    private val delightedTimeMillis: Int,
    private val fromDelete:        Boolean,
    private val gLoaderOrAnim:     Any,
    private val deldummy:       Any?,
    private val onLoaded:       Any?   = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * Mode 0: toVisible true animates to 1f and false to 0f, and onDone runs only after animateTo
     * returns.
     */
    constructor(
        animatableVal: Animatable<Float, AnimationVector1D>,
        toVisible:     Boolean,
        animationSpec: AnimationSpec<Float>,
        onDone:        () -> Unit
    ) : this(
        0,
        toVisible,
        animatableVal,
        animationSpec,
        onDone
    )

    /**
     * Mode 1: showExcel true yields DeleteResult and false yields DeleteAllResult for the pending
     * Delete.
     */
    constructor(
        showDeleteState: MutableState<Delete?>,
        showExcel:       Boolean,
        deldummy:     DeleteUseCase?
    ) : this(
        1,
        showExcel,
        showDeleteState,
        deldummy,
        null
    )

    override suspend fun invoke(scope: CoroutineScope) {
        when (delightedTimeMillis) {
            0 -> {
                val animatable = gLoaderOrAnim as Animatable<Float, AnimationVector1D>
                val animationSpec = deldummy as AnimationSpec<Float>
                val onDone = onLoaded as () -> Unit

                animatable.animateTo(if (fromDelete) 1f else 0f, animationSpec)
                onDone()
            }
            else -> {
                val state = gLoaderOrAnim as MutableState<Delete?>
                val useCase = deldummy as DeleteUseCase?
                val del = state.value ?: return
                val deletionResult = if (fromDelete) {
                    DeleteResult(del)
                } else {
                    DeleteAllResult(del)
                }

                useCase?.handle(deletionResult)
                // Cleared even when the use case is null, so one pending Delete is consumed only
                // once.
                state.value = null
            }
        }
    }
}
