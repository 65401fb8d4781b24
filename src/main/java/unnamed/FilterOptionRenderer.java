/*
 * Renders the editor row for one match filter inside a composer, choosing the row by the filter's
 * type. invoke receives the composer and a change bitmask. When shouldExecute allows it, the
 * ordinal of the filter type picks a branch, and each branch sits in its own start/end group. A
 * branch calls a row function with the filter cast to its subclass, the modifier state, the
 * onAction helper, the first entry of options and a flags value. One branch instead builds a
 * padded column that holds a notice text colored from onSelect, and ordinals with no branch emit
 * an empty group.
 */
package unnamed;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.FilterType;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption;

import java.util.List;

public final class FilterOptionRenderer implements SuspendFunction2 {

    public final MatchFilterOption filter;
    /**
     * modifier is a MutableState2 that goes unchanged to every row function; the notice column
     * builds its own layout modifier.
     */
    public final MutableState2 modifier;
    public final MatchQueryHelper onAction;
    /**
     * Only the first entry of options is read, and it is passed to each row function as its fourth
     * argument.
     */
    public final List options;
    /**
     * onSelect is read here only through getColor, for the notice text.
     */
    public final AndroidContext onSelect;

    public FilterOptionRenderer(MatchFilterOption filter, MutableState2 modifier, MatchQueryHelper onAction, List options, AndroidContext onSelect) {
        this.filter = filter;
        this.modifier = modifier;
        this.onAction = onAction;
        this.options = options;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer uiComposer = (UiComposer) obj;
        int changed = ((Number) obj2).intValue();
        // Bits 0–1 of changed decide whether the body must run: only the pattern 2 in those bits
        // marks it skippable (changed = 6 gives 6 & 3 = 2, so shouldRun is false), while 0, 1 or 3
        // set shouldRun.
        boolean shouldRun = (changed & 3) != 2;
        // Bit 0 goes to shouldExecute on its own; changed = 3 gives forced = 1 and shouldRun =
        // true.
        int forced = changed & 1;
        UiComposerImpl composer = (UiComposerImpl) uiComposer;
        if (composer.shouldExecute(forced, shouldRun)) {
            MatchFilterOption option = this.filter;
            FilterType filterType = option.getFilterType();
            // The ordinal, not the option's class, picks the branch, so the option must be an
            // instance of the subclass that branch casts to, or a ClassCastException follows;
            // ordinals 1, 3, 4, 6, 13 and any above 14 fall to default.
            int ordinal = filterType.ordinal();
            MatchQueryHelper onAction = this.onAction;
            MutableState2 modifier = this.modifier;
            List options = this.options;
            switch (ordinal) {
                case 0:
                    // Each branch opens a group with its own constant key and closes it with
                    // endGroup(false) before break, so each filter type gets a distinct group.
                    composer.startGroup(-1420885466);
                    MarketFilterKt.MarketFilterRow((MatchFilterOption.MarketFilter) option, modifier, onAction, (MatchFilterOption) ListHelpers.first(options), composer,
                            MatchFilterOption.MarketFilter.$stable | 0x200);
                    composer.endGroup(false);
                    break;
                case 14:
                    composer.startGroup(-1420558819);
                    MatchFilterComposables.CodeFilterRow((MatchFilterOption.CodeFilter) option, modifier, onAction, (MatchFilterOption) ListHelpers.first(options), composer,
                            MatchFilterOption.CodeFilter.$stable | 0x200);
                    composer.endGroup(false);
                    break;
                case 2:
                    composer.startGroup(-1420309548);
                    DateRangeFilterKt.drawDateRangeFilter((MatchFilterOption.MatchDateRange) option, modifier, onAction, (MatchFilterOption) ListHelpers.first(options), composer,
                            MatchFilterOption.MatchDateRange.$stable | 0x200);
                    composer.endGroup(false);
                    break;
                case 7:
                    composer.startGroup(-1420056805);
                    ScoreFilterEditorKt.ScoreFilterEditor((MatchFilterOption.ScoreFilter) option, modifier, onAction, (MatchFilterOption) ListHelpers.first(options), composer,
                            MatchFilterOption.ScoreFilter.$stable | 0x200);
                    composer.endGroup(false);
                    break;
                case 8:
                    composer.startGroup(-1419804713);
                    LeagueTimeRowKt.LeagueTimeRow((MatchFilterOption.LeagueTimeFilter) option, modifier, onAction, (MatchFilterOption) ListHelpers.first(options), composer,
                            MatchFilterOption.LeagueTimeFilter.$stable | 0x200);
                    composer.endGroup(false);
                    break;
                case 9:
                    composer.startGroup(-1419553799);
                    LeagueFilterRow.LeagueFilterRow((MatchFilterOption.LeagueFilter) option, modifier, onAction, (MatchFilterOption) ListHelpers.first(options), composer,
                            MatchFilterOption.LeagueFilter.$stable | 0x200);
                    composer.endGroup(false);
                    break;
                case 10:
                    composer.startGroup(-1419300653);
                    MatchTypeFilterRow.MatchTypeFilterRow((MatchFilterOption.MatchTypeFilter) option, modifier, onAction, (MatchFilterOption) ListHelpers.first(options), composer,
                            MatchFilterOption.MatchTypeFilter.$stable | 0x200);
                    composer.endGroup(false);
                    break;
                case 11:
                    composer.startGroup(-1419039819);
                    MatchFilterUi.StatusFilterContent((MatchFilterOption.MatchStatus) option, modifier, onAction, (MatchFilterOption) ListHelpers.first(options), composer,
                            MatchFilterOption.MatchStatus.$stable | 0x200);
                    composer.endGroup(false);
                    break;
                case 12:
                    composer.startGroup(-1418784844);
                    ProviderFilterKt.ProviderFilterRow((MatchFilterOption.ProviderFilter) option, modifier, onAction, (MatchFilterOption) ListHelpers.first(options), composer,
                            MatchFilterOption.ProviderFilter.$stable | 0x200);
                    composer.endGroup(false);
                    break;
                case 5: {
                    // Past-match filters are not supported: show a notice text in a column.
                    composer.startGroup(-1418441581);
                    // Modifier chain, innermost first: fill the width with fraction 1.0, wrap the
                    // height, then scaleUniformPadding with 10.0.
                    UiModifier columnModifier = UtilityHelpers.scaleUniformPadding(SizeModifiers.wrapHeight(SizeModifiers.fillWidth(ModifierRoot.INSTANCE, 1.0F)), 10.0F, composer, 54);
                    AlignmentValue alignment = AlignmentKeys.START;
                    // The measure policy, local map and materialized modifier are computed before
                    // the node is opened, then stored on it by the setters below.
                    ColumnPolicy measurePolicy = ColumnMeasure.measurePolicy(MathUtilsKt.ARRANGEMENT, alignment, composer, 54);
                    // The composer's compound key hash is folded to an int with Long.hashCode and
                    // stored on the node under SET_KEY_HASH.
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    LocalMap localMap = composer.currentLocalMap();
                    UiModifier materialized = ExceptionUtilsKt.materialize(composer, columnModifier);
                    // getClass only forces a null check on ComposeDefaults.DEFAULT, and its result
                    // is dropped.
                    ComposeDefaults.DEFAULT.getClass();
                    composer.startReusableNode();
                    // While inserting, a node is created from FocusNode.ROOT; otherwise the
                    // existing node is reused, and the setters below update it in either case.
                    if (composer.inserting) {
                        composer.createNode(FocusNode.ROOT);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.set(composer, ComposeNodeKeys.SET_MEASURE_POLICY, measurePolicy);
                    ComposeUpdater.set(composer, ComposeNodeKeys.SET_NODE_REF, localMap);
                    Integer keyHashValue = keyHash;
                    ComposeUpdater.set(composer, ComposeNodeKeys.SET_KEY_HASH, keyHashValue);
                    // ON_KEY_HASH is applied once the key hash is set; the modifier is set after
                    // it.
                    ComposeUpdater.apply(composer, ComposeNodeKeys.ON_KEY_HASH);
                    ComposeUpdater.set(composer, ComposeNodeKeys.SET_MODIFIER, materialized);
                    String text = StringResources.stringResource(R.string.past_match_filter_not_supported, composer);
                    // The color is read from onSelect each time this branch runs.
                    long color = this.onSelect.getColor();
                    TextLabel.Text(null, text, null, 15, FontWeightHolder.MEDIUM, color, 3, 1, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composer,
                            27648, 0, 4194053);
                    // endGroup(true) closes the node opened by startReusableNode, and
                    // endGroup(false) then closes the branch group, so both must stay paired with
                    // their openers.
                    composer.endGroup(true);
                    composer.endGroup(false);
                    break;
                }
                default:
                    // An unhandled ordinal still opens and closes an empty group, so the composer
                    // sees a group for every filter type.
                    composer.startGroup(-1417110410);
                    composer.endGroup(false);
                    break;
            }
        } else {
            // When shouldExecute refuses, no branch or row function runs and the composer moves to
            // the end of the current group.
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
