/*
 * Draws one filter entry made of a market name, a minimum and maximum code and an AND/OR logic
 * choice, either as an editable form or as a one-line summary with edit and delete icons, chosen
 * by the filter's editing flag. CodeFilterItem first works out from the change bits whether any
 * argument differs from the last pass and skips the whole body when nothing did. Local UI state
 * (editing flag, dialog visibility, typed min and max text, coroutine scope, event dispatcher)
 * lives in remembered slots so it outlives each pass. Every button's handler is built from the
 * view model and the filter, so user actions go back through MatchAnalysisViewModel rather than
 * changing the filter here. At the end a FilterRecomposeBlock holding the same arguments is
 * registered so the call can be replayed.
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
 * Holds only static composable functions and has no state of its own; being abstract, it is never
 * instantiated directly.
 */
public abstract class CodeFilterComposables {

    /**
     * Emits the entry for filter into the composition, with option compared against filter to
     * decide whether the logic word is shown in summary mode. changedFlags carries the caller's
     * change bits, three per argument slot: filter in 0xe, the view model in 0x380 and option in
     * 0x1c00. Inside a slot the value 4 (or 256, 2048) means changed, 2 (or 128, 1024) means
     * unchanged, zero means unknown, and the slot's top bit (8, 0x200, 0x1000) asks for an
     * instance comparison instead of an equality one.
     */
    public static final void CodeFilterItem(final MatchFilterOption.CodeFilter filter, final MutableStateFlow2 small, final MatchAnalysisViewModel matchAnalysisViewModel, final MatchFilterOption option, Composer composer, final int changedFlags) {
        SpaceBetweenArrangement spaceBetween = MutableStateFactory.spaceBetween;
        VerticalAlignment centerVertically = AlignmentKeys.centerVertically;
        CenterArrangement center = MutableStateFactory.center;
        // getClass throws NullPointerException on a null receiver, so filter and option must both
        // be non-null; the returned class is discarded and only the check matters.
        filter.getClass();
        option.getClass();
        // The composer must be a ComposerImpl, any other implementation fails here with
        // ClassCastException; the fixed restart group key lets the slot table match this call to
        // its earlier output.
        ComposerImpl startRestartGroup = (ComposerImpl) composer;
        startRestartGroup.startRestartGroup(-1968458845);
        int dirty;
        // When the caller left filter's slot unknown (bits 6 clear), the composer compares it
        // itself and records 4 for changed or 2 for unchanged; bit 8 selects changedInstance over
        // changed. Example: changedFlags is 0 and the filter differs from last time, so dirty
        // becomes 4.
        if ((changedFlags & 6) == 0) {
            dirty = (((changedFlags & 8) == 0 ? startRestartGroup.changed(filter) : startRestartGroup.changedInstance(filter)) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // Same comparison for the view model slot, recording 256 when it changed and 128 when it
        // did not, unless the caller already supplied the answer in bits 0x180.
        if ((changedFlags & 0x180) == 0) {
            dirty |= ((changedFlags & 0x200) == 0 ? startRestartGroup.changed(matchAnalysisViewModel) : startRestartGroup.changedInstance(matchAnalysisViewModel)) ? 256 : 128;
        }
        // Same comparison for option, recording 2048 for changed and 1024 for unchanged, unless
        // bits 0xc00 already carry the caller's answer.
        if ((changedFlags & 0xc00) == 0) {
            dirty |= ((changedFlags & 0x1000) == 0 ? startRestartGroup.changed(option) : startRestartGroup.changedInstance(option)) ? 2048 : 1024;
        }
        // The body may be skipped only when bit 0 is clear and all three "unchanged" markers are
        // set: mask 0x483 keeps bits 1, 2, 128 and 1024, and 1154 is 2 + 128 + 1024. Example: all
        // three arguments unchanged gives 1154, so the second argument is false; if option
        // changed, 2048 replaces 1024, the masked value is 130 and the body runs.
        if (startRestartGroup.shouldExecute(dirty & 1, (dirty & 0x483) != 1154)) {
            ColorDefaults colors = (ColorDefaults) startRestartGroup.consume(CompositionLocals.localColors);
            // Keyed on filter.isEditing(): when that flag flips, a fresh state seeded from the
            // model replaces the old one; otherwise the first remembered state is reused. The
            // empty sentinel marks a slot that has never been filled.
            boolean isEditingChanged = startRestartGroup.changed(filter.isEditing());
            Object rememberedValue = startRestartGroup.rememberedValue();
            EmptyValue empty = ComposerCompanion.empty;
            if (isEditingChanged || rememberedValue == empty) {
                rememberedValue = MutableStateFactory.mutableStateOf(filter.isEditing());
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            ReadableState editingState = (SnapshotState) rememberedValue;
            ((Boolean) startRestartGroup.consume(CompositionLocals.localFlag)).getClass();
            Context context = (Context) startRestartGroup.consume(ContextLocals.context);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            // The dialog flag has no key, starts false on first composition and keeps whatever
            // value it is given until this group leaves the composition.
            if (rememberedValue2 == empty) {
                rememberedValue2 = MutableStateFactory.mutableStateOf(Boolean.FALSE);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            SnapshotState dialogState = (SnapshotState) rememberedValue2;
            // The manager and its state, taken from the pair's first and second halves, are used
            // only to localize the market name in both display branches.
            ByteArrayPair rememberLocalizationManager = LocalizationManagerKt.rememberLocalizationManager(null, null, startRestartGroup, 0, 3);
            LocalizationManager localizationManager = (LocalizationManager) rememberLocalizationManager.first;
            LocalizationManager.State state = (LocalizationManager.State) rememberLocalizationManager.second;
            // The min text state is rebuilt whenever filter.getMinValue() changes, which throws
            // away anything typed into the field; a null minimum becomes "" so the field never
            // holds null.
            boolean changed = startRestartGroup.changed(filter.getMinValue());
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (changed || rememberedValue3 == empty) {
                String minValue;
                rememberedValue3 = MutableStateFactory.mutableStateOf(new NameState((minValue = filter.getMinValue()) == null ? "" : minValue, 0L, 6));
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            SnapshotState minCodeState = (SnapshotState) rememberedValue3;
            // Mirror of the min state for the maximum code: rebuilt when filter.getMaxValue()
            // changes, with null turned into "".
            boolean changed2 = startRestartGroup.changed(filter.getMaxValue());
            Object rememberedValue4 = startRestartGroup.rememberedValue();
            if (changed2 || rememberedValue4 == empty) {
                String maxValue;
                rememberedValue4 = MutableStateFactory.mutableStateOf(new NameState((maxValue = filter.getMaxValue()) == null ? "" : maxValue, 0L, 6));
                startRestartGroup.updateRememberedValue(rememberedValue4);
            }
            SnapshotState maxCodeState = (SnapshotState) rememberedValue4;
            Object rememberedValue5 = startRestartGroup.rememberedValue();
            if (rememberedValue5 == empty) {
                // One dispatcher per entry, created once; both text fields use it in their
                // bringIntoView modifiers and in their focus handlers, so they must all see this
                // same instance.
                rememberedValue5 = FlowHelper.createCoroutineHolder();
                startRestartGroup.updateRememberedValue(rememberedValue5);
            }
            EventDispatcher eventDispatcher = (EventDispatcher) rememberedValue5;
            Object rememberedValue6 = startRestartGroup.rememberedValue();
            if (rememberedValue6 == empty) {
                // The coroutine scope is remembered once; the two focus handlers are keyed on its
                // instance, so a new scope would rebuild them.
                rememberedValue6 = ComposeEffects.rememberCoroutineScope(startRestartGroup);
                startRestartGroup.updateRememberedValue(rememberedValue6);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedValue6;
            WeakHashMap weakHashMap = FilterStateCache.cache;
            // The screen state flow is read during composition and unboxed on the next line, so a
            // null flow value would throw NullPointerException. The Boolean is both a key of the
            // remembered EffectBody and the key passed to the launched effect.
            Boolean screenValue = (Boolean) ScreenStateProvider.screenState(startRestartGroup).state.flow.getValue();
            boolean booleanValue = screenValue;
            ReleaseState releaseState = (ReleaseState) startRestartGroup.consume(DispatcherLocals.coroutineDispatcher);
            // EffectBody is rebuilt when the Boolean value or the releaseState instance changes,
            // so the effect body always captures the current pair.
            boolean changedInstance = startRestartGroup.changed(booleanValue) | startRestartGroup.changedInstance(releaseState);
            Object rememberedValue7 = startRestartGroup.rememberedValue();
            if (changedInstance || rememberedValue7 == empty) {
                rememberedValue7 = new EffectBody(booleanValue, releaseState, null);
                startRestartGroup.updateRememberedValue(rememberedValue7);
            }
            ComposeEffects.LaunchedEffectFn(startRestartGroup, (SuspendBlock) rememberedValue7, screenValue);
            // The dialog is emitted only while dialogState is true; both branches open and close a
            // replace group with distinct keys so the slots that follow stay aligned whichever way
            // the flag goes.
            if ((Boolean) dialogState.getValue()) {
                startRestartGroup.startReplaceGroup(1127235481);
                // The flags remap this call's change bits onto the dialog's argument order: (dirty
                // >> 6) & 14 moves the view model's slot 0x380 into the first slot, and (dirty <<
                // 3) & 112 moves filter's slot 0xe into the second. Example: view model changed
                // (256) gives 4, filter changed (4) gives 32.
                CodeFilterDialogs.CodeFilterDialog(matchAnalysisViewModel, filter, dialogState, startRestartGroup, ((dirty >> 6) & 14) | 392 | (MatchFilterOption.CodeFilter.$stable << 3) | ((dirty << 3) & 112));
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(1127395007);
                startRestartGroup.endReplaceGroup();
            }
            // Outer full-width column arranged from the top and start; it holds whichever of the
            // two branches below is composed.
            EmptyModifier emptyModifier = EmptyModifier.instance;
            ModifierChain fillMaxWidth = SizeModifiers.fillMaxWidth(emptyModifier);
            VerticalArrangement top = MutableStateFactory.top;
            HorizontalAlignment start = AlignmentKeys.start;
            ColumnPolicy policy = ColumnMeasure.policy(top, start, startRestartGroup, 0);
            // Each layout node here and below follows one pattern: take the composite key hash,
            // the current local map and the materialized modifier, create the node on first
            // insertion or reuse the existing one, then set measure policy, locals, hash and
            // modifier. Every startReusableNode has to be balanced by a later node end.
            int hashCode = Long.hashCode(CompositeKeys.currentCompositeKeyHash(startRestartGroup));
            ComposeNodeRef currentLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            ModifierChain materialize = LayoutHelper.materialize(startRestartGroup, fillMaxWidth);
            ComposeDefaults composeDefaults = ComposeDefaults.instance;
            composeDefaults.getClass();
            startRestartGroup.startReusableNode();
            boolean inserting = startRestartGroup.getInserting();
            ComposeNodeFactory composeNodeFactory = NodeSetter.factory;
            if (inserting) {
                startRestartGroup.createNode(composeNodeFactory);
            } else {
                startRestartGroup.useNode();
            }
            TagFunctionB tagFunctionB = ComposeNodeKeys.measurePolicy;
            ComposeUpdater.set(startRestartGroup, tagFunctionB, policy);
            TagFunctionB tagFunctionB2 = ComposeNodeKeys.localMapSetter;
            ComposeUpdater.set(startRestartGroup, tagFunctionB2, currentLocalMap);
            Integer valueOf = Integer.valueOf(hashCode);
            TagFunctionB tagFunctionB3 = ComposeNodeKeys.compositeHashKey;
            ComposeUpdater.set(startRestartGroup, tagFunctionB3, valueOf);
            NodeInitializer initializer = ComposeNodeKeys.initializer;
            ComposeUpdater.init(startRestartGroup, initializer);
            TagFunctionB tagFunctionB4 = ComposeNodeKeys.modifier;
            ComposeUpdater.set(startRestartGroup, tagFunctionB4, materialize);
            // The branch reads the remembered editing state, not the filter directly; because that
            // state is rebuilt whenever isEditing changes, both agree at the time of composition.
            boolean isEditing = (Boolean) editingState.getValue();
            ArrangementSpacing rowScope = ArrangementSpacing.defaultSpacing;
            if (isEditing) {
                startRestartGroup.startReplaceGroup(-1220116380);
                // Editing form: a column padded by 16 with 12 between children, holding the market
                // selector row, the code input row, a divider, the logic title, the AND/OR row and
                // the delete/save row.
                ModifierChain padded = PaddingModifiers.padding(emptyModifier, 16.0f);
                ColumnPolicy policy2 = ColumnMeasure.policy(new SpacedArrangement(12.0f, true, new Logger((byte) 13)), start, startRestartGroup, 6);
                int hashCode2 = Long.hashCode(CompositeKeys.currentCompositeKeyHash(startRestartGroup));
                ComposeNodeRef currentLocalMap2 = startRestartGroup.getCurrentCompositionLocalMap();
                ModifierChain materialize2 = LayoutHelper.materialize(startRestartGroup, padded);
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(composeNodeFactory);
                } else {
                    startRestartGroup.useNode();
                }
                ComposeUpdater.set(startRestartGroup, tagFunctionB, policy2);
                ComposeUpdater.set(startRestartGroup, tagFunctionB2, currentLocalMap2);
                ComposeTextHelper.updateNode(hashCode2, startRestartGroup, tagFunctionB3, startRestartGroup, initializer);
                ComposeUpdater.set(startRestartGroup, tagFunctionB4, materialize2);
                ModifierChain e2 = SizeModifiers.fillMaxWidth(emptyModifier);
                // Market selector row, centered both ways; its single column has weight 1.0, so it
                // takes the row's full width.
                RowPolicy policy3 = RowLayout.policy(center, centerVertically, startRestartGroup, 54);
                int hashCode3 = Long.hashCode(CompositeKeys.currentCompositeKeyHash(startRestartGroup));
                ComposeNodeRef currentLocalMap3 = startRestartGroup.getCurrentCompositionLocalMap();
                ModifierChain materialize3 = LayoutHelper.materialize(startRestartGroup, e2);
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(composeNodeFactory);
                } else {
                    startRestartGroup.useNode();
                }
                ComposeUpdater.set(startRestartGroup, tagFunctionB, policy3);
                ComposeUpdater.set(startRestartGroup, tagFunctionB2, currentLocalMap3);
                ComposeTextHelper.updateNode(hashCode3, startRestartGroup, tagFunctionB3, startRestartGroup, initializer);
                ComposeUpdater.set(startRestartGroup, tagFunctionB4, materialize3);
                ModifierChain rowWeight = BottomBarState.rowWeight(rowScope, emptyModifier, 1.0f);
                HorizontalAlignment centerHorizontally = AlignmentKeys.centerHorizontally;
                ColumnPolicy policy4 = ColumnMeasure.policy(center, centerHorizontally, startRestartGroup, 54);
                int hashCode4 = Long.hashCode(CompositeKeys.currentCompositeKeyHash(startRestartGroup));
                ComposeNodeRef currentLocalMap4 = startRestartGroup.getCurrentCompositionLocalMap();
                ModifierChain materialize4 = LayoutHelper.materialize(startRestartGroup, rowWeight);
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(composeNodeFactory);
                } else {
                    startRestartGroup.useNode();
                }
                ComposeUpdater.set(startRestartGroup, tagFunctionB, policy4);
                ComposeUpdater.set(startRestartGroup, tagFunctionB2, currentLocalMap4);
                ComposeTextHelper.updateNode(hashCode4, startRestartGroup, tagFunctionB3, startRestartGroup, initializer);
                ComposeUpdater.set(startRestartGroup, tagFunctionB4, materialize4);
                // Label choice: a null market name or a null localized name falls through to
                // R.string.select through ComposeTextHelper, an empty localized name is replaced
                // by R.string.select through TimerProvider, and any other value is shown as is.
                // Example: marketName null gives null, so the second check supplies the select
                // text.
                String marketName = filter.getMarketName();
                String localizedMarketName;
                if (marketName != null) {
                    localizedMarketName = LocalizeExtraKt.localizedMarketName(marketName, localizationManager, state);
                } else {
                    localizedMarketName = null;
                }
                if (localizedMarketName == null) {
                    startRestartGroup.startReplaceGroup(-1460363278);
                    startRestartGroup.endReplaceGroup();
                    localizedMarketName = null;
                } else {
                    startRestartGroup.startReplaceGroup(-1460363277);
                    if (localizedMarketName.length() == 0) {
                        localizedMarketName = TimerProvider.stringRes(R.string.select, startRestartGroup);
                    }
                    startRestartGroup.endReplaceGroup();
                }
                if (localizedMarketName == null) {
                    localizedMarketName = ComposeTextHelper.stringRes(startRestartGroup, -185654333, R.string.select, startRestartGroup);
                } else {
                    startRestartGroup.startReplaceGroup(-185657681);
                    startRestartGroup.endReplaceGroup();
                }
                long textColor = colors.textColor();
                // The button's last color argument is the disabled color at half alpha, while the
                // label uses the normal text color.
                long hintColor = ColorUtils.withAlpha(0.5f, colors.disabledColor());
                ModifierChain e3 = SizeModifiers.fillMaxWidth(emptyModifier);
                Object rememberedValue8 = startRestartGroup.rememberedValue();
                if (rememberedValue8 == empty) {
                    // The market button's handler is created once with dialogState; the dialog
                    // drawn above appears only while that same state holds true.
                    rememberedValue8 = new DialogDismissHandler(dialogState, (byte) 14);
                    startRestartGroup.updateRememberedValue(rememberedValue8);
                }
                // The trailing integers travel with the long positional argument list, so adding
                // or reordering arguments means reworking them to match.
                ActionButton.actionButton(e3, localizedMarketName, null, false, 0.0f, textColor, true, false, hintColor, null, 0, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, 0L, false, 0.0f, false, 0, 0.0f, 0L, 0.0f, (FloatSupplier) rememberedValue8, startRestartGroup, 1572870, 0, 1572864, 67108508);
                // Closes the weighted column and then the market selector row, in that order.
                startRestartGroup.endNode();
                startRestartGroup.endNode();
                // Code input row: 10 spacer, min column of weight 1, 20 spacer, max column of
                // weight 1, 10 spacer. Example: in a 300-wide row the spacers take 40 and each
                // column gets 130.
                ModifierChain e4 = SizeModifiers.fillMaxWidth(emptyModifier);
                RowPolicy policy5 = RowLayout.policy(center, centerVertically, startRestartGroup, 54);
                int hashCode5 = Long.hashCode(CompositeKeys.currentCompositeKeyHash(startRestartGroup));
                ComposeNodeRef currentLocalMap5 = startRestartGroup.getCurrentCompositionLocalMap();
                ModifierChain materialize5 = LayoutHelper.materialize(startRestartGroup, e4);
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(composeNodeFactory);
                } else {
                    startRestartGroup.useNode();
                }
                ComposeUpdater.set(startRestartGroup, tagFunctionB, policy5);
                ComposeUpdater.set(startRestartGroup, tagFunctionB2, currentLocalMap5);
                ComposeTextHelper.updateNode(hashCode5, startRestartGroup, tagFunctionB3, startRestartGroup, initializer);
                ComposeUpdater.set(startRestartGroup, tagFunctionB4, materialize5);
                FlowHelper.spacer(startRestartGroup, SizeModifiers.width(emptyModifier, 10.0f));
                ModifierChain rowWeight2 = BottomBarState.rowWeight(rowScope, emptyModifier, 1.0f);
                ColumnPolicy policy6 = ColumnMeasure.policy(center, centerHorizontally, startRestartGroup, 54);
                int hashCode6 = Long.hashCode(CompositeKeys.currentCompositeKeyHash(startRestartGroup));
                ComposeNodeRef currentLocalMap6 = startRestartGroup.getCurrentCompositionLocalMap();
                ModifierChain materialize6 = LayoutHelper.materialize(startRestartGroup, rowWeight2);
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(composeNodeFactory);
                } else {
                    startRestartGroup.useNode();
                }
                ComposeUpdater.set(startRestartGroup, tagFunctionB, policy6);
                ComposeUpdater.set(startRestartGroup, tagFunctionB2, currentLocalMap6);
                ComposeTextHelper.updateNode(hashCode6, startRestartGroup, tagFunctionB3, startRestartGroup, initializer);
                ComposeUpdater.set(startRestartGroup, tagFunctionB4, materialize6);
                // Minimum code caption at size 12 in the theme text color, placed above its field
                // with a 10 spacer.
                TextLabel.textLabel(null, TimerProvider.stringRes(R.string.min_code, startRestartGroup), null, 12, null, colors.textColor(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, startRestartGroup, 3072, 0, 4194261);
                FlowHelper.spacer(startRestartGroup, SizeModifiers.height(emptyModifier, 10.0f));
                // The field shows the remembered state's text, so typed input stays visible until
                // the filter's stored minimum changes and the state is rebuilt.
                NameState minCodeValue = (NameState) minCodeState.getValue();
                long minTextColor = colors.textColor();
                long minPlaceholderColor = ColorUtils.withAlpha(0.5f, colors.textColor());
                BoxAlignment textAlign = AlignmentKeys.center;
                // The field gets a 1-wide border in the theme border color with 4 rounded corners,
                // then bringIntoView with 9, 150 and the shared dispatcher.
                ModifierChain minBordered = ComposeTextHelper.bringIntoView(BorderModifiers.border(emptyModifier, 1.0f, colors.borderColor(), ShapeFactory.roundedCorner(4.0f)), 9.0f, 150.0f, startRestartGroup, eventDispatcher);
                // The focus handler is rebuilt only when the scope or dispatcher instance changes;
                // the min and max handlers differ only in their byte tag.
                boolean minScopeChanged = startRestartGroup.changedInstance(coroutineScope) | startRestartGroup.changedInstance(eventDispatcher);
                Object rememberedValue9 = startRestartGroup.rememberedValue();
                if (minScopeChanged || rememberedValue9 == empty) {
                    rememberedValue9 = new FocusScrollHandler(coroutineScope, eventDispatcher, (byte) 6);
                    startRestartGroup.updateRememberedValue(rememberedValue9);
                }
                ModifierChain minFieldModifier = FocusModifiers.onFocusChanged(minBordered, (ChangeCallback) rememberedValue9);
                KeyboardConfig minKeyboard = new KeyboardConfig(9, 123);
                // The updater is keyed on the state object itself; because the state is replaced
                // when the filter's minimum changes, the updater is rebuilt too and never writes
                // into a discarded state.
                boolean minStateChanged = startRestartGroup.changed(minCodeState);
                Object rememberedValue10 = startRestartGroup.rememberedValue();
                if (minStateChanged || rememberedValue10 == empty) {
                    rememberedValue10 = new TextValueUpdater(minCodeState, (byte) 14);
                    startRestartGroup.updateRememberedValue(rememberedValue10);
                }
                // The min and max fields are built with identical arguments apart from value,
                // callback and modifier, so a layout change must be made to both calls.
                TextInputField.textField(minCodeValue, (ChangeCallback) rememberedValue10, minFieldModifier, null, minTextColor, 16, false, 1, textAlign, null, null, 3, null, "00000", minPlaceholderColor, 16, null, false, null, 3, minKeyboard, null, false, 0L, false, null, 0L, null, 0.0f, false, null, null, startRestartGroup, 113442816, 199680, 6, 0, 2145850952, 3);
                startRestartGroup.endNode();
                FlowHelper.spacer(startRestartGroup, SizeModifiers.width(emptyModifier, 20.0f));
                // Second weighted column, matching the min column's weight of 1 so the two fields
                // share the row evenly.
                ModifierChain rowWeight3 = BottomBarState.rowWeight(rowScope, emptyModifier, 1.0f);
                ColumnPolicy policy7 = ColumnMeasure.policy(center, centerHorizontally, startRestartGroup, 54);
                int hashCode7 = Long.hashCode(CompositeKeys.currentCompositeKeyHash(startRestartGroup));
                ComposeNodeRef currentLocalMap7 = startRestartGroup.getCurrentCompositionLocalMap();
                ModifierChain materialize7 = LayoutHelper.materialize(startRestartGroup, rowWeight3);
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(composeNodeFactory);
                } else {
                    startRestartGroup.useNode();
                }
                ComposeUpdater.set(startRestartGroup, tagFunctionB, policy7);
                ComposeUpdater.set(startRestartGroup, tagFunctionB2, currentLocalMap7);
                ComposeTextHelper.updateNode(hashCode7, startRestartGroup, tagFunctionB3, startRestartGroup, initializer);
                ComposeUpdater.set(startRestartGroup, tagFunctionB4, materialize7);
                TextLabel.textLabel(null, TimerProvider.stringRes(R.string.max_code, startRestartGroup), null, 12, null, colors.textColor(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, startRestartGroup, 3072, 0, 4194261);
                FlowHelper.spacer(startRestartGroup, SizeModifiers.height(emptyModifier, 10.0f));
                // Read from the max state, which carries the typed maximum text the same way the
                // min state does.
                NameState maxCodeValue = (NameState) maxCodeState.getValue();
                long maxTextColor = colors.textColor();
                long maxPlaceholderColor = ColorUtils.withAlpha(0.5f, colors.textColor());
                ModifierChain maxBordered = ComposeTextHelper.bringIntoView(BorderModifiers.border(emptyModifier, 1.0f, colors.borderColor(), ShapeFactory.roundedCorner(4.0f)), 9.0f, 150.0f, startRestartGroup, eventDispatcher);
                boolean maxScopeChanged = startRestartGroup.changedInstance(coroutineScope) | startRestartGroup.changedInstance(eventDispatcher);
                Object rememberedValue11 = startRestartGroup.rememberedValue();
                if (maxScopeChanged || rememberedValue11 == empty) {
                    rememberedValue11 = new FocusScrollHandler(coroutineScope, eventDispatcher, (byte) 9);
                    startRestartGroup.updateRememberedValue(rememberedValue11);
                }
                // The max handler is keyed on the same scope and dispatcher as the min one and
                // differs only in its byte tag.
                ModifierChain maxFieldModifier = FocusModifiers.onFocusChanged(maxBordered, (ChangeCallback) rememberedValue11);
                KeyboardConfig maxKeyboard = new KeyboardConfig(9, 123);
                // Keyed on maxCodeState so a rebuilt max state gets a fresh updater.
                boolean maxStateChanged = startRestartGroup.changed(maxCodeState);
                Object rememberedValue12 = startRestartGroup.rememberedValue();
                if (maxStateChanged || rememberedValue12 == empty) {
                    rememberedValue12 = new TextValueUpdater(maxCodeState, (byte) 17);
                    startRestartGroup.updateRememberedValue(rememberedValue12);
                }
                TextInputField.textField(maxCodeValue, (ChangeCallback) rememberedValue12, maxFieldModifier, null, maxTextColor, 16, false, 1, textAlign, null, null, 3, null, "00000", maxPlaceholderColor, 16, null, false, null, 3, maxKeyboard, null, false, 0L, false, null, 0L, null, 0.0f, false, null, null, startRestartGroup, 113442816, 199680, 6, 0, 2145850952, 3);
                // Closes the max column; the trailing 10 spacer and the row end follow.
                startRestartGroup.endNode();
                FlowHelper.spacer(startRestartGroup, SizeModifiers.width(emptyModifier, 10.0f));
                startRestartGroup.endNode();
                // A full-width divider 0.5 high in the text color separates the inputs from the
                // logic choice.
                FlowHelper.spacer(startRestartGroup, BackgroundModifiers.background(SizeModifiers.fillMaxWidth(SizeModifiers.height(emptyModifier, 0.5f)), colors.textColor()));
                String selectLogicText = TimerProvider.stringRes(R.string.select_logic, startRestartGroup);
                long selectLogicColor = colors.textColor();
                FontWeightHolder medium = FontWeightHolder.medium;
                // Logic title at size 14, medium weight, filling the width.
                TextLabel.textLabel(SizeModifiers.fillMaxWidth(emptyModifier), selectLogicText, null, 14, medium, selectLogicColor, 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, startRestartGroup, 27654, 0, 4194180);
                ModifierChain e5 = SizeModifiers.fillMaxWidth(emptyModifier);
                RowPolicy policy8 = RowLayout.policy(center, centerVertically, startRestartGroup, 54);
                int hashCode8 = Long.hashCode(CompositeKeys.currentCompositeKeyHash(startRestartGroup));
                ComposeNodeRef currentLocalMap8 = startRestartGroup.getCurrentCompositionLocalMap();
                ModifierChain materialize8 = LayoutHelper.materialize(startRestartGroup, e5);
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(composeNodeFactory);
                } else {
                    startRestartGroup.useNode();
                }
                ComposeUpdater.set(startRestartGroup, tagFunctionB, policy8);
                ComposeUpdater.set(startRestartGroup, tagFunctionB2, currentLocalMap8);
                ComposeTextHelper.updateNode(hashCode8, startRestartGroup, tagFunctionB3, startRestartGroup, initializer);
                ComposeUpdater.set(startRestartGroup, tagFunctionB4, materialize8);
                // If the logic type is neither AND nor OR, for example null, neither radio option
                // is shown as selected.
                boolean isAnd = filter.getLogicType() == LogicType.AND;
                String andText = TimerProvider.stringRes(R.string.and, startRestartGroup);
                long andSelectedColor = colors.borderColor();
                long andUnselectedColor = colors.borderColor();
                FontWeightHolder semiBold = FontWeightHolder.semiBold;
                ModifierChain andWeight = BottomBarState.rowWeight(rowScope, emptyModifier, 1.0f);
                // Whether the view model or the filter argument changed since the last composition
                int viewModelBits = dirty & 0x380;
                // Yields 1 when the view model slot says changed (256), or when its instance bit
                // 0x200 is set and changedInstance reports a different instance. Example: dirty
                // holding 128 without 0x200 gives 0.
                int viewModelChanged = viewModelBits != 256 && ((dirty & 0x200) == 0 || !startRestartGroup.changedInstance(matchAnalysisViewModel)) ? 0 : 1;
                int filterBits = dirty & 0xe;
                // Adds the filter test the same way: 1 when its slot is 4, or when bit 8 is set
                // and changedInstance reports a new instance.
                int andChanged = viewModelChanged | (filterBits != 4 && ((dirty & 8) == 0 || !startRestartGroup.changedInstance(filter)) ? 0 : 1);
                Object rememberedValue13 = startRestartGroup.rememberedValue();
                if (andChanged != 0 || rememberedValue13 == empty) {
                    // The AND handler is rebuilt only when the view model or filter changed; it
                    // and the OR handler differ only in the byte tag, 0 here and 1 below.
                    rememberedValue13 = new LogicTypeClick(matchAnalysisViewModel, filter, (byte) 0);
                    startRestartGroup.updateRememberedValue(rememberedValue13);
                }
                // Both radio options get weight 1, so they split the row evenly.
                RadioOption.radioOption(isAnd, andText, andWeight, (ChangeCallback) rememberedValue13, andSelectedColor, andUnselectedColor, 16, semiBold, 24.0f, 0L, center, false, startRestartGroup, 907542528, 48, 5248);
                boolean isOr = filter.getLogicType() == LogicType.OR;
                String orText = TimerProvider.stringRes(R.string.logic_type_or, startRestartGroup);
                long orSelectedColor = colors.borderColor();
                long orUnselectedColor = colors.borderColor();
                ModifierChain orWeight = BottomBarState.rowWeight(rowScope, emptyModifier, 1.0f);
                // The same view model and filter test is computed again for the OR handler instead
                // of reusing andChanged.
                int orChanged = (viewModelBits != 256 && ((dirty & 0x200) == 0 || !startRestartGroup.changedInstance(matchAnalysisViewModel)) ? 0 : 1)
                        | (filterBits != 4 && ((dirty & 8) == 0 || !startRestartGroup.changedInstance(filter)) ? 0 : 1);
                Object rememberedValue14 = startRestartGroup.rememberedValue();
                if (orChanged != 0 || rememberedValue14 == empty) {
                    rememberedValue14 = new LogicTypeClick(matchAnalysisViewModel, filter, (byte) 1);
                    startRestartGroup.updateRememberedValue(rememberedValue14);
                }
                RadioOption.radioOption(isOr, orText, orWeight, (ChangeCallback) rememberedValue14, orSelectedColor, orUnselectedColor, 16, semiBold, 24.0f, 0L, center, false, startRestartGroup, 907542528, 48, 5248);
                startRestartGroup.endNode();
                ModifierChain e6 = SizeModifiers.fillMaxWidth(emptyModifier);
                // Action row laid out space-between: the delete button wraps its content and the
                // save button takes the remaining width with weight 1.
                RowPolicy policy9 = RowLayout.policy(spaceBetween, centerVertically, startRestartGroup, 54);
                int hashCode9 = Long.hashCode(CompositeKeys.currentCompositeKeyHash(startRestartGroup));
                ComposeNodeRef currentLocalMap9 = startRestartGroup.getCurrentCompositionLocalMap();
                ModifierChain materialize9 = LayoutHelper.materialize(startRestartGroup, e6);
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(composeNodeFactory);
                } else {
                    startRestartGroup.useNode();
                }
                ComposeUpdater.set(startRestartGroup, tagFunctionB, policy9);
                ComposeUpdater.set(startRestartGroup, tagFunctionB2, currentLocalMap9);
                ComposeTextHelper.updateNode(hashCode9, startRestartGroup, tagFunctionB3, startRestartGroup, initializer);
                ComposeUpdater.set(startRestartGroup, tagFunctionB4, materialize9);
                String deleteText = TimerProvider.stringRes(R.string.delete, startRestartGroup);
                long deleteTextColor = colors.textColor();
                long deleteButtonColor = colors.buttonColor();
                ModifierChain wrapContentWidth = SizeModifiers.wrapContentWidth(emptyModifier, null, 3);
                Integer trashIcon = R.drawable.trash_filter_icon;
                int deleteChanged = (viewModelBits != 256 && ((dirty & 0x200) == 0 || !startRestartGroup.changedInstance(matchAnalysisViewModel)) ? 0 : 1)
                        | (filterBits != 4 && ((dirty & 8) == 0 || !startRestartGroup.changedInstance(filter)) ? 0 : 1);
                Object rememberedValue15 = startRestartGroup.rememberedValue();
                if (deleteChanged != 0 || rememberedValue15 == empty) {
                    // Delete in the editing form uses byte tag 2, while the summary's edit and
                    // delete icons use 0 and 1.
                    rememberedValue15 = new FilterActionClick(matchAnalysisViewModel, filter, (byte) 2);
                    startRestartGroup.updateRememberedValue(rememberedValue15);
                }
                ActionButton.actionButton(wrapContentWidth, deleteText, trashIcon, true, 23.0f, deleteTextColor, false, false, deleteButtonColor, null, 13, null, 0.0f, 5.0f, 4.0f, 0.0f, 0.0f, false, 0L, false, 0.0f, false, 0, 0.0f, 0L, 0.0f, (FloatSupplier) rememberedValue15, startRestartGroup, 1600518, 224646, 0, 67046016);
                String saveText = ComposeTextHelper.spacedStringRes(emptyModifier, 10.0f, startRestartGroup, R.string.save, startRestartGroup);
                long saveTextColor = colors.textColor();
                long saveButtonColor = colors.buttonColor();
                ModifierChain saveWeight = BottomBarState.rowWeight(rowScope, emptyModifier, 1.0f);
                // The save handler is rebuilt when either code state, the context, the view model
                // or the filter changes; it is given both text states so it sees the typed values
                // rather than the filter's stored ones.
                boolean inputsChanged = startRestartGroup.changed(minCodeState) | startRestartGroup.changed(maxCodeState) | startRestartGroup.changedInstance(context);
                boolean saveChanged = (viewModelBits == 256 || (dirty & 0x200) != 0 && startRestartGroup.changedInstance(matchAnalysisViewModel)) | inputsChanged
                        | (filterBits == 4 || (dirty & 8) != 0 && startRestartGroup.changedInstance(filter)) | startRestartGroup.changedInstance(filter);
                Object rememberedValue16 = startRestartGroup.rememberedValue();
                if (saveChanged || rememberedValue16 == empty) {
                    // The filter is passed in two argument positions, and the context is passed
                    // along with the two states.
                    rememberedValue16 = new SaveCodeFilterClick(context, matchAnalysisViewModel, filter, filter, minCodeState, maxCodeState, (byte) 3);
                    startRestartGroup.updateRememberedValue(rememberedValue16);
                }
                ActionButton.actionButton(saveWeight, saveText, null, false, 0.0f, saveTextColor, false, false, saveButtonColor, null, 0, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, false, 0L, false, 0.0f, false, 0, 0.0f, 0L, 0.0f, (FloatSupplier) rememberedValue16, startRestartGroup, 1572864, 196608, 0, 67075740);
                // Closes the editing branch's open node and its replace group.
                ComposeTextHelper.endNodeAndGroup(startRestartGroup);
            } else {
                // Summary mode: a row padded by 10, laid out space-between, holding the summary
                // text column, the optional logic word and the edit/delete icon row.
                startRestartGroup.startReplaceGroup(-1209069871);
                ModifierChain scaleUniformPadding = SizeModifiers.fillMaxWidth(UtilityHelpers.scaleUniformPadding(emptyModifier, 10.0f, startRestartGroup, 54));
                RowPolicy policy2 = RowLayout.policy(spaceBetween, centerVertically, startRestartGroup, 54);
                int hashCode2 = Long.hashCode(CompositeKeys.currentCompositeKeyHash(startRestartGroup));
                ComposeNodeRef currentLocalMap2 = startRestartGroup.getCurrentCompositionLocalMap();
                ModifierChain materialize2 = LayoutHelper.materialize(startRestartGroup, scaleUniformPadding);
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(composeNodeFactory);
                } else {
                    startRestartGroup.useNode();
                }
                ComposeUpdater.set(startRestartGroup, tagFunctionB, policy2);
                ComposeUpdater.set(startRestartGroup, tagFunctionB2, currentLocalMap2);
                ComposeTextHelper.updateNode(hashCode2, startRestartGroup, tagFunctionB3, startRestartGroup, initializer);
                ComposeUpdater.set(startRestartGroup, tagFunctionB4, materialize2);
                // The text column has weight 2 and the icon row weight 1, while the logic column
                // has none. Example: with 90 left after the logic word, the text gets 60 and the
                // icons 30.
                ModifierChain rowWeight = BottomBarState.rowWeight(rowScope, emptyModifier, 2.0f);
                ColumnPolicy policy3 = ColumnMeasure.policy(center, start, startRestartGroup, 54);
                int hashCode3 = Long.hashCode(CompositeKeys.currentCompositeKeyHash(startRestartGroup));
                ComposeNodeRef currentLocalMap3 = startRestartGroup.getCurrentCompositionLocalMap();
                ModifierChain materialize3 = LayoutHelper.materialize(startRestartGroup, rowWeight);
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(composeNodeFactory);
                } else {
                    startRestartGroup.useNode();
                }
                ComposeUpdater.set(startRestartGroup, tagFunctionB, policy3);
                ComposeUpdater.set(startRestartGroup, tagFunctionB2, currentLocalMap3);
                ComposeTextHelper.updateNode(hashCode3, startRestartGroup, tagFunctionB3, startRestartGroup, initializer);
                ComposeUpdater.set(startRestartGroup, tagFunctionB4, materialize3);
                String marketName2 = filter.getMarketName();
                String localizedMarketName2;
                String truncatedMarketName;
                // The localized market name is passed with 30 to StringUtils.truncate; a null
                // market name or a null localization leaves the name as "".
                if (marketName2 != null && (localizedMarketName2 = LocalizeExtraKt.localizedMarketName(marketName2, localizationManager, state)) != null) {
                    truncatedMarketName = StringUtils.truncate(30, localizedMarketName2);
                } else {
                    truncatedMarketName = "";
                }
                // Example: market "Over 2.5", min "100", max "250" gives "Over 2.5 - (100 - 250)";
                // a null minimum gives "Over 2.5 - ( - 250)".
                String str = truncatedMarketName + " - (" + (filter.getMinValue() == null ? "" : filter.getMinValue()) + " - " + (filter.getMaxValue() == null ? "" : filter.getMaxValue()) + ")";
                long textColor = colors.textColor();
                FontWeightHolder bold = FontWeightHolder.bold;
                // The logic text resource defaults to AND and is changed only in the OR branch
                // below.
                int logicTextRes = R.string.and;
                TextLabel.textLabel(null, str, null, 14, bold, textColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, startRestartGroup, 27648, 0, 4194245);
                startRestartGroup.endNode();
                // The logic word is drawn only when option is not equal to filter; when they are
                // equal an empty replace group keeps the slots aligned.
                if (ObjectUtils.areEqual(option, filter)) {
                    startRestartGroup.startReplaceGroup(673118401);
                    startRestartGroup.endReplaceGroup();
                } else {
                    startRestartGroup.startReplaceGroup(672677302);
                    ColumnPolicy policy4 = ColumnMeasure.policy(top, start, startRestartGroup, 0);
                    int hashCode4 = Long.hashCode(CompositeKeys.currentCompositeKeyHash(startRestartGroup));
                    ComposeNodeRef currentLocalMap4 = startRestartGroup.getCurrentCompositionLocalMap();
                    ModifierChain materialize4 = LayoutHelper.materialize(startRestartGroup, emptyModifier);
                    startRestartGroup.startReusableNode();
                    if (startRestartGroup.getInserting()) {
                        startRestartGroup.createNode(composeNodeFactory);
                    } else {
                        startRestartGroup.useNode();
                    }
                    ComposeUpdater.set(startRestartGroup, tagFunctionB, policy4);
                    ComposeUpdater.set(startRestartGroup, tagFunctionB2, currentLocalMap4);
                    ComposeTextHelper.updateNode(hashCode4, startRestartGroup, tagFunctionB3, startRestartGroup, initializer);
                    ComposeUpdater.set(startRestartGroup, tagFunctionB4, materialize4);
                    int logicGroupKey;
                    // Anything other than AND, including null, shows the OR text; each choice uses
                    // its own group key for the resource lookup.
                    if (filter.getLogicType() == LogicType.AND) {
                        logicGroupKey = -1832111821;
                    } else {
                        logicGroupKey = -1832110568;
                        logicTextRes = R.string.logic_type_or;
                    }
                    String stringRes = ComposeTextHelper.stringRes(startRestartGroup, logicGroupKey, logicTextRes, startRestartGroup);
                    long logicTextColor = colors.textColor();
                    // Logic word at size 20 with normal weight, in the theme text color.
                    TextLabel.textLabel(null, stringRes, null, 20, FontWeightHolder.normal, logicTextColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0f, startRestartGroup, 27648, 0, 4194245);
                    startRestartGroup.endNode();
                    startRestartGroup.endReplaceGroup();
                }
                ModifierChain rowWeight2 = BottomBarState.rowWeight(rowScope, emptyModifier, 1.0f);
                // Icon row aligned to the end and top, so the edit and delete icons sit at the
                // right edge.
                RowPolicy policy5 = RowLayout.policy(MutableStateFactory.end, AlignmentKeys.top, startRestartGroup, 6);
                int hashCode5 = Long.hashCode(CompositeKeys.currentCompositeKeyHash(startRestartGroup));
                ComposeNodeRef currentLocalMap5 = startRestartGroup.getCurrentCompositionLocalMap();
                ModifierChain materialize5 = LayoutHelper.materialize(startRestartGroup, rowWeight2);
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(composeNodeFactory);
                } else {
                    startRestartGroup.useNode();
                }
                ComposeUpdater.set(startRestartGroup, tagFunctionB, policy5);
                ComposeUpdater.set(startRestartGroup, tagFunctionB2, currentLocalMap5);
                ComposeTextHelper.updateNode(hashCode5, startRestartGroup, tagFunctionB3, startRestartGroup, initializer);
                ComposeUpdater.set(startRestartGroup, tagFunctionB4, materialize5);
                ElementRes painterResource = PainterHolder.painterResource(R.drawable.edit, 0, startRestartGroup);
                String stringRes2 = TimerProvider.stringRes(R.string.edit, startRestartGroup);
                long textColor2 = colors.textColor();
                ModifierChain heightModifier = StringExtensions.heightModifier(10.0f, emptyModifier, 30.0f, startRestartGroup, 48);
                Object rememberedValue8 = startRestartGroup.rememberedValue();
                if (rememberedValue8 == empty) {
                    // Each icon gets its own interaction source, created once and reused on every
                    // pass.
                    rememberedValue8 = TimerProvider.create();
                    startRestartGroup.updateRememberedValue(rememberedValue8);
                }
                FilterRange interactionSource = (FilterRange) rememberedValue8;
                IndicationStyle indication = TextStyleFactory.textStyle(colors.textStyleColor(), 2, true);
                // Whether the view model or the filter argument changed since the last composition
                int viewModelBits = dirty & 0x380;
                int viewModelChanged = viewModelBits != 256 && ((dirty & 0x200) == 0 || !startRestartGroup.changedInstance(matchAnalysisViewModel)) ? 0 : 1;
                int filterBits = dirty & 0xe;
                int editChanged = viewModelChanged | (filterBits != 4 && ((dirty & 8) == 0 || !startRestartGroup.changedInstance(filter)) ? 0 : 1);
                Object rememberedValue9 = startRestartGroup.rememberedValue();
                if (editChanged != 0 || rememberedValue9 == empty) {
                    // Edit handler, tag 0, rebuilt when the view model or filter changes by the
                    // same test as in the editing form.
                    rememberedValue9 = new FilterActionClick(matchAnalysisViewModel, filter, (byte) 0);
                    startRestartGroup.updateRememberedValue(rememberedValue9);
                }
                // The clickable wraps the 10-by-30 height modifier with its interaction source,
                // indication and handler, and a padding of 2 is applied around the result.
                IconView.iconView(painterResource, stringRes2, UtilityHelpers.scaleUniformPadding(ScreenStateProvider.clickable(heightModifier, interactionSource, indication, false, null, (FloatSupplier) rememberedValue9, 28), 2.0f, startRestartGroup, 48), textColor2, startRestartGroup, 8, 0);
                ElementRes painterResource2 = PainterHolder.painterResource(R.drawable.close, 0, startRestartGroup);
                String stringRes3 = TimerProvider.stringRes(R.string.delete, startRestartGroup);
                long textColor3 = colors.textColor();
                ModifierChain heightModifier2 = StringExtensions.heightModifier(10.0f, emptyModifier, 30.0f, startRestartGroup, 48);
                Object rememberedValue10 = startRestartGroup.rememberedValue();
                if (rememberedValue10 == empty) {
                    rememberedValue10 = TimerProvider.create();
                    startRestartGroup.updateRememberedValue(rememberedValue10);
                }
                FilterRange interactionSource2 = (FilterRange) rememberedValue10;
                IndicationStyle indication2 = TextStyleFactory.textStyle(colors.textStyleColor(), 2, true);
                int deleteChanged = (viewModelBits != 256 && ((dirty & 0x200) == 0 || !startRestartGroup.changedInstance(matchAnalysisViewModel)) ? 0 : 1)
                        | (filterBits != 4 && ((dirty & 8) == 0 || !startRestartGroup.changedInstance(filter)) ? 0 : 1);
                Object rememberedValue11 = startRestartGroup.rememberedValue();
                if (deleteChanged != 0 || rememberedValue11 == empty) {
                    // Summary delete handler, tag 1, built from the same view model and filter.
                    rememberedValue11 = new FilterActionClick(matchAnalysisViewModel, filter, (byte) 1);
                    startRestartGroup.updateRememberedValue(rememberedValue11);
                }
                IconView.iconView(painterResource2, stringRes3, UtilityHelpers.scaleUniformPadding(ScreenStateProvider.clickable(heightModifier2, interactionSource2, indication2, false, null, (FloatSupplier) rememberedValue11, 28), 2.0f, startRestartGroup, 48), textColor3, startRestartGroup, 8, 0);
                ComposeTextHelper.endNodeAndGroup(startRestartGroup);
            }
            // Closes the outer column opened before the branch.
            startRestartGroup.endNode();
        } else {
            // Nothing changed, so none of the body runs: no state reads, effects, dialog or nodes,
            // and the previous output is kept.
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when no restart scope is needed; otherwise the block
        // receives the original arguments and changedFlags, not dirty, so a replay works out the
        // change bits again from the start.
        RestartScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new FilterRecomposeBlock(filter, small, matchAnalysisViewModel, option, changedFlags, (byte) 4));
        }
    }
}
