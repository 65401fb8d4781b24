/*
 * Packs many unrelated one-argument callbacks into one class. Each instance captures up to four
 * values and a kind byte, and invoke picks the body by kind and casts the slots back to that
 * body's types. The bodies cover animation frame steps, text input and sign-in start-up, lazy list
 * building, row size measuring, navigation, scrolling and a guarded channel read. Every body works
 * on its captured objects and the argument, and the kind must match the slot layout its
 * constructor wrote.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.webkit.WebView

import androidx.credentials.playservices.controllers.identityauth.HiddenActivity

import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Odd
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider

import java.io.IOException
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.job

class MultiStepAction : OneArgFunction {

    // Selects which of the action bodies this instance runs
    val kind: Byte

    /**
     * The four slots hold each kind's captured values in the order its constructor chose. invoke
     * recovers their types only through casts, so a kind paired with the wrong slot contents fails
     * with ClassCastException when invoked.
     */
    val third: Any?

    val first: Any?

    val second: Any?

    val fourth: Any?

    constructor(onSelect: OneArgFunction?, onOddSelected: TwoArgFunction?, market: Market?, odd: Odd?) {
        // Kind 9 keeps onSelect in third and onOddSelected in first, the same slots its branch
        // reads.
        kind = 9
        this.third = onSelect
        this.first = onOddSelected
        this.second = market
        this.fourth = odd
    }

    constructor(navigated: BooleanBox, navigator: RouteNavigator, destination: RouteDestination, arguments: Bundle?) {
        // Kind 12 keeps the navigated flag in fourth and the arguments in third.
        kind = 12
        this.fourth = navigated
        this.first = navigator
        this.second = destination
        this.third = arguments
    }

    /**
     * General form for the kinds without their own constructor; the caller must fill the slots in
     * the order the matching branch casts them.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(sizes: ArrayList<*>?, counter: IntBox, items: List<*>, index: Int, config: ListLayoutConfig) {
        kind = 6
        this.first = sizes
        this.second = counter
        this.third = items
        this.fourth = config
    }

    constructor(items: List<*>, onClick: OneArgFunction?, selection: ItemSelection, uiState: ListUiState) {
        // Kind 15 puts onClick in third and selection in second, matching the casts in the final
        // branch.
        kind = 15
        this.first = items
        this.third = onClick
        this.second = selection
        this.fourth = uiState
    }

    /**
     * The opt-in covers Job.getCancellationException, which kind 13 uses.
     */
    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(o: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.INSTANCE
        when (kind.toInt()) {
            // Kind 0 handles one animation frame. When clamp returns a different value, that value
            // is written to both states, onUpdate runs, the frame is cancelled and changed is set;
            // otherwise only onUpdate runs.
            0 -> {
                val animatedValue = first as AnimatedValue
                val target = second as AnimationTarget
                val onUpdate = third as OneArgFunction?
                val changed = fourth as BooleanBox
                val frame = o as AnimationFrame
                // The frame is copied into the animated state first, so the state is current even
                // when no clamping follows.
                AnimationUtils.updateFromFrame(frame, animatedValue.state)
                val currentValue: ReadableValue = frame.currentValue
                val clamped = animatedValue.clamp(currentValue.getValue())
                if (!EqualityUtils.areEqual(clamped, currentValue.getValue())) {
                    animatedValue.state.valueState.setValue(clamped)
                    target.valueState.setValue(clamped)
                    if (onUpdate != null) {
                        onUpdate.invoke(animatedValue)
                    }
                    frame.cancel()
                    changed.value = true
                } else if (onUpdate != null) {
                    onUpdate.invoke(animatedValue)
                }
                return unit
            }
            // Kind 1 starts a text input session only when the field has focus; the returned
            // DisposeResult is the same either way.
            1 -> {
                val inputState = first as TextInputState
                val controller = second as TextInputController
                val content = third as TextFieldContent
                val imeSettings = fourth as ImeSettings
                o as DisposableScope
                if (inputState.hasFocus()) {
                    val processor = inputState.editProcessor
                    val onValueChange = inputState.onValueChange
                    val onImeAction = inputState.onImeAction
                    // The handler is built before the session exists, so it gets this empty box,
                    // which is filled once the session is created.
                    val sessionRef = ReferenceBox()
                    val handler = EditCommandHandler(processor, onValueChange, sessionRef, 2)
                    val platformInput = controller.platformInput
                    platformInput.startInput(content, imeSettings, handler, onImeAction)
                    val session = InputSession(controller, platformInput)
                    // The session is recorded in three places: the controller's current session,
                    // the handler's box and the input state.
                    controller.currentSession.set(session)
                    sessionRef.value = session
                    inputState.inputSession = session
                }
                return DisposeResult(1)
            }
            2 -> {
                // Kind 2 starts the sign-in flow only when the signal is not cancelled, passing
                // the pending intent to a hidden activity through intent extras.
                val signal = first as CancellationSignal?
                val controller = second as SignInController
                val context: Context = controller.context
                val executor = third as Executor
                val callback = fourth as CredentialCallback
                val signInResult = o as SignInResult
                if (!CancellationReviewer.isCancelled(signal)) {
                    val intent = Intent(context, HiddenActivity::class.java)
                    HiddenActivityIntents.addReceiverExtras(controller.resultReceiver, intent, "BEGIN_SIGN_IN")
                    intent.putExtra("EXTRA_FLOW_PENDING_INTENT", signInResult.pendingIntent)
                    try {
                        context.startActivity(intent)
                    } catch (exc: Exception) {
                        // Cancellation is checked again because it may have happened while the
                        // start was attempted. Only a failure without cancellation is reported to
                        // the callback, through the executor.
                        if (!CancellationReviewer.isCancelled(signal)) {
                            executor.execute(CredentialCallbackTask(callback, 7))
                        }
                    }
                }
                return unit
            }
            3 -> {
                // Kind 3 emits the leading edge item, one item per holder entry and then the
                // trailing edge item, in that order.
                val holder = first as ItemsHolder
                val controller = second as ItemController
                val actions = third as ItemActions
                val scope = fourth as CoroutineScope
                val builder = o as LazyItemsBuilder
                LazyItemsBuilder.addItem(builder, null, ListEdgeContent.leading, 3)
                val items = holder.items
                val size = items.size
                val contentType = IndexedContentType(items, 14)
                val content = ItemContent(items, controller, actions, scope, 0)
                builder.addItems(size, null, contentType, ComposableBlock(true, 2039820996, content))
                LazyItemsBuilder.addItem(builder, null, ListEdgeContent.trailing, 3)
                return unit
            }
            4 -> {
                // Kind 4 advances every transition animation for one frame time in nanoseconds.
                val timeState: ValueState = first as MutableValueState
                val transition = second as RepeatingTransition
                val scaleBox = third as FloatBox
                val scope = fourth as CoroutineScope
                val frameTimeNanos = o as Long
                val value = timeState.getValue() as ValueState?
                val playTime = if (value != null) (value.getValue() as Number).toLong() else frameTimeNanos
                val startTime = transition.startTimeNanos
                val animations = transition.animations
                // Restart every animation when the clock starts or the duration scale changed
                if (startTime == Long.MIN_VALUE || scaleBox.value != AnimationUtils.durationScale(scope.coroutineContext)) {
                    transition.startTimeNanos = frameTimeNanos
                    val content = animations.content
                    val size = animations.size
                    for (index in 0 until size) {
                        (content[index] as TransitionAnimation).restartPending = true
                    }
                    scaleBox.value = AnimationUtils.durationScale(scope.coroutineContext)
                }
                val scale = scaleBox.value
                if (scale == 0.0f) {
                    // Animations are disabled: jump straight to the target values
                    val content = animations.content
                    val size = animations.size
                    for (index in 0 until size) {
                        val animation = content[index] as TransitionAnimation
                        val targetValue = animation.animation.targetValue
                        animation.valueState.setValue(targetValue)
                        // restartPending stays true, so every animation starts from zero once the
                        // scale is non-zero again.
                        animation.restartPending = true
                    }
                } else {
                    // Scaled play time: play time 3,000,000, start 1,000,000 and scale 2.0 give
                    // 1,000,000 ns, so a larger scale slows the animation.
                    val playTimeNanos = ((playTime - transition.startTimeNanos) / scale).toLong()
                    val content = animations.content
                    val size = animations.size
                    var allFinished = true
                    for (index in 0 until size) {
                        val animation = content[index] as TransitionAnimation
                        var finished = animation.finished
                        if (!finished) {
                            animation.playState.activeFlag.setValue(false)
                            if (animation.restartPending) {
                                animation.restartPending = false
                                // A pending restart pins this animation's start to the current
                                // play time, so its elapsed time begins at zero.
                                animation.startOffsetNanos = playTimeNanos
                            }
                            val elapsed = playTimeNanos - animation.startOffsetNanos
                            val animatedValue = animation.animation.valueAtNanos(elapsed)
                            animation.valueState.setValue(animatedValue)
                            // Once finished, an animation is no longer updated by this branch.
                            finished = animation.animation.isFinishedAtNanos(elapsed)
                            animation.finished = finished
                        }
                        if (!finished) {
                            allFinished = false
                        }
                    }
                    // runningState is true while any animation is unfinished.
                    transition.runningState.setValue(!allFinished)
                }
                return unit
            }
            // Kind 5, an edited market's live switch, is toggleLive in InsertMatchActivity.kt.
            6 -> {
                // Kind 6 sums one axis of every measured size in the row, appends the sum to sizes
                // and counts rows up to the item count.
                val sizes = first as MutableList<Any?>?
                val counter = second as IntBox
                val items = third as List<*>
                val config = fourth as ListLayoutConfig
                val row = o as MeasuredRow
                val measured = row.sizes
                // A row without sizes counts as zero entries and appends a sum of 0.
                val count = if (measured != null) measured.count() else 0
                var sum = 0
                var index = 0
                while (index < count) {
                    val orientation = config.orientation
                    val current = row.sizes
                    var packed = 0L
                    val size: Long
                    // Packed size: low 32 bits are the height, high 32 bits the width
                    if (orientation == AxisOrientation.Vertical) {
                        if (current != null) {
                            packed = current.packedSizeAt(index)
                        }
                        // Packed value (100 shl 32) or 40 adds 40 here and 100 on the horizontal
                        // path below.
                        size = 0xffffffffL and packed
                    } else {
                        if (current != null) {
                            packed = current.packedSizeAt(index)
                        }
                        size = packed shr 32
                    }
                    sum += size.toInt()
                    index++
                }
                // Nothing is appended when sizes is null, but the counter still advances.
                sizes?.add(Integer.valueOf(sum))
                // The counter stops at items.size: with 5 items it goes from 4 to 5 and then stays
                // at 5.
                if (counter.value != items.size) {
                    counter.value++
                }
                return unit
            }
            7 -> {
                // Kind 7 records the attachment on the host and returns a DetachAction built on
                // that host.
                val host = first as LayoutHost
                val coordinator = second as HostCoordinator
                val node = third as HostNode
                val modifier = fourth as HostModifier
                o as DisposableScope
                host.attachment = HostAttachment(coordinator, node, modifier)
                return DetachAction(host, 7)
            }
            // Kind 8, the web page's WebView, is webView in WebViewActivity.kt.
            9 -> {
                val onSelect = third as OneArgFunction?
                val onOddSelected = first as TwoArgFunction?
                val market = second as Market?
                val odd = fourth as Odd?
                val event = o as SelectionEvent
                // onSelect runs first with the event, then onOddSelected runs with the market and
                // odd. Either callback may be absent, and market and odd may be null.
                if (onSelect != null) {
                    onSelect.invoke(event)
                }
                onOddSelected?.invoke(market, odd)
                return unit
            }
            10 -> {
                // Kind 10 submits the code only when StringChecks.isBlank reports its text as not
                // blank, then hides the field by clearing visibleState; a blank code changes
                // nothing.
                val context = first as Context
                val provider = second as Provider
                val codeState: ValueState = third as MutableValueState
                val visibleState = fourth as MutableValueState
                o as ImeActionScope
                if (!StringChecks.isBlank((codeState.getValue() as TextFieldContent).annotatedText.text)) {
                    val state: MutableStateFlow<*> = ProviderActions.state
                    ProviderActions.submit(
                        context,
                        provider.providerName,
                        (codeState.getValue() as TextFieldContent).annotatedText.text
                    )
                    visibleState.setValue(false)
                }
                return unit
            }
            11 -> {
                // Kind 11 scrolls by the part of the frame value not yet consumed.
                val consumed = first as FloatBox
                val handler = second as ScrollHandler
                val target = third as ScrollTarget
                val stopCondition = fourth as StopCondition
                val frame = o as AnimationFrame
                // A frame value of 30 with 20 consumed gives a delta of 10.
                val delta = (frame.currentValue.getValue() as Number).toFloat() - consumed.value
                if (!FloatChecks.isZero(delta)) {
                    // Stop when the scroll could not consume the whole delta
                    if (!FloatChecks.isZero(delta - handler.scrollBy(target, delta))) {
                        frame.cancel()
                        return unit
                    }
                    consumed.value += delta
                }
                // The stop condition sees the running total after every frame, including frames
                // with no movement.
                if (stopCondition.invoke(consumed.value) as Boolean) {
                    frame.cancel()
                }
                return unit
            }
            12 -> {
                val navigated = fourth as BooleanBox
                val navigator = first as RouteNavigator
                val destination = second as RouteDestination
                val arguments = third as Bundle?
                val options = o as RouteOptions
                // navigated is set before navigate is called, so the flag is already true if
                // navigate throws.
                navigated.value = true
                navigator.navigate(destination, arguments, options, EmptyItems.INSTANCE)
                return unit
            }
            13 -> {
                // Kind 13 reads one chunk into the buffer and stores the byte count in counter;
                // ReadableByteChannel returns -1 at end of stream.
                val counter = first as IntBox
                val channel: ReadableByteChannel = second as ByteReadSource
                val request = third as RequestData
                val context = fourth as CoroutineContext
                val buffer = o as ByteBuffer
                val read = try {
                    channel.read(buffer)
                } catch (e1: Throwable) {
                    var error = e1
                    // Prefer the job's cancellation cause over the read failure
                    val cancellation: Any? = try {
                        // If this lookup throws, as when the context holds no job, the failure is
                        // wrapped and the read error is kept.
                        context.job.getCancellationException()
                    } catch (e3: Throwable) {
                        ResultFailure(e3)
                    }
                    // Only a CancellationException replaces the error; a wrapped failure becomes
                    // null here.
                    val cause = (if (cancellation !is ResultFailure) cancellation else null) as CancellationException?
                    if (cause != null) {
                        error = cause
                    }
                    // A socket timeout is rethrown through TimeoutErrors.socketTimeout together
                    // with the request. A cancellation cause is never a SocketTimeoutException, so
                    // it passes through unchanged.
                    throw if (error is SocketTimeoutException) TimeoutErrors.socketTimeout(request, error as IOException) else error
                }
                counter.value = read
                return unit
            }
            14 -> {
                // Kind 14 emits a top spacer and then one item per entry, with no trailing item.
                val items = first as List<*>
                val uiState = second as ListUiState
                val onClick = third as OneArgFunction?
                val expandedState = fourth as MutableValueState
                val builder = o as LazyItemsBuilder
                LazyItemsBuilder.addItem(builder, null, ListSpacerContent.top, 3)
                val size = items.size
                val contentType = ListContentType(items, 12)
                val content = ItemContent(items, uiState, onClick, expandedState, 3)
                builder.addItems(size, null, contentType, ComposableBlock(true, 802480018, content))
                return unit
            }
            else -> {
                // Every kind not matched above ends here, 15 included. Its items get keys from
                // ItemKeyLookup, unlike those of the other list kinds.
                val items = first as List<*>
                val onClick = third as OneArgFunction?
                val selection = second as ItemSelection
                val uiState = fourth as ListUiState
                val builder = o as LazyItemsBuilder
                val keySelector = KeySelector(7)
                val size = items.size
                val keys = ItemKeyLookup(keySelector, items, 0)
                val contentType = ListContentType(items, 13)
                val content = MatchItemContent(items, items, onClick, selection, uiState)
                builder.addItems(size, keys, contentType, ComposableBlock(true, 2039820996, content))
                return unit
            }
        }
    }
}
