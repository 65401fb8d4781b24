/*
 * Rebuilds one filter or bottom bar call from four captured objects and an int of change bits that
 * were stored when the object was made. When invoke is called with a composer-like object and a
 * boxed int, the byte selector picks one of fourteen branches. Each branch casts the captured
 * objects to the types that branch's target expects and calls it with changedBits forced odd. The
 * same zo7.a value is returned from every branch. No state changes after construction, so repeated
 * calls always repeat the same target call with the same arguments.
 */
package unnamed;

import com.veldelix.analizmakinesi.features_am.domain.models.filters.MatchFilterOption;
import com.veldelix.analizmakinesi.features_am.domain.models.menu.BottomBarItem;

// Re-invokes one of the filter or bottom bar composables; the selector picks which one.
public final class FilterDispatchLambda implements sg2 {
    /**
     * Picks the branch in invoke: 0 to 12 choose a named target, and any other byte value,
     * including 13 and negative values, falls through to the league time sheet branch.
     */
    public final byte selector;
    /**
     * The four captured slots are untyped; their meaning depends on selector, e.g. slot one is a
     * ScoreFilter for selectors 1 to 3 but a pb5 for selectors 4 to 10.
     */
    public final Object firstCaptured;
    public final Object secondCaptured;
    public final Object thirdCaptured;
    public final Object fourthCaptured;
    /**
     * Passed on to every target only after bit 0 is set, so the stored value itself may be even.
     */
    public final int changedBits;

    /**
     * The caller must supply objects whose runtime types match the branch named by selector;
     * nothing is checked here, and a mismatch only surfaces as a ClassCastException when invoke
     * runs.
     */
    public FilterDispatchLambda(Object firstCaptured, Object secondCaptured, Object thirdCaptured, Object fourthCaptured, int changedBits, byte selector) {
        this.selector    = selector;
        this.firstCaptured    = firstCaptured;
        this.secondCaptured  = secondCaptured;
        this.thirdCaptured  = thirdCaptured;
        this.fourthCaptured  = fourthCaptured;
        this.changedBits = changedBits;
    }

