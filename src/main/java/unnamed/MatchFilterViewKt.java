/*
 * Draws one row of a match-type filter list and switches between a read-only summary and an inline
 * editor, depending on the displayed filter's isEditing flag. The function first compares
 * displayedFilterValue, viewModel and originalFilter with the previous call, so an unchanged row
 * can skip its body. In edit mode, five toggles pick a MatchType, two pick a LogicType, and delete
 * and save buttons act on the filter, each through a remembered callback object that holds the
 * view model and the displayed filter. The summary shows the type text, the logic type when the
 * filter differs from originalFilter, and clickable edit and delete icons. At the end, a
 * RestartLambda built from the same arguments becomes the restart scope's update block.
 */
package unnamed;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchType;

/**
 * Holder of a static composable; it has no instance state, and everything the row needs arrives
 * through the parameters of MatchTypeTypeFilterRow.
 */
public abstract class MatchFilterViewKt {

    /**
     * The changed argument carries per-parameter change bits from the caller, two or three bits
     * per parameter slot; the function merges its own findings into $dirty, and the restart block
     * later receives this original changed value, not $dirty.
     */
    public static final void MatchTypeFilterRow(
            final MatchFilterOption.MatchTypeFilter displayedFilterValue,
            final MutableStateFlow2 source,
            final OddsAnalysisViewModel viewModel,
            final MatchFilterOption originalFilter,
            Composer composer,
            final int changed
    ) {
        // Shared layout and colour specs are read into locals once, so every child below uses the
        // same instances; surfaceColor and colorPrimary are also passed as arrangement arguments
        // to some rows and columns, so changing them affects layout as well as colour.
        final ColorSpec colorPrimary = MathUtilsKt.colorPrimary;
        final ColorScheme2 surfaceColor = MathUtilsKt.surfaceColor;
        final HorizontalSpec arrangementSpaceBetween = AlignmentKeys.spaceBetween;
        final VerticalSpec arrangementSpacedVerticalCentered = MathUtilsKt.rowAlignment;
        final AlignmentSpec alignmentCenterStart = AlignmentKeys.start;

        ComposerImpl $composer = (ComposerImpl) composer;
        // Opens the restartable group for the whole row; it must be balanced by endRestartGroup at
        // the end of the function, and the key keeps this group's slots separate from other
        // callers' groups.
        $composer.startRestartGroup(1731439690);

        // $dirty starts from the caller's bits; a slot the caller already marked keeps its value,
        // and only unmarked slots are checked here.
        int $dirty = changed;
        // Mask 6 covers the displayedFilterValue slot; zero means the caller did not decide, so
        // the composer compares the value itself.
        if ((changed & 6) == 0) {
            // Bit 8 set by the caller selects changedInstance instead of changed; the result is
            // then recorded as 4 (changed) or 2 (same).
            boolean changedDisplayedFilterValue = (changed & 8) == 0 ? $composer.changed(displayedFilterValue) : $composer.changedInstance(displayedFilterValue);
            $dirty |= changedDisplayedFilterValue ? 4 : 2;
        }
        // The source parameter gets no slot check of its own, so it plays no part in deciding
        // whether to skip; it only reaches the restart block at the end. The viewModel slot uses
        // mask 0x180, with 256 meaning changed and 128 meaning same.
        if ((changed & 0x180) == 0) {
            boolean changedViewModel = (changed & 0x200) == 0 ? $composer.changed(viewModel) : $composer.changedInstance(viewModel);
            $dirty |= changedViewModel ? 256 : 128;
        }
        // The originalFilter slot uses mask 0xc00, with 2048 meaning changed and 1024 meaning
        // same; bit 0x1000 switches to changedInstance as for the other slots.
        if ((changed & 0xc00) == 0) {
            boolean changedOriginalFilter = (changed & 0x1000) == 0 ? $composer.changed(originalFilter) : $composer.changedInstance(originalFilter);
            $dirty |= changedOriginalFilter ? 2048 : 1024;
        }

        // Skipping is allowed only when all three slots read "same" and bit 1 is clear. Example:
        // all unchanged gives 2|128|1024 = 1154, the masked value equals 1154, the second argument
        // is false, and the else branch skips to the group end. If only the filter changed, the
        // bits are 4|128|1024, the mask drops the 4 and yields 1152, which differs, so the body
        // runs.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 0x483) != 1154)) {
            // The context gives every accent, text, button and ripple colour used below, so theme
            // changes reach all children through this single lookup.
            AndroidContext context = (AndroidContext) $composer.consume(CompositionLocals.localContext);

            // editing state: isEditing (Boolean)
            boolean changedIsEditing = $composer.changed(displayedFilterValue.isEditing());
            // Remembered values are read slot by slot in call order, so the sequence of
            // rememberedValue calls inside each group must stay fixed between recompositions or
            // values land in the wrong slot.
            Object rememberedEditingState = $composer.rememberedValue();
            ActivityOption empty = ComposerEmpty.EMPTY;

            // The editing state is rebuilt whenever isEditing changed since the last call, so a
            // change pushed in from outside overrides any local toggle; otherwise the same state
            // object survives recomposition.
            if (changedIsEditing || rememberedEditingState == empty) {
                rememberedEditingState = MathUtilsKt.mutableStateOf(displayedFilterValue.isEditing());
                $composer.updateRememberedValue(rememberedEditingState);
            }
            ValueHolder editingState = (MutableFlag) rememberedEditingState;

            // Unlike the editing state, the type state has no key check: it is created once from
            // the first type seen and is not reset when displayedFilterValue later carries a
            // different type.
            Object rememberedTypeState = $composer.rememberedValue();
            if (rememberedTypeState == empty) {
                rememberedTypeState = MathUtilsKt.mutableStateOf(displayedFilterValue.getType());
                $composer.updateRememberedValue(rememberedTypeState);
            }
            // capturedSelectedType is shared by the five type setters and the save task, so
            // whatever a setter writes into it is what the save task sees.
            MutableFlag capturedSelectedType = (MutableFlag) rememberedTypeState;

            EmptyModifier modifier = EmptyModifier.INSTANCE;

            // Outer box for the filter row
            ModifierChain filterRowModifier = SizeModifiers.weight(modifier, 1.0F);
            // Every layout node below follows the same order: compute the measure policy, hash and
            // local map, materialize the modifier, start a reusable node, create or reuse it, then
            // set the policy, local map, hash key, initializer and modifier.
            BoxLayoutPolicy measurePolicyForFilterRow = BoxPolicies.rememberMeasure(AlignmentKeys.center, false);
            // The compound key hash is stored on the node through hashCodeKey; the int narrowing
            // of the long key is what gets stored.
            int filterRowHash = Long.hashCode($composer.compoundKeyHash);
            ComposeNodeRef compositionLocalMapForFilterRow = $composer.currentCompositionLocalMap();
            ModifierChain modifierForFilterRow = ExceptionUtilsKt.materialize($composer, filterRowModifier);

            // On first composition (inserting) a fresh node is created; on recomposition the
            // existing node is reused, and the setters below update only the properties that
            // differ.
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(FocusNode.Constructor);
            } else {
                $composer.useNode();
            }
            TagFunctionB setMeasurePolicyFilterRow = ComposeNodeKeys.measurePolicy;
            // The setter keys are kept in locals and reused for every child node, so the edit and
            // summary branches write the same four properties in the same order.
            ListUtilsKt.set($composer, setMeasurePolicyFilterRow, measurePolicyForFilterRow);

