/*
 * Holds the bodies of fifteen composable content lambdas: fourteen numbered kinds and a default.
 * Each instance stores a kind byte and three captured objects, all set once by a constructor.
 * invoke casts the captures to the types its kind expects and receives a scope or item, a Composer
 * and an int of change bits. Most bodies first use those bits to decide whether to emit or skip.
 * They then emit layout nodes through the same start, create-or-reuse, set and end sequence, and
 * call screen-specific drawers, while kind 3 forwards to BufferedChannel.c and returns its result.
 */
package unnamed;

import android.app.Activity;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.ai.MatchAnalysisResponse;
import com.veldelix.analizmakinesi.features_am.domain.models.extra.OptionsItem;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match;
import com.veldelix.analizmakinesi.features_am.domain.models.menu.BottomBarItem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;

/**
 * Composable content lambdas for several screens; {@link #kind} selects which body runs.
 */
public final class ScreenComposableLambda implements ComposableSlot {
    /**
     * Selects the branch in invoke. Values 0 through 13 have their own case; any other value,
     * including a negative byte, falls to the default exit-offer body. It is fixed at
     * construction, so one instance always renders the same content.
     */
    public final byte kind;

    /**
     * Three captured values whose types depend on kind. invoke casts them without checking, so a
     * capture of the wrong type for its kind throws ClassCastException when that case runs.
     * Example: kind 8 reads firstCapture as a list of OptionsItem, secondCapture as a MutableFlag
     * and thirdCapture as an AndroidContext.
     */
    public final Object firstCapture;
    public final Object secondCapture;
    public final Object thirdCapture;
    /**
     * Builds the kind 8 options-menu lambda. The list goes to firstCapture, the flag to
     * secondCapture and the context to thirdCapture, which is exactly how case 8 reads them back.
     */
    public ScreenComposableLambda(ArrayList arrayList, AndroidContext androidContext, MutableFlag mutableFlag) {
        this.kind = (byte) 8;
        this.firstCapture = arrayList;
        this.thirdCapture = androidContext;
        this.secondCapture = mutableFlag;
    }

