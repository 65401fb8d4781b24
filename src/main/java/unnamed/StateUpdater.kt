/*
 * Coroutine body with three variants chosen by a byte. Variants 0 and 1 rewrite the uiState of an
 * OddsAnalysisViewModel through AnalysisState.copy, and variant 1 also replaces the view model's
 * pollJob with a new FilterActionTask launch. Variant 2 works on a fu3 target, using argument as a
 * position. No branch suspends, so every run ends within a single invokeSuspend call.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * There is no step label, since no branch ever returns COROUTINE_SUSPENDED.
 */
class StateUpdater : SuspendLambda, Function2<Any?, Any?, Any?> {
    val variant: Byte
    val argument: Int
    val target: Any?

    constructor(argument: Int, completion: Continuation<*>?, viewModel: OddsAnalysisViewModel) : super(2, completion) {
        variant = 0
        this.argument = argument
        target = viewModel
    }

    constructor(target: Any?, argument: Int, completion: Continuation<*>?, variant: Byte) : super(2, completion) {
        this.variant = variant
        this.target = target
        this.argument = argument
    }

    /**
     * Rebuilds with the same target and argument; any variant other than 0 and 1 becomes 2, with
     * target cast to fu3.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        when (variant.toInt()) {
            0 -> return StateUpdater(argument, completion, target as OddsAnalysisViewModel)
            1 -> return StateUpdater(target as OddsAnalysisViewModel, argument, completion, 1)
            else -> return StateUpdater(target as fu3, argument, completion, 2)
        }
    }

    /**
     * The result of invokeSuspend is dropped and Unit is returned; this holds only because no
     * branch suspends.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                (create(value as CoroutineScope, completion as Continuation<*>) as StateUpdater).invokeSuspend(Unit)
                return Unit
            }
            1 -> {
                (create(value as CoroutineScope, completion as Continuation<*>) as StateUpdater).invokeSuspend(Unit)
                return Unit
            }
            else -> {
                (create(value as mf6, completion as Continuation<*>) as StateUpdater).invokeSuspend(Unit)
                return Unit
            }
        }
    }

    override fun invokeSuspend(value: Any?): Any? {
        when (variant.toInt()) {
            0 -> {
                ResultKt.throwOnFailure(value)
                val uiState = (target as OddsAnalysisViewModel).uiState
                // argument 1 takes the copy that passes an empty list as the first value; any
                // other argument takes the copy that passes null there, with different flag values
                // further on.
                if (argument == 1) {
                    uiState.value = AnalysisState.copy(uiState.value as AnalysisState, emptyList<Any?>(), null, null, null, false, null, null, null, false,
                            false, false, false, 0, null, false, null, false, null, false, false, false, 1, 0,
                            false, true, false, false, null, 0, false, false, 0, 0, 0, false, 0, 0, false, 0, 0, 0,
                            0, 0, null, null, null, null, false, null, 0, -1107298306, 134217727)
                } else {
                    uiState.value = AnalysisState.copy(uiState.value as AnalysisState, null, null, null, null, false, null, null, null, false,
                            false, false, false, 0, null, false, null, false, null, false, false, false, 0, 0, true,
                            false, false, false, null, 0, false, false, 0, 0, 0, false, 0, 0, false, 0, 0, 0, 0, 0,
                            null, null, null, null, false, null, 0, -268435457, 134217727)
                }
                return Unit
            }
            1 -> {
                val oddsAnalysisViewModel = target as OddsAnalysisViewModel
                val uiState = oddsAnalysisViewModel.uiState
                ResultKt.throwOnFailure(value)
                // Any exception from the state write or the launch below is caught and turned into
                // an error state rather than thrown.
                try {
                    uiState.value = AnalysisState.copy(uiState.value as AnalysisState, null, null, null, null, false, null, null, null, false,
                            false, false, false, 0, null, false, null, false, null, false, false, false, 0, 0, true,
                            false, false, false, null, 0, false, false, 0, 0, 0, false, 0, 0, false, 0, 0, 0, 0, 0,
                            null, null, null, null, false, null, 0, -268435457, 134217727)
                    // The old poll is cancelled before the new launch, so pollJob refers to at
                    // most one FilterActionTask started here.
                    val pollJob = oddsAnalysisViewModel.pollJob
                    if (pollJob != null) {
                        pollJob.cancel()
                    }
                    // The new job runs in viewModelScope, so it ends when that scope is cancelled,
                    // as well as through pollJob.cancel.
                    oddsAnalysisViewModel.pollJob = oddsAnalysisViewModel.viewModelScope.launch(
                        block = FilterActionTask(argument, null, oddsAnalysisViewModel) as suspend CoroutineScope.() -> Unit,
                    )
                } catch (error: Exception) {
                    val state = uiState.value as AnalysisState
                    val errMsg = error.message
                        ?: oddsAnalysisViewModel.appContext.getString(R.string.error_unknown)
                    uiState.value = AnalysisState.copy(state, null, null, null, null, false, errMsg, null, null, false, false, false,
                            false, 0, null, false, null, false, null, false, false, false, 0, 0, false, false,
                            false, false, null, 0, false, false, 0, 0, 0, false, 0, 0, false, 0, 0, 0, 0, 0, null,
                            null, null, null, false, null, 0, -268435585, 134217727)
                }
                return Unit
            }
            else -> {
                ResultKt.throwOnFailure(value)
                val holder = target as fu3
                val position = holder.d
                // The tracker reset runs unless position.b.h() already equals argument and
                // position.c.h() is 0; e.g. with argument 5, values (5, 0) skip it, and (5, 3) or
                // (4, 0) run it.
                if (position.b.h() != argument || position.c.h() != 0) {
                    val tracker = holder.m
                    tracker.e()
                    tracker.b = null
                    tracker.c = -1
                    holder.a
                }
                // Runs in both cases, after any reset, and then clears position.e.
                position.a(argument, 0)
                position.e = null
                // k is called only when holder.j is not null.
                val node = holder.j
                if (node != null) {
                    node.k()
                }
                return Unit
            }
        }
    }
}
