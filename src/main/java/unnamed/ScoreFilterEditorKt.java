/*
 * Renders one score filter either as an editable form or as a one-line summary, chosen by a
 * remembered editing flag seeded from the filter's isEditing value. The single method runs against
 * a composer. It first works out which of its arguments changed, then either skips the whole body
 * or rebuilds remembered state and emits nested column and row nodes. That state covers the
 * editing flag, the home and away text inputs, the selected score type and the coroutine scope
 * helpers. User actions leave through handler objects that capture the event sink, the filter and
 * the remembered states, and each handler is rebuilt only when a captured value changes.
 */
package unnamed;

import android.content.Context;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.ScoreType;

import java.util.WeakHashMap;

import kotlinx.coroutines.CoroutineScope;

/**
 * Has no fields; the static ScoreFilterEditor is its only member.
 */
public abstract class ScoreFilterEditorKt {

    /**
     * Draws the editor for scoreFilter and sends actions to eventSink. matchFilterOption is
     * compared with scoreFilter only to decide whether the summary shows the logic label.
     * mutableStateFlow is used only when building the restart object at the end. i carries the
     * caller's change flags for the arguments.
     */
    public static final void ScoreFilterEditor(
            MatchFilterOption.ScoreFilter scoreFilter,
            MutableStateFlow2 mutableStateFlow,
            EventSink eventSink,
            MatchFilterOption matchFilterOption,
            UiComposer composer,
            int i) {
        // These arrangements and the vertical alignment are read once here and reused by several
        // rows below.
        SpaceBetweenArrangement spaceBetween = ComposeBasics.spaceBetween;
        VerticalAlignment centerVertically = Alignments.centerVertically;
        CenterArrangement center = ComposeBasics.center;
        // The cast requires every caller to pass a UiComposerImpl; any other UiComposer fails here
        // with ClassCastException before anything is emitted.
        UiComposerImpl impl = (UiComposerImpl) composer;
        // Opens the group that endRestartGroup closes at the end; both calls run on every path,
        // including the skip path, so the group stays balanced.
        impl.startRestartGroup(781909707);
        // Bit flags recording which parameters changed since the last composition
        int dirty;
        // For scoreFilter, the bits under mask 6 hold its state: 4 means changed, 2 means
        // unchanged. If the caller already filled them they are kept. Otherwise the composer is
        // asked, using identity-based changedInstance when bit 8 is set and changed when it is
        // not. Example: i = 0 with a new filter value gives dirty = 4 | 0 = 4.
        if ((i & 6) == 0) {
            dirty = (((i & 8) == 0 ? impl.changed(scoreFilter) : impl.changedInstance(scoreFilter)) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        // eventSink uses the same scheme shifted up: mask 0x180 holds its state, 256 means
        // changed, 128 unchanged, and bit 0x200 selects changedInstance. No bits are computed for
        // mutableStateFlow.
        if ((i & 0x180) == 0) {
            dirty |= ((i & 0x200) == 0 ? impl.changed(eventSink) : impl.changedInstance(eventSink)) ? 256 : 128;
        }
        // matchFilterOption follows the same pattern at mask 0xc00: 2048 changed, 1024 unchanged,
        // with bit 0x1000 selecting changedInstance.
        if ((i & 0xc00) == 0) {
            dirty |= ((i & 0x1000) == 0 ? impl.changed(matchFilterOption) : impl.changedInstance(matchFilterOption))
                    ? 2048 : 1024;
        }
        // 1154 is 0x482, the pattern where scoreFilter, eventSink and matchFilterOption all report
        // unchanged (2, 128 and 1024) and bit 0 is clear. Any other pattern passes true, so the
        // body runs. Example: a changed scoreFilter gives 0x480 | 4 = 0x484, which differs from
        // 1154. If shouldExecute returns false, the else branch skips to the group end.
        if (impl.shouldExecute(dirty & 1, (dirty & 0x483) != 1154)) {
            // Supplies every color used below: accent for radio options and borders, text color
            // for labels and fields, secondary for button backgrounds, and ripple color for the
            // summary icon buttons.
            AndroidContext androidContext = (AndroidContext) impl.consume(CompositionLocals.localColors);
            // The editing flag is re-created from scoreFilter.isEditing() whenever that value
            // differs from the last composition. A change coming from the filter therefore
            // overrides whatever the remembered flag held.
            boolean isEditingChanged = impl.changedBoolean(scoreFilter.isEditing());
            Object stateObj = impl.rememberedValue();
            EmptyComposeValue emptyValue = ComposerEmpty.EMPTY;
            if (isEditingChanged || stateObj == emptyValue) {
                stateObj = ComposeBasics.mutableState(scoreFilter.isEditing());
                impl.updateRememberedValue(stateObj);
            }
            ReadableValue mutableFlag = (MutableFlag) stateObj;
            impl.consume(CompositionLocals.localDarkMode);
            Integer homeScore = scoreFilter.getHomeScore();
            Integer firstHalfHomeScore = scoreFilter.getFirstHalfHomeScore();
            ScoreType scoreType = scoreFilter.getScoreType();
            // Non-short-circuit | makes every changed call run on every composition. With || a
            // later check could be skipped and the composer's slot sequence would shift between
            // runs.
            boolean homeChanged = impl.changed(homeScore);
            boolean homeInputsChanged = impl.changed(firstHalfHomeScore) | homeChanged
                    | impl.changedInt(scoreType.ordinal());
            Object homeState = impl.rememberedValue();
            // Only the summary branch assigns this. If the score type maps to neither handled
            // case, it stays empty and an empty label is drawn.
            String scoreText = "";
            // The home text state is rebuilt only on first composition or when a home score or the
            // score type changed. Otherwise the remembered text, including anything the user
            // typed, survives recomposition.
            if (homeInputsChanged || homeState == emptyValue) {
                Object homeValue;
                // HalfTime edits the first-half score; every other type edits the full score. A
                // null score becomes an empty string, so the field shows its "0" placeholder.
                // Example: HalfTime with firstHalfHomeScore 2 gives "2"; FullTime with homeScore
                // null gives "".
                if (scoreFilter.getScoreType() == ScoreType.HalfTime) {
                    homeValue = scoreFilter.getFirstHalfHomeScore();
                    if (homeValue == null) {
                        homeValue = "";
                    }
                } else {
                    homeValue = scoreFilter.getHomeScore();
                    if (homeValue == null) {
                        homeValue = "";
                    }
                }
                String homeText = String.valueOf(homeValue);
                homeState = ComposeBasics.mutableState(new TextInputValue(homeText, 0L, 6));
                impl.updateRememberedValue(homeState);
            }
            MutableFlag mutableFlag2 = (MutableFlag) homeState;
            Integer awayScore = scoreFilter.getAwayScore();
            Integer firstHalfAwayScore = scoreFilter.getFirstHalfAwayScore();
            ScoreType scoreType2 = scoreFilter.getScoreType();
            // Same keying as the home state, using the away and first-half away scores; the |
            // again keeps all three checks running.
            boolean awayInputsChanged = impl.changed(awayScore) | impl.changed(firstHalfAwayScore)
                    | impl.changedInt(scoreType2.ordinal());
            Object awayState = impl.rememberedValue();
            // Mirrors the home rule: the first-half away score for HalfTime, the full away score
            // otherwise, and null shown as an empty string.
            if (awayInputsChanged || awayState == emptyValue) {
                Object awayValue;
                if (scoreFilter.getScoreType() == ScoreType.HalfTime) {
                    awayValue = scoreFilter.getFirstHalfAwayScore();
                    if (awayValue == null) {
                        awayValue = "";
                    }
                } else {
                    awayValue = scoreFilter.getAwayScore();
                    if (awayValue == null) {
                        awayValue = "";
                    }
                }
                String awayText = String.valueOf(awayValue);
                awayState = ComposeBasics.mutableState(new TextInputValue(awayText, 0L, 6));
                impl.updateRememberedValue(awayState);
            }
            MutableFlag mutableFlag3 = (MutableFlag) awayState;
            // The context is captured by the save handler and is one of its rebuild keys.
            Context context = (Context) impl.consume(ContextLocals.localContext);
            // Created once with no keys, so the same holder persists across recompositions. Both
            // text fields pass it to bringIntoView and to their focus handlers.
            Object holderObj = impl.rememberedValue();
            if (holderObj == emptyValue) {
                holderObj = FlowHelper.createScopeHolder();
                impl.updateRememberedValue(holderObj);
            }
            CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) holderObj;
            // Also remembered once; the focus handlers use it together with the holder and are
            // rebuilt if either instance changes.
            Object scopeObj = impl.rememberedValue();
            if (scopeObj == emptyValue) {
                scopeObj = ComposeEffects.rememberScope(impl);
                impl.updateRememberedValue(scopeObj);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeObj;
            WeakHashMap map = FilterStateCache.cache;
            // Read through the composer on each run, so a change in keyboard visibility is seen on
            // the next composition and feeds the effect below.
            Boolean keyboardVisible = (Boolean) ScreenStateProvider.current(impl).keyboard.visible.getValue();
            boolean keyboardVisibleValue = keyboardVisible;
            CoroutineDispatcherHolder dispatchers = (CoroutineDispatcherHolder) impl.consume(DispatcherKeys.localDispatchers);
            // Seeded from the filter's score type on first composition only, with no keys. A radio
            // choice stored here therefore survives recomposition even while
            // scoreFilter.getScoreType() still reports the old value. The radio options themselves
            // read the filter, not this state.
            Object scoreTypeObj = impl.rememberedValue();
            if (scoreTypeObj == emptyValue) {
                scoreTypeObj = ComposeBasics.mutableState(scoreFilter.getScoreType());
                impl.updateRememberedValue(scoreTypeObj);
            }
            MutableFlag mutableFlag4 = (MutableFlag) scoreTypeObj;
            // The effect object is rebuilt when keyboard visibility flips or a different
            // dispatcher holder arrives. The launch call also receives keyboardVisible.
            boolean effectChanged = impl.changedBoolean(keyboardVisibleValue) | impl.changedInstance(dispatchers);
            Object effectObj = impl.rememberedValue();
            if (effectChanged || effectObj == emptyValue) {
                effectObj = new ReleaseStateEffect(keyboardVisibleValue, dispatchers, null);
                impl.updateRememberedValue(effectObj);
            }
            ComposeEffects.launchEffect(impl, (SuspendFunction2) effectObj, keyboardVisible);
            EmptyModifier modifierView = EmptyModifier.INSTANCE;
            ModifierChain attributes = SizeModifiers.fillMaxWidth(modifierView);
            TopArrangement arrangement = ComposeBasics.top;
            HorizontalAlignment alignment = Alignments.start;
            // Outer column that wraps both modes, filling the width with top arrangement and start
            // alignment.
            ColumnLayout columnlayout = ColumnMeasure.columnMeasurePolicy(arrangement, alignment, impl, 0);
            // The composite key hash is written onto the node below and then checked through
            // keyHashCheck.
            int keyHash = Long.hashCode(RecomposeHelper.compositeKey(impl));
            ComposeNodeRef forData = impl.currentCompositionLocalMap();
            ModifierChain measuredData = LayoutHelper.materializeModifier(impl, attributes);
            impl.startReusableNode();
            boolean inserting = impl.isInserting();
            NodeFactory nodeFactory = NodeFactories.layoutNode;
            // On first insertion a fresh layout node is created; on later compositions the
            // existing node at this position is reused and only updated.
            if (inserting) {
                impl.createNode(nodeFactory);
            } else {
                impl.useNode();
            }
            NodeSetter setMeasurePolicy = AlignmentKeys.setMeasurePolicy;
            // The node properties are applied in a fixed order: measure policy, composition
            // locals, key hash followed by its check, then modifier. Every nested layout below
            // repeats this sequence through updateKeyHash.
            ComposeUpdater.update(impl, setMeasurePolicy, columnlayout);
            NodeSetter setLocals = AlignmentKeys.setLocals;
            ComposeUpdater.update(impl, setLocals, forData);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = AlignmentKeys.setKeyHash;
            ComposeUpdater.update(impl, setKeyHash, keyHashValue);
            NodeCheck keyHashCheck = AlignmentKeys.keyHashCheck;
            ComposeUpdater.runCheck(impl, keyHashCheck);
            NodeSetter setModifier = AlignmentKeys.setModifier;
            ComposeUpdater.update(impl, setModifier, measuredData);
            // Chooses the branch from the remembered flag rather than straight from scoreFilter.
            // Each branch opens a replace group with its own key, so switching modes replaces the
            // content instead of reusing nodes across modes.
            boolean flag = (Boolean) mutableFlag.getValue();
            ArrangementSpacing rowScope = ArrangementSpacing.INSTANCE;
            if (flag) {
                // Editing mode: score type, home/away inputs, logic type and actions
                impl.startReplaceGroup(1610402572);
                ModifierChain paddedModifier = PaddingModifiers.padding(modifierView, 16.0F);
                SpacingAlignment spacingAlignment = new SpacingAlignment((byte) 13);
                // Children of the edit column are spaced 12.0F apart inside a 16.0F padding.
                ColumnLayout editColumnPolicy = ColumnMeasure.columnMeasurePolicy(
                        new SpacedArrangement(12.0F, true, spacingAlignment), alignment, impl, 6);
                int editColumnHash = Long.hashCode(RecomposeHelper.compositeKey(impl));
                ComposeNodeRef editColumnLocals = impl.currentCompositionLocalMap();
                ModifierChain editColumnModifier = LayoutHelper.materializeModifier(impl, paddedModifier);
                impl.startReusableNode();
                if (impl.isInserting()) {
                    impl.createNode(nodeFactory);
                } else {
                    impl.useNode();
                }
                ComposeUpdater.update(impl, setMeasurePolicy, editColumnPolicy);
                ComposeUpdater.update(impl, setLocals, editColumnLocals);
                ComposeTextHelper.updateKeyHash(editColumnHash, impl, setKeyHash, impl, keyHashCheck);
                ComposeUpdater.update(impl, setModifier, editColumnModifier);
                ModifierChain scoreTypeRowBase = SizeModifiers.fillMaxWidth(modifierView);
                // Centered row holding the two score-type radio options with a spacer between
                // them.
                RowMeasurePolicy scoreTypeRowPolicy = RowLayout.rowMeasurePolicy(center, centerVertically, impl, 54);
                int scoreTypeRowHash = Long.hashCode(RecomposeHelper.compositeKey(impl));
                ComposeNodeRef scoreTypeRowLocals = impl.currentCompositionLocalMap();
                ModifierChain scoreTypeRowModifier = LayoutHelper.materializeModifier(impl, scoreTypeRowBase);
                impl.startReusableNode();
                if (impl.isInserting()) {
                    impl.createNode(nodeFactory);
                } else {
                    impl.useNode();
                }
                ComposeUpdater.update(impl, setMeasurePolicy, scoreTypeRowPolicy);
                ComposeUpdater.update(impl, setLocals, scoreTypeRowLocals);
                ComposeTextHelper.updateKeyHash(scoreTypeRowHash, impl, setKeyHash, impl, keyHashCheck);
                ComposeUpdater.update(impl, setModifier, scoreTypeRowModifier);
                boolean fullTimeSelected;
                // Selection here reads the filter's score type, not the remembered mutableFlag4;
                // the handler below receives both.
                if (scoreFilter.getScoreType() == ScoreType.FullTime) {
                    fullTimeSelected = true;
                } else {
                    fullTimeSelected = false;
                }
                String matchResultLabel = StringResources.string(R.string.match_result, impl);
                // Selected and unselected colors are the same accent color, so the two states
                // differ only by what radioOption draws for the selected flag.
                long fullTimeSelectedColor = androidContext.accentColor();
                long fullTimeUnselectedColor = androidContext.accentColor();
                FontWeightHolder labelWeight = FontWeightHolder.medium;
                ModifierChain fullTimeModifier = SizeModifiers.wrapWidth(modifierView, 3);
                // sinkBits and filterBits isolate the eventSink and scoreFilter fields of dirty
                // for the handler keys below.
                int sinkBits = dirty & 0x380;
                // eventSink counts as changed when its bits equal 256, or when bit 0x200 is set
                // and changedInstance reports a new instance. Example: sinkBits 128 with bit 0x200
                // clear gives 0, so the handler is kept unless scoreFilter changed.
                int fullTimeSinkChanged = sinkBits != 256 && ((dirty & 0x200) == 0 || !impl.changedInstance(eventSink)) ? 0 : 1;
                int filterBits = dirty & 0xe;
                int fullTimeChanged = fullTimeSinkChanged
                        | (filterBits != 4 && ((dirty & 8) == 0 || !impl.changedInstance(scoreFilter)) ? 0 : 1);
                Object fullTimeClick = impl.rememberedValue();
                if (fullTimeChanged != 0 || fullTimeClick == emptyValue) {
                    // The full-time option's handler receives 0 as its last argument and the
                    // first-half option's handler receives 1. Both capture eventSink, scoreFilter
                    // and the score-type state.
                    fullTimeClick = new ScoreTypeSelectHandler(eventSink, scoreFilter, mutableFlag4, (byte) 0);
                    impl.updateRememberedValue(fullTimeClick);
                }
                BarCallbackKt.radioOption(fullTimeSelected, matchResultLabel, fullTimeModifier, (BarCallback) fullTimeClick,
                        fullTimeSelectedColor, fullTimeUnselectedColor, 16, labelWeight, 20.0F, 0L, center, false, impl,
                        907542912, 48, 5248);
                // Fixed gap between the two options, sized from 40.0F through the density helper.
                FlowHelper.spacer(impl, UtilityHelpers.scaleHeightByDensity(modifierView, 40.0F, impl));
                boolean halfTimeSelected = scoreFilter.getScoreType() == ScoreType.HalfTime;
                String firstHalfLabel = StringResources.string(R.string.first_half, impl);
                long halfTimeSelectedColor = androidContext.accentColor();
                long halfTimeUnselectedColor = androidContext.accentColor();
                ModifierChain halfTimeModifier = SizeModifiers.wrapWidth(modifierView, 3);
                int halfTimeSinkChanged = sinkBits != 256 && ((dirty & 0x200) == 0 || !impl.changedInstance(eventSink)) ? 0 : 1;
                int halfTimeChanged = (filterBits != 4 && ((dirty & 8) == 0 || !impl.changedInstance(scoreFilter)) ? 0 : 1)
                        | halfTimeSinkChanged;
                Object halfTimeClick = impl.rememberedValue();
                if (halfTimeChanged != 0 || halfTimeClick == emptyValue) {
                    halfTimeClick = new ScoreTypeSelectHandler(eventSink, scoreFilter, mutableFlag4, (byte) 1);
                    impl.updateRememberedValue(halfTimeClick);
                }
                BarCallbackKt.radioOption(halfTimeSelected, firstHalfLabel, halfTimeModifier, (BarCallback) halfTimeClick,
                        halfTimeSelectedColor, halfTimeUnselectedColor, 16, labelWeight, 20.0F, 0L, center, false, impl,
                        907542912, 48, 5248);
                // Closes the score-type row; the edit column stays open.
                impl.endNode();
                ModifierChain scoresRowBase = SizeModifiers.fillMaxWidth(modifierView);
                // Row for the home and away inputs: a 10.0F spacer, the home column, a 20.0F
                // spacer, the away column, and a closing 10.0F spacer.
                RowMeasurePolicy scoresRowPolicy = RowLayout.rowMeasurePolicy(center, centerVertically, impl, 54);
                int scoresRowHash = Long.hashCode(RecomposeHelper.compositeKey(impl));
                ComposeNodeRef scoresRowLocals = impl.currentCompositionLocalMap();
                ModifierChain scoresRowModifier = LayoutHelper.materializeModifier(impl, scoresRowBase);
                impl.startReusableNode();
                if (impl.isInserting()) {
                    impl.createNode(nodeFactory);
                } else {
                    impl.useNode();
                }
                ComposeUpdater.update(impl, setMeasurePolicy, scoresRowPolicy);
                ComposeUpdater.update(impl, setLocals, scoresRowLocals);
                ComposeTextHelper.updateKeyHash(scoresRowHash, impl, setKeyHash, impl, keyHashCheck);
                ComposeUpdater.update(impl, setModifier, scoresRowModifier);
                FlowHelper.spacer(impl, SizeModifiers.width(modifierView, 10.0F));
                // Home and away columns both carry weight 1.0F, so they split the width left after
                // the three fixed spacers equally. Example: a 300-wide row minus 10 + 20 + 10
                // leaves 260, giving each column 130.
                ModifierChain homeColumnBase = WeightModifiers.weight(rowScope, modifierView, 1.0F);
                HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
                ColumnLayout homeColumnPolicy = ColumnMeasure.columnMeasurePolicy(center, centerHorizontally, impl, 54);
                int homeColumnHash = Long.hashCode(RecomposeHelper.compositeKey(impl));
                ComposeNodeRef homeColumnLocals = impl.currentCompositionLocalMap();
                ModifierChain homeColumnModifier = LayoutHelper.materializeModifier(impl, homeColumnBase);
                impl.startReusableNode();
                if (impl.isInserting()) {
                    impl.createNode(nodeFactory);
                } else {
                    impl.useNode();
                }
                ComposeUpdater.update(impl, setMeasurePolicy, homeColumnPolicy);
                ComposeUpdater.update(impl, setLocals, homeColumnLocals);
                ComposeTextHelper.updateKeyHash(homeColumnHash, impl, setKeyHash, impl, keyHashCheck);
                ComposeUpdater.update(impl, setModifier, homeColumnModifier);
                TextLabel.text(null, StringResources.string(R.string.home_team, impl), null, 12, null,
                        androidContext.textColor(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, impl,
                        3072, 0, 4194261);
                FlowHelper.spacer(impl, SizeModifiers.height(modifierView, 10.0F));
                // The field shows the remembered home state, not the filter's value directly.
                // Typed text stays on screen until that state is rebuilt by a score or score-type
                // change.
                TextInputValue homeInput = (TextInputValue) mutableFlag2.getValue();
                long homeTextColor = androidContext.textColor();
                long homePlaceholderColor = ColorHelper.withAlpha(0.5F, androidContext.textColor());
                BoxAlignment textAlignment = Alignments.center;
                // The field gets a 1.0F accent border with 4.0F rounded corners, then
                // bringIntoView with 9.0F, 50.0F and the shared scope holder.
                ModifierChain homeFieldBase = ComposeTextHelper.bringIntoView(
                        ModifierHelper.border(modifierView, 1.0F, androidContext.accentColor(),
                                PaddingHelper.roundedCorners(4.0F)),
                        9.0F, 50.0F, impl, coroutineScopeHolder);
                // The focus handler captures the coroutine scope and the holder; home passes 22
                // and away passes 25 as its last argument.
                boolean homeFocusChanged = impl.changedInstance(coroutineScope) | impl.changedInstance(coroutineScopeHolder);
                Object homeFocusObj = impl.rememberedValue();
                if (homeFocusChanged || homeFocusObj == emptyValue) {
                    homeFocusObj = new ScoreChangeHandler(coroutineScope, coroutineScopeHolder, (byte) 22);
                    impl.updateRememberedValue(homeFocusObj);
                }
                ModifierChain homeFieldModifier = FocusModifiers.onFocusChanged(homeFieldBase, (BarCallback) homeFocusObj);
                TextFieldStyle homeKeyboardOptions = new TextFieldStyle(9, 123);
                // The change handler is built around the same state object the field reads. It is
                // rebuilt only when the remember block above replaces that state object.
                boolean homeStateChanged = impl.changed(mutableFlag2);
                Object homeChangeObj = impl.rememberedValue();
                if (homeStateChanged || homeChangeObj == emptyValue) {
                    homeChangeObj = new ScoreSelectHandler(mutableFlag2, (byte) 7);
                    impl.updateRememberedValue(homeChangeObj);
                }
                // An empty score shows the placeholder "0" in text color at 0.5 alpha. Example: a
                // null homeScore gives "" and the user sees a faded 0.
                TextInputField.basic(homeInput, (BarCallback) homeChangeObj, homeFieldModifier, null, homeTextColor, 16,
                        false, 1, textAlignment, null, null, 3, null, "0", homePlaceholderColor, 16, null, false, null, 3,
                        homeKeyboardOptions, null, false, 0L, false, null, 0L, null, 0.0F, false, null, null, impl,
                        113442816, 199680, 6, 0, 2145850952, 3);
                // Closes the home column; the scores row stays open for the away side.
                impl.endNode();
                FlowHelper.spacer(impl, SizeModifiers.width(modifierView, 20.0F));
                ModifierChain awayColumnBase = WeightModifiers.weight(rowScope, modifierView, 1.0F);
                ColumnLayout awayColumnPolicy = ColumnMeasure.columnMeasurePolicy(center, centerHorizontally, impl, 54);
                int awayColumnHash = Long.hashCode(RecomposeHelper.compositeKey(impl));
                ComposeNodeRef awayColumnLocals = impl.currentCompositionLocalMap();
                ModifierChain awayColumnModifier = LayoutHelper.materializeModifier(impl, awayColumnBase);
                impl.startReusableNode();
                if (impl.isInserting()) {
                    impl.createNode(nodeFactory);
                } else {
                    impl.useNode();
                }
                ComposeUpdater.update(impl, setMeasurePolicy, awayColumnPolicy);
                ComposeUpdater.update(impl, setLocals, awayColumnLocals);
                ComposeTextHelper.updateKeyHash(awayColumnHash, impl, setKeyHash, impl, keyHashCheck);
                ComposeUpdater.update(impl, setModifier, awayColumnModifier);
                TextLabel.text(null, StringResources.string(R.string.away_team, impl), null, 12, null,
                        androidContext.textColor(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, impl,
                        3072, 0, 4194261);
                FlowHelper.spacer(impl, SizeModifiers.height(modifierView, 10.0F));
                TextInputValue awayInput = (TextInputValue) mutableFlag3.getValue();
                long awayTextColor = androidContext.textColor();
                long awayPlaceholderColor = ColorHelper.withAlpha(0.5F, androidContext.textColor());
                ModifierChain awayFieldBase = ComposeTextHelper.bringIntoView(
                        ModifierHelper.border(modifierView, 1.0F, androidContext.accentColor(),
                                PaddingHelper.roundedCorners(4.0F)),
                        9.0F, 50.0F, impl, coroutineScopeHolder);
                // Same keys as the home focus handler; both fields share one scope and one holder.
                boolean awayFocusChanged = impl.changedInstance(coroutineScope) | impl.changedInstance(coroutineScopeHolder);
                Object awayFocusObj = impl.rememberedValue();
                if (awayFocusChanged || awayFocusObj == emptyValue) {
                    awayFocusObj = new ScoreChangeHandler(coroutineScope, coroutineScopeHolder, (byte) 25);
                    impl.updateRememberedValue(awayFocusObj);
                }
                ModifierChain awayFieldModifier = FocusModifiers.onFocusChanged(awayFieldBase, (BarCallback) awayFocusObj);
                TextFieldStyle awayKeyboardOptions = new TextFieldStyle(9, 123);
                // Keyed on the away state only, mirroring the home field.
                boolean awayStateChanged = impl.changed(mutableFlag3);
                Object awayChangeObj = impl.rememberedValue();
                if (awayStateChanged || awayChangeObj == emptyValue) {
                    awayChangeObj = new ScoreSelectHandler(mutableFlag3, (byte) 10);
                    impl.updateRememberedValue(awayChangeObj);
                }
                TextInputField.basic(awayInput, (BarCallback) awayChangeObj, awayFieldModifier, null, awayTextColor, 16,
                        false, 1, textAlignment, null, null, 3, null, "0", awayPlaceholderColor, 16, null, false, null, 3,
                        awayKeyboardOptions, null, false, 0L, false, null, 0L, null, 0.0F, false, null, null, impl,
                        113442816, 199680, 6, 0, 2145850952, 3);
                impl.endNode();
                FlowHelper.spacer(impl, SizeModifiers.width(modifierView, 10.0F));
                // This endNode closes the scores row, after the away column was closed just above.
                impl.endNode();
                // A full-width strip 0.5F high, filled with the text color, divides the scores
                // from the logic section.
                FlowHelper.spacer(impl, TextUtils.background(
                        SizeModifiers.fillMaxWidth(SizeModifiers.height(modifierView, 0.5F)), androidContext.textColor()));
                String selectLogicLabel = StringResources.string(R.string.select_logic, impl);
                long selectLogicColor = androidContext.textColor();
                FontWeightHolder headerWeight = FontWeightHolder.semiBold;
                // The header is semibold at size 14 and fills the width, so it sits above the
                // logic options.
                TextLabel.text(SizeModifiers.fillMaxWidth(modifierView), selectLogicLabel, null, 14, headerWeight,
                        selectLogicColor, 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, impl, 27654, 0,
                        4194180);
                ModifierChain logicRowBase = SizeModifiers.fillMaxWidth(modifierView);
                RowMeasurePolicy logicRowPolicy = RowLayout.rowMeasurePolicy(center, centerVertically, impl, 54);
                int logicRowHash = Long.hashCode(RecomposeHelper.compositeKey(impl));
                ComposeNodeRef logicRowLocals = impl.currentCompositionLocalMap();
                ModifierChain logicRowModifier = LayoutHelper.materializeModifier(impl, logicRowBase);
                impl.startReusableNode();
                if (impl.isInserting()) {
                    impl.createNode(nodeFactory);
                } else {
                    impl.useNode();
                }
                ComposeUpdater.update(impl, setMeasurePolicy, logicRowPolicy);
                ComposeUpdater.update(impl, setLocals, logicRowLocals);
                ComposeTextHelper.updateKeyHash(logicRowHash, impl, setKeyHash, impl, keyHashCheck);
                ComposeUpdater.update(impl, setModifier, logicRowModifier);
                boolean andSelected;
                // AND and OR are shown as mutually exclusive radio options driven by the filter's
                // logic type.
                if (scoreFilter.getLogicType() == LogicType.AND) {
                    andSelected = true;
                } else {
                    andSelected = false;
                }
                String andLabel = StringResources.string(R.string.and, impl);
                long andSelectedColor = androidContext.accentColor();
                long andUnselectedColor = androidContext.accentColor();
                // Both logic options have weight 1.0F, so each takes half of the row.
                ModifierChain andModifier = WeightModifiers.weight(rowScope, modifierView, 1.0F);
                int andSinkChanged;
                if (sinkBits != 256 && ((dirty & 0x200) == 0 || !impl.changedInstance(eventSink))) {
                    andSinkChanged = 0;
                } else {
                    andSinkChanged = 1;
                }
                int andChanged = andSinkChanged
                        | (filterBits != 4 && ((dirty & 8) == 0 || !impl.changedInstance(scoreFilter)) ? 0 : 1);
                Object andClick = impl.rememberedValue();
                if (andChanged != 0 || andClick == emptyValue) {
                    // The AND handler receives 1 as its last argument and the OR handler 0. Both
                    // capture eventSink and scoreFilter and are rebuilt when either changes.
                    andClick = new ScoreLogicToggle(eventSink, scoreFilter, (byte) 1);
                    impl.updateRememberedValue(andClick);
                }
                BarCallbackKt.radioOption(andSelected, andLabel, andModifier, (BarCallback) andClick, andSelectedColor,
                        andUnselectedColor, 16, labelWeight, 24.0F, 0L, center, false, impl, 907542528, 48, 5248);
                boolean orSelected = scoreFilter.getLogicType() == LogicType.OR;
                String orLabel = StringResources.string(R.string.logic_type_or, impl);
                long orSelectedColor = androidContext.accentColor();
                long orUnselectedColor = androidContext.accentColor();
                ModifierChain orModifier = WeightModifiers.weight(rowScope, modifierView, 1.0F);
                int orChanged = (sinkBits != 256 && ((dirty & 0x200) == 0 || !impl.changedInstance(eventSink)) ? 0 : 1)
                        | (filterBits != 4 && ((dirty & 8) == 0 || !impl.changedInstance(scoreFilter)) ? 0 : 1);
                Object orClick = impl.rememberedValue();
                if (orChanged != 0 || orClick == emptyValue) {
                    orClick = new ScoreLogicToggle(eventSink, scoreFilter, (byte) 0);
                    impl.updateRememberedValue(orClick);
                }
                BarCallbackKt.radioOption(orSelected, orLabel, orModifier, (BarCallback) orClick, orSelectedColor,
                        orUnselectedColor, 16, labelWeight, 24.0F, 0L, center, false, impl, 907542528, 48, 5248);
                impl.endNode();
                ModifierChain actionsRowBase = SizeModifiers.fillMaxWidth(modifierView);
                // Space-between row with the delete button at one side and the save button filling
                // the remaining width through weight 1.0F.
                RowMeasurePolicy actionsRowPolicy = RowLayout.rowMeasurePolicy(spaceBetween, centerVertically, impl, 54);
                int actionsRowHash = Long.hashCode(RecomposeHelper.compositeKey(impl));
                ComposeNodeRef actionsRowLocals = impl.currentCompositionLocalMap();
                ModifierChain actionsRowModifier = LayoutHelper.materializeModifier(impl, actionsRowBase);
                impl.startReusableNode();
                if (impl.isInserting()) {
                    impl.createNode(nodeFactory);
                } else {
                    impl.useNode();
                }
                ComposeUpdater.update(impl, setMeasurePolicy, actionsRowPolicy);
                ComposeUpdater.update(impl, setLocals, actionsRowLocals);
                ComposeTextHelper.updateKeyHash(actionsRowHash, impl, setKeyHash, impl, keyHashCheck);
                ComposeUpdater.update(impl, setModifier, actionsRowModifier);
                String deleteLabel = StringResources.string(R.string.delete, impl);
                long deleteTextColor = androidContext.textColor();
                long deleteBackgroundColor = androidContext.secondaryColor();
                // The delete button wraps its content and carries the trash icon; the summary
                // branch uses the same handler class with 1 instead of 0.
                ModifierChain deleteModifier = SizeModifiers.wrapSize(modifierView, null, 3);
                Integer trashIcon = R.drawable.trash_filter_icon;
                int deleteChanged = (sinkBits != 256 && ((dirty & 0x200) == 0 || !impl.changedInstance(eventSink)) ? 0 : 1)
                        | (filterBits != 4 && ((dirty & 8) == 0 || !impl.changedInstance(scoreFilter)) ? 0 : 1);
                Object deleteClick = impl.rememberedValue();
                if (deleteChanged != 0 || deleteClick == emptyValue) {
                    deleteClick = new DeleteFilterHandler(eventSink, scoreFilter, (byte) 0);
                    impl.updateRememberedValue(deleteClick);
                }
                ActionButton.button(deleteModifier, deleteLabel, trashIcon, true, 23.0F, deleteTextColor, false, false,
                        deleteBackgroundColor, null, 13, null, 0.0F, 5.0F, 4.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false,
                        0, 0.0F, 0L, 0.0F, (Action) deleteClick, impl, 1600518, 224646, 0, 67046016);
                // The call is given 10.0F together with R.string.save and yields the save label
                // used below.
                String saveLabel = ComposeTextHelper.spacerAndString(modifierView, 10.0F, impl, R.string.save, impl);
                long saveTextColor = androidContext.textColor();
                long saveBackgroundColor = androidContext.secondaryColor();
                ModifierChain saveModifier = WeightModifiers.weight(rowScope, modifierView, 1.0F);
                // Save depends on more keys than the other handlers: eventSink, scoreFilter, both
                // input states and the context instance. The | operators keep every check running
                // in order.
                boolean inputsChanged = impl.changed(mutableFlag2) | impl.changed(mutableFlag3);
                boolean saveChanged = (sinkBits == 256 || (dirty & 0x200) != 0 && impl.changedInstance(eventSink))
                        | inputsChanged
                        | (filterBits == 4 || (dirty & 8) != 0 && impl.changedInstance(scoreFilter))
                        | impl.changedInstance(context);
                Object saveClick = impl.rememberedValue();
                if (saveChanged || saveClick == emptyValue) {
                    // Among editing-mode handlers, only this one receives both text states and the
                    // score-type state. It therefore sees the typed scores and the radio choice
                    // alongside the filter.
                    SaveScoreFilterHandler saveHandler = new SaveScoreFilterHandler(eventSink, scoreFilter, context,
                            mutableFlag2, mutableFlag3, mutableFlag4, (byte) 10);
                    impl.updateRememberedValue(saveHandler);
                    saveClick = saveHandler;
                }
                ActionButton.button(saveModifier, saveLabel, null, false, 0.0F, saveTextColor, false, false,
                        saveBackgroundColor, null, 0, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false,
                        0, 0.0F, 0L, 0.0F, (Action) saveClick, impl, 1572864, 196608, 0, 67075740);
                // At this point the actions row and the edit column are still open inside this
                // branch's replace group. endNodes is the only close call before the shared
                // endNode that ends the outer column.
                ComposeTextHelper.endNodes(impl);
            } else {
                // Summary mode: score, logic type and edit/delete actions
                impl.startReplaceGroup(1624006395);
                // The summary row gets a 10.0F uniform padding, fills the width and spreads its
                // children with space-between.
                ModifierChain summaryRowBase = SizeModifiers.fillMaxWidth(
                        UtilityHelpers.scaleUniformPadding(modifierView, 10.0F, impl, 54));
                RowMeasurePolicy summaryRowPolicy = RowLayout.rowMeasurePolicy(spaceBetween, centerVertically, impl, 54);
                int summaryRowHash = Long.hashCode(RecomposeHelper.compositeKey(impl));
                ComposeNodeRef summaryRowLocals = impl.currentCompositionLocalMap();
                ModifierChain summaryRowModifier = LayoutHelper.materializeModifier(impl, summaryRowBase);
                impl.startReusableNode();
                if (impl.isInserting()) {
                    impl.createNode(nodeFactory);
                } else {
                    impl.useNode();
                }
                ComposeUpdater.update(impl, setMeasurePolicy, summaryRowPolicy);
                ComposeUpdater.update(impl, setLocals, summaryRowLocals);
                ComposeTextHelper.updateKeyHash(summaryRowHash, impl, setKeyHash, impl, keyHashCheck);
                ComposeUpdater.update(impl, setModifier, summaryRowModifier);
                // The score column takes weight 2.0F against the icons row's 1.0F, and the
                // optional logic column has no weight. Example: with 300 units left for weighted
                // children, the score gets 200 and the icons 100.
                ModifierChain scoreColumnBase = WeightModifiers.weight(rowScope, modifierView, 2.0F);
                ColumnLayout scoreColumnPolicy = ColumnMeasure.columnMeasurePolicy(center, alignment, impl, 54);
                int scoreColumnHash = Long.hashCode(RecomposeHelper.compositeKey(impl));
                ComposeNodeRef scoreColumnLocals = impl.currentCompositionLocalMap();
                ModifierChain scoreColumnModifier = LayoutHelper.materializeModifier(impl, scoreColumnBase);
                impl.startReusableNode();
                if (impl.isInserting()) {
                    impl.createNode(nodeFactory);
                } else {
                    impl.useNode();
                }
                ComposeUpdater.update(impl, setMeasurePolicy, scoreColumnPolicy);
                ComposeUpdater.update(impl, setLocals, scoreColumnLocals);
                ComposeTextHelper.updateKeyHash(scoreColumnHash, impl, setKeyHash, impl, keyHashCheck);
                ComposeUpdater.update(impl, setModifier, scoreColumnModifier);
                ScoreType currentScoreType = scoreFilter.getScoreType();
                int scoreTypeIndex;
                // A null score type maps to -1, which falls into the empty branch. Otherwise the
                // ordinal is looked up in a switch map table from MatchConditionFilterEditorKt.
                if (currentScoreType == null) {
                    scoreTypeIndex = -1;
                } else {
                    scoreTypeIndex = MatchConditionFilterEditorKt.WhenMappings.$SwitchMap$com$veldelix$analizmakinesi$features_am$domain$models$filters$ScoreType[currentScoreType.ordinal()];
                }
                // Index 1 builds the full-time text and index 2 the first-half text. Any other
                // index opens and closes an empty group, so the group structure stays consistent
                // and scoreText stays empty.
                if (scoreTypeIndex != 1) {
                    if (scoreTypeIndex != 2) {
                        impl.startReplaceGroup(-261670753);
                        impl.endReplaceGroup();
                    } else {
                        impl.startReplaceGroup(1099927012);
                        Integer halfHomeScore = scoreFilter.getFirstHalfHomeScore();
                        // Null scores are shown as 0. Example: firstHalfHomeScore 1 and
                        // firstHalfAwayScore null pass {1, 0} to the half_time_score format.
                        Integer homeScoreInt = halfHomeScore != null ? halfHomeScore.intValue() : 0;
                        Integer halfAwayScore = scoreFilter.getFirstHalfAwayScore();
                        scoreText = StringResources.formatString(R.string.half_time_score,
                                new Object[]{homeScoreInt, halfAwayScore != null ? halfAwayScore.intValue() : 0},
                                impl);
                        impl.endReplaceGroup();
                    }
                } else {
                    impl.startReplaceGroup(1099916178);
                    Integer fullHomeScore = scoreFilter.getHomeScore();
                    Integer homeScoreInt = fullHomeScore != null ? fullHomeScore.intValue() : 0;
                    Integer fullAwayScore = scoreFilter.getAwayScore();
                    // Same rule for full time: homeScore 2 and awayScore null format as {2, 0}.
                    scoreText = StringResources.formatString(R.string.full_time_score,
                            new Object[]{homeScoreInt, fullAwayScore != null ? fullAwayScore.intValue() : 0}, impl);
                    impl.endReplaceGroup();
                }
                long scoreColor = androidContext.textColor();
                TextLabel.text(null, scoreText, null, 14, FontWeightHolder.bold, scoreColor, 0, 0, null, 0, 0, false,
                        0L, false, 0, 0, 0, null, 0.0F, impl, 27648, 0, 4194245);
                impl.endNode();
                // The logic label appears only when matchFilterOption is not equal to this filter.
                // When they are equal, an empty group with its own key is emitted in its place.
                if (!Errors.areEqual(matchFilterOption, scoreFilter)) {
                    impl.startReplaceGroup(76442317);
                    ColumnLayout logicColumnPolicy = ColumnMeasure.columnMeasurePolicy(arrangement, alignment, impl, 0);
                    int logicColumnHash = Long.hashCode(RecomposeHelper.compositeKey(impl));
                    ComposeNodeRef logicColumnLocals = impl.currentCompositionLocalMap();
                    ModifierChain logicColumnModifier = LayoutHelper.materializeModifier(impl, modifierView);
                    impl.startReusableNode();
                    if (impl.isInserting()) {
                        impl.createNode(nodeFactory);
                    } else {
                        impl.useNode();
                    }
                    ComposeUpdater.update(impl, setMeasurePolicy, logicColumnPolicy);
                    ComposeUpdater.update(impl, setLocals, logicColumnLocals);
                    ComposeTextHelper.updateKeyHash(logicColumnHash, impl, setKeyHash, impl, keyHashCheck);
                    ComposeUpdater.update(impl, setModifier, logicColumnModifier);
                    // Each label is read under its own group key, so switching between AND and OR
                    // swaps that group rather than reusing it.
                    String logicLabel = scoreFilter.getLogicType() == LogicType.AND
                            ? ComposeTextHelper.groupString(impl, -754625797, R.string.and, impl)
                            : ComposeTextHelper.groupString(impl, -754624544, R.string.logic_type_or, impl);
                    long logicColor = androidContext.textColor();
                    TextLabel.text(null, logicLabel, null, 20, FontWeightHolder.normal, logicColor, 0, 0, null, 0, 0,
                            false, 0L, false, 0, 0, 0, null, 0.0F, impl, 27648, 0, 4194245);
                    impl.endNode();
                    impl.endReplaceGroup();
                } else {
                    impl.startReplaceGroup(76884377);
                    impl.endReplaceGroup();
                }
                EndArrangement endArrangement = ComposeBasics.end;
                ModifierChain iconsRowBase = WeightModifiers.weight(rowScope, modifierView, 1.0F);
                // End-aligned, top-aligned row for the edit and delete icon buttons.
                RowMeasurePolicy iconsRowPolicy = RowLayout.rowMeasurePolicy(endArrangement, Alignments.top, impl, 6);
                int iconsRowHash = Long.hashCode(RecomposeHelper.compositeKey(impl));
                ComposeNodeRef iconsRowLocals = impl.currentCompositionLocalMap();
                ModifierChain iconsRowModifier = LayoutHelper.materializeModifier(impl, iconsRowBase);
                impl.startReusableNode();
                if (impl.isInserting()) {
                    impl.createNode(nodeFactory);
                } else {
                    impl.useNode();
                }
                ComposeUpdater.update(impl, setMeasurePolicy, iconsRowPolicy);
                ComposeUpdater.update(impl, setLocals, iconsRowLocals);
                ComposeTextHelper.updateKeyHash(iconsRowHash, impl, setKeyHash, impl, keyHashCheck);
                ComposeUpdater.update(impl, setModifier, iconsRowModifier);
                IconPainter editIcon = IconResources.painter(R.drawable.edit, 0, impl);
                String editLabel = StringResources.string(R.string.edit, impl);
                long editColor = androidContext.textColor();
                ModifierChain editSize = LogWarn.spacedSize(10.0F, modifierView, 30.0F, impl, 48);
                // The interaction source is remembered once with no keys, so the edit button keeps
                // the same source across recompositions; the delete button gets its own.
                Object editSourceObj = impl.rememberedValue();
                if (editSourceObj == emptyValue) {
                    editSourceObj = StringResources.createInteractionSource();
                    impl.updateRememberedValue(editSourceObj);
                }
                ButtonInteractionSource editSource = (ButtonInteractionSource) editSourceObj;
                RippleIndication editRipple = TextStyleFactory.ripple(androidContext.rippleColor(), 2, true);
                // These repeat the editing branch's sinkBits and filterBits because those names
                // are scoped to the other branch.
                int sinkBits = dirty & 0x380;
                boolean editSinkChanged = sinkBits == 256 || (dirty & 0x200) != 0 && impl.changedInstance(eventSink);
                int filterBits = dirty & 0xe;
                // The edit handler is keyed on eventSink, scoreFilter and both text states, using
                // | so each check runs.
                boolean editChanged = editSinkChanged
                        | (filterBits == 4 || (dirty & 8) != 0 && impl.changedInstance(scoreFilter))
                        | impl.changed(mutableFlag2) | impl.changed(mutableFlag3);
                Object editClick = impl.rememberedValue();
                if (editChanged || editClick == emptyValue) {
                    // Besides eventSink and scoreFilter, the edit handler captures the score-type
                    // state and both text states, the same remembered values the save handler
                    // uses.
                    editClick = new EditScoreFilterHandler(eventSink, scoreFilter, mutableFlag4, mutableFlag2, mutableFlag3,
                            (byte) 16);
                    impl.updateRememberedValue(editClick);
                }
                // The handler is attached through a clickable with the remembered source and a
                // ripple in the ripple color, and 2.0F padding wraps the result.
                IconButton.labeled(editIcon, editLabel,
                        UtilityHelpers.scaleUniformPadding(
                                ScreenStateProvider.clickable(editSize, editSource, editRipple, false, null,
                                        (Action) editClick, 28),
                                2.0F, impl, 48),
                        editColor, impl, 8, 0);
                IconPainter closeIcon = IconResources.painter(R.drawable.close, 0, impl);
                String deleteLabel = StringResources.string(R.string.delete, impl);
                long deleteColor = androidContext.textColor();
                ModifierChain deleteSize = LogWarn.spacedSize(10.0F, modifierView, 30.0F, impl, 48);
                Object deleteSourceObj = impl.rememberedValue();
                if (deleteSourceObj == emptyValue) {
                    deleteSourceObj = StringResources.createInteractionSource();
                    impl.updateRememberedValue(deleteSourceObj);
                }
                ButtonInteractionSource deleteSource = (ButtonInteractionSource) deleteSourceObj;
                RippleIndication deleteRipple = TextStyleFactory.ripple(androidContext.rippleColor(), 2, true);
                int deleteChanged = (sinkBits != 256 && ((dirty & 0x200) == 0 || !impl.changedInstance(eventSink)) ? 0 : 1)
                        | (filterBits != 4 && ((dirty & 8) == 0 || !impl.changedInstance(scoreFilter)) ? 0 : 1);
                Object deleteClick = impl.rememberedValue();
                if (deleteChanged != 0 || deleteClick == emptyValue) {
                    // Same delete handler class as in editing mode, given 1 as its last argument.
                    deleteClick = new DeleteFilterHandler(eventSink, scoreFilter, (byte) 1);
                    impl.updateRememberedValue(deleteClick);
                }
                IconButton.labeled(closeIcon, deleteLabel,
                        UtilityHelpers.scaleUniformPadding(
                                ScreenStateProvider.clickable(deleteSize, deleteSource, deleteRipple, false, null,
                                        (Action) deleteClick, 28),
                                2.0F, impl, 48),
                        deleteColor, impl, 8, 0);
                // Here the icons row and the summary row remain open inside the replace group.
                // endNodes is the only close call before the outer column's endNode.
                ComposeTextHelper.endNodes(impl);
            }
            // Closes the outer column opened before the mode branch; it runs after either branch.
            impl.endNode();
        } else {
            // Nothing relevant changed, so the composer jumps past this group and keeps the nodes
            // and remembered values from the previous run.
            impl.skipToGroupEnd();
        }
        // A null scope means no restart is registered. Otherwise it stores a FilterEditorRestart
        // holding all four arguments and the original flags i, not the computed dirty bits.
        RestartScope scopeUpdateScope = impl.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new FilterEditorRestart(scoreFilter, mutableStateFlow, eventSink,
                    matchFilterOption, i, (byte) 2));
        }
    }
}
