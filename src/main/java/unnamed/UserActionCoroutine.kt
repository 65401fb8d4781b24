/*
 * Runs one of many small suspend bodies from a single coroutine class, chosen by the kind byte:
 * scrolls and flings, timed UI-state changes, flow collection, filter saving, premium-status
 * storage and login-state timing. The caller uses create or invoke, which builds a fresh instance
 * and then calls invokeSuspend with Unit. invokeSuspend switches on kind and runs that branch.
 * Each branch treats the resumed flag as its only step counter: the first call starts one
 * suspending call, and a later call with resumed true takes result as that call's outcome. target
 * and state carry each branch's two inputs, and their types depend on kind.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.textclassifier.TextClassifier
import androidx.lifecycle.viewModelScope
import com.veldelix.analizmakinesi.R
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterModelEntity
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match
import com.veldelix.analizmakinesi.features_am.domain.models.user.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import java.io.File
import java.security.MessageDigest
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * One coroutine body class shared by several screens; [kind] selects the body that runs.
 */
class UserActionCoroutine(
    var target: Any?,
    val state: Any?,
    completion: Continuation2?,
    val kind: Byte
) : SuspendLambda(2, completion), SuspendFunction2 {

    /**
     * Stays false until a branch is about to make its suspending call. It must be set before that
     * call can return the suspended marker, so that a later resume takes the branch's second path.
     */
    var resumed: Boolean = false

    /**
     * Builds a kind 5 instance. The receiver goes into target and the block into state, which is
     * the layout kind 5 casts back on its first step.
     */
    constructor(block: SuspendFunction2, receiver: BlockReceiver, completion: Continuation2?) :
        this(receiver, block, completion, 5)

    /**
     * Leaves target null. For kinds 2, 10, 11 and 26, create fills target with the value it is
     * handed.
     */
    constructor(state: Any?, completion: Continuation2?, kind: Byte) : this(null, state, completion, kind)

    /**
     * Every start gets a new instance, so resumed begins false on each run. Kinds 2, 10, 11 and 26
     * take value as their target, because their body acts on the scope or event it was started
     * with. All other kinds copy target and state and ignore value.
     */
    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        return when (kind.toInt()) {
            2, 10, 11, 26 -> UserActionCoroutine(state, completion, kind).also { it.target = value }
            else -> UserActionCoroutine(target, state, completion, kind)
        }
    }

    /**
     * Starts the body with Unit as its result, so the first throwOnFailure in every branch passes.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation2) as UserActionCoroutine)
            .invokeSuspend(Unit)
    }

    /**
     * On the first call result is Unit. On resume it is the outcome of the awaited call, and
     * throwOnFailure rethrows it if it carries a failure. A branch that returns the suspended
     * marker leaves this instance waiting. Any kind without a branch throws IllegalStateException.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Each suspending call below is compared against this marker to tell a real suspension
        // from an immediate result.
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        return when (kind.toInt()) {
            // Kind 0 runs the block in state through the node's scroll controller with user-input
            // priority; target must be a ScrollableNode.
            0 -> {
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                } else {
                    Objects2.throwOnFailure(result)
                    val controller = (target as ScrollableNode).scrollController
                    val block = state as SuspendFunction2
                    resumed = true
                    // A suspended scroll is passed up unchanged. An immediate result falls through
                    // to Unit, the same as a resumed one.
                    if (controller.scroll(ScrollPriority.UserInput, block, this) == suspended) {
                        return suspended
                    }
                }
                Unit
            }
            // Kind 1, the list of the app's .odx files, is OdxFileManager.read (the ODX screen's repository).
            2 -> {
                // Kind 2 hands the event's payload to the handler's block and waits for it. The
                // event is the value create placed in target.
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                } else {
                    Objects2.throwOnFailure(result)
                    val event = target as DataEvent
                    val handler = state as LambdaDataHandler
                    val payload = event.payload
                    resumed = true
                    if (handler.block.invoke(payload, this) == suspended) {
                        return suspended
                    }
                }
                Unit
            }
            3 -> {
                // Kind 3 acts only while the phase holder reads RUNNING. In that case it waits
                // 1300 ms, then sets the phase to DONE and the boolean holder in target to true.
                val phase = state as MutableValueHolder
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                } else {
                    Objects2.throwOnFailure(result)
                    // Any other phase returns Unit at once, and neither holder is written.
                    if (phase.value as LoadingPhase != LoadingPhase.RUNNING) {
                        return Unit
                    }
                    resumed = true
                    if (DelayKt.delay(1300L, this) == suspended) {
                        return suspended
                    }
                }
                // This runs without checking the phase again, so a phase changed during the 1300
                // ms wait is still overwritten with DONE.
                phase.value = LoadingPhase.DONE
                (target as MutableValueHolder).value = true
                Unit
            }
            4 -> {
                // Kind 4 scrolls the pager back to its own current index, but only when the phase
                // is already DONE; otherwise it does nothing.
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                } else {
                    Objects2.throwOnFailure(result)
                    val phase: ValueHolder = state as MutableValueHolder
                    if (phase.value as LoadingPhase == LoadingPhase.DONE) {
                        val scroller = target as PageScroller
                        val index = scroller.pager.currentIndex()
                        resumed = true
                        if (PageScroller.scrollToIndex(scroller, index, this) == suspended) {
                            return suspended
                        }
                    }
                }
                Unit
            }
            5 -> {
                // Kind 5 returns whatever the block returns, the suspended marker included, so the
                // block's value becomes this coroutine's result. On resume, result is passed
                // through as it is.
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                    result
                } else {
                    Objects2.throwOnFailure(result)
                    val block = state as SuspendFunction2
                    val receiver = target as BlockReceiver
                    resumed = true
                    block.invoke(receiver, this)
                }
            }
            6 -> {
                // Kind 6 runs the action in state 1500 ms after its task is COMPLETED. A task in
                // any other state returns Unit, and the action is never run.
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                } else {
                    Objects2.throwOnFailure(result)
                    if ((target as TaskStatus).state != TaskState.COMPLETED) {
                        return Unit
                    }
                    resumed = true
                    if (DelayKt.delay(1500L, this) == suspended) {
                        return suspended
                    }
                }
                (state as Action).invoke()
                Unit
            }
            7 -> {
                // Kind 7 gives null without calling the block when there is no classifier.
                // Otherwise the block's result, or the suspended marker, is returned directly.
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                    result
                } else {
                    Objects2.throwOnFailure(result)
                    val classifier = target as TextClassifier?
                    if (classifier != null) {
                        val block = state as SuspendFunction2
                        resumed = true
                        block.invoke(classifier, this)
                    } else {
                        null
                    }
                }
            }
            8 -> {
                // Kind 8 calls refresh only if the screen state read at the start has
                // shouldRefresh set.
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                } else {
                    Objects2.throwOnFailure(result)
                    if (((target as ValueHolder).value as ScreenState).shouldRefresh) {
                        val refresher = state as Refresher
                        resumed = true
                        if (refresher.refresh(this) == suspended) {
                            return suspended
                        }
                    }
                }
                Unit
            }
            9 -> {
                // Kind 9 scrolls to the target and passes the scroller's return value through as
                // its own.
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                    result
                } else {
                    Objects2.throwOnFailure(result)
                    val scroller = target as ItemScroller
                    val scrollTarget = state as ScrollTarget
                    resumed = true
                    scroller.scrollTo(scrollTarget, 1, this)
                }
            }
            10 -> {
                // Kind 10 collects the host's event flow through an EventCollector bound to the
                // host and the launching scope. It completes only when that flow ends.
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                } else {
                    Objects2.throwOnFailure(result)
                    val scope = target as CoroutineScope
                    val host = state as EventHost
                    val flow = host.events.flow
                    val collector = EventCollector(host, scope, 13)
                    resumed = true
                    if (flow.collect(collector, this) == suspended) {
                        return suspended
                    }
                }
                Unit
            }
            11 -> {
                // Kind 11 runs the block only when the scope's context holds a TransactionElement.
                // Without one it logs and returns null, and the block does not run.
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                    result
                } else {
                    Objects2.throwOnFailure(result)
                    if ((target as CoroutineScope).coroutineContext[TransactionElement.Key] != null) {
                        val block = state as SuspendAction
                        resumed = true
                        block.invoke(this)
                    } else {
                        Logger.e("Expected a TransactionElement in the CoroutineContext but none was found.")
                        null
                    }
                }
            }
            12 -> {
                // Kind 12 applies the outcome of a user load to the filter screen. Success stores
                // the user in the UI state. ApiError hands off to a filter UI coroutine on the
                // main dispatcher. ApiEmpty changes nothing.
                val viewModel = state as FilterViewModel
                val loadResult = target as LoadResult
                if (resumed) {
                    if (resumed) {
                        // Once the ApiError hand-off resumes, a successful result ends the branch
                        // with Unit.
                        Objects2.throwOnFailure(result)
                        return Unit
                    }
                    Logger.e("call to 'resume' before 'invoke' with coroutine")
                } else {
                    Objects2.throwOnFailure(result)
                    if (loadResult is Success) {
                        val uiState = viewModel.uiState
                        val current = uiState.value as FilterUiState
                        // The user may be null. It is still written into the UI state, but nothing
                        // is saved and no status check starts.
                        val user = loadResult.value as User?
                        uiState.value = FilterUiState.copyDefault(
                            current, false, 0, 0, false, false, null, null, null, user, false,
                            false, null, null, false, 130047
                        )
                        if (user != null) {
                            // Lifetime alone makes the user premium. Otherwise both are needed:
                            // subscription true and hanging exactly false. Examples: subscription
                            // true with hanging false gives true; subscription true with hanging
                            // true and lifetime false gives false.
                            val premium = (user.subscription && user.hanging == false) || user.lifetime
                            val context = viewModel.context
                            val email = user.email
                            // Opens the "premium_preferences" store with the key from
                            // MasterKeyStore's default spec. The premium flag and email are then
                            // written under the keys "is_premium" and "user_email".
                            val prefs = SecurePreferences.create(
                                context,
                                "premium_preferences",
                                MasterKeyStore.getOrCreate(MasterKeyStore.DEFAULT_SPEC)
                            ).edit()
                            prefs.putBoolean("is_premium", premium)
                            prefs.putString("user_email", email)
                            prefs.apply()
                            // Starts kind 13 in the view model's scope with the view model as
                            // target and the user as state. This branch returns Unit without
                            // waiting for it.
                            BuildersKt.launch(
                                viewModel.viewModelScope,
                                EmptyCoroutineContext,
                                CoroutineStart.DEFAULT,
                                UserActionCoroutine(viewModel, user, null, 13)
                            )
                        }
                        return Unit
                    }
                    if (loadResult is ApiError) {
                        // Kind 3 of FilterUiCoroutine gets the view model and the error.
                        // withContext keeps this coroutine suspended until that work ends.
                        val block = FilterUiCoroutine(viewModel, loadResult, null, 3)
                        resumed = true
                        if (BuildersKt.withContext(Dispatchers.Main, block, this) == suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    if (loadResult is ApiEmpty) {
                        return Unit
                    }
                    // Any load result other than these three types ends here.
                    Unreachable.noWhenBranchMatched()
                }
                null
            }
            13 -> {
                // Kind 13 asks UserStatusChecker for the user's status, passing the checkEnabled
                // flag as it stands at the start. The answer is then stored in the UI state.
                val viewModel = target as FilterViewModel
                val uiState = viewModel.uiState
                val checked: Any?
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                    checked = result
                } else {
                    Objects2.throwOnFailure(result)
                    val context = viewModel.context
                    val user = state as User
                    // The flag is read once, before the check, so a change made during the check
                    // does not affect this call.
                    val checkEnabled = (uiState.value as FilterUiState).checkEnabled
                    resumed = true
                    checked = UserStatusChecker.INSTANCE.check(context, user, checkEnabled, this)
                    if (checked == suspended) {
                        return suspended
                    }
                }
                // The check's result must be a Boolean; any other value makes the cast throw
                // before the state is written.
                uiState.value = FilterUiState.copyDefault(
                    uiState.value as FilterUiState, false, 0, 0, false, false, null, null, null, null,
                    checked as Boolean, false, null, null, false, 129023
                )
                Unit
            }
            14 -> {
                // Kind 14 saves the filter entity in state and updates the UI state with the
                // outcome. An exception from the save, the cast or the success update lands in the
                // catch below.
                val viewModel = target as FilterViewModel
                val uiState = viewModel.uiState
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    Objects2.throwOnFailure(result)
                }
                try {
                    val saved: Any?
                    if (resumed) {
                        Objects2.throwOnFailure(result)
                        saved = result
                    } else {
                        val repository = viewModel.filterRepository
                        val entity = state as FilterModelEntity
                        resumed = true
                        // The repository's answer must be a Number. A non-numeric answer throws on
                        // the cast below and is reported like any other save error.
                        saved = repository.save(entity, true, this)
                        if (saved == suspended) {
                            return suspended
                        }
                    }
                    (saved as Number).toLong()
                    // Reached only after the save returns, whether it returned at once or after a
                    // resume.
                    uiState.value = FilterUiState.copyDefault(
                        uiState.value as FilterUiState, false, 0, 0, false, false, null, null, null,
                        null, false, false, null, null, false, 126975
                    )
                    Unit
                } catch (e: Exception) {
                    // Cancellation is rethrown so that a cancelled scope is not shown to the user
                    // as a save error.
                    if (e is CancellationException) throw e
                    val current = uiState.value as FilterUiState
                    // An exception with no message shows the app's error_unexpected string
                    // instead.
                    val message = e.message ?: viewModel.context.getString(R.string.error_unexpected)
                    uiState.value = FilterUiState.copyDefault(
                        current, false, 0, 0, false, false, message, null, null, null, false, false,
                        null, null, false, 126911
                    )
                    Unit
                }
            }
            15 -> {
                // Kind 15 flings the scroll controller with the request's velocity, scaled by the
                // sign. For example, a reversed request scales its velocity by -1.0, and a normal
                // one by 1.0.
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                } else {
                    Objects2.throwOnFailure(result)
                    val request = target as FlingRequest
                    val sign = if (request.reversed) -1.0f else 1.0f
                    val controller = (state as ScrollingNode).scrollController
                    val amount = VectorMath.scale(sign, request.velocity)
                    resumed = true
                    if (controller.fling(amount, false, this) == suspended) {
                        return suspended
                    }
                }
                Unit
            }
            16 -> {
                // Kind 16 maps the raw event and sends the mapped value to the sink. This kind
                // never returns the suspended marker.
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                } else {
                    Objects2.throwOnFailure(result)
                    val sink = target as EventSink
                    val mapped = EventMapper.map(state as RawEvent)
                    resumed = true
                    (sink as EventSinkImpl).send(mapped)
                }
                Unit
            }
            17 -> {
                // Kind 17 unwraps the item from its wrapper and waits for the handler to finish
                // with it.
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                } else {
                    Objects2.throwOnFailure(result)
                    val handler = target as ItemHandler
                    val item = (state as ItemWrapper).item as Item
                    resumed = true
                    if (handler.handle(item, this) == suspended) {
                        return suspended
                    }
                }
                Unit
            }
            // Kind 18, the sign-out, is signOut in MainView.kt.
            19 -> {
                // Kind 19 collects the flow in target, giving each value to the consumer through a
                // ValueCollector. It ends when the flow completes.
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                } else {
                    Objects2.throwOnFailure(result)
                    @Suppress("UNCHECKED_CAST")
                    val flow = target as Flow<Any?>
                    val collector = ValueCollector(state as ValueConsumer, 1)
                    resumed = true
                    if (flow.collect(collector, this) == suspended) {
                        return suspended
                    }
                }
                Unit
            }
            20 -> {
                // Kind 20 animates the holder's animatable to 0 using the config in state, and
                // waits for the animation to end.
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                } else {
                    Objects2.throwOnFailure(result)
                    val animatable = (target as AnimationHolder).animatable as AnimatableValue
                    val config = state as AnimationConfig
                    resumed = true
                    if (AnimatableValue.animateTo(animatable, 0.0f, config, null, this, 12) == suspended) {
                        return suspended
                    }
                }
                Unit
            }
            21 -> {
                // Kind 21 writes a login UI state with one flag set to true, waits 5000 ms, and
                // then writes it back to false.
                val uiState = (target as LoginViewModel).uiState
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                } else {
                    Objects2.throwOnFailure(result)
                    val current = uiState.value as LoginUiState
                    // This first copy passes true in the same argument position where the copy
                    // after the delay passes false.
                    uiState.value = LoginUiState.copyDefault(
                        current, null, null, null, null, null, null, null, false, true, false, false,
                        false, false, false, null, false, 8384511
                    )
                    resumed = true
                    if (DelayKt.delay(5000L, this) == suspended) {
                        return suspended
                    }
                }
                // The copy is rebuilt from the state as it is after the wait, so other fields
                // changed during those 5 seconds are kept.
                uiState.value = LoginUiState.copyDefault(
                    uiState.value as LoginUiState, null, null, null, null, null, null, null, false, false,
                    false, false, false, false, false, null, false, 8384511
                )
                Unit
            }
            // Kinds 22 (Google sign-in) and 23-24 (today's user load and status check) are
            // EmailChannel.googleSignIn and MatchListViewModel.checkPremium.
            // Kind 25, a single match saved again, is MatchListViewModel.updateMatch.
            26 -> {
                // Kind 26 runs the tracker's change check against the connection and passes its
                // result through unchanged.
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Objects2.throwOnFailure(result)
                    result
                } else {
                    Objects2.throwOnFailure(result)
                    val connection = target as ConnectionScope
                    val tracker = state as ChangeTracker
                    resumed = true
                    tracker.checkChanges(connection, this)
                }
            }
            27 -> {
                // Kind 27 refreshes the tracker and calls onDone exactly once, whether the refresh
                // succeeds or throws.
                val onDone = state as Action
                if (resumed) {
                    if (!resumed) {
                        Logger.e("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    Objects2.throwOnFailure(result)
                }
                try {
                    val changed: Any?
                    if (resumed) {
                        Objects2.throwOnFailure(result)
                        changed = result
                    } else {
                        val tracker = target as ChangeTracker
                        resumed = true
                        changed = tracker.refresh(this)
                        if (changed == suspended) {
                            return suspended
                        }
                    }
                    // A result that is not a Set throws here. The catch sees that exception too,
                    // so onDone still runs before it propagates.
                    changed as Set<*>
                } catch (e: Throwable) {
                    onDone.invoke()
                    throw e
                }
                // Reached only when the refresh and the cast both succeed, so onDone is never
                // called twice.
                onDone.invoke()
                Unit
            }
            // Kinds 28 and 29, the user load with its status check, are EmailChannel.onUserLoaded.
            else -> throw IllegalStateException("Unsupported kind $kind")
        }
    }
}
