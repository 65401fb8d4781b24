/*
 * Draws one row of a filter list for a filter holding a market name, a minimum and maximum code
 * and an AND/OR logic type, by driving the composer directly. CodeFilterRow opens a restart group,
 * compares its tracked parameters with the previous pass, and then either lays out the row or
 * skips to the group end. While the editing flag is true it shows a market button, two code text
 * fields, AND/OR toggles and delete and save buttons. Otherwise it shows a one-line summary, the
 * logic type when the filter differs from originalFilter, and edit and close icons. Remembered
 * state objects carry the editing flag, the dialog flag and the typed text between passes, and the
 * closing restart group registers a block that can run the function again with the same arguments.
 */
package unnamed;

import android.content.Context;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizationManager;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizationManagerKt;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizeExtraKt;

import java.util.WeakHashMap;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds no state or instance members; its single static method is called from composition with the
 * composer and change bits supplied by its caller.
 */
public abstract class MatchFilterComposables {

    /**
     * Each call must happen inside an active composition, since every node, group and remembered
     * slot is read in a fixed order from composer; changed carries the caller's knowledge of which
     * arguments are already known to be the same or different, two or three bits per parameter.
     * statesFlow is not compared for skipping and is only handed on to the recompose block at the
     * end.
     */
    public static final void CodeFilterRow(MatchFilterOption.CodeFilter codeFilter, MutableStateFlow2 statesFlow,
            FilterEventHandler eventHandler, MatchFilterOption originalFilter, Composer composer, int changed) {
        HorizontalArrangement spaceBetween = MutableStateFactory.spaceBetween;
        VerticalAlignment centerVertically = AlignmentKeys.centerVertically;
        CenterArrangement center = MutableStateFactory.center;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The restart group must be opened before any slot is read, and it is closed by
        // endRestartGroup at the bottom on both the executing and the skipping path.
        composerImpl.startRestartGroup(58520760);
        int dirty;
        // When the caller left bits 2 and 4 of changed clear, the composer is asked whether
        // codeFilter differs from the last pass, and 4 (different) or 2 (same) is ORed into dirty;
        // bit 8 selects an identity check through changedInstance instead of changed.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.changed(codeFilter) : composerImpl.changedInstance(codeFilter))
                    ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The same scheme is applied to eventHandler in bits 128 and 256, with bit 0x200 selecting
        // the identity check; the bits for statesFlow are never filled in, so it cannot force the
        // body to run.
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composerImpl.changed(eventHandler)
                    : composerImpl.changedInstance(eventHandler)) ? 256 : 128;
        }
        // originalFilter gets bits 1024 and 2048 the same way, with 0x1000 selecting the identity
        // check.
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composerImpl.changed(originalFilter)
                    : composerImpl.changedInstance(originalFilter)) ? 2048 : 1024;
        }
        // Skips the body when none of the tracked parameters changed
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x483) != 1154)) {
            // The colour set is read from a composition local, so a theme change reaches every
            // colour used below without being a parameter.
            ColorDefaults colors = (ColorDefaults) composerImpl.consume(ThemeLocals.colors);
            // The editing flag is remembered but rebuilt whenever codeFilter.isEditing() changes,
            // so an outside change to the filter's editing value replaces the locally held flag on
            // the next pass.
            boolean editingChanged = composerImpl.changedBoolean(codeFilter.isEditing());
            Object editingSlot = composerImpl.rememberedValue();
            EmptySlot empty = ComposerDefaults.empty;
            // The empty sentinel marks a slot never written; the same check-create-store pattern
            // is used for every remembered value in this method, and the reads must keep this
            // exact order from pass to pass.
            if (editingChanged || editingSlot == empty) {
                editingSlot = MutableStateFactory.mutableStateOf(codeFilter.isEditing());
                composerImpl.updateRememberedValue(editingSlot);
            }
            EditingState isEditing = (MutableState) editingSlot;
            // The dark-theme local is read and its value dropped; the read still subscribes this
            // group to that local.
            composerImpl.consume(ThemeLocals.darkTheme);
            Context context = (Context) composerImpl.consume(AppContextHolder.localContext);
            Object editModeSlot = composerImpl.rememberedValue();
            // The dialog flag starts at false and is created once, so it keeps its value across
            // passes until something writes it.
            if (editModeSlot == empty) {
                editModeSlot = MutableStateFactory.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(editModeSlot);
            }
            MutableState isEditMode = (MutableState) editModeSlot;
            // Returns both the manager and its state; the two are used together to turn the raw
            // market name into display text in both layouts.
            ValuePair pair = LocalizationManagerKt.rememberLocalizationManager(null, null, composerImpl, 0, 3);
            LocalizationManager localizationManager = (LocalizationManager) pair.first;
            LocalizationManager.State localizationState = (LocalizationManager.State) pair.second;
            // The minimum-code text state is keyed on the filter's stored minimum: while the user
            // types, the key is unchanged and the typed text survives, but a new stored value
            // discards the typed text and restarts from it. A null minimum becomes an empty field.
            boolean minChanged = composerImpl.changed(codeFilter.getMinValue());
            Object minSlot = composerImpl.rememberedValue();
            if (minChanged || minSlot == empty) {
                String minValue = codeFilter.getMinValue();
                minSlot = MutableStateFactory.mutableStateOf(new TextFieldValue(minValue == null ? "" : minValue, 0L, 6));
                composerImpl.updateRememberedValue(minSlot);
            }
            MutableState minValue2 = (MutableState) minSlot;
            // Mirrors the minimum field for the maximum code, with the same reset rule when the
            // stored maximum changes.
            boolean maxChanged = composerImpl.changed(codeFilter.getMaxValue());
            Object maxSlot = composerImpl.rememberedValue();
            if (maxChanged || maxSlot == empty) {
                String maxValue = codeFilter.getMaxValue();
                maxSlot = MutableStateFactory.mutableStateOf(new TextFieldValue(maxValue == null ? "" : maxValue, 0L, 6));
                composerImpl.updateRememberedValue(maxSlot);
            }
            MutableState maxValue2 = (MutableState) maxSlot;
            Object holderSlot = composerImpl.rememberedValue();
            // The scope holder and the coroutine scope below are created once per slot and shared
            // by both code fields' scroll modifiers and focus handlers.
            if (holderSlot == empty) {
                holderSlot = FlowHelper.createScopeHolder();
                composerImpl.updateRememberedValue(holderSlot);
            }
            CoroutineScopeHolder scopeHolder = (CoroutineScopeHolder) holderSlot;
            Object scopeSlot = composerImpl.rememberedValue();
            if (scopeSlot == empty) {
                scopeSlot = ComposeEffects.createCoroutineScope(composerImpl);
                composerImpl.updateRememberedValue(scopeSlot);
            }
            CoroutineScope scope = (CoroutineScope) scopeSlot;
            WeakHashMap cache = FilterStateCache.cache;
            // Keyboard visibility is read from current screen state, so this group recomposes when
            // it changes; the unboxed copy is used for change checks and the effect's constructor.
            Boolean keyboardVisible = (Boolean) ScreenStateProvider.current(composerImpl).keyboard.visible.getValue();
            boolean keyboardVisibleValue = keyboardVisible;
            CoroutineDispatcherHolder dispatcherHolder =
                    (CoroutineDispatcherHolder) composerImpl.consume(UiLocals.dispatcherHolder);
            // A single | is used so both checks always run; a short-circuiting || would skip the
            // second slot read and shift every later slot.
            boolean effectChanged = composerImpl.changedBoolean(keyboardVisibleValue)
                    | composerImpl.changedInstance(dispatcherHolder);
            Object effectSlot = composerImpl.rememberedValue();
            // The effect object is rebuilt when either the visibility or the dispatcher holder
            // changes, and launchedEffect is keyed on keyboardVisible, so a visibility change
            // restarts the effect.
            if (effectChanged || effectSlot == empty) {
                effectSlot = new ToggleLogicEffect(keyboardVisibleValue, dispatcherHolder, null);
                composerImpl.updateRememberedValue(effectSlot);
            }
            ComposeEffects.launchedEffect(composerImpl, (SuspendFunction2) effectSlot, keyboardVisible);
            // While the dialog flag is true the dialog is composed in its own replace group; the
            // else branch opens an empty group with a different key so the two cases never share
            // slots.
            if ((Boolean) isEditMode.getValue()) {
                composerImpl.startReplaceGroup(-363532732);
                MarketSelectionDialog.show(eventHandler, codeFilter, isEditMode, composerImpl,
                        dirty >> 6 & 0xe | 0x188 | MatchFilterOption.CodeFilter.$stable << 3 | dirty << 3 & 0x70);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-363373206);
                composerImpl.endReplaceGroup();
            }
            ModifierChain baseModifier = ModifierChain.instance;
            // Starts the outer full-width column that wraps either layout; it is closed by the
            // endNode after the if/else that picks the layout.
            Modifier columnModifier = ColorScheme.fillMaxWidth(baseModifier);
            VerticalArrangement top = MutableStateFactory.top;
            HorizontalAlignment start = AlignmentKeys.start;
            MeasurePolicy columnPolicy = ColumnMeasure.columnMeasurePolicy(top, start, composerImpl, 0);
            // The key hash, the current local map and the materialized modifier are gathered
            // before the node is started, because they are written into the node right after it is
            // created or reused.
            int keyHash = Long.hashCode(ComposablesKt.compositeKeyHash(composerImpl));
            ComposeNodeRef localMap = composerImpl.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composerImpl, columnModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.getInserting();
            NodeConstructor constructor = LayoutNodeFactory.constructor;
            // On the first pass the layout node is created; on later passes the existing node is
            // reused and only the setters below apply new values.
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
            // Each set call writes a property into the node only when the value differs from what
            // the node holds; the same four writes follow every node started in this method.
            ComposeUpdater.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalMap = ComposeNodeKeys.setCompositionLocalMap;
            ComposeUpdater.set(composerImpl, setLocalMap, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            ComposeUpdater.set(composerImpl, setKeyHash, keyHashValue);
            NodeUpdate update = ComposeNodeKeys.update;
            ComposeUpdater.runUpdate(composerImpl, update);
            NodeSetter setModifier = ComposeNodeKeys.setModifier;
            ComposeUpdater.set(composerImpl, setModifier, materialized);
            // Picks the layout from the remembered editing flag, not from codeFilter directly,
            // though the two match whenever isEditing() has just changed.
            boolean isEditingValue = (Boolean) isEditing.getValue();
            ButtonSpacing rowScope = ButtonSpacing.instance;
            if (isEditingValue) {
                // Editing layout: market picker, min/max code fields, logic selection and actions
                composerImpl.startReplaceGroup(-91492133);
                Modifier paddedModifier = PaddingModifiers.padding(baseModifier, 16.0F);
                // The padded column spaces its children by 12 through the passed arrangement
                // object.
                MeasurePolicy paddedPolicy = ColumnMeasure.columnMeasurePolicy(
                        new ButtonDefaults(12.0F, true, new ErrorLogger((byte) 13)), start, composerImpl, 6);
                int keyHash1 = Long.hashCode(ComposablesKt.compositeKeyHash(composerImpl));
                ComposeNodeRef localMap1 = composerImpl.currentCompositionLocalMap();
                Modifier materialized1 = ModifierMaterializer.materialize(composerImpl, paddedModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, paddedPolicy);
                ComposeUpdater.set(composerImpl, setLocalMap, localMap1);
                ComposeTextHelper.setKeyHash(keyHash1, composerImpl, setKeyHash, composerImpl, update);
                ComposeUpdater.set(composerImpl, setModifier, materialized1);
                // The market row centres one weighted column that holds the market button; that
                // column and this row are closed by the two endNode calls after the button.
                Modifier marketRowModifier = ColorScheme.fillMaxWidth(baseModifier);
                RowMeasurePolicy marketRowPolicy = RowLayout.rowMeasurePolicy(center, centerVertically, composerImpl, 54);
                int keyHash2 = Long.hashCode(ComposablesKt.compositeKeyHash(composerImpl));
                ComposeNodeRef localMap2 = composerImpl.currentCompositionLocalMap();
                Modifier materialized2 = ModifierMaterializer.materialize(composerImpl, marketRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, marketRowPolicy);
                ComposeUpdater.set(composerImpl, setLocalMap, localMap2);
                ComposeTextHelper.setKeyHash(keyHash2, composerImpl, setKeyHash, composerImpl, update);
                ComposeUpdater.set(composerImpl, setModifier, materialized2);
                Modifier marketColumnModifier = BottomBarState.weight(rowScope, baseModifier, 1.0F);
                HorizontalAlignment centerHorizontally = AlignmentKeys.centerHorizontally;
                MeasurePolicy marketColumnPolicy = ColumnMeasure.columnMeasurePolicy(center, centerHorizontally,
                        composerImpl, 54);
                int keyHash3 = Long.hashCode(ComposablesKt.compositeKeyHash(composerImpl));
                ComposeNodeRef localMap3 = composerImpl.currentCompositionLocalMap();
                Modifier materialized3 = ModifierMaterializer.materialize(composerImpl, marketColumnModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, marketColumnPolicy);
                ComposeUpdater.set(composerImpl, setLocalMap, localMap3);
                ComposeTextHelper.setKeyHash(keyHash3, composerImpl, setKeyHash, composerImpl, update);
                ComposeUpdater.set(composerImpl, setModifier, materialized3);
                // Resolves the button label in three steps. A null market name gives null; a name
                // whose localized text is empty gives the "select" string; a null from
                // localization also falls through to the "select" string below. For example, with
                // getMarketName() returning null the first group is empty and the label comes from
                // R.string.select at the second check.
                String marketName = codeFilter.getMarketName();
                String localizedMarketName;
                if (marketName != null) {
                    localizedMarketName = LocalizeExtraKt.localizedMarketName(marketName, localizationManager,
                            localizationState);
                } else {
                    localizedMarketName = null;
                }
                // The two replace groups here have different keys so the stringResource read in
                // the non-null branch keeps its own slot.
                if (localizedMarketName == null) {
                    composerImpl.startReplaceGroup(1058014751);
                    composerImpl.endReplaceGroup();
                    localizedMarketName = null;
                } else {
                    composerImpl.startReplaceGroup(1058014752);
                    if (localizedMarketName.length() == 0) {
                        localizedMarketName = StringResources.stringResource(R.string.select, composerImpl);
                    }
                    composerImpl.endReplaceGroup();
                }
                // groupString wraps the resource read in its own group; the empty group in the
                // else branch keeps the slot shape the same when a label was already found.
                if (localizedMarketName == null) {
                    localizedMarketName = ComposeTextHelper.groupString(composerImpl, 2112340982, R.string.select,
                            composerImpl);
                } else {
                    composerImpl.startReplaceGroup(2112337634);
                    composerImpl.endReplaceGroup();
                }
                long marketTextColor = colors.getTextColor();
                // The hint colour is the theme hint colour at half alpha.
                long marketHintColor = ColorUtils.withAlpha(0.5F, colors.getHintColor());
                Modifier marketButtonModifier = ColorScheme.fillMaxWidth(baseModifier);
                // The button's click action is created once and bound to the dialog flag, so it is
                // the link between the market button and the dialog composed near the top.
                Object openDialogSlot = composerImpl.rememberedValue();
                if (openDialogSlot == empty) {
                    openDialogSlot = new MutableStateAction(isEditMode, (byte) 15);
                    composerImpl.updateRememberedValue(openDialogSlot);
                }
                ActionButton.render(marketButtonModifier, localizedMarketName, null, false, 0.0F, marketTextColor, true,
                        false, marketHintColor, null, 0, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 0L, false, 0.0F,
                        false, 0, 0.0F, 0L, 0.0F, (Function0) openDialogSlot, composerImpl, 1572870, 0, 1572864,
                        67108508);
                // Closes the weighted market column and then the market row, in that order.
                composerImpl.endNode();
                composerImpl.endNode();
                // The codes row holds, left to right, a 10 spacer, the minimum column, a 20
                // spacer, the maximum column and a 10 spacer; the two columns share the width
                // equally through weight 1.
                Modifier codesRowModifier = ColorScheme.fillMaxWidth(baseModifier);
                RowMeasurePolicy codesRowPolicy = RowLayout.rowMeasurePolicy(center, centerVertically, composerImpl, 54);
                int keyHash4 = Long.hashCode(ComposablesKt.compositeKeyHash(composerImpl));
                ComposeNodeRef localMap4 = composerImpl.currentCompositionLocalMap();
                Modifier materialized4 = ModifierMaterializer.materialize(composerImpl, codesRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, codesRowPolicy);
                ComposeUpdater.set(composerImpl, setLocalMap, localMap4);
                ComposeTextHelper.setKeyHash(keyHash4, composerImpl, setKeyHash, composerImpl, update);
                ComposeUpdater.set(composerImpl, setModifier, materialized4);
                FlowHelper.spacer(composerImpl, ColorScheme.width(baseModifier, 10.0F));
                Modifier minColumnModifier = BottomBarState.weight(rowScope, baseModifier, 1.0F);
                MeasurePolicy minColumnPolicy = ColumnMeasure.columnMeasurePolicy(center, centerHorizontally,
                        composerImpl, 54);
                int keyHash5 = Long.hashCode(ComposablesKt.compositeKeyHash(composerImpl));
                ComposeNodeRef localMap5 = composerImpl.currentCompositionLocalMap();
                Modifier materialized5 = ModifierMaterializer.materialize(composerImpl, minColumnModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, minColumnPolicy);
                ComposeUpdater.set(composerImpl, setLocalMap, localMap5);
                ComposeTextHelper.setKeyHash(keyHash5, composerImpl, setKeyHash, composerImpl, update);
                ComposeUpdater.set(composerImpl, setModifier, materialized5);
                TextLabel.text(null, StringResources.stringResource(R.string.min_code, composerImpl), null, 12, null,
                        colors.getTextColor(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl,
                        3072, 0, 4194261);
                FlowHelper.spacer(composerImpl, ColorScheme.height(baseModifier, 10.0F));
                TextFieldValue minText = (TextFieldValue) minValue2.getValue();
                long minTextColor = colors.getTextColor();
                long minHintColor = ColorUtils.withAlpha(0.5F, colors.getTextColor());
                BoxAlignment centerAlignment = AlignmentKeys.center;
                // The field gets a 1-wide accent border with 4-radius corners, then a modifier
                // built from the shared scope holder with the values 9 and 150.
                Modifier minFieldModifier = ComposeTextHelper.scrollIntoViewModifier(
                        BorderModifiers.border(baseModifier, 1.0F, colors.getAccentColor(), RoundedShapes.rounded(4.0F)),
                        9.0F, 150.0F, composerImpl, scopeHolder);
                // The focus handler is rebuilt when the scope or the holder instance changes; here
                // it is built with 7, while the maximum field's handler is built with 10.
                boolean minFocusChanged = composerImpl.changedInstance(scope) | composerImpl.changedInstance(scopeHolder);
                Object minFocusSlot = composerImpl.rememberedValue();
                if (minFocusChanged || minFocusSlot == empty) {
                    minFocusSlot = new FocusScrollHandler(scope, scopeHolder, (byte) 7);
                    composerImpl.updateRememberedValue(minFocusSlot);
                }
                Modifier minFocusModifier = ClickableModifier.onFocusChanged(minFieldModifier, (BarCallback) minFocusSlot);
                TextFieldStyle minKeyboard = new TextFieldStyle(9, 123);
                // The input handler is keyed on the text state object itself, so it is rebuilt
                // whenever that state is replaced by a new stored minimum and never writes into a
                // discarded state.
                boolean minTextChanged = composerImpl.changed(minValue2);
                Object minTextSlot = composerImpl.rememberedValue();
                if (minTextChanged || minTextSlot == empty) {
                    minTextSlot = new ValueInputHandler(minValue2, (byte) 15);
                    composerImpl.updateRememberedValue(minTextSlot);
                }
                // The field shows the current remembered text and the half-alpha text colour; the
                // input handler is what carries typed text back into minValue2 on each edit.
                FilterSlider.textField(minText, (BarCallback) minTextSlot, minFocusModifier, null, minTextColor, 16,
                        false, 1, centerAlignment, null, null, 3, null, "00000", minHintColor, 16, null, false, null, 3,
                        minKeyboard, null, false, 0L, false, null, 0L, null, 0.0F, false, null, null, composerImpl,
                        113442816, 199680, 6, 0, 2145850952, 3);
                // Closes the minimum column before the spacer that separates it from the maximum
                // column.
                composerImpl.endNode();
                FlowHelper.spacer(composerImpl, ColorScheme.width(baseModifier, 20.0F));
                Modifier maxColumnModifier = BottomBarState.weight(rowScope, baseModifier, 1.0F);
                MeasurePolicy maxColumnPolicy = ColumnMeasure.columnMeasurePolicy(center, centerHorizontally,
                        composerImpl, 54);
                int keyHash6 = Long.hashCode(ComposablesKt.compositeKeyHash(composerImpl));
                ComposeNodeRef localMap6 = composerImpl.currentCompositionLocalMap();
                Modifier materialized6 = ModifierMaterializer.materialize(composerImpl, maxColumnModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, maxColumnPolicy);
                ComposeUpdater.set(composerImpl, setLocalMap, localMap6);
                ComposeTextHelper.setKeyHash(keyHash6, composerImpl, setKeyHash, composerImpl, update);
                ComposeUpdater.set(composerImpl, setModifier, materialized6);
                TextLabel.text(null, StringResources.stringResource(R.string.max_code, composerImpl), null, 12, null,
                        colors.getTextColor(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl,
                        3072, 0, 4194261);
                FlowHelper.spacer(composerImpl, ColorScheme.height(baseModifier, 10.0F));
                TextFieldValue maxText = (TextFieldValue) maxValue2.getValue();
                long maxTextColor = colors.getTextColor();
                long maxHintColor = ColorUtils.withAlpha(0.5F, colors.getTextColor());
                Modifier maxFieldModifier = ComposeTextHelper.scrollIntoViewModifier(
                        BorderModifiers.border(baseModifier, 1.0F, colors.getAccentColor(), RoundedShapes.rounded(4.0F)),
                        9.0F, 150.0F, composerImpl, scopeHolder);
                // The maximum field's focus handler is keyed the same way as the minimum's, on the
                // shared scope and holder.
                boolean maxFocusChanged = composerImpl.changedInstance(scope) | composerImpl.changedInstance(scopeHolder);
                Object maxFocusSlot = composerImpl.rememberedValue();
                if (maxFocusChanged || maxFocusSlot == empty) {
                    maxFocusSlot = new FocusScrollHandler(scope, scopeHolder, (byte) 10);
                    composerImpl.updateRememberedValue(maxFocusSlot);
                }
                Modifier maxFocusModifier = ClickableModifier.onFocusChanged(maxFieldModifier, (BarCallback) maxFocusSlot);
                TextFieldStyle maxKeyboard = new TextFieldStyle(9, 123);
                // Keyed on maxValue2 so a new stored maximum gets a fresh handler bound to the
                // fresh state.
                boolean maxTextChanged = composerImpl.changed(maxValue2);
                Object maxTextSlot = composerImpl.rememberedValue();
                if (maxTextChanged || maxTextSlot == empty) {
                    maxTextSlot = new ValueInputHandler(maxValue2, (byte) 18);
                    composerImpl.updateRememberedValue(maxTextSlot);
                }
                FilterSlider.textField(maxText, (BarCallback) maxTextSlot, maxFocusModifier, null, maxTextColor, 16,
                        false, 1, centerAlignment, null, null, 3, null, "00000", maxHintColor, 16, null, false, null, 3,
                        maxKeyboard, null, false, 0L, false, null, 0L, null, 0.0F, false, null, null, composerImpl,
                        113442816, 199680, 6, 0, 2145850952, 3);
                composerImpl.endNode();
                FlowHelper.spacer(composerImpl, ColorScheme.width(baseModifier, 10.0F));
                // The first endNode closes the maximum column; this one closes the codes row that
                // holds both columns.
                composerImpl.endNode();
                // A 0.5-high full-width spacer filled with the text colour separates the code
                // fields from the logic section.
                FlowHelper.spacer(composerImpl, TextUtils.background(
                        ColorScheme.fillMaxWidth(ColorScheme.height(baseModifier, 0.5F)), colors.getTextColor()));
                String selectLogic = StringResources.stringResource(R.string.select_logic, composerImpl);
                long selectLogicColor = colors.getTextColor();
                FontWeightHolder semiBold = FontWeightHolder.semiBold;
                TextLabel.text(ColorScheme.fillMaxWidth(baseModifier), selectLogic, null, 14, semiBold, selectLogicColor,
                        3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl, 27654, 0, 4194180);
                Modifier logicRowModifier = ColorScheme.fillMaxWidth(baseModifier);
                RowMeasurePolicy logicRowPolicy = RowLayout.rowMeasurePolicy(center, centerVertically, composerImpl, 54);
                int keyHash7 = Long.hashCode(ComposablesKt.compositeKeyHash(composerImpl));
                ComposeNodeRef localMap7 = composerImpl.currentCompositionLocalMap();
                Modifier materialized7 = ModifierMaterializer.materialize(composerImpl, logicRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, logicRowPolicy);
                ComposeUpdater.set(composerImpl, setLocalMap, localMap7);
                ComposeTextHelper.setKeyHash(keyHash7, composerImpl, setKeyHash, composerImpl, update);
                ComposeUpdater.set(composerImpl, setModifier, materialized7);
                // The AND toggle is shown selected only when the filter's logic type is AND; the
                // OR toggle below checks OR the same way, so exactly one is selected for those two
                // values.
                boolean isSelected = codeFilter.getLogicType() == LogicType.AND;
                String and = StringResources.stringResource(R.string.and, composerImpl);
                long selectedBgColor = colors.getAccentColor();
                long selectedTextColor = colors.getAccentColor();
                FontWeightHolder fontWeight = FontWeightHolder.medium;
                Modifier andModifier = BottomBarState.weight(rowScope, baseModifier, 1.0F);
                // Rebuilds the change test for eventHandler from dirty: it counts as changed when
                // its bits equal 256, or when bit 0x200 asked for an identity check and
                // changedInstance reports a new instance. For example, dirty & 0x380 = 128 means
                // "same" and gives 0.
                int handlerBits = dirty & 0x380;
                int handlerChanged = handlerBits != 256
                        && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(eventHandler)) ? 0 : 1;
                // The same test for codeFilter uses bits 0xe: a value of 4 means changed, and bit
                // 8 falls back to changedInstance.
                int filterBits = dirty & 0xe;
                int andChanged = handlerChanged
                        | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(codeFilter)) ? 0 : 1);
                Object andSlot = composerImpl.rememberedValue();
                // The AND handler is rebuilt when either the event handler or the filter changes,
                // so a click never acts on a stale filter or handler.
                if (andChanged != 0 || andSlot == empty) {
                    andSlot = new LogicTypeClickHandler(eventHandler, codeFilter, (byte) 0);
                    composerImpl.updateRememberedValue(andSlot);
                }
                ToggleButton.show(isSelected, and, andModifier, (BarCallback) andSlot, selectedBgColor, selectedTextColor,
                        16, fontWeight, 24.0F, 0L, center, false, composerImpl, 907542528, 48, 5248);
                boolean isOrSelected = codeFilter.getLogicType() == LogicType.OR;
                String or = StringResources.stringResource(R.string.logic_type_or, composerImpl);
                long orBgColor = colors.getAccentColor();
                long orTextColor = colors.getAccentColor();
                Modifier orModifier = BottomBarState.weight(rowScope, baseModifier, 1.0F);
                // The OR handler repeats the same change test; it differs from the AND handler
                // only in the trailing byte it is built with.
                int orChanged = (handlerBits != 256
                        && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(eventHandler)) ? 0 : 1)
                        | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(codeFilter)) ? 0 : 1);
                Object orSlot = composerImpl.rememberedValue();
                if (orChanged != 0 || orSlot == empty) {
                    orSlot = new LogicTypeClickHandler(eventHandler, codeFilter, (byte) 1);
                    composerImpl.updateRememberedValue(orSlot);
                }
                ToggleButton.show(isOrSelected, or, orModifier, (BarCallback) orSlot, orBgColor, orTextColor, 16,
                        fontWeight, 24.0F, 0L, center, false, composerImpl, 907542528, 48, 5248);
                // Closes the logic row, then starts the actions row whose children are spread to
                // both ends.
                composerImpl.endNode();
                Modifier actionsRowModifier = ColorScheme.fillMaxWidth(baseModifier);
                RowMeasurePolicy actionsRowPolicy = RowLayout.rowMeasurePolicy(spaceBetween, centerVertically,
                        composerImpl, 54);
                int keyHash8 = Long.hashCode(ComposablesKt.compositeKeyHash(composerImpl));
                ComposeNodeRef localMap8 = composerImpl.currentCompositionLocalMap();
                Modifier materialized8 = ModifierMaterializer.materialize(composerImpl, actionsRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, actionsRowPolicy);
                ComposeUpdater.set(composerImpl, setLocalMap, localMap8);
                ComposeTextHelper.setKeyHash(keyHash8, composerImpl, setKeyHash, composerImpl, update);
                ComposeUpdater.set(composerImpl, setModifier, materialized8);
                String deleteText = StringResources.stringResource(R.string.delete, composerImpl);
                long deleteTextColor = colors.getTextColor();
                long deleteButtonColor = colors.getButtonColor();
                Modifier deleteModifier = ColorScheme.wrapContent(baseModifier, null, 3);
                Integer trashIcon = R.drawable.trash_filter_icon;
                // The delete handler is keyed on the same two parameters as the toggles.
                int deleteChanged = (handlerBits != 256
                        && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(eventHandler)) ? 0 : 1)
                        | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(codeFilter)) ? 0 : 1);
                Object deleteSlot = composerImpl.rememberedValue();
                if (deleteChanged != 0 || deleteSlot == empty) {
                    deleteSlot = new DeleteClickHandler(eventHandler, codeFilter, (byte) 2);
                    composerImpl.updateRememberedValue(deleteSlot);
                }
                ActionButton.render(deleteModifier, deleteText, trashIcon, true, 23.0F, deleteTextColor, false, false,
                        deleteButtonColor, null, 13, null, 0.0F, 5.0F, 4.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false,
                        0, 0.0F, 0L, 0.0F, (Function0) deleteSlot, composerImpl, 1600518, 224646, 0, 67046016);
                // Returns the save label; the 10-wide spacer it is given sits between the delete
                // and save buttons.
                String saveText = ComposeTextHelper.spacerThenString(baseModifier, 10.0F, composerImpl, R.string.save,
                        composerImpl);
                long saveTextColor = colors.getTextColor();
                long saveButtonColor = colors.getButtonColor();
                Modifier saveModifier = BottomBarState.weight(rowScope, baseModifier, 1.0F);
                // Save depends on more inputs than the other buttons: both text states and the
                // context are checked as well, so replacing a text state or the context also
                // rebuilds it.
                boolean saveInputsChanged = composerImpl.changed(minValue2) | composerImpl.changed(maxValue2)
                        | composerImpl.changedInstance(context);
                // Each term is joined with a single | so every check runs and every slot read
                // keeps its place; codeFilter is checked once through the dirty-based test and
                // again through changedInstance.
                boolean saveChanged = (handlerBits == 256
                        || (dirty & 0x200) != 0 && composerImpl.changedInstance(eventHandler)) | saveInputsChanged
                        | (filterBits == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(codeFilter))
                        | composerImpl.changedInstance(codeFilter);
                Object saveSlot = composerImpl.rememberedValue();
                if (saveChanged || saveSlot == empty) {
                    // The handler gets the context, the event handler, the filter twice and both
                    // live text states, so what the user typed is within its reach rather than
                    // only the filter's stored values.
                    saveSlot = new SaveClickHandler(context, eventHandler, codeFilter, codeFilter, minValue2, maxValue2,
                            (byte) 4);
                    composerImpl.updateRememberedValue(saveSlot);
                }
                ActionButton.render(saveModifier, saveText, null, false, 0.0F, saveTextColor, false, false,
                        saveButtonColor, null, 0, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0,
                        0.0F, 0L, 0.0F, (Function0) saveSlot, composerImpl, 1572864, 196608, 0, 67075740);
                // None of the actions row, the padded column or this branch's replace group is
                // closed before this call, so any change to the nesting above must be kept in step
                // with it.
                ComposeTextHelper.endNodes(composerImpl);
            } else {
                // Summary layout: market and range, logic type when changed, edit and delete icons
                composerImpl.startReplaceGroup(-80445624);
                // The summary row is padded by 10 and splits its width between a text column with
                // weight 2 and an icon row with weight 1.
                Modifier summaryRowModifier = ColorScheme.fillMaxWidth(
                        UtilityHelpers.padded(baseModifier, 10.0F, composerImpl, 54));
                RowMeasurePolicy summaryRowPolicy = RowLayout.rowMeasurePolicy(spaceBetween, centerVertically,
                        composerImpl, 54);
                int keyHash1 = Long.hashCode(ComposablesKt.compositeKeyHash(composerImpl));
                ComposeNodeRef localMap1 = composerImpl.currentCompositionLocalMap();
                Modifier materialized1 = ModifierMaterializer.materialize(composerImpl, summaryRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, summaryRowPolicy);
                ComposeUpdater.set(composerImpl, setLocalMap, localMap1);
                ComposeTextHelper.setKeyHash(keyHash1, composerImpl, setKeyHash, composerImpl, update);
                ComposeUpdater.set(composerImpl, setModifier, materialized1);
                Modifier summaryColumnModifier = BottomBarState.weight(rowScope, baseModifier, 2.0F);
                MeasurePolicy summaryColumnPolicy = ColumnMeasure.columnMeasurePolicy(center, start, composerImpl, 54);
                int keyHash2 = Long.hashCode(ComposablesKt.compositeKeyHash(composerImpl));
                ComposeNodeRef localMap2 = composerImpl.currentCompositionLocalMap();
                Modifier materialized2 = ModifierMaterializer.materialize(composerImpl, summaryColumnModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, summaryColumnPolicy);
                ComposeUpdater.set(composerImpl, setLocalMap, localMap2);
                ComposeTextHelper.setKeyHash(keyHash2, composerImpl, setKeyHash, composerImpl, update);
                ComposeUpdater.set(composerImpl, setModifier, materialized2);
                // The summary text is built as "name - (min - max)". For example, a localized name
                // of "Total Goals", a minimum of "10" and a maximum of "25" give "Total Goals -
                // (10 - 25)". A null name or null localization gives an empty name part, and null
                // bounds become empty text, so a filter with nothing set reads " - ( - )".
                String marketName = codeFilter.getMarketName();
                String localizedMarketName;
                String displayText;
                if (marketName != null && (localizedMarketName = LocalizeExtraKt.localizedMarketName(marketName,
                        localizationManager, localizationState)) != null) {
                    // The localized name is passed through TextTruncation.take with a limit of 30
                    // before it is joined into the summary.
                    displayText = TextTruncation.take(30, localizedMarketName);
                } else {
                    displayText = "";
                }
                String summaryText = displayText + " - (" + (codeFilter.getMinValue() == null ? "" : codeFilter.getMinValue())
                        + " - " + (codeFilter.getMaxValue() == null ? "" : codeFilter.getMaxValue()) + ")";
                long summaryColor = colors.getTextColor();
                TextLabel.text(null, summaryText, null, 14, FontWeightHolder.normal, summaryColor, 0, 0, null, 0, 0,
                        false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl, 27648, 0, 4194245);
                composerImpl.endNode();
                // The logic-type label appears only when the current filter is not equal to
                // originalFilter as judged by Errors.areEqual; the else branch keeps an empty
                // group with its own key so the icons' slots stay in place.
                if (!Errors.areEqual(originalFilter, codeFilter)) {
                    composerImpl.startReplaceGroup(-1552857795);
                    MeasurePolicy logicColumnPolicy = ColumnMeasure.columnMeasurePolicy(top, start, composerImpl, 0);
                    int keyHash3 = Long.hashCode(ComposablesKt.compositeKeyHash(composerImpl));
                    ComposeNodeRef localMap3 = composerImpl.currentCompositionLocalMap();
                    Modifier materialized3 = ModifierMaterializer.materialize(composerImpl, baseModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.set(composerImpl, setMeasurePolicy, logicColumnPolicy);
                    ComposeUpdater.set(composerImpl, setLocalMap, localMap3);
                    ComposeTextHelper.setKeyHash(keyHash3, composerImpl, setKeyHash, composerImpl, update);
                    ComposeUpdater.set(composerImpl, setModifier, materialized3);
                    // Any logic type other than AND is shown with the OR string, and each string
                    // read sits in its own group so the two choices do not share a slot.
                    String logicTypeText = codeFilter.getLogicType() == LogicType.AND
                            ? ComposeTextHelper.groupString(composerImpl, -1683143350, R.string.and, composerImpl)
                            : ComposeTextHelper.groupString(composerImpl, -1683142097, R.string.logic_type_or,
                                    composerImpl);
                    long logicTypeColor = colors.getTextColor();
                    TextLabel.text(null, logicTypeText, null, 20, FontWeightHolder.bold, logicTypeColor, 0, 0, null, 0,
                            0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl, 27648, 0, 4194245);
                    composerImpl.endNode();
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(-1552416696);
                    composerImpl.endReplaceGroup();
                }
                Modifier iconsRowModifier = BottomBarState.weight(rowScope, baseModifier, 1.0F);
                // The icon row starts its children at the left and aligns them to the top.
                RowMeasurePolicy iconsRowPolicy = RowLayout.rowMeasurePolicy(MutableStateFactory.start, AlignmentKeys.top,
                        composerImpl, 6);
                int keyHash4 = Long.hashCode(ComposablesKt.compositeKeyHash(composerImpl));
                ComposeNodeRef localMap4 = composerImpl.currentCompositionLocalMap();
                Modifier materialized4 = ModifierMaterializer.materialize(composerImpl, iconsRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, iconsRowPolicy);
                ComposeUpdater.set(composerImpl, setLocalMap, localMap4);
                ComposeTextHelper.setKeyHash(keyHash4, composerImpl, setKeyHash, composerImpl, update);
                ComposeUpdater.set(composerImpl, setModifier, materialized4);
                IconPainter editIcon = IconResources.painterResource(R.drawable.edit, 0, composerImpl);
                String editText = StringResources.stringResource(R.string.edit, composerImpl);
                long editTint = colors.getTextColor();
                // Each icon gets a padded 30-size touch area, a remembered interaction source and
                // a ripple in the theme ripple colour.
                Modifier editSizeModifier = SizeModifiers.paddedSize(10.0F, baseModifier, 30.0F, composerImpl, 48);
                Object editSourceSlot = composerImpl.rememberedValue();
                // The interaction source is created once and kept, so press state survives
                // recomposition.
                if (editSourceSlot == empty) {
                    editSourceSlot = StringResources.createInteractionSource();
                    composerImpl.updateRememberedValue(editSourceSlot);
                }
                ButtonInteractionSource editSource = (ButtonInteractionSource) editSourceSlot;
                RippleIndication editRipple = TextStyleFactory.ripple(colors.getRippleColor(), 2, true);
                // These locals repeat the editing branch's change test because each branch
                // declares its own; only one branch runs per pass.
                int handlerBits = dirty & 0x380;
                int handlerChanged = handlerBits != 256
                        && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(eventHandler)) ? 0 : 1;
                int filterBits = dirty & 0xe;
                int editChanged = handlerChanged
                        | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(codeFilter)) ? 0 : 1);
                Object editSlot = composerImpl.rememberedValue();
                if (editChanged != 0 || editSlot == empty) {
                    // The edit icon's action is a DeleteClickHandler built with 0, keyed on the
                    // event handler and filter like the other actions.
                    editSlot = new DeleteClickHandler(eventHandler, codeFilter, (byte) 0);
                    composerImpl.updateRememberedValue(editSlot);
                }
                IconButton.show(editIcon, editText, UtilityHelpers.padded(ScreenStateProvider.clickable(editSizeModifier,
                        editSource, editRipple, false, null, (Function0) editSlot, 28), 2.0F, composerImpl, 48),
                        editTint, composerImpl, 8, 0);
                IconPainter closeIcon = IconResources.painterResource(R.drawable.close, 0, composerImpl);
                String closeText = StringResources.stringResource(R.string.delete, composerImpl);
                int unchanged = 0;
                long closeTint = colors.getTextColor();
                Modifier closeSizeModifier = SizeModifiers.paddedSize(10.0F, baseModifier, 30.0F, composerImpl, 48);
                Object closeSourceSlot = composerImpl.rememberedValue();
                if (closeSourceSlot == empty) {
                    closeSourceSlot = StringResources.createInteractionSource();
                    composerImpl.updateRememberedValue(closeSourceSlot);
                }
                ButtonInteractionSource closeSource = (ButtonInteractionSource) closeSourceSlot;
                RippleIndication closeRipple = TextStyleFactory.ripple(colors.getRippleColor(), 2, true);
                // Uses the same test as the edit icon, written with the codeFilter part inverted;
                // a codeFilter value of 4, or an identity check that reports a change, gives 1,
                // and otherwise the zero in unchanged is used.
                int closeChanged = (handlerBits != 256
                        && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(eventHandler)) ? 0 : 1)
                        | (filterBits == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(codeFilter) ? 1
                                : unchanged);
                Object closeSlot = composerImpl.rememberedValue();
                if (closeChanged != 0 || closeSlot == empty) {
                    // The close icon's action is the same handler type as the edit icon's, built
                    // with 1 instead of 0.
                    closeSlot = new DeleteClickHandler(eventHandler, codeFilter, (byte) 1);
                    composerImpl.updateRememberedValue(closeSlot);
                }
                IconButton.show(closeIcon, closeText, UtilityHelpers.padded(ScreenStateProvider.clickable(
                        closeSizeModifier, closeSource, closeRipple, false, null, (Function0) closeSlot, 28), 2.0F,
                        composerImpl, 48), closeTint, composerImpl, 8, 0);
                // The summary branch leaves the icons row, the summary row and its replace group
                // open up to this call, so edits to the nesting above must match it.
                ComposeTextHelper.endNodes(composerImpl);
            }
            // Closes the outer column opened before the layout choice; it must run after either
            // branch so both leave the node tree balanced.
            composerImpl.endNode();
        } else {
            // When nothing tracked changed, the whole group is skipped and the nodes and
            // remembered values from the last pass are kept as they are.
            composerImpl.skipToGroupEnd();
        }
        // Closing the restart group yields a scope only when something read inside it can
        // invalidate this group; otherwise there is nothing to register.
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // The registered block holds the same arguments and the caller's original changed
            // bits, not dirty, so a later invalidation reruns this function as the caller would
            // and repeats the change checks.
            recomposeScope.updateScope(new FilterRecomposeBlock(codeFilter, statesFlow, eventHandler, originalFilter,
                    changed, (byte) 5));
        }
    }
}
