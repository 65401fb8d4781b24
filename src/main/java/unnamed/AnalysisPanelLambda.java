/*
 * Holds the captured values for four composable bodies and runs one of them, picked by a selector
 * byte that each constructor fixes. Selector 2 draws an analysis panel: optional filter content, a
 * row of add, start-or-cancel and save buttons, a loading bar, and then a market-stats summary or
 * a status message. Selectors 0 and 1 draw two paged list screens, each showing a loading,
 * not-found or list state above a pager. The last constructor sets selector 3, which draws a
 * provider label or provider picker and then a flow row of market content. Click handlers and
 * derived values are cached through the composer's remembered values.
 */
package unnamed;

import android.content.Context;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MarketStats;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizationManager;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Each constructor fills the same eleven fields with different objects, so a field's name does not
 * tell what it holds. Check the constructor that sets the selector in use. The casts in invoke and
 * renderContent must match what that constructor stored, or a ClassCastException is thrown when
 * the slot is drawn.
 */
public final class AnalysisPanelLambda implements ComposableSlot {
    /**
     * Set to 0, 1, 2 or 3 by the constructors and read once per invoke to choose the body. The
     * switch has explicit cases for 0, 1 and 2, and the default branch handles 3. A constructor
     * that sets a new value without a matching case would fall into the default branch and its
     * casts.
     */
    public final byte selector;
    /**
     * Holds the screen's UI-state holder for selectors 0, 1 and 2, and the match-detail state for
     * selector 3. The bodies call getValue() again at each use instead of keeping one snapshot, so
     * every read sees the holder's value at that moment.
     */
    public final EditingState stateHolder;
    /**
     * Supplies every color the bodies draw with, such as accent, text, button content, cancel and
     * disabled colors. All four constructors set it, and it is the only field besides selector and
     * stateHolder whose content does not depend on the variant.
     */
    public final AndroidContext colors;
    /**
     * Holds the filter list for selector 2, the secondary state holder for selector 0, the list
     * controller for selector 1, and the coroutine scope for selector 3.
     */
    public final Object scope;
    /**
     * Holds the list scroll state for selectors 0, 1 and 2, which the lazy list and the pager
     * share. For selector 3 it holds the provider-key holder that is checked against
     * LiveProviderStore.
     */
    public final Object owner;
    /**
     * Holds an Android Context for selectors 2 and 3, the list callbacks for selector 0, and a
     * boolean-flag holder for selector 1.
     */
    public final Object context;
    /**
     * Holds the analysis actions for selector 2, the match list controller for selector 0, a
     * second flag holder for selector 1, and the provider-selection holder for selector 3.
     */
    public final Object flow;
    /**
     * Holds the holder read as a Boolean (rotationState) for selector 2, the item navigator for
     * selectors 0 and 1, and the market list for selector 3. In selector 2 it decides whether the
     * start and save buttons use the disabled color.
     */
    public final Object options;
    /**
     * Holds the launcher for selector 2, the market-name map for selectors 0 and 1, and a market
     * map for selector 3.
     */
    public final Object map;
    /**
     * Holds the dropdown-expanded holder for selector 2, the localization manager for selectors 0
     * and 1, and the market selection for selector 3.
     */
    public final Object manager;
    /**
     * Holds the saved-message holder for selector 2, the localization state for selectors 0 and 1,
     * and the Market for selector 3.
     */
    public final Object state;

    /**
     * Builds the analysis-panel variant. The parameter order differs from the field order, so the
     * assignments below are the only record of which field gets which argument. rotationState,
     * dropdownExpanded and showSavedMessage all go into Object fields and are cast back to
     * TrailingBlockController in renderContent.
     */
    public AnalysisPanelLambda(AnalysisActions actions, SuspendingSource listState, ComposeLauncher launcher,
            TrailingBlockController rotationState, TrailingBlockController dropdownExpanded,
            TrailingBlockController showSavedMessage, MutableState2 uiState, AndroidContext palette, Context context,
            List list) {
        // This value routes invoke to case 2, which calls renderContent. It must stay in step with
        // the switch there.
        selector = 2;
        this.stateHolder = uiState;
        this.owner = listState;
        this.scope = list;
        this.colors = palette;
        this.context = context;
        this.flow = actions;
        this.options = rotationState;
        this.map = launcher;
        this.manager = dropdownExpanded;
        this.state = showSavedMessage;
    }

