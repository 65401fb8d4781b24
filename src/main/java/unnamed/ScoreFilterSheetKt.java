/*
 * Draws one score filter entry in one of two modes, chosen by the option's editing flag. The
 * editor mode offers a FullTime or HalfTime choice, home and away text inputs, an AND/OR choice,
 * and delete and save buttons; the summary mode shows a row with the formatted score, an optional
 * logic label, and edit and delete icons. ScoreFilterContent works directly on the composer: it
 * derives a $dirty bitmask from $changed to decide whether the body runs, keeps its state in
 * positional remembered slots, and opens and closes every layout node by hand. The home and away
 * text states and the selected score type are created once at the top and shared by both modes,
 * then handed to the save and edit actions along with the view model and filter option. Clicks and
 * text edits go to small handler objects that capture their inputs, and each handler is rebuilt
 * only when one of those inputs is reported changed.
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
 * A static holder for the composable; being abstract, the class itself cannot be instantiated.
 */
public abstract class ScoreFilterSheetKt {
    /**
     * filterOption is the entry drawn, viewModel receives every action, and option is compared
     * with filterOption to decide whether the logic label appears. $changed packs caller-known
     * change bits per parameter slot: masks 6/8 for filterOption, 384/512 for viewModel, 3072/4096
     * for option.
     */
    public static final void ScoreFilterContent(MatchFilterOption.ScoreFilter filterOption, MutableState2 errorMessage, AnalysisViewModel viewModel, MatchFilterOption option, ComposeContext composer, int $changed) {
        // These arrangement and alignment constants are read once and reused by several rows and
        // columns below.
        HorizontalArrangement horizontal = MutableStateFactory.horizontal;
        RowAlignment centerVertically = AlignmentKeys.centerVertically;
        CenterArrangement center = MutableStateFactory.center;
        ComposeContextImpl $composer = (ComposeContextImpl) composer;
        // Opens the restart group for this call; endRestartGroup at the end must be reached on
        // both the executing and the skipping path, so no early return may be added between them.
        $composer.startRestartGroup(529258013);
        int $dirty;
        // When neither bit of mask 6 is set, the caller did not say whether filterOption changed,
        // so the composer is asked, with bit 8 choosing changedInstance over changed. The result
        // adds 4 for changed or 2 for unchanged, e.g. $changed 0 and a different filter gives
        // $dirty 4.
        if (($changed & 6) == 0) {
            $dirty = ((($changed & 8) == 0 ? $composer.changed(filterOption) : $composer.changedInstance(filterOption)) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // Same test for viewModel in the 128/256 bits, with bit 512 choosing instance comparison.
        if (($changed & 384) == 0) {
            $dirty |= (($changed & 512) == 0 ? $composer.changed(viewModel) : $composer.changedInstance(viewModel)) ? 256 : 128;
        }
        // Same test for option in the 1024/2048 bits, with bit 4096 choosing instance comparison.
        if (($changed & 3072) == 0) {
            $dirty |= (($changed & 4096) == 0 ? $composer.changed(option) : $composer.changedInstance(option)) ? 2048 : 1024;
        }
        // 1155 is 1|2|128|1024. If all three parameters come out unchanged, $dirty & 1155 equals
        // 2|128|1024 = 1154 and the second argument is false. A changed parameter sets 4, 256 or
        // 2048 instead of its "same" bit, which makes the second argument true, and so does bit 1.
        if ($composer.shouldExecute($dirty & 1, ($dirty & 1155) != 1154)) {
            // The one color set read here supplies every text, border, button and ripple color in
            // both modes.
            ColorDefaults colors = (ColorDefaults) $composer.consume(CompositionLocals.colors);
            // The editing-state slot is recreated whenever filterOption's editing flag flips.
            // Because this method never writes that slot, it always mirrors the flag as of the
            // last flip.
            boolean editingChanged = $composer.changedBoolean(filterOption.isEditing());
            Object objL = $composer.rememberedValue();
            EmptyComposeValue emptyComposeValue = ComposerDefaults.empty;
            // The empty sentinel marks a slot that has never been filled, so each remember block
            // creates its value on first composition or when its keys report a change.
            if (editingChanged || objL == emptyComposeValue) {
                objL = MutableStateFactory.mutableValueOf(filterOption.isEditing());
                $composer.updateRememberedValue(objL);
            }
            ValueHolder isEditing$delegate = (MutableValue) objL;
            $composer.consume(CompositionLocals.darkMode);
            // The home text state is keyed on the full-time home score, the first-half home score
            // and the score type ordinal. Typed but unsaved text is replaced whenever any of those
            // stored values changes.
            Integer key1 = filterOption.getHomeScore();
            Integer key2 = filterOption.getFirstHalfHomeScore();
            ScoreType scoreType = filterOption.getScoreType();
            boolean key1Changed = $composer.changed(key1);
            boolean invalid$iv = $composer.changed(key2) | key1Changed | $composer.changedInt(scoreType.ordinal());
            Object it$iv = $composer.rememberedValue();
            // Only the summary mode assigns scoreText. The empty default is what the summary shows
            // for a score type that is neither FullTime nor HalfTime.
            String scoreText = "";
            if (invalid$iv || it$iv == emptyComposeValue) {
                Object score;
                // HalfTime seeds the field from the first-half score, and any other type from the
                // full score. A null score becomes "" so that String.valueOf yields an empty field
                // instead of "null", e.g. HalfTime with first-half home 1 gives "1", while
                // FullTime with a null home score gives "".
                if (filterOption.getScoreType() == ScoreType.HalfTime) {
                    score = filterOption.getFirstHalfHomeScore();
                    if (score == null) {
                        score = "";
                    }
                } else {
                    score = filterOption.getHomeScore();
                    if (score == null) {
                        score = "";
                    }
                }
                String str = String.valueOf(score);
                // The seeded text is wrapped in a TextInputValue inside a mutable value, so the
                // text field and the handlers read and write the same holder.
                it$iv = MutableStateFactory.mutableValueOf(new TextInputValue(str, 0L, 6));
                $composer.updateRememberedValue(it$iv);
            }
            MutableValue homeStateValue$delegate = (MutableValue) it$iv;
            // The away state mirrors the home state: it has the same three-key invalidation and
            // the same null-to-empty seeding, using the away and first-half away scores.
            Integer key12 = filterOption.getAwayScore();
            Integer key22 = filterOption.getFirstHalfAwayScore();
            ScoreType scoreType1 = filterOption.getScoreType();
            boolean invalid$iv2 = $composer.changed(key12) | $composer.changed(key22) | $composer.changedInt(scoreType1.ordinal());
            Object it$iv2 = $composer.rememberedValue();
            if (invalid$iv2 || it$iv2 == emptyComposeValue) {
                Object score2;
                if (filterOption.getScoreType() == ScoreType.HalfTime) {
                    score2 = filterOption.getFirstHalfAwayScore();
                    if (score2 == null) {
                        score2 = "";
                    }
                } else {
                    score2 = filterOption.getAwayScore();
                    if (score2 == null) {
                        score2 = "";
                    }
                }
                String str2 = String.valueOf(score2);
                it$iv2 = MutableStateFactory.mutableValueOf(new TextInputValue(str2, 0L, 6));
                $composer.updateRememberedValue(it$iv2);
            }
            MutableValue awayStateValue$delegate = (MutableValue) it$iv2;
            // The context is captured for SaveClickHandler; a different context instance causes
            // that handler to be rebuilt.
            Context context = (Context) $composer.consume(ContextLocals.localContext);
            Object objL2 = $composer.rememberedValue();
            // Created only on first composition, with no keys. The same object is passed to both
            // inputs' inputSize calls and to both ScoreChangeHandlers, so the two fields share it.
            if (objL2 == emptyComposeValue) {
                objL2 = FlowHelper.createRequester();
                $composer.updateRememberedValue(objL2);
            }
            CoroutineScopeHolder coroutineScope = (CoroutineScopeHolder) objL2;
            Object objL3 = $composer.rememberedValue();
            // The coroutine scope is made once from the composer and kept across recompositions;
            // each ScoreChangeHandler captures it.
            if (objL3 == emptyComposeValue) {
                objL3 = ComposeEffects.createScope($composer);
                $composer.updateRememberedValue(objL3);
            }
            CoroutineScope currentCoroutineScope = (CoroutineScope) objL3;
            WeakHashMap views = InsetsRegistry.views;
            // Reads the ime.visible value from the current insets. It is unboxed for the handler
            // key, and the boxed value is used as the effect key further down.
            Boolean isFullTimeEnabledValue = (Boolean) InteractionModifiers.currentInsets($composer).ime.visible.getValue();
            boolean isFullTimeEnabled = isFullTimeEnabledValue;
            FocusController dispatcher = (FocusController) $composer.consume(DispatcherLocals.focusController);
            Object objL4 = $composer.rememberedValue();
            // The selected score type is seeded from filterOption only on first composition and
            // has no keys. Later changes to the stored score type do not reset it, while
            // ScoreTypeAction, SaveClickHandler and EditFilterAction all share this one holder.
            if (objL4 == emptyComposeValue) {
                objL4 = MutableStateFactory.mutableValueOf(filterOption.getScoreType());
                $composer.updateRememberedValue(objL4);
            }
            MutableValue selectedScoreType$delegate = (MutableValue) objL4;
            // The effect action is rebuilt when the visibility flag flips or a different focus
            // controller instance appears. launchedEffect is keyed on the same flag, so it runs
            // again on each flip.
            boolean invalid$iv3 = $composer.changedBoolean(isFullTimeEnabled) | $composer.changedInstance(dispatcher);
            Object it$iv3 = $composer.rememberedValue();
            if (invalid$iv3 || it$iv3 == emptyComposeValue) {
                it$iv3 = new ScoreEffectAction(isFullTimeEnabled, dispatcher, null);
                $composer.updateRememberedValue(it$iv3);
            }
            ComposeEffects.launchedEffect($composer, (SuspendBlock) it$iv3, isFullTimeEnabledValue);
            EmptyModifier emptyModifier = EmptyModifier.instance;
            // The outer column fills the width and stacks its single child, which is the editor or
            // the summary, using the default vertical arrangement and start alignment.
            ViewModifier modifierC = SizeModifiers.fillWidth(emptyModifier);
            VerticalArrangement arrangement = MutableStateFactory.vertical;
            AlignmentVertical alignmentVertical = AlignmentKeys.start;
            ColumnLayout columnLayoutA1 = ColumnMeasure.policy(arrangement, alignmentVertical, $composer, 0);
            // Long.hashCode folds the 64-bit key into an int by XOR of its halves, e.g. key
            // 0x1_0000_0002 gives 2 ^ 1 = 3.
            int iM = Long.hashCode(CompositionKeys.currentCompositeKey($composer));
            // The local map and the materialized modifier are taken before startReusableNode, so
            // they describe the context the node is entered from.
            ComposeNodeRef composeNodeRefY = $composer.currentLocalMap();
            ViewModifier modifierT = LayoutHelper.materialize($composer, modifierC);
            // Every node block follows this pattern: createNode while inserting, useNode to reuse
            // the existing node otherwise. Each must be closed by a matching endNode, and the
            // outer column's endNode comes after both branches.
            $composer.startReusableNode();
            boolean inserting = $composer.inserting();
            NodeConstructor constructor = NodeFactories.layoutNode;
            if (inserting) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            // The setters run in this order: measure policy, local map, composite key, checkReuse,
            // modifier. Nested nodes below do the composite-key and checkReuse steps in one
            // ComposeTextHelper.updateKey call with the same setters.
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            ComposeUpdater.set($composer, setMeasurePolicy, columnLayoutA1);
            NodeSetter setLocalMap = NodeSetters.setLocalMap;
            ComposeUpdater.set($composer, setLocalMap, composeNodeRefY);
            Integer numValueOf = iM;
            NodeSetter setCompositeKey = NodeSetters.setCompositeKey;
            ComposeUpdater.set($composer, setCompositeKey, numValueOf);
            NodeHashSetter checkReuse = NodeSetters.checkReuse;
            ComposeUpdater.init($composer, checkReuse);
            NodeSetter setModifier = NodeSetters.setModifier;
            ComposeUpdater.set($composer, setModifier, modifierT);
            // Branches on the remembered editing value. Since that value is reset whenever
            // filterOption's flag changes, this matches the option's current editing flag.
            boolean isEditing = (Boolean) isEditing$delegate.getValue();
            // A single row-scope instance is used for every weight call in both modes.
            ArrangementSpacing rowScope = ArrangementSpacing.instance;
            if (isEditing) {
                // Distinct replace-group keys for the editor and summary let the composer tell the
                // two contents apart when the mode flips.
                $composer.startReplaceGroup(-915837209);
                ViewModifier modifierH = PaddingFactory.padding(emptyModifier, 16.0F);
                AlignmentFunction alignmentFunction = new AlignmentFunction((byte) 13);
                // Inside 16 of padding, the editor's children are spaced 12 apart.
                ColumnLayout columnLayoutA2 = ColumnMeasure.policy(new SpacedArrangement(12.0F, true, alignmentFunction), alignmentVertical, $composer, 6);
                int iM2 = Long.hashCode(CompositionKeys.currentCompositeKey($composer));
                ComposeNodeRef composeNodeRefY2 = $composer.currentLocalMap();
                ViewModifier modifierT2 = LayoutHelper.materialize($composer, modifierH);
                $composer.startReusableNode();
                if ($composer.inserting()) {
                    $composer.createNode(constructor);
                } else {
                    $composer.useNode();
                }
                ComposeUpdater.set($composer, setMeasurePolicy, columnLayoutA2);
                ComposeUpdater.set($composer, setLocalMap, composeNodeRefY2);
                ComposeTextHelper.updateKey(iM2, $composer, setCompositeKey, $composer, checkReuse);
                ComposeUpdater.set($composer, setModifier, modifierT2);

                // Score type selection row
                ViewModifier modifierC2 = SizeModifiers.fillWidth(emptyModifier);
                // Centered row holding the two score type radio options, separated by a 40 scaled
                // spacer.
                RowPolicy rowPolicy = RowLayout.measure(center, centerVertically, $composer, 54);
                int iM3 = Long.hashCode(CompositionKeys.currentCompositeKey($composer));
                ComposeNodeRef composeNodeRefY3 = $composer.currentLocalMap();
                ViewModifier modifierT3 = LayoutHelper.materialize($composer, modifierC2);
                $composer.startReusableNode();
                if ($composer.inserting()) {
                    $composer.createNode(constructor);
                } else {
                    $composer.useNode();
                }
                ComposeUpdater.set($composer, setMeasurePolicy, rowPolicy);
                ComposeUpdater.set($composer, setLocalMap, composeNodeRefY3);
                ComposeTextHelper.updateKey(iM3, $composer, setCompositeKey, $composer, checkReuse);
                ComposeUpdater.set($composer, setModifier, modifierT3);
                // The radio selection reflects the stored filterOption, not the selectedScoreType
                // holder; the holder is only passed on to the actions.
                boolean isFullTime = filterOption.getScoreType() == ScoreType.FullTime;
                String strS1 = StringResources.stringResource(R.string.match_result, $composer);
                long jE = colors.primaryColor();
                long jE2 = colors.primaryColor();
                FontWeightHolder semiBold = FontWeightHolder.semiBold;
                ViewModifier modifierWrap = SizeModifiers.wrapContentWidth(emptyModifier, 3);
                // $dirty & 896 isolates viewModel's bits (128|256|512), and a value of 256 means
                // changed. $dirty & 14 isolates filterOption's bits, and a value of 4 means
                // changed. For example, with $dirty 4|128 filterOption counts as changed and
                // changed1 is 1, so the handler is rebuilt.
                int viewModelBits = $dirty & 896;
                int viewModelChanged = viewModelBits != 256 && (($dirty & 512) == 0 || !$composer.changedInstance(viewModel)) ? 0 : 1;
                int filterBits = $dirty & 14;
                int changed1 = viewModelChanged | (filterBits != 4 && (($dirty & 8) == 0 || !$composer.changedInstance(filterOption)) ? 0 : 1);
                Object it$iv4 = $composer.rememberedValue();
                if (changed1 != 0 || it$iv4 == emptyComposeValue) {
                    // Tag 0 marks the full-time choice, while the first-half option below builds
                    // the same action with tag 1.
                    it$iv4 = new ScoreTypeAction(viewModel, filterOption, selectedScoreType$delegate, (byte) 0);
                    $composer.updateRememberedValue(it$iv4);
                }
                RadioOptions.option(isFullTime, strS1, modifierWrap, (BarCallback) it$iv4, jE, jE2, 16, semiBold, 20.0F, 0L, center, false, $composer, 907542912, 48, 5248);
                FlowHelper.spacer($composer, ScaledModifiers.scaledWidth(emptyModifier, 40.0F, $composer));
                boolean isHalfTime = filterOption.getScoreType() == ScoreType.HalfTime;
                String strS2 = StringResources.stringResource(R.string.first_half, $composer);
                long jE3 = colors.primaryColor();
                long jE4 = colors.primaryColor();
                ViewModifier modifierWrap2 = SizeModifiers.wrapContentWidth(emptyModifier, 3);
                // Same viewModel and filterOption test as above; the first-half handler needs its
                // own result because it occupies its own remembered slot.
                int changed2 = (viewModelBits != 256 && (($dirty & 512) == 0 || !$composer.changedInstance(viewModel)) ? 0 : 1)
                        | (filterBits != 4 && (($dirty & 8) == 0 || !$composer.changedInstance(filterOption)) ? 0 : 1);
                Object it$iv5 = $composer.rememberedValue();
                if (changed2 != 0 || it$iv5 == emptyComposeValue) {
                    it$iv5 = new ScoreTypeAction(viewModel, filterOption, selectedScoreType$delegate, (byte) 1);
                    $composer.updateRememberedValue(it$iv5);
                }
                // The score type row closes right after the second option.
                RadioOptions.option(isHalfTime, strS2, modifierWrap2, (BarCallback) it$iv5, jE3, jE4, 16, semiBold, 20.0F, 0L, center, false, $composer, 907542912, 48, 5248);
                $composer.endNode();

                // Home and away score inputs
                ViewModifier modifierC3 = SizeModifiers.fillWidth(emptyModifier);
                // The inputs row is laid out as a 10 spacer, the home column, a 20 spacer, the
                // away column and a 10 spacer. Both columns have weight 1, so they get equal
                // shares.
                RowPolicy rowPolicy2 = RowLayout.measure(center, centerVertically, $composer, 54);
                int iM4 = Long.hashCode(CompositionKeys.currentCompositeKey($composer));
                ComposeNodeRef composeNodeRefY4 = $composer.currentLocalMap();
                ViewModifier modifierT4 = LayoutHelper.materialize($composer, modifierC3);
                $composer.startReusableNode();
                if ($composer.inserting()) {
                    $composer.createNode(constructor);
                } else {
                    $composer.useNode();
                }
                ComposeUpdater.set($composer, setMeasurePolicy, rowPolicy2);
                ComposeUpdater.set($composer, setLocalMap, composeNodeRefY4);
                ComposeTextHelper.updateKey(iM4, $composer, setCompositeKey, $composer, checkReuse);
                ComposeUpdater.set($composer, setModifier, modifierT4);
                FlowHelper.spacer($composer, SizeModifiers.width(emptyModifier, 10.0F));
                ViewModifier modifierWeight = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                AlignmentVertical centerHorizontally = AlignmentKeys.centerHorizontally;
                ColumnLayout columnLayoutA3 = ColumnMeasure.policy(center, centerHorizontally, $composer, 54);
                int iM5 = Long.hashCode(CompositionKeys.currentCompositeKey($composer));
                ComposeNodeRef composeNodeRefY5 = $composer.currentLocalMap();
                ViewModifier modifierT5 = LayoutHelper.materialize($composer, modifierWeight);
                $composer.startReusableNode();
                if ($composer.inserting()) {
                    $composer.createNode(constructor);
                } else {
                    $composer.useNode();
                }
                ComposeUpdater.set($composer, setMeasurePolicy, columnLayoutA3);
                ComposeUpdater.set($composer, setLocalMap, composeNodeRefY5);
                ComposeTextHelper.updateKey(iM5, $composer, setCompositeKey, $composer, checkReuse);
                ComposeUpdater.set($composer, setModifier, modifierT5);
                TextLabel.text(null, StringResources.stringResource(R.string.home_team, $composer), null, 12, null, colors.textColor(), 0, 0, null, 0, 0, false, 0L, false,
                        0, 0, 0, null, 0.0F, $composer, 3072, 0, 4194261);
                FlowHelper.spacer($composer, SizeModifiers.height(emptyModifier, 10.0F));
                // Reads the current home text on every composition, so edits stored by
                // ScoreSelectHandler show up in the field.
                TextInputValue homeStateValue = (TextInputValue) homeStateValue$delegate.getValue();
                long color = colors.textColor();
                long safeFocusColor = ColorMath.withAlpha(0.5F, colors.textColor());
                TextAlignment textCenter = AlignmentKeys.center;
                // The input has a 1-wide border in the primary color with 4 rounding, and is sized
                // by inputSize, which also receives the shared requester object.
                ViewModifier modifierInput = ComposeTextHelper.inputSize(BorderModifiers.border(emptyModifier, 1.0F, colors.primaryColor(), RoundedShapes.rounded(4.0F)), 9.0F, 50.0F, $composer, coroutineScope);
                // The click handler depends on both remembered scope objects and is rebuilt only
                // if either instance differs. Tag 23 marks the home field, and the away field uses
                // 26.
                boolean invalid$iv4 = $composer.changedInstance(currentCoroutineScope) | $composer.changedInstance(coroutineScope);
                Object it$iv6 = $composer.rememberedValue();
                if (invalid$iv4 || it$iv6 == emptyComposeValue) {
                    it$iv6 = new ScoreChangeHandler(currentCoroutineScope, coroutineScope, (byte) 23);
                    $composer.updateRememberedValue(it$iv6);
                }
                // The click handler is attached around the bordered, sized input modifier, so it
                // observes clicks on the whole field.
                ViewModifier modifierRequestFocusOnClick = ClickableModifier.observe(modifierInput, (BarCallback) it$iv6);
                TextFieldStyle textFieldStyle = new TextFieldStyle(9, 123);
                // The change handler captures only the home state holder. It is rebuilt only when
                // that holder itself is replaced by the three-key invalidation at the top.
                boolean invalid$iv5 = $composer.changed(homeStateValue$delegate);
                Object it$iv7 = $composer.rememberedValue();
                if (invalid$iv5 || it$iv7 == emptyComposeValue) {
                    it$iv7 = new ScoreSelectHandler(homeStateValue$delegate, (byte) 8);
                    $composer.updateRememberedValue(it$iv7);
                }
                InputFields.textField(homeStateValue, (BarCallback) it$iv7, modifierRequestFocusOnClick, null, color, 16, false, 1, textCenter, null, null, 3, null, "0", safeFocusColor, 16, null, false,
                        null, 3, textFieldStyle, null, false, 0L, false, null, 0L, null, 0.0F, false, null, null, $composer, 113442816,
                        199680, 6, 0, 2145850952, 3);
                // Closes the home column; the away column below is built the same way.
                $composer.endNode();
                FlowHelper.spacer($composer, SizeModifiers.width(emptyModifier, 20.0F));
                ViewModifier modifierWeight2 = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                ColumnLayout columnLayoutA4 = ColumnMeasure.policy(center, centerHorizontally, $composer, 54);
                int iM6 = Long.hashCode(CompositionKeys.currentCompositeKey($composer));
                ComposeNodeRef composeNodeRefY6 = $composer.currentLocalMap();
                ViewModifier modifierT6 = LayoutHelper.materialize($composer, modifierWeight2);
                $composer.startReusableNode();
                if ($composer.inserting()) {
                    $composer.createNode(constructor);
                } else {
                    $composer.useNode();
                }
                ComposeUpdater.set($composer, setMeasurePolicy, columnLayoutA4);
                ComposeUpdater.set($composer, setLocalMap, composeNodeRefY6);
                ComposeTextHelper.updateKey(iM6, $composer, setCompositeKey, $composer, checkReuse);
                ComposeUpdater.set($composer, setModifier, modifierT6);
                TextLabel.text(null, StringResources.stringResource(R.string.away_team, $composer), null, 12, null, colors.textColor(), 0, 0, null, 0, 0, false, 0L, false,
                        0, 0, 0, null, 0.0F, $composer, 3072, 0, 4194261);
                FlowHelper.spacer($composer, SizeModifiers.height(emptyModifier, 10.0F));
                // Reads the away text on each composition, just as the home field does.
                TextInputValue awayStateValue = (TextInputValue) awayStateValue$delegate.getValue();
                long color2 = colors.textColor();
                long safeFocusColor2 = ColorMath.withAlpha(0.5F, colors.textColor());
                ViewModifier modifierInput2 = ComposeTextHelper.inputSize(BorderModifiers.border(emptyModifier, 1.0F, colors.primaryColor(), RoundedShapes.rounded(4.0F)), 9.0F, 50.0F, $composer, coroutineScope);
                // Same dependency on both scope objects as the home field, with tag 26 in place of
                // 23.
                boolean invalid$iv6 = $composer.changedInstance(currentCoroutineScope) | $composer.changedInstance(coroutineScope);
                Object it$iv8 = $composer.rememberedValue();
                if (invalid$iv6 || it$iv8 == emptyComposeValue) {
                    it$iv8 = new ScoreChangeHandler(currentCoroutineScope, coroutineScope, (byte) 26);
                    $composer.updateRememberedValue(it$iv8);
                }
                ViewModifier modifierRequestFocusOnClick2 = ClickableModifier.observe(modifierInput2, (BarCallback) it$iv8);
                TextFieldStyle textFieldStyle2 = new TextFieldStyle(9, 123);
                // The away change handler wraps only the away state holder, with tag 11.
                boolean invalid$iv7 = $composer.changed(awayStateValue$delegate);
                Object it$iv9 = $composer.rememberedValue();
                if (invalid$iv7 || it$iv9 == emptyComposeValue) {
                    it$iv9 = new ScoreSelectHandler(awayStateValue$delegate, (byte) 11);
                    $composer.updateRememberedValue(it$iv9);
                }
                InputFields.textField(awayStateValue, (BarCallback) it$iv9, modifierRequestFocusOnClick2, null, color2, 16, false, 1, textCenter, null, null, 3, null, "0", safeFocusColor2, 16, null,
                        false, null, 3, textFieldStyle2, null, false, 0L, false, null, 0L, null, 0.0F, false, null, null, $composer,
                        113442816, 199680, 6, 0, 2145850952, 3);
                // The first endNode closes the away column, and the one after the trailing spacer
                // closes the inputs row.
                $composer.endNode();
                FlowHelper.spacer($composer, SizeModifiers.width(emptyModifier, 10.0F));
                $composer.endNode();
                // A full-width divider 0.5 high, painted in the text color, separates the score
                // inputs from the logic choice.
                FlowHelper.spacer($composer, BoxLayout.background(SizeModifiers.fillWidth(SizeModifiers.height(emptyModifier, 0.5F)), colors.textColor()));

                // Logic type selection
                String strS = StringResources.stringResource(R.string.select_logic, $composer);
                long jQ = colors.textColor();
                FontWeightHolder medium = FontWeightHolder.medium;
                // Heading for the logic choice, in medium weight across the full width.
                TextLabel.text(SizeModifiers.fillWidth(emptyModifier), strS, null, 14, medium, jQ, 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, $composer,
                        27654, 0, 4194180);
                ViewModifier modifierC4 = SizeModifiers.fillWidth(emptyModifier);
                RowPolicy rowPolicy3 = RowLayout.measure(center, centerVertically, $composer, 54);
                int iM7 = Long.hashCode(CompositionKeys.currentCompositeKey($composer));
                ComposeNodeRef composeNodeRefY7 = $composer.currentLocalMap();
                ViewModifier modifierT7 = LayoutHelper.materialize($composer, modifierC4);
                $composer.startReusableNode();
                if ($composer.inserting()) {
                    $composer.createNode(constructor);
                } else {
                    $composer.useNode();
                }
                ComposeUpdater.set($composer, setMeasurePolicy, rowPolicy3);
                ComposeUpdater.set($composer, setLocalMap, composeNodeRefY7);
                ComposeTextHelper.updateKey(iM7, $composer, setCompositeKey, $composer, checkReuse);
                ComposeUpdater.set($composer, setModifier, modifierT7);
                // AND is selected when filterOption's logic type is AND. Its action uses tag 1,
                // and the OR action uses tag 0.
                boolean isSelected = filterOption.getLogicType() == LogicType.AND;
                String strS3 = StringResources.stringResource(R.string.and, $composer);
                long jE5 = colors.primaryColor();
                long jE6 = colors.primaryColor();
                // Both logic options have weight 1 and split the row equally.
                ViewModifier modifierWeight3 = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                int viewModelChanged2;
                // The same viewModel test as elsewhere, written out as an if/else.
                if (viewModelBits != 256 && (($dirty & 512) == 0 || !$composer.changedInstance(viewModel))) {
                    viewModelChanged2 = 0;
                } else {
                    viewModelChanged2 = 1;
                }
                int changed3 = viewModelChanged2 | (filterBits != 4 && (($dirty & 8) == 0 || !$composer.changedInstance(filterOption)) ? 0 : 1);
                Object it$iv10 = $composer.rememberedValue();
                if (changed3 != 0 || it$iv10 == emptyComposeValue) {
                    it$iv10 = new LogicTypeAction(viewModel, filterOption, (byte) 1);
                    $composer.updateRememberedValue(it$iv10);
                }
                RadioOptions.option(isSelected, strS3, modifierWeight3, (BarCallback) it$iv10, jE5, jE6, 16, semiBold, 24.0F, 0L, center, false, $composer, 907542528, 48, 5248);
                boolean isSelected2 = filterOption.getLogicType() == LogicType.OR;
                String strS4 = StringResources.stringResource(R.string.logic_type_or, $composer);
                long jE7 = colors.primaryColor();
                long jE8 = colors.primaryColor();
                ViewModifier modifierWeight4 = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                int changed4 = (viewModelBits != 256 && (($dirty & 512) == 0 || !$composer.changedInstance(viewModel)) ? 0 : 1)
                        | (filterBits != 4 && (($dirty & 8) == 0 || !$composer.changedInstance(filterOption)) ? 0 : 1);
                Object it$iv11 = $composer.rememberedValue();
                if (changed4 != 0 || it$iv11 == emptyComposeValue) {
                    it$iv11 = new LogicTypeAction(viewModel, filterOption, (byte) 0);
                    $composer.updateRememberedValue(it$iv11);
                }
                RadioOptions.option(isSelected2, strS4, modifierWeight4, (BarCallback) it$iv11, jE7, jE8, 16, semiBold, 24.0F, 0L, center, false, $composer, 907542528, 48, 5248);
                $composer.endNode();

                // Delete and save buttons
                ViewModifier modifierC5 = SizeModifiers.fillWidth(emptyModifier);
                // The button row uses the horizontal arrangement rather than center.
                RowPolicy rowPolicy4 = RowLayout.measure(horizontal, centerVertically, $composer, 54);
                int iM8 = Long.hashCode(CompositionKeys.currentCompositeKey($composer));
                ComposeNodeRef composeNodeRefY8 = $composer.currentLocalMap();
                ViewModifier modifierT8 = LayoutHelper.materialize($composer, modifierC5);
                $composer.startReusableNode();
                if ($composer.inserting()) {
                    $composer.createNode(constructor);
                } else {
                    $composer.useNode();
                }
                ComposeUpdater.set($composer, setMeasurePolicy, rowPolicy4);
                ComposeUpdater.set($composer, setLocalMap, composeNodeRefY8);
                ComposeTextHelper.updateKey(iM8, $composer, setCompositeKey, $composer, checkReuse);
                ComposeUpdater.set($composer, setModifier, modifierT8);
                String strS5 = StringResources.stringResource(R.string.delete, $composer);
                long jQ2 = colors.textColor();
                long jS = colors.secondaryColor();
                ViewModifier modifierP$default = SizeModifiers.wrapContentSize(emptyModifier, null, 3);
                // The delete button shows the trash icon, and its DeleteFilterAction carries tag
                // 0; the summary's close icon uses tag 1.
                Integer numValueOf9 = R.drawable.trash_filter_icon;
                int changed5 = (viewModelBits != 256 && (($dirty & 512) == 0 || !$composer.changedInstance(viewModel)) ? 0 : 1)
                        | (filterBits != 4 && (($dirty & 8) == 0 || !$composer.changedInstance(filterOption)) ? 0 : 1);
                Object it$iv12 = $composer.rememberedValue();
                if (changed5 != 0 || it$iv12 == emptyComposeValue) {
                    it$iv12 = new DeleteFilterAction(viewModel, filterOption, (byte) 0);
                    $composer.updateRememberedValue(it$iv12);
                }
                ActionButton.show(modifierP$default, strS5, numValueOf9, true, 23.0F, jQ2, false, false, jS, null, 13, null, 0.0F, 5.0F, 4.0F, 0.0F,
                        0.0F, false, 0L, false, 0.0F, false, 0, 0.0F, 0L, 0.0F, (Action) it$iv12, $composer, 1600518, 224646, 0,
                        67046016);
                // ComposeTextHelper.spacedString supplies the save label.
                String str3 = ComposeTextHelper.spacedString(emptyModifier, 10.0F, $composer, R.string.save, $composer);
                long jQ3 = colors.textColor();
                long jS2 = colors.secondaryColor();
                ViewModifier modifierWeight5 = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                // The save handler is rebuilt when viewModel, filterOption, either text holder or
                // the context changes. The selected score type needs no key here because its
                // holder is created only on first composition.
                boolean statesChanged = $composer.changed(homeStateValue$delegate) | $composer.changed(awayStateValue$delegate);
                boolean invalid$iv8 = (viewModelBits == 256 || ($dirty & 512) != 0 && $composer.changedInstance(viewModel)) | statesChanged
                        | (filterBits == 4 || ($dirty & 8) != 0 && $composer.changedInstance(filterOption)) | $composer.changedInstance(context);
                Object it$iv13 = $composer.rememberedValue();
                if (invalid$iv8 || it$iv13 == emptyComposeValue) {
                    // The handler captures the view model, the option, the context, both text
                    // holders and the score type holder, with tag 11.
                    SaveClickHandler saveClickHandler = new SaveClickHandler(viewModel, filterOption, context, homeStateValue$delegate, awayStateValue$delegate, selectedScoreType$delegate, (byte) 11);
                    $composer.updateRememberedValue(saveClickHandler);
                    it$iv13 = saveClickHandler;
                }
                ActionButton.show(modifierWeight5, str3, null, false, 0.0F, jQ3, false, false, jS2, null, 0, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        false, 0L, false, 0.0F, false, 0, 0.0F, 0L, 0.0F, (Action) it$iv13, $composer, 1572864, 196608, 0, 67075740);
                // After the button row, this call is the only closing step in the editor path. The
                // button row node, the padded column node and the editor replace group have no
                // other end call here, so any node added to this branch needs its own endNode.
                ComposeTextHelper.endNodes($composer);
            } else {
                // In the summary mode, a width-filling row with scaled padding 10 holds the score
                // column, an optional logic column and the icon row.
                $composer.startReplaceGroup(-902251118);
                ViewModifier modifierC4 = SizeModifiers.fillWidth(ScaledModifiers.scaledPadding(emptyModifier, 10.0F, $composer, 54));
                RowPolicy rowPolicy = RowLayout.measure(horizontal, centerVertically, $composer, 54);
                int iM9 = Long.hashCode(CompositionKeys.currentCompositeKey($composer));
                ComposeNodeRef composeNodeRefY9 = $composer.currentLocalMap();
                ViewModifier modifierT9 = LayoutHelper.materialize($composer, modifierC4);
                $composer.startReusableNode();
                if ($composer.inserting()) {
                    $composer.createNode(constructor);
                } else {
                    $composer.useNode();
                }
                ComposeUpdater.set($composer, setMeasurePolicy, rowPolicy);
                ComposeUpdater.set($composer, setLocalMap, composeNodeRefY9);
                ComposeTextHelper.updateKey(iM9, $composer, setCompositeKey, $composer, checkReuse);
                ComposeUpdater.set($composer, setModifier, modifierT9);
                // The score column is given weight 2, compared with weight 1 for the icon row; the
                // logic column is unweighted.
                ViewModifier modifierWeight6 = BottomBarState.weight(rowScope, emptyModifier, 2.0F);
                ColumnLayout columnLayoutA6 = ColumnMeasure.policy(center, alignmentVertical, $composer, 54);
                int iM10 = Long.hashCode(CompositionKeys.currentCompositeKey($composer));
                ComposeNodeRef composeNodeRefY10 = $composer.currentLocalMap();
                ViewModifier modifierT10 = LayoutHelper.materialize($composer, modifierWeight6);
                $composer.startReusableNode();
                if ($composer.inserting()) {
                    $composer.createNode(constructor);
                } else {
                    $composer.useNode();
                }
                ComposeUpdater.set($composer, setMeasurePolicy, columnLayoutA6);
                ComposeUpdater.set($composer, setLocalMap, composeNodeRefY10);
                ComposeTextHelper.updateKey(iM10, $composer, setCompositeKey, $composer, checkReuse);
                ComposeUpdater.set($composer, setModifier, modifierT10);
                ScoreType scoreType2 = filterOption.getScoreType();
                // FullTime formats the full-time home and away scores, with null read as 0, e.g.
                // home 3 and away null give the arguments {3, 0}.
                if (scoreType2 == ScoreType.FullTime) {
                    $composer.startReplaceGroup(-1295976380);
                    Integer homeScore = filterOption.getHomeScore();
                    Integer homeValue = homeScore != null ? homeScore.intValue() : 0;
                    Integer awayScore = filterOption.getAwayScore();
                    scoreText = StringResources.formattedString(R.string.full_time_score,
                            new Object[]{homeValue, awayScore != null ? awayScore.intValue() : 0}, $composer);
                    $composer.endReplaceGroup();
                } else if (scoreType2 == ScoreType.HalfTime) {
                    // HalfTime formats the first-half scores, with the same null-to-0 rule.
                    $composer.startReplaceGroup(-1295968106);
                    Integer halfHomeScore = filterOption.getFirstHalfHomeScore();
                    Integer halfHomeValue = halfHomeScore != null ? halfHomeScore.intValue() : 0;
                    Integer halfAwayScore = filterOption.getFirstHalfAwayScore();
                    scoreText = StringResources.formattedString(R.string.half_time_score,
                            new Object[]{halfHomeValue, halfAwayScore != null ? halfAwayScore.intValue() : 0},
                            $composer);
                    $composer.endReplaceGroup();
                } else {
                    // An empty group for any other score type keeps the group structure the same
                    // on every path, and scoreText keeps its "" default.
                    $composer.startReplaceGroup(-1520052755);
                    $composer.endReplaceGroup();
                }
                long jQ3 = colors.textColor();
                TextLabel.text(null, scoreText, null, 14, FontWeightHolder.bold, jQ3, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, $composer, 27648,
                        0, 4194245);
                $composer.endNode();
                // The logic label appears only when Errors.areEqual reports that option and
                // filterOption differ; otherwise an empty group takes its place.
                if (!Errors.areEqual(option, filterOption)) {
                    $composer.startReplaceGroup(1503457819);
                    ColumnLayout columnLayoutA7 = ColumnMeasure.policy(arrangement, alignmentVertical, $composer, 0);
                    int iM11 = Long.hashCode(CompositionKeys.currentCompositeKey($composer));
                    ComposeNodeRef composeNodeRefY11 = $composer.currentLocalMap();
                    ViewModifier modifierT11 = LayoutHelper.materialize($composer, emptyModifier);
                    $composer.startReusableNode();
                    if ($composer.inserting()) {
                        $composer.createNode(constructor);
                    } else {
                        $composer.useNode();
                    }
                    ComposeUpdater.set($composer, setMeasurePolicy, columnLayoutA7);
                    ComposeUpdater.set($composer, setLocalMap, composeNodeRefY11);
                    ComposeTextHelper.updateKey(iM11, $composer, setCompositeKey, $composer, checkReuse);
                    ComposeUpdater.set($composer, setModifier, modifierT11);
                    // Each resource lookup gets its own group key, so switching between AND and OR
                    // changes which group is composed.
                    String logicText = filterOption.getLogicType() == LogicType.AND ? ComposeTextHelper.groupString($composer, 1111547597, R.string.and, $composer)
                            : ComposeTextHelper.groupString($composer, 1111548850, R.string.logic_type_or, $composer);
                    long jQ4 = colors.textColor();
                    TextLabel.text(null, logicText, null, 20, FontWeightHolder.normal, jQ4, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, $composer,
                            27648, 0, 4194245);
                    $composer.endNode();
                    $composer.endReplaceGroup();
                } else {
                    $composer.startReplaceGroup(1503899879);
                    $composer.endReplaceGroup();
                }
                StartArrangement start = MutableStateFactory.start;
                ViewModifier modifierWeight7 = BottomBarState.weight(rowScope, emptyModifier, 1.0F);
                // The icon row starts at the leading edge with top alignment and holds the edit
                // and close icons.
                RowPolicy rowPolicy5 = RowLayout.measure(start, AlignmentKeys.top, $composer, 6);
                int iM12 = Long.hashCode(CompositionKeys.currentCompositeKey($composer));
                ComposeNodeRef composeNodeRefY12 = $composer.currentLocalMap();
                ViewModifier modifierT12 = LayoutHelper.materialize($composer, modifierWeight7);
                $composer.startReusableNode();
                if ($composer.inserting()) {
                    $composer.createNode(constructor);
                } else {
                    $composer.useNode();
                }
                ComposeUpdater.set($composer, setMeasurePolicy, rowPolicy5);
                ComposeUpdater.set($composer, setLocalMap, composeNodeRefY12);
                ComposeTextHelper.updateKey(iM12, $composer, setCompositeKey, $composer, checkReuse);
                ComposeUpdater.set($composer, setModifier, modifierT12);

                // Edit icon
                PainterHolder painterHolderC = IconResources.painter(R.drawable.edit, 0, $composer);
                String strS5 = StringResources.stringResource(R.string.edit, $composer);
                long jQ5 = colors.textColor();
                ViewModifier modifierD2 = IconModifiers.sized(10.0F, emptyModifier, 30.0F, $composer, 48);
                // Each icon keeps its own interaction tracker, created once and reused so that
                // press state survives recompositions.
                Object it$iv4 = $composer.rememberedValue();
                if (it$iv4 == emptyComposeValue) {
                    it$iv4 = StringResources.createInteraction();
                    $composer.updateRememberedValue(it$iv4);
                }
                InteractionTracker interaction = (InteractionTracker) it$iv4;
                RippleEffect ripple = TextStyleFactory.ripple(colors.rippleColor(), 2, true);
                int viewModelBits = $dirty & 896;
                // viewModelBits and filterBits are recomputed here because the editor path's
                // copies are out of scope; the decoding is the same.
                boolean viewModelChanged = viewModelBits == 256 || ($dirty & 512) != 0 && $composer.changedInstance(viewModel);
                int filterBits = $dirty & 14;
                // The edit action also depends on both text holders, since it receives them along
                // with the score type holder.
                boolean invalid$iv9 = viewModelChanged | (filterBits == 4 || ($dirty & 8) != 0 && $composer.changedInstance(filterOption)) | $composer.changed(homeStateValue$delegate) | $composer.changed(awayStateValue$delegate);
                Object it$iv5 = $composer.rememberedValue();
                if (invalid$iv9 || it$iv5 == emptyComposeValue) {
                    it$iv5 = new EditFilterAction(viewModel, filterOption, selectedScoreType$delegate, homeStateValue$delegate, awayStateValue$delegate, (byte) 17);
                    $composer.updateRememberedValue(it$iv5);
                }
                // The click target is the sized icon wrapped with the interaction, a ripple in the
                // ripple color and the edit action, with 2 of scaled padding outside the clickable
                // area.
                IconViews.icon(painterHolderC, strS5, ScaledModifiers.scaledPadding(InteractionModifiers.clickable(modifierD2, interaction, ripple, false, null, (Action) it$iv5, 28), 2.0F, $composer, 48), jQ5, $composer, 8, 0);

                // Delete icon
                PainterHolder painterHolderC2 = IconResources.painter(R.drawable.close, 0, $composer);
                String strS6 = StringResources.stringResource(R.string.delete, $composer);
                long jQ6 = colors.textColor();
                ViewModifier modifierD3 = IconModifiers.sized(10.0F, emptyModifier, 30.0F, $composer, 48);
                Object it$iv6 = $composer.rememberedValue();
                if (it$iv6 == emptyComposeValue) {
                    it$iv6 = StringResources.createInteraction();
                    $composer.updateRememberedValue(it$iv6);
                }
                InteractionTracker interaction2 = (InteractionTracker) it$iv6;
                RippleEffect ripple2 = TextStyleFactory.ripple(colors.rippleColor(), 2, true);
                // The close icon's delete action depends only on viewModel and filterOption and
                // carries tag 1.
                int changed6 = (viewModelBits != 256 && (($dirty & 512) == 0 || !$composer.changedInstance(viewModel)) ? 0 : 1)
                        | (filterBits != 4 && (($dirty & 8) == 0 || !$composer.changedInstance(filterOption)) ? 0 : 1);
                Object it$iv7 = $composer.rememberedValue();
                if (changed6 != 0 || it$iv7 == emptyComposeValue) {
                    it$iv7 = new DeleteFilterAction(viewModel, filterOption, (byte) 1);
                    $composer.updateRememberedValue(it$iv7);
                }
                IconViews.icon(painterHolderC2, strS6, ScaledModifiers.scaledPadding(InteractionModifiers.clickable(modifierD3, interaction2, ripple2, false, null, (Action) it$iv7, 28), 2.0F, $composer, 48), jQ6, $composer, 8, 0);
                // Like the editor path, this one call closes the icon row, the summary row and the
                // summary replace group.
                ComposeTextHelper.endNodes($composer);
            }
            // Closes the outer column opened before the mode branch.
            $composer.endNode();
        } else {
            // Reached when every parameter is unchanged; the previously composed content for this
            // group is kept as is.
            $composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when no scope is available. Otherwise the scope receives a
        // FilterDispatchLambda holding all four arguments and the original $changed, with tag 3.
        RestartScope recomposeScopeT = $composer.endRestartGroup();
        if (recomposeScopeT != null) {
            recomposeScopeT.updateScope(new FilterDispatchLambda(filterOption, errorMessage, viewModel, option, $changed, (byte) 3));
        }
    }
}
