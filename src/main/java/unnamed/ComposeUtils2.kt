package unnamed

import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Path
import android.text.InputFilter
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import com.veldelix.analizmakinesi.R
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Subclasses supply the three abstract hooks, which nothing in this class calls; all helpers sit
 * in the companion object, so callers use them without an instance.
 */
abstract class ComposeUtils2 {
    /**
     * Takes a possibly null array of InputFilter and returns a possibly null array; beyond those
     * types, the contract belongs to each subclass.
     */
    abstract fun filterInputs(filters: Array<out InputFilter>?): Array<InputFilter>?

    abstract fun onSelectedChanged(selected: Boolean)

    abstract fun onEnabledChanged(enabled: Boolean)

    companion object {
        const val zeroValue = 0

        // The four cr0 specs are built once, when the companion initialises. Each pairs a false
        // flag and a fixed integer key with a tag function made from a byte selector, and every
        // caller shares the same four instances.
        @JvmField
        val firstSpec =
            cr0(false, 636288403, TagFunctionC(0.toByte()))

        @JvmField
        val secondSpec =
            cr0(false, -1357803046, TagFunctionC(1.toByte()))

        @JvmField
        val thirdSpec =
            cr0(false, -777485162, TagFunctionB(24.toByte()))

        @JvmField
        val fourthSpec =
            cr0(false, -1255804582, TagFunctionA(10.toByte()))

        // A zero-length StackTraceElement array shared by callers, so an empty trace never needs a
        // fresh allocation.
        @JvmField
        val emptyStackTrace = emptyArray<StackTraceElement>()

        // Two shared no-op task holders, built with the same byte selector; each field holds one
        // instance for the whole process.
        @JvmField
        val defaultHolderA = NoOpTaskA(13.toByte())

        @JvmField
        val defaultHolderB = NoOpTaskB(13.toByte())

        // Runs the callback to completion on the calling thread through runBlocking and returns
        // whatever the wrapped BlockingTask yields. The call blocks until that coroutine finishes,
        // so the thread cannot do other work meanwhile.
        @JvmStatic
        fun runBlockingInterruptible(block: Callback2?): Any? {
            // Clears the current thread's interrupted status first. runBlocking responds to an
            // interrupted thread, so a leftover interrupt would otherwise end the wait before the
            // task had a chance to run.
            Thread.interrupted()
            // The unchecked cast relies on BlockingTask actually being a suspend function with a
            // CoroutineScope receiver; if it is not, the cast fails with ClassCastException before
            // runBlocking is reached.
            @Suppress("UNCHECKED_CAST")
            val task = BlockingTask(block, null, 8.toByte()) as suspend CoroutineScope.() -> Any?
            return runBlocking(block = task)
        }

        // Logs at level 5, Android's WARN, and only when that level is enabled for the tag
        // prefixed with "TRuntime.". The format takes exactly one argument, so a format with two
        // specifiers throws MissingFormatArgumentException once logging is enabled.
        @JvmStatic
        fun logWarning(tag: String, format: String, arg: Any?) {
            val fullTag = "TRuntime." + tag
            if (Log.isLoggable(fullTag, 5)) {
                Log.w(fullTag, String.format(format, arg))
            }
        }

        // Same pattern at level 3, DEBUG; because isLoggable is checked first, String.format runs
        // only when debug output for the prefixed tag is enabled.
        @JvmStatic
        fun logDebug(tag: String, format: String, arg: Any?) {
            val fullTag = "TRuntime." + tag
            if (Log.isLoggable(fullTag, 3)) {
                Log.d(fullTag, String.format(format, arg))
            }
        }

        // Level 6, ERROR. The possibly null exception is handed to Log.e so its stack trace
        // appears in the log, and the message is written as given without formatting.
        @JvmStatic
        fun logError(e: Exception?, tag: String, message: String?) {
            val fullTag = "TRuntime." + tag
            if (Log.isLoggable(fullTag, 6)) {
                Log.e(fullTag, message, e)
            }
        }

        // Returns quietly for any non-null value; otherwise it passes "<paramName> must not be
        // null" to NullChecks.nullPointer. Example: checkNotNullParam(null, "title") produces
        // "title must not be null".
        @JvmStatic
        fun checkNotNullParam(value: Any?, paramName: String) {
            if (value != null) {
                return
            }
            NullChecks.nullPointer(paramName + " must not be null")
        }

        // Accepts indexes from 0 up to size minus one; unlike checkPositionIndex, an index equal
        // to size is rejected. Example: index 5 with size 3 gives "index (5) must be less than
        // size (3)", and index -1 gives "index (-1) must not be negative".
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            // A negative size is reported as a bad argument through Failures.illegalArgument, with
            // "negative size: " prefixed, rather than as a bad index; the following return runs
            // only if that call comes back.
            if (index >= 0) {
                if (size < 0) {
                    Failures.illegalArgument(TextUtil.prefixed(size, "negative size: "))
                    return
                }
                message = ClassMetadata.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = ClassMetadata.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            // Both index messages end here, thrown as IndexOutOfBoundsException.
            throw IndexOutOfBoundsException(message)
        }

        // Only the ten characters '0' to '9' count; digits from other scripts return false.
        @JvmStatic
        fun isAsciiDigit(c: Char): Boolean = c in '0'..'9'

        // True for code points 128 to 255 inclusive. findBreakPosition charges every candidate
        // extra for these characters.
        @JvmStatic
        fun isHighLatin1(c: Char): Boolean = c.code in 128..255

        // True for space, '0'-'9', 'A'-'Z', '*', carriage return and '>'; lowercase letters return
        // false. findBreakPosition uses this set as the cheap class for candidate 3 and in the
        // lookahead that decides between candidates 1 and 3.
        @JvmStatic
        fun isCapitalOrSymbol(c: Char): Boolean {
            val code = c.code
            // Boşluk, Rakamlar veya Büyük Harfler
            return code == 32 || (code in 48..57) || (code in 65..90)
                    || c == '*' || c == '\r' || c == '>'
        }

        @JvmStatic
        fun newHashSetWithCapacity(value: Int): HashSet<Any?> {
            // Sized so that the expected number of elements fits without rehashing
            val initialCapacity = if (value < 3) {
                // Sizes below 3 are checked by ArgChecks.checkNonnegative under the name
                // "expectedSize", then get one extra slot: 0 gives capacity 1, and 2 gives 3.
                ArgChecks.checkNonnegative(value, "expectedSize")
                value + 1
            } else if (value < 1073741824) {
                // The count is divided by the 0.75 load factor and rounded up: 12 expected
                // elements give 16, and 13 give ceil(17.33) = 18.
                Math.ceil(value / 0.75).toInt()
            } else {
                // From 1073741824 upward, the capacity is simply set to Int.MAX_VALUE.
                Int.MAX_VALUE
            }

            return HashSet(initialCapacity)
        }

        // Converts a Metadata annotation into a ClassMetadata subtype chosen by its kind. An empty
        // metadataVersion array is treated as malformed and passed to Failures.illegalArgument. A
        // version below 1.1.0 is passed to Errors.failWithMessage. Null is returned only if one of
        // those calls comes back.
        @JvmStatic
        fun readKotlinMetadata(metadata: Metadata): ClassMetadata? {
            if (metadata.metadataVersion.size != 0) {
                // Bit 8 of extraInt sets the strict-semantics flag on the version. That flag also
                // chooses which maximum version the message would quote.
                val version = MetadataVersion(metadata.metadataVersion, (metadata.extraInt and 8) != 0)
                // isAtLeast(1, 1, 0) sets the floor: any 1.0.x version is rejected, while 1.1.0
                // and later go on to the kind switch.
                val supported = version.isAtLeast(1, 1, 0)
                if (!supported) {
                    Errors.failWithMessage(
                        "Provided Metadata instance has version ", version, ", ",
                        if (supported)
                            StringBuilder("while maximum supported version is ")
                                .append(if (version.isStrictSemantics) MetadataVersion.maxStrictVersion else MetadataVersion.maxLenientVersion)
                                .append(". To support newer versions, update the kotlin-metadata-jvm library.").toString()
                        else
                            "while minimum supported version is 1.1.0 (Kotlin 1.0)."
                    )
                    return null
                }
                try {
                    // Kinds 1 to 5 each map to their own subtype. Any other kind produces an empty
                    // SyntheticClassMetadata instead of an error, so unknown kinds pass through
                    // silently.
                    return when (metadata.kind) {
                        1 -> ClassKindMetadata(metadata)
                        2 -> FileFacadeMetadata(metadata)
                        3 -> SyntheticClassMetadata(metadata)
                        4 -> {
                            // Kind 4 takes its part class names from data1, copies them into a
                            // list, and stores them on a freshly created MultiFileFacadeMetadata.
                            val partNames = ArrayUtil.toList(metadata.data1)
                            MetadataVersionInfo(metadata.metadataVersion)
                            metadata.extraInt
                            val facade = MultiFileFacadeMetadata()
                            facade.partClassNames = partNames
                            facade
                        }
                        5 -> MultiFilePartMetadata(metadata)
                        else -> {
                            val unknown = SyntheticClassMetadata()
                            MetadataVersionInfo(metadata.metadataVersion)
                            metadata.extraInt
                            unknown
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure while building the result is wrapped in MetadataReadException
                    // with the cause kept. IllegalArgumentException, VirtualMachineError and
                    // ThreadDeath are rethrown unchanged, so argument errors and fatal JVM
                    // conditions keep their own types.
                    throw if (e !is IllegalArgumentException && e !is VirtualMachineError && e !is ThreadDeath)
                        MetadataReadException("Exception occurred when reading Kotlin metadata", e)
                    else
                        e
                }
            }
            // Reached only when the metadataVersion array is empty.
            Failures.illegalArgument("Provided Metadata instance does not have metadataVersion in it and therefore is malformed and cannot be read.")
            return null
        }

        // Builds a JsonStringDecoder over the whole input string, using the deserializer's
        // descriptor and the optional mode, and returns the decoded value untyped; callers cast it
        // themselves.
        @JvmStatic
        fun decodeFromString(json: JsonFormat, input: String, mode: DecodeMode?, deserializer: ValueDeserializer): Any? {
            return JsonStringDecoder(json, mode, input, deserializer.descriptor).decodeValue(deserializer)
        }

        // Returns a VectorPainterState cached in the current composition slot, and rebuilds it
        // when the density or the image's cache key changes. A rebuilt painter gets a fresh copy
        // of the vector tree, a default size in pixels, a viewport size, an optional tint filter
        // and the auto-mirror flag.
        @JvmStatic
        fun rememberVectorPainter(image: ImageVectorSpec, composer: ComposeContext): VectorPainterState {
            val densityLocal = CompositionLocals.localDensity
            // Casting to ComposeContextImpl means any other ComposeContext implementation throws
            // ClassCastException here; every composable helper below makes the same cast.
            val impl = composer as ComposeContextImpl
            val density = impl.consume(densityLocal) as DensityScale
            val cacheKey = image.cacheKey
            val densityValue = density.densityValue()
            val keyBits = cacheKey.toRawBits().toLong()
            // Both inputs go into one Long so that a single changedLong call covers them. The
            // cache key's raw bits fill the upper 32 bits and the density float's raw bits fill
            // the lower 32; the lower half is masked so that sign extension cannot spill into the
            // key half.
            val changed = impl.changedLong((densityValue.toRawBits().toLong() and 0xffffffffL) or (keyBits shl 32))
            var remembered = impl.rememberedValue()
            // On first composition the slot holds ComposeSlots.empty. Either that or a changed key
            // triggers a rebuild; otherwise the stored painter is returned untouched.
            if (changed || remembered === ComposeSlots.empty) {
                val root = GroupShape()
                // copyVectorGroup fills root recursively with new path and group nodes, so the
                // painter never shares mutable nodes with the ImageVectorSpec.
                copyVectorGroup(root, image.root)
                val defaultWidth = density.dpToPx(image.defaultWidth)
                val defaultHeight = density.dpToPx(image.defaultHeight)
                // Width goes into the high 32 bits and height into the low 32 bits, each as raw
                // float bits. For 48 by 24 pixels, the upper half holds the bits of 48f and the
                // lower half holds the bits of 24f.
                val defaultSize = (defaultWidth.toRawBits().toLong() shl 32) or (defaultHeight.toRawBits().toLong() and 0xffffffffL)
                val viewportWidth = image.viewportWidth
                val viewportHeight = image.viewportHeight
                // A NaN viewport dimension falls back to the matching default pixel size, unpacked
                // from defaultSize; a real viewport value is used unchanged.
                val resolvedWidth = if (viewportWidth.isNaN()) Float.fromBits((defaultSize shr 32).toInt()) else viewportWidth
                val resolvedHeight = if (viewportHeight.isNaN()) Float.fromBits((defaultSize and 0xffffffffL).toInt()) else viewportHeight
                val viewportSize = (resolvedWidth.toRawBits().toLong() shl 32) or (0xffffffffL and resolvedHeight.toRawBits().toLong())
                val painter = VectorPainterState(root)
                val name = image.name
                val tintColor = image.tintColor
                val tintBlendMode = image.tintBlendMode
                // When tintColor is exactly 16L, no filter is built and null is stored; any other
                // value pairs the color with the blend mode in a TintFilter.
                val tint = if (tintColor != 16L) TintFilter(tintColor, tintBlendMode) else null
                val autoMirror = image.autoMirror
                val sizeValue = SizeValue(defaultSize)
                painter.size.setValue(sizeValue)
                painter.autoMirror.setValue(autoMirror)
                val vector = painter.vector
                vector.tintFilter.setValue(tint)
                vector.viewportSize.setValue(SizeValue(viewportSize))
                vector.name = name
                // The painter is stored before returning, so the next composition finds it in the
                // same slot and skips the rebuild.
                impl.updateRememberedValue(painter)
                remembered = painter
            }
            return remembered as VectorPainterState
        }

        // Binary-searches table.offsets for offset + 1 across the first items.size entries, which
        // must be ascending. Example with offsets [0, 5, 9]: offset 4 looks for 5 and returns 1.
        // Offset 6 looks for 7, misses, and returns the insertion point, 2.
        @JvmStatic
        fun indexForOffset(table: OffsetTable, offset: Int): Int {
            val offsets = table.offsets
            val target = offset + 1
            var high = table.items.size - 1
            var low = 0
            var mid: Int
            // Binary search; a miss yields the insertion point
            while (true) {
                if (low > high) {
                    mid = -low - 1
                    break
                }
                // ushr keeps the midpoint non-negative even if low + high exceeds Int.MAX_VALUE.
                mid = (low + high) ushr 1
                val value = offsets[mid]
                if (value < target) {
                    low = mid + 1
                    continue
                }
                if (value <= target) {
                    break
                }
                high = mid - 1
            }
            if (mid >= 0) {
                return mid
            }
            // After a miss, mid holds -low - 1; inv() turns it back into low, the first index
            // whose offset is greater than the target.
            return mid.inv()
        }

        // Fills AccessibilityNodeInfo collection info for one semantics node. An explicit
        // collectionInfo entry takes priority and is passed through with its row and column
        // counts. Otherwise a selectable group is described by its children that carry the
        // selected key. A node that is neither gets no collection info.
        @JvmStatic
        fun setCollectionInfo(nodeInfo: NodeInfoCompat, node: SemanticsEntry) {
            val info = nodeInfo.info
            val config = node.config()
            val collectionKey = SemanticsKeys.collectionInfo
            val collectionInfo = config.values.find(collectionKey) as CollectionInfoSpec?
            if (collectionInfo != null) {
                // The last two arguments mark the collection as non-hierarchical, with selection
                // mode 0.
                info.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(collectionInfo.rowCount, collectionInfo.columnCount, false, 0))
                return
            }
            val selectedChildren = ArrayList<SemanticsEntry>()
            val groupConfig = node.config()
            val groupKey = SemanticsKeys.selectableGroup
            // Only children whose config contains the selected key are counted; the rest do not
            // contribute to the size.
            if (groupConfig.values.find(groupKey) != null) {
                val children = SemanticsEntry.childrenOf(4, node)
                val size = children.size
                for (i in 0 until size) {
                    val child = children[i] as SemanticsEntry
                    val childConfig = child.config()
                    val selectedKey = SemanticsKeys.selected
                    if (childConfig.values.has(selectedKey)) {
                        selectedChildren.add(child)
                    }
                }
            }
            if (!selectedChildren.isEmpty()) {
                // isLinearLayout picks the shape: a horizontal spread gives 1 row by n columns,
                // anything else n rows by 1 column. Example: three selectable tabs placed side by
                // side report 1 x 3.
                val horizontal = isLinearLayout(selectedChildren)
                info.setCollectionInfo(
                    AccessibilityNodeInfo.CollectionInfo.obtain(
                        if (horizontal) 1 else selectedChildren.size,
                        if (horizontal) selectedChildren.size else 1,
                        false,
                        0
                    )
                )
            }
        }

        // Accepts 0 through size inclusive, because a position can sit after the last element.
        // Failures are reported through badPositionIndexMessage and Failures.indexOutOfBounds.
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index >= 0 && index <= size) {
                return
            }
            Failures.indexOutOfBounds(badPositionIndexMessage(index, size, "index"))
        }

