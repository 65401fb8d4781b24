/*
 * Renders one code-range filter as a composable: a collapsed summary line with edit and delete
 * icons, or, while the filter is editing, a form with a market picker button, min and max code
 * fields, an AND/OR choice and delete and save buttons. CodeFilterEditor keeps the editing flag,
 * picker visibility, both text states, a focus requester and a coroutine scope in remembered
 * slots, and hands callbacks that capture the view model and filter to the child widgets.
 * Remembered values are read from the composer's slots in a fixed order, so these calls must keep
 * their order, and each conditional branch sits in its own keyed replace group. Layout nodes open
 * with startReusableNode and close with endNode in strict nesting, and the restart group is
 * registered at the end so the call can be re-run with the same arguments.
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
 * Abstract holder with no instance members; its single static composable is called directly on the
 * class.
 */
public abstract class MatchFilterEditor {
    /**
     * Draws the editor for filter. viewModel receives the edits, and option is compared with
     * filter to decide whether the collapsed view shows the logic label. state is not read in the
     * body and only goes to the restart block. changed packs three flag values per parameter: 2, 4
     * and 8 for filter, 16 to 64 for state, 128 to 512 for viewModel and 1024 to 4096 for option.
     */
    public static final void CodeFilterEditor(MatchFilterOption.CodeFilter filter, MutableStateFlow2 state, OddsAnalysisViewModel viewModel, MatchFilterOption option, Composer composer, int changed) {
        AlignmentVertical verticalAlignment = AlignmentKeys.centerVertically;
        RowAlignment horizontalArrangement = MathUtilsKt.spaceBetween;
        // Despite its name, colorProvider is passed in the arrangement position of the row and
        // column measure policies and to the radio options.
        ColorScheme2 colorProvider = MathUtilsKt.center;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Opens the restart group that endRestartGroup closes at the end; everything emitted
        // between them is skipped or re-run as one unit.
        composerImpl.startRestartGroup(2106416934);
        // Marks which of the parameters changed since the last composition.
        int dirty = changed;
        // When the caller left filter's slot at 0, the composer compares filter with the value
        // stored from the last run and records 4 if it differs or 2 if not; a set 8 bit asks for
        // an instance comparison instead of equality. Example: changed = 0 with a new filter that
        // compares unequal gives dirty = 4.
        if ((changed & 6) == 0) {
            dirty |= ((changed & 8) == 0 ? composerImpl.changed(filter) : composerImpl.changedInstance(filter)) ? 4 : 2;
        }
        if ((changed & 384) == 0) {
            // Same check for viewModel in its slot: 256 means changed, 128 unchanged, and a set
            // 512 selects changedInstance.
            dirty |= ((changed & 512) == 0 ? composerImpl.changed(viewModel) : composerImpl.changedInstance(viewModel)) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            // Same check for option: 2048 changed, 1024 unchanged, 4096 selects changedInstance.
            // state gets no check, so a change to it alone does not stop the body from being
            // skipped.
            dirty |= ((changed & 4096) == 0 ? composerImpl.changed(option) : composerImpl.changedInstance(option)) ? 2048 : 1024;
        }
        // 1155 masks bit 0 plus the unchanged markers of filter, viewModel and option (2 + 128 +
        // 1024 = 1154). Skipping is allowed only when dirty & 1155 equals 1154. Example: all
        // unchanged gives 1154 and may skip; a changed filter gives 4 | 128 | 1024 = 1156, and
        // 1156 & 1155 = 1152, so the body runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 1155) != 1154)) {
            ShowDialogAction colors = (ShowDialogAction) composerImpl.consume(CompositionLocals.appColors);
            // The editing state is rebuilt from filter.isEditing() whenever that value differs
            // from the last composition, so a new flag on the filter replaces whatever the state
            // held.
            boolean editingChanged = composerImpl.changedBoolean(filter.isEditing());
            Object rememberedEditing = composerImpl.rememberedValue();
            // Sentinel a slot returns before anything has been stored in it; each remember block
            // below compares against it to build its value on first composition.
            ActivityOption empty = ComposerEmpty.empty;
            if (editingChanged || rememberedEditing == empty) {
                rememberedEditing = MathUtilsKt.mutableStateOf(filter.isEditing());
                composerImpl.updateRememberedValue(rememberedEditing);
            }
            ObservableState editing = (MutableFlag) rememberedEditing;
            ((Boolean) composerImpl.consume(CompositionLocals.darkMode)).getClass();
            // The context is captured by the save handler, which is rebuilt if the context
            // instance changes.
            Context context = (Context) composerImpl.consume(PlatformLocals.localContext);
            Object rememberedPicker = composerImpl.rememberedValue();
            // Picker visibility starts false and is created only once, with no key, so later
            // compositions reuse the same state object.
            if (rememberedPicker == empty) {
                rememberedPicker = MathUtilsKt.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedPicker);
            }
            MutableFlag showPicker = (MutableFlag) rememberedPicker;
            // The pair's first value is the LocalizationManager and its second the State; both go
            // to localizedMarketName in either branch.
            ByteArrayPair localizationPair = LocalizationManagerKt.rememberLocalizationManager(null, null, composerImpl, 0, 3);
            LocalizationManager localizationManager = (LocalizationManager) localizationPair.first;
            LocalizationManager.State state1 = (LocalizationManager.State) localizationPair.second;
            String minValue = filter.getMinValue();
            // A null min code becomes an empty string, which is used both as the field's start
            // text and in the collapsed summary.
            if (minValue == null) {
                minValue = "";
            }
            // Keyed on the raw getMinValue() result, not on the defaulted string, so the min field
            // state and its typed text are replaced only when the filter's stored min changes.
            boolean minCode = composerImpl.changed(filter.getMinValue());
            Object rememberedMin = composerImpl.rememberedValue();
            if (minCode || rememberedMin == empty) {
                rememberedMin = MathUtilsKt.mutableStateOf(new NameState(minValue, 0L, 6));
                composerImpl.updateRememberedValue(rememberedMin);
            }
            MutableFlag minValueState = (MutableFlag) rememberedMin;
            // The max code follows the same rules as the min code: null becomes an empty string,
            // and its state is keyed on the raw getMaxValue().
            String maxValue = filter.getMaxValue();
            if (maxValue == null) {
                maxValue = "";
            }
            boolean maxCode = composerImpl.changed(filter.getMaxValue());
            Object rememberedMax = composerImpl.rememberedValue();
            if (maxCode || rememberedMax == empty) {
                rememberedMax = MathUtilsKt.mutableStateOf(new NameState(maxValue, 0L, 6));
                composerImpl.updateRememberedValue(rememberedMax);
            }
            MutableFlag maxValueState = (MutableFlag) rememberedMax;
            Object rememberedRequester = composerImpl.rememberedValue();
            // Focus requester created once and shared by both code fields and by both of their
            // focus callbacks.
            if (rememberedRequester == empty) {
                rememberedRequester = FlowHelper.createRequester();
                composerImpl.updateRememberedValue(rememberedRequester);
            }
            EventDispatcher focusManager = (EventDispatcher) rememberedRequester;
            Object rememberedScope = composerImpl.rememberedValue();
            // Coroutine scope created once for this composition; it keys the focus callbacks, so
            // they are rebuilt if a different scope is ever returned here.
            if (rememberedScope == empty) {
                rememberedScope = ComposeEffects.createScope(composerImpl);
                composerImpl.updateRememberedValue(rememberedScope);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
            WeakHashMap weakHashMap = FilterStateCache.instances;
            // Current keyboard visibility taken from the window insets; it keys the effect below.
            Boolean imeVisible = (Boolean) LayoutHelpers.current(composerImpl).ime.visible.getValue();
            boolean imeVisibleValue = imeVisible;
            FocusController focusController = (FocusController) composerImpl.consume(UiLocals.focusController);
            // The effect block is rebuilt when visibility or the FocusController instance changes,
            // and it is launched with imeVisible as its key, so each show or hide starts it again.
            boolean effectChanged = composerImpl.changedBoolean(imeVisibleValue) | composerImpl.changedInstance(focusController);
            Object rememberedEffect = composerImpl.rememberedValue();
            if (effectChanged || rememberedEffect == empty) {
                rememberedEffect = new ImeVisibilityEffect(imeVisibleValue, focusController, null);
                composerImpl.updateRememberedValue(rememberedEffect);
            }
            ComposeEffects.launchedEffect(composerImpl, (SuspendBlock) rememberedEffect, imeVisible);
            // The market picker dialog is emitted only while showPicker is true; the empty replace
            // group with a different key in the other branch keeps the two states' slots apart.
            if ((Boolean) showPicker.getValue()) {
                composerImpl.startReplaceGroup(-1499048810);
                // (dirty >> 6) & 14 moves viewModel's flags (128 to 512) into the callee's first
                // slot (2 to 8), and (dirty << 3) & 112 moves filter's flags (2 to 8) into its
                // second slot (16 to 64). Example: a changed filter, 4, becomes 32. The constant
                // and the $stable term fill the other flags.
                MarketPickerDialog.render(viewModel, filter, showPicker, composerImpl, ((dirty >> 6) & 14) | 392 | (MatchFilterOption.CodeFilter.$stable << 3) | ((dirty << 3) & 112));
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1498889284);
                composerImpl.endReplaceGroup();
            }
            EmptyModifier companion = EmptyModifier.instance;
            // Outer column filling the width. Each node below follows the same sequence: measure
            // policy, key hash, locals and materialized modifier are prepared, then
            // startReusableNode, create or reuse, and the values are applied before children are
            // emitted.
            ModifierChain outerModifier = SizeModifiers.fillMaxWidth(companion);
            VerticalArrangement verticalArrangement = MathUtilsKt.top;
            ColumnAlignment start = AlignmentKeys.start;
            ColumnLayout outerPolicy = ColumnMeasure.columnMeasurePolicy(verticalArrangement, start, composerImpl, 0);
            // Hash of the current composition position, folded from long to int, stored on the
            // node.
            int outerKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
            ComposeNodeRef outerLocals = composerImpl.currentCompositionLocalMap();
            ModifierChain outerMaterialized = ExceptionUtilsKt.materializeModifier(composerImpl, outerModifier);
            ComposeDefaults.companion.getClass();
            // Opens the outer node, which the endNode after the branch closes.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.isInserting();
            ComposeFoundation3 nodeFactory = NodeFactories.nodeConstructor;
            // isInserting is true on first composition, when the node has to be created; on later
            // runs the existing node is reused and only updated.
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            TagFunctionB contributes = ComposeNodeKeys.setMeasurePolicy;
            // Values go to the node in a fixed order: measure policy, composition locals, key
            // hash, the init step, then the modifier. Nested nodes below keep this order, with
            // applyKeyHash handling the key hash and the init step together.
            ListUtilsKt.update(composerImpl, contributes, outerPolicy);
            TagFunctionB identityMask = ComposeNodeKeys.setLocalMap;
            ListUtilsKt.update(composerImpl, identityMask, outerLocals);
            Integer integer = outerKeyHash;
            TagFunctionB windowInsetsResult = ComposeNodeKeys.setKeyHash;
            ListUtilsKt.update(composerImpl, windowInsetsResult, integer);
            NodeInitializer minHeight = ComposeNodeKeys.applyOnInit;
            ListUtilsKt.init(composerImpl, minHeight);
            TagFunctionB windowInsetsResult5 = ComposeNodeKeys.setModifier;
            ListUtilsKt.update(composerImpl, windowInsetsResult5, outerMaterialized);
            // editing picks which of the two layouts fills the outer column; because the state
            // follows filter.isEditing(), a change of that flag swaps the layout on the next
            // composition.
            boolean editingValue = (Boolean) editing.getValue();
            ArrangementSpacing arrangementSpacing = ArrangementSpacing.instance;
            if (editingValue) {
                // Editing form: market picker, min/max code inputs, logic type and actions.
                composerImpl.startReplaceGroup(1173976120);
                ModifierChain editModifier = PaddingModifiers.padding(companion, 16.0f);
                // Edit column padded by 16 with 12 between its children, which stack as market
                // row, code row, divider, logic heading, logic row and action row.
                ColumnLayout editPolicy = ColumnMeasure.columnMeasurePolicy(new SpacedArrangement(12.0f, true, new Logger((byte) 13)), start, composerImpl, 6);
                int editKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeNodeRef editLocals = composerImpl.currentCompositionLocalMap();
                ModifierChain editMaterialized = ExceptionUtilsKt.materializeModifier(composerImpl, editModifier);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ListUtilsKt.update(composerImpl, contributes, editPolicy);
                ListUtilsKt.update(composerImpl, identityMask, editLocals);
                ComposeTextHelper.applyKeyHash(editKeyHash, composerImpl, windowInsetsResult, composerImpl, minHeight);
                ListUtilsKt.update(composerImpl, windowInsetsResult5, editMaterialized);
                ModifierChain marketRowModifier = SizeModifiers.fillMaxWidth(companion);
                // Market row holding a single column with the picker button.
                RowLayoutPolicy marketRowPolicy = RowLayout.rowMeasurePolicy(colorProvider, verticalAlignment, composerImpl, 54);
                int marketRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeNodeRef marketRowLocals = composerImpl.currentCompositionLocalMap();
                ModifierChain marketRowMaterialized = ExceptionUtilsKt.materializeModifier(composerImpl, marketRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ListUtilsKt.update(composerImpl, contributes, marketRowPolicy);
                ListUtilsKt.update(composerImpl, identityMask, marketRowLocals);
                ComposeTextHelper.applyKeyHash(marketRowKeyHash, composerImpl, windowInsetsResult, composerImpl, minHeight);
                ListUtilsKt.update(composerImpl, windowInsetsResult5, marketRowMaterialized);
                // Weight 1 lets the market column take all of the row's remaining width.
                ModifierChain marketColumnModifier = BottomBarState.weight(arrangementSpacing, companion, 1.0f);
                ColumnAlignment centerHorizontally = AlignmentKeys.centerHorizontally;
                ColumnLayout marketColumnPolicy = ColumnMeasure.columnMeasurePolicy(colorProvider, centerHorizontally, composerImpl, 54);
                int marketColumnKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeNodeRef marketColumnLocals = composerImpl.currentCompositionLocalMap();
                ModifierChain marketColumnMaterialized = ExceptionUtilsKt.materializeModifier(composerImpl, marketColumnModifier);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ListUtilsKt.update(composerImpl, contributes, marketColumnPolicy);
                ListUtilsKt.update(composerImpl, identityMask, marketColumnLocals);
                ComposeTextHelper.applyKeyHash(marketColumnKeyHash, composerImpl, windowInsetsResult, composerImpl, minHeight);
                ListUtilsKt.update(composerImpl, windowInsetsResult5, marketColumnMaterialized);
                // Button text: a null market name, a null localization or an empty localization
                // all fall back to R.string.select; otherwise the localized name is shown.
                // Example: marketName null gives marketNameLocalized null, and the second if loads
                // the select string.
                String marketName = filter.getMarketName();
                String marketNameLocalized = marketName != null ? LocalizeExtraKt.localizedMarketName(marketName, localizationManager, state1) : null;
                // Each path opens a replace group with its own key, so the string lookup done only
                // in the first path gets a slot of its own.
                if (marketNameLocalized != null) {
                    composerImpl.startReplaceGroup(-686150515);
                    if (marketNameLocalized.length() == 0) {
                        marketNameLocalized = TimerProvider.string(R.string.select, composerImpl);
                    }
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(-686150516);
                    composerImpl.endReplaceGroup();
                    marketNameLocalized = null;
                }
                if (marketNameLocalized == null) {
                    marketNameLocalized = ComposeTextHelper.groupedString(composerImpl, 670604425, R.string.select, composerImpl);
                } else {
                    composerImpl.startReplaceGroup(670600922);
                    composerImpl.endReplaceGroup();
                }
                long marketTextColor = colors.primaryText();
                // The faded color is the secondary color at 50% alpha.
                long marketFadedColor = ColorUtils.copyAlpha(0.5f, colors.secondary());
                ModifierChain marketButtonModifier = SizeModifiers.fillMaxWidth(companion);
                Object rememberedPickerAction = composerImpl.rememberedValue();
                // Built once with no key, which holds because showPicker is itself created only
                // once.
                if (rememberedPickerAction == empty) {
                    rememberedPickerAction = new StateAction(showPicker, (byte) 16);
                    composerImpl.updateRememberedValue(rememberedPickerAction);
                }
                // Full-width button showing the market label, with the remembered StateAction
                // built on showPicker passed in the callback position.
                ActionButton.render(marketButtonModifier, marketNameLocalized, null, false, 0.0f, marketTextColor, true, false, marketFadedColor, null, 0, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, 0L, false, 0.0f, false, 0, 0.0f, 0L, 0.0f, (FloatSupplier) rememberedPickerAction, composerImpl, 1572870, 0, 1572864, 67108508);
                // Closes the market column, then the market row.
                composerImpl.endNode();
                composerImpl.endNode();
                // Code row: a 10 spacer, the min column, a 20 spacer, the max column and a 10
                // spacer; both columns have weight 1, so the two fields share the width equally.
                ModifierChain codeRowModifier = SizeModifiers.fillMaxWidth(companion);
                RowLayoutPolicy codeRowPolicy = RowLayout.rowMeasurePolicy(colorProvider, verticalAlignment, composerImpl, 54);
                int codeRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeNodeRef codeRowLocals = composerImpl.currentCompositionLocalMap();
                ModifierChain codeRowMaterialized = ExceptionUtilsKt.materializeModifier(composerImpl, codeRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ListUtilsKt.update(composerImpl, contributes, codeRowPolicy);
                ListUtilsKt.update(composerImpl, identityMask, codeRowLocals);
                ComposeTextHelper.applyKeyHash(codeRowKeyHash, composerImpl, windowInsetsResult, composerImpl, minHeight);
                ListUtilsKt.update(composerImpl, windowInsetsResult5, codeRowMaterialized);
                FlowHelper.spacer(composerImpl, SizeModifiers.width(companion, 10.0f));
                ModifierChain minColumnModifier = BottomBarState.weight(arrangementSpacing, companion, 1.0f);
                ColumnLayout minColumnPolicy = ColumnMeasure.columnMeasurePolicy(colorProvider, centerHorizontally, composerImpl, 54);
                int minColumnKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeNodeRef minColumnLocals = composerImpl.currentCompositionLocalMap();
                ModifierChain minColumnMaterialized = ExceptionUtilsKt.materializeModifier(composerImpl, minColumnModifier);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ListUtilsKt.update(composerImpl, contributes, minColumnPolicy);
                ListUtilsKt.update(composerImpl, identityMask, minColumnLocals);
                ComposeTextHelper.applyKeyHash(minColumnKeyHash, composerImpl, windowInsetsResult, composerImpl, minHeight);
                ListUtilsKt.update(composerImpl, windowInsetsResult5, minColumnMaterialized);
                // Label above the min field, font size 12.
                TextLabel.text(null, TimerProvider.string(R.string.min_code, composerImpl), null, 12, null, colors.primaryText(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 3072, 0, 4194261);
                FlowHelper.spacer(composerImpl, SizeModifiers.height(companion, 10.0f));
                // The field shows the remembered state's value, not filter.getMinValue(), so what
                // the user types lives in minValueState.
                NameState nameState = (NameState) minValueState.getValue();
                long minTextColor = colors.primaryText();
                long minPlaceholderColor = ColorUtils.copyAlpha(0.5f, colors.primaryText());
                AlignmentHorizontal textAlign = AlignmentKeys.center;
                TextFieldStyle minFieldStyle = new TextFieldStyle(9, 123);
                // A 1-wide accent border with rounded 4 corners, then the shared focus requester
                // attached through withRequester.
                ModifierChain minFieldBase = ComposeTextHelper.withRequester(BorderModifiers.border(companion, 1.0f, colors.accent(), Shapes.rounded(4.0f)), 9.0f, 150.0f, composerImpl, focusManager);
                // The focus callback is keyed on the scope and requester instances; the min and
                // max callbacks differ only in the byte passed (8 here, 11 for max).
                boolean minFocusChanged = composerImpl.changedInstance(coroutineScope) | composerImpl.changedInstance(focusManager);
                Object rememberedMinFocus = composerImpl.rememberedValue();
                if (minFocusChanged || rememberedMinFocus == empty) {
                    rememberedMinFocus = new ScoreFieldClick(coroutineScope, focusManager, (byte) 8);
                    composerImpl.updateRememberedValue(rememberedMinFocus);
                }
                ModifierChain minFieldModifier = FocusModifiers.onFocusChanged(minFieldBase, (ValueCallback) rememberedMinFocus);
                // Keyed on the state object: when the state is replaced because the filter's min
                // changed, the handler is rebuilt to hold the new one.
                boolean minStateChanged = composerImpl.changed(minValueState);
                Object rememberedMinInput = composerImpl.rememberedValue();
                if (minStateChanged || rememberedMinInput == empty) {
                    rememberedMinInput = new ValueInputHandler(minValueState, (byte) 16);
                    composerImpl.updateRememberedValue(rememberedMinInput);
                }
                // Centered field with placeholder "00000" drawn in primary text at 50% alpha,
                // showing nameState and passing edits to the remembered handler.
                InputField.render(nameState, (ValueCallback) rememberedMinInput, minFieldModifier, null, minTextColor, 16, false, 1, textAlign, null, null, 3, null, "00000", minPlaceholderColor, 16, null, false, null, 3, minFieldStyle, null, false, 0L, false, null, 0L, null, 0.0f, false, null, null, composerImpl, 113442816, 199680, 6, 0, 2145850952, 3);
                // Closes the min column.
                composerImpl.endNode();
                FlowHelper.spacer(composerImpl, SizeModifiers.width(companion, 20.0f));
                ModifierChain maxColumnModifier = BottomBarState.weight(arrangementSpacing, companion, 1.0f);
                ColumnLayout maxColumnPolicy = ColumnMeasure.columnMeasurePolicy(colorProvider, centerHorizontally, composerImpl, 54);
                int maxColumnKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeNodeRef maxColumnLocals = composerImpl.currentCompositionLocalMap();
                ModifierChain maxColumnMaterialized = ExceptionUtilsKt.materializeModifier(composerImpl, maxColumnModifier);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ListUtilsKt.update(composerImpl, contributes, maxColumnPolicy);
                ListUtilsKt.update(composerImpl, identityMask, maxColumnLocals);
                ComposeTextHelper.applyKeyHash(maxColumnKeyHash, composerImpl, windowInsetsResult, composerImpl, minHeight);
                ListUtilsKt.update(composerImpl, windowInsetsResult5, maxColumnMaterialized);
                TextLabel.text(null, TimerProvider.string(R.string.max_code, composerImpl), null, 12, null, colors.primaryText(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 3072, 0, 4194261);
                FlowHelper.spacer(composerImpl, SizeModifiers.height(companion, 10.0f));
                // The max field mirrors the min field: label, 10 spacer, a bordered field with the
                // same focus requester, its own focus callback (byte 11) and an input handler
                // (byte 19) bound to maxValueState.
                NameState nameState2 = (NameState) maxValueState.getValue();
                long maxTextColor = colors.primaryText();
                long maxPlaceholderColor = ColorUtils.copyAlpha(0.5f, colors.primaryText());
                ModifierChain maxFieldBase = ComposeTextHelper.withRequester(BorderModifiers.border(companion, 1.0f, colors.accent(), Shapes.rounded(4.0f)), 9.0f, 150.0f, composerImpl, focusManager);
                boolean maxFocusChanged = composerImpl.changedInstance(coroutineScope) | composerImpl.changedInstance(focusManager);
                Object rememberedMaxFocus = composerImpl.rememberedValue();
                if (maxFocusChanged || rememberedMaxFocus == empty) {
                    rememberedMaxFocus = new ScoreFieldClick(coroutineScope, focusManager, (byte) 11);
                    composerImpl.updateRememberedValue(rememberedMaxFocus);
                }
                ModifierChain maxFieldModifier = FocusModifiers.onFocusChanged(maxFieldBase, (ValueCallback) rememberedMaxFocus);
                TextFieldStyle maxFieldStyle = new TextFieldStyle(9, 123);
                boolean maxStateChanged = composerImpl.changed(maxValueState);
                Object rememberedMaxInput = composerImpl.rememberedValue();
                if (maxStateChanged || rememberedMaxInput == empty) {
                    rememberedMaxInput = new ValueInputHandler(maxValueState, (byte) 19);
                    composerImpl.updateRememberedValue(rememberedMaxInput);
                }
                InputField.render(nameState2, (ValueCallback) rememberedMaxInput, maxFieldModifier, null, maxTextColor, 16, false, 1, textAlign, null, null, 3, null, "00000", maxPlaceholderColor, 16, null, false, null, 3, maxFieldStyle, null, false, 0L, false, null, 0L, null, 0.0f, false, null, null, composerImpl, 113442816, 199680, 6, 0, 2145850952, 3);
                // Closes the max column; the trailing spacer and the next endNode finish the code
                // row.
                composerImpl.endNode();
                FlowHelper.spacer(composerImpl, SizeModifiers.width(companion, 10.0f));
                composerImpl.endNode();
                FlowHelper.spacer(composerImpl, BackgroundModifiers.background(SizeModifiers.fillMaxWidth(SizeModifiers.height(companion, 0.5f)), colors.primaryText()));
                String selectLogicLabel = TimerProvider.string(R.string.select_logic, composerImpl);
                long selectLogicColor = colors.primaryText();
                FontWeightHolder fontWeight = FontWeightHolder.titleWeight;
                // Heading for the logic choice, size 14 in the title weight.
                TextLabel.text(SizeModifiers.fillMaxWidth(companion), selectLogicLabel, null, 14, fontWeight, selectLogicColor, 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 27654, 0, 4194180);
                ModifierChain logicRowModifier = SizeModifiers.fillMaxWidth(companion);
                RowLayoutPolicy logicRowPolicy = RowLayout.rowMeasurePolicy(colorProvider, verticalAlignment, composerImpl, 54);
                int logicRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeNodeRef logicRowLocals = composerImpl.currentCompositionLocalMap();
                ModifierChain logicRowMaterialized = ExceptionUtilsKt.materializeModifier(composerImpl, logicRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ListUtilsKt.update(composerImpl, contributes, logicRowPolicy);
                ListUtilsKt.update(composerImpl, identityMask, logicRowLocals);
                ComposeTextHelper.applyKeyHash(logicRowKeyHash, composerImpl, windowInsetsResult, composerImpl, minHeight);
                ListUtilsKt.update(composerImpl, windowInsetsResult5, logicRowMaterialized);
                // The AND option is shown selected when the filter's logic type is AND.
                boolean isAnd = filter.getLogicType() == LogicType.AND;
                String andLabel = TimerProvider.string(R.string.and, composerImpl);
                long andColor = colors.accent();
                long andSelectedColor = colors.accent();
                FontWeightHolder fontWeight2 = FontWeightHolder.optionWeight;
                ModifierChain andModifier = BottomBarState.weight(arrangementSpacing, companion, 1.0f);
                // A result of 1 means viewModel was marked changed (256), or its slot has 512 set
                // and changedInstance reports a new instance; filterBits == 4 and bit 8 work the
                // same way for filter. Example: viewModel at 128 and filter at 2 give 0, so the
                // remembered LogicTypeSelect is reused.
                int viewModelBits = dirty & 896;
                int viewModelChanged = viewModelBits != 256 && ((dirty & 512) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1;
                int filterBits = dirty & 14;
                int andChanged = viewModelChanged | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(filter)) ? 0 : 1);
                Object rememberedAnd = composerImpl.rememberedValue();
                if (andChanged != 0 || rememberedAnd == empty) {
                    // Captures viewModel and filter with byte 0 for the AND option; the OR option
                    // below uses byte 1.
                    rememberedAnd = new LogicTypeSelect(viewModel, filter, (byte) 0);
                    composerImpl.updateRememberedValue(rememberedAnd);
                }
                // Radio option in accent color, size 16, weight 1, so AND and OR split the row
                // equally.
                RadioOption.render(isAnd, andLabel, andModifier, (ValueCallback) rememberedAnd, andColor, andSelectedColor, 16, fontWeight2, 24.0f, 0L, colorProvider, false, composerImpl, 907542528, 48, 5248);
                boolean isOr = filter.getLogicType() == LogicType.OR;
                String orLabel = TimerProvider.string(R.string.logic_type_or, composerImpl);
                long orColor = colors.accent();
                long orSelectedColor = colors.accent();
                ModifierChain orModifier = BottomBarState.weight(arrangementSpacing, companion, 1.0f);
                // Same change test as for AND, so the OR callback is rebuilt under the same
                // conditions.
                int orChanged = (viewModelBits != 256 && ((dirty & 512) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1) | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(filter)) ? 0 : 1);
                Object rememberedOr = composerImpl.rememberedValue();
                if (orChanged != 0 || rememberedOr == empty) {
                    rememberedOr = new LogicTypeSelect(viewModel, filter, (byte) 1);
                    composerImpl.updateRememberedValue(rememberedOr);
                }
                RadioOption.render(isOr, orLabel, orModifier, (ValueCallback) rememberedOr, orColor, orSelectedColor, 16, fontWeight2, 24.0f, 0L, colorProvider, false, composerImpl, 907542528, 48, 5248);
                // Closes the logic row.
                composerImpl.endNode();
                ModifierChain actionRowModifier = SizeModifiers.fillMaxWidth(companion);
                // Action row with space between its children: the delete button on one side, save
                // on the other.
                RowLayoutPolicy actionRowPolicy = RowLayout.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composerImpl, 54);
                int actionRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeNodeRef actionRowLocals = composerImpl.currentCompositionLocalMap();
                ModifierChain actionRowMaterialized = ExceptionUtilsKt.materializeModifier(composerImpl, actionRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ListUtilsKt.update(composerImpl, contributes, actionRowPolicy);
                ListUtilsKt.update(composerImpl, identityMask, actionRowLocals);
                ComposeTextHelper.applyKeyHash(actionRowKeyHash, composerImpl, windowInsetsResult, composerImpl, minHeight);
                ListUtilsKt.update(composerImpl, windowInsetsResult5, actionRowMaterialized);
                String deleteLabel = TimerProvider.string(R.string.delete, composerImpl);
                long deleteTextColor = colors.primaryText();
                long deleteBackground = colors.surface();
                ModifierChain deleteModifier = SizeModifiers.wrapContent(companion, null, 3);
                Integer trashIcon = R.drawable.trash_filter_icon;
                // The delete callback is rebuilt only when viewModel or filter is reported
                // changed; its FilterAction uses byte 2, unlike the 0 and 1 of the collapsed
                // view's icons.
                int deleteChanged = (viewModelBits != 256 && ((dirty & 512) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1) | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(filter)) ? 0 : 1);
                Object rememberedDelete = composerImpl.rememberedValue();
                if (deleteChanged != 0 || rememberedDelete == empty) {
                    rememberedDelete = new FilterAction(viewModel, filter, (byte) 2);
                    composerImpl.updateRememberedValue(rememberedDelete);
                }
                // Delete button sized to its content, with the trash icon and the surface color as
                // background.
                ActionButton.render(deleteModifier, deleteLabel, trashIcon, true, 23.0f, deleteTextColor, false, false, deleteBackground, null, 13, null, 0.0f, 5.0f, 4.0f, 0.0f, 0.0f, false, 0L, false, 0.0f, false, 0, 0.0f, 0L, 0.0f, (FloatSupplier) rememberedDelete, composerImpl, 1600518, 224646, 0, 67046016);
                String saveLabel = ComposeTextHelper.spacedString(companion, 10.0f, composerImpl, R.string.save, composerImpl);
                long saveTextColor = colors.primaryText();
                long saveBackground = colors.surface();
                // Weight 1 lets save take the row width that the delete button leaves.
                ModifierChain saveModifier = BottomBarState.weight(arrangementSpacing, companion, 1.0f);
                // The save handler holds the context, view model, filter and both text states, and
                // is rebuilt when any of them changes, so it reads the same state objects the
                // fields write to.
                boolean inputsChanged = composerImpl.changed(minValueState) | composerImpl.changed(maxValueState) | composerImpl.changedInstance(context);
                boolean saveChanged = (viewModelBits == 256 || (dirty & 512) != 0 && composerImpl.changedInstance(viewModel)) | inputsChanged | (filterBits == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(filter)) | composerImpl.changedInstance(filter);
                Object rememberedSave = composerImpl.rememberedValue();
                if (saveChanged || rememberedSave == empty) {
                    rememberedSave = new SaveClickHandler(context, viewModel, filter, filter, minValueState, maxValueState, (byte) 5);
                    composerImpl.updateRememberedValue(rememberedSave);
                }
                ActionButton.render(saveModifier, saveLabel, null, false, 0.0f, saveTextColor, false, false, saveBackground, null, 0, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, 0L, false, 0.0f, false, 0, 0.0f, 0L, 0.0f, (FloatSupplier) rememberedSave, composerImpl, 1572864, 196608, 0, 67075740);
                // The action row, the padded edit column and this branch's replace group are still
                // open here, and nothing after the branch closes them.
                ComposeTextHelper.closeNodes(composerImpl);
            } else {
                // Collapsed summary with edit and delete icons.
                composerImpl.startReplaceGroup(1185042996);
                // Summary row padded 10 on all sides and full width, with space between the text
                // column, the optional logic label and the icon row.
                ModifierChain summaryRowModifier = SizeModifiers.fillMaxWidth(UtilityHelpers.paddingAll(companion, 10.0f, composerImpl, 54));
                RowLayoutPolicy summaryRowPolicy = RowLayout.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composerImpl, 54);
                int summaryRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeNodeRef summaryRowLocals = composerImpl.currentCompositionLocalMap();
                ModifierChain summaryRowMaterialized = ExceptionUtilsKt.materializeModifier(composerImpl, summaryRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ListUtilsKt.update(composerImpl, contributes, summaryRowPolicy);
                ListUtilsKt.update(composerImpl, identityMask, summaryRowLocals);
                ComposeTextHelper.applyKeyHash(summaryRowKeyHash, composerImpl, windowInsetsResult, composerImpl, minHeight);
                ListUtilsKt.update(composerImpl, windowInsetsResult5, summaryRowMaterialized);
                // Weight 2 gives the summary text twice the share of the icon row, which has
                // weight 1.
                ModifierChain summaryColumnModifier = BottomBarState.weight(arrangementSpacing, companion, 2.0f);
                ColumnLayout summaryColumnPolicy = ColumnMeasure.columnMeasurePolicy(colorProvider, start, composerImpl, 54);
                int summaryColumnKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeNodeRef summaryColumnLocals = composerImpl.currentCompositionLocalMap();
                ModifierChain summaryColumnMaterialized = ExceptionUtilsKt.materializeModifier(composerImpl, summaryColumnModifier);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ListUtilsKt.update(composerImpl, contributes, summaryColumnPolicy);
                ListUtilsKt.update(composerImpl, identityMask, summaryColumnLocals);
                ComposeTextHelper.applyKeyHash(summaryColumnKeyHash, composerImpl, windowInsetsResult, composerImpl, minHeight);
                ListUtilsKt.update(composerImpl, windowInsetsResult5, summaryColumnMaterialized);
                String marketName2 = filter.getMarketName();
                String marketNameLocalized2;
                String shortMarketName;
                // The market part is the localized name passed through truncate with 30; a null
                // name or a null localization leaves it out.
                if (marketName2 != null && (marketNameLocalized2 = LocalizeExtraKt.localizedMarketName(marketName2, localizationManager, state1)) != null) {
                    shortMarketName = StringExtensions.truncate(30, marketNameLocalized2);
                } else {
                    shortMarketName = null;
                }
                // Built from the filter's stored codes, not from the text states. Example: name
                // "Goals", min "100", max null gives "Goals - (100 - )"; no name gives " - (100 -
                // )".
                String summary = (shortMarketName != null ? shortMarketName : "") + " - (" + minValue + " - " + maxValue + ")";
                long summaryColor = colors.primaryText();
                TextLabel.text(null, summary, null, 14, FontWeightHolder.summaryWeight, summaryColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 27648, 0, 4194245);
                composerImpl.endNode();
                // When option equals this filter the logic label is left out; otherwise a column
                // shows the logic type in size 20.
                if (Equality.areEqual(option, filter)) {
                    composerImpl.startReplaceGroup(281934106);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(281493007);
                    ColumnLayout logicColumnPolicy = ColumnMeasure.columnMeasurePolicy(verticalArrangement, start, composerImpl, 0);
                    int logicColumnKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                    ComposeNodeRef logicColumnLocals = composerImpl.currentCompositionLocalMap();
                    ModifierChain logicColumnMaterialized = ExceptionUtilsKt.materializeModifier(composerImpl, companion);
                    composerImpl.startReusableNode();
                    if (composerImpl.isInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ListUtilsKt.update(composerImpl, contributes, logicColumnPolicy);
                    ListUtilsKt.update(composerImpl, identityMask, logicColumnLocals);
                    ComposeTextHelper.applyKeyHash(logicColumnKeyHash, composerImpl, windowInsetsResult, composerImpl, minHeight);
                    ListUtilsKt.update(composerImpl, windowInsetsResult5, logicColumnMaterialized);
                    // Any logic type other than AND shows the OR label.
                    String logicLabel = filter.getLogicType() == LogicType.AND ? ComposeTextHelper.groupedString(composerImpl, -1411830984, R.string.and, composerImpl) : ComposeTextHelper.groupedString(composerImpl, -1411829731, R.string.logic_type_or, composerImpl);
                    long logicColor = colors.primaryText();
                    TextLabel.text(null, logicLabel, null, 20, FontWeightHolder.logicWeight, logicColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, composerImpl, 27648, 0, 4194245);
                    composerImpl.endNode();
                    composerImpl.endReplaceGroup();
                }
                // Icon row with weight 1, aligned to start and top, holding the edit icon and then
                // the delete icon.
                ModifierChain iconRowModifier = BottomBarState.weight(arrangementSpacing, companion, 1.0f);
                RowLayoutPolicy iconRowPolicy = RowLayout.rowMeasurePolicy(MathUtilsKt.start, AlignmentKeys.top, composerImpl, 6);
                int iconRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeNodeRef iconRowLocals = composerImpl.currentCompositionLocalMap();
                ModifierChain iconRowMaterialized = ExceptionUtilsKt.materializeModifier(composerImpl, iconRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ListUtilsKt.update(composerImpl, contributes, iconRowPolicy);
                ListUtilsKt.update(composerImpl, identityMask, iconRowLocals);
                ComposeTextHelper.applyKeyHash(iconRowKeyHash, composerImpl, windowInsetsResult, composerImpl, minHeight);
                ListUtilsKt.update(composerImpl, windowInsetsResult5, iconRowMaterialized);
                PainterHolder editIcon = IconResources.painter(R.drawable.edit, 0, composerImpl);
                String editLabel = TimerProvider.string(R.string.edit, composerImpl);
                long editColor = colors.primaryText();
                ModifierChain editIconModifier = SizeHelpers.sizedPadding(10.0f, companion, 30.0f, composerImpl, 48);
                Object rememberedEditSource = composerImpl.rememberedValue();
                // Interaction source created once and given to clickable together with a ripple in
                // the theme's ripple color.
                if (rememberedEditSource == empty) {
                    rememberedEditSource = TimerProvider.interactionSource();
                    composerImpl.updateRememberedValue(rememberedEditSource);
                }
                FilterRange editInteractions = (FilterRange) rememberedEditSource;
                TextStyleHolder editRipple = TextStyleFactory.ripple(colors.ripple(), 2, true);
                // Same change tests as in the editing branch; the edit FilterAction (byte 0) is
                // rebuilt only when viewModel or filter is reported changed.
                int viewModelBits = dirty & 896;
                int viewModelChanged = viewModelBits != 256 && ((dirty & 512) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1;
                int filterBits = dirty & 14;
                int editChanged = viewModelChanged | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(filter)) ? 0 : 1);
                Object rememberedEdit = composerImpl.rememberedValue();
                if (editChanged != 0 || rememberedEdit == empty) {
                    rememberedEdit = new FilterAction(viewModel, filter, (byte) 0);
                    composerImpl.updateRememberedValue(rememberedEdit);
                }
                // Edit icon with its label, made clickable with the remembered FilterAction and
                // wrapped in 2 of padding.
                IconLabel.render(editIcon, editLabel, UtilityHelpers.paddingAll(LayoutHelpers.clickable(editIconModifier, editInteractions, editRipple, false, null, (FloatSupplier) rememberedEdit, 28), 2.0f, composerImpl, 48), editColor, composerImpl, 8, 0);
                PainterHolder closeIcon = IconResources.painter(R.drawable.close, 0, composerImpl);
                String deleteLabel = TimerProvider.string(R.string.delete, composerImpl);
                int notChanged = 0;
                long deleteColor = colors.primaryText();
                ModifierChain deleteIconModifier = SizeHelpers.sizedPadding(10.0f, companion, 30.0f, composerImpl, 48);
                Object rememberedDeleteSource = composerImpl.rememberedValue();
                if (rememberedDeleteSource == empty) {
                    rememberedDeleteSource = TimerProvider.interactionSource();
                    composerImpl.updateRememberedValue(rememberedDeleteSource);
                }
                FilterRange deleteInteractions = (FilterRange) rememberedDeleteSource;
                TextStyleHolder deleteRipple = TextStyleFactory.ripple(colors.ripple(), 2, true);
                // Written with the filter test reversed, but it yields the same result as the
                // other tests: 1 when filter is marked changed, or bit 8 is set and its instance
                // changed.
                int deleteChanged = (viewModelBits != 256 && ((dirty & 512) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1) | (filterBits == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(filter) ? 1 : notChanged);
                Object rememberedDelete = composerImpl.rememberedValue();
                if (deleteChanged != 0 || rememberedDelete == empty) {
                    // FilterAction with byte 1 serves the collapsed delete icon.
                    rememberedDelete = new FilterAction(viewModel, filter, (byte) 1);
                    composerImpl.updateRememberedValue(rememberedDelete);
                }
                IconLabel.render(closeIcon, deleteLabel, UtilityHelpers.paddingAll(LayoutHelpers.clickable(deleteIconModifier, deleteInteractions, deleteRipple, false, null, (FloatSupplier) rememberedDelete, 28), 2.0f, composerImpl, 48), deleteColor, composerImpl, 8, 0);
                // The icon row, the summary row and this branch's replace group are still open
                // here, and nothing after the branch closes them.
                ComposeTextHelper.closeNodes(composerImpl);
            }
            // Closes the outer column opened before the branch.
            composerImpl.endNode();
        } else {
            // Nothing compared as changed and skipping is allowed, so the previous run's output
            // stays and the body is not run.
            composerImpl.skipToGroupEnd();
        }
        // A null scope means there is nothing to register; otherwise the scope gets a
        // FilterRecomposeBlock holding the four arguments and the caller's original changed flags
        // rather than dirty, with byte 6, so the group can be run again by itself.
        NodeKey scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new FilterRecomposeBlock(filter, state, viewModel, option, changed, (byte) 6));
        }
    }
}
