/*
 * Draws an advertisement block inside a column: a padded, horizontally centred column node, a
 * localized header, and an ad taken from the current state. One class serves five screens. $id
 * picks which state type the flow value is cast to and which header string is shown, while the
 * league id, navigator and flow are shared by every branch. Each branch either emits the column
 * node, fills in its properties and closes it, or, when the composer allows skipping, jumps past
 * the whole group and keeps what was drawn before.
 */
package unnamed;

import com.veldelix.analizmakinesi.R;

public final class LeagueAdContent implements ComposableSlot {
    /**
     * Selects the branch in invoke: 0, 1, 2 and 3 read MatchesUiState, AnalysisState, TodayUiState
     * and MatchUiState. Any other byte, negative ones included, reads YesterdayUiState.
     */
    public final byte $id;
    /**
     * Read once on each executed pass. Its current value must be the type that $id selects, or the
     * cast in invoke throws ClassCastException.
     */
    public final MutableStateFlow2 $state;
    /**
     * Combined with the "league_after_" prefix into the key string passed to renderAd, so each
     * league gets its own key.
     */
    public final int $leagueId;
    /**
     * Passed unchanged to renderAd as its fourth argument.
     */
    public final ComposeScope $navigator;

    public LeagueAdContent(MutableStateFlow2 state, int leagueId, ComposeScope navigator, byte id) {
        this.$id = id;
        $state = state;
        $leagueId = leagueId;
        $navigator = navigator;
    }