            TagFunctionB setCompositionLocalMapFilterRow = ComposeNodeKeys.localMap;
            ListUtilsKt.set($composer, setCompositionLocalMapFilterRow, compositionLocalMapForFilterRow);

            Integer filterRowHashKey = filterRowHash;
            TagFunctionB recreateModifier = ComposeNodeKeys.hashCodeKey;
            ListUtilsKt.set($composer, recreateModifier, filterRowHashKey);

            NodeInitializer initBlock = ComposeNodeKeys.initializer;
            // The initializer runs after the hash key is set and before the modifier is applied;
            // later nodes do both steps through setHashAndInit in the same order.
            ListUtilsKt.init($composer, initBlock);

            TagFunctionB setModifierFilterRow = ComposeNodeKeys.modifier;
            ListUtilsKt.set($composer, setModifierFilterRow, modifierForFilterRow);

            // One row scope instance supplies the weight modifiers for the logic buttons, the save
            // button, the details column and the action-button row.
            RowScopeHolder rowScopeInstance = RowScopeHolder.INSTANCE;

            // This inner if/else block determines whether to show filter controls or editing UI
            if (((Boolean) editingState.getValue()).booleanValue()) {
                // Each branch opens its own replace group with a distinct key, so switching
                // between edit and summary mode replaces the whole subtree instead of mixing their
                // slots.
                $composer.startReplaceGroup(1892262608);

                // Editing UI
                ModifierChain editControlsPadding = PaddingModifiers.padding(modifier, 16.0F);
                // The edit controls stack vertically with 12-unit spacing inside 16-unit padding,
                // aligned to the start edge.
                ColumnLayout editColumnMeasurePolicy = ColumnMeasure.rememberColumnPolicy(new SpacedArrangement(12.0F, true, new AlignmentSelector((byte) 13)), alignmentCenterStart, $composer, 6);
                int editControlsHash = Long.hashCode($composer.compoundKeyHash);
                ComposeNodeRef compositionLocalMapForEditControls = $composer.currentCompositionLocalMap();
                ModifierChain modifierForEditControls = ExceptionUtilsKt.materialize($composer, editControlsPadding);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(FocusNode.Constructor);
                } else {
                    $composer.useNode();
                }
                ListUtilsKt.set($composer, setMeasurePolicyFilterRow, editColumnMeasurePolicy);
                ListUtilsKt.set($composer, setCompositionLocalMapFilterRow, compositionLocalMapForEditControls);
                // Combines the hash-key set and the initializer call for this node in the same
                // order as the outer box.
                ComposeTextHelper.setHashAndInit(editControlsHash, $composer, recreateModifier, $composer, initBlock);
                ListUtilsKt.set($composer, setModifierFilterRow, modifierForEditControls);