    /**
     * Draws the analysis panel. arg0 is the visibility scope, p1 the composer and p2 the changed
     * bitmask as an Integer. The result is always UnitResult.INSTANCE. The body either emits the
     * whole column (filters, button row, loading bar, status area) or skips to the end of the
     * group, so no partial output is produced here.
     */
    private final Object renderContent(Object arg0, Object p1, Object p2) {
        // These casts undo the Object typing of the fields and match the selector-2 constructor
        // one for one. rotationState is then read as a Boolean for the button colors, and
        // dropdownExpanded and showSavedMessage are only handed to click actions.
        MutableState2 uiState = (MutableState2) this.stateHolder;
        SuspendingSource listState = (SuspendingSource) this.owner;
        List list = (List) this.scope;
        Context context = (Context) this.context;
        AnalysisActions actions = (AnalysisActions) this.flow;
        EditingState rotationState = (TrailingBlockController) this.options;
        ComposeLauncher launcher = (ComposeLauncher) this.map;
        TrailingBlockController dropdownExpanded = (TrailingBlockController) this.manager;
        TrailingBlockController showSavedMessage = (TrailingBlockController) this.state;
        VisibilityScope visibilityScope = (VisibilityScope) arg0;
        UiComposer composerHandle = (UiComposer) p1;
        int changed = (Integer) p2;
        // Calling getClass() on arg0 makes a null scope fail right away with a
        // NullPointerException, before anything is emitted.
        visibilityScope.getClass();
        // Work is skipped only when bits 0 and 4 of changed together equal 16. For example,
        // changed = 16 gives 16 & 0x11 = 16, so shouldRun is false and the composer may skip.
        // changed = 17 gives 17, and changed = 0 gives 0, so shouldRun is true in both cases.
        boolean shouldRun = (changed & 0x11) != 16;
        // The lowest bit of changed goes to shouldExecute as a separate argument, next to
        // shouldRun, for the composer's decision on running the body.
        int forceBit = changed & 1;
        UiComposerImpl composer = (UiComposerImpl) composerHandle;
        // If the composer declines, control goes to skipToGroupEnd further down and the last
        // emitted output stays. Every start call inside this branch has a matching end call, so
        // the groups stay balanced whichever branches are taken.
        if (composer.shouldExecute(forceBit, shouldRun)) {
            EmptyModifier base = EmptyModifier.INSTANCE;
            // The outer column fills the full width and wraps its height. Its children are stacked
            // from the top and centered horizontally, as the column policy below sets.
            UiModifier outerModifier = SizeModifierFactory.wrapHeight(SizeModifierFactory.fillWidth(base, 1.0F));
            HorizontalAlignment centerHorizontally = AlignmentKeys.centerHorizontally;
            ColumnLayout columnPolicy = ColumnMeasure.columnMeasurePolicy(MutableStateFactory.topArrangement,
                    centerHorizontally, composer, 54);
            // Long.hashCode folds the 64-bit compound key into an int as (int)(v ^ (v >>> 32)).
            // For example, v = 0x100000002 gives 1 ^ 2 = 3. The value is set on the node through
            // setKeyHash below.
            int keyHash = Long.hashCode(composer.compoundKeyHash);
            ComposeNodeRef locals = composer.currentLocals();
            UiModifier materialized = LayoutHelper.materializeModifier(composer, outerModifier);
            ComposeDefaults.companion.getClass();
            // Every layout node in this file is emitted the same way. Open a reusable node, create
            // it when the composer is inserting and otherwise reuse the existing one, then set the
            // measure policy, locals and key hash, run initNode, and set the materialized
            // modifier. The node stays open until the matching end(true), here the last one before
            // skipToGroupEnd.
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            ComposeNodeFactory nodeConstructor = NodeSetter.nodeConstructor;
            if (inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            NodeUpdate setMeasurePolicy = NodeUpdaters.setMeasurePolicy;
            Updaters.set(composer, setMeasurePolicy, columnPolicy);
            NodeUpdate setLocals = NodeUpdaters.setLocals;
            Updaters.set(composer, setLocals, locals);
            Integer keyHashValue = keyHash;
            NodeUpdate setKeyHash = NodeUpdaters.setKeyHash;
            Updaters.set(composer, setKeyHash, keyHashValue);
            HashUpdate initNode = NodeUpdaters.initNode;
            Updaters.init(composer, initNode);
            NodeUpdate setModifier = NodeUpdaters.setModifier;
            Updaters.set(composer, setModifier, materialized);
            // The filter area appears only when the current filter list is non-empty. It is
            // wrapped in a container with a weight of 1, so it gets a share of the column's height
            // instead of wrapping its content.
            boolean noFilters = ((AnalysisUiState) uiState.getValue()).filterConfig.getFilters().isEmpty();
            AndroidContext palette = this.colors;
            if (!noFilters) {
                // Each branch opens its own replace group with a fixed key, and even the empty
                // else branch opens and closes one. That way the composer sees a distinct group
                // whichever branch runs and can replace the contents when the filter list changes
                // between empty and non-empty.
                composer.startReplaceGroup(-319659110);
                UiModifier weighted = SizeModifierFactory.fillWidth(base, 1.0F).then(new WeightModifier(1.0F, false));
                // PanelContent receives the list state, filter list, palette, context, UI state
                // and actions. It is then wrapped by composableLambda so the container can draw it
                // as its content.
                PanelContent filterContent = new PanelContent(listState, list, palette, context, uiState, actions,
                        (byte) 1);
                PaddingModifiers.container(weighted, null,
                        UiComponents.composableLambda(1725904823, filterContent, composer), composer, 3072);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-311292644);
                composer.end(false);
            }
            // Button row: "+", start/cancel analysis and save.
            UiModifier buttonRowModifier = SizeModifierFactory.wrapHeight(SizeModifierFactory.fillWidth(base, 1.0F));
            // The button row centers its children vertically. Its weights are 1.5 (add), 0.02
            // (spacer), 4 (start), 0.02 (spacer) and 2 (save), which sum to 7.54. If width is
            // split by weight, the start button gets about 4 / 7.54 ≈ 53% of the row and the add
            // button about 20%.
            RowLayoutPolicy rowPolicy = RowLayout.rowMeasurePolicy(MutableStateFactory.rowArrangement,
                    AlignmentKeys.centerVertically, composer, 54);
            int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
            ComposeNodeRef rowLocals = composer.currentLocals();
            UiModifier rowMaterialized = LayoutHelper.materializeModifier(composer, buttonRowModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            Updaters.set(composer, setMeasurePolicy, rowPolicy);
            Updaters.set(composer, setLocals, rowLocals);
            NodeUpdateHelper.setKeyHashAndInit(rowKeyHash, composer, setKeyHash, composer, initNode);
            Updaters.set(composer, setModifier, rowMaterialized);
            long contentColor = palette.buttonContentColor();
            long accentColor = palette.accentColor();
            FontWeightHolder bold = FontWeightHolder.bold;
            ArrangementSpacing rowScope = ArrangementSpacing.INSTANCE;
            UiModifier addWeight = rowScope.weight(base, 1.5F, true);
            // The add button's click action is created once and then reused. There is no change
            // check, so it keeps the dropdownExpanded holder from the first pass even if a later
            // composition passes a different one.
            Object addClick = composer.rememberedValue();
            EmptySentinel empty = ComposerDefaults.EMPTY;
            if (addClick == empty) {
                addClick = new OnClickAction(dropdownExpanded, (byte) 6);
                composer.updateRememberedValue(addClick);
            }
            // Draws the "+" button in the accent color at text size 24 with bold weight. The
            // trailing integers are bitmasks passed straight to ActionButton.render, and the
            // cached click action is passed as the Action.
            ActionButton.render(addWeight, "+", null, false, 0.0F, contentColor, true, false, accentColor, null, 24,
                    bold, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0, 0.0F, 0L, 8.0F,
                    (Action) addClick, composer, 1572912, 24630, 1769472, 33534620);
            FlowHelper.spacer(composer, rowScope.weight(base, 0.02F, true));
            int groupKey;
            int labelRes;
            // The label follows analysisRunning: cancel while running, start otherwise. Each label
            // gets its own group key, so flipping the flag swaps the looked-up string instead of
            // reusing the old group.
            if (((AnalysisUiState) uiState.getValue()).analysisRunning) {
                groupKey = -1982118247;
                labelRes = R.string.button_analysis_cancel;
            } else {
                groupKey = -1982114376;
                labelRes = R.string.button_analysis_start;
            }
            String startLabel = ToastUtils2.groupedString(composer, groupKey, labelRes, composer, false);
            long startContent = palette.buttonContentColor();
            long startBorder = palette.buttonContentColor();
            // The background is checked in order. A running analysis uses the cancel color.
            // Otherwise a false rotationState gives the disabled color, and a true one gives the
            // accent color. For example, running = false and rotationState = true gives the accent
            // color, while running = true gives the cancel color whatever rotationState is.
            long startBackground = ((AnalysisUiState) uiState.getValue()).analysisRunning ? palette.cancelColor()
                    : !((Boolean) rotationState.getValue()).booleanValue() ? palette.disabledColor()
                            : palette.accentColor();
            UiModifier startWeight = rowScope.weight(base, 4.0F, true);
            // Uses | instead of || so that all four changed checks run on every pass. Each check
            // compares against its own stored value, so short-circuiting would skip some of them
            // and leave later comparisons misaligned.
            boolean startChanged = composer.changed(uiState) | composer.changedInstance(actions)
                    | composer.changedInstance(context) | composer.changedInstance(launcher);
            Object startClick = composer.rememberedValue();
            if (startChanged || startClick == empty) {
                // A new FilterActionTask is built when uiState, actions, context or launcher
                // changes, or on the first pass, so the click always acts on the current objects.
                startClick = new FilterActionTask(uiState, actions, context, launcher, (byte) 6);
                composer.updateRememberedValue(startClick);
            }
            ActionButton.render(startWeight, startLabel, null, false, 0.0F, startContent, true, false,
                    startBackground, null, 17, bold, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, startBorder, true, 0.0F,
                    false, 0, 0.0F, 0L, 8.0F, (Action) startClick, composer, 1572864, 805306422, 196608, 32764572);
            FlowHelper.spacer(composer, rowScope.weight(base, 0.02F, true));
            String saveLabel = StringResources.stringResource(R.string.button_save, composer);
            long saveContent = palette.buttonContentColor();
            // Unlike the start button, the save background has no cancel color. It is disabled
            // when rotationState is false and accent otherwise, whether or not an analysis is
            // running.
            long saveBackground = !((Boolean) rotationState.getValue()).booleanValue() ? palette.disabledColor()
                    : palette.accentColor();
            UiModifier saveWeight = rowScope.weight(base, 2.0F, true);
            // Only uiState and context are checked here. If showSavedMessage alone is replaced,
            // the cached SaveAction keeps the earlier holder until one of the checked values
            // changes.
            boolean saveChanged = composer.changed(uiState) | composer.changedInstance(context);
            Object saveClick = composer.rememberedValue();
            if (saveChanged || saveClick == empty) {
                saveClick = new SaveAction(uiState, context, showSavedMessage);
                composer.updateRememberedValue(saveClick);
            }
            ActionButton.render(saveWeight, saveLabel, null, false, 0.0F, saveContent, true, false, saveBackground,
                    null, 17, bold, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0, 0.0F, 0L, 8.0F,
                    (Action) saveClick, composer, 1572864, 54, 196608, 33551004);
            // Closes the button-row node opened after the filter group. The outer column stays
            // open.
            composer.end(true);
            // Called on every pass with the current loadingVisible flag, so its visibility follows
            // state instead of being added or removed by a group here.
            DividerHelper.render(((AnalysisUiState) uiState.getValue()).loadingVisible, 0.0F, 0.0F, null, composer,
                    432);
            // The status area opens when the message is non-empty and statusVisible is true, or
            // whenever showMarketStats is true. For example, an empty message with statusVisible
            // true and showMarketStats false opens nothing. showMarketStats true opens it even
            // with an empty message.
            if (((AnalysisUiState) uiState.getValue()).statusMessage.length() > 0
                    && ((AnalysisUiState) uiState.getValue()).statusVisible
                    || ((AnalysisUiState) uiState.getValue()).showMarketStats) {
                composer.startReplaceGroup(-304411729);
                UiModifier statusModifier = SizeModifierFactory.wrapHeight(base);
                VerticalArrangement centerArrangement = MutableStateFactory.centerArrangement;
                ColumnLayout statusPolicy = ColumnMeasure.columnMeasurePolicy(centerArrangement, centerHorizontally,
                        composer, 54);
                int statusKeyHash = Long.hashCode(composer.compoundKeyHash);
                ComposeNodeRef statusLocals = composer.currentLocals();
                UiModifier statusMaterialized = LayoutHelper.materializeModifier(composer, statusModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Updaters.set(composer, setMeasurePolicy, statusPolicy);
                Updaters.set(composer, setLocals, statusLocals);
                NodeUpdateHelper.setKeyHashAndInit(statusKeyHash, composer, setKeyHash, composer, initNode);
                Updaters.set(composer, setModifier, statusMaterialized);
                // Inside the status column, market stats take priority over the status message, so
                // the text message is shown only when stats are off.
                if (((AnalysisUiState) uiState.getValue()).showMarketStats) {
                    composer.startReplaceGroup(1015443444);
                    // The stats column fills the width, wraps its height and has padding 5. Its
                    // content is centered both ways.
                    UiModifier statsModifier = PaddingFactory.padding(
                            SizeModifierFactory.wrapHeight(SizeModifierFactory.fillWidth(base, 1.0F)), 5.0F, composer,
                            54);
                    ColumnLayout statsPolicy = ColumnMeasure.columnMeasurePolicy(centerArrangement, centerHorizontally,
                            composer, 54);
                    int statsKeyHash = Long.hashCode(composer.compoundKeyHash);
                    ComposeNodeRef statsLocals = composer.currentLocals();
                    UiModifier statsMaterialized = LayoutHelper.materializeModifier(composer, statsModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(composer, setMeasurePolicy, statsPolicy);
                    Updaters.set(composer, setLocals, statsLocals);
                    NodeUpdateHelper.setKeyHashAndInit(statsKeyHash, composer, setKeyHash, composer, initNode);
                    Updaters.set(composer, setModifier, statsMaterialized);
                    // The best entry is recomputed only when the marketStats object changes or
                    // when nothing is cached yet. Otherwise the remembered state from an earlier
                    // pass is reused without scanning the map again.
                    boolean statsChanged = composer.changed(((AnalysisUiState) uiState.getValue()).marketStats);
                    Object bestEntryState = composer.rememberedValue();
                    if (statsChanged || bestEntryState == empty) {
                        // Picks the market entry with the most analysed matches.
                        Iterator iterator = ((Iterable) ((AnalysisUiState) uiState.getValue()).marketStats.entrySet())
                                .iterator();
                        Object best;
                        // An empty stats map leaves best as null. That null is stored in the state
                        // and later chooses the zero-matches text.
                        if (!iterator.hasNext()) {
                            best = null;
                        } else {
                            best = iterator.next();
                            // With one entry, that entry is the result and its total is never
                            // read. The loop starts only when there is a second entry to compare
                            // against.
                            if (iterator.hasNext()) {
                                int maxMatches = ((MarketStats) ((Map.Entry) best).getValue()).getTotalMatches();
                                do {
                                    Object candidate = iterator.next();
                                    int candidateMatches = ((MarketStats) ((Map.Entry) candidate).getValue())
                                            .getTotalMatches();
                                    if (maxMatches < candidateMatches) {
                                        best = candidate;
                                        maxMatches = candidateMatches;
                                    }
                                } while (iterator.hasNext());
                            }
                        }
                        // The chosen entry is wrapped in a new mutable state and stored in this
                        // remembered slot, so the next read below sees it.
                        bestEntryState = MutableStateFactory.mutableStateOf((Map.Entry) best);
                        composer.updateRememberedValue(bestEntryState);
                    }
                    EditingState bestEntry = (TrailingBlockController) bestEntryState;
                    // The summary text is cached separately and rebuilt only when the best entry
                    // changes. A map change that leaves the same best entry also leaves the same
                    // text.
                    boolean entryChanged = composer.changed((Map.Entry) bestEntry.getValue());
                    Object summaryState = composer.rememberedValue();
                    if (entryChanged || summaryState == empty) {
                        String summary;
                        // A null entry gives the zero-matches string. Otherwise the entry's total
                        // is the single format argument. For example, a total of 12 calls
                        // getString(R.string.analyzed_matches_count, 12).
                        if ((Map.Entry) bestEntry.getValue() != null) {
                            Object[] formatArgs = new Object[1];
                            Map.Entry entry = (Map.Entry) bestEntry.getValue();
                            // Calling getClass() on entry makes a null entry fail at once with a
                            // NullPointerException, before its value is read.
                            entry.getClass();
                            formatArgs[0] = ((MarketStats) entry.getValue()).getTotalMatches();
                            summary = context.getString(R.string.analyzed_matches_count, formatArgs);
                        } else {
                            summary = context.getString(R.string.analyzed_matches_zero);
                        }
                        summaryState = MutableStateFactory.mutableStateOf(summary);
                        composer.updateRememberedValue(summaryState);
                    }
                    String summaryText = (String) ((TrailingBlockController) summaryState).getValue();
                    long textColor = palette.textColor();
                    // Draws the summary at size 18 in bold with the palette text color, followed
                    // by a spacer 10 high.
                    TextLabel.render(null, summaryText, null, 18, FontWeightHolder.bold, textColor, 0, 0, null, 0, 0,
                            false, 0L, false, 0, 0, 0, null, 0.0F, composer, 27648, 0, 4194245);
                    FlowHelper.spacer(composer, SizeModifierFactory.height(base, 10.0F));
                    // end(true) closes the stats column node and end(false) closes its replace
                    // group. The order must mirror the opening order.
                    composer.end(true);
                    composer.end(false);
                } else if (((AnalysisUiState) uiState.getValue()).statusVisible) {
                    composer.startReplaceGroup(1017523637);
                    UiModifier messageModifier = PaddingFactory.padding(
                            SizeModifierFactory.wrapHeight(SizeModifierFactory.fillWidth(base, 1.0F)), 5.0F, composer,
                            54);
                    ColumnLayout messagePolicy = ColumnMeasure.columnMeasurePolicy(centerArrangement,
                            centerHorizontally, composer, 54);
                    int messageKeyHash = Long.hashCode(composer.compoundKeyHash);
                    ComposeNodeRef messageLocals = composer.currentLocals();
                    UiModifier messageMaterialized = LayoutHelper.materializeModifier(composer, messageModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updaters.set(composer, setMeasurePolicy, messagePolicy);
                    Updaters.set(composer, setLocals, messageLocals);
                    NodeUpdateHelper.setKeyHashAndInit(messageKeyHash, composer, setKeyHash, composer, initNode);
                    Updaters.set(composer, setModifier, messageMaterialized);
                    TextLabel.render(null, ((AnalysisUiState) uiState.getValue()).statusMessage, null, 18, bold,
                            palette.textColor(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composer,
                            27648, 0, 4194245);
                    FlowHelper.spacer(composer, SizeModifierFactory.height(base, 10.0F));
                    composer.end(true);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1018509716);
                    composer.end(false);
                }
                // Closes the status column node and then its replace group, in the reverse of the
                // order they were opened above.
                composer.end(true);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-300929220);
                composer.end(false);
            }
            // Closes the outer column opened at the start of the body. It must be the last end
            // call on this path.
            composer.end(true);
        } else {
            // Keeps everything drawn by the previous run of this group and emits nothing new.
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    @Override
    public final Object invoke(Object arg0, Object p1, Object p2) {
        byte selector = this.selector;
        UnitResult done = UnitResult.INSTANCE;
        EmptySentinel empty = ComposerDefaults.EMPTY;
        ComposeNodeFactory nodeConstructor = NodeSetter.nodeConstructor;
        Object stateValue = this.state;
        Object managerValue = this.manager;
        Object mapValue = this.map;
        Object optionsValue = this.options;
        Object flowValue = this.flow;
        Object contextValue = this.context;
        Object ownerValue = this.owner;
        Object scopeValue = this.scope;
        EditingState holder = this.stateHolder;
        switch (selector) {
            // Draws the first list screen: a loading state, a not-found state or the lazy list,
            // followed by the pager column in every case.
            case 0:
                {
                    MutableState2 uiState = (MutableState2) holder;
                    SuspendingSource listState = (SuspendingSource) ownerValue;
                    // These casts match the selector-0 constructor: callbacks from the context
                    // field, the controller from flow, the navigator from options, market names
                    // from map, and the secondary state from scope.
                    ListCallbacks callbacks = (ListCallbacks) contextValue;
                    MatchListController controller = (MatchListController) flowValue;
                    ItemNavigator navigator = (ItemNavigator) optionsValue;
                    LinkedHashMap marketNames = (LinkedHashMap) mapValue;
                    LocalizationManager localizationManager = (LocalizationManager) managerValue;
                    LocalizationManager.State localizationState = (LocalizationManager.State) stateValue;
                    MutableState2 secondaryState = (MutableState2) scopeValue;
                    PaddingInsets insets = (PaddingInsets) arg0;
                    UiComposer composerHandle = (UiComposer) p1;
                    int changed = (Integer) p2;
                    // Calling getClass() on insets makes null insets fail at once with a
                    // NullPointerException.
                    insets.getClass();
                    // When the caller left bits 1 and 2 clear, the composer is asked whether the
                    // insets changed, and 4 (changed) or 2 (same) is set. For example, changed =
                    // 16 with the same insets becomes 18, which makes shouldRun false. Changed
                    // insets give 20, and 20 & 0x13 = 16, so the body runs.
                    if ((changed & 6) == 0) {
                        changed |= ((UiComposerImpl) composerHandle).changed(insets) ? 4 : 2;
                    }
                    boolean shouldRun = (changed & 0x13) != 18;
                    UiComposerImpl composer = (UiComposerImpl) composerHandle;
                    if (composer.shouldExecute(changed & 1, shouldRun)) {
                        EmptyModifier base = EmptyModifier.INSTANCE;
                        // The screen column is padded by the insets before it fills the whole
                        // size, so the content stays inside the inset area.
                        UiModifier padded = PaddingModifiers.padding(base, insets);
                        FillModifier fillSize = SizeModifierFactory.FILL_SIZE;
                        UiModifier screenModifier = padded.then(fillSize);
                        HorizontalAlignment centerHorizontally = AlignmentKeys.centerHorizontally;
                        VerticalArrangement centerArrangement = MutableStateFactory.centerArrangement;
                        ColumnLayout columnPolicy = ColumnMeasure.columnMeasurePolicy(centerArrangement,
                                centerHorizontally, composer, 54);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        ComposeNodeRef locals = composer.currentLocals();
                        UiModifier materialized = LayoutHelper.materializeModifier(composer, screenModifier);
                        ComposeDefaults.companion.getClass();
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdate setMeasurePolicy = NodeUpdaters.setMeasurePolicy;
                        Updaters.set(composer, setMeasurePolicy, columnPolicy);
                        NodeUpdate setLocals = NodeUpdaters.setLocals;
                        Updaters.set(composer, setLocals, locals);
                        Integer keyHashValue = keyHash;
                        NodeUpdate setKeyHash = NodeUpdaters.setKeyHash;
                        Updaters.set(composer, setKeyHash, keyHashValue);
                        HashUpdate initNode = NodeUpdaters.initNode;
                        Updaters.init(composer, initNode);
                        NodeUpdate setModifier = NodeUpdaters.setModifier;
                        Updaters.set(composer, setModifier, materialized);
                        // Loading takes priority over the empty flag. A state with both loading
                        // and empty set shows only the progress indicator.
                        boolean loading = ((MatchesUiState) uiState.getValue()).loading;
                        AndroidContext palette = this.colors;
                        if (loading) {
                            composer.startReplaceGroup(-519472315);
                            UiModifier boxModifier = SizeModifiers.fraction(base, 1.0F);
                            ColumnLayout loadingPolicy = ColumnMeasure.columnMeasurePolicy(centerArrangement,
                                    centerHorizontally, composer, 54);
                            int loadingKeyHash = Long.hashCode(composer.compoundKeyHash);
                            ComposeNodeRef loadingLocals = composer.currentLocals();
                            UiModifier loadingMaterialized = LayoutHelper.materializeModifier(composer, boxModifier);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(composer, setMeasurePolicy, loadingPolicy);
                            Updaters.set(composer, setLocals, loadingLocals);
                            NodeUpdateHelper.setKeyHashAndInit(loadingKeyHash, composer, setKeyHash, composer,
                                    initNode);
                            Updaters.set(composer, setModifier, loadingMaterialized);
                            // The indicator's modifier is built from the inside out. It is clipped
                            // to a 10-rounded shape, edge padding of 30 is added, then padding of
                            // 10, and finally it fills the width.
                            UiModifier indicatorModifier = SizeModifierFactory.fillWidth(
                                    PaddingFactory.paddingAround(PaddingFactory.paddingEdges(
                                            ClipModifiers.clip(base, Shapes.rounded(10.0F)), 0.0F, 0.0F, 30.0F, 30.0F,
                                            composer, 51), 10.0F, composer),
                                    1.0F);
                            LoadingVisuals.progressIndicator(0.0F, 0, 2, palette.accentColor(), composer,
                                    indicatorModifier);
                            composer.end(true);
                            composer.end(false);
                        } else if (((MatchesUiState) uiState.getValue()).empty) {
                            composer.startReplaceGroup(-518652520);
                            UiModifier boxModifier = SizeModifiers.fraction(base, 1.0F);
                            ColumnLayout emptyPolicy = ColumnMeasure.columnMeasurePolicy(centerArrangement,
                                    centerHorizontally, composer, 54);
                            int emptyKeyHash = Long.hashCode(composer.compoundKeyHash);
                            ComposeNodeRef emptyLocals = composer.currentLocals();
                            UiModifier emptyMaterialized = LayoutHelper.materializeModifier(composer, boxModifier);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(composer, setMeasurePolicy, emptyPolicy);
                            Updaters.set(composer, setLocals, emptyLocals);
                            NodeUpdateHelper.setKeyHashAndInit(emptyKeyHash, composer, setKeyHash, composer,
                                    initNode);
                            Updaters.set(composer, setModifier, emptyMaterialized);
                            ImagePainter emptyImage = LoadingVisuals.painter(R.drawable.empty_matches, 0, composer);
                            String description = StringResources.stringResource(R.string.error_match_not_found,
                                    composer);
                            long tint = ColorValues.defaultTint;
                            IconRenderer.render(emptyImage, description,
                                    PaddingFactory.squareSize(base, 120.0F, composer, 54), tint, composer, 3080, 0);
                            String message = SpacedText.spacerThenString(base, 10.0F, composer,
                                    R.string.error_match_not_found, composer);
                            long messageColor = palette.accentColor();
                            FontWeightHolder medium = FontWeightHolder.medium;
                            TextLabel.render(SizeModifierFactory.wrapWidth(base, null, 3), message, null, 0, medium,
                                    messageColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composer,
                                    24582, 0, 4194252);
                            composer.end(true);
                            composer.end(false);
                        } else {
                            // The list branch draws a centered box holding the lazy list. When
                            // more items are loading, a small indicator is also placed in that
                            // box.
                            composer.startReplaceGroup(-517397361);
                            UiModifier boxModifier = SizeModifiers.fraction(base, 1.0F);
                            BoxAlignment center = AlignmentKeys.center;
                            BoxMeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(center, false);
                            int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
                            ComposeNodeRef boxLocals = composer.currentLocals();
                            UiModifier boxMaterialized = LayoutHelper.materializeModifier(composer, boxModifier);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(composer, setMeasurePolicy, boxPolicy);
                            Updaters.set(composer, setLocals, boxLocals);
                            NodeUpdateHelper.setKeyHashAndInit(boxKeyHash, composer, setKeyHash, composer, initNode);
                            Updaters.set(composer, setModifier, boxMaterialized);
                            // Items are spaced 8 apart and the list content is padded with 16, 10,
                            // 16, 10.
                            SpacedArrangement itemSpacing = new SpacedArrangement(8.0F, true,
                                    new ArrangementAnchor((byte) 13));
                            ContentPadding contentPadding = new ContentPadding(16.0F, 10.0F, 16.0F, 10.0F);
                            // Any of the eight captured values changing rebuilds
                            // MatchItemsContent. All eight are checked with | so each stored
                            // comparison runs on every pass.
                            boolean itemsChanged = composer.changedInstance(marketNames)
                                    | composer.changedInstance(localizationManager)
                                    | composer.changedInstance(localizationState) | composer.changed(secondaryState)
                                    | composer.changedInstance(callbacks) | composer.changedInstance(controller)
                                    | composer.changed(uiState) | composer.changedInstance(navigator);
                            Object remembered = composer.rememberedValue();
                            Object itemsContent;
                            if (!itemsChanged && remembered != empty) {
                                itemsContent = remembered;
                            } else {
                                itemsContent = new MatchItemsContent(marketNames, uiState, localizationManager,
                                        localizationState, secondaryState, callbacks, controller, navigator);
                                composer.updateRememberedValue(itemsContent);
                            }
                            // The lazy list and the pager below receive the same listState, so
                            // both work from one scroll state.
                            LayoutHelper.lazyColumn(fillSize, listState, contentPadding, itemSpacing, null, null,
                                    false, null, (SingleArgFunction) itemsContent, composer, 24582, 488);
                            // The loading-more indicator is added inside the same centered box as
                            // the list, with padding 5 and 10 at one edge. Its replace group is
                            // kept even when it is hidden.
                            if (((MatchesUiState) uiState.getValue()).loadingMore) {
                                composer.startReplaceGroup(858314141);
                                UiModifier moreModifier = PaddingFactory.paddingEdges(
                                        SizeModifierFactory.fillWidth(base, 1.0F), 10.0F, 0.0F, 0.0F, 0.0F, composer,
                                        62);
                                BoxMeasurePolicy morePolicy = BoxLayout.boxMeasurePolicy(center, false);
                                int moreKeyHash = Long.hashCode(composer.compoundKeyHash);
                                ComposeNodeRef moreLocals = composer.currentLocals();
                                UiModifier moreMaterialized = LayoutHelper.materializeModifier(composer,
                                        moreModifier);
                                composer.startReusableNode();
                                if (composer.inserting) {
                                    composer.createNode(nodeConstructor);
                                } else {
                                    composer.useNode();
                                }
                                Updaters.set(composer, setMeasurePolicy, morePolicy);
                                Updaters.set(composer, setLocals, moreLocals);
                                NodeUpdateHelper.setKeyHashAndInit(moreKeyHash, composer, setKeyHash, composer,
                                        initNode);
                                Updaters.set(composer, setModifier, moreMaterialized);
                                UiModifier indicatorModifier = PaddingFactory.padding(base, 5.0F, composer, 54);
                                LoadingVisuals.progressIndicator(10.0F, 48, 0, palette.accentColor(), composer,
                                        indicatorModifier);
                                composer.end(true);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(858967621);
                                composer.end(false);
                            }
                            composer.end(true);
                            composer.end(false);
                        }
                        // The pager column is emitted after whichever state branch ran, so paging
                        // controls appear during loading and when empty as well.
                        UiModifier pagerModifier = SizeModifierFactory
                                .wrapHeight(SizeModifierFactory.fillWidth(base, 1.0F));
                        ColumnLayout pagerPolicy = ColumnMeasure.columnMeasurePolicy(centerArrangement,
                                centerHorizontally, composer, 54);
                        int pagerKeyHash = Long.hashCode(composer.compoundKeyHash);
                        ComposeNodeRef pagerLocals = composer.currentLocals();
                        UiModifier pagerMaterialized = LayoutHelper.materializeModifier(composer, pagerModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(composer, setMeasurePolicy, pagerPolicy);
                        Updaters.set(composer, setLocals, pagerLocals);
                        NodeUpdateHelper.setKeyHashAndInit(pagerKeyHash, composer, setKeyHash, composer, initNode);
                        Updaters.set(composer, setModifier, pagerMaterialized);
                        int currentPage = ((MatchesUiState) uiState.getValue()).currentPage;
                        int totalPages = ((MatchesUiState) uiState.getValue()).totalPages;
                        String query = ((MatchesUiState) uiState.getValue()).query;
                        // Items are copied into a List with CollectionUtils.toList before they are
                        // handed to the pager.
                        List items = CollectionUtils.toList(((MatchesUiState) uiState.getValue()).items);
                        // The two page callbacks differ only in their byte, 0 and 1, and each uses
                        // its own remembered slot. Both are rebuilt when the controller instance
                        // changes, so they always target the current controller.
                        boolean firstChanged = composer.changedInstance(controller);
                        Object firstCallback = composer.rememberedValue();
                        if (firstChanged || firstCallback == empty) {
                            firstCallback = new PageCallback(controller, (byte) 0);
                            composer.updateRememberedValue(firstCallback);
                        }
                        SingleArgFunction firstPageCallback = (SingleArgFunction) firstCallback;
                        boolean secondChanged = composer.changedInstance(controller);
                        Object secondCallback = composer.rememberedValue();
                        if (secondChanged || secondCallback == empty) {
                            secondCallback = new PageCallback(controller, (byte) 1);
                            composer.updateRememberedValue(secondCallback);
                        }
                        UiComponents.pagedList(currentPage, totalPages, query, false, items, listState, 0.0F, 0, 0.0F,
                                0.0F, firstPageCallback, (SingleArgFunction) secondCallback, composer, 0, 968);
                        // The first end(true) closes the pager column and the second closes the
                        // screen column, which leaves the groups balanced for this case.
                        composer.end(true);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            // Draws the second list screen. It has the same layout as case 0 but uses
            // SecondaryListUiState and adds search-driven states.
            case 1:
                {
                    MutableState2 uiState = (MutableState2) holder;
                    SuspendingSource listState = (SuspendingSource) ownerValue;
                    // In this variant the controller is stored in the scope field, while the
                    // context and flow fields hold the two flag holders.
                    SecondaryListController controller = (SecondaryListController) scopeValue;
                    ItemNavigator navigator = (ItemNavigator) optionsValue;
                    LinkedHashMap marketNames = (LinkedHashMap) mapValue;
                    LocalizationManager localizationManager = (LocalizationManager) managerValue;
                    LocalizationManager.State localizationState = (LocalizationManager.State) stateValue;
                    TrailingBlockController firstFlag = (TrailingBlockController) contextValue;
                    TrailingBlockController secondFlag = (TrailingBlockController) flowValue;
                    PaddingInsets insets = (PaddingInsets) arg0;
                    UiComposer composerHandle = (UiComposer) p1;
                    int changed = (Integer) p2;
                    insets.getClass();
                    if ((changed & 6) == 0) {
                        changed |= ((UiComposerImpl) composerHandle).changed(insets) ? 4 : 2;
                    }
                    boolean shouldRun = (changed & 0x13) != 18;
                    UiComposerImpl composer = (UiComposerImpl) composerHandle;
                    if (composer.shouldExecute(changed & 1, shouldRun)) {
                        EmptyModifier base = EmptyModifier.INSTANCE;
                        UiModifier padded = PaddingModifiers.padding(base, insets);
                        FillModifier fillSize = SizeModifierFactory.FILL_SIZE;
                        UiModifier screenModifier = padded.then(fillSize);
                        HorizontalAlignment centerHorizontally = AlignmentKeys.centerHorizontally;
                        VerticalArrangement centerArrangement = MutableStateFactory.centerArrangement;
                        ColumnLayout columnPolicy = ColumnMeasure.columnMeasurePolicy(centerArrangement,
                                centerHorizontally, composer, 54);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        ComposeNodeRef locals = composer.currentLocals();
                        UiModifier materialized = LayoutHelper.materializeModifier(composer, screenModifier);
                        ComposeDefaults.companion.getClass();
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdate setMeasurePolicy = NodeUpdaters.setMeasurePolicy;
                        Updaters.set(composer, setMeasurePolicy, columnPolicy);
                        NodeUpdate setLocals = NodeUpdaters.setLocals;
                        Updaters.set(composer, setLocals, locals);
                        Integer keyHashValue = keyHash;
                        NodeUpdate setKeyHash = NodeUpdaters.setKeyHash;
                        Updaters.set(composer, setKeyHash, keyHashValue);
                        HashUpdate initNode = NodeUpdaters.initNode;
                        Updaters.init(composer, initNode);
                        NodeUpdate setModifier = NodeUpdaters.setModifier;
                        Updaters.set(composer, setModifier, materialized);
                        // Checked in order: loading first, then searched and not searching (not
                        // found), then searched and searching (progress), and otherwise the list.
                        // For example, searched = false shows the list whatever the value of
                        // searching.
                        boolean loading = ((SecondaryListUiState) uiState.getValue()).loading;
                        AndroidContext palette = this.colors;
                        if (loading) {
                            composer.startReplaceGroup(-331872945);
                            ColumnLayout loadingPolicy = ColumnMeasure.columnMeasurePolicy(centerArrangement,
                                    centerHorizontally, composer, 54);
                            int loadingKeyHash = Long.hashCode(composer.compoundKeyHash);
                            ComposeNodeRef loadingLocals = composer.currentLocals();
                            UiModifier loadingMaterialized = LayoutHelper.materializeModifier(composer, fillSize);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(composer, setMeasurePolicy, loadingPolicy);
                            Updaters.set(composer, setLocals, loadingLocals);
                            NodeUpdateHelper.setKeyHashAndInit(loadingKeyHash, composer, setKeyHash, composer,
                                    initNode);
                            Updaters.set(composer, setModifier, loadingMaterialized);
                            UiModifier indicatorModifier = SizeModifierFactory.fillWidth(
                                    PaddingFactory.paddingAround(PaddingFactory.paddingEdges(
                                            ClipModifiers.clip(base, Shapes.rounded(10.0F)), 0.0F, 0.0F, 30.0F, 30.0F,
                                            composer, 51), 10.0F, composer),
                                    1.0F);
                            LoadingVisuals.progressIndicator(0.0F, 0, 2, palette.accentColor(), composer,
                                    indicatorModifier);
                            composer.end(true);
                            composer.end(false);
                        } else if (((SecondaryListUiState) uiState.getValue()).searched
                                && !((SecondaryListUiState) uiState.getValue()).searching) {
                            composer.startReplaceGroup(-331019329);
                            UiModifier boxModifier = SizeModifiers.fraction(base, 1.0F);
                            ColumnLayout emptyPolicy = ColumnMeasure.columnMeasurePolicy(centerArrangement,
                                    centerHorizontally, composer, 54);
                            int emptyKeyHash = Long.hashCode(composer.compoundKeyHash);
                            ComposeNodeRef emptyLocals = composer.currentLocals();
                            UiModifier emptyMaterialized = LayoutHelper.materializeModifier(composer, boxModifier);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(composer, setMeasurePolicy, emptyPolicy);
                            Updaters.set(composer, setLocals, emptyLocals);
                            NodeUpdateHelper.setKeyHashAndInit(emptyKeyHash, composer, setKeyHash, composer,
                                    initNode);
                            Updaters.set(composer, setModifier, emptyMaterialized);
                            ImagePainter emptyImage = LoadingVisuals.painter(R.drawable.empty_matches, 0, composer);
                            String description = StringResources.stringResource(R.string.error_match_not_found,
                                    composer);
                            long tint = ColorValues.defaultTint;
                            IconRenderer.render(emptyImage, description,
                                    PaddingFactory.squareSize(base, 120.0F, composer, 54), tint, composer, 3080, 0);
                            String message = SpacedText.spacerThenString(base, 10.0F, composer,
                                    R.string.error_match_not_found, composer);
                            long messageColor = palette.textColor();
                            FontWeightHolder medium = FontWeightHolder.medium;
                            TextLabel.render(SizeModifierFactory.wrapWidth(base, null, 3), message, null, 0, medium,
                                    messageColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composer,
                                    24582, 0, 4194252);
                            composer.end(true);
                            composer.end(false);
                        } else if (((SecondaryListUiState) uiState.getValue()).searching
                                && ((SecondaryListUiState) uiState.getValue()).searched) {
                            composer.startReplaceGroup(-329816529);
                            ColumnLayout loadingPolicy = ColumnMeasure.columnMeasurePolicy(centerArrangement,
                                    centerHorizontally, composer, 54);
                            int loadingKeyHash = Long.hashCode(composer.compoundKeyHash);
                            ComposeNodeRef loadingLocals = composer.currentLocals();
                            UiModifier loadingMaterialized = LayoutHelper.materializeModifier(composer, fillSize);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(composer, setMeasurePolicy, loadingPolicy);
                            Updaters.set(composer, setLocals, loadingLocals);
                            NodeUpdateHelper.setKeyHashAndInit(loadingKeyHash, composer, setKeyHash, composer,
                                    initNode);
                            Updaters.set(composer, setModifier, loadingMaterialized);
                            UiModifier indicatorModifier = SizeModifierFactory.fillWidth(
                                    PaddingFactory.paddingAround(PaddingFactory.paddingEdges(
                                            ClipModifiers.clip(base, Shapes.rounded(10.0F)), 0.0F, 0.0F, 30.0F, 30.0F,
                                            composer, 51), 10.0F, composer),
                                    1.0F);
                            LoadingVisuals.progressIndicator(0.0F, 0, 2, palette.accentColor(), composer,
                                    indicatorModifier);
                            composer.end(true);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-328887149);
                            UiModifier boxModifier = SizeModifiers.fraction(base, 1.0F);
                            BoxAlignment center = AlignmentKeys.center;
                            BoxMeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(center, false);
                            int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
                            ComposeNodeRef boxLocals = composer.currentLocals();
                            UiModifier boxMaterialized = LayoutHelper.materializeModifier(composer, boxModifier);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor);
                            } else {
                                composer.useNode();
                            }
                            Updaters.set(composer, setMeasurePolicy, boxPolicy);
                            Updaters.set(composer, setLocals, boxLocals);
                            NodeUpdateHelper.setKeyHashAndInit(boxKeyHash, composer, setKeyHash, composer, initNode);
                            Updaters.set(composer, setModifier, boxMaterialized);
                            SpacedArrangement itemSpacing = new SpacedArrangement(8.0F, true,
                                    new ArrangementAnchor((byte) 13));
                            ContentPadding contentPadding = new ContentPadding(16.0F, 10.0F, 16.0F, 10.0F);
                            // Palette and firstFlag are checked here, but secondFlag is not. The
                            // cached content keeps whatever secondFlag held when it was last
                            // rebuilt.
                            boolean itemsChanged = composer.changed(uiState) | composer.changedInstance(palette)
                                    | composer.changedInstance(marketNames)
                                    | composer.changedInstance(localizationManager)
                                    | composer.changedInstance(localizationState) | composer.changed(firstFlag)
                                    | composer.changedInstance(controller) | composer.changedInstance(navigator);
                            Object remembered = composer.rememberedValue();
                            Object itemsContent;
                            if (!itemsChanged && remembered != empty) {
                                itemsContent = remembered;
                            } else {
                                // Receives the market names, UI state, palette, localization
                                // objects, both flag holders, controller and navigator. This is a
                                // wider set than the one passed to the case-0 item content.
                                itemsContent = new SecondaryItemsContent(marketNames, uiState, palette,
                                        localizationManager, localizationState, secondFlag, controller, firstFlag,
                                        navigator);
                                composer.updateRememberedValue(itemsContent);
                            }
                            LayoutHelper.lazyColumn(fillSize, listState, contentPadding, itemSpacing, null, null,
                                    false, null, (SingleArgFunction) itemsContent, composer, 24582, 488);
                            if (((SecondaryListUiState) uiState.getValue()).loadingMore) {
                                composer.startReplaceGroup(603618302);
                                UiModifier moreModifier = PaddingFactory.paddingEdges(
                                        SizeModifierFactory.fillWidth(base, 1.0F), 10.0F, 0.0F, 0.0F, 0.0F, composer,
                                        62);
                                BoxMeasurePolicy morePolicy = BoxLayout.boxMeasurePolicy(center, false);
                                int moreKeyHash = Long.hashCode(composer.compoundKeyHash);
                                ComposeNodeRef moreLocals = composer.currentLocals();
                                UiModifier moreMaterialized = LayoutHelper.materializeModifier(composer,
                                        moreModifier);
                                composer.startReusableNode();
                                if (composer.inserting) {
                                    composer.createNode(nodeConstructor);
                                } else {
                                    composer.useNode();
                                }
                                Updaters.set(composer, setMeasurePolicy, morePolicy);
                                Updaters.set(composer, setLocals, moreLocals);
                                NodeUpdateHelper.setKeyHashAndInit(moreKeyHash, composer, setKeyHash, composer,
                                        initNode);
                                Updaters.set(composer, setModifier, moreMaterialized);
                                UiModifier indicatorModifier = PaddingFactory.padding(base, 5.0F, composer, 54);
                                LoadingVisuals.progressIndicator(10.0F, 48, 0, palette.accentColor(), composer,
                                        indicatorModifier);
                                composer.end(true);
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(604271782);
                                composer.end(false);
                            }
                            composer.end(true);
                            composer.end(false);
                        }
                        UiModifier pagerModifier = SizeModifierFactory
                                .wrapHeight(SizeModifierFactory.fillWidth(base, 1.0F));
                        ColumnLayout pagerPolicy = ColumnMeasure.columnMeasurePolicy(centerArrangement,
                                centerHorizontally, composer, 54);
                        int pagerKeyHash = Long.hashCode(composer.compoundKeyHash);
                        ComposeNodeRef pagerLocals = composer.currentLocals();
                        UiModifier pagerMaterialized = LayoutHelper.materializeModifier(composer, pagerModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Updaters.set(composer, setMeasurePolicy, pagerPolicy);
                        Updaters.set(composer, setLocals, pagerLocals);
                        NodeUpdateHelper.setKeyHashAndInit(pagerKeyHash, composer, setKeyHash, composer, initNode);
                        Updaters.set(composer, setModifier, pagerMaterialized);
                        int currentPage = ((SecondaryListUiState) uiState.getValue()).currentPage;
                        int totalPages = ((SecondaryListUiState) uiState.getValue()).totalPages;
                        String query = ((SecondaryListUiState) uiState.getValue()).query;
                        // Items are passed to the pager as stored, without the toList copy used in
                        // case 0.
                        List items = ((SecondaryListUiState) uiState.getValue()).items;
                        boolean firstChanged = composer.changedInstance(controller);
                        Object firstCallback = composer.rememberedValue();
                        if (firstChanged || firstCallback == empty) {
                            firstCallback = new SecondaryPageCallback(controller, (byte) 0);
                            composer.updateRememberedValue(firstCallback);
                        }
                        SingleArgFunction firstPageCallback = (SingleArgFunction) firstCallback;
                        boolean secondChanged = composer.changedInstance(controller);
                        Object secondCallback = composer.rememberedValue();
                        if (secondChanged || secondCallback == empty) {
                            secondCallback = new SecondaryPageCallback(controller, (byte) 1);
                            composer.updateRememberedValue(secondCallback);
                        }
                        // The page callbacks, built with bytes 0 and 1, are passed with a
                        // different leading mask (3072) and trailing mask (960) than in case 0.
                        UiComponents.pagedList(currentPage, totalPages, query, false, items, listState, 0.0F, 0, 0.0F,
                                0.0F, firstPageCallback, (SingleArgFunction) secondCallback, composer, 3072, 960);
                        composer.end(true);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
            case 2:
                // The analysis panel is kept in its own method, and this case only forwards the
                // three arguments to it.
                return renderContent(arg0, p1, p2);
            default:
                {
                    // These casts match the last constructor: the coroutine scope from scope, the
                    // provider key from owner, the Context from context, the provider selection
                    // from flow, and the markets, market map, selection and market from the
                    // remaining fields.
                    CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
                    EditingState providerKey = (TrailingBlockController) ownerValue;
                    Context appContext = (Context) contextValue;
                    TrailingBlockController providerSelection = (TrailingBlockController) flowValue;
                    List markets = (List) optionsValue;
                    Map marketMap = (Map) mapValue;
                    MarketSelection selection = (MarketSelection) managerValue;
                    Market market = (Market) stateValue;
                    VisibilityScope visibilityScope = (VisibilityScope) arg0;
                    UiComposer composerHandle = (UiComposer) p1;
                    int changed = (Integer) p2;
                    visibilityScope.getClass();
                    boolean shouldRun = (changed & 0x11) != 16;
                    int forceBit = changed & 1;
                    UiComposerImpl composer = (UiComposerImpl) composerHandle;
                    if (composer.shouldExecute(forceBit, shouldRun)) {
                        EmptyModifier base = EmptyModifier.INSTANCE;
                        // The column fills the width with padding 10, aligns its children to the
                        // start edge and spaces them 10 apart.
                        UiModifier outerModifier = PaddingFactory.padding(SizeModifierFactory.fillWidth(base, 1.0F),
                                10.0F, composer, 54);
                        HorizontalAlignment start = AlignmentKeys.start;
                        ColumnLayout columnPolicy = ColumnMeasure.columnMeasurePolicy(
                                new SpacedArrangement(10.0F, true, new ArrangementAnchor((byte) 13)), start, composer,
                                54);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        ComposeNodeRef locals = composer.currentLocals();
                        UiModifier materialized = LayoutHelper.materializeModifier(composer, outerModifier);
                        ComposeDefaults.companion.getClass();
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdate setMeasurePolicy = NodeUpdaters.setMeasurePolicy;
                        Updaters.set(composer, setMeasurePolicy, columnPolicy);
                        NodeUpdate setLocals = NodeUpdaters.setLocals;
                        Updaters.set(composer, setLocals, locals);
                        Integer keyHashValue = keyHash;
                        NodeUpdate setKeyHash = NodeUpdaters.setKeyHash;
                        Updaters.set(composer, setKeyHash, keyHashValue);
                        HashUpdate initNode = NodeUpdaters.initNode;
                        Updaters.init(composer, initNode);
                        NodeUpdate setModifier = NodeUpdaters.setModifier;
                        Updaters.set(composer, setModifier, materialized);
                        // One BringIntoViewHandle is created on the first pass and kept
                        // afterwards. Both the field modifier and the focus action use this same
                        // handle.
                        Object rememberedRequester = composer.rememberedValue();
                        if (rememberedRequester == empty) {
                            rememberedRequester = new BringIntoViewHandle();
                            composer.updateRememberedValue(rememberedRequester);
                        }
                        BringIntoViewHandle bringIntoView = (BringIntoViewHandle) rememberedRequester;
                        Match currentMatch = ((MatchDetailState) holder.getValue()).match;
                        AndroidContext palette = this.colors;
                        // Two labeled blocks choose the provider view. Breaking out of liveCheck
                        // leads to the selector field. Breaking out of providerBlock skips the
                        // field after the fixed label has been drawn. Both paths then reach the
                        // flow row.
                        providerBlock: {
                            liveCheck: {
                                // A fixed provider label is shown only for cloned or live matches.
                                if (currentMatch == null || !currentMatch.isCloned()) {
                                    Match match = ((MatchDetailState) holder.getValue()).match;
                                    if (match == null || !match.getIddaaLive()) {
                                        break liveCheck;
                                    }
                                }
                                MutableStateFlow providerFlow = LiveProviderStore.state;
                                // Even for a cloned or live match, the fixed label appears only
                                // when LiveProviderStore reports the provider key as active.
                                // Otherwise control falls through to the selector field.
                                if (LiveProviderStore.isActive((String) providerKey.getValue())) {
                                    composer.startReplaceGroup(1247748878);
                                    HorizontalAlignment centerHorizontally = AlignmentKeys.centerHorizontally;
                                    VerticalArrangement centerArrangement = MutableStateFactory.centerArrangement;
                                    // The label box fills the width with edge padding 8, a 1-wide
                                    // accent border in a 4-rounded shape, and inner padding 8.
                                    UiModifier labelModifier = PaddingFactory.padding(BorderModifiers.border(
                                            SizeModifierFactory.fillWidth(PaddingFactory.paddingEdges(
                                                    SizeModifierFactory.fillWidth(base, 1.0F), 0.0F, 0.0F, 8.0F, 8.0F,
                                                    composer, 51), 1.0F),
                                            1.0F, palette.accentColor(), Shapes.rounded(4.0F)), 8.0F, composer, 48);
                                    ColumnLayout labelPolicy = ColumnMeasure.columnMeasurePolicy(centerArrangement,
                                            centerHorizontally, composer, 54);
                                    int labelKeyHash = Long.hashCode(composer.compoundKeyHash);
                                    ComposeNodeRef labelLocals = composer.currentLocals();
                                    UiModifier labelMaterialized = LayoutHelper.materializeModifier(composer,
                                            labelModifier);
                                    composer.startReusableNode();
                                    if (composer.inserting) {
                                        composer.createNode(nodeConstructor);
                                    } else {
                                        composer.useNode();
                                    }
                                    Updaters.set(composer, setMeasurePolicy, labelPolicy);
                                    Updaters.set(composer, setLocals, labelLocals);
                                    NodeUpdateHelper.setKeyHashAndInit(labelKeyHash, composer, setKeyHash, composer,
                                            initNode);
                                    Updaters.set(composer, setModifier, labelMaterialized);
                                    // The label text comes from LiveProviderStore.label, using the
                                    // code of the currently selected provider option.
                                    String providerLabel = LiveProviderStore.label(appContext,
                                            ((ProviderOption) providerSelection.getValue()).provider.code);
                                    long textColor = palette.textColor();
                                    TextLabel.render(null, providerLabel, null, 17, FontWeightHolder.bold, textColor, 0,
                                            0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composer, 27648, 0,
                                            4194245);
                                    composer.end(true);
                                    composer.end(false);
                                    // Jumps past the selector field. The replace group and node
                                    // were closed just above, so the groups are balanced.
                                    break providerBlock;
                                }
                            }
                            // The selector field is shown when the fixed-label path was not taken.
                            // It starts with the current selection, the provider-name hint and a
                            // hint color at 0.5 alpha.
                            composer.startReplaceGroup(1248727145);
                            ProviderOption selected = (ProviderOption) providerSelection.getValue();
                            String providerName = StringResources.stringResource(R.string.provider_name, composer);
                            long textColor = palette.textColor();
                            long hintColor = ColorValues.withAlpha(0.5F, palette.textColor());
                            BoxAlignment center = AlignmentKeys.center;
                            // The field modifier adds edge padding 8, fills the width, draws a
                            // 1-wide accent border in a 4-rounded shape and adds padding 8, then
                            // registers the remembered bring-into-view handle.
                            UiModifier fieldModifier = FlowHelper.bringIntoViewRequester(PaddingFactory.padding(
                                    BorderModifiers.border(SizeModifierFactory.fillWidth(PaddingFactory.paddingEdges(
                                            base, 0.0F, 0.0F, 8.0F, 8.0F, composer, 51), 1.0F), 1.0F,
                                            palette.accentColor(), Shapes.rounded(4.0F)),
                                    8.0F, composer, 48), bringIntoView);
                            // The focus action is rebuilt when the coroutine scope or the handle
                            // changes, so a scroll request always uses the current scope.
                            boolean scrollChanged = composer.changedInstance(coroutineScope)
                                    | composer.changedInstance(bringIntoView);
                            Object onFocus = composer.rememberedValue();
                            if (scrollChanged || onFocus == empty) {
                                onFocus = new ScrollIntoViewAction(coroutineScope, bringIntoView, (byte) 18);
                                composer.updateRememberedValue(onFocus);
                            }
                            UiModifier focusModifier = FocusModifiers.onFocused(fieldModifier,
                                    (SingleArgFunction) onFocus);
                            // The select action is created once without a change check, so it
                            // keeps the first providerSelection holder it was given.
                            Object onSelect = composer.rememberedValue();
                            if (onSelect == empty) {
                                onSelect = new ProviderSelectAction(providerSelection, (byte) 13);
                                composer.updateRememberedValue(onSelect);
                            }
                            // Draws the provider picker with text size 16, centered content, the
                            // hint string and its color. The focus modifier chain is applied, and
                            // the masks are passed through unchanged.
                            UiComponents.selectorField(selected, (SingleArgFunction) onSelect, focusModifier, null,
                                    textColor, 16, false, 0, center, null, null, 3, null, providerName, hintColor, 16,
                                    null, false, null, 0, null, null, false, 0L, false, null, 0L, null, 0.0F, false,
                                    null, null, composer, 100859952, 196608, 0, 0, 2147423944, 3);
                            composer.end(false);
                        }
                        // The market row is drawn on every pass after the provider area. It fills
                        // the width, spaces its items 15 apart, and takes its content from a
                        // PanelContent built from the markets, palette, market map, scope,
                        // selection and market.
                        FlowLayouts.flowRow(SizeModifierFactory.fillWidth(base, 1.0F),
                                MutableStateFactory.rowArrangement,
                                new SpacedArrangement(15.0F, true, new ArrangementAnchor((byte) 13)), null, 0, 0,
                                UiComponents.composableLambda(-23313671,
                                        new PanelContent(markets, palette, marketMap, coroutineScope, selection,
                                                market),
                                        composer),
                                composer, 1573302, 56);
                        // Closes the outer column of the detail panel, which balances the
                        // startReusableNode at the top of this branch.
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return done;
                }
        }
    }

    /**
     * Builds the first list-screen variant (selector 0). The callbacks, controller and secondary
     * state go into the context, flow and scope fields, which invoke later casts back.
     */
    public AnalysisPanelLambda(MutableState2 uiState, AndroidContext palette, SuspendingSource listState,
            ListCallbacks callbacks, MatchListController controller, ItemNavigator navigator,
            LinkedHashMap marketNames, LocalizationManager localizationManager,
            LocalizationManager.State localizationState, MutableState2 secondaryState) {
        selector = 0;
        this.stateHolder = uiState;
        this.colors = palette;
        this.owner = listState;
        this.context = callbacks;
        this.flow = controller;
        this.options = navigator;
        this.map = marketNames;
        this.manager = localizationManager;
        this.state = localizationState;
        this.scope = secondaryState;
    }

    /**
     * Builds the second list-screen variant (selector 1). The controller goes into scope, and the
     * two flags go into context and flow.
     */
    public AnalysisPanelLambda(MutableState2 uiState, AndroidContext palette, SuspendingSource listState,
            SecondaryListController controller, ItemNavigator navigator, LinkedHashMap marketNames,
            LocalizationManager localizationManager, LocalizationManager.State localizationState,
            TrailingBlockController firstFlag, TrailingBlockController secondFlag) {
        selector = 1;
        this.stateHolder = uiState;
        this.colors = palette;
        this.owner = listState;
        this.scope = controller;
        this.options = navigator;
        this.map = marketNames;
        this.manager = localizationManager;
        this.state = localizationState;
        this.context = firstFlag;
        this.flow = secondFlag;
    }

    /**
     * Builds the detail variant. It sets selector 3, which invoke's default branch handles, and
     * stores the coroutine scope, provider holders and market data in the shared fields.
     */
    public AnalysisPanelLambda(EditingState detailState, AndroidContext palette, CoroutineScope coroutineScope,
            TrailingBlockController providerKey, Context context, TrailingBlockController providerSelection,
            List markets, Map marketMap, MarketSelection selection, Market market) {
        selector = 3;
        this.stateHolder = detailState;
        this.colors = palette;
        this.scope = coroutineScope;
        this.owner = providerKey;
        this.context = context;
        this.flow = providerSelection;
        this.options = markets;
        this.map = marketMap;
        this.manager = selection;
        this.state = market;
    }
}
