/*
 * Draws one market filter either as an edit form or as a compact summary row. A remembered editing
 * flag, seeded from the filter, decides which form is shown. MarketFilterRow keeps its per-row
 * state in the composer's remembered slots: the editing flag, two sheet-visibility flags, the min
 * and max text states, a bring-into-view requester and a coroutine scope. It passes these to
 * callback objects built from the view model and the filter. The market and outcome sheets are
 * composed ahead of the row while their flags are true. The three helpers at the bottom read typed
 * values out of those state holders.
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
 * Holder for static composable functions; nothing here creates an instance, and the abstract
 * modifier prevents direct construction.
 */
public abstract class MarketFilterViews {

    /**
     * Emits the row for one market filter. The composer parameter is the running composition, and
     * i carries the caller's change flags for the four arguments. The body runs only when at least
     * one argument may have changed. Otherwise the previous output is kept, and a restart block is
     * registered so the composer can call this row again with the same arguments. viewState is
     * only forwarded to the market sheet, and selectedFilter only decides whether the logic badge
     * appears.
     */
    public static final void MarketFilterRow(MatchFilterOption.MarketFilter filter, MutableStateFlow2 viewState, OddsAnalysisViewModel viewModel, MatchFilterOption selectedFilter, Composer composer, int i) {
        RowAlignment rowAlignment = MathUtilsKt.betweenArrangement;
        Alignment alignment = AlignmentKeys.centerHorizontal;
        AlignmentVertical center = AlignmentKeys.centerVertical;
        ColorScheme2 arrangement = MathUtilsKt.centerArrangement;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1924361841);
        // Change flags for each parameter: 2 bits per parameter, recomputed only when the caller left them unknown
        int flags = (i & 6) == 0 ? (((i & 8) == 0 ? composerImpl.changed(filter) : composerImpl.changedInstance(filter)) ? 4 : 2) | i : i;
        // Each parameter owns a pair of bits: filter uses 2/4, viewState 16/32, viewModel 128/256
        // and selectedFilter 1024/2048. The lower bit of a pair means unchanged and the higher bit
        // means changed. A pair is recomputed here only when the caller left both bits clear.
        if ((i & 48) == 0) {
            flags |= composerImpl.changed(viewState) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // For viewModel and selectedFilter, bits 512 and 4096 of i select changedInstance
            // (identity) over changed (equality). Bit 8 plays the same role for filter.
            flags |= ((i & 512) == 0 ? composerImpl.changed(viewModel) : composerImpl.changedInstance(viewModel)) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            flags |= ((i & 4096) == 0 ? composerImpl.changed(selectedFilter) : composerImpl.changedInstance(selectedFilter)) ? 2048 : 1024;
        }
        int dirty = flags;
        // The mask 1171 keeps bit 0 plus the unchanged bit of every parameter (2, 16, 128, 1024),
        // and 1170 is exactly all four unchanged bits with bit 0 clear. So the second argument is
        // false only when the caller reported every argument unchanged. Example: a changed filter
        // gives 4 in place of 2, so dirty & 1171 becomes 1168, which is not 1170, and the body
        // runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            ShowDialogAction colors = (ShowDialogAction) composerImpl.consume(CompositionLocals.localColors);
            // The editing holder is rebuilt from filter.isEditing() whenever that boolean differs
            // from the previous pass. A change on the filter therefore replaces whatever value the
            // holder had, while on passes with an unchanged flag the same holder is reused.
            boolean editingChanged = composerImpl.changedBoolean(filter.isEditing());
            Object editingState = composerImpl.rememberedValue();
            Object empty = ComposerEmpty.empty;
            if (editingChanged || editingState == empty) {
                editingState = MathUtilsKt.stateOf(filter.isEditing());
                composerImpl.updateRememberedValue(editingState);
            }
            MutableFlag mutableFlag = (MutableFlag) editingState;
            // The market-sheet and outcome-sheet flags are created once, start as false, and
            // survive every later pass. They are read further down to decide whether each sheet is
            // composed.
            Object marketSheetState = composerImpl.rememberedValue();
            if (marketSheetState == empty) {
                marketSheetState = MathUtilsKt.stateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(marketSheetState);
            }
            MutableFlag mutableFlag2 = (MutableFlag) marketSheetState;
            Object outcomeSheetState = composerImpl.rememberedValue();
            if (outcomeSheetState == empty) {
                outcomeSheetState = MathUtilsKt.stateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(outcomeSheetState);
            }
            MutableFlag mutableFlag3 = (MutableFlag) outcomeSheetState;
            Context context = (Context) composerImpl.consume(PlatformLocals.localContext);
            // This is read from shared preferences on every execution of the body and is not
            // remembered. A changed preference therefore appears only on the next pass through
            // this row. A missing key counts as false, which shows the rate-type choice in the
            // edit form.
            boolean isClassicDb = context.getSharedPreferences("database_pref", 0).getBoolean("is_classic_db", false);
            // The min text state is rebuilt whenever the filter's min value changes, so an
            // external change to the filter overwrites any text typed into the field. A null min
            // becomes an empty string. Example: min 1.5 gives a text state holding "1.5", and null
            // gives "".
            boolean minChanged = composerImpl.changed(filter.getMinValue());
            Object minState = composerImpl.rememberedValue();
            // Stays empty unless the summary branch finds a live filter. It is appended after the
            // outcome in the summary line, so a non-live filter ends with a trailing space and
            // nothing after it.
            String liveLabel = "";
            if (minChanged || minState == empty) {
                Object minValue = filter.getMinValue();
                if (minValue == null) {
                    minValue = "";
                }
                minState = MathUtilsKt.stateOf(new NameState(String.valueOf(minValue), 0L, 6));
                composerImpl.updateRememberedValue(minState);
            }
            MutableFlag mutableFlag4 = (MutableFlag) minState;
            boolean maxChanged = composerImpl.changed(filter.getMaxValue());
            Object maxState = composerImpl.rememberedValue();
            // The max text state follows the same rules as the min state: it is rebuilt on a new
            // max value, and null becomes an empty string.
            if (maxChanged || maxState == empty) {
                Object maxValue = filter.getMaxValue();
                if (maxValue == null) {
                    maxValue = "";
                }
                maxState = MathUtilsKt.stateOf(new NameState(String.valueOf(maxValue), 0L, 6));
                composerImpl.updateRememberedValue(maxState);
            }
            MutableFlag mutableFlag5 = (MutableFlag) maxState;
            // The market sheet is composed before the row's layout nodes, in its own replace
            // group. The empty group in the else branch keeps the remembered slots that follow at
            // the same positions whether or not the sheet is open.
            if (((Boolean) mutableFlag2.getValue()).booleanValue()) {
                composerImpl.startReplaceGroup(560779100);
                // Remaps this row's flag bits into the sheet's parameter order. Shifting right by
                // 3 moves viewState's pair (16/32) down to 2/4 for the sheet's first slot, and
                // viewModel's pair (128/256) down to 16/32 for the second slot. Shifting left by 6
                // moves filter's pair (2/4) up to 128/256 for the third slot.
                int shifted = dirty >> 3;
                MarketFilterSheetKt.MarketFilterSheet(viewState, viewModel, filter, mutableFlag2, composerImpl,
                        shifted & 112 | (shifted & 14 | 3136) | MatchFilterOption.MarketFilter.$stable << 6 | dirty << 6 & 896);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(560954963);
                composerImpl.endReplaceGroup();
            }
            // The requester is created once and shared by both rate fields, through their
            // bring-into-view modifiers and focus callbacks. The coroutine scope, also created
            // once, is tied to this composition and is handed to the focus callbacks.
            Object requesterState = composerImpl.rememberedValue();
            if (requesterState == empty) {
                requesterState = FlowHelper.createRequester();
                composerImpl.updateRememberedValue(requesterState);
            }
            EventDispatcher ariEventDispatcher = (EventDispatcher) requesterState;
            Object scopeState = composerImpl.rememberedValue();
            if (scopeState == empty) {
                scopeState = ComposeEffects.coroutineScope(composerImpl);
                composerImpl.updateRememberedValue(scopeState);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeState;
            WeakHashMap weakHashMap = FilterStateCache.instances;
            // Soft keyboard visibility is read from the window insets on every pass. The same
            // Boolean object is also used as the key of the effect launched below.
            Boolean bool = (Boolean) LayoutExtensions.windowInsets(composerImpl).ime.visibility.getValue();
            boolean booleanValue = bool;
            UpdateEventStateBuffer updateEventStateBuffer = (UpdateEventStateBuffer) composerImpl.consume(UiLocals.eventBuffer);
            // Returns a pair: the first value is the manager and the second its state. Every
            // localizedMarketName and localizedOutcome call in both branches receives both values.
            ByteArrayPair byteArrayPairRememberLocalizationManager = LocalizationManagerKt.rememberLocalizationManager(null, null, composerImpl, 0, 3);
            LocalizationManager localizationManager = (LocalizationManager) byteArrayPairRememberLocalizationManager.first;
            LocalizationManager.State state = (LocalizationManager.State) byteArrayPairRememberLocalizationManager.second;
            // The effect object is rebuilt when keyboard visibility or the consumed event buffer
            // changes. The launched effect is keyed on the visibility value, so it restarts each
            // time the keyboard shows or hides.
            boolean imeChanged = composerImpl.changedBoolean(booleanValue) | composerImpl.changedInstance(updateEventStateBuffer);
            Object imeEffect = composerImpl.rememberedValue();
            if (imeChanged || imeEffect == empty) {
                imeEffect = new ImeStateEffect(booleanValue, updateEventStateBuffer, null);
                composerImpl.updateRememberedValue(imeEffect);
            }
            ComposeEffects.launchedEffect(composerImpl, (SuspendBlock) imeEffect, bool);
            // The outcome sheet is shown the same way as the market sheet. Shifting right by 6
            // places viewModel's pair in the sheet's first slot, and shifting left by 3 places
            // filter's pair in its second slot, matching the argument order viewModel, filter.
            if (((Boolean) mutableFlag3.getValue()).booleanValue()) {
                composerImpl.startReplaceGroup(561456047);
                OutcomeFilterSheetKt.OutcomeFilterSheet(viewModel, filter, mutableFlag3, composerImpl,
                        dirty >> 6 & 14 | 392 | MatchFilterOption.MarketFilter.$stable << 3 | dirty << 3 & 112);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(561613651);
                composerImpl.endReplaceGroup();
            }
            // Both forms live inside one full-width column whose node is closed at the very end of
            // the body. The editing flag is read after this node is set up, so switching between
            // forms only swaps the column's children.
            ModifierRoot base = ModifierRoot.INSTANCE;
            ComposedModifier outerModifier = SizeModifiers.fillMaxWidth(base);
            VerticalArrangement topArrangement = MathUtilsKt.topArrangement;
            Alignment startAlignment = AlignmentKeys.startHorizontal;
            ColumnLayout outerPolicy = ColumnMeasure.columnPolicy(topArrangement, startAlignment, composerImpl, 0);
            int outerKeyHash = Long.hashCode(CompositeKeys.keyHash(composerImpl));
            ComposeNodeRef outerLocals = composerImpl.currentLocalMap();
            ComposedModifier outerMaterialized = ExceptionUtilsKt.materialize(composerImpl, outerModifier);
            ComposeDefaults.companion.getClass();
            // Every layout node follows the same sequence. First it starts a reusable node. It
            // creates the node on first insertion and otherwise reuses the existing one. Then it
            // applies the measure policy, the current locals, the key hash, the attach initializer
            // and the materialized modifier. Every start must be matched by an endNode, or the
            // node tree goes out of balance.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.isInserting();
            NodeFactory factory = LayoutNodes.factory;
            if (inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setPolicy = ComposeNodeKeys.setPolicy;
            Updater2.set(composerImpl, setPolicy, outerPolicy);
            NodeSetter setLocals = ComposeNodeKeys.setLocals;
            Updater2.set(composerImpl, setLocals, outerLocals);
            Integer keyHashValue = outerKeyHash;
            NodeSetter setKeyHash = ComposeNodeKeys.setKeyHash;
            Updater2.set(composerImpl, setKeyHash, keyHashValue);
            NodeInitializer onAttach = ComposeNodeKeys.onAttach;
            Updater2.init(composerImpl, onAttach);
            NodeSetter setModifier = ComposeNodeKeys.setModifier;
            Updater2.set(composerImpl, setModifier, outerMaterialized);
            // True selects the edit form and false selects the summary. The two branches use
            // different replace-group keys, so switching discards the slots of the other form.
            boolean editing = readBoolean(mutableFlag);
            BottomBarKeys rowScope = BottomBarKeys.scope;
            if (editing) {
                composerImpl.startReplaceGroup(-1657335725);
                ComposedModifier composedModifier = PaddingModifiers.padding(base, 16.0f);
                // The edit form is padded by 16 and lays out its sections in a column spaced 12
                // apart. Its header row holds the market column and, when a market is chosen, the
                // outcome column, each weighted 1 so they share the width equally.
                ColumnLayout columnMeasurePolicyA2 = ColumnMeasure.columnPolicy(new SpacedArrangement(12.0f, true, new ErrorLogger((byte) 13)), startAlignment, composerImpl, 6);
                int contentKeyHash = Long.hashCode(CompositeKeys.keyHash(composerImpl));
                ComposeNodeRef composeNodeRefY2 = composerImpl.currentLocalMap();
                ComposedModifier composedModifierT2 = ExceptionUtilsKt.materialize(composerImpl, composedModifier);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                Updater2.set(composerImpl, setPolicy, columnMeasurePolicyA2);
                Updater2.set(composerImpl, setLocals, composeNodeRefY2);
                // Applies the key hash and the attach initializer to this node through the same
                // setter and initializer used for the outer column.
                ComposeTextHelper.applyKeyHash(contentKeyHash, composerImpl, setKeyHash, composerImpl, onAttach);
                Updater2.set(composerImpl, setModifier, composedModifierT2);
                ComposedModifier composedModifierE = SizeModifiers.fillMaxWidth(base);
                RowLayoutPolicy rowPolicyA = RowLayout.rowPolicy(arrangement, center, composerImpl, 54);
                int headerKeyHash = Long.hashCode(CompositeKeys.keyHash(composerImpl));
                ComposeNodeRef composeNodeRefY3 = composerImpl.currentLocalMap();
                ComposedModifier composedModifierT3 = ExceptionUtilsKt.materialize(composerImpl, composedModifierE);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                Updater2.set(composerImpl, setPolicy, rowPolicyA);
                Updater2.set(composerImpl, setLocals, composeNodeRefY3);
                ComposeTextHelper.applyKeyHash(headerKeyHash, composerImpl, setKeyHash, composerImpl, onAttach);
                Updater2.set(composerImpl, setModifier, composedModifierT3);
                ComposedModifier composedModifierR = BottomBarState.weight(rowScope, base, 1.0f);
                ColumnLayout columnMeasurePolicyA3 = ColumnMeasure.columnPolicy(arrangement, alignment, composerImpl, 54);
                int marketKeyHash = Long.hashCode(CompositeKeys.keyHash(composerImpl));
                ComposeNodeRef composeNodeRefY4 = composerImpl.currentLocalMap();
                ComposedModifier composedModifierT4 = ExceptionUtilsKt.materialize(composerImpl, composedModifierR);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                Updater2.set(composerImpl, setPolicy, columnMeasurePolicyA3);
                Updater2.set(composerImpl, setLocals, composeNodeRefY4);
                ComposeTextHelper.applyKeyHash(marketKeyHash, composerImpl, setKeyHash, composerImpl, onAttach);
                Updater2.set(composerImpl, setModifier, composedModifierT4);
                String strS = TimerProvider.string(R.string.bet_type, composerImpl);
                long labelColor = colors.textColor();
                FontWeightHolder labelWeight = FontWeightHolder.labelWeight;
                FocusTraversal.text(null, strS, null, 14, labelWeight, labelColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 27648, 0, 4194245);
                // A non-null market name is localized first. If the localized text is empty it is
                // replaced by the select string. If the name was null, or localization returned
                // null, the second check falls back to the select string inside its own group.
                String marketName = filter.getMarketName();
                if (marketName != null) {
                    marketName = LocalizeExtraKt.localizedMarketName(marketName, localizationManager, state);
                }
                if (marketName == null) {
                    composerImpl.startReplaceGroup(1610168675);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(1610168676);
                    if (marketName.length() == 0) {
                        marketName = TimerProvider.string(R.string.select, composerImpl);
                    }
                    composerImpl.endReplaceGroup();
                }
                if (marketName == null) {
                    marketName = ComposeTextHelper.groupString(composerImpl, 1160321234, R.string.select, composerImpl);
                } else {
                    composerImpl.startReplaceGroup(1160317669);
                    composerImpl.endReplaceGroup();
                }
                long marketTextColor = colors.textColor();
                long marketHintColor = ColorDefaults.withAlpha(0.5f, colors.secondaryColor());
                ComposedModifier marketButtonModifier = SizeModifiers.fillMaxWidth(base);
                // The open-market callback is created once, around the market-sheet flag. Tapping
                // the button uses it, and the sheet appears on the next pass once that flag reads
                // true.
                Object openMarketSheet = composerImpl.rememberedValue();
                if (openMarketSheet == empty) {
                    openMarketSheet = new ShowFlagAction(mutableFlag2, (byte) 11);
                    composerImpl.updateRememberedValue(openMarketSheet);
                }
                ActionButton.button(marketButtonModifier, marketName, null, false, 0.0f, marketTextColor, true, false, marketHintColor, null, 0, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, 0L, false, 0.0f, false, 0, 0.0f, 0L, 0.0f, (Callback) openMarketSheet, composerImpl, 1572870, 0, 1572864, 67108508);
                composerImpl.endNode();
                String marketName2 = filter.getMarketName();
                // The outcome column appears only after a market name is set. A null or empty name
                // leaves just the market button in the header row.
                if (marketName2 == null || marketName2.length() == 0) {
                    composerImpl.startReplaceGroup(-1502214946);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(-1503388048);
                    ComposedModifier composedModifierR2 = BottomBarState.weight(rowScope, base, 1.0f);
                    ColumnLayout columnMeasurePolicyA4 = ColumnMeasure.columnPolicy(arrangement, alignment, composerImpl, 54);
                    int resultKeyHash = Long.hashCode(CompositeKeys.keyHash(composerImpl));
                    ComposeNodeRef composeNodeRefY5 = composerImpl.currentLocalMap();
                    ComposedModifier composedModifierT5 = ExceptionUtilsKt.materialize(composerImpl, composedModifierR2);
                    composerImpl.startReusableNode();
                    if (composerImpl.isInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater2.set(composerImpl, setPolicy, columnMeasurePolicyA4);
                    Updater2.set(composerImpl, setLocals, composeNodeRefY5);
                    ComposeTextHelper.applyKeyHash(resultKeyHash, composerImpl, setKeyHash, composerImpl, onAttach);
                    Updater2.set(composerImpl, setModifier, composedModifierT5);
                    FocusTraversal.text(null, TimerProvider.string(R.string.result, composerImpl), null, 14, labelWeight, colors.textColor(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 27648, 0, 4194245);
                    // The outcome label follows the same rules as the market label. A localized
                    // empty string shows the select text, and a null outcome or null localization
                    // falls back to the select text inside its own group.
                    String outcome = filter.getOutcome();
                    if (outcome != null) {
                        outcome = LocalizeExtraKt.localizedOutcome(outcome, localizationManager, state);
                    }
                    if (outcome == null) {
                        composerImpl.startReplaceGroup(1384798);
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(1384799);
                        if (outcome.length() == 0) {
                            outcome = TimerProvider.string(R.string.select, composerImpl);
                        }
                        composerImpl.endReplaceGroup();
                    }
                    if (outcome == null) {
                        outcome = ComposeTextHelper.groupString(composerImpl, 138593655, R.string.select, composerImpl);
                    } else {
                        composerImpl.startReplaceGroup(138590276);
                        composerImpl.endReplaceGroup();
                    }
                    long outcomeTextColor = colors.textColor();
                    long outcomeHintColor = ColorDefaults.withAlpha(0.5f, colors.secondaryColor());
                    ComposedModifier outcomeButtonModifier = SizeModifiers.fillMaxWidth(base);
                    // Built once around the outcome-sheet flag, which gates the outcome sheet
                    // composed near the top of the body.
                    Object openOutcomeSheet = composerImpl.rememberedValue();
                    if (openOutcomeSheet == empty) {
                        openOutcomeSheet = new ShowFlagAction(mutableFlag3, (byte) 10);
                        composerImpl.updateRememberedValue(openOutcomeSheet);
                    }
                    ActionButton.button(outcomeButtonModifier, outcome, null, false, 0.0f, outcomeTextColor, true, false, outcomeHintColor, null, 0, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, 0L, false, 0.0f, false, 0, 0.0f, 0L, 0.0f, (Callback) openOutcomeSheet, composerImpl, 1572870, 0, 1572864, 67108508);
                    composerImpl.endNode();
                    composerImpl.endReplaceGroup();
                }
                composerImpl.endNode();
                // Bulletin/live rate choice is only offered outside the classic database
                if (!isClassicDb) {
                    composerImpl.startReplaceGroup(589800554);
                    ComposedModifier composedModifierE2 = SizeModifiers.fillMaxWidth(base);
                    RowLayoutPolicy rowPolicyA2 = RowLayout.rowPolicy(arrangement, center, composerImpl, 54);
                    int rateKeyHash = Long.hashCode(CompositeKeys.keyHash(composerImpl));
                    ComposeNodeRef composeNodeRefY6 = composerImpl.currentLocalMap();
                    ComposedModifier composedModifierT6 = ExceptionUtilsKt.materialize(composerImpl, composedModifierE2);
                    composerImpl.startReusableNode();
                    if (composerImpl.isInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater2.set(composerImpl, setPolicy, rowPolicyA2);
                    Updater2.set(composerImpl, setLocals, composeNodeRefY6);
                    ComposeTextHelper.applyKeyHash(rateKeyHash, composerImpl, setKeyHash, composerImpl, onAttach);
                    Updater2.set(composerImpl, setModifier, composedModifierT6);
                    // Exactly one of the two radios is selected, because bulletin is shown
                    // selected when the filter is not live and live when it is.
                    boolean z2 = !filter.isLive();
                    String strS4 = TimerProvider.string(R.string.bulletin_rate, composerImpl);
                    long jE = colors.accentColor();
                    long jE2 = colors.accentColor();
                    FontWeightHolder optionWeight = FontWeightHolder.optionWeight;
                    ComposedModifier bulletinModifier = SizeModifiers.wrapContentHeight(base, 3);
                    int viewModelBits = dirty & 896;
                    // The callback is rebuilt when viewModel's pair says changed (256), or when
                    // bit 512 asks for an identity check and changedInstance finds a new instance.
                    // The same test is applied to filter with its pair value 4 and bit 8. Either
                    // change rebuilds the toggle, so it never holds a stale view model or filter.
                    int viewModelChanged = viewModelBits != 256 && ((dirty & 512) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1;
                    int filterBits = dirty & 14;
                    int bulletinChanged = viewModelChanged | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(filter)) ? 0 : 1);
                    Object onBulletinSelected = composerImpl.rememberedValue();
                    if (bulletinChanged != 0 || onBulletinSelected == empty) {
                        // FilterToggleAction is built here with selector 0 for bulletin. The live
                        // radio uses 1, and the AND/OR radios further down use 2 and 3.
                        onBulletinSelected = new FilterToggleAction(viewModel, filter, (byte) 0);
                        composerImpl.updateRememberedValue(onBulletinSelected);
                    }
                    RadioOptionKt.radioOption(z2, strS4, bulletinModifier, (ValueCallback) onBulletinSelected, jE, jE2, 16, optionWeight, 20.0f, 0L, arrangement, false, composerImpl, 907542912, 48, 5248);
                    // A spacer scaled by density to 40 separates the bulletin option from the live
                    // option.
                    FlowHelper.spacer(composerImpl, UtilityHelpers.scaleHeightByDensity(base, 40.0f, composerImpl));
                    boolean live = filter.isLive();
                    String liveRateLabel = TimerProvider.string(R.string.live_rate, composerImpl);
                    long jE3 = colors.accentColor();
                    long jE4 = colors.accentColor();
                    ComposedModifier liveModifier = SizeModifiers.wrapContentHeight(base, 3);
                    int liveViewModelChanged = viewModelBits != 256 && ((dirty & 512) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1;
                    int liveChanged = (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(filter)) ? 0 : 1) | liveViewModelChanged;
                    Object onLiveSelected = composerImpl.rememberedValue();
                    if (liveChanged != 0 || onLiveSelected == empty) {
                        onLiveSelected = new FilterToggleAction(viewModel, filter, (byte) 1);
                        composerImpl.updateRememberedValue(onLiveSelected);
                    }
                    RadioOptionKt.radioOption(live, liveRateLabel, liveModifier, (ValueCallback) onLiveSelected, jE3, jE4, 16, optionWeight, 20.0f, 0L, arrangement, false, composerImpl, 907542912, 48, 5248);
                    composerImpl.endNode();
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(592091578);
                    composerImpl.endReplaceGroup();
                }
                String outcome2 = filter.getOutcome();
                // The min/max rate fields are shown only once an outcome is chosen. A null or
                // empty outcome hides the whole row, and the text states above keep their values.
                if (outcome2 != null && outcome2.length() != 0) {
                    composerImpl.startReplaceGroup(592404771);
                    ComposedModifier composedModifierE3 = SizeModifiers.fillMaxWidth(base);
                    RowLayoutPolicy rowPolicyA3 = RowLayout.rowPolicy(arrangement, center, composerImpl, 54);
                    int valueRowKeyHash = Long.hashCode(CompositeKeys.keyHash(composerImpl));
                    ComposeNodeRef composeNodeRefY7 = composerImpl.currentLocalMap();
                    ComposedModifier composedModifierT7 = ExceptionUtilsKt.materialize(composerImpl, composedModifierE3);
                    composerImpl.startReusableNode();
                    if (composerImpl.isInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater2.set(composerImpl, setPolicy, rowPolicyA3);
                    Updater2.set(composerImpl, setLocals, composeNodeRefY7);
                    ComposeTextHelper.applyKeyHash(valueRowKeyHash, composerImpl, setKeyHash, composerImpl, onAttach);
                    Updater2.set(composerImpl, setModifier, composedModifierT7);
                    FlowHelper.spacer(composerImpl, SizeModifiers.width(base, 10.0f));
                    ComposedModifier composedModifierR3 = BottomBarState.weight(rowScope, base, 1.0f);
                    ColumnLayout columnMeasurePolicyA5 = ColumnMeasure.columnPolicy(arrangement, alignment, composerImpl, 54);
                    int minKeyHash = Long.hashCode(CompositeKeys.keyHash(composerImpl));
                    ComposeNodeRef composeNodeRefY8 = composerImpl.currentLocalMap();
                    ComposedModifier composedModifierT8 = ExceptionUtilsKt.materialize(composerImpl, composedModifierR3);
                    composerImpl.startReusableNode();
                    if (composerImpl.isInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater2.set(composerImpl, setPolicy, columnMeasurePolicyA5);
                    Updater2.set(composerImpl, setLocals, composeNodeRefY8);
                    ComposeTextHelper.applyKeyHash(minKeyHash, composerImpl, setKeyHash, composerImpl, onAttach);
                    Updater2.set(composerImpl, setModifier, composedModifierT8);
                    FocusTraversal.text(null, TimerProvider.string(R.string.min_rate, composerImpl), null, 12, null, colors.textColor(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 3072, 0, 4194261);
                    FlowHelper.spacer(composerImpl, SizeModifiers.height(base, 10.0f));
                    // The field shows the remembered min state, not filter.getMinValue(), so typed
                    // text stays until the filter's min value itself changes and rebuilds the
                    // state.
                    NameState nameStateMinFieldValue = minFieldValue(mutableFlag4);
                    String minLabel = TimerProvider.string(R.string.min, composerImpl);
                    long minTextColor = colors.textColor();
                    long minHintColor = ColorDefaults.withAlpha(0.5f, colors.textColor());
                    FieldAlignment fieldAlignment = AlignmentKeys.center;
                    // Each field has a 1-wide accent border with corners rounded by 4, and is
                    // attached to the shared requester. A focus change calls a callback built from
                    // the coroutine scope and that requester, with selector 2 for min and 3 for
                    // max.
                    ComposedModifier minBorderModifier = ComposeTextHelper.bringIntoView(DoubleKeys.border(base, 1.0f, colors.accentColor(), RoundedShapes.rounded(4.0f)), 9.0f, 50.0f, composerImpl, ariEventDispatcher);
                    boolean minFocusChanged = composerImpl.changedInstance(coroutineScope) | composerImpl.changedInstance(ariEventDispatcher);
                    Object onMinFocus = composerImpl.rememberedValue();
                    if (minFocusChanged || onMinFocus == empty) {
                        onMinFocus = new FocusChangeAction(coroutineScope, ariEventDispatcher, (byte) 2);
                        composerImpl.updateRememberedValue(onMinFocus);
                    }
                    ComposedModifier minFieldModifier = FocusModifiers.onFocusChanged(minBorderModifier, (ValueCallback) onMinFocus);
                    TextFieldStyle minFieldStyle = new TextFieldStyle(9, 123);
                    // The input handler is rebuilt when the min holder itself changes, which
                    // happens each time the filter's min value changes and a new holder is
                    // remembered.
                    boolean minInputChanged = composerImpl.changed(mutableFlag4);
                    Object onMinInput = composerImpl.rememberedValue();
                    if (minInputChanged || onMinInput == empty) {
                        onMinInput = new ValueInputHandler(mutableFlag4, (byte) 11);
                        composerImpl.updateRememberedValue(onMinInput);
                    }
                    FieldStyler.textField(nameStateMinFieldValue, (ValueCallback) onMinInput, minFieldModifier, null, minTextColor, 16, false, 1, fieldAlignment, null, null, 3, null, minLabel, minHintColor, 16, null, false, null, 3, minFieldStyle, null, false, 0L, false, null, 0L, null, 0.0f, false, null, null, composerImpl, 113442816, 196608, 6, 0, 2145850952, 3);
                    composerImpl.endNode();
                    FlowHelper.spacer(composerImpl, SizeModifiers.width(base, 20.0f));
                    ComposedModifier composedModifierR4 = BottomBarState.weight(rowScope, base, 1.0f);
                    ColumnLayout columnMeasurePolicyA6 = ColumnMeasure.columnPolicy(arrangement, alignment, composerImpl, 54);
                    int maxKeyHash = Long.hashCode(CompositeKeys.keyHash(composerImpl));
                    ComposeNodeRef composeNodeRefY9 = composerImpl.currentLocalMap();
                    ComposedModifier composedModifierT9 = ExceptionUtilsKt.materialize(composerImpl, composedModifierR4);
                    composerImpl.startReusableNode();
                    if (composerImpl.isInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater2.set(composerImpl, setPolicy, columnMeasurePolicyA6);
                    Updater2.set(composerImpl, setLocals, composeNodeRefY9);
                    ComposeTextHelper.applyKeyHash(maxKeyHash, composerImpl, setKeyHash, composerImpl, onAttach);
                    Updater2.set(composerImpl, setModifier, composedModifierT9);
                    FocusTraversal.text(null, TimerProvider.string(R.string.max_rate, composerImpl), null, 12, null, colors.textColor(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 3072, 0, 4194261);
                    FlowHelper.spacer(composerImpl, SizeModifiers.height(base, 10.0f));
                    // The max field repeats the min field's layout and rules on the max state,
                    // with selector 3 for focus and 12 for input.
                    NameState nameStateMaxFieldValue = maxFieldValue(mutableFlag5);
                    String maxLabel = TimerProvider.string(R.string.max, composerImpl);
                    long maxTextColor = colors.textColor();
                    long maxHintColor = ColorDefaults.withAlpha(0.5f, colors.textColor());
                    ComposedModifier maxBorderModifier = ComposeTextHelper.bringIntoView(DoubleKeys.border(base, 1.0f, colors.accentColor(), RoundedShapes.rounded(4.0f)), 9.0f, 50.0f, composerImpl, ariEventDispatcher);
                    boolean maxFocusChanged = composerImpl.changedInstance(coroutineScope) | composerImpl.changedInstance(ariEventDispatcher);
                    Object onMaxFocus = composerImpl.rememberedValue();
                    if (maxFocusChanged || onMaxFocus == empty) {
                        onMaxFocus = new FocusChangeAction(coroutineScope, ariEventDispatcher, (byte) 3);
                        composerImpl.updateRememberedValue(onMaxFocus);
                    }
                    ComposedModifier maxFieldModifier = FocusModifiers.onFocusChanged(maxBorderModifier, (ValueCallback) onMaxFocus);
                    TextFieldStyle maxFieldStyle = new TextFieldStyle(9, 123);
                    boolean maxInputChanged = composerImpl.changed(mutableFlag5);
                    Object onMaxInput = composerImpl.rememberedValue();
                    if (maxInputChanged || onMaxInput == empty) {
                        onMaxInput = new ValueInputHandler(mutableFlag5, (byte) 12);
                        composerImpl.updateRememberedValue(onMaxInput);
                    }
                    FieldStyler.textField(nameStateMaxFieldValue, (ValueCallback) onMaxInput, maxFieldModifier, null, maxTextColor, 16, false, 1, fieldAlignment, null, null, 3, null, maxLabel, maxHintColor, 16, null, false, null, 3, maxFieldStyle, null, false, 0L, false, null, 0L, null, 0.0f, false, null, null, composerImpl, 113442816, 196608, 6, 0, 2145850952, 3);
                    composerImpl.endNode();
                    FlowHelper.spacer(composerImpl, SizeModifiers.width(base, 10.0f));
                    composerImpl.endNode();
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(598177498);
                    composerImpl.endReplaceGroup();
                }
                // A full-width line, 0.5 high in the text color, divides the rate section from the
                // logic choice.
                FlowHelper.spacer(composerImpl, BackgroundModifiers.background(SizeModifiers.fillMaxWidth(SizeModifiers.height(base, 0.5f)), colors.textColor()));
                String logicLabel = TimerProvider.string(R.string.select_logic, composerImpl);
                long logicColor = colors.textColor();
                FontWeightHolder titleWeight = FontWeightHolder.titleWeight;
                FocusTraversal.text(SizeModifiers.fillMaxWidth(base), logicLabel, null, 14, titleWeight, logicColor, 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 27654, 0, 4194180);
                ComposedModifier composedModifierE4 = SizeModifiers.fillMaxWidth(base);
                RowLayoutPolicy rowPolicyA4 = RowLayout.rowPolicy(arrangement, center, composerImpl, 54);
                int logicKeyHash = Long.hashCode(CompositeKeys.keyHash(composerImpl));
                ComposeNodeRef composeNodeRefY10 = composerImpl.currentLocalMap();
                ComposedModifier composedModifierT10 = ExceptionUtilsKt.materialize(composerImpl, composedModifierE4);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                Updater2.set(composerImpl, setPolicy, rowPolicyA4);
                Updater2.set(composerImpl, setLocals, composeNodeRefY10);
                ComposeTextHelper.applyKeyHash(logicKeyHash, composerImpl, setKeyHash, composerImpl, onAttach);
                Updater2.set(composerImpl, setModifier, composedModifierT10);
                // AND is selected only for LogicType.AND and OR only for LogicType.OR, so a null
                // logic type leaves both radios unselected.
                boolean z3 = filter.getLogicType() == LogicType.AND;
                String strS5 = TimerProvider.string(R.string.and, composerImpl);
                long jE3 = colors.accentColor();
                long jE4 = colors.accentColor();
                FontWeightHolder optionWeight = FontWeightHolder.optionWeight;
                ComposedModifier andModifier = BottomBarState.weight(rowScope, base, 1.0f);
                int viewModelBits = dirty & 896;
                int viewModelChanged = viewModelBits != 256 && ((dirty & 512) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1;
                int filterBits = dirty & 14;
                int andChanged = viewModelChanged | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(filter)) ? 0 : 1);
                Object onAndSelected = composerImpl.rememberedValue();
                if (andChanged != 0 || onAndSelected == empty) {
                    onAndSelected = new FilterToggleAction(viewModel, filter, (byte) 2);
                    composerImpl.updateRememberedValue(onAndSelected);
                }
                RadioOptionKt.radioOption(z3, strS5, andModifier, (ValueCallback) onAndSelected, jE3, jE4, 16, optionWeight, 24.0f, 0L, arrangement, false, composerImpl, 907542528, 48, 5248);
                boolean z4 = filter.getLogicType() == LogicType.OR;
                String strS6 = TimerProvider.string(R.string.or, composerImpl);
                long jE5 = colors.accentColor();
                long jE6 = colors.accentColor();
                ComposedModifier orModifier = BottomBarState.weight(rowScope, base, 1.0f);
                int orViewModelChanged = viewModelBits != 256 && ((dirty & 512) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1;
                int orChanged = (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(filter)) ? 0 : 1) | orViewModelChanged;
                Object onOrSelected = composerImpl.rememberedValue();
                if (orChanged != 0 || onOrSelected == empty) {
                    onOrSelected = new FilterToggleAction(viewModel, filter, (byte) 3);
                    composerImpl.updateRememberedValue(onOrSelected);
                }
                RadioOptionKt.radioOption(z4, strS6, orModifier, (ValueCallback) onOrSelected, jE5, jE6, 16, optionWeight, 24.0f, 0L, arrangement, false, composerImpl, 907542528, 48, 5248);
                composerImpl.endNode();
                ComposedModifier composedModifierE5 = SizeModifiers.fillMaxWidth(base);
                // The action row uses the between arrangement: delete wraps its content and save
                // takes the remaining width through weight 1.
                RowLayoutPolicy rowPolicyA5 = RowLayout.rowPolicy(rowAlignment, center, composerImpl, 54);
                int buttonsKeyHash = Long.hashCode(CompositeKeys.keyHash(composerImpl));
                ComposeNodeRef composeNodeRefY11 = composerImpl.currentLocalMap();
                ComposedModifier composedModifierT11 = ExceptionUtilsKt.materialize(composerImpl, composedModifierE5);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                Updater2.set(composerImpl, setPolicy, rowPolicyA5);
                Updater2.set(composerImpl, setLocals, composeNodeRefY11);
                ComposeTextHelper.applyKeyHash(buttonsKeyHash, composerImpl, setKeyHash, composerImpl, onAttach);
                Updater2.set(composerImpl, setModifier, composedModifierT11);
                String deleteLabel = TimerProvider.string(R.string.delete, composerImpl);
                long deleteColor = colors.textColor();
                long deleteBackground = colors.surfaceColor();
                ComposedModifier deleteModifier = SizeModifiers.wrapContentWidth(base, null, 3);
                Integer trashIcon = R.drawable.trash_filter_icon;
                // The delete callback is rebuilt under the same viewModel and filter change tests
                // used for the radio toggles. It uses FilterDispatchTask with selector 0, and the
                // summary's close icon uses selector 1.
                int deleteChanged = (viewModelBits != 256 && ((dirty & 512) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1)
                        | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(filter)) ? 0 : 1);
                Object onDelete = composerImpl.rememberedValue();
                if (deleteChanged != 0 || onDelete == empty) {
                    onDelete = new FilterDispatchTask(viewModel, filter, (byte) 0);
                    composerImpl.updateRememberedValue(onDelete);
                }
                ActionButton.button(deleteModifier, deleteLabel, trashIcon, true, 23.0f, deleteColor, false, false, deleteBackground, null, 13, null, 0.0f, 5.0f, 4.0f, 0.0f, 0.0f, false, 0L, false, 0.0f, false, 0, 0.0f, 0L, 0.0f, (Callback) onDelete, composerImpl, 1600518, 224646, 0, 67046016);
                String strG = ComposeTextHelper.spacerString(base, 10.0f, composerImpl, R.string.save, composerImpl);
                long jQ = colors.textColor();
                long jS = colors.surfaceColor();
                ComposedModifier saveModifier = BottomBarState.weight(rowScope, base, 1.0f);
                // Save needs the current min and max text holders, the context, the view model and
                // the filter. A change to any of them rebuilds the callback, so it never writes
                // through a holder that has been replaced.
                boolean saveChanged = composerImpl.changed(mutableFlag4) | composerImpl.changed(mutableFlag5) | composerImpl.changedInstance(context)
                        | (viewModelBits == 256 || (dirty & 512) != 0 && composerImpl.changedInstance(viewModel))
                        | (filterBits == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(filter)) | composerImpl.changedInstance(filter);
                Object onSave = composerImpl.rememberedValue();
                if (saveChanged || onSave == empty) {
                    onSave = new SaveFilterAction(context, viewModel, filter, filter, mutableFlag4, mutableFlag5, (byte) 2);
                    composerImpl.updateRememberedValue(onSave);
                }
                ActionButton.button(saveModifier, strG, null, false, 0.0f, jQ, false, false, jS, null, 0, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, 0L, false, 0.0f, false, 0, 0.0f, 0L, 0.0f, (Callback) onSave, composerImpl, 1572864, 196608, 0, 67075740);
                // At this point the action row and the padded content column are still open. This
                // call balances them before the outer column is closed.
                ComposeTextHelper.endNodes(composerImpl);
            } else {
                composerImpl.startReplaceGroup(-1640468377);
                // The summary row is padded by 10 and spaces its parts with the between
                // arrangement. It holds the text column with weight 2, the optional logic badge
                // and the icon row with weight 1.
                ComposedModifier composedModifierE6 = SizeModifiers.fillMaxWidth(UtilityHelpers.scaleUniformPadding(base, 10.0f, composerImpl, 54));
                RowLayoutPolicy rowPolicyA6 = RowLayout.rowPolicy(rowAlignment, center, composerImpl, 54);
                int summaryRowKeyHash = Long.hashCode(CompositeKeys.keyHash(composerImpl));
                ComposeNodeRef composeNodeRefY12 = composerImpl.currentLocalMap();
                ComposedModifier composedModifierT12 = ExceptionUtilsKt.materialize(composerImpl, composedModifierE6);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                Updater2.set(composerImpl, setPolicy, rowPolicyA6);
                Updater2.set(composerImpl, setLocals, composeNodeRefY12);
                ComposeTextHelper.applyKeyHash(summaryRowKeyHash, composerImpl, setKeyHash, composerImpl, onAttach);
                Updater2.set(composerImpl, setModifier, composedModifierT12);
                ComposedModifier composedModifierR5 = BottomBarState.weight(rowScope, base, 2.0f);
                ColumnLayout columnMeasurePolicyA7 = ColumnMeasure.columnPolicy(arrangement, startAlignment, composerImpl, 54);
                int summaryColumnKeyHash = Long.hashCode(CompositeKeys.keyHash(composerImpl));
                ComposeNodeRef composeNodeRefY13 = composerImpl.currentLocalMap();
                ComposedModifier composedModifierT13 = ExceptionUtilsKt.materialize(composerImpl, composedModifierR5);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                Updater2.set(composerImpl, setPolicy, columnMeasurePolicyA7);
                Updater2.set(composerImpl, setLocals, composeNodeRefY13);
                ComposeTextHelper.applyKeyHash(summaryColumnKeyHash, composerImpl, setKeyHash, composerImpl, onAttach);
                Updater2.set(composerImpl, setModifier, composedModifierT13);
                String marketName3 = filter.getMarketName();
                String localizedMarket;
                String str;
                // The market name and the outcome are each localized and then truncated to 30. A
                // null name, or a null localization, leaves the part null.
                if (marketName3 != null && (localizedMarket = LocalizeExtraKt.localizedMarketName(marketName3, localizationManager, state)) != null) {
                    str = TextTruncation.truncate(30, localizedMarket);
                } else {
                    str = null;
                }
                String outcome3 = filter.getOutcome();
                String localizedOutcome;
                String strLocalizedOutcome;
                if (outcome3 != null && (localizedOutcome = LocalizeExtraKt.localizedOutcome(outcome3, localizationManager, state)) != null) {
                    strLocalizedOutcome = TextTruncation.truncate(30, localizedOutcome);
                } else {
                    strLocalizedOutcome = null;
                }
                if (filter.isLive()) {
                    liveLabel = ComposeTextHelper.groupString(composerImpl, 8210525, R.string.live, composerImpl);
                } else {
                    composerImpl.startReplaceGroup(254564963);
                    composerImpl.endReplaceGroup();
                }
                // Example: market "Over/Under", outcome "Over 2.5" and a live filter give
                // "Over/Under - Over 2.5 " followed by the live label. A non-live filter ends
                // after the space.
                String summary = str + " - " + strLocalizedOutcome + " " + liveLabel;
                long summaryColor = colors.textColor();
                FocusTraversal.text(null, summary, null, 14, FontWeightHolder.labelWeight, summaryColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 27648, 0, 4194245);
                // The number is formatted to two decimals with the default locale, and commas are
                // then turned into dots. Example: 1.5 becomes "1.50", and in a comma locale "1,50"
                // also becomes "1.50".
                Number minValue2 = filter.getMinValue();
                String strY2;
                if (minValue2 != null) {
                    strY2 = IntParser.replace(String.format("%.2f",
                            Arrays.copyOf(new Object[]{Double.valueOf(minValue2.doubleValue())}, 1)), ",", ".");
                } else {
                    strY2 = null;
                }
                String rateText;
                // The rate line is built only when both min and max exist. If either is null,
                // rateText stays null, and the nested groups keep the remembered slots aligned
                // across the three cases.
                if (strY2 == null) {
                    composerImpl.startReplaceGroup(254928470);
                    composerImpl.endReplaceGroup();
                    rateText = null;
                } else {
                    composerImpl.startReplaceGroup(254928471);
                    Number maxValue2 = filter.getMaxValue();
                    String strY;
                    if (maxValue2 != null) {
                        strY = IntParser.replace(String.format("%.2f",
                                Arrays.copyOf(new Object[]{Double.valueOf(maxValue2.doubleValue())}, 1)), ",", ".");
                    } else {
                        strY = null;
                    }
                    if (strY == null) {
                        composerImpl.startReplaceGroup(1143446751);
                        composerImpl.endReplaceGroup();
                        rateText = null;
                    } else {
                        composerImpl.startReplaceGroup(1143446752);
                        rateText = TimerProvider.formatString(R.string.rate, new Object[]{strY2, strY}, composerImpl);
                        composerImpl.endReplaceGroup();
                    }
                    composerImpl.endReplaceGroup();
                }
                FocusTraversal.text(null, rateText, null, 12, null, colors.textColor(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 3072, 0, 4194261);
                composerImpl.endNode();
                // The logic badge is hidden for the first filter in the list
                if (!Objects2.equal(selectedFilter, filter)) {
                    composerImpl.startReplaceGroup(50021027);
                    ComposedModifier composedModifierU = UtilityHelpers.scalePaddingByDensity(SizeModifiers.wrapContentWidth(base, null, 3), 0.0f, 0.0f, 5.0f, 5.0f, composerImpl, 51);
                    ColumnLayout columnMeasurePolicyA8 = ColumnMeasure.columnPolicy(arrangement, alignment, composerImpl, 54);
                    int badgeKeyHash = Long.hashCode(CompositeKeys.keyHash(composerImpl));
                    ComposeNodeRef composeNodeRefY14 = composerImpl.currentLocalMap();
                    ComposedModifier composedModifierT14 = ExceptionUtilsKt.materialize(composerImpl, composedModifierU);
                    composerImpl.startReusableNode();
                    if (composerImpl.isInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater2.set(composerImpl, setPolicy, columnMeasurePolicyA8);
                    Updater2.set(composerImpl, setLocals, composeNodeRefY14);
                    ComposeTextHelper.applyKeyHash(badgeKeyHash, composerImpl, setKeyHash, composerImpl, onAttach);
                    Updater2.set(composerImpl, setModifier, composedModifierT14);
                    int badgeGroupKey;
                    int badgeLabelRes;
                    if (filter.getLogicType() == LogicType.AND) {
                        badgeGroupKey = 1716770337;
                        badgeLabelRes = R.string.and;
                    } else {
                        badgeGroupKey = 1716771584;
                        badgeLabelRes = R.string.or;
                    }
                    String badgeLabel = ComposeTextHelper.groupString(composerImpl, badgeGroupKey, badgeLabelRes, composerImpl);
                    long badgeColor = colors.textColor();
                    FocusTraversal.text(null, badgeLabel, null, 20, FontWeightHolder.badgeWeight, badgeColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 27648, 0, 4194245);
                    composerImpl.endNode();
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(50698129);
                    composerImpl.endReplaceGroup();
                }
                HorizontalArrangement actionsArrangement = MathUtilsKt.startArrangement;
                ComposedModifier composedModifierR6 = BottomBarState.weight(rowScope, base, 1.0f);
                RowLayoutPolicy rowPolicyA7 = RowLayout.rowPolicy(actionsArrangement, AlignmentKeys.topVertical, composerImpl, 6);
                int actionsKeyHash = Long.hashCode(CompositeKeys.keyHash(composerImpl));
                ComposeNodeRef composeNodeRefY15 = composerImpl.currentLocalMap();
                ComposedModifier composedModifierT15 = ExceptionUtilsKt.materialize(composerImpl, composedModifierR6);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                Updater2.set(composerImpl, setPolicy, rowPolicyA7);
                Updater2.set(composerImpl, setLocals, composeNodeRefY15);
                ComposeTextHelper.applyKeyHash(actionsKeyHash, composerImpl, setKeyHash, composerImpl, onAttach);
                Updater2.set(composerImpl, setModifier, composedModifierT15);
                IconPainter iconResourcesC = IconResources.painter(R.drawable.edit, 0, composerImpl);
                String strS7 = TimerProvider.string(R.string.edit, composerImpl);
                long jQ2 = colors.textColor();
                ComposedModifier composedModifierD = StringExtensions.sizedIconModifier(10.0f, base, 30.0f, composerImpl, 48);
                // The interaction source is created once per icon and reused, so press state and
                // ripple persist across passes.
                Object objO7 = composerImpl.rememberedValue();
                if (objO7 == empty) {
                    objO7 = TimerProvider.interactionSource();
                    composerImpl.updateRememberedValue(objO7);
                }
                FilterRange editSource = (FilterRange) objO7;
                TextStyleHolder textStyleHolderA = TextStyleFactory.ripple(colors.rippleColor(), 2, true);
                int viewModelBits = dirty & 896;
                boolean viewModelChanged = viewModelBits == 256 || (dirty & 512) != 0 && composerImpl.changedInstance(viewModel);
                int filterBits = dirty & 14;
                // The edit callback captures the view model, the filter (twice) and both text
                // holders. A change in any of them rebuilds it, so it always refers to the current
                // holders.
                boolean editChanged = viewModelChanged | (filterBits == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(filter)) | composerImpl.changedInstance(filter)
                        | composerImpl.changed(mutableFlag4) | composerImpl.changed(mutableFlag5);
                Object objO8 = composerImpl.rememberedValue();
                if (editChanged || objO8 == empty) {
                    objO8 = new EditFilterAction(viewModel, filter, filter, mutableFlag4, mutableFlag5, (byte) 3);
                    composerImpl.updateRememberedValue(objO8);
                }
                // The edit icon becomes clickable with a ripple in the ripple color. Padding
                // scaled by 2 is added outside the clickable area.
                ButtonInteractionSource.iconLabel(iconResourcesC, strS7, UtilityHelpers.scaleUniformPadding(LayoutExtensions.clickable(composedModifierD, editSource, textStyleHolderA, false, null, (Callback) objO8, 28), 2.0f, composerImpl, 48), jQ2, composerImpl, 8, 0);
                IconPainter iconResourcesC2 = IconResources.painter(R.drawable.close, 0, composerImpl);
                String deleteLabel = TimerProvider.string(R.string.delete, composerImpl);
                long themeColor = colors.textColor();
                ComposedModifier modifierWithPadding = StringExtensions.sizedIconModifier(10.0f, base, 30.0f, composerImpl, 48);
                Object objO9 = composerImpl.rememberedValue();
                if (objO9 == empty) {
                    objO9 = TimerProvider.interactionSource();
                    composerImpl.updateRememberedValue(objO9);
                }
                FilterRange closeSource = (FilterRange) objO9;
                TextStyleHolder textStyleHolderA2 = TextStyleFactory.ripple(colors.rippleColor(), 2, true);
                int closeChanged = (viewModelBits != 256 && ((dirty & 512) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1)
                        | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(filter)) ? 0 : 1);
                Object objO10 = composerImpl.rememberedValue();
                if (closeChanged != 0 || objO10 == empty) {
                    objO10 = new FilterDispatchTask(viewModel, filter, (byte) 1);
                    composerImpl.updateRememberedValue(objO10);
                }
                ButtonInteractionSource.iconLabel(iconResourcesC2, deleteLabel, UtilityHelpers.scaleUniformPadding(LayoutExtensions.clickable(modifierWithPadding, closeSource, textStyleHolderA2, false, null, (Callback) objO10, 28), 2.0f, composerImpl, 48), themeColor, composerImpl, 8, 0);
                // The summary row and the icon row are still open here. This call balances them
                // before the outer column ends.
                ComposeTextHelper.endNodes(composerImpl);
            }
            composerImpl.endNode();
        } else {
            // Reached only when every argument was reported unchanged. The composer keeps the
            // output and remembered slots of the previous pass.
            composerImpl.skipToGroupEnd();
        }
        // A non-null scope means this group can be restarted on its own. The block stores all four
        // arguments and the original flags i, so a restart repeats the same call.
        RestartScope rVarT = composerImpl.endRestartGroup();
        if (rVarT != null) {
            rVarT.updateScope(new FilterRecomposeBlock(filter, viewState, viewModel, selectedFilter, i, (byte) 1));
        }
    }

    /**
     * Unboxes the editing holder's value. A holder that does not contain a Boolean fails the cast.
     */
    public static final boolean readBoolean(MutableFlag mutableFlag) {
        return ((Boolean) mutableFlag.getValue()).booleanValue();
    }

    /**
     * Returns the min holder's current text state. It is a plain cast, so the holder must contain
     * a NameState.
     */
    public static final NameState minFieldValue(MutableFlag mutableFlag) {
        return (NameState) mutableFlag.getValue();
    }

    /**
     * Same cast as for min, applied to the max holder; the two differ only in which holder the
     * caller passes.
     */
    public static final NameState maxFieldValue(MutableFlag mutableFlag) {
        return (NameState) mutableFlag.getValue();
    }
}
