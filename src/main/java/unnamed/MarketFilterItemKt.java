/*
 * Draws one market filter entry either as an expanded editor or as a one-line summary, depending
 * on the filter's editing flag. renderMarketFilter first works out which of its four arguments
 * changed since the last pass, and either skips its body or rebuilds it. Several values are
 * remembered across passes: the editing flag, the two dialog flags, the min and max rate text, a
 * bring-into-view handle, a coroutine scope and the click and change actions. The actions are
 * built from the view model, the filter and the text states, so taps and typing reach them. The
 * three getters at the end unwrap the MutableState values that the renderer keeps.
 */
package unnamed;

import android.content.Context;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizationManager;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizationManagerKt;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizeExtraKt;

import java.util.Arrays;
import java.util.WeakHashMap;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds only static members: the renderer and three small accessors for its remembered states.
 * Being abstract, it is never instantiated directly.
 */
public abstract class MarketFilterItemKt {
    /**
     * Emits the layout for one MarketFilter. showBulletinDialog is passed on to the market dialog,
     * and viewModel goes to that dialog and to every action object. filterToClone is only compared
     * with filter to decide whether the AND/OR label shows in the summary. $changed packs
     * per-argument change information. The restart block at the end calls this method again with
     * the same four arguments and the caller's original $changed, so that packing must stay
     * consistent.
     */
    public static final void renderMarketFilter(MatchFilterOption.MarketFilter filter, BulletinDialogState showBulletinDialog,
            MatchAnalysisViewModel viewModel, MatchFilterOption filterToClone, Composer $composer, int $changed) {
        // Arrangement and alignment singletons are read into locals once and reused by every
        // nested row and column below. This keeps the many layout calls consistent with one
        // another.
        RowArrangement rowArrangement = MutableStateFactory.rowArrangement;
        HorizontalAlignmentValue columnItemsAlignment = AlignmentValues.columnItemsAlignment;
        VerticalAlignmentValue rowItemsAlignment = AlignmentValues.rowItemsAlignment;
        SharedArrangement sharedArrangement = MutableStateFactory.sharedArrangement;
        ComposerImpl $composer2 = (ComposerImpl) $composer;
        // Opens the restartable group that endRestartGroup closes at the bottom of the method.
        // Every path between the two calls has to keep the start and end node calls balanced, or
        // the composer's slot table becomes misaligned.
        $composer2.startRestartGroup(539613390);
        int $dirty0;
        // The filter argument uses bits 0x6 of $changed. When the caller leaves them at zero, the
        // composer is asked directly. Bit 8 chooses identity comparison (changedInstance) over
        // equality (changed). A change yields 4 and no change yields 2, and the caller's own bits
        // are OR-ed back in.
        if (($changed & 6) == 0) {
            $dirty0 = ((($changed & 8) == 0 ? $composer2.changed(filter) : $composer2.changedInstance(filter)) ? 4 : 2)
                    | $changed;
        } else {
            $dirty0 = $changed;
        }
        // showBulletinDialog uses the next slot, bits 0x30. A changed value sets 32 and an
        // unchanged one sets 16. It is never compared by identity.
        if (($changed & 0x30) == 0) {
            $dirty0 |= $composer2.changed(showBulletinDialog) ? 32 : 16;
        }
        // viewModel uses bits 0x180, with 0x200 choosing identity comparison. The result is 256
        // for changed and 128 for unchanged.
        if (($changed & 0x180) == 0) {
            $dirty0 |= (($changed & 0x200) == 0 ? $composer2.changed(viewModel) : $composer2.changedInstance(viewModel))
                    ? 256
                    : 128;
        }
        // filterToClone uses bits 0xc00, with 0x1000 choosing identity comparison. The result is
        // 2048 for changed and 1024 for unchanged. If the caller already set these bits, $dirty0
        // is kept as it is.
        int $dirty = ($changed & 0xc00) == 0
                ? $dirty0 | ((($changed & 0x1000) == 0
                        ? $composer2.changed(filterToClone)
                        : $composer2.changedInstance(filterToClone)) ? 2048 : 1024)
                : $dirty0;
        // The mask 0x493 covers bit 0 plus the unchanged marker of each argument. When all four
        // arguments are reported unchanged, $dirty holds 2|16|128|1024 = 1170, so the second
        // argument is false. Otherwise the body runs. When R returns false, the else branch calls
        // skipToGroupEnd and the old content is kept.
        if ($composer2.R($dirty & 1, ($dirty & 0x493) != 1170)) {
            // The app colour set comes from the theme local. Every text, chip, button and divider
            // below reads its colours from it.
            AppColors colors = (AppColors) $composer2.consume(ThemeLocals.localAppColors);
            // The editing flag is re-created whenever filter.isEditing() changes, so it always
            // restarts from the filter's current flag. While that flag stays the same, the same
            // state object survives recomposition.
            boolean editingChanged = $composer2.changed(filter.isEditing());
            Object editingValue = $composer2.rememberedValue();
            EmptyMarker empty = EmptyValues.empty;
            if (editingChanged || editingValue == empty) {
                editingValue = MutableStateFactory.mutableStateOf(filter.isEditing());
                $composer2.updateRememberedValue(editingValue);
            }
            MutableState editingState = (MutableState) editingValue;
            // The market-selection dialog flag starts false and is created only once. The market
            // button's action below holds this same object.
            Object detailsDialogValue = $composer2.rememberedValue();
            if (detailsDialogValue == empty) {
                detailsDialogValue = MutableStateFactory.mutableStateOf(Boolean.FALSE);
                $composer2.updateRememberedValue(detailsDialogValue);
            }
            MutableState showDetailsDialog = (MutableState) detailsDialogValue;
            // The outcome-selection dialog flag also starts false and is created only once. The
            // outcome button's action holds this object.
            Object outcomeDialogValue = $composer2.rememberedValue();
            if (outcomeDialogValue == empty) {
                outcomeDialogValue = MutableStateFactory.mutableStateOf(Boolean.FALSE);
                $composer2.updateRememberedValue(outcomeDialogValue);
            }
            MutableState showOutcomeDialog = (MutableState) outcomeDialogValue;
            $composer2.consume(ThemeLocals.localIsDark);
            Context context = (Context) $composer2.consume(AndroidCompositionLocals_androidKt.LocalContext);
            // Reads the "is_classic_db" boolean from the "database_pref" preferences, defaulting
            // to false. When true, the bulletin/live rate chips are left out of the editor. The
            // read happens on every pass that reaches this point.
            boolean isClassicDb = context.getSharedPreferences("database_pref", 0).getBoolean("is_classic_db", false);
            // The localization manager and its state come back as a pair. Both are passed to every
            // market and outcome localization call below.
            ValuePair localization = LocalizationManagerKt.rememberLocalizationManager(null, null, $composer2, 0, 3);
            LocalizationManager localizationManager = (LocalizationManager) localization.first;
            LocalizationManager.State localizationState = (LocalizationManager.State) localization.second;
            // The min rate text is rebuilt whenever filter.getMinValue() changes. A null value
            // becomes an empty string, so the field shows its placeholder. For example, a min of
            // 1.5 gives the text "1.5" through String.valueOf.
            boolean minChanged = $composer2.changed(filter.getMinValue());
            Object minValueState = $composer2.rememberedValue();
            // This starts empty and is replaced only in the collapsed branch for a live filter.
            // For a non-live filter the summary therefore ends with a single trailing space.
            String liveSuffix = "";
            if (minChanged || minValueState == empty) {
                Object minValue;
                minValueState = MutableStateFactory.mutableStateOf(
                        new TextValue(String.valueOf((minValue = filter.getMinValue()) == null ? "" : minValue), 0L, 6));
                $composer2.updateRememberedValue(minValueState);
            }
            MutableState minTextState = (MutableState) minValueState;
            // The max rate text follows the same rule as the min: it is re-keyed on
            // filter.getMaxValue(), and null becomes empty text.
            boolean maxChanged = $composer2.changed(filter.getMaxValue());
            Object maxValueState = $composer2.rememberedValue();
            if (maxChanged || maxValueState == empty) {
                Object maxValue;
                maxValueState = MutableStateFactory.mutableStateOf(
                        new TextValue(String.valueOf((maxValue = filter.getMaxValue()) == null ? "" : maxValue), 0L, 6));
                $composer2.updateRememberedValue(maxValueState);
            }
            MutableState maxTextState = (MutableState) maxValueState;
            // The market dialog is emitted only while its flag is true, and it receives that same
            // flag state. shiftedDirty moves the showBulletinDialog bits (0x30 down to 0x6) and
            // the viewModel bits (0x380 down to 0x70) into the dialog's parameter slots. $dirty <<
            // 6 & 0x380 moves the filter bits into the third slot. For example, a changed filter
            // (4) becomes 256.
            if ((Boolean) showDetailsDialog.getValue()) {
                $composer2.a0(-439039171);
                int shiftedDirty = $dirty >> 3;
                MarketSelectDialogKt.MarketSelectDialog(showBulletinDialog, viewModel, filter, showDetailsDialog, $composer2,
                        shiftedDirty & 0x70 | (shiftedDirty & 0xe | 0xc40) | MatchFilterOption.MarketFilter.$stable << 6
                                | $dirty << 6 & 0x380);
                $composer2.s();
            } else {
                $composer2.a0(-438863308);
                $composer2.s();
            }
            // A single bring-into-view handle is shared by both rate fields. It goes into each
            // field's modifier and each field's focus action.
            Object requesterValue = $composer2.rememberedValue();
            if (requesterValue == empty) {
                requesterValue = LayoutUtils.createBringIntoViewHandle();
                $composer2.updateRememberedValue(requesterValue);
            }
            BringIntoViewHandle bringIntoView = (BringIntoViewHandle) requesterValue;
            // The coroutine scope is created once per composition and reused by the focus actions
            // of both rate fields.
            Object scopeValue = $composer2.rememberedValue();
            if (scopeValue == empty) {
                scopeValue = ComposeEffects.createScope($composer2);
                $composer2.updateRememberedValue(scopeValue);
            }
            CoroutineScope scope = (CoroutineScope) scopeValue;
            WeakHashMap viewMap = InsetsHolder.viewMap;
            // Keyboard visibility comes from the IME insets' visible state. The same Boolean is
            // used to build the effect and as its key.
            Boolean keyboardVisible = (Boolean) ModifierUtils.currentInsetsHolder($composer2).imeInsets.visibleState.getValue();
            boolean isKeyboardVisible = keyboardVisible;
            FocusController focusController = (FocusController) $composer2.consume(UiLocals.localFocusController);
            // The effect object is rebuilt when keyboard visibility flips or when a different
            // focus controller instance is supplied. launchedEffect is keyed on keyboardVisible,
            // so each flip runs the effect with the new value.
            boolean effectChanged = $composer2.changed(isKeyboardVisible) | $composer2.changedInstance(focusController);
            Object effectValue = $composer2.rememberedValue();
            if (effectChanged || effectValue == empty) {
                effectValue = new KeyboardFocusEffect(isKeyboardVisible, focusController, null);
                $composer2.updateRememberedValue(effectValue);
            }
            ComposeEffects.launchedEffect($composer2, (SuspendBlock) effectValue, keyboardVisible);
            // The outcome dialog follows the same pattern as the market dialog. $dirty >> 6 & 0xe
            // moves the viewModel bits into the first slot, and $dirty << 3 & 0x70 moves the
            // filter bits into the second. For example, an unchanged filter (2) becomes 16.
            if ((Boolean) showOutcomeDialog.getValue()) {
                $composer2.a0(-438458448);
                OutcomeSelectDialogKt.OutcomeSelectDialog(viewModel, filter, showOutcomeDialog, $composer2,
                        $dirty >> 6 & 0xe | 0x188 | MatchFilterOption.MarketFilter.$stable << 3 | $dirty << 3 & 0x70);
                $composer2.s();
            } else {
                $composer2.a0(-438300844);
                $composer2.s();
            }
            // The root is a full-width column. It and each nested row or column below follow the
            // same sequence: build a measure policy, read the key hash and locals, materialize the
            // modifier, then create or reuse the node and set its properties.
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            UiModifier rootModifier = SizeModifiers.fillMaxWidth(modifier);
            ColumnArrangement columnArrangement = MutableStateFactory.columnArrangement;
            HorizontalAlignmentValue columnAlignment = AlignmentValues.columnAlignment;
            ColumnPolicy rootPolicy = ColumnPolicies.columnMeasurePolicy(columnArrangement, columnAlignment, $composer2, 0);
            int rootKeyHash = Long.hashCode(CompositionKeys.currentKeyHash($composer2));
            LocalValuesMap rootLocals = $composer2.getCurrentCompositionLocalMap();
            UiModifier rootMaterialized = ModifierMaterializer.materialize($composer2, rootModifier);
            $composer2.startReusableNode();
            boolean inserting = $composer2.getInserting();
            NodeFactory nodeFactory = LayoutNodes.CONSTRUCTOR;
            // On first insertion a fresh layout node is created, and on later passes the existing
            // node is reused. The setters that follow then only update the node's properties.
            // Every start of a reusable node must be matched by an endNode.
            if (inserting) {
                $composer2.createNode(nodeFactory);
            } else {
                $composer2.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            NodeUpdater.set($composer2, setMeasurePolicy, rootPolicy);
            NodeSetter setLocals = NodeSetters.setLocals;
            NodeUpdater.set($composer2, setLocals, rootLocals);
            Integer rootKeyHashValue = rootKeyHash;
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            NodeUpdater.set($composer2, setKeyHash, rootKeyHashValue);
            NodeInit applyInit = NodeSetters.applyInit;
            NodeUpdater.init($composer2, applyInit);
            NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.set($composer2, setModifier, rootMaterialized);
            // This single flag chooses between the expanded editor and the collapsed summary. Both
            // branches end at the root's endNode.
            boolean editing = isEditing(editingState);
            RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
            if (editing) {
                // Expanded editor: market, outcome, rates, logic type and actions
                $composer2.a0(-1656327150);
                // The editor column has 16 of padding on every side and 12 of spacing between its
                // children.
                UiModifier editModifier = PaddingModifiers.padding(modifier, 16.0F);
                ColumnPolicy editPolicy = ColumnPolicies.columnMeasurePolicy(
                        new SpacedArrangement(12.0F, true, new SpacingAlignment((byte) 13)), columnAlignment, $composer2, 6);
                int editKeyHash = Long.hashCode(CompositionKeys.currentKeyHash($composer2));
                LocalValuesMap editLocals = $composer2.getCurrentCompositionLocalMap();
                UiModifier editMaterialized = ModifierMaterializer.materialize($composer2, editModifier);
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(nodeFactory);
                } else {
                    $composer2.useNode();
                }
                NodeUpdater.set($composer2, setMeasurePolicy, editPolicy);
                NodeUpdater.set($composer2, setLocals, editLocals);
                ComposeHelpers.updateKeyHash(editKeyHash, $composer2, setKeyHash, $composer2, applyInit);
                NodeUpdater.set($composer2, setModifier, editMaterialized);
                // The selection row holds the market column and, once a market is chosen, the
                // outcome column. Each has weight 1, so two columns split the width evenly and a
                // lone market column fills the whole row.
                UiModifier selectionRowModifier = SizeModifiers.fillMaxWidth(modifier);
                RowPolicy selectionRowPolicy = RowPolicies.rowMeasurePolicy(sharedArrangement, rowItemsAlignment, $composer2, 54);
                int selectionRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash($composer2));
                LocalValuesMap selectionRowLocals = $composer2.getCurrentCompositionLocalMap();
                UiModifier selectionRowMaterialized = ModifierMaterializer.materialize($composer2, selectionRowModifier);
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(nodeFactory);
                } else {
                    $composer2.useNode();
                }
                NodeUpdater.set($composer2, setMeasurePolicy, selectionRowPolicy);
                NodeUpdater.set($composer2, setLocals, selectionRowLocals);
                ComposeHelpers.updateKeyHash(selectionRowKeyHash, $composer2, setKeyHash, $composer2, applyInit);
                NodeUpdater.set($composer2, setModifier, selectionRowMaterialized);
                UiModifier marketColumnModifier = RowWeights.weight(rowScope, modifier, 1.0F);
                ColumnPolicy marketColumnPolicy = ColumnPolicies.columnMeasurePolicy(sharedArrangement, columnItemsAlignment,
                        $composer2, 54);
                int marketColumnKeyHash = Long.hashCode(CompositionKeys.currentKeyHash($composer2));
                LocalValuesMap marketColumnLocals = $composer2.getCurrentCompositionLocalMap();
                UiModifier marketColumnMaterialized = ModifierMaterializer.materialize($composer2, marketColumnModifier);
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(nodeFactory);
                } else {
                    $composer2.useNode();
                }
                NodeUpdater.set($composer2, setMeasurePolicy, marketColumnPolicy);
                NodeUpdater.set($composer2, setLocals, marketColumnLocals);
                ComposeHelpers.updateKeyHash(marketColumnKeyHash, $composer2, setKeyHash, $composer2, applyInit);
                NodeUpdater.set($composer2, setModifier, marketColumnMaterialized);
                String betTypeLabel = ResourceUtils.stringResource(R.string.bet_type, $composer2);
                long labelColor = colors.primaryText();
                TextWeight labelWeight = TextWeight.labelWeight;
                TextLabels.text(null, betTypeLabel, null, 14, labelWeight, labelColor, 0, 0, null, 0, 0, false, 0L, false,
                        0, 0, 0, null, 0.0F, $composer2, 27648, 0, 4194245);
                // The market button text is resolved in order. A null name gives null, which falls
                // back to the select string. A name that localizes to an empty string also shows
                // the select string. Any other localized name is shown as it is.
                String marketName = filter.getMarketName();
                String marketText;
                if (marketName != null) {
                    marketText = LocalizeExtraKt.localizedMarketName(marketName, localizationManager, localizationState);
                } else {
                    marketText = null;
                }
                if (marketText == null) {
                    $composer2.a0(-125425177);
                    $composer2.s();
                    marketText = null;
                } else {
                    $composer2.a0(-125425176);
                    if (marketText.length() == 0) {
                        marketText = ResourceUtils.stringResource(R.string.select, $composer2);
                    }
                    $composer2.s();
                }
                if (marketText == null) {
                    marketText = ComposeHelpers.stringInGroup($composer2, -558233810, R.string.select, $composer2);
                } else {
                    $composer2.a0(-558237220);
                    $composer2.s();
                }
                long marketTextColor = colors.primaryText();
                long marketBackground = ColorUtils.withAlpha(0.5F, colors.surface());
                UiModifier marketButtonModifier = SizeModifiers.fillMaxWidth(modifier);
                // The open-market action is created once and never re-keyed. This is enough
                // because it holds showDetailsDialog, which is itself remembered once.
                Object openMarketAction = $composer2.rememberedValue();
                if (openMarketAction == empty) {
                    openMarketAction = new StateActions(showDetailsDialog, (byte) 9);
                    $composer2.updateRememberedValue(openMarketAction);
                }
                AppButtons.button(marketButtonModifier, marketText, null, false, 0.0F, marketTextColor, true, false,
                        marketBackground, null, 0, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0,
                        0.0F, 0L, 0.0F, (Action) openMarketAction, $composer2, 1572870, 0, 1572864, 67108508);
                // Closes the market column. The outcome column below is still a child of the
                // selection row.
                $composer2.endNode();
                // An outcome can only be chosen after a market name is set. With a null or empty
                // market name, the outcome column is not emitted at all.
                String selectedMarket = filter.getMarketName();
                if (selectedMarket != null && selectedMarket.length() != 0) {
                    $composer2.a0(-817937083);
                    UiModifier outcomeColumnModifier = RowWeights.weight(rowScope, modifier, 1.0F);
                    ColumnPolicy outcomeColumnPolicy = ColumnPolicies.columnMeasurePolicy(sharedArrangement,
                            columnItemsAlignment, $composer2, 54);
                    int outcomeColumnKeyHash = Long.hashCode(CompositionKeys.currentKeyHash($composer2));
                    LocalValuesMap outcomeColumnLocals = $composer2.getCurrentCompositionLocalMap();
                    UiModifier outcomeColumnMaterialized = ModifierMaterializer.materialize($composer2,
                            outcomeColumnModifier);
                    $composer2.startReusableNode();
                    if ($composer2.getInserting()) {
                        $composer2.createNode(nodeFactory);
                    } else {
                        $composer2.useNode();
                    }
                    NodeUpdater.set($composer2, setMeasurePolicy, outcomeColumnPolicy);
                    NodeUpdater.set($composer2, setLocals, outcomeColumnLocals);
                    ComposeHelpers.updateKeyHash(outcomeColumnKeyHash, $composer2, setKeyHash, $composer2, applyInit);
                    NodeUpdater.set($composer2, setModifier, outcomeColumnMaterialized);
                    TextLabels.text(null, ResourceUtils.stringResource(R.string.result, $composer2), null, 14, labelWeight,
                            colors.primaryText(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, $composer2,
                            27648, 0, 4194245);
                    // Outcome text follows the same fallback chain as the market text: a null or
                    // empty localized outcome shows the select string.
                    String outcome = filter.getOutcome();
                    String outcomeText;
                    if (outcome != null) {
                        outcomeText = LocalizeExtraKt.localizedOutcome(outcome, localizationManager, localizationState);
                    } else {
                        outcomeText = null;
                    }
                    if (outcomeText == null) {
                        $composer2.a0(2115290540);
                        $composer2.s();
                        outcomeText = null;
                    } else {
                        $composer2.a0(2115290541);
                        if (outcomeText.length() == 0) {
                            outcomeText = ResourceUtils.stringResource(R.string.select, $composer2);
                        }
                        $composer2.s();
                    }
                    if (outcomeText == null) {
                        outcomeText = ComposeHelpers.stringInGroup($composer2, -1732878647, R.string.select, $composer2);
                    } else {
                        $composer2.a0(-1732881871);
                        $composer2.s();
                    }
                    long outcomeTextColor = colors.primaryText();
                    long outcomeBackground = ColorUtils.withAlpha(0.5F, colors.surface());
                    UiModifier outcomeButtonModifier = SizeModifiers.fillMaxWidth(modifier);
                    // Like the market action, this is created once and holds the remembered
                    // outcome dialog flag.
                    Object openOutcomeAction = $composer2.rememberedValue();
                    if (openOutcomeAction == empty) {
                        openOutcomeAction = new StateActions(showOutcomeDialog, (byte) 12);
                        $composer2.updateRememberedValue(openOutcomeAction);
                    }
                    AppButtons.button(outcomeButtonModifier, outcomeText, null, false, 0.0F, outcomeTextColor, true, false,
                            outcomeBackground, null, 0, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false,
                            0, 0.0F, 0L, 0.0F, (Action) openOutcomeAction, $composer2, 1572870, 0, 1572864, 67108508);
                    $composer2.endNode();
                    $composer2.s();
                } else {
                    $composer2.a0(-816773591);
                    $composer2.s();
                }
                // Closes the selection row, which holds the market column and any outcome column.
                $composer2.endNode();
                // Bulletin/live rate choice is not offered for the classic database
                if (!isClassicDb) {
                    $composer2.a0(322644035);
                    UiModifier rateTypeRowModifier = SizeModifiers.fillMaxWidth(modifier);
                    RowPolicy rateTypeRowPolicy = RowPolicies.rowMeasurePolicy(sharedArrangement, rowItemsAlignment,
                            $composer2, 54);
                    int rateTypeRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash($composer2));
                    LocalValuesMap rateTypeRowLocals = $composer2.getCurrentCompositionLocalMap();
                    UiModifier rateTypeRowMaterialized = ModifierMaterializer.materialize($composer2, rateTypeRowModifier);
                    $composer2.startReusableNode();
                    if ($composer2.getInserting()) {
                        $composer2.createNode(nodeFactory);
                    } else {
                        $composer2.useNode();
                    }
                    NodeUpdater.set($composer2, setMeasurePolicy, rateTypeRowPolicy);
                    NodeUpdater.set($composer2, setLocals, rateTypeRowLocals);
                    ComposeHelpers.updateKeyHash(rateTypeRowKeyHash, $composer2, setKeyHash, $composer2, applyInit);
                    NodeUpdater.set($composer2, setModifier, rateTypeRowMaterialized);
                    // The two chips read the same isLive flag, so exactly one of them is selected:
                    // bulletin when the filter is not live, and live when it is.
                    boolean bulletinSelected = !filter.isLive();
                    String bulletinLabel = ResourceUtils.stringResource(R.string.bulletin_rate, $composer2);
                    long bulletinColor = colors.accent();
                    long bulletinBorderColor = colors.accent();
                    TextWeight chipWeight = TextWeight.chipWeight;
                    UiModifier bulletinModifier = SizeModifiers.wrapContentDefault(modifier, 3);
                    // An action is rebuilt when viewModel is reported changed (the bits equal
                    // 256), or when identity comparison is flagged (0x200) and the instance
                    // differs. The filter uses the same rule with 4 and 8. For example, $dirty
                    // with filter bits 2 and viewModel bits 128 keeps the remembered action.
                    int viewModelBits = $dirty & 0x380;
                    int viewModelChanged = viewModelBits != 256 && (($dirty & 0x200) == 0 || !$composer2.changedInstance(viewModel))
                            ? 0
                            : 1;
                    int filterBits = $dirty & 0xe;
                    int bulletinActionChanged = viewModelChanged
                            | (filterBits != 4 && (($dirty & 8) == 0 || !$composer2.changedInstance(filter)) ? 0 : 1);
                    Object bulletinAction = $composer2.rememberedValue();
                    if (bulletinActionChanged != 0 || bulletinAction == empty) {
                        // Both rate chips use FilterOptionActions built with the view model and
                        // filter. Only the trailing variant code differs, 2 here and 3 for the
                        // live chip.
                        bulletinAction = new FilterOptionActions(viewModel, filter, (byte) 2);
                        $composer2.updateRememberedValue(bulletinAction);
                    }
                    OptionChips.optionChip(bulletinSelected, bulletinLabel, bulletinModifier, (ValueCallback) bulletinAction,
                            bulletinColor, bulletinBorderColor, 16, chipWeight, 20.0F, 0L, sharedArrangement, false,
                            $composer2, 907542912, 48, 5248);
                    // A fixed 40-wide gap separates the bulletin and live chips.
                    LayoutUtils.spacer($composer2, ModifierOutlines.width(modifier, 40.0F, $composer2));
                    boolean liveSelected = filter.isLive();
                    String liveLabel = ResourceUtils.stringResource(R.string.live_rate, $composer2);
                    long liveColor = colors.accent();
                    long liveBorderColor = colors.accent();
                    UiModifier liveModifier = SizeModifiers.wrapContentDefault(modifier, 3);
                    int liveViewModelChanged = viewModelBits != 256
                            && (($dirty & 0x200) == 0 || !$composer2.changedInstance(viewModel)) ? 0 : 1;
                    int liveActionChanged = (filterBits != 4 && (($dirty & 8) == 0 || !$composer2.changedInstance(filter))
                            ? 0
                            : 1) | liveViewModelChanged;
                    Object liveAction = $composer2.rememberedValue();
                    if (liveActionChanged != 0 || liveAction == empty) {
                        liveAction = new FilterOptionActions(viewModel, filter, (byte) 3);
                        $composer2.updateRememberedValue(liveAction);
                    }
                    OptionChips.optionChip(liveSelected, liveLabel, liveModifier, (ValueCallback) liveAction, liveColor,
                            liveBorderColor, 16, chipWeight, 20.0F, 0L, sharedArrangement, false, $composer2, 907542912,
                            48, 5248);
                    $composer2.endNode();
                    $composer2.s();
                } else {
                    $composer2.a0(324929293);
                    $composer2.s();
                }
                // The min/max rate row appears only once an outcome is set. With no outcome,
                // neither field is emitted.
                String selectedOutcome = filter.getOutcome();
                if (selectedOutcome != null && selectedOutcome.length() != 0) {
                    $composer2.a0(325242486);
                    UiModifier rateRowModifier = SizeModifiers.fillMaxWidth(modifier);
                    RowPolicy rateRowPolicy = RowPolicies.rowMeasurePolicy(sharedArrangement, rowItemsAlignment, $composer2,
                            54);
                    int rateRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash($composer2));
                    LocalValuesMap rateRowLocals = $composer2.getCurrentCompositionLocalMap();
                    UiModifier rateRowMaterialized = ModifierMaterializer.materialize($composer2, rateRowModifier);
                    $composer2.startReusableNode();
                    if ($composer2.getInserting()) {
                        $composer2.createNode(nodeFactory);
                    } else {
                        $composer2.useNode();
                    }
                    NodeUpdater.set($composer2, setMeasurePolicy, rateRowPolicy);
                    NodeUpdater.set($composer2, setLocals, rateRowLocals);
                    ComposeHelpers.updateKeyHash(rateRowKeyHash, $composer2, setKeyHash, $composer2, applyInit);
                    NodeUpdater.set($composer2, setModifier, rateRowMaterialized);
                    // The row is laid out as a 10 spacer, the min column, a 20 spacer, the max
                    // column and a final 10 spacer. The two columns have weight 1, so they share
                    // the width left after the spacers equally.
                    LayoutUtils.spacer($composer2, SizeModifiers.width(modifier, 10.0F));
                    UiModifier minColumnModifier = RowWeights.weight(rowScope, modifier, 1.0F);
                    ColumnPolicy minColumnPolicy = ColumnPolicies.columnMeasurePolicy(sharedArrangement,
                            columnItemsAlignment, $composer2, 54);
                    int minColumnKeyHash = Long.hashCode(CompositionKeys.currentKeyHash($composer2));
                    LocalValuesMap minColumnLocals = $composer2.getCurrentCompositionLocalMap();
                    UiModifier minColumnMaterialized = ModifierMaterializer.materialize($composer2, minColumnModifier);
                    $composer2.startReusableNode();
                    if ($composer2.getInserting()) {
                        $composer2.createNode(nodeFactory);
                    } else {
                        $composer2.useNode();
                    }
                    NodeUpdater.set($composer2, setMeasurePolicy, minColumnPolicy);
                    NodeUpdater.set($composer2, setLocals, minColumnLocals);
                    ComposeHelpers.updateKeyHash(minColumnKeyHash, $composer2, setKeyHash, $composer2, applyInit);
                    NodeUpdater.set($composer2, setModifier, minColumnMaterialized);
                    TextLabels.text(null, ResourceUtils.stringResource(R.string.min_rate, $composer2), null, 12, null,
                            colors.primaryText(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, $composer2,
                            3072, 0, 4194261);
                    LayoutUtils.spacer($composer2, SizeModifiers.height(modifier, 10.0F));
                    // The field shows the current TextValue held in minTextState. The placeholder
                    // uses the min string at half-alpha primary colour, and the border uses the
                    // accent colour with 4-rounded corners.
                    TextValue minText = getMinText(minTextState);
                    String minPlaceholder = ResourceUtils.stringResource(R.string.min, $composer2);
                    long minTextColor = colors.primaryText();
                    long minPlaceholderColor = ColorUtils.withAlpha(0.5F, colors.primaryText());
                    FieldAlignmentValue fieldTextAlignment = AlignmentValues.fieldTextAlignment;
                    UiModifier minFieldModifier = ComposeHelpers.fieldModifier(
                            BorderModifiers.border(modifier, 1.0F, colors.accent(), Shapes.rounded(4.0F)), 9.0F, 50.0F,
                            $composer2, bringIntoView);
                    // The focus action is rebuilt if the scope or handle instance changes. Both
                    // are remembered once, so in practice it is built on the first pass.
                    boolean minFocusChanged = $composer2.changedInstance(scope) | $composer2.changedInstance(bringIntoView);
                    Object minFocusAction = $composer2.rememberedValue();
                    if (minFocusChanged || minFocusAction == empty) {
                        minFocusAction = new BringIntoViewActions(scope, bringIntoView, (byte) 4);
                        $composer2.updateRememberedValue(minFocusAction);
                    }
                    UiModifier minFocusModifier = FocusModifiers.onFocusChanged(minFieldModifier,
                            (ValueCallback) minFocusAction);
                    KeyboardSettings minKeyboard = new KeyboardSettings(9, 123);
                    // The change action is re-keyed on the minTextState object. A new filter min
                    // value creates a new state object, which in turn produces a new action bound
                    // to it.
                    boolean minStateChanged = $composer2.changed(minTextState);
                    Object minChangeAction = $composer2.rememberedValue();
                    if (minStateChanged || minChangeAction == empty) {
                        minChangeAction = new TextChangeActions(minTextState, (byte) 7);
                        $composer2.updateRememberedValue(minChangeAction);
                    }
                    TextFields.textField(minText, (ValueCallback) minChangeAction, minFocusModifier, null, minTextColor, 16,
                            false, 1, fieldTextAlignment, null, null, 3, null, minPlaceholder, minPlaceholderColor, 16,
                            null, false, null, 3, minKeyboard, null, false, 0L, false, null, 0L, null, 0.0F, false, null,
                            null, $composer2, 113442816, 196608, 6, 0, 2145850952, 3);
                    $composer2.endNode();
                    LayoutUtils.spacer($composer2, SizeModifiers.width(modifier, 20.0F));
                    UiModifier maxColumnModifier = RowWeights.weight(rowScope, modifier, 1.0F);
                    ColumnPolicy maxColumnPolicy = ColumnPolicies.columnMeasurePolicy(sharedArrangement,
                            columnItemsAlignment, $composer2, 54);
                    int maxColumnKeyHash = Long.hashCode(CompositionKeys.currentKeyHash($composer2));
                    LocalValuesMap maxColumnLocals = $composer2.getCurrentCompositionLocalMap();
                    UiModifier maxColumnMaterialized = ModifierMaterializer.materialize($composer2, maxColumnModifier);
                    $composer2.startReusableNode();
                    if ($composer2.getInserting()) {
                        $composer2.createNode(nodeFactory);
                    } else {
                        $composer2.useNode();
                    }
                    NodeUpdater.set($composer2, setMeasurePolicy, maxColumnPolicy);
                    NodeUpdater.set($composer2, setLocals, maxColumnLocals);
                    ComposeHelpers.updateKeyHash(maxColumnKeyHash, $composer2, setKeyHash, $composer2, applyInit);
                    NodeUpdater.set($composer2, setModifier, maxColumnMaterialized);
                    TextLabels.text(null, ResourceUtils.stringResource(R.string.max_rate, $composer2), null, 12, null,
                            colors.primaryText(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, $composer2,
                            3072, 0, 4194261);
                    LayoutUtils.spacer($composer2, SizeModifiers.height(modifier, 10.0F));
                    // The max field mirrors the min field. It has its own TextValue, placeholder,
                    // focus action and change action, all bound to maxTextState.
                    TextValue maxText = getMaxText(maxTextState);
                    String maxPlaceholder = ResourceUtils.stringResource(R.string.max, $composer2);
                    long maxTextColor = colors.primaryText();
                    long maxPlaceholderColor = ColorUtils.withAlpha(0.5F, colors.primaryText());
                    UiModifier maxFieldModifier = ComposeHelpers.fieldModifier(
                            BorderModifiers.border(modifier, 1.0F, colors.accent(), Shapes.rounded(4.0F)), 9.0F, 50.0F,
                            $composer2, bringIntoView);
                    boolean maxFocusChanged = $composer2.changedInstance(scope) | $composer2.changedInstance(bringIntoView);
                    Object maxFocusAction = $composer2.rememberedValue();
                    if (maxFocusChanged || maxFocusAction == empty) {
                        maxFocusAction = new BringIntoViewActions(scope, bringIntoView, (byte) 0);
                        $composer2.updateRememberedValue(maxFocusAction);
                    }
                    UiModifier maxFocusModifier = FocusModifiers.onFocusChanged(maxFieldModifier,
                            (ValueCallback) maxFocusAction);
                    KeyboardSettings maxKeyboard = new KeyboardSettings(9, 123);
                    boolean maxStateChanged = $composer2.changed(maxTextState);
                    Object maxChangeAction = $composer2.rememberedValue();
                    if (maxStateChanged || maxChangeAction == empty) {
                        maxChangeAction = new TextChangeActions(maxTextState, (byte) 9);
                        $composer2.updateRememberedValue(maxChangeAction);
                    }
                    TextFields.textField(maxText, (ValueCallback) maxChangeAction, maxFocusModifier, null, maxTextColor, 16,
                            false, 1, fieldTextAlignment, null, null, 3, null, maxPlaceholder, maxPlaceholderColor, 16,
                            null, false, null, 3, maxKeyboard, null, false, 0L, false, null, 0L, null, 0.0F, false, null,
                            null, $composer2, 113442816, 196608, 6, 0, 2145850952, 3);
                    $composer2.endNode();
                    LayoutUtils.spacer($composer2, SizeModifiers.width(modifier, 10.0F));
                    // Closes the rate row. A trailing spacer inside the row balances the leading
                    // one.
                    $composer2.endNode();
                    $composer2.s();
                } else {
                    $composer2.a0(331015213);
                    $composer2.s();
                }
                // A full-width divider 0.5 high in the primary text colour separates the rate
                // inputs from the logic choice.
                LayoutUtils.spacer($composer2, BackgroundModifiers.background(
                        SizeModifiers.fillMaxWidth(SizeModifiers.height(modifier, 0.5F)), colors.primaryText()));
                String selectLogicLabel = ResourceUtils.stringResource(R.string.select_logic, $composer2);
                long selectLogicColor = colors.primaryText();
                TextWeight headingWeight = TextWeight.headingWeight;
                TextLabels.text(SizeModifiers.fillMaxWidth(modifier), selectLogicLabel, null, 14, headingWeight,
                        selectLogicColor, 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, $composer2, 27654, 0,
                        4194180);
                UiModifier logicRowModifier = SizeModifiers.fillMaxWidth(modifier);
                RowPolicy logicRowPolicy = RowPolicies.rowMeasurePolicy(sharedArrangement, rowItemsAlignment, $composer2, 54);
                int logicRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash($composer2));
                LocalValuesMap logicRowLocals = $composer2.getCurrentCompositionLocalMap();
                UiModifier logicRowMaterialized = ModifierMaterializer.materialize($composer2, logicRowModifier);
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(nodeFactory);
                } else {
                    $composer2.useNode();
                }
                NodeUpdater.set($composer2, setMeasurePolicy, logicRowPolicy);
                NodeUpdater.set($composer2, setLocals, logicRowLocals);
                ComposeHelpers.updateKeyHash(logicRowKeyHash, $composer2, setKeyHash, $composer2, applyInit);
                NodeUpdater.set($composer2, setModifier, logicRowMaterialized);
                // Each chip compares the filter's logic type with one constant, so at most one
                // chip is selected. If the logic type is neither AND nor OR, neither chip is
                // selected.
                boolean andSelected = filter.getLogicType() == LogicType.AND;
                String andLabel = ResourceUtils.stringResource(R.string.and, $composer2);
                long andColor = colors.accent();
                long andBorderColor = colors.accent();
                TextWeight chipWeight = TextWeight.chipWeight;
                UiModifier andModifier = RowWeights.weight(rowScope, modifier, 1.0F);
                int viewModelBits = $dirty & 0x380;
                int viewModelChanged = viewModelBits != 256 && (($dirty & 0x200) == 0 || !$composer2.changedInstance(viewModel))
                        ? 0
                        : 1;
                int filterBits = $dirty & 0xe;
                int andActionChanged = viewModelChanged
                        | (filterBits != 4 && (($dirty & 8) == 0 || !$composer2.changedInstance(filter)) ? 0 : 1);
                Object andAction = $composer2.rememberedValue();
                if (andActionChanged != 0 || andAction == empty) {
                    // The AND and OR chips share FilterOptionActions with variant codes 0 and 1.
                    // They follow the same rebuild rule on view model and filter as the rate
                    // chips.
                    andAction = new FilterOptionActions(viewModel, filter, (byte) 0);
                    $composer2.updateRememberedValue(andAction);
                }
                OptionChips.optionChip(andSelected, andLabel, andModifier, (ValueCallback) andAction, andColor,
                        andBorderColor, 16, chipWeight, 24.0F, 0L, sharedArrangement, false, $composer2, 907542528, 48,
                        5248);
                boolean orSelected = filter.getLogicType() == LogicType.OR;
                String orLabel = ResourceUtils.stringResource(R.string.logic_type_or, $composer2);
                long orColor = colors.accent();
                long orBorderColor = colors.accent();
                UiModifier orModifier = RowWeights.weight(rowScope, modifier, 1.0F);
                int orViewModelChanged = viewModelBits != 256
                        && (($dirty & 0x200) == 0 || !$composer2.changedInstance(viewModel)) ? 0 : 1;
                int orActionChanged = (filterBits != 4 && (($dirty & 8) == 0 || !$composer2.changedInstance(filter)) ? 0 : 1)
                        | orViewModelChanged;
                Object orAction = $composer2.rememberedValue();
                if (orActionChanged != 0 || orAction == empty) {
                    orAction = new FilterOptionActions(viewModel, filter, (byte) 1);
                    $composer2.updateRememberedValue(orAction);
                }
                OptionChips.optionChip(orSelected, orLabel, orModifier, (ValueCallback) orAction, orColor, orBorderColor,
                        16, chipWeight, 24.0F, 0L, sharedArrangement, false, $composer2, 907542528, 48, 5248);
                $composer2.endNode();
                UiModifier actionRowModifier = SizeModifiers.fillMaxWidth(modifier);
                // The action row uses the shared row arrangement. The delete button wraps its
                // content with a trash icon, and the save button takes the remaining width through
                // weight 1.
                RowPolicy actionRowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, rowItemsAlignment, $composer2, 54);
                int actionRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash($composer2));
                LocalValuesMap actionRowLocals = $composer2.getCurrentCompositionLocalMap();
                UiModifier actionRowMaterialized = ModifierMaterializer.materialize($composer2, actionRowModifier);
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(nodeFactory);
                } else {
                    $composer2.useNode();
                }
                NodeUpdater.set($composer2, setMeasurePolicy, actionRowPolicy);
                NodeUpdater.set($composer2, setLocals, actionRowLocals);
                ComposeHelpers.updateKeyHash(actionRowKeyHash, $composer2, setKeyHash, $composer2, applyInit);
                NodeUpdater.set($composer2, setModifier, actionRowMaterialized);
                String deleteLabel = ResourceUtils.stringResource(R.string.delete, $composer2);
                long deleteTextColor = colors.primaryText();
                long deleteBackground = colors.actionBackground();
                UiModifier deleteModifier = SizeModifiers.wrapContentAligned(modifier, null, 3);
                Integer trashIcon = R.drawable.trash_filter_icon;
                int deleteActionChanged = (viewModelBits != 256
                        && (($dirty & 0x200) == 0 || !$composer2.changedInstance(viewModel)) ? 0 : 1)
                        | (filterBits != 4 && (($dirty & 8) == 0 || !$composer2.changedInstance(filter)) ? 0 : 1);
                Object deleteAction = $composer2.rememberedValue();
                if (deleteActionChanged != 0 || deleteAction == empty) {
                    // The editor's delete action is variant 0 of FilterDeleteActions. The
                    // collapsed row uses variant 1 with the same view model and filter.
                    deleteAction = new FilterDeleteActions(viewModel, filter, (byte) 0);
                    $composer2.updateRememberedValue(deleteAction);
                }
                AppButtons.button(deleteModifier, deleteLabel, trashIcon, true, 23.0F, deleteTextColor, false, false,
                        deleteBackground, null, 13, null, 0.0F, 5.0F, 4.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0,
                        0.0F, 0L, 0.0F, (Action) deleteAction, $composer2, 1600518, 224646, 0, 67046016);
                String saveLabel = ComposeHelpers.spacedString(modifier, 10.0F, $composer2, R.string.save, $composer2);
                long saveTextColor = colors.primaryText();
                long saveBackground = colors.actionBackground();
                UiModifier saveModifier = RowWeights.weight(rowScope, modifier, 1.0F);
                // The save action is rebuilt when either text state object changes, when the
                // context instance differs, or when viewModel or filter is reported changed. It is
                // built with the context, the view model, the filter (passed twice) and both text
                // states.
                boolean saveStatesChanged = $composer2.changed(minTextState) | $composer2.changed(maxTextState)
                        | $composer2.changedInstance(context);
                boolean saveActionChanged = (viewModelBits == 256 || ($dirty & 0x200) != 0 && $composer2.changedInstance(viewModel))
                        | saveStatesChanged
                        | (filterBits == 4 || ($dirty & 8) != 0 && $composer2.changedInstance(filter))
                        | $composer2.changedInstance(filter);
                Object saveAction = $composer2.rememberedValue();
                if (saveActionChanged || saveAction == empty) {
                    FilterSaveActions newSaveAction = new FilterSaveActions(context, viewModel, filter, filter, minTextState,
                            maxTextState, (byte) 1);
                    $composer2.updateRememberedValue(newSaveAction);
                    saveAction = newSaveAction;
                }
                AppButtons.button(saveModifier, saveLabel, null, false, 0.0F, saveTextColor, false, false, saveBackground,
                        null, 0, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0, 0.0F, 0L, 0.0F,
                        (Action) saveAction, $composer2, 1572864, 196608, 0, 67075740);
                ComposeHelpers.endNodes($composer2);
            } else {
                // Collapsed summary with edit and delete icons
                $composer2.a0(-1639039163);
                // The collapsed row is padded by 10 and filled to full width. It holds the summary
                // column, an optional logic label and the icon row.
                UiModifier summaryRowModifier = SizeModifiers.fillMaxWidth(
                        ModifierOutlines.padding(modifier, 10.0F, $composer2, 54));
                RowPolicy summaryRowPolicy = RowPolicies.rowMeasurePolicy(rowArrangement, rowItemsAlignment, $composer2, 54);
                int summaryRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash($composer2));
                LocalValuesMap summaryRowLocals = $composer2.getCurrentCompositionLocalMap();
                UiModifier summaryRowMaterialized = ModifierMaterializer.materialize($composer2, summaryRowModifier);
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(nodeFactory);
                } else {
                    $composer2.useNode();
                }
                NodeUpdater.set($composer2, setMeasurePolicy, summaryRowPolicy);
                NodeUpdater.set($composer2, setLocals, summaryRowLocals);
                ComposeHelpers.updateKeyHash(summaryRowKeyHash, $composer2, setKeyHash, $composer2, applyInit);
                NodeUpdater.set($composer2, setModifier, summaryRowMaterialized);
                // The summary column has weight 2 and the icon row has weight 1. After the
                // wrap-content logic column takes its width, the remaining width is split two to
                // one.
                UiModifier summaryColumnModifier = RowWeights.weight(rowScope, modifier, 2.0F);
                ColumnPolicy summaryColumnPolicy = ColumnPolicies.columnMeasurePolicy(sharedArrangement, columnAlignment,
                        $composer2, 54);
                int summaryColumnKeyHash = Long.hashCode(CompositionKeys.currentKeyHash($composer2));
                LocalValuesMap summaryColumnLocals = $composer2.getCurrentCompositionLocalMap();
                UiModifier summaryColumnMaterialized = ModifierMaterializer.materialize($composer2, summaryColumnModifier);
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(nodeFactory);
                } else {
                    $composer2.useNode();
                }
                NodeUpdater.set($composer2, setMeasurePolicy, summaryColumnPolicy);
                NodeUpdater.set($composer2, setLocals, summaryColumnLocals);
                ComposeHelpers.updateKeyHash(summaryColumnKeyHash, $composer2, setKeyHash, $composer2, applyInit);
                NodeUpdater.set($composer2, setModifier, summaryColumnMaterialized);
                // Market and outcome names are localized and then passed to truncate with a limit
                // of 30. When a name or its localized form is null, the summary piece stays null.
                String marketName = filter.getMarketName();
                String localizedMarket;
                String marketSummary;
                if (marketName != null && (localizedMarket = LocalizeExtraKt.localizedMarketName(marketName,
                        localizationManager, localizationState)) != null) {
                    marketSummary = TextTruncation.truncate(30, localizedMarket);
                } else {
                    marketSummary = null;
                }
                String outcome = filter.getOutcome();
                String localizedOutcome;
                String outcomeSummary;
                if (outcome != null && (localizedOutcome = LocalizeExtraKt.localizedOutcome(outcome, localizationManager,
                        localizationState)) != null) {
                    outcomeSummary = TextTruncation.truncate(30, localizedOutcome);
                } else {
                    outcomeSummary = null;
                }
                if (filter.isLive()) {
                    liveSuffix = ComposeHelpers.stringInGroup($composer2, 65610820, R.string.live, $composer2);
                } else {
                    $composer2.a0(2033974108);
                    $composer2.s();
                }
                // The pieces are joined with " - " and a space. For example, market M and outcome
                // O on a live filter give "M - O " followed by the live string. A non-live filter
                // gives "M - O " with the trailing space.
                String summaryText = marketSummary + " - " + outcomeSummary + " " + liveSuffix;
                long summaryColor = colors.primaryText();
                TextLabels.text(null, summaryText, null, 14, TextWeight.labelWeight, summaryColor, 0, 0, null, 0, 0, false,
                        0L, false, 0, 0, 0, null, 0.0F, $composer2, 27648, 0, 4194245);
                // The min value is formatted to two decimals with the default locale, and any
                // comma is then replaced with a dot. For example, 1.5 gives "1.50" even in a
                // locale that would print "1,50".
                Number minValue = filter.getMinValue();
                String minText;
                if (minValue != null) {
                    minText = StringReplacer.replace(String.format("%.2f",
                            Arrays.copyOf(new Object[]{Double.valueOf(minValue.doubleValue())}, 1)), ",", ".");
                } else {
                    minText = null;
                }
                String rateText;
                // Rate text is produced only when both min and max exist. It is built by filling
                // the rate string with the two formatted values. If either is missing, the text
                // label receives null.
                if (minText == null) {
                    $composer2.a0(2034337615);
                    $composer2.s();
                    rateText = null;
                } else {
                    $composer2.a0(2034337616);
                    Number maxValue = filter.getMaxValue();
                    String maxText;
                    if (maxValue != null) {
                        maxText = StringReplacer.replace(String.format("%.2f",
                                Arrays.copyOf(new Object[]{Double.valueOf(maxValue.doubleValue())}, 1)), ",", ".");
                    } else {
                        maxText = null;
                    }
                    if (maxText == null) {
                        $composer2.a0(926862064);
                        $composer2.s();
                        rateText = null;
                    } else {
                        $composer2.a0(926862065);
                        rateText = ResourceUtils.stringResourceWithArgs(R.string.rate, new Object[]{minText, maxText},
                                $composer2);
                        $composer2.s();
                    }
                    $composer2.s();
                }
                TextLabels.text(null, rateText, null, 12, null, colors.primaryText(), 0, 0, null, 0, 0, false, 0L, false,
                        0, 0, 0, null, 0.0F, $composer2, 3072, 0, 4194261);
                $composer2.endNode();
                // The logic column is shown only when filterToClone is not equal to filter. The
                // entry that equals filterToClone shows no AND/OR label.
                if (!Equality.areEqual(filterToClone, filter)) {
                    $composer2.a0(763132674);
                    UiModifier logicColumnModifier = ModifierOutlines.paddingEdges(
                            SizeModifiers.wrapContentAligned(modifier, null, 3), 0.0F, 0.0F, 5.0F, 5.0F, $composer2, 51);
                    ColumnPolicy logicColumnPolicy = ColumnPolicies.columnMeasurePolicy(sharedArrangement,
                            columnItemsAlignment, $composer2, 54);
                    int logicColumnKeyHash = Long.hashCode(CompositionKeys.currentKeyHash($composer2));
                    LocalValuesMap logicColumnLocals = $composer2.getCurrentCompositionLocalMap();
                    UiModifier logicColumnMaterialized = ModifierMaterializer.materialize($composer2, logicColumnModifier);
                    $composer2.startReusableNode();
                    if ($composer2.getInserting()) {
                        $composer2.createNode(nodeFactory);
                    } else {
                        $composer2.useNode();
                    }
                    NodeUpdater.set($composer2, setMeasurePolicy, logicColumnPolicy);
                    NodeUpdater.set($composer2, setLocals, logicColumnLocals);
                    ComposeHelpers.updateKeyHash(logicColumnKeyHash, $composer2, setKeyHash, $composer2, applyInit);
                    NodeUpdater.set($composer2, setModifier, logicColumnMaterialized);
                    int logicGroupKey;
                    int logicLabelRes;
                    // Only an exact AND shows the AND label. Any other logic type, including OR,
                    // shows the OR label.
                    if (filter.getLogicType() == LogicType.AND) {
                        logicGroupKey = -1821836962;
                        logicLabelRes = R.string.and;
                    } else {
                        logicGroupKey = -1821835709;
                        logicLabelRes = R.string.logic_type_or;
                    }
                    String logicLabel = ComposeHelpers.stringInGroup($composer2, logicGroupKey, logicLabelRes, $composer2);
                    long logicColor = colors.primaryText();
                    TextLabels.text(null, logicLabel, null, 20, TextWeight.logicWeight, logicColor, 0, 0, null, 0, 0, false,
                            0L, false, 0, 0, 0, null, 0.0F, $composer2, 27648, 0, 4194245);
                    $composer2.endNode();
                    $composer2.s();
                } else {
                    $composer2.a0(763815542);
                    $composer2.s();
                }
                // The icon row holds the edit and delete controls. It uses its own arrangement and
                // alignment rather than the shared ones.
                IconRowArrangement iconRowArrangement = MutableStateFactory.iconRowArrangement;
                UiModifier iconRowModifier = RowWeights.weight(rowScope, modifier, 1.0F);
                RowPolicy iconRowPolicy = RowPolicies.rowMeasurePolicy(iconRowArrangement, AlignmentValues.iconRowAlignment,
                        $composer2, 6);
                int iconRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash($composer2));
                LocalValuesMap iconRowLocals = $composer2.getCurrentCompositionLocalMap();
                UiModifier iconRowMaterialized = ModifierMaterializer.materialize($composer2, iconRowModifier);
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(nodeFactory);
                } else {
                    $composer2.useNode();
                }
                NodeUpdater.set($composer2, setMeasurePolicy, iconRowPolicy);
                NodeUpdater.set($composer2, setLocals, iconRowLocals);
                ComposeHelpers.updateKeyHash(iconRowKeyHash, $composer2, setKeyHash, $composer2, applyInit);
                NodeUpdater.set($composer2, setModifier, iconRowMaterialized);
                ImagePainter editIcon = Painters.painterResource(R.drawable.edit, 0, $composer2);
                String editLabel = ResourceUtils.stringResource(R.string.edit, $composer2);
                long editColor = colors.primaryText();
                UiModifier editBox = IconModifiers.iconBox(10.0F, modifier, 30.0F, $composer2, 48);
                // Each icon gets its own interaction source, remembered once. This keeps the edit
                // and delete press states separate.
                Object editInteractionValue = $composer2.rememberedValue();
                if (editInteractionValue == empty) {
                    editInteractionValue = ResourceUtils.newInteractionSource();
                    $composer2.updateRememberedValue(editInteractionValue);
                }
                InteractionSource editInteraction = (InteractionSource) editInteractionValue;
                RippleIndication editRipple = Ripples.ripple(colors.rippleColor(), 2, true);
                int viewModelBits = $dirty & 0x380;
                boolean viewModelChanged = viewModelBits == 256 || ($dirty & 0x200) != 0 && $composer2.changedInstance(viewModel);
                int filterBits = $dirty & 0xe;
                // The edit action is rebuilt when viewModel or filter is reported changed, when
                // the filter instance differs, or when either text state object changes. It is
                // built with the view model, the filter twice and both text states.
                boolean editActionChanged = viewModelChanged
                        | (filterBits == 4 || ($dirty & 8) != 0 && $composer2.changedInstance(filter))
                        | $composer2.changedInstance(filter) | $composer2.changed(minTextState)
                        | $composer2.changed(maxTextState);
                Object editAction = $composer2.rememberedValue();
                if (editActionChanged || editAction == empty) {
                    editAction = new FilterEditActions(viewModel, filter, filter, minTextState, maxTextState, (byte) 2);
                    $composer2.updateRememberedValue(editAction);
                }
                IconLabels.iconLabel(editIcon, editLabel, ModifierOutlines.padding(
                        ModifierUtils.clickable(editBox, editInteraction, editRipple, false, null, (Action) editAction, 28),
                        2.0F, $composer2, 48), editColor, $composer2, 8, 0);
                // The delete control shows the close drawable with the delete label. Its action is
                // FilterDeleteActions variant 1, re-keyed only on the view model and filter.
                ImagePainter closeIcon = Painters.painterResource(R.drawable.close, 0, $composer2);
                String deleteLabel = ResourceUtils.stringResource(R.string.delete, $composer2);
                long deleteColor = colors.primaryText();
                UiModifier deleteBox = IconModifiers.iconBox(10.0F, modifier, 30.0F, $composer2, 48);
                Object deleteInteractionValue = $composer2.rememberedValue();
                if (deleteInteractionValue == empty) {
                    deleteInteractionValue = ResourceUtils.newInteractionSource();
                    $composer2.updateRememberedValue(deleteInteractionValue);
                }
                InteractionSource deleteInteraction = (InteractionSource) deleteInteractionValue;
                RippleIndication deleteRipple = Ripples.ripple(colors.rippleColor(), 2, true);
                int deleteActionChanged = (viewModelBits != 256
                        && (($dirty & 0x200) == 0 || !$composer2.changedInstance(viewModel)) ? 0 : 1)
                        | (filterBits != 4 && (($dirty & 8) == 0 || !$composer2.changedInstance(filter)) ? 0 : 1);
                Object deleteAction = $composer2.rememberedValue();
                if (deleteActionChanged != 0 || deleteAction == empty) {
                    deleteAction = new FilterDeleteActions(viewModel, filter, (byte) 1);
                    $composer2.updateRememberedValue(deleteAction);
                }
                IconLabels.iconLabel(closeIcon, deleteLabel, ModifierOutlines.padding(
                        ModifierUtils.clickable(deleteBox, deleteInteraction, deleteRipple, false, null,
                                (Action) deleteAction, 28),
                        2.0F, $composer2, 48), deleteColor, $composer2, 8, 0);
                ComposeHelpers.endNodes($composer2);
            }
            // Closes the root column that both branches share.
            $composer2.endNode();
        } else {
            // When nothing relevant changed, the group's previously emitted content is kept
            // without running the body.
            $composer2.skipToGroupEnd();
        }
        // A non-null scope gets a restart action that captures the original arguments and the
        // caller's $changed. Later restarts run this method again with those same inputs.
        ScopeUpdater restartScope = $composer2.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ComposableRestartActions(filter, showBulletinDialog, viewModel, filterToClone,
                    $changed, (byte) 2));
        }
    }

    /**
     * Unwraps the editing state by casting and unboxing. A null value would throw
     * NullPointerException, and a non-Boolean value would throw ClassCastException.
     */
    public static final boolean isEditing(MutableState state) {
        return (Boolean) state.getValue();
    }

    /**
     * Casts the min state's value to TextValue. The state must hold a TextValue, as the renderer's
     * factory guarantees, or a ClassCastException follows.
     */
    public static final TextValue getMinText(MutableState state) {
        return (TextValue) state.getValue();
    }

    /**
     * Casts the max state's value to TextValue, with the same requirement on the held value as
     * getMinText.
     */
    public static final TextValue getMaxText(MutableState state) {
        return (TextValue) state.getValue();
    }
}
