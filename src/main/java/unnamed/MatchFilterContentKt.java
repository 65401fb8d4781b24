/*
 * Draws one match-status filter entry inside a full-width box, either as an edit form or as a
 * one-line summary. A remembered boolean state seeded from status.isEditing() picks the branch. A
 * second remembered state, seeded from status.getStatus(), goes to the status-option and save
 * click handlers. Each click handler is a remembered object built from viewModel and status, and
 * it is rebuilt only when the changed flags report that those inputs moved. Composer calls must
 * keep a fixed order: every node is opened, given its policy, locals, key hash and modifier,
 * filled, then closed, and remembered slots are read back in the same sequence on every pass.
 */
package unnamed;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchStatusType;

/**
 * Abstract, so it cannot be instantiated directly; it only serves as a holder for the static
 * FilterStatusItem function.
 */
public abstract class MatchFilterContentKt {
    /**
     * The composer argument is cast to ComposerImpl at once, so it must be that type. Parameter i
     * carries the caller's changed bits for the parameters. filterState gets no changed bits or
     * comparison here; it is only handed to the restart lambda at the end, so a recomposition
     * calls back with the same arguments.
     */
    public static final void FilterStatusItem(final MatchFilterOption.MatchStatus status, final MutableStateFlow2 filterState,
            final MatchAnalysisViewModel viewModel, final MatchFilterOption option, Composer composer, int i) {
        HorizontalArrangement endArrangement = MathUtilsKt.arrangementEnd;
        CenteredArrangement centerArrangement = MathUtilsKt.arrangementCenter;
        VerticalAlignment rowAlignment = Alignments.rowAlignment;
        SpaceBetweenArrangement spaceBetween = MathUtilsKt.arrangementSpaceBetween;
        HorizontalAlignment columnAlignment = Alignments.columnAlignment;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Opens the restart group that endRestartGroup closes at the bottom. The key marks this
        // function's group in the slot table, so it has to stay the same from one composition to
        // the next.
        composerImpl.startRestartGroup(912131729);
        // Changed flags of the parameters: status, viewModel and option
        int dirty;
        // Status owns bits 0x6, with bit 0x8 choosing the comparison. When the caller left 0x6
        // clear, the value is compared here: by changed() when 0x8 is clear, by changedInstance()
        // when it is set. The result is stored as 4 (changed) or 2 (unchanged). For example, i = 0
        // and a status equal to the last one gives dirty = 2.
        if ((i & 6) == 0) {
            dirty = (((i & 8) == 0 ? composerImpl.changed(status) : composerImpl.changedInstance(status)) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        // viewModel uses the same scheme higher up: 0x180 holds the result, 256 for changed and
        // 128 for unchanged, and bit 0x200 switches to identity comparison.
        if ((i & 0x180) == 0) {
            dirty |= ((i & 0x200) == 0 ? composerImpl.changed(viewModel) : composerImpl.changedInstance(viewModel)) ? 256 : 128;
        }
        // option follows at 0xc00: 2048 means changed, 1024 means unchanged, and bit 0x1000
        // selects identity comparison.
        if ((i & 0xc00) == 0) {
            dirty |= ((i & 0x1000) == 0 ? composerImpl.changed(option) : composerImpl.changedInstance(option)) ? 2048 : 1024;
        }
        // The body can be skipped only when the masked value equals 1154, which is 2 | 128 | 1024:
        // all three parameters unchanged and bit 0 clear. For example, a changed status gives 4 |
        // 128 | 1024; masked with 0x483 that is 1152, not 1154, so the UI is rebuilt.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x483) != 1154)) {
            ColorDefaults colors = (ColorDefaults) composerImpl.consume(ColorDefaultsKt.localColorDefaults);
            // This remember slot is keyed on status.isEditing(). When that flag differs from the
            // last pass, a new state holding the fresh value replaces the old one. The empty
            // marker covers the first composition, when the slot holds nothing yet.
            boolean editingChanged = composerImpl.changed(status.isEditing());
            Object editingValue = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerEmpty.empty;
            if (editingChanged || editingValue == empty) {
                editingValue = MathUtilsKt.mutableStateOf(status.isEditing());
                composerImpl.updateRememberedValue(editingValue);
            }
            ObservableState editingState = (SnapshotState) editingValue;
            int statusFlags = dirty & 0xe;
            // Gives 1 when status was flagged changed (4), or when identity comparison is on (0x8)
            // and changed() now sees a new value. In that case selectedStatus is recreated from
            // status.getStatus(), replacing whatever the old state held.
            int statusChanged = statusFlags != 4 && ((dirty & 8) == 0 || !composerImpl.changed(status)) ? 0 : 1;
            Object statusValue = composerImpl.rememberedValue();
            if (statusChanged != 0 || statusValue == empty) {
                statusValue = MathUtilsKt.mutableStateOf(status.getStatus());
                composerImpl.updateRememberedValue(statusValue);
            }
            SnapshotState selectedStatus = (SnapshotState) statusValue;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier boxModifier = SizeModifiers.fillMaxWidth(companion);
            BoxPolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.boxAlignment, false);
            // Every layout node in this method is built in this order. First read the key hash and
            // the locals and materialize the modifier. Then start a reusable node, creating it on
            // first insertion and reusing it otherwise. Then set policy, locals, key hash and
            // modifier before any child is emitted. For this outer box, the matching endNode comes
            // after the if/else.
            int boxKeyHash = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
            CompositionLocals boxLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ModifierMaterializer.materializeModifier(composerImpl, boxModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.getInserting();
            NodeConstructor constructor = LayoutNodeFactory.constructor;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            // These setters are looked up once and reused by every nested node below.
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            NodeUpdater.set(composerImpl, setMeasurePolicy, boxPolicy);
            NodeSetter setLocals = NodeSetters.setCompositionLocalMap;
            NodeUpdater.set(composerImpl, setLocals, boxLocals);
            Integer keyHash = boxKeyHash;
            NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
            NodeUpdater.set(composerImpl, setKeyHash, keyHash);
            DeferredSetter applyKeyHash = NodeSetters.applyCompositeKeyHash;
            NodeUpdater.apply(composerImpl, applyKeyHash);
            NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.set(composerImpl, setModifier, boxMaterialized);
            // Reading the remembered state during composition ties this scope to it, so a new
            // value in editingState leads to recomposition and a fresh branch choice.
            boolean editing = (Boolean) editingState.getValue();
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            if (editing) {
                // Edit form: status choices, logic type and delete/save actions
                composerImpl.startReplaceGroup(2013821834);
                // The form column has padding 16 and spaces its children 12 apart. Seven status
                // options follow in three rows (three, three, then one), then a divider, the logic
                // heading, the AND/OR row and the action row.
                Modifier formModifier = PaddingModifiers.padding(companion, 16.0F);
                ColumnPolicy formPolicy = ColumnPolicies.columnMeasurePolicy(
                        new SpacedArrangement(12.0F, true, new ArrangementAlignment((byte) 13)), columnAlignment, composerImpl, 6);
                int formKeyHash = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                CompositionLocals formLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier formMaterialized = ModifierMaterializer.materializeModifier(composerImpl, formModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, formPolicy);
                NodeUpdater.set(composerImpl, setLocals, formLocals);
                ComposeHelpers.updateCompositeKeyHash(formKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                NodeUpdater.set(composerImpl, setModifier, formMaterialized);
                Modifier firstRowModifier = SizeModifiers.fillMaxWidth(companion);
                RowPolicy firstRowPolicy = RowPolicies.rowMeasurePolicy(spaceBetween, rowAlignment, composerImpl, 54);
                int firstRowKeyHash = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                CompositionLocals firstRowLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier firstRowMaterialized = ModifierMaterializer.materializeModifier(composerImpl, firstRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, firstRowPolicy);
                NodeUpdater.set(composerImpl, setLocals, firstRowLocals);
                ComposeHelpers.updateCompositeKeyHash(firstRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                NodeUpdater.set(composerImpl, setModifier, firstRowMaterialized);
                // Each option counts as selected by comparing status.getStatus() with its own
                // type. The comparison reads the parameter, not selectedStatus, so at most one of
                // the seven status options is marked at a time.
                boolean liveOrUpcomingSelected = status.getStatus() == MatchStatusType.LIVE_OR_UPCOMING;
                String liveOrUpcomingText = StringResources.stringResource(R.string.live_and_upcoming, composerImpl);
                long liveOrUpcomingSelectedColor = colors.getSelected();
                long liveOrUpcomingBorderColor = colors.getSelected();
                TextWeights optionWeight = TextWeights.optionWeight;
                // Weight 1 on every option shares the row width evenly among its children. In the
                // third row FINISHED stands alone and takes the full width.
                Modifier liveOrUpcomingModifier = RowScopeWeights.weight(rowScope, companion, 1.0F);
                HorizontalArrangement startArrangement = MathUtilsKt.arrangementStart;
                boolean liveOrUpcomingStateChanged = composerImpl.changed(selectedStatus);
                int viewModelFlags = dirty & 0x380;
                // The handler is rebuilt in three cases: selectedStatus changed in the slot table,
                // viewModel was flagged changed (256, or an identity change under 0x200), or
                // status was flagged changed (4, or an identity change under 0x8). The parts are
                // joined with the non-short-circuit |, so each parenthesised test runs whatever
                // the earlier ones returned.
                boolean liveOrUpcomingChanged = liveOrUpcomingStateChanged
                        | (viewModelFlags == 256 || (dirty & 0x200) != 0 && composerImpl.changedInstance(viewModel))
                        | (statusFlags == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(status));
                Object liveOrUpcomingClick = composerImpl.rememberedValue();
                if (liveOrUpcomingChanged || liveOrUpcomingClick == empty) {
                    // All seven status options build StatusOptionClick from viewModel, status and
                    // selectedStatus. Only the final byte argument differs between them, and this
                    // option passes 0.
                    liveOrUpcomingClick = new StatusOptionClick(viewModel, status, selectedStatus, (byte) 0);
                    composerImpl.updateRememberedValue(liveOrUpcomingClick);
                }
                // All status options pass the same trailing values, 15 and 18f among them. Only
                // selection, label, weight modifier, handler and arrangement change from option to
                // option.
                SelectableOptionKt.SelectableOption(liveOrUpcomingSelected, liveOrUpcomingText, liveOrUpcomingModifier,
                        (OnSelect) liveOrUpcomingClick, liveOrUpcomingSelectedColor, liveOrUpcomingBorderColor, 15, optionWeight,
                        18.0F, 0L, startArrangement, false, composerImpl, 907542528, 48, 5248);
                boolean liveSelected = status.getStatus() == MatchStatusType.LIVE;
                String liveText = StringResources.stringResource(R.string.live, composerImpl);
                long liveSelectedColor = colors.getSelected();
                long liveBorderColor = colors.getSelected();
                Modifier liveModifier = RowScopeWeights.weight(rowScope, companion, 1.0F);
                boolean liveChanged = composerImpl.changed(selectedStatus)
                        | (viewModelFlags == 256 || (dirty & 0x200) != 0 && composerImpl.changedInstance(viewModel))
                        | (statusFlags == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(status));
                Object liveClick = composerImpl.rememberedValue();
                if (liveChanged || liveClick == empty) {
                    liveClick = new StatusOptionClick(viewModel, status, selectedStatus, (byte) 2);
                    composerImpl.updateRememberedValue(liveClick);
                }
                SelectableOptionKt.SelectableOption(liveSelected, liveText, liveModifier, (OnSelect) liveClick, liveSelectedColor,
                        liveBorderColor, 15, optionWeight, 18.0F, 0L, startArrangement, false, composerImpl, 907542528, 48, 5248);
                boolean upcomingSelected = status.getStatus() == MatchStatusType.UPCOMING;
                String upcomingText = StringResources.stringResource(R.string.upcoming, composerImpl);
                long upcomingSelectedColor = colors.getSelected();
                long upcomingBorderColor = colors.getSelected();
                Modifier upcomingModifier = RowScopeWeights.weight(rowScope, companion, 1.0F);
                boolean upcomingChanged = composerImpl.changed(selectedStatus)
                        | (viewModelFlags == 256 || (dirty & 0x200) != 0 && composerImpl.changedInstance(viewModel))
                        | (statusFlags == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(status));
                Object upcomingClick = composerImpl.rememberedValue();
                if (upcomingChanged || upcomingClick == empty) {
                    upcomingClick = new StatusOptionClick(viewModel, status, selectedStatus, (byte) 3);
                    composerImpl.updateRememberedValue(upcomingClick);
                }
                SelectableOptionKt.SelectableOption(upcomingSelected, upcomingText, upcomingModifier, (OnSelect) upcomingClick,
                        upcomingSelectedColor, upcomingBorderColor, 15, optionWeight, 18.0F, 0L, startArrangement, false,
                        composerImpl, 907542528, 48, 5248);
                // Closes the first status row, so the next row is opened as a sibling inside the
                // form column.
                composerImpl.endNode();
                Modifier secondRowModifier = SizeModifiers.fillMaxWidth(companion);
                RowPolicy secondRowPolicy = RowPolicies.rowMeasurePolicy(spaceBetween, rowAlignment, composerImpl, 54);
                int secondRowKeyHash = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                CompositionLocals secondRowLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier secondRowMaterialized = ModifierMaterializer.materializeModifier(composerImpl, secondRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, secondRowPolicy);
                NodeUpdater.set(composerImpl, setLocals, secondRowLocals);
                ComposeHelpers.updateCompositeKeyHash(secondRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                NodeUpdater.set(composerImpl, setModifier, secondRowMaterialized);
                boolean unknownSelected = status.getStatus() == MatchStatusType.UNKNOWN;
                String unknownText = StringResources.stringResource(R.string.unknown, composerImpl);
                long unknownSelectedColor = colors.getSelected();
                long unknownBorderColor = colors.getSelected();
                Modifier unknownModifier = RowScopeWeights.weight(rowScope, companion, 1.0F);
                boolean unknownChanged = composerImpl.changed(selectedStatus)
                        | (viewModelFlags == 256 || (dirty & 0x200) != 0 && composerImpl.changedInstance(viewModel))
                        | (statusFlags == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(status));
                Object unknownClick = composerImpl.rememberedValue();
                if (unknownChanged || unknownClick == empty) {
                    unknownClick = new StatusOptionClick(viewModel, status, selectedStatus, (byte) 4);
                    composerImpl.updateRememberedValue(unknownClick);
                }
                SelectableOptionKt.SelectableOption(unknownSelected, unknownText, unknownModifier, (OnSelect) unknownClick,
                        unknownSelectedColor, unknownBorderColor, 15, optionWeight, 18.0F, 0L, startArrangement, false,
                        composerImpl, 907542528, 48, 5248);
                boolean postponedSelected = status.getStatus() == MatchStatusType.POSTPONED;
                String postponedText = StringResources.stringResource(R.string.postponed, composerImpl);
                long postponedSelectedColor = colors.getSelected();
                long postponedBorderColor = colors.getSelected();
                Modifier postponedModifier = RowScopeWeights.weight(rowScope, companion, 1.0F);
                boolean postponedChanged = composerImpl.changed(selectedStatus)
                        | (viewModelFlags == 256 || (dirty & 0x200) != 0 && composerImpl.changedInstance(viewModel))
                        | (statusFlags == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(status));
                Object postponedClick = composerImpl.rememberedValue();
                if (postponedChanged || postponedClick == empty) {
                    postponedClick = new StatusOptionClick(viewModel, status, selectedStatus, (byte) 5);
                    composerImpl.updateRememberedValue(postponedClick);
                }
                // POSTPONED sits in the middle of the second row and gets the centre arrangement.
                // INTERRUPTED, to its right, gets the end arrangement, and every other status
                // option uses start.
                SelectableOptionKt.SelectableOption(postponedSelected, postponedText, postponedModifier, (OnSelect) postponedClick,
                        postponedSelectedColor, postponedBorderColor, 15, optionWeight, 18.0F, 0L, centerArrangement, false,
                        composerImpl, 907542528, 48, 5248);
                boolean interruptedSelected = status.getStatus() == MatchStatusType.INTERRUPTED;
                String interruptedText = StringResources.stringResource(R.string.interrupted, composerImpl);
                long interruptedSelectedColor = colors.getSelected();
                long interruptedBorderColor = colors.getSelected();
                Modifier interruptedModifier = RowScopeWeights.weight(rowScope, companion, 1.0F);
                boolean interruptedChanged = composerImpl.changed(selectedStatus)
                        | (viewModelFlags == 256 || (dirty & 0x200) != 0 && composerImpl.changedInstance(viewModel))
                        | (statusFlags == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(status));
                Object interruptedClick = composerImpl.rememberedValue();
                if (interruptedChanged || interruptedClick == empty) {
                    interruptedClick = new StatusOptionClick(viewModel, status, selectedStatus, (byte) 6);
                    composerImpl.updateRememberedValue(interruptedClick);
                }
                SelectableOptionKt.SelectableOption(interruptedSelected, interruptedText, interruptedModifier,
                        (OnSelect) interruptedClick, interruptedSelectedColor, interruptedBorderColor, 15, optionWeight, 18.0F,
                        0L, endArrangement, false, composerImpl, 907542528, 48, 5248);
                composerImpl.endNode();
                Modifier thirdRowModifier = SizeModifiers.fillMaxWidth(companion);
                RowPolicy thirdRowPolicy = RowPolicies.rowMeasurePolicy(spaceBetween, rowAlignment, composerImpl, 54);
                int thirdRowKeyHash = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                CompositionLocals thirdRowLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier thirdRowMaterialized = ModifierMaterializer.materializeModifier(composerImpl, thirdRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, thirdRowPolicy);
                NodeUpdater.set(composerImpl, setLocals, thirdRowLocals);
                ComposeHelpers.updateCompositeKeyHash(thirdRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                NodeUpdater.set(composerImpl, setModifier, thirdRowMaterialized);
                boolean finishedSelected = status.getStatus() == MatchStatusType.FINISHED;
                String finishedText = StringResources.stringResource(R.string.finished, composerImpl);
                long finishedSelectedColor = colors.getSelected();
                long finishedBorderColor = colors.getSelected();
                Modifier finishedModifier = RowScopeWeights.weight(rowScope, companion, 1.0F);
                boolean finishedStateChanged = composerImpl.changed(selectedStatus);
                boolean finishedViewModelChanged;
                // This is the same viewModel test the other options inline, written as an if. It
                // yields false only when the flags are not 256 and no identity change is found.
                if (viewModelFlags != 256 && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(viewModel))) {
                    finishedViewModelChanged = false;
                } else {
                    finishedViewModelChanged = true;
                }
                boolean finishedChanged = finishedStateChanged | finishedViewModelChanged
                        | (statusFlags == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(status));
                Object finishedClick = composerImpl.rememberedValue();
                if (finishedChanged || finishedClick == empty) {
                    finishedClick = new StatusOptionClick(viewModel, status, selectedStatus, (byte) 1);
                    composerImpl.updateRememberedValue(finishedClick);
                }
                SelectableOptionKt.SelectableOption(finishedSelected, finishedText, finishedModifier, (OnSelect) finishedClick,
                        finishedSelectedColor, finishedBorderColor, 15, optionWeight, 18.0F, 0L, startArrangement, false,
                        composerImpl, 907542528, 48, 5248);
                composerImpl.endNode();
                // Divider line
                Spacers.spacer(composerImpl, BackgroundModifiers.background(
                        SizeModifiers.fillMaxWidth(SizeModifiers.height(companion, 0.5F)), colors.getContent()));
                // A heading at size 14 in titleWeight comes next, then a centred row with the AND
                // and OR options.
                String selectLogicText = StringResources.stringResource(R.string.select_logic, composerImpl);
                long selectLogicColor = colors.getContent();
                TextWeights titleWeight = TextWeights.titleWeight;
                AppTextKt.AppText(SizeModifiers.fillMaxWidth(companion), selectLogicText, null, 14, titleWeight, selectLogicColor,
                        3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl, 27654, 0, 4194180);
                Modifier logicRowModifier = SizeModifiers.fillMaxWidth(companion);
                RowPolicy logicRowPolicy = RowPolicies.rowMeasurePolicy(centerArrangement, rowAlignment, composerImpl, 54);
                int logicRowKeyHash = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                CompositionLocals logicRowLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier logicRowMaterialized = ModifierMaterializer.materializeModifier(composerImpl, logicRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, logicRowPolicy);
                NodeUpdater.set(composerImpl, setLocals, logicRowLocals);
                ComposeHelpers.updateCompositeKeyHash(logicRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                NodeUpdater.set(composerImpl, setModifier, logicRowMaterialized);
                // Logic selection compares status.getLogicType(). The AND and OR handlers depend
                // only on viewModel and status, so unlike the status options they are not rebuilt
                // when selectedStatus changes.
                boolean andSelected = status.getLogicType() == LogicType.AND;
                String andText = StringResources.stringResource(R.string.and, composerImpl);
                long andSelectedColor = colors.getSelected();
                long andBorderColor = colors.getSelected();
                Modifier andModifier = RowScopeWeights.weight(rowScope, companion, 1.0F);
                int andViewModelChanged;
                if (viewModelFlags != 256 && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(viewModel))) {
                    andViewModelChanged = 0;
                } else {
                    andViewModelChanged = 1;
                }
                int andChanged = andViewModelChanged
                        | (statusFlags != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(status)) ? 0 : 1);
                Object andClick = composerImpl.rememberedValue();
                if (andChanged != 0 || andClick == empty) {
                    // LogicOptionClick is built without selectedStatus. The final byte, 0 here and
                    // 1 for OR, is the only difference between the two handlers.
                    andClick = new LogicOptionClick(viewModel, status, (byte) 0);
                    composerImpl.updateRememberedValue(andClick);
                }
                // Logic options pass 16 and 24f where the status options pass 15 and 18f.
                SelectableOptionKt.SelectableOption(andSelected, andText, andModifier, (OnSelect) andClick, andSelectedColor,
                        andBorderColor, 16, optionWeight, 24.0F, 0L, centerArrangement, false, composerImpl, 907542528, 48, 5248);
                boolean orSelected = status.getLogicType() == LogicType.OR;
                String orText = StringResources.stringResource(R.string.logic_type_or, composerImpl);
                long orSelectedColor = colors.getSelected();
                long orBorderColor = colors.getSelected();
                Modifier orModifier = RowScopeWeights.weight(rowScope, companion, 1.0F);
                int orChanged = (viewModelFlags != 256 && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1)
                        | (statusFlags != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(status)) ? 0 : 1);
                Object orClick = composerImpl.rememberedValue();
                if (orChanged != 0 || orClick == empty) {
                    orClick = new LogicOptionClick(viewModel, status, (byte) 1);
                    composerImpl.updateRememberedValue(orClick);
                }
                SelectableOptionKt.SelectableOption(orSelected, orText, orModifier, (OnSelect) orClick, orSelectedColor,
                        orBorderColor, 16, optionWeight, 24.0F, 0L, centerArrangement, false, composerImpl, 907542528, 48, 5248);
                composerImpl.endNode();
                Modifier actionRowModifier = SizeModifiers.fillMaxWidth(companion);
                RowPolicy actionRowPolicy = RowPolicies.rowMeasurePolicy(spaceBetween, rowAlignment, composerImpl, 54);
                int actionRowKeyHash = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                CompositionLocals actionRowLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier actionRowMaterialized = ModifierMaterializer.materializeModifier(composerImpl, actionRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, actionRowPolicy);
                NodeUpdater.set(composerImpl, setLocals, actionRowLocals);
                ComposeHelpers.updateCompositeKeyHash(actionRowKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                NodeUpdater.set(composerImpl, setModifier, actionRowMaterialized);
                // In the action row, the delete button wraps its content and carries the trash
                // icon, while save takes the rest of the width through weight 1.
                String deleteText = StringResources.stringResource(R.string.delete, composerImpl);
                long deleteColor = colors.getContent();
                long deleteBackground = colors.getSecondary();
                Modifier deleteModifier = SizeModifiers.wrapContentWidth(companion, null, 3);
                Integer deleteIcon = R.drawable.trash_filter_icon;
                int deleteViewModelChanged = viewModelFlags != 256
                        && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1;
                int deleteChanged = (statusFlags != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(status)) ? 0 : 1)
                        | deleteViewModelChanged;
                Object deleteClick = composerImpl.rememberedValue();
                if (deleteChanged != 0 || deleteClick == empty) {
                    // FilterActionClick is shared with the summary's edit icon (byte 1) and close
                    // icon (byte 2); this form button uses byte 0.
                    deleteClick = new FilterActionClick(viewModel, status, (byte) 0);
                    composerImpl.updateRememberedValue(deleteClick);
                }
                CommonActionButtonKt.CommonActionButton(deleteModifier, deleteText, deleteIcon, true, 23.0F, deleteColor, false,
                        false, deleteBackground, null, 13, null, 0.0F, 5.0F, 4.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0,
                        0.0F, 0L, 0.0F, (OnClick) deleteClick, composerImpl, 1600518, 224646, 0, 67046016);
                String saveText = ComposeHelpers.spacedStringResource(companion, 10.0F, composerImpl, R.string.save, composerImpl);
                long saveColor = colors.getContent();
                long saveBackground = colors.getSecondary();
                Modifier saveModifier = RowScopeWeights.weight(rowScope, companion, 1.0F);
                // Save is the only action whose handler also takes selectedStatus. So besides the
                // viewModel and status flags, a change in that state also rebuilds it.
                boolean saveChanged = (viewModelFlags == 256 || (dirty & 0x200) != 0 && composerImpl.changedInstance(viewModel))
                        | (statusFlags == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(status))
                        | composerImpl.changed(selectedStatus);
                Object saveClick = composerImpl.rememberedValue();
                if (saveChanged || saveClick == empty) {
                    saveClick = new SaveFilterClick(viewModel, status, selectedStatus, (byte) 0);
                    composerImpl.updateRememberedValue(saveClick);
                }
                CommonActionButtonKt.CommonActionButton(saveModifier, saveText, null, false, 0.0F, saveColor, false, false,
                        saveBackground, null, 0, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0, 0.0F, 0L,
                        0.0F, (OnClick) saveClick, composerImpl, 1572864, 196608, 0, 67075740);
                // By node count, this call has to close the open action row, the form column
                // around it and this replace group. Only the outer box is left for the endNode
                // after the if/else.
                ComposeHelpers.endRowAndGroup(composerImpl);
            } else {
                // Summary row with the chosen status, logic type and edit/delete icons
                composerImpl.startReplaceGroup(2026598298);
                // The summary row has padding 10 and is split by weight. The status column gets 2
                // and the icon row gets 1, while the optional logic column has no weight and takes
                // its natural width.
                Modifier summaryModifier = SizeModifiers.fillMaxWidth(ModifierUtils.paddingAll(companion, 10.0F, composerImpl, 54));
                RowPolicy summaryPolicy = RowPolicies.rowMeasurePolicy(spaceBetween, rowAlignment, composerImpl, 54);
                int summaryKeyHash = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                CompositionLocals summaryLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier summaryMaterialized = ModifierMaterializer.materializeModifier(composerImpl, summaryModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, summaryPolicy);
                NodeUpdater.set(composerImpl, setLocals, summaryLocals);
                ComposeHelpers.updateCompositeKeyHash(summaryKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                NodeUpdater.set(composerImpl, setModifier, summaryMaterialized);
                Modifier infoModifier = RowScopeWeights.weight(rowScope, companion, 2.0F);
                ColumnPolicy infoPolicy = ColumnPolicies.columnMeasurePolicy(centerArrangement, columnAlignment, composerImpl, 54);
                int infoKeyHash = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                CompositionLocals infoLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier infoMaterialized = ModifierMaterializer.materializeModifier(composerImpl, infoModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, infoPolicy);
                NodeUpdater.set(composerImpl, setLocals, infoLocals);
                ComposeHelpers.updateCompositeKeyHash(infoKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                NodeUpdater.set(composerImpl, setModifier, infoMaterialized);
                MatchStatusType currentStatus = status.getStatus();
                int groupKey;
                int textRes;
                String statusText;
                // Each case reads its label under its own group key. Moving to another status
                // therefore swaps that group instead of reusing the slots of the previous one.
                switch (currentStatus) {
                    case LIVE_OR_UPCOMING:
                        groupKey = 431287004;
                        textRes = R.string.live_and_upcoming;
                        statusText = ComposeHelpers.groupedStringResource(composerImpl, groupKey, textRes, composerImpl);
                        break;
                    case LIVE:
                        groupKey = 431290063;
                        textRes = R.string.live;
                        statusText = ComposeHelpers.groupedStringResource(composerImpl, groupKey, textRes, composerImpl);
                        break;
                    case UPCOMING:
                        groupKey = 431292851;
                        textRes = R.string.upcoming;
                        statusText = ComposeHelpers.groupedStringResource(composerImpl, groupKey, textRes, composerImpl);
                        break;
                    case POSTPONED:
                        groupKey = 431295796;
                        textRes = R.string.postponed;
                        statusText = ComposeHelpers.groupedStringResource(composerImpl, groupKey, textRes, composerImpl);
                        break;
                    case INTERRUPTED:
                        groupKey = 431298838;
                        textRes = R.string.interrupted;
                        statusText = ComposeHelpers.groupedStringResource(composerImpl, groupKey, textRes, composerImpl);
                        break;
                    case FINISHED:
                        statusText = ComposeHelpers.groupedStringResource(composerImpl, 431301843, R.string.finished, composerImpl);
                        break;
                    case UNKNOWN:
                        groupKey = 431304722;
                        textRes = R.string.unknown;
                        statusText = ComposeHelpers.groupedStringResource(composerImpl, groupKey, textRes, composerImpl);
                        break;
                    // A value outside the seven cases opens and closes an empty group, then calls
                    // WhenErrors.noWhenBranchMatched and returns before any text is drawn.
                    default:
                        composerImpl.startReplaceGroup(431285059);
                        composerImpl.endReplaceGroup();
                        WhenErrors.noWhenBranchMatched();
                        return;
                }
                long statusColor = colors.getContent();
                AppTextKt.AppText(null, statusText, null, 14, TextWeights.statusWeight, statusColor, 0, 0, null, 0, 0, false, 0L,
                        false, 0, 0, 0, null, 0.0F, composerImpl, 27648, 0, 4194245);
                composerImpl.endNode();
                // The logic type is shown only when option and status differ by
                // ObjectUtils.areEqual. When they are equal, an empty replace group with its own
                // key is emitted instead, so each case keeps a distinct group.
                if (!ObjectUtils.areEqual(option, status)) {
                    composerImpl.startReplaceGroup(1121941485);
                    ColumnPolicy logicPolicy = ColumnPolicies.columnMeasurePolicy(MathUtilsKt.arrangementTop, columnAlignment,
                            composerImpl, 0);
                    int logicKeyHash = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                    CompositionLocals logicLocals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier logicMaterialized = ModifierMaterializer.materializeModifier(composerImpl, companion);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeUpdater.set(composerImpl, setMeasurePolicy, logicPolicy);
                    NodeUpdater.set(composerImpl, setLocals, logicLocals);
                    ComposeHelpers.updateCompositeKeyHash(logicKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                    NodeUpdater.set(composerImpl, setModifier, logicMaterialized);
                    int logicKey;
                    int logicRes;
                    // Any logic type other than AND is labelled with the OR string.
                    if (status.getLogicType() == LogicType.AND) {
                        logicKey = -553456717;
                        logicRes = R.string.and;
                    } else {
                        logicKey = -553455464;
                        logicRes = R.string.logic_type_or;
                    }
                    String logicText = ComposeHelpers.groupedStringResource(composerImpl, logicKey, logicRes, composerImpl);
                    long logicColor = colors.getContent();
                    AppTextKt.AppText(null, logicText, null, 20, TextWeights.logicWeight, logicColor, 0, 0, null, 0, 0, false,
                            0L, false, 0, 0, 0, null, 0.0F, composerImpl, 27648, 0, 4194245);
                    composerImpl.endNode();
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(1122389311);
                    composerImpl.endReplaceGroup();
                }
                // The edit and close icons sit at the end of a weight-1 row. Each is shaped by
                // roundedBox, made clickable, and given padding 2.
                Modifier actionsModifier = RowScopeWeights.weight(rowScope, companion, 1.0F);
                RowPolicy actionsPolicy = RowPolicies.rowMeasurePolicy(endArrangement, Alignments.actionRowAlignment,
                        composerImpl, 6);
                int actionsKeyHash = Long.hashCode(CompositeKeys.currentKeyHash(composerImpl));
                CompositionLocals actionsLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier actionsMaterialized = ModifierMaterializer.materializeModifier(composerImpl, actionsModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composerImpl, setMeasurePolicy, actionsPolicy);
                NodeUpdater.set(composerImpl, setLocals, actionsLocals);
                ComposeHelpers.updateCompositeKeyHash(actionsKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                NodeUpdater.set(composerImpl, setModifier, actionsMaterialized);
                IconPainter editIcon = PainterResources.painterResource(R.drawable.edit, 0, composerImpl);
                String editText = StringResources.stringResource(R.string.edit, composerImpl);
                long editTint = colors.getContent();
                Modifier editModifier = RoundedModifiers.roundedBox(10.0F, companion, 30.0F, composerImpl, 48);
                // The interaction source is remembered without a key, so it is created on the
                // first composition only and then kept. The ripple is requested again from
                // colors.getRipple() on every pass.
                Object editSource = composerImpl.rememberedValue();
                if (editSource == empty) {
                    editSource = StringResources.mutableInteractionSource();
                    composerImpl.updateRememberedValue(editSource);
                }
                InteractionSource editInteraction = (InteractionSource) editSource;
                RippleIndication editRipple = Ripples.ripple(colors.getRipple(), 2, true);
                // Declared again because the copy in the edit branch is out of scope here. It uses
                // the same 0x380 mask for the viewModel flags.
                int viewModelFlags = dirty & 0x380;
                int editChanged = (viewModelFlags != 256 && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1)
                        | (statusFlags != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(status)) ? 0 : 1);
                Object editClick = composerImpl.rememberedValue();
                if (editChanged != 0 || editClick == empty) {
                    // The edit icon passes byte 1 and the close icon byte 2. Both handlers are
                    // rebuilt only when viewModel or status is flagged changed.
                    editClick = new FilterActionClick(viewModel, status, (byte) 1);
                    composerImpl.updateRememberedValue(editClick);
                }
                IconViews.icon(editIcon, editText, ModifierUtils.paddingAll(Clickables.clickable(editModifier, editInteraction,
                        editRipple, false, null, (OnClick) editClick, 28), 2.0F, composerImpl, 48), editTint, composerImpl, 8, 0);
                // The close drawable uses the delete string as its label.
                IconPainter closeIcon = PainterResources.painterResource(R.drawable.close, 0, composerImpl);
                String deleteText = StringResources.stringResource(R.string.delete, composerImpl);
                long deleteTint = colors.getContent();
                Modifier deleteModifier = RoundedModifiers.roundedBox(10.0F, companion, 30.0F, composerImpl, 48);
                Object deleteSource = composerImpl.rememberedValue();
                if (deleteSource == empty) {
                    deleteSource = StringResources.mutableInteractionSource();
                    composerImpl.updateRememberedValue(deleteSource);
                }
                InteractionSource deleteInteraction = (InteractionSource) deleteSource;
                RippleIndication deleteRipple = Ripples.ripple(colors.getRipple(), 2, true);
                int deleteChanged = (viewModelFlags != 256 && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1)
                        | (statusFlags != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(status)) ? 0 : 1);
                Object deleteClick = composerImpl.rememberedValue();
                if (deleteChanged != 0 || deleteClick == empty) {
                    deleteClick = new FilterActionClick(viewModel, status, (byte) 2);
                    composerImpl.updateRememberedValue(deleteClick);
                }
                IconViews.icon(closeIcon, deleteText, ModifierUtils.paddingAll(Clickables.clickable(deleteModifier,
                        deleteInteraction, deleteRipple, false, null, (OnClick) deleteClick, 28), 2.0F, composerImpl, 48),
                        deleteTint, composerImpl, 8, 0);
                ComposeHelpers.endRowAndGroup(composerImpl);
            }
            // Closes the outer full-width box opened before the branch.
            composerImpl.endNode();
        } else {
            // No tracked input changed, so the output this group produced last time is kept as it
            // is.
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the body asked for a later restart.
        // Otherwise the lambda calls this function again with the same five arguments and the
        // original flags i.
        RestartScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new RestartLambda(status, filterState, viewModel, option, i, (byte) 18));
        }
    }
}
