/*
 * Draws one row of a match filter list each time it is invoked with a column scope, an item index,
 * a composer and a set of change bits, and always returns Unit. The byte caseIndex, fixed when the
 * object is built, picks one of nine row layouts in a single switch. The five fields items,
 * palette, target, state and filter hold whatever objects the chosen layout casts them to. Cases 0
 * to 2 and 5 to 7 draw a clickable text row for a code or league pair, case 3 draws a label with a
 * toggle, case 4 hands the pair to TextConstraints.Content, and the default case draws a rounded
 * chip for a LabelItem. Each case first decides from the change bits whether to draw or skip its
 * group, and closes every group or node it opens before returning.
 */
package unnamed;

import android.app.Activity;

import com.veldelix.analizmakinesi.features_am.domain.models.ai.MatchAnalysisResponse;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption;

import java.util.List;

/**
 * Composable item content for the match filter lists; caseIndex selects which row variant is drawn.
 */
public final class MatchFilterItemContent implements Function4 {
    /**
     * Selects the switch branch in invoke. Values 0 to 7 each have their own case. Any other
     * value, including the 8 that the first constructor sets, falls through to the default chip
     * row.
     */
    public final byte caseIndex;
    /**
     * Row data, read by position. Cases 0 to 7 cast each element to ByteArrayPair and the default
     * case casts it to LabelItem, so the list must hold the type the chosen case expects or the
     * cast fails while drawing.
     */
    public final List items;
    /**
     * Source of every color drawn here: the ripple and text colors for rows, selected and muted
     * colors for the toggle, and the item and selected-text colors for chips.
     */
    public final AndroidContext palette;
    /**
     * Object handed to click actions. Each case casts it to MatchAnalysisViewModel, EventSink,
     * OddsAnalysisViewModel or Activity. In the default case it is the full option list, used only
     * to find its last index for the bottom padding.
     */
    public final Object target;
    /**
     * Selection holder. In cases 0 to 7 it is a MutableFlag, and case 3 reads its value as the
     * selected row index. In the default case it is the currently selected LabelItem, compared
     * with each chip.
     */
    public final Object state;
    /**
     * Either the MatchFilterOption subtype given to a row's click action, a second MutableFlag in
     * cases 3 and 4, or the Function1 that a chip click passes through LabelClickAction.
     */
    public final Object filter;

    /**
     * Builds the chip variant. caseIndex is set to 8, so invoke always takes the default branch.
     * sectionOptions becomes target for the last-index test, onOptionChanged becomes filter and
     * selectedOption becomes state.
     */
    public MatchFilterItemContent(List items, List sectionOptions, Function1 onOptionChanged, LabelItem selectedOption, AndroidContext palette) {
        this.caseIndex = (byte) 8;
        this.items = items;
        this.target = sectionOptions;
        this.filter = onOptionChanged;
        this.state = selectedOption;
        this.palette = palette;
    }

