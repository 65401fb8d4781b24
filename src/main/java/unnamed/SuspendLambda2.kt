/*
 * Runs one of many small suspend tasks chosen by a numeric kind, each working on a single captured
 * object. invokeSuspend is the only entry point: it switches on kind and casts captured to the
 * type that branch expects. Most branches use started as a once-only latch, setting it before
 * their main suspending step so that a later call skips that step and only finishes any tail work
 * or passes the given result through. Branches that produce a value return it directly on the
 * first call. Kinds 15 and 21 read started as an input flag and never set it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.SharedPreferences
import android.util.Log
import androidx.work.CoroutineWorker
import com.veldelix.analizmakinesi.Application
import com.veldelix.analizmakinesi.features_am.data.service.HistoricalMatchSyncService
import com.veldelix.analizmakinesi.features_am.data.service.RepairSyncService
import java.io.EOFException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext

/**
 * Shared body of several suspend blocks: [kind] selects the block, [captured] is the object it works on.
 * For kinds 15 and 21, [started] holds a captured flag rather than the progress marker.
 */
class SuspendLambda2(
    private val kind: Byte,
    private val captured: Any?,
    private var started: Boolean = false
) {
    /**
     * A kind whose captured object has a different type fails with ClassCastException at the cast.
     * The result argument is returned only by value-producing kinds, and only once started is
     * already true; every other branch ignores it.
     */
    suspend fun invokeSuspend(result: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                val collector = captured as FilterList
                // Collecting suspends until the stream completes, and started is set first, so a
                // repeated call does not start a second collection.
                if (!started) {
                    started = true
                    collector.repository.stream().collect(EmitterOne(collector, 2))
                }
                Unit
            }

            1 -> {
                val context = captured as Application
                try {
                    if (!started) {
                        // The warm-up runs on the IO dispatcher, and any Exception it throws is
                        // only logged below, so the call still returns Unit.
                        val useCase = context.warmUpDatabaseUseCase
                        started = true
                        withContext(Dispatchers.IO, IoBlock(useCase, null, 1))
                    }
                } catch (e: Exception) {
                    Log.e("Application", "Database initialization error", e)
                }
                Unit
            }

            // Kind 2, the search's query handed on once typing pauses, is SearchStateUpdater kind 1 (SearchTasks.kt).

            3 -> {
                val m = captured as CounterState
                if (!started) {
                    started = true
                    // The first call returns load(1)'s value; a call with started already true
                    // returns result unchanged.
                    return m.load(1)
                }
                result
            }

            4 -> {
                val capturedArgs = captured as DelayedAction
                if (!started) {
                    // The wait time comes from the timing config read off the action; on a later
                    // call the delay is skipped and onTimeout runs at once.
                    val timeout = (ScoreUtils.read(capturedArgs, LocalKeys.timing) as TimingConfig).delayMillis()
                    started = true
                    delay(timeout)
                }
                // onTimeout is nullable, in which case nothing runs after the wait.
                capturedArgs.onTimeout?.invoke()
                Unit
            }

            5 -> {
                val activity = captured as ConsentActivity
                if (!started) {
                    started = true
                    // Suspends until one of the two callback objects built around safeContinuation
                    // resumes it, and returns whatever it resumes with.
                    return suspendCoroutine<Any?> { safeContinuation ->
                        val params = RequestParameters(22)
                        val host = activity.host
                        val consentInformation =
                            (ServiceRegistry.forContext(host).provider as LazyProvider).get() as ConsentInfo
                        consentInformation.requestUpdate(
                            host,
                            params,
                            Counter2(safeContinuation, consentInformation, 22),
                            ConsentFailure(safeContinuation, 8)
                        )
                    }
                }
                result
            }

            6 -> {
                val actualCB = captured as CoroutineWorker
                try {
                    if (!started) {
                        started = true
                        // doWork's result and any Throwable it throws, including cancellation, are
                        // both passed to the worker's future and never rethrown from here.
                        val res = actualCB.doWork()
                        actualCB.future.i(res)
                    }
                } catch (e: Throwable) {
                    actualCB.future.j(e)
                }
                Unit
            }

            7 -> {
                val j = captured as j51
                if (!started) {
                    started = true
                    j.process()
                }
                Unit
            }

            8 -> {
                // Three fresh counters are built on every call and handed to the collector, so
                // their values last only for this collection.
                val currentM = Counter()
                val currentD = Counter()
                val currentL = Counter()
                val scope = captured as ViewModelState
                if (!started) {
                    started = true
                    // collect suspends until the events flow ends, so Unit is reached only after
                    // that.
                    scope.events.flow.collect(
                        CollectorOne(
                            currentM,
                            currentD,
                            currentL,
                            scope,
                            1
                        )
                    )
                }
                Unit
            }

            // Kind 9, FilterViewModel's counters reaching its list, is ViewModelTask in FilterTasks.kt.
            10 -> {
                val R = captured as SettingsState
                if (!started) {
                    started = true
                    // The refresh gets null as its second argument.
                    SharedUtils.refresh(R, null)
                }
                Unit
            }

            11 -> {
                val vm = captured as RefreshState
                if (!started) {
                    started = true
                    vm.reload()
                }
                Unit
            }

            12 -> {
                var scope = captured as SharedPreferences
                if (!started) {
                    started = true
                    // The one-second delay runs only on the first call. The font size is read
                    // afterwards, defaulting to 0 when the key is absent, and posted to
                    // FontSettings.fontSize.
                    delay(1000)
                }
                val rounded = scope.getInt("has_font_size", 0)
                StateUpdates.post(rounded, FontSettings.fontSize)
                Unit
            }

            13 -> {
                val svc = captured as HistoricalMatchSyncService
                if (!started) {
                    started = true
                    // After the three-second delay, sync runs only if a current key is set, always
                    // with false as its second argument.
                    delay(3000)
                }
                svc.currentKey?.let { svc.sync(it, false) }
                Unit
            }

            14 -> {
                val model = captured as ModelPair
                if (!started) {
                    // The drawer settles to Closed, starting from the anchored state's current
                    // offset value.
                    val anchored = model.drawer.anchored
                    started = true
                    AnchorAnimations.settleTo(anchored, ExoState.Closed, anchored.offset.value())
                }
                Unit
            }

            15 -> {
                // started here is the captured flag: release runs only when it is false, and this
                // branch never changes it.
                if (!started) {
                    ReleaseState.release(captured as ReleaseState)
                }
                Unit
            }

            16 -> {
                val state = captured as vw3
                if (!started) {
                    // A spring of stiffness 400 that counts as settled within 0.5 of its target
                    // animates the offset back to 0.
                    val spec = SpringSpecs.spring(stiffness = 400.0f, visibilityThreshold = 0.5f)
                    started = true
                    AnimationCalls.animateTowards(state.offset, 0.0f, spec, true)
                }
                Unit
            }

            17 -> {
                val state = captured as ObserverState
                if (!started) {
                    val flow = Objects2.observe(EventArgsBlock(state, 27))
                    started = true
                    // collectLatest cancels the block still running for an earlier emission when a
                    // newer one arrives.
                    flow.collectLatest(SuspendContinuation(state, null, 2))
                }
                Unit
            }

            18 -> {
                val state = captured as ProgressState
                if (!started) {
                    started = true
                    // Returns the task's result on the first call; later calls return result.
                    return state.task.run()
                }
                result
            }

            19 -> {
                val cs = captured as ChannelState
                if (!started) {
                    started = true
                    // The block's result becomes this call's return value, and coroutineScope
                    // waits for all children it starts.
                    return coroutineScope(ChannelReceiveBlock(cs.channel, null))
                }
                result
            }

            20 -> {
                val state = captured as FlowHolder
                if (!started) {
                    started = true
                    // first() waits for the first value and returns it, throwing
                    // NoSuchElementException if the flow completes empty.
                    return state.state().first()
                }
                result
            }

            21 -> {
                val copier = captured as StreamCopier
                val source = copier.source
                val sink = copier.buffer
                var read = 0L
                // Read until the buffer holds the requested amount or the source is exhausted
                while (sink.size < 0L + (if (started) 1L else 0L) && read >= 0L) {
                    read = if (read >= 0L) {
                        try {
                            source.read(sink, Long.MAX_VALUE)
                        } catch (e: EOFException) {
                            -1L
                        }
                    } else {
                        -1L
                    }
                }
                // Only when the source reported its end is it closed, completion signalled and the
                // copier's state reset; otherwise the source stays open.
                if (read == -1L) {
                    source.close()
                    copier.completion.complete()
                    copier.state = EmptyState(null)
                }
                Unit
            }

            22 -> {
                val service = captured as RepairSyncService
                if (!started) {
                    // The notification is marked active with zero progress before the repair scope
                    // runs.
                    NotificationHelper.setActive(true)
                    NotificationHelper.setProgress(0, 0)

                    try {
                        try {
                            started = true
                            // Exceptions from the repair scope are printed and swallowed. The
                            // finally block still clears the notification state, removes the
                            // foreground notification and stops the service whether the scope
                            // finished, failed or was cancelled.
                            coroutineScope(RepairScopeBlock(service, null))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } finally {
                        // Always stop service, independent of completion
                        NotificationHelper.setActive(false)
                        NotificationHelper.setProgress(0, 0)
                        service.stopForeground(true)
                        service.stopSelf()
                    }
                }
                Unit
            }

            23 -> {
                val state = captured as CompletableDeferred<*>
                if (!started) {
                    started = true
                    // Suspends until the deferred completes and returns its value, or rethrows its
                    // failure.
                    return state.await()
                }
                result
            }

            24 -> {
                val state = captured as zg6
                if (!started) {
                    started = true
                    state.settle()
                }
                Unit
            }

            25 -> {
                val state = captured as ik6

                if (!started) {
                    // When there is no pending text or no text target, started stays false, so a
                    // later call tries again.
                    state.pendingText()?.let { args ->
                        val clip = args.first as SizedText
                        // The offset is the packed value of the second element and is passed
                        // unchanged to insertAt.
                        val offset = (args.second as mb7).packed

                        val setter = state.textTarget
                        if (setter != null) {
                            started = true
                            (setter as TextTargetImpl).insertAt(clip, offset)
                        }
                    }
                }
                Unit
            }

            26 -> {
                if (!started) {
                    val binding = captured as ScopeState
                    started = true
                    coroutineScope(RepairBlock(binding, null, 8))
                }
                Unit
            }

            27 -> {
                val state = captured as TextSelectionState
                var selectedString3: SizedText? = null
                if (!started) {
                    // Cut: move the selected text out of the field and collapse the selection at its start
                    if (!mb7.isCollapsed(state.value().selection) && state.isEditable() && state.transformation !is InlineState) {
                        selectedString3 = SelectionText.selected(state.value())
                        // The text before and after the selection, each taken with the full text
                        // length as the limit, are joined to form the remaining text.
                        val before = SelectionText.before(state.value(), state.value().text.string.length)
                        val after = SelectionText.after(state.value(), state.value().text.string.length)
                        val builder = TextBuilder(before)
                        builder.append(after)
                        val remaining = builder.build()
                        // The cursor becomes an empty range at the selection's start, so a
                        // selection from 2 to 4 leaves both ends at 2.
                        val start = mb7.startOf(state.value().selection)
                        val newValue = TextSelectionState.createValue(remaining, RangeFactory.range(start, start))
                        state.onValueChange.invoke(newValue)
                        // The selection handles are hidden, and the edit state is flagged as
                        // changed so the cut counts as an edit.
                        state.setHandleState(HandleMode.None)
                        state.editState.changed = true
                    }
                    val selectedString = selectedString3
                    if (selectedString != null) {
                        val textFieldValue = state.clipboard
                        if (textFieldValue != null) {
                            val annotatedString = SharedUtils.toClip(selectedString)
                            // started is set only when a clipboard exists; if it is null, the text
                            // has already been removed from the field but nothing is copied.
                            started = true
                            (textFieldValue as ClipboardAccessImpl).setClip(annotatedString)
                        }
                    }
                }
                Unit
            }

            28 -> {
                if (!started) {
                    started = true
                    // The function type's result cannot be checked at runtime, hence the
                    // suppression; the block's own result is discarded and Unit returned.
                    @Suppress("UNCHECKED_CAST")
                    (captured as suspend () -> Any?).invoke()
                }
                Unit
            }

            else -> {
                // Every kind not listed above, including 2 and 9, lands here and expects a
                // ResultFlowState.
                val s = captured as ResultFlowState
                if (!started) {
                    started = true
                    // A new ResultHolder is made on each call and shared with the emitter for as
                    // long as the collection runs.
                    ResultHolder().also {
                        s.store.items.collect(
                            FlowEmitter(
                                it,
                                s,
                                5
                            )
                        )
                    }
                }
                Unit
            }
        }
    }
}