        // Checks that 0 <= start <= end <= size. The message blames the first bad item: start,
        // then end, then their order. Example: start 2, end 1, size 5 gives "end index (1) must
        // not be less than start index (2)".
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size)
                        if (end >= 0 && end <= size)
                            ClassMetadata.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                        else
                            badPositionIndexMessage(end, size, "end index")
                    else
                        badPositionIndexMessage(start, size, "start index")
                )
            }
        }

        // Only called with an index outside 0..size, so a non-negative index with a non-negative
        // size must be greater than size. Example: index 7, size 4, desc "end index" gives "end
        // index (7) must not be greater than size (4)". A negative size goes to
        // Failures.illegalArgument, and null is returned if that call comes back.
        @JvmStatic
        fun badPositionIndexMessage(index: Int, size: Int, desc: String?): String? {
            if (index < 0) {
                return ClassMetadata.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size >= 0) {
                return ClassMetadata.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
            Failures.illegalArgument(TextUtil.prefixed(size, "negative size: "))
            return null
        }

        // Emits a full-width bar. An outer column painted with the theme background holds a padded
        // row, which holds an inner column with the bold size-20 title, and a faint divider
        // follows the row. The title's slot in dirty holds 4 when changed(title) reports a change
        // and 2 otherwise, and the body may be skipped only when that slot holds 2 and the low bit
        // is clear.
        @JvmStatic
        fun titleBar(title: String, composer: ComposeContext, changedFlags: Int) {
            val impl = composer as ComposeContextImpl
            // The integer group key must stay the same from one composition to the next.
            // Everything up to endRestartGroup belongs to this restart group.
            impl.startRestartGroup(549065667)
            val dirty = changedFlags or (if (impl.changed(title)) 4 else 2)
            if (impl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                val colors = impl.consume(ThemeLocals.colors) as AppColors
                val modifierRoot = ModifierRoot.instance
                val fillWidth = SizeModifiers.fillWidth(modifierRoot, 1.0f)
                val background = colors.backgroundColor()
                val rectangle = ResourceShapes.rectangle
                val barModifier = BackgroundModifiers.background(fillWidth, background, rectangle)
                val top = Arrangements.top
                val start = Alignments.startHorizontal
                val columnPolicy = ColumnLayout.measurePolicy(top, start, impl, 0)
                // For each node, the key hash, local map and materialized modifier are gathered
                // first. The node is then opened, and NodeSetters apply them in a fixed order:
                // measure policy, locals, key hash, key-hash updater, modifier.
                val keyHash = impl.compoundKeyHash.hashCode()
                val localMap = impl.currentLocalMap()
                val materialized = ComposeHelpers.materializeModifier(impl, barModifier)
                impl.startReusableNode()
                val inserting = impl.inserting
                val nodeFactory = NodeFactories.layoutNode
                // inserting is true on first composition, so a new layout node is created; later
                // passes reuse the existing node in place through useNode.
                if (inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeSetters.setMeasurePolicy
                ComposeOps.update(impl, setPolicy, columnPolicy)
                val setLocals = NodeSetters.setLocalMap
                ComposeOps.update(impl, setLocals, localMap)
                val setKeyHash = NodeSetters.setKeyHash
                ComposeOps.update(impl, setKeyHash, keyHash)
                val keyHashUpdater = NodeSetters.keyHashUpdater
                ComposeOps.runUpdater(impl, keyHashUpdater)
                val setModifier = NodeSetters.setModifier
                ComposeOps.update(impl, setModifier, materialized)
                // The row fills the width and wraps its height, with paddingEdges receiving 10,
                // 10, 15 and 0 in its own argument order.
                val rowModifier = LayoutModifiers.paddingEdges(
                    SizeModifiers.fillWidth(SizeModifiers.wrapHeight(modifierRoot), 1.0f),
                    10.0f, 10.0f, 15.0f, 0.0f, impl, 56
                )
                val centerVertical = Alignments.centerVertical
                val center = Arrangements.center
                val rowPolicy = RowLayout.measurePolicy(center, centerVertical, impl, 54)
                val rowKeyHash = impl.compoundKeyHash.hashCode()
                val rowLocals = impl.currentLocalMap()
                val rowMaterialized = ComposeHelpers.materializeModifier(impl, rowModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                ComposeOps.update(impl, setPolicy, rowPolicy)
                ComposeOps.update(impl, setLocals, rowLocals)
                // ComposeShortcuts.setKeyHash and setModifierThenFillWidth bundle the same setter
                // steps used for the outer node. The row's modifier is therefore applied before
                // the inner column's padded modifier is built from it.
                ComposeShortcuts.setKeyHash(rowKeyHash, impl, setKeyHash, impl, keyHashUpdater)
                val innerModifier = LayoutModifiers.paddingAll(
                    ComposeShortcuts.setModifierThenFillWidth(impl, rowMaterialized, setModifier, modifierRoot, 1.0f),
                    5.0f, impl, 54
                )
                val innerPolicy = ColumnLayout.measurePolicy(center, start, impl, 54)
                val innerKeyHash = impl.compoundKeyHash.hashCode()
                val innerLocals = impl.currentLocalMap()
                val innerMaterialized = ComposeHelpers.materializeModifier(impl, innerModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                ComposeOps.update(impl, setPolicy, innerPolicy)
                ComposeOps.update(impl, setLocals, innerLocals)
                ComposeShortcuts.setKeyHash(innerKeyHash, impl, setKeyHash, impl, keyHashUpdater)
                ComposeOps.update(impl, setModifier, innerMaterialized)
                // The flags shift the title's dirty slot three bits left, so the text call sees
                // the title's change state in the position it reads.
                TextViews.text(
                    null, title, null, 20, Weight.bold, colors.textColor(), 5, 0, null, 0, 0, false, 0L, false, 0, 0, 0,
                    null, 0.0f, impl, ((dirty shl 3) and 0x70) or 0x6c00, 0, 4194181
                )
                // These two end(true) calls close the inner column and then the row, which makes
                // the divider spacer a sibling of the row inside the outer column. The last
                // end(true) closes that column. Any node added or removed must keep these pairs
                // balanced.
                impl.end(true)
                impl.end(true)
                // The divider is 1 unit high and full width, drawn in the theme divider color at
                // 20% alpha on a rectangle shape.
                Spacers.spacer(
                    impl,
                    BackgroundModifiers.background(
                        SizeModifiers.fillWidth(LayoutModifiers.heightDp(modifierRoot, 1.0f, impl), 1.0f),
                        ColorValues.withAlpha(0.2f, colors.dividerColor()),
                        rectangle
                    )
                )
                impl.end(true)
            } else {
                // A skipped pass still reaches endRestartGroup, so the restart scope is refreshed
                // either way.
                impl.skipToGroupEnd()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The restart block captures title and the caller's original changedFlags rather
                // than dirty, so a restart runs its own change checks again.
                scope.updateBlock = TitleBarRestart(title, changedFlags, 0.toByte())
            }
        }

        // Shows content in a popup positioned by a remembered HandlePositionProvider built from
        // the alignment and the offset provider. In dirty, the offset provider owns slot 0xe,
        // alignment 0x70 and content 0x380. A slot is computed only when the caller's changedFlags
        // leave it zero; otherwise the caller's value is kept.
        @JvmStatic
        fun handlePopup(
            offsetProvider: OffsetProvider?,
            alignment: AlignmentSpec?,
            content: cr0?,
            composer: ComposeContext,
            changedFlags: Int
        ) {
            val impl = composer as ComposeContextImpl
            impl.startRestartGroup(-1090171650)
            var dirty: Int
            if ((changedFlags and 6) == 0) {
                // Bit 8 of changedFlags switches the check on the offset provider from changed to
                // changedInstance.
                val changed = if ((changedFlags and 8) == 0) impl.changed(offsetProvider) else impl.changedInstance(offsetProvider)
                dirty = (if (changed) 4 else 2) or changedFlags
            } else {
                dirty = changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (impl.changed(alignment)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (impl.changedInstance(content)) 256 else 128)
            }
            // The body may be skipped only when dirty masked by 0x93 equals 146, which is 2 + 16 +
            // 128: the unchanged value in each of the three slots, with the low bit clear.
            if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                // The provider is rebuilt when the alignment slot holds 32, or when the offset
                // provider changed, meaning its slot holds 4, or bit 8 is set and
                // changed(offsetProvider) reports true now.
                val invalid = (if ((dirty and 0x70) == 32) 1 else 0) or
                        (if ((dirty and 0xe) != 4 && ((dirty and 8) == 0 || !impl.changed(offsetProvider))) 0 else 1)
                var provider = impl.rememberedValue()
                if (invalid != 0 || provider === ComposeSlots.empty) {
                    provider = HandlePositionProvider(alignment, offsetProvider)
                    impl.updateRememberedValue(provider)
                }
                // Shifting dirty three bits left moves the content slot from 0x380 to 0x1c00,
                // where the popup call reads it; 0x180 is ORed in as well.
                Popups.popup(
                    provider as HandlePositionProvider, null, PopupOptions(false, SecurePolicy.Inherit, false), content, impl,
                    ((dirty shl 3) and 0x1c00) or 0x180, 2
                )
            } else {
                impl.skipToGroupEnd()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The restart block keeps the raw arguments and changedFlags, with byte selector
                // 1.
                scope.updateBlock = HandlePopupRestart(1.toByte(), changedFlags, offsetProvider, alignment, content)
            }
        }

        // Top-level screen. It resolves a ScreenViewModel, reads its uiState, enables system-bar
        // handling, and places a full-size box holding a scaffold whose top bar and body are
        // composable lambdas built from the state and the model.
        @JvmStatic
        fun scaffoldScreen(viewModel: ScreenViewModel?, composer: ComposeContext, changedFlags: Int) {
            val impl = composer as ComposeContextImpl
            impl.startRestartGroup(1577246339)
            // The view-model slot is forced to 2, unchanged, so only the low bit and the defaults
            // check decide whether the body runs.
            val dirty = changedFlags or 2
            val resolvedModel: ScreenViewModel?
            if (impl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
                impl.startDefaults()
                // When bit 1 of changedFlags is set and the defaults are still valid, the defaults
                // block is skipped and the given model is kept. Otherwise the model is looked up
                // through the ViewModelStoreOwner.
                if ((changedFlags and 1) != 0 && !impl.defaultsInvalid()) {
                    impl.skipToGroupEnd()
                    resolvedModel = viewModel
                } else {
                    val owner = LocalOwners.current(impl)
                    // Without an owner, Failures.illegalState receives a message naming
                    // LocalViewModelStoreOwner.
                    if (owner == null) {
                        Failures.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        return
                    }
                    val scopeRef = ClassMetadata.scopeFor(UiDefaults.storeOf(owner), impl)
                    val extras = UiDefaults.extrasOf(owner)
                    // The lookup is keyed by the ScreenViewModel Kotlin class, the owner, a scope
                    // derived from the owner's store, and the owner's creation extras.
                    resolvedModel = ViewModelResolver.resolve(
                        Reflections.instance.kotlinClass(ScreenViewModel::class.java), owner, scopeRef, extras, impl
                    ) as ScreenViewModel
                }
                impl.endDefaults()
                // The !! requires a non-null model. A caller that passes null while the defaults
                // block is skipped gets a NullPointerException here.
                val uiState = resolvedModel!!.uiState
                SystemBarsEffect.enable(0, 3, impl)
                val colors = impl.consume(ThemeLocals.colors) as AppColors
                // A coroutine scope is created once, on first composition, and kept in this slot
                // for later passes.
                var remembered = impl.rememberedValue()
                if (remembered === ComposeSlots.empty) {
                    remembered = Effects.rememberScope(impl)
                    impl.updateRememberedValue(remembered)
                }
                val coroutineScope = remembered as CoroutineScope
                impl.consume(ThemeLocals.darkMode) as Boolean
                val fillSize = SizeModifiers.fillSize
                val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                val keyHash = impl.compoundKeyHash.hashCode()
                val localMap = impl.currentLocalMap()
                val materialized = ComposeHelpers.materializeModifier(impl, fillSize)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(NodeFactories.layoutNode)
                } else {
                    impl.useNode()
                }
                ComposeOps.update(impl, NodeSetters.setMeasurePolicy, boxPolicy)
                ComposeOps.update(impl, NodeSetters.setLocalMap, localMap)
                ComposeOps.update(impl, NodeSetters.setKeyHash, keyHash)
                ComposeOps.runUpdater(impl, NodeSetters.keyHashUpdater)
                ComposeOps.update(impl, NodeSetters.setModifier, materialized)
                // The container and content colors are both taken from the theme background color.
                val containerColor = colors.backgroundColor()
                val contentColor = colors.backgroundColor()
                ScaffoldLayout.scaffold(
                    null, null, Lambdas.composableLambda(2121631512, TopBarContent(uiState, resolvedModel), impl), null, null,
                    null, 0, false, null, 0.0f, 0L, 0L, 0L, containerColor, contentColor,
                    Lambdas.composableLambda(245072575, ScreenContent(colors, uiState, resolvedModel, 1.toByte()), impl),
                    impl, 384, 12582912, 32763
                )
                impl.end(true)
            } else {
                impl.skipToGroupEnd()
                resolvedModel = viewModel
            }
            // The restart block receives resolvedModel, so a restart reuses the model found here
            // instead of looking it up again.
            val restart = impl.endRestartGroup()
            if (restart != null) {
                restart.updateBlock = ScreenRestart(19.toByte(), changedFlags, resolvedModel)
            }
        }

        // Draws a clickable row: padded, bordered and clipped to a rounded shape, holding an icon,
        // the title, a weight spacer and, when showPro is set, a rounded badge showing
        // R.string.pro. dirtyA tracks the first group of parameters and dirtyB the second. Slots
        // filled by the constant ORs 0x36000 and 0x6d80 get no change check. The restart block
        // receives the clear background color, true for enabled and 1f for alpha, as assigned in
        // the body.
        @JvmStatic
        fun proOptionRow(
            modifier: ModifierChain?, title: String, iconRes: Int, textColor: Long, backgroundColor: Long,
            borderColor: Long, fontSize: Int, iconSize: Float, leadingPadding: Float, trailingPadding: Float,
            outerPadding: Float, enabled: Boolean, alpha: Float, cornerRadius: Float, showPro: Boolean,
            unusedColor: Long, onClick: Callback?, composer: ComposeContext, changedFlags: Int, changedFlags1: Int
        ) {
            val impl = composer as ComposeContextImpl
            impl.startRestartGroup(37154601)
            var background = backgroundColor
            var isEnabled = enabled
            var alphaValue = alpha
            // Slot values follow one rule throughout: 4, 32, 256 and so on mean changed, and half
            // that value means unchanged. A slot is checked only when the caller's flags leave it
            // zero.
            var dirty: Int = if ((changedFlags and 6) == 0) {
                (if (impl.changed(modifier)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (impl.changed(title)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (impl.changedInt(iconRes)) 256 else 128)
            }
            // textColor uses slot 0xc00 and is tested with changedLong; the constant 0x36000 then
            // marks two further slots without any check.
            var dirtyA = (if ((changedFlags and 0xc00) == 0) dirty or (if (impl.changedLong(textColor)) 2048 else 1024) else dirty) or 0x36000
            if ((changedFlags and 0x180000) == 0) {
                dirtyA = dirtyA or (if (impl.changedLong(borderColor)) 1048576 else 524288)
            }
            if ((changedFlags and 0xc00000) == 0) {
                dirtyA = dirtyA or (if (impl.changedInt(fontSize)) 8388608 else 4194304)
            }
            if ((changedFlags and 0x6000000) == 0) {
                dirtyA = dirtyA or (if (impl.changedFloat(iconSize)) 67108864 else 33554432)
            }
            if ((changedFlags and 0x30000000) == 0) {
                dirtyA = dirtyA or (if (impl.changedFloat(leadingPadding)) 536870912 else 268435456)
            }
            var dirtyB: Int = if ((changedFlags1 and 6) == 0) {
                changedFlags1 or (if (impl.changedFloat(trailingPadding)) 4 else 2)
            } else {
                changedFlags1
            }
            dirtyB = (if ((changedFlags1 and 0x30) == 0) dirtyB or (if (impl.changedFloat(outerPadding)) 32 else 16) else dirtyB) or 0x6d80
            if ((changedFlags1 and 0x30000) == 0) {
                dirtyB = dirtyB or (if (impl.changedFloat(cornerRadius)) 131072 else 65536)
            }
            if ((changedFlags1 and 0x180000) == 0) {
                dirtyB = dirtyB or (if (impl.changedBoolean(showPro)) 1048576 else 524288)
            }
            if ((changedFlags1 and 0x6000000) == 0) {
                dirtyB = dirtyB or (if (impl.changedInstance(onClick)) 67108864 else 33554432)
            }
            // Skipping requires dirtyA masked by 0x12492493 to equal 306783378, and dirtyB masked
            // by 0x2092493 to equal 34153618. Each constant is its mask minus the low bit, so
            // every tested slot must carry its unchanged bit.
            if (impl.shouldExecute(dirtyA and 1, (dirtyA and 0x12492493) != 306783378 || (dirtyB and 0x2092493) != 34153618)) {
                // The painted background is ColorValues.clearColor, whatever backgroundColor the
                // caller passed.
                background = ColorValues.clearColor
                val colors = impl.consume(ThemeLocals.colors) as AppColors
                val remembered = impl.rememberedValue()
                val empty = ComposeSlots.empty
                // The interaction tracker occupies the first remembered slot and is created only
                // when that slot is empty.
                val interaction = (if (remembered === empty) ComposeShortcuts.rememberInteraction(impl) else remembered) as InteractionTracker
                // The caller's modifier gets outer padding, a 1-unit border in borderColor with
                // the corner radius, and a clip to the same rounded shape, so the background and
                // the ripple stay inside the corners.
                val shaped = GraphicsUtil.clip(
                    BorderModifiers.border(
                        LayoutModifiers.paddingAll(modifier, outerPadding, impl, (dirtyA and 0xe) or (dirtyB and 0x70)),
                        1.0f, borderColor, RoundedShapes.ofRadius(cornerRadius)
                    ),
                    RoundedShapes.ofRadius(cornerRadius)
                )
                val rectangle = ResourceShapes.rectangle
                val backgroundModifier = BackgroundModifiers.background(shaped, background, rectangle)
                // The ripple uses the theme ripple color.
                val ripple = Ripples.create(colors.rippleColor(), 2, true)
                // onClick occupies slot 0xe000000 in dirtyB. A value of 67108864 means
                // changedInstance saw a new callback, which forces a new ClickAction in the next
                // slot.
                val clickChanged = if ((dirtyB and 0xe000000) == 67108864) 1 else 0
                var clickAction = impl.rememberedValue()
                if (clickChanged != 0 || clickAction === empty) {
                    clickAction = ClickAction(onClick, 22.toByte())
                    impl.updateRememberedValue(clickAction)
                }
                // The clickable area is padded with leadingPadding on the first two edges and
                // trailingPadding on the last two, in paddingEdges' argument order.
                val contentModifier = LayoutModifiers.paddingEdges(
                    LayoutModifiers.paddingEdges(
                        ClickModifiers.clickable(backgroundModifier, interaction, ripple, true, null, clickAction as Callback, 24),
                        leadingPadding, leadingPadding, 0.0f, 0.0f, impl, 60
                    ),
                    0.0f, 0.0f, trailingPadding, trailingPadding, impl, 51
                )
                val boxPolicy = BoxLayout.measurePolicy(Alignments.center, false)
                val shifted = dirtyA shr 21
                val keyHash = impl.compoundKeyHash.hashCode()
                val localMap = impl.currentLocalMap()
                val materialized = ComposeHelpers.materializeModifier(impl, contentModifier)
                impl.startReusableNode()
                val inserting = impl.inserting
                val nodeFactory = NodeFactories.layoutNode
                if (inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeSetters.setMeasurePolicy
                ComposeOps.update(impl, setPolicy, boxPolicy)
                val setLocals = NodeSetters.setLocalMap
                ComposeOps.update(impl, setLocals, localMap)
                val setKeyHash = NodeSetters.setKeyHash
                ComposeOps.update(impl, setKeyHash, keyHash)
                val keyHashUpdater = NodeSetters.keyHashUpdater
                ComposeOps.runUpdater(impl, keyHashUpdater)
                val setModifier = NodeSetters.setModifier
                ComposeOps.update(impl, setModifier, materialized)
                val centerVertical = Alignments.centerVertical
                val rowPolicy = RowLayout.measurePolicy(Arrangements.center, centerVertical, impl, 54)
                val rowKeyHash = impl.compoundKeyHash.hashCode()
                val rowLocals = impl.currentLocalMap()
                val modifierRoot = ModifierRoot.instance
                val rowMaterialized = ComposeHelpers.materializeModifier(impl, modifierRoot)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                ComposeOps.update(impl, setPolicy, rowPolicy)
                ComposeOps.update(impl, setLocals, rowLocals)
                ComposeShortcuts.setKeyHash(rowKeyHash, impl, setKeyHash, impl, keyHashUpdater)
                ComposeOps.update(impl, setModifier, rowMaterialized)
                // Shifting dirtyA right by six moves the iconRes slot from 0x380 to 0xe, so the
                // painter lookup sees whether the resource id changed.
                val painter = ResourceShapes.painterFor(iconRes, (dirtyA shr 6) and 0xe, impl)
                val iconTint = colors.textColor()
                val iconModifier = LayoutModifiers.sizeSquare(modifierRoot, iconSize, impl, (shifted and 0x70) or 6)
                val titleFlags = dirtyA and 0x70
                // The title doubles as the icon's content description, and its slot (0x70) is
                // passed on with it.
                Icons.icon(painter, title, iconModifier, iconTint, impl, 8 or titleFlags, 0)
                // Each startReplaceGroup is closed by end(false) before the next sibling group
                // starts.
                impl.startReplaceGroup(591682205)
                val medium = Weight.medium
                TextViews.text(
                    LayoutModifiers.paddingEdges(modifierRoot, 0.0f, 0.0f, 10.0f, 0.0f, impl, 59), title, null, fontSize,
                    medium, textColor, 5, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, impl,
                    titleFlags or 0x6000 or ((dirtyA shr 12) and 0x1c00) or (0x70000 and (dirtyA shl 6)), 0, 4194180
                )
                impl.end(false)
                // A weight-1 spacer fills the remaining width and pushes the badge to the row's
                // end.
                Spacers.spacer(impl, WeightModifier(1.0f, true))
                // Both branches open a replace group under different keys, so the composer can
                // tell the badge state from the no-badge state. The empty group in the else branch
                // keeps the slot structure the same shape.
                if (showPro) {
                    impl.startReplaceGroup(592118747)
                    val proLabel = StringResources.get(R.string.pro, impl)
                    val bold = Weight.bold
                    val badgeText = colors.badgeTextColor()
                    TextViews.text(
                        LayoutModifiers.paddingAll(
                            BackgroundModifiers.background(
                                GraphicsUtil.clip(modifierRoot, RoundedShapes.ofRadius(5.0f)), colors.badgeColor(), rectangle
                            ),
                            5.0f, impl, 48
                        ),
                        proLabel, null, 15, bold, badgeText, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, impl,
                        27648, 0, 4194244
                    )
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(592540099)
                    impl.end(false)
                }
                // These two end(true) calls close the row and then the box.
                impl.end(true)
                impl.end(true)
                alphaValue = 1.0f
                isEnabled = true
            } else {
                impl.skipToGroupEnd()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // The last byte, 0, marks this block as the row variant; proOptionCard passes 1 to
                // the same ProOptionRestart.
                scope.updateBlock = ProOptionRestart(
                    modifier, title, iconRes, textColor, background, borderColor, fontSize, iconSize, leadingPadding,
                    trailingPadding, outerPadding, isEnabled, alphaValue, cornerRadius, showPro, unusedColor, onClick,
                    changedFlags, changedFlags1, 0.toByte()
                )
            }
        }

        // Takes the same inputs and performs the same change tracking, clip, border and click
        // handling as proOptionRow, but lays them out as a card. The box aligns content to the top
        // center, the icon and title stack in a centered column, and the badge is aligned to the
        // box's top end instead of following a spacer.
        @JvmStatic
        fun proOptionCard(
            modifier: ModifierChain?, title: String, iconRes: Int, textColor: Long, backgroundColor: Long,
            borderColor: Long, fontSize: Int, iconSize: Float, leadingPadding: Float, trailingPadding: Float,
            outerPadding: Float, enabled: Boolean, alpha: Float, cornerRadius: Float, showPro: Boolean,
            unusedColor: Long, onClick: Callback?, composer: ComposeContext, changedFlags: Int, changedFlags1: Int
        ) {
            val impl = composer as ComposeContextImpl
            impl.startRestartGroup(675832521)
            var background = backgroundColor
            var isEnabled = enabled
            var alphaValue = alpha
            var dirty: Int = if ((changedFlags and 6) == 0) {
                (if (impl.changed(modifier)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (impl.changed(title)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (impl.changedInt(iconRes)) 256 else 128)
            }
            var dirtyA = (if ((changedFlags and 0xc00) == 0) dirty or (if (impl.changedLong(textColor)) 2048 else 1024) else dirty) or 0x36000
            if ((changedFlags and 0x180000) == 0) {
                dirtyA = dirtyA or (if (impl.changedLong(borderColor)) 1048576 else 524288)
            }
            if ((changedFlags and 0xc00000) == 0) {
                dirtyA = dirtyA or (if (impl.changedInt(fontSize)) 8388608 else 4194304)
            }
            if ((changedFlags and 0x6000000) == 0) {
                dirtyA = dirtyA or (if (impl.changedFloat(iconSize)) 67108864 else 33554432)
            }
            if ((changedFlags and 0x30000000) == 0) {
                dirtyA = dirtyA or (if (impl.changedFloat(leadingPadding)) 536870912 else 268435456)
            }
            var dirtyB: Int = if ((changedFlags1 and 6) == 0) {
                changedFlags1 or (if (impl.changedFloat(trailingPadding)) 4 else 2)
            } else {
                changedFlags1
            }
            dirtyB = (if ((changedFlags1 and 0x30) == 0) dirtyB or (if (impl.changedFloat(outerPadding)) 32 else 16) else dirtyB) or 0x6d80
            if ((changedFlags1 and 0x30000) == 0) {
                dirtyB = dirtyB or (if (impl.changedFloat(cornerRadius)) 131072 else 65536)
            }
            if ((changedFlags1 and 0x180000) == 0) {
                dirtyB = dirtyB or (if (impl.changedBoolean(showPro)) 1048576 else 524288)
            }
            if ((changedFlags1 and 0x6000000) == 0) {
                dirtyB = dirtyB or (if (impl.changedInstance(onClick)) 67108864 else 33554432)
            }
            if (impl.shouldExecute(dirtyA and 1, (dirtyA and 0x12492493) != 306783378 || (dirtyB and 0x2092493) != 34153618)) {
                background = ColorValues.clearColor
                val colors = impl.consume(ThemeLocals.colors) as AppColors
                val remembered = impl.rememberedValue()
                val empty = ComposeSlots.empty
                val interaction = (if (remembered === empty) ComposeShortcuts.rememberInteraction(impl) else remembered) as InteractionTracker
                val shaped = GraphicsUtil.clip(
                    BorderModifiers.border(
                        LayoutModifiers.paddingAll(modifier, outerPadding, impl, (dirtyA and 0xe) or (dirtyB and 0x70)),
                        1.0f, borderColor, RoundedShapes.ofRadius(cornerRadius)
                    ),
                    RoundedShapes.ofRadius(cornerRadius)
                )
                val rectangle = ResourceShapes.rectangle
                val backgroundModifier = BackgroundModifiers.background(shaped, background, rectangle)
                val ripple = Ripples.create(colors.rippleColor(), 2, true)
                val clickChanged = if ((dirtyB and 0xe000000) == 67108864) 1 else 0
                var clickAction = impl.rememberedValue()
                if (clickChanged != 0 || clickAction === empty) {
                    // Byte selector 23 here versus 22 in proOptionRow; both wrap the same onClick.
                    clickAction = ClickAction(onClick, 23.toByte())
                    impl.updateRememberedValue(clickAction)
                }
                val contentModifier = LayoutModifiers.paddingEdges(
                    LayoutModifiers.paddingEdges(
                        ClickModifiers.clickable(backgroundModifier, interaction, ripple, true, null, clickAction as Callback, 24),
                        leadingPadding, leadingPadding, 0.0f, 0.0f, impl, 60
                    ),
                    0.0f, 0.0f, trailingPadding, trailingPadding, impl, 51
                )
                // The box aligns to topCenter here, whereas the row variant centers its content.
                val boxPolicy = BoxLayout.measurePolicy(Alignments.topCenter, false)
                val shifted = dirtyA shr 21
                val keyHash = impl.compoundKeyHash.hashCode()
                val localMap = impl.currentLocalMap()
                val materialized = ComposeHelpers.materializeModifier(impl, contentModifier)
                impl.startReusableNode()
                val inserting = impl.inserting
                val nodeFactory = NodeFactories.layoutNode
                if (inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeSetters.setMeasurePolicy
                ComposeOps.update(impl, setPolicy, boxPolicy)
                val setLocals = NodeSetters.setLocalMap
                ComposeOps.update(impl, setLocals, localMap)
                val setKeyHash = NodeSetters.setKeyHash
                ComposeOps.update(impl, setKeyHash, keyHash)
                val keyHashUpdater = NodeSetters.keyHashUpdater
                ComposeOps.runUpdater(impl, keyHashUpdater)
                val setModifier = NodeSetters.setModifier
                ComposeOps.update(impl, setModifier, materialized)
                // The inner node is a column centered on both axes, whereas the row variant builds
                // a row.
                val columnPolicy = ColumnLayout.measurePolicy(Arrangements.center, Alignments.centerHorizontal, impl, 54)
                val columnKeyHash = impl.compoundKeyHash.hashCode()
                val columnLocals = impl.currentLocalMap()
                val modifierRoot = ModifierRoot.instance
                val columnMaterialized = ComposeHelpers.materializeModifier(impl, modifierRoot)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                ComposeOps.update(impl, setPolicy, columnPolicy)
                ComposeOps.update(impl, setLocals, columnLocals)
                ComposeShortcuts.setKeyHash(columnKeyHash, impl, setKeyHash, impl, keyHashUpdater)
                ComposeOps.update(impl, setModifier, columnMaterialized)
                val painter = ResourceShapes.painterFor(iconRes, (dirtyA shr 6) and 0xe, impl)
                val iconTint = colors.textColor()
                val iconModifier = LayoutModifiers.sizeSquare(modifierRoot, iconSize, impl, (shifted and 0x70) or 6)
                val titleFlags = dirtyA and 0x70
                Icons.icon(painter, title, iconModifier, iconTint, impl, 8 or titleFlags, 0)
                impl.startReplaceGroup(-1966891985)
                TextViews.text(
                    modifierRoot, title, null, fontSize, Weight.medium, textColor, 3, 0, null, 0, 0, false, 0L, false, 0, 0,
                    0, null, 0.0f, impl,
                    titleFlags or 0x6006 or ((dirtyA shr 12) and 0x1c00) or (0x70000 and (dirtyA shl 6)), 0, 4194180
                )
                impl.end(false)
                // This end(true) closes the column before the badge is emitted. The badge is
                // therefore a direct child of the box and can be placed with BoxScopes.align.
                impl.end(true)
                if (showPro) {
                    impl.startReplaceGroup(1032927722)
                    val proLabel = StringResources.get(R.string.pro, impl)
                    val bold = Weight.bold
                    val badgeText = colors.badgeTextColor()
                    val badgeModifier = BackgroundModifiers.background(
                        GraphicsUtil.clip(modifierRoot, RoundedShapes.ofRadius(5.0f)), colors.badgeColor(), rectangle
                    )
                    // The badge sits in the box's top end corner, padded 5 on all sides, with text
                    // size 13 where the row variant uses 15.
                    val topEnd = Alignments.topEnd
                    TextViews.text(
                        LayoutModifiers.paddingAll(BoxScopes.instance.align(badgeModifier, topEnd), 5.0f, impl, 48),
                        proLabel, null, 13, bold, badgeText, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, impl,
                        27648, 0, 4194244
                    )
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(1033357599)
                    impl.end(false)
                }
                // This single end(true) closes the box, since the column was already closed above.
                impl.end(true)
                isEnabled = true
                alphaValue = 1.0f
            } else {
                impl.skipToGroupEnd()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ProOptionRestart(
                    modifier, title, iconRes, textColor, background, borderColor, fontSize, iconSize, leadingPadding,
                    trailingPadding, outerPadding, isEnabled, alphaValue, cornerRadius, showPro, unusedColor, onClick,
                    changedFlags, changedFlags1, 1.toByte()
                )
            }
        }

        // Composes one text selection handle. It decides which way the handle points, attaches
        // semantics that describe the handle, and places HandleContent in handlePopup positioned
        // by the offset provider. The size argument is not read in the body; it only goes into the
        // restart block.
        @JvmStatic
        fun selectionHandle(
            offsetProvider: OffsetProvider?, isStartHandle: Boolean, direction: TextDirectionKind,
            handlesCrossed: Boolean, minTouchTarget: Long, size: Float, modifier: ModifierChain?,
            composer: ComposeContext, changedFlags: Int
        ) {
            val impl = composer as ComposeContextImpl
            impl.startRestartGroup(-466280168)
            var dirty: Int
            // Slot layout: the provider uses 0xe, isStartHandle 0x70, the direction ordinal 0x380,
            // handlesCrossed 0x1c00, the touch target 0xe000 and the modifier 0x380000.
            if ((changedFlags and 6) == 0) {
                val changed = if ((changedFlags and 8) == 0) impl.changed(offsetProvider) else impl.changedInstance(offsetProvider)
                dirty = (if (changed) 4 else 2) or changedFlags
            } else {
                dirty = changedFlags
            }
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (impl.changedBoolean(isStartHandle)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (impl.changedInt(direction.ordinal)) 256 else 128)
            }
            if ((changedFlags and 0xc00) == 0) {
                dirty = dirty or (if (impl.changedBoolean(handlesCrossed)) 2048 else 1024)
            }
            if ((changedFlags and 0x6000) == 0) {
                // The touch-target slot is filled without any change check. When the defaults
                // block runs, minTouchTarget is replaced by a fixed packed value.
                dirty = dirty or 0x2000
            }
            if ((0x180000 and changedFlags) == 0) {
                dirty = dirty or (if (impl.changed(modifier)) 1048576 else 524288)
            }
            var touchTarget = minTouchTarget
            // 0x82493 keeps the low bit and the unchanged bit of each checked slot; 533650 is that
            // same mask minus the low bit.
            if (impl.shouldExecute(dirty and 1, (0x82493 and dirty) != 533650)) {
                impl.startDefaults()
                val flags: Int
                if ((changedFlags and 1) != 0 && !impl.defaultsInvalid()) {
                    impl.skipToGroupEnd()
                    // Both branches clear the touch-target slot (0xe000) from the flags they pass
                    // on.
                    flags = dirty and 0xe000.inv()
                } else {
                    flags = dirty and 0xe000.inv()
                    touchTarget = 9205357640488583168L
                }
                impl.endDefaults()
                val rtl = TextDirectionKind.Rtl
                val ltr = TextDirectionKind.Ltr
                val isLeft: Boolean
                // A start handle points left for left-to-right text with the handles not crossed,
                // or right-to-left text with them crossed; an end handle points the other way.
                // Example: LTR, not crossed, gives isLeft true for the start handle and false for
                // the end handle.
                if (isStartHandle) {
                    HandleKeys.handlePosition
                    isLeft = direction == ltr && !handlesCrossed || direction == rtl && handlesCrossed
                } else {
                    HandleKeys.handlePosition
                    isLeft = !(direction == ltr && !handlesCrossed || direction == rtl && handlesCrossed)
                }
                // A handle that points left is anchored by its top-right corner; otherwise it is
                // anchored by its top-left.
                val anchor = if (isLeft) UiDefaults.topRightAnchor else UiDefaults.topLeftAnchor
                val providerFlags = flags and 0xe
                // The semantics block is rebuilt when the isStartHandle slot holds 32, when the
                // provider slot holds 4 or bit 8 is set and changedInstance reports a new
                // provider, or when isLeft differs from the last composition.
                val invalid = ((flags and 0x70) == 32) or
                        (providerFlags == 4 || (flags and 8) != 0 && impl.changedInstance(offsetProvider)) or
                        impl.changedBoolean(isLeft)
                var semanticsBlock = impl.rememberedValue()
                if (invalid || semanticsBlock === ComposeSlots.empty) {
                    semanticsBlock = HandleSemantics(offsetProvider, isStartHandle, isLeft)
                    impl.updateRememberedValue(semanticsBlock)
                }
                val handleModifier = SemanticsModifiers.semantics(modifier, false, semanticsBlock as Callback1)
                // The view configuration is read here and passed to HandleContent together with
                // the touch target.
                val viewConfig = impl.consume(CompositionLocals.localViewConfig) as ViewConfig
                // providerFlags forwards only the provider slot. OR-ing in 0x180 fills the content
                // slot, so handlePopup skips its own change check on the lambda but still checks
                // the anchor.
                handlePopup(
                    offsetProvider, anchor,
                    Lambdas.composableLambda(1365123137, HandleContent(viewConfig, touchTarget, isLeft, handleModifier, offsetProvider), impl),
                    impl, providerFlags or 0x180
                )
            } else {
                impl.skipToGroupEnd()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SelectionHandleRestart(offsetProvider, isStartHandle, direction, handlesCrossed, touchTarget, size, modifier, changedFlags)
            }
        }

        // Draws a 25 by 25 handle by attaching HandleDrawer, which receives isLeft and the color
        // provider, to a spacer sized on top of the given modifier.
        @JvmStatic
        fun handleIcon(modifier: ModifierChain?, colorProvider: Callback?, isLeft: Boolean, composer: ComposeContext, changedFlags: Int) {
            val impl = composer as ComposeContextImpl
            impl.startRestartGroup(2111672474)
            // colorProvider and isLeft are change-checked on every pass, because their slots are
            // never taken from changedFlags.
            val dirty = (if ((changedFlags and 6) == 0) (if (impl.changed(modifier)) 4 else 2) or changedFlags else changedFlags) or
                    (if (impl.changedInstance(colorProvider)) 32 else 16) or
                    (if (impl.changedBoolean(isLeft)) 256 else 128)
            // Skippable only when the unchanged bits 2, 16 and 128 are all set and the low bit is
            // clear.
            if (impl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                HandleKeys.handlePosition
                Spacers.spacer(impl, ComposeHelpers.withDrawing(SizeModifiers.sizeOf(modifier, 25.0f, 25.0f), HandleDrawer(isLeft, colorProvider)))
            } else {
                impl.skipToGroupEnd()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = HandleIconRestart(0.toByte(), changedFlags, modifier, colorProvider, isLeft)
            }
        }

        // Composes a bordered text input. A box sized to width holds a row containing an optional
        // leading icon, TextFields.basicTextField with a placeholder decoration, and an optional
        // trailing icon. Change tracking spans four dirty words. Set bits in defaultFlags and
        // defaultFlags1 mean the caller omitted that parameter. The field also registers itself
        // for autofill and reports its position and focus changes to the autofill handle.
        @JvmStatic
        fun inputField(
            value: TextValue, onValueChange: Callback1, modifier: ModifierChain?, width: Float, textColor: Long,
            maxLength: Int, placeholderAlignment: AlignmentSpec?, fontWeight: Weight?, placeholderWeight: Weight?,
            textAlign: Int, interactionSource: InteractionTracker?, placeholder: String, placeholderColor: Long,
            placeholderTextAlign: Int, keyboardOptions: KeyboardOptionsSpec?, keyboardActions: KeyboardActionsSpec?,
            isPassword: Boolean, iconAlignment: AlignmentSpec?, showIcon: Boolean, iconDescription: String?,
            iconRes: Int, cornerRadius: Float, innerPadding: Float, verticalPadding: Float, isActive: Boolean,
            cursorColor: Long, iconTint: Long, borderColor: Long, autofillTypes: List<*>?,
            visualTransformation: VisualTransform?, onIconClick: Callback?, composer: ComposeContext,
            changedFlags: Int, changedFlags1: Int, changedFlags2: Int, changedFlags3: Int, defaultFlags: Int,
            defaultFlags1: Int
        ) {
            val bottomCenter = Alignments.bottomCenter
            val center = Alignments.center
            val impl = composer as ComposeContextImpl
            impl.startRestartGroup(1303283820)
            var widthValue = width
            var textColorValue = textColor
            var align = textAlign
            var placeholderAlign = placeholderTextAlign
            var password = isPassword
            var iconShown = showIcon
            var iconResValue = iconRes
            var radius = cornerRadius
            var padding = verticalPadding
            var cursor = cursorColor
            var tint = iconTint
            // The value slot is change-checked on every pass, whatever changedFlags says.
            val dirty0 = changedFlags or (if (impl.changed(value)) 4 else 2)
            val dirty1 = if ((changedFlags and 0x30) == 0) dirty0 or (if (impl.changedInstance(onValueChange)) 32 else 16) else dirty0
            val modifierChanged = impl.changed(modifier)
            val dirty2 = dirty1 or (if (modifierChanged) 256 else 128)
            val dirty3 = dirty2 or 0xc00
            // Bit 0x10 of defaultFlags marks textColor as omitted. Its slot is then filled with
            // the constant 0x6c00 instead of a changedLong result, and the theme default is
            // assigned later.
            val textColorDefault = defaultFlags and 0x10
            val dirtyA: Int = if (textColorDefault != 0) {
                dirty2 or 0x6c00
            } else {
                dirty3 or (if (impl.changedLong(textColorValue)) 16384 else 8192)
            }
            val dirtyA2 = dirtyA or 0x36180000
            val placeholderDirty = changedFlags1 or 0x480 or (if (impl.changed(placeholder)) 16384 else 8192)
            val placeholderColorChanged = impl.changedLong(placeholderColor)
            val dirtyB0 = placeholderDirty or (if (placeholderColorChanged) 131072 else 65536)
            var dirtyB = dirtyB0 or 0x400000
            // Bit 0x40000 marks keyboardOptions as omitted; an omitted value later becomes
            // KeyboardOptionsSpec.defaults.
            val keyboardDefault = defaultFlags and 0x40000
            if (keyboardDefault != 0) {
                dirtyB = dirtyB0 or 0x6400000
            } else if ((changedFlags1 and 0x6000000) == 0) {
                dirtyB = dirtyB or (if (impl.changed(keyboardOptions)) 67108864 else 33554432)
            }
            val dirtyB2 = dirtyB or 0x30000000
            // Each default bit follows the same rule: when set, the slot gets a constant, and the
            // value is chosen in the defaults block. Here 0x100000 is isPassword, 0x400000
            // iconAlignment, 0x800000 showIcon, 0x1000000 iconDescription and 0x2000000 iconRes.
            val passwordDefault = defaultFlags and 0x100000
            val dirtyC0: Int = if (passwordDefault != 0) {
                changedFlags2 or 6
            } else {
                changedFlags2 or (if (impl.changedBoolean(password)) 4 else 2)
            }
            val dirtyC1 = dirtyC0 or 0x30
            val iconAlignDefault = defaultFlags and 0x400000
            val dirtyC2: Int = if (iconAlignDefault != 0) {
                dirtyC0 or 0x1b0
            } else {
                if ((changedFlags2 and 0x180) == 0) dirtyC1 or (if (impl.changed(iconAlignment)) 256 else 128) else dirtyC1
            }
            val showIconDefault = defaultFlags and 0x800000
            val dirtyC3: Int = if (showIconDefault != 0) {
                dirtyC2 or 0xc00
            } else {
                if ((changedFlags2 and 0xc00) == 0) dirtyC2 or (if (impl.changedBoolean(iconShown)) 2048 else 1024) else dirtyC2
            }
            val descriptionDefault = defaultFlags and 0x1000000
            val dirtyC4: Int = if (descriptionDefault != 0) {
                dirtyC3 or 0x6000
            } else {
                dirtyC3 or (if (impl.changed(iconDescription)) 16384 else 8192)
            }
            val iconResDefault = defaultFlags and 0x2000000
            val dirtyC = (if (iconResDefault != 0) dirtyC4 or 0x30000 else dirtyC4 or (if (impl.changedInt(iconResValue)) 131072 else 65536)) or
                    0x6180000 or (if (impl.changedBoolean(isActive)) 536870912 else 268435456)
            // tint is change-checked only when bit 2 of defaultFlags1 is clear, while borderColor
            // is always checked.
            var dirtyD = changedFlags3 or 0x16 or
                    (if ((defaultFlags1 and 2) == 0 && impl.changedLong(tint)) 256 else 128) or
                    (if (impl.changedLong(borderColor)) 2048 else 1024)
            // Bit 8 of defaultFlags1 marks autofillTypes as omitted, and bit 0x20 marks
            // onIconClick as omitted.
            val autofillDefault = defaultFlags1 and 8
            if (autofillDefault != 0) {
                dirtyD = dirtyD or 0x6000
            } else if ((changedFlags3 and 0x6000) == 0) {
                dirtyD = dirtyD or (if (!impl.changed(autofillTypes)) 8192 else 16384)
            }
            var dirtyE = dirtyD or 0x30000
            val iconClickDefault = defaultFlags1 and 0x20
            if (iconClickDefault != 0) {
                dirtyE = dirtyD or 0x1b0000
            } else if ((changedFlags3 and 0x180000) == 0) {
                dirtyE = dirtyE or (if (impl.changedInstance(onIconClick)) 1048576 else 524288)
            }
            val autofillList: List<*>?
            val iconAlign: AlignmentSpec?
            val iconCallback: Callback?
            val keyboard: KeyboardOptionsSpec?
            val actions: KeyboardActionsSpec?
            val interaction: InteractionTracker?
            val transform: VisualTransform?
            val placeholderAlignValue: AlignmentSpec?
            val placeholderAlignInt: Int
            val cursorValue: Long
            val description: String?
            if (impl.shouldExecute(
                    dirtyA2 and 1,
                    (dirtyA2 and 0x12492493) != 306783378 || (dirtyB2 and 0x12492493) != 306783378 ||
                            (dirtyC and 0x12492493) != 306783378 || (0x92493 and dirtyE) != 599186
                )
            ) {
                // This point is reached when any of the four dirty words has a slot without its
                // unchanged bit, or when the low bit asks for execution.
                impl.startDefaults()
                val fieldAlignment: AlignmentSpec?
                val iconFlags: Int
                val clickHandler: Callback?
                if ((changedFlags and 1) != 0 && !impl.defaultsInvalid()) {
                    // When defaults are still valid, the caller's arguments are kept as passed.
                    // Only iconFlags changes: it drops the tint bits as well when the tint was
                    // omitted.
                    impl.skipToGroupEnd()
                    iconFlags = if ((defaultFlags1 and 2) != 0) dirtyE and 0x3f0.inv() else dirtyE and 0x70.inv()
                    fieldAlignment = placeholderAlignment
                    interaction = interactionSource
                    actions = keyboardActions
                    iconAlign = iconAlignment
                    description = iconDescription
                    transform = visualTransformation
                    keyboard = keyboardOptions
                    autofillList = autofillTypes
                    clickHandler = onIconClick
                } else {
                    // When defaults are invalid, omitted parameters get their defaults. The fixed
                    // values assigned below then apply whatever the caller passed: width 300,
                    // corner radius 8, vertical padding 10, both alignment ints 5, field alignment
                    // center, noTransform, and a cursor in the theme text color.
                    if (textColorDefault != 0) {
                        textColorValue = ColorValues.defaultColor
                    }
                    interaction = InteractionTracker()
                    keyboard = if (keyboardDefault != 0) KeyboardOptionsSpec.defaults else keyboardOptions
                    actions = KeyboardActionsSpec.defaults
                    if (passwordDefault != 0) {
                        password = false
                    }
                    iconAlign = if (iconAlignDefault != 0) bottomCenter else iconAlignment
                    if (showIconDefault != 0) {
                        iconShown = false
                    }
                    description = if (descriptionDefault != 0) "" else iconDescription
                    if (iconResDefault != 0) {
                        iconResValue = 0
                    }
                    val colorsLocal = ThemeLocals.colors
                    cursor = (impl.consume(colorsLocal) as AppColors).textColor()
                    var flags = dirtyE and 0x70.inv()
                    if ((defaultFlags1 and 2) != 0) {
                        tint = (impl.consume(colorsLocal) as AppColors).textColor()
                        flags = dirtyE and 0x3f0.inv()
                    }
                    iconFlags = flags
                    autofillList = if (autofillDefault != 0) EmptyListHolder.empty else autofillTypes
                    transform = SlotMarker.noTransform
                    placeholderAlign = 5
                    padding = 10.0f
                    fieldAlignment = center
                    align = 5
                    widthValue = 300.0f
                    radius = 8.0f
                    clickHandler = if (iconClickDefault != 0) null else onIconClick
                }
                impl.endDefaults()
                val colors = impl.consume(ThemeLocals.colors) as AppColors
                // isPassword replaces the chosen transform with a PasswordTransform.
                val activeTransform = if (password) PasswordTransform() else transform
                val remembered = impl.rememberedValue()
                val empty = ComposeSlots.empty
                val iconInteraction = (if (remembered === empty) ComposeShortcuts.rememberInteraction(impl) else remembered) as InteractionTracker
                val autofill = impl.consume(CompositionLocals.localAutofill) as AutofillHandle
                val callbackFlags = dirtyA2 and 0x70
                // The onValueChange slot (0x70) holding 32 means a new callback. That rebuilds the
                // fill callback here, and later the change handler.
                val callbackChanged = if (callbackFlags == 32) 1 else 0
                var fillCallback = impl.rememberedValue()
                if (callbackChanged != 0 || fillCallback === empty) {
                    fillCallback = CallbackAdapter(onValueChange, 15.toByte())
                    impl.updateRememberedValue(fillCallback)
                }
                val onFill = fillCallback as Callback1
                // Each time the body runs, a fresh AutofillNodeRef pairs the autofill types with
                // the fill callback and is put into the autofill tree's entries under its own id.
                val autofillNode = AutofillNodeRef(autofillList, onFill)
                (impl.consume(CompositionLocals.localAutofillTree) as AutofillTree).entries.put(autofillNode.id, autofillNode)
                val widthModifier = LayoutModifiers.widthOf(modifier, widthValue, impl, 13)
                val iconDirty = dirtyC shr 15
                val wrapped = SizeModifiers.wrapHeight(LayoutModifiers.paddingEdges(widthModifier, 0.0f, 0.0f, padding, padding, impl, 51))
                // When isActive is false, the border is drawn in borderColor at 50% alpha.
                val borderTint = if (isActive) borderColor else ColorValues.withAlpha(0.5f, borderColor)
                val bordered = LayoutModifiers.paddingAll(
                    BorderModifiers.border(wrapped, 1.0f, borderTint, RoundedShapes.ofRadius(radius)), innerPadding, impl, 48
                )
                // The position tracker is rebuilt when changedInstance reports a different
                // autofill node. The focus handler is also rebuilt when the autofill handle
                // changes.
                val nodeChanged = impl.changedInstance(autofillNode)
                var positionTracker = impl.rememberedValue()
                if (nodeChanged || positionTracker === empty) {
                    positionTracker = AutofillPositionTracker(autofillNode, 3.toByte())
                    impl.updateRememberedValue(positionTracker)
                }
                val positioned = LayoutCallbacks.onPositioned(bordered, positionTracker as Callback1)
                val focusChanged = impl.changedInstance(autofill) or impl.changedInstance(autofillNode)
                var focusHandler = impl.rememberedValue()
                if (focusChanged || focusHandler === empty) {
                    focusHandler = AutofillFocusHandler(autofill, autofillNode, 0.toByte())
                    impl.updateRememberedValue(focusHandler)
                }
                val fieldModifier = FocusModifiers.onFocusChange(positioned, focusHandler as Callback1)
                val boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
                val keyHash = impl.compoundKeyHash.hashCode()
                val localMap = impl.currentLocalMap()
                val materialized = ComposeHelpers.materializeModifier(impl, fieldModifier)
                impl.startReusableNode()
                val inserting = impl.inserting
                val nodeFactory = NodeFactories.layoutNode
                if (inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeSetters.setMeasurePolicy
                ComposeOps.update(impl, setPolicy, boxPolicy)
                val setLocals = NodeSetters.setLocalMap
                ComposeOps.update(impl, setLocals, localMap)
                val setKeyHash = NodeSetters.setKeyHash
                ComposeOps.update(impl, setKeyHash, keyHash)
                val keyHashUpdater = NodeSetters.keyHashUpdater
                ComposeOps.runUpdater(impl, keyHashUpdater)
                val setModifier = NodeSetters.setModifier
                ComposeOps.update(impl, setModifier, materialized)
                val modifierRoot = ModifierRoot.instance
                val rowModifier = SizeModifiers.wrapHeight(modifierRoot)
                val centerVertical = Alignments.centerVertical
                val rowPolicy = RowLayout.measurePolicy(Arrangements.center, centerVertical, impl, 54)
                val rowKeyHash = impl.compoundKeyHash.hashCode()
                val rowLocals = impl.currentLocalMap()
                val rowMaterialized = ComposeHelpers.materializeModifier(impl, rowModifier)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                ComposeOps.update(impl, setPolicy, rowPolicy)
                ComposeOps.update(impl, setLocals, rowLocals)
                ComposeShortcuts.setKeyHash(rowKeyHash, impl, setKeyHash, impl, keyHashUpdater)
                ComposeOps.update(impl, setModifier, rowMaterialized)
                // The icon comes before the field only when iconAlign equals center and iconShown
                // is true. With bottomCenter it comes after the field, and any other alignment
                // shows no icon.
                if (CommonUtil.areEqual(iconAlign, center) && iconShown) {
                    impl.startReplaceGroup(625853572)
                    // Shifting dirtyC right by 15 brings the iconRes slot down to 0xe for the
                    // painter lookup.
                    val painter = ResourceShapes.painterFor(iconResValue, iconDirty and 0xe, impl)
                    val iconModifier = LayoutModifiers.sizeSquare(modifierRoot, 20.0f, impl, 54)
                    // onIconClick occupies slot 0x380000 in iconFlags. A value of 1048576 means a
                    // new callback, which rebuilds the ClickAction.
                    val clickChanged = if ((iconFlags and 0x380000) == 1048576) 1 else 0
                    var click = impl.rememberedValue()
                    if (clickChanged == 0 && click !== empty) {
                        iconCallback = clickHandler
                    } else {
                        iconCallback = clickHandler
                        click = ClickAction(iconCallback, 27.toByte())
                        impl.updateRememberedValue(click)
                    }
                    Icons.icon(
                        painter, description,
                        ClickModifiers.clickable(iconModifier, iconInteraction, null, false, null, click as Callback, 28),
                        tint, impl, ((dirtyC shr 9) and 0x70) or 8 or ((iconFlags shl 3) and 0x1c00), 0
                    )
                    impl.end(false)
                } else {
                    iconCallback = clickHandler
                    impl.startReplaceGroup(626372512)
                    impl.end(false)
                }
                // Field text is 18 sp in the standard font family, with the chosen color, weight
                // and alignment.
                val fontSize = TextUnits.sp(18)
                val fontFamily = FontFamilies.standard
                val style = TextStyleSpec(textColorValue, fontSize, fontWeight, fontFamily, 0L, align, 0L, 16744408)
                cursorValue = cursor
                val cursorBrush = CursorBrush(cursorValue)
                val weight = WeightModifier(1.0f, true)
                // The change handler is rebuilt on the same condition as the fill callback, and it
                // carries maxLength together with onValueChange.
                val changeChanged = if (callbackFlags == 32) 1 else 0
                var changeHandler = impl.rememberedValue()
                if (changeChanged != 0 || changeHandler === empty) {
                    changeHandler = ValueChangeHandler(1.toByte(), maxLength, onValueChange)
                    impl.updateRememberedValue(changeHandler)
                }
                placeholderAlignValue = fieldAlignment
                placeholderAlignInt = placeholderAlign
                // maxLength also goes to the text field itself, and the decoration box receives
                // the placeholder, its color, weight and alignments.
                TextFields.basicTextField(
                    value, changeHandler as Callback1, weight, false, style, keyboard, actions, false, maxLength, 0,
                    activeTransform, null, interaction, cursorBrush,
                    Lambdas.composableLambda(
                        -1771597019,
                        DecorationBox(placeholderAlignValue, value, placeholder, placeholderColor, placeholderWeight, placeholderAlignInt),
                        impl
                    ),
                    impl, (dirtyA2 and 0xe) or 0x36c00000, 196608
                )
                // The trailing icon repeats the leading icon's setup under a different
                // replace-group key and uses ClickAction selector 28.
                if (CommonUtil.areEqual(iconAlign, bottomCenter) && iconShown) {
                    impl.startReplaceGroup(628327620)
                    val painter = ResourceShapes.painterFor(iconResValue, iconDirty and 0xe, impl)
                    val iconModifier = LayoutModifiers.sizeSquare(modifierRoot, 20.0f, impl, 54)
                    val clickChanged = if ((iconFlags and 0x380000) == 1048576) 1 else 0
                    var click = impl.rememberedValue()
                    if (clickChanged != 0 || click === empty) {
                        click = ClickAction(iconCallback, 28.toByte())
                        impl.updateRememberedValue(click)
                    }
                    Icons.icon(
                        painter, description,
                        ClickModifiers.clickable(iconModifier, iconInteraction, null, false, null, click as Callback, 28),
                        tint, impl, 8 or ((dirtyC shr 9) and 0x70) or ((iconFlags shl 3) and 0x1c00), 0
                    )
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(628846560)
                    impl.end(false)
                }
                // Closes the row, then the box.
                impl.end(true)
                impl.end(true)
            } else {
                // On a skipped pass the caller's arguments are carried into the restart block
                // unchanged.
                impl.skipToGroupEnd()
                placeholderAlignValue = placeholderAlignment
                interaction = interactionSource
                placeholderAlignInt = placeholderTextAlign
                keyboard = keyboardOptions
                actions = keyboardActions
                iconAlign = iconAlignment
                description = iconDescription
                cursorValue = cursorColor
                autofillList = autofillTypes
                transform = visualTransformation
                iconCallback = onIconClick
            }
            // The restart block receives the effective values chosen above, together with all six
            // flag words.
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = InputFieldRestart(
                    value, onValueChange, modifier, widthValue, textColorValue, maxLength, placeholderAlignValue,
                    fontWeight, placeholderWeight, align, interaction, placeholder, placeholderColor, placeholderAlignInt,
                    keyboard, actions, password, iconAlign, iconShown, description, iconResValue, radius, innerPadding,
                    padding, isActive, cursorValue, tint, borderColor, autofillList, transform, iconCallback,
                    changedFlags, changedFlags1, changedFlags2, changedFlags3, defaultFlags, defaultFlags1
                )
            }
        }

        // Shows a coach mark for a target. The target's window bounds decide whether the card
        // appears below or above it. The text and spacing scale with the font, clamped to fixed
        // ranges. A padded highlight rectangle is remembered, and the content fades in through
        // animatedVisibility. If the target is not attached, the function closes its restart group
        // early and schedules a retry.
        @JvmStatic
        fun coachMarkOverlay(
            target: LayoutCoordinatesRef, title: String, message: String, arrangement: ArrangementSpec?,
            showSkip: Boolean, buttonLabel: String?, showBack: Boolean, stepLabel: String?, paddingX: Float,
            paddingY: Float, startHidden: Boolean, maxWidth: Float?, bottomOffset: Float, onSecondary: Callback?,
            onNext: Callback, composer: ComposeContext, changedFlags: Int, changedFlags1: Int, defaultFlags: Int
        ) {
            val impl = composer as ComposeContextImpl
            impl.startRestartGroup(910929292)
            var paddingXValue = paddingX
            var paddingYValue = paddingY
            var hidden = startHidden
            var offset = bottomOffset
            var back = showBack
            // The target slot is change-checked on every pass.
            var dirty = (if (impl.changed(target)) 4 else 2) or changedFlags
            if ((changedFlags and 0x30) == 0) {
                dirty = dirty or (if (impl.changed(title)) 32 else 16)
            }
            if ((changedFlags and 0x180) == 0) {
                dirty = dirty or (if (impl.changed(message)) 256 else 128)
            }
            val skipDefault = defaultFlags and 0x10
            if (skipDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changedFlags and 0x6000) == 0) {
                dirty = dirty or (if (impl.changedBoolean(showSkip)) 16384 else 8192)
            }
            val labelDefault = defaultFlags and 0x20
            var label: String? = buttonLabel
            var dirtyA: Int = if (labelDefault != 0) {
                dirty or 0x30000
            } else {
                dirty or (if (impl.changed(buttonLabel)) 131072 else 65536)
            }
            val backDefault = defaultFlags and 0x40
            if (backDefault != 0) {
                dirtyA = dirtyA or 0x180000
            } else if ((changedFlags and 0x180000) == 0) {
                dirtyA = dirtyA or (if (impl.changedBoolean(back)) 1048576 else 524288)
            }
            val stepDefault = defaultFlags and 0x80
            var dirtyB: Int = if (stepDefault != 0) {
                dirtyA or 0xc00000
            } else {
                dirtyA or (if (impl.changed(stepLabel)) 8388608 else 4194304)
            }
            val paddingXDefault = defaultFlags and 0x100
            if (paddingXDefault != 0) {
                dirtyB = dirtyB or 0x6000000
            } else if ((changedFlags and 0x6000000) == 0) {
                dirtyB = dirtyB or (if (impl.changedFloat(paddingXValue)) 67108864 else 33554432)
            }
            val paddingYDefault = defaultFlags and 0x200
            if (paddingYDefault != 0) {
                dirtyB = dirtyB or 0x30000000
            } else if ((changedFlags and 0x30000000) == 0) {
                dirtyB = dirtyB or (if (impl.changedFloat(paddingYValue)) 536870912 else 268435456)
            }
            val hiddenDefault = defaultFlags and 0x400
            var dirtyC: Int = if (hiddenDefault != 0) {
                changedFlags1 or 6
            } else if ((changedFlags1 and 6) == 0) {
                changedFlags1 or (if (impl.changedBoolean(hidden)) 4 else 2)
            } else {
                changedFlags1
            }
            val maxWidthDefault = defaultFlags and 0x800
            dirtyC = if (maxWidthDefault != 0) {
                dirtyC or 0x30
            } else {
                dirtyC or (if (impl.changed(maxWidth)) 32 else 16)
            }
            val offsetDefault = defaultFlags and 0x1000
            if (offsetDefault != 0) {
                dirtyC = dirtyC or 0x180
            } else if ((changedFlags1 and 0x180) == 0) {
                dirtyC = dirtyC or (if (impl.changedFloat(offset)) 256 else 128)
            }
            val secondaryDefault = defaultFlags and 0x2000
            dirtyC = if (secondaryDefault != 0) {
                dirtyC or 0xc00
            } else {
                dirtyC or (if (impl.changedInstance(onSecondary)) 2048 else 1024)
            }
            val dirtyD = if ((changedFlags1 and 0x6000) == 0) dirtyC or (if (impl.changedInstance(onNext)) 16384 else 8192) else dirtyC
            var skip = false
            val usedArrangement: ArrangementSpec?
            val secondary: Callback?
            val step: String?
            val backValue: Boolean
            val width: Float?
            if (impl.shouldExecute(dirtyB and 1, (dirtyB and 0x12492093) != 306782354 || (dirtyD and 0x2493) != 9362)) {
                // After a body has run, the restart block records defaultArrangement; the
                // arrangement argument is only passed through when the body is skipped.
                val defaultArrangement = Arrangements.defaultArrangement
                // Defaults for omitted parameters are: showSkip false, no back button, no step
                // label, padding 16 on both axes, visible at start, no maximum width, no bottom
                // offset, no secondary action, plus a replacement label.
                if (skipDefault == 0) {
                    skip = showSkip
                }
                if (labelDefault != 0) {
                    label = ""
                }
                if (backDefault != 0) {
                    back = false
                }
                step = if (stepDefault != 0) null else stepLabel
                if (paddingXDefault != 0) {
                    paddingXValue = 16.0f
                }
                if (paddingYDefault != 0) {
                    paddingYValue = 16.0f
                }
                if (hiddenDefault != 0) {
                    hidden = false
                }
                width = if (maxWidthDefault != 0) null else maxWidth
                if (offsetDefault != 0) {
                    offset = 0.0f
                }
                secondary = if (secondaryDefault != 0) null else onSecondary
                // A detached target has no bounds yet. The group is closed right away with a
                // CoachMarkDetachedRestart block, so the function runs again on the next
                // recomposition.
                if (!target.isAttached()) {
                    val detachedScope = impl.endRestartGroup()
                    if (detachedScope != null) {
                        detachedScope.updateBlock = CoachMarkDetachedRestart(
                            target, title, message, skip, label, back, step, paddingXValue, paddingYValue, hidden, width,
                            offset, secondary, onNext, changedFlags, changedFlags1, defaultFlags
                        )
                        return
                    }
                    return
                }
                val colors = impl.consume(ThemeLocals.colors) as AppColors
                // The target's bounds are compared against screenHeightPx, the dp screen height
                // converted with the local density.
                val bounds = Lambdas.windowBounds(target, true)
                val top = bounds.top
                val bottom = bounds.bottom
                val density = impl.consume(CompositionLocals.localDensity) as DensityScale
                val configuration = impl.consume(AndroidLocals.configuration) as Configuration
                val screenHeightPx = density.dpToPx(configuration.screenHeightDp.toFloat())
                val screenHeightDp = configuration.screenHeightDp.toFloat()
                val spaceBelow = screenHeightPx - bottom
                // The card goes below the target when there is at least as much room below as above
                val showBelow: Boolean = if (spaceBelow >= top) {
                    true
                } else {
                    false
                }
                // Each size is scaled by the font scale, then clamped. With scale 1.3, the title
                // becomes 41, clamped to 32. With scale 0.5, it becomes 16, raised to 18. Body
                // text stays between 13 and 22, card padding between 12 and 24, spacing between 4
                // and 12, and button height between 8 and 28.
                val fontScale = LayoutModifiers.fontScale(3, impl)
                val titleSize = RangeUtil.clampInt((32.0f * fontScale).toInt(), 18, 32)
                val bodySize = RangeUtil.clampInt((22.0f * fontScale).toInt(), 13, 22)
                val cardPadding = (RangeUtil.clampDp(DpValue(24.0f * fontScale), DpValue(12.0f), DpValue(24.0f)) as DpValue).value
                val spacing = (RangeUtil.clampDp(DpValue(12.0f * fontScale), DpValue(4.0f), DpValue(12.0f)) as DpValue).value
                val buttonHeight = (RangeUtil.clampDp(DpValue(28.0f * fontScale), DpValue(8.0f), DpValue(28.0f)) as DpValue).value
                val highlightTop = top - paddingYValue
                // The gap is 12% of the free space on the chosen side, clamped between the pixel
                // values of 16 dp and 48 dp. Example: 1000 px below with paddingY 16 gives 0.12 ×
                // 984 = 118.08, which is cut to the 48 dp value whenever that is smaller.
                val gap = RangeUtil.clampFloat(
                    0.12f * (if (!showBelow) highlightTop else spaceBelow - paddingYValue),
                    density.dpToPx(16.0f), density.dpToPx(48.0f)
                )
                // Below placement measures from the top: highlight bottom plus padding plus gap,
                // in dp.
                val offsetTop: Float = if (showBelow) {
                    density.pxToDp(bottom + paddingYValue + gap)
                } else {
                    0.0f
                }
                // Above placement measures from the bottom: the distance from the screen's bottom
                // edge to the gap above the highlight, plus bottomOffset, in dp.
                val offsetBottom = if (!showBelow) density.pxToDp(screenHeightPx - (highlightTop - gap) + offset) else 0.0f
                val maxHeight: Float
                // The card's maximum height is the room left on the chosen side minus a 16 dp
                // margin, floored at 60 dp; if 40 dp remain, the card still gets 60.
                if (showBelow) {
                    val available = screenHeightDp - density.pxToDp(bottom + paddingYValue + gap) - 16.0f
                    val availableDp = DpValue(available)
                    val minDp = DpValue(60.0f)
                    maxHeight = (if (availableDp.compareTo(minDp) < 0) minDp else availableDp).value
                } else {
                    val available = density.pxToDp(highlightTop - gap) - density.pxToDp(offset) - 16.0f
                    val availableDp = DpValue(available)
                    val minDp = DpValue(60.0f)
                    maxHeight = (if (availableDp.compareTo(minDp) < 0) minDp else availableDp).value
                }
                // The visibility flag starts as the opposite of hidden and keeps its remembered
                // value afterwards.
                var visibleState = impl.rememberedValue()
                val empty = ComposeSlots.empty
                if (visibleState === empty) {
                    visibleState = Arrangements.mutableFlag(!hidden)
                    impl.updateRememberedValue(visibleState)
                }
                val visible = visibleState as MutableFlag
                // The hidden slot holding 4 means startHidden changed, which replaces the
                // VisibilityEffect. The effect is launched under UnitKey.instance.
                val hiddenChanged = if ((dirtyD and 0xe) == 4) 1 else 0
                var effect = impl.rememberedValue()
                if (hiddenChanged != 0 || effect === empty) {
                    effect = VisibilityEffect(hidden, visible, null, 1.toByte())
                    impl.updateRememberedValue(effect)
                }
                Effects.launched(impl, effect as Callback2, UnitKey.instance)
                // The highlight is rebuilt when paddingX or paddingY report changed, or when
                // changed(bounds) is true. It expands the bounds by paddingX sideways and by
                // paddingY above and below.
                val boundsChanged = ((dirtyB and 0xe000000) == 67108864) or impl.changed(bounds) or ((dirtyB and 0x70000000) == 536870912)
                var highlight = impl.rememberedValue()
                if (boundsChanged || highlight === empty) {
                    highlight = RectSpec(bounds.left - paddingXValue, highlightTop, bounds.right + paddingXValue, bottom + paddingYValue)
                    impl.updateRememberedValue(highlight)
                }
                val highlightRect = highlight as RectSpec
                backValue = back
                // The content fades in over a 600 ms tween whenever the visibility flag is true.
                ComposeHelpers.animatedVisibility(
                    visible.getValue() as Boolean, null, Transitions.fadeIn(AnimSpecs.tween(600, 0, null, 6), 2), null, null,
                    Lambdas.composableLambda(
                        -523854924,
                        CoachMarkContent(
                            highlightRect, skip, onNext, bounds, paddingXValue, paddingYValue, showBelow, cardPadding,
                            offsetTop, offsetBottom, density, title, message, label, step, backValue, colors, fontScale,
                            titleSize, spacing, bodySize, buttonHeight, width, secondary, maxHeight
                        ),
                        impl
                    ),
                    impl, 196992, 26
                )
                usedArrangement = defaultArrangement
            } else {
                impl.skipToGroupEnd()
                usedArrangement = arrangement
                secondary = onSecondary
                skip = showSkip
                backValue = back
                step = stepLabel
                width = maxWidth
            }
            // An elvis return leaves nothing to do when no restart scope is given.
            val scope = impl.endRestartGroup() ?: return
            scope.updateBlock = CoachMarkRestart(
                target, title, message, usedArrangement, skip, label, backValue, step, paddingXValue, paddingYValue,
                hidden, width, offset, secondary, onNext, changedFlags, changedFlags1, defaultFlags
            )
        }

        // A reduced coach mark with padding fixed at 16 on all sides and no skip, back or
        // secondary actions. It uses the same below-or-above rule, font clamps, gap and 60 dp
        // height floor as coachMarkOverlay, but takes ready-made bounds instead of a layout
        // target.
        @JvmStatic
        fun simpleCoachMark(
            bounds: RectSpec, title: String, message: String, buttonLabel: String?, stepLabel: String?,
            paddingX: Float, paddingY: Float, hidden: Boolean, bottomOffset: Float, onNext: Callback,
            composer: ComposeContext, changedFlags: Int, defaultFlags: Int
        ) {
            val top = bounds.top
            val bottom = bounds.bottom
            val impl = composer as ComposeContextImpl
            impl.startRestartGroup(1369317567)
            var step = stepLabel
            var paddingXValue = paddingX
            var paddingYValue = paddingY
            // Bounds, title and message are always change-checked; the constants that follow fill
            // the other slots without checks.
            val dirty0 = changedFlags or (if (impl.changed(bounds)) 4 else 2) or
                    (if (impl.changed(title)) 32 else 16) or
                    (if (impl.changed(message)) 256 else 128)
            val dirty1 = 0x36c00 or dirty0
            val stepDefault = defaultFlags and 0x40
            val dirty2: Int = if (stepDefault != 0) {
                dirty0 or 0x1b6c00
            } else {
                dirty1 or (if (impl.changed(stepLabel)) 1048576 else 524288)
            }
            val dirty = dirty2 or 0x6c00000
            val label: String?
            if (impl.shouldExecute(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                // An omitted step label becomes null before the content is built.
                if (stepDefault != 0) {
                    step = null
                }
                val colors = impl.consume(ThemeLocals.colors) as AppColors
                val density = impl.consume(CompositionLocals.localDensity) as DensityScale
                val configuration = impl.consume(AndroidLocals.configuration) as Configuration
                val screenHeightPx = density.dpToPx(configuration.screenHeightDp.toFloat())
                val screenHeightDp = configuration.screenHeightDp.toFloat()
                val spaceBelow = screenHeightPx - bottom
                val showBelow: Boolean = if (spaceBelow >= top) {
                    true
                } else {
                    false
                }
                val fontScale = LayoutModifiers.fontScale(3, impl)
                val titleSize = RangeUtil.clampInt((32.0f * fontScale).toInt(), 18, 32)
                val bodySize = RangeUtil.clampInt((22.0f * fontScale).toInt(), 13, 22)
                val cardPadding = (RangeUtil.clampDp(DpValue(24.0f * fontScale), DpValue(12.0f), DpValue(24.0f)) as DpValue).value
                val spacing = (RangeUtil.clampDp(DpValue(12.0f * fontScale), DpValue(4.0f), DpValue(12.0f)) as DpValue).value
                val buttonHeight = (RangeUtil.clampDp(DpValue(28.0f * fontScale), DpValue(8.0f), DpValue(28.0f)) as DpValue).value
                // Here the highlight padding and gap arithmetic use the fixed 16 where
                // coachMarkOverlay uses paddingX and paddingY.
                val highlightTop = top - 16.0f
                val gap = RangeUtil.clampFloat(
                    0.12f * (if (!showBelow) highlightTop else spaceBelow - 16.0f),
                    density.dpToPx(16.0f), density.dpToPx(48.0f)
                )
                var offsetBottom = 0.0f
                val offsetTop = if (showBelow) density.pxToDp(bottom + 16.0f + gap) else 0.0f
                if (!showBelow) {
                    offsetBottom = density.pxToDp(screenHeightPx - (highlightTop - gap) + bottomOffset)
                }
                val maxHeight: Float
                if (showBelow) {
                    val available = screenHeightDp - density.pxToDp(bottom + 16.0f + gap) - 16.0f
                    val availableDp = DpValue(available)
                    val minDp = DpValue(60.0f)
                    maxHeight = (if (availableDp.compareTo(minDp) < 0) minDp else availableDp).value
                } else {
                    val available = density.pxToDp(highlightTop - gap) - density.pxToDp(bottomOffset) - 16.0f
                    val availableDp = DpValue(available)
                    val minDp = DpValue(60.0f)
                    maxHeight = (if (availableDp.compareTo(minDp) < 0) minDp else availableDp).value
                }
                var visibleState = impl.rememberedValue()
                val empty = ComposeSlots.empty
                if (visibleState === empty) {
                    visibleState = Arrangements.mutableFlag(!hidden)
                    impl.updateRememberedValue(visibleState)
                }
                val visible = visibleState as MutableFlag
                var effect = impl.rememberedValue()
                // The VisibilityEffect is created only when its slot is empty, so a later change
                // to hidden does not replace it.
                if (effect === empty) {
                    effect = VisibilityEffect(hidden, visible, null, 2.toByte())
                    impl.updateRememberedValue(effect)
                }
                Effects.launched(impl, effect as Callback2, UnitKey.instance)
                // The highlight is rebuilt only when the bounds slot holds 4.
                val boundsChanged = if ((dirty and 0xe) != 4) 0 else 1
                var highlight = impl.rememberedValue()
                if (boundsChanged != 0 || highlight === empty) {
                    highlight = RectSpec(bounds.left - 16.0f, highlightTop, bounds.right + 16.0f, bottom + 16.0f)
                    impl.updateRememberedValue(highlight)
                }
                val highlightRect = highlight as RectSpec
                ComposeHelpers.animatedVisibility(
                    visible.getValue() as Boolean, null, Transitions.fadeIn(AnimSpecs.tween(600, 0, null, 6), 2), null, null,
                    Lambdas.composableLambda(
                        -1027728153,
                        SimpleCoachMarkContent(
                            highlightRect, onNext, bounds, 16.0f, 16.0f, showBelow, cardPadding, offsetTop, offsetBottom,
                            density, title, message, step, colors, fontScale, titleSize, spacing, bodySize, buttonHeight,
                            maxHeight
                        ),
                        impl
                    ),
                    impl, 196992, 26
                )
                // After an executed body, the restart block receives 16 for both paddings and a
                // replacement label, so buttonLabel never reaches the content.
                paddingXValue = 16.0f
                paddingYValue = 16.0f
                label = ""
            } else {
                impl.skipToGroupEnd()
                label = buttonLabel
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = SimpleCoachMarkRestart(
                    bounds, title, message, label, step, paddingXValue, paddingYValue, hidden, bottomOffset, onNext,
                    changedFlags, defaultFlags
                )
            }
        }

        // Draws an endlessly pulsing highlight on a full-size canvas through PulseDrawer, from the
        // bounds and paddings given.
        @JvmStatic
        fun pulseHighlight(bounds: RectSpec?, paddingX: Float, paddingY: Float, composer: ComposeContext, changedFlags: Int) {
            val impl = composer as ComposeContextImpl
            impl.startRestartGroup(1599431362)
            // Slot layout: bounds use 0xe, paddingX 0x380 and paddingY 0x1c00. The 0x70 slot is
            // not used.
            val dirty = (if (impl.changed(bounds)) 4 else 2) or changedFlags or
                    (if (impl.changedFloat(paddingX)) 256 else 128) or
                    (if (impl.changedFloat(paddingY)) 2048 else 1024)
            if (impl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                // Both animations share one infinite transition with 900 ms linear tweens, so the
                // scale (1 to 1.06) and the alpha (0.75 to 0) move in step.
                val transition = ComposeOps.infiniteTransition(0, impl)
                val easing = Easings.linear
                val scale = ComposeOps.animateFloat(
                    transition, 1.0f, 1.06f, AnimSpecs.infiniteRepeatable(AnimSpecs.tween(900, 0, easing, 2), 0L, 4),
                    "pulse_scale", impl, 29112, 0
                )
                val alpha = ComposeOps.animateFloat(
                    transition, 0.75f, 0.0f, AnimSpecs.infiniteRepeatable(AnimSpecs.tween(900, 0, easing, 2), 0L, 4),
                    "pulse_alpha", impl, 29112, 0
                )
                val fillSize = SizeModifiers.fillSize
                // The drawer is rebuilt when the bounds or paddings changed, or when changed
                // reports a different scale or alpha state object.
                val boundsChanged = (dirty and 0xe) == 4
                val invalid = impl.changed(scale) or boundsChanged or impl.changed(alpha) or
                        ((dirty and 0x380) == 256) or ((dirty and 0x1c00) == 2048)
                var drawer = impl.rememberedValue()
                if (invalid || drawer === ComposeSlots.empty) {
                    drawer = PulseDrawer(bounds, paddingX, paddingY, scale, alpha)
                    impl.updateRememberedValue(drawer)
                }
                // The canvas fills the available size, and PulseDrawer does the drawing.
                ComposeHelpers.canvas(fillSize, drawer as Callback1, impl, 6)
            } else {
                impl.skipToGroupEnd()
            }
            val scope = impl.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = PulseRestart(bounds, paddingX, paddingY, changedFlags)
            }
        }

        // Decides whether semantics entries lie along a horizontal line. Lists with fewer than two
        // entries return true. Every element must be a SemanticsEntry, or the casts fail.
        @JvmStatic
        fun isLinearLayout(list: ArrayList<*>): Boolean {
            // For each neighbouring pair, the absolute center differences dx and dy are packed
            // into one PackedOffset, and the deltas are summed with PackedOffset.add. Example:
            // centers (0,0), (100,5), (200,0) give deltas (100,5) twice, a total of (200,10), and
            // the result true.
            if (list.size >= 2) {
                val deltas: List<*>
                if (list.size <= 1) {
                    deltas = EmptyListHolder.empty
                } else {
                    val result = ArrayList<PackedOffset>()
                    var previous = list[0]
                    val last = list.size - 1
                    var i = 0
                    while (i < last) {
                        i++
                        val current = list[i]
                        val next = current as SemanticsEntry
                        val prev = previous as SemanticsEntry
                        // Centers are unpacked from their Long form: the upper 32 bits hold x as
                        // float bits, the lower 32 hold y.
                        val dx = Math.abs(
                            Float.fromBits((prev.boundsRect().centerPacked() shr 32).toInt()) -
                                    Float.fromBits((next.boundsRect().centerPacked() shr 32).toInt())
                        )
                        val dy = Math.abs(
                            Float.fromBits((prev.boundsRect().centerPacked() and 0xffffffffL).toInt()) -
                                    Float.fromBits((next.boundsRect().centerPacked() and 0xffffffffL).toInt())
                        )
                        val packed = (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)
                        result.add(PackedOffset(packed))
                        previous = current
                    }
                    deltas = result
                }
                val total: Long
                // A single delta needs no summing; with more, they are folded left to right
                // starting from the first.
                if (deltas.size == 1) {
                    total = (CollectionUtil.firstOf(deltas) as PackedOffset).packed
                } else {
                    if (deltas.isEmpty()) {
                        UnsupportedOps.unsupported("Empty collection can't be reduced.")
                    }
                    var sum = CollectionUtil.firstOf(deltas)
                    val last = deltas.size - 1
                    if (1 <= last) {
                        var i = 1
                        while (true) {
                            val value = (deltas[i] as PackedOffset).packed
                            val added = PackedOffset.add((sum as PackedOffset).packed, value)
                            sum = PackedOffset(added)
                            if (i == last) {
                                break
                            }
                            i++
                        }
                    }
                    total = (sum as PackedOffset).packed
                }
                // Children count as horizontally stacked when they spread wider than tall
                val horizontalSpread = Float.fromBits((total shr 32).toInt())
                // The comparison must be strictly less, so equal spreads return false, as does a
                // NaN in either total.
                if (!(Float.fromBits((0xffffffffL and total).toInt()) < horizontalSpread)) {
                    return false
                }
            }
            return true
        }

        // Appends one identifier segment to a qualified name; the segment is passed to
        // SimpleName.identifier exactly as given.
        @JvmStatic
        fun childOf(name: QualifiedName, segment: String?): QualifiedName {
            return name.child(SimpleName.identifier(segment))
        }

        // Copies a vector group spec into a mutable GroupShape tree, recursing into nested groups.
        // Each copied child is inserted at its source index i.
        @JvmStatic
        fun copyVectorGroup(target: GroupShape, group: VectorGroupSpec) {
            val children = group.children
            val size = children.size
            for (i in 0 until size) {
                val child = children[i] as VectorNodeSpec?
                if (child is VectorPathSpec) {
                    // Each property assignment is followed by invalidate(). The stroke, trim and
                    // matrix flags mark which derived state has to be recomputed before drawing.
                    val path = PathShape()
                    path.pathData = child.pathData
                    path.isPathDirty = true
                    path.invalidate()
                    val fillType = child.pathFillType
                    // pathFillType 1 selects EVEN_ODD; every other value uses WINDING.
                    path.path.androidPath.setFillType(if (fillType == 1) Path.FillType.EVEN_ODD else Path.FillType.WINDING)
                    path.invalidate()
                    path.invalidate()
                    path.fill = child.fill
                    path.invalidate()
                    path.fillAlpha = child.fillAlpha
                    path.invalidate()
                    path.stroke = child.stroke
                    path.invalidate()
                    path.strokeAlpha = child.strokeAlpha
                    path.invalidate()
                    path.strokeLineWidth = child.strokeLineWidth
                    // The four stroke geometry properties each set isStrokeDirty; the three trim
                    // values set isTrimPathDirty instead.
                    path.isStrokeDirty = true
                    path.invalidate()
                    path.strokeLineCap = child.strokeLineCap
                    path.isStrokeDirty = true
                    path.invalidate()
                    path.strokeLineJoin = child.strokeLineJoin
                    path.isStrokeDirty = true
                    path.invalidate()
                    path.strokeLineMiter = child.strokeLineMiter
                    path.isStrokeDirty = true
                    path.invalidate()
                    path.trimPathStart = child.trimPathStart
                    path.isTrimPathDirty = true
                    path.invalidate()
                    path.trimPathEnd = child.trimPathEnd
                    path.isTrimPathDirty = true
                    path.invalidate()
                    path.trimPathOffset = child.trimPathOffset
                    path.isTrimPathDirty = true
                    path.invalidate()
                    target.insertAt(i, path)
                } else if (child is VectorGroupSpec) {
                    val nested = GroupShape()
                    nested.name = child.name
                    nested.invalidate()
                    nested.rotation = child.rotation
                    // All seven transform values set isMatrixDirty, and the clip path sets its own
                    // flag.
                    nested.isMatrixDirty = true
                    nested.invalidate()
                    nested.scaleX = child.scaleX
                    nested.isMatrixDirty = true
                    nested.invalidate()
                    nested.scaleY = child.scaleY
                    nested.isMatrixDirty = true
                    nested.invalidate()
                    nested.translationX = child.translationX
                    nested.isMatrixDirty = true
                    nested.invalidate()
                    nested.translationY = child.translationY
                    nested.isMatrixDirty = true
                    nested.invalidate()
                    nested.pivotX = child.pivotX
                    nested.isMatrixDirty = true
                    nested.invalidate()
                    nested.pivotY = child.pivotY
                    nested.isMatrixDirty = true
                    nested.invalidate()
                    nested.clipPathData = child.clipPathData
                    nested.isClipPathDirty = true
                    nested.invalidate()
                    // The nested group is filled before it is attached to target.
                    copyVectorGroup(nested, child)
                    target.insertAt(i, nested)
                }
            }
        }

        // Draws a shadow mask into a shared bitmap cached in ShadowCache and returns that bitmap.
        // The draw scope's density, layout direction, canvas and size are swapped in for the
        // drawing and restored afterwards, so the cached scope can serve later calls.
        @JvmStatic
        fun shadowBitmap(scope: ShadowScope, radius: Float): ImageBitmapRef {
            // The side length is the radius rounded up, times two: radius 7.3 gives 16.
            val size = Math.ceil(radius.toDouble()).toFloat().toInt() * 2
            var bitmap = ShadowCache.bitmap
            var canvas = ShadowCache.canvas
            var drawScope = ShadowCache.drawScope
            // The cached bitmap is reused while it is large enough
            val reusable = bitmap != null && canvas != null && size <= bitmap.bitmap.width && size <= bitmap.bitmap.height
            if (!reusable) {
                // A new bitmap and a canvas wrapping its Android bitmap replace the cache
                // together, so the canvas always draws into the cached bitmap.
                bitmap = CommonUtil.createBitmap(size, size, 1)
                ShadowCache.bitmap = bitmap
                CanvasDefaults.emptyCanvas
                canvas = CanvasWrapper()
                canvas.nativeCanvas = Canvas(GraphicsUtil.toAndroidBitmap(bitmap))
                ShadowCache.canvas = canvas
            }
            // The draw scope is created once and kept across calls.
            if (drawScope == null) {
                drawScope = ShadowDrawScope()
                ShadowCache.drawScope = drawScope
            }
            val params = drawScope.drawParams
            val layoutDirection = scope.owner.getLayoutDirection()
            val androidBitmap = bitmap.bitmap
            val width = androidBitmap.width.toFloat()
            val height = androidBitmap.height.toFloat()
            val packedSize = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            // The previous parameters are saved before overwriting, because the same scope object
            // is reused on every call.
            val previousDensity = params.density
            val previousDirection = params.layoutDirection
            val previousCanvas = params.canvas
            val previousSize = params.size
            params.density = scope
            params.layoutDirection = layoutDirection
            params.canvas = canvas
            params.size = packedSize
            canvas.save()
            // The first rectangle covers the whole canvas in ColorValues.defaultColor. It runs
            // before the shapes are drawn, because a reused bitmap still holds the last call's
            // drawing.
            DrawOps.drawRectangle(drawScope, ColorValues.defaultColor, drawScope.canvasSize(), 0.0f, 58)
            // radius is packed into both halves, giving the pair (radius, radius) used as the
            // rectangle's size. The same pair is passed to drawCircle after the radius; both
            // shapes use one fixed ARGB value.
            DrawOps.drawRectangle(
                drawScope, ColorUtil.fromArgb(4278190080L),
                (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL), 0.0f, 120
            )
            DrawOps.drawCircle(
                drawScope, ColorUtil.fromArgb(4278190080L), radius,
                (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL), null, 120
            )
            // restore pairs with the save above; the parameters are then put back in reverse of
            // how they were set.
            canvas.restore()
            params.density = previousDensity
            params.layoutDirection = previousDirection
            params.canvas = previousCanvas
            params.size = previousSize
            return bitmap
        }

        // Narrows the classifier found for classId to a class descriptor; any other kind of
        // classifier, or none at all, gives null.
        @JvmStatic
        fun findClassOrNull(module: ModuleRef, classId: ClassIdRef): ClassDescriptorRef? {
            val classifier = findClassifierByPath(module, classId)
            if (classifier is ClassDescriptorRef) {
                return classifier
            }
            return null
        }

        // Resolves a class id by walking its relative name: the first segment in the package's
        // member scope, each later one in the previous class's unsubstituted inner scope. Example:
        // for Outer.Inner, "Outer" comes from the package and "Inner" from Outer's inner scope.
        @JvmStatic
        fun findClassifierByPath(module: ModuleRef, classId: ClassIdRef): ClassifierRef? {
            // The walk runs only when the module has no capability under
            // TextViews.resolutionAnchorKey; otherwise ResolutionErrors.fail is called.
            if (module.getCapability(TextViews.resolutionAnchorKey) == null) {
                val packageView = module.getPackage(classId.packageName)
                val fqName = classId.relativeName.fqName
                val segments = FqNameRef.pathSegments(fqName)
                val memberScope = packageView.memberScope
                val first = CollectionUtil.firstOf(segments) as SimpleName
                // Every lookup uses the FROM_DESERIALIZATION location.
                val location = LookupLocation.FROM_DESERIALIZATION
                var classifier = memberScope.getContributedClassifier(first, location)
                if (classifier != null) {
                    // Walk nested classes one path segment at a time
                    for (item in segments.subList(1, segments.size)) {
                        val name = item as SimpleName
                        if (classifier !is ClassDescriptorRef) {
                            return null
                        }
                        // A segment that is missing, or that resolves to anything but a class
                        // descriptor, ends the walk with null.
                        val inner = classifier.unsubstitutedInnerScope().getContributedClassifier(name, location)
                        classifier = if (inner is ClassDescriptorRef) {
                            inner
                        } else {
                            null
                        }
                        if (classifier != null) {
                            continue
                        }
                        return null
                    }
                    // With a single segment, whatever classifier the package returned is passed
                    // back as is; findClassOrNull then filters out non-class results.
                    return classifier
                }
                return null
            }
            ResolutionErrors.fail()
            return null
        }

        /**
         * Finds the minimum value and tracks tie counts.
         */
        @JvmStatic
        fun findMinWithTies(
            depth: FloatArray,
            dep2: IntArray,
            tie: ByteArray
        ): Int {
            // depth, dep2 and tie must each hold at least six entries, since the loop reads and
            // writes indexes 0 to 5 only. Example: depths {1.2, 2, 1, 3, 1, 4} round up to {2, 2,
            // 1, 3, 1, 4}, so the result is 1 with tie marks {0, 0, 1, 0, 1, 0}.
            Arrays.fill(tie, 0.toByte())
            var min = Int.MAX_VALUE

            for (i in 0..5) {
                // Values are compared after rounding up, so 1.2 and 2.0 count as equal.
                val ceiling = Math.ceil(depth[i].toDouble()).toInt()
                dep2[i] = ceiling

                // A new, lower minimum wipes the tie marks collected so far before marking itself.
                if (min > ceiling) {
                    Arrays.fill(tie, 0.toByte())
                    min = ceiling
                }

                // Each index that equals the current minimum gets its mark set to 1.
                if (min == ceiling) {
                    tie[i]++
                }
            }

            return min
        }

        // Tries a real lookup first. If that fails, fallback builds a class from classId and a
        // list made by repeatedly applying ClassIdSteps.outerClass to classId, with each step
        // mapped through ClassIdMappers.segmentCount.
        @JvmStatic
        fun findClassOrFallback(module: ModuleRef, classId: ClassIdRef, fallback: FallbackClasses): ClassDescriptorRef? {
            val found = findClassOrNull(module, classId)
            if (found != null) {
                return found
            }
            return fallback.classFor(
                classId,
                Sequences2.toList(Sequences2.map(Sequences2.generate(ClassIdSteps.outerClass, classId), ClassIdMappers.segmentCount))
            )
        }

        // Returns the last element of a non-empty list; an empty list goes to
        // Errors.failEmptyList, and null comes back only if that call returns.
        @JvmStatic
        fun lastElement(list: ArrayList<*>): Any? {
            if (!list.isEmpty()) {
                return list[list.size - 1]
            }
            Errors.failEmptyList()
            return null
        }

        // Returns the last value a progression from start toward end reaches with the given step,
        // which is end minus the misalignment between start and end modulo the step. Examples:
        // 0..10 step 3 gives 9, and 1..10 step 3 gives 10. Empty ranges return end unchanged.
        @JvmStatic
        fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
            if (step > 0) {
                if (start < end) {
                    // Each remainder is brought into 0 until step before subtracting, because
                    // Kotlin's % keeps the sign of the dividend.
                    val endMod = end % step
                    val stepRemainderPos = if (endMod < 0) endMod + step else endMod
                    val startMod = start % step
                    val distFromStep = (stepRemainderPos - (if (startMod < 0) startMod + step else startMod)) % step
                    return end - (if (distFromStep < 0) distFromStep + step else distFromStep)
                }
            } else {
                if (step >= 0) {
                    Failures.illegalArgument("Step is zero.")
                    return 0
                }
                // For a negative step, the same arithmetic uses -step. Example: 10 down to 0 step
                // -3: start mod 3 is 1 and end mod 3 is 0, so the result is 0 + 1 = 1, the last
                // term of 10, 7, 4, 1.
                if (start > end) {
                    val absStep = -step
                    val startMod = start % absStep
                    val startRemainderPos = if (startMod < 0) startMod + absStep else startMod
                    val endMod = end % absStep
                    val stepRemainderNeg = (startRemainderPos - (if (endMod < 0) endMod + absStep else endMod)) % absStep
                    return (if (stepRemainderNeg < 0) stepRemainderNeg + absStep else stepRemainderNeg) + end
                }
            }
            // A zero step goes to Failures.illegalArgument; if it returns, 0 is the result rather
            // than end.
            return end
        }

        // Sums element hash codes with Int wraparound, counting null as 0. The result therefore
        // follows the Set.hashCode rule and does not depend on iteration order.
        @JvmStatic
        fun computeSetHash(set: Set<*>): Int {
            var hash = 0
            for (element in set) {
                hash = (hash + (element?.hashCode() ?: 0)).inv().inv()
            }
            return hash
        }

        // The message shows the character and its code as at least four lowercase hex digits.
        // Example: 'é' gives "(0x00e9)".
        @JvmStatic
        fun throwIllegalCharacter(c: Char) {
            val hex = Integer.toHexString(c.code)
            // Shorter hex strings are left-padded with zeros to four digits; codes that already
            // have four digits get no padding.
            val padded = "0000".substring(0, 4 - hex.length) + hex
            throw IllegalArgumentException("Illegal character: " + c + " (0x" + padded + ")")
        }

        // Picks one of six candidate indexes (0 to 5) for the text starting at lastCR, with lastLF
        // as the current candidate. Each candidate keeps a running cost, and every character adds
        // a class-dependent amount. Once at least four characters are read, the candidate whose
        // rounded-up cost clearly wins is returned. If the text ends first, the rounded costs of
        // the whole remainder decide.
        @JvmStatic
        fun findBreakPosition(text: CharSequence, lastCR: Int, lastLF: Int): Int {
            // Nothing left to read: the current candidate is kept.
            if (lastCR >= text.length) return lastLF

            // Starting costs give the current candidate an advantage. From 0, the others start at
            // 1, or 1.25 for candidate 5. From any other candidate, everyone starts a unit higher,
            // and the current one is then reset to zero.
            val best = if (lastLF == 0)
                floatArrayOf(0f, 1f, 1f, 1f, 1f, 1.25f)
            else
                floatArrayOf(1f, 2f, 2f, 2f, 2f, 2.25f)

            // Candidate lastLF starts at zero cost. Any other starting value must be below 6, or
            // this write is out of bounds.
            if (lastLF != 0) best[lastLF] = 0f

            var index = 0

            while (true) {
                // End of text: candidate 0 wins if its rounded cost ties the minimum. Otherwise a
                // single unique minimum among 5, 4, 2 or 3 wins, checked in that order, and any
                // other outcome gives 1.
                if (index + lastCR == text.length) {
                    val counts = ByteArray(6)
                    val scores = IntArray(6)
                    val min = findMinWithTies(best, scores, counts)

                    var sum = 0
                    for (k in 0..5) sum += counts[k]

                    if (scores[0] != min) {
                        return when {
                            sum == 1 && counts[5] > 0 -> 5
                            sum == 1 && counts[4] > 0 -> 4
                            sum == 1 && counts[2] > 0 -> 2
                            sum == 1 && counts[3] > 0 -> 3
                            else -> 1
                        }
                    }
                    return 0
                }

                val ch = text[index + lastCR]
                index++

                // ---- Weighted scoring ----
                if (isAsciiDigit(ch)) {
                    // For candidate 0, digits cost half a unit each, so two digits share one unit.
                    // Any other character first rounds the running cost up, then adds 1, or 2 for
                    // codes 128-255.
                    best[0] += 0.5f
                } else if (isHighLatin1(ch)) {
                    best[0] = Math.ceil(best[0].toDouble()).toFloat() + 2.0f
                } else {
                    best[0] = Math.ceil(best[0].toDouble()).toFloat() + 1.0f
                }

                when {
                    // Candidate 1 charges two thirds for space, digits and uppercase letters, four
                    // thirds for other characters, and eight thirds for codes 128-255.
                    ch == ' ' || ch in '0'..'9' || ch in 'A'..'Z' -> best[1] += 0.6666667f
                    isHighLatin1(ch) -> best[1] += 2.6666667f
                    else -> best[1] += 1.3333334f
                }

                when {
                    // Candidate 2 uses the same prices as candidate 1, but with lowercase letters
                    // in the cheap class instead of uppercase.
                    ch == ' ' || ch in '0'..'9' || ch in 'a'..'z' -> best[2] += 0.6666667f
                    isHighLatin1(ch) -> best[2] += 2.6666667f
                    else -> best[2] += 1.3333334f
                }

                when {
                    // Candidate 3 charges two thirds for the isCapitalOrSymbol set, ten thirds for
                    // other characters, and thirteen thirds for codes 128-255.
                    isCapitalOrSymbol(ch) -> best[3] += 0.6666667f
                    isHighLatin1(ch) -> best[3] += 4.3333335f
                    else -> best[3] += 3.3333333f
                }

                when {
                    // Candidate 4 charges three quarters for codes from space up to '^', thirteen
                    // quarters for other characters, and seventeen quarters for codes 128-255.
                    ch in ' '..'^' -> best[4] += 0.75f
                    isHighLatin1(ch) -> best[4] += 4.25f
                    else -> best[4] += 3.25f
                }

                // Candidate 5 costs exactly one unit per character of any kind.
                best[5] += 1f

                // No decision is made before four characters have been read.
                if (index < 4) continue

                // ---- Tie analysis ----
                val scores = IntArray(6)
                val counts = ByteArray(6)
                // Rounded costs go into scores, and counts marks every candidate tied at the
                // minimum. Example from candidate 0 with "1234": the costs are 2, 3.67, 3.67,
                // 3.67, 4 and 5.25, which round to 2, 4, 4, 4, 4, 6, so candidate 0 is strictly
                // lowest and 0 is returned.
                findMinWithTies(best, scores, counts)

                var sumCounts = 0
                for (k in 0..5) sumCounts += counts[k]

                val cr = scores[0]
                val symbol = scores[5]

                // Candidate 0 wins only when it is strictly below all five others.
                if (cr < symbol && cr < scores[1] && cr < scores[2] && cr < scores[3] && cr < scores[4]) {
                    return 0
                }
                // Candidate 5 wins outright when it is below candidate 0, even when another
                // candidate is lower still.
                if (symbol < cr) return 5

                // If none of candidates 1 to 4 ties at the minimum, candidate 5 is returned.
                if (counts[1] + counts[2] + counts[3] + counts[4] == 0) return 5
                // A candidate that alone holds the minimum wins, checked in the order 4, 2, 3.
                if (sumCounts == 1 && counts[4] > 0) return 4
                if (sumCounts == 1 && counts[2] > 0) return 2
                if (sumCounts == 1 && counts[3] > 0) return 3

                // Candidate 1 needs a margin of one unit: its cost plus 1 must still be below
                // candidates 0, 5, 4 and 2.
                val cap = scores[1] + 1
                if (cap < cr && cap < symbol && cap < scores[4] && cap < scores[2]) {
                    // With that margin, candidate 1 wins if it is also strictly below candidate 3.
                    if (scores[1] < scores[3]) return 1

                    // If candidates 1 and 3 are level, the lookahead scans the characters after
                    // the current one. The first '\r', '*' or '>' picks 3, and the first character
                    // outside isCapitalOrSymbol picks 1.
                    if (scores[1] == scores[3]) {
                        // Running out of text during the lookahead picks 1. When no rule decides,
                        // the outer loop reads another character.
                        for (p in lastCR + index + 1 until text.length) {
                            val ch1 = text[p]
                            if (ch1 == '\r' || ch1 == '*' || ch1 == '>') return 3
                            if (!isCapitalOrSymbol(ch1)) return 1
                        }
                        return 1
                    }
                }
            }
        }
    }
}
