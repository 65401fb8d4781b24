/*
 * Builds the match analysis screen through a composer. It resolves three view models, a scope and
 * an event channel, reads their state holders, and emits the tab pager, a sheet, a screen item
 * bar, the AI bubble, several dialogs and overlays, and a chain of tutorial highlight overlays.
 * Remembered values are stored by position: each composer.O() read returns the value stored at
 * that point on the previous pass, the ps0.a marker means nothing is stored yet, and composer.k0
 * stores the new value, so the order of these reads must stay the same on every pass. Child
 * content and callbacks receive target holders that start as null, and the tutorial overlays read
 * them back; an overlay is drawn only when the shared ui7.a step matches and its target is
 * non-null.
 */
package unnamed;

import android.content.Context;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.extra.ScreenItem;
import com.veldelix.analizmakinesi.features_am.domain.models.extra.TabItem;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MarketStats;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds only static members. Being abstract, it cannot be instantiated directly.
 */
public abstract class AnalysisScreenKt {

    /**
     * Returns the holder's current value cast to HighlightStep. A null value passes through the
     * cast, so a null step matches none of the step comparisons below. Any other type throws
     * ClassCastException. The screen calls this on every step check, so each check reads the value
     * current at that moment.
     */
    public static final HighlightStep getHighlightStep(ar4 mutableFlag) {
        return (HighlightStep) mutableFlag.getValue();
    }

    /**
     * Casts to AnimationRange rather than HighlightTarget, because the AI bubble overlay passes
     * this value to spb.j, not spb.i. Null means the bubble has not reported a target yet, and the
     * overlay is then skipped.
     */
    public static final AnimationRange getAiBubbleTarget(ar4 mutableFlag) {
        return (AnimationRange) mutableFlag.getValue();
    }

    /**
     * Cast helper for the bet option holder. The holder starts as null and is handed to the odds
     * tab content, so the overlay stays hidden until that content stores a target.
     */
    public static final HighlightTarget getBetOptionTarget(ar4 mutableFlag) {
        return (HighlightTarget) mutableFlag.getValue();
    }

    /**
     * Cast helper for the table button holder. The holder is handed only to the search screen
     * item's content lambda, so a target can arrive only from there.
     */
    public static final HighlightTarget getTableButtonTarget(ar4 mutableFlag) {
        return (HighlightTarget) mutableFlag.getValue();
    }

    /**
     * Returns AnimationRange like the AI bubble getter, because the filter FAB overlay is drawn
     * with spb.j. The holder is handed only to the ix1 callback given to kn7.h as onFabPositioned.
     */
    public static final AnimationRange getFilterFabTarget(ar4 mutableFlag) {
        return (AnimationRange) mutableFlag.getValue();
    }

    /**
     * Cast helper for the analysis button holder. The holder is handed to the settings screen
     * item's content.
     */
    public static final HighlightTarget getAnalysisButtonTarget(ar4 mutableFlag) {
        return (HighlightTarget) mutableFlag.getValue();
    }

