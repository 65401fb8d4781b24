/*
 * Renders one date-range match filter either as an editable form or as a compact summary. Which
 * one is chosen by a remembered editing flag seeded from the filter itself. The function first
 * works out which of the filter, view-model and drag arguments changed, then either skips its body
 * or rebuilds it. State holders for the two date texts, the preset-menu flag, an interaction
 * channel and a coroutine scope are kept across re-runs, and callback objects are rebuilt only
 * when the values they capture change. User actions leave through callbacks built around the
 * view-model and the filter, and at the end the function registers a restarter that repeats the
 * same call.
 */
package unnamed;

import android.content.Context;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption;

import java.util.WeakHashMap;

import kotlinx.coroutines.CoroutineScope;

/**
 * Declared abstract, which blocks direct instantiation; all behaviour lives in the single static
 * method below.
 */
public abstract class MatchDateRangeFilterKt {
    /**
     * The changed argument packs the caller's knowledge about each parameter into bit slots: mask
     * 0xe for filter, 0x380 for viewModel and 0x1c00 for dragWithFilter. Within each slot, the low
     * bit pattern says changed or unchanged, and a higher bit asks for identity comparison instead
     * of equality. The same composer must be passed on every call so that remembered values line
     * up with the groups that stored them.
     */
    public static final void MatchDateRangeFilter(MatchFilterOption.MatchDateRange filter, MutableStateFlow2 isExpanded,
            OddsAnalysisViewModel viewModel, MatchFilterOption dragWithFilter, UiComposer composer, int changed) {
        // Both layout constants are fetched once here and reused by several rows and columns
        // further down.
        VerticalAlignment centerVertically = Alignments.centerVertically;
        FlexibleArrangement spaceBetween = Updater.spaceBetween;
        UiComposerImpl composerStartRestartGroup = (UiComposerImpl) composer;
        // Opens the restart group for this call. The endRestartGroup at the end of the method
        // closes it on both the execute path and the skip path, so no early return may be placed
        // between them.
        composerStartRestartGroup.startRestartGroup(1809692243);
        // Bit flags recording which parameters changed since the last composition.
        int $dirty;
        // When the filter slot (bits 0x6) is zero, the caller has no information, so the composer
        // compares the filter itself. Bit 8 selects an identity check (changedInstance) instead of
        // equality. The result is 4 for changed and 2 for unchanged. Example: with changed = 0 and
        // a filter equal to the previous one, $dirty becomes 2.
        if ((changed & 6) == 0) {
            $dirty = (((changed & 8) == 0 ? composerStartRestartGroup.changed(filter)
                    : composerStartRestartGroup.changedInstance(filter)) ? 4 : 2) | changed;
        } else {
            // The caller already reported the filter's status, so its bits are kept as given and
            // no comparison is spent.
            $dirty = changed;
        }
        // Same check for viewModel in its slot: 256 means changed and 128 means unchanged, and
        // 0x200 selects the identity comparison.
        if ((changed & 0x180) == 0) {
            $dirty |= ((changed & 0x200) == 0 ? composerStartRestartGroup.changed(viewModel)
                    : composerStartRestartGroup.changedInstance(viewModel)) ? 256 : 128;
        }
        // Same check for dragWithFilter: 2048 means changed and 1024 means unchanged, and 0x1000
        // selects the identity comparison.
        if ((changed & 0xc00) == 0) {
            $dirty |= ((changed & 0x1000) == 0 ? composerStartRestartGroup.changed(dragWithFilter)
                    : composerStartRestartGroup.changedInstance(dragWithFilter)) ? 2048 : 1024;
        }
        // The value 1154 equals 2 | 128 | 1024, which means all three tracked arguments were
        // reported unchanged and bit 0 is clear; only then is the second argument false. Example:
        // changed = 0 with nothing different gives $dirty = 1154 and so false. If only the filter
        // differs, $dirty is 4 | 128 | 1024 = 1156 and the result is true.
        if (composerStartRestartGroup.shouldExecute($dirty & 1, ($dirty & 0x483) != 1154)) {
            // Every colour used below, including text, accent, hint, surface and indication, is
            // read from this one palette object.
            ShowDialogAction colors = (ShowDialogAction) composerStartRestartGroup.consume(AppLocals.localColors);
            // The local editing flag is keyed on the filter's own isEditing value. A change there
            // replaces the holder with a fresh one; otherwise the locally toggled value survives
            // re-runs. The empty marker identifies a slot that has never been written.
            boolean invalid$iv = composerStartRestartGroup.changedBoolean(filter.isEditing());
            Object it$iv = composerStartRestartGroup.rememberedValue();
            EmptyMarker empty = ComposerDefaults.empty;
            if (invalid$iv || it$iv == empty) {
                it$iv = Updater.stateOf(filter.isEditing());
                composerStartRestartGroup.updateRememberedValue(it$iv);
            }
            ValueHolder isEditing$delegate = (MutableValueHolder) it$iv;
            composerStartRestartGroup.consume(AppLocals.localBooleanSetting);
            Context context = (Context) composerStartRestartGroup.consume(AndroidLocals.localContext);
            // The start-date text holder is rebuilt whenever the filter's start date changes,
            // which replaces whatever was typed with the filter's value. A null start date becomes
            // an empty string, so the field never holds null.
            boolean invalid$iv2 = composerStartRestartGroup.changed(filter.getStartDate());
            Object it$iv2 = composerStartRestartGroup.rememberedValue();
            if (invalid$iv2 || it$iv2 == empty) {
                String startDate;
                it$iv2 = Updater.stateOf(new NameState((startDate = filter.getStartDate()) == null ? "" : startDate, 0L, 6));
                composerStartRestartGroup.updateRememberedValue(it$iv2);
            }
            MutableValueHolder startDateState = (MutableValueHolder) it$iv2;
            // Mirrors the start-date holder for the end date, with the same null-to-empty rule and
            // the same reset on change.
            boolean invalid$iv3 = composerStartRestartGroup.changed(filter.getEndDate());
            Object it$iv3 = composerStartRestartGroup.rememberedValue();
            if (invalid$iv3 || it$iv3 == empty) {
                String endDate;
                it$iv3 = Updater.stateOf(new NameState((endDate = filter.getEndDate()) == null ? "" : endDate, 0L, 6));
                composerStartRestartGroup.updateRememberedValue(it$iv3);
            }
            MutableValueHolder endDateState = (MutableValueHolder) it$iv3;
            // This holder has no key, so no change in the arguments ever recreates it. Once set,
            // the flag keeps its value across re-runs until something writes to it.
            Object it$iv4 = composerStartRestartGroup.rememberedValue();
            if (it$iv4 == empty) {
                it$iv4 = Updater.stateOf(Boolean.FALSE);
                composerStartRestartGroup.updateRememberedValue(it$iv4);
            }
            MutableValueHolder showPresetMenu$delegate = (MutableValueHolder) it$iv4;
            // One channel is created here and passed to both date fields' modifiers and to their
            // click handlers, so both fields report into the same stream.
            Object it$iv5 = composerStartRestartGroup.rememberedValue();
            if (it$iv5 == empty) {
                it$iv5 = FlowHelper.create();
                composerStartRestartGroup.updateRememberedValue(it$iv5);
            }
            EventDispatcher interactionEffectChannel = (EventDispatcher) it$iv5;
            // The scope is remembered with no key. Its identity therefore stays fixed, which keeps
            // the click handlers below from being rebuilt on each run.
            Object it$iv6 = composerStartRestartGroup.rememberedValue();
            if (it$iv6 == empty) {
                it$iv6 = ComposeEffects.rememberScope(composerStartRestartGroup);
                composerStartRestartGroup.updateRememberedValue(it$iv6);
            }
            CoroutineScope interactionEffectScope = (CoroutineScope) it$iv6;
            WeakHashMap views = ViewCache.views;
            // The boxed value is kept because it also serves as the key for the effect further
            // down; the unboxed copy feeds the remembered effect object.
            Boolean isLargeValue = (Boolean) FilterStateCache.screenState(composerStartRestartGroup).configuration.isLarge.getValue();
            boolean isLargeScreen = isLargeValue;
            AppDispatcher dispatcher = (AppDispatcher) composerStartRestartGroup.consume(DispatcherLocals.dispatcher);
            // While the preset-menu flag is true, DateRangeContent is drawn ahead of the column
            // and receives the flag holder itself. In the flags argument, viewModel bits are
            // shifted down by 6 into the first slot and filter bits up by 3 into the second,
            // matching its argument order. Example: a changed viewModel (256) becomes 256 >> 6 =
            // 4.
            if ((Boolean) showPresetMenu$delegate.getValue()) {
                composerStartRestartGroup.startReplaceableGroup(2113167466);
                DateRangeContentKt.DateRangeContent(viewModel, filter, showPresetMenu$delegate, composerStartRestartGroup,
                        0x188 | $dirty >> 6 & 0xe | MatchFilterOption.MatchDateRange.$stable << 3 | $dirty << 3 & 0x70);
                composerStartRestartGroup.endReplaceableGroup();
            } else {
                // An empty group with its own key keeps the slot layout of the two branches apart,
                // so toggling the menu does not misalign later remembered values.
                composerStartRestartGroup.startReplaceableGroup(2113326031);
                composerStartRestartGroup.endReplaceableGroup();
            }
            // The effect object is rebuilt when the large-screen flag or the dispatcher instance
            // changes, and it is then run under the large-screen value as its key.
            boolean invalid$iv4 = composerStartRestartGroup.changedBoolean(isLargeScreen)
                    | composerStartRestartGroup.changedInstance(dispatcher);
            Object it$iv7 = composerStartRestartGroup.rememberedValue();
            if (invalid$iv4 || it$iv7 == empty) {
                it$iv7 = new LargeScreenEffect(isLargeScreen, dispatcher, null);
                composerStartRestartGroup.updateRememberedValue(it$iv7);
            }
            ComposeEffects.effect(composerStartRestartGroup, (EffectBlock) it$iv7, isLargeValue);
            UiModifierCompanion companion = UiModifierCompanion.INSTANCE;
            // The outer column spans the full width and stacks the chosen mode's content from the
            // top.
            UiModifier modifierFillMaxWidth = SizeModifiers.fillMaxWidth(companion);
            VerticalArrangement topArrangement = Updater.top;
            HorizontalAlignment startAlignment = Alignments.start;
            ColumnMeasurePolicy column = ColumnMeasure.measure(topArrangement, startAlignment, composerStartRestartGroup, 0);
            // The key hash comes from the composer's current position and is stored on the node,
            // so it has to be read before the node is started.
            int compositeKeyHash$iv = Long.hashCode(CompositeKeyHelper.getCurrentKeyHash(composerStartRestartGroup));
            ComposeNodeRef currentCompositionLocalMap$iv = composerStartRestartGroup.currentCompositionLocalMap();
            UiModifier modifierMaterializeModifier = LayoutHelper.materializeModifier(composerStartRestartGroup, modifierFillMaxWidth);
            // On first composition the composer is inserting, so a fresh node is created from the
            // factory; on later runs the existing node at this position is reused. Every node
            // block below repeats this pattern and must be matched by an endNode.
            composerStartRestartGroup.startReusableNode();
            boolean inserting = composerStartRestartGroup.getInserting();
            NodeFactory factory$iv = NodeConstructors.constructor;
            if (inserting) {
                composerStartRestartGroup.createNode(factory$iv);
            } else {
                composerStartRestartGroup.useNode();
            }
            NodeSetter setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy;
            // The setters run in a fixed order: measure policy, resolved locals, key hash
            // (followed by its update callback), and finally the materialized modifier.
            NodeUpdater.set(composerStartRestartGroup, setMeasurePolicy, column);
            NodeSetter setResolvedLocals = ComposeNodeKeys.setResolvedLocals;
            NodeUpdater.set(composerStartRestartGroup, setResolvedLocals, currentCompositionLocalMap$iv);
            Integer compositeKeyHashValue = compositeKeyHash$iv;
            NodeSetter setCompositeKeyHash = ComposeNodeKeys.setCompositeKeyHash;
            NodeUpdater.set(composerStartRestartGroup, setCompositeKeyHash, compositeKeyHashValue);
            NodeCallback keyHashUpdate = ComposeNodeKeys.keyHashUpdate;
            NodeUpdater.apply(composerStartRestartGroup, keyHashUpdate);
            NodeSetter setModifier = ComposeNodeKeys.setModifier;
            NodeUpdater.set(composerStartRestartGroup, setModifier, modifierMaterializeModifier);
            // The branch follows the remembered local flag rather than the filter directly, so a
            // local toggle holds until the filter's own isEditing value changes.
            boolean isEditing = (Boolean) isEditing$delegate.getValue();
            RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
            if (isEditing) {
                // Editing mode: date inputs, preset picker, logic selector and actions.
                composerStartRestartGroup.startReplaceableGroup(1148267759);
                // The form column is padded by 16 on every side, spaces its children 12 apart and
                // centres them horizontally.
                UiModifier modifierPadding = PaddingModifiers.padding(companion, 16.0F);
                SpacedArrangement vertical = new SpacedArrangement(12.0F, true, new Logger((byte) 13));
                HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
                ColumnMeasurePolicy column2 = ColumnMeasure.measure(vertical, centerHorizontally, composerStartRestartGroup, 54);
                int compositeKeyHash$iv2 = Long.hashCode(CompositeKeyHelper.getCurrentKeyHash(composerStartRestartGroup));
                ComposeNodeRef currentCompositionLocalMap$iv2 = composerStartRestartGroup.currentCompositionLocalMap();
                UiModifier modifierMaterializeModifier2 = LayoutHelper.materializeModifier(composerStartRestartGroup, modifierPadding);
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(factory$iv);
                } else {
                    composerStartRestartGroup.useNode();
                }
                NodeUpdater.set(composerStartRestartGroup, setMeasurePolicy, column2);
                NodeUpdater.set(composerStartRestartGroup, setResolvedLocals, currentCompositionLocalMap$iv2);
                ComposeHelpers.setKeyHash(compositeKeyHash$iv2, composerStartRestartGroup, setCompositeKeyHash,
                        composerStartRestartGroup, keyHashUpdate);
                NodeUpdater.set(composerStartRestartGroup, setModifier, modifierMaterializeModifier2);
                UiModifier modifierFillMaxWidth2 = SizeModifiers.fillMaxWidth(companion);
                // This row holds the two date columns. Spacers of width 20 sit before, between and
                // after them.
                RowMeasurePolicy row = RowLayout.rowMeasurePolicy(spaceBetween, centerVertically, composerStartRestartGroup, 54);
                int compositeKeyHash$iv3 = Long.hashCode(CompositeKeyHelper.getCurrentKeyHash(composerStartRestartGroup));
                ComposeNodeRef currentCompositionLocalMap$iv3 = composerStartRestartGroup.currentCompositionLocalMap();
                UiModifier modifierMaterializeModifier3 = LayoutHelper.materializeModifier(composerStartRestartGroup, modifierFillMaxWidth2);
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(factory$iv);
                } else {
                    composerStartRestartGroup.useNode();
                }
                NodeUpdater.set(composerStartRestartGroup, setMeasurePolicy, row);
                NodeUpdater.set(composerStartRestartGroup, setResolvedLocals, currentCompositionLocalMap$iv3);
                ComposeHelpers.setKeyHash(compositeKeyHash$iv3, composerStartRestartGroup, setCompositeKeyHash,
                        composerStartRestartGroup, keyHashUpdate);
                NodeUpdater.set(composerStartRestartGroup, setModifier, modifierMaterializeModifier3);
                FlowHelper.Spacer(composerStartRestartGroup, SizeModifiers.width(companion, 20.0F));
                // Both date columns carry weight 1, so they split the width left after the spacers
                // equally. Example: a 360-wide row minus three 20-wide spacers leaves 300, which
                // gives each column 150.
                UiModifier modifierWeight = BottomBarState.weight(rowScope, companion, 1.0F);
                ColumnMeasurePolicy column3 = ColumnMeasure.measure(spaceBetween, centerHorizontally, composerStartRestartGroup, 54);
                int compositeKeyHash$iv4 = Long.hashCode(CompositeKeyHelper.getCurrentKeyHash(composerStartRestartGroup));
                ComposeNodeRef currentCompositionLocalMap$iv4 = composerStartRestartGroup.currentCompositionLocalMap();
                UiModifier modifierMaterializeModifier4 = LayoutHelper.materializeModifier(composerStartRestartGroup, modifierWeight);
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(factory$iv);
                } else {
                    composerStartRestartGroup.useNode();
                }
                NodeUpdater.set(composerStartRestartGroup, setMeasurePolicy, column3);
                NodeUpdater.set(composerStartRestartGroup, setResolvedLocals, currentCompositionLocalMap$iv4);
                ComposeHelpers.setKeyHash(compositeKeyHash$iv4, composerStartRestartGroup, setCompositeKeyHash,
                        composerStartRestartGroup, keyHashUpdate);
                NodeUpdater.set(composerStartRestartGroup, setModifier, modifierMaterializeModifier4);
                // Label over the first date field, read from string resources in the palette's
                // text colour.
                TextComponents.Text(null, TimerProvider.resolveString(R.string.min_date, composerStartRestartGroup), null, 12,
                        null, colors.textColor(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F,
                        composerStartRestartGroup, 3072, 0, 4194261);
                FlowHelper.Spacer(composerStartRestartGroup, SizeModifiers.height(companion, 10.0F));
                NameState startDateValue = (NameState) startDateState.getValue();
                long textColor = colors.textColor();
                // Placeholder text uses the normal text colour at half alpha, so it reads as a
                // hint rather than as entered text.
                long placeholderColor = ColorUtils.withAlpha(0.5F, colors.textColor());
                BoxAlignment fieldAlignment = Alignments.fieldAlignment;
                // The field gets a 1-wide accent border with corners rounded at 4. The shared
                // interaction channel is passed into this modifier as well.
                UiModifier modifierFieldModifier$iv = ComposeHelpers.fieldModifier(
                        BorderModifiers.border(companion, 1.0F, colors.accentColor(), ShapeFactory.rounded(4.0F)), 9.0F,
                        150.0F, composerStartRestartGroup, interactionEffectChannel);
                // The click handler is rebuilt only if the scope or the channel instance changes.
                // Both are remembered without keys, so the handler normally stays the same object.
                boolean invalid$iv5 = composerStartRestartGroup.changedInstance(interactionEffectScope)
                        | composerStartRestartGroup.changedInstance(interactionEffectChannel);
                Object it$iv8 = composerStartRestartGroup.rememberedValue();
                if (invalid$iv5 || it$iv8 == empty) {
                    it$iv8 = new ScoreFieldClick(interactionEffectScope, interactionEffectChannel, (byte) 14);
                    composerStartRestartGroup.updateRememberedValue(it$iv8);
                }
                UiModifier clickableModifier = ToastUtils.clickableWith(modifierFieldModifier$iv, (ValueCallback) it$iv8);
                TextFieldStyle textFieldStyle = new TextFieldStyle(9, 123);
                // The input handler is keyed on the start-date holder. When a new filter start
                // date produces a new holder, the handler is rebuilt around that new holder
                // instead of the discarded one.
                boolean invalid$iv6 = composerStartRestartGroup.changed(startDateState);
                Object it$iv9 = composerStartRestartGroup.rememberedValue();
                if (invalid$iv6 || it$iv9 == empty) {
                    it$iv9 = new ValueInputHandler(startDateState, (byte) 23);
                    composerStartRestartGroup.updateRememberedValue(it$iv9);
                }
                // The field shows the holder's current value and is wired to the handler above and
                // the clickable bordered modifier.
                InputFields.textField(startDateValue, (ValueCallback) it$iv9, clickableModifier, null, textColor, 16, false,
                        1, fieldAlignment, null, null, 3, null, "2020-01-01", placeholderColor, 16, null, false, null, 3,
                        textFieldStyle, null, false, 0L, false, null, 0L, null, 0.0F, false, null, null,
                        composerStartRestartGroup, 113442816, 199680, 6, 0, 2145850952, 3);
                // Closes the start-date column before the middle spacer; if this were skipped, the
                // spacer and the second column would nest inside the first one.
                composerStartRestartGroup.endNode();
                FlowHelper.Spacer(composerStartRestartGroup, SizeModifiers.width(companion, 20.0F));
                // Second date column, with the same weight so that it matches the first column's
                // width.
                UiModifier modifierWeight2 = BottomBarState.weight(rowScope, companion, 1.0F);
                ColumnMeasurePolicy column4 = ColumnMeasure.measure(spaceBetween, centerHorizontally, composerStartRestartGroup, 54);
                int compositeKeyHash$iv5 = Long.hashCode(CompositeKeyHelper.getCurrentKeyHash(composerStartRestartGroup));
                ComposeNodeRef currentCompositionLocalMap$iv5 = composerStartRestartGroup.currentCompositionLocalMap();
                UiModifier modifierMaterializeModifier5 = LayoutHelper.materializeModifier(composerStartRestartGroup, modifierWeight2);
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(factory$iv);
                } else {
                    composerStartRestartGroup.useNode();
                }
                NodeUpdater.set(composerStartRestartGroup, setMeasurePolicy, column4);
                NodeUpdater.set(composerStartRestartGroup, setResolvedLocals, currentCompositionLocalMap$iv5);
                ComposeHelpers.setKeyHash(compositeKeyHash$iv5, composerStartRestartGroup, setCompositeKeyHash,
                        composerStartRestartGroup, keyHashUpdate);
                NodeUpdater.set(composerStartRestartGroup, setModifier, modifierMaterializeModifier5);
                TextComponents.Text(null, TimerProvider.resolveString(R.string.max_date, composerStartRestartGroup), null, 12,
                        null, colors.textColor(), 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F,
                        composerStartRestartGroup, 3072, 0, 4194261);
                FlowHelper.Spacer(composerStartRestartGroup, SizeModifiers.height(companion, 10.0F));
                NameState endDateValue = (NameState) endDateState.getValue();
                long textColor2 = colors.textColor();
                long placeholderColor2 = ColorUtils.withAlpha(0.5F, colors.textColor());
                UiModifier modifierFieldModifier$iv2 = ComposeHelpers.fieldModifier(
                        BorderModifiers.border(companion, 1.0F, colors.accentColor(), ShapeFactory.rounded(4.0F)), 9.0F,
                        150.0F, composerStartRestartGroup, interactionEffectChannel);
                // Same rebuild rule as the first field's click handler, but built with a different
                // tag so the two handlers are separate objects.
                boolean invalid$iv7 = composerStartRestartGroup.changedInstance(interactionEffectScope)
                        | composerStartRestartGroup.changedInstance(interactionEffectChannel);
                Object it$iv10 = composerStartRestartGroup.rememberedValue();
                if (invalid$iv7 || it$iv10 == empty) {
                    it$iv10 = new ScoreFieldClick(interactionEffectScope, interactionEffectChannel, (byte) 17);
                    composerStartRestartGroup.updateRememberedValue(it$iv10);
                }
                UiModifier clickableModifier2 = ToastUtils.clickableWith(modifierFieldModifier$iv2, (ValueCallback) it$iv10);
                TextFieldStyle textFieldStyle2 = new TextFieldStyle(9, 123);
                // Keyed on the end-date holder, so the handler follows it when a changed end date
                // replaces it.
                boolean invalid$iv8 = composerStartRestartGroup.changed(endDateState);
                Object it$iv11 = composerStartRestartGroup.rememberedValue();
                if (invalid$iv8 || it$iv11 == empty) {
                    it$iv11 = new ValueInputHandler(endDateState, (byte) 26);
                    composerStartRestartGroup.updateRememberedValue(it$iv11);
                }
                InputFields.textField(endDateValue, (ValueCallback) it$iv11, clickableModifier2, null, textColor2, 16, false,
                        1, fieldAlignment, null, null, 3, null, "2024-01-01", placeholderColor2, 16, null, false, null, 3,
                        textFieldStyle2, null, false, 0L, false, null, 0L, null, 0.0F, false, null, null,
                        composerStartRestartGroup, 113442816, 199680, 6, 0, 2145850952, 3);
                // Closes the end-date column; the next endNode after the trailing spacer closes
                // the row that holds both columns.
                composerStartRestartGroup.endNode();
                FlowHelper.Spacer(composerStartRestartGroup, SizeModifiers.width(companion, 20.0F));
                composerStartRestartGroup.endNode();
                // A stored preset is shown as it is. Without one, a localized prompt fills the
                // button; the empty group on the other path keeps the slot structure the same in
                // both cases.
                String preset = filter.getPreset();
                if (preset == null) {
                    preset = ComposeHelpers.groupedString(composerStartRestartGroup, 490472194,
                            R.string.select_preset_date_range, composerStartRestartGroup);
                } else {
                    composerStartRestartGroup.startReplaceableGroup(490471667);
                    composerStartRestartGroup.endReplaceableGroup();
                }
                long presetTextColor = colors.textColor();
                // The preset button's background is the hint colour at half alpha.
                long presetBackground = ColorUtils.withAlpha(0.5F, colors.hintColor());
                UiModifier modifierPresetButton = SizeModifiers.fillMaxWidth(companion);
                Object it$iv12 = composerStartRestartGroup.rememberedValue();
                // No key is needed because the captured flag holder is itself never replaced.
                // Pressing the button changes that flag, which decides whether DateRangeContent is
                // drawn above.
                if (it$iv12 == empty) {
                    it$iv12 = new ExpandToggle(showPresetMenu$delegate, (byte) 27);
                    composerStartRestartGroup.updateRememberedValue(it$iv12);
                }
                AppButtons.button(modifierPresetButton, preset, null, false, 0.0F, presetTextColor, true, false,
                        presetBackground, null, 16, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0,
                        0.0F, 0L, 0.0F, (Action) it$iv12, composerStartRestartGroup, 1572870, 6, 1572864, 67107484);
                // A full-width divider 0.5 high, drawn in the text colour, separates the preset
                // button from the logic selector.
                FlowHelper.Spacer(composerStartRestartGroup,
                        TextUtils.divider(SizeModifiers.fillMaxWidth(SizeModifiers.height(companion, 0.5F)), colors.textColor()));
                String selectLogicText = TimerProvider.resolveString(R.string.select_logic, composerStartRestartGroup);
                long selectLogicColor = colors.textColor();
                FontWeightHolder normal = FontWeightHolder.normal;
                // Full-width heading for the AND/OR selector, weight normal, size 14.
                TextComponents.Text(SizeModifiers.fillMaxWidth(companion), selectLogicText, null, 14, normal,
                        selectLogicColor, 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F,
                        composerStartRestartGroup, 27654, 0, 4194180);
                UiModifier modifierFillMaxWidth3 = SizeModifiers.fillMaxWidth(companion);
                RowMeasurePolicy row2 = RowLayout.rowMeasurePolicy(spaceBetween, centerVertically, composerStartRestartGroup, 54);
                int compositeKeyHash$iv6 = Long.hashCode(CompositeKeyHelper.getCurrentKeyHash(composerStartRestartGroup));
                ComposeNodeRef currentCompositionLocalMap$iv6 = composerStartRestartGroup.currentCompositionLocalMap();
                UiModifier modifierMaterializeModifier6 = LayoutHelper.materializeModifier(composerStartRestartGroup, modifierFillMaxWidth3);
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(factory$iv);
                } else {
                    composerStartRestartGroup.useNode();
                }
                NodeUpdater.set(composerStartRestartGroup, setMeasurePolicy, row2);
                NodeUpdater.set(composerStartRestartGroup, setResolvedLocals, currentCompositionLocalMap$iv6);
                ComposeHelpers.setKeyHash(compositeKeyHash$iv6, composerStartRestartGroup, setCompositeKeyHash,
                        composerStartRestartGroup, keyHashUpdate);
                NodeUpdater.set(composerStartRestartGroup, setModifier, modifierMaterializeModifier6);
                // Each segment is highlighted by comparing the filter's logic type with its
                // constant. A logic type that is neither AND nor OR would leave both segments
                // unhighlighted.
                boolean selected$iv = filter.getLogicType() == LogicType.AND;
                String seg1Text = TimerProvider.resolveString(R.string.and, composerStartRestartGroup);
                long activeBg$iv = colors.accentColor();
                long activeText$iv = colors.accentColor();
                FontWeightHolder semiBold = FontWeightHolder.semiBold;
                UiModifier modifierWeight3 = BottomBarState.weight(rowScope, companion, 1.0F);
                // The view-model counts as changed when its slot reads exactly 256, or when
                // identity mode (0x200) is on and changedInstance reports a new instance. The
                // filter rule is the same with 4 and bit 8. Example: $dirty & 0x380 == 128 with
                // 0x200 clear gives 0.
                int $dirtyViewModel = $dirty & 0x380;
                int invalidViewModel = $dirtyViewModel != 256
                        && (($dirty & 0x200) == 0 || !composerStartRestartGroup.changedInstance(viewModel)) ? 0 : 1;
                int $dirtyFilter = $dirty & 0xe;
                int invalid$iv10 = invalidViewModel | ($dirtyFilter != 4
                        && (($dirty & 8) == 0 || !composerStartRestartGroup.changedInstance(filter)) ? 0 : 1);
                Object it$iv13 = composerStartRestartGroup.rememberedValue();
                // The AND setter is rebuilt whenever the view-model or the filter changes, so it
                // never acts on an older filter object.
                if (invalid$iv10 != 0 || it$iv13 == empty) {
                    it$iv13 = new DateRangeLogicSetter(viewModel, filter, (byte) 0);
                    composerStartRestartGroup.updateRememberedValue(it$iv13);
                }
                SegmentedControls.selectableSegment(selected$iv, seg1Text, modifierWeight3, (ValueCallback) it$iv13,
                        activeBg$iv, activeText$iv, 16, semiBold, 24.0F, 0L, spaceBetween, false,
                        composerStartRestartGroup, 907542528, 48, 5248);
                // The OR segment repeats the AND segment's setup, differing only in the constant
                // it compares against and in the setter it builds.
                boolean selected$iv2 = filter.getLogicType() == LogicType.OR;
                String seg2Text = TimerProvider.resolveString(R.string.logic_type_or, composerStartRestartGroup);
                long activeBg$iv2 = colors.accentColor();
                long activeText$iv2 = colors.accentColor();
                UiModifier modifierWeight4 = BottomBarState.weight(rowScope, companion, 1.0F);
                // The same invalidation rule is evaluated again in full here, including fresh
                // changedInstance calls, rather than reusing the earlier result.
                int invalid$iv11 = ($dirtyViewModel != 256
                        && (($dirty & 0x200) == 0 || !composerStartRestartGroup.changedInstance(viewModel)) ? 0 : 1)
                        | ($dirtyFilter != 4
                                && (($dirty & 8) == 0 || !composerStartRestartGroup.changedInstance(filter)) ? 0 : 1);
                Object it$iv14 = composerStartRestartGroup.rememberedValue();
                if (invalid$iv11 != 0 || it$iv14 == empty) {
                    it$iv14 = new DateRangeLogicSetter(viewModel, filter, (byte) 1);
                    composerStartRestartGroup.updateRememberedValue(it$iv14);
                }
                SegmentedControls.selectableSegment(selected$iv2, seg2Text, modifierWeight4, (ValueCallback) it$iv14,
                        activeBg$iv2, activeText$iv2, 16, semiBold, 24.0F, 0L, spaceBetween, false,
                        composerStartRestartGroup, 907542528, 48, 5248);
                // Closes the AND/OR row, so the action row below becomes a sibling inside the form
                // column.
                composerStartRestartGroup.endNode();
                UiModifier modifierFillMaxWidth4 = SizeModifiers.fillMaxWidth(companion);
                // The action row is start-aligned: the delete button sizes to its content, and the
                // save button takes the remaining width through weight 1.
                RowMeasurePolicy row3 = RowLayout.rowMeasurePolicy(Updater.start, centerVertically, composerStartRestartGroup, 54);
                int compositeKeyHash$iv7 = Long.hashCode(CompositeKeyHelper.getCurrentKeyHash(composerStartRestartGroup));
                ComposeNodeRef currentCompositionLocalMap$iv7 = composerStartRestartGroup.currentCompositionLocalMap();
                UiModifier modifierMaterializeModifier7 = LayoutHelper.materializeModifier(composerStartRestartGroup, modifierFillMaxWidth4);
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(factory$iv);
                } else {
                    composerStartRestartGroup.useNode();
                }
                NodeUpdater.set(composerStartRestartGroup, setMeasurePolicy, row3);
                NodeUpdater.set(composerStartRestartGroup, setResolvedLocals, currentCompositionLocalMap$iv7);
                ComposeHelpers.setKeyHash(compositeKeyHash$iv7, composerStartRestartGroup, setCompositeKeyHash,
                        composerStartRestartGroup, keyHashUpdate);
                NodeUpdater.set(composerStartRestartGroup, setModifier, modifierMaterializeModifier7);
                String deleteText = TimerProvider.resolveString(R.string.delete, composerStartRestartGroup);
                long deleteTextColor = colors.textColor();
                long deleteBackground = colors.surfaceColor();
                UiModifier modifierDeleteButton = SizeModifiers.wrapContent(companion, null, 3);
                Integer trashIcon = R.drawable.trash_filter_icon;
                // The delete action is rebuilt under the same view-model and filter rule as the
                // segment setters.
                int invalid$iv12 = ($dirtyViewModel != 256
                        && (($dirty & 0x200) == 0 || !composerStartRestartGroup.changedInstance(viewModel)) ? 0 : 1)
                        | ($dirtyFilter != 4
                                && (($dirty & 8) == 0 || !composerStartRestartGroup.changedInstance(filter)) ? 0 : 1);
                Object it$iv15 = composerStartRestartGroup.rememberedValue();
                if (invalid$iv12 != 0 || it$iv15 == empty) {
                    it$iv15 = new RangeAction(viewModel, filter, (byte) 2);
                    composerStartRestartGroup.updateRememberedValue(it$iv15);
                }
                AppButtons.button(modifierDeleteButton, deleteText, trashIcon, true, 23.0F, deleteTextColor, false, false,
                        deleteBackground, null, 13, null, 0.0F, 5.0F, 4.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0,
                        0.0F, 0L, 0.0F, (Action) it$iv15, composerStartRestartGroup, 1600518, 224646, 0, 67046016);
                String saveText = ComposeHelpers.spacedString(companion, 10.0F, composerStartRestartGroup, R.string.save,
                        composerStartRestartGroup);
                long saveTextColor = colors.textColor();
                long saveBackground = colors.surfaceColor();
                UiModifier modifierSaveButton = BottomBarState.weight(rowScope, companion, 1.0F);
                // The save task captures both date holders, the context, the view-model and the
                // filter. A change in any of them rebuilds it, so it never holds a replaced date
                // holder.
                boolean invalid$iv13 = composerStartRestartGroup.changed(startDateState)
                        | composerStartRestartGroup.changed(endDateState)
                        | composerStartRestartGroup.changedInstance(context)
                        | ($dirtyViewModel == 256
                                || ($dirty & 0x200) != 0 && composerStartRestartGroup.changedInstance(viewModel))
                        | ($dirtyFilter == 4 || ($dirty & 8) != 0 && composerStartRestartGroup.changedInstance(filter));
                Object it$iv16 = composerStartRestartGroup.rememberedValue();
                if (invalid$iv13 || it$iv16 == empty) {
                    FilterDispatchTask dispatchTask = new FilterDispatchTask(context, viewModel, filter, startDateState,
                            endDateState, (byte) 6);
                    composerStartRestartGroup.updateRememberedValue(dispatchTask);
                    // The new task is stored first and then also used directly, so the remembered
                    // slot and this run refer to the same instance.
                    it$iv16 = dispatchTask;
                }
                AppButtons.button(modifierSaveButton, saveText, null, false, 0.0F, saveTextColor, false, false,
                        saveBackground, null, 0, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0,
                        0.0F, 0L, 0.0F, (Action) it$iv16, composerStartRestartGroup, 1572864, 196608, 0, 67075740);
                // No other call in this branch ends the action row, the padded form column or the
                // branch's replaceable group, so they have to close here before the outer column's
                // endNode.
                ComposeHelpers.endNestedNodes(composerStartRestartGroup);
            } else {
                // Summary mode: date range, preset, logic type and edit/delete icons.
                composerStartRestartGroup.startReplaceableGroup(1158846354);
                // The summary row takes the full width after a uniform scaled padding of 10, and
                // its children are arranged toward the end.
                UiModifier modifierPadding2 = SizeModifiers.fillMaxWidth(
                        UtilityHelpers.scaleUniformPadding(companion, 10.0F, composerStartRestartGroup, 54));
                RowMeasurePolicy row4 = RowLayout.rowMeasurePolicy(Updater.end, centerVertically, composerStartRestartGroup, 54);
                int compositeKeyHash$iv8 = Long.hashCode(CompositeKeyHelper.getCurrentKeyHash(composerStartRestartGroup));
                ComposeNodeRef currentCompositionLocalMap$iv8 = composerStartRestartGroup.currentCompositionLocalMap();
                UiModifier modifierMaterializeModifier8 = LayoutHelper.materializeModifier(composerStartRestartGroup, modifierPadding2);
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(factory$iv);
                } else {
                    composerStartRestartGroup.useNode();
                }
                NodeUpdater.set(composerStartRestartGroup, setMeasurePolicy, row4);
                NodeUpdater.set(composerStartRestartGroup, setResolvedLocals, currentCompositionLocalMap$iv8);
                ComposeHelpers.setKeyHash(compositeKeyHash$iv8, composerStartRestartGroup, setCompositeKeyHash,
                        composerStartRestartGroup, keyHashUpdate);
                NodeUpdater.set(composerStartRestartGroup, setModifier, modifierMaterializeModifier8);
                // The text column has weight 2 and the icon row weight 1, so they divide the
                // leftover width 2:1. Example: 150 left over gives 100 and 50. The logic column
                // between them has no weight and takes its natural size.
                UiModifier modifierWeight5 = BottomBarState.weight(rowScope, companion, 2.0F);
                ColumnMeasurePolicy column5 = ColumnMeasure.measure(spaceBetween, startAlignment, composerStartRestartGroup, 54);
                int compositeKeyHash$iv9 = Long.hashCode(CompositeKeyHelper.getCurrentKeyHash(composerStartRestartGroup));
                ComposeNodeRef currentCompositionLocalMap$iv9 = composerStartRestartGroup.currentCompositionLocalMap();
                UiModifier modifierMaterializeModifier9 = LayoutHelper.materializeModifier(composerStartRestartGroup, modifierWeight5);
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(factory$iv);
                } else {
                    composerStartRestartGroup.useNode();
                }
                NodeUpdater.set(composerStartRestartGroup, setMeasurePolicy, column5);
                NodeUpdater.set(composerStartRestartGroup, setResolvedLocals, currentCompositionLocalMap$iv9);
                ComposeHelpers.setKeyHash(compositeKeyHash$iv9, composerStartRestartGroup, setCompositeKeyHash,
                        composerStartRestartGroup, keyHashUpdate);
                NodeUpdater.set(composerStartRestartGroup, setModifier, modifierMaterializeModifier9);
                // The range line joins the start date and the end date with a dash separator and
                // is drawn bold at size 14.
                String rangeString = DateRangeText.join(filter.getStartDate(), " - ", filter.getEndDate());
                long dateColor = colors.textColor();
                TextComponents.Text(null, rangeString, null, 14, FontWeightHolder.bold, dateColor, 0, 0, null, 0, 0, false,
                        0L, false, 0, 0, 0, null, 0.0F, composerStartRestartGroup, 27648, 0, 4194245);
                // The preset line appears only when a preset is set; the empty group on the other
                // path keeps the slot layout the same in both cases.
                if (filter.getPreset() != null) {
                    composerStartRestartGroup.startReplaceableGroup(487292293);
                    TextComponents.Text(null, filter.getPreset(), null, 12, null, colors.textColor(), 0, 0, null, 0, 0,
                            false, 0L, false, 0, 0, 0, null, 0.0F, composerStartRestartGroup, 3072, 0, 4194261);
                    composerStartRestartGroup.endReplaceableGroup();
                } else {
                    composerStartRestartGroup.startReplaceableGroup(487536387);
                    composerStartRestartGroup.endReplaceableGroup();
                }
                // Closes the text column, so the logic label and the icon row are laid out as its
                // siblings in the summary row.
                composerStartRestartGroup.endNode();
                // The AND/OR label is shown only when dragWithFilter is not equal to this filter,
                // as decided by EqualityUtils.areEqual. For the matching filter this space stays
                // empty.
                if (!EqualityUtils.areEqual(dragWithFilter, filter)) {
                    composerStartRestartGroup.startReplaceableGroup(297593309);
                    ColumnMeasurePolicy column6 = ColumnMeasure.measure(topArrangement, startAlignment, composerStartRestartGroup, 0);
                    int compositeKeyHash$iv10 = Long.hashCode(CompositeKeyHelper.getCurrentKeyHash(composerStartRestartGroup));
                    ComposeNodeRef currentCompositionLocalMap$iv10 = composerStartRestartGroup.currentCompositionLocalMap();
                    UiModifier modifierMaterializeModifier10 = LayoutHelper.materializeModifier(composerStartRestartGroup, companion);
                    composerStartRestartGroup.startReusableNode();
                    if (composerStartRestartGroup.getInserting()) {
                        composerStartRestartGroup.createNode(factory$iv);
                    } else {
                        composerStartRestartGroup.useNode();
                    }
                    NodeUpdater.set(composerStartRestartGroup, setMeasurePolicy, column6);
                    NodeUpdater.set(composerStartRestartGroup, setResolvedLocals, currentCompositionLocalMap$iv10);
                    ComposeHelpers.setKeyHash(compositeKeyHash$iv10, composerStartRestartGroup, setCompositeKeyHash,
                            composerStartRestartGroup, keyHashUpdate);
                    NodeUpdater.set(composerStartRestartGroup, setModifier, modifierMaterializeModifier10);
                    // Any logic type other than AND shows the OR text. Each string is read inside
                    // its own group key, so switching between them keeps the slots aligned.
                    String logicText = filter.getLogicType() == LogicType.AND
                            ? ComposeHelpers.groupedString(composerStartRestartGroup, 21625349, R.string.and,
                                    composerStartRestartGroup)
                            : ComposeHelpers.groupedString(composerStartRestartGroup, 21626602, R.string.logic_type_or,
                                    composerStartRestartGroup);
                    long logicColor = colors.textColor();
                    TextComponents.Text(null, logicText, null, 20, FontWeightHolder.light, logicColor, 0, 0, null, 0, 0,
                            false, 0L, false, 0, 0, 0, null, 0.0F, composerStartRestartGroup, 27648, 0, 4194245);
                    composerStartRestartGroup.endNode();
                    composerStartRestartGroup.endReplaceableGroup();
                } else {
                    composerStartRestartGroup.startReplaceableGroup(298039213);
                    composerStartRestartGroup.endReplaceableGroup();
                }
                UiModifier modifierWeight6 = BottomBarState.weight(rowScope, companion, 1.0F);
                // The icon row is top-aligned with compact spacing and holds the edit icon and the
                // delete icon.
                RowMeasurePolicy row5 = RowLayout.rowMeasurePolicy(Updater.compactSpacing, Alignments.top,
                        composerStartRestartGroup, 6);
                int compositeKeyHash$iv11 = Long.hashCode(CompositeKeyHelper.getCurrentKeyHash(composerStartRestartGroup));
                ComposeNodeRef currentCompositionLocalMap$iv11 = composerStartRestartGroup.currentCompositionLocalMap();
                UiModifier modifierMaterializeModifier11 = LayoutHelper.materializeModifier(composerStartRestartGroup, modifierWeight6);
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(factory$iv);
                } else {
                    composerStartRestartGroup.useNode();
                }
                NodeUpdater.set(composerStartRestartGroup, setMeasurePolicy, row5);
                NodeUpdater.set(composerStartRestartGroup, setResolvedLocals, currentCompositionLocalMap$iv11);
                ComposeHelpers.setKeyHash(compositeKeyHash$iv11, composerStartRestartGroup, setCompositeKeyHash,
                        composerStartRestartGroup, keyHashUpdate);
                NodeUpdater.set(composerStartRestartGroup, setModifier, modifierMaterializeModifier11);
                PainterHolder painterResource = IconResources.painterResource(R.drawable.edit, 0, composerStartRestartGroup);
                String editText = TimerProvider.resolveString(R.string.edit, composerStartRestartGroup);
                long editColor = colors.textColor();
                UiModifier modifierEditIcon = StringExtensions.iconSize(10.0F, companion, 30.0F, composerStartRestartGroup, 48);
                // Each icon keeps its own interaction source, remembered without a key, so its
                // press state lasts across re-runs.
                Object it$iv17 = composerStartRestartGroup.rememberedValue();
                if (it$iv17 == empty) {
                    it$iv17 = TimerProvider.create();
                    composerStartRestartGroup.updateRememberedValue(it$iv17);
                }
                ButtonInteractionSource buttonInteractionSource = (ButtonInteractionSource) it$iv17;
                TextStyleHolder textStyleHolder = TextStyleFactory.textStyle(colors.indicationColor(), 2, true);
                // These are new locals in this branch's own block, repeating the view-model and
                // filter invalidation rule used in the editing branch.
                int $dirtyViewModel = $dirty & 0x380;
                int invalidViewModel = $dirtyViewModel != 256
                        && (($dirty & 0x200) == 0 || !composerStartRestartGroup.changedInstance(viewModel)) ? 0 : 1;
                int $dirtyFilter = $dirty & 0xe;
                int invalid$iv14 = ($dirtyFilter != 4
                        && (($dirty & 8) == 0 || !composerStartRestartGroup.changedInstance(filter)) ? 0 : 1)
                        | invalidViewModel;
                Object it$iv18 = composerStartRestartGroup.rememberedValue();
                // The edit action is rebuilt when the view-model or the filter changes. It is
                // attached through the clickable modifier, which is then wrapped in a scaled
                // padding of 2.
                if (invalid$iv14 != 0 || it$iv18 == empty) {
                    it$iv18 = new RangeAction(viewModel, filter, (byte) 0);
                    composerStartRestartGroup.updateRememberedValue(it$iv18);
                }
                IconButtons.iconButton(painterResource, editText,
                        UtilityHelpers.scaleUniformPadding(FilterStateCache.clickable(modifierEditIcon,
                                buttonInteractionSource, textStyleHolder, false, null, (Action) it$iv18, 28), 2.0F,
                                composerStartRestartGroup, 48),
                        editColor, composerStartRestartGroup, 8, 0);
                PainterHolder painterResource2 = IconResources.painterResource(R.drawable.close, 0, composerStartRestartGroup);
                String deleteText = TimerProvider.resolveString(R.string.delete, composerStartRestartGroup);
                long deleteColor = colors.textColor();
                UiModifier modifierDeleteIcon = StringExtensions.iconSize(10.0F, companion, 30.0F, composerStartRestartGroup, 48);
                Object it$iv19 = composerStartRestartGroup.rememberedValue();
                if (it$iv19 == empty) {
                    it$iv19 = TimerProvider.create();
                    composerStartRestartGroup.updateRememberedValue(it$iv19);
                }
                ButtonInteractionSource buttonInteractionSource2 = (ButtonInteractionSource) it$iv19;
                TextStyleHolder textStyleHolder2 = TextStyleFactory.textStyle(colors.indicationColor(), 2, true);
                // The delete action uses the same key rule as the edit action but is built with a
                // different tag, so the two icons hold separate callbacks.
                int invalid$iv15 = ($dirtyViewModel != 256
                        && (($dirty & 0x200) == 0 || !composerStartRestartGroup.changedInstance(viewModel)) ? 0 : 1)
                        | ($dirtyFilter != 4
                                && (($dirty & 8) == 0 || !composerStartRestartGroup.changedInstance(filter)) ? 0 : 1);
                Object it$iv20 = composerStartRestartGroup.rememberedValue();
                if (invalid$iv15 != 0 || it$iv20 == empty) {
                    it$iv20 = new RangeAction(viewModel, filter, (byte) 1);
                    composerStartRestartGroup.updateRememberedValue(it$iv20);
                }
                IconButtons.iconButton(painterResource2, deleteText,
                        UtilityHelpers.scaleUniformPadding(FilterStateCache.clickable(modifierDeleteIcon,
                                buttonInteractionSource2, textStyleHolder2, false, null, (Action) it$iv20, 28), 2.0F,
                                composerStartRestartGroup, 48),
                        deleteColor, composerStartRestartGroup, 8, 0);
                // This closes the icon row, the summary row and the replaceable group opened for
                // this branch, none of which is ended anywhere else.
                ComposeHelpers.endNestedNodes(composerStartRestartGroup);
            }
            // Closes the outer full-width column opened before the branch; it is reached from both
            // modes.
            composerStartRestartGroup.endNode();
        } else {
            // When execution is not needed, the composer jumps over this group's stored content
            // and keeps what the previous run produced.
            composerStartRestartGroup.skipToGroupEnd();
        }
        RestartScope scopeUpdate$iv = composerStartRestartGroup.endRestartGroup();
        // A restart scope is returned only in some cases. When there is one, it receives a
        // restarter holding all five arguments and the caller's original changed bits (not the
        // derived $dirty), so a re-run starts from the same inputs.
        if (scopeUpdate$iv != null) {
            scopeUpdate$iv.updateScope(
                    new ComposableRestarter(filter, isExpanded, viewModel, dragWithFilter, changed, (byte) 10));
        }
    }
}
