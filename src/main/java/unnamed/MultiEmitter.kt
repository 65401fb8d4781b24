/*
 * Handles each collected value in one of five ways chosen by kind: restarting a launched job,
 * setting a flag from a stored predicate, tracking pending shape operations and launching a worker
 * with the newest one, or running a query and emitting its result. Fields are cast per kind, so
 * callers must pass matching types.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Flow collector whose handling of each value depends on kind
class MultiEmitter(
    private val target: Any?,
    private val scope: Any?,
    private val callback: Any?,
    private val kind: Byte
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (kind.toInt() == 0) {
            val holder = target as DataHolder
            // Cancelling and joining the previous job means it has finished before its replacement
            // is stored; a null holder value skips this.
            val job = holder.value as Job?
            if (job != null) { job.cancel(FlowRestartException()); job.join() }
            val scope2 = scope as CoroutineScope
            // UNDISPATCHED runs the block on the emitting thread up to its first suspension.
            holder.value = scope2.launch(
                start = CoroutineStart.UNDISPATCHED,
                block = SuspendLambdaDispatch(callback as Function2<Any?, Any?, Any?>, value, scope2, null, 2) as suspend CoroutineScope.() -> Unit
            )
        } else if (kind.toInt() == 1) {
            // A false value sets the flag to false without calling the predicate.
            val state = scope as StateHolder
            (target as MutableFlag).setValue(if (value as Boolean) ((callback as MutableState).value as Function2<Any?, Any?, Any?>)(state.primary.currentValue(), state.secondary.value) as Boolean else false)
        } else if (kind.toInt() == 2) {
            val g = value as Shape?
            updateList(target as ArrayList<Shape>, g)
            // The worker gets the list's last element, or null when updateList has left it empty.
            val scope2 = scope
            (scope2 as CoroutineScope).launch(
                block = FilterWorker((callback as InteractionStateController), CollectionUtils2.lastOrNull(target) as Shape?, null, 23) as suspend CoroutineScope.() -> Unit
            )
        } else if (kind.toInt() == 3) {
            val g = value as Shape?
            updateList(target as ArrayList<Shape>, g)
            val scope2 = scope
            (scope2 as CoroutineScope).launch(
                block = SizeUpdate((callback as SizeAnimationController), CollectionUtils2.lastOrNull(target) as Shape?, null, 1) as suspend CoroutineScope.() -> Unit
            )
        } else if (kind.toInt() == 4) {
            val collector = target as FlowCollector<Any?>
            // The emitted value itself is unused; each one triggers a fresh query whose result
            // goes downstream.
            val result = QueryExecutor.execute(callback as QueryCall, scope as QueryDatabase, true, false)
            collector.emit(result)
        }
        // The last kind, the join route's collector of the home screen, is in HomeRoutes.
    }

    // adds items on start events and removes the matching item on end events
    private fun updateList(list: ArrayList<Shape>, g: Shape?) {
        // Start events are added and each result removes its start by equality, so UpdateStart a
        // followed by UpdateResult with start a leaves the list as before; other types are
        // ignored.
        if (g is UpdateStart) {
            list.add(g)
        } else if (g is CreateResult) {
            list.remove(g.start)
        } else if (g is SmallShape) {
            list.add(g)
        } else if (g is UpdateResult) {
            list.remove(g.start)
        } else if (g is Delete) {
            list.add(g)
        } else if (g is DeleteResult) {
            list.remove(g.start)
        } else {
            if (g is DeleteAllResult) {
                list.remove(g.start)
            }
        }
    }
}
