/*
 * Draws one of two composable layouts from invoke(composer, flags), chosen by caseIndex, which
 * each constructor fixes: 0 for a full-size box driven by an ExitOfferState holder, 1 for a market
 * card listing providers. The two constructors put differently typed values into the same Object
 * fields, and invoke casts them back per case, so each field's meaning depends on caseIndex. Both
 * cases emit layout nodes with the same start, create-or-reuse, set-properties, end sequence on
 * ComposerImpl. Every conditional branch gets its own keyed group, so group starts and ends stay
 * paired.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.billing.ProductDetail;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizationManager;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.LocalizeExtraKt;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Market;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Match;
import com.veldelix.analizmakinesi.features_am.domain.models.matches.Provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MatchContentLambda implements SuspendFunction2 {

    /**
     * Selects the branch in invoke: the first constructor sets 0 and the second sets 1. Any value
     * other than 0 takes the default branch.
     */
    public final byte caseIndex;

    public final AndroidContext colors;

    /**
     * The slots primary, secondary, extra, match, host, labels and context hold case-specific
     * values. For case 0 they are the offer flag, badge-visible flag, badge-value flag,
     * PaywallViewModel, Activity and the two texts. For case 1 they are the Market,
     * LocalizationManager, its State, the Match, the MatchAnalysisViewModel, the provider list and
     * the Context.
     */
    public final Object primary;

    public final Object secondary;

    public final Object extra;

    public final Object match;

    /**
     * Read through getValue() at every use, so each check sees the holder's current state. Case 0
     * casts the value to ExitOfferState, case 1 to MatchDetailState.
     */
    public final StateHolder viewModelState;

    public final Object host;

    /**
     * Case 0 passes it to the ad content and the status badge. Case 1 uses it to choose the accent
     * or text colour for the refresh spinner.
     */
    public final boolean enabled;

    public final Object labels;

    public final Object context;

    /**
     * Case 0 shows the purchase dialog only when this flag is set and hands the flag to the
     * dialog's actions; case 1 forwards it to each provider's market content.
     */
    public final MutableFlag flag;

    /**
     * Builds the case-0 instance. Argument order differs from field order: offerFlag goes into
     * primary and paywallViewModel into match, which is where invoke reads them.
     */
    public MatchContentLambda(StateHolder viewModelState, MutableFlag flag, MutableFlag offerFlag, PaywallViewModel paywallViewModel, Activity activity, MutableFlag badgeVisible, MutableFlag badgeValue, boolean enabled, String firstText, String secondText, AndroidContext colors) {

        this.caseIndex = 0;
        this.viewModelState = viewModelState;
        this.flag = flag;
        this.primary = offerFlag;
        this.match = paywallViewModel;
        this.host = activity;
        this.secondary = badgeVisible;
        this.extra = badgeValue;
        this.enabled = enabled;
        this.labels = firstText;
        this.context = secondText;
        this.colors = colors;
    }

    /**
     * The first argument is the Composer and the second an Integer of change flags. Every path
     * returns Unit.instance. The fields are copied into locals once, so both branches cast from
     * the same values.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {

        final byte caseIndex = this.caseIndex;

        final Unit unit = Unit.instance;

        final ActivityOption empty = ComposerEmpty.empty;

        final ComposeNodeFactory factory = FocusNode.factory;

        final Object context = this.context;

        final Object labels = this.labels;

        final Object host = this.host;

        final Object match = this.match;

        final Object extra = this.extra;

        final Object secondary = this.secondary;

        final Object primary = this.primary;

        final AndroidContext colors = this.colors;

        switch (caseIndex) {

            case 0: {

                FlagValue offerFlag = (MutableFlag) primary;

                PaywallViewModel paywallViewModel = (PaywallViewModel) match;

                Activity activity = (Activity) host;

                MutableFlag badgeVisible = (MutableFlag) secondary;

                FlagValue badgeValue = (MutableFlag) extra;

                String firstText = (String) labels;

                String secondText = (String) context;

                Composer composer = (Composer) obj;

                int intValue = (Integer) obj2;

                // Only the two low flag bits matter. For flags 2, (2 & 3) == 2, so changed is
                // false; for 0, 1 or 3 it is true. When shouldExecute returns false, the whole
                // body is replaced by skipGroup.
                boolean changed = (intValue & 3) != 2;

                ComposerImpl composerImpl = (ComposerImpl) composer;

                if (composerImpl.shouldExecute(intValue & 1, changed)) {

                    // The root box fills its space and uses the theme background colour read
                    // through ThemeLocals.colors.
                    Modifier modifier = BackgroundKt.background(Boxes.fillMaxSize, ((ThemeColors) composerImpl.consume(ThemeLocals.colors)).background, FontResources.shape);

                    BoxMeasurePolicy measurePolicy = BoxLayouts.boxMeasurePolicy(AlignmentKeys.topStart, false);

                    int hashCode = Long.hashCode(composerImpl.compositionId);

                    ComposeNodeRef nodeRef = composerImpl.rememberNodeRef();

                    Modifier materialized = ExceptionUtilsKt.materialize(composerImpl, modifier);

                    // A new node is created only while the composer is inserting; otherwise the
                    // node at this position is reused. Then the measure policy, node ref, hash and
                    // modifier are written onto it. The box stays open until endGroup(true) at the
                    // end of this branch.
                    composerImpl.startDefaults();

                    if (composerImpl.inserting) {

                        composerImpl.createNode(factory);
                    } else {

                        composerImpl.useNode();
                    }

                    ComposeUpdater.set(composerImpl, ComposeNodeKeys.measurePolicyKey, measurePolicy);

                    ComposeUpdater.set(composerImpl, ComposeNodeKeys.nodeRefKey, nodeRef);

                    Object hashValue = Integer.valueOf(hashCode);

                    ComposeUpdater.set(composerImpl, ComposeNodeKeys.hashKey, hashValue);

                    ComposeUpdater.reset(composerImpl, ComposeNodeKeys.initializerKey);

                    ComposeUpdater.set(composerImpl, ComposeNodeKeys.modifierKey, materialized);

                    StateHolder viewModelState = this.viewModelState;

                    final boolean enabled = this.enabled;

                    // The four buttons read the same state flags. Failed is checked first, then
                    // loading or purchasing, then completed, so exactly one of the four gets a
                    // true first argument. Example: loading true and failed false give false,
                    // false, true, false.
                    ExceptionUtilsKt.Button(!((ExitOfferState) viewModelState.getValue()).status.equals("completed") && !((ExitOfferState) viewModelState.getValue()).loading && !((ExitOfferState) viewModelState.getValue()).purchasing && !((ExitOfferState) viewModelState.getValue()).failed, null, ButtonDefaultsHelper.buttonElevation(null, 3), ButtonDefaultsHelper.buttonBorder(null, 3), null, FilterSlider.composableLambda(-1969389058, new MatchAdContent(viewModelState, paywallViewModel, activity, firstText, secondText, enabled, badgeVisible), composerImpl), composerImpl, 200064, 18);

                    ExceptionUtilsKt.Button(((ExitOfferState) viewModelState.getValue()).status.equals("completed") && !((ExitOfferState) viewModelState.getValue()).loading && !((ExitOfferState) viewModelState.getValue()).purchasing && !((ExitOfferState) viewModelState.getValue()).failed, null, ButtonDefaultsHelper.buttonElevation(null, 3), ButtonDefaultsHelper.buttonBorder(null, 3), null, FilterSlider.composableLambda(1814576053, new PurchaseContent(viewModelState, activity, colors, (byte) 1), composerImpl), composerImpl, 200064, 18);

                    ExceptionUtilsKt.Button((((ExitOfferState) viewModelState.getValue()).purchasing || ((ExitOfferState) viewModelState.getValue()).loading) && !((ExitOfferState) viewModelState.getValue()).failed, null, ButtonDefaultsHelper.buttonElevation(null, 3), ButtonDefaultsHelper.buttonBorder(null, 3), null, FilterSlider.composableLambda(-224887434, new ManageContent(colors, (byte) 3), composerImpl), composerImpl, 200064, 18);

                    ExceptionUtilsKt.Button(((ExitOfferState) viewModelState.getValue()).failed, null, ButtonDefaultsHelper.buttonElevation(null, 3), ButtonDefaultsHelper.buttonBorder(null, 3), null, FilterSlider.composableLambda(2030616375, new ScreenComposableLambda((byte) 14, viewModelState, paywallViewModel, colors), composerImpl), composerImpl, 200064, 18);

                    MutableFlag flag = this.flag;

                    // The purchase dialog appears only when both flag and offerFlag hold true.
                    // Otherwise an empty group with a different key is emitted, so the composer
                    // still sees a balanced and distinguishable branch.
                    if ((Boolean) flag.getValue() && (Boolean) offerFlag.getValue()) {

                        composerImpl.startReplaceGroup(911403388);

                        String title = ((ExitOfferState) viewModelState.getValue()).title;

                        // The linear search stops at the first product whose id contains the
                        // weekly product id. With no match, or a null price, the dialog gets an
                        // empty price string.
                        Iterator it = ((ExitOfferState) viewModelState.getValue()).products.iterator();

                        Object found = null;

                        while (true) {

                            if (!it.hasNext()) {

                                break;
                            }

                            Object next = it.next();

                            if (StringMatcher.contains(((ProductDetail) next).getId(), "oa_weekly:odds-analysis-weekly", false)) {

                                found = next;

                                break;
                            }
                        }

                        ProductDetail productDetail = (ProductDetail) found;

                        String price = productDetail != null ? productDetail.getPrice() : null;

                        if (price == null) {

                            price = "";
                        }

                        // The purchase action is rebuilt when the state holder, view model or
                        // activity changes, or on first composition while the slot still holds the
                        // empty marker. Otherwise the stored instance is reused, so the callback
                        // keeps its identity across recompositions.
                        boolean changedInstance = composerImpl.changed(viewModelState) | composerImpl.changedInstance(paywallViewModel) | composerImpl.changedInstance(activity);

                        Object rememberedValue = composerImpl.rememberedValue();

                        if (changedInstance || rememberedValue == empty) {

                            FilterActionTask task = new FilterActionTask(flag, viewModelState, paywallViewModel, activity, (byte) 26);

                            composerImpl.updateRememberedValue(task);

                            rememberedValue = task;
                        }

                        Function0 onPurchase = (Function0) rememberedValue;

                        Object rememberedValue2 = composerImpl.rememberedValue();

                        // Dismiss is checked only against the empty marker, so it is created once
                        // and then reused.
                        if (rememberedValue2 == empty) {

                            rememberedValue2 = new ToggleAction(flag, (byte) 23);

                            composerImpl.updateRememberedValue(rememberedValue2);
                        }

                        Function0 onDismiss = (Function0) rememberedValue2;

                        // The link action is rebuilt whenever the activity instance changes, or on
                        // first composition.
                        boolean changedInstance2 = composerImpl.changed(null) | composerImpl.changedInstance(activity);

                        Object rememberedValue3 = composerImpl.rememberedValue();

                        if (changedInstance2 || rememberedValue3 == empty) {

                            rememberedValue3 = new OpenLinkAction(flag, activity, (byte) 0);

                            composerImpl.updateRememberedValue(rememberedValue3);
                        }

                        ViewModelKt.PurchaseButton(title, price, onPurchase, onDismiss, (Function0) rememberedValue3, composerImpl, 3072);

                        composerImpl.endGroup(false);
                    } else {

                        composerImpl.startReplaceGroup(912510460);

                        composerImpl.endGroup(false);
                    }

                    // When the state is not ready, a FinishAction holding the activity is passed
                    // to attachCallback. Each branch opens a group with its own key, and the
                    // shared endGroup after the if/else closes whichever one was opened.
                    if (!((ExitOfferState) viewModelState.getValue()).ready) {

                        composerImpl.startReplaceGroup(860721412);

                        boolean changedInstance3 = composerImpl.changed(null) | composerImpl.changedInstance(activity);

                        Object rememberedValue4 = composerImpl.rememberedValue();

                        if (changedInstance3 || rememberedValue4 == empty) {

                            rememberedValue4 = new FinishAction(activity, (byte) 7);

                            composerImpl.updateRememberedValue(rememberedValue4);
                        }

                        RectMapper.attachCallback((Function0) rememberedValue4, composerImpl, 0);
                    } else {

                        composerImpl.startReplaceGroup(912619580);
                    }

                    composerImpl.endGroup(false);

                    // The badge uses the same one-group-per-branch pattern. It receives the
                    // badgeVisible flag itself along with the current badge value.
                    if ((Boolean) badgeVisible.getValue()) {

                        composerImpl.startReplaceGroup(860724584);

                        ViewModelKt.StatusBadge((Boolean) badgeValue.getValue(), badgeVisible, enabled, composerImpl, 48);
                    } else {

                        composerImpl.startReplaceGroup(912721756);
                    }

                    composerImpl.endGroup(false);

                    // Closes the root box node opened before the buttons.
                    composerImpl.endGroup(true);
                } else {

                    composerImpl.skipGroup();
                }

                return unit;
            }

            // Any caseIndex other than 0 lands here. The node-key locals are read once because
            // this branch emits several nested nodes.
            default: {

                NodeProperty modifierKey = ComposeNodeKeys.modifierKey;

                NodeAction initializerKey = ComposeNodeKeys.initializerKey;

                NodeProperty hashKey = ComposeNodeKeys.hashKey;

                NodeProperty nodeRefKey = ComposeNodeKeys.nodeRefKey;

                NodeProperty measurePolicyKey = ComposeNodeKeys.measurePolicyKey;

                Market market = (Market) primary;

                LocalizationManager localizationManager = (LocalizationManager) secondary;

                LocalizationManager.State state = (LocalizationManager.State) extra;

                Match match2 = (Match) match;

                MatchAnalysisViewModel viewModel = (MatchAnalysisViewModel) host;

                Iterable providers = (List) labels;

                Context context2 = (Context) context;

                Composer composer = (Composer) obj;

                int intValue = (Integer) obj2;

                VerticalAlignment centerVertically = AlignmentKeys.centerVertically;

                boolean changed = (intValue & 3) != 2;

                int skipFlag = intValue & 1;

                ComposerImpl composerImpl = (ComposerImpl) composer;

                if (composerImpl.shouldExecute(skipFlag, changed)) {

                    ModifierCompanion base = ModifierCompanion.instance;

                    // The outer column takes weight 1 in its parent, wraps its height and centres
                    // its children horizontally.
                    Modifier modifier = Boxes.wrapHeight(Boxes.weight(base, 1.0F));

                    HorizontalAlignment centerHorizontal = AlignmentKeys.centerHorizontal;

                    ArrangementSpec arrangementStart = MathUtilsKt.arrangementStart;

                    ColumnLayout columnLayout = RowMeasure.columnPolicy(arrangementStart, centerHorizontal, composerImpl, 54);

                    int hashCode = Long.hashCode(composerImpl.compositionId);

                    ComposeNodeRef nodeRef = composerImpl.rememberNodeRef();

                    Modifier materialized = ExceptionUtilsKt.materialize(composerImpl, modifier);

                    composerImpl.startDefaults();

                    if (composerImpl.inserting) {

                        composerImpl.createNode(factory);
                    } else {

                        composerImpl.useNode();
                    }

                    ComposeUpdater.set(composerImpl, measurePolicyKey, columnLayout);

                    ComposeUpdater.set(composerImpl, nodeRefKey, nodeRef);

                    ComposeHelpers.setCompositeHash(hashCode, composerImpl, hashKey, composerImpl, initializerKey);

                    Modifier rowModifier = ComposeHelpers.setModifierThenFill(composerImpl, materialized, modifierKey, base, 1.0F);

                    long surfaceColor = colors.surfaceColor();

                    ShapeSpec shape = FontResources.shape;

                    // The header row has a surface-coloured background with 8 padding, and its
                    // children are centred vertically.
                    Modifier headerModifier = Dimensions.padding(BackgroundKt.background(rowModifier, surfaceColor, shape), 8.0F, composerImpl, 48);

                    RowLayout headerLayout = RowLayouts.rowPolicy(arrangementStart, centerVertically, composerImpl, 54);

                    int hashCode1 = Long.hashCode(composerImpl.compositionId);

                    ComposeNodeRef nodeRef1 = composerImpl.rememberNodeRef();

                    Modifier materialized1 = ExceptionUtilsKt.materialize(composerImpl, headerModifier);

                    composerImpl.startDefaults();

                    if (composerImpl.inserting) {

                        composerImpl.createNode(factory);
                    } else {

                        composerImpl.useNode();
                    }

                    ComposeUpdater.set(composerImpl, measurePolicyKey, headerLayout);

                    ComposeUpdater.set(composerImpl, nodeRefKey, nodeRef1);

                    ComposeHelpers.setCompositeHash(hashCode1, composerImpl, hashKey, composerImpl, initializerKey);

                    ComposeUpdater.set(composerImpl, modifierKey, materialized1);

                    String marketName = market.getMarketName();

                    String title;

                    // The title falls back to the literal Market Name when the market has no name
                    // or localization returns null. A null getMarketName() skips localization
                    // entirely.
                    if (marketName == null || (title = LocalizeExtraKt.localizedMarketName(marketName, localizationManager, state)) == null) {

                        title = "Market Name";
                    }

                    TextWeight bold = TextWeight.bold;

                    long textColor = colors.textColor();

                    long titleSize = TextUnits.sp(17);

                    TextViews.text(new LayoutWeight(1.0F, true), title, null, 16, bold, textColor, 5, 0, null, 0, 0, false, titleSize, false, 0, 0, 0, null, 0.0F, composerImpl, 27648, 3072, 4185988);

                    // A 10-wide spacer separates the title from the live and id group to its
                    // right.
                    Spacers.spacer(composerImpl, Dimensions.spacerWidth(base, 10.0F, composerImpl));

                    Modifier liveModifier = Boxes.wrapWidth(base, 3);

                    RowLayout liveLayout = RowLayouts.rowPolicy(arrangementStart, centerVertically, composerImpl, 54);

                    int hashCode2 = Long.hashCode(composerImpl.compositionId);

                    ComposeNodeRef nodeRef2 = composerImpl.rememberNodeRef();

                    Modifier materialized2 = ExceptionUtilsKt.materialize(composerImpl, liveModifier);

                    composerImpl.startDefaults();

                    if (composerImpl.inserting) {

                        composerImpl.createNode(factory);
                    } else {

                        composerImpl.useNode();
                    }

                    ComposeUpdater.set(composerImpl, measurePolicyKey, liveLayout);

                    ComposeUpdater.set(composerImpl, nodeRefKey, nodeRef2);

                    ComposeHelpers.setCompositeHash(hashCode2, composerImpl, hashKey, composerImpl, initializerKey);

                    ComposeUpdater.set(composerImpl, modifierKey, materialized2);

                    // Live markets get an optional refresh control plus an indicator dot. Non-live
                    // markets emit an empty group and show only the id.
                    boolean live = market.isLive();

                    StateHolder viewModelState = this.viewModelState;

                    if (live) {

                        composerImpl.startReplaceGroup(-598247496);

                        // The refresh box appears only when the match status equals Playing. A
                        // null match passes a null status to this comparison.
                        if (Equality.same(match2 != null ? match2.getStatus() : null, "Playing")) {

                            composerImpl.startReplaceGroup(-598203724);

                            Modifier boxModifier = Boxes.wrapSize(base, null, 3);

                            BoxAlignment center = AlignmentKeys.center;

                            BoxMeasurePolicy boxPolicy = BoxLayouts.boxMeasurePolicy(center, false);

                            int hashCode3 = Long.hashCode(composerImpl.compositionId);

                            ComposeNodeRef nodeRef3 = composerImpl.rememberNodeRef();

                            Modifier materialized3 = ExceptionUtilsKt.materialize(composerImpl, boxModifier);

                            composerImpl.startDefaults();

                            if (composerImpl.inserting) {

                                composerImpl.createNode(factory);
                            } else {

                                composerImpl.useNode();
                            }

                            ComposeUpdater.set(composerImpl, measurePolicyKey, boxPolicy);

                            ComposeUpdater.set(composerImpl, nodeRefKey, nodeRef3);

                            ComposeHelpers.setCompositeHash(hashCode3, composerImpl, hashKey, composerImpl, initializerKey);

                            ComposeUpdater.set(composerImpl, modifierKey, materialized3);

                            // While refreshing, a padded spinner takes the place of the refresh
                            // icon. Its colour is the accent colour when enabled is true and the
                            // text colour otherwise.
                            if (((MatchDetailState) viewModelState.getValue()).refreshing) {

                                composerImpl.startReplaceGroup(423980234);

                                Modifier progressModifier = Dimensions.padding(base, 2.0F, composerImpl, 54);

                                BoxMeasurePolicy progressPolicy = BoxLayouts.boxMeasurePolicy(center, false);

                                int hashCode4 = Long.hashCode(composerImpl.compositionId);

                                ComposeNodeRef nodeRef4 = composerImpl.rememberNodeRef();

                                Modifier materialized4 = ExceptionUtilsKt.materialize(composerImpl, progressModifier);

                                composerImpl.startDefaults();

                                if (composerImpl.inserting) {

                                    composerImpl.createNode(factory);
                                } else {

                                    composerImpl.useNode();
                                }

                                ComposeUpdater.set(composerImpl, measurePolicyKey, progressPolicy);

                                ComposeUpdater.set(composerImpl, nodeRefKey, nodeRef4);

                                ComposeHelpers.setCompositeHash(hashCode4, composerImpl, hashKey, composerImpl, initializerKey);

                                ComposeUpdater.set(composerImpl, modifierKey, materialized4);

                                ProgressIndicators.circular(null, this.enabled ? colors.accentColor() : colors.textColor(), 5.0F, 2.0F, composerImpl, 3456);

                                // endGroup(true) closes the spinner's box node, and
                                // endGroup(false) closes its replace group.
                                composerImpl.endGroup(true);

                                composerImpl.endGroup(false);
                            } else if (!match2.isCloned() && !match2.isUserCreated()) {

                                composerImpl.startReplaceGroup(424700023);

                                IconPainter painter = FontResources.painter(R.drawable.restore_or_refresh, 0, composerImpl);

                                String description = StringResources.get(R.string.refresh, composerImpl);

                                long iconColor = colors.textColor();

                                Modifier iconModifier = Clipping.clip(Dimensions.size(base, 20.0F, composerImpl, 54), CornerShapes.rounded(10.0F));

                                Object remembered = composerImpl.rememberedValue();

                                // The interaction tracker is taken from the slot when it is
                                // already filled, and from rememberInteraction otherwise.
                                InteractionTracker interactions = (InteractionTracker) (remembered == empty ? ComposeHelpers.rememberInteraction(composerImpl) : remembered);

                                RippleIndication ripple = Ripples.create(colors.rippleColor(), 2, true);

                                // The refresh click action is rebuilt when the state holder or
                                // view model changes, or on first composition.
                                boolean changedInstance = composerImpl.changed(viewModelState) | composerImpl.changedInstance(viewModel);

                                Object rememberedValue = composerImpl.rememberedValue();

                                if (changedInstance || rememberedValue == empty) {

                                    rememberedValue = new RefreshAction(viewModelState, viewModel);

                                    composerImpl.updateRememberedValue(rememberedValue);
                                }

                                IconViews.icon(painter, description, Clickables.clickable(iconModifier, interactions, ripple, false, null, (Function0) rememberedValue, 28), iconColor, composerImpl, 8, 0);

                                composerImpl.endGroup(false);
                            } else {

                                composerImpl.startReplaceGroup(426033023);

                                composerImpl.endGroup(false);
                            }

                            // Closes the status box node, adds a 3-wide spacer, then closes the
                            // Playing group.
                            composerImpl.endGroup(true);

                            Spacers.spacer(composerImpl, Dimensions.spacerWidth(base, 3.0F, composerImpl));

                            composerImpl.endGroup(false);
                        } else {

                            composerImpl.startReplaceGroup(-595767589);

                            composerImpl.endGroup(false);
                        }

                        // live indicator dot
                        Spacers.spacer(composerImpl, Sizing.square(BackgroundKt.background(Clipping.clip(base, CornerShapes.circle), colors.indicatorColor(), shape), 5.0F));

                        Spacers.spacer(composerImpl, Dimensions.spacerWidth(base, 3.0F, composerImpl));

                        composerImpl.endGroup(false);
                    } else {

                        composerImpl.startReplaceGroup(-595446181);

                        composerImpl.endGroup(false);
                    }

                    // The market id is shown in parentheses; for example, an id of 42 becomes
                    // (42).
                    String marketId = ComposeHelpers.concat("(", market.getMarketId(), ")");

                    long idColor = colors.textColor();

                    long idSize = TextUnits.sp(15);

                    TextViews.text(Dimensions.paddingEach(base, 0.0F, 0.0F, 2.0F, 0.0F, composerImpl, 59), marketId, null, 14, bold, idColor, 3, 0, null, 0, 0, false, idSize, false, 0, 0, 0, null, 0.0F, composerImpl, 27648, 3072, 4185988);

                    // These two closes end the live row node and then the header row node.
                    composerImpl.endGroup(true);

                    composerImpl.endGroup(true);

                    // The provider list column has weight 1 with wrapped height and padding values
                    // 10, 10, 0, 10 in paddingEach's argument order.
                    Modifier listModifier = Dimensions.paddingEach(Boxes.wrapHeight(Boxes.weight(base, 1.0F)), 10.0F, 10.0F, 0.0F, 10.0F, composerImpl, 52);

                    ColumnLayout listLayout = RowMeasure.columnPolicy(arrangementStart, AlignmentKeys.start, composerImpl, 54);

                    int hashCode5 = Long.hashCode(composerImpl.compositionId);

                    ComposeNodeRef nodeRef5 = composerImpl.rememberNodeRef();

                    Modifier materialized5 = ExceptionUtilsKt.materialize(composerImpl, listModifier);

                    composerImpl.startDefaults();

                    if (composerImpl.inserting) {

                        composerImpl.createNode(factory);
                    } else {

                        composerImpl.useNode();
                    }

                    ComposeUpdater.set(composerImpl, measurePolicyKey, listLayout);

                    ComposeUpdater.set(composerImpl, nodeRefKey, nodeRef5);

                    ComposeHelpers.setCompositeHash(hashCode5, composerImpl, hashKey, composerImpl, initializerKey);

                    ComposeUpdater.set(composerImpl, modifierKey, materialized5);

                    // A null provider list emits one keyed empty group. An empty list emits the
                    // other group with no rows.
                    if (providers == null) {

                        composerImpl.startReplaceGroup(1250721758);

                        composerImpl.endGroup(false);
                    } else {

                        composerImpl.startReplaceGroup(1250721759);

                        // index is used only to guard against int overflow: once it wraps
                        // negative, indexOverflow runs and the throw ends the loop.
                        int index = 0;

                        for (Object item : providers) {

                            int nextIndex = index + 1;

                            if (index < 0) {

                                CollectionErrors.indexOverflow();

                                throw null;
                            }

                            Provider provider = (Provider) item;

                            Modifier itemModifier = Dimensions.paddingEach(Boxes.weight(base, 1.0F), 20.0F, 20.0F, 0.0F, 0.0F, composerImpl, 60);

                            RowLayout itemLayout = RowLayouts.rowPolicy(MathUtilsKt.arrangementSpaced, centerVertically, composerImpl, 54);

                            int hashCode6 = Long.hashCode(composerImpl.compositionId);

                            ComposeNodeRef nodeRef6 = composerImpl.rememberNodeRef();

                            Modifier materialized6 = ExceptionUtilsKt.materialize(composerImpl, itemModifier);

                            composerImpl.startDefaults();

                            if (composerImpl.inserting) {

                                composerImpl.createNode(factory);
                            } else {

                                composerImpl.useNode();
                            }

                            ComposeUpdater.set(composerImpl, measurePolicyKey, itemLayout);

                            ComposeUpdater.set(composerImpl, nodeRefKey, nodeRef6);

                            ComposeHelpers.setCompositeHash(hashCode6, composerImpl, hashKey, composerImpl, initializerKey);

                            ComposeUpdater.set(composerImpl, modifierKey, materialized6);

                            // The provider filter is looked up again for every provider from the
                            // current filter state. The first ProviderFilter wins, and with none
                            // present checkProvider defaults to true.
                            Iterable filters = ((MatchDetailState) viewModelState.getValue()).filterState.getFilters();

                            ArrayList list = new ArrayList<>();

                            for (Object filter : filters) {

                                if (filter instanceof MatchFilterOption.ProviderFilter) {

                                    list.add(filter);
                                }
                            }

                            MatchFilterOption.ProviderFilter providerFilter = (MatchFilterOption.ProviderFilter) Lists.firstOrNull(list);

                            boolean checkProvider = providerFilter != null ? providerFilter.getCheckProvider() : true;

                            // Both weight guards pass for the constants 1 and 2, and neither
                            // weight exceeds Float.MAX_VALUE. So the logo and the flow row get
                            // weights 1 and 2, a 1:2 split of the row.
                            if (!(1.0F > 0.0)) {

                                Checks.fail("invalid weight; must be greater than zero");
                            }

                            ProviderViews.providerLogo(provider, context2, new LayoutWeight(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true), composerImpl, Provider.$stable);

                            if (!(2.0F > 0.0)) {

                                Checks.fail("invalid weight; must be greater than zero");
                            }

                            // Each provider's market entries go into a wrapping flow row with 10
                            // spacing and are drawn by ProviderMarketContent. That content also
                            // receives the flag, checkProvider, state holder, localization and
                            // view model.
                            FlowLayouts.flowRow(new LayoutWeight(2.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 2.0F, true), MathUtilsKt.arrangementCentered, new SpacedArrangement(10.0F, true, new ArrangementAlignment((byte) 13)), null, 3, 0, FilterSlider.composableLambda(-893549947, new ProviderMarketContent(market, provider, this.flag, checkProvider, viewModelState, localizationManager, state, viewModel), composerImpl), composerImpl, 1597872, 40);

                            // Closes this provider's row node before the next item starts.
                            composerImpl.endGroup(true);

                            index = nextIndex;
                        }

                        composerImpl.endGroup(false);
                    }

                    // Closes the list column, then the outer column opened at the start of this
                    // branch.
                    composerImpl.endGroup(true);

                    composerImpl.endGroup(true);
                } else {

                    composerImpl.skipGroup();
                }

                return unit;
            }
        }
    }

    /**
     * Builds the case-1 instance. The view model is stored in host, and mutableFlag becomes flag,
     * which is forwarded to provider content.
     */
    public MatchContentLambda(AndroidContext androidContext, Market market, LocalizationManager localizationManager, LocalizationManager.State state, Match match, StateHolder stateHolder, MatchAnalysisViewModel matchAnalysisViewModel, boolean enabled, List<Provider> list, Context context, MutableFlag mutableFlag) {

        this.caseIndex = 1;
        this.colors = androidContext;
        this.primary = market;
        this.secondary = localizationManager;
        this.extra = state;
        this.match = match;
        this.viewModelState = stateHolder;
        this.host = matchAnalysisViewModel;
        this.enabled = enabled;
        this.labels = list;
        this.context = context;
        this.flag = mutableFlag;
    }
}
