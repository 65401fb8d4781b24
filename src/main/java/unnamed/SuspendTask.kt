/*
 * Packs many unrelated coroutine bodies into one two-argument suspend lambda class, picking the
 * body by stateId. Constructors capture each body's inputs into the generic slots scope, firstArg,
 * secondArg and thirdArg. create copies those slots into a fresh instance, and for some kinds also
 * stores the receiver in scope; invoke then runs that copy's invokeSuspend with Unit. Inside
 * invokeSuspend, most kinds set resumed before a suspending call and pass this as its
 * continuation, so a later resume re-enters the same branch, rethrows any failure and runs only
 * the tail. Some bodies also overwrite slots mid-run to carry locals across a suspension.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.view.ScrollCaptureSession
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.presentation.main.join.views.JoinActivity
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Arrays
import java.util.UUID
import java.util.function.Consumer
import kotlinx.coroutines.AwaitKt
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineScopeKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ThreadContextElementKt
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each instance runs exactly one kind. The slots' real types depend on stateId and are recovered
 * by casts inside each branch, so pairing a constructor with the wrong kind fails at a cast when
 * the body runs. resumed is false on a fresh copy, except for kind 15, where it carries the
 * finishOnSuccess flag instead.
 */
class SuspendTask : SuspendLambda, SuspendFunction2<Any?, Continuation2<Any?>, Any?> {
    /**
     * Selects the branch in create, invoke and invokeSuspend. Values without their own branch run
     * the last branch of invokeSuspend, and create maps them to 17.
     */
    val stateId: Byte
    /**
     * Holds either the receiver handed to create or a captured value, depending on kind. Several
     * bodies reuse it to keep a local alive across a suspension.
     */
    var scope: Any? = null
    /**
     * Mutable because kind 3 stores its event holder here before suspending, so the resume path
     * can read it back.
     */
    var firstArg: Any? = null
    val secondArg: Any?
    val thirdArg: Any?
    var resumed: Boolean = false

    /**
     * Builds kind 15. finishOnSuccess is kept in resumed because this kind never suspends; the
     * body reads it to choose between finishing the activity and navigating to main_view.
     */
    constructor(loginState: EditingState, activity: Activity, serviceHolder: ServiceHolder, navigator: Navigator, finishOnSuccess: Boolean, completion: Continuation2<Any?>?) : super(2, completion) {
        stateId = 15
        scope = loginState
        firstArg = activity
        secondArg = serviceHolder
        thirdArg = navigator
        resumed = finishOnSuccess
    }

    /**
     * Builds kind 3 without a callback. create later puts the receiver in scope, where the body
     * expects the function that receives each drag delta.
     */
    constructor(holder: DataHolder, channelHolder: ChannelHolder, completion: Continuation2<Any?>?) : super(2, completion) {
        stateId = 3
        secondArg = holder
        thirdArg = channelHolder
    }

    /**
     * Builds kind 16. The value callback sits in firstArg so scope stays free for the receiver,
     * which create stores there as the launch scope.
     */
    constructor(flow: FlowWrapper, slot: ComposableSlot, callback: Function1<Any?, Unit>, completion: Continuation2<Any?>?) : super(2, completion) {
        stateId = 16
        secondArg = flow
        thirdArg = slot
        firstArg = callback
    }

    /**
     * Generic builder for kinds whose receiver arrives through create; scope stays null until
     * create assigns it.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation2<Any?>?, stateId: Byte) : super(2, completion) {
        this.stateId = stateId
        firstArg = first
        secondArg = second
        thirdArg = third
    }

    /**
     * Generic builder for kinds that capture their own scope value up front; create copies that
     * value and ignores the receiver.
     */
    constructor(receiver: Any?, first: Any?, second: Any?, third: Any?, completion: Continuation2<Any?>?, stateId: Byte) : super(2, completion) {
        this.stateId = stateId
        scope = receiver
        firstArg = first
        secondArg = second
        thirdArg = third
    }