    /**
     * The five leading parameters are used only when bit 0 of $changed is set and composer.A() is
     * false; otherwise each dependency is looked up again. $composer must be an li2, or the cast
     * below throws. Nothing is returned. The screen's effects run through the composer and its
     * callbacks.
     */
    public static final void AnalysisScreen(MatchAnalysisViewModel vm, FilterViewModel filterVM, AnalysisViewModel analysisVM, ComposeScope coroutineScope, EventChannel mainBarGraphColors, rs0 $composer, int $changed) {
        fr0 setModifier = hn0.h;
        ih0 setCompositeKeyHash = hn0.l;
        fr0 keyHashUpdater = hn0.k_2;
        fr0 setLocalMap = hn0.i;
        fr0 setMeasurePolicy = hn0.j;
        li2 composer = (li2) $composer;
        composer.c0(432032691);
        // ORs in 0x2492, which sets bits 1, 4, 7, 10 and 13. With these bits forced on, the test
        // below depends on bit 0 alone. For example, $changed 0 gives dirty 0x2492, and masking
        // with 0x2493 yields 9362, so the flag is false. $changed 1 yields 9363, so the flag is
        // true.
        int dirty = $changed | 0x2492;
        MatchAnalysisViewModel viewModel;
        AnalysisViewModel analysisViewModel;
        ComposeScope composeScope;
        EventChannel eventChannel;
        FilterViewModel filterViewModel;
        // The whole body runs only when composer.R, given bit 0 and the flag above, returns true.
        // Otherwise the else branch at the end calls composer.U() and keeps the arguments
        // unchanged, so nothing here is emitted or remembered on that pass.
        if (composer.R(dirty & 1, (dirty & 0x2493) != 9362)) {
            composer.W();
            // Bit 0 of $changed set together with composer.A() false is the only case where the
            // caller's instances are kept. In every other case all five dependencies are resolved
            // below, even if the caller passed non-null ones.
            if (($changed & 1) != 0 && !composer.A()) {
                composer.U();
                viewModel = vm;
                filterViewModel = filterVM;
                analysisViewModel = analysisVM;
                composeScope = coroutineScope;
                eventChannel = mainBarGraphColors;
            } else {
                // Each of the five lookups repeats the same steps: find an owner, build extras
                // with e1c.K from t50.r(owner), take t50.q(owner) as the scope, and resolve the
                // class through rg.I. A null owner calls mq.e with the message and returns at
                // once. That return also skips composer.q() and the restart registration at the
                // end.
                dw7 owner = f44.a(composer);
                if (owner == null) {
                    mq.e("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                aw7 extras = e1c.K(t50.r(owner), composer);
                w01 koinScope = t50.q(owner);
                // The resolved instance is cast to the requested class. The four lookups that
                // follow differ only in the class passed to qz5.a and in the variable that
                // receives the result.
                viewModel = (MatchAnalysisViewModel) rg.I(qz5.a(MatchAnalysisViewModel.class), owner, extras, koinScope, composer);
                dw7 owner1 = f44.a(composer);
                if (owner1 == null) {
                    mq.e("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                aw7 extras1 = e1c.K(t50.r(owner1), composer);
                w01 koinScope1 = t50.q(owner1);
                filterViewModel = (FilterViewModel) rg.I(qz5.a(FilterViewModel.class), owner1, extras1, koinScope1, composer);
                dw7 owner2 = f44.a(composer);
                if (owner2 == null) {
                    mq.e("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                aw7 extras2 = e1c.K(t50.r(owner2), composer);
                w01 koinScope2 = t50.q(owner2);
                analysisViewModel = (AnalysisViewModel) rg.I(qz5.a(AnalysisViewModel.class), owner2, extras2, koinScope2, composer);
                dw7 owner3 = f44.a(composer);
                if (owner3 == null) {
                    mq.e("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                aw7 extras3 = e1c.K(t50.r(owner3), composer);
                w01 koinScope3 = t50.q(owner3);
                composeScope = (ComposeScope) rg.I(qz5.a(ComposeScope.class), owner3, extras3, koinScope3, composer);
                dw7 owner4 = f44.a(composer);
                if (owner4 == null) {
                    mq.e("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                aw7 extras4 = e1c.K(t50.r(owner4), composer);
                w01 koinScope4 = t50.q(owner4);
                eventChannel = (EventChannel) rg.I(qz5.a(EventChannel.class), owner4, extras4, koinScope4, composer);
            }
            // Pairs with composer.W() above. It closes the block in which the dependencies were
            // chosen, before any state is read.
            composer.q();
            // These are the three state holders read throughout the screen. filterState controls
            // only the filter sheet near the end. state (MatchDetailState) drives most of the
            // screen. searchState is passed only to the AI bubble content.
            pb5 filterState$delegate = filterViewModel.getFiltersState();
            pb5 state$delegate = viewModel.uiState;
            pb5 searchState$delegate = analysisViewModel.uiState;
            ux3.a(0, 3, composer);
            // Both are read from the composer by key. Context is used for the tab titles and is
            // captured by several callbacks, which are rebuilt when composer.h(context) reports a
            // change.
            bc7 colors = (bc7) composer.j(cc7.c);
            Context context = (Context) composer.j(sg.b);
            Object scopeRemembered = composer.O();
            asc empty = ps0.a;
            // The scope is created once with np1.h and then reused from the slot, so the pager
            // callback and the tab content share one scope across passes.
            if (scopeRemembered == empty) {
                scopeRemembered = np1.h(composer);
                composer.k0(scopeRemembered);
            }
            CoroutineScope scope = (CoroutineScope) scopeRemembered;
            boolean isTablet = (Boolean) composer.j(cc7.d);
            // Taken from a static field, not a remembered slot. Every check and effect below
            // therefore reads the same step holder, and changes to it are not tied to this
            // screen's slots.
            pb5 tutorialStep = ui7.a;
            // Eight holders are created once with null and are never recreated. The odds tab
            // receives the bet option, results and tutorial bet option holders. The settings item
            // gets the analysis button holder and the search item gets the table button holder.
            // ix1 callbacks get the filter FAB and AI bubble holders, and the bubble content gets
            // the AI analysis button holder.
            Object betOptionTargetRemembered = composer.O();
            if (betOptionTargetRemembered == empty) {
                betOptionTargetRemembered = ig4.u(null);
                composer.k0(betOptionTargetRemembered);
            }
            ar4 betOptionTarget = (ar4) betOptionTargetRemembered;
            Object tutorialBetOptionRemembered = composer.O();
            if (tutorialBetOptionRemembered == empty) {
                tutorialBetOptionRemembered = ig4.u(null);
                composer.k0(tutorialBetOptionRemembered);
            }
            ar4 tutorialBetOption = (ar4) tutorialBetOptionRemembered;
            Object analysisButtonTargetRemembered = composer.O();
            if (analysisButtonTargetRemembered == empty) {
                analysisButtonTargetRemembered = ig4.u(null);
                composer.k0(analysisButtonTargetRemembered);
            }
            ar4 analysisButtonTarget = (ar4) analysisButtonTargetRemembered;
            Object resultsTargetRemembered = composer.O();
            if (resultsTargetRemembered == empty) {
                resultsTargetRemembered = ig4.u(null);
                composer.k0(resultsTargetRemembered);
            }
            ar4 resultsTarget = (ar4) resultsTargetRemembered;
            Object aiBubbleTargetRemembered = composer.O();
            if (aiBubbleTargetRemembered == empty) {
                aiBubbleTargetRemembered = ig4.u(null);
                composer.k0(aiBubbleTargetRemembered);
            }
            ar4 aiBubbleTarget = (ar4) aiBubbleTargetRemembered;
            Object aiAnalysisButtonTargetRemembered = composer.O();
            if (aiAnalysisButtonTargetRemembered == empty) {
                aiAnalysisButtonTargetRemembered = ig4.u(null);
                composer.k0(aiAnalysisButtonTargetRemembered);
            }
            ar4 aiAnalysisButtonTarget = (ar4) aiAnalysisButtonTargetRemembered;
            Object tableButtonTargetRemembered = composer.O();
            if (tableButtonTargetRemembered == empty) {
                tableButtonTargetRemembered = ig4.u(null);
                composer.k0(tableButtonTargetRemembered);
            }
            ar4 tableButtonTarget = (ar4) tableButtonTargetRemembered;
            Object filterFabTargetRemembered = composer.O();
            if (filterFabTargetRemembered == empty) {
                filterFabTargetRemembered = ig4.u(null);
                composer.k0(filterFabTargetRemembered);
            }
            ar4 filterFabTarget = (ar4) filterFabTargetRemembered;
            // The effect block is rebuilt only when the state holder or the context changes. It is
            // registered through np1.d with the current loading value as its key, so a new loading
            // value is passed in on each pass.
            Boolean loading = ((MatchDetailState) state$delegate.getValue()).loading;
            // Uses | rather than || so both change checks run on every pass. With || the second
            // check would be skipped whenever the first one reported a change.
            boolean loadingChanged = composer.f(state$delegate) | composer.h(context);
            Object loadingEffect = composer.O();
            if (loadingChanged || loadingEffect == empty) {
                loadingEffect = new o32(state$delegate, context, null, (byte) 1);
                composer.k0(loadingEffect);
            }
            np1.d(composer, (sg2) loadingEffect, loading);
            // This block is rebuilt only when the tutorial step holder changes. Its key, zo7.a, is
            // a constant, so the key itself never differs between passes.
            boolean stepChanged = composer.f(tutorialStep);
            Object stepEffect = composer.O();
            if (stepChanged || stepEffect == empty) {
                stepEffect = new bm1(tutorialStep, null, (byte) 1);
                composer.k0(stepEffect);
            }
            sg2 stepEffectBlock = (sg2) stepEffect;
            zo7 unit = zo7.a;
            np1.d(composer, stepEffectBlock, unit);
            // Two dd4 blocks share the same inputs and differ by their byte selector. The first,
            // selector 0, is keyed on pending. The second, selector 1, is keyed on loading, which
            // is the same field read for the earlier loading effect.
            Boolean isPending = ((MatchDetailState) state$delegate.getValue()).pending;
            boolean pendingChanged = composer.f(state$delegate) | composer.f(tutorialStep);
            Object pendingEffect = composer.O();
            if (pendingChanged || pendingEffect == empty) {
                pendingEffect = new dd4(state$delegate, tutorialStep, null, (byte) 0);
                composer.k0(pendingEffect);
            }
            np1.d(composer, (sg2) pendingEffect, isPending);
            Boolean active = ((MatchDetailState) state$delegate.getValue()).loading;
            boolean activeChanged = composer.f(state$delegate) | composer.f(tutorialStep);
            Object activeEffect = composer.O();
            if (activeChanged || activeEffect == empty) {
                activeEffect = new dd4(state$delegate, tutorialStep, null, (byte) 1);
                composer.k0(activeEffect);
            }
            np1.d(composer, (sg2) activeEffect, active);
            Object tabsRemembered = composer.O();
            hw6 resultsState;
            // Tabs are built only on the first pass and never rebuilt. Their titles come from the
            // context at that moment and are not re-read if the context changes later. The order
            // is fixed: odds analysis, last matches, AI analyses, tools. Page index 0 is always
            // the odds tab.
            if (tabsRemembered == empty) {
                TabItem[] tabs = new TabItem[4];
                String oddsTitle = context.getString(R.string.odds_analysis);
                xc4 oddsContent = new xc4(state$delegate, viewModel, isTablet, composeScope, betOptionTarget, resultsTarget, tutorialBetOption);
                // resultsState is assigned in both branches, so the results overlays below can
                // read it whether or not the tabs were just built.
                resultsState = resultsTarget;
                cr0 oddsLambda = new cr0(true, -1343178286, oddsContent);
                tabs[0] = new TabItem(oddsTitle, oddsLambda);
                String lastMatchesTitle = context.getString(R.string.last_matches);
                z5 lastMatchesContent = new z5((byte) 7, state$delegate, composeScope, viewModel);
                cr0 lastMatchesLambda = new cr0(true, 2032011057, lastMatchesContent);
                tabs[1] = new TabItem(lastMatchesTitle, lastMatchesLambda);
                String aiTitle = context.getString(R.string.ai_analyses);
                // The AI and tools tabs share the yc4 content type with the same inputs, and only
                // the byte selector, 0 or 1, tells them apart.
                yc4 aiContent = new yc4(state$delegate, viewModel, (byte) 0);
                cr0 aiLambda = new cr0(true, 1112233104, aiContent);
                tabs[2] = new TabItem(aiTitle, aiLambda);
                String toolsTitle = context.getString(R.string.tools);
                yc4 toolsContent = new yc4(state$delegate, viewModel, (byte) 1);
                cr0 toolsLambda = new cr0(true, 192455151, toolsContent);
                tabs[3] = new TabItem(toolsTitle, toolsLambda);
                // zcc.L turns the array into the list that is stored in the slot and cast back to
                // List below. The same list instance is returned on later passes.
                tabsRemembered = zcc.L(tabs);
                composer.k0(tabsRemembered);
            } else {
                resultsState = resultsTarget;
            }
            List tabList = (List) tabsRemembered;
            // The n81 provider, built over the tab list, is rebuilt only when the list instance
            // changes. Because the list is built once, this normally happens only on the first
            // pass.
            boolean tabsChanged = composer.h(tabList);
            Object pageCountRemembered = composer.O();
            if (tabsChanged || pageCountRemembered == empty) {
                pageCountRemembered = new n81(tabList, (byte) 4);
                composer.k0(pageCountRemembered);
            }
            o81 pagerState = s95.b(0, (eg2) pageCountRemembered, composer, 6, 2);
            // A bd4 callback, built from the remembered scope and the pager state, is registered
            // through dz5.a only while pagerState.k() is nonzero. Both branches open and close
            // their own keyed group, even when the group is empty, so either outcome leaves the
            // groups balanced.
            if (pagerState.k() != 0) {
                composer.a0(-1327552979);
                boolean pagerChanged = composer.h(scope) | composer.f(pagerState);
                Object backToFirstPage = composer.O();
                if (pagerChanged || backToFirstPage == empty) {
                    backToFirstPage = new bd4(scope, pagerState);
                    composer.k0(backToFirstPage);
                }
                dz5.a(false, (eg2) backToFirstPage, composer, 0, 1);
                composer.s();
            } else {
                composer.a0(-1327428049);
                composer.s();
            }
            // The event effect is rebuilt when the event channel or the view model instance
            // changes. It uses the constant unit key, like the step effect above.
            boolean channelChanged = composer.h(eventChannel) | composer.h(viewModel);
            Object eventsEffect = composer.O();
            if (channelChanged || eventsEffect == empty) {
                eventsEffect = new fd4(eventChannel, viewModel, null);
                composer.k0(eventsEffect);
            }
            np1.d(composer, (sg2) eventsEffect, unit);
            // Both dialog flags start false and live in slots, so they survive passes. They are
            // handed to q66.a along with three callbacks. The me3 callback is created only once.
            // The zc4 and mx0 callbacks are rebuilt when the state, the view model or the context
            // changes.
            Object unavailableRequestDialogRemembered = composer.O();
            if (unavailableRequestDialogRemembered == empty) {
                unavailableRequestDialogRemembered = ig4.u(Boolean.FALSE);
                composer.k0(unavailableRequestDialogRemembered);
            }
            ar4 unavailableRequestDialog = (ar4) unavailableRequestDialogRemembered;
            Object waitingForPriceChangeRemembered = composer.O();
            if (waitingForPriceChangeRemembered == empty) {
                waitingForPriceChangeRemembered = ig4.u(Boolean.FALSE);
                composer.k0(waitingForPriceChangeRemembered);
            }
            ar4 waitingForPriceChange = (ar4) waitingForPriceChangeRemembered;
            Object awaitingSaveRemembered = composer.O();
            if (awaitingSaveRemembered == empty) {
                awaitingSaveRemembered = new me3((byte) 24);
                composer.k0(awaitingSaveRemembered);
            }
            eg2 awaitingSaveForTabSwitch = (eg2) awaitingSaveRemembered;
            boolean betslipKeysChanged = composer.f(state$delegate) | composer.h(viewModel) | composer.h(context);
            Object backToBetslipRemembered = composer.O();
            if (betslipKeysChanged || backToBetslipRemembered == empty) {
                backToBetslipRemembered = new zc4(state$delegate, viewModel, context, (byte) 1);
                composer.k0(backToBetslipRemembered);
            }
            eg2 backToBetslip = (eg2) backToBetslipRemembered;
            boolean contextChanged = composer.h(context);
            Object contextCallback = composer.O();
            if (contextChanged || contextCallback == empty) {
                contextCallback = new mx0(context, (byte) 10);
                composer.k0(contextCallback);
            }
            q66.a(waitingForPriceChange, unavailableRequestDialog, awaitingSaveForTabSwitch, backToBetslip, (eg2) contextCallback, composer, 438);
            // This block, built over the view model and the step holder, is passed to zg8.d and
            // not to np1.d. It is rebuilt only when either of those two objects changes.
            boolean lifecycleKeysChanged = composer.f(tutorialStep) | composer.h(viewModel);
            Object lifecycleEffect = composer.O();
            if (lifecycleKeysChanged || lifecycleEffect == empty) {
                lifecycleEffect = new ae(viewModel, tutorialStep, (byte) 26);
                composer.k0(lifecycleEffect);
            }
            zg8.d((sg2) lifecycleEffect, composer, 0);
            tl4 modifier = tl4.a;
            // Starts a node with the modifier from ir6.c and the policy from b60.c(f67.b, false).
            // composer.C() chooses between creating the node with js3.S and reusing the existing
            // one with n0(). After that the measure policy, locals, key hash and modifier are
            // applied in that order. The same steps repeat for the completion overlay.
            wl4 boxModifier = ir6.c(modifier);
            rg4 boxPolicy = b60.c(f67.b, false);
            int keyHash = Long.hashCode(dg0.m(composer));
            de5 localMap = composer.y();
            wl4 materialized = pl2.T(composer, boxModifier);
            composer.e0();
            boolean inserting = composer.C();
            me3 nodeFactory = js3.S;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.n0();
            }
            z76.z(composer, setMeasurePolicy, boxPolicy);
            z76.z(composer, setLocalMap, localMap);
            s10.u(keyHash, composer, keyHashUpdater, composer, setCompositeKeyHash);
            z76.z(composer, setModifier, materialized);
            // The same colors.p() value is passed as both the status bar colour and the navigation
            // bar colour.
            long statusBarColor = colors.p();
            long navBarColor = colors.p();
            // The tab list, the pager state and the remembered scope reach the rendered content
            // only through the ad4 lambda. The cd4 lambda, selector 19, is the one place in this
            // function that passes the filter view model into that composable.
            xc6.a(null, null, oe0.C(1083371134, new cd4((byte) 19, state$delegate, viewModel, filterViewModel), composer), null, null, null, 0, false, null,
                    0.0F, 0L, 0L, 0L, statusBarColor, navBarColor, oe0.C(-663287817, new ad4(colors, state$delegate, pagerState, tabList, scope, context, (byte) 0), composer),
                    composer, 384, 12582912, 32763);
            // Visibility comes from showSheet on each pass. The ld2 dismiss callback, selector 3,
            // is rebuilt only when the view model changes, while the up0 content is rebuilt by
            // oe0.C on every pass.
            boolean showSheet = ((MatchDetailState) state$delegate.getValue()).showSheet;
            boolean vmChanged = composer.h(viewModel);
            Object dismissSheet = composer.O();
            if (vmChanged || dismissSheet == empty) {
                dismissSheet = new ld2(viewModel, (byte) 3);
                composer.k0(dismissSheet);
            }
            q70.d(modifier, showSheet, (hg2) dismissSheet, true, oe0.C(1388562489, new up0(state$delegate, viewModel, isTablet, (byte) 1), composer), composer, 27654);
            boolean statsChanged = composer.f(((MatchDetailState) state$delegate.getValue()).marketStats);
            Object topMarketRemembered = composer.O();
            // A new holder is created whenever marketStats changes, instead of updating the old
            // one. Its identity therefore changes, and that triggers the total recalculation
            // below.
            if (statsChanged || topMarketRemembered == empty) {
                // Market entry with the most matches, or null when there are none
                Iterator iterator = ((MatchDetailState) state$delegate.getValue()).marketStats.entrySet().iterator();
                Object maxEntry;
                if (!iterator.hasNext()) {
                    maxEntry = null;
                } else {
                    // The first entry seeds the maximum, and later entries replace it only when
                    // strictly larger, so ties keep the earlier entry. For example, A=5, B=9, C=9
                    // selects B: 9 beats 5, and C's 9 does not beat 9. A single entry is taken
                    // without any comparison.
                    maxEntry = iterator.next();
                    if (iterator.hasNext()) {
                        int maxTotal = ((MarketStats) ((Map.Entry) maxEntry).getValue()).getTotalMatches();
                        do {
                            Object entry = iterator.next();
                            int total = ((MarketStats) ((Map.Entry) entry).getValue()).getTotalMatches();
                            if (maxTotal < total) {
                                maxEntry = entry;
                                maxTotal = total;
                            }
                        } while (iterator.hasNext());
                    }
                }
                topMarketRemembered = ig4.u((Map.Entry) maxEntry);
                composer.k0(topMarketRemembered);
            }
            hw6 topMarket = (ar4) topMarketRemembered;
            // Rebuilt when the selected entry changes. The total falls back to 0 both when there
            // is no entry, because the map is empty, and when the entry's MarketStats value is
            // null.
            boolean topChanged = composer.f((Map.Entry) topMarket.getValue());
            Object topTotalRemembered = composer.O();
            if (topChanged || topTotalRemembered == empty) {
                Map.Entry topEntry = (Map.Entry) topMarket.getValue();
                MarketStats topStats;
                int topTotal;
                if (topEntry != null && (topStats = (MarketStats) topEntry.getValue()) != null) {
                    topTotal = topStats.getTotalMatches();
                } else {
                    topTotal = 0;
                }
                topTotalRemembered = ig4.u(topTotal);
                composer.k0(topTotalRemembered);
            }
            // There are four bar items in a fixed order: settings, search, filter list, help. Only
            // search and filter list carry badge values. Settings and help pass false, 0 and null.
            ScreenItem[] screenItems = new ScreenItem[4];
            hw6 topTotalState = (ar4) topTotalRemembered;
            cr0 settingsContent = oe0.C(1518249247, new tp0(state$delegate, viewModel, isTablet, analysisButtonTarget), composer);
            screenItems[0] = new ScreenItem(R.drawable.filter_settingsicon, settingsContent, false, 0, null, null, null, 124, null);
            // The badge flag depends on the search query, while the count and its label come from
            // the top market total. For example, query "abc" with a top total of 9 gives true, 9
            // and "9". An empty query gives false, but the count is still 9.
            boolean hasSearch = !((MatchDetailState) state$delegate.getValue()).searchQuery.isEmpty();
            int topCount = ((Number) topTotalState.getValue()).intValue();
            String topCountLabel = String.valueOf(((Number) topTotalState.getValue()).intValue());
            cr0 searchContent = oe0.C(-1355927746, new cd4((byte) 20, state$delegate, viewModel, tableButtonTarget), composer);
            screenItems[1] = new ScreenItem(R.drawable.search, searchContent, hasSearch, topCount, topCountLabel, null, null, 96, null);
            // The flag, count and label all come from activeFilters. Three filters give true, 3
            // and "3", and an empty collection gives false, 0 and "0".
            boolean hasFilters = !((MatchDetailState) state$delegate.getValue()).activeFilters.isEmpty();
            int filterCount = ((MatchDetailState) state$delegate.getValue()).activeFilters.size();
            String filterCountLabel = String.valueOf(((MatchDetailState) state$delegate.getValue()).activeFilters.size());
            cr0 filterListContent = oe0.C(64862557, new up0(state$delegate, viewModel, isTablet, (byte) 2), composer);
            screenItems[2] = new ScreenItem(R.drawable.filter_list_icon, filterListContent, hasFilters, filterCount, filterCountLabel, null, null, 96, null);
            cr0 helpContent = oe0.C(1485652860, new dq2(state$delegate, viewModel, eventChannel), composer);
            screenItems[3] = new ScreenItem(R.drawable.help_bar_icon, helpContent, false, 0, null, null, null, 120, null);
            List screenItemList = zcc.L(screenItems);
            int selectedTab = ((MatchDetailState) state$delegate.getValue()).selectedTab;
            boolean pending = ((MatchDetailState) state$delegate.getValue()).pending;
            long contentColor = colors.p();
            long secondaryContentColor = colors.e();
            long tertiaryContentColor = colors.k();
            boolean selectChanged = composer.h(viewModel);
            Object onTabSelectedRemembered = composer.O();
            // The two ld2 callbacks, selectors 4 and 2, are rebuilt only when the view model
            // changes. The ix1 callback over the filter FAB holder is created once and is the only
            // path in this function that can fill that holder.
            if (selectChanged || onTabSelectedRemembered == empty) {
                onTabSelectedRemembered = new ld2(viewModel, (byte) 4);
                composer.k0(onTabSelectedRemembered);
            }
            hg2 onTabSelected = (hg2) onTabSelectedRemembered;
            boolean repositionChanged = composer.h(viewModel);
            Object onTabRepositionedRemembered = composer.O();
            if (repositionChanged || onTabRepositionedRemembered == empty) {
                onTabRepositionedRemembered = new ld2(viewModel, (byte) 2);
                composer.k0(onTabRepositionedRemembered);
            }
            hg2 onTabRepositioned = (hg2) onTabRepositionedRemembered;
            Object onFabPositioned = composer.O();
            if (onFabPositioned == empty) {
                onFabPositioned = new ix1(filterFabTarget, (byte) 19);
                composer.k0(onFabPositioned);
            }
            kn7.h(modifier, screenItemList, selectedTab, onTabSelected, false, pending, onTabRepositioned, contentColor, secondaryContentColor, tertiaryContentColor, true, false, (hg2) onFabPositioned, composer,
                    ScreenItem.$stable << 3 | 0xc06006, 4096);
            Object trackScreenInteractionRemembered = composer.O();
            if (trackScreenInteractionRemembered == empty) {
                trackScreenInteractionRemembered = ig4.u(Boolean.FALSE);
                composer.k0(trackScreenInteractionRemembered);
            }
            ar4 trackScreenInteraction = (ar4) trackScreenInteractionRemembered;
            // This flag is named trackScreenInteraction but is used as the bubble's open state.
            // While it is true, a v94 callback over it is registered through dz5.a, the same way
            // the overlays below register their back callbacks.
            if ((Boolean) trackScreenInteraction.getValue()) {
                composer.a0(-701569517);
                Object collapseBubble = composer.O();
                if (collapseBubble == empty) {
                    collapseBubble = new v94(trackScreenInteraction, (byte) 5);
                    composer.k0(collapseBubble);
                }
                dz5.a(false, (eg2) collapseBubble, composer, 48, 1);
                composer.s();
            } else {
                composer.a0(-701486871);
                composer.s();
            }
            // The x0 block is rebuilt only when the step holder changes. Its two keys, the flag
            // value and the AI analysis button target, are re-read on every pass and handed to
            // np1.f.
            Boolean bubbleExpanded = (Boolean) trackScreenInteraction.getValue();
            HighlightTarget aiAnalysisButton = (HighlightTarget) aiAnalysisButtonTarget.getValue();
            boolean bubbleStepChanged = composer.f(tutorialStep);
            Object bubbleEffect = composer.O();
            if (bubbleStepChanged || bubbleEffect == empty) {
                bubbleEffect = new x0(tutorialStep, trackScreenInteraction, aiAnalysisButtonTarget, null, (byte) 26);
                composer.k0(bubbleEffect);
            }
            np1.f(bubbleExpanded, aiAnalysisButton, (sg2) bubbleEffect, composer);
            // showAiBubble decides visibility, and the flag decides open state. The onBubbleToggle
            // ix1 callback is built over that same flag. The onBubblePositioned ix1 callback over
            // aiBubbleTarget is the only writer path for that holder shown here. All three
            // callbacks are created once.
            boolean showAiBubble = ((MatchDetailState) state$delegate.getValue()).showAiBubble;
            boolean bubbleOpen = (Boolean) trackScreenInteraction.getValue();
            Object bubbleCallbackRemembered = composer.O();
            if (bubbleCallbackRemembered == empty) {
                bubbleCallbackRemembered = new me3((byte) 18);
                composer.k0(bubbleCallbackRemembered);
            }
            eg2 bubbleCallback = (eg2) bubbleCallbackRemembered;
            Object onBubblePositionedRemembered = composer.O();
            if (onBubblePositionedRemembered == empty) {
                onBubblePositionedRemembered = new ix1(aiBubbleTarget, (byte) 20);
                composer.k0(onBubblePositionedRemembered);
            }
            hg2 onBubblePositioned = (hg2) onBubblePositionedRemembered;
            Object onBubbleToggle = composer.O();
            if (onBubbleToggle == empty) {
                onBubbleToggle = new ix1(trackScreenInteraction, (byte) 21);
                composer.k0(onBubbleToggle);
            }
            // The jd2 content lambda is the only consumer of the search state and the analysis
            // view model. It also receives the AI analysis button holder, which the tutorial step
            // for that button reads.
            j21.d(null, bubbleCallback, onBubblePositioned, bubbleOpen, (hg2) onBubbleToggle, showAiBubble, 350.0F, 600.0F,
                    oe0.C(1231574539, new jd2(state$delegate, searchState$delegate, analysisViewModel, aiAnalysisButtonTarget, (byte) 7), composer), composer, 114844080);
            // The dialog is emitted only while showDialog is true. Its sp0 action, selector 6, is
            // rebuilt only when the view model changes.
            if (((MatchDetailState) state$delegate.getValue()).showDialog) {
                composer.a0(-700368546);
                boolean dialogVmChanged = composer.h(viewModel);
                Object onDialogAction = composer.O();
                if (dialogVmChanged || onDialogAction == empty) {
                    onDialogAction = new sp0(viewModel, (byte) 6);
                    composer.k0(onDialogAction);
                }
                h83.f((eg2) onDialogAction, composer, 0);
                composer.s();
            } else {
                composer.a0(-700173463);
                composer.s();
            }
            // Visibility comes from FilterState, not from MatchDetailState. t50.c receives both
            // state holders together with the filter view model.
            if (((FilterState) filterState$delegate.getValue()).showSheet) {
                composer.a0(-700114687);
                t50.c(state$delegate, filterState$delegate, filterViewModel, composer, 512);
                composer.s();
            } else {
                composer.a0(-700014743);
                composer.s();
            }
            // Both overlays follow the same pattern. The content comes from the view model and
            // state, and an sp0 back callback (selectors 7 and 8) is registered through dz5.a only
            // while that overlay is shown. When both flags are true, both overlays and both
            // callbacks are emitted.
            if (((MatchDetailState) state$delegate.getValue()).showPrimaryOverlay) {
                composer.a0(-699955874);
                my6.e(state$delegate, viewModel, composer, 64);
                boolean overlayVmChanged = composer.h(viewModel);
                Object onBack = composer.O();
                if (overlayVmChanged || onBack == empty) {
                    onBack = new sp0(viewModel, (byte) 7);
                    composer.k0(onBack);
                }
                dz5.a(false, (eg2) onBack, composer, 0, 1);
                composer.s();
            } else {
                composer.a0(-699637783);
                composer.s();
            }
            if (((MatchDetailState) state$delegate.getValue()).showSecondaryOverlay) {
                composer.a0(-699564127);
                q1a.g(state$delegate, viewModel, composer, 64);
                boolean overlayVmChanged = composer.h(viewModel);
                Object onBack = composer.O();
                if (overlayVmChanged || onBack == empty) {
                    onBack = new sp0(viewModel, (byte) 8);
                    composer.k0(onBack);
                }
                dz5.a(false, (eg2) onBack, composer, 0, 1);
                composer.s();
            } else {
                composer.a0(-699218167);
                composer.s();
            }
            // The hk effect is created once and keyed on the constant unit. It runs only while the
            // prompt is shown, since the group is skipped otherwise.
            if (((MatchDetailState) state$delegate.getValue()).showPrompt) {
                composer.a0(-699160445);
                Object promptEffect = composer.O();
                if (promptEffect == empty) {
                    promptEffect = new hk();
                    composer.k0(promptEffect);
                }
                np1.d(composer, (sg2) promptEffect, unit);
                boolean promptContextChanged = composer.h(context);
                Object promptAction = composer.O();
                if (promptContextChanged || promptAction == empty) {
                    promptAction = new mx0(context, (byte) 9);
                    composer.k0(promptAction);
                }
                jbb.d(isTablet, viewModel, (eg2) promptAction, composer, 64);
                composer.s();
            } else {
                composer.a0(-698662647);
                composer.s();
            }
            // Tutorial highlight overlays, one per step
            if (getHighlightStep(tutorialStep) == HighlightStep.HIGHLIGHT_BET_OPTION) {
                // Each step check opens an outer keyed group. A second keyed group inside then
                // separates a null target, where nothing is drawn, from a set target. A step whose
                // target has not been reported yet draws nothing and waits for the next pass.
                composer.a0(1917132684);
                HighlightTarget target = getBetOptionTarget(betOptionTarget);
                if (target == null) {
                    composer.a0(-698428939);
                    composer.s();
                } else {
                    composer.a0(-698428938);
                    String title = d69.S(R.string.tutorial_bet_option_title, composer);
                    String description = d69.S(R.string.tutorial_bet_option_desc, composer);
                    boolean keysChanged = composer.f(state$delegate) | composer.h(viewModel);
                    Object callback = composer.O();
                    if (keysChanged || callback == empty) {
                        // The nx callback is rebuilt when the state or the view model changes. It
                        // also captures the tutorial bet option holder that was handed to the odds
                        // tab.
                        callback = new nx(state$delegate, tutorialBetOption, viewModel, (byte) 26);
                        composer.k0(callback);
                    }
                    spb.i(target, title, description, null, false, null, false, null, 0.0F, 0.0F, true, null, 0.0F, null, (eg2) callback, composer,
                            0, 6, 15352);
                    composer.s();
                }
                composer.s();
            } else {
                composer.a0(-695356311);
                composer.s();
            }
            if (getHighlightStep(tutorialStep) == HighlightStep.HIGHLIGHT_ANALYSIS_BTN) {
                composer.a0(1917235755);
                // The analysis button overlay passes 80 in the slot where the bet option overlay
                // passes 0. The zc4 callback is rebuilt on changes to the state, the context or
                // the view model.
                HighlightTarget target = getAnalysisButtonTarget(analysisButtonTarget);
                if (target == null) {
                    composer.a0(-695233738);
                    composer.s();
                } else {
                    composer.a0(-695233737);
                    String title = d69.S(R.string.tutorial_analysis_btn_title, composer);
                    String description = d69.S(R.string.tutorial_analysis_btn_desc, composer);
                    boolean keysChanged = composer.f(state$delegate) | composer.h(context) | composer.h(viewModel);
                    Object callback = composer.O();
                    if (keysChanged || callback == empty) {
                        callback = new zc4(state$delegate, context, viewModel);
                        composer.k0(callback);
                    }
                    spb.i(target, title, description, null, false, null, false, null, 0.0F, 0.0F, true, null, 80.0F, null, (eg2) callback,
                            composer, 0, 390, 11256);
                    composer.s();
                }
                composer.s();
            } else {
                composer.a0(-694499223);
                composer.s();
            }
            if (getHighlightStep(tutorialStep) == HighlightStep.WAIT_FOR_ANALYSIS) {
                composer.a0(1917263959);
                // This reads the same holder as the results step below. Both steps highlight the
                // same target and differ only in their text and arguments.
                HighlightTarget target = (HighlightTarget) resultsState.getValue();
                if (target == null) {
                    composer.a0(-694359414);
                    composer.s();
                } else {
                    composer.a0(-694359413);
                    String title = d69.S(R.string.tutorial_waiting_analysis_title, composer);
                    String description = d69.S(R.string.tutorial_waiting_analysis, composer);
                    Object callback = composer.O();
                    if (callback == empty) {
                        callback = new me3((byte) 19);
                        composer.k0(callback);
                    }
                    // The description is passed as an empty string. The real text goes two
                    // positions later, after a true flag, and the callback is a me3 created once.
                    spb.i(target, title, "", null, true, description, false, null, 0.0F, 0.0F, true, null, 0.0F, null, (eg2) callback,
                            composer, 24960, 24582, 15304);
                    composer.s();
                }
                composer.s();
            } else {
                composer.a0(-693920887);
                composer.s();
            }
            if (getHighlightStep(tutorialStep) == HighlightStep.HIGHLIGHT_RESULTS) {
                composer.a0(1917282732);
                // Unlike the waiting step, the results overlay passes true with the tutorial_next
                // label in the seventh and eighth positions.
                HighlightTarget target = (HighlightTarget) resultsState.getValue();
                if (target == null) {
                    composer.a0(-693777451);
                    composer.s();
                } else {
                    composer.a0(-693777450);
                    String title = d69.S(R.string.tutorial_results_title, composer);
                    String description = d69.S(R.string.tutorial_results_desc, composer);
                    String nextLabel = d69.S(R.string.tutorial_next, composer);
                    Object callback = composer.O();
                    if (callback == empty) {
                        callback = new me3((byte) 20);
                        composer.k0(callback);
                    }
                    spb.i(target, title, description, null, false, null, true, nextLabel, 0.0F, 0.0F, true, null, 0.0F, null, (eg2) callback,
                            composer, 1572864, 24582, 15160);
                    composer.s();
                }
                composer.s();
            } else {
                composer.a0(-693195735);
                composer.s();
            }
            if (getHighlightStep(tutorialStep) == HighlightStep.HIGHLIGHT_AI_BUBBLE) {
                composer.a0(1917306183);
                // This target is an AnimationRange, so it is drawn with spb.j. The v94 callback,
                // selector 6, is created once over the bubble open flag, which is the flag the
                // next step requires.
                AnimationRange target = getAiBubbleTarget(aiBubbleTarget);
                if (target == null) {
                    composer.a0(-693050470);
                    composer.s();
                } else {
                    composer.a0(-693050469);
                    String title = d69.S(R.string.tutorial_ai_bubble_title, composer);
                    String description = d69.S(R.string.tutorial_ai_bubble_desc, composer);
                    Object callback = composer.O();
                    if (callback == empty) {
                        callback = new v94(trackScreenInteraction, (byte) 6);
                        composer.k0(callback);
                    }
                    spb.j(target, title, description, null, null, 0.0F, 0.0F, true, 80.0F, (eg2) callback, composer, 805306368, 5624);
                    composer.s();
                }
                composer.s();
            } else {
                composer.a0(-692473559);
                composer.s();
            }
            // The step must match, and the bubble open flag must also be true. Before the bubble
            // is opened, this step draws nothing, even when its target is set.
            if (getHighlightStep(tutorialStep) == HighlightStep.HIGHLIGHT_AI_ANALYSIS_BTN && (Boolean) trackScreenInteraction.getValue()) {
                composer.a0(1917333229);
                HighlightTarget target = (HighlightTarget) aiAnalysisButtonTarget.getValue();
                if (target == null) {
                    composer.a0(-692212044);
                    composer.s();
                } else {
                    composer.a0(-692212043);
                    String title = d69.S(R.string.tutorial_ai_analysis_btn_title, composer);
                    String description = d69.S(R.string.tutorial_ai_analysis_btn_desc, composer);
                    boolean keysChanged = composer.h(viewModel);
                    Object callback = composer.O();
                    if (keysChanged || callback == empty) {
                        // The ye3 callback captures both the view model and the bubble open flag.
                        // It is rebuilt only when the view model changes.
                        callback = new ye3(viewModel, trackScreenInteraction, (byte) 8);
                        composer.k0(callback);
                    }
                    spb.i(target, title, description, null, false, null, false, null, 0.0F, 0.0F, true, null, 80.0F, null,
                            (eg2) callback, composer, 0, 390, 11256);
                    composer.s();
                }
                composer.s();
            } else {
                composer.a0(-691506359);
                composer.s();
            }
            if (getHighlightStep(tutorialStep) == HighlightStep.HIGHLIGHT_TABLE_BTN) {
                composer.a0(1917360792);
                HighlightTarget target = getTableButtonTarget(tableButtonTarget);
                if (target == null) {
                    composer.a0(-691357591);
                    composer.s();
                } else {
                    composer.a0(-691357590);
                    String title = d69.S(R.string.tutorial_table_btn_title, composer);
                    String description = d69.S(R.string.tutorial_table_btn_desc, composer);
                    // The table overlay passes 32 and 20 in the ninth and tenth positions, where
                    // the other spb.i calls pass 0. Its nx0 callback is rebuilt on changes to the
                    // state or the context.
                    boolean keysChanged = composer.f(state$delegate) | composer.h(context);
                    Object callback = composer.O();
                    if (keysChanged || callback == empty) {
                        callback = new nx0(state$delegate, context, (byte) 1);
                        composer.k0(callback);
                    }
                    spb.i(target, title, description, null, false, null, false, null, 32.0F, 20.0F, true, null, 80.0F, null, (eg2) callback,
                            composer, 905969664, 390, 10488);
                    composer.s();
                }
                composer.s();
            } else {
                composer.a0(-690364567);
                composer.s();
            }
            if (getHighlightStep(tutorialStep) == HighlightStep.HIGHLIGHT_FILTER_FAB) {
                composer.a0(1917397499);
                // This is the second step drawn with spb.j. It differs from the AI bubble overlay
                // by passing the tutorial_next label in the fifth position instead of null.
                AnimationRange target = getFilterFabTarget(filterFabTarget);
                if (target == null) {
                    composer.a0(-690219674);
                    composer.s();
                } else {
                    composer.a0(-690219673);
                    String title = d69.S(R.string.tutorial_filter_fab_title, composer);
                    String description = d69.S(R.string.tutorial_filter_fab_desc, composer);
                    String nextLabel = d69.S(R.string.tutorial_next, composer);
                    Object callback = composer.O();
                    if (callback == empty) {
                        callback = new me3((byte) 21);
                        composer.k0(callback);
                    }
                    spb.j(target, title, description, null, nextLabel, 0.0F, 0.0F, true, 80.0F, (eg2) callback, composer, 805306368, 5560);
                    composer.s();
                }
                composer.s();
            } else {
                composer.a0(-689654295);
                composer.s();
            }
            if (getHighlightStep(tutorialStep) == HighlightStep.TUTORIAL_COMPLETE_SCREEN) {
                composer.a0(-689478494);
                // The full-size box is coloured with rn0.c(0.92F, rn0.b). It is made clickable
                // with a remembered interaction source and a me3 click callback, selector 22, both
                // created once.
                wl4 overlayModifier = bh4.n(ir6.c(modifier), rn0.c(0.92F, rn0.b));
                Object interactionSourceRemembered = composer.O();
                if (interactionSourceRemembered == empty) {
                    interactionSourceRemembered = d69.c();
                    composer.k0(interactionSourceRemembered);
                }
                up4 interactionSource = (up4) interactionSourceRemembered;
                Object consumeClick = composer.O();
                if (consumeClick == empty) {
                    consumeClick = new me3((byte) 22);
                    composer.k0(consumeClick);
                }
                wl4 clickableOverlay = cy6.l(overlayModifier, interactionSource, null, false, null, (eg2) consumeClick, 28);
                rg4 overlayPolicy = b60.c(f67.f, false);
                int overlayKeyHash = Long.hashCode(dg0.m(composer));
                de5 overlayLocalMap = composer.y();
                wl4 overlayMaterialized = pl2.T(composer, clickableOverlay);
                composer.e0();
                if (composer.C()) {
                    composer.k(nodeFactory);
                } else {
                    composer.n0();
                }
                z76.z(composer, setMeasurePolicy, overlayPolicy);
                z76.z(composer, setLocalMap, overlayLocalMap);
                s10.u(overlayKeyHash, composer, keyHashUpdater, composer, setCompositeKeyHash);
                z76.z(composer, setModifier, overlayMaterialized);
                i20 centerAlignment = f67.o;
                // A centered column, padded by 32 and built with the same node steps as the outer
                // box, holds the title, the description and the finish button.
                wl4 columnModifier = q1a.w(ir6.e(modifier), 32.0F);
                ko0 columnPolicy = io0.a(ig4.d, centerAlignment, composer, 48);
                int columnKeyHash = Long.hashCode(dg0.m(composer));
                de5 columnLocalMap = composer.y();
                wl4 columnMaterialized = pl2.T(composer, columnModifier);
                composer.e0();
                if (composer.C()) {
                    composer.k(nodeFactory);
                } else {
                    composer.n0();
                }
                z76.z(composer, setMeasurePolicy, columnPolicy);
                z76.z(composer, setLocalMap, columnLocalMap);
                s10.u(columnKeyHash, composer, keyHashUpdater, composer, setCompositeKeyHash);
                z76.z(composer, setModifier, columnMaterialized);
                String title = d69.S(R.string.tutorial_complete_title, composer);
                ic2 titleWeight = ic2.l;
                long textColor = rn0.e;
                j21.c(ir6.e(modifier), title, null, 36, titleWeight, textColor, 3, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composer,
                        224262, 0, 4194180);
                String description = hj4.h(modifier, 16.0F, composer, R.string.tutorial_complete_desc, composer);
                ic2 descriptionWeight = ic2.h;
                long lineHeight = sm7.y(30);
                j21.c(ir6.e(modifier), description, null, 22, descriptionWeight, textColor, 3, 0, null, 0, 0, false, lineHeight, false, 0, 0, 0, null, 0.0F, composer,
                        224262, 3072, 4185988);
                String buttonText = hj4.h(modifier, 32.0F, composer, R.string.tutorial_complete_btn, composer);
                long buttonColor = colors.l();
                long buttonContentColor = colors.e();
                // The button background is a gradient built from colors.e() and colors.j(). Its
                // me3 finish callback, selector 23, is created once.
                List gradientColors = zcc.L(new rn0[]{rn0.a(colors.e()), rn0.a(colors.j())});
                x04 gradient = new x04(gradientColors, null, 0L, 9187343241974906880L);
                wl4 buttonModifier = ir6.e(modifier);
                Object onFinish = composer.O();
                if (onFinish == empty) {
                    onFinish = new me3((byte) 23);
                    composer.k0(onFinish);
                }
                jbb.j(buttonModifier, buttonText, null, false, 0.0F, buttonColor, true, false, buttonContentColor, gradient, 22, titleWeight, 0.0F, 0.0F, 10.0F, 0.0F, 0.0F, false,
                        0L, false, 0.0F, false, 0, 0.0F, 0L, 12.0F, (eg2) onFinish, composer, 1572870, 221238, 1769472, 33501340);
                // s10.x takes the place of the composer.s() call that ends every other branch of
                // these checks.
                s10.x(composer);
            } else {
                composer.a0(-687011607);
                composer.s();
            }
            // This block runs after all overlays and is keyed on the current step, so the a6 block
            // receives each new step value. The block itself is rebuilt when the step holder or
            // the context changes.
            HighlightStep currentStep = getHighlightStep(tutorialStep);
            boolean stepKeysChanged = composer.f(tutorialStep) | composer.h(context);
            Object stepChangeEffect = composer.O();
            if (stepKeysChanged || stepChangeEffect == empty) {
                stepChangeEffect = new a6(context, tutorialStep, null, (byte) 24);
                composer.k0(stepChangeEffect);
            }
            np1.d(composer, (sg2) stepChangeEffect, currentStep);
            composer.r();
        } else {
            composer.U();
            viewModel = vm;
            filterViewModel = filterVM;
            analysisViewModel = analysisVM;
            composeScope = coroutineScope;
            eventChannel = mainBarGraphColors;
        }
        // A restart callback is registered only when composer.t() returns non-null. It is an l50
        // built from the resolved dependencies and the original $changed, not dirty, so a later
        // run receives these instances as its arguments.
        dw5 endRestartGroup = composer.t();
        if (endRestartGroup != null) {
            endRestartGroup.e(new l50(viewModel, filterViewModel, analysisViewModel, composeScope, eventChannel, $changed, (byte) 8));
        }
    }
}
