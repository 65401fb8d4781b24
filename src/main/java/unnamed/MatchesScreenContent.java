/*
 * Composable slot body that draws one of two screens, chosen by the stateKind each constructor
 * fixes. Kind 0 renders the analysis area from an AnalysisUiState flow: a placeholder until the
 * filters validate or data exists, the table with a dropdown selector and gradient, a step-by-step
 * progress view while preparing, or a not-found message. Any other kind registers a back handler
 * and a sheet effect, then hosts a navigation graph that starts at the "home" route. Both kinds
 * share the fields, each holding a different type per kind. Both follow the composer's pattern of
 * group or node start, emission and a matching end call.
 */
package unnamed;

import android.content.Context;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizationManager;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class MatchesScreenContent implements ComposableSlot {
    /**
     * Typed as Object because each constructor stores a different type here. invoke casts it back
     * according to stateKind, so a value placed by one constructor must only be read under that
     * constructor's kind.
     */
    public final Object filtersState;
    public final Object filterList;
    public final Object filterCallback;
    public final Object tableCallback;
    /**
     * Read by both kinds: kind 0 passes it to the table lambdas, and kind 1 checks it for change
     * and hands it to the navigation graph.
     */
    public final MutableFlag drawerState;
    public final Object scrollState;
    public final Object matchesCallback;
    public final Object searchState;
    public final CoroutineScope coroutineScope;
    public final Object localization;
    public final Object localizationState;
    public final Context context;
    /**
     * Kind 1 reads its value for the sheet effect and passes it to the back action. Kind 0 passes
     * it to the table lambdas.
     */
    public final MutableFlag sheetState;
    /**
     * Used by both kinds. Kind 1 includes it in the change checks for the back action and for the
     * graph.
     */
    public final ReadState navHost;
    /**
     * 0 selects the analysis branch in invoke, and any other value selects the navigation-host
     * branch.
     */
    public final byte stateKind;

    // Home screen content hosting the navigation graph
    public MatchesScreenContent(ScreenHost filtersState, CoroutineScope coroutineScope, MutableFlag navHost, Context context,
                                Navigator filterList, FilterViewModel filterCallback, Navigator tableCallback,
                                MutableFlag drawerState, ModelListener matchesCallback, MediaFileViewModel scrollState,
                                HistoryState searchState, MutableStateFlow2 localization, CounterRef localizationState,
                                MutableFlag sheetState) {
        // Kind 1 sends invoke to the default branch, which casts these same fields back to
        // ScreenHost, Navigator, FilterViewModel and the rest.
        this.stateKind = (byte)1;
        this.filtersState = filtersState;
        this.coroutineScope = coroutineScope;
        this.navHost = navHost;
        this.context = context;
        this.filterList = filterList;
        this.filterCallback = filterCallback;
        this.tableCallback = tableCallback;
        this.drawerState = drawerState;
        this.matchesCallback = matchesCallback;
        this.scrollState = scrollState;
        this.searchState = searchState;
        this.localization = localization;
        this.localizationState = localizationState;
        this.sheetState = sheetState;
    }

    // Analysis table content
    public MatchesScreenContent(MutableStateFlow2 filtersState, Context context,
                                List filterList, FilterCallback filterCallback, OnboardingStepProvider tableCallback,
                                ReadState navHost, MutableFlag drawerState, FileCleanupTask gridState, MutableFlag rememberSaveable, MutableFlag scrollDownButtonVisible, AndroidContext rememberSaveable2, CoroutineScope coroutineScope,
                                LocalizationManager localizationManager, LocalizationManager.State rememberLocalization) {
        // Kind 0 sends invoke to case 0. Several parameters land in fields with unrelated names,
        // and case 0 reads them back under those names, so both sides must change together.
        this.stateKind = (byte)0;
        this.filtersState = filtersState;
        this.context = context;
        this.filterList = filterList;
        this.filterCallback = filterCallback;
        this.tableCallback = tableCallback;
        this.navHost = navHost;
        this.drawerState = drawerState;
        // gridState, rememberSaveable, scrollDownButtonVisible and rememberSaveable2 go into
        // scrollState, sheetState, matchesCallback and searchState. Case 0 casts matchesCallback
        // to the clear-focus flag and searchState to the color source.
        this.scrollState = gridState;
        this.sheetState = rememberSaveable;
        this.matchesCallback = scrollDownButtonVisible;
        this.searchState = rememberSaveable2;
        this.coroutineScope = coroutineScope;
        this.localization = localizationManager;
        this.localizationState = rememberLocalization;
    }

    /**
     * Receives the content scope, the composer and the change flags, in that order, and returns
     * Unit. Which subtree is emitted depends only on stateKind.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.stateKind) {
            case 0: {
                // These casts match the second constructor's parameter types, which stateKind 0
                // ensures.
                MutableStateFlow2 currentState = (MutableStateFlow2) this.filtersState;
                List currentForm = (List) this.filterList;
                FilterCallback onValueChange = (FilterCallback) this.filterCallback;
                OnboardingStepProvider onFilterChange = (OnboardingStepProvider) this.tableCallback;
                FileCleanupTask lazyListState = (FileCleanupTask) this.scrollState;
                MutableFlag clearFocus = (MutableFlag) this.matchesCallback;
                AndroidContext configState = (AndroidContext) this.searchState;
                LocalizationManager strings = (LocalizationManager) this.localization;
                LocalizationManager.State searchState = (LocalizationManager.State) this.localizationState;
                ContentScope scope = (ContentScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int potentiallyUnstable = (Integer) changedArg;
                // Used as the alignment of both progress-indicator boxes further down.
                AlignmentKeyV2 centerStart = AlignmentKeys.CENTER_START;
                // When neither bit 2 nor bit 4 is set, the composer is asked whether the scope
                // changed, and bit 4 (changed) or bit 2 (unchanged) is added.
                if ((potentiallyUnstable & 6) == 0) {
                    potentiallyUnstable |= ((ComposerImpl) composer).changed(scope) ? 4 : 2;
                }
                // Of bits 1, 2 and 16, mayRun is false only when 2 and 16 are set and 1 is clear.
                // For example, flags 18 give 18 & 19 = 18, so mayRun is false; flags 20 give 16,
                // so mayRun is true.
                boolean mayRun = (potentiallyUnstable & 0x13) != 18;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // If the composer declines, skipGroup at the end skips this group's content
                // instead of emitting it again.
                if (composerImpl.shouldRun(potentiallyUnstable & 1, mayRun)) {
                    EmptyModifier base = EmptyModifier.INSTANCE;
                    // The root column is padded by the scope's content padding and then fills the
                    // available size. fill is reused as the modifier of most child containers
                    // below.
                    ModifierChain paddedModifier = PaddingModifiers.withContentPadding(base, scope);
                    FillModifier fill = SizeModifiers.FILL;
                    ModifierChain rootModifier = paddedModifier.then(fill);
                    HorizontalAlignmentKey centerHorizontally = AlignmentKeys.CENTER_HORIZONTALLY;
                    VerticalArrangement verticalCenter = MathUtilsKt.VERTICAL_CENTER;
                    // The same measure-policy arguments are reused for the placeholder, preparing
                    // and not-found columns, so each of them centers its children vertically and
                    // horizontally.
                    ColumnLayout rootColumn = ColumnMeasure.measure(verticalCenter, centerHorizontally, composerImpl, 54);
                    // Key, locals reference and resolved modifier are read before startNode and
                    // written into the node just after it is created or reused.
                    int rootKey = Long.hashCode(composerImpl.compositeKey);
                    ComposeNodeRef rootRef = composerImpl.currentNodeRef();
                    ModifierChain rootResolved = ExceptionUtilsKt.resolveModifier(composerImpl, rootModifier);
                    // Each node follows the same sequence: startNode, create when inserting or
                    // reuse otherwise, then set policy, locals, key, init and modifier. Its
                    // matching end(true) must come after all its children, or the nesting of later
                    // nodes shifts.
                    composerImpl.startNode();
                    boolean inserting = composerImpl.inserting;
                    NodeConstructor nodeConstructor = FocusNode.CONSTRUCTOR;
                    // A new node is built only while the composer is inserting at this position.
                    // Otherwise the existing node is reused and only its properties are updated.
                    if (inserting) {
                        composerImpl.createNode(nodeConstructor);
                    } else {
                        composerImpl.useNode();
                    }
                    TagFunctionB setMeasurePolicy = ComposeNodeKeys.SET_MEASURE_POLICY;
                    ComposeUpdater.set(composerImpl, setMeasurePolicy, rootColumn);
                    TagFunctionB setNodeRef = ComposeNodeKeys.SET_LOCALS;
                    ComposeUpdater.set(composerImpl, setNodeRef, rootRef);
                    Integer rootKeyValue = rootKey;
                    TagFunctionB setCompositeKey = ComposeNodeKeys.SET_COMPOSITE_KEY;
                    ComposeUpdater.set(composerImpl, setCompositeKey, rootKeyValue);
                    NodeInitializer initNode = ComposeNodeKeys.INIT;
                    ComposeUpdater.init(composerImpl, initNode);
                    TagFunctionB setModifier = ComposeNodeKeys.SET_MODIFIER;
                    ComposeUpdater.set(composerImpl, setModifier, rootResolved);
                    // Read from the latest state on each composition. The second component of
                    // validate's result decides whether the filter set counts as complete.
                    List filters = ((AnalysisUiState) currentState.getValue()).filterForm.getFilters();
                    // Filters not complete yet and no table: show the placeholder
                    if (!(Boolean) FilterValidator.validate(this.context, filters).second
                            && ((AnalysisUiState) currentState.getValue()).tableData.isEmpty()) {
                        // Each branch opens a replace group with its own key, so switching
                        // branches replaces the old content instead of matching it. This one is
                        // closed by the end(false) after its node.
                        composerImpl.startReplaceGroup(242920449);
                        ColumnLayout emptyColumn = ColumnMeasure.measure(verticalCenter, centerHorizontally, composerImpl, 54);
                        int emptyKey = Long.hashCode(composerImpl.compositeKey);
                        ComposeNodeRef emptyRef = composerImpl.currentNodeRef();
                        ModifierChain emptyResolved = ExceptionUtilsKt.resolveModifier(composerImpl, fill);
                        composerImpl.startNode();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeConstructor);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposeUpdater.set(composerImpl, setMeasurePolicy, emptyColumn);
                        ComposeUpdater.set(composerImpl, setNodeRef, emptyRef);
                        ComposeTextHelper.applyCompositeKey(emptyKey, composerImpl, setCompositeKey, composerImpl, initNode);
                        ComposeUpdater.set(composerImpl, setModifier, emptyResolved);
                        // Placeholder: a 150-unit square illustration plus a text line, both from
                        // the same string resource. The text color comes from configState.
                        Painter emptyPainter = IconResources.painterResource(R.drawable.empty_table_analysis, 0, composerImpl);
                        String emptyDescription = TimerProvider.stringResource(R.string.table_will_be_generated_after_filtering, composerImpl);
                        long unspecifiedTint = Color.UNSPECIFIED;
                        IconButton.icon(emptyPainter, emptyDescription, ScaleUtils.square(base, 150.0F, composerImpl, 54), unspecifiedTint, composerImpl, 3080, 0);
                        String emptyText = StringHelper.spacedString(base, 10.0F, composerImpl, R.string.table_will_be_generated_after_filtering, composerImpl);
                        long textColor = configState.textColor();
                        FontWeightHolder medium = FontWeightHolder.MEDIUM;
                        FocusTraversal.text(SizeModifiers.wrapContent(base, null, 3), emptyText, null, 0, medium, textColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0,
                                0, null, 0.0F, composerImpl, 24582, 0, 4194252);
                        // end(true) closes the placeholder column node, and end(false) closes the
                        // replace group opened above.
                        composerImpl.end(true);
                        composerImpl.end(false);
                    } else {
                        // Reached when the filters validate or table data already exists. Closed
                        // by the end(false) after the inner branches.
                        composerImpl.startReplaceGroup(229041811);
                        // The table shows only when the form list and the table data are both
                        // non-empty. Otherwise isPreparing picks between the progress view and the
                        // not-found message. For example, valid filters with empty data and
                        // isPreparing false give the not-found message.
                        if (!currentForm.isEmpty() && !((AnalysisUiState) currentState.getValue()).tableData.isEmpty()) {
                            composerImpl.startReplaceGroup(228963319);
                            // Table container: a centered box that fills the space. Its children
                            // are the table lambda, the selector box and, while updating, a
                            // progress overlay.
                            ShapeProviderHolder tableBox = BoxMeasure.boxPolicy(AlignmentKeys.CENTER, false);
                            int tableKey = Long.hashCode(composerImpl.compositeKey);
                            ComposeNodeRef tableRef = composerImpl.currentNodeRef();
                            ModifierChain tableResolved = ExceptionUtilsKt.resolveModifier(composerImpl, fill);
                            composerImpl.startNode();
                            if (composerImpl.inserting) {
                                composerImpl.createNode(nodeConstructor);
                            } else {
                                composerImpl.useNode();
                            }
                            ComposeUpdater.set(composerImpl, setMeasurePolicy, tableBox);
                            ComposeUpdater.set(composerImpl, setNodeRef, tableRef);
                            ComposeTextHelper.applyCompositeKey(tableKey, composerImpl, setCompositeKey, composerImpl, initNode);
                            ComposeUpdater.set(composerImpl, setModifier, tableResolved);
                            // Provides null for LOCAL around the table lambda. That lambda gets
                            // the step provider, the form, navHost, drawerState, the grid state
                            // and sheetState.
                            LocalProvider.provide(LocalValues.LOCAL.provides(null),
                                    ComposableLambdas.composableLambda(-1509531128, new MatchesTableLambdas(onFilterChange, currentForm, this.navHost, this.drawerState, lazyListState, this.sheetState),
                                    composerImpl), composerImpl, 56);
                            AlignmentKeyV2 selectorAlignment = AlignmentKeys.SELECTOR_ALIGNMENT;
                            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
                            ModifierChain selectorModifier = SizeModifiers.fillWidth(ScaleUtils.height(boxScope.align(base, selectorAlignment), 40.0F, composerImpl), 1.0F);
                            // The tap action is kept in a composer slot and rebuilt only on first
                            // composition or when onValueChange changed. Otherwise the stored
                            // instance is reused, so the TapHandler sees the same object.
                            boolean callbackChanged = composerImpl.changed(onValueChange);
                            Object tapAction = composerImpl.nextSlot();
                            if (callbackChanged || tapAction == ComposerSlots.EMPTY) {
                                tapAction = new SelectorTapAction(onValueChange, clearFocus);
                                composerImpl.storeSlot(tapAction);
                            }
                            ComposableSlot tapSlot = (ComposableSlot) tapAction;
                            // The tap handler is chained after the alignment, 40-unit height and
                            // full width of the selector box.
                            ModifierChain tappableModifier = ModifierOps.chain(selectorModifier, new TapHandler(tapSlot));
                            AlignmentKeyV2 boxAlignment = AlignmentKeys.BOX_ALIGNMENT;
                            ShapeProviderHolder selectorBox = BoxMeasure.boxPolicy(boxAlignment, false);
                            int selectorKey = Long.hashCode(composerImpl.compositeKey);
                            ComposeNodeRef selectorRef = composerImpl.currentNodeRef();
                            ModifierChain selectorResolved = ExceptionUtilsKt.resolveModifier(composerImpl, tappableModifier);
                            composerImpl.startNode();
                            if (composerImpl.inserting) {
                                composerImpl.createNode(nodeConstructor);
                            } else {
                                composerImpl.useNode();
                            }
                            ComposeUpdater.set(composerImpl, setMeasurePolicy, selectorBox);
                            ComposeUpdater.set(composerImpl, setNodeRef, selectorRef);
                            ComposeTextHelper.applyCompositeKey(selectorKey, composerImpl, setCompositeKey, composerImpl, initNode);
                            ComposeUpdater.set(composerImpl, setModifier, selectorResolved);
                            // The dropdown takes the same alignment and size as its box and shows
                            // onFilterChange.selection(). It uses the primary color for two color
                            // parameters and takes a label lambda plus an items lambda that gets
                            // the coroutine scope and localization.
                            ModifierChain dropdownModifier = SizeModifiers.fillWidth(ScaleUtils.height(boxScope.align(base, selectorAlignment), 40.0F, composerImpl), 1.0F);
                            DropdownSelector.show(onFilterChange.selection(), dropdownModifier, configState.primaryColor(), configState.primaryColor(), 2.0F,
                                    ComposableLambdas.composableLambda(1348974254, new SelectorLabelSlot(onFilterChange, configState, (byte) 0), composerImpl), null,
                                    ComposableLambdas.composableLambda(1612867758, new MatchesTableLambdas(currentForm, onFilterChange, this.coroutineScope, strings, searchState, configState), composerImpl), composerImpl,
                                    12804096, 64);
                            // Fade from transparent to the primary color over the table's bottom edge
                            long transparentStart = Color.withAlpha(0.0F, configState.primaryColor());
                            Color startColor = new Color(transparentStart);
                            long transparentMiddle = Color.withAlpha(0.0F, configState.primaryColor());
                            Color middleColor = new Color(transparentMiddle);
                            long solidEnd = configState.primaryColor();
                            // The first two stops are the primary color at zero alpha and the last
                            // is the opaque primary color. The gradient box fills the selector box
                            // it sits in.
                            ModifierChain gradientModifier = Backgrounds.gradient(fill, Brushes.verticalGradient(Lists.listOf(new Color[]{startColor, middleColor, new Color(solidEnd)})));
                            ShapeProviderHolder gradientBox = BoxMeasure.boxPolicy(boxAlignment, false);
                            int gradientKey = Long.hashCode(composerImpl.compositeKey);
                            ComposeNodeRef gradientRef = composerImpl.currentNodeRef();
                            ModifierChain gradientResolved = ExceptionUtilsKt.resolveModifier(composerImpl, gradientModifier);
                            composerImpl.startNode();
                            if (composerImpl.inserting) {
                                composerImpl.createNode(nodeConstructor);
                            } else {
                                composerImpl.useNode();
                            }
                            ComposeUpdater.set(composerImpl, setMeasurePolicy, gradientBox);
                            ComposeUpdater.set(composerImpl, setNodeRef, gradientRef);
                            ComposeTextHelper.applyCompositeKey(gradientKey, composerImpl, setCompositeKey, composerImpl, initNode);
                            ComposeUpdater.set(composerImpl, setModifier, gradientResolved);
                            // The first end closes the gradient node and the second closes the
                            // selector node, which leaves the table box open for the overlay.
                            composerImpl.end(true);
                            composerImpl.end(true);
                            // isUpdating adds a 15-unit progress indicator over the table. The
                            // else path still opens and closes an empty group, so the group
                            // structure matches across recompositions.
                            if (((AnalysisUiState) currentState.getValue()).isUpdating) {
                                composerImpl.startReplaceGroup(2139271668);
                                ShapeProviderHolder overlayBox = BoxMeasure.boxPolicy(centerStart, false);
                                int overlayKey = Long.hashCode(composerImpl.compositeKey);
                                ComposeNodeRef overlayRef = composerImpl.currentNodeRef();
                                ModifierChain overlayResolved = ExceptionUtilsKt.resolveModifier(composerImpl, fill);
                                composerImpl.startNode();
                                if (composerImpl.inserting) {
                                    composerImpl.createNode(nodeConstructor);
                                } else {
                                    composerImpl.useNode();
                                }
                                ComposeUpdater.set(composerImpl, setMeasurePolicy, overlayBox);
                                ComposeUpdater.set(composerImpl, setNodeRef, overlayRef);
                                ComposeTextHelper.applyCompositeKey(overlayKey, composerImpl, setCompositeKey, composerImpl, initNode);
                                ComposeUpdater.set(composerImpl, setModifier, overlayResolved);
                                ModifierChain indicatorModifier = ScaleUtils.paddingAll(base, 5.0F, composerImpl, 54);
                                IconResources.progressIndicator(15.0F, 48, 0, configState.accentColor(), composerImpl, indicatorModifier);
                                composerImpl.end(true);
                                composerImpl.end(false);
                            } else {
                                composerImpl.startReplaceGroup(2139861722);
                                composerImpl.end(false);
                            }
                            // Closes the table box node and then the replace group opened for the
                            // table branch.
                            composerImpl.end(true);
                            composerImpl.end(false);
                        } else if (((AnalysisUiState) currentState.getValue()).isPreparing) {
                            // Preparing view: a title, a step counter, a linear progress bar, and
                            // an indicator row below the inner column.
                            composerImpl.startReplaceGroup(237890048);
                            ColumnLayout preparingColumn = ColumnMeasure.measure(verticalCenter, centerHorizontally, composerImpl, 54);
                            int preparingKey = Long.hashCode(composerImpl.compositeKey);
                            ComposeNodeRef preparingRef = composerImpl.currentNodeRef();
                            ModifierChain preparingResolved = ExceptionUtilsKt.resolveModifier(composerImpl, fill);
                            composerImpl.startNode();
                            if (composerImpl.inserting) {
                                composerImpl.createNode(nodeConstructor);
                            } else {
                                composerImpl.useNode();
                            }
                            ComposeUpdater.set(composerImpl, setMeasurePolicy, preparingColumn);
                            ComposeUpdater.set(composerImpl, setNodeRef, preparingRef);
                            ComposeTextHelper.applyCompositeKey(preparingKey, composerImpl, setCompositeKey, composerImpl, initNode);
                            ComposeUpdater.set(composerImpl, setModifier, preparingResolved);
                            // The progress holder is created once per slot but gets a new value on
                            // every composition, so it carries no progress of its own between
                            // passes.
                            Object progressSlot = composerImpl.nextSlot();
                            if (progressSlot == ComposerSlots.EMPTY) {
                                progressSlot = new FloatState(0.0F);
                                composerImpl.storeSlot(progressSlot);
                            }
                            FloatState progress = (FloatState) progressSlot;
                            String preparingText = TimerProvider.stringResource(R.string.preparing_table, composerImpl);
                            long textColor = configState.textColor();
                            FocusTraversal.text(PaddingModifiers.withPadding(base, 16.0F), preparingText, null, 24, null, textColor, 3, 0, null, 0, 0, false, 0L, false, 0, 0,
                                    0, null, 0.0F, composerImpl, 3078, 0, 4194196);
                            ModifierChain stepsModifier = ScaleUtils.paddingSides(SizeModifiers.fillWidth(base, 1.0F), 0.0F, 0.0F, 50.0F, 50.0F, composerImpl, 51);
                            ColumnLayout stepsColumn = ColumnMeasure.measure(verticalCenter, centerHorizontally, composerImpl, 54);
                            int stepsKey = Long.hashCode(composerImpl.compositeKey);
                            ComposeNodeRef stepsRef = composerImpl.currentNodeRef();
                            ModifierChain stepsResolved = ExceptionUtilsKt.resolveModifier(composerImpl, stepsModifier);
                            composerImpl.startNode();
                            if (composerImpl.inserting) {
                                composerImpl.createNode(nodeConstructor);
                            } else {
                                composerImpl.useNode();
                            }
                            ComposeUpdater.set(composerImpl, setMeasurePolicy, stepsColumn);
                            ComposeUpdater.set(composerImpl, setNodeRef, stepsRef);
                            ComposeTextHelper.applyCompositeKey(stepsKey, composerImpl, setCompositeKey, composerImpl, initNode);
                            ComposeUpdater.set(composerImpl, setModifier, stepsResolved);
                            Spacers.spacer(composerImpl, ScaleUtils.height(base, 8.0F, composerImpl));
                            // Shows the step counter as currentStep/totalSteps, for example 2/4.
                            String stepText = ((AnalysisUiState) currentState.getValue()).currentStep + "/" + ((AnalysisUiState) currentState.getValue()).totalSteps;
                            long stepColor = configState.textColor();
                            FocusTraversal.text(null, stepText, null, 13, FontWeightHolder.BOLD, stepColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null,
                                    0.0F, composerImpl, 27648, 0, 4194245);
                            Spacers.spacer(composerImpl, ScaleUtils.height(base, 8.0F, composerImpl));
                            // Each finished step fills an equal share; the running step adds its partial progress
                            int totalSteps = ((AnalysisUiState) currentState.getValue()).totalSteps;
                            // Clamping totalSteps to at least 1 avoids division by zero. With 0
                            // steps, each step's share is 1.0.
                            float stepShare = 1.0F / (totalSteps < 1 ? 1 : totalSteps);
                            // Example: 4 steps, currentStep 2, and stepProgress 30 of stepTotal 60
                            // give 1 × 0.25 + 0.5 × 0.25 = 0.375. With stepTotal 0, only finished
                            // steps count, giving 0.25 here. The float cast keeps the partial
                            // fraction from being cut to a whole number.
                            progress.setFloatValue((((AnalysisUiState) currentState.getValue()).currentStep - 1) * stepShare + (((AnalysisUiState) currentState.getValue()).stepTotal > 0
                                    ? (float) ((AnalysisUiState) currentState.getValue()).stepProgress / ((AnalysisUiState) currentState.getValue()).stepTotal * stepShare : 0.0F));
                            long barColor = configState.textColor();
                            float progressValue = progress.floatValue();
                            // The bar has 20-unit side padding, a 10-unit rounded shape and
                            // height, and full width. It draws progressValue in the text color.
                            ProgressBars.linear(SizeModifiers.fillWidth(ScaleUtils.height(ModifierOps.chain(ScaleUtils.paddingSides(base, 0.0F, 0.0F, 20.0F, 20.0F, composerImpl, 51), Shapes.rounded(10.0F)),
                                    10.0F, composerImpl), 1.0F), 1.0F, progressValue, new Color(barColor), composerImpl, 48, 0);
                            Spacers.spacer(composerImpl, ScaleUtils.height(base, 8.0F, composerImpl));
                            // Closes the steps column. The indicator box that follows is its
                            // sibling inside the preparing column.
                            composerImpl.end(true);
                            ModifierChain indicatorRowModifier = SizeModifiers.fillWidth(base, 1.0F);
                            ShapeProviderHolder indicatorBox = BoxMeasure.boxPolicy(centerStart, false);
                            int indicatorKey = Long.hashCode(composerImpl.compositeKey);
                            ComposeNodeRef indicatorRef = composerImpl.currentNodeRef();
                            ModifierChain indicatorResolved = ExceptionUtilsKt.resolveModifier(composerImpl, indicatorRowModifier);
                            composerImpl.startNode();
                            if (composerImpl.inserting) {
                                composerImpl.createNode(nodeConstructor);
                            } else {
                                composerImpl.useNode();
                            }
                            ComposeUpdater.set(composerImpl, setMeasurePolicy, indicatorBox);
                            ComposeUpdater.set(composerImpl, setNodeRef, indicatorRef);
                            ComposeTextHelper.applyCompositeKey(indicatorKey, composerImpl, setCompositeKey, composerImpl, initNode);
                            ComposeUpdater.set(composerImpl, setModifier, indicatorResolved);
                            ModifierChain indicatorModifier = ScaleUtils.paddingAll(base, 5.0F, composerImpl, 54);
                            IconResources.progressIndicator(10.0F, 48, 0, configState.accentColor(), composerImpl, indicatorModifier);
                            // Closes the indicator box node, the preparing column node and then
                            // the replace group, in that order.
                            ComposerHelpers.endGroups(composerImpl, true, true, false);
                        } else {
                            // Not-found view: laid out like the placeholder, but with a 120-unit
                            // image and a weighted column that takes the remaining space.
                            composerImpl.startReplaceGroup(241662097);
                            WeightModifier weight = new WeightModifier(1.0F, true);
                            ColumnLayout notFoundColumn = ColumnMeasure.measure(verticalCenter, centerHorizontally, composerImpl, 54);
                            int notFoundKey = Long.hashCode(composerImpl.compositeKey);
                            ComposeNodeRef notFoundRef = composerImpl.currentNodeRef();
                            ModifierChain notFoundResolved = ExceptionUtilsKt.resolveModifier(composerImpl, weight);
                            composerImpl.startNode();
                            if (composerImpl.inserting) {
                                composerImpl.createNode(nodeConstructor);
                            } else {
                                composerImpl.useNode();
                            }
                            ComposeUpdater.set(composerImpl, setMeasurePolicy, notFoundColumn);
                            ComposeUpdater.set(composerImpl, setNodeRef, notFoundRef);
                            ComposeTextHelper.applyCompositeKey(notFoundKey, composerImpl, setCompositeKey, composerImpl, initNode);
                            ComposeUpdater.set(composerImpl, setModifier, notFoundResolved);
                            Painter notFoundPainter = IconResources.painterResource(R.drawable.empty_matches, 0, composerImpl);
                            String notFoundDescription = TimerProvider.stringResource(R.string.error_match_not_found, composerImpl);
                            long unspecifiedTint = Color.UNSPECIFIED;
                            IconButton.icon(notFoundPainter, notFoundDescription, ScaleUtils.square(base, 120.0F, composerImpl, 54), unspecifiedTint, composerImpl, 3080, 0);
                            String notFoundText = StringHelper.spacedString(base, 10.0F, composerImpl, R.string.error_match_not_found, composerImpl);
                            long textColor = configState.textColor();
                            FontWeightHolder medium = FontWeightHolder.MEDIUM;
                            FocusTraversal.text(SizeModifiers.wrapContent(base, null, 3), notFoundText, null, 0, medium, textColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0,
                                    0, null, 0.0F, composerImpl, 24582, 0, 4194252);
                            composerImpl.end(true);
                            composerImpl.end(false);
                        }
                        // Closes the replace group opened for the non-placeholder branch.
                        composerImpl.end(false);
                    }
                    // Closes the root column node.
                    composerImpl.end(true);
                } else {
                    composerImpl.skipGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                // These casts match the first constructor, which stateKind 1 ensures. searchState
                // holds the history state, and localizationState holds the counter reference used
                // as navController.
                ScreenHost host = (ScreenHost) this.filtersState;
                Navigator mainNavigator = (Navigator) this.filterList;
                FilterViewModel viewModel = (FilterViewModel) this.filterCallback;
                Navigator nestedNavigator = (Navigator) this.tableCallback;
                ModelListener modelListener = (ModelListener) this.matchesCallback;
                MediaFileViewModel countryFiles = (MediaFileViewModel) this.scrollState;
                HistoryState mainClickListener = (HistoryState) this.searchState;
                ReadState localization = (ReadState) this.localization;
                CounterRef navController = (CounterRef) this.localizationState;
                ContentScope scope = (ContentScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int potentiallyUnstable = (Integer) changedArg;
                // Same change-flag handling as in case 0.
                if ((potentiallyUnstable & 6) == 0) {
                    potentiallyUnstable |= ((ComposerImpl) composer).changed(scope) ? 4 : 2;
                }
                boolean mayRun = (potentiallyUnstable & 0x13) != 18;
                int skipBit = potentiallyUnstable & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldRun(skipBit, mayRun)) {
                    // Uses | rather than || so every changed check runs on each composition. Each
                    // check reads the composer's next stored value, and skipping one would
                    // misalign the comparisons after it.
                    boolean hostChanged = composerImpl.changed(host);
                    CoroutineScope coroutineScope = this.coroutineScope;
                    boolean scopeChanged = hostChanged | composerImpl.changedRef(coroutineScope);
                    ReadState navHost = this.navHost;
                    boolean navHostChanged = scopeChanged | composerImpl.changed(navHost);
                    Context context = this.context;
                    boolean backChanged = navHostChanged | composerImpl.changedRef(context) | composerImpl.changedRef(mainNavigator);
                    Object backAction = composerImpl.nextSlot();
                    MutableFlag sheetState = this.sheetState;
                    // The back action is rebuilt on first composition or when host, scope,
                    // navHost, context or mainNavigator changed. navController and sheetState are
                    // only captured when it is built.
                    if (backChanged || backAction == ComposerSlots.EMPTY) {
                        backAction = new BackPressAction(host, coroutineScope, navHost, context, mainNavigator, navController, sheetState);
                        composerImpl.storeSlot(backAction);
                    }
                    // Registers the current back action on every run of this branch.
                    BackHandlers.register(false, (Action0) backAction, composerImpl, 0, 1);
                    // The sheet value is read here and passed along with the effect. The effect
                    // object itself is created once and never rebuilt.
                    Boolean sheetVisible = (Boolean) sheetState.getValue();
                    Object sheetEffect = composerImpl.nextSlot();
                    if (sheetEffect == ComposerSlots.EMPTY) {
                        sheetEffect = new EffectLambdas(sheetState, navController, null, (byte) 9);
                        composerImpl.storeSlot(sheetEffect);
                    }
                    Effects.launched(composerImpl, (SuspendBlock) sheetEffect, sheetVisible);
                    // The nav host gets only the content padding. Unlike case 0, no fill modifier
                    // is added.
                    ModifierChain hostModifier = PaddingModifiers.withContentPadding(EmptyModifier.INSTANCE, scope);
                    boolean navigatorsChanged = composerImpl.changedRef(nestedNavigator) | composerImpl.changedRef(mainNavigator) | composerImpl.changed(navHost);
                    MutableFlag drawerState = this.drawerState;
                    // The graph builder is rebuilt when any of its nine inputs changed.
                    // mainNavigator and navHost are checked again here because each check reads
                    // its own stored value.
                    boolean graphChanged = navigatorsChanged | composerImpl.changed(drawerState) | composerImpl.changedRef(modelListener) | composerImpl.changedRef(countryFiles)
                            | composerImpl.changedRef(viewModel) | composerImpl.changedRef(mainClickListener) | composerImpl.changed(localization);
                    Object graph = composerImpl.nextSlot();
                    if (graphChanged || graph == ComposerSlots.EMPTY) {
                        graph = new HomeNavGraph(nestedNavigator, mainNavigator, navHost, drawerState, modelListener, countryFiles, viewModel, mainClickListener, localization);
                        composerImpl.storeSlot(graph);
                    }
                    // Hosts the graph on mainNavigator with "home" as the start route, leaving the
                    // optional arguments null.
                    NavHosts.navHost(mainNavigator, "home", hostModifier, null, null, null, null, null, null, null, (Action1) graph, composerImpl, 0);
                } else {
                    composerImpl.skipGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