    /**
     * Called once per list item. index selects the element of items, and changed carries bit flags
     * from the caller saying which arguments are already known to be same or changed. The return
     * value is always Unit.INSTANCE; the real result is the UI the composer emits or skips as a
     * side effect.
     */
    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // The fields are copied into locals once, so every case can cast the same references to
        // the types it needs.
        byte caseIndex = this.caseIndex;
        NodeFactory nodeFactory = FocusNode.FACTORY;
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        // Sentinel that rememberedValue returns when a slot holds nothing yet. Every remember step
        // below compares against it by identity to decide whether to build a fresh value.
        ActivityOption activityOption = ComposerEmpty.INSTANCE;
        AndroidContext palette = this.palette;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        List items = this.items;
        Object filter = this.filter;
        Object state = this.state;
        switch (caseIndex) {
            case 0:
                ColumnScope scope2 = (ColumnScope) scope;
                int itemIndex = ((Number) index).intValue();
                Composer composer2 = (Composer) composer;
                int changedBits = ((Number) changed).intValue();
                MutableFlag selectedState = (MutableFlag) state;
                MatchFilterOption.CodeFilter codeFilter = (MatchFilterOption.CodeFilter) filter;
                MatchAnalysisViewModel viewModel = (MatchAnalysisViewModel) target;
                int flags = changedBits;
                // Bits 2 and 4 describe the scope argument. When the caller left both clear, the
                // composer is asked, and 4 (changed) or 2 (same) is set.
                if ((flags & 6) == 0) {
                    flags |= ((ComposerImpl) composer2).changed(scope2) ? 4 : 2;
                }
                // Bits 16 and 32 do the same for the item index, using an int comparison.
                if ((flags & 48) == 0) {
                    flags |= ((ComposerImpl) composer2).changedInt(itemIndex) ? 32 : 16;
                }
                // Mask 147 keeps bits 1, 2, 16 and 128, and the result is false only when those
                // bits read exactly 146: scope same, index same, bit 128 set and bit 1 clear. For
                // example, incoming 0 with both answers "same" gives 18, and 18 & 147 = 18, which
                // is not 146, so shouldRun is true.
                boolean shouldRun = (flags & 147) != 146;
                ComposerImpl composerImpl = (ComposerImpl) composer2;
                // When shouldExecute declines, skipToGroupEnd in the else branch moves the
                // composer past this group without redrawing, so later groups stay in step.
                if (composerImpl.shouldExecute(flags & 1, shouldRun)) {
                    // Throws if itemIndex is outside items. first is the code handed to the click
                    // action and second is the text shown.
                    ByteArrayPair pair = (ByteArrayPair) items.get(itemIndex);
                    // Opens a group with a fixed key that no other case uses. It is closed by
                    // end(false) after the row node.
                    composerImpl.startGroup(555202307);
                    String code = (String) pair.first;
                    String name = (String) pair.second;
                    // The row modifier is built in layers: full width, then click handling, then
                    // padding.
                    Modifier fillWidth = ColorScheme.fillWidth(emptyModifier, 1.0f);
                    // First remembered slot: the interaction source, created through
                    // ComposeTextHelper.create when the slot is empty and otherwise reused. Slots
                    // are read in call order, so this read must stay ahead of the action read
                    // below.
                    Object rememberedSource = composerImpl.rememberedValue();
                    FilterRange interactionSource = (FilterRange) (rememberedSource == activityOption ? ComposeTextHelper.create(composerImpl) : rememberedSource);
                    // The indication is built fresh on every run from palette.rippleColor and is
                    // not remembered.
                    ClickIndication indication = TextStyleFactory.create(palette.rippleColor(), 2, true);
                    // The non-short-circuit | makes all four change checks run every time, so the
                    // composer compares each input on every pass instead of stopping at the first
                    // change.
                    boolean inputsChanged = composerImpl.changedInstance(viewModel) | composerImpl.changedInstance(codeFilter) | composerImpl.changed(code) | composerImpl.changed(selectedState);
                    Object action = composerImpl.rememberedValue();
                    // Rebuilds the ViewModelCodeAction when any input differs or the slot is
                    // empty, so a click always sees the current view model, filter, code and
                    // state. Otherwise the stored action is reused.
                    if (inputsChanged || action == activityOption) {
                        action = new ViewModelCodeAction(viewModel, codeFilter, code, selectedState);
                        composerImpl.updateRememberedValue(action);
                    }
                    // The remembered action becomes the click handler of the full-width row, using
                    // the remembered interaction source and the indication built above.
                    Modifier clickableRow = ScrollState.indicatedClickable(fillWidth, interactionSource, indication, false, null, (FloatSupplier) action, 28);
                    // Padding of 10 and 25 is applied outside the clickable area, with 0 on the
                    // other two sides.
                    Modifier modifier2 = UtilityHelpers.padding(clickableRow, 0.0f, 0.0f, 10.0f, 25.0f, composerImpl, 51);
                    RowLayoutPolicy rowPolicy = RowLayout.measurePolicy(MathUtilsKt.DEFAULT_ARRANGEMENT, AlignmentKeys.ROW_ALIGNMENT, composerImpl, 54);
                    // compoundKeyHash is a long; Long.hashCode folds it to an int by XOR-ing its
                    // high and low 32 bits before it is stored on the node.
                    int compositeKey = Long.hashCode(composerImpl.compoundKeyHash);
                    ComposeNodeRef nodeRef = composerImpl.currentNodeRef();
                    Modifier materialized = ExceptionUtilsKt.materialize(composerImpl, modifier2);
                    ComposeDefaults.NoOp.getClass();
                    // startNode, then createNode when inserting for the first time or useNode when
                    // an existing node is reused. The property writes that follow must come after
                    // this so they land on that node.
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    // Writes the measure policy, node reference, composite key, key hash and
                    // materialized modifier onto the row node.
                    ComposeUpdater.set(composerImpl, ComposeNodeKeys.MEASURE_POLICY, rowPolicy);
                    ComposeUpdater.set(composerImpl, ComposeNodeKeys.NODE_REF, nodeRef);
                    ComposeUpdater.set(composerImpl, ComposeNodeKeys.COMPOSITE_KEY, Integer.valueOf(compositeKey));
                    ComposeUpdater.update(composerImpl, ComposeNodeKeys.KEY_HASH);
                    ComposeUpdater.set(composerImpl, ComposeNodeKeys.MODIFIER, materialized);
                    long textColor = palette.textColor();
                    FontWeightHolder fontWeightHolder = FontWeightHolder.NORMAL;
                    // The text gets 10 padding on every side inside the row.
                    Modifier modifier3 = UtilityHelpers.paddingAll(emptyModifier, 10.0f, composerImpl, 54);
                    // Draws the pair's name in normal weight and the palette's text color.
                    TextLabel.Text(modifier3, name, null, 20, fontWeightHolder, textColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 27648, 0, 4194244);
                    // end(true) closes the row node and end(false) closes the group opened by
                    // startGroup. The closes run in the reverse order of the opens.
                    composerImpl.end(true);
                    composerImpl.end(false);
                } else {
                    // Nothing is redrawn. The existing content of the group stays as it was.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            // Same row as case 0, but the target is an EventSink and a click builds an
            // EventSinkCodeAction.
            case 1:
                ColumnScope scope3 = (ColumnScope) scope;
                int itemIndex2 = ((Number) index).intValue();
                Composer composer3 = (Composer) composer;
                int changedBits2 = ((Number) changed).intValue();
                MutableFlag selectedState2 = (MutableFlag) state;
                MatchFilterOption.CodeFilter codeFilter2 = (MatchFilterOption.CodeFilter) filter;
                EventSink sink = (EventSink) target;
                int flags2 = changedBits2;
                // Change bits are resolved exactly as in case 0: scope into bits 2 and 4, index
                // into bits 16 and 32.
                if ((flags2 & 6) == 0) {
                    flags2 |= ((ComposerImpl) composer3).changed(scope3) ? 4 : 2;
                }
                if ((flags2 & 48) == 0) {
                    flags2 |= ((ComposerImpl) composer3).changedInt(itemIndex2) ? 32 : 16;
                }
                boolean shouldRun2 = (flags2 & 147) != 146;
                ComposerImpl composerImpl2 = (ComposerImpl) composer3;
                if (composerImpl2.shouldExecute(flags2 & 1, shouldRun2)) {
                    // Element type must be ByteArrayPair. The code goes to the action and the name
                    // to the text.
                    ByteArrayPair pair2 = (ByteArrayPair) items.get(itemIndex2);
                    composerImpl2.startGroup(1586868779);
                    String code2 = (String) pair2.first;
                    String name2 = (String) pair2.second;
                    Modifier fillWidth2 = ColorScheme.fillWidth(emptyModifier, 1.0f);
                    Object rememberedSource2 = composerImpl2.rememberedValue();
                    // Reuses the remembered interaction source, or creates it on the first
                    // composition.
                    FilterRange interactionSource2 = (FilterRange) (rememberedSource2 == activityOption ? ComposeTextHelper.create(composerImpl2) : rememberedSource2);
                    ClickIndication indication2 = TextStyleFactory.create(palette.rippleColor(), 2, true);
                    // The sink takes the view model's place in the change check, so passing a
                    // different sink also rebuilds the action.
                    boolean inputsChanged2 = composerImpl2.changedInstance(sink) | composerImpl2.changedInstance(codeFilter2) | composerImpl2.changed(code2) | composerImpl2.changed(selectedState2);
                    Object action2 = composerImpl2.rememberedValue();
                    if (inputsChanged2 || action2 == activityOption) {
                        // The new action holds the sink, the code filter, the code string and the
                        // selection flag.
                        action2 = new EventSinkCodeAction(sink, codeFilter2, code2, selectedState2);
                        composerImpl2.updateRememberedValue(action2);
                    }
                    Modifier clickableRow2 = ScrollState.indicatedClickable(fillWidth2, interactionSource2, indication2, false, null, (FloatSupplier) action2, 28);
                    Modifier modifier4 = UtilityHelpers.padding(clickableRow2, 0.0f, 0.0f, 10.0f, 25.0f, composerImpl2, 51);
                    RowLayoutPolicy rowPolicy2 = RowLayout.measurePolicy(MathUtilsKt.DEFAULT_ARRANGEMENT, AlignmentKeys.ROW_ALIGNMENT, composerImpl2, 54);
                    int compositeKey2 = Long.hashCode(composerImpl2.compoundKeyHash);
                    ComposeNodeRef nodeRef2 = composerImpl2.currentNodeRef();
                    Modifier materialized2 = ExceptionUtilsKt.materialize(composerImpl2, modifier4);
                    ComposeDefaults.NoOp.getClass();
                    // Node creation or reuse and the property writes follow the same order as in
                    // case 0.
                    composerImpl2.startNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(nodeFactory);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposeUpdater.set(composerImpl2, ComposeNodeKeys.MEASURE_POLICY, rowPolicy2);
                    ComposeUpdater.set(composerImpl2, ComposeNodeKeys.NODE_REF, nodeRef2);
                    ComposeUpdater.set(composerImpl2, ComposeNodeKeys.COMPOSITE_KEY, Integer.valueOf(compositeKey2));
                    ComposeUpdater.update(composerImpl2, ComposeNodeKeys.KEY_HASH);
                    ComposeUpdater.set(composerImpl2, ComposeNodeKeys.MODIFIER, materialized2);
                    long textColor2 = palette.textColor();
                    FontWeightHolder fontWeightHolder2 = FontWeightHolder.NORMAL;
                    Modifier modifier5 = UtilityHelpers.paddingAll(emptyModifier, 10.0f, composerImpl2, 54);
                    // The name is drawn with the same text settings as case 0.
                    TextLabel.Text(modifier5, name2, null, 20, fontWeightHolder2, textColor2, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl2, 27648, 0, 4194244);
                    composerImpl2.end(true);
                    composerImpl2.end(false);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            // Same row again, with an OddsAnalysisViewModel target and an OddsCodeAction on click.
            case 2:
                ColumnScope scope4 = (ColumnScope) scope;
                int itemIndex3 = ((Number) index).intValue();
                Composer composer4 = (Composer) composer;
                int changedBits3 = ((Number) changed).intValue();
                MutableFlag selectedState3 = (MutableFlag) state;
                MatchFilterOption.CodeFilter codeFilter3 = (MatchFilterOption.CodeFilter) filter;
                OddsAnalysisViewModel oddsViewModel = (OddsAnalysisViewModel) target;
                int flags3 = changedBits3;
                if ((flags3 & 6) == 0) {
                    flags3 |= ((ComposerImpl) composer4).changed(scope4) ? 4 : 2;
                }
                if ((flags3 & 48) == 0) {
                    flags3 |= ((ComposerImpl) composer4).changedInt(itemIndex3) ? 32 : 16;
                }
                boolean shouldRun3 = (flags3 & 147) != 146;
                ComposerImpl composerImpl3 = (ComposerImpl) composer4;
                if (composerImpl3.shouldExecute(flags3 & 1, shouldRun3)) {
                    // The group key below differs from cases 0 and 1, so the composer treats this
                    // row as separate content.
                    ByteArrayPair pair3 = (ByteArrayPair) items.get(itemIndex3);
                    composerImpl3.startGroup(-1619069962);
                    String code3 = (String) pair3.first;
                    String name3 = (String) pair3.second;
                    Modifier fillWidth3 = ColorScheme.fillWidth(emptyModifier, 1.0f);
                    Object rememberedSource3 = composerImpl3.rememberedValue();
                    FilterRange interactionSource3 = (FilterRange) (rememberedSource3 == activityOption ? ComposeTextHelper.create(composerImpl3) : rememberedSource3);
                    ClickIndication indication3 = TextStyleFactory.create(palette.rippleColor(), 2, true);
                    // The odds view model, filter, code and selection flag decide whether the
                    // action is rebuilt.
                    boolean inputsChanged3 = composerImpl3.changedInstance(oddsViewModel) | composerImpl3.changedInstance(codeFilter3) | composerImpl3.changed(code3) | composerImpl3.changed(selectedState3);
                    Object action3 = composerImpl3.rememberedValue();
                    if (inputsChanged3 || action3 == activityOption) {
                        // The action holds the odds view model, the code filter, the code and the
                        // selection flag.
                        action3 = new OddsCodeAction(oddsViewModel, codeFilter3, code3, selectedState3);
                        composerImpl3.updateRememberedValue(action3);
                    }
                    Modifier clickableRow3 = ScrollState.indicatedClickable(fillWidth3, interactionSource3, indication3, false, null, (FloatSupplier) action3, 28);
                    Modifier modifier6 = UtilityHelpers.padding(clickableRow3, 0.0f, 0.0f, 10.0f, 25.0f, composerImpl3, 51);
                    RowLayoutPolicy rowPolicy3 = RowLayout.measurePolicy(MathUtilsKt.DEFAULT_ARRANGEMENT, AlignmentKeys.ROW_ALIGNMENT, composerImpl3, 54);
                    int compositeKey3 = Long.hashCode(composerImpl3.compoundKeyHash);
                    ComposeNodeRef nodeRef3 = composerImpl3.currentNodeRef();
                    Modifier materialized3 = ExceptionUtilsKt.materialize(composerImpl3, modifier6);
                    ComposeDefaults.NoOp.getClass();
                    composerImpl3.startNode();
                    if (composerImpl3.inserting) {
                        composerImpl3.createNode(nodeFactory);
                    } else {
                        composerImpl3.useNode();
                    }
                    ComposeUpdater.set(composerImpl3, ComposeNodeKeys.MEASURE_POLICY, rowPolicy3);
                    ComposeUpdater.set(composerImpl3, ComposeNodeKeys.NODE_REF, nodeRef3);
                    ComposeUpdater.set(composerImpl3, ComposeNodeKeys.COMPOSITE_KEY, Integer.valueOf(compositeKey3));
                    ComposeUpdater.update(composerImpl3, ComposeNodeKeys.KEY_HASH);
                    ComposeUpdater.set(composerImpl3, ComposeNodeKeys.MODIFIER, materialized3);
                    long textColor3 = palette.textColor();
                    FontWeightHolder fontWeightHolder3 = FontWeightHolder.NORMAL;
                    Modifier modifier7 = UtilityHelpers.paddingAll(emptyModifier, 10.0f, composerImpl3, 54);
                    TextLabel.Text(modifier7, name3, null, 20, fontWeightHolder3, textColor3, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl3, 27648, 0, 4194244);
                    // Closes the node, then the group, as in case 0.
                    composerImpl3.end(true);
                    composerImpl3.end(false);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return unit;
            // Label-and-toggle row. first is a label handed to the click action, second is the
            // text shown, and the toggle shows whether state's value equals this row's index. No
            // interaction source is remembered here, so the click action is the first remembered
            // slot.
            case 3:
                Activity activity = (Activity) target;
                ColumnScope scope5 = (ColumnScope) scope;
                int itemIndex4 = ((Number) index).intValue();
                Composer composer5 = (Composer) composer;
                int changedBits4 = ((Number) changed).intValue();
                int flags4 = changedBits4;
                // Same change-bit resolution as the other cases.
                if ((flags4 & 6) == 0) {
                    flags4 |= ((ComposerImpl) composer5).changed(scope5) ? 4 : 2;
                }
                if ((flags4 & 48) == 0) {
                    flags4 |= ((ComposerImpl) composer5).changedInt(itemIndex4) ? 32 : 16;
                }
                boolean shouldRun4 = (flags4 & 147) != 146;
                ComposerImpl composerImpl4 = (ComposerImpl) composer5;
                if (composerImpl4.shouldExecute(flags4 & 1, shouldRun4)) {
                    // Element must be a ByteArrayPair of two strings.
                    ByteArrayPair pair4 = (ByteArrayPair) items.get(itemIndex4);
                    composerImpl4.startGroup(1897531065);
                    String label = (String) pair4.first;
                    String value = (String) pair4.second;
                    Modifier fillWidth4 = ColorScheme.fillWidth(emptyModifier, 1.0f);
                    // Padding of 15 and 5 here, instead of the 10 and 25 of the clickable rows.
                    // The row itself has no click handler; only the toggle does.
                    Modifier modifier8 = UtilityHelpers.padding(fillWidth4, 0.0f, 0.0f, 15.0f, 5.0f, composerImpl4, 51);
                    RowLayoutPolicy rowPolicy4 = RowLayout.measurePolicy(MathUtilsKt.DEFAULT_ARRANGEMENT, AlignmentKeys.ROW_ALIGNMENT, composerImpl4, 48);
                    int compositeKey4 = Long.hashCode(composerImpl4.compoundKeyHash);
                    ComposeNodeRef nodeRef4 = composerImpl4.currentNodeRef();
                    Modifier materialized4 = ExceptionUtilsKt.materialize(composerImpl4, modifier8);
                    ComposeDefaults.NoOp.getClass();
                    composerImpl4.startNode();
                    if (composerImpl4.inserting) {
                        composerImpl4.createNode(nodeFactory);
                    } else {
                        composerImpl4.useNode();
                    }
                    ComposeUpdater.set(composerImpl4, ComposeNodeKeys.MEASURE_POLICY, rowPolicy4);
                    ComposeUpdater.set(composerImpl4, ComposeNodeKeys.NODE_REF, nodeRef4);
                    ComposeUpdater.set(composerImpl4, ComposeNodeKeys.COMPOSITE_KEY, Integer.valueOf(compositeKey4));
                    ComposeUpdater.update(composerImpl4, ComposeNodeKeys.KEY_HASH);
                    ComposeUpdater.set(composerImpl4, ComposeNodeKeys.MODIFIER, materialized4);
                    FontWeightHolder fontWeightHolder4 = FontWeightHolder.NORMAL;
                    long textColor4 = palette.textColor();
                    // A weight must be positive. The literal 6.0f passes, so the fail branch is
                    // not reached with this value.
                    if (!(6.0f > 0.0d)) {
                        Preconditions.fail("invalid weight; must be greater than zero");
                    }
                    // Weights above Float.MAX_VALUE would be capped; 6.0f is kept as is. The text
                    // gets six weight parts against the toggle's one.
                    WeightElement weightElement = new WeightElement(6.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 6.0f, true);
                    // The weight element is the text's modifier. The second string is drawn with
                    // palette.textColor and its own settings, which differ from the clickable
                    // rows.
                    TextLabel.Text(weightElement, value, null, 16, fontWeightHolder4, textColor4, 5, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl4, 27648, 0, 4194180);
                    // Adds a fixed-width spacer of 8 between the text and the toggle.
                    FlowHelper.add(composerImpl4, UtilityHelpers.width(emptyModifier, 8.0f, composerImpl4));
                    if (!(1.0f > 0.0d)) {
                        Preconditions.fail("invalid weight; must be greater than zero");
                    }
                    // One weight part for the toggle. With the text's six, the space left after
                    // the spacer is split six to one.
                    WeightElement weightElement2 = new WeightElement(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true);
                    // Example: if state holds 2, only the row with index 2 is shown as selected. A
                    // non-integer Number would be truncated by intValue before the comparison.
                    boolean isSelected = ((Number) ((MutableFlag) state).getValue()).intValue() == itemIndex4;
                    // Toggle colors come from the palette's selected color and, twice, its muted
                    // color.
                    CardColors colors = MatchKeyMapper.colors(palette.selectedColor(), palette.mutedColor(), palette.mutedColor(), composerImpl4, 0);
                    // Reuses the caller's index bits when possible. Trace: if flags & 112 is 32,
                    // then 32 ^ 48 = 16, which is at most 32, but flags & 48 is 32, so the result
                    // is true. If it is 16, then 16 ^ 48 = 32 and flags & 48 is 16, so the result
                    // is false. If it is 80, then 80 ^ 48 = 96, so changedInt decides.
                    boolean indexChanged = ((flags4 & 112 ^ 48) <= 32 || !composerImpl4.changedInt(itemIndex4)) && (flags4 & 48) != 32 ? false : true;
                    // Only the index, the activity and the label decide whether the action is
                    // rebuilt. The two MutableFlags are not compared, so a new flag instance on
                    // its own keeps the stored action.
                    boolean inputsChanged4 = indexChanged | composerImpl4.changedInstance(activity) | composerImpl4.changed(label);
                    Object clickAction = composerImpl4.rememberedValue();
                    if (inputsChanged4 || clickAction == activityOption) {
                        // The action receives the row index, activity, label, the state flag and
                        // the filter flag, both cast to MutableFlag.
                        clickAction = new OptionClickAction(itemIndex4, activity, label, (MutableFlag) state, (MutableFlag) filter);
                        composerImpl4.updateRememberedValue(clickAction);
                    }
                    // Draws the toggle with the computed selection, the remembered action and the
                    // weight modifier.
                    SwitchKt.Toggle(isSelected, (FloatSupplier) clickAction, weightElement2, false, colors, composerImpl4, 0);
                    // Closes the row node and then the group.
                    composerImpl4.end(true);
                    composerImpl4.end(false);
                } else {
                    // Skipped rows keep their previous toggle and text.
                    composerImpl4.skipToGroupEnd();
                }
                return unit;
            // Hands the whole row to TextConstraints.Content with the pair, the palette, a
            // MatchAnalysisViewModel target and the two MutableFlags. This case creates no node,
            // so end(false) alone closes the group.
            case 4:
                ColumnScope scope6 = (ColumnScope) scope;
                int itemIndex5 = ((Number) index).intValue();
                Composer composer6 = (Composer) composer;
                int changedBits5 = ((Number) changed).intValue();
                int flags5 = changedBits5;
                if ((flags5 & 6) == 0) {
                    flags5 |= ((ComposerImpl) composer6).changed(scope6) ? 4 : 2;
                }
                if ((flags5 & 48) == 0) {
                    flags5 |= ((ComposerImpl) composer6).changedInt(itemIndex5) ? 32 : 16;
                }
                boolean shouldRun5 = (flags5 & 147) != 146;
                ComposerImpl composerImpl5 = (ComposerImpl) composer6;
                if (composerImpl5.shouldExecute(flags5 & 1, shouldRun5)) {
                    // The pair is passed through unpacked, so its element types are whatever
                    // Content expects.
                    ByteArrayPair pair5 = (ByteArrayPair) items.get(itemIndex5);
                    composerImpl5.startGroup(1523256123);
                    MatchAnalysisViewModel viewModel3 = (MatchAnalysisViewModel) target;
                    MutableFlag selectedState7 = (MutableFlag) state;
                    MutableFlag filterState = (MutableFlag) filter;
                    // Combines MatchAnalysisResponse.$stable with fixed bits into the change flags
                    // passed on to Content.
                    int contentFlags = MatchAnalysisResponse.$stable | 28160;
                    // this.palette is the same object as the local palette used by the other
                    // cases.
                    TextConstraints.Content(pair5, this.palette, viewModel3, selectedState7, filterState, composerImpl5, contentFlags);
                    composerImpl5.end(false);
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return unit;
            // League version of case 0: the filter is a LeagueFilter, first is an id, and a click
            // builds a ViewModelLeagueAction.
            case 5:
                ColumnScope scope7 = (ColumnScope) scope;
                int itemIndex6 = ((Number) index).intValue();
                Composer composer7 = (Composer) composer;
                int changedBits6 = ((Number) changed).intValue();
                MutableFlag selectedState4 = (MutableFlag) state;
                MatchFilterOption.LeagueFilter leagueFilter = (MatchFilterOption.LeagueFilter) filter;
                MatchAnalysisViewModel viewModel2 = (MatchAnalysisViewModel) target;
                int flags6 = changedBits6;
                // Change-bit resolution matches every other case.
                if ((flags6 & 6) == 0) {
                    flags6 |= ((ComposerImpl) composer7).changed(scope7) ? 4 : 2;
                }
                if ((flags6 & 48) == 0) {
                    flags6 |= ((ComposerImpl) composer7).changedInt(itemIndex6) ? 32 : 16;
                }
                boolean shouldRun6 = (flags6 & 147) != 146;
                ComposerImpl composerImpl6 = (ComposerImpl) composer7;
                if (composerImpl6.shouldExecute(flags6 & 1, shouldRun6)) {
                    ByteArrayPair pair6 = (ByteArrayPair) items.get(itemIndex6);
                    composerImpl6.startGroup(-1071301852);
                    String id = (String) pair6.first;
                    String name4 = (String) pair6.second;
                    Modifier fillWidth6 = ColorScheme.fillWidth(emptyModifier, 1.0f);
                    Object rememberedSource6 = composerImpl6.rememberedValue();
                    FilterRange interactionSource6 = (FilterRange) (rememberedSource6 == activityOption ? ComposeTextHelper.create(composerImpl6) : rememberedSource6);
                    ClickIndication indication6 = TextStyleFactory.create(palette.rippleColor(), 2, true);
                    // The view model, league filter, id and selection flag decide whether the
                    // action is rebuilt.
                    boolean inputsChanged6 = composerImpl6.changedInstance(viewModel2) | composerImpl6.changedInstance(leagueFilter) | composerImpl6.changed(id) | composerImpl6.changed(selectedState4);
                    Object action6 = composerImpl6.rememberedValue();
                    if (inputsChanged6 || action6 == activityOption) {
                        // The action holds the view model, league filter, id and selection flag.
                        action6 = new ViewModelLeagueAction(viewModel2, leagueFilter, id, selectedState4);
                        composerImpl6.updateRememberedValue(action6);
                    }
                    Modifier clickableRow6 = ScrollState.indicatedClickable(fillWidth6, interactionSource6, indication6, false, null, (FloatSupplier) action6, 28);
                    // Same outer padding of 10 and 25 as the code rows.
                    Modifier modifier9 = UtilityHelpers.padding(clickableRow6, 0.0f, 0.0f, 10.0f, 25.0f, composerImpl6, 51);
                    RowLayoutPolicy rowPolicy6 = RowLayout.measurePolicy(MathUtilsKt.DEFAULT_ARRANGEMENT, AlignmentKeys.ROW_ALIGNMENT, composerImpl6, 54);
                    int compositeKey5 = Long.hashCode(composerImpl6.compoundKeyHash);
                    ComposeNodeRef nodeRef5 = composerImpl6.currentNodeRef();
                    Modifier materialized5 = ExceptionUtilsKt.materialize(composerImpl6, modifier9);
                    ComposeDefaults.NoOp.getClass();
                    composerImpl6.startNode();
                    if (composerImpl6.inserting) {
                        composerImpl6.createNode(nodeFactory);
                    } else {
                        composerImpl6.useNode();
                    }
                    ComposeUpdater.set(composerImpl6, ComposeNodeKeys.MEASURE_POLICY, rowPolicy6);
                    ComposeUpdater.set(composerImpl6, ComposeNodeKeys.NODE_REF, nodeRef5);
                    ComposeUpdater.set(composerImpl6, ComposeNodeKeys.COMPOSITE_KEY, Integer.valueOf(compositeKey5));
                    ComposeUpdater.update(composerImpl6, ComposeNodeKeys.KEY_HASH);
                    ComposeUpdater.set(composerImpl6, ComposeNodeKeys.MODIFIER, materialized5);
                    long textColor6 = palette.textColor();
                    FontWeightHolder fontWeightHolder5 = FontWeightHolder.NORMAL;
                    Modifier modifier10 = UtilityHelpers.paddingAll(emptyModifier, 10.0f, composerImpl6, 54);
                    // The league name is drawn with the same text settings as the code rows.
                    TextLabel.Text(modifier10, name4, null, 20, fontWeightHolder5, textColor6, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl6, 27648, 0, 4194244);
                    composerImpl6.end(true);
                    composerImpl6.end(false);
                } else {
                    composerImpl6.skipToGroupEnd();
                }
                return unit;
            // League row whose target is an EventSink, so a click builds an EventSinkLeagueAction.
            case 6:
                ColumnScope scope8 = (ColumnScope) scope;
                int itemIndex7 = ((Number) index).intValue();
                Composer composer8 = (Composer) composer;
                int changedBits7 = ((Number) changed).intValue();
                MutableFlag selectedState5 = (MutableFlag) state;
                MatchFilterOption.LeagueFilter leagueFilter2 = (MatchFilterOption.LeagueFilter) filter;
                EventSink sink2 = (EventSink) target;
                int flags7 = changedBits7;
                if ((flags7 & 6) == 0) {
                    flags7 |= ((ComposerImpl) composer8).changed(scope8) ? 4 : 2;
                }
                if ((flags7 & 48) == 0) {
                    flags7 |= ((ComposerImpl) composer8).changedInt(itemIndex7) ? 32 : 16;
                }
                boolean shouldRun7 = (flags7 & 147) != 146;
                ComposerImpl composerImpl7 = (ComposerImpl) composer8;
                if (composerImpl7.shouldExecute(flags7 & 1, shouldRun7)) {
                    // The element type is again ByteArrayPair; a mismatched list fails here with a
                    // cast error.
                    ByteArrayPair pair7 = (ByteArrayPair) items.get(itemIndex7);
                    composerImpl7.startGroup(-1155122756);
                    String id2 = (String) pair7.first;
                    String name5 = (String) pair7.second;
                    Modifier fillWidth7 = ColorScheme.fillWidth(emptyModifier, 1.0f);
                    Object rememberedSource7 = composerImpl7.rememberedValue();
                    FilterRange interactionSource7 = (FilterRange) (rememberedSource7 == activityOption ? ComposeTextHelper.create(composerImpl7) : rememberedSource7);
                    ClickIndication indication7 = TextStyleFactory.create(palette.rippleColor(), 2, true);
                    // The sink, league filter, id and selection flag are all compared.
                    boolean inputsChanged7 = composerImpl7.changedInstance(sink2) | composerImpl7.changedInstance(leagueFilter2) | composerImpl7.changed(id2) | composerImpl7.changed(selectedState5);
                    Object action7 = composerImpl7.rememberedValue();
                    if (inputsChanged7 || action7 == activityOption) {
                        // The action holds the sink, league filter, id and selection flag.
                        action7 = new EventSinkLeagueAction(sink2, leagueFilter2, id2, selectedState5);
                        composerImpl7.updateRememberedValue(action7);
                    }
                    Modifier clickableRow7 = ScrollState.indicatedClickable(fillWidth7, interactionSource7, indication7, false, null, (FloatSupplier) action7, 28);
                    Modifier modifier11 = UtilityHelpers.padding(clickableRow7, 0.0f, 0.0f, 10.0f, 25.0f, composerImpl7, 51);
                    RowLayoutPolicy rowPolicy7 = RowLayout.measurePolicy(MathUtilsKt.DEFAULT_ARRANGEMENT, AlignmentKeys.ROW_ALIGNMENT, composerImpl7, 54);
                    int compositeKey6 = Long.hashCode(composerImpl7.compoundKeyHash);
                    ComposeNodeRef nodeRef6 = composerImpl7.currentNodeRef();
                    Modifier materialized6 = ExceptionUtilsKt.materialize(composerImpl7, modifier11);
                    ComposeDefaults.NoOp.getClass();
                    composerImpl7.startNode();
                    if (composerImpl7.inserting) {
                        composerImpl7.createNode(nodeFactory);
                    } else {
                        composerImpl7.useNode();
                    }
                    ComposeUpdater.set(composerImpl7, ComposeNodeKeys.MEASURE_POLICY, rowPolicy7);
                    ComposeUpdater.set(composerImpl7, ComposeNodeKeys.NODE_REF, nodeRef6);
                    ComposeUpdater.set(composerImpl7, ComposeNodeKeys.COMPOSITE_KEY, Integer.valueOf(compositeKey6));
                    ComposeUpdater.update(composerImpl7, ComposeNodeKeys.KEY_HASH);
                    ComposeUpdater.set(composerImpl7, ComposeNodeKeys.MODIFIER, materialized6);
                    long textColor7 = palette.textColor();
                    FontWeightHolder fontWeightHolder6 = FontWeightHolder.NORMAL;
                    Modifier modifier12 = UtilityHelpers.paddingAll(emptyModifier, 10.0f, composerImpl7, 54);
                    TextLabel.Text(modifier12, name5, null, 20, fontWeightHolder6, textColor7, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl7, 27648, 0, 4194244);
                    // The node is closed before the group, matching the opening order.
                    composerImpl7.end(true);
                    composerImpl7.end(false);
                } else {
                    composerImpl7.skipToGroupEnd();
                }
                return unit;
            // League row whose target is an OddsAnalysisViewModel, so a click builds an
            // OddsLeagueAction.
            case 7:
                ColumnScope scope9 = (ColumnScope) scope;
                int itemIndex8 = ((Number) index).intValue();
                Composer composer9 = (Composer) composer;
                int changedBits8 = ((Number) changed).intValue();
                MutableFlag selectedState6 = (MutableFlag) state;
                MatchFilterOption.LeagueFilter leagueFilter3 = (MatchFilterOption.LeagueFilter) filter;
                OddsAnalysisViewModel oddsViewModel2 = (OddsAnalysisViewModel) target;
                int flags8 = changedBits8;
                if ((flags8 & 6) == 0) {
                    flags8 |= ((ComposerImpl) composer9).changed(scope9) ? 4 : 2;
                }
                if ((flags8 & 48) == 0) {
                    flags8 |= ((ComposerImpl) composer9).changedInt(itemIndex8) ? 32 : 16;
                }
                boolean shouldRun8 = (flags8 & 147) != 146;
                ComposerImpl composerImpl8 = (ComposerImpl) composer9;
                if (composerImpl8.shouldExecute(flags8 & 1, shouldRun8)) {
                    ByteArrayPair pair8 = (ByteArrayPair) items.get(itemIndex8);
                    composerImpl8.startGroup(-99048953);
                    String id3 = (String) pair8.first;
                    String name6 = (String) pair8.second;
                    Modifier fillWidth8 = ColorScheme.fillWidth(emptyModifier, 1.0f);
                    Object rememberedSource8 = composerImpl8.rememberedValue();
                    FilterRange interactionSource8 = (FilterRange) (rememberedSource8 == activityOption ? ComposeTextHelper.create(composerImpl8) : rememberedSource8);
                    ClickIndication indication8 = TextStyleFactory.create(palette.rippleColor(), 2, true);
                    // The odds view model, league filter, id and selection flag decide whether the
                    // action is rebuilt.
                    boolean inputsChanged8 = composerImpl8.changedInstance(oddsViewModel2) | composerImpl8.changedInstance(leagueFilter3) | composerImpl8.changed(id3) | composerImpl8.changed(selectedState6);
                    Object action8 = composerImpl8.rememberedValue();
                    if (inputsChanged8 || action8 == activityOption) {
                        // The action holds the odds view model, league filter, id and selection
                        // flag.
                        action8 = new OddsLeagueAction(oddsViewModel2, leagueFilter3, id3, selectedState6);
                        composerImpl8.updateRememberedValue(action8);
                    }
                    Modifier clickableRow8 = ScrollState.indicatedClickable(fillWidth8, interactionSource8, indication8, false, null, (FloatSupplier) action8, 28);
                    Modifier modifier13 = UtilityHelpers.padding(clickableRow8, 0.0f, 0.0f, 10.0f, 25.0f, composerImpl8, 51);
                    RowLayoutPolicy rowPolicy8 = RowLayout.measurePolicy(MathUtilsKt.DEFAULT_ARRANGEMENT, AlignmentKeys.ROW_ALIGNMENT, composerImpl8, 54);
                    int compositeKey7 = Long.hashCode(composerImpl8.compoundKeyHash);
                    ComposeNodeRef nodeRef7 = composerImpl8.currentNodeRef();
                    Modifier materialized7 = ExceptionUtilsKt.materialize(composerImpl8, modifier13);
                    ComposeDefaults.NoOp.getClass();
                    composerImpl8.startNode();
                    if (composerImpl8.inserting) {
                        composerImpl8.createNode(nodeFactory);
                    } else {
                        composerImpl8.useNode();
                    }
                    ComposeUpdater.set(composerImpl8, ComposeNodeKeys.MEASURE_POLICY, rowPolicy8);
                    ComposeUpdater.set(composerImpl8, ComposeNodeKeys.NODE_REF, nodeRef7);
                    ComposeUpdater.set(composerImpl8, ComposeNodeKeys.COMPOSITE_KEY, Integer.valueOf(compositeKey7));
                    ComposeUpdater.update(composerImpl8, ComposeNodeKeys.KEY_HASH);
                    ComposeUpdater.set(composerImpl8, ComposeNodeKeys.MODIFIER, materialized7);
                    long textColor8 = palette.textColor();
                    FontWeightHolder fontWeightHolder7 = FontWeightHolder.NORMAL;
                    Modifier modifier14 = UtilityHelpers.paddingAll(emptyModifier, 10.0f, composerImpl8, 54);
                    TextLabel.Text(modifier14, name6, null, 20, fontWeightHolder7, textColor8, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl8, 27648, 0, 4194244);
                    // Closes the node and then the group, as in the other row cases.
                    composerImpl8.end(true);
                    composerImpl8.end(false);
                } else {
                    composerImpl8.skipToGroupEnd();
                }
                return unit;
            // Chip row used by the first constructor. items holds LabelItem values, state is the
            // selected LabelItem and filter is the click callback.
            default:
                ColumnScope scope10 = (ColumnScope) scope;
                int itemIndex9 = ((Number) index).intValue();
                Composer composer10 = (Composer) composer;
                int changedBits9 = ((Number) changed).intValue();
                LabelItem selected = (LabelItem) state;
                Function1 onClick = (Function1) filter;
                int flags9 = changedBits9;
                // The same change-bit resolution is applied before deciding whether to draw the
                // chip.
                if ((flags9 & 6) == 0) {
                    flags9 |= ((ComposerImpl) composer10).changed(scope10) ? 4 : 2;
                }
                if ((flags9 & 48) == 0) {
                    flags9 |= ((ComposerImpl) composer10).changedInt(itemIndex9) ? 32 : 16;
                }
                boolean shouldRun9 = (flags9 & 147) != 146;
                ComposerImpl composerImpl9 = (ComposerImpl) composer10;
                if (composerImpl9.shouldExecute(flags9 & 1, shouldRun9)) {
                    // Elements must be LabelItem here, unlike the pairs used by the other cases.
                    LabelItem item = (LabelItem) items.get(itemIndex9);
                    composerImpl9.startGroup(556815418);
                    String nameEos = item.label;
                    // The first chip gets 15 above and the others 5. Example with three options:
                    // index 0 gets 15 and 5, index 1 gets 5 and 5, index 2 gets 5 and 15. A single
                    // option gets 15 on both sides.
                    float topPadding = itemIndex9 == 0 ? 15.0f : 5.0f;
                    // The last index is taken from target, not from items, so the bottom padding
                    // follows the option list held in target.
                    float bottomPadding = itemIndex9 == ListUtils.lastIndex((List) target) ? 15.0f : 5.0f;
                    Modifier modifier15 = UtilityHelpers.padding(EmptyModifier.INSTANCE, 0.0f, 0.0f, topPadding, bottomPadding, composerImpl9, 51);
                    // The chip wraps its width and is clipped to a rounded shape of 30 before the
                    // click and background layers are added, so both stay inside the rounded
                    // outline.
                    Modifier draw = Telemetry.clip(ColorScheme.wrapWidth(modifier15, 3), ShapeFactory.rounded(30.0f));
                    // Only the callback and the item are compared. The current selection is not
                    // part of the remembered action.
                    boolean inputsChanged9 = composerImpl9.changed(onClick) | composerImpl9.changedInstance(item);
                    Object clickAction2 = composerImpl9.rememberedValue();
                    if (inputsChanged9 || clickAction2 == activityOption) {
                        // The action wraps the callback and this item.
                        clickAction2 = new LabelClickAction(onClick, item, (byte) 26);
                        composerImpl9.updateRememberedValue(clickAction2);
                    }
                    // The selected chip gets the full item color and the others get it at 0.4
                    // alpha. Equality goes through Objects2.areEqual, so a null selection matches
                    // no non-null item.
                    Modifier modifier16 = TextUtils.background(ScrollState.clickable(draw, false, null, (FloatSupplier) clickAction2, 15), Objects2.areEqual(selected, item) ? palette.itemColor() : ColorUtils.withAlpha(0.4f, palette.itemColor()), BackgroundShapes.DEFAULT);
                    // Padding of 7 sits inside the background, between the fill and the text.
                    Modifier modifier17 = UtilityHelpers.paddingAll(modifier16, 7.0f, composerImpl9, 48);
                    // The selected chip's text uses selectedTextColor; every other chip uses the
                    // normal text color.
                    long labelColor = Objects2.areEqual(selected, item) ? palette.selectedTextColor() : palette.textColor();
                    TextLabel.Text(modifier17, nameEos, null, 12, FontWeightHolder.NORMAL, labelColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl9, 27648, 0, 4194244);
                    // The chip emits no row node of its own here, so only the group needs closing.
                    composerImpl9.end(false);
                } else {
                    composerImpl9.skipToGroupEnd();
                }
                return unit;
        }
    }

    /**
     * Builds the shape that cases 3 and 4 cast to: target is an Activity in case 3 or a
     * MatchAnalysisViewModel in case 4, and state and filter are both MutableFlags. caseIndex is
     * stored as given, so it must name a case whose casts fit these arguments.
     */
    public MatchFilterItemContent(List list, AndroidContext palette, Object activity, MutableFlag selectedIndex, MutableFlag selectedOptions, byte caseIndex) {
        this.caseIndex = caseIndex;
        this.items = list;
        this.palette = palette;
        this.target = activity;
        this.state = selectedIndex;
        this.filter = selectedOptions;
    }

    /**
     * Builds the shape used by cases 0 to 2 and 5 to 7: filter is the MatchFilterOption, which
     * must be the CodeFilter or LeagueFilter subtype the chosen case casts to, and state is the
     * selection MutableFlag. target is cast per case to a view model or an EventSink.
     */
    public MatchFilterItemContent(List list, AndroidContext palette, ContextHolder activity, MatchFilterOption currentOption, MutableFlag onOptionSelected, byte caseIndex) {
        this.caseIndex = caseIndex;
        this.items = list;
        this.palette = palette;
        this.target = activity;
        this.filter = currentOption;
        this.state = onOptionSelected;
    }
}
