/*
 * Runs a suspending pointer input handler for a UI node and feeds it pointer events one pass at a
 * time. onUpdate records the event time and the Initial-pass event, starts the handler coroutine
 * on first use, then resumes waiting handlers through dispatchToPass. Handlers register through
 * awaitPointerEventScope, which wraps each block in a PointerHandler that holds a continuation.
 * dispatchToPass copies the handler list under a shared lock into removedHandlers, resumes the
 * handlers waiting on the given pass and clears the copy. Detach, reset and stop cancel the
 * handler job, and onFinish releases pointers that are still pressed.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PointerInputNode(
    var key1: Any?,
    var key2: Any?,
    var pointerInputHandler: PointerInputEventHandler?
) : FilterNodeBase(), FlowCollector2, DensityProvider, LifecycleCallbacks {
    var pointerJob: Job? = null
    var currentEvent: PointerEventBatch? = null
    var lastEvent: PointerEventBatch = PointerEventDefaults.empty
    val handlers = NodeRef(arrayOfNulls<PointerHandler>(16))
    /**
     * This is the same object as handlers; it is the lock both for adding handlers and for copying
     * them.
     */
    val handlersAlias = handlers
    /**
     * Scratch buffer filled at the start of each dispatch; handlers added while a dispatch resumes
     * others are not in it and wait for the next event.
     */
    val removedHandlers = NodeRef(arrayOfNulls<PointerHandler>(16))
    var eventTime: Long = 0L

    override fun onDetach() {
        cancelPointerJob()
    }

    suspend fun awaitPointerEventScope(block: suspend PointerHandler.() -> Any?): Any? =
        suspendCancellableCoroutine<Any?> { continuation ->
            val handler = PointerHandler(this, continuation)
            // The block starts inside the lock, right after its handler is added, so it runs up to
            // its first suspension before any dispatch can copy the list.
            synchronized(handlersAlias) {
                handlers.add(handler)
                block.createCoroutine(handler, handler).resume(Unit)
            }
            // Cancelling the caller cancels the handler with the same cause.
            continuation.invokeOnCancellation { handler.cancel(it) }
        }

    fun dispatchToPass(event: PointerEventBatch, pass: PassType) {
        synchronized(handlersAlias) {
            // Appending at the current size copies every handler into the buffer, which the
            // finally block below leaves empty for the next dispatch.
            removedHandlers.addAll(removedHandlers.size, handlers)
        }

        try {
            when (pass) {
                PassType.Initial, PassType.Final -> {
                    val content = removedHandlers.content
                    val size = removedHandlers.size
                    for (i in 0 until size) {
                        val handler = content[i] as PointerHandler
                        // A handler is resumed only when its pass matches and a continuation is
                        // pending; the continuation is cleared before resume, so each one is
                        // resumed at most once.
                        if (pass == handler.pass) {
                            val continuation = handler.continuation
                            if (continuation != null) {
                                handler.continuation = null
                                continuation.resume(event)
                            }
                        }
                    }
                }
                PassType.Main -> {
                    // handlers are resumed in reverse order for this pass
                    val content = removedHandlers.content
                    var index = removedHandlers.size - 1
                    // With size 3 the walk starts at index 2 and resumes handlers 2, 1 and 0.
                    if (index < content.size) {
                        while (index >= 0) {
                            val handler = content[index] as PointerHandler
                            if (pass == handler.pass) {
                                val continuation = handler.continuation
                                if (continuation != null) {
                                    handler.continuation = null
                                    continuation.resume(event)
                                }
                            }
                            index--
                        }
                    }
                }
            }
        } finally {
            // Clearing in finally empties the buffer even when a resumed handler throws; otherwise
            // the next addAll would append a second copy of the handlers.
            removedHandlers.clear()
        }
    }

    fun cancelPointerJob() {
        val job = pointerJob
        if (job != null) {
            // Clearing the field lets onUpdate launch a fresh handler job on the next event.
            job.cancel(PointerInputResetException("Pointer input was reset", 2))
            pointerJob = null
        }
    }

    override val density: Float
        get() = Layout.nodeCoordinator(this).density.density

    override val fontScale: Float
        get() = Layout.nodeCoordinator(this).density.fontScale

    override fun onReset() {
        cancelPointerJob()
    }

    /**
     * If the last kept event still has a pressed pointer, every handler gets a released copy
     * through all three passes. Only the first pressed change triggers this.
     */
    override fun onFinish() {
        val event = currentEvent ?: return
        val changes = event.changes
        for (i in 0 until changes.size) {
            if (changes[i].pressed) {
                // replace every change with a released copy and dispatch it through all passes
                val cancelChanges = ArrayList<PointerChange>(changes.size)
                for (j in 0 until changes.size) {
                    val change = changes[j]
                    cancelChanges.add(
                        PointerChange(
                            change.id,
                            change.uptimeMillis,
                            change.position,
                            false,
                            change.pressure,
                            change.uptimeMillis,
                            change.position,
                            change.pressed,
                            change.pressed,
                            change.type,
                            0L,
                            1.0f,
                            0L
                        )
                    )
                }
                val cancelEvent = PointerEventBatch(cancelChanges, null)
                // The synthetic event becomes lastEvent, just as an Initial-pass event does in
                // onUpdate.
                lastEvent = cancelEvent
                dispatchToPass(cancelEvent, PassType.Initial)
                dispatchToPass(cancelEvent, PassType.Main)
                dispatchToPass(cancelEvent, PassType.Final)
                // After this, a second call does nothing until a new pressed event arrives.
                currentEvent = null
                return
            }
        }
    }

    override fun onStop() {
        cancelPointerJob()
    }

    override fun onUpdate(event: PointerEventBatch, pass: PassType, bounds: Long) {
        // The bounds value is kept as the time of the latest event.
        eventTime = bounds
        if (pass == PassType.Initial) {
            lastEvent = event
        }

        if (pointerJob == null) {
            // UNDISPATCHED runs the handler at once in the current thread up to its first
            // suspension, so any handler it registers is already in the list when dispatchToPass
            // runs below.
            pointerJob = coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                pointerInputHandler?.let { handler ->
                    with(handler) { this@PointerInputNode.invoke() }
                }
            }
        }

        dispatchToPass(event, pass)
        val changes = event.changes
        var remaining: PointerEventBatch? = null
        for (i in 0 until changes.size) {
            if (changes[i].pressed) {
                remaining = event
                break
            }
        }
        // The event is kept only if at least one change is still pressed, consumed or not.
        // Otherwise onFinish has nothing to release.
        currentEvent = remaining
    }
}
