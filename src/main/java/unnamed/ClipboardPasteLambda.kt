/*
 * Runs one of two suspendable editor actions, chosen by kind: kind 0 copies the current selection
 * through the editor's copy target, and any other kind pastes the primary clipboard clip into the
 * editor's value. Each run is a state machine driven by label: 0 means not yet started, 1 and 2
 * mark the suspension points, and each resume re-enters the same companion function, which skips
 * the steps already done. The paste path turns the first clip item into StyledText, rebuilding
 * style ranges from Base64 parcels stored in Annotation spans keyed
 * androidx.compose.text.SpanStyle. It then splices that text into the current value and moves the
 * cursor.
 */
package unnamed

import android.content.ClipData
import android.os.Parcel
import android.text.Annotation
import android.text.Spanned
import android.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * kind is fixed at construction and selects the body in create, invoke and invokeSuspend;
 * editorState is passed unchanged to every instance that create builds.
 */
class ClipboardPasteLambda(
    val editorState: TextSelectionState,
    continuation: Continuation<*>,
    val kind: Byte,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the state machine: 0 before the first run, 1 after the first suspending call
     * was made, 2 after the second; any other value makes both bodies log an error and return
     * null.
     */
    var label: Byte = 0

    /**
     * Builds a fresh instance with the same editorState so each launch starts at label 0; value is
     * ignored, and any kind other than 0 becomes 1.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return if (kind.toInt() == 0)
            ClipboardPasteLambda(editorState, continuation, 0)
        else
            ClipboardPasteLambda(editorState, continuation, 1)
    }

    /**
     * For kind 0 the new instance is built directly; otherwise it goes through create, which
     * requires value to be a CoroutineScope. Either way the new instance runs at once with Unit as
     * its result.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        return if (kind.toInt() == 0)
            ClipboardPasteLambda(editorState, continuation as Continuation<*>, 0).invokeSuspend(Unit)
        else
            (create(value as CoroutineScope, continuation as Continuation<*>) as ClipboardPasteLambda).invokeSuspend(Unit)
    }

    /**
     * Called on the first start and on every resume; result carries the value or failure of the
     * call that suspended.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return if (kind.toInt() == 0)
            copySelection(this, result)
        else
            pasteFromClipboard(this, result)
    }

    companion object {
        /**
         * Waits for editorState.prepare, then copies the selected text and its packed range
         * through the copy target. It returns Unit when there is no selection or no copy target,
         * and returns COROUTINE_SUSPENDED whenever prepare or copyText suspends, so it is resumed
         * later at the matching label.
         */
        private fun copySelection(owner: ClipboardPasteLambda, result: Any?): Any? {
            val editorState = owner.editorState
            val step = owner.label.toInt()
            if (step != 0) {
                if (step != 1) {
                    // Resuming after copyText: nothing is left to do.
                    if (step == 2) {
                        ResultKt.throwOnFailure(result)
                        return Unit
                    }
                    Logger.error("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Resuming after prepare falls through to read the selection.
                ResultKt.throwOnFailure(result)
            } else {
                ResultKt.throwOnFailure(result)
                // The label is set before prepare is called, so a resume lands in the step-1
                // branch instead of calling prepare again.
                owner.label = 1
                if (editorState.prepare(owner) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            val selection = editorState.selectedText()
            if (selection != null) {
                val selectedText = selection.first as String
                val range = (selection.second as SelectionRange).packed
                val copier = editorState.copyTarget
                if (copier != null) {
                    // Label 2 is set before the call, so resuming after a suspended copy returns
                    // Unit without copying again.
                    owner.label = 2
                    if ((copier as DefaultTextCopier).copyText(selectedText, range, owner) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            return Unit
        }

        /**
         * Reads the primary clip and decodes its first item into StyledText; if the editor is
         * editable, it inserts that text. It returns Unit when there is no clipboard, no clip, no
         * item or no text, and also after inserting.
         */
        private fun pasteFromClipboard(owner: ClipboardPasteLambda, result: Any?): Any? {
            val editorState = owner.editorState
            val step = owner.label.toInt()
            // The parse block yields the decoded StyledText or null; the branches for labels 1 and
            // 2 re-enter it with the earlier result.
            val pasted: Any? = run parse@{
                val entry: Any?
                if (step != 0) {
                    if (step != 1) {
                        if (step == 2) {
                            ResultKt.throwOnFailure(result)
                            return@parse result
                        }
                        Logger.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.throwOnFailure(result)
                    entry = result
                } else {
                    ResultKt.throwOnFailure(result)
                    // Without a clipboard access object the paste ends with no change.
                    val clipboard = editorState.clipboard ?: return Unit
                    owner.label = 1
                    // The clip is read directly from the clipboard manager that managerProvider
                    // supplies; a missing primary clip gives a null entry, which ends the paste at
                    // the next step.
                    val primaryClip = (clipboard as AndroidClipboardAccess).managerProvider.get().primaryClip
                    entry = if (primaryClip != null) ClipContent(primaryClip) else null
                    if (entry === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // A null entry here means there is nothing to paste.
                val content = entry as ClipContent? ?: return Unit
                owner.label = 2
                // Only the first item of the clip is used; any other items are ignored.
                val itemAt: ClipData.Item? = content.clipData.getItemAt(0)
                val decoded: Any?
                if (itemAt != null) {
                    val text = itemAt.text
                    if (text != null) {
                        // Plain text without spans becomes StyledText with no style ranges.
                        if (text !is Spanned) {
                            decoded = StyledText(text.toString())
                        } else {
                            // Collects every Annotation span over the whole text; only those whose
                            // key matches the SpanStyle key become style ranges, and the rest are
                            // skipped.
                            val spans = text.getSpans(0, text.length, Annotation::class.java)
                            val ranges = ArrayList<StyleRange>()
                            val last = spans.size - 1
                            // last is -1 for an empty span array, so the loop is skipped and the
                            // text gets an empty range list.
                            if (last >= 0) {
                                var index = 0
                                while (true) {
                                    val annotation = spans[index]
                                    if (annotation.key == "androidx.compose.text.SpanStyle") {
                                        val spanStart = text.getSpanStart(annotation)
                                        val spanEnd = text.getSpanEnd(annotation)
                                        val value = annotation.value
                                        // The annotation value is Base64 text; its decoded bytes
                                        // are unmarshalled into a pooled Parcel, which is then
                                        // read from position 0.
                                        val parcel = Parcel.obtain()
                                        // Flag 0 is Base64.DEFAULT; malformed input makes decode
                                        // throw IllegalArgumentException, and nothing here catches
                                        // it.
                                        val bytes = Base64.decode(value, 0)
                                        parcel.unmarshall(bytes, 0, bytes.size)
                                        parcel.setDataPosition(0)
                                        // Every attribute starts unspecified or null, so any field
                                        // absent from the parcel stays unset in the built style.
                                        var color = ColorValues.UNSPECIFIED
                                        var fontSize = TextUnitValues.UNSPECIFIED
                                        var background = color
                                        var letterSpacing = fontSize
                                        var weight: FontWeightValue? = null
                                        var fontStyle: FontStyleValue? = null
                                        var synthesis: FontSynthesisValue? = null
                                        var featureSettings: String? = null
                                        var baselineShift: BaselineShiftValue? = null
                                        var transform: GeometricTransform? = null
                                        var decoration: DecorationMask? = null
                                        var shadow: ShadowSpec? = null
                                        // Each field is a tag byte followed by its value; a truncated value ends decoding.
                                        while (parcel.dataAvail() > 1) {
                                            // The loop needs at least two bytes available, so a
                                            // lone trailing byte is never read as a tag.
                                            val readByte = parcel.readByte()
                                            // An unknown tag falls to the empty else branch, which
                                            // consumes only its tag byte.
                                            when (readByte.toInt()) {
                                                1 -> {
                                                    // When a tag's payload needs more bytes than remain,
                                                    // break leaves the whole while loop and keeps the
                                                    // fields read so far.
                                                    if (parcel.dataAvail() < 8) break
                                                    // Tag 1 is the text color, read as an 8-byte long.
                                                    color = ColorPacking.fromLong(parcel.readLong())
                                                }
                                                2 -> {
                                                    if (parcel.dataAvail() < 5) break
                                                    // Unit bytes 1 and 2 select the two non-zero unit
                                                    // types; any other byte gives 0, which makes the
                                                    // size unspecified without reading the float. For
                                                    // example, unit byte 2 followed by 14.0f packs 14.0
                                                    // with the second type.
                                                    val unitByte = parcel.readByte()
                                                    val unitType = if (unitByte.toInt() == 1) {
                                                        4294967296L
                                                    } else if (unitByte.toInt() == 2) {
                                                        8589934592L
                                                    } else {
                                                        0L
                                                    }
                                                    fontSize = if (TextUnitTypes.isSame(unitType, 0L)) TextUnitValues.UNSPECIFIED
                                                    else TextUnitPacking.pack(parcel.readFloat(), unitType)
                                                }
                                                3 -> {
                                                    if (parcel.dataAvail() < 4) break
                                                    // Tag 3 is the font weight, read as a 4-byte int.
                                                    weight = FontWeightValue(parcel.readInt())
                                                }
                                                4 -> {
                                                    if (parcel.dataAvail() < 1) break
                                                    val styleByte = parcel.readByte()
                                                    // Net mapping: byte 1 gives style 1, and every other
                                                    // byte gives 0.
                                                    val styleValue = if (styleByte.toInt() == 0 || styleByte.toInt() != 1) 0 else 1
                                                    fontStyle = FontStyleValue(styleValue)
                                                }
                                                5 -> {
                                                    if (parcel.dataAvail() < 1) break
                                                    val synthesisByte = parcel.readByte().toInt()
                                                    // Synthesis bytes map 0 to 0, 1 to 65535, 2 to 1 and
                                                    // 3 to 2; any other byte also gives 0.
                                                    val synthesisValue = if (synthesisByte != 0) {
                                                        if (synthesisByte == 1) {
                                                            65535
                                                        } else if (synthesisByte == 3) {
                                                            2
                                                        } else if (synthesisByte == 2) {
                                                            1
                                                        } else {
                                                            0
                                                        }
                                                    } else {
                                                        0
                                                    }
                                                    synthesis = FontSynthesisValue(synthesisValue)
                                                }
                                                6 -> {
                                                    // Tag 6 reads the feature settings string with no
                                                    // availability check first.
                                                    featureSettings = parcel.readString()
                                                }
                                                7 -> {
                                                    if (parcel.dataAvail() < 5) break
                                                    val unitByte = parcel.readByte()
                                                    // Letter spacing uses the same unit mapping as font
                                                    // size under tag 2.
                                                    val unitType = if (unitByte.toInt() == 1) {
                                                        4294967296L
                                                    } else if (unitByte.toInt() == 2) {
                                                        8589934592L
                                                    } else {
                                                        0L
                                                    }
                                                    letterSpacing = if (TextUnitTypes.isSame(unitType, 0L)) TextUnitValues.UNSPECIFIED
                                                    else TextUnitPacking.pack(parcel.readFloat(), unitType)
                                                }
                                                8 -> {
                                                    if (parcel.dataAvail() < 4) break
                                                    // Tag 8 is the baseline shift, read as one 4-byte
                                                    // float.
                                                    baselineShift = BaselineShiftValue(parcel.readFloat())
                                                }
                                                9 -> {
                                                    if (parcel.dataAvail() < 8) break
                                                    // Two floats, read in the order scaleX then skewX,
                                                    // form the geometric transform.
                                                    val scaleX = parcel.readFloat()
                                                    val skewX = parcel.readFloat()
                                                    transform = GeometricTransform(scaleX, skewX)
                                                }
                                                10 -> {
                                                    if (parcel.dataAvail() < 8) break
                                                    // Tag 10 is the background color, read as an 8-byte
                                                    // long like the text color.
                                                    background = ColorPacking.fromLong(parcel.readLong())
                                                }
                                                11 -> {
                                                    if (parcel.dataAvail() < 4) break
                                                    // Flag bit value 1 means underline and bit value 2
                                                    // means line-through. Flags 3 ORs both masks
                                                    // together, flags 2 keeps LINE_THROUGH, flags 1
                                                    // gives UNDERLINE, and flags 0 gives NONE.
                                                    val flags = parcel.readInt()
                                                    val hasLineThrough = if ((flags and 2) != 0) 1 else 0
                                                    val hasUnderline = if ((flags and 1) != 0) 1 else 0
                                                    decoration = DecorationMask.LINE_THROUGH
                                                    val underline = DecorationMask.UNDERLINE
                                                    if (hasLineThrough != 0 && hasUnderline != 0) {
                                                        val masks = listOf(decoration, underline)
                                                        var combinedMask = 0
                                                        for (i in 0 until masks.size) {
                                                            combinedMask = combinedMask or masks[i].mask
                                                        }
                                                        decoration = DecorationMask(combinedMask)
                                                    } else if (hasLineThrough == 0) {
                                                        decoration = if (hasUnderline != 0) underline else DecorationMask.NONE
                                                    }
                                                }
                                                12 -> {
                                                    // A shadow needs 20 bytes: an 8-byte color followed
                                                    // by three 4-byte floats.
                                                    if (parcel.dataAvail() < 20) break
                                                    val shadowColor = ColorPacking.fromLong(parcel.readLong())
                                                    val offsetX = parcel.readFloat()
                                                    val offsetY = parcel.readFloat()
                                                    // The two offset floats are packed into one long,
                                                    // with x's raw bits in the high 32 bits and y's in
                                                    // the low 32; masking y stops its sign extension
                                                    // from overwriting x.
                                                    val offset = (offsetX.toRawBits().toLong() shl 32) or
                                                            (offsetY.toRawBits().toLong() and 0xffffffffL)
                                                    val blurRadius = parcel.readFloat()
                                                    shadow = ShadowSpec(blurRadius, shadowColor, offset)
                                                }
                                                else -> {}
                                            }
                                        }
                                        // The parcel goes back to the pool once its fields are
                                        // read.
                                        parcel.recycle()
                                        val style = SpanStyleData(
                                            color, fontSize, weight, fontStyle, synthesis, null, featureSettings,
                                            letterSpacing, baselineShift, transform, null, background, decoration,
                                            shadow, 49152
                                        )
                                        // Each range spans the annotation's start and end offsets
                                        // within the clip text.
                                        ranges.add(StyleRange(spanStart, spanEnd, style))
                                    }
                                    // index runs from 0 through last inclusive.
                                    if (index == last) {
                                        break
                                    }
                                    index++
                                }
                            }
                            // Spanned text keeps its characters and gets the collected ranges,
                            // which may be none.
                            decoded = StyledText(text.toString(), ranges)
                        }
                    } else {
                        // An item without text gives nothing to paste.
                        decoded = null
                    }
                } else {
                    decoded = null
                }
                if (decoded === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                decoded
            }

            // The paste happens only when text was decoded and the editor is editable; otherwise
            // the value is left untouched.
            val pastedText = pasted as StyledText?
            if (pastedText != null && editorState.isEditable()) {
                // The new text is the slice from TextSlices.before, then the pasted text, then the
                // slice from TextSlices.after. Both slices are taken from the current value, with
                // its full text length as the argument.
                val before = TextSlices.before(editorState.currentValue(), editorState.currentValue().styledText.text.length)
                val prefixBuilder = StyledTextBuilder(before)
                prefixBuilder.append(pastedText)
                val withPaste = prefixBuilder.build()
                val after = TextSlices.after(editorState.currentValue(), editorState.currentValue().styledText.text.length)
                val suffixBuilder = StyledTextBuilder(withPaste)
                suffixBuilder.append(after)
                val combined = suffixBuilder.build()
                val selectionStart = SelectionRange.min(editorState.currentValue().selection)
                // The cursor collapses just after the pasted text, counted from the smaller end of
                // the old selection. For example, selection 5..2 and pasted "abc" give cursor 2 +
                // 3 = 5.
                val cursor = pastedText.text.length + selectionStart
                val newValue = TextSelectionState.buildValue(combined, RangeFactory.of(cursor, cursor))
                // The new value is only reported through onValueChange; this code does not write
                // it into the editor state.
                editorState.onValueChange.invoke(newValue)
                // After the update, selection handles are hidden and the field is marked as
                // changed.
                editorState.setHandleState(HandleMode.None)
                editorState.fieldState.hasChanges = true
            }
            return Unit
        }
    }
}