    @Override // unnamed.ComposableSlot
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        byte id = this.$id;
        final Unit value = Unit.INSTANCE;
        // Used only when the composer is inserting, to build the column node the first time this
        // position is composed.
        final ComposeNodeFactory setter = FocusNode.CONSTRUCTOR;
        final int leagueId = this.$leagueId;
        final ComposeScope navigator = this.$navigator;
        final MutableStateFlow2 state = this.$state;
        switch (id) {
            case 0:
                final ColumnScope columnScope = (ColumnScope) scopeArg;
                Composer composer = (Composer) composerArg;
                // Unboxing means a null flagsArg throws NullPointerException here, before anything
                // is drawn.
                final int intValue = ((Integer) flagsArg).intValue();
                // The call's only effect is to throw NullPointerException when the scope is null.
                // The scope is not used otherwise.
                columnScope.getClass();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // skips the body when nothing changed and skipping is allowed
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Starts from the empty modifier and pads it by 5 in the first two padding
                    // arguments and 0 in the other two. The result feeds materializeModifier
                    // below.
                    final ModifierChain padding = UtilityHelpers.paddedModifier(EmptyModifier.INSTANCE, 5.0f, 5.0f, 0.0f, 0.0f, composerImpl, 60);
                    final ColumnLayout columnMeasurePolicy = ColumnMeasure.measurePolicy(Arrangement.Top, AlignmentKeys.CenterHorizontally, composerImpl, 0);
                    // Folds the 64-bit key hash into an int by XOR-ing its upper and lower halves.
                    // For example, 0x1_0000_0002 gives 1 ^ 2 = 3. This value is stored on the node
                    // through SET_COMPOSITE_KEY_HASH.
                    final int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    final ComposeNodeRef compositionContext = composerImpl.currentCompositionLocalMap();
                    // The modifier is resolved against the composer before the node is started.
                    // The resolved chain, not the raw padding, is what SET_MODIFIER installs.
                    final ModifierChain materialize = ExceptionUtilsKt.materializeModifier(composerImpl, padding);
                    ComposeDefaults.Companion.getClass();
                    // emits the column layout node
                    composerImpl.startReusableNode();
                    // A new node is built only while inserting. On later passes the existing node
                    // at this position is reused, so the property writes below update it instead
                    // of creating a second column.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(setter);
                    } else {
                        composerImpl.useNode();
                    }
                    // These writes must come after createNode or useNode, because they act on the
                    // node that was just created or reused.
                    ListUtilsKt.set(composerImpl, ComposeNodeKeys.SET_MEASURE_POLICY, columnMeasurePolicy);
                    ListUtilsKt.set(composerImpl, ComposeNodeKeys.SET_RESOLVED_COMPOSITION_LOCALS, compositionContext);
                    final Integer valueOf = hashCode;
                    ListUtilsKt.set(composerImpl, ComposeNodeKeys.SET_COMPOSITE_KEY_HASH, valueOf);
                    ListUtilsKt.init(composerImpl, ComposeNodeKeys.APPLY_ON_DEACTIVATED_NODE_ASSERTION);
                    ListUtilsKt.set(composerImpl, ComposeNodeKeys.SET_MODIFIER, materialize);
                    // Only this branch uses the league-specific header string. The other four use
                    // the generic ad string.
                    final int titleRes = R.string.league_header_advertisement;
                    String title = StringResources.stringResource(titleRes, composerImpl);
                    AdHeader.render(title, composerImpl, 0);
                    // The ad comes from the MatchesUiState value read now, so a later state change
                    // shows up on the next executed pass. Null fills the third argument.
                    RectMapper.renderAd(((MatchesUiState) state.getValue()).ad, MessageFormatter.concat(leagueId, "league_after_"), null, navigator, composerImpl, 2097536);
                    // Closes the node opened by startReusableNode. Dropping this call would leave
                    // the composer's group structure unbalanced for the calls that follow.
                    composerImpl.end(true);
                } else {
                    // Keeps the column and ad drawn earlier at this position without rebuilding
                    // them.
                    composerImpl.skipToGroupEnd();
                }
                return value;
            // Same layout as case 0. Only the header string and the state cast to AnalysisState
            // differ.
            case 1:
                final ColumnScope columnScope2 = (ColumnScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                final int intValue2 = ((Integer) flagsArg).intValue();
                columnScope2.getClass();
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                // The same skip test as case 0. For example, flags 16 gives (16 & 17) == 16, so
                // the second argument is false, while flags 17 passes true.
                if (composerImpl2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    final ModifierChain padding2 = UtilityHelpers.paddedModifier(EmptyModifier.INSTANCE, 5.0f, 5.0f, 0.0f, 0.0f, composerImpl2, 60);
                    final ColumnLayout columnMeasurePolicy2 = ColumnMeasure.measurePolicy(Arrangement.Top, AlignmentKeys.CenterHorizontally, composerImpl2, 0);
                    final int hashCode2 = Long.hashCode(composerImpl2.compoundKeyHash);
                    final ComposeNodeRef compositionContext2 = composerImpl2.currentCompositionLocalMap();
                    final ModifierChain materialize2 = ExceptionUtilsKt.materializeModifier(composerImpl2, padding2);
                    ComposeDefaults.Companion.getClass();
                    composerImpl2.startReusableNode();
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(setter);
                    } else {
                        composerImpl2.useNode();
                    }
                    ListUtilsKt.set(composerImpl2, ComposeNodeKeys.SET_MEASURE_POLICY, columnMeasurePolicy2);
                    ListUtilsKt.set(composerImpl2, ComposeNodeKeys.SET_RESOLVED_COMPOSITION_LOCALS, compositionContext2);
                    final Integer valueOf2 = hashCode2;
                    ListUtilsKt.set(composerImpl2, ComposeNodeKeys.SET_COMPOSITE_KEY_HASH, valueOf2);
                    ListUtilsKt.init(composerImpl2, ComposeNodeKeys.APPLY_ON_DEACTIVATED_NODE_ASSERTION);
                    ListUtilsKt.set(composerImpl2, ComposeNodeKeys.SET_MODIFIER, materialize2);
                    // Uses the generic ad header, as cases 2, 3 and the default do.
                    final int titleRes2 = R.string.ad;
                    String title2 = StringResources.stringResource(titleRes2, composerImpl2);
                    AdHeader.render(title2, composerImpl2, 0);
                    // The flow must hold AnalysisState for this id, or the cast fails before the
                    // ad is rendered.
                    RectMapper.renderAd(((AnalysisState) state.getValue()).ad, MessageFormatter.concat(leagueId, "league_after_"), null, navigator, composerImpl2, 2097536);
                    composerImpl2.end(true);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return value;
            // The branch for TodayUiState, otherwise identical to case 1.
            case 2:
                final ColumnScope columnScope3 = (ColumnScope) scopeArg;
                Composer composer3 = (Composer) composerArg;
                final int intValue3 = ((Integer) flagsArg).intValue();
                columnScope3.getClass();
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.shouldExecute(intValue3 & 1, (intValue3 & 17) != 16)) {
                    final ModifierChain padding3 = UtilityHelpers.paddedModifier(EmptyModifier.INSTANCE, 5.0f, 5.0f, 0.0f, 0.0f, composerImpl3, 60);
                    final ColumnLayout columnMeasurePolicy3 = ColumnMeasure.measurePolicy(Arrangement.Top, AlignmentKeys.CenterHorizontally, composerImpl3, 0);
                    final int hashCode3 = Long.hashCode(composerImpl3.compoundKeyHash);
                    final ComposeNodeRef compositionContext3 = composerImpl3.currentCompositionLocalMap();
                    final ModifierChain materialize3 = ExceptionUtilsKt.materializeModifier(composerImpl3, padding3);
                    ComposeDefaults.Companion.getClass();
                    composerImpl3.startReusableNode();
                    if (composerImpl3.inserting) {
                        composerImpl3.createNode(setter);
                    } else {
                        composerImpl3.useNode();
                    }
                    ListUtilsKt.set(composerImpl3, ComposeNodeKeys.SET_MEASURE_POLICY, columnMeasurePolicy3);
                    ListUtilsKt.set(composerImpl3, ComposeNodeKeys.SET_RESOLVED_COMPOSITION_LOCALS, compositionContext3);
                    final Integer valueOf3 = hashCode3;
                    ListUtilsKt.set(composerImpl3, ComposeNodeKeys.SET_COMPOSITE_KEY_HASH, valueOf3);
                    ListUtilsKt.init(composerImpl3, ComposeNodeKeys.APPLY_ON_DEACTIVATED_NODE_ASSERTION);
                    ListUtilsKt.set(composerImpl3, ComposeNodeKeys.SET_MODIFIER, materialize3);
                    final int titleRes3 = R.string.ad;
                    String title3 = StringResources.stringResource(titleRes3, composerImpl3);
                    AdHeader.render(title3, composerImpl3, 0);
                    // The ad is read from TodayUiState, and the key is built from the same league
                    // id as in every other branch.
                    RectMapper.renderAd(((TodayUiState) state.getValue()).ad, MessageFormatter.concat(leagueId, "league_after_"), null, navigator, composerImpl3, 2097536);
                    composerImpl3.end(true);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return value;
            // The branch for MatchUiState, otherwise identical to case 1.
            case 3:
                final ColumnScope columnScope4 = (ColumnScope) scopeArg;
                Composer composer4 = (Composer) composerArg;
                final int intValue4 = ((Integer) flagsArg).intValue();
                columnScope4.getClass();
                ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                if (composerImpl4.shouldExecute(intValue4 & 1, (intValue4 & 17) != 16)) {
                    final ModifierChain padding4 = UtilityHelpers.paddedModifier(EmptyModifier.INSTANCE, 5.0f, 5.0f, 0.0f, 0.0f, composerImpl4, 60);
                    final ColumnLayout columnMeasurePolicy4 = ColumnMeasure.measurePolicy(Arrangement.Top, AlignmentKeys.CenterHorizontally, composerImpl4, 0);
                    final int hashCode4 = Long.hashCode(composerImpl4.compoundKeyHash);
                    final ComposeNodeRef compositionContext4 = composerImpl4.currentCompositionLocalMap();
                    final ModifierChain materialize4 = ExceptionUtilsKt.materializeModifier(composerImpl4, padding4);
                    ComposeDefaults.Companion.getClass();
                    composerImpl4.startReusableNode();
                    if (composerImpl4.inserting) {
                        composerImpl4.createNode(setter);
                    } else {
                        composerImpl4.useNode();
                    }
                    ListUtilsKt.set(composerImpl4, ComposeNodeKeys.SET_MEASURE_POLICY, columnMeasurePolicy4);
                    ListUtilsKt.set(composerImpl4, ComposeNodeKeys.SET_RESOLVED_COMPOSITION_LOCALS, compositionContext4);
                    final Integer valueOf4 = hashCode4;
                    ListUtilsKt.set(composerImpl4, ComposeNodeKeys.SET_COMPOSITE_KEY_HASH, valueOf4);
                    ListUtilsKt.init(composerImpl4, ComposeNodeKeys.APPLY_ON_DEACTIVATED_NODE_ASSERTION);
                    ListUtilsKt.set(composerImpl4, ComposeNodeKeys.SET_MODIFIER, materialize4);
                    final int titleRes4 = R.string.ad;
                    String title4 = StringResources.stringResource(titleRes4, composerImpl4);
                    AdHeader.render(title4, composerImpl4, 0);
                    // The flow must hold MatchUiState here.
                    RectMapper.renderAd(((MatchUiState) state.getValue()).ad, MessageFormatter.concat(leagueId, "league_after_"), null, navigator, composerImpl4, 2097536);
                    composerImpl4.end(true);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return value;
            // Reached by every id outside 0 to 3, and reads YesterdayUiState.
            default:
                final ColumnScope columnScope5 = (ColumnScope) scopeArg;
                Composer composer5 = (Composer) composerArg;
                final int intValue5 = ((Integer) flagsArg).intValue();
                columnScope5.getClass();
                ComposerImpl composerImpl5 = (ComposerImpl) composer5;
                if (composerImpl5.shouldExecute(intValue5 & 1, (intValue5 & 17) != 16)) {
                    final ModifierChain padding5 = UtilityHelpers.paddedModifier(EmptyModifier.INSTANCE, 5.0f, 5.0f, 0.0f, 0.0f, composerImpl5, 60);
                    final ColumnLayout columnMeasurePolicy5 = ColumnMeasure.measurePolicy(Arrangement.Top, AlignmentKeys.CenterHorizontally, composerImpl5, 0);
                    final int hashCode5 = Long.hashCode(composerImpl5.compoundKeyHash);
                    final ComposeNodeRef compositionContext5 = composerImpl5.currentCompositionLocalMap();
                    final ModifierChain materialize5 = ExceptionUtilsKt.materializeModifier(composerImpl5, padding5);
                    ComposeDefaults.Companion.getClass();
                    composerImpl5.startReusableNode();
                    if (composerImpl5.inserting) {
                        composerImpl5.createNode(setter);
                    } else {
                        composerImpl5.useNode();
                    }
                    ListUtilsKt.set(composerImpl5, ComposeNodeKeys.SET_MEASURE_POLICY, columnMeasurePolicy5);
                    ListUtilsKt.set(composerImpl5, ComposeNodeKeys.SET_RESOLVED_COMPOSITION_LOCALS, compositionContext5);
                    final Integer valueOf5 = hashCode5;
                    ListUtilsKt.set(composerImpl5, ComposeNodeKeys.SET_COMPOSITE_KEY_HASH, valueOf5);
                    ListUtilsKt.init(composerImpl5, ComposeNodeKeys.APPLY_ON_DEACTIVATED_NODE_ASSERTION);
                    ListUtilsKt.set(composerImpl5, ComposeNodeKeys.SET_MODIFIER, materialize5);
                    final int titleRes5 = R.string.ad;
                    String title5 = StringResources.stringResource(titleRes5, composerImpl5);
                    AdHeader.render(title5, composerImpl5, 0);
                    // The flow must hold YesterdayUiState, or the cast throws.
                    RectMapper.renderAd(((YesterdayUiState) state.getValue()).ad, MessageFormatter.concat(leagueId, "league_after_"), null, navigator, composerImpl5, 2097536);
                    composerImpl5.end(true);
                } else {
                    // As in the other branches, skipping leaves the earlier output in place.
                    composerImpl5.skipToGroupEnd();
                }
                return value;
        }
    }
}