    /**
     * Returns a fresh instance of the same kind, so each run starts with resumed false, kind 15
     * aside. Kinds 0, 3 to 8, 13 and 16 take the receiver value as scope. Kinds 1, 2, 9 to 12, 14,
     * 15 and the default copy their captured scope and drop value. Ids without a case produce kind
     * 17, which invokeSuspend runs through its last branch.
     */
    override fun create(value: Any?, completion: Continuation2<Any?>): Continuation2<Any?> {
        return when (stateId.toInt()) {
            0 -> SuspendTask(firstArg, secondArg, thirdArg, completion, 0).also { it.scope = value }
            1 -> SuspendTask(scope, firstArg, secondArg, thirdArg, completion, 1)
            2 -> SuspendTask(scope, firstArg, secondArg, thirdArg, completion, 2)
            3 -> SuspendTask(secondArg as DataHolder, thirdArg as ChannelHolder, completion).also { it.scope = value }
            4 -> SuspendTask(firstArg, secondArg, thirdArg, completion, 4).also { it.scope = value }
            5 -> SuspendTask(firstArg, secondArg, thirdArg, completion, 5).also { it.scope = value }
            6 -> SuspendTask(firstArg, secondArg, thirdArg, completion, 6).also { it.scope = value }
            7 -> SuspendTask(firstArg, secondArg, thirdArg, completion, 7).also { it.scope = value }
            8 -> SuspendTask(firstArg, secondArg, thirdArg, completion, 8).also { it.scope = value }
            9 -> SuspendTask(scope, firstArg, secondArg, thirdArg, completion, 9)
            10 -> SuspendTask(scope, firstArg, secondArg, thirdArg, completion, 10)
            11 -> SuspendTask(scope, firstArg, secondArg, thirdArg, completion, 11)
            12 -> SuspendTask(scope, firstArg, secondArg, thirdArg, completion, 12)
            13 -> SuspendTask(firstArg, secondArg, thirdArg, completion, 13).also { it.scope = value }
            14 -> SuspendTask(scope, firstArg, secondArg, thirdArg, completion, 14)
            // Passes resumed through as finishOnSuccess, so the copy keeps the caller's choice.
            15 -> SuspendTask(scope as EditingState, firstArg as Activity, secondArg as ServiceHolder, thirdArg as Navigator, resumed, completion)
            16 -> SuspendTask(secondArg as FlowWrapper, thirdArg as ComposableSlot, firstArg as Function1<Any?, Unit>, completion).also { it.scope = value }
            else -> SuspendTask(scope, firstArg, secondArg, thirdArg, completion, 17)
        }
    }