    /**
     * Runs the body chosen by kind. object is the receiver scope, item or throwable; object2 is
     * the Composer, or a passed-on value for kind 3; obj carries the int change bits, or a
     * ProcessingJob for kind 3. Every composing case returns Unit.INSTANCE, while kind 3 returns
     * whatever BufferedChannel.c returns.
     */
    @Override
    public final Object invoke(Object object, Object object2, Object obj) {
        switch (this.kind) {
            case 0: {
                // Contact screen: a full-size centered column that holds a box with the contact
                // form, plus a section that is visible only while the current route is contact.
                MutableFlag mutableFlag = (MutableFlag) this.secondCapture;
                MutableStateFlow2 screenState = (MutableStateFlow2) this.firstCapture;
                ContactHandler contactHandler = (ContactHandler) this.thirdCapture;
                ScopeReceiver scopeReceiver = (ScopeReceiver) object;
                Composer composer = (Composer) object2;
                int intValue = ((Number) obj).intValue();
                // getClass on a null scope throws NullPointerException, so this call acts as a
                // non-null check before anything is emitted.
                scopeReceiver.getClass();
                // If neither bit 2 nor bit 4 is set yet, the composer is asked whether the scope
                // changed, and 4 marks changed while 2 marks unchanged. Example: an incoming 0
                // with an unchanged scope becomes 2.
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed(scopeReceiver) ? 4 : 2;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The second argument is false only when the bits masked by 19 equal exactly 18,
                // meaning 16 and 2 are set and bit 1 is clear. Example: 18 gives false, while 19
                // or 20 gives true. When shouldExecute returns false, the else branch skips the
                // group.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    ColorValue colorValue = ColorScheme.FILL_MAX_SIZE;
                    ModifierChain v = PaddingModifiers.paddingOf(EmptyModifier.INSTANCE, scopeReceiver).then(colorValue);
                    // Column policy with centered arrangement and centered horizontal alignment.
                    // It is built along with the key hash, locals and modifier before the node
                    // opens, because all four are set on the node right after it opens.
                    ColumnLayout columnLayout = ColumnMeasure.measurePolicy(MutableStateFactory.ARRANGE_CENTER, AlignmentKeys.COLUMN_CENTER, composerImpl, 54);
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    ComposeNodeRef nodeRef = composerImpl.currentLocals();
                    ModifierChain composedModifier = ExceptionUtilsKt.materialize(composerImpl, v);
                    ComposeDefaults.NODE_COMPANION.getClass();
                    // Opens a node. createNode is used while the composer is inserting new
                    // content; otherwise useNode reuses the existing node. Every such opening
                    // needs a matching end(true) later in the same branch.
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(NodeFactories.LAYOUT_NODE);
                    } else {
                        composerImpl.useNode();
                    }
                    // The setters run in this order on every pass, with init placed between the
                    // key hash and the modifier.
                    ComposeUpdater.set(composerImpl, ComposeNodeKeys.SET_MEASURE_POLICY, columnLayout);
                    ComposeUpdater.set(composerImpl, ComposeNodeKeys.SET_LOCALS, nodeRef);
                    ComposeUpdater.set(composerImpl, ComposeNodeKeys.SET_KEY_HASH, Integer.valueOf(hashCode));
                    ComposeUpdater.init(composerImpl, ComposeNodeKeys.INIT);
                    ComposeUpdater.set(composerImpl, ComposeNodeKeys.SET_MODIFIER, composedModifier);
                    // Inner box: padded by the scope and wrapped to its content in the center,
                    // inside the full-size column.
                    ModifierChain boxModifier = ColorScheme.wrapContent(PaddingModifiers.paddingOf(colorValue, scopeReceiver), AlignmentKeys.WRAP_CENTER, 2);
                    AlignmentSpec spec = BuilderFactory.boxMeasurePolicy(AlignmentKeys.BOX_DEFAULT, false);
                    int hashCode1 = Long.hashCode(composerImpl.compoundKeyHash);
                    ComposeNodeRef nodeRef1 = composerImpl.currentLocals();
                    ModifierChain composedModifier1 = ExceptionUtilsKt.materialize(composerImpl, boxModifier);
                    composerImpl.startReusableNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(NodeFactories.LAYOUT_NODE);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposeUpdater.set(composerImpl, ComposeNodeKeys.SET_MEASURE_POLICY, spec);
                    ComposeUpdater.set(composerImpl, ComposeNodeKeys.SET_LOCALS, nodeRef1);
                    ComposeTextHelper.setKeyHashAndInit(hashCode1, composerImpl, ComposeNodeKeys.SET_KEY_HASH, composerImpl, ComposeNodeKeys.INIT);
                    ComposeUpdater.set(composerImpl, ComposeNodeKeys.SET_MODIFIER, composedModifier1);
                    // Draws the contact form from the handler, the flag and the screen state
                    // inside the box.
                    ContactContent.draw(512, contactHandler, composerImpl, mutableFlag, screenState);
                    // Visibility follows an exact, case-sensitive comparison of the current route
                    // with contact. Any other route, including an empty one, leaves the section
                    // hidden.
                    ExceptionUtilsKt.animatedVisibility(((ScreenState) screenState.getValue()).route.equals("contact"), null, Transitions.enter(null, 3), Transitions.exit(null, 3), null,
                            ContactSection.CONTENT, composerImpl, 200064, 18);
                    // The first end closes the inner box and the second closes the outer column,
                    // matching the two openings above.
                    composerImpl.end(true);
                    composerImpl.end(true);
                } else {
                    // Nothing is emitted; the composer jumps past this group's content and keeps
                    // what was there.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Bottom sheet content: a full-size column topped by a full-width bar, 2 units
                // high, in the accent color at half alpha. The sheet body, built from the read
                // state and the match channel, follows.
                AndroidContext androidContext = (AndroidContext) this.secondCapture;
                ReadState readState = (ReadState) this.firstCapture;
                MatchChannel matchChannel = (MatchChannel) this.thirdCapture;
                ScopeReceiver scopeReceiver = (ScopeReceiver) object;
                Composer composer2 = (Composer) object2;
                int intValue2 = ((Number) obj).intValue();
                scopeReceiver.getClass();
                if ((intValue2 & 6) == 0) {
                    intValue2 |= ((ComposerImpl) composer2).changed(scopeReceiver) ? 4 : 2;
                }
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute(intValue2 & 1, (intValue2 & 19) != 18)) {
                    ModifierChain v2 = PaddingModifiers.paddingOf(EmptyModifier.INSTANCE, scopeReceiver).then(ColorScheme.FILL_MAX_SIZE);

                    // Uses top arrangement, unlike the centered column of kind 0, so the children
                    // stack from the top.
                    ColumnLayout columnLayout = ColumnMeasure.measurePolicy(MutableStateFactory.ARRANGE_TOP, AlignmentKeys.COLUMN_CENTER, composerImpl2, 48);
                    int i2 = Long.hashCode(composerImpl2.compoundKeyHash);
                    ComposeNodeRef l = composerImpl2.currentLocals();
                    ModifierChain a = ExceptionUtilsKt.materialize(composerImpl2, v2);
                    ComposeDefaults.NODE_COMPANION.getClass();
                    composerImpl2.startReusableNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(NodeFactories.LAYOUT_NODE);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposeUpdater.set(composerImpl2, ComposeNodeKeys.SET_MEASURE_POLICY, columnLayout);
                    ComposeUpdater.set(composerImpl2, ComposeNodeKeys.SET_LOCALS, l);
                    ComposeUpdater.set(composerImpl2, ComposeNodeKeys.SET_KEY_HASH, Integer.valueOf(i2));
                    ComposeUpdater.init(composerImpl2, ComposeNodeKeys.INIT);
                    ComposeUpdater.set(composerImpl2, ComposeNodeKeys.SET_MODIFIER, a);
                    ModifierChain v3 = ColorScheme.fillWidth(EmptyModifier.INSTANCE, 1.0F);
                    FlowHelper.spacer(composerImpl2, TextUtils.background(UtilityHelpers.scaledHeight(v3, 2.0F, composerImpl2), GradientHelper.withAlpha(0.5F, androidContext.accentColor()), IconResources.RECT_SHAPE));
                    // The sheet body is the column's last child; the following end(true) closes
                    // the column.
                    SheetContent.draw(readState, matchChannel, composerImpl2, 64);
                    composerImpl2.end(true);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Bottom bar row body: a flexible spacer on each side of the items, so the items
                // sit between matching gaps.
                List<BottomBarItem> bottomBarItems = (List<BottomBarItem>) this.secondCapture;
                SavedFiltersState savedFiltersState = (SavedFiltersState) this.firstCapture;
                ReadState readState = (ReadState) this.thirdCapture;
                BottomBarState bottomBarState = (BottomBarState) object;
                Composer composer3 = (Composer) object2;
                int intValue3 = ((Number) obj).intValue();
                // Same null check and change-bit logic as above, this time applied to the bottom
                // bar scope, which also supplies the weight modifier.
                bottomBarState.getClass();
                if ((intValue3 & 6) == 0) {
                    intValue3 |= ((ComposerImpl) composer3).changed(bottomBarState) ? 4 : 2;
                }
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.shouldExecute(intValue3 & 1, (intValue3 & 19) != 18)) {
                    // Compact layouts use the scope's weight of 2.0 with fill true; other layouts
                    // use fillWeight 1.0. Each branch is its own replace group with a distinct
                    // key, so switching layout replaces the spacer instead of reusing it.
                    if (UtilityHelpers.isCompact(composerImpl3)) {
                        composerImpl3.startReplaceGroup(-971828894);
                        ModifierChain v4 = bottomBarState.weight(EmptyModifier.INSTANCE, 2.0F, true);
                        FlowHelper.spacer(composerImpl3, v4);
                        composerImpl3.end(false);
                    } else {
                        composerImpl3.startReplaceGroup(-971763081);
                        FlowHelper.spacer(composerImpl3, UtilityHelpers.fillWeight(EmptyModifier.INSTANCE, 1.0F, composerImpl3));
                        composerImpl3.end(false);
                    }
                    // Items are emitted in list order inside one replace group; an empty list
                    // leaves only the two spacers.
                    composerImpl3.startReplaceGroup(-862628306);
                    for (BottomBarItem bottomBarItem : bottomBarItems) {
                        // The last argument merges a stability value shifted left by 6 with the
                        // scope's change bits masked by 14, that is bits 2, 4 and 8.
                        BottomBarKt.bottomBarItem(bottomBarState, savedFiltersState, bottomBarItem, readState, composerImpl3, BottomBarItem.$stable << 6 | (intValue3 & 14));
                    }
                    composerImpl3.end(false);

                    // The trailing spacer mirrors the leading one, and the compact check is
                    // evaluated again here rather than reused.
                    if (UtilityHelpers.isCompact(composerImpl3)) {
                        composerImpl3.startReplaceGroup(-971556094);
                        FlowHelper.spacer(composerImpl3, bottomBarState.weight(EmptyModifier.INSTANCE, 2.0F, true));
                        composerImpl3.end(false);
                    } else {
                        composerImpl3.startReplaceGroup(-971490281);
                        FlowHelper.spacer(composerImpl3, UtilityHelpers.fillWeight(EmptyModifier.INSTANCE, 1.0F, composerImpl3));
                        composerImpl3.end(false);
                    }
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3:
                // Kind 3 composes nothing. It passes the three captures and all three arguments to
                // BufferedChannel.c, casting object to Throwable and obj to ProcessingJob, and
                // returns that call's result instead of Unit.
                return BufferedChannel.c(this.secondCapture, (BufferedChannel) this.firstCapture, (SelectInstance) this.thirdCapture, (Throwable) object, object2, (ProcessingJob) obj);
            case 4: {
                // Email screen content. The scope is not change-checked here, so the decision uses
                // only bits 1 and 16 and is false exactly when 16 is set and 1 is clear. Example:
                // 16 skips, while 17 runs.
                EmailChannel emailChannel = (EmailChannel) this.secondCapture;
                Navigator navigator = (Navigator) this.firstCapture;
                PagingSourceHolder pagingSourceHolder = (PagingSourceHolder) this.thirdCapture;
                ContentScope contentScope = (ContentScope) object;
                Composer composer4 = (Composer) object2;
                int intValue4 = ((Number) obj).intValue();
                contentScope.getClass();
                ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                if (composerImpl4.shouldExecute(intValue4 & 1, (intValue4 & 17) != 16)) {
                    // Passes the channel's details along with the channel itself, the navigator
                    // and the paging holder.
                    EmailScreenKt.emailScreen(navigator, emailChannel.details, emailChannel, pagingSourceHolder, composerImpl4, 4096);
                } else {
                    composerImpl4.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 5: {
                // Title bar whose text is read from the state flow's current value on every run
                // that executes.
                MutableStateFlow2 titleState = (MutableStateFlow2) this.firstCapture;
                AndroidContext androidContext = (AndroidContext) this.secondCapture;
                MatchPacksViewModel matchPacksViewModel = (MatchPacksViewModel) this.thirdCapture;
                ContentScope contentScope2 = (ContentScope) object;
                Composer composer5 = (Composer) object2;
                int intValue5 = ((Number) obj).intValue();
                contentScope2.getClass();
                ComposerImpl composerImpl5 = (ComposerImpl) composer5;
                if (composerImpl5.shouldExecute(intValue5 & 1, (intValue5 & 17) != 16)) {
                    String title = ((StringState) titleState.getValue()).title;
                    // The DispatchCallable is cached in the composer. It is rebuilt only when the
                    // view model instance changes or nothing is stored yet, so recompositions with
                    // the same view model reuse one action object.
                    boolean h2 = composerImpl5.changedInstance(matchPacksViewModel);
                    Object O2 = composerImpl5.rememberedValue();
                    if (h2 || O2 == ComposerEmpty.EMPTY) {
                        O2 = new DispatchCallable(matchPacksViewModel, (byte) 26);
                        composerImpl5.updateRememberedValue(O2);
                    }
                    FlowHelper.titleBar(title, androidContext, (Action) O2, composerImpl5, 0);
                } else {
                    composerImpl5.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 6: {
                // Analysis section: a full-width centered column with the title in size 12
                // semi-bold text, a 5-unit gap, the card for the response and a 10-unit gap.
                AndroidContext androidContext = (AndroidContext) this.secondCapture;
                String title = (String) this.firstCapture;
                MatchAnalysisResponse response = (MatchAnalysisResponse) this.thirdCapture;
                ContentScope contentScope3 = (ContentScope) object;
                Composer composer6 = (Composer) object2;
                int intValue6 = ((Number) obj).intValue();
                contentScope3.getClass();

                ComposerImpl composerImpl6 = (ComposerImpl) composer6;
                if (composerImpl6.shouldExecute(intValue6 & 1, (intValue6 & 17) != 16)) {
                    ModifierChain v5 = ColorScheme.fillWidth(EmptyModifier.INSTANCE, 1.0F);

                    ColumnLayout columnLayout2 = ColumnMeasure.measurePolicy(MutableStateFactory.ARRANGE_CENTER, AlignmentKeys.COLUMN_CENTER, composerImpl6, 54);
                    int i3 = Long.hashCode(composerImpl6.compoundKeyHash);
                    ComposeNodeRef l2 = composerImpl6.currentLocals();
                    ModifierChain a2 = ExceptionUtilsKt.materialize(composerImpl6, v5);
                    ComposeDefaults.NODE_COMPANION.getClass();
                    composerImpl6.startReusableNode();
                    if (composerImpl6.inserting) {
                        composerImpl6.createNode(NodeFactories.LAYOUT_NODE);
                    } else {
                        composerImpl6.useNode();
                    }
                    ComposeUpdater.set(composerImpl6, ComposeNodeKeys.SET_MEASURE_POLICY, columnLayout2);
                    ComposeUpdater.set(composerImpl6, ComposeNodeKeys.SET_LOCALS, l2);
                    ComposeUpdater.set(composerImpl6, ComposeNodeKeys.SET_KEY_HASH, Integer.valueOf(i3));
                    ComposeUpdater.init(composerImpl6, ComposeNodeKeys.INIT);
                    ComposeUpdater.set(composerImpl6, ComposeNodeKeys.SET_MODIFIER, a2);
                    // The text color is taken from the context on each run, so a color change
                    // shows on the next recomposition.
                    long textColor = androidContext.textColor();
                    FocusTraversal.styledText(EmptyModifier.INSTANCE, title, null, 12, FontWeightHolder.SEMI_BOLD, textColor, 0, 1, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composerImpl6,
                            27654, 0, 4194116);
                    FlowHelper.spacer(composerImpl6, ColorScheme.height(EmptyModifier.INSTANCE, 5.0F));
                    AnalysisCard.draw(response, androidContext, composerImpl6, MatchAnalysisResponse.$stable);
                    FlowHelper.spacer(composerImpl6, ColorScheme.height(EmptyModifier.INSTANCE, 10.0F));
                    composerImpl6.end(true);
                } else {
                    composerImpl6.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 7: {
                MutableStateFlow2 stateFlow = (MutableStateFlow2) this.firstCapture;
                MatchAnalysisViewModel matchAnalysisViewModel = (MatchAnalysisViewModel) this.secondCapture;
                ComposeScope composeScope = (ComposeScope) this.thirdCapture;
                // The match is only null-checked through getClass. The screen itself is built from
                // the captured state flow, view model and scope.
                Match match = (Match) object;
                Composer composer7 = (Composer) object2;
                int intValue7 = ((Number) obj).intValue();
                match.getClass();

                ComposerImpl composerImpl7 = (ComposerImpl) composer7;
                if (composerImpl7.shouldExecute(intValue7 & 1, (intValue7 & 17) != 16)) {
                    FlowUtils.analysisScreen(stateFlow, matchAnalysisViewModel, composeScope, composerImpl7, 576);
                } else {
                    composerImpl7.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 8: {
                // Options menu: one menu item per OptionsItem, each 45 units high on the surface
                // color with 10 percent rounded corners.
                BoxScope boxScope = (BoxScope) object;
                Composer composer8 = (Composer) object2;
                int changed = ((Number) obj).intValue();
                boxScope.getClass();

                ComposerImpl composerImpl8 = (ComposerImpl) composer8;
                if (composerImpl8.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // The captures are cast only inside the executing branch, so a skipped pass
                    // never reads them.
                    ArrayList options = (ArrayList) this.firstCapture;
                    AndroidContext ctx = (AndroidContext) this.thirdCapture;
                    MutableFlag show = (MutableFlag) this.secondCapture;

                    // Indexed loop over the list as it stands on this run; an empty list emits
                    // nothing.
                    for (int i4 = 0; i4 < options.size(); i4++) {
                        OptionsItem option = (OptionsItem) options.get(i4);

                        // The click action is rebuilt when this option differs from the instance
                        // seen last time or nothing is stored yet. It captures both the option and
                        // the show flag.
                        boolean clickChanged = composerImpl8.changedInstance(option);
                        Object clickAction = composerImpl8.rememberedValue();

                        if (clickChanged || clickAction == ComposerEmpty.EMPTY) {
                            clickAction = new OptionClickAction(option, show, (byte) 10);
                            composerImpl8.updateRememberedValue(clickAction);
                        }

                        // Each item's content is a composable lambda built from the option and the
                        // context.
                        MenuHost.menuItem(
                                (Action) clickAction,
                                UtilityHelpers.scaledHeight(
                                        TextUtils.background(EmptyModifier.INSTANCE, ctx.surfaceColor(), IconResources.RECT_SHAPE),
                                        45f,
                                        composerImpl8
                                ),
                                false,
                                PaddingModifiers.cornerPercent(10),
                                Background.composableLambda(2120341301, new OptionContent(option, ctx, (byte) 5), composerImpl8),
                                composerImpl8,
                                199680
                        );
                    }
                } else {
                    composerImpl8.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 9: {
                // Odds section in a list: the items are sorted with a ScoreMapper comparator built
                // from the scored odds, and each item is shown as a column of its label and its
                // percentage.
                OddsSection oddsSection = (OddsSection) this.secondCapture;
                ScoredOdds scoredOdds = (ScoredOdds) this.firstCapture;
                AndroidContext androidContext = (AndroidContext) this.thirdCapture;
                ListScope listScope = (ListScope) object;
                Composer composer9 = (Composer) object2;
                int b = ((Number) obj).intValue();
                listScope.getClass();
                ComposerImpl composerImpl9 = (ComposerImpl) composer9;
                if (composerImpl9.shouldExecute(b & 1, (b & 17) != 16)) {
                    // sortedWith returns a new sorted list, so oddsSection.items keeps its own
                    // order.
                    Iterator it = ((List) CollectionsKt.sortedWith(oddsSection.items, new ScoreMapper(scoredOdds, (byte) 5))).iterator();
                    while (it.hasNext()) {
                        StatusUpdate statusUpdate = (StatusUpdate) it.next();
                        // A column node is opened and closed for each item, so the number of
                        // emitted columns equals the number of items.
                        ModifierChain v7 = ColorScheme.wrapContent(EmptyModifier.INSTANCE, null, 3);
                        ColumnLayout columnLayout3 = ColumnMeasure.measurePolicy(MutableStateFactory.ARRANGE_TOP, AlignmentKeys.COLUMN_CENTER, composerImpl9, 48);
                        int i4 = Long.hashCode(composerImpl9.compoundKeyHash);
                        ComposeNodeRef l3 = composerImpl9.currentLocals();
                        ModifierChain a6 = ExceptionUtilsKt.materialize(composerImpl9, v7);
                        ComposeDefaults.NODE_COMPANION.getClass();
                        composerImpl9.startReusableNode();
                        if (composerImpl9.inserting) {
                            composerImpl9.createNode(NodeFactories.LAYOUT_NODE);
                        } else {
                            composerImpl9.useNode();
                        }
                        ComposeUpdater.set(composerImpl9, ComposeNodeKeys.SET_MEASURE_POLICY, columnLayout3);
                        ComposeUpdater.set(composerImpl9, ComposeNodeKeys.SET_LOCALS, l3);
                        ComposeUpdater.set(composerImpl9, ComposeNodeKeys.SET_KEY_HASH, Integer.valueOf(i4));
                        ComposeUpdater.init(composerImpl9, ComposeNodeKeys.INIT);
                        ComposeUpdater.set(composerImpl9, ComposeNodeKeys.SET_MODIFIER, a6);
                        String S = TimerProvider.stringRes(statusUpdate.labelRes, composerImpl9);
                        long y = DateUtils.sp(13);
                        FontWeightHolder fontWeightHolder = FontWeightHolder.SEMI_BOLD;
                        TextComposer.text(S, null, androidContext.textColor(), y, fontWeightHolder, 0L, null, 0L, 0, false, 0, 0, null, composerImpl9, 1597440, 0, 262058);
                        Float score;
                        float f;
                        // The percentage is looked up by the item's key. A null scoredOdds, a
                        // missing key or a null entry all fall back to 0. Example: 42.5 shows as
                        // 42.50%, and a missing entry shows as 0.00%.
                        if (scoredOdds != null && (score = (Float) scoredOdds.percentages.get(statusUpdate.key)) != null) {
                            f = score;
                        } else {
                            f = 0.0F;
                        }
                        // String.format without a Locale uses the default locale, so the decimal
                        // separator follows it. Example: a locale with a comma separator shows
                        // 42,50%.
                        String format = String.format("%.2f%%", Arrays.copyOf(new Object[]{Float.valueOf(f)}, 1));

                        long p = DateUtils.sp(14);
                        FontWeightHolder fontWeightHolder2 = FontWeightHolder.BOLD;
                        TextComposer.text(format, null, androidContext.textColor(), p, fontWeightHolder2, 0L, null, 0L, 0, false, 0, 0, null, composerImpl9, 1597440, 0, 262058);
                        composerImpl9.end(true);
                    }
                } else {
                    composerImpl9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                // Tappable status tile: a 52 by 42 clickable column with a ripple. It holds an
                // accent-filled label block weighted 0.8 followed by a value block weighted 1.0.
                AndroidContext androidContext = (AndroidContext) this.secondCapture;
                Action action = (Action) this.firstCapture;
                StatusUpdate statusUpdate = (StatusUpdate) this.thirdCapture;
                BoxScope boxScope2 = (BoxScope) object;
                Composer composer10 = (Composer) object2;
                int intValue10 = ((Number) obj).intValue();
                boxScope2.getClass();

                ComposerImpl composerImpl10 = (ComposerImpl) composer10;
                if (composerImpl10.shouldExecute(intValue10 & 1, (intValue10 & 17) != 16)) {
                    Object O3 = composerImpl10.rememberedValue();
                    // A new interaction source is made only when nothing is remembered; otherwise
                    // the stored one is reused.
                    FilterRange filterRange = (FilterRange) (O3 == ComposerEmpty.EMPTY ? ComposeTextHelper.rememberInteraction(composerImpl10) : O3);

                    IconShape a7 = ShapeFactory.ripple(3, androidContext.rippleColor());

                    // Clicks go to the captured action, and the ripple uses the context's ripple
                    // color. Width is applied first, then height.
                    ModifierChain v8 = ColorScheme.width(ScrollState.clickableWithIndication(EmptyModifier.INSTANCE, filterRange, a7, false, null, action, 28), 52.0F);
                    v8 = ColorScheme.height(v8, 42.0F);

                    ColumnLayout currentColumn = ColumnMeasure.measurePolicy(MutableStateFactory.ARRANGE_CENTER, AlignmentKeys.COLUMN_CENTER, composerImpl10, 54);

                    int compositeKey = Long.hashCode(composerImpl10.compoundKeyHash);
                    ComposeNodeRef nodeRef = composerImpl10.currentLocals();
                    ModifierChain composedModifier = ExceptionUtilsKt.materialize(composerImpl10, v8);
                    ComposeDefaults.NODE_COMPANION.getClass();
                    composerImpl10.startReusableNode();
                    if (composerImpl10.inserting) {
                        composerImpl10.createNode(NodeFactories.LAYOUT_NODE);
                    } else {
                        composerImpl10.useNode();
                    }

                    ComposeUpdater.set(composerImpl10, ComposeNodeKeys.SET_MEASURE_POLICY, currentColumn);
                    ComposeUpdater.set(composerImpl10, ComposeNodeKeys.SET_LOCALS, nodeRef);
                    ComposeUpdater.set(composerImpl10, ComposeNodeKeys.SET_KEY_HASH, Integer.valueOf(compositeKey));
                    ComposeUpdater.init(composerImpl10, ComposeNodeKeys.INIT);
                    ComposeUpdater.set(composerImpl10, ComposeNodeKeys.SET_MODIFIER, composedModifier);
                    // Label block: full width, weighted 0.8, with the accent color as its
                    // background.
                    ModifierChain m3 = TextUtils.background(ColorScheme.fillWidth(BoxScope.scaledWeight(EmptyModifier.INSTANCE, 0.8F), 1.0F), androidContext.accentColor(), IconResources.RECT_SHAPE);

                    ColumnLayout currentColumn2 = ColumnMeasure.measurePolicy(MutableStateFactory.ARRANGE_CENTER, AlignmentKeys.COLUMN_CENTER, composerImpl10, 54);
                    int compositeKey2 = Long.hashCode(composerImpl10.compoundKeyHash);
                    ComposeNodeRef nodeRef2 = composerImpl10.currentLocals();
                    ModifierChain composedModifier2 = ExceptionUtilsKt.materialize(composerImpl10, m3);
                    composerImpl10.startReusableNode();
                    if (composerImpl10.inserting) {
                        composerImpl10.createNode(NodeFactories.LAYOUT_NODE);
                    } else {
                        composerImpl10.useNode();
                    }

                    ComposeUpdater.set(composerImpl10, ComposeNodeKeys.SET_MEASURE_POLICY, currentColumn2);
                    ComposeUpdater.set(composerImpl10, ComposeNodeKeys.SET_LOCALS, nodeRef2);
                    ComposeTextHelper.setKeyHashAndInit(compositeKey2, composerImpl10, ComposeNodeKeys.SET_KEY_HASH, composerImpl10, ComposeNodeKeys.INIT);
                    ComposeUpdater.set(composerImpl10, ComposeNodeKeys.SET_MODIFIER, composedModifier2);

                    String S2 = TimerProvider.stringRes(statusUpdate.labelRes, composerImpl10);
                    FontWeightHolder bold = FontWeightHolder.BOLD;
                    long fontSize = DateUtils.sp(12);
                    long lineHeight = DateUtils.sp(15);
                    // The label uses size 12 bold text with a line height of 15 in the on-accent
                    // color, set against the accent background of its block.
                    TextComposer.text(S2, null, androidContext.onAccentColor(), fontSize, bold, 0L, new TextSpacing(3), lineHeight, 0, false, 1, 0, null, composerImpl10, 1597440, 24624, 242602);

                    // Closes only the label block; the outer tile stays open for the value block.
                    composerImpl10.end(true);

                    // Value block: full width with weight 1.0, plus small padding passed as 1.0 in
                    // the second and fourth padding arguments.
                    ModifierChain v9 = PaddingModifiers.padding(
                            ColorScheme.fillWidth(BoxScope.scaledWeight(EmptyModifier.INSTANCE, 1.0F), 1.0F),
                            0.0F, 1.0F, 0.0F, 1.0F, 5
                    );
                    ColumnLayout columnLayout5 = ColumnMeasure.measurePolicy(
                            MutableStateFactory.ARRANGE_CENTER,
                            AlignmentKeys.COLUMN_CENTER,
                            composerImpl10,
                            54
                    );

                    int i6 = Long.hashCode(composerImpl10.compoundKeyHash);
                    ComposeNodeRef l5 = composerImpl10.currentLocals();
                    ModifierChain composedModifier3 = ExceptionUtilsKt.materialize(composerImpl10, v9);
                    composerImpl10.startReusableNode();
                    if (composerImpl10.inserting) {
                        composerImpl10.createNode(NodeFactories.LAYOUT_NODE);
                    } else {
                        composerImpl10.useNode();
                    }
                    ComposeUpdater.set(composerImpl10, ComposeNodeKeys.SET_MEASURE_POLICY, columnLayout5);
                    ComposeUpdater.set(composerImpl10, ComposeNodeKeys.SET_LOCALS, l5);
                    ComposeTextHelper.setKeyHashAndInit(i6, composerImpl10, ComposeNodeKeys.SET_KEY_HASH, composerImpl10, ComposeNodeKeys.INIT);
                    ComposeUpdater.set(composerImpl10, ComposeNodeKeys.SET_MODIFIER, composedModifier3);

                    // Shows the item's value text exactly as stored, in size 15 medium.
                    String label = statusUpdate.valueText;
                    FontWeightHolder medium = FontWeightHolder.MEDIUM;
                    long fontSize2 = DateUtils.sp(15);
                    long lineHeight2 = DateUtils.sp(15);
                    TextComposer.text(
                            label,
                            null,
                            androidContext.textColor(),
                            fontSize2,
                            medium,
                            0L,
                            new TextSpacing(3),
                            lineHeight2,
                            0,
                            false,
                            0,
                            0,
                            null,
                            composerImpl10,
                            1597440,
                            48,
                            258986
                    );

                    // The first end closes the value block and the second closes the tile,
                    // matching the three openings in this case.
                    composerImpl10.end(true);
                    composerImpl10.end(true);
                } else {
                    composerImpl10.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 11: {
                // Scanning progress: a column with the formatted onb_scanning text, a 10-unit gap
                // on each side, and a full-width progress bar with rounded ends.
                NumberFormat numberFormat = (NumberFormat) this.secondCapture;
                ScoredOdds scoredOdds2 = (ScoredOdds) this.firstCapture;
                ColorHolder colorHolder = (ColorHolder) this.thirdCapture;
                ContentScope contentScope4 = (ContentScope) object;
                Composer composer11 = (Composer) object2;
                int intValue11 = ((Number) obj).intValue();
                contentScope4.getClass();
                ComposerImpl composerImpl11 = (ComposerImpl) composer11;
                if (composerImpl11.shouldExecute(intValue11 & 1, (intValue11 & 17) != 16)) {
                    ColumnLayout columnLayout6 = ColumnMeasure.measurePolicy(MutableStateFactory.ARRANGE_TOP, AlignmentKeys.COLUMN_CENTER, composerImpl11, 48);

                    int i7 = Long.hashCode(composerImpl11.compoundKeyHash);
                    ComposeNodeRef l6 = composerImpl11.currentLocals();
                    ModifierChain m4 = ExceptionUtilsKt.materialize(composerImpl11, EmptyModifier.INSTANCE);
                    ComposeDefaults.NODE_COMPANION.getClass();
                    composerImpl11.startReusableNode();
                    if (composerImpl11.inserting) {
                        composerImpl11.createNode(NodeFactories.LAYOUT_NODE);
                    } else {
                        composerImpl11.useNode();
                    }
                    ComposeUpdater.set(composerImpl11, ComposeNodeKeys.SET_MEASURE_POLICY, columnLayout6);
                    ComposeUpdater.set(composerImpl11, ComposeNodeKeys.SET_LOCALS, l6);
                    ComposeUpdater.set(composerImpl11, ComposeNodeKeys.SET_KEY_HASH, Integer.valueOf(i7));
                    ComposeUpdater.init(composerImpl11, ComposeNodeKeys.INIT);
                    ComposeUpdater.set(composerImpl11, ComposeNodeKeys.SET_MODIFIER, m4);
                    FlowHelper.spacer(composerImpl11, ColorScheme.height(EmptyModifier.INSTANCE, 10.0F));
                    Object[] objArr = new Object[1];

                    // A null scoredOdds counts as 0 scanned. The count goes through the captured
                    // NumberFormat, so its grouping follows that format; for example, 1200 can
                    // show as 1,200 or 1.200.
                    short s = scoredOdds2 != null ? scoredOdds2.scannedCount : 0;
                    objArr[0] = numberFormat.format(Integer.valueOf(s));
                    TextComposer.text(TimerProvider.formattedStringRes(R.string.onb_scanning, objArr, composerImpl11), null, colorHolder.contentColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((LocalStyleHolder) composerImpl11.consume(LocalStyleKey.LOCAL)).bodyStyle, composerImpl11, 0, 0, 131066);
                    FlowHelper.spacer(composerImpl11, ColorScheme.height(EmptyModifier.INSTANCE, 10.0F));
                    // The progress bar's first argument is 0.0 on every run, whatever the scanned
                    // count is.
                    ProgressIndicator.linear(0.0F, 0, 0, 0L, 0L, composerImpl11, Telemetry.clip(ColorScheme.fillWidth(EmptyModifier.INSTANCE, 1.0F), DimensionHelper.rounded(4.0F)));
                    composerImpl11.end(true);
                } else {
                    composerImpl11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                // Animated wrapper: shows the caller's content in a box that fades in from 0 and
                // scales from 0.8, with semantics built from the selection string.
                ArrayList items = (ArrayList) this.secondCapture;
                ValueHolder valueHolder = (ValueHolder) this.firstCapture;
                String selection = (String) this.thirdCapture;
                SuspendFunction2 content = (SuspendFunction2) object;
                Composer composer12 = (Composer) object2;
                int intValue12 = ((Number) obj).intValue();

                // Here the change bits come from changedInstance on the content lambda rather than
                // from a scope.
                if ((intValue12 & 6) == 0) {
                    intValue12 |= ((ComposerImpl) composer12).changedInstance(content) ? 4 : 2;
                }
                ComposerImpl composerImpl12 = (ComposerImpl) composer12;
                if (composerImpl12.shouldExecute(intValue12 & 1, (intValue12 & 19) != 18)) {
                    // Only non-null entries are counted; null entries are dropped before the size
                    // check below.
                    ArrayList arrayList2 = new ArrayList(items.size());
                    int size2 = items.size();
                    for (int i8 = 0; i8 < size2; i8++) {
                        Object obj2 = items.get(i8);
                        if (obj2 != null) {
                            arrayList2.add(obj2);
                        }
                    }
                    // A single entry appears at once; several ones are delayed
                    boolean z3 = arrayList2.size() != 1;
                    // Worked cases: 1 entry gives a delay of 0, while 0 or 3 entries give 75, so
                    // an empty list is delayed as well.
                    int i9 = z3 ? 75 : 0;
                    // Fade spec: duration 150, the delay above and the fade easing. A new config
                    // is built on each run and is part of the change check for the fade action.
                    CoroutineConfig coroutineConfig = new CoroutineConfig(150, i9, Dispatchers2.FADE_EASING);
                    // The value action is rebuilt when the value holder instance changes or
                    // nothing is stored yet.
                    boolean h3 = composerImpl12.changedInstance(null) | composerImpl12.changedInstance(valueHolder);
                    Object O3 = composerImpl12.rememberedValue();

                    if (h3 || O3 == ComposerEmpty.EMPTY) {
                        O3 = new ValueChangeAction(valueHolder, (byte) 3);
                        composerImpl12.updateRememberedValue(O3);
                    }
                    Action action2 = (Action) O3;
                    Object O4 = composerImpl12.rememberedValue();
                    // The fade animatable is created once at 0 and reused on later runs.
                    if (O4 == ComposerEmpty.EMPTY) {
                        O4 = FocusTraversal.animatable(0.0F);
                        composerImpl12.updateRememberedValue(O4);
                    }

                    AnimationEffects animationEffects = (AnimationEffects) O4;
                    Boolean fadeKey = true;
                    // The fade action is rebuilt when the animatable, the true flag, the config or
                    // the value action changes.
                    boolean select = composerImpl12.changedInstance(animationEffects) | composerImpl12.changedFlag(true) | composerImpl12.changedInstance(coroutineConfig) | composerImpl12.changed(action2);
                    Object O5 = composerImpl12.rememberedValue();

                    if (select || O5 == ComposerEmpty.EMPTY) {
                        O5 = new FadeAction(animationEffects, true, coroutineConfig, action2, null);
                        composerImpl12.updateRememberedValue(O5);
                    }

                    // The fade runs as a launched effect keyed on true.
                    ComposeEffects.launchedEffect(composerImpl12, (SuspendFunction2) O5, fadeKey);

                    AnimatedValue animatedValue = animationEffects.state;
                    CoroutineConfig scaleConfig = new CoroutineConfig(150, i9, Dispatchers2.SCALE_EASING);
                    Object O6 = composerImpl12.rememberedValue();
                    if (O6 == ComposerEmpty.EMPTY) {
                        // The scale animatable starts at 0.8 and is kept across runs.
                        O6 = FocusTraversal.animatable(0.8F);
                        composerImpl12.updateRememberedValue(O6);
                    }
                    AnimationEffects scaleEffects = (AnimationEffects) O6;
                    Boolean scaleKey = true;
                    // The scale action is rebuilt when the animatable, the flag or the scale
                    // config changes; it uses the same duration and delay as the fade.
                    boolean scaleChanged = composerImpl12.changedInstance(scaleEffects) | composerImpl12.changedFlag(true) | composerImpl12.changedInstance(scaleConfig);
                    Object O7 = composerImpl12.rememberedValue();
                    if (scaleChanged || O7 == ComposerEmpty.EMPTY) {
                        O7 = new AnimationLauncher((byte) 2, null, scaleEffects, scaleConfig, true);
                        composerImpl12.updateRememberedValue(O7);
                    }
                    ComposeEffects.launchedEffect(composerImpl12, (SuspendFunction2) O7, scaleKey);
                    AnimatedValue scaleValue = scaleEffects.state;
                    // The scale animation's current value fills both of the first two arguments,
                    // and the fade's current value is passed as the third.
                    ModifierChain v10 = TimerProvider.graphicsLayer(((Number) scaleValue.current.getValue()).floatValue(), ((Number) scaleValue.current.getValue()).floatValue(),
                            ((Number) animatedValue.current.getValue()).floatValue(), 0.0F, null, 131064);
                    boolean g = composerImpl12.changedFlag(true) | composerImpl12.changed(selection);
                    boolean h4 = composerImpl12.changedInstance(null) | g;

                    Object O8 = composerImpl12.rememberedValue();
                    if (h4 || O8 == ComposerEmpty.EMPTY) {
                        // The semantics action is built from the selection string and rebuilt when
                        // that string changes.
                        O8 = new SelectionAction(true, selection);
                        composerImpl12.updateRememberedValue(O8);
                    }
                    ModifierChain composedModifier4 = ModifierUtils.semantics(v10, false, (Function1) O8);
                    AlignmentSpec spec = BuilderFactory.boxMeasurePolicy(AlignmentKeys.BOX_DEFAULT, false);
                    int compositeKey = CompositeKeys.currentKey(composerImpl12);
                    ComposeNodeRef nodeRef = composerImpl12.currentLocals();
                    ModifierChain composedModifier5 = ExceptionUtilsKt.materialize(composerImpl12, composedModifier4);
                    ComposeDefaults.NODE_COMPANION.getClass();
                    composerImpl12.startReusableNode();
                    if (composerImpl12.inserting) {
                        composerImpl12.createNode(NodeFactories.LAYOUT_NODE);
                    } else {
                        composerImpl12.useNode();
                    }

                    ComposeUpdater.set(composerImpl12, ComposeNodeKeys.SET_MEASURE_POLICY, spec);
                    ComposeUpdater.set(composerImpl12, ComposeNodeKeys.SET_LOCALS, nodeRef);
                    // The key hash is written only while inserting or when the remembered value
                    // differs from the current key, unlike the unconditional set used in the other
                    // cases.
                    if (composerImpl12.inserting || !Objects2.areEqual(composerImpl12.rememberedValue(), compositeKey)) {
                        ComposeTextHelper.setKeyHash(compositeKey, composerImpl12, compositeKey, ComposeNodeKeys.SET_KEY_HASH);
                    }

                    ComposeUpdater.set(composerImpl12, ComposeNodeKeys.SET_MODIFIER, composedModifier5);
                    // Runs the caller's content inside the box, passing this call's change bits
                    // masked by 14.
                    content.invoke(composerImpl12, intValue12 & 14);
                    composerImpl12.end(true);
                } else {
                    composerImpl12.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 13: {
                // Close button: a 32-unit clipped circle on the base color at half alpha,
                // clickable, holding a 15-unit close icon tinted with the content color.
                Action action = (Action) this.secondCapture;
                Activity activity = (Activity) this.firstCapture;
                ColorHolder colorHolder = (ColorHolder) this.thirdCapture;
                ContentScope contentScope5 = (ContentScope) object;
                Composer composer13 = (Composer) object2;
                int intValue13 = ((Number) obj).intValue();
                contentScope5.getClass();
                ComposerImpl composerImpl13 = (ComposerImpl) composer13;
                if (composerImpl13.shouldExecute(intValue13 & 1, (intValue13 & 17) != 16)) {
                    ModifierChain v11 = TextUtils.background(Telemetry.clip(ColorScheme.size(EmptyModifier.INSTANCE, 32.0F), DimensionHelper.CIRCLE), GradientHelper.withAlpha(0.5F, GradientHelper.BASE_COLOR), IconResources.RECT_SHAPE);
                    // The DialogAction is rebuilt when the captured action or the activity
                    // changes, or when nothing is stored yet.
                    boolean f4 = composerImpl13.changed(action) | composerImpl13.changedInstance(activity);
                    Object O7 = composerImpl13.rememberedValue();
                    if (f4 || O7 == ComposerEmpty.EMPTY) {
                        O7 = new DialogAction(action, activity, (byte) 1);
                        composerImpl13.updateRememberedValue(O7);
                    }
                    ModifierChain clickable = ScrollState.clickable(v11, false, null, (Action) O7, 15);

                    AlignmentSpec spec = BuilderFactory.boxMeasurePolicy(AlignmentKeys.BOX_CENTER, false);
                    int i11 = Long.hashCode(composerImpl13.compoundKeyHash);
                    ComposeNodeRef l7 = composerImpl13.currentLocals();
                    ModifierChain a7 = ExceptionUtilsKt.materialize(composerImpl13, clickable);
                    ComposeDefaults.NODE_COMPANION.getClass();
                    composerImpl13.startReusableNode();
                    if (composerImpl13.inserting) {
                        composerImpl13.createNode(NodeFactories.LAYOUT_NODE);
                    } else {
                        composerImpl13.useNode();
                    }
                    ComposeUpdater.set(composerImpl13, ComposeNodeKeys.SET_MEASURE_POLICY, spec);
                    ComposeUpdater.set(composerImpl13, ComposeNodeKeys.SET_LOCALS, l7);
                    ComposeUpdater.set(composerImpl13, ComposeNodeKeys.SET_KEY_HASH, Integer.valueOf(i11));
                    ComposeUpdater.init(composerImpl13, ComposeNodeKeys.INIT);
                    ComposeUpdater.set(composerImpl13, ComposeNodeKeys.SET_MODIFIER, a7);
                    AppCompatImageKt.icon(IconResources.painter(R.drawable.close, 0, composerImpl13), TimerProvider.stringRes(R.string.close, composerImpl13), ColorScheme.size(EmptyModifier.INSTANCE, 15.0F), colorHolder.contentColor, composerImpl13, 392);
                    composerImpl13.end(true);
                } else {
                    composerImpl13.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            default: {
                // Exit offer: every kind not matched above lands here and shows the message from
                // the state flow's current value, with a callback bound to the paywall view model.
                MutableStateFlow2 offerState = (MutableStateFlow2) this.firstCapture;
                AndroidContext androidContext = (AndroidContext) this.secondCapture;
                PaywallViewModel paywallViewModel = (PaywallViewModel) this.thirdCapture;
                ContentScope contentScope6 = (ContentScope) object;
                Composer composer14 = (Composer) object2;
                int intValue14 = ((Number) obj).intValue();
                contentScope6.getClass();

                ComposerImpl composerImpl14 = (ComposerImpl) composer14;
                if (composerImpl14.shouldExecute(intValue14 & 1, (intValue14 & 17) != 16)) {
                    String message = ((ExitOfferState) offerState.getValue()).message;
                    // The ExitOfferCallback is cached and rebuilt only when the view model
                    // instance changes.
                    boolean h = composerImpl14.changedInstance(paywallViewModel);
                    Object O = composerImpl14.rememberedValue();
                    if (h || O == ComposerEmpty.EMPTY) {
                        O = new ExitOfferCallback(paywallViewModel, (byte) 0);
                        composerImpl14.updateRememberedValue(O);
                    }
                    UnionsKt.exitOfferContent(message, androidContext, (Action) O, composerImpl14, 0);
                } else {
                    composerImpl14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * General constructor. Its parameter order is second, first and third capture, then kind,
     * which differs from the order of the fields.
     */
    public ScreenComposableLambda(Object secondCapture, Object firstCapture, Object thirdCapture, byte kind) {
        this.kind = kind;
        this.secondCapture = secondCapture;
        this.firstCapture = firstCapture;
        this.thirdCapture = thirdCapture;
    }

    /**
     * Constructor for bodies driven by a state flow: the flow becomes firstCapture and the view
     * model thirdCapture, the layout that kind 5 and the default case read.
     */
    public ScreenComposableLambda(byte kind, MutableStateFlow2 stateFlow, BaseViewModel viewModel, Object secondCapture) {
        this.kind = kind;
        this.firstCapture = stateFlow;
        this.secondCapture = secondCapture;
        this.thirdCapture = viewModel;
    }
}
