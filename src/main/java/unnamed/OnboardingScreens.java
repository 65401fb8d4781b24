/*
 * Builds the app's onboarding steps as composable UI functions: a value page with an image and a
 * terms notice, a goal picker over GOAL_OPTIONS, and an interactive demo where an outcome is
 * picked on a demo market and a run is started. Every function follows the same composer protocol:
 * open a restart group, run the body or skip it based on change flags, emit layout nodes through
 * start, create-or-reuse, set and end calls, then close the group and register a block that calls
 * the function again with the same arguments. State crosses steps through holders passed in by the
 * caller (selected goal, step state) or through saveable holders that demoStep remembers itself.
 * demoStep calls demoMatchCard and valueStep calls termsNotice, each passing 0 as the change
 * flags.
 */
package unnamed;

import android.content.Context;

import com.veldelix.analizmakinesi.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class OnboardingScreens {
    /**
     * Four goal choices, each pairing the string key that goalStep compares against the selected
     * goal's value with the string resource used as its label. goalStep draws them in this order.
     */
    public static final List GOAL_OPTIONS = ListHelpers.listOf(new GoalOption[]{new GoalOption("coupon_analysis", R.string.onb_goal_coupon),
            new GoalOption("match_tracking", R.string.onb_goal_tracking), new GoalOption("stats_curiosity", R.string.onb_goal_stats),
            new GoalOption("just_browsing", R.string.onb_goal_browsing)});

    /**
     * Remembers a number format and two saveable holders, one for the selected outcome key and one
     * for the run state. It then takes the demo market, resolves the selected outcome and its
     * result, and launches two effects keyed on the run state. Finally it lays out the title, the
     * match card, the odds card and the sections tied to the current state. The getClass calls
     * make a null stepState or onStart throw at once, before any group is opened.
     */
    public static final void demoStep(MutableValueHolder stepState, TwoArgFunction onStart, UiComposer composerRef, int changed) {
        stepState.getClass();
        onStart.getClass();
        UiComposerImpl composer = (UiComposerImpl) composerRef;
        // This restart group must be closed by the endRestartGroup at the end of the method on
        // both the run path and the skip path. That pairing is what lets the composer rerun just
        // this function.
        composer.startRestartGroup(-1332581756);
        // demoStep has no dirty computation of its own, so only the caller's flags decide here.
        // 0x13 keeps bits 0, 1 and 4, and 18 is bits 1 and 4. The second argument is false only
        // when the caller reports both parameters as unchanged and bit 0 is clear.
        if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
            AppColors colors = (AppColors) composer.consume(AppColorLocals.localColors);
            ThemeColors theme = (ThemeColors) composer.consume(ThemeLocals.localTheme);
            ScrollPosition scroll = ScrollModifiers.rememberScrollPosition(composer);
            // A slot holding the EMPTY marker has never been written. The format is therefore
            // created once, on first composition, and the same instance is read back on later
            // passes. getNumberInstance uses the default locale at that moment.
            Object rememberedFormat = composer.rememberedValue();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (rememberedFormat == empty) {
                rememberedFormat = NumberFormat.getNumberInstance();
                composer.updateRememberedValue(rememberedFormat);
            }
            NumberFormat format = (NumberFormat) rememberedFormat;
            Object[] selectionInputs = new Object[0];
            // The initializer objects are remembered so that rememberSaveable is handed the same
            // function on each pass. The empty inputs arrays give it no key that could change and
            // cause the holders to be recreated.
            Object selectionInit = composer.rememberedValue();
            if (selectionInit == empty) {
                selectionInit = new InitializerLambda((byte) 29);
                composer.updateRememberedValue(selectionInit);
            }
            // Holder for the key of the chosen outcome. The code below treats a null value as
            // nothing chosen: the hint is shown, no outcome matches and no result is looked up.
            ValueHolder selectedKey = (MutableValueHolder) SaveableStates.rememberSaveable(selectionInputs, (NoArgFunction) selectionInit, composer);
            Object[] runInputs = new Object[0];
            Object runInit = composer.rememberedValue();
            if (runInit == empty) {
                runInit = new OnboardingInitializer((byte) 0);
                composer.updateRememberedValue(runInit);
            }
            ValueHolder runState = (MutableValueHolder) SaveableStates.rememberSaveable(runInputs, (NoArgFunction) runInit, composer);
            // First demo market, falling back to the list's first element
            List markets = DemoOdds.markets;
            Iterator marketIterator = markets.iterator();
            Object firstMarket;
            if (marketIterator.hasNext()) {
                firstMarket = marketIterator.next();
                ((DemoMarket) firstMarket).getClass();
            } else {
                firstMarket = null;
            }
            DemoMarket found = (DemoMarket) firstMarket;
            DemoMarket market = found == null ? (DemoMarket) CollectionExtensions.first(markets) : found;
            // Outcome whose key matches the selected one
            Iterator outcomeIterator = market.outcomes.iterator();
            Object outcomeItem;
            do {
                if (!outcomeIterator.hasNext()) {
                    outcomeItem = null;
                    break;
                }
                outcomeItem = outcomeIterator.next();
            } while (!((DemoOutcome) outcomeItem).key.equals((String) selectedKey.getValue()));
            DemoOutcome selectedOutcome = (DemoOutcome) outcomeItem;
            String selectedValue = (String) selectedKey.getValue();
            // The results map is only consulted when a key is selected. With no selection, result
            // is null and that null is passed on to the card and running-section lambdas.
            OutcomeResult result = selectedValue != null ? (OutcomeResult) market.results.get(selectedValue) : null;
            RunState runKey = (RunState) runState.getValue();
            // The effect lambda, capturing stepState and runState, is rebuilt only when the holder
            // object itself is reported changed or its slot is empty. launchedEffect is keyed on
            // the current RunState value, so each new state value gives the effect a new key.
            boolean runChanged = composer.changed(runState);
            Object runEffect = composer.rememberedValue();
            if (runChanged || runEffect == empty) {
                runEffect = new EffectLambda(stepState, runState, null, (byte) 3);
                composer.updateRememberedValue(runEffect);
            }
            Effects.launchedEffect(composer, (TwoArgFunction) runEffect, runKey);
            RunState scrollKey = (RunState) runState.getValue();
            // The second effect is keyed the same way and also captures the scroll position. Its
            // lambda is rebuilt when either the run-state holder or the scroll position is
            // reported changed. The two checks are joined with | rather than ||, so both
            // comparisons always run, each reading its own stored slot.
            boolean scrollChanged = composer.changed(runState) | composer.changed(scroll);
            Object scrollEffect = composer.rememberedValue();
            if (scrollChanged || scrollEffect == empty) {
                scrollEffect = new EffectLambda(scroll, runState, null, (byte) 4);
                composer.updateRememberedValue(scrollEffect);
            }
            Effects.launchedEffect(composer, (TwoArgFunction) scrollEffect, scrollKey);
            FillModifier fillSize = SizeModifiers.FILL_MAX_SIZE;
            BoxMeasurePolicy boxPolicy = BoxLayout.measurePolicy(Alignments.topCenter, false);
            // The compound key hash, current locals and materialized modifier are read before
            // startNode. On first composition (inserting) a new node is created; otherwise the
            // existing one is reused. The setters then apply measure policy, locals, hash, the
            // reuse action and the modifier, in that order.
            int boxHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap boxLocals = composer.currentLocals();
            UiModifier boxModifier = LayoutHelpers.materializeModifier(composer, fillSize);
            UiNode.COMPANION.getClass();
            composer.startNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = UiNodeFactory.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = NodeSetters.setMeasurePolicy;
            NodeUpdater.set(composer, setPolicy, boxPolicy);
            NodeSetter setLocals = NodeSetters.setLocals;
            NodeUpdater.set(composer, setLocals, boxLocals);
            Integer boxHashValue = boxHash;
            NodeSetter setHash = NodeSetters.setCompositeKeyHash;
            NodeUpdater.set(composer, setHash, boxHashValue);
            NodeAction reuse = NodeSetters.onReuse;
            NodeUpdater.apply(composer, reuse);
            NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.set(composer, setModifier, boxModifier);
            EmptyModifier base = EmptyModifier.Instance;
            // Padding wraps the scrollable modifier, so it comes later in the chain and sits
            // inside the scrolled area, with symmetric values of 20 and 12.
            UiModifier columnModifier = PaddingModifiers.paddingSymmetric(ScrollModifiers.scrollable(base, scroll, true), 20.0F, 12.0F);
            HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
            // Column node for the scrolling content. It stacks items from the top and centers them
            // horizontally, and is set up with the same create-or-reuse sequence as the box around
            // it.
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, centerHorizontally, composer, 48);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap columnLocals = composer.currentLocals();
            UiModifier materializedColumn = LayoutHelpers.materializeModifier(composer, columnModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, setPolicy, columnPolicy);
            NodeUpdater.set(composer, setLocals, columnLocals);
            NodeUpdateHelpers.setHashAndReuse(columnHash, composer, setHash, composer, reuse);
            NodeUpdater.set(composer, setModifier, materializedColumn);
            String title = StringResources.get(R.string.onb_demo_title, composer);
            TypographyLocal typographyLocal = TypographyLocals.localTypography;
            TextStyleSpec titleStyle = ((AppTypography) composer.consume(typographyLocal)).titleStyle;
            Weight bold = Weight.BOLD;
            TextViews.text(title, null, colors.titleText, 0L, bold, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 129978);
            // spacerThenString emits a 6-unit spacer before resolving the subtitle string, which
            // puts the gap between title and subtitle.
            String subtitle = SpacedText.spacerThenString(base, 6.0F, composer, R.string.onb_demo_subtitle, composer);
            TextStyleSpec bodyStyle = ((AppTypography) composer.consume(typographyLocal)).bodyStyle;
            TextViews.text(subtitle, null, colors.secondaryText, 0L, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 130042);
            Spacers.spacer(composer, SizeModifiers.height(base, 16.0F));
            // Passing 0 as the flags gives demoMatchCard no caller information, so whether it runs
            // is decided from its own group state.
            demoMatchCard(0, composer);
            Spacers.spacer(composer, SizeModifiers.height(base, 10.0F));
            // The odds card's content lambda captures the market, the run-state holder, the
            // remembered format, the looked-up result and the selected-key holder. It is
            // remembered under a fixed key.
            Cards.card(SizeModifiers.fillMaxWidth(base, 1.0F), Shapes.rounded(14.0F), CardStyles.colors(theme.cardBackground(), composer), null, null,
                    ComposableLambdas.remember(638217942, new CardContentLambda(theme, market, runState, format, result, selectedKey, (byte) 6), composer), composer,
                    196614, 24);
            Spacers.spacer(composer, SizeModifiers.height(base, 10.0F));
            // The hint shows only while no outcome is selected. Each branch opens a replace group
            // with its own key and closes it, the second one empty. This keeps the slot layout
            // distinct per branch, so switching between them replaces the hint content instead of
            // misreading its slots.
            if ((String) selectedKey.getValue() == null) {
                composer.startReplaceGroup(1078112824);
                String hint = StringResources.get(R.string.onb_tap_odd, composer);
                TextStyleSpec hintStyle = ((AppTypography) composer.consume(typographyLocal)).hintStyle;
                long accent = colors.accent;
                Weight medium = Weight.MEDIUM;
                TextViews.text(hint, SizeModifiers.fillMaxWidth(base, 1.0F), accent, 0L, medium, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, hintStyle, composer, 1572912, 0, 129976);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1078466906);
                composer.end(false);
            }
            // The animated sections below are driven by the state read above. Outcome details show
            // whenever an outcome is selected, and the start button only when one is selected and
            // the run state is IDLE. If the run state then moves from IDLE to RUNNING, the button
            // section hides and the running section appears, while the outcome details stay
            // visible.
            LayoutHelpers.animatedVisibility(selectedOutcome != null, null, Transitions.fadeIn(null, 3).plus(Transitions.expandVertically(null, 15)), null, null,
                    ComposableLambdas.remember(1390364464, new OutcomeContentLambda(market, selectedOutcome), composer), composer, 1575942, 26);
            LayoutHelpers.animatedVisibility(selectedOutcome != null && (RunState) runState.getValue() == RunState.IDLE, null, Transitions.fadeIn(null, 3).plus(Transitions.expandVertically(null, 15)), null, null,
                    ComposableLambdas.remember(680258521, new ButtonContentLambda(theme, runState, onStart, market, selectedKey, (byte) 2), composer), composer, 1575942, 26);
            // The running section only fades in. The other sections combine the fade with a
            // vertical expand.
            LayoutHelpers.animatedVisibility((RunState) runState.getValue() == RunState.RUNNING, null, Transitions.fadeIn(null, 3), null, null,
                    ComposableLambdas.remember(-1817258312, new ContentLambda(format, result, colors, (byte) 11), composer), composer, 1575942, 26);
            // Shown once the run state is DONE, with content built from the app colors only.
            LayoutHelpers.animatedVisibility((RunState) runState.getValue() == RunState.DONE, null, Transitions.fadeIn(null, 3).plus(Transitions.expandVertically(null, 15)), null, null,
                    ComposableLambdas.remember(-19807849, new ColorContentLambda(colors, (byte) 6), composer), composer, 1575942, 26);
            // Closes the column node and then the box node, matching the two startNode calls above
            // in reverse order.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // When a scope is returned, its update block captures the same stepState, onStart and
        // flags. The composer can then call demoStep again on its own without its parent.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new RestartLambda(stepState, onStart, changed, (byte) 3);
        }
    }

    /**
     * Draws a bordered card for one outcome, or nothing when outcome is null. Like the other
     * functions, it closes its restart group and registers a restart block on every path.
     */
    public static final void marketResult(DemoOutcome outcome, UiComposer composerRef, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerRef;
        composer.startRestartGroup(1236916543);
        // Each argument contributes a bit pair: the resource check sets 4 or 2 and the outcome
        // check sets 32 or 16. For example, the same outcome as last time and an unchanged
        // resource give 2 | 16 = 18. If the caller adds no other bits, (dirty & 0x13) equals 18
        // and the second argument is false.
        int dirty = (composer.changedInt(R.string.onb_market_result) ? 4 : 2) | changed | (composer.changed(outcome) ? 32 : 16);
        RestartScope scope;
        OutcomeRestartLambda restart;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // A null outcome draws nothing, but the restart group opened above must still be
            // closed and its block registered. The early path therefore repeats the method's tail
            // before returning.
            if (outcome == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new OutcomeRestartLambda(outcome, changed, (byte) 0);
                    scope.updateBlock = restart;
                    return;
                }
                return;
            }
            ThemeColors theme = (ThemeColors) composer.consume(ThemeLocals.localTheme);
            // Full-width card with 14-radius corners and a 1-unit stroke in the theme accent at
            // half alpha. The outcome itself is drawn by the content lambda.
            Cards.card(PaddingModifiers.paddingSides(SizeModifiers.fillMaxWidth(EmptyModifier.Instance, 1.0F), 0.0F, 4.0F, 0.0F, 0.0F, 13), Shapes.rounded(14.0F), CardStyles.colors(theme.cardBackground(), composer), null,
                    Strokes.stroke(1.0F, ColorValues.withAlpha(0.5F, theme.accentColor())), ComposableLambdas.remember(1078373425, new OutcomeContentLambda(outcome), composer), composer, 196614, 8);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new OutcomeRestartLambda(outcome, changed, (byte) 1);
        scope.updateBlock = restart;
    }

    /**
     * Shows a small bold label above a larger accent-colored value, both centered in a column.
     * This is a compact caption-and-figure pair built from two strings.
     */
    public static final void labeledValue(String label, String value, UiComposer composerRef, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerRef;
        composer.startRestartGroup(-1168832712);
        // label maps to bits 4 or 2 and value to bits 32 or 16. Combined with the caller's flags,
        // these decide whether the column is rebuilt or skipped.
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(value) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            ThemeColors theme = (ThemeColors) composer.consume(ThemeLocals.localTheme);
            HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.center, centerHorizontally, composer, 54);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap columnLocals = composer.currentLocals();
            EmptyModifier base = EmptyModifier.Instance;
            UiModifier columnModifier = LayoutHelpers.materializeModifier(composer, base);
            UiNode.COMPANION.getClass();
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(UiNodeFactory.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, NodeSetters.setMeasurePolicy, columnPolicy);
            NodeUpdater.set(composer, NodeSetters.setLocals, columnLocals);
            Integer columnHashValue = columnHash;
            NodeUpdater.set(composer, NodeSetters.setCompositeKeyHash, columnHashValue);
            NodeUpdater.apply(composer, NodeSetters.onReuse);
            NodeUpdater.set(composer, NodeSetters.setModifier, columnModifier);
            long labelSize = TextUnits.sp(12);
            Weight bold = Weight.BOLD;
            // dirty & 0xe forwards the label's change bits as the first-argument flags of the text
            // call. The label is 12 sp bold, in the text color at 70 percent alpha.
            TextViews.text(label, null, ColorValues.withAlpha(0.7F, theme.textColor()), labelSize, bold, 0L, null, 0L, 0, false, 0, 0, null, composer, dirty & 0xe | 0x186000, 0,
                    262058);
            Spacers.spacer(composer, SizeModifiers.height(base, 4.0F));
            long valueSize = TextUnits.sp(15);
            Weight semiBold = Weight.SEMI_BOLD;
            // Shifting right by 3 moves the value's bits into the first-argument position. For
            // example, a changed value sets 32; 32 >> 3 = 4, and 4 & 0xe = 4, which marks the
            // text's first argument as changed.
            TextViews.text(value, null, theme.accentColor(), valueSize, semiBold, 0L, null, 0L, 0, false, 0, 0, null, composer, dirty >> 3 & 0xe | 0x186000, 0, 262058);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new RestartLambda(label, value, changed, (byte) 5);
        }
    }

    /**
     * Full-width rounded card showing the static demo match, themed with the card background
     * color.
     */
    public static final void demoMatchCard(int changed, UiComposer composerRef) {
        UiComposerImpl composer = (UiComposerImpl) composerRef;
        composer.startRestartGroup(-1308051628);
        // demoStep calls this with changed 0, which makes the second argument false. Any nonzero
        // flag from a caller makes it true.
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            ThemeColors theme = (ThemeColors) composer.consume(ThemeLocals.localTheme);
            DemoMatch match = DemoOdds.demoMatch;
            Cards.card(SizeModifiers.fillMaxWidth(EmptyModifier.Instance, 1.0F), Shapes.rounded(14.0F), CardStyles.colors(theme.cardBackground(), composer), null, null,
                    ComposableLambdas.remember(-548685370, new PairContentLambda(match, theme, (byte) 7), composer), composer, 196614, 24);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new IntRestartLambda((byte) 26, changed);
        }
    }

    /**
     * Draws one odd as a card button, with a status line under it that depends on the run state.
     * The card gets an accent outline when selected.
     */
    public static final void oddButton(DemoOutcome outcome, Float percentage, boolean selected, RunState runState, NoArgFunction onClick, UiComposer composerRef, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerRef;
        composer.startRestartGroup(1708502169);
        // Each of the five arguments adds a bit pair: outcome 4/2, percentage 32/16, selected
        // 256/128, run-state ordinal 2048/1024, click callback 16384/8192.
        int dirty = changed | (composer.changed(outcome) ? 4 : 2) | (composer.changed(percentage) ? 32 : 16) | (composer.changedBoolean(selected) ? 256 : 128)
                | (composer.changedInt(runState.ordinal()) ? 2048 : 1024) | (composer.changedInstance(onClick) ? 16384 : 8192);
        // 0x2493 keeps bit 0 and the higher bit of each pair, and 9362 is 2 + 16 + 128 + 1024 +
        // 8192. The second argument is therefore false only when all five arguments report
        // unchanged and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            ThemeColors theme = (ThemeColors) composer.consume(ThemeLocals.localTheme);
            EmptyModifier base = EmptyModifier.Instance;
            UiModifier wrapped = SizeModifiers.wrapContentSize(base, null, 3);
            HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.center, centerHorizontally, composer, 54);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap columnLocals = composer.currentLocals();
            UiModifier columnModifier = LayoutHelpers.materializeModifier(composer, wrapped);
            UiNode.COMPANION.getClass();
            composer.startNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = UiNodeFactory.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setPolicy = NodeSetters.setMeasurePolicy;
            NodeUpdater.set(composer, setPolicy, columnPolicy);
            NodeSetter setLocals = NodeSetters.setLocals;
            NodeUpdater.set(composer, setLocals, columnLocals);
            Integer columnHashValue = columnHash;
            NodeSetter setHash = NodeSetters.setCompositeKeyHash;
            NodeUpdater.set(composer, setHash, columnHashValue);
            NodeAction reuse = NodeSetters.onReuse;
            NodeUpdater.apply(composer, reuse);
            NodeSetter setModifier = NodeSetters.setModifier;
            NodeUpdater.set(composer, setModifier, columnModifier);
            UiModifier buttonSize = SizeModifiers.wrapContentSize(base, null, 3);
            UiModifier selectionBorder;
            // A selected odd gets a 2-unit border in the accent color, using the same 10-radius
            // shape as the card so the outline follows its corners. Otherwise the plain modifier
            // adds nothing.
            if (selected) {
                selectionBorder = Borders.border(base, 2.0F, theme.accentColor(), Shapes.rounded(10.0F));
            } else {
                selectionBorder = base;
            }
            // The card's content lambda receives the click callback and the outcome, so tapping
            // the card reaches onClick.
            Cards.card(buttonSize.then(selectionBorder), Shapes.rounded(10.0F), CardStyles.colors(theme.buttonBackground(), composer), CardStyles.defaultElevation(62), null,
                    ComposableLambdas.remember(-1984176511, new ContentLambda(theme, onClick, outcome, (byte) 10), composer), composer, 196608, 16);
            Spacers.spacer(composer, SizeModifiers.height(base, 5.0F));
            // Box under the button that holds the status line. Its size starts from
            // OddBoxModifiers.labelArea() wrapped to its content.
            UiModifier labelArea = SizeModifiers.wrapContentSize(OddBoxModifiers.labelArea(), null, 3);
            BoxMeasurePolicy boxPolicy = BoxLayout.measurePolicy(Alignments.topStart, false);
            int boxHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap boxLocals = composer.currentLocals();
            UiModifier boxModifier = LayoutHelpers.materializeModifier(composer, labelArea);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, setPolicy, boxPolicy);
            NodeUpdater.set(composer, setLocals, boxLocals);
            NodeUpdateHelpers.setHashAndReuse(boxHash, composer, setHash, composer, reuse);
            NodeUpdater.set(composer, setModifier, boxModifier);
            // Exactly one of three replace groups, each with its own key, is emitted per run-state
            // ordinal. Any other ordinal closes an empty group and goes to noBranch.
            int ordinal = runState.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        composer.startReplaceGroup(1812220085);
                        composer.end(false);
                        WhenErrors.noBranch();
                        return;
                    }
                    composer.startReplaceGroup(344297265);
                    // One float is formatted with two decimals and a percent sign, so 42.5f
                    // becomes "42.50%" and a null percentage becomes "0.00%". String.format
                    // without a locale uses the default locale, so the decimal separator follows
                    // the device settings.
                    String percentText = String.format("%.2f%%",
                            Arrays.copyOf(new Object[]{Float.valueOf(percentage != null ? percentage.floatValue() : 0.0F)}, 1));
                    Weight weight = selected ? Weight.BOLD : Weight.NORMAL;
                    long fontSize = TextUnits.sp(15);
                    long lineHeight = TextUnits.sp(15);
                    // The selected odd is emphasized twice, with bold weight and the accent color.
                    // Others use normal weight and the plain text color.
                    long textColor = selected ? theme.accentColor() : theme.textColor();
                    TextViews.text(percentText, PaddingModifiers.paddingSymmetric(base, 8.0F, 2.0F), textColor, fontSize, weight, 0L, new TextAlignment(3), lineHeight, 0, false, 0, 0, null, composer, 24624, 48,
                            258984);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(344850801);
                    // Small spinner for ordinal 1: 3 units of padding, 14 units square, 1.5-unit
                    // stroke, in the text color.
                    ProgressIndicators.circular(SizeModifiers.size(PaddingModifiers.paddingAll(base, 3.0F), 14.0F), theme.textColor(), 1.5F, 0L, 0, 0.0F, composer, 390);
                    composer.end(false);
                }
            } else {
                composer.startReplaceGroup(345285638);
                long fontSize = TextUnits.sp(15);
                long lineHeight = TextUnits.sp(15);
                // For ordinal 0 a transparent single space is drawn at the same 15 sp font size
                // and line height as the percentage text. The status line thus keeps the height it
                // has in the other states.
                TextViews.text(" ", null, ColorValues.transparent, fontSize, null, 0L, null, lineHeight, 0, false, 0, 0, null, composer, 24966, 48, 260074);
                composer.end(false);
            }
            // Closes the status box node and then the outer column node.
            composer.end(true);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new OddRestartLambda(outcome, percentage, selected, runState, onClick, changed);
        }
    }

    /**
     * Shows the goal title and subtitle, then one selectable option card per entry of
     * GOAL_OPTIONS, marking the one whose key equals selectedGoal's value. A null holder throws at
     * once through getClass.
     */
    public static final void goalStep(MutableValueHolder selectedGoal, UiComposer composerRef, int changed) {
        selectedGoal.getClass();
        UiComposerImpl composer = (UiComposerImpl) composerRef;
        composer.startRestartGroup(2061018708);
        // With a single parameter only bits 0 and 1 matter. A masked value of 2 means the caller
        // reported the holder unchanged with bit 0 clear, and the body is then not required to
        // run.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            AppColors colors = (AppColors) composer.consume(AppColorLocals.localColors);
            UiModifier padded = PaddingModifiers.paddingWithDefaults(SizeModifiers.FILL_MAX_SIZE, 28.0F, 0.0F, 2);
            HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, centerHorizontally, composer, 48);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap columnLocals = composer.currentLocals();
            UiModifier columnModifier = LayoutHelpers.materializeModifier(composer, padded);
            UiNode.COMPANION.getClass();
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(UiNodeFactory.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, NodeSetters.setMeasurePolicy, columnPolicy);
            NodeUpdater.set(composer, NodeSetters.setLocals, columnLocals);
            Integer columnHashValue = columnHash;
            NodeUpdater.set(composer, NodeSetters.setCompositeKeyHash, columnHashValue);
            NodeUpdater.apply(composer, NodeSetters.onReuse);
            NodeUpdater.set(composer, NodeSetters.setModifier, columnModifier);
            EmptyModifier base = EmptyModifier.Instance;
            // Weighted spacers of 0.6 above and 1.0 below share the free height. The content
            // therefore sits above the vertical middle: about 37.5 percent of the spare space goes
            // above and 62.5 percent below.
            Spacers.spacer(composer, ColumnScopeModifiers.weight(base, 0.6F));
            String title = StringResources.get(R.string.onb_goal_title, composer);
            TypographyLocal typographyLocal = TypographyLocals.localTypography;
            TextStyleSpec titleStyle = ((AppTypography) composer.consume(typographyLocal)).largeTitleStyle;
            Weight bold = Weight.BOLD;
            TextViews.text(title, null, colors.titleText, 0L, bold, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 129978);
            String subtitle = SpacedText.spacerThenString(base, 10.0F, composer, R.string.onb_goal_subtitle, composer);
            TextStyleSpec bodyStyle = ((AppTypography) composer.consume(typographyLocal)).bodyStyle;
            TextViews.text(subtitle, null, colors.secondaryText, 0L, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 130042);
            Spacers.spacer(composer, SizeModifiers.height(base, 32.0F));
            // The loop's remember calls are wrapped in one replace group. The number of slots then
            // depends only on what happens inside this group and does not shift the slots after
            // it.
            composer.startReplaceGroup(150261783);
            for (GoalOption option : (List<GoalOption>) OnboardingScreens.GOAL_OPTIONS) {
                // At most one option is selected as long as the keys are distinct. Only the
                // selected one gets the selection style; the others pass null.
                boolean isSelected = Equality.equal(selectedGoal.getValue(), option.key);
                SelectionStyle style = isSelected ? Arrangements.selectionStyle : null;
                RoundedShape shape = Shapes.rounded(16.0F);
                UiModifier rowModifier = PaddingModifiers.paddingWithDefaults(SizeModifiers.fillMaxWidth(base, 1.0F), 0.0F, 6.0F, 1);
                // The select callback, capturing the holder and the option, is rebuilt only when
                // the option is reported changed or the slot is empty. Otherwise the stored
                // callback is reused on each pass.
                boolean optionChanged = composer.changed(option);
                Object onSelect = composer.rememberedValue();
                if (optionChanged || onSelect == ComposerConstants.EMPTY) {
                    onSelect = new SelectActionLambda(selectedGoal, option, (byte) 19);
                    composer.updateRememberedValue(onSelect);
                }
                OptionCards.option(isSelected, (NoArgFunction) onSelect, ComposableLambdas.remember(-553860476, new LabelContentLambda(option, (byte) 2), composer), rowModifier, false, style, shape, null, null, null,
                        composer, 3456);
            }
            composer.end(false);
            Spacers.spacer(composer, ColumnScopeModifiers.weight(base, 1.0F));
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new StateRestartLambda(selectedGoal, changed);
        }
    }

    /**
     * Builds the localized terms notice as annotated text in which the terms-of-use and
     * privacy-policy labels become underlined, accent-colored links that call onTerms and
     * onPrivacy.
     */
    public static final void termsNotice(NoArgFunction onTerms, NoArgFunction onPrivacy, UiComposer composerRef, int changed) {
        UiComposerImpl composer = (UiComposerImpl) composerRef;
        composer.startRestartGroup(2131654056);
        // onTerms contributes 4 or 2 and onPrivacy 32 or 16. As in the other functions, 18 under
        // mask 0x13 means both callbacks are reported unchanged.
        int dirty = (composer.changedInstance(onTerms) ? 4 : 2) | changed | (composer.changedInstance(onPrivacy) ? 32 : 16);
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            AppColors colors = (AppColors) composer.consume(AppColorLocals.localColors);
            ValueTriple[] links = new ValueTriple[2];
            Object[] formatArgs = new Object[2];
            String terms = StringResources.get(R.string.terms_of_use, composer);
            formatArgs[0] = terms;
            String privacy = StringResources.get(R.string.privacy_policy, composer);
            formatArgs[1] = privacy;
            // The notice template is filled with the same two label strings that are searched for
            // below. This is what allows their positions to be found in the final text.
            String notice = StringResources.format(R.string.onb_terms_notice, formatArgs, composer);
            composer.startReplaceGroup(-179840603);
            AnnotatedTextBuilder builder = new AnnotatedTextBuilder();
            // Each index is the first occurrence of its label in the notice, or negative when
            // absent. The filter below then drops a label that does not appear.
            int termsIndex = StringSearch.indexOf(notice, terms, 0, false, 6);
            int privacyIndex = StringSearch.indexOf(notice, privacy, 0, false, 6);
            links[0] = new ValueTriple(termsIndex, terms, onTerms);
            links[1] = new ValueTriple(privacyIndex, privacy, onPrivacy);
            // Keep only the links found in the notice, in text order
            Iterable allLinks = ListHelpers.listOf(links);
            ArrayList foundLinks = new ArrayList<>();
            for (Object link : allLinks) {
                if (((Number) ((ValueTriple) link).first).intValue() >= 0) {
                    foundLinks.add(link);
                }
            }
            // The links are ordered by the comparator before the walk, because the walk only
            // appends plain text forward from position.
            List sortedLinks = CollectionExtensions.sortedWith(foundLinks, new ComparatorLambda((byte) 7));
            composer.startReplaceGroup(-179829615);
            int position = 0;
            for (ValueTriple link : (List<ValueTriple>) sortedLinks) {
                int start = ((Number) link.first).intValue();
                String label = (String) link.second;
                NoArgFunction action = (NoArgFunction) link.third;
                // Plain text between the end of the previous link and this link's start is
                // appended as is. When a link starts exactly at position, nothing is appended.
                if (start > position) {
                    builder.append(notice.substring(position, start));
                }
                // One click listener per link is remembered, rebuilt only when its action is
                // reported changed. This loop has its own replace group because the number of
                // found links can vary.
                boolean actionChanged = composer.changed(action);
                Object listener = composer.rememberedValue();
                if (actionChanged || listener == ComposerConstants.EMPTY) {
                    listener = new LinkClickListener(action);
                    composer.updateRememberedValue(listener);
                }
                LinkClickListener clickListener = (LinkClickListener) listener;
                ClickableLink clickable = new ClickableLink(label, null, clickListener);
                // The link range starts at the builder's current text length. It is added to both
                // the open list and the full list, and its index in the open list is kept for the
                // matching pop.
                TextRangeItem range = new TextRangeItem(clickable, builder.text.length(), 0, 12);
                ArrayList openRanges = builder.openRanges;
                openRanges.add(range);
                builder.allRanges.add(range);
                int linkIndex = openRanges.size() - 1;
                // The nested try/finally pops the underline style first and then the link range,
                // even if an append throws. This keeps the builder's open-range stack balanced.
                try {
                    int styleIndex = builder.pushStyle(new SpanStyleSpec(colors.accent, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecorations.UNDERLINE,
                            null, 61438));
                    try {
                        builder.append(label);
                    } finally {
                        builder.pop(styleIndex);
                    }
                } finally {
                    builder.pop(linkIndex);
                }
                // position moves past the label. For example, a notice of length 40 with links at
                // 10 (length 5) and 20 (length 7) appends [0,10), a link, [15,20), a link, and
                // then the tail [27,40).
                position = label.length() + start;
            }
            composer.end(false);
            // Any text after the last link is appended as is. With no links found, position is
            // still 0 and the whole notice is appended as plain text.
            if (position < notice.length()) {
                builder.append(notice.substring(position));
            }
            AnnotatedText annotated = builder.build();
            composer.end(false);
            TextStyleSpec noticeStyle = ((AppTypography) composer.consume(TypographyLocals.localTypography)).noticeStyle;
            long textColor = colors.secondaryText;
            TextViews.annotatedText(annotated, SizeModifiers.fillMaxWidth(EmptyModifier.Instance, 1.0F), textColor, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, null, null, noticeStyle, composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new RestartLambda(onTerms, onPrivacy, changed, (byte) 4);
        }
    }

    /**
     * Shows the first onboarding page: an image, a title and a subtitle, followed by the terms
     * notice near the bottom. The notice's links are built from the current Android context.
     */
    public static final void valueStep(int changed, UiComposer composerRef) {
        UiComposerImpl composer = (UiComposerImpl) composerRef;
        composer.startRestartGroup(737962607);
        // Like demoMatchCard, this passes whether any caller flag is set as the second argument,
        // so a caller passing 0 leaves the decision to the composer.
        if (composer.shouldExecute(changed & 1, changed != 0)) {
            Context context = (Context) composer.consume(AndroidLocals.localContext);
            AppColors colors = (AppColors) composer.consume(AppColorLocals.localColors);
            UiModifier padded = PaddingModifiers.paddingWithDefaults(SizeModifiers.FILL_MAX_SIZE, 28.0F, 0.0F, 2);
            HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, centerHorizontally, composer, 48);
            int columnHash = Long.hashCode(composer.compoundKeyHash);
            LocalsMap columnLocals = composer.currentLocals();
            UiModifier columnModifier = LayoutHelpers.materializeModifier(composer, padded);
            UiNode.COMPANION.getClass();
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(UiNodeFactory.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, NodeSetters.setMeasurePolicy, columnPolicy);
            NodeUpdater.set(composer, NodeSetters.setLocals, columnLocals);
            Integer columnHashValue = columnHash;
            NodeUpdater.set(composer, NodeSetters.setCompositeKeyHash, columnHashValue);
            NodeUpdater.apply(composer, NodeSetters.onReuse);
            NodeUpdater.set(composer, NodeSetters.setModifier, columnModifier);
            EmptyModifier base = EmptyModifier.Instance;
            Spacers.spacer(composer, ColumnScopeModifiers.weight(base, 1.0F));
            ImagePainter painter = Painters.resource(R.drawable.onboard_page_1, 0, composer);
            BoxAlignment center = Alignments.center;
            // The 220-unit image is clipped to a 50-radius rounded shape and then outlined with a
            // 1.5-unit border in the title color at 8 percent alpha, using the same shape.
            Images.image(painter, null, Borders.border(Clips.clip(SizeModifiers.size(base, 220.0F), Shapes.rounded(50.0F)), 1.5F, ColorValues.withAlpha(0.08F, colors.titleText), Shapes.rounded(50.0F)), center,
                    ContentScales.defaultScale, 0.0F, composer, 27704, 96);
            String title = SpacedText.spacerThenString(base, 36.0F, composer, R.string.onb_value_title, composer);
            TypographyLocal typographyLocal = TypographyLocals.localTypography;
            TextStyleSpec titleStyle = ((AppTypography) composer.consume(typographyLocal)).titleStyle;
            Weight bold = Weight.BOLD;
            TextViews.text(title, null, colors.titleText, 0L, bold, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 129978);
            String subtitle = SpacedText.spacerThenString(base, 16.0F, composer, R.string.onb_value_subtitle, composer);
            TextStyleSpec bodyStyle = ((AppTypography) composer.consume(typographyLocal)).bodyStyle;
            TextViews.text(subtitle, null, colors.secondaryText, 0L, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 130042);
            // Equal 1.0 weights above the image and below the subtitle split the spare height
            // evenly. This centers the main block and pushes the notice toward the bottom.
            Spacers.spacer(composer, ColumnScopeModifiers.weight(base, 1.0F));
            // The terms and privacy actions each capture the context, and both are rebuilt when
            // the context instance changes. Each does its own changedInstance check so it reads
            // its own slot.
            boolean contextChanged = composer.changedInstance(context);
            Object termsAction = composer.rememberedValue();
            EmptyMarker empty = ComposerConstants.EMPTY;
            if (contextChanged || termsAction == empty) {
                termsAction = new ContextActionLambda(context, (byte) 13);
                composer.updateRememberedValue(termsAction);
            }
            NoArgFunction onTerms = (NoArgFunction) termsAction;
            boolean contextChangedAgain = composer.changedInstance(context);
            Object privacyAction = composer.rememberedValue();
            if (contextChangedAgain || privacyAction == empty) {
                privacyAction = new ContextActionLambda(context, (byte) 14);
                composer.updateRememberedValue(privacyAction);
            }
            // 0 is passed as the flags, so termsNotice decides from its own comparisons of the two
            // callbacks.
            termsNotice(onTerms, (NoArgFunction) privacyAction, composer, 0);
            Spacers.spacer(composer, SizeModifiers.height(base, 8.0F));
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new IntRestartLambda((byte) 25, changed);
        }
    }
}