    /**
     * Runs a fresh copy from create rather than this instance, so this template can be invoked
     * repeatedly. The copy, not this, is the continuation handed to any suspending call inside.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val task = create(receiver, continuation as Continuation2<Any?>) as SuspendTask
        return when (stateId.toInt()) {
            0 -> {
                task.invokeSuspend(Unit)
                // Kind 0 always reports COROUTINE_SUSPENDED to the caller, whatever its body
                // returned.
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
            15 -> {
                // Kind 15 never suspends, so its result is replaced with Unit.
                task.invokeSuspend(Unit)
                Unit
            }
            else -> task.invokeSuspend(Unit)
        }
    }

    /**
     * Each branch first checks resumed. False means a first entry, with result set to Unit. True
     * means this continuation was resumed after a suspending call, so result carries that call's
     * value or failure. throwOnFailure rethrows a failure on both paths. Returning suspended
     * passes the suspension up to the caller; any other return completes the coroutine with that
     * value.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (stateId.toInt()) {
            0 -> {
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val handlerScope = scope as HandlerScope
                    // Builds the scoped work from the receiver scope and the captured callback,
                    // state and config, then runs it inside coroutineScope, which waits for all of
                    // its children.
                    val task = ScopedTask(handlerScope, firstArg as Function1<Any?, Unit>, secondArg as HandlerState, thirdArg as HandlerConfig, null, 0)
                    // Set before the call so that, when coroutineScope later resumes this
                    // continuation, the resume path is taken instead of starting the work again.
                    // Every kind below that suspends follows the same order.
                    resumed = true
                    if (CoroutineScopeKt.coroutineScope(task, this) == suspended) return suspended
                }
                // the block never completes normally
                NothingValue.fail()
                return null
            }
            1 -> {
                val dispatcher = firstArg as LambdaDispatcher
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // If the target already equals the requested value, the body returns without
                    // animating and without calling the completion callback.
                    if (Objects2.areEqual(scope, dispatcher.targetState.value)) return Unit
                    val target = scope
                    // The animation spec and the callback are read from their state holders at use
                    // time, so the values current at that moment apply rather than those captured
                    // at construction.
                    val spec = (secondArg as MutableState).value as DragAnimationSpec
                    resumed = true
                    if (LambdaDispatcher.animateTo(dispatcher, target, spec, null, this, 12) == suspended) return suspended
                }
                // Runs only after the animation finished normally; a failure rethrown on resume
                // skips the callback.
                val callback = (thirdArg as MutableState).value as Function1<Any?, Unit>?
                callback?.invoke(dispatcher.currentValue())
                return Unit
            }
            2 -> {
                val captured: Any?
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    captured = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val source = scope as ScrollSource
                    val session = firstArg as ScrollCaptureSession
                    val rect = secondArg as Rect
                    // The Android Rect edges are copied into an IntRect for captureImage. The
                    // IntRect it returns, possibly after resuming, is converted back to an Android
                    // Rect before reaching the Consumer.
                    val bounds = IntRect(rect.left, rect.top, rect.right, rect.bottom)
                    resumed = true
                    captured = source.captureImage(session, bounds, this)
                    if (captured == suspended) return suspended
                }
                (thirdArg as Consumer<Any?>).accept(RectConversions.toAndroidRect(captured as IntRect))
                return Unit
            }
            3 -> {
                val holder = secondArg as DataHolder
                val callback: Function1<Any?, Unit>
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    val resumedHolder = firstArg as DataHolder
                    // scope holds the receiver from create, the function called for each drag
                    // delta. On resume it is read back from the same slot, where it was stashed
                    // before suspending.
                    callback = scope as Function1<Any?, Unit>
                    ResultKt.throwOnFailure(result)
                    // The event delivered by the suspended receive becomes the holder's current
                    // value before the loop checks it again.
                    resumedHolder.value = result as DragEvent?
                } else {
                    ResultKt.throwOnFailure(result)
                    callback = scope as Function1<Any?, Unit>
                }
                // Loops until the held event is a stop or a cancel. Each pass forwards a delta,
                // then waits for the next event.
                while (true) {
                    val event = holder.value
                    if (event is DragStopped || event is DragCancelled) {
                        return Unit
                    }
                    // Events that are neither a delta nor terminal, including null, pass without a
                    // callback.
                    val delta = if (event is DragDelta) event else null
                    if (delta != null) {
                        callback.invoke(delta)
                    }
                    // The channel is read again on each pass. When it is null, the held event is
                    // replaced by null instead of waiting.
                    val channel: ReceiveChannel<*>? = (thirdArg as ChannelHolder).channel
                    val next: DragEvent?
                    if (channel != null) {
                        // Stashes the callback and the holder in slots so the resume path can
                        // restore them after receive returns.
                        scope = callback
                        firstArg = holder
                        resumed = true
                        val received = channel.receive(this)
                        if (received == suspended) return suspended
                        next = received as DragEvent?
                    } else {
                        next = null
                    }
                    holder.value = next
                }
            }
            4 -> {
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val dragScope = scope as DragScope
                    // firstArg is another instance of this class. It runs as a two-argument
                    // suspend function, with the PanRequest as receiver and this as its
                    // continuation.
                    val block = firstArg as SuspendTask
                    val node = secondArg as DraggableNode
                    val orientation = thirdArg as Orientation
                    val request = PanRequest(dragScope, node, orientation, 9)
                    resumed = true
                    if (block.invoke(request, this) == suspended) return suspended
                }
                return Unit
            }
            5 -> {
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val launchScope = scope as CoroutineScope
                    val node = firstArg as DraggableNode
                    val onDragStopped = node.onDragStopped
                    val velocity = (secondArg as DragStopped).velocity
                    // The whole velocity flips sign when the direction is reversed, then the
                    // component matching the orientation is kept. Example: velocity (120, -300)
                    // with reverse true and Vertical gives scaled (-120, 300) and passes 300.0f.
                    val scaled = Velocity.times(if (node.reverseDirection) -1.0f else 1.0f, velocity)
                    val orientation = thirdArg as Orientation
                    val component = if (orientation == Orientation.Vertical) Velocity.y(scaled) else Velocity.x(scaled)
                    val boxed: Float? = component
                    resumed = true
                    if (onDragStopped.invoke(launchScope, boxed, this) == suspended) return suspended
                }
                return Unit
            }
            // Kinds 6 and 7, FilterViewModel's delete of the selected filters, are ListPairTask in FilterTasks.kt.
            8 -> {
                val viewModel = thirdArg as FilterViewModel
                val listener = secondArg as PromptTaskListener
                val launchScope = scope as CoroutineScope?
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // Only listeners whose id is in the list are processed; otherwise the body
                    // returns without touching either counter.
                    if (!(firstArg as ArrayList<*>).contains(listener.id)) return Unit
                    // A single async job runs on the receiver scope, and awaitAll waits for it. A
                    // failure is rethrown on resume and skips the counters.
                    val jobs = ArrayUtils.listOf(
                        BuildersKt.`async$default`(launchScope, null, null, BackgroundTaskRunner(listener, null, 4), 3, null)
                    )
                    // The tail re-reads scope as nullable, so clearing it before suspending does
                    // not break the cast there.
                    scope = null
                    resumed = true
                    if (AwaitKt.awaitAll(jobs, this) == suspended) return suspended
                }
                val finished: MutableStateFlow<*> = viewModel.finishedCount
                // Both counters rise by one for each processed listener. For example,
                // finishedCount 3 becomes 4 and processedCount 7 becomes 8.
                FlowUtils.setInt((finished.value as Number).toInt() + 1, finished)
                val processed: MutableStateFlow<*> = viewModel.processedCount
                FlowUtils.setInt((processed.value as Number).toInt() + 1, processed)
                return Unit
            }
            9 -> {
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // The notice is shown only while the current screen state is enabled. The
                    // presenter call moves to Dispatchers.Main, and this body waits for it to
                    // finish.
                    if (((scope as MutableStateFlow2).value as ScreenState).isEnabled) {
                        val main = Dispatchers.Main
                        val block = ToastUtils(firstArg as NoticePresenter, secondArg as Context, thirdArg as String, null, 8)
                        resumed = true
                        if (BuildersKt.withContext(main, block, this) == suspended) return suspended
                    }
                }
                return Unit
            }
            10 -> {
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    // Nothing happens unless the state asks to scroll to the top and the list has
                    // items, so an empty list is never scrolled to index 0.
                    if (!((scope as MutableStateFlow2).value as AnalysisState).scrollToTop || (firstArg as List<*>).isEmpty()) return Unit
                    val listState = secondArg as ListLoader
                    resumed = true
                    // Once the list reaches index 0, the view model is sent AnalysisEvent(0). A
                    // failed scroll rethrows on resume and skips the event.
                    if (ListLoader.scrollToItem(listState, 0, this) == suspended) return suspended
                }
                (thirdArg as OddsAnalysisViewModel).onEvent(AnalysisEvent(0))
                return Unit
            }
            // Kind 11, the market's Google sign-in, is googleSignIn in MarketActivity.kt.
            12 -> {
                val status: Any?
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    status = try {
                        ResultKt.throwOnFailure(result)
                        result
                    } catch (e: Throwable) {
                        // RequestLock.running is cleared on every exit except a suspension: a
                        // failed resume, a failed start, an exception from a callback, and normal
                        // completion. The flag therefore stays set only while resolution is
                        // pending.
                        RequestLock.running.set(false)
                        throw e
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    status = try {
                        resumed = true
                        // resolve receives the scope slot as a Context and this as its
                        // continuation. resumed is set inside the try, so a throw there still
                        // clears the lock.
                        ContextProvider.INSTANCE.resolve(scope as Context, this)
                    } catch (e: Throwable) {
                        RequestLock.running.set(false)
                        throw e
                    }
                    if (status == suspended) return suspended
                }
                try {
                    val outcome = status as AuthResult2
                    // The outcome picks the callback: SUCCESS runs firstArg, FAILURE runs
                    // secondArg and CANCELLED runs thirdArg. Any other value throws
                    // UnexpectedStateException. The lock is cleared only after the chosen callback
                    // returns.
                    if (Objects2.areEqual(outcome, AuthResult2.SUCCESS)) {
                        (firstArg as () -> Unit).invoke()
                    } else if (Objects2.areEqual(outcome, AuthResult2.FAILURE)) {
                        (secondArg as () -> Unit).invoke()
                    } else {
                        if (!Objects2.areEqual(outcome, AuthResult2.CANCELLED)) {
                            throw UnexpectedStateException(5)
                        }
                        (thirdArg as () -> Unit).invoke()
                    }
                } catch (e: Throwable) {
                    RequestLock.running.set(false)
                    throw e
                }
                RequestLock.running.set(false)
                return Unit
            }
            13 -> {
                val continuation: Continuation2<Any?>
                val value: Any?
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    continuation = scope as Continuation2<Any?>
                    ResultKt.throwOnFailure(result)
                    value = result
                } else {
                    ResultKt.throwOnFailure(result)
                    // The receiver scope's context must contain an Interceptor under
                    // InterceptorKeys.KEY; otherwise !! throws NullPointerException.
                    val element = (scope as CoroutineScope).coroutineContext.get(InterceptorKeys.KEY)!!
                    val interceptor = element as Interceptor
                    val database = firstArg as TransactionDatabase
                    // The transaction context is the interceptor plus a TransactionElement
                    // wrapping it. A thread-context element is added on top, which binds the
                    // database's suspendingTransactionContext thread-local to that base context
                    // while the block runs.
                    val baseContext = interceptor.plus(TransactionElement(interceptor))
                    val transactionContext = baseContext.plus(ThreadContextElementKt.asContextElement(database.suspendingTransactionContext, baseContext))
                    continuation = secondArg as CancellableContinuationImpl<Any?>
                    val block = thirdArg as TransactionBlock
                    // The outside continuation is parked in scope so the resume path can complete
                    // it.
                    scope = continuation
                    resumed = true
                    value = BuildersKt.withContext(transactionContext, block, this)
                    if (value == suspended) return suspended
                }
                // Completes the outside continuation with the block's value. If the block failed,
                // throwOnFailure throws first, and that continuation is not resumed here.
                continuation.resumeWith(Result.success(value))
                return Unit
            }
            14 -> {
                val rangeHolder = secondArg as DataHolder
                val textHolder = firstArg as DataHolder
                val idHolder = thirdArg as LongHolder
                val controller = scope as PlaybackState
                val registry = controller.registry
                val range: TextRange?
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    range = result as TextRange?
                } else {
                    ResultKt.throwOnFailure(result)
                    val lookup = controller.positionLookup
                    // With no position lookup, the range is null and nothing changes.
                    if (lookup == null) {
                        range = null
                    } else {
                        val text = textHolder.value as CharSequence
                        val packed = (rangeHolder.value as TextRange).packedValue
                        resumed = true
                        val setter = lookup as PositionSetter
                        // Empty text or a collapsed range skips the lookup. Otherwise the query
                        // runs in the setter's context, and this body waits for the TextRange it
                        // finds.
                        val found: Any? = if (text.length == 0 || TextRange.isCollapsed(packed)) {
                            null
                        } else {
                            val query = PositionQuery(packed, null, setter, text)
                            BuildersKt.withContext(setter.context, PositionTask(setter, query, null), this)
                        }
                        if (found == suspended) return suspended
                        range = found as TextRange?
                    }
                }
                if (range != null) {
                    val packed = range.packedValue
                    // An unchanged range is ignored. A new one is applied only if the selectable
                    // with the held id still exists, still holds the very same text object by
                    // identity rather than equality, and has a layout.
                    if (!TextRange.areEqual(packed, rangeHolder.value)) {
                        val selectable = registry.selectables.get(idHolder.value) as Selectable?
                        if (selectable != null && selectable.getText() === textHolder.value) {
                            val layout = selectable.layoutProvider.invoke() as TextLayout?
                            if (layout != null) {
                                // range start and end are packed into the high and low 32 bits
                                val start = (packed shr 32).toInt()
                                // Example: packed (5 shl 32) or 12 gives start 5 and end 12.
                                val end = (packed and 0xffffffffL).toInt()
                                val selectableId = idHolder.value
                                // Both anchors take their text direction from the layout at their
                                // own offset and share the held selectable id.
                                val selection = Selection(
                                    SelectionAnchor(SelectionGeometry.directionAt(layout, start), start, idHolder.value),
                                    SelectionAnchor(SelectionGeometry.directionAt(layout, end), end, selectableId),
                                    false
                                )
                                // The registry's sub-selections are replaced by a map holding only
                                // this selectable's selection. The change is then reported, and
                                // previousSelection is cleared.
                                val subselections = LongMap()
                                subselections.set(selectableId, selection)
                                registry.subselections.value = subselections
                                controller.onSelectionChange.invoke(selection)
                                controller.previousSelection = null
                            }
                        }
                    }
                }
                return Unit
            }
            15 -> {
                val navigator = thirdArg as Navigator
                val activity = firstArg as Activity
                ResultKt.throwOnFailure(result)
                val loginState = scope as EditingState
                // A signed-in user who needs verification but is not yet verified is sent to
                // verifyEmail. A signed-in user who needs no verification leaves this screen.
                // Every other state does nothing, including a verified user who required
                // verification.
                if ((loginState.value as LoginState).user != null && (loginState.value as LoginState).requiresVerification
                    && (loginState.value as LoginState).isSignedIn && !(loginState.value as LoginState).isVerified
                ) {
                    // Both routes record has_skipped_login as true in the private skip_login_pref
                    // file; apply writes it asynchronously.
                    val sharedPreferences: SharedPreferences = activity.getSharedPreferences("skip_login_pref", 0)
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("has_skipped_login", true)
                    editor.apply()
                    (secondArg as ServiceHolder).onEvent(NavigationEvent("verifyEmail"))
                } else if ((loginState.value as LoginState).user != null && !(loginState.value as LoginState).requiresVerification
                    && (loginState.value as LoginState).isSignedIn
                ) {
                    val sharedPreferences: SharedPreferences = activity.getSharedPreferences("skip_login_pref", 0)
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("has_skipped_login", true)
                    editor.apply()
                    // skip the current entry, then look for the nearest entry that is not a graph
                    val entries = CollectionsKt.reversed(navigator.controller.backQueue).iterator()
                    if (entries.hasNext()) {
                        entries.next()
                    }
                    var previous: Any? = null
                    val candidates = (SequenceUtils.asSequence(entries) as SequenceWrapper).iterator()
                    while (candidates.hasNext()) {
                        val entry = candidates.next()
                        if ((entry as ScreenState2).destination !is GraphDestination) {
                            previous = entry
                            break
                        }
                    }
                    // If a non-graph destination lies below the current entry, popping returns to
                    // it.
                    if (previous as ScreenState2? != null) {
                        navigator.popBackStack()
                        return Unit
                    }
                    // With no such entry, the flag kept in resumed decides: false navigates to
                    // main_view, and true finishes the activity.
                    if (!resumed) {
                        try {
                            navigator.navigate("main_view", NavigationAction(navigator, 2))
                            return Unit
                        } catch (e: IllegalStateException) {
                            // A navigation that throws IllegalStateException is ignored, and the
                            // body just ends.
                            return Unit
                        }
                    }
                    activity.finish()
                    return Unit
                }
                return Unit
            }
            16 -> {
                val flow = secondArg as FlowWrapper
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                } else {
                    ResultKt.throwOnFailure(result)
                    val launchScope = scope as CoroutineScope
                    val observer = FlowObserver(flow)
                    val handler = ValueInputHandler(launchScope, observer, thirdArg as ComposableSlot, firstArg as Function1<Any?, Unit>, null)
                    resumed = true
                    // collectWith runs the flow with a ValueInputHandler built from the launch
                    // scope, an observer of the flow, the slot and the callback. This body
                    // finishes when that call returns.
                    if (RecomposeFlagsKt.collectWith(flow, handler, this) == suspended) return suspended
                }
                return Unit
            }
            else -> {
                // The watcher is removed from the host's lifecycle once the inner work completes
                // or throws, including when a failure arrives on resume. A failure passed into the
                // first entry is rethrown before the try, and the watcher stays registered in that
                // case.
                val watcher = thirdArg as LifecycleWatcher
                val host = secondArg as LifecycleHost
                val viewHost = firstArg as ViewHost
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultKt.throwOnFailure(result)
                    } catch (e: Throwable) {
                        host.lifecycle.removeObserver(watcher)
                        throw e
                    }
                } else {
                    ResultKt.throwOnFailure(result)
                    // When the holder has a binder, its scope is replaced by a new CoroutineScope
                    // on the host's effectContext before the main work starts.
                    val binder = (scope as DataHolder).value as ViewScopeBinder?
                    if (binder != null) {
                        binder.scope = CoroutineScopeKt.CoroutineScope(viewHost.effectContext)
                    }
                    try {
                        resumed = true
                        val task = ViewHostTask(viewHost, null)
                        // The clock comes from this coroutine's own context and is passed into the
                        // task, which runs on the host's mainContext while this body waits.
                        val clock = ClockLookup.fromContext(context)
                        val outcome = BuildersKt.withContext(viewHost.mainContext, ScopedTask(viewHost, task, clock, null, 8), this)
                        if (outcome == suspended) return suspended
                    } catch (e: Throwable) {
                        host.lifecycle.removeObserver(watcher)
                        throw e
                    }
                }
                host.lifecycle.removeObserver(watcher)
                return Unit
            }
        }
    }
}