                // Original / cloned row
                ModifierChain firstRowWidth = SizeModifiers.weight(modifier, 1.0F);
                RowLayoutPolicy firstRowMeasurePolicy = RowLayout.rememberRowPolicy(arrangementSpacedVerticalCentered, arrangementSpaceBetween, $composer, 54);
                int firstRowHash = Long.hashCode($composer.compoundKeyHash);
                ComposeNodeRef compositionLocalMapForFirstRow = $composer.currentCompositionLocalMap();
                ModifierChain modifierForFirstRow = ExceptionUtilsKt.materialize($composer, firstRowWidth);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(FocusNode.Constructor);
                } else {
                    $composer.useNode();
                }
                ListUtilsKt.set($composer, setMeasurePolicyFilterRow, firstRowMeasurePolicy);
                ListUtilsKt.set($composer, setCompositionLocalMapFilterRow, compositionLocalMapForFirstRow);
                ComposeTextHelper.setHashAndInit(firstRowHash, $composer, recreateModifier, $composer, initBlock);
                ListUtilsKt.set($composer, setModifierFilterRow, modifierForFirstRow);

                // The highlight follows displayedFilterValue's type, not capturedSelectedType, so
                // a tap shows as selected only once the displayed filter itself carries the new
                // type.
                boolean originalSelected = displayedFilterValue.getType() == MatchType.NON_USER_CREATED_OR_CLONED;
                String originalLabel = TimerProvider.getString(R.string.original_matches, $composer);
                long originalContainerColor = context.accentColor();
                long originalContentColor = context.accentColor();
                FontWeightHolder regular = FontWeightHolder.regular;
                ModifierChain originalPadding = SizeModifiers.withPadding(modifier, 3);
                ColorSpec neutralColor = MathUtilsKt.neutralColor;

                // Remembered callbacks are recreated when the view model or the filter changed
                int viewModelDirty = $dirty & 0x380;
                // viewModelDirty isolates the viewModel slot and filterDirty the
                // displayedFilterValue slot; these are reused by every callback check in this
                // branch.
                int filterDirty = $dirty & 0xe;
                // A callback counts as stale when either captured object changed: the slot reads
                // 256 or 4, or the caller requested instance checks (0x200 or 8) and
                // changedInstance reports a difference. The non-short-circuit | makes both
                // changedInstance calls run every time, so the composer's comparison slots stay in
                // step.
                boolean originalCallbackStale = (viewModelDirty == 256 || (($dirty & 0x200) != 0 && $composer.changedInstance(viewModel)))
                        | (filterDirty == 4 || (($dirty & 8) != 0 && $composer.changedInstance(displayedFilterValue)));
                // When the callback is not stale the remembered instance is reused, which keeps
                // the toggle from seeing a new callback object on each recomposition.
                Object originalSetter = $composer.rememberedValue();
                if (originalCallbackStale || originalSetter == empty) {
                    // The trailing byte distinguishes the five setter instances (0 to 4, in button
                    // order); how each value is handled is decided inside MatchTypeSetter.
                    originalSetter = new MatchTypeSetter(viewModel, displayedFilterValue, capturedSelectedType, (byte) 0);
                    $composer.updateRememberedValue(originalSetter);
                }
                // The two toggles in this row share styling and differ only in the colour spec
                // passed near the end: neutral for the original toggle and surface for the cloned
                // one.
                FilterToggleKt.FilterToggle(originalSelected, originalLabel, originalPadding, (ToggleCallback) originalSetter, originalContainerColor, originalContentColor, 16, regular, 20.0F, 0L, neutralColor, false, $composer, 907542912, 48, 5248);

                boolean clonedSelected = displayedFilterValue.getType() == MatchType.ONLY_CLONED;
                String clonedLabel = TimerProvider.getString(R.string.cloned_matches, $composer);
                long clonedContainerColor = context.accentColor();
                long clonedContentColor = context.accentColor();
                ModifierChain clonedPadding = SizeModifiers.withPadding(modifier, 3);
                boolean clonedCallbackStale = (viewModelDirty == 256 || (($dirty & 0x200) != 0 && $composer.changedInstance(viewModel)))
                        | (filterDirty == 4 || (($dirty & 8) != 0 && $composer.changedInstance(displayedFilterValue)));
                Object clonedSetter = $composer.rememberedValue();
                if (clonedCallbackStale || clonedSetter == empty) {
                    clonedSetter = new MatchTypeSetter(viewModel, displayedFilterValue, capturedSelectedType, (byte) 1);
                    $composer.updateRememberedValue(clonedSetter);
                }
                FilterToggleKt.FilterToggle(clonedSelected, clonedLabel, clonedPadding, (ToggleCallback) clonedSetter, clonedContainerColor, clonedContentColor, 16, regular, 20.0F, 0L, surfaceColor, false, $composer, 907542912, 48, 5248);
                // Closes the first row node; end(true) pairs with a startReusableNode, while
                // end(false) is used for replace groups.
                $composer.end(true);
                // A 5-unit spacer separates this row from the next; it sits inside the column, so
                // the column's 12-unit spacing also applies around it.
                SpacerHelper.spacer($composer, SizeModifiers.height(modifier, 5.0F));

                // Added row
                ModifierChain secondRowWidth = SizeModifiers.weight(modifier, 1.0F);
                RowLayoutPolicy secondRowMeasurePolicy = RowLayout.rememberRowPolicy(arrangementSpacedVerticalCentered, arrangementSpaceBetween, $composer, 54);
                int secondRowHash = Long.hashCode($composer.compoundKeyHash);
                ComposeNodeRef compositionLocalMapForSecondRow = $composer.currentCompositionLocalMap();
                ModifierChain modifierForSecondRow = ExceptionUtilsKt.materialize($composer, secondRowWidth);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(FocusNode.Constructor);
                } else {
                    $composer.useNode();
                }
                ListUtilsKt.set($composer, setMeasurePolicyFilterRow, secondRowMeasurePolicy);
                ListUtilsKt.set($composer, setCompositionLocalMapFilterRow, compositionLocalMapForSecondRow);
                ComposeTextHelper.setHashAndInit(secondRowHash, $composer, recreateModifier, $composer, initBlock);
                ListUtilsKt.set($composer, setModifierFilterRow, modifierForSecondRow);

                boolean addedSelected = displayedFilterValue.getType() == MatchType.ONLY_USER_CREATED;
                String addedLabel = TimerProvider.getString(R.string.added_matches, $composer);
                long addedContainerColor = context.accentColor();
                long addedContentColor = context.accentColor();
                ModifierChain addedPadding = SizeModifiers.withPadding(modifier, 3);
                boolean addedCallbackStale = (viewModelDirty == 256 || (($dirty & 0x200) != 0 && $composer.changedInstance(viewModel)))
                        | (filterDirty == 4 || (($dirty & 8) != 0 && $composer.changedInstance(displayedFilterValue)));
                Object addedSetter = $composer.rememberedValue();
                if (addedCallbackStale || addedSetter == empty) {
                    // Byte 2 ties this instance to the added-matches toggle; it shares
                    // capturedSelectedType with the other setters.
                    addedSetter = new MatchTypeSetter(viewModel, displayedFilterValue, capturedSelectedType, (byte) 2);
                    $composer.updateRememberedValue(addedSetter);
                }
                FilterToggleKt.FilterToggle(addedSelected, addedLabel, addedPadding, (ToggleCallback) addedSetter, addedContainerColor, addedContentColor, 16, regular, 20.0F, 0L, colorPrimary, false, $composer, 907542912, 48, 5248);
                $composer.end(true);
                SpacerHelper.spacer($composer, SizeModifiers.height(modifier, 5.0F));

                // Cloned-and-added / all row
                ModifierChain thirdRowWidth = SizeModifiers.weight(modifier, 1.0F);
                RowLayoutPolicy thirdRowMeasurePolicy = RowLayout.rememberRowPolicy(arrangementSpacedVerticalCentered, arrangementSpaceBetween, $composer, 54);
                int thirdRowHash = Long.hashCode($composer.compoundKeyHash);
                ComposeNodeRef compositionLocalMapForThirdRow = $composer.currentCompositionLocalMap();
                ModifierChain modifierForThirdRow = ExceptionUtilsKt.materialize($composer, thirdRowWidth);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(FocusNode.Constructor);
                } else {
                    $composer.useNode();
                }
                ListUtilsKt.set($composer, setMeasurePolicyFilterRow, thirdRowMeasurePolicy);
                ListUtilsKt.set($composer, setCompositionLocalMapFilterRow, compositionLocalMapForThirdRow);
                ComposeTextHelper.setHashAndInit(thirdRowHash, $composer, recreateModifier, $composer, initBlock);
                ListUtilsKt.set($composer, setModifierFilterRow, modifierForThirdRow);

                boolean clonedAndAddedSelected = displayedFilterValue.getType() == MatchType.USER_CREATED_OR_CLONED;
                String clonedAndAddedLabel = TimerProvider.getString(R.string.cloned_and_added_matches, $composer);
                long clonedAndAddedContainerColor = context.accentColor();
                long clonedAndAddedContentColor = context.accentColor();
                ModifierChain clonedAndAddedPadding = SizeModifiers.withPadding(modifier, 3);
                boolean clonedAndAddedCallbackStale = (viewModelDirty == 256 || (($dirty & 0x200) != 0 && $composer.changedInstance(viewModel)))
                        | (filterDirty == 4 || (($dirty & 8) != 0 && $composer.changedInstance(displayedFilterValue)));
                Object clonedAndAddedSetter = $composer.rememberedValue();
                if (clonedAndAddedCallbackStale || clonedAndAddedSetter == empty) {
                    // Byte 3 distinguishes the cloned-and-added setter from the others built with
                    // the same captured objects.
                    clonedAndAddedSetter = new MatchTypeSetter(viewModel, displayedFilterValue, capturedSelectedType, (byte) 3);
                    $composer.updateRememberedValue(clonedAndAddedSetter);
                }
                FilterToggleKt.FilterToggle(clonedAndAddedSelected, clonedAndAddedLabel, clonedAndAddedPadding, (ToggleCallback) clonedAndAddedSetter, clonedAndAddedContainerColor, clonedAndAddedContentColor, 16, regular, 20.0F, 0L, neutralColor, false, $composer, 907542912, 48, 5248);

                boolean allSelected = displayedFilterValue.getType() == MatchType.ALL;
                String allLabel = TimerProvider.getString(R.string.all, $composer);
                long allContainerColor = context.accentColor();
                long allContentColor = context.accentColor();
                ModifierChain allPadding = SizeModifiers.withPadding(modifier, 3);
                boolean allCallbackStale = (viewModelDirty == 256 || (($dirty & 0x200) != 0 && $composer.changedInstance(viewModel)))
                        | (filterDirty == 4 || (($dirty & 8) != 0 && $composer.changedInstance(displayedFilterValue)));
                Object allSetter = $composer.rememberedValue();
                if (allCallbackStale || allSetter == empty) {
                    // Byte 4 is the last setter; with the other four it covers every MatchType
                    // offered in edit mode, while FAVORITE can still appear in the summary switch.
                    allSetter = new MatchTypeSetter(viewModel, displayedFilterValue, capturedSelectedType, (byte) 4);
                    $composer.updateRememberedValue(allSetter);
                }
                FilterToggleKt.FilterToggle(allSelected, allLabel, allPadding, (ToggleCallback) allSetter, allContainerColor, allContentColor, 16, regular, 20.0F, 0L, colorPrimary, false, $composer, 907542912, 48, 5248);
                $composer.end(true);

                // Divider
                SpacerHelper.spacer($composer, BackgroundModifiers.background(SizeModifiers.weight(SizeModifiers.height(modifier, 0.5F), 1.0F), context.textColor(), IconResources.defaultShape));
                // After the divider, a label heads the logic choice; it uses the weight modifier
                // so it spans the column width like the rows.
                String selectLogicLabel = TimerProvider.getString(R.string.select_logic, $composer);
                long selectLogicColor = context.textColor();
                FontWeightHolder medium = FontWeightHolder.medium;
                FocusTraversal.label(SizeModifiers.weight(modifier, 1.0F), selectLogicLabel, null, 14, medium, selectLogicColor, 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, $composer, 27654, 0, 4194180);

                // Logic type row
                ModifierChain logicRowWidth = SizeModifiers.weight(modifier, 1.0F);
                // The logic row is given surfaceColor as its first arrangement argument instead of
                // the row alignment used by the type rows.
                RowLayoutPolicy logicRowMeasurePolicy = RowLayout.rememberRowPolicy(surfaceColor, arrangementSpaceBetween, $composer, 54);
                int logicRowHash = Long.hashCode($composer.compoundKeyHash);
                ComposeNodeRef compositionLocalMapForLogicRow = $composer.currentCompositionLocalMap();
                ModifierChain modifierForLogicRow = ExceptionUtilsKt.materialize($composer, logicRowWidth);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(FocusNode.Constructor);
                } else {
                    $composer.useNode();
                }
                ListUtilsKt.set($composer, setMeasurePolicyFilterRow, logicRowMeasurePolicy);
                ListUtilsKt.set($composer, setCompositionLocalMapFilterRow, compositionLocalMapForLogicRow);
                ComposeTextHelper.setHashAndInit(logicRowHash, $composer, recreateModifier, $composer, initBlock);
                ListUtilsKt.set($composer, setModifierFilterRow, modifierForLogicRow);

                // The AND and OR toggles each take equal weight with fill set, so they split the
                // row width evenly.
                boolean andSelected = displayedFilterValue.getLogicType() == LogicType.AND;
                String andLabel = TimerProvider.getString(R.string.and, $composer);
                long andContainerColor = context.accentColor();
                long andContentColor = context.accentColor();
                // Weight modifier for logic type buttons
                ModifierChain andWeight = rowScopeInstance.weight(modifier, 1.0F, true);
                boolean andCallbackStale = (viewModelDirty == 256 || (($dirty & 0x200) != 0 && $composer.changedInstance(viewModel)))
                        | (filterDirty == 4 || (($dirty & 8) != 0 && $composer.changedInstance(displayedFilterValue)));
                Object andToggle = $composer.rememberedValue();
                if (andCallbackStale || andToggle == empty) {
                    // MatchTypeToggle takes no selected-type state; bytes 0 and 1 separate the AND
                    // and OR instances.
                    andToggle = new MatchTypeToggle(viewModel, displayedFilterValue, (byte) 0);
                    $composer.updateRememberedValue(andToggle);
                }
                FilterToggleKt.FilterToggle(andSelected, andLabel, andWeight, (ToggleCallback) andToggle, andContainerColor, andContentColor, 16, regular, 24.0F, 0L, surfaceColor, false, $composer, 907542528, 48, 5248);

                boolean orSelected = displayedFilterValue.getLogicType() == LogicType.OR;
                String orLabel = TimerProvider.getString(R.string.logic_type_or, $composer);
                long orContainerColor = context.accentColor();
                long orContentColor = context.accentColor();
                // Weight modifier for logic type buttons
                ModifierChain orWeight = rowScopeInstance.weight(modifier, 1.0F, true);
                boolean orCallbackStale = (viewModelDirty == 256 || (($dirty & 0x200) != 0 && $composer.changedInstance(viewModel)))
                        | (filterDirty == 4 || (($dirty & 8) != 0 && $composer.changedInstance(displayedFilterValue)));
                Object orToggle = $composer.rememberedValue();
                if (orCallbackStale || orToggle == empty) {
                    orToggle = new MatchTypeToggle(viewModel, displayedFilterValue, (byte) 1);
                    $composer.updateRememberedValue(orToggle);
                }
                FilterToggleKt.FilterToggle(orSelected, orLabel, orWeight, (ToggleCallback) orToggle, orContainerColor, orContentColor, 16, regular, 24.0F, 0L, surfaceColor, false, $composer, 907542528, 48, 5248);
                // Closes the logic row node before the action row opens as a sibling within the
                // same column.
                $composer.end(true);

                // Action row
                ModifierChain actionRowWidth = SizeModifiers.weight(modifier, 1.0F);
                RowLayoutPolicy actionRowMeasurePolicy = RowLayout.rememberRowPolicy(arrangementSpacedVerticalCentered, arrangementSpaceBetween, $composer, 54);
                int actionRowHash = Long.hashCode($composer.compoundKeyHash);
                ComposeNodeRef compositionLocalMapForActionRow = $composer.currentCompositionLocalMap();
                ModifierChain modifierForActionRow = ExceptionUtilsKt.materialize($composer, actionRowWidth);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(FocusNode.Constructor);
                } else {
                    $composer.useNode();
                }
                ListUtilsKt.set($composer, setMeasurePolicyFilterRow, actionRowMeasurePolicy);
                ListUtilsKt.set($composer, setCompositionLocalMapFilterRow, compositionLocalMapForActionRow);
                ComposeTextHelper.setHashAndInit(actionRowHash, $composer, recreateModifier, $composer, initBlock);
                ListUtilsKt.set($composer, setModifierFilterRow, modifierForActionRow);

                // Delete button for filter edit
                String deleteLabel = TimerProvider.getString(R.string.delete, $composer);
                long deleteTextColor = context.textColor();
                long deleteButtonColor = context.buttonColor();
                // The delete button uses a clip modifier instead of a row weight, so it takes its
                // own width while the save button fills what remains.
                ModifierChain modifierWithClip = SizeModifiers.withClip(modifier, null, 3);
                Integer deleteIcon = R.drawable.trash_filter_icon;
                boolean deleteCallbackStale = (viewModelDirty == 256 || (($dirty & 0x200) != 0 && $composer.changedInstance(viewModel)))
                        | (filterDirty == 4 || (($dirty & 8) != 0 && $composer.changedInstance(displayedFilterValue)));
                Object deleteHandler = $composer.rememberedValue();
                if (deleteCallbackStale || deleteHandler == empty) {
                    // FilterActionHandler is shared with the summary branch's icons; bytes 0 and 1
                    // are used there and byte 2 here, so the three instances stay apart.
                    deleteHandler = new FilterActionHandler(viewModel, displayedFilterValue, (byte) 2);
                    $composer.updateRememberedValue(deleteHandler);
                }
                ActionButton.show(modifierWithClip, deleteLabel, deleteIcon, true, 23.0F, deleteTextColor, false, false, deleteButtonColor, null, 13, null, 0.0F, 5.0F, 4.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0, 0.0F, 0L, 0.0F, (ClickCallback) deleteHandler,
                        $composer, 1600518, 224646, 0, 67046016);

                // Save button for filter edit
                String saveLabel = ComposeTextHelper.textWithPadding(modifier, 10.0F, $composer, R.string.save, $composer);
                // The save label is produced together with a 10-unit padding step through
                // textWithPadding, not through getString like the other labels.
                long saveTextColor = context.textColor();
                long saveButtonColor = context.buttonColor();
                ModifierChain saveWeight = rowScopeInstance.weight(modifier, 1.0F, true);
                boolean saveCallbackStale = (viewModelDirty == 256 || (($dirty & 0x200) != 0 && $composer.changedInstance(viewModel)))
                        | (filterDirty == 4 || (($dirty & 8) != 0 && $composer.changedInstance(displayedFilterValue)));
                Object saveTask = $composer.rememberedValue();
                if (saveCallbackStale || saveTask == empty) {
                    // The save task captures capturedSelectedType, so it reads whatever the type
                    // setters last wrote, not the type of displayedFilterValue.
                    saveTask = new FilterDispatchTask2(viewModel, displayedFilterValue, capturedSelectedType, (byte) 5);
                    $composer.updateRememberedValue(saveTask);
                }
                // The save button has no icon and takes the row's remaining width through
                // saveWeight.
                ActionButton.show(saveWeight, saveLabel, null, false, 0.0F, saveTextColor, false, false, saveButtonColor, null, 0, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0, 0.0F, 0L, 0.0F, (ClickCallback) saveTask,
                        $composer, 1572864, 196608, 0, 67075740);

                // The flags follow the end(true)/end(false) pattern: the action row node, then the
                // edit column node, then this branch's replace group.
                StringExtensions.endGroups($composer, true, true, false);
            } else {
                // The summary branch rebuilds the same node kinds under its own group key, so none
                // of the edit branch's remembered callbacks are reused here.
                $composer.startReplaceGroup(1903243583); // Group for filter display UI

                // The summary row is padded by 10 units and fills width; inside it the details
                // column takes weight 2 and the icon row weight 1, giving a two-to-one split.
                ModifierChain filterDisplayRowModifier = SizeModifiers.weight(UtilityHelpers.scaleUniformPadding(modifier, 10.0F, $composer, 54), 1.0F);
                RowLayoutPolicy filterDisplayRowMeasurePolicy = RowLayout.rememberRowPolicy(arrangementSpacedVerticalCentered, arrangementSpaceBetween, $composer, 54);
                int filterDisplayRowHash = Long.hashCode($composer.compoundKeyHash);
                ComposeNodeRef compositionLocalMapForFilterDisplayRow = $composer.currentCompositionLocalMap();
                ModifierChain modifierForFilterDisplayRow = ExceptionUtilsKt.materialize($composer, filterDisplayRowModifier);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(FocusNode.Constructor);
                } else {
                    $composer.useNode();
                }
                ListUtilsKt.set($composer, setMeasurePolicyFilterRow, filterDisplayRowMeasurePolicy);
                ListUtilsKt.set($composer, setCompositionLocalMapFilterRow, compositionLocalMapForFilterDisplayRow);
                ComposeTextHelper.setHashAndInit(filterDisplayRowHash, $composer, recreateModifier, $composer, initBlock);
                ListUtilsKt.set($composer, setModifierFilterRow, modifierForFilterDisplayRow);

                // The details column gets weight 2 against the action buttons' weight 1, so it
                // takes two thirds of the row.
                ModifierChain detailsColumnWeight = rowScopeInstance.weight(modifier, 2.0F, true);
                ColumnLayout detailsColumnMeasurePolicy = ColumnMeasure.rememberColumnPolicy(surfaceColor, alignmentCenterStart, $composer, 54);
                int detailsColumnHash = Long.hashCode($composer.compoundKeyHash);
                ComposeNodeRef compositionLocalMapForFilterDetailsColumn = $composer.currentCompositionLocalMap();
                ModifierChain modifierForFilterDetailsColumn = ExceptionUtilsKt.materialize($composer, detailsColumnWeight);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(FocusNode.Constructor);
                } else {
                    $composer.useNode();
                }
                ListUtilsKt.set($composer, setMeasurePolicyFilterRow, detailsColumnMeasurePolicy);
                ListUtilsKt.set($composer, setCompositionLocalMapFilterRow, compositionLocalMapForFilterDetailsColumn);
                ComposeTextHelper.setHashAndInit(detailsColumnHash, $composer, recreateModifier, $composer, initBlock);
                ListUtilsKt.set($composer, setModifierFilterRow, modifierForFilterDetailsColumn);

                // Display match type text
                MatchType type = displayedFilterValue.getType();
                // Each case picks its own group key as well as its string, so every text variant
                // keeps separate slots in groupedString.
                int typeGroupKey;
                int typeStringRes;
                // FAVORITE has a case here although edit mode offers no toggle for it, so a
                // favourite filter still shows a label.
                switch (type) {
                    case ALL:
                        typeGroupKey = 1219662807;
                        typeStringRes = R.string.all_matches;
                        break;
                    case USER_CREATED_OR_CLONED:
                        typeGroupKey = 1219666204;
                        typeStringRes = R.string.cloned_and_added;
                        break;
                    case ONLY_CLONED:
                        typeGroupKey = 1219669399;
                        typeStringRes = R.string.only_cloned;
                        break;
                    case ONLY_USER_CREATED:
                        typeGroupKey = 1219672630;
                        typeStringRes = R.string.only_added;
                        break;
                    case NON_USER_CREATED_OR_CLONED:
                        typeGroupKey = 1219676116;
                        typeStringRes = R.string.original;
                        break;
                    case FAVORITE:
                        typeGroupKey = 1219678984;
                        typeStringRes = R.string.content_description_favorite;
                        break;
                    // Any type outside these cases opens and closes an empty group to keep the
                    // group structure balanced, then leaves through unreachable and return.
                    default:
                        $composer.startReplaceGroup(1219661336);
                        $composer.end(false);
                        GzipSupport.unreachable();
                        return;
                }
                // groupedString wraps the string lookup in a group keyed by typeGroupKey, so
                // changing the type swaps groups instead of reusing the previous text's slots.
                String typeString = ResourceStrings.groupedString($composer, typeGroupKey, typeStringRes, $composer, false);
                long typeTextColor = context.textColor();
                FocusTraversal.label(null, typeString, null, 14, FontWeightHolder.semiBold, typeTextColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, $composer, 27648, 0, 4194245);
                // Closes the details column node.
                $composer.end(true);

                // Logic type is shown only when the filter differs from the original one
                if (!originalFilter.equals(displayedFilterValue)) {
                    // When shown, the logic type sits in its own column with the bare modifier, so
                    // it takes only its content's width between the details and the icons.
                    $composer.startReplaceGroup(-279135878);
                    ColumnLayout logicColumnMeasurePolicy = ColumnMeasure.rememberColumnPolicy(MathUtilsKt.arrangement, alignmentCenterStart, $composer, 0);
                    int logicColumnHash = Long.hashCode($composer.compoundKeyHash);
                    ComposeNodeRef compositionLocalMapForLogicTypeColumn = $composer.currentCompositionLocalMap();
                    ModifierChain modifierForLogicTypeColumn = ExceptionUtilsKt.materialize($composer, modifier);
                    $composer.startReusableNode();
                    if ($composer.inserting) {
                        $composer.createNode(FocusNode.Constructor);
                    } else {
                        $composer.useNode();
                    }
                    ListUtilsKt.set($composer, setMeasurePolicyFilterRow, logicColumnMeasurePolicy);
                    ListUtilsKt.set($composer, setCompositionLocalMapFilterRow, compositionLocalMapForLogicTypeColumn);
                    ComposeTextHelper.setHashAndInit(logicColumnHash, $composer, recreateModifier, $composer, initBlock);
                    ListUtilsKt.set($composer, setModifierFilterRow, modifierForLogicTypeColumn);

                    // Any logic type other than AND is shown as OR, each in its own keyed group.
                    String logicString = displayedFilterValue.getLogicType() == LogicType.AND
                            ? ResourceStrings.groupedString($composer, 388148746, R.string.and, $composer, false)
                            : ResourceStrings.groupedString($composer, 388149999, R.string.logic_type_or, $composer, false);
                    long logicTextColor = context.textColor();
                    FocusTraversal.label(null, logicString, null, 20, FontWeightHolder.bold, logicTextColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, $composer, 27648, 0, 4194245);
                    $composer.end(true);
                    // Two ends: end(true) closes the logic column node and end(false) closes this
                    // branch's replace group.
                    $composer.end(false);
                } else {
                    // The equal case still opens and closes an empty group with its own key, so
                    // both outcomes leave the same group depth behind.
                    $composer.startReplaceGroup(-278689974);
                    $composer.end(false);
                }

                // The icon row takes weight 1 of the summary row; its policy uses colorPrimary and
                // topStart as arrangement arguments.
                ModifierChain modifierForActionButtons = rowScopeInstance.weight(modifier, 1.0F, true);
                RowLayoutPolicy actionButtonsMeasurePolicy = RowLayout.rememberRowPolicy(colorPrimary, AlignmentKeys.topStart, $composer, 6);
                int actionButtonsHash = Long.hashCode($composer.compoundKeyHash);
                ComposeNodeRef compositionLocalMapForActionButtonsRow = $composer.currentCompositionLocalMap();
                ModifierChain modifierForActionButtonsRow = ExceptionUtilsKt.materialize($composer, modifierForActionButtons);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(FocusNode.Constructor);
                } else {
                    $composer.useNode();
                }
                ListUtilsKt.set($composer, setMeasurePolicyFilterRow, actionButtonsMeasurePolicy);
                ListUtilsKt.set($composer, setCompositionLocalMapFilterRow, compositionLocalMapForActionButtonsRow);
                ComposeTextHelper.setHashAndInit(actionButtonsHash, $composer, recreateModifier, $composer, initBlock);
                ListUtilsKt.set($composer, setModifierFilterRow, modifierForActionButtonsRow);

                // Edit Button
                PainterHolder editPainter = IconResources.painterResource(R.drawable.edit, 0, $composer);
                String editLabel = TimerProvider.getString(R.string.edit, $composer);
                long editTint = context.textColor();
                // Each icon is 30 units with 10 units of padding, and a further 2 units of uniform
                // padding wrap the clickable area.
                ModifierChain editSize = StringExtensions.paddingAndSize(10.0F, modifier, 30.0F, $composer, 48);
                Object rememberedEditInteraction = $composer.rememberedValue();
                // The interaction source is reused once remembered; a new one is made only while
                // the slot is still empty.
                FilterRange editInteraction = (FilterRange) (rememberedEditInteraction == empty ? ComposeTextHelper.rememberInteraction($composer) : rememberedEditInteraction);
                RippleSpec editRipple = TextStyleFactory.rippleIndication(context.rippleColor(), 2, true);
                // These masks are recomputed here because the earlier ones belong to the edit
                // branch's scope; the meaning (256 and 4 for changed) is the same.
                int viewModelDirty = $dirty & 0x380;
                int filterDirty = $dirty & 0xe;
                boolean editCallbackStale = (viewModelDirty == 256 || (($dirty & 0x200) != 0 && $composer.changedInstance(viewModel)))
                        | (filterDirty == 4 || (($dirty & 8) != 0 && $composer.changedInstance(displayedFilterValue)));
                Object editHandler = $composer.rememberedValue();
                if (editCallbackStale || editHandler == empty) {
                    // Byte 0 is the edit icon's handler; byte 1 below is the close icon's, and
                    // byte 2 is the edit-mode delete button's.
                    editHandler = new FilterActionHandler(viewModel, displayedFilterValue, (byte) 0);
                    $composer.updateRememberedValue(editHandler);
                }
                IconRenderer.icon(editPainter, editLabel, UtilityHelpers.scaleUniformPadding(ClickModifiers.clickable(editSize, editInteraction, editRipple, false, null, (ClickCallback) editHandler, 28), 2.0F, $composer, 48), editTint, $composer, 8, 0);

                // Delete Button
                PainterHolder closePainter = IconResources.painterResource(R.drawable.close, 0, $composer);
                String closeLabel = TimerProvider.getString(R.string.delete, $composer);
                long closeTint = context.textColor();
                ModifierChain closeSize = StringExtensions.paddingAndSize(10.0F, modifier, 30.0F, $composer, 48);
                Object rememberedCloseInteraction = $composer.rememberedValue();
                FilterRange closeInteraction = (FilterRange) (rememberedCloseInteraction == empty ? ComposeTextHelper.rememberInteraction($composer) : rememberedCloseInteraction);
                RippleSpec closeRipple = TextStyleFactory.rippleIndication(context.rippleColor(), 2, true);
                boolean closeCallbackStale = (viewModelDirty == 256 || (($dirty & 0x200) != 0 && $composer.changedInstance(viewModel)))
                        | (filterDirty == 4 || (($dirty & 8) != 0 && $composer.changedInstance(displayedFilterValue)));
                Object closeHandler = $composer.rememberedValue();
                if (closeCallbackStale || closeHandler == empty) {
                    // The close icon reuses the delete label for its description, but its handler
                    // is a separate FilterActionHandler instance from the edit-mode delete button.
                    closeHandler = new FilterActionHandler(viewModel, displayedFilterValue, (byte) 1);
                    $composer.updateRememberedValue(closeHandler);
                }
                IconRenderer.icon(closePainter, closeLabel, UtilityHelpers.scaleUniformPadding(ClickModifiers.clickable(closeSize, closeInteraction, closeRipple, false, null, (ClickCallback) closeHandler, 28), 2.0F, $composer, 48), closeTint, $composer, 8, 0);
                // Closes, in order, the icon row node, the summary row node and this branch's
                // replace group, like the edit branch.
                StringExtensions.endGroups($composer, true, true, false);
            }
            // Closes the outer box node opened before the branch, which both modes share.
            $composer.end(true);
        } else {
            // With nothing changed, the stored group is kept as is and none of the children are
            // visited.
            $composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read in this scope can trigger a
        // recomposition, and then no update block is stored.
        RestartScope restartScope = $composer.endRestartGroup();
        if (restartScope != null) {
            // The block captures the original changed value, not $dirty, together with all four
            // arguments including source; the byte 23 selects the behaviour inside RestartLambda.
            restartScope.updateBlock = new RestartLambda(displayedFilterValue, source, viewModel, originalFilter, changed, (byte) 23);
        }
    }
}
