/*
 * Renders one score filter as a Compose row that switches between a read-only summary and an
 * inline editing form. ScoreFilterRow first works out change bits for its parameters and lets the
 * composer skip the body when none of them changed. Otherwise it remembers local state: an editing
 * flag, two text-field states seeded from the filter's full-time or first-half scores, a selected
 * score type, a bring-into-view requester and a coroutine scope. The editing form's chips and
 * buttons, and the summary's icons, call remembered callbacks built from the view model and the
 * filter. Every layout node is opened with createNode or useNode and closed in matching order, and
 * the restart scope set up at the end lets the composer rerun the function.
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
 * Holds no state of its own; it only carries the static composable function below.
 */
public abstract class ScoreFilterRowKt {
    /**
     * changedFlags packs three bits per parameter. For scoreFilter, 4 means changed, 2 means
     * unchanged, 0 means unknown, and bit 8 asks for an instance comparison. The view model uses
     * the same layout shifted to 0x80/0x100/0x200, and matchFilterOption uses 0x400/0x800/0x1000.
     */
    public static final void ScoreFilterRow(final MatchFilterOption.ScoreFilter scoreFilter, final MutableStateFlow2 mutableStateFlow2,
            final MatchAnalysisViewModel matchAnalysisViewModel, final MatchFilterOption matchFilterOption, Composer composer,
            final int changedFlags) {
        // These arrangement and alignment values are read once here and reused by several rows and
        // columns in both branches.
        SpaceBetweenArrangement spaceBetween = ComposeBasics.spaceBetween;
        VerticalAlignment centerVertically = AlignmentKeys.centerVertically;
        CenterArrangement center = ComposeBasics.center;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The restart group opened here is closed by endRestartGroup at the end of the method, on
        // both the executed path and the skipped path.
        composerImpl.startRestartGroup(-1845679832);
        // Bit flags recording which parameters changed since the last composition.
        int dirty;
        // When the caller gave no verdict for scoreFilter (both 6-bits clear), the composer
        // compares it itself: changed() when bit 8 is clear, changedInstance() when it is set. The
        // result then ORs in 4 or 2. When the caller already knew, its flags are kept as they are.
        if ((changedFlags & 6) == 0) {
            dirty = (((changedFlags & 8) == 0 ? composerImpl.changed(scoreFilter) : composerImpl.changedInstance(scoreFilter)) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // The view model gets the same treatment: 256 if the composer sees a change, 128 if not,
        // unless the caller's flags already hold a verdict in 0x180.
        if ((changedFlags & 0x180) == 0) {
            dirty |= ((changedFlags & 0x200) == 0 ? composerImpl.changed(matchAnalysisViewModel) : composerImpl.changedInstance(matchAnalysisViewModel)) ? 256 : 128;
        }
        // Same check for matchFilterOption, giving 2048 for changed or 1024 for unchanged.
        if ((changedFlags & 0xc00) == 0) {
            dirty |= ((changedFlags & 0x1000) == 0 ? composerImpl.changed(matchFilterOption) : composerImpl.changedInstance(matchFilterOption)) ? 2048 : 1024;
        }
        // The mask 0x483 picks bit 0 and the three "unchanged" bits (2, 128 and 1024). Only when
        // all three parameters report unchanged does the masked value equal 1154, letting the
        // composer skip. Example: if scoreFilter changed, dirty holds 4 instead of 2, the masked
        // value is 1152, and the body runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x483) != 1154)) {
            AppColors colors = (AppColors) composerImpl.consume(ThemeLocals.localColors);
            // The editing flag is remembered with scoreFilter.isEditing() as its key. Whenever the
            // model's flag flips, a fresh state replaces the local one and resets it to the
            // model's value.
            boolean editingChanged = composerImpl.changed(scoreFilter.isEditing());
            Object editingValue = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            if (editingChanged || editingValue == empty) {
                editingValue = ComposeBasics.mutableStateOf(scoreFilter.isEditing());
                composerImpl.updateRememberedValue(editingValue);
            }
            ReadState isEditing = (MutableFlag) editingValue;
            composerImpl.consume(ThemeLocals.localFlag);
            // The three reads below feed the key for the home text state. The bitwise | keeps
            // every changed() call running on each pass so the composer's recorded values stay in
            // step, which || could break by skipping calls.
            Integer homeScore = scoreFilter.getHomeScore();
            Integer firstHalfHomeScore = scoreFilter.getFirstHalfHomeScore();
            ScoreType scoreType = scoreFilter.getScoreType();
            boolean homeScoreChanged = composerImpl.changed(homeScore);
            boolean homeChanged = composerImpl.changed(firstHalfHomeScore) | homeScoreChanged | composerImpl.changed(scoreType.ordinal());
            Object homeFieldValue = composerImpl.rememberedValue();
            // Starts as an empty string; only the summary branch fills it in, and only for the two
            // score types it formats.
            String scoreText = "";
            // The home field is reseeded whenever either home score or the score type changes. For
            // HalfTime it shows the first-half score, otherwise the full-time score. A null score
            // becomes "" so String.valueOf yields an empty field rather than "null". Example:
            // HalfTime with first-half home 2 gives "2"; FullTime with a null home score gives "".
            if (homeChanged || homeFieldValue == empty) {
                Object homeInput;
                if (scoreFilter.getScoreType() == ScoreType.HalfTime) {
                    homeInput = scoreFilter.getFirstHalfHomeScore();
                    if (homeInput == null) {
                        homeInput = "";
                    }
                } else {
                    homeInput = scoreFilter.getHomeScore();
                    if (homeInput == null) {
                        homeInput = "";
                    }
                }
                String homeText = String.valueOf(homeInput);
                homeFieldValue = ComposeBasics.mutableStateOf(new NameState(homeText, 0L, 6));
                composerImpl.updateRememberedValue(homeFieldValue);
            }
            MutableFlag homeField = (MutableFlag) homeFieldValue;
            Integer awayScore = scoreFilter.getAwayScore();
            Integer firstHalfAwayScore = scoreFilter.getFirstHalfAwayScore();
            ScoreType awayScoreType = scoreFilter.getScoreType();
            // Mirrors the home logic for the away side, keyed on the away full-time score, the
            // away first-half score and the score type ordinal.
            boolean awayChanged = composerImpl.changed(awayScore) | composerImpl.changed(firstHalfAwayScore) | composerImpl.changed(awayScoreType.ordinal());
            Object awayFieldValue = composerImpl.rememberedValue();
            if (awayChanged || awayFieldValue == empty) {
                Object awayInput;
                if (scoreFilter.getScoreType() == ScoreType.HalfTime) {
                    awayInput = scoreFilter.getFirstHalfAwayScore();
                    if (awayInput == null) {
                        awayInput = "";
                    }
                } else {
                    awayInput = scoreFilter.getAwayScore();
                    if (awayInput == null) {
                        awayInput = "";
                    }
                }
                String awayText = String.valueOf(awayInput);
                awayFieldValue = ComposeBasics.mutableStateOf(new NameState(awayText, 0L, 6));
                composerImpl.updateRememberedValue(awayFieldValue);
            }
            MutableFlag awayField = (MutableFlag) awayFieldValue;
            // The Android context is captured here only so the save callback can receive it.
            Context context = (Context) composerImpl.consume(AndroidLocals.localContext);
            // The requester and the coroutine scope have no keys. They are created on the first
            // composition and then kept for as long as this call stays in the composition, and
            // both text fields share them.
            Object requesterValue = composerImpl.rememberedValue();
            if (requesterValue == empty) {
                requesterValue = FlowHelper.newRequester();
                composerImpl.updateRememberedValue(requesterValue);
            }
            EventDispatcher requester = (EventDispatcher) requesterValue;
            Object scopeValue = composerImpl.rememberedValue();
            if (scopeValue == empty) {
                scopeValue = ComposeEffects.rememberScope(composerImpl);
                composerImpl.updateRememberedValue(scopeValue);
            }
            CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
            WeakHashMap views = InsetsHolder.views;
            // Keyboard (IME) visibility from the current window insets. It keys the effect below,
            // so that effect restarts each time the keyboard shows or hides.
            Boolean imeVisible = (Boolean) InteractionModifiers.currentInsets(composerImpl).ime.visible.getValue();
            boolean keyboardVisible = imeVisible;
            FocusController focusController = (FocusController) composerImpl.consume(LocalProviders.localFocusManager);
            // Remembered without a key, so a later change to the filter's score type does not
            // reset it. It is passed to the score-type chips, the save action and the edit action.
            Object scoreTypeValue = composerImpl.rememberedValue();
            if (scoreTypeValue == empty) {
                scoreTypeValue = ComposeBasics.mutableStateOf(scoreFilter.getScoreType());
                composerImpl.updateRememberedValue(scoreTypeValue);
            }
            MutableFlag selectedScoreType = (MutableFlag) scoreTypeValue;
            // The effect object is rebuilt when keyboard visibility or the focus controller
            // instance changes. launchedEffect is keyed on imeVisible, so the running effect is
            // cancelled and relaunched on each visibility change.
            boolean effectChanged = composerImpl.changed(keyboardVisible) | composerImpl.changedInstance(focusController);
            Object effectValue = composerImpl.rememberedValue();
            if (effectChanged || effectValue == empty) {
                effectValue = new ScoreFilterEffect(keyboardVisible, focusController, null);
                composerImpl.updateRememberedValue(effectValue);
            }
            ComposeEffects.launchedEffect(composerImpl, (SuspendFunction2) effectValue, imeVisible);
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            // The root is a full-width column with top arrangement and start alignment; both
            // branches place their content inside it.
            Modifier rootModifier = SizeModifiers.fillMaxWidth(modifier);
            VerticalArrangement top = ComposeBasics.top;
            HorizontalAlignment start = AlignmentKeys.start;
            ColumnLayout rootPolicy = ColumnMeasure.columnPolicy(top, start, composerImpl, 0);
            // Each node gets the current composite key hash, the composition locals and a
            // materialized modifier before it is filled. Children are emitted between
            // startReusableNode and the matching endNode.
            int rootKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
            ComposeEffectStack rootLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rootMaterialized = ExceptionUtilsKt.materialize(composerImpl, rootModifier);
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.getInserting();
            NodeFactory nodeFactory = FocusNode.CONSTRUCTOR;
            // On first insertion a new node is created; on later passes the existing node is
            // reused and only the setters below apply updated values.
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
            ComposeUpdater.set(composerImpl, setMeasurePolicy, rootPolicy);
            NodeSetter setLocals = ComposeNodeKeys.setLocals;
            ComposeUpdater.set(composerImpl, setLocals, rootLocals);
            Integer boxedRootKeyHash = rootKeyHash;
            NodeSetter setKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            // The key hash is set and its callback run before the modifier is applied, the same
            // order every node in this method uses.
            ComposeUpdater.set(composerImpl, setKeyHash, boxedRootKeyHash);
            NodeCallback keyHashCallback = ComposeNodeKeys.keyHashCallback;
            ComposeUpdater.runCallback(composerImpl, keyHashCallback);
            NodeSetter setModifier = ComposeNodeKeys.setModifier;
            ComposeUpdater.set(composerImpl, setModifier, rootMaterialized);
            // The branch reads the remembered editing state, not scoreFilter directly, so the row
            // follows the local flag seeded from the model.
            boolean editing = (Boolean) isEditing.getValue();
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            if (editing) {
                // Editing form: score type, both scores, logic type and the action buttons.
                composerImpl.startReplaceGroup(-220111654);
                Modifier cardModifier = PaddingModifiers.padding(modifier, 16.0F);
                AlignmentLambda cardAlignment = new AlignmentLambda((byte) 13);
                // The card stacks its rows with 12dp between them inside 16dp padding.
                ColumnLayout cardPolicy = ColumnMeasure.columnPolicy(new SpacedArrangement(12.0F, true, cardAlignment), start, composerImpl, 6);
                int cardKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeEffectStack cardLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier cardMaterialized = ExceptionUtilsKt.materialize(composerImpl, cardModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, cardPolicy);
                ComposeUpdater.set(composerImpl, setLocals, cardLocals);
                ComposeTextHelper.setKeyHash(cardKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCallback);
                ComposeUpdater.set(composerImpl, setModifier, cardMaterialized);
                Modifier typeRowModifier = SizeModifiers.fillMaxWidth(modifier);
                RowLayoutPolicy typeRowPolicy = RowLayout.rowPolicy(center, centerVertically, composerImpl, 54);
                int typeRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeEffectStack typeRowLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier typeRowMaterialized = ExceptionUtilsKt.materialize(composerImpl, typeRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, typeRowPolicy);
                ComposeUpdater.set(composerImpl, setLocals, typeRowLocals);
                ComposeTextHelper.setKeyHash(typeRowKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCallback);
                ComposeUpdater.set(composerImpl, setModifier, typeRowMaterialized);
                boolean fullTimeSelected;
                // The chip highlight follows the model's score type, not the remembered
                // selectedScoreType, so it only moves once the model itself changes.
                if (scoreFilter.getScoreType() == ScoreType.FullTime) {
                    fullTimeSelected = true;
                } else {
                    fullTimeSelected = false;
                }
                String matchResultLabel = StringResources.string(R.string.match_result, composerImpl);
                long fullTimeActiveColor = colors.accent();
                long fullTimeIdleColor = colors.accent();
                FontWeightHolder chipWeight = FontWeightHolder.chipWeight;
                Modifier fullTimeModifier = SizeModifiers.wrapWidth(modifier, 3);
                // viewModelBits of 256 means the view model is known to have changed. When bit
                // 0x200 is set, the masked value can never be 256, so the test falls through to
                // changedInstance. filterBits of 4 plays the same role for scoreFilter with bit 8.
                // Example: dirty containing 256 and not 0x200 gives 1 without any extra call.
                int viewModelBits = dirty & 0x380;
                int fullTimeViewModelChanged = viewModelBits != 256 && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(matchAnalysisViewModel)) ? 0 : 1;
                int filterBits = dirty & 0xe;
                int fullTimeChanged = fullTimeViewModelChanged | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(scoreFilter)) ? 0 : 1);
                Object fullTimeClick = composerImpl.rememberedValue();
                if (fullTimeChanged != 0 || fullTimeClick == empty) {
                    // The full-time chip's callback holds the view model, the filter, the
                    // selected-type state and tag 0. It is rebuilt only when the view model or the
                    // filter changed, so clicks always reach the current objects.
                    fullTimeClick = new ScoreTypeSelect(matchAnalysisViewModel, scoreFilter, selectedScoreType, (byte) 0);
                    composerImpl.updateRememberedValue(fullTimeClick);
                }
                RadioChipKt.radioChip(fullTimeSelected, matchResultLabel, fullTimeModifier, (ValueCallback) fullTimeClick, fullTimeActiveColor, fullTimeIdleColor, 16, chipWeight, 20.0F, 0L, center, false, composerImpl, 907542912, 48, 5248);
                // A 40dp spacer separates the two score-type chips in the centered row.
                FlowHelper.spacer(composerImpl, ModifierHelpers.spacedWidth(modifier, 40.0F, composerImpl));
                boolean halfTimeSelected = scoreFilter.getScoreType() == ScoreType.HalfTime;
                String firstHalfLabel = StringResources.string(R.string.first_half, composerImpl);
                long halfTimeActiveColor = colors.accent();
                long halfTimeIdleColor = colors.accent();
                Modifier halfTimeModifier = SizeModifiers.wrapWidth(modifier, 3);
                int halfTimeViewModelChanged = viewModelBits != 256 && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(matchAnalysisViewModel)) ? 0 : 1;
                int halfTimeChanged = (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(scoreFilter)) ? 0 : 1) | halfTimeViewModelChanged;
                Object halfTimeClick = composerImpl.rememberedValue();
                if (halfTimeChanged != 0 || halfTimeClick == empty) {
                    // Same construction as the full-time chip, with tag 1 for the first-half
                    // choice.
                    halfTimeClick = new ScoreTypeSelect(matchAnalysisViewModel, scoreFilter, selectedScoreType, (byte) 1);
                    composerImpl.updateRememberedValue(halfTimeClick);
                }
                RadioChipKt.radioChip(halfTimeSelected, firstHalfLabel, halfTimeModifier, (ValueCallback) halfTimeClick, halfTimeActiveColor, halfTimeIdleColor, 16, chipWeight, 20.0F, 0L, center, false, composerImpl, 907542912, 48, 5248);
                // Closes the score-type row; the card stays open for the rows that follow.
                composerImpl.endNode();
                Modifier scoreRowModifier = SizeModifiers.fillMaxWidth(modifier);
                RowLayoutPolicy scoreRowPolicy = RowLayout.rowPolicy(center, centerVertically, composerImpl, 54);
                int scoreRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeEffectStack scoreRowLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier scoreRowMaterialized = ExceptionUtilsKt.materialize(composerImpl, scoreRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, scoreRowPolicy);
                ComposeUpdater.set(composerImpl, setLocals, scoreRowLocals);
                ComposeTextHelper.setKeyHash(scoreRowKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCallback);
                ComposeUpdater.set(composerImpl, setModifier, scoreRowMaterialized);
                // 10dp spacers frame the row, and a 20dp spacer sits between the columns. Both
                // score columns have weight 1, so they split the remaining width evenly.
                FlowHelper.spacer(composerImpl, SizeModifiers.width(modifier, 10.0F));
                Modifier homeColumnModifier = BottomBarState.weight(rowScope, modifier, 1.0F);
                HorizontalAlignment centerHorizontally = AlignmentKeys.centerHorizontally;
                ColumnLayout homeColumnPolicy = ColumnMeasure.columnPolicy(center, centerHorizontally, composerImpl, 54);
                int homeColumnKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeEffectStack homeColumnLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier homeColumnMaterialized = ExceptionUtilsKt.materialize(composerImpl, homeColumnModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, homeColumnPolicy);
                ComposeUpdater.set(composerImpl, setLocals, homeColumnLocals);
                ComposeTextHelper.setKeyHash(homeColumnKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCallback);
                ComposeUpdater.set(composerImpl, setModifier, homeColumnMaterialized);
                LabelText.text(null, StringResources.string(R.string.home_team, composerImpl), null, 12, null, colors.content(), 0, 0, null, 0, 0, false, 0L, false,
                        0, 0, 0, null, 0.0F, composerImpl, 3072, 0, 4194261);
                FlowHelper.spacer(composerImpl, SizeModifiers.height(modifier, 10.0F));
                NameState homeFieldState = (NameState) homeField.getValue();
                long homeTextColor = colors.content();
                long homeHintColor = ColorOps.withAlpha(0.5F, colors.content());
                ContentAlignment fieldAlignment = AlignmentKeys.center;
                // The field gets a 1dp accent border with 4dp rounded corners. The shared
                // requester is attached so it can be asked to bring the field into view.
                Modifier homeInputModifier = ComposeTextHelper.bringIntoView(ModifierBuilder.border(modifier, 1.0F, colors.accent(), DpFactory.roundedShape(4.0F)), 9.0F, 50.0F, composerImpl, requester);
                // The focus callback is keyed on the scope and requester instances. Since both are
                // remembered without keys, it is normally built once; the home and away callbacks
                // differ only in their byte tag.
                boolean homeFocusChanged = composerImpl.changedInstance(coroutineScope) | composerImpl.changedInstance(requester);
                Object homeFocusCallback = composerImpl.rememberedValue();
                if (homeFocusChanged || homeFocusCallback == empty) {
                    homeFocusCallback = new ScoreFieldClick(coroutineScope, requester, (byte) 21);
                    composerImpl.updateRememberedValue(homeFocusCallback);
                }
                Modifier homeFocusModifier = FocusModifiers.onFocusChanged(homeInputModifier, (ValueCallback) homeFocusCallback);
                TextFieldStyle homeKeyboard = new TextFieldStyle(9, 123);
                // The value callback wraps homeField, the same state read above to draw the field,
                // and is rebuilt only if that state object is replaced. A reseed from new scores
                // therefore also refreshes the callback.
                boolean homeFieldChanged = composerImpl.changed(homeField);
                Object homeValueCallback = composerImpl.rememberedValue();
                if (homeFieldChanged || homeValueCallback == empty) {
                    homeValueCallback = new TextValueUpdate(homeField, (byte) 6);
                    composerImpl.updateRememberedValue(homeValueCallback);
                }
                // The text drawn comes from homeFieldState. The literal "0" is passed along with
                // the half-alpha content colour computed above.
                FilterSlider.textField(homeFieldState, (ValueCallback) homeValueCallback, homeFocusModifier, null, homeTextColor, 16, false, 1, fieldAlignment, null, null, 3, null, "0", homeHintColor, 16, null, false,
                        null, 3, homeKeyboard, null, false, 0L, false, null, 0L, null, 0.0F, false, null, null, composerImpl, 113442816,
                        199680, 6, 0, 2145850952, 3);
                // Closes the home column. The away column below is built in the same shape with
                // its own state and callbacks.
                composerImpl.endNode();
                FlowHelper.spacer(composerImpl, SizeModifiers.width(modifier, 20.0F));
                Modifier awayColumnModifier = BottomBarState.weight(rowScope, modifier, 1.0F);
                ColumnLayout awayColumnPolicy = ColumnMeasure.columnPolicy(center, centerHorizontally, composerImpl, 54);
                int awayColumnKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeEffectStack awayColumnLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier awayColumnMaterialized = ExceptionUtilsKt.materialize(composerImpl, awayColumnModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, awayColumnPolicy);
                ComposeUpdater.set(composerImpl, setLocals, awayColumnLocals);
                ComposeTextHelper.setKeyHash(awayColumnKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCallback);
                ComposeUpdater.set(composerImpl, setModifier, awayColumnMaterialized);
                LabelText.text(null, StringResources.string(R.string.away_team, composerImpl), null, 12, null, colors.content(), 0, 0, null, 0, 0, false, 0L, false,
                        0, 0, 0, null, 0.0F, composerImpl, 3072, 0, 4194261);
                FlowHelper.spacer(composerImpl, SizeModifiers.height(modifier, 10.0F));
                NameState awayFieldState = (NameState) awayField.getValue();
                long awayTextColor = colors.content();
                long awayHintColor = ColorOps.withAlpha(0.5F, colors.content());
                Modifier awayInputModifier = ComposeTextHelper.bringIntoView(ModifierBuilder.border(modifier, 1.0F, colors.accent(), DpFactory.roundedShape(4.0F)), 9.0F, 50.0F, composerImpl, requester);
                boolean awayFocusChanged = composerImpl.changedInstance(coroutineScope) | composerImpl.changedInstance(requester);
                Object awayFocusCallback = composerImpl.rememberedValue();
                if (awayFocusChanged || awayFocusCallback == empty) {
                    awayFocusCallback = new ScoreFieldClick(coroutineScope, requester, (byte) 24);
                    composerImpl.updateRememberedValue(awayFocusCallback);
                }
                Modifier awayFocusModifier = FocusModifiers.onFocusChanged(awayInputModifier, (ValueCallback) awayFocusCallback);
                TextFieldStyle awayKeyboard = new TextFieldStyle(9, 123);
                boolean awayFieldChanged = composerImpl.changed(awayField);
                Object awayValueCallback = composerImpl.rememberedValue();
                if (awayFieldChanged || awayValueCallback == empty) {
                    awayValueCallback = new TextValueUpdate(awayField, (byte) 9);
                    composerImpl.updateRememberedValue(awayValueCallback);
                }
                FilterSlider.textField(awayFieldState, (ValueCallback) awayValueCallback, awayFocusModifier, null, awayTextColor, 16, false, 1, fieldAlignment, null, null, 3, null, "0", awayHintColor, 16, null,
                        false, null, 3, awayKeyboard, null, false, 0L, false, null, 0L, null, 0.0F, false, null, null, composerImpl,
                        113442816, 199680, 6, 0, 2145850952, 3);
                // Closes the away column; the endNode after the trailing spacer closes the score
                // row itself.
                composerImpl.endNode();
                FlowHelper.spacer(composerImpl, SizeModifiers.width(modifier, 10.0F));
                composerImpl.endNode();
                // A 0.5dp full-width bar painted in the content colour separates the score inputs
                // from the logic selection.
                FlowHelper.spacer(composerImpl, Backgrounds.background(SizeModifiers.fillMaxWidth(SizeModifiers.height(modifier, 0.5F)), colors.content()));
                String selectLogicLabel = StringResources.string(R.string.select_logic, composerImpl);
                long selectLogicColor = colors.content();
                FontWeightHolder titleWeight = FontWeightHolder.titleWeight;
                LabelText.text(SizeModifiers.fillMaxWidth(modifier), selectLogicLabel, null, 14, titleWeight, selectLogicColor, 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl,
                        27654, 0, 4194180);
                Modifier logicRowModifier = SizeModifiers.fillMaxWidth(modifier);
                RowLayoutPolicy logicRowPolicy = RowLayout.rowPolicy(center, centerVertically, composerImpl, 54);
                int logicRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeEffectStack logicRowLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier logicRowMaterialized = ExceptionUtilsKt.materialize(composerImpl, logicRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, logicRowPolicy);
                ComposeUpdater.set(composerImpl, setLocals, logicRowLocals);
                ComposeTextHelper.setKeyHash(logicRowKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCallback);
                ComposeUpdater.set(composerImpl, setModifier, logicRowMaterialized);
                boolean andSelected;
                // As with the score type, the selected chip reflects the model's logic type; any
                // value other than AND leaves this chip unselected.
                if (scoreFilter.getLogicType() == LogicType.AND) {
                    andSelected = true;
                } else {
                    andSelected = false;
                }
                String andLabel = StringResources.string(R.string.and, composerImpl);
                long andActiveColor = colors.accent();
                long andIdleColor = colors.accent();
                Modifier andModifier = BottomBarState.weight(rowScope, modifier, 1.0F);
                int andViewModelChanged;
                if (viewModelBits != 256 && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(matchAnalysisViewModel))) {
                    andViewModelChanged = 0;
                } else {
                    andViewModelChanged = 1;
                }
                int andChanged = andViewModelChanged | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(scoreFilter)) ? 0 : 1);
                Object andClick = composerImpl.rememberedValue();
                if (andChanged != 0 || andClick == empty) {
                    // Tag 1 is used for the AND chip and tag 0 for the OR chip below. Both
                    // callbacks are keyed on the view model and the filter, the same way as the
                    // score-type chips.
                    andClick = new LogicTypeSelect(matchAnalysisViewModel, scoreFilter, (byte) 1);
                    composerImpl.updateRememberedValue(andClick);
                }
                RadioChipKt.radioChip(andSelected, andLabel, andModifier, (ValueCallback) andClick, andActiveColor, andIdleColor, 16, chipWeight, 24.0F, 0L, center, false, composerImpl, 907542528, 48, 5248);
                boolean orSelected = scoreFilter.getLogicType() == LogicType.OR;
                String orLabel = StringResources.string(R.string.logic_type_or, composerImpl);
                long orActiveColor = colors.accent();
                long orIdleColor = colors.accent();
                Modifier orModifier = BottomBarState.weight(rowScope, modifier, 1.0F);
                int orChanged = (viewModelBits != 256 && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(matchAnalysisViewModel)) ? 0 : 1)
                        | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(scoreFilter)) ? 0 : 1);
                Object orClick = composerImpl.rememberedValue();
                if (orChanged != 0 || orClick == empty) {
                    orClick = new LogicTypeSelect(matchAnalysisViewModel, scoreFilter, (byte) 0);
                    composerImpl.updateRememberedValue(orClick);
                }
                RadioChipKt.radioChip(orSelected, orLabel, orModifier, (ValueCallback) orClick, orActiveColor, orIdleColor, 16, chipWeight, 24.0F, 0L, center, false, composerImpl, 907542528, 48, 5248);
                // Closes the logic row; the action row comes next inside the same card.
                composerImpl.endNode();
                Modifier buttonRowModifier = SizeModifiers.fillMaxWidth(modifier);
                // spaceBetween pushes the wrap-sized delete button to the start. The weighted save
                // button then takes the remaining width.
                RowLayoutPolicy buttonRowPolicy = RowLayout.rowPolicy(spaceBetween, centerVertically, composerImpl, 54);
                int buttonRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeEffectStack buttonRowLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier buttonRowMaterialized = ExceptionUtilsKt.materialize(composerImpl, buttonRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, buttonRowPolicy);
                ComposeUpdater.set(composerImpl, setLocals, buttonRowLocals);
                ComposeTextHelper.setKeyHash(buttonRowKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCallback);
                ComposeUpdater.set(composerImpl, setModifier, buttonRowMaterialized);
                String deleteLabel = StringResources.string(R.string.delete, composerImpl);
                long deleteColor = colors.content();
                long deleteSecondaryColor = colors.secondary();
                Modifier deleteModifier = SizeModifiers.wrapSize(modifier, null, 3);
                Integer trashIcon = R.drawable.trash_filter_icon;
                int deleteChanged = (viewModelBits != 256 && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(matchAnalysisViewModel)) ? 0 : 1)
                        | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(scoreFilter)) ? 0 : 1);
                Object deleteClick = composerImpl.rememberedValue();
                if (deleteChanged != 0 || deleteClick == empty) {
                    // The delete action in the form uses tag 0; the summary's delete icon builds
                    // the same type with tag 1.
                    deleteClick = new DeleteFilterAction(matchAnalysisViewModel, scoreFilter, (byte) 0);
                    composerImpl.updateRememberedValue(deleteClick);
                }
                ActionButtonKt.actionButton(deleteModifier, deleteLabel, trashIcon, true, 23.0F, deleteColor, false, false, deleteSecondaryColor, null, 13, null, 0.0F, 5.0F, 4.0F, 0.0F,
                        0.0F, false, 0L, false, 0.0F, false, 0, 0.0F, 0L, 0.0F, (Action) deleteClick, composerImpl, 1600518, 224646, 0,
                        67046016);
                String saveLabel = ComposeTextHelper.spacedString(modifier, 10.0F, composerImpl, R.string.save, composerImpl);
                long saveColor = colors.content();
                long saveSecondaryColor = colors.secondary();
                Modifier saveModifier = BottomBarState.weight(rowScope, modifier, 1.0F);
                // The save callback is rebuilt when the view model, the filter, either text-field
                // state object or the context instance changes. Typing changes the states' values,
                // not the objects, so it does not cause a rebuild.
                boolean fieldsChanged = composerImpl.changed(homeField) | composerImpl.changed(awayField);
                boolean saveChanged = (viewModelBits == 256 || (dirty & 0x200) != 0 && composerImpl.changedInstance(matchAnalysisViewModel)) | fieldsChanged
                        | (filterBits == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(scoreFilter)) | composerImpl.changedInstance(context);
                Object saveClick = composerImpl.rememberedValue();
                if (saveChanged || saveClick == empty) {
                    // Receives the view model, filter, context, both text-field states and the
                    // selected score type, which is everything the form edits.
                    SaveFilterAction saveAction = new SaveFilterAction(matchAnalysisViewModel, scoreFilter, context, homeField, awayField, selectedScoreType, (byte) 9);
                    composerImpl.updateRememberedValue(saveAction);
                    saveClick = saveAction;
                }
                ActionButtonKt.actionButton(saveModifier, saveLabel, null, false, 0.0F, saveColor, false, false, saveSecondaryColor, null, 0, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                        false, 0L, false, 0.0F, false, 0, 0.0F, 0L, 0.0F, (Action) saveClick, composerImpl, 1572864, 196608, 0, 67075740);
                // At this point the card and the action row are still open, while the root column
                // is closed after the branch.
                ComposeTextHelper.endNodes(composerImpl);
            } else {
                // Summary row: the chosen score, the logic type and the edit/delete icons.
                composerImpl.startReplaceGroup(-206516015);
                // The summary row has 10dp padding and spreads its three parts with spaceBetween.
                // The score column has weight 2 and the icon row weight 1, so the score gets twice
                // the icon row's share of the space left after the unweighted logic column.
                Modifier summaryRowModifier = SizeModifiers.fillMaxWidth(ModifierHelpers.paddedBy(modifier, 10.0F, composerImpl, 54));
                RowLayoutPolicy summaryRowPolicy = RowLayout.rowPolicy(spaceBetween, centerVertically, composerImpl, 54);
                int summaryRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeEffectStack summaryRowLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier summaryRowMaterialized = ExceptionUtilsKt.materialize(composerImpl, summaryRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, summaryRowPolicy);
                ComposeUpdater.set(composerImpl, setLocals, summaryRowLocals);
                ComposeTextHelper.setKeyHash(summaryRowKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCallback);
                ComposeUpdater.set(composerImpl, setModifier, summaryRowMaterialized);
                Modifier scoreColumnModifier = BottomBarState.weight(rowScope, modifier, 2.0F);
                ColumnLayout scoreColumnPolicy = ColumnMeasure.columnPolicy(center, start, composerImpl, 54);
                int scoreColumnKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeEffectStack scoreColumnLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier scoreColumnMaterialized = ExceptionUtilsKt.materialize(composerImpl, scoreColumnModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, scoreColumnPolicy);
                ComposeUpdater.set(composerImpl, setLocals, scoreColumnLocals);
                ComposeTextHelper.setKeyHash(scoreColumnKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCallback);
                ComposeUpdater.set(composerImpl, setModifier, scoreColumnMaterialized);
                // A null score type maps to -1. Otherwise the switch table turns the enum ordinal
                // into a small case index used by the branches below.
                ScoreType summaryScoreType = scoreFilter.getScoreType();
                int scoreTypeIndex;
                if (summaryScoreType == null) {
                    scoreTypeIndex = -1;
                } else {
                    scoreTypeIndex = ScoreTypeMappings.$SwitchMap$com$veldelix$analizmakinesi$features_am$domain$models$filters$ScoreType[summaryScoreType.ordinal()];
                }
                // Case 1 formats full-time scores and case 2 formats first-half scores. Any other
                // index, including -1, leaves scoreText empty. The empty replace group keeps the
                // group structure the same on every path.
                if (scoreTypeIndex != 1) {
                    if (scoreTypeIndex != 2) {
                        composerImpl.startReplaceGroup(827925098);
                        composerImpl.endReplaceGroup();
                    } else {
                        composerImpl.startReplaceGroup(857985387);
                        Integer summaryFirstHalfHome = scoreFilter.getFirstHalfHomeScore();
                        // Missing scores are shown as 0. Example: first-half home 1 and a null
                        // first-half away pass {1, 0} to the half-time format string.
                        Integer homeValue = summaryFirstHalfHome != null ? summaryFirstHalfHome.intValue() : 0;
                        Integer summaryFirstHalfAway = scoreFilter.getFirstHalfAwayScore();
                        scoreText = StringResources.format(R.string.half_time_score,
                                new Object[]{homeValue, summaryFirstHalfAway != null ? summaryFirstHalfAway.intValue() : 0},
                                composerImpl);
                        composerImpl.endReplaceGroup();
                    }
                } else {
                    composerImpl.startReplaceGroup(857979481);
                    Integer summaryHome = scoreFilter.getHomeScore();
                    // Same defaulting for full time: home 2 and a null away pass {2, 0} to the
                    // full-time format string.
                    Integer homeValue = summaryHome != null ? summaryHome.intValue() : 0;
                    Integer summaryAway = scoreFilter.getAwayScore();
                    scoreText = StringResources.format(R.string.full_time_score,
                            new Object[]{homeValue, summaryAway != null ? summaryAway.intValue() : 0}, composerImpl);
                    composerImpl.endReplaceGroup();
                }
                long scoreTextColor = colors.content();
                LabelText.text(null, scoreText, null, 14, FontWeightHolder.summaryWeight, scoreTextColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl, 27648,
                        0, 4194245);
                composerImpl.endNode();
                // The logic-type column appears only when matchFilterOption is not equal to this
                // filter. When they are equal, an empty replace group keeps the slot layout
                // stable.
                if (!Objects2.areEqual(matchFilterOption, scoreFilter)) {
                    composerImpl.startReplaceGroup(-407488916);
                    ColumnLayout logicColumnPolicy = ColumnMeasure.columnPolicy(top, start, composerImpl, 0);
                    int logicColumnKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                    ComposeEffectStack logicColumnLocals = composerImpl.getCurrentCompositionLocalMap();
                    Modifier logicColumnMaterialized = ExceptionUtilsKt.materialize(composerImpl, modifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(nodeFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.set(composerImpl, setMeasurePolicy, logicColumnPolicy);
                    ComposeUpdater.set(composerImpl, setLocals, logicColumnLocals);
                    ComposeTextHelper.setKeyHash(logicColumnKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCallback);
                    ComposeUpdater.set(composerImpl, setModifier, logicColumnMaterialized);
                    // Any logic type other than AND shows the OR label. Each label is read inside
                    // its own replace group, keyed separately.
                    String logicLabel = scoreFilter.getLogicType() == LogicType.AND ? ComposeTextHelper.replaceGroupString(composerImpl, 243965338, R.string.and, composerImpl)
                            : ComposeTextHelper.replaceGroupString(composerImpl, 243966591, R.string.logic_type_or, composerImpl);
                    long logicColor = colors.content();
                    LabelText.text(null, logicLabel, null, 20, FontWeightHolder.logicWeight, logicColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl,
                            27648, 0, 4194245);
                    composerImpl.endNode();
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(-407046856);
                    composerImpl.endReplaceGroup();
                }
                StartArrangement startArrangement = ComposeBasics.start;
                Modifier iconRowModifier = BottomBarState.weight(rowScope, modifier, 1.0F);
                // The edit and delete icons sit at the start of a top-aligned row that takes
                // weight 1 of the summary row.
                RowLayoutPolicy iconRowPolicy = RowLayout.rowPolicy(startArrangement, AlignmentKeys.top, composerImpl, 6);
                int iconRowKeyHash = Long.hashCode(CompositionKeys.currentKeyHash(composerImpl));
                ComposeEffectStack iconRowLocals = composerImpl.getCurrentCompositionLocalMap();
                Modifier iconRowMaterialized = ExceptionUtilsKt.materialize(composerImpl, iconRowModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposeUpdater.set(composerImpl, setMeasurePolicy, iconRowPolicy);
                ComposeUpdater.set(composerImpl, setLocals, iconRowLocals);
                ComposeTextHelper.setKeyHash(iconRowKeyHash, composerImpl, setKeyHash, composerImpl, keyHashCallback);
                ComposeUpdater.set(composerImpl, setModifier, iconRowMaterialized);
                ImageHolder editPainter = IconResources.painter(R.drawable.edit, 0, composerImpl);
                String editLabel = StringResources.string(R.string.edit, composerImpl);
                long editColor = colors.content();
                Modifier editModifier = StringExtensions.sizedModifier(10.0F, modifier, 30.0F, composerImpl, 48);
                // Each icon has its own interaction source, remembered once, so press state
                // survives recomposition. A ripple in the theme's ripple colour is built on each
                // pass.
                Object editSourceValue = composerImpl.rememberedValue();
                if (editSourceValue == empty) {
                    editSourceValue = StringResources.newInteractionSource();
                    composerImpl.updateRememberedValue(editSourceValue);
                }
                PressSource editSource = (PressSource) editSourceValue;
                RippleIndication editRipple = Ripples.create(colors.ripple(), 2, true);
                // These are computed the same way as in the form branch, since that branch's
                // variables are out of scope here.
                int viewModelBits = dirty & 0x380;
                boolean editViewModelChanged = viewModelBits == 256 || (dirty & 0x200) != 0 && composerImpl.changedInstance(matchAnalysisViewModel);
                int filterBits = dirty & 0xe;
                // The edit callback is rebuilt when the view model, the filter or either
                // text-field state object changes. It receives the selected score type and both
                // field states along with the view model and filter.
                boolean editChanged = editViewModelChanged | (filterBits == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(scoreFilter)) | composerImpl.changed(homeField) | composerImpl.changed(awayField);
                Object editClick = composerImpl.rememberedValue();
                if (editChanged || editClick == empty) {
                    FilterDispatchTask editAction = new FilterDispatchTask(matchAnalysisViewModel, scoreFilter, selectedScoreType, homeField, awayField, (byte) 15);
                    composerImpl.updateRememberedValue(editAction);
                    editClick = editAction;
                }
                // The clickable modifier wraps the 30dp sized box with the remembered source and
                // ripple, and the edit callback as its action. Padding of 2dp is applied outside
                // it.
                IconLabel.show(editPainter, editLabel, ModifierHelpers.paddedBy(InteractionModifiers.clickable(editModifier, editSource, editRipple, false, null, (Action) editClick, 28), 2.0F, composerImpl, 48), editColor, composerImpl, 8, 0);
                ImageHolder closePainter = IconResources.painter(R.drawable.close, 0, composerImpl);
                String deleteLabel = StringResources.string(R.string.delete, composerImpl);
                long deleteColor = colors.content();
                Modifier deleteModifier = StringExtensions.sizedModifier(10.0F, modifier, 30.0F, composerImpl, 48);
                Object deleteSourceValue = composerImpl.rememberedValue();
                if (deleteSourceValue == empty) {
                    deleteSourceValue = StringResources.newInteractionSource();
                    composerImpl.updateRememberedValue(deleteSourceValue);
                }
                PressSource deleteSource = (PressSource) deleteSourceValue;
                RippleIndication deleteRipple = Ripples.create(colors.ripple(), 2, true);
                int deleteChanged = (viewModelBits != 256 && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(matchAnalysisViewModel)) ? 0 : 1)
                        | (filterBits != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(scoreFilter)) ? 0 : 1);
                Object deleteClick = composerImpl.rememberedValue();
                if (deleteChanged != 0 || deleteClick == empty) {
                    // Tag 1 distinguishes this summary delete from the form's delete button, which
                    // uses tag 0.
                    deleteClick = new DeleteFilterAction(matchAnalysisViewModel, scoreFilter, (byte) 1);
                    composerImpl.updateRememberedValue(deleteClick);
                }
                IconLabel.show(closePainter, deleteLabel, ModifierHelpers.paddedBy(InteractionModifiers.clickable(deleteModifier, deleteSource, deleteRipple, false, null, (Action) deleteClick, 28), 2.0F, composerImpl, 48), deleteColor, composerImpl, 8, 0);
                ComposeTextHelper.endNodes(composerImpl);
            }
            // Closes the root column opened before the branch, after whichever branch ran.
            composerImpl.endNode();
        } else {
            // Nothing relevant changed, so the composer keeps the previous output of this group
            // without running the body.
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when the body read state that can trigger a
        // restart. The lambda holds the original four arguments and the incoming changedFlags so
        // the composer can restart this group later.
        RestartScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new FilterDispatchLambda(scoreFilter, mutableStateFlow2, matchAnalysisViewModel, matchFilterOption, changedFlags, (byte) 1));
        }
    }
}
