/*
 * Draws one match-status filter entry in a Compose composition, as either an edit form or a
 * compact summary. The single static method keeps the item's editing flag and status in remembered
 * state, then emits a full-width box. When editing, it holds a column of status chips, AND/OR
 * logic chips and delete/save buttons; otherwise it holds a row with the status label, an optional
 * logic label and edit/delete icons. Taps reach onEvent through remembered action objects built
 * from onEvent, the item and, for status chips and save, the shared status state. At the end it
 * registers a block so the runtime can rerun the method with the same arguments.
 */
package unnamed;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchStatusType;

/**
 * Holder for the static composable below; it declares no fields and no instance behaviour.
 */
public abstract class MatchFilterUi {
    /**
     * Emits the filter entry for filterItem; i carries the caller's per-parameter change bits in
     * Compose's layout, and itemRange is only forwarded to the restart block at the end, never
     * read in the body.
     */
    public static final void StatusFilterContent(
            final MatchFilterOption.MatchStatus filterItem,
            final MutableStateFlow2 itemRange,
            final EventSink onEvent,
            final MatchFilterOption logicRange,
            Composer composer,
            final int i) {
        // Local copies of the shared arrangement and alignment objects, reused by the rows,
        // columns and chips built further down.
        HorizontalArrangement rowArrangement = MathUtilsKt.rowArrangement;
        SharedArrangement sharedArrangement = MathUtilsKt.sharedArrangement;
        VerticalAlignment rowAlignment = AlignmentKeys.rowAlignment;
        SpreadArrangement spreadArrangement = MathUtilsKt.spreadArrangement;
        HorizontalAlignment center = AlignmentKeys.center;
        int i2;
        // The method relies on ComposerImpl-only calls, so a Composer of any other class makes
        // this cast throw ClassCastException.
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(405286168);
        // Bits 1-2 (mask 6) describe filterItem; when the caller left them at 0, the method checks
        // the value itself, by identity via changedInstance when bit 3 (8) is set, else via
        // changed. It stores 4 for changed or 2 for same, then merges in the caller's bits.
        if ((i & 6) == 0) {
            if ((i & 8) == 0 ? composerImpl.changed(filterItem) : composerImpl.changedInstance(filterItem)) {
                i2 = 4;
            } else {
                i2 = 2;
            }
            i2 |= i;
        } else {
            i2 = i;
        }
        // Same scheme for onEvent on bits 7-8 (mask 384): bit 9 (512) chooses the instance check,
        // and the result is 256 for changed or 128 for same.
        if ((i & 384) == 0) {
            if ((i & 512) == 0 ? composerImpl.changed(onEvent) : composerImpl.changedInstance(onEvent)) {
                i2 |= 256;
            } else {
                i2 |= 128;
            }
        }
        // Same scheme for logicRange on bits 10-11 (mask 3072): bit 12 (4096) chooses the instance
        // check, and the result is 2048 for changed or 1024 for same; itemRange's bits are never
        // examined.
        if ((i & 3072) == 0) {
            if ((i & 4096) == 0 ? composerImpl.changed(logicRange) : composerImpl.changedInstance(logicRange)) {
                i2 |= 2048;
            } else {
                i2 |= 1024;
            }
        }
        // Mask 1155 keeps bit 0 and the low bit of each tracked parameter's code. The test is
        // false only when filterItem got 2, onEvent 128 and logicRange 1024 with bit 0 clear
        // (2+128+1024 = 1154). In every other case, such as filterItem coded 4 (4&1155 = 0, giving
        // 1152 with the rest), it is true. A false result from the call leads to skipToGroupEnd in
        // the else branch.
        if (composerImpl.R(i2 & 1, (i2 & 1155) != 1154)) {
            // The color set comes from the composition local and feeds every chip, text, divider,
            // icon and button below.
            ColorDefaults colors = (ColorDefaults) composerImpl.consume(CompositionLocals.LocalColorDefaults);
            // The editing flag is remembered and rebuilt whenever filterItem.isEditing() differs
            // from the previous composition, or when the slot still holds ComposerEmpty.Empty on
            // first composition, so the branch chosen below follows the item's current value.
            boolean changed = composerImpl.changed(filterItem.isEditing());
            Object rememberedValue = composerImpl.rememberedValue();
            ActivityOption activityOption = ComposerEmpty.Empty;
            if (changed || rememberedValue == activityOption) {
                rememberedValue = MathUtilsKt.mutableStateOf(filterItem.isEditing());
                composerImpl.updateRememberedValue(rememberedValue);
            }
            ReadState derivedState = (MutableFlag) rememberedValue;
            // itemFlags holds filterItem's two change bits; the value 4 means the check above
            // found it changed, and many remember keys below test it.
            int itemFlags = i2 & 14;
            // The status holder is rebuilt from filterItem.getStatus() when filterItem is coded as
            // changed, or when it is flagged unstable (bit 8) and changed(filterItem) reports a
            // difference. A new holder replaces the old one, so anything written into the previous
            // holder is dropped.
            int statusChanged = itemFlags != 4 && ((i2 & 8) == 0 || !composerImpl.changed(filterItem)) ? 0 : 1;
            Object rememberedStatus = composerImpl.rememberedValue();
            if (statusChanged != 0 || rememberedStatus == activityOption) {
                rememberedStatus = MathUtilsKt.mutableStateOf(filterItem.getStatus());
                composerImpl.updateRememberedValue(rememberedStatus);
            }
            // This one status holder is passed to each status chip action and to the save action,
            // so they all share the same state object.
            MutableFlag mutableFlag = (MutableFlag) rememberedStatus;
            EmptyModifier emptyModifier = EmptyModifier.Instance;
            ModifierChain fillMaxWidth = ModifierSizes.fillMaxWidth(emptyModifier);
            // The outer box aligns its content to the start and wraps whichever of the two layouts
            // is chosen below.
            BoxLayoutPolicy boxLayout = BoxLayout.boxLayout(AlignmentKeys.start, false);
            // The compound key hash of the current position is stored on the emitted node,
            // together with the composition-local map and the materialized modifier.
            int defaultRef = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
            LocalValueMap localMap = composerImpl.getCurrentCompositionLocalMap();
            ModifierChain before = ExceptionUtilsKt.materialize(composerImpl, fillMaxWidth);
            // Every node emission follows this order: start a reusable node, create it on first
            // insertion or reuse the existing one, set measure policy, locals, key hash and
            // modifier, emit children, then endNode. Skipping or reordering a step would misalign
            // the node tree between compositions.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.getInserting();
            NodeFactory nodeFactory = NodeSetter.Constructor;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeProperty measurePolicyKey = ComposeNodeKeys.measurePolicyKey;
            ComposeUpdater.set(composerImpl, measurePolicyKey, boxLayout);
            NodeProperty nodeRefKey = ComposeNodeKeys.nodeRefKey;
            ComposeUpdater.set(composerImpl, nodeRefKey, localMap);
            Integer integer = defaultRef;
            NodeProperty nodeProperty = ComposeNodeKeys.hashCodeKey;
            ComposeUpdater.set(composerImpl, nodeProperty, integer);
            NodeInitializer nodeInitializer = ComposeNodeKeys.nodeInit;
            ComposeUpdater.initialize(composerImpl, nodeInitializer);
            NodeProperty modifierKey = ComposeNodeKeys.modifierKey;
            ComposeUpdater.set(composerImpl, modifierKey, before);
            // This read of the remembered editing flag is the only input that picks between the
            // edit form and the summary.
            boolean editing = (Boolean) derivedState.getValue();
            RowScopeHolder rowScope = RowScopeHolder.INSTANCE;
            if (editing) {
                // Editing mode: status chips, logic chips and the delete/save actions
                composerImpl.a0(2142405401);
                // Column of the edit form: children are spaced 12 apart and centered, with a
                // minimum size of 16 on the column itself.
                ModifierChain defaultMinSize = MinSizeModifiers.defaultMinSize(emptyModifier, 16.0F);
                ColumnLayout columnPolicy = ColumnMeasure.columnPolicy(
                        new SpacedArrangement(12.0F, true, new AlignmentFunction((byte) 13)), center, composerImpl, 6);
                int defaultRef2 = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                LocalValueMap localMap2 = composerImpl.getCurrentCompositionLocalMap();
                ModifierChain before2 = ExceptionUtilsKt.materialize(composerImpl, defaultMinSize);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, measurePolicyKey, columnPolicy);
                ComposeUpdater.set(composerImpl, nodeRefKey, localMap2);
                ComposeHelpers.updateKeyHash(defaultRef2, composerImpl, nodeProperty, composerImpl, nodeInitializer);
                ComposeUpdater.set(composerImpl, modifierKey, before2);
                // First row of status chips, spread across the full width: live-and-upcoming, live
                // and upcoming.
                ModifierChain fillMaxWidth2 = ModifierSizes.fillMaxWidth(emptyModifier);
                RowLayoutPolicy rowLayout2 = RowLayout.rowLayout(spreadArrangement, rowAlignment, composerImpl, 54);
                int defaultRef3 = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                LocalValueMap localMap3 = composerImpl.getCurrentCompositionLocalMap();
                ModifierChain before3 = ExceptionUtilsKt.materialize(composerImpl, fillMaxWidth2);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, measurePolicyKey, rowLayout2);
                ComposeUpdater.set(composerImpl, nodeRefKey, localMap3);
                ComposeHelpers.updateKeyHash(defaultRef3, composerImpl, nodeProperty, composerImpl, nodeInitializer);
                ComposeUpdater.set(composerImpl, modifierKey, before3);
                // A chip shows as selected only when the item's current status equals the chip's
                // status, so at most one status chip is selected.
                boolean z = filterItem.getStatus() == MatchStatusType.LIVE_OR_UPCOMING;
                String stringFor = ComposeTextHelper.get(R.string.live_and_upcoming, composerImpl);
                long defaultColor = colors.defaultColor();
                long defaultColor2 = colors.defaultColor();
                FontWeightHolder normal = FontWeightHolder.normal;
                ModifierChain weight2 = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                HorizontalArrangement chipArrangement = MathUtilsKt.chipArrangement;
                boolean flagChanged = composerImpl.changed(mutableFlag);
                int eventFlags = i2 & 896;
                // The terms are joined with the non-short-circuit | so changed(mutableFlag) runs
                // on every composition even when a later term is already true. The action is
                // rebuilt if the status holder, onEvent (code 256, or unstable and a different
                // instance) or filterItem (code 4, or unstable and a different instance) changed.
                boolean changed2 = flagChanged
                        | (eventFlags == 256 || (i2 & 512) != 0 && composerImpl.changedInstance(onEvent))
                        | (itemFlags == 4 || (i2 & 8) != 0 && composerImpl.changedInstance(filterItem));
                Object rememberedValue2 = composerImpl.rememberedValue();
                if (changed2 || rememberedValue2 == activityOption) {
                    // Each status chip's action gets its own tag byte. Row by row the tags are 0,
                    // 2, 3, then 4, 5, 6, then 1 for finished, so the tag order does not follow
                    // the on-screen order.
                    rememberedValue2 = new StatusChipAction(onEvent, filterItem, mutableFlag, (byte) 0);
                    composerImpl.updateRememberedValue(rememberedValue2);
                }
                // All status chips share the same styling arguments: text size 15, normal weight
                // and 18 for the chip size value, with only the arrangement object varying.
                FilterChips.filterChip(z, stringFor, weight2, (SelectionCallback) rememberedValue2, defaultColor,
                        defaultColor2, 15, normal, 18.0F, 0L, chipArrangement, false, composerImpl, 907542528, 48, 5248);
                boolean z2 = filterItem.getStatus() == MatchStatusType.LIVE;
                String stringResource = ComposeTextHelper.get(R.string.live, composerImpl);
                long defaultColor3 = colors.defaultColor();
                long defaultColor4 = colors.defaultColor();
                ModifierChain weight3 = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                // Same key set as the first chip; each remember call reads the next slot, so these
                // blocks must stay in this order on every composition.
                boolean changed3 = composerImpl.changed(mutableFlag)
                        | (eventFlags == 256 || (i2 & 512) != 0 && composerImpl.changedInstance(onEvent))
                        | (itemFlags == 4 || (i2 & 8) != 0 && composerImpl.changedInstance(filterItem));
                Object rememberedValue3 = composerImpl.rememberedValue();
                if (changed3 || rememberedValue3 == activityOption) {
                    rememberedValue3 = new StatusChipAction(onEvent, filterItem, mutableFlag, (byte) 2);
                    composerImpl.updateRememberedValue(rememberedValue3);
                }
                FilterChips.filterChip(z2, stringResource, weight3, (SelectionCallback) rememberedValue3, defaultColor3,
                        defaultColor4, 15, normal, 18.0F, 0L, chipArrangement, false, composerImpl, 907542528, 48, 5248);
                boolean z3 = filterItem.getStatus() == MatchStatusType.UPCOMING;
                String stringResource2 = ComposeTextHelper.get(R.string.upcoming, composerImpl);
                long defaultColor5 = colors.defaultColor();
                long defaultColor6 = colors.defaultColor();
                ModifierChain weight4 = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                boolean changed4 = composerImpl.changed(mutableFlag)
                        | (eventFlags == 256 || (i2 & 512) != 0 && composerImpl.changedInstance(onEvent))
                        | (itemFlags == 4 || (i2 & 8) != 0 && composerImpl.changedInstance(filterItem));
                Object rememberedValue4 = composerImpl.rememberedValue();
                if (changed4 || rememberedValue4 == activityOption) {
                    rememberedValue4 = new StatusChipAction(onEvent, filterItem, mutableFlag, (byte) 3);
                    composerImpl.updateRememberedValue(rememberedValue4);
                }
                FilterChips.filterChip(z3, stringResource2, weight4, (SelectionCallback) rememberedValue4, defaultColor5,
                        defaultColor6, 15, normal, 18.0F, 0L, chipArrangement, false, composerImpl, 907542528, 48, 5248);
                composerImpl.endNode();
                // Second row of status chips: unknown, postponed and interrupted, each weighted 1
                // so the three split the width equally.
                ModifierChain fillMaxWidth3 = ModifierSizes.fillMaxWidth(emptyModifier);
                RowLayoutPolicy rowLayout3 = RowLayout.rowLayout(spreadArrangement, rowAlignment, composerImpl, 54);
                int defaultRef4 = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                LocalValueMap localMap4 = composerImpl.getCurrentCompositionLocalMap();
                ModifierChain before4 = ExceptionUtilsKt.materialize(composerImpl, fillMaxWidth3);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, measurePolicyKey, rowLayout3);
                ComposeUpdater.set(composerImpl, nodeRefKey, localMap4);
                ComposeHelpers.updateKeyHash(defaultRef4, composerImpl, nodeProperty, composerImpl, nodeInitializer);
                ComposeUpdater.set(composerImpl, modifierKey, before4);
                boolean z4 = filterItem.getStatus() == MatchStatusType.UNKNOWN;
                String stringResource3 = ComposeTextHelper.get(R.string.unknown, composerImpl);
                long defaultColor7 = colors.defaultColor();
                long defaultColor8 = colors.defaultColor();
                ModifierChain weight5 = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                boolean changed5 = composerImpl.changed(mutableFlag)
                        | (eventFlags == 256 || (i2 & 512) != 0 && composerImpl.changedInstance(onEvent))
                        | (itemFlags == 4 || (i2 & 8) != 0 && composerImpl.changedInstance(filterItem));
                Object rememberedValue5 = composerImpl.rememberedValue();
                if (changed5 || rememberedValue5 == activityOption) {
                    rememberedValue5 = new StatusChipAction(onEvent, filterItem, mutableFlag, (byte) 4);
                    composerImpl.updateRememberedValue(rememberedValue5);
                }
                FilterChips.filterChip(z4, stringResource3, weight5, (SelectionCallback) rememberedValue5, defaultColor7,
                        defaultColor8, 15, normal, 18.0F, 0L, chipArrangement, false, composerImpl, 907542528, 48, 5248);
                boolean z5 = filterItem.getStatus() == MatchStatusType.POSTPONED;
                String stringResource4 = ComposeTextHelper.get(R.string.postponed, composerImpl);
                long defaultColor9 = colors.defaultColor();
                long defaultColor10 = colors.defaultColor();
                ModifierChain weight6 = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                boolean changed6 = composerImpl.changed(mutableFlag)
                        | (eventFlags == 256 || (i2 & 512) != 0 && composerImpl.changedInstance(onEvent))
                        | (itemFlags == 4 || (i2 & 8) != 0 && composerImpl.changedInstance(filterItem));
                Object rememberedValue6 = composerImpl.rememberedValue();
                if (changed6 || rememberedValue6 == activityOption) {
                    rememberedValue6 = new StatusChipAction(onEvent, filterItem, mutableFlag, (byte) 5);
                    composerImpl.updateRememberedValue(rememberedValue6);
                }
                // The postponed chip passes sharedArrangement and the interrupted chip below
                // passes rowArrangement, where the other status chips pass chipArrangement.
                FilterChips.filterChip(z5, stringResource4, weight6, (SelectionCallback) rememberedValue6, defaultColor9,
                        defaultColor10, 15, normal, 18.0F, 0L, sharedArrangement, false, composerImpl, 907542528, 48,
                        5248);
                boolean z6 = filterItem.getStatus() == MatchStatusType.INTERRUPTED;
                String stringResource5 = ComposeTextHelper.get(R.string.interrupted, composerImpl);
                long defaultColor11 = colors.defaultColor();
                long defaultColor12 = colors.defaultColor();
                ModifierChain weight7 = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                boolean changed7 = composerImpl.changed(mutableFlag)
                        | (eventFlags == 256 || (i2 & 512) != 0 && composerImpl.changedInstance(onEvent))
                        | (itemFlags == 4 || (i2 & 8) != 0 && composerImpl.changedInstance(filterItem));
                Object rememberedValue7 = composerImpl.rememberedValue();
                if (changed7 || rememberedValue7 == activityOption) {
                    rememberedValue7 = new StatusChipAction(onEvent, filterItem, mutableFlag, (byte) 6);
                    composerImpl.updateRememberedValue(rememberedValue7);
                }
                FilterChips.filterChip(z6, stringResource5, weight7, (SelectionCallback) rememberedValue7, defaultColor11,
                        defaultColor12, 15, normal, 18.0F, 0L, rowArrangement, false, composerImpl, 907542528, 48,
                        5248);
                composerImpl.endNode();
                // Third row holding only the finished chip; as the row's sole weighted child it
                // takes the full width.
                ModifierChain fillMaxWidth4 = ModifierSizes.fillMaxWidth(emptyModifier);
                RowLayoutPolicy rowLayout4 = RowLayout.rowLayout(spreadArrangement, rowAlignment, composerImpl, 54);
                int defaultRef5 = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                LocalValueMap localMap5 = composerImpl.getCurrentCompositionLocalMap();
                ModifierChain before5 = ExceptionUtilsKt.materialize(composerImpl, fillMaxWidth4);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, measurePolicyKey, rowLayout4);
                ComposeUpdater.set(composerImpl, nodeRefKey, localMap5);
                ComposeHelpers.updateKeyHash(defaultRef5, composerImpl, nodeProperty, composerImpl, nodeInitializer);
                ComposeUpdater.set(composerImpl, modifierKey, before5);
                boolean z7 = filterItem.getStatus() == MatchStatusType.FINISHED;
                String stringResource6 = ComposeTextHelper.get(R.string.finished, composerImpl);
                long defaultColor13 = colors.defaultColor();
                long defaultColor14 = colors.defaultColor();
                ModifierChain weight8 = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                boolean flagChanged2 = composerImpl.changed(mutableFlag);
                boolean eventChanged;
                // Written as an explicit if/else but it evaluates the same onEvent condition as
                // the inline expressions used for the other chips.
                if (eventFlags != 256 && ((i2 & 512) == 0 || !composerImpl.changedInstance(onEvent))) {
                    eventChanged = false;
                } else {
                    eventChanged = true;
                }
                boolean changed8 = flagChanged2 | eventChanged
                        | (itemFlags == 4 || (i2 & 8) != 0 && composerImpl.changedInstance(filterItem));
                Object rememberedValue8 = composerImpl.rememberedValue();
                if (changed8 || rememberedValue8 == activityOption) {
                    rememberedValue8 = new StatusChipAction(onEvent, filterItem, mutableFlag, (byte) 1);
                    composerImpl.updateRememberedValue(rememberedValue8);
                }
                FilterChips.filterChip(z7, stringResource6, weight8, (SelectionCallback) rememberedValue8, defaultColor13,
                        defaultColor14, 15, normal, 18.0F, 0L, chipArrangement, false, composerImpl, 907542528, 48,
                        5248);
                composerImpl.endNode();
                // A divider tinted with the primary color separates the status choices from the
                // logic choices.
                FlowHelper.divider(composerImpl, BackgroundModifiers.background(
                        ModifierSizes.fillMaxWidth(ModifierSizes.weight(emptyModifier, 0.5F)), colors.primaryColor()));
                String stringResource7 = ComposeTextHelper.get(R.string.select_logic, composerImpl);
                long primaryColor8 = colors.primaryColor();
                FontWeightHolder medium = FontWeightHolder.medium;
                // Heading above the logic chips, in text size 14 with medium weight and the
                // primary color.
                FocusTraversal.text(ModifierSizes.fillMaxWidth(emptyModifier), stringResource7, null, 14, medium,
                        primaryColor8, 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl, 27654, 0,
                        4194180);
                ModifierChain fillMaxWidth5 = ModifierSizes.fillMaxWidth(emptyModifier);
                // Row with the AND and OR logic chips, arranged with sharedArrangement.
                RowLayoutPolicy rowLayout5 = RowLayout.rowLayout(sharedArrangement, rowAlignment, composerImpl, 54);
                int defaultRef6 = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                LocalValueMap localMap6 = composerImpl.getCurrentCompositionLocalMap();
                ModifierChain before6 = ExceptionUtilsKt.materialize(composerImpl, fillMaxWidth5);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, measurePolicyKey, rowLayout5);
                ComposeUpdater.set(composerImpl, nodeRefKey, localMap6);
                ComposeHelpers.updateKeyHash(defaultRef6, composerImpl, nodeProperty, composerImpl, nodeInitializer);
                ComposeUpdater.set(composerImpl, modifierKey, before6);
                // Logic chips are selected by filterItem.getLogicType() rather than by the status
                // holder. Their actions capture only onEvent and filterItem, so their remember
                // keys leave out the status holder. They use text size 16 and a chip size value of
                // 24.
                boolean z8 = filterItem.getLogicType() == LogicType.AND;
                String stringResource8 = ComposeTextHelper.get(R.string.and, composerImpl);
                long defaultColor15 = colors.defaultColor();
                long defaultColor16 = colors.defaultColor();
                ModifierChain weight9 = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                int eventChangedFlag;
                if (eventFlags != 256 && ((i2 & 512) == 0 || !composerImpl.changedInstance(onEvent))) {
                    eventChangedFlag = 0;
                } else {
                    eventChangedFlag = 1;
                }
                // Both flags are 0 or 1 ints combined with |, so the result is nonzero exactly
                // when onEvent or filterItem counts as changed.
                int changed9 = eventChangedFlag
                        | (itemFlags != 4 && ((i2 & 8) == 0 || !composerImpl.changedInstance(filterItem)) ? 0 : 1);
                Object rememberedValue9 = composerImpl.rememberedValue();
                if (changed9 != 0 || rememberedValue9 == activityOption) {
                    rememberedValue9 = new LogicChipAction(onEvent, filterItem, (byte) 0);
                    composerImpl.updateRememberedValue(rememberedValue9);
                }
                FilterChips.filterChip(z8, stringResource8, weight9, (SelectionCallback) rememberedValue9, defaultColor15,
                        defaultColor16, 16, normal, 24.0F, 0L, sharedArrangement, false, composerImpl, 907542528, 48,
                        5248);
                boolean z9 = filterItem.getLogicType() == LogicType.OR;
                String stringResource9 = ComposeTextHelper.get(R.string.logic_type_or, composerImpl);
                long defaultColor17 = colors.defaultColor();
                long defaultColor18 = colors.defaultColor();
                ModifierChain weight10 = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                int changed10 = (eventFlags != 256 && ((i2 & 512) == 0 || !composerImpl.changedInstance(onEvent)) ? 0 : 1)
                        | (itemFlags != 4 && ((i2 & 8) == 0 || !composerImpl.changedInstance(filterItem)) ? 0 : 1);
                Object rememberedValue10 = composerImpl.rememberedValue();
                if (changed10 != 0 || rememberedValue10 == activityOption) {
                    rememberedValue10 = new LogicChipAction(onEvent, filterItem, (byte) 1);
                    composerImpl.updateRememberedValue(rememberedValue10);
                }
                FilterChips.filterChip(z9, stringResource9, weight10, (SelectionCallback) rememberedValue10,
                        defaultColor17, defaultColor18, 16, normal, 24.0F, 0L, sharedArrangement, false, composerImpl,
                        907542528, 48, 5248);
                composerImpl.endNode();
                // Bottom row of the edit form: the delete button with the trash icon, then the
                // save button.
                ModifierChain fillMaxWidth6 = ModifierSizes.fillMaxWidth(emptyModifier);
                RowLayoutPolicy rowLayout6 = RowLayout.rowLayout(spreadArrangement, rowAlignment, composerImpl, 54);
                int defaultRef7 = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                LocalValueMap localMap7 = composerImpl.getCurrentCompositionLocalMap();
                ModifierChain before7 = ExceptionUtilsKt.materialize(composerImpl, fillMaxWidth6);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, measurePolicyKey, rowLayout6);
                ComposeUpdater.set(composerImpl, nodeRefKey, localMap7);
                ComposeHelpers.updateKeyHash(defaultRef7, composerImpl, nodeProperty, composerImpl, nodeInitializer);
                ComposeUpdater.set(composerImpl, modifierKey, before7);
                String stringResource10 = ComposeTextHelper.get(R.string.delete, composerImpl);
                long primaryColor9 = colors.primaryColor();
                long secondaryColor7 = colors.secondaryColor();
                // The delete button takes no row weight, so the save button, weighted 1, takes the
                // remaining width of the row.
                ModifierChain withBackground = ModifierSizes.withBackground(emptyModifier, null, 3);
                Integer valueOf = R.drawable.trash_filter_icon;
                int eventChangedFlag2 = eventFlags != 256 && ((i2 & 512) == 0 || !composerImpl.changedInstance(onEvent)) ? 0 : 1;
                int changed11 = (itemFlags != 4 && ((i2 & 8) == 0 || !composerImpl.changedInstance(filterItem)) ? 0 : 1)
                        | eventChangedFlag2;
                Object rememberedValue11 = composerImpl.rememberedValue();
                if (changed11 != 0 || rememberedValue11 == activityOption) {
                    // Delete action with tag 0; MatchFilterItemAction tags 1 and 2 are used by the
                    // edit and close icons in the summary layout.
                    rememberedValue11 = new MatchFilterItemAction(onEvent, filterItem, (byte) 0);
                    composerImpl.updateRememberedValue(rememberedValue11);
                }
                ActionButton.show(withBackground, stringResource10, valueOf, true, 23.0F, primaryColor9, false, false,
                        secondaryColor7, null, 13, null, 0.0F, 5.0F, 4.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0,
                        0.0F, 0L, 0.0F, (FloatSupplier) rememberedValue11, composerImpl, 1600518, 224646, 0, 67046016);
                // Label for the save button, built from the save string resource with a spacing
                // value of 10.
                String labeledString = ComposeHelpers.labeledString(emptyModifier, 10.0F, composerImpl, R.string.save,
                        composerImpl);
                long primaryColor10 = colors.primaryColor();
                long secondaryColor8 = colors.secondaryColor();
                ModifierChain weight11 = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                // The status holder check comes last here; the | operators still make it run on
                // every composition.
                boolean changed12 = (eventFlags == 256 || (i2 & 512) != 0 && composerImpl.changedInstance(onEvent))
                        | (itemFlags == 4 || (i2 & 8) != 0 && composerImpl.changedInstance(filterItem))
                        | composerImpl.changed(mutableFlag);
                Object rememberedValue12 = composerImpl.rememberedValue();
                if (changed12 || rememberedValue12 == activityOption) {
                    // The save action alone among the buttons also captures the status holder,
                    // together with onEvent and filterItem.
                    rememberedValue12 = new FilterDispatchTask2(onEvent, filterItem, mutableFlag, (byte) 1);
                    composerImpl.updateRememberedValue(rememberedValue12);
                }
                ActionButton.show(weight11, labeledString, null, false, 0.0F, primaryColor10, false, false,
                        secondaryColor8, null, 0, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0,
                        0.0F, 0L, 0.0F, (FloatSupplier) rememberedValue12, composerImpl, 1572864, 196608, 0, 67075740);
                // Closes the edit form's column and the group opened for this branch before the
                // outer box is closed below.
                ComposeHelpers.endNodeAndGroup(composerImpl);
            } else {
                // Collapsed mode: selected status and logic with edit/delete icons
                composerImpl.a0(-2139787353);
                // Summary row, padded by 10 on every side and filling the width, with its children
                // spread apart and aligned on rowAlignment.
                ModifierChain fillMaxWidth7 = ModifierSizes.fillMaxWidth(
                        UtilityHelpers.scaleUniformPadding(emptyModifier, 10.0F, composerImpl, 54));
                RowLayoutPolicy rowLayout7 = RowLayout.rowLayout(spreadArrangement, rowAlignment, composerImpl, 54);
                int defaultRef8 = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                LocalValueMap localMap8 = composerImpl.getCurrentCompositionLocalMap();
                ModifierChain before8 = ExceptionUtilsKt.materialize(composerImpl, fillMaxWidth7);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, measurePolicyKey, rowLayout7);
                ComposeUpdater.set(composerImpl, nodeRefKey, localMap8);
                ComposeHelpers.updateKeyHash(defaultRef8, composerImpl, nodeProperty, composerImpl, nodeInitializer);
                ComposeUpdater.set(composerImpl, modifierKey, before8);
                // The status column has weight 2 and the icon row has weight 1, so they split the
                // width left after the unweighted logic label 2:1. With 300 px free, the status
                // column gets 200 and the icons 100.
                ModifierChain weight12 = BottomBarState.weight(rowScope, emptyModifier, 2.0F);
                ColumnLayout columnPolicy2 = ColumnMeasure.columnPolicy(sharedArrangement, center, composerImpl, 54);
                int defaultRef9 = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                LocalValueMap localMap9 = composerImpl.getCurrentCompositionLocalMap();
                ModifierChain before9 = ExceptionUtilsKt.materialize(composerImpl, weight12);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, measurePolicyKey, columnPolicy2);
                ComposeUpdater.set(composerImpl, nodeRefKey, localMap9);
                ComposeHelpers.updateKeyHash(defaultRef9, composerImpl, nodeProperty, composerImpl, nodeInitializer);
                ComposeUpdater.set(composerImpl, modifierKey, before9);
                // Maps each of the seven status values to its string resource; FINISHED passes its
                // group key and resource inline, the other cases go through groupKey and resId.
                MatchStatusType status = filterItem.getStatus();
                int groupKey;
                int resId;
                String measure;
                switch (status) {
                    case LIVE_OR_UPCOMING:
                        groupKey = 64610091;
                        resId = R.string.live_and_upcoming;
                        measure = ComposeHelpers.groupString(composerImpl, groupKey, resId, composerImpl);
                        break;
                    case LIVE:
                        groupKey = 64613150;
                        resId = R.string.live;
                        measure = ComposeHelpers.groupString(composerImpl, groupKey, resId, composerImpl);
                        break;
                    case UPCOMING:
                        groupKey = 64615938;
                        resId = R.string.upcoming;
                        measure = ComposeHelpers.groupString(composerImpl, groupKey, resId, composerImpl);
                        break;
                    case POSTPONED:
                        groupKey = 64618883;
                        resId = R.string.postponed;
                        measure = ComposeHelpers.groupString(composerImpl, groupKey, resId, composerImpl);
                        break;
                    case INTERRUPTED:
                        groupKey = 64621925;
                        resId = R.string.interrupted;
                        measure = ComposeHelpers.groupString(composerImpl, groupKey, resId, composerImpl);
                        break;
                    case FINISHED:
                        measure = ComposeHelpers.groupString(composerImpl, 64624930, R.string.finished, composerImpl);
                        break;
                    case UNKNOWN:
                        groupKey = 64627809;
                        resId = R.string.unknown;
                        measure = ComposeHelpers.groupString(composerImpl, groupKey, resId, composerImpl);
                        break;
                    // Any status outside the seven listed cases calls WhenErrors.noBranchMatched
                    // and returns here, without emitting the label.
                    default:
                        composerImpl.a0(64608146);
                        composerImpl.s();
                        WhenErrors.noBranchMatched();
                        return;
                }
                // The status label uses text size 14, semi-bold weight and the primary color.
                long primaryColor11 = colors.primaryColor();
                FocusTraversal.text(null, measure, null, 14, FontWeightHolder.semiBold, primaryColor11, 0, 0, null, 0,
                        0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl, 27648, 0, 4194245);
                composerImpl.endNode();
                // The logic label column is emitted only when logicRange is not equal to
                // filterItem according to ExceptionUtils.areEqual.
                if (!ExceptionUtils.areEqual(logicRange, filterItem)) {
                    composerImpl.a0(237427370);
                    ColumnLayout columnPolicy3 = ColumnMeasure.columnPolicy(MathUtilsKt.columnArrangement, center,
                            composerImpl, 0);
                    int defaultRef10 = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                    LocalValueMap localMap10 = composerImpl.getCurrentCompositionLocalMap();
                    ModifierChain before10 = ExceptionUtilsKt.materialize(composerImpl, emptyModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.set(composerImpl, measurePolicyKey, columnPolicy3);
                    ComposeUpdater.set(composerImpl, nodeRefKey, localMap10);
                    ComposeHelpers.updateKeyHash(defaultRef10, composerImpl, nodeProperty, composerImpl,
                            nodeInitializer);
                    ComposeUpdater.set(composerImpl, modifierKey, before10);
                    int logicGroupKey;
                    int logicResId;
                    // Any logic type other than AND shows the OR label; each of the two outcomes
                    // has its own group key.
                    if (filterItem.getLogicType() == LogicType.AND) {
                        logicGroupKey = -397688168;
                        logicResId = R.string.and;
                    } else {
                        logicGroupKey = -397686915;
                        logicResId = R.string.logic_type_or;
                    }
                    String stringResource11 = ComposeHelpers.groupString(composerImpl, logicGroupKey, logicResId,
                            composerImpl);
                    long primaryColor12 = colors.primaryColor();
                    // The logic label is larger than the status label: size 20, bold, in the
                    // primary color.
                    FocusTraversal.text(null, stringResource11, null, 20, FontWeightHolder.bold, primaryColor12, 0, 0,
                            null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl, 27648, 0, 4194245);
                    composerImpl.endNode();
                    composerImpl.s();
                } else {
                    composerImpl.a0(237875196);
                    composerImpl.s();
                }
                ModifierChain weight13 = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                // Icon row for edit and close, weighted 1, using rowArrangement and
                // iconRowAlignment.
                RowLayoutPolicy rowLayout8 = RowLayout.rowLayout(rowArrangement, AlignmentKeys.iconRowAlignment,
                        composerImpl, 6);
                int defaultRef11 = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                LocalValueMap localMap11 = composerImpl.getCurrentCompositionLocalMap();
                ModifierChain before11 = ExceptionUtilsKt.materialize(composerImpl, weight13);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, measurePolicyKey, rowLayout8);
                ComposeUpdater.set(composerImpl, nodeRefKey, localMap11);
                ComposeHelpers.updateKeyHash(defaultRef11, composerImpl, nodeProperty, composerImpl, nodeInitializer);
                ComposeUpdater.set(composerImpl, modifierKey, before11);
                PainterHolder painterResource = IconResources.painterResource(R.drawable.edit, 0, composerImpl);
                String stringResource12 = ComposeTextHelper.get(R.string.edit, composerImpl);
                long primaryColor13 = colors.primaryColor();
                // Each icon's touch area is limited to sizes from 10 to 30, with 2 of padding
                // added around the clickable area.
                ModifierChain sizeIn = SizeModifiers.sizeIn(10.0F, emptyModifier, 30.0F, composerImpl, 48);
                // The interaction source is remembered with no key, so it is created once, on
                // first composition, and reused afterwards.
                Object rememberedSource = composerImpl.rememberedValue();
                if (rememberedSource == activityOption) {
                    rememberedSource = ComposeTextHelper.createInteractionSource();
                    composerImpl.updateRememberedValue(rememberedSource);
                }
                ButtonInteractionSource interactionSource = (ButtonInteractionSource) rememberedSource;
                // The ripple shown on press uses the tertiary color; each icon builds its own
                // ripple.
                RippleIndication ripple = TextStyleFactory.create(colors.tertiaryColor(), 2, true);
                int eventFlags2 = i2 & 896;
                // The edit action is rebuilt only when onEvent or filterItem counts as changed;
                // eventFlags2 repeats the mask used in the edit branch.
                int changed13 = (eventFlags2 != 256 && ((i2 & 512) == 0 || !composerImpl.changedInstance(onEvent)) ? 0 : 1)
                        | (itemFlags != 4 && ((i2 & 8) == 0 || !composerImpl.changedInstance(filterItem)) ? 0 : 1);
                Object rememberedValue13 = composerImpl.rememberedValue();
                if (changed13 != 0 || rememberedValue13 == activityOption) {
                    // Edit icon action uses tag 1; the close icon below uses tag 2 with the same
                    // two captured values.
                    rememberedValue13 = new MatchFilterItemAction(onEvent, filterItem, (byte) 1);
                    composerImpl.updateRememberedValue(rememberedValue13);
                }
                TintedIcon.show(painterResource, stringResource12,
                        UtilityHelpers.scaleUniformPadding(
                                ClickModifiers.clickable(sizeIn, interactionSource, ripple, false, null,
                                        (FloatSupplier) rememberedValue13, 28),
                                2.0F, composerImpl, 48),
                        primaryColor13, composerImpl, 8, 0);
                // The close icon's accessibility text is the delete string, the same label the
                // edit form's delete button shows.
                PainterHolder painterResource2 = IconResources.painterResource(R.drawable.close, 0, composerImpl);
                String stringResource13 = ComposeTextHelper.get(R.string.delete, composerImpl);
                long primaryColor14 = colors.primaryColor();
                ModifierChain sizeIn2 = SizeModifiers.sizeIn(10.0F, emptyModifier, 30.0F, composerImpl, 48);
                Object rememberedSource2 = composerImpl.rememberedValue();
                if (rememberedSource2 == activityOption) {
                    rememberedSource2 = ComposeTextHelper.createInteractionSource();
                    composerImpl.updateRememberedValue(rememberedSource2);
                }
                ButtonInteractionSource interactionSource2 = (ButtonInteractionSource) rememberedSource2;
                RippleIndication ripple2 = TextStyleFactory.create(colors.tertiaryColor(), 2, true);
                int changed14 = (eventFlags2 != 256 && ((i2 & 512) == 0 || !composerImpl.changedInstance(onEvent)) ? 0 : 1)
                        | (itemFlags != 4 && ((i2 & 8) == 0 || !composerImpl.changedInstance(filterItem)) ? 0 : 1);
                Object rememberedValue14 = composerImpl.rememberedValue();
                if (changed14 != 0 || rememberedValue14 == activityOption) {
                    rememberedValue14 = new MatchFilterItemAction(onEvent, filterItem, (byte) 2);
                    composerImpl.updateRememberedValue(rememberedValue14);
                }
                TintedIcon.show(painterResource2, stringResource13,
                        UtilityHelpers.scaleUniformPadding(
                                ClickModifiers.clickable(sizeIn2, interactionSource2, ripple2, false, null,
                                        (FloatSupplier) rememberedValue14, 28),
                                2.0F, composerImpl, 48),
                        primaryColor14, composerImpl, 8, 0);
                // Closes the icon row and this branch's group; the row opened at the start of the
                // branch is still open until the outer endNode.
                ComposeHelpers.endNodeAndGroup(composerImpl);
            }
            // Closes the outer box opened before the branch, matching the startReusableNode at its
            // top.
            composerImpl.endNode();
        } else {
            // No parameter counts as changed, so the previously emitted content is kept as it is.
            composerImpl.skipToGroupEnd();
        }
        // A non-null scope means the runtime may rerun this function alone. The block stores every
        // argument, including the original bits i, so a rerun calls the method exactly as the
        // caller did.
        NodeKey endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new FilterRecomposeBlock(
                    filterItem, itemRange, onEvent, logicRange, i, (byte) 19));
        }
    }
}
