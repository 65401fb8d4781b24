/*
 * Draws one match card in Jetpack Compose: a box of scaled height 180 whose background is plusIcon
 * under a 60% black layer, holding a column with the league name, a row of home team, score block
 * and away team, and an optional options menu in the top-end corner. Match fields come from the
 * match parameter, while team logo URLs, performance data and the cloned, added and favourite
 * flags come from the MatchDetailState held in state. Edit and delete entries exist only for
 * user-created, cloned or getIddaaLive matches. Their callbacks, the favourite toggle and the
 * menu's expanded flag are cached in the composer's remembered slots so they survive
 * recomposition. Every layout node opened is closed in reverse order before the restart group
 * ends, and the recorded scope calls the method again with the same arguments.
 */
package unnamed;

import android.content.Context;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.extra.OptionsItem;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LeagueInfo;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizationManager;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizationManagerKt;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizeExtraKt;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Score;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.TeamPerformance;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Teams;

import java.util.ArrayList;

/**
 * Holds only the static MatchCard entry point and keeps no state of its own, so all per-card
 * memory lives in the composer's slots.
 */
public abstract class MatchCardScreen {
    /**
     * changed carries the caller's status bits per parameter in argument order: state under mask
     * 0x6, match under 0x30, plusIcon under 0x180, viewModel under 0xc00 and analysisViewModel
     * under 0x6000, plus one higher bit per parameter (0x40, 0x200, 0x1000, 0x8000) that selects
     * identity comparison instead of equals.
     */
    public static final void MatchCard(MutableStateFlow2 state, Match match, PainterHolder plusIcon, MatchAnalysisViewModel viewModel, FilterViewModel analysisViewModel, Composer composer, int changed) {
        // Dereferences plusIcon so a null icon throws NullPointerException here; match, by
        // contrast, may be null and every later read of it is guarded.
        plusIcon.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Opens the restart group that endRestartGroup closes at the end; the key must stay the
        // same across compositions so the composer matches this call to its stored slots.
        composerImpl.startRestartGroup(557644902);
        // Track which parameters changed since the last composition
        int dirty;
        // When the caller left a parameter's status bits at zero, the composer compares it with
        // the stored value and writes changed (4) or same (2) shifted into that parameter's
        // position; otherwise the caller's verdict is kept. For example, a different match object
        // yields 32 in dirty, an equal one yields 16.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Bit 0x40 switches the test from equals-based changed to identity-based
            // changedInstance; the same pattern repeats for the three parameters below.
            dirty |= ((changed & 0x40) == 0 ? composerImpl.changed(match) : composerImpl.changedInstance(match)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composerImpl.changed(plusIcon) : composerImpl.changedInstance(plusIcon)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composerImpl.changed(viewModel) : composerImpl.changedInstance(viewModel)) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= ((changed & 0x8000) == 0 ? composerImpl.changed(analysisViewModel) : composerImpl.changedInstance(analysisViewModel)) ? 16384 : 8192;
        }
        // The masked comparison passes unless every parameter reads unchanged: 0x2493 keeps bit 0
        // and each parameter's low same bit, and all five same bits give 2+16+128+1024+8192 =
        // 9362. Any changed parameter, or bit 0 set, makes the body run; otherwise skipToGroupEnd
        // keeps the previous output.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            // Context is needed later by both the edit callback and the date formatter.
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals.localContext);
            // Returns the localization manager and its state as a pair; both are passed to
            // localizedLeagueName and localizedStatus so league and status text follow the current
            // language.
            ByteArrayPair localization = LocalizationManagerKt.rememberLocalizationManager(null, null, composerImpl, 0, 3);
            LocalizationManager localizationManager = (LocalizationManager) localization.first;
            LocalizationManager.State localizationState = (LocalizationManager.State) localization.second;
            // colors supplies every text, tint, ripple and highlight colour used on the card.
            AndroidContext colors = (AndroidContext) composerImpl.consume(LocalsKt.localColors);
            ThemeSideEffects.syncSystemBars((Boolean) composerImpl.consume(LocalsKt.localDarkTheme), composerImpl, 6);
            String deleteLabel = LocalizationKt.stringResource(R.string.delete, composerImpl);
            // The delete callback depends only on analysisViewModel: it is rebuilt when that
            // parameter's bits under 0xe000 read 16384 (changed), or when bit 0x8000 is set and
            // the instance differs; otherwise the cached one is reused.
            int deleteChanged = (dirty & 0xe000) != 16384 && ((dirty & 0x8000) == 0 || !composerImpl.changedInstance(analysisViewModel)) ? 0 : 1;
            // rememberedValue reads the next slot in order, so the sequence of remembered reads in
            // this method must not vary between compositions; the empty marker means the slot was
            // never filled.
            Object deleteAction = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerCompanion.empty;
            if (deleteChanged != 0 || deleteAction == empty) {
                deleteAction = new FilterViewModelCallback(analysisViewModel, (byte) 4);
                composerImpl.updateRememberedValue(deleteAction);
            }
            Function0 onDelete = (Function0) deleteAction;
            OptionsItem deleteItem = new OptionsItem(deleteLabel, R.drawable.delete, false, null, false, false, false, false, false, onDelete,
                    null, 1532, null);
            String editLabel = LocalizationKt.stringResource(R.string.edit, composerImpl);
            int matchDirty = dirty & 0x70;
            // The edit callback captures both match and context, so a change in either rebuilds
            // it; matchDirty equal to 32 means match was reported changed.
            boolean editChanged = (matchDirty == 32 || (dirty & 0x40) != 0 && composerImpl.changedInstance(match)) | composerImpl.changedInstance(context);
            Object editAction = composerImpl.rememberedValue();
            if (editChanged || editAction == empty) {
                editAction = new MatchContextCallback(match, context, (byte) 9);
                composerImpl.updateRememberedValue(editAction);
            }
            Function0 onEdit = (Function0) editAction;
            OptionsItem editItem = new OptionsItem(editLabel, R.drawable.edit, false, null, false, false, false, false, false,
                    onEdit, null, 1532, null);
            // options stays empty for ordinary matches, and that emptiness later decides whether
            // the options button is drawn at all.
            ArrayList<OptionsItem> options = new ArrayList<>();
            // Edit and delete are added together, edit first, when match is non-null and at least
            // one of isUserCreated, isCloned or getIddaaLive is true; a null match adds nothing.
            if (match != null && match.isUserCreated() || match != null && match.isCloned()
                    || match != null && match.getIddaaLive()) {
                options.add(editItem);
                options.add(deleteItem);
            }
            // menuExpanded is created once with false and never re-keyed, so the menu's open state
            // persists across recompositions; it is shared by the toggle callback and the menu
            // content.
            Object expandedValue = composerImpl.rememberedValue();
            if (expandedValue == empty) {
                expandedValue = MathUtilsKt.mutableStateOf(Boolean.FALSE);
                composerImpl.updateRememberedValue(expandedValue);
            }
            MutableFlag menuExpanded = (MutableFlag) expandedValue;
            ModifierCompanion modifier = ModifierCompanion.instance;
            Modifier cardModifier = UtilityHelpers.scaledHeight(ColorScheme.fillMaxWidth(modifier, 1.0F), 180.0F, composerImpl);
            Alignment topStart = Alignments.topStart;
            // The outer box stacks its children from the top-start corner, so the image, the dark
            // layer and the column all overlap.
            MeasurePolicy boxPolicy = BoxPolicies.boxMeasurePolicy(topStart, false);
            // The key hash, local map and materialized modifier are captured before the node
            // starts because the setters below write them into that node.
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier cardMaterialized = LayoutHelper.materializeModifier(composerImpl, cardModifier);
            ComposeUiNode.companion.getClass();
            // On first composition a new layout node is created; on later passes the existing node
            // at this position is reused, so the same start and end structure must be kept every
            // time.
            composerImpl.startReusableNode();
            boolean inserting = composerImpl.inserting;
            NodeFactory nodeFactory = LayoutNodeFactory.nodeConstructor;
            if (inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            // These setters push the measure policy, composition locals, key hash and modifier
            // into the current node; the key hash is written before its initializer runs.
            Updater.set(composerImpl, setMeasurePolicy, boxPolicy);
            NodeSetter setLocalMap = NodeSetters.setCompositionLocalMap;
            Updater.set(composerImpl, setLocalMap, localMap);
            Integer keyHashValue = keyHash;
            NodeSetter setKeyHash = NodeSetters.setCompositeKeyHash;
            Updater.set(composerImpl, setKeyHash, keyHashValue);
            NodeInitializer onKeyHashSet = NodeSetters.onKeyHashSet;
            Updater.runInitializer(composerImpl, onKeyHashSet);
            NodeSetter setModifier = NodeSetters.setModifier;
            Updater.set(composerImpl, setModifier, cardMaterialized);
            ColorValue fillMaxSize = ColorScheme.fillMaxSizeModifier;
            // Draws plusIcon to fill the card; dirty >> 6 & 0xe moves plusIcon's status bits
            // (0x180 and 0x200) down to 0x6 and 0x8, the first-argument position of the image
            // call.
            ResendCodeBase.image(plusIcon, null, fillMaxSize, null, ShapeDefaults.defaultScale, 0.0F, composerImpl, 0x61b8 | dirty >> 6 & 0xe, 104);
            // A black layer at 60% opacity over the image keeps the card's text readable.
            BoxPolicies.box(TextUtils.background(fillMaxSize, BorderStyles.withAlpha(0.6F, BorderStyles.black), IconResources.rectangleShape), composerImpl, 6);
            // Column content is inset by 5 and by the system bar padding, and spaceBetween spreads
            // the league line, the team row and the trailing spacer over the full height.
            Modifier columnModifier = FilterSlider.systemBarsPadding(PaddingModifiers.padding(fillMaxSize, 5.0F));
            HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
            ColorScheme2 spaceBetween = MathUtilsKt.spaceBetweenArrangement;
            ColumnMeasurePolicy columnPolicy = ColumnMeasure.columnMeasurePolicy(spaceBetween, centerHorizontally, composerImpl, 54);
            int columnKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap columnLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier columnMaterialized = LayoutHelper.materializeModifier(composerImpl, columnModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, columnPolicy);
            Updater.set(composerImpl, setLocalMap, columnLocalMap);
            ComposeTextHelper.updateCompositeKeyHash(columnKeyHash, composerImpl, setKeyHash, composerImpl, onKeyHashSet);
            Updater.set(composerImpl, setModifier, columnMaterialized);
            LeagueInfo leagueInfo;
            String leagueTitle;
            String leagueName;
            // Falls back to "-" when the match, its league info, its title or the localized name
            // is missing, so the line is never blank.
            if (match == null || (leagueInfo = match.getLeagueInfo()) == null
                    || (leagueTitle = leagueInfo.getLeagueTitle()) == null
                    || (leagueName = LocalizeExtraKt.localizedLeagueName(leagueTitle, localizationManager, localizationState)) == null) {
                leagueName = "-";
            }
            FontWeightHolder regular = FontWeightHolder.regular;
            long leagueColor = colors.textColor();
            TextLabel.text(modifier, leagueName, null, 12, regular, leagueColor, 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl, 27654, 0,
                    4194180);
            FlowHelper.spacer(composerImpl, ColorScheme.height(modifier, 5.0F));
            Modifier rowBase = ColorScheme.fillMaxWidth(modifier, 1.0F);
            // mbcText starts as "-" and is replaced by the integer mbc further down only when
            // match has one, so the formatted string may receive either type.
            Object mbcText = "-";
            Modifier rowModifier = UtilityHelpers.scaledPaddingSides(rowBase, 0.0F, 0.0F, 10.0F, 10.0F, composerImpl, 51);
            RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(MathUtilsKt.spaceEvenlyArrangement, Alignments.centerVertically, composerImpl, 54);
            int rowKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap rowLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier rowMaterialized = LayoutHelper.materializeModifier(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, rowPolicy);
            Updater.set(composerImpl, setLocalMap, rowLocalMap);
            ComposeTextHelper.updateCompositeKeyHash(rowKeyHash, composerImpl, setKeyHash, composerImpl, onKeyHashSet);
            Updater.set(composerImpl, setModifier, rowMaterialized);
            VerticalArrangement topArrangement = MathUtilsKt.topArrangement;
            RowScopeInstance rowScope = RowScopeInstance.instance;
            // The home column uses factor 2.0 against 3.0 for the middle and 2.0 for the away
            // column, so of a 700-wide row it gets about 200 and the score block about 300.
            Modifier homeModifier = rowScope.row(modifier, 2.0F, true);
            ColumnMeasurePolicy homePolicy = ColumnMeasure.columnMeasurePolicy(topArrangement, centerHorizontally, composerImpl, 54);
            int homeKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap homeLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier homeMaterialized = LayoutHelper.materializeModifier(composerImpl, homeModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, homePolicy);
            Updater.set(composerImpl, setLocalMap, homeLocalMap);
            ComposeTextHelper.updateCompositeKeyHash(homeKeyHash, composerImpl, setKeyHash, composerImpl, onKeyHashSet);
            Updater.set(composerImpl, setModifier, homeMaterialized);
            // Logo URLs come from the MatchDetailState in state, not from match; the card reads
            // these two sources independently throughout.
            String homeLogo = ((MatchDetailState) state.getValue()).homeTeamLogoUrl;
            String homeLogoDescription = LocalizationKt.stringResource(R.string.home_team_logo, composerImpl);
            Modifier homeLogoPadding = UtilityHelpers.scaledPadding(modifier, 5.0F, composerImpl, 54);
            long logoBackground = BorderStyles.withAlpha(0.15F, colors.textColor());
            Dp circle = DpFactory.circleShape;
            // The logo is padded 5, given a circle background at 15% of the text colour, clipped
            // to a circle, sized 40 and padded 5 again inside.
            Modifier homeLogoModifier = UtilityHelpers.scaledPadding(UtilityHelpers.scaledSize(Telemetry.clip(TextUtils.background(homeLogoPadding, logoBackground, circle), circle), 40.0F, composerImpl, 48), 5.0F, composerImpl, 48);
            PainterHolder homeLogoError = IconResources.painterResource(R.drawable.team_logo_place_holder, 0, composerImpl);
            // The placeholder drawable is passed twice, once for the loading image and once as
            // homeLogoError.
            ContextSwitcher.asyncImage(homeLogo, homeLogoDescription, homeLogoModifier, IconResources.painterResource(R.drawable.team_logo_place_holder, 0, composerImpl), homeLogoError, composerImpl);
            // awayName defaults to "*" and is overwritten later only when match, its teams and the
            // away name are all present; the home name falls back to "*" the same way.
            String awayName = "*";
            Teams teams;
            String home;
            if (match == null || (teams = match.getTeams()) == null || (home = teams.getHome()) == null) {
                home = "*";
            }
            long homeNameSize = DateUtils.sp(16);
            FontWeightHolder medium = FontWeightHolder.medium;
            long homeNameColor = colors.textColor();
            // Name text is held to width 80 so long team names keep within their column.
            TextLabel.text(ColorScheme.width(modifier, 80.0F), home, null, 15, medium, homeNameColor, 3, 0, null, 0, 0, false, homeNameSize, true, 0, 0, 0, null, 0.0F, composerImpl,
                    27654, 199680, 4153220);
            TeamPerformance homePerformance = ((MatchDetailState) state.getValue()).homePerformance;
            Modifier performancePadding = PaddingModifiers.paddingWithDefaults(modifier, 0.0F, 4.0F, 0.0F, 0.0F, 13);
            // The same flags and padding are reused for the away indicator, with true passed here
            // for the home side and false there.
            int performanceFlags = TeamPerformance.$stable | 0x1b0;
            IconResources.performanceIndicator(homePerformance, true, performancePadding, composerImpl, performanceFlags);
            // Closes the home column; the middle column opens next inside the same row.
            composerImpl.end(true);
            Modifier middleModifier = rowScope.row(modifier, 3.0F, true);
            ColumnMeasurePolicy middlePolicy = ColumnMeasure.columnMeasurePolicy(MathUtilsKt.centerArrangement, centerHorizontally, composerImpl, 54);
            int middleKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap middleLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier middleMaterialized = LayoutHelper.materializeModifier(composerImpl, middleModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, middlePolicy);
            Updater.set(composerImpl, setLocalMap, middleLocalMap);
            ComposeTextHelper.updateCompositeKeyHash(middleKeyHash, composerImpl, setKeyHash, composerImpl, onKeyHashSet);
            Updater.set(composerImpl, setModifier, middleMaterialized);
            // The first half score is shown only for matches in play or finished
            if (!Errors.areEqual(match != null ? match.getStatus() : null, "Playing")
                    && !Errors.areEqual(match != null ? match.getStatus() : null, "Finished")) {
                composerImpl.startReplaceGroup(2044505001);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(2044026702);
                // match is non-null here because a null match fails both comparisons and takes the
                // first branch.
                Score score = match.getScore();
                Integer firstHalfHome;
                int firstHalfHomeGoals;
                // Missing half-time goals default to 0: a score with firstHalfHome 1 and
                // firstHalfAway null formats with 1 and 0.
                if (score != null && (firstHalfHome = score.getFirstHalfHome()) != null) {
                    firstHalfHomeGoals = firstHalfHome;
                } else {
                    firstHalfHomeGoals = 0;
                }
                Integer firstHalfHomeValue = firstHalfHomeGoals;
                Score halfTimeScore = match.getScore();
                Integer firstHalfAway;
                int firstHalfAwayGoals;
                if (halfTimeScore != null && (firstHalfAway = halfTimeScore.getFirstHalfAway()) != null) {
                    firstHalfAwayGoals = firstHalfAway;
                } else {
                    firstHalfAwayGoals = 0;
                }
                String firstHalfText = LocalizationKt.formattedStringResource(R.string.first_half_score, new Object[]{firstHalfHomeValue, firstHalfAwayGoals}, composerImpl);
                long firstHalfColor = colors.textColor();
                TextLabel.text(ColorScheme.fillMaxWidth(modifier, 1.0F), firstHalfText, null, 12, medium, firstHalfColor, 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl,
                        27654, 0, 4194180);
                composerImpl.end(false);
            }
            FlowHelper.spacer(composerImpl, ColorScheme.height(modifier, 5.0F));
            Score score;
            Integer homeScore;
            int homeGoals;
            // Full-time goals default to 0 per side, so a null score shows "0 - 0" and a home 2
            // with a missing away value shows "2 - 0".
            if (match != null && (score = match.getScore()) != null && (homeScore = score.getHome()) != null) {
                homeGoals = homeScore;
            } else {
                homeGoals = 0;
            }
            Score finalScore;
            Integer awayScore;
            int awayGoals;
            if (match != null && (finalScore = match.getScore()) != null && (awayScore = finalScore.getAway()) != null) {
                awayGoals = awayScore;
            } else {
                awayGoals = 0;
            }
            String scoreText = homeGoals + " - " + awayGoals;
            FontWeightHolder bold = FontWeightHolder.bold;
            long scoreColor = colors.textColor();
            TextLabel.text(ColorScheme.fillMaxWidth(modifier, 1.0F), scoreText, null, 30, bold, scoreColor, 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl,
                    27654, 0, 4194180);
            int timeChanged;
            // The time text is recomputed only when match is reported changed (matchDirty 32, or
            // bit 0x40 set with an equals-based difference); otherwise the remembered state keeps
            // the last formatted value.
            if (matchDirty != 32 && ((dirty & 0x40) == 0 || !composerImpl.changed(match))) {
                timeChanged = 0;
            } else {
                timeChanged = 1;
            }
            Object timeState = composerImpl.rememberedValue();
            if (timeChanged != 0 || timeState == empty) {
                String time = match != null ? match.getTime() : null;
                Integer timeSeconds;
                if (match != null) {
                    timeSeconds = match.getTimeSeconds();
                } else {
                    timeSeconds = null;
                }
                // formatMatchTime receives time, timeSeconds and status, each null when match is
                // null, and its result is wrapped in a mutable state before being cached.
                timeState = MathUtilsKt.mutableStateOf(ScrollState.formatMatchTime(time, timeSeconds, match != null ? match.getStatus() : null));
                composerImpl.updateRememberedValue(timeState);
            }
            TextLabel.text(null, (String) ((MutableFlag) timeState).getValue(), null, 14, bold, colors.highlightColor(), 3, 0, null, 0, 0, false, 0L, false, 0, 0,
                    0, null, 0.0F, composerImpl, 27648, 0, 4194181);
            FlowHelper.spacer(composerImpl, ColorScheme.height(modifier, 5.0F));
            String matchDate;
            String dateText;
            // A missing date gives an empty string, and so does a missing or unlocalized status,
            // so with both absent the line reads " | ".
            if (match != null && (matchDate = match.getMatchDate()) != null) {
                dateText = DateFormatting.formatMatchDate(context, matchDate);
            } else {
                dateText = "";
            }
            String status;
            String statusText;
            if (match == null || (status = match.getStatus()) == null
                    || (statusText = LocalizeExtraKt.localizedStatus(status, localizationManager, localizationState)) == null) {
                statusText = "";
            }
            TextLabel.text(null, ComposeTextHelper.concat(dateText, " | ", statusText), null, 12, regular, colors.textColor(), 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null,
                    0.0F, composerImpl, 27648, 0, 4194181);
            // The clone label wins when the state's match is cloned; otherwise the added label
            // appears for a user-created match; otherwise nothing. These read the state's match,
            // not the match parameter.
            Match clonedMatch = ((MatchDetailState) state.getValue()).match;
            if (clonedMatch != null && clonedMatch.isCloned()) {
                composerImpl.startReplaceGroup(2046128843);
                FlowHelper.spacer(composerImpl, ColorScheme.height(modifier, 5.0F));
                TextLabel.text(null, LocalizationKt.stringResource(R.string.clone, composerImpl), null, 12, bold, colors.highlightColor(), 3, 0, null, 0, 0, false, 0L, false, 0, 0,
                        0, null, 0.0F, composerImpl, 27648, 0, 4194181);
                composerImpl.end(false);
            } else {
                Match createdMatch = ((MatchDetailState) state.getValue()).match;
                if (createdMatch != null && createdMatch.isUserCreated()) {
                    composerImpl.startReplaceGroup(2046622921);
                    FlowHelper.spacer(composerImpl, ColorScheme.height(modifier, 5.0F));
                    TextLabel.text(null, LocalizationKt.stringResource(R.string.added, composerImpl), null, 12, bold, colors.addedLabelColor(), 3, 0, null, 0, 0, false, 0L, false, 0,
                            0, 0, null, 0.0F, composerImpl, 27648, 0, 4194181);
                    composerImpl.end(false);
                } else {
                    // Even the empty case opens and closes its own keyed group so all three
                    // outcomes occupy distinct groups.
                    composerImpl.startReplaceGroup(2047053449);
                    composerImpl.end(false);
                }
            }
            FlowHelper.spacer(composerImpl, ColorScheme.height(modifier, 5.0F));
            Modifier actionsModifier = ColorScheme.fillMaxWidth(modifier, 1.0F);
            // Bottom row of the middle column: favourite star on one side, mbc text on the other,
            // aligned to the bottom edge.
            RowMeasurePolicy actionsPolicy = RowLayout.rowMeasurePolicy(spaceBetween, Alignments.bottom, composerImpl, 54);
            int actionsKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap actionsLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier actionsMaterialized = LayoutHelper.materializeModifier(composerImpl, actionsModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, actionsPolicy);
            Updater.set(composerImpl, setLocalMap, actionsLocalMap);
            ComposeTextHelper.updateCompositeKeyHash(actionsKeyHash, composerImpl, setKeyHash, composerImpl, onKeyHashSet);
            Updater.set(composerImpl, setModifier, actionsMaterialized);
            Match favoriteMatch = ((MatchDetailState) state.getValue()).match;
            // The star drawable is cached and keyed on the favourite flag, or null when the state
            // has no match, so it is re-chosen only when that flag changes: true gives the filled
            // star, false or no match the empty one.
            boolean favoriteChanged = composerImpl.changed(favoriteMatch != null ? Boolean.valueOf(favoriteMatch.isFavorite()) : null);
            Object starIcon = composerImpl.rememberedValue();
            if (favoriteChanged || starIcon == empty) {
                Match starMatch = ((MatchDetailState) state.getValue()).match;
                starIcon = starMatch != null && starMatch.isFavorite() ? R.drawable.star_thin_fill : R.drawable.star_thin_empty;
                composerImpl.updateRememberedValue(starIcon);
            }
            PainterHolder starPainter = IconResources.painterResource(((Number) starIcon).intValue(), 0, composerImpl);
            String compareDescription = LocalizationKt.stringResource(R.string.content_description_compare, composerImpl);
            long starTint = colors.iconTint();
            Modifier starModifier = Telemetry.clip(UtilityHelpers.scaledSize(modifier, 25.0F, composerImpl, 54), circle);
            Object interactionValue = composerImpl.rememberedValue();
            // Reuses the remembered interaction source when present; on an empty slot a new one is
            // created for this pass.
            RangeKt interactionSource = (RangeKt) (interactionValue == empty ? ComposeTextHelper.createInteractionSource(composerImpl) : interactionValue);
            TextStyleHolder starRipple = TextStyleFactory.ripple(colors.rippleColor(), 2, true);
            // The favourite callback captures match and viewModel and is rebuilt when either is
            // reported changed: matchDirty 32 for match, or bits under 0x1c00 equal to 2048 for
            // viewModel, each also when its identity bit is set and the instance differs.
            int favoriteActionChanged = (matchDirty != 32 && ((dirty & 0x40) == 0 || !composerImpl.changedInstance(match)) ? 0 : 1)
                    | ((dirty & 0x1c00) != 2048 && ((dirty & 0x1000) == 0 || !composerImpl.changedInstance(viewModel)) ? 0 : 1);
            Object favoriteAction = composerImpl.rememberedValue();
            if (favoriteActionChanged != 0 || favoriteAction == empty) {
                favoriteAction = new FavoriteToggleCallback(match, viewModel);
                composerImpl.updateRememberedValue(favoriteAction);
            }
            IconButton.icon(starPainter, compareDescription, ScrollState.clickable(starModifier, interactionSource, starRipple, false, null, (Function0) favoriteAction, 28), starTint, composerImpl, 8, 0);
            FlowHelper.spacer(composerImpl, ColorScheme.width(modifier, 5.0F));
            // Only a non-null mbc replaces "-", so the label shows "-" for a null match or a
            // missing mbc.
            if (match != null) {
                Integer mbc = match.getMbc();
                if (mbc != null) {
                    mbcText = mbc;
                }
            }
            // The suffix is "(B)" when match has a non-null source and empty otherwise, so the
            // line always ends with " - " followed by that suffix.
            TextLabel.text(null,
                    TextConcat.concat(LocalizationKt.formattedStringResource(R.string.mbc, new Object[]{mbcText}, composerImpl), " - ",
                    (match != null ? match.getSource() : null) != null ? "(B)" : ""), null, 12, FontWeightHolder.light, colors.textColor(), 3, 0, null,
                    0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl, 27648, 0, 4194181);
            // Closes the actions row and then the middle column; the away column opens next in the
            // row.
            composerImpl.end(true);
            composerImpl.end(true);
            Modifier awayModifier = rowScope.row(modifier, 2.0F, true);
            ColumnMeasurePolicy awayPolicy = ColumnMeasure.columnMeasurePolicy(topArrangement, centerHorizontally, composerImpl, 54);
            int awayKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap awayLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier awayMaterialized = LayoutHelper.materializeModifier(composerImpl, awayModifier);
            composerImpl.startReusableNode();
            if (composerImpl.isInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, setMeasurePolicy, awayPolicy);
            Updater.set(composerImpl, setLocalMap, awayLocalMap);
            ComposeTextHelper.updateCompositeKeyHash(awayKeyHash, composerImpl, setKeyHash, composerImpl, onKeyHashSet);
            Updater.set(composerImpl, setModifier, awayMaterialized);
            String awayLogo = ((MatchDetailState) state.getValue()).awayTeamLogoUrl;
            String awayLogoDescription = LocalizationKt.stringResource(R.string.away_team_logo, composerImpl);
            // Built the same way as the home logo: padded, tinted circle background, clipped,
            // sized 40 and padded again.
            Modifier awayLogoModifier = UtilityHelpers.scaledPadding(UtilityHelpers.scaledSize(Telemetry.clip(TextUtils.background(UtilityHelpers.scaledPadding(modifier, 5.0F, composerImpl, 54), BorderStyles.withAlpha(0.15F, colors.textColor()), circle), circle), 40.0F, composerImpl, 48),
                    5.0F, composerImpl, 48);
            PainterHolder awayLogoError = IconResources.painterResource(R.drawable.team_logo_place_holder, 0, composerImpl);
            ContextSwitcher.asyncImage(awayLogo, awayLogoDescription, awayLogoModifier, IconResources.painterResource(R.drawable.team_logo_place_holder, 0, composerImpl), awayLogoError, composerImpl);
            if (match != null) {
                Teams awayTeams = match.getTeams();
                if (awayTeams != null) {
                    String away = awayTeams.getAway();
                    if (away != null) {
                        awayName = away;
                    }
                }
            }
            long awayNameSize = DateUtils.sp(16);
            long awayNameColor = colors.textColor();
            TextLabel.text(ColorScheme.width(modifier, 80.0F), awayName, null, 15, medium, awayNameColor, 3, 0, null, 0, 0, false, awayNameSize, true, 0, 0, 0, null, 0.0F, composerImpl,
                    27654, 199680, 4153220);
            IconResources.performanceIndicator(((MatchDetailState) state.getValue()).awayPerformance, false, PaddingModifiers.paddingWithDefaults(modifier, 0.0F, 4.0F, 0.0F, 0.0F, 13), composerImpl, performanceFlags);
            // Closes the away column and then the team row; the 10-tall spacer after them is the
            // last child of the column, which the next endNode closes.
            composerImpl.endNode();
            composerImpl.endNode();
            FlowHelper.spacer(composerImpl, ColorScheme.height(modifier, 10.0F));
            composerImpl.endNode();
            // The options menu is shown only when the match has edit/delete entries
            if (!options.isEmpty()) {
                // The options box is a sibling of the column inside the outer box, aligned to the
                // top end and padded by the system bars, so it sits over the card's corner.
                composerImpl.startReplaceGroup(-563721687);
                Alignment topEnd = Alignments.topEnd;
                BoxScopeInstance boxScope = BoxScopeInstance.instance;
                Modifier optionsBoxModifier = UtilityHelpers.scaledPaddingSides(FilterSlider.systemBarsPadding(boxScope.align(modifier, topEnd)), 0.0F, 0.0F, 0.0F, 5.0F, composerImpl, 55);
                MeasurePolicy optionsBoxPolicy = BoxPolicies.boxMeasurePolicy(topStart, false);
                int optionsKeyHash = Long.hashCode(ComposerKeys.compoundKeyHash(composerImpl));
                CompositionLocalMap optionsLocalMap = composerImpl.currentLocalMap();
                Modifier optionsMaterialized = LayoutHelper.materializeModifier(composerImpl, optionsBoxModifier);
                composerImpl.startReusableNode();
                if (composerImpl.isInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                Updater.set(composerImpl, setMeasurePolicy, optionsBoxPolicy);
                Updater.set(composerImpl, setLocalMap, optionsLocalMap);
                ComposeTextHelper.updateCompositeKeyHash(optionsKeyHash, composerImpl, setKeyHash, composerImpl, onKeyHashSet);
                Updater.set(composerImpl, setModifier, optionsMaterialized);
                // A separate remembered interaction source drives the options button's ripple.
                Object optionsInteraction = composerImpl.rememberedValue();
                if (optionsInteraction == empty) {
                    optionsInteraction = LocalizationKt.newInteractionSource();
                    composerImpl.updateRememberedValue(optionsInteraction);
                }
                RangeKt optionsInteractionSource = (RangeKt) optionsInteraction;
                PainterHolder optionsPainter = IconResources.painterResource(R.drawable.options_v2, 0, composerImpl);
                String optionsDescription = LocalizationKt.stringResource(R.string.options, composerImpl);
                long optionsTint = colors.textColor();
                Modifier optionsButtonModifier = boxScope.align(Telemetry.clip(UtilityHelpers.scaledSize(FilterSlider.systemBarsPadding(modifier), 30.0F, composerImpl, 48), circle), topEnd);
                TextStyleHolder optionsRipple = TextStyleFactory.ripple(colors.rippleColor(), 2, true);
                // The toggle callback captures only menuExpanded, which keeps its identity, so it
                // is built once and never re-keyed.
                Object toggleAction = composerImpl.rememberedValue();
                if (toggleAction == empty) {
                    toggleAction = new FlagToggleCallback(menuExpanded, (byte) 7);
                    composerImpl.updateRememberedValue(toggleAction);
                }
                IconButton.icon(optionsPainter, optionsDescription, ScrollState.clickable(optionsButtonModifier, optionsInteractionSource, optionsRipple, false, null, (Function0) toggleAction, 28), optionsTint, composerImpl, 8, 0);
                // Reads the current shape set and passes a copy to theme whose middle slot is an
                // 8-unit rounded corner while small and large are kept, so only content drawn
                // under this theme sees the new corner.
                ShapeConfig shapeConfig = (ShapeConfig) composerImpl.consume(ShapeLocals.localShapes);
                Dp menuCorner = DpFactory.roundedCorner(8.0F);
                Dp smallShape = shapeConfig.small;
                Dp largeShape = shapeConfig.large;
                shapeConfig.getClass();
                // The menu content receives colors, menuExpanded and options; the fixed lambda key
                // keeps its group stable between passes.
                SurfaceKt.theme(null, null, new ShapeConfig(smallShape, menuCorner, largeShape), FilterSlider.composableLambda(-1823297461, new OptionsSheetContent(colors, menuExpanded, options, (byte) 21), composerImpl), composerImpl,
                        3072);
                // Closes the options box and its replace group; the final endNode then closes the
                // outer box in either branch.
                composerImpl.endNode();
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-560007422);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endNode();
        } else {
            // Nothing was reported changed, so the composer keeps the previous output for this
            // whole group.
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when this call may need recomposing later; the
        // lambda registered on it calls MatchCard again with the same five arguments and the same
        // changed flags.
        NodeKey scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RecomposeLambda(state, match, plusIcon, viewModel, analysisViewModel, changed, (byte) 8));
        }
    }
}
