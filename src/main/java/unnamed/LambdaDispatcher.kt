/*
 * Routes every two-argument callback through one function object whose `kind` byte picks a branch,
 * casts `target` to that branch's type and reads `p1` and `p2` as that branch needs them. Branches
 * include composable bodies that run or skip, rectangle hit tests, modifier folding, three-column
 * grid sizing, sheet anchor setup, whole-text selection and observer signalling over channels. A
 * kind paired with a target of the wrong type fails at the first cast with ClassCastException.
 * Kinds with no branch (2, 18, 23, 24 and anything outside 0 to 28) fall through and return Unit.
 */
package unnamed

import android.graphics.RectF
import com.veldelix.analizmakinesi.features_am.presentation.billing.in_app.views.MarketActivity
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.filter_analysis.views.FilterAnalysisActivity
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.insert_matches.views.InsertMatchActivity
import com.veldelix.analizmakinesi.features_am.presentation.features.home_features.match_details.views.MatchDetailsActivity
import com.veldelix.analizmakinesi.features_am.presentation.features.home_page.my_matches.views.MyMatchesActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.launch

/**
 * `target` holds the per-kind receiver and is never read before the kind's cast; `kind` is fixed
 * at construction, so one instance always takes the same branch.
 */
class LambdaDispatcher(val target: Any?, val kind: Byte) :
    Function2<Any?, Any?, Any?> {

    /**
     * Builds the grid-measuring dispatcher (kind 20) with `grid` as its target; the `columns`
     * argument is not stored.
     */
    constructor(columns: GridColumns, grid: LazyGridHelper) : this(grid, 20.toByte())

    /**
     * Reorders the arguments into the primary constructor; `flags` is not stored.
     */
    constructor(kind: Byte, flags: Int, target: Any?) : this(target, kind)

    @Suppress("UNCHECKED_CAST", "USELESS_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val slot = target as ComposableSlot
                // For the composable kinds, bit 0 of `flags` and whether the low two bits differ
                // from binary 10 go to `shouldExecute`. For example, flags 2 gives forceBit 0 and
                // changed false, while flags 3 gives forceBit 1 and changed true.
                val flags = p2 as Int
                val forceBit = flags and 1
                val changed = (flags and 3) != 2
                p1 as UiComposerImpl
                if (p1.shouldExecute(forceBit, changed)) {
                    slot.render(0, p1)
                } else {
                    // When `shouldExecute` declines, the slot's whole group is skipped, so nothing
                    // is rendered into it.
                    p1.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val node = target as FilterNode
                val first = p1 as Float
                val second = p2 as Float
                // The delta is applied in a coroutine on the node's own scope. True is returned at
                // once, before that task has run.
                node.coroutineScope().launch(block = NodeDeltaTask(node, first, second, null))
                return true
            }
            // Kind 2, All matches' themed content, is AllRepositoryActivity.onCreate.
            3 -> {
                val checks = target as Checks
                val first = p1 as RectF
                val second = p2 as RectF
                val firstBounds = RectMapper.toBounds(first)
                val secondBounds = RectMapper.toBounds(second)
                val mode = checks.kind
                // A checks kind of 20 asks whether the two bounds overlap at all. Any other kind
                // asks whether the first rectangle's center lies inside the second.
                if (mode == 20) {
                    return firstBounds.overlaps(secondBounds)
                } else {
                    return secondBounds.contains(firstBounds.center())
                }
            }
            4 -> {
                val layoutRef = target as TextLayoutRef
                val offset = p2 as Long
                // Returns the offset unchanged when `TextLayoutChecks` accepts it, otherwise null.
                if (TextLayoutChecks.accepts(layoutRef, offset)) {
                    return offset
                }
                return null
            }
            5 -> {
                val holder = target as ContentHolder
                holder.render(ComposerDefaults.updateChangedFlags(1), p1 as UiComposer)
                return Unit
            }
            6 -> {
                val composer = target as UiComposer
                // Used as a fold step: `p1` is the chain built so far and `p2` is the next
                // element. The result becomes the next accumulator.
                val chain = p1 as ModifierChain
                var element: ModifierChain = p2 as ModifierElement
                if (element is ComposedModifier) {
                    val factory = element.factory
                    // A composed element is replaced by what its factory returns for the empty
                    // modifier and this composer, materialized against the composer, so only plain
                    // elements are appended to the chain.
                    element = LayoutHelper.materialize(composer, factory.invoke(EmptyModifier.instance, composer, 0) as ModifierChain)
                }
                return chain.then(element)
            }
            7 -> {
                val frame = target as EvalFrame
                // The three type checks are independent, so a value matching more than one of them
                // gets every matching action.
                if (p2 is StateValue) {
                    var nodes = frame.nodes as NodeRef?
                    if (nodes == null) {
                        // The node set is created on first use and stored back on the frame, so
                        // later calls add to the same set.
                        nodes = NodeRef()
                        frame.nodes = nodes
                    }
                    nodes.add(p2)
                    (frame.refList as NodeRefList).push(p2)
                }
                if (p2 is NodeIndex) {
                    frame.visit(p2)
                }
                if (p2 is NodeKey) {
                    p2.onVisit()
                }
                return Unit
            }
            8 -> {
                val selectionState = target as TextSelectionState
                SelectionContent.render(selectionState, p1 as UiComposer, ComposerDefaults.updateChangedFlags(1))
                return Unit
            }
            9 -> {
                val update = target as DelayedStateUpdate
                p1 as UiComposerImpl
                // The fixed key opens a replace group that is closed before the text is returned,
                // so the group is empty apart from the read.
                p1.startReplaceGroup(666084174)
                val text = update.text
                p1.endGroup(false)
                return text
            }
            10 -> {
                val launcher = target as ComposeLauncher
                ComposeUpdater.render(launcher, p1 as UiComposer, ComposerDefaults.updateChangedFlags(1))
                return Unit
            }
            11 -> {
                val owner = target as AnimationOwner
                owner.render(ComposerDefaults.updateChangedFlags(1), p1 as UiComposer)
                return Unit
            }
            12 -> {
                val activity = target as FilterAnalysisActivity
                val flags = p2 as Int
                val forceBit = flags and 1
                val changed = (flags and 3) != 2
                p1 as UiComposerImpl
                if (p1.shouldExecute(forceBit, changed)) {
                    val remembered = p1.rememberedValue()
                    val darkState: MutableValueState<Boolean>
                    // The sentinel means nothing is remembered yet. Only then are the preferences
                    // read, in private mode with dark defaulting to false. The resulting state is
                    // stored, so later recompositions reuse it and do not read the preference
                    // again.
                    if (remembered === ComposerEmpty.sentinel) {
                        val prefs = activity.getSharedPreferences("theme_pref", 0)
                        val isDark = prefs.getBoolean("is_dark", false)
                        darkState = MutableStateFactory.create(isDark) as MutableValueState<Boolean>
                        p1.updateRememberedValue(darkState)
                    } else {
                        darkState = remembered as MutableValueState<Boolean>
                    }
                    // The same remembered dark flag drives both the theme call and the provided
                    // content.
                    Analytics.applyTheme(darkState.getValue() as Boolean, p1, 0)
                    CompositionLocals.provideTheme(darkState.getValue() as Boolean, FilterAnalysisContent.content, p1, 48)
                } else {
                    p1.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val deferred = target as CompletableDeferred<*>
                val error = p2 as Throwable?
                return FutureKt.e(deferred, p1, error)
            }
            14 -> {
                val job = target as Job
                val error = p2 as Throwable?
                return FutureKt.c(job, p1, error)
            }
            15 -> {
                val flags = p2 as Int
                val forceBit = flags and 1
                val changed = (flags and 3) != 2
                p1 as UiComposerImpl
                if (p1.shouldExecute(forceBit, changed)) {
                    throw NullPointerException()
                } else {
                    p1.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val model = target as SyncViewModel
                // Only resume and pause are forwarded, as ResumeState true and false; every other
                // lifecycle event is ignored.
                val event = p2 as LifecycleEvent
                when (event) {
                    LifecycleEvent.ON_RESUME -> {
                        model.dispatch(ResumeState(true))
                    }
                    LifecycleEvent.ON_PAUSE -> {
                        model.dispatch(ResumeState(false))
                    }
                    else -> {
                    }
                }
                return Unit
            }
            17 -> {
                val owner = target as ComposeLauncherOwner
                owner.render(ComposerDefaults.updateChangedFlags(1), p1 as UiComposer)
                return Unit
            }
            // Kind 18, InsertMatchActivity's themed content, is in InsertMatchActivity.onCreate (insert_matches/views/InsertMatchActivity.kt).
            19 -> {
                val channel = target as MatchChannel
                MatchChannelContent.render(channel, p1 as UiComposer, ComposerDefaults.updateChangedFlags(1))
                return Unit
            }
            20 -> {
                val grid = target as LazyGridHelper
                val scope = p1 as LazyMeasureScope
                val constraints = p2 as LayoutConstraints
                // An unbounded width cannot be split into three columns, so it is rejected before
                // any sizing is done.
                if (LayoutConstraints.maxWidth(constraints.packed) == Int.MAX_VALUE) {
                    ErrorHelper.fail("LazyVerticalGrid's width should be bound by parent.")
                }
                val containerWidth = LayoutConstraints.maxWidth(constraints.packed)
                // Width left after the two gaps, split over three columns
                val available = containerWidth - scope.roundToPx(grid.spacing()) * 2
                val baseWidth = available / 3
                val remainder = available % 3
                val columnWidths = ArrayList<Int>(3)
                for (column in 0 until 3) {
                    // The leading columns absorb the remainder one pixel each, so 985 px becomes
                    // 329, 328 and 328, and the widths always sum to `available`.
                    columnWidths.add((if (column < remainder) 1 else 0) + baseWidth)
                }
                val sizes = CollectionUtils.toIntArray(columnWidths)
                // The zeroed positions array is handed to `arrange` with the sizes, and the same
                // array goes into the returned slots.
                val positions = IntArray(sizes.size)
                grid.arrange(scope, containerWidth, sizes, LayoutDir.Ltr, positions)
                return GridSlots(sizes, positions, 1.toByte())
            }
            21 -> {
                val spanProvider = target as Function1<ItemScope, ItemSpan>
                // Delegates span choice entirely to the stored provider.
                return spanProvider.invoke(p1 as ItemScope)
            }
            22 -> {
                val writer = target as ParamWriter
                val state = p2 as MatchValueState
                // Only the state's packed value is written.
                writer.write(state.packed)
                return Unit
            }
            // Kinds 23 and 24, MarketActivity's themed content, are in MarketActivity.onCreate (billing/in_app/views/MarketActivity.kt).
            25 -> {
                val activity = target as MatchDetailsActivity
                val flags = p2 as Int
                val forceBit = flags and 1
                val changed = (flags and 3) != 2
                p1 as UiComposerImpl
                if (p1.shouldExecute(forceBit, changed)) {
                    val remembered = p1.rememberedValue()
                    val darkState: MutableValueState<Boolean>
                    if (remembered === ComposerEmpty.sentinel) {
                        val prefs = activity.getSharedPreferences("theme_pref", 0)
                        val isDark = prefs.getBoolean("is_dark", false)
                        darkState = MutableStateFactory.create(isDark) as MutableValueState<Boolean>
                        p1.updateRememberedValue(darkState)
                    } else {
                        darkState = remembered as MutableValueState<Boolean>
                    }
                    Analytics.applyTheme(darkState.getValue() as Boolean, p1, 0)
                    CompositionLocals.provideTheme(darkState.getValue() as Boolean, ComposerDefaults.screenContent, p1, 48)
                } else {
                    p1.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                var initial = DialogState.Hidden
                val sheetState = target as DialogSheetState
                val size = p1 as LayoutSize
                // The anchors are built from the constraints' maximum height and the measured size
                // through `AnchorsConfig`.
                val maxHeight = LayoutConstraints.maxHeight((p2 as LayoutConstraints).packed).toFloat()
                val config = AnchorsConfig(maxHeight, sheetState, size, 2.toByte())
                val builder = AnchorMapBuilder()
                config.invoke(builder)
                val anchors = builder.anchors
                val anchorSet = DraggableAnchorsSet(anchors)
                val draggable = sheetState.draggableState
                // `initial` starts as Hidden. If the draggable has no anchors yet and the new set
                // contains its current value, that value is kept.
                val hasAnchors = draggable.anchors().positions.size > 0
                val current = draggable.currentValue.getValue() as DialogState
                if (!hasAnchors && anchors.containsKey(current)) {
                    initial = current
                } else {
                    // Otherwise the choice follows the target value's ordinal. Ordinal 0 leaves
                    // Hidden. Ordinals 1 and 2 prefer HalfExpanded, then Expanded, and stay Hidden
                    // when neither is anchored. Any other ordinal reports an error and returns
                    // null.
                    when ((draggable.targetValue.getValue() as DialogState).ordinal) {
                        0 -> {
                        }
                        1, 2 -> {
                            var next = DialogState.HalfExpanded
                            if (!anchors.containsKey(next)) {
                                next = DialogState.Expanded
                                if (anchors.containsKey(next)) {
                                    initial = next
                                }
                            } else {
                                initial = next
                            }
                        }
                        else -> {
                            BranchErrors.unexpected()
                            return null
                        }
                    }
                }
                return DateRange(anchorSet, initial)
            }
            27 -> {
                val selection = target as TextSelection
                val result = p1 as TextSelectionResult
                // Either branch covers the full text length; a reversed selection runs from the
                // end back to 0.
                if (selection.reversed) {
                    return result.select(result.layoutResult.layoutInput.text.text.length, 0)
                }
                return result.select(0, result.layoutResult.layoutInput.text.text.length)
            }
            28 -> {
                val status = target as ChannelStatus
                val changedSet = p1 as Set<*>
                val holder = DataHolder()
                // The observer scan and the channel signalling both happen while holding the
                // status lock.
                synchronized(status.lock) {
                    val observers = status.observers
                    val action = PanRequest(changedSet, status, holder, 19.toByte())
                    val elements = observers.elements
                    val metadata = observers.metadata
                    // There is one metadata word per group of eight slots. `lastGroup` is the
                    // index of the last group to scan, and an array shorter than two words means
                    // nothing is scanned.
                    val lastGroup = metadata.size - 2
                    // Visit every occupied slot; each metadata word covers eight slots
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // Groups whose word fails this mask test are skipped whole.
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                // For any earlier group `group - lastGroup` is negative, so its
                                // inverse shifted right by 31 is 0 and all 8 slots are read. At
                                // the last group the inverse of 0 is -1, which shifts to 1, so 7
                                // slots are read and the loop then stops.
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    // A low byte below 128 marks a slot whose element is passed to
                                    // the action, which sees the changed set, the status and the
                                    // holder.
                                    if ((word and 0xffL) < 128L) {
                                        action.invoke(elements[(group shl 3) + slot])
                                    }
                                    // Shifts the next slot's byte into the low position.
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                    // The holder's value is null unless some action set it to a list of channels.
                    val channels = holder.value as List<*>?
                    if (channels != null) {
                        val size = channels.size
                        for (itemIndex in 0 until size) {
                            (channels[itemIndex] as SendChannel<Unit>).trySend(Unit)
                        }
                    }
                }
                return Unit
            }
            // The else branch, MyMatchesActivity's themed content, is in MyMatchesActivity.onCreate (my_matches/views/MyMatchesActivity.kt).
        }
        // Reached only by kinds without a branch.
        return Unit
    }
}
