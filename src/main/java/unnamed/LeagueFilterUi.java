/*
 * Draws one league filter entry and switches between an editing layout and a compact view layout,
 * driven by a remembered copy of the filter's editing flag. The editing layout offers a title
 * button that opens a dialog, AND/OR logic buttons, and delete and save buttons. The compact
 * layout shows the localized title, a logic label when the filter differs from the selected
 * option, and edit and remove icon buttons. Each click callback is kept in a composer slot and
 * rebuilt when the view model or filter is flagged as changed. At the end a recompose block is
 * registered with the same arguments, so the entry can be redrawn on its own.
 */
package unnamed;

import android.content.Context;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.LogicType;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizationManager;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizationManagerKt;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizeExtraKt;

/**
 * Abstract only as a holder for the static entry point; it has no instance state.
 */
public abstract class LeagueFilterUi {
    /**
     * Must run inside composition with the given composer. Every start call below is paired with
     * an end, so the composer's group structure stays balanced whichever branch is taken.
     */
    public static final void LeagueFilterItem(MatchFilterOption.LeagueFilter leagueFilter,
                                              MutableState2 clickedOption,
                                              AnalysisViewModel2 viewModel,
                                              MatchFilterOption selectedFilterOptionState,
                                              Composer composer,
                                              int changed
    ) {
        SpaceBetweenArrangement spaceBetween = UiPrimitives.spaceBetween;
        HorizontalAlignment start = Alignments.start;
        VerticalAlignment centerVertically = Alignments.centerVertically;
        CenterArrangement center = UiPrimitives.center;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The whole body sits in one restart group with a fixed key, which lets this entry be
        // recomposed by itself later.
        composerImpl.startRestartGroup(775198689);
        // Flags telling which parameters changed since the last composition
        int dirty;
        // Each parameter owns a three-bit slot in the flag word: 0xe for leagueFilter, 0x380 for
        // viewModel and 0x1c00 for the selected option. When the caller left a slot at zero, the
        // composer is asked, and the slot gets the changed code (4, 256, 2048) or the unchanged
        // code (2, 128, 1024). Bit 8, 0x200 or 0x1000 switches to identity comparison. Example:
        // changed = 0 and a new leagueFilter give dirty = 4.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composerImpl.changed(leagueFilter) : composerImpl.changedInstance(leagueFilter)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composerImpl.changed(viewModel) : composerImpl.changedInstance(viewModel)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composerImpl.changed(selectedFilterOptionState) : composerImpl.changedInstance(selectedFilterOptionState)) ? 2048 : 1024;
        }
        // Mask 0x483 keeps bit 0 plus the three unchanged codes. Only when the result equals 1154
        // (2 | 128 | 1024, every tracked argument unchanged) may the composer skip. Example:
        // leagueFilter flagged 4 gives 1152, so the body runs. The clickedOption slot plays no
        // part in this test.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x483) != 1154)) {
            AppColors colors = (AppColors) composerImpl.consume(AppColorLocals.localAppColors);
            // The editing state is created again whenever the filter's editing flag changes
            boolean editingChanged = composerImpl.changed(leagueFilter.isEditing());
            Object rememberedEditing = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerDefaults.empty;
            // Because the state is seeded only from isEditing, any local change to it is replaced
            // as soon as the filter's flag differs from its last composed value.
            if (editingChanged || rememberedEditing == empty) {
                rememberedEditing = UiPrimitives.mutableStateOf(leagueFilter.isEditing());
                composerImpl.updateRememberedValue(rememberedEditing);
            }
            State isEditingState = (MutableState) rememberedEditing;
            Object rememberedDialog = composerImpl.rememberedValue();
            // This slot has no key, so it is created once with false and keeps its value across
            // recompositions and layout switches. The title button's callback and the dialog both
            // hold this same state.
            if (rememberedDialog == empty) {
                rememberedDialog = UiPrimitives.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(rememberedDialog);
            }
            MutableState showEditDialog = (MutableState) rememberedDialog;
            // Returns the manager and its current state as a pair; localizedLeagueName needs both
            // in either layout.
            Pair localization = LocalizationManagerKt.rememberLocalizationManager(null, null, composerImpl, 0, 3);
            LocalizationManager localizationManager = (LocalizationManager) localization.first;
            LocalizationManager.State state = (LocalizationManager.State) localization.second;
            // Both branches open a replace group with its own key, even the empty one, so the
            // slots that follow line up whether or not the dialog is shown.
            if ((Boolean) showEditDialog.getValue()) {
                composerImpl.startReplaceGroup(-94399425);
                LeagueEditDialog.show(viewModel, leagueFilter, showEditDialog, composerImpl,
                        0x188 | dirty >> 6 & 0xe | MatchFilterOption.LeagueFilter.$stable << 3 | dirty << 3 & 0x70);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-94243743);
                composerImpl.end(false);
            }
            // Read once here and shared by the save callback and the compact layout's title
            // fallback.
            Context context = (Context) composerImpl.consume(AndroidLocals.localContext);
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            Modifier fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            TopArrangement top = UiPrimitives.top;
            HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
            // The outer column spans the full width and stacks its children from the top, centered
            // horizontally.
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(top, centerHorizontally, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier columnModifier = ComposedModifiers.materialize(composerImpl, fullWidth);
            // Every layout below follows the same node sequence: start a reusable node, create it
            // while inserting or reuse the existing one otherwise, then push the measure policy,
            // composition locals, key hash and modifier in that order before emitting children.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeConstructor constructor = LayoutNodes.constructor;
            if (inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            Updater.set(composerImpl, setMeasurePolicy, columnPolicy);
            NodeSetter setCompositionLocals = NodeSetters.setCompositionLocals;
            Updater.set(composerImpl, setCompositionLocals, localMap);
            Integer boxedKeyHash = keyHash;
            NodeSetter setCompositeKeyHash = NodeSetters.setCompositeKeyHash;
            Updater.set(composerImpl, setCompositeKeyHash, boxedKeyHash);
            NodeInitializer applyCompositeKeyHash = NodeSetters.applyCompositeKeyHash;
            Updater.init(composerImpl, applyCompositeKeyHash);
            NodeSetter setModifier = NodeSetters.setModifier;
            Updater.set(composerImpl, setModifier, columnModifier);
            // Reading the remembered state subscribes this group to it, so flipping the state
            // recomposes the entry into the other layout.
            boolean editing = (Boolean) isEditingState.getValue();
            RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
            if (editing) {
                composerImpl.startReplaceGroup(-1994848106);
                Modifier padded = PaddingModifiers.padding(modifier, 16.0F);
                // Children are spaced 12 apart, inside 16 of padding on every side.
                ColumnMeasurePolicy spacedColumnPolicy = ColumnLayout.measurePolicy(
                        new SpacedArrangement(12.0F, true, new AlignmentLambda((byte) 13)), centerHorizontally, composerImpl, 6);
                int spacedKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap spacedLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier spacedModifier = ComposedModifiers.materialize(composerImpl, padded);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, spacedColumnPolicy);
                Updater.set(composerImpl, setCompositionLocals, spacedLocalMap);
                // Performs the same key-hash update that the outer column spells out with separate
                // set and init calls.
                NodeShortcuts.updateCompositeKeyHash(spacedKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash);
                Updater.set(composerImpl, setModifier, spacedModifier);
                Modifier titleRowWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
                RowMeasurePolicy titleRowPolicy = RowLayout.measurePolicy(center, centerVertically, composerImpl, 54);
                int titleRowKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap titleRowLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier titleRowModifier = ComposedModifiers.materialize(composerImpl, titleRowWidth);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, titleRowPolicy);
                Updater.set(composerImpl, setCompositionLocals, titleRowLocalMap);
                NodeShortcuts.updateCompositeKeyHash(titleRowKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash);
                Updater.set(composerImpl, setModifier, titleRowModifier);
                // Weight 1 with fill makes the title column take all the width the centered row
                // has left.
                Modifier titleColumnWeight = rowScope.weight(modifier, 1.0F, true);
                ColumnMeasurePolicy titleColumnPolicy = ColumnLayout.measurePolicy(center, start, composerImpl, 54);
                int titleColumnKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap titleColumnLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier titleColumnModifier = ComposedModifiers.materialize(composerImpl, titleColumnWeight);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, titleColumnPolicy);
                Updater.set(composerImpl, setCompositionLocals, titleColumnLocalMap);
                NodeShortcuts.updateCompositeKeyHash(titleColumnKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash);
                Updater.set(composerImpl, setModifier, titleColumnModifier);
                String leagueTitle = leagueFilter.getLeagueTitle();
                String title;
                // Only a non-null league title is localized; a null title skips localization
                // entirely.
                if (leagueTitle != null) {
                    title = LocalizeExtraKt.localizedLeagueName(leagueTitle, localizationManager, state);
                } else {
                    title = null;
                }
                // Two fallbacks meet here. An empty localized name is replaced by the select
                // string inside the second group, and a null name goes on to the next check.
                // Example: a null title opens empty group 1450806100, then group 323896353 loads
                // the select string.
                if (title == null) {
                    composerImpl.startReplaceGroup(1450806100);
                    composerImpl.end(false);
                    title = null;
                } else {
                    composerImpl.startReplaceGroup(1450806101);
                    if (title.length() == 0) {
                        title = StringResources.getString(R.string.select, composerImpl);
                    }
                    composerImpl.end(false);
                }
                // Only the null case still needs a string. Each path opens and closes exactly one
                // group, so the slot layout matches between branches.
                if (title == null) {
                    title = StringGroups.groupedString(composerImpl, 323896353, R.string.select, composerImpl, false);
                } else {
                    composerImpl.startReplaceGroup(323892912);
                    composerImpl.end(false);
                }
                long titleColor = colors.getContentColor();
                // The button background is the surface color at half alpha, while the text uses
                // the full content color.
                long titleBackground = ColorUtils.withAlpha(0.5F, colors.getSurfaceColor());
                Modifier titleButtonWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
                Object rememberedOpenDialog = composerImpl.rememberedValue();
                // The callback wraps only the remembered dialog state, whose identity never
                // changes, so it is built on first composition and reused afterwards.
                if (rememberedOpenDialog == empty) {
                    rememberedOpenDialog = new StateAction(showEditDialog, (byte) 25);
                    composerImpl.updateRememberedValue(rememberedOpenDialog);
                }
                ActionButton.create(titleButtonWidth, title, null, false, 0.0F, titleColor, true, false, titleBackground, null, 0,
                        null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0, 0.0F, 0L, 0.0F,
                        (Action) rememberedOpenDialog, composerImpl, 1572870, 0, 1572864, 67108508);
                // Closes the title column and then the title row, in reverse order of opening.
                composerImpl.end(true);
                composerImpl.end(true);
                // A full-width rectangle 0.5 tall, in the content color, divides the title from
                // the logic choice.
                Spacers.spacer(composerImpl, BackgroundModifiers.background(
                        SizeModifiers.fillMaxWidth(SizeModifiers.height(modifier, 0.5F), 1.0F), colors.getContentColor(),
                        GraphicsUtils.rectangleShape));
                String selectLogic = StringResources.getString(R.string.select_logic, composerImpl);
                long selectLogicColor = colors.getContentColor();
                FontWeightHolder medium = FontWeightHolder.medium;
                LabelText.create(SizeModifiers.fillMaxWidth(modifier, 1.0F), selectLogic, null, 14, medium, selectLogicColor, 3, 0,
                        null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl, 27654, 0, 4194180);
                Modifier logicRowWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
                RowMeasurePolicy logicRowPolicy = RowLayout.measurePolicy(center, centerVertically, composerImpl, 54);
                int logicRowKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap logicRowLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier logicRowModifier = ComposedModifiers.materialize(composerImpl, logicRowWidth);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, logicRowPolicy);
                Updater.set(composerImpl, setCompositionLocals, logicRowLocalMap);
                NodeShortcuts.updateCompositeKeyHash(logicRowKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash);
                Updater.set(composerImpl, setModifier, logicRowModifier);
                // The AND button is highlighted only for LogicType.AND, and the OR button below
                // only for OR, so any other value leaves both unselected.
                boolean andSelected = leagueFilter.getLogicType() == LogicType.AND;
                String andLabel = StringResources.getString(R.string.and, composerImpl);
                long andColor = colors.getAccentColor();
                long andBorderColor = colors.getAccentColor();
                FontWeightHolder bold = FontWeightHolder.bold;
                Modifier andWeight = rowScope.weight(modifier, 1.0F, true);
                // A callback is rebuilt when the viewModel slot holds the changed code 256, or
                // when identity comparison is requested (0x200) and the instance differs. The
                // leagueFilter half uses code 4 and bit 8. Example: dirty holding 128 and 2 with
                // neither identity bit set gives 0, so the stored callback is kept.
                int viewModelFlags = dirty & 0x380;
                int andViewModelChanged = viewModelFlags != 256 && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1;
                int filterFlags = dirty & 0xe;
                int andInvalid = andViewModelChanged | (filterFlags != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(leagueFilter)) ? 0 : 1);
                Object rememberedAnd = composerImpl.rememberedValue();
                if (andInvalid != 0 || rememberedAnd == empty) {
                    // Both logic buttons use the same action class, with tag 0 here and tag 1 for
                    // the OR button.
                    rememberedAnd = new LogicTypeAction(viewModel, leagueFilter, (byte) 0);
                    composerImpl.updateRememberedValue(rememberedAnd);
                }
                LogicOptionButton.create(andSelected, andLabel, andWeight, (ClickCallback) rememberedAnd, andColor, andBorderColor, 16,
                        bold, 24.0F, 0L, center, false, composerImpl, 907542528, 48, 5248);
                boolean orSelected = leagueFilter.getLogicType() == LogicType.OR;
                String orLabel = StringResources.getString(R.string.logic_type_or, composerImpl);
                long orColor = colors.getAccentColor();
                long orBorderColor = colors.getAccentColor();
                Modifier orWeight = rowScope.weight(modifier, 1.0F, true);
                int orViewModelChanged = viewModelFlags != 256 && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1;
                int orInvalid = (filterFlags != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(leagueFilter)) ? 0 : 1) | orViewModelChanged;
                Object rememberedOr = composerImpl.rememberedValue();
                if (orInvalid != 0 || rememberedOr == empty) {
                    rememberedOr = new LogicTypeAction(viewModel, leagueFilter, (byte) 1);
                    composerImpl.updateRememberedValue(rememberedOr);
                }
                LogicOptionButton.create(orSelected, orLabel, orWeight, (ClickCallback) rememberedOr, orColor, orBorderColor, 16,
                        bold, 24.0F, 0L, center, false, composerImpl, 907542528, 48, 5248);
                // Ends the logic row, so the action buttons sit in a row of their own.
                composerImpl.end(true);
                Modifier actionsRowWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
                // Delete keeps its content size, while save, weighted 1 with fill, takes the rest
                // of the row.
                RowMeasurePolicy actionsRowPolicy = RowLayout.measurePolicy(spaceBetween, centerVertically, composerImpl, 54);
                int actionsRowKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap actionsRowLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier actionsRowModifier = ComposedModifiers.materialize(composerImpl, actionsRowWidth);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, actionsRowPolicy);
                Updater.set(composerImpl, setCompositionLocals, actionsRowLocalMap);
                NodeShortcuts.updateCompositeKeyHash(actionsRowKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash);
                Updater.set(composerImpl, setModifier, actionsRowModifier);
                String deleteLabel = StringResources.getString(R.string.delete, composerImpl);
                long deleteColor = colors.getContentColor();
                long deleteBackground = colors.getButtonColor();
                Modifier deleteSize = SizeModifiers.wrapContentSize(modifier, null, 3);
                Integer trashIcon = R.drawable.trash_filter_icon;
                int deleteViewModelChanged = viewModelFlags != 256 && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1;
                int deleteInvalid = (filterFlags != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(leagueFilter)) ? 0 : 1) | deleteViewModelChanged;
                Object rememberedDelete = composerImpl.rememberedValue();
                if (deleteInvalid != 0 || rememberedDelete == empty) {
                    // Tag 0 here; the compact layout's remove icon builds the same class with tag
                    // 1.
                    rememberedDelete = new RemoveAction(viewModel, leagueFilter, (byte) 0);
                    composerImpl.updateRememberedValue(rememberedDelete);
                }
                ActionButton.create(deleteSize, deleteLabel, trashIcon, true, 23.0F, deleteColor, false, false, deleteBackground, null, 13,
                        null, 0.0F, 5.0F, 4.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0, 0.0F, 0L, 0.0F,
                        (Action) rememberedDelete, composerImpl, 1600518, 224646, 0, 67046016);
                String saveLabel = NodeShortcuts.spacerAndString(modifier, 10.0F, composerImpl, R.string.save, composerImpl);
                long saveColor = colors.getContentColor();
                long saveBackground = colors.getButtonColor();
                Modifier saveWeight = rowScope.weight(modifier, 1.0F, true);
                // The non-short-circuit | runs every comparison on each pass, so the number of
                // composer comparison calls stays fixed. The callback is rebuilt when the filter,
                // view model or context changes.
                boolean saveInvalid = composerImpl.changedInstance(leagueFilter)
                        | (viewModelFlags == 256 || (dirty & 0x200) != 0 && composerImpl.changedInstance(viewModel))
                        | (filterFlags == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(leagueFilter))
                        | composerImpl.changedInstance(context);
                Object rememberedSave = composerImpl.rememberedValue();
                if (saveInvalid || rememberedSave == empty) {
                    // The filter is passed in two argument positions, both the same instance.
                    rememberedSave = new SaveFilterAction(leagueFilter, viewModel, leagueFilter, context);
                    composerImpl.updateRememberedValue(rememberedSave);
                }
                ActionButton.create(saveWeight, saveLabel, null, false, 0.0F, saveColor, false, false, saveBackground, null, 0,
                        null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, 0L, false, 0.0F, false, 0, 0.0F, 0L, 0.0F,
                        (Action) rememberedSave, composerImpl, 1572864, 196608, 0, 67075740);
                // Three groups remain open at this point: the actions row node, the spaced column
                // node and the editing replace group. The flags match that order: two node groups,
                // then one plain group.
                LayoutShortcuts.endGroups(composerImpl, true, true, false);
            } else {
                composerImpl.startReplaceGroup(-1988381289);
                // The row content is inset by 10 on each side and spans the full width.
                Modifier rowWidth = SizeModifiers.fillMaxWidth(PaddingShortcuts.composedPadding(modifier, 10.0F, composerImpl, 54), 1.0F);
                RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(spaceBetween, centerVertically, composerImpl, 54);
                int rowKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap rowLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier rowModifier = ComposedModifiers.materialize(composerImpl, rowWidth);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, rowPolicy);
                Updater.set(composerImpl, setCompositionLocals, rowLocalMap);
                NodeShortcuts.updateCompositeKeyHash(rowKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash);
                Updater.set(composerImpl, setModifier, rowModifier);
                // The title has weight 2 and the buttons row weight 1. After the unweighted logic
                // column is measured, the title gets two thirds of the remaining width and the
                // buttons one third. Example: 300 left over gives 200 and 100.
                Modifier titleWeight = rowScope.weight(modifier, 2.0F, true);
                ColumnMeasurePolicy titleColumnPolicy = ColumnLayout.measurePolicy(center, centerHorizontally, composerImpl, 54);
                int titleColumnKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap titleColumnLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier titleColumnModifier = ComposedModifiers.materialize(composerImpl, titleWeight);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, titleColumnPolicy);
                Updater.set(composerImpl, setCompositionLocals, titleColumnLocalMap);
                NodeShortcuts.updateCompositeKeyHash(titleColumnKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash);
                Updater.set(composerImpl, setModifier, titleColumnModifier);
                String leagueTitle = leagueFilter.getLeagueTitle();
                // A missing title falls back to the "select" string, as in the editing layout.
                String title = leagueTitle != null
                        ? LocalizeExtraKt.localizedLeagueName(leagueTitle, localizationManager, state)
                        : null;
                if (title == null) {
                    // Unlike the editing layout, this fallback is read straight from the Android
                    // context, and an empty localized name is kept as it is.
                    title = context.getString(R.string.select);
                }
                long titleColor = colors.getContentColor();
                LabelText.create(null, title, null, 14, FontWeightHolder.regular, titleColor, 0, 0, null, 0, 0, false, 0L, false,
                        0, 0, 0, null, 0.0F, composerImpl, 27648, 0, 4194245);
                composerImpl.end(true);
                // The logic label is hidden while this filter is the selected option. The test
                // uses equals, so it depends on how MatchFilterOption defines equality.
                if (!selectedFilterOptionState.equals(leagueFilter)) {
                    composerImpl.startReplaceGroup(399806395);
                    Modifier logicSize = SizeModifiers.wrapContentSize(modifier, null, 3);
                    ColumnMeasurePolicy logicColumnPolicy = ColumnLayout.measurePolicy(center, start, composerImpl, 54);
                    int logicColumnKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap logicColumnLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier logicColumnModifier = ComposedModifiers.materialize(composerImpl, logicSize);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor);
                    } else {
                        composerImpl.useNode();
                    }
                    Updater.set(composerImpl, setMeasurePolicy, logicColumnPolicy);
                    Updater.set(composerImpl, setCompositionLocals, logicColumnLocalMap);
                    NodeShortcuts.updateCompositeKeyHash(logicColumnKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash);
                    Updater.set(composerImpl, setModifier, logicColumnModifier);
                    int logicGroupKey;
                    int logicLabelRes;
                    // Any logic type other than AND, not just OR, shows the OR label.
                    if (leagueFilter.getLogicType() == LogicType.AND) {
                        logicGroupKey = 1108829937;
                        logicLabelRes = R.string.and;
                    } else {
                        logicGroupKey = 1108831190;
                        logicLabelRes = R.string.logic_type_or;
                    }
                    // Each label has its own group key, so switching the logic type replaces the
                    // group rather than updating it in place.
                    String logicLabel = StringGroups.groupedString(composerImpl, logicGroupKey, logicLabelRes, composerImpl, false);
                    long logicColor = colors.getContentColor();
                    LabelText.create(null, logicLabel, null, 20, FontWeightHolder.light, logicColor, 0, 0, null, 0, 0, false, 0L,
                            false, 0, 0, 0, null, 0.0F, composerImpl, 27648, 0, 4194245);
                    // The first end closes the logic column node, and the second closes the
                    // replace group opened for the label.
                    composerImpl.end(true);
                    composerImpl.end(false);
                } else {
                    composerImpl.startReplaceGroup(400446979);
                    composerImpl.end(false);
                }
                // The edit and remove icons sit side by side from the start of a weight-1 row,
                // aligned to its top.
                StartArrangement startArrangement = UiPrimitives.start;
                Modifier buttonsWeight = rowScope.weight(modifier, 1.0F, true);
                RowMeasurePolicy buttonsRowPolicy = RowLayout.measurePolicy(startArrangement, Alignments.top, composerImpl, 6);
                int buttonsRowKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap buttonsRowLocalMap = composerImpl.currentCompositionLocalMap();
                Modifier buttonsRowModifier = ComposedModifiers.materialize(composerImpl, buttonsWeight);
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, buttonsRowPolicy);
                Updater.set(composerImpl, setCompositionLocals, buttonsRowLocalMap);
                NodeShortcuts.updateCompositeKeyHash(buttonsRowKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyCompositeKeyHash);
                Updater.set(composerImpl, setModifier, buttonsRowModifier);
                Painter editPainter = GraphicsUtils.painterResource(R.drawable.edit, 0, composerImpl);
                String editLabel = StringResources.getString(R.string.edit, composerImpl);
                long editColor = colors.getContentColor();
                Modifier editSize = LayoutShortcuts.spacerAndSize(10.0F, modifier, 30.0F, composerImpl, 48);
                Object rememberedEditSource = composerImpl.rememberedValue();
                // The interaction source is taken from the slot when one is present; only an empty
                // slot calls the helper.
                InteractionSource editSource = (InteractionSource) (rememberedEditSource == empty
                        ? NodeShortcuts.rememberInteractionSource(composerImpl)
                        : rememberedEditSource);
                Ripple editRipple = Ripples.ripple(colors.getRippleColor(), 2, true);
                int viewModelFlags = dirty & 0x380;
                boolean viewModelChanged = viewModelFlags == 256 || (dirty & 0x200) != 0 && composerImpl.changedInstance(viewModel);
                int filterFlags = dirty & 0xe;
                // Rebuilt when the view model or filter is flagged as changed or its instance
                // differs. The extra changedInstance call runs on every pass because | does not
                // short-circuit.
                boolean editInvalid = viewModelChanged
                        | (filterFlags == 4 || (dirty & 8) != 0 && composerImpl.changedInstance(leagueFilter))
                        | composerImpl.changedInstance(leagueFilter);
                Object rememberedEdit = composerImpl.rememberedValue();
                if (editInvalid || rememberedEdit == empty) {
                    // The same filter instance fills two argument positions, and the tag is fixed
                    // at 18.
                    rememberedEdit = new EditFilterAction(viewModel, leagueFilter, leagueFilter, (byte) 18);
                    composerImpl.updateRememberedValue(rememberedEdit);
                }
                IconButton.button(editPainter, editLabel,
                        PaddingShortcuts.composedPadding(
                                ClickableModifiers.clickable(editSize, editSource, editRipple, false, null, (Action) rememberedEdit, 28),
                                2.0F, composerImpl, 48),
                        editColor, composerImpl, 8, 0);
                Painter closePainter = GraphicsUtils.painterResource(R.drawable.close, 0, composerImpl);
                String removeLabel = StringResources.getString(R.string.delete, composerImpl);
                long removeColor = colors.getContentColor();
                Modifier removeSize = LayoutShortcuts.spacerAndSize(10.0F, modifier, 30.0F, composerImpl, 48);
                Object rememberedRemoveSource = composerImpl.rememberedValue();
                InteractionSource removeSource = (InteractionSource) (rememberedRemoveSource == empty
                        ? NodeShortcuts.rememberInteractionSource(composerImpl)
                        : rememberedRemoveSource);
                Ripple removeRipple = Ripples.ripple(colors.getRippleColor(), 2, true);
                int removeViewModelChanged = viewModelFlags != 256 && ((dirty & 0x200) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1;
                int removeInvalid = (filterFlags != 4 && ((dirty & 8) == 0 || !composerImpl.changedInstance(leagueFilter)) ? 0 : 1) | removeViewModelChanged;
                Object rememberedRemove = composerImpl.rememberedValue();
                if (removeInvalid != 0 || rememberedRemove == empty) {
                    // Same removal class as the editing layout's delete button, built with tag 1
                    // instead of 0.
                    rememberedRemove = new RemoveAction(viewModel, leagueFilter, (byte) 1);
                    composerImpl.updateRememberedValue(rememberedRemove);
                }
                IconButton.button(closePainter, removeLabel,
                        PaddingShortcuts.composedPadding(
                                ClickableModifiers.clickable(removeSize, removeSource, removeRipple, false, null, (Action) rememberedRemove, 28),
                                2.0F, composerImpl, 48),
                        removeColor, composerImpl, 8, 0);
                // Closes the buttons row node, the compact row node and the compact replace group,
                // mirroring how the editing branch closes.
                LayoutShortcuts.endGroups(composerImpl, true, true, false);
            }
            // Ends the outer full-width column shared by both layouts.
            composerImpl.end(true);
        } else {
            // No tracked argument changed and skipping is allowed, so the previous output is kept
            // unchanged.
            composerImpl.skipToGroupEnd();
        }
        // When the composer returns a scope, it receives a block carrying the original arguments
        // and the caller's changed word, not dirty, so the entry can later be recomposed alone;
        // tag 14 is fixed.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new FilterRecomposeBlock(leagueFilter, clickedOption, viewModel, selectedFilterOptionState,
                    changed, (byte) 14);
        }
    }
}