    /**
     * Copies every field into a local first, then returns the shared zo7.a result from whichever
     * branch runs, so the return value never depends on the selector.
     */
    @Override
    public final Object invoke(Object composable, Object flags) {
        byte selector = this.selector;
        final zo7 result = zo7.a;
        final int changedBits = this.changedBits;
        final Object fourthCaptured = this.fourthCaptured;
        final Object thirdCaptured = this.thirdCaptured;
        final Object secondCaptured = this.secondCaptured;

        final Object firstCaptured = this.firstCaptured;
        // Branches come in families: 1 to 3 score, 5 to 7 market, 8 to 10 provider, 11 and above
        // league time, with chip, row and sheet in that order inside each family.
        switch (selector) {
            case 0:
                // Selector 0 expects the captured objects in bottom bar order: state, navigator,
                // item, editing state.
                BottomBarState barState = (BottomBarState)firstCaptured;
                BottomBarNavigator barNavigator = (BottomBarNavigator)secondCaptured;
                BottomBarItem barItem = (BottomBarItem)thirdCaptured;
                EditingState editingState = (EditingState)fourthCaptured;
                // The next statement unboxes flags only for its side effect: a null flags throws
                // NullPointerException and a non-Integer throws ClassCastException, and the int is
                // discarded, so only changedBits reaches the target.
                rs0 barComposer = (rs0)composable;
                ((Integer)flags).intValue();
                // Setting bit 0 is idempotent: changedBits 6 becomes 7 before m62.O, and 7 stays
                // 7.
                BottomBarKt.BottomBar(barState, barNavigator, barItem, editingState, barComposer, m62.O(changedBits | 1));
                return result;
            case 1:
                // Score branches take the filter in slot one and the pb5 in slot two, the reverse
                // of the market and provider branches.
                MatchFilterOption.ScoreFilter scoreChipFilter = (MatchFilterOption.ScoreFilter)firstCaptured;
                pb5 scoreChipState = (pb5)secondCaptured;
                // Chip branches take AnalysisViewModel2 in slot three, where the row branch takes
                // FilterEventHandler and the sheet branch takes AnalysisViewModel.
                AnalysisViewModel2 scoreChipViewModel = (AnalysisViewModel2)thirdCaptured;
                MatchFilterOption scoreChipCondition = (MatchFilterOption)fourthCaptured;
                rs0 scoreChipComposer = (rs0)composable;
                ((Integer)flags).intValue();
                ScoreFilterChipKt.ScoreFilterChip(scoreChipFilter, scoreChipState, scoreChipViewModel, scoreChipCondition, scoreChipComposer, m62.O(changedBits | 1));
                return result;
            case 2:
                MatchFilterOption.ScoreFilter scoreRowFilter = (MatchFilterOption.ScoreFilter)firstCaptured;
                pb5 scoreRowState = (pb5)secondCaptured;
                // Same slot layout as the score chip, except slot three must be a
                // FilterEventHandler instead of a view model.
                FilterEventHandler scoreRowHandler = (FilterEventHandler)thirdCaptured;
                MatchFilterOption scoreRowCondition = (MatchFilterOption)fourthCaptured;
                rs0 scoreRowComposer = (rs0)composable;
                ((Integer)flags).intValue();
                ScoreFilterRowKt.ScoreFilterRow(scoreRowFilter, scoreRowState, scoreRowHandler, scoreRowCondition, scoreRowComposer, m62.O(changedBits | 1));
                return result;
            case 3:
                MatchFilterOption.ScoreFilter scoreSheetFilter = (MatchFilterOption.ScoreFilter)firstCaptured;
                pb5 scoreSheetState = (pb5)secondCaptured;
                // The sheet variant needs the plain AnalysisViewModel; passing an
                // AnalysisViewModel2 here fails at this cast unless it is also an
                // AnalysisViewModel.
                AnalysisViewModel scoreSheetViewModel = (AnalysisViewModel)thirdCaptured;
                MatchFilterOption scoreSheetCondition = (MatchFilterOption)fourthCaptured;
                rs0 scoreSheetComposer = (rs0)composable;
                ((Integer)flags).intValue();
                ScoreFilterSheetKt.ScoreFilterSheet(scoreSheetFilter, scoreSheetState, scoreSheetViewModel, scoreSheetCondition, scoreSheetComposer, m62.O(changedBits | 1));
                return result;
            case 4:
                // The filter bar branch has no MatchFilterOption argument at all; its four slots
                // are state, view model, flag and callback.
                pb5 filterBarState = (pb5)firstCaptured;
                AnalysisViewModel2 filterBarViewModel = (AnalysisViewModel2)secondCaptured;
                MutableFlag filterBarFlag = (MutableFlag)thirdCaptured;
                BarCallback filterBarCallback = (BarCallback)fourthCaptured;
                rs0 filterBarComposer = (rs0)composable;
                ((Integer)flags).intValue();
                FilterBarKt.FilterBar(filterBarState, filterBarViewModel, filterBarFlag, filterBarCallback, filterBarComposer, m62.O(changedBits | 1));
                return result;
            case 5:
                // Market and provider branches use state, handler or view model, then the filter
                // in slot three, and a MutableFlag in slot four.
                pb5 marketChipState = (pb5)firstCaptured;
                AnalysisViewModel2 marketChipViewModel = (AnalysisViewModel2)secondCaptured;
                MatchFilterOption.MarketFilter marketChipFilter = (MatchFilterOption.MarketFilter)thirdCaptured;
                MutableFlag marketChipFlag = (MutableFlag)fourthCaptured;
                rs0 marketChipComposer = (rs0)composable;
                ((Integer)flags).intValue();
                MarketFilterChipKt.MarketFilterChip(marketChipState, marketChipViewModel, marketChipFilter, marketChipFlag, marketChipComposer, m62.O(changedBits | 1));
                return result;
            case 6:
                pb5 marketRowState = (pb5)firstCaptured;
                // Row variants take the FilterEventHandler in slot two here, since the state
                // already holds slot one.
                FilterEventHandler marketRowHandler = (FilterEventHandler)secondCaptured;
                MatchFilterOption.MarketFilter marketRowFilter = (MatchFilterOption.MarketFilter)thirdCaptured;
                MutableFlag marketRowFlag = (MutableFlag)fourthCaptured;
                rs0 marketRowComposer = (rs0)composable;
                ((Integer)flags).intValue();
                MarketFilterRowKt.MarketFilterRow(marketRowState, marketRowHandler, marketRowFilter, marketRowFlag, marketRowComposer, m62.O(changedBits | 1));
                return result;
            case 7:
                pb5 marketSheetState = (pb5)firstCaptured;
                AnalysisViewModel marketSheetViewModel = (AnalysisViewModel)secondCaptured;
                MatchFilterOption.MarketFilter marketSheetFilter = (MatchFilterOption.MarketFilter)thirdCaptured;
                MutableFlag marketSheetFlag = (MutableFlag)fourthCaptured;
                rs0 marketSheetComposer = (rs0)composable;
                ((Integer)flags).intValue();
                MarketFilterSheetKt.MarketFilterSheet(marketSheetState, marketSheetViewModel, marketSheetFilter, marketSheetFlag, marketSheetComposer, m62.O(changedBits | 1));
                return result;
            case 8:
                // Provider branches mirror the market branches exactly, swapping MarketFilter for
                // ProviderFilter in slot three.
                pb5 providerChipState = (pb5)firstCaptured;
                AnalysisViewModel2 providerChipViewModel = (AnalysisViewModel2)secondCaptured;
                MatchFilterOption.ProviderFilter providerChipFilter = (MatchFilterOption.ProviderFilter)thirdCaptured;
                MutableFlag providerChipFlag = (MutableFlag)fourthCaptured;
                rs0 providerChipComposer = (rs0)composable;
                ((Integer)flags).intValue();
                ProviderFilterChipKt.ProviderFilterChip(providerChipState, providerChipViewModel, providerChipFilter, providerChipFlag, providerChipComposer, m62.O(changedBits | 1));
                return result;
            case 9:
                pb5 providerRowState = (pb5)firstCaptured;
                FilterEventHandler providerRowHandler = (FilterEventHandler)secondCaptured;
                MatchFilterOption.ProviderFilter providerRowFilter = (MatchFilterOption.ProviderFilter)thirdCaptured;
                MutableFlag providerRowFlag = (MutableFlag)fourthCaptured;
                rs0 providerRowComposer = (rs0)composable;
                ((Integer)flags).intValue();
                ProviderFilterRowKt.ProviderFilterRow(providerRowState, providerRowHandler, providerRowFilter, providerRowFlag, providerRowComposer, m62.O(changedBits | 1));
                return result;
            case 10:
                pb5 providerSheetState = (pb5)firstCaptured;
                AnalysisViewModel providerSheetViewModel = (AnalysisViewModel)secondCaptured;
                MatchFilterOption.ProviderFilter providerSheetFilter = (MatchFilterOption.ProviderFilter)thirdCaptured;
                MutableFlag providerSheetFlag = (MutableFlag)fourthCaptured;
                rs0 providerSheetComposer = (rs0)composable;
                ((Integer)flags).intValue();
                ProviderFilterSheetKt.ProviderFilterSheet(providerSheetState, providerSheetViewModel, providerSheetFilter, providerSheetFlag, providerSheetComposer, m62.O(changedBits | 1));
                return result;
            case 11:
                // League time branches reuse the score layout: filter, pb5, chip view model or
                // handler or sheet view model, then a general MatchFilterOption.
                MatchFilterOption.LeagueTimeFilter leagueChipFilter = (MatchFilterOption.LeagueTimeFilter)firstCaptured;
                pb5 leagueChipState = (pb5)secondCaptured;
                AnalysisViewModel2 leagueChipViewModel = (AnalysisViewModel2)thirdCaptured;
                MatchFilterOption leagueChipCondition = (MatchFilterOption)fourthCaptured;
                rs0 leagueChipComposer = (rs0)composable;
                ((Integer)flags).intValue();
                LeagueTimeChipKt.LeagueTimeChip(leagueChipFilter, leagueChipState, leagueChipViewModel, leagueChipCondition, leagueChipComposer, m62.O(changedBits | 1));
                return result;
            case 12:
                MatchFilterOption.LeagueTimeFilter leagueRowFilter = (MatchFilterOption.LeagueTimeFilter)firstCaptured;
                pb5 leagueRowState = (pb5)secondCaptured;
                FilterEventHandler leagueRowHandler = (FilterEventHandler)thirdCaptured;
                MatchFilterOption leagueRowCondition = (MatchFilterOption)fourthCaptured;
                rs0 leagueRowComposer = (rs0)composable;
                ((Integer)flags).intValue();
                LeagueTimeRowKt.LeagueTimeRow(leagueRowFilter, leagueRowState, leagueRowHandler, leagueRowCondition, leagueRowComposer, m62.O(changedBits | 1));
                return result;

            // Also reached by any unlisted selector, so a wrong selector here shows up as a cast
            // failure on LeagueTimeFilter rather than an unmatched case.
            default:
                MatchFilterOption.LeagueTimeFilter leagueSheetFilter = (MatchFilterOption.LeagueTimeFilter)firstCaptured;
                pb5 leagueSheetState = (pb5)secondCaptured;
                AnalysisViewModel leagueSheetViewModel = (AnalysisViewModel)thirdCaptured;
                MatchFilterOption leagueSheetCondition = (MatchFilterOption)fourthCaptured;
                rs0 leagueSheetComposer = (rs0)composable;
                ((Integer)flags).intValue();
                // Same argument pattern as case 3, with LeagueTimeFilter in slot one and the plain
                // AnalysisViewModel in slot three.
                LeagueTimeSheetKt.LeagueTimeSheet(leagueSheetFilter, leagueSheetState, leagueSheetViewModel, leagueSheetCondition, leagueSheetComposer, m62.O(changedBits | 1));
                return result;
        }
    }

}
