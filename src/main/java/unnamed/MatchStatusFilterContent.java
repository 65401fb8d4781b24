/*
 * Draws one match-status filter card through the composer and connects its clicks to
 * AnalysisViewModel. renderStatusFilter first folds the caller's $changed bits into $dirty, then
 * either skips the group or emits a full-width box. The box holds one of two layouts, picked by a
 * remembered editing flag. The edit form has seven status options, AND/OR options and delete/save
 * buttons. The summary row shows the status text, an optional logic label and edit/delete icons.
 * Click handlers are remembered objects rebuilt only when the view model, the filter or the
 * selected-status state change, and a restart action with all arguments is registered last.
 */
package unnamed;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchStatusType;

/**
 * Holds only the static renderer and keeps no fields, so every call works purely from its
 * arguments and the composer's slots.
 */
public abstract class MatchStatusFilterContent {
    /**
     * Must run inside a composition with a live composer. $changed carries what the caller already
     * knows about each argument: bits 0x6/0x8 describe statusFilter, 0x180/0x200 viewModel and
     * 0xC00/0x1000 filterOption. The method extends these into $dirty before deciding whether to
     * do any work.
     */
    public static final void renderStatusFilter(
            final MatchFilterOption.MatchStatus statusFilter,
            final MutableState2 logicInFilter,
            final AnalysisViewModel viewModel,
            final MatchFilterOption filterOption,
            Composer $composer,
            final int $changed) {
        // These arrangement and alignment constants are read once here because several rows and
        // columns below reuse them.
        HorizontalArrangement actionsArrangement = MutableStateFactory.ACTIONS;
        SharedArrangement spacedArrangement = MutableStateFactory.SPACED;
        VerticalAlignment rowAlignment = AlignmentKeys.ROW_VERTICAL;
        RowArrangement rowArrangement = MutableStateFactory.ROW;
        HorizontalAlignment columnAlignment = AlignmentKeys.COLUMN_HORIZONTAL;
        // getClass() on a null reference throws NullPointerException, so statusFilter and
        // filterOption must not be null; viewModel gets no such check.
        statusFilter.getClass();
        filterOption.getClass();
        ComposerImpl composer = (ComposerImpl) $composer;
        // Opens the restart group that endRestartGroup closes at the end, so every path between
        // the two, the skip path included, must leave the group balanced.
        composer.startRestartGroup(-229364502);
        int $dirty;
        // When the caller left statusFilter's two bits at zero (unknown), the composer is asked,
        // and bit 0x8 picks changedInstance over changed. A change yields 4 and no change yields
        // 2. For example, $changed = 0 with a new filter gives $dirty = 4.
        if (($changed & 6) == 0) {
            $dirty = ((($changed & 8) == 0 ? composer.changed(statusFilter) : composer.changedInstance(statusFilter)) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // Same scheme one slot higher for viewModel: 256 means changed, 128 means unchanged.
        if (($changed & 0x180) == 0) {
            $dirty |= (($changed & 0x200) == 0 ? composer.changed(viewModel) : composer.changedInstance(viewModel)) ? 256 : 128;
        }
        // And for filterOption: 2048 means changed, 1024 means unchanged.
        if (($changed & 0xc00) == 0) {
            $dirty |= (($changed & 0x1000) == 0 ? composer.changed(filterOption) : composer.changedInstance(filterOption)) ? 2048 : 1024;
        }
        // Work may be skipped only when bit 0 is clear and all three tracked slots read unchanged,
        // so that masking with 0x483 gives exactly 1154, which is 2 + 128 + 1024. Any change, such
        // as viewModel giving 256 instead of 128, makes the masked value differ and forces
        // execution.
        if (composer.shouldExecute($dirty & 1, ($dirty & 0x483) != 1154)) {
            // Theme colors come from the composition local, so a different provider above this
            // call changes every text, option and button color below.
            AppColors colors = (AppColors) composer.consume(CompositionLocals.APP_COLORS);
            // The editing state is remembered with statusFilter.isEditing() as its key. A fresh
            // state is created on the first composition and whenever that boolean differs from the
            // last pass, so the state always starts from the filter's current flag.
            boolean editingChanged = composer.changedBoolean(statusFilter.isEditing());
            Object editingValue = composer.rememberedValue();
            EmptyValue empty = EmptyComposeValue.EMPTY;
            // rememberedValue returns the EMPTY sentinel for a slot never written, and that is
            // what forces the first creation.
            if (editingChanged || editingValue == empty) {
                editingValue = MutableStateFactory.mutableStateOf(statusFilter.isEditing());
                composer.updateRememberedValue(editingValue);
            }
            State isEditing = (MutableState) editingValue;
            int statusBits = $dirty & 0xe;
            // selectedStatus is reseeded from statusFilter.getStatus() only when statusFilter is
            // known changed (its bits equal 4), or when bit 0x8 is set and the composer reports a
            // change. Otherwise the earlier state object survives the recomposition.
            int statusChanged = statusBits != 4 && (($dirty & 8) == 0 || !composer.changed(statusFilter)) ? 0 : 1;
            Object selectedValue = composer.rememberedValue();
            if (statusChanged != 0 || selectedValue == empty) {
                selectedValue = MutableStateFactory.mutableStateOf(statusFilter.getStatus());
                composer.updateRememberedValue(selectedValue);
            }
            // The same selectedStatus object is handed to every StatusFilterSelector and to
            // SaveFilterAction, which makes it the one piece of state the options and the save
            // action share.
            MutableState selectedStatus = (MutableState) selectedValue;
            ModifierCompanion baseModifier = ModifierCompanion.INSTANCE;
            // The outer box spans the full width and is the single parent node for both layouts
            // below.
            Modifier fullWidth = SizeModifiers.fillWidth(baseModifier);
            LayoutPolicy boxPolicy = BoxMeasurePolicies.boxPolicy(AlignmentKeys.BOX, false);
            // The composite key hash identifies this position in the composition; it is stored on
            // the node through SET_COMPOSITE_KEY_HASH and then APPLY_KEY_HASH.
            int keyHash = Long.hashCode(CompositionKeys.compositeKeyHash(composer));
            CompositionLocalsMap locals = composer.currentLocals();
            Modifier boxModifier = LayoutHelper.materialize(composer, fullWidth);
            ComposeDefaults.NODE.getClass();
            // Node emission follows a fixed order, repeated for every layout below. Start a
            // reusable node, create it on first insertion or reuse the existing one, then set the
            // measure policy, locals, key hash and modifier before any child is emitted. Each
            // start is matched by an endNode.
            composer.startReusableNode();
            // getInserting is true while this node is first being inserted; on later passes
            // useNode takes the existing node instead.
            boolean inserting = composer.getInserting();
            NodeConstructor constructor = NodeFactories.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            ComposeUpdater.set(composer, setMeasurePolicy, boxPolicy);
            NodeSetter setLocals = NodeSetters.SET_LOCALS;
            ComposeUpdater.set(composer, setLocals, locals);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH;
            ComposeUpdater.set(composer, setKeyHash, keyHashValue);
            NodeUpdate applyKeyHash = NodeSetters.APPLY_KEY_HASH;
            ComposeUpdater.apply(composer, applyKeyHash);
            NodeSetter setModifier = NodeSetters.SET_MODIFIER;
            ComposeUpdater.set(composer, setModifier, boxModifier);
            // The branch is chosen from the remembered state rather than directly from
            // statusFilter, so both layouts read one value during this pass.
            boolean editing = (Boolean) isEditing.getValue();
            RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
            if (editing) {
                // Edit mode: status options, logic options and delete/save buttons.
                composer.startReplaceGroup(-870136764);
                // The edit form is a column padded by 16 whose children use a 12.0F
                // SpacedArrangement. In order, it holds three status rows, a divider, the logic
                // label and row, and the action row.
                Modifier paddedModifier = PaddingModifiers.padding(baseModifier, 16.0F);
                ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(new SpacedArrangement(12.0F, true, new ArrangementAlignment((byte) 13)), columnAlignment, composer, 6);
                int columnKeyHash = Long.hashCode(CompositionKeys.compositeKeyHash(composer));
                CompositionLocalsMap columnLocals = composer.currentLocals();
                Modifier columnModifier = LayoutHelper.materialize(composer, paddedModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(composer, setMeasurePolicy, columnPolicy);
                ComposeUpdater.set(composer, setLocals, columnLocals);
                // updateKeyHash receives the same SET_COMPOSITE_KEY_HASH setter and APPLY_KEY_HASH
                // update that the box applies as two separate calls.
                SharedHelpers.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                ComposeUpdater.set(composer, setModifier, columnModifier);
                Modifier firstRowModifier = SizeModifiers.fillWidth(baseModifier);
                // First status row with three options at weight 1.0F each, so each one gets one
                // third of the row's width.
                RowPolicy firstRowPolicy = RowPolicies.rowPolicy(rowArrangement, rowAlignment, composer, 54);
                int firstRowKeyHash = Long.hashCode(CompositionKeys.compositeKeyHash(composer));
                CompositionLocalsMap firstRowLocals = composer.currentLocals();
                Modifier firstRowMaterialized = LayoutHelper.materialize(composer, firstRowModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(composer, setMeasurePolicy, firstRowPolicy);
                ComposeUpdater.set(composer, setLocals, firstRowLocals);
                SharedHelpers.updateKeyHash(firstRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                ComposeUpdater.set(composer, setModifier, firstRowMaterialized);
                // The highlight comes from statusFilter.getStatus(), while the click callback
                // receives the selectedStatus state. For a filter whose status is LIVE, only the
                // Live option is drawn selected.
                boolean isLiveOrUpcoming = statusFilter.getStatus() == MatchStatusType.LIVE_OR_UPCOMING;
                String liveOrUpcomingText = StringResources.stringResource(R.string.live_and_upcoming, composer);
                // Both color arguments read optionColor(), so the selected option is told apart by
                // the boolean first argument, not by color.
                long liveOrUpcomingColor = colors.optionColor();
                long liveOrUpcomingSelectedColor = colors.optionColor();
                FontWeightHolder optionWeight = FontWeightHolder.OPTION;
                Modifier liveOrUpcomingModifier = RowWeights.weight(rowScope, baseModifier, 1.0F);
                HorizontalArrangement optionArrangement = MutableStateFactory.OPTION;
                // The callback is rebuilt when selectedStatus, viewModel or statusFilter changed.
                // For viewModel, 256 in its $dirty slot means already known changed, and
                // changedInstance is consulted only when the caller set 0x200. statusFilter
                // follows the same rule with 4 and 0x8.
                boolean selectionChanged = composer.changed(selectedStatus);
                int viewModelBits = $dirty & 0x380;
                boolean liveOrUpcomingChanged = selectionChanged | (viewModelBits == 256 || ($dirty & 0x200) != 0 && composer.changedInstance(viewModel))
                        | (statusBits == 4 || ($dirty & 8) != 0 && composer.changedInstance(statusFilter));
                Object liveOrUpcomingClick = composer.rememberedValue();
                if (liveOrUpcomingChanged || liveOrUpcomingClick == empty) {
                    // Every status option builds a StatusFilterSelector over the same three
                    // objects and differs only in the trailing byte tag. The tag is 0 here, and
                    // the other options use 2, 3, 4, 5, 6 and 1, all distinct.
                    liveOrUpcomingClick = new StatusFilterSelector(viewModel, statusFilter, selectedStatus, (byte) 0);
                    composer.updateRememberedValue(liveOrUpcomingClick);
                }
                // The same argument layout repeats for every status option below; only the
                // selected flag, text, modifier, callback and arrangement argument vary.
                SelectableOption.option(isLiveOrUpcoming, liveOrUpcomingText, liveOrUpcomingModifier, (OptionCallback) liveOrUpcomingClick, liveOrUpcomingColor, liveOrUpcomingSelectedColor, 15, optionWeight, 18.0F, 0L, optionArrangement, false, composer, 907542528, 48, 5248);
                boolean isLive = statusFilter.getStatus() == MatchStatusType.LIVE;
                String liveText = StringResources.stringResource(R.string.live, composer);
                long liveColor = colors.optionColor();
                long liveSelectedColor = colors.optionColor();
                Modifier liveModifier = RowWeights.weight(rowScope, baseModifier, 1.0F);
                boolean liveChanged = composer.changed(selectedStatus) | (viewModelBits == 256 || ($dirty & 0x200) != 0 && composer.changedInstance(viewModel))
                        | (statusBits == 4 || ($dirty & 8) != 0 && composer.changedInstance(statusFilter));
                Object liveClick = composer.rememberedValue();
                if (liveChanged || liveClick == empty) {
                    liveClick = new StatusFilterSelector(viewModel, statusFilter, selectedStatus, (byte) 2);
                    composer.updateRememberedValue(liveClick);
                }
                // Live uses tag 2 in a callback slot of its own, so each option keeps a separate
                // remembered selector.
                SelectableOption.option(isLive, liveText, liveModifier, (OptionCallback) liveClick, liveColor, liveSelectedColor, 15, optionWeight, 18.0F, 0L, optionArrangement, false, composer, 907542528, 48, 5248);
                boolean isUpcoming = statusFilter.getStatus() == MatchStatusType.UPCOMING;
                String upcomingText = StringResources.stringResource(R.string.upcoming, composer);
                long upcomingColor = colors.optionColor();
                long upcomingSelectedColor = colors.optionColor();
                Modifier upcomingModifier = RowWeights.weight(rowScope, baseModifier, 1.0F);
                boolean upcomingChanged = composer.changed(selectedStatus) | (viewModelBits == 256 || ($dirty & 0x200) != 0 && composer.changedInstance(viewModel))
                        | (statusBits == 4 || ($dirty & 8) != 0 && composer.changedInstance(statusFilter));
                Object upcomingClick = composer.rememberedValue();
                if (upcomingChanged || upcomingClick == empty) {
                    upcomingClick = new StatusFilterSelector(viewModel, statusFilter, selectedStatus, (byte) 3);
                    composer.updateRememberedValue(upcomingClick);
                }
                SelectableOption.option(isUpcoming, upcomingText, upcomingModifier, (OptionCallback) upcomingClick, upcomingColor, upcomingSelectedColor, 15, optionWeight, 18.0F, 0L, optionArrangement, false, composer, 907542528, 48, 5248);
                // Closes the first status row. The second row holds Unknown (tag 4), Postponed
                // (tag 5) and Interrupted (tag 6), again at weight 1.0F each.
                composer.endNode();
                Modifier secondRowModifier = SizeModifiers.fillWidth(baseModifier);
                RowPolicy secondRowPolicy = RowPolicies.rowPolicy(rowArrangement, rowAlignment, composer, 54);
                int secondRowKeyHash = Long.hashCode(CompositionKeys.compositeKeyHash(composer));
                CompositionLocalsMap secondRowLocals = composer.currentLocals();
                Modifier secondRowMaterialized = LayoutHelper.materialize(composer, secondRowModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(composer, setMeasurePolicy, secondRowPolicy);
                ComposeUpdater.set(composer, setLocals, secondRowLocals);
                SharedHelpers.updateKeyHash(secondRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                ComposeUpdater.set(composer, setModifier, secondRowMaterialized);
                boolean isUnknown = statusFilter.getStatus() == MatchStatusType.UNKNOWN;
                String unknownText = StringResources.stringResource(R.string.unknown, composer);
                long unknownColor = colors.optionColor();
                long unknownSelectedColor = colors.optionColor();
                Modifier unknownModifier = RowWeights.weight(rowScope, baseModifier, 1.0F);
                boolean unknownChanged = composer.changed(selectedStatus) | (viewModelBits == 256 || ($dirty & 0x200) != 0 && composer.changedInstance(viewModel))
                        | (statusBits == 4 || ($dirty & 8) != 0 && composer.changedInstance(statusFilter));
                Object unknownClick = composer.rememberedValue();
                if (unknownChanged || unknownClick == empty) {
                    unknownClick = new StatusFilterSelector(viewModel, statusFilter, selectedStatus, (byte) 4);
                    composer.updateRememberedValue(unknownClick);
                }
                SelectableOption.option(isUnknown, unknownText, unknownModifier, (OptionCallback) unknownClick, unknownColor, unknownSelectedColor, 15, optionWeight, 18.0F, 0L, optionArrangement, false, composer, 907542528, 48, 5248);
                boolean isPostponed = statusFilter.getStatus() == MatchStatusType.POSTPONED;
                String postponedText = StringResources.stringResource(R.string.postponed, composer);
                long postponedColor = colors.optionColor();
                long postponedSelectedColor = colors.optionColor();
                Modifier postponedModifier = RowWeights.weight(rowScope, baseModifier, 1.0F);
                boolean postponedChanged = composer.changed(selectedStatus) | (viewModelBits == 256 || ($dirty & 0x200) != 0 && composer.changedInstance(viewModel))
                        | (statusBits == 4 || ($dirty & 8) != 0 && composer.changedInstance(statusFilter));
                Object postponedClick = composer.rememberedValue();
                if (postponedChanged || postponedClick == empty) {
                    postponedClick = new StatusFilterSelector(viewModel, statusFilter, selectedStatus, (byte) 5);
                    composer.updateRememberedValue(postponedClick);
                }
                // Postponed passes spacedArrangement and Interrupted passes actionsArrangement
                // where the other status options pass OPTION.
                SelectableOption.option(isPostponed, postponedText, postponedModifier, (OptionCallback) postponedClick, postponedColor, postponedSelectedColor, 15, optionWeight, 18.0F, 0L, spacedArrangement, false, composer, 907542528, 48, 5248);
                boolean isInterrupted = statusFilter.getStatus() == MatchStatusType.INTERRUPTED;
                String interruptedText = StringResources.stringResource(R.string.interrupted, composer);
                long interruptedColor = colors.optionColor();
                long interruptedSelectedColor = colors.optionColor();
                Modifier interruptedModifier = RowWeights.weight(rowScope, baseModifier, 1.0F);
                boolean interruptedChanged = composer.changed(selectedStatus) | (viewModelBits == 256 || ($dirty & 0x200) != 0 && composer.changedInstance(viewModel))
                        | (statusBits == 4 || ($dirty & 8) != 0 && composer.changedInstance(statusFilter));
                Object interruptedClick = composer.rememberedValue();
                if (interruptedChanged || interruptedClick == empty) {
                    interruptedClick = new StatusFilterSelector(viewModel, statusFilter, selectedStatus, (byte) 6);
                    composer.updateRememberedValue(interruptedClick);
                }
                SelectableOption.option(isInterrupted, interruptedText, interruptedModifier, (OptionCallback) interruptedClick, interruptedColor, interruptedSelectedColor, 15, optionWeight, 18.0F, 0L, actionsArrangement, false, composer, 907542528, 48, 5248);
                composer.endNode();
                // The third row holds only Finished, which has weight 1.0F and no siblings, so it
                // takes the whole row width.
                Modifier thirdRowModifier = SizeModifiers.fillWidth(baseModifier);
                RowPolicy thirdRowPolicy = RowPolicies.rowPolicy(rowArrangement, rowAlignment, composer, 54);
                int thirdRowKeyHash = Long.hashCode(CompositionKeys.compositeKeyHash(composer));
                CompositionLocalsMap thirdRowLocals = composer.currentLocals();
                Modifier thirdRowMaterialized = LayoutHelper.materialize(composer, thirdRowModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(composer, setMeasurePolicy, thirdRowPolicy);
                ComposeUpdater.set(composer, setLocals, thirdRowLocals);
                SharedHelpers.updateKeyHash(thirdRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                ComposeUpdater.set(composer, setModifier, thirdRowMaterialized);
                boolean isFinished = statusFilter.getStatus() == MatchStatusType.FINISHED;
                String finishedText = StringResources.stringResource(R.string.finished, composer);
                long finishedColor = colors.optionColor();
                long finishedSelectedColor = colors.optionColor();
                Modifier finishedModifier = RowWeights.weight(rowScope, baseModifier, 1.0F);
                // Finished reads changed(selectedStatus) into its own variable. The value feeds
                // the same three-way OR as the options above, with tag 1.
                boolean finishedSelectionChanged = composer.changed(selectedStatus);
                boolean finishedViewModelChanged;
                // Same viewModel test as the other options, written as an explicit if/else. False
                // means neither the slot value 256 nor a changedInstance check reported a change.
                if (viewModelBits != 256 && (($dirty & 0x200) == 0 || !composer.changedInstance(viewModel))) {
                    finishedViewModelChanged = false;
                } else {
                    finishedViewModelChanged = true;
                }
                boolean finishedChanged = finishedSelectionChanged | finishedViewModelChanged | (statusBits == 4 || ($dirty & 8) != 0 && composer.changedInstance(statusFilter));
                Object finishedClick = composer.rememberedValue();
                if (finishedChanged || finishedClick == empty) {
                    finishedClick = new StatusFilterSelector(viewModel, statusFilter, selectedStatus, (byte) 1);
                    composer.updateRememberedValue(finishedClick);
                }
                SelectableOption.option(isFinished, finishedText, finishedModifier, (OptionCallback) finishedClick, finishedColor, finishedSelectedColor, 15, optionWeight, 18.0F, 0L, optionArrangement, false, composer, 907542528, 48, 5248);
                composer.endNode();
                // A full-width strip 0.5 high, filled with the text color, separates the status
                // options from the logic section.
                Dividers.divider(composer, Backgrounds.background(SizeModifiers.fillWidth(SizeModifiers.height(baseModifier, 0.5F)), colors.textColor()));
                String selectLogicText = StringResources.stringResource(R.string.select_logic, composer);
                long labelColor = colors.textColor();
                FontWeightHolder labelWeight = FontWeightHolder.HEADING;
                // Full-width heading above the logic options, drawn with the HEADING weight.
                TextLabel.text(SizeModifiers.fillWidth(baseModifier), selectLogicText, null, 14, labelWeight, labelColor, 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composer,
                        27654, 0, 4194180);
                Modifier logicRowModifier = SizeModifiers.fillWidth(baseModifier);
                RowPolicy logicRowPolicy = RowPolicies.rowPolicy(spacedArrangement, rowAlignment, composer, 54);
                int logicRowKeyHash = Long.hashCode(CompositionKeys.compositeKeyHash(composer));
                CompositionLocalsMap logicRowLocals = composer.currentLocals();
                Modifier logicRowMaterialized = LayoutHelper.materialize(composer, logicRowModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(composer, setMeasurePolicy, logicRowPolicy);
                ComposeUpdater.set(composer, setLocals, logicRowLocals);
                SharedHelpers.updateKeyHash(logicRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                ComposeUpdater.set(composer, setModifier, logicRowMaterialized);
                // The AND/OR selection reads statusFilter.getLogicType(), so a null or any other
                // value leaves both options unselected.
                boolean isAnd = statusFilter.getLogicType() == LogicType.AND;
                String andText = StringResources.stringResource(R.string.and, composer);
                long andColor = colors.optionColor();
                long andSelectedColor = colors.optionColor();
                Modifier andModifier = RowWeights.weight(rowScope, baseModifier, 1.0F);
                int andViewModelChanged;
                if (viewModelBits != 256 && (($dirty & 0x200) == 0 || !composer.changedInstance(viewModel))) {
                    andViewModelChanged = 0;
                } else {
                    andViewModelChanged = 1;
                }
                // Logic callbacks depend only on viewModel and statusFilter, not on
                // selectedStatus, so changing the status choice does not rebuild them. The tags
                // are 0 for AND and 1 for OR.
                int andChanged = andViewModelChanged | (statusBits != 4 && (($dirty & 8) == 0 || !composer.changedInstance(statusFilter)) ? 0 : 1);
                Object andClick = composer.rememberedValue();
                if (andChanged != 0 || andClick == empty) {
                    andClick = new LogicTypeSelector(viewModel, statusFilter, (byte) 0);
                    composer.updateRememberedValue(andClick);
                }
                // Logic options pass 16 and 24.0F where the status options pass 15 and 18.0F.
                SelectableOption.option(isAnd, andText, andModifier, (OptionCallback) andClick, andColor, andSelectedColor, 16, optionWeight, 24.0F, 0L, spacedArrangement, false, composer, 907542528, 48, 5248);
                boolean isOr = statusFilter.getLogicType() == LogicType.OR;
                String orText = StringResources.stringResource(R.string.logic_type_or, composer);
                long orColor = colors.optionColor();
                long orSelectedColor = colors.optionColor();
                Modifier orModifier = RowWeights.weight(rowScope, baseModifier, 1.0F);
                int orChanged = (viewModelBits != 256 && (($dirty & 0x200) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1)
                        | (statusBits != 4 && (($dirty & 8) == 0 || !composer.changedInstance(statusFilter)) ? 0 : 1);
                Object orClick = composer.rememberedValue();
                if (orChanged != 0 || orClick == empty) {
                    orClick = new LogicTypeSelector(viewModel, statusFilter, (byte) 1);
                    composer.updateRememberedValue(orClick);
                }
                SelectableOption.option(isOr, orText, orModifier, (OptionCallback) orClick, orColor, orSelectedColor, 16, optionWeight, 24.0F, 0L, spacedArrangement, false, composer, 907542528, 48, 5248);
                composer.endNode();
                // The action row holds a delete button at its content width and a save button that
                // takes the weighted remainder.
                Modifier actionsRowModifier = SizeModifiers.fillWidth(baseModifier);
                RowPolicy actionsRowPolicy = RowPolicies.rowPolicy(rowArrangement, rowAlignment, composer, 54);
                int actionsRowKeyHash = Long.hashCode(CompositionKeys.compositeKeyHash(composer));
                CompositionLocalsMap actionsRowLocals = composer.currentLocals();
                Modifier actionsRowMaterialized = LayoutHelper.materialize(composer, actionsRowModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(composer, setMeasurePolicy, actionsRowPolicy);
                ComposeUpdater.set(composer, setLocals, actionsRowLocals);
                SharedHelpers.updateKeyHash(actionsRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                ComposeUpdater.set(composer, setModifier, actionsRowMaterialized);
                String deleteText = StringResources.stringResource(R.string.delete, composer);
                long deleteTextColor = colors.textColor();
                long deleteButtonColor = colors.buttonColor();
                Modifier deleteModifier = SizeModifiers.wrapWidth(baseModifier, null, 3);
                Integer deleteIcon = R.drawable.trash_filter_icon;
                int deleteChanged = (viewModelBits != 256 && (($dirty & 0x200) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1)
                        | (statusBits != 4 && (($dirty & 8) == 0 || !composer.changedInstance(statusFilter)) ? 0 : 1);
                Object deleteClick = composer.rememberedValue();
                if (deleteChanged != 0 || deleteClick == empty) {
                    // In edit mode, delete uses FilterActionSelector with tag 0; the summary
                    // layout uses tags 1 (edit) and 2 (delete) on the same class.
                    deleteClick = new FilterActionSelector(viewModel, statusFilter, (byte) 0);
                    composer.updateRememberedValue(deleteClick);
                }
                // The delete button shows the trash icon next to its label and uses buttonColor
                // and textColor from the theme.
                LabeledButton.button(deleteModifier, deleteText, deleteIcon, true, 23.0F, deleteTextColor, false, false, deleteButtonColor, null, 13, null, 0.0F, 5.0F, 4.0F, 0.0F,
                        0.0F, false, 0L, false, 0.0F, false, 0, 0.0F, 0L, 0.0F, (ClickAction) deleteClick, composer, 1600518, 224646, 0,
                        67046016);
                // The save label comes from spacedString, which also receives the base modifier
                // and 10.0F, before the button is drawn.
                String saveText = SharedHelpers.spacedString(baseModifier, 10.0F, composer, R.string.save, composer);
                long saveTextColor = colors.textColor();
                long saveButtonColor = colors.buttonColor();
                Modifier saveModifier = RowWeights.weight(rowScope, baseModifier, 1.0F);
                // Save is also keyed on selectedStatus, so its SaveFilterAction always holds the
                // current state object together with the view model and the filter.
                boolean saveChanged = (viewModelBits == 256 || ($dirty & 0x200) != 0 && composer.changedInstance(viewModel)) | (statusBits == 4 || ($dirty & 8) != 0 && composer.changedInstance(statusFilter))
                        | composer.changed(selectedStatus);
                Object saveClick = composer.rememberedValue();
                if (saveChanged || saveClick == empty) {
                    // Save passes tag 2 to SaveFilterAction, a different class from the delete
                    // callback.
                    saveClick = new SaveFilterAction(viewModel, statusFilter, selectedStatus, (byte) 2);
                    composer.updateRememberedValue(saveClick);
                }
                // Save has no icon and fills the rest of the row through weight 1.0F.
                LabeledButton.button(saveModifier, saveText, null, false, 0.0F, saveTextColor, false, false, saveButtonColor, null, 0, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        false, 0L, false, 0.0F, false, 0, 0.0F, 0L, 0.0F, (ClickAction) saveClick, composer, 1572864, 196608, 0, 67075740);
                // Stays the last call of the edit branch, so both buttons are emitted before it.
                SharedHelpers.endGroups(composer);
            } else {
                // Summary mode: selected status and logic with edit/delete icons.
                composer.startReplaceGroup(-857312064);
                // The summary is one full-width row padded by 10. It contains a label column at
                // weight 2, an optional logic column without weight, and an actions row at weight
                // 1, so the two weighted parts share space 2:1.
                Modifier paddedModifier = SizeModifiers.fillWidth(PaddingFactory.pad(baseModifier, 10.0F, composer, 54));
                RowPolicy rowPolicy = RowPolicies.rowPolicy(rowArrangement, rowAlignment, composer, 54);
                int rowKeyHash = Long.hashCode(CompositionKeys.compositeKeyHash(composer));
                CompositionLocalsMap rowLocals = composer.currentLocals();
                Modifier rowModifier = LayoutHelper.materialize(composer, paddedModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(composer, setMeasurePolicy, rowPolicy);
                ComposeUpdater.set(composer, setLocals, rowLocals);
                SharedHelpers.updateKeyHash(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                ComposeUpdater.set(composer, setModifier, rowModifier);
                // The label column at weight 2.0F holds only the status text.
                Modifier labelColumnModifier = RowWeights.weight(rowScope, baseModifier, 2.0F);
                ColumnPolicy labelColumnPolicy = ColumnPolicies.columnPolicy(spacedArrangement, columnAlignment, composer, 54);
                int labelColumnKeyHash = Long.hashCode(CompositionKeys.compositeKeyHash(composer));
                CompositionLocalsMap labelColumnLocals = composer.currentLocals();
                Modifier labelColumnMaterialized = LayoutHelper.materialize(composer, labelColumnModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(composer, setMeasurePolicy, labelColumnPolicy);
                ComposeUpdater.set(composer, setLocals, labelColumnLocals);
                SharedHelpers.updateKeyHash(labelColumnKeyHash, composer, setKeyHash, composer, applyKeyHash);
                ComposeUpdater.set(composer, setModifier, labelColumnMaterialized);
                // Each status branch passes its own group key and string resource to groupString,
                // so a change of status switches to a different group.
                MatchStatusType currentStatus = statusFilter.getStatus();
                int groupKey;
                int textRes;
                String statusText;
                switch (currentStatus) {
                    case LIVE_OR_UPCOMING:
                        groupKey = -1917472675;
                        textRes = R.string.live_and_upcoming;
                        statusText = SharedHelpers.groupString(composer, groupKey, textRes, composer);
                        break;
                    case LIVE:
                        groupKey = -1917469616;
                        textRes = R.string.live;
                        statusText = SharedHelpers.groupString(composer, groupKey, textRes, composer);
                        break;
                    case UPCOMING:
                        groupKey = -1917466828;
                        textRes = R.string.upcoming;
                        statusText = SharedHelpers.groupString(composer, groupKey, textRes, composer);
                        break;
                    case POSTPONED:
                        groupKey = -1917463883;
                        textRes = R.string.postponed;
                        statusText = SharedHelpers.groupString(composer, groupKey, textRes, composer);
                        break;
                    case INTERRUPTED:
                        groupKey = -1917460841;
                        textRes = R.string.interrupted;
                        statusText = SharedHelpers.groupString(composer, groupKey, textRes, composer);
                        break;
                    case FINISHED:
                        // FINISHED passes its key and resource inline; otherwise it works like the
                        // other cases.
                        statusText = SharedHelpers.groupString(composer, -1917457836, R.string.finished, composer);
                        break;
                    case UNKNOWN:
                        groupKey = -1917454957;
                        textRes = R.string.unknown;
                        statusText = SharedHelpers.groupString(composer, groupKey, textRes, composer);
                        break;
                    // Reached only for a MatchStatusType constant without a case above, since a
                    // null status would already throw at the switch. It opens and closes an empty
                    // group before calling noBranch.
                    default:
                        composer.startReplaceGroup(-1917474620);
                        composer.endReplaceGroup();
                        WhenErrors.noBranch();
                        return;
                }
                // The status text uses size 14, the STATUS weight and the theme text color.
                long statusColor = colors.textColor();
                TextLabel.text(null, statusText, null, 14, FontWeightHolder.STATUS, statusColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composer, 27648,
                        0, 4194245);
                composer.endNode();
                // The logic column is shown only when filterOption is not equal to statusFilter.
                // When they are equal, an empty group under a different key is emitted, so both
                // outcomes keep a stable group shape.
                if (!Errors.areEqual(filterOption, statusFilter)) {
                    composer.startReplaceGroup(1253939640);
                    // The logic column uses the LOGIC arrangement and takes the bare base
                    // modifier, with no weight or padding.
                    ColumnPolicy logicColumnPolicy = ColumnPolicies.columnPolicy(MutableStateFactory.LOGIC, columnAlignment, composer, 0);
                    int logicKeyHash = Long.hashCode(CompositionKeys.compositeKeyHash(composer));
                    CompositionLocalsMap logicLocals = composer.currentLocals();
                    Modifier logicModifier = LayoutHelper.materialize(composer, baseModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.set(composer, setMeasurePolicy, logicColumnPolicy);
                    ComposeUpdater.set(composer, setLocals, logicLocals);
                    SharedHelpers.updateKeyHash(logicKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    ComposeUpdater.set(composer, setModifier, logicModifier);
                    int logicGroupKey;
                    int logicTextRes;
                    // Any logic type other than AND, null included, is labelled as OR here.
                    if (statusFilter.getLogicType() == LogicType.AND) {
                        logicGroupKey = 1545963242;
                        logicTextRes = R.string.and;
                    } else {
                        logicGroupKey = 1545964495;
                        logicTextRes = R.string.logic_type_or;
                    }
                    String logicText = SharedHelpers.groupString(composer, logicGroupKey, logicTextRes, composer);
                    long logicColor = colors.textColor();
                    // The logic label is larger than the status text, at size 20 against 14.
                    TextLabel.text(null, logicText, null, 20, FontWeightHolder.LOGIC, logicColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composer,
                            27648, 0, 4194245);
                    composer.endNode();
                    // Closes the logic replace group after its column node has been ended.
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1254387466);
                    composer.endReplaceGroup();
                }
                // The actions row at weight 1 holds the edit and delete icon labels, aligned by
                // ACTIONS_VERTICAL.
                Modifier actionsModifier = RowWeights.weight(rowScope, baseModifier, 1.0F);
                RowPolicy actionsPolicy = RowPolicies.rowPolicy(actionsArrangement, AlignmentKeys.ACTIONS_VERTICAL, composer, 6);
                int actionsKeyHash = Long.hashCode(CompositionKeys.compositeKeyHash(composer));
                CompositionLocalsMap actionsLocals = composer.currentLocals();
                Modifier actionsMaterialized = LayoutHelper.materialize(composer, actionsModifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(composer, setMeasurePolicy, actionsPolicy);
                ComposeUpdater.set(composer, setLocals, actionsLocals);
                SharedHelpers.updateKeyHash(actionsKeyHash, composer, setKeyHash, composer, applyKeyHash);
                ComposeUpdater.set(composer, setModifier, actionsMaterialized);
                // The edit icon comes from the edit drawable and is labelled with the edit string
                // in the theme text color.
                IconPainter editIcon = Painters.painter(R.drawable.edit, 0, composer);
                String editText = StringResources.stringResource(R.string.edit, composer);
                long editColor = colors.textColor();
                Modifier editModifier = SizedModifiers.spacedSize(10.0F, baseModifier, 30.0F, composer, 48);
                // The interaction object is remembered without a key, so one instance lives as
                // long as this slot does and survives changes to the filter or the view model.
                Object editInteractionValue = composer.rememberedValue();
                if (editInteractionValue == empty) {
                    editInteractionValue = StringResources.createInteraction();
                    composer.updateRememberedValue(editInteractionValue);
                }
                InteractionState editInteraction = (InteractionState) editInteractionValue;
                // The ripple uses the theme ripple color and is built anew on every pass, without
                // being remembered.
                RippleIndication editRipple = Ripples.ripple(colors.rippleColor(), 2, true);
                int viewModelBits = $dirty & 0x380;
                // Edit and delete callbacks depend only on viewModel and statusFilter, by the same
                // 256/0x200 and 4/0x8 rules as in edit mode.
                int editChanged = (viewModelBits != 256 && (($dirty & 0x200) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1)
                        | (statusBits != 4 && (($dirty & 8) == 0 || !composer.changedInstance(statusFilter)) ? 0 : 1);
                Object editClick = composer.rememberedValue();
                if (editChanged != 0 || editClick == empty) {
                    editClick = new FilterActionSelector(viewModel, statusFilter, (byte) 1);
                    composer.updateRememberedValue(editClick);
                }
                // clickable wraps the sized modifier with the remembered interaction, the ripple
                // and the callback, and the 2.0F padding is applied outside it.
                IconLabel.iconLabel(editIcon, editText, PaddingFactory.pad(Clickables.clickable(editModifier, editInteraction, editRipple, false, null, (ClickAction) editClick, 28), 2.0F, composer, 48), editColor, composer, 8, 0);
                IconPainter deleteIcon = Painters.painter(R.drawable.close, 0, composer);
                String deleteText = StringResources.stringResource(R.string.delete, composer);
                long deleteColor = colors.textColor();
                Modifier deleteModifier = SizedModifiers.spacedSize(10.0F, baseModifier, 30.0F, composer, 48);
                // Delete has its own remembered interaction object rather than sharing the one
                // used by edit.
                Object deleteInteractionValue = composer.rememberedValue();
                if (deleteInteractionValue == empty) {
                    deleteInteractionValue = StringResources.createInteraction();
                    composer.updateRememberedValue(deleteInteractionValue);
                }
                InteractionState deleteInteraction = (InteractionState) deleteInteractionValue;
                RippleIndication deleteRipple = Ripples.ripple(colors.rippleColor(), 2, true);
                int deleteChanged = (viewModelBits != 256 && (($dirty & 0x200) == 0 || !composer.changedInstance(viewModel)) ? 0 : 1)
                        | (statusBits != 4 && (($dirty & 8) == 0 || !composer.changedInstance(statusFilter)) ? 0 : 1);
                Object deleteClick = composer.rememberedValue();
                if (deleteChanged != 0 || deleteClick == empty) {
                    // The summary delete uses tag 2, unlike the edit-mode delete's tag 0, though
                    // both are a FilterActionSelector over the same view model and filter.
                    deleteClick = new FilterActionSelector(viewModel, statusFilter, (byte) 2);
                    composer.updateRememberedValue(deleteClick);
                }
                IconLabel.iconLabel(deleteIcon, deleteText, PaddingFactory.pad(Clickables.clickable(deleteModifier, deleteInteraction, deleteRipple, false, null, (ClickAction) deleteClick, 28), 2.0F, composer, 48), deleteColor, composer, 8, 0);
                SharedHelpers.endGroups(composer);
            }
            // Closes the full-width box opened before the branch, for either layout.
            composer.endNode();
        } else {
            // Nothing tracked changed and skipping is allowed, so the composer jumps over this
            // group and keeps the previous output.
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope when this group can be recomposed on its own. The
        // RestartAction then captures all five arguments and the original $changed, not $dirty,
        // with tag 20.
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new RestartAction(statusFilter, logicInFilter, viewModel, filterOption, $changed, (byte) 20));
        }
    }
}
