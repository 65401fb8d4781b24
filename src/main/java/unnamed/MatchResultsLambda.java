/*
 * Builds several screen fragments from one callable object: the byte id fixed at construction
 * picks a branch in invoke, and the seven Object fields hold whatever that branch casts them to.
 * Branch 0 lays out a results view: a header counting the matches of the busiest market, then
 * either an empty-state image or a grid with an optional loader, then a footer slider and a table
 * button. Branch 1 draws two bars, a header and a premium element; branches 2 and 3 forward their
 * fields to FilterBar and FilterSheet; branches 4, 5 and the default draw one clickable row per
 * FilterOptions with an optional pro badge. Every drawing branch opens nodes with e0 and closes
 * them with p(true), and brackets optional content between a0 and p(false), so these calls must
 * stay balanced in the order shown. Values kept between calls are read with O and replaced with k0
 * only when an input check reports a change or the slot holds the empty value.
 */
package unnamed;

import android.content.Context;

import com.veldelix.analizmakinesi.R;
import com.veldelix.analizmakinesi.features_am.domain.models.extra.FilterOptions;
import com.veldelix.analizmakinesi.features_am.domain.models.filters.MarketStats;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps seven captured values and a branch id in final fields and implements sg2 through invoke,
 * which reads them back with the casts that the chosen id requires.
 */
public final class MatchResultsLambda implements sg2 {
    /**
     * Chooses the branch in invoke: 0 to 5 each have their own branch, and every other byte value,
     * negative ones included, runs the default filter list.
     */
    public final byte id;
    /**
     * The colour set in branches 0, 1, 4, 5 and the default, and the gu4 navigator in branches 2
     * and 3.
     */
    public final Object host;
    /**
     * The pb5 ui state in branches 0, 4, 5 and the default, the gu4 navigator in branch 1, a
     * second ar4 state in branch 2 and the sv1 events in branch 3.
     */
    public final Object source;
    /**
     * Declared as hw6 but cast to ar4 in branches 0, 2, 3, 4, 5 and the default, so a value that
     * is not an ar4 fails there with ClassCastException; branch 1 passes it on uncast to Header.
     */
    public final hw6 state;
    /**
     * The click callback (hg2) in branches 0, 4, 5 and the default, and the it2 callbacks in
     * branches 1, 2 and 3.
     */
    public final Object handler;
    /**
     * A Context in branches 0, 4, 5 and the default, the ws2 sync state in branch 1 and the b25
     * media in branches 2 and 3.
     */
    public final Object environment;
    /**
     * The tx3 grid state in branch 0, a screen state in branches 1 and 3, the ws2 sync state in
     * branch 2 and the FilterOptions list in branches 4, 5 and the default.
     */
    public final Object content;
    /**
     * The AnalysisViewModel2 in branches 0 and 4, the account state in branch 1, the sv1 events in
     * branch 2, an EventSink in branches 3 and 5 and a FilterViewModel in the default branch.
     */
    public final Object owner;

    /**
     * Positional form whose first argument becomes host, matching the colour set that branches 0
     * and 1 read; each other argument lands in the field of the same name, so callers must pass
     * values in the slots the chosen id casts them from.
     */
    public MatchResultsLambda(bc7 colors, Object source, ar4 state, Object handler, Object environment, Object content, Object owner, byte id) {
        this.id = id;
        this.host = colors;
        this.source = source;
        this.state = state;
        this.handler = handler;
        this.environment = environment;
        this.content = content;
        this.owner = owner;
    }

    /**
     * Form whose first argument is a gu4, matching the host cast in branches 2 and 3; state is
     * assigned before source here, and owner arrives as a wv7 that those branches cast to sv1 or
     * EventSink, so a wrong pairing of id and arguments fails only when invoke runs.
     */
    public MatchResultsLambda(gu4 host, ar4 state, Object source, it2 handler, b25 environment, Object content, wv7 owner, int flags, byte id) {
        this.id = id;
        this.host = host;
        this.state = state;
        this.source = source;
        this.handler = handler;
        this.environment = environment;
        this.content = content;
        this.owner = owner;
    }

    /**
     * Named-argument form for the list branches: filters go to content, uiState to source,
     * viewModel to owner, context to environment and onClick to handler, which are the fields
     * branches 4, 5 and the default read back.
     */
    public MatchResultsLambda(List filters, bc7 colors, pb5 uiState, wv7 viewModel, ar4 state, Context context, hg2 onClick, byte id) {
        this.id = id;
        this.content = filters;
        this.host = colors;
        this.source = uiState;
        this.owner = viewModel;
        this.state = state;
        this.environment = context;
        this.handler = onClick;
    }

    /**
     * Runs the branch chosen by id, with composerArg cast to rs0 (and to li2 where nodes are
     * opened) and flagsArg unboxed as an Integer of change bits; a null flagsArg throws
     * NullPointerException in every branch, and each branch returns the shared unit value zo7.a.
     */
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        byte id = this.id;
        // Slot reads are compared with this value: when O returns it, the code treats the slot
        // like a changed input, builds the value and stores it with k0.
        asc empty = ps0.a;
        // Factory handed to k each time a node is opened while S is set; every node in every
        // branch uses the same one.
        me3 nodeFactory = js3.S;
        // Starting modifier that every layout chain below extends, so each chain begins from the
        // same base rather than from a sibling's result.
        tl4 baseModifier = tl4.a;
        hw6 state = this.state;
        zo7 unit = zo7.a;
        Object handler = this.handler;
        Object environment = this.environment;
        Object owner = this.owner;
        Object source = this.source;
        Object host = this.host;
        Object content = this.content;
        // Each case reads only the fields its constructor filled; the casts inside a case are the
        // contract between the id and the arguments given at construction.
        switch (id) {
            case 0:
                {
                    // Setter handles are fetched once so every node in this branch applies them in
                    // the same order: measure policy, locals, key hash through s10.u, then
                    // modifier.
                    fr0 setModifier = hn0.h;
                    ih0 applyKeyHash = hn0.l;
                    fr0 setKeyHash = hn0.k_2;
                    fr0 setLocals = hn0.i;
                    fr0 setMeasurePolicy = hn0.j;
                    bc7 colors = (bc7) host;
                    pb5 uiState = (pb5) source;
                    ar4 tableMode = (ar4) state;
                    hg2 onClick = (hg2) handler;
                    Context context = (Context) environment;
                    // This grid state is the same object later passed to both the grid and
                    // FilterSlider, so those two share it.
                    tx3 gridState = (tx3) content;
                    AnalysisViewModel2 viewModel = (AnalysisViewModel2) owner;
                    rs0 rawComposer = (rs0) composerArg;
                    int changed = (Integer) flagsArg;
                    rn4 centerArrangement = ig4.f;
                    i20 centerAlignment = f67.o;
                    // Example: changed = 2 has low bits 2 and gives false; changed = 0, 1 or 3
                    // gives true. R also receives the lowest bit, and when R returns false the
                    // whole body is skipped and U is called instead.
                    boolean shouldRender = (changed & 3) != 2;
                    li2 composer = (li2) rawComposer;
                    if (composer.R(changed & 1, shouldRender)) {
                        // Root column spans the full width via ir6.d with 1.0 and holds the
                        // header, the list section, the footer and the table button in that order.
                        wl4 rootModifier = ir6.d(baseModifier, 1.0F);
                        ko0 rootPolicy = io0.a(ig4.d, centerAlignment, composer, 54);
                        // The hash of composer.T is taken before the node opens; s10.u later hands
                        // it to setKeyHash and applies applyKeyHash.
                        int rootKeyHash = Long.hashCode(composer.T);
                        de5 rootLocals = composer.l();
                        wl4 rootMaterialized = pl2.T(composer, rootModifier);
                        js0.k7.getClass();
                        // Opens the root node; the p(true) just before the return closes it after
                        // the header, list and footer nodes nested inside.
                        composer.e0();
                        // With S set the node is built from nodeFactory via k, otherwise n0 is
                        // called; both paths then run the same setter calls.
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z76.z(composer, setMeasurePolicy, rootPolicy);
                        z76.z(composer, setLocals, rootLocals);
                        s10.u(rootKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        // s10.a receives rootMaterialized together with setModifier, so the root's
                        // modifier step happens inside this expression, before the header modifier
                        // is built from its result with colors.a() and shape oy0.d passed to bh4.m
                        // and the value 8 passed to o68.D.
                        wl4 headerModifier = o68.D(bh4.m(s10.a(composer, rootMaterialized, setModifier, baseModifier, 1.0F), colors.a(), oy0.d), 8.0F, composer, 48);
                        ko0 headerPolicy = io0.a(centerArrangement, centerAlignment, composer, 54);
                        int headerKeyHash = Long.hashCode(composer.T);
                        de5 headerLocals = composer.l();
                        wl4 headerMaterialized = pl2.T(composer, headerModifier);
                        composer.e0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z76.z(composer, setMeasurePolicy, headerPolicy);
                        z76.z(composer, setLocals, headerLocals);
                        s10.u(headerKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        z76.z(composer, setModifier, headerMaterialized);
                        // The busiest entry is cached in a slot and rebuilt only when f reports
                        // that the marketStats map changed or the slot still holds the empty
                        // value.
                        boolean statsChanged = composer.f(((LeagueState) uiState.getValue()).marketStats);
                        Object topEntry = composer.O();
                        if (statsChanged || topEntry == empty) {
                            // Pick the market entry with the most matches
                            Iterator iterator = ((Iterable) ((LeagueState) uiState.getValue()).marketStats.entrySet()).iterator();
                            // best ends as the first entry with the highest getTotalMatches,
                            // because the strict comparison below keeps the earlier entry on ties;
                            // example: counts 5, 9, 9 in iteration order select the second entry,
                            // and an empty map leaves best null.
                            Object best;
                            if (!iterator.hasNext()) {
                                best = null;
                            } else {
                                best = iterator.next();
                                // With a single entry the loop never runs and that entry is kept
                                // without reading its count.
                                if (iterator.hasNext()) {
                                    int maxMatches = ((MarketStats) ((Map.Entry) best).getValue()).getTotalMatches();
                                    do {
                                        Object candidate = iterator.next();
                                        int candidateMatches = ((MarketStats) ((Map.Entry) candidate).getValue())
                                                .getTotalMatches();
                                        if (maxMatches < candidateMatches) {
                                            maxMatches = candidateMatches;
                                            best = candidate;
                                        }
                                    } while (iterator.hasNext());
                                }
                            }
                            // The chosen entry, possibly null, is wrapped by ig4.u and stored with
                            // k0; the cast to ar4 just below requires ig4.u to return one.
                            topEntry = ig4.u((Map.Entry) best);
                            composer.k0(topEntry);
                        }
                        hw6 topEntryState = (ar4) topEntry;
                        // The count gets its own slot keyed on the chosen entry, so it is
                        // recomputed when f reports the entry changed or the slot is empty.
                        boolean entryChanged = composer.f((Map.Entry) topEntryState.getValue());
                        Object matchCount = composer.O();
                        if (entryChanged || matchCount == empty) {
                            Map.Entry entry = (Map.Entry) topEntryState.getValue();
                            MarketStats stats;
                            int totalMatches;
                            // A null entry, from an empty map, or a null MarketStats value yields
                            // 0, so the header still formats with a number.
                            if (entry != null && (stats = (MarketStats) entry.getValue()) != null) {
                                totalMatches = stats.getTotalMatches();
                            } else {
                                totalMatches = 0;
                            }
                            matchCount = ig4.u(totalMatches);
                            composer.k0(matchCount);
                        }
                        // found_matches is formatted with the cached count as its single argument,
                        // read back as an int through the ar4 stored above.
                        String foundText = d69.T(R.string.found_matches,
                                new Object[]{((Number) ((ar4) matchCount).getValue()).intValue()}, composer);
                        ic2 headerWeight = ic2.k;
                        // The header text uses colors.l() and headerWeight; the table button
                        // reuses the same weight further down.
                        j21.c(null, foundText, null, 16, headerWeight, colors.l(), 3, 0, null, 0, 0, false, sm7.y(17), false, 0, 0, 0, null,
                                0.0F, composer, 27648, 3072, 4185989);
                        // Closes the header node before the list section opens, so the list is a
                        // sibling of the header inside the root column.
                        composer.p(true);
                        if (((LeagueState) uiState.getValue()).matches.isEmpty()) {
                            ((LeagueState) uiState.getValue()).getClass();
                        }
                        // An empty matches list shows the empty-state image and message; otherwise
                        // the grid is shown. Each outcome opens a group with its own a0 key and
                        // closes it with p(false).
                        if (((LeagueState) uiState.getValue()).matches.isEmpty()) {
                            composer.a0(2073902932);
                            wl4 emptyModifier = lo0.a(baseModifier, 1.0F);
                            ko0 emptyPolicy = io0.a(centerArrangement, centerAlignment, composer, 54);
                            // Same node-opening sequence as the root: hash and locals first, then
                            // e0, then the four setters.
                            int emptyKeyHash = Long.hashCode(composer.T);
                            de5 emptyLocals = composer.l();
                            wl4 emptyMaterialized = pl2.T(composer, emptyModifier);
                            js0.k7.getClass();
                            composer.e0();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.n0();
                            }
                            z76.z(composer, setMeasurePolicy, emptyPolicy);
                            z76.z(composer, setLocals, emptyLocals);
                            s10.u(emptyKeyHash, composer, setKeyHash, composer, applyKeyHash);
                            z76.z(composer, setModifier, emptyMaterialized);
                            ea5 emptyImage = oy0.C(R.drawable.empty_matches, 0, composer);
                            String notFoundText = d69.S(R.string.error_match_not_found, composer);
                            long imageTint = rn0.i;
                            // The image uses empty_matches with error_match_not_found as its
                            // second argument, is tinted with rn0.i and is given 120 through
                            // o68.F.
                            vy2.b(emptyImage, notFoundText, o68.F(baseModifier, 120.0F, composer, 54), imageTint, composer, 3080, 0);
                            String messageText = hj4.h(baseModifier, 10.0F, composer, R.string.error_match_not_found, composer);
                            long messageColor = colors.q();
                            ic2 bodyWeight = ic2.g;
                            // The message below the image reads colors.q() and weight ic2.g, and
                            // ir6.p is called on the base modifier with null and 3.
                            j21.c(ir6.p(baseModifier, null, 3), messageText, null, 0, bodyWeight, messageColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0,
                                    null, 0.0F, composer, 24582, 0, 4194252);
                            // The node is closed before the group because it was opened after the
                            // group.
                            composer.p(true);
                            composer.p(false);
                        } else {
                            composer.a0(2074946733);
                            wl4 listModifier = lo0.a(baseModifier, 1.0F);
                            k20 boxAlignment = f67.f;
                            // The list section is a box built with b60.c on alignment f67.f, so
                            // the grid and the loader below are placed inside the same box.
                            rg4 boxPolicy = b60.c(boxAlignment, false);
                            int listKeyHash = Long.hashCode(composer.T);
                            de5 listLocals = composer.l();
                            wl4 listMaterialized = pl2.T(composer, listModifier);
                            js0.k7.getClass();
                            composer.e0();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.n0();
                            }
                            z76.z(composer, setMeasurePolicy, boxPolicy);
                            z76.z(composer, setLocals, listLocals);
                            s10.u(listKeyHash, composer, setKeyHash, composer, applyKeyHash);
                            z76.z(composer, setModifier, listMaterialized);
                            g12 gridCells = ir6.c;
                            hr spacing = new hr(8.0F, true, new mq((byte) 13));
                            y85 gridPadding = new y85(16.0F, 16.0F, 16.0F, 16.0F);
                            // Using | rather than || runs both checks on every pass, so neither
                            // check is skipped when the first already reports a change.
                            boolean gridChanged = composer.f(uiState) | composer.h(viewModel);
                            Object gridContent = composer.O();
                            if (gridChanged || gridContent == empty) {
                                // The grid's item content is a GridContentLambda with id 20 over
                                // uiState and viewModel, rebuilt only when either input changes or
                                // the slot is empty.
                                gridContent = new GridContentLambda(uiState, viewModel, (byte) 20);
                                composer.k0(gridContent);
                            }
                            // The grid gets cells from ir6.c, padding 16 on each of four sides,
                            // the spacing object, the shared grid state and the cached item
                            // content.
                            pl2.n(gridCells, gridState, gridPadding, spacing, null, null, false, null, (hg2) gridContent, composer, 24582, 488);
                            // While loadingMore is set a loader box is added inside the list box
                            // after the grid; otherwise an empty group is opened and closed under
                            // a different key, so a group sits at this position on either path.
                            if (((LeagueState) uiState.getValue()).loadingMore) {
                                composer.a0(1181651819);
                                wl4 loaderModifier = o68.E(ir6.d(baseModifier, 1.0F), 10.0F, 0.0F, 0.0F, 0.0F, composer, 62);
                                rg4 loaderPolicy = b60.c(boxAlignment, false);
                                int loaderKeyHash = Long.hashCode(composer.T);
                                de5 loaderLocals = composer.l();
                                wl4 loaderMaterialized = pl2.T(composer, loaderModifier);
                                composer.e0();
                                if (composer.S) {
                                    composer.k(nodeFactory);
                                } else {
                                    composer.n0();
                                }
                                z76.z(composer, setMeasurePolicy, loaderPolicy);
                                z76.z(composer, setLocals, loaderLocals);
                                s10.u(loaderKeyHash, composer, setKeyHash, composer, applyKeyHash);
                                z76.z(composer, setModifier, loaderMaterialized);
                                wl4 indicatorModifier = o68.D(baseModifier, 5.0F, composer, 54);
                                // The indicator takes colors.e() and the values 10 and 48, inside
                                // the loader box padded by o68.D with 5.
                                oy0.c(10.0F, 48, 0, colors.e(), composer, indicatorModifier);
                                composer.p(true);
                                composer.p(false);
                            } else {
                                composer.a0(1182205355);
                                composer.p(false);
                            }
                            // Closes the list box node, then the group opened for the non-empty
                            // case.
                            composer.p(true);
                            composer.p(false);
                        }
                        // Footer row of the root column, holding the premium element and the
                        // slider; it is closed before the table button is drawn.
                        wl4 footerModifier = ir6.o(ir6.d(baseModifier, 1.0F));
                        ko0 footerPolicy = io0.a(centerArrangement, centerAlignment, composer, 54);
                        int footerKeyHash = Long.hashCode(composer.T);
                        de5 footerLocals = composer.l();
                        wl4 footerMaterialized = pl2.T(composer, footerModifier);
                        composer.e0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z76.z(composer, setMeasurePolicy, footerPolicy);
                        z76.z(composer, setLocals, footerLocals);
                        s10.u(footerKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        z76.z(composer, setModifier, footerMaterialized);
                        // ty.a receives the premium flag from the current state value along with
                        // 0, 0 and null.
                        ty.a(((LeagueState) uiState.getValue()).premium, 0.0F, 0.0F, null, composer, 432);
                        // Each getValue call reads the state afresh, so these four fields reflect
                        // the value at this pass.
                        int selectedIndex = ((LeagueState) uiState.getValue()).selectedIndex;
                        int totalCount = ((LeagueState) uiState.getValue()).totalCount;
                        String selectedLabel = ((LeagueState) uiState.getValue()).selectedLabel;
                        List options = ((LeagueState) uiState.getValue()).options;
                        // Both slider callbacks are FilterLambda instances over viewModel, told
                        // apart by id 0 and 1, and each has its own slot rebuilt only when h
                        // reports viewModel changed.
                        boolean firstChanged = composer.h(viewModel);
                        Object firstCallback = composer.O();
                        if (firstChanged || firstCallback == empty) {
                            firstCallback = new FilterLambda(viewModel, (byte) 0);
                            composer.k0(firstCallback);
                        }
                        hg2 onFirst = (hg2) firstCallback;
                        boolean secondChanged = composer.h(viewModel);
                        Object secondCallback = composer.O();
                        if (secondChanged || secondCallback == empty) {
                            secondCallback = new FilterLambda(viewModel, (byte) 1);
                            composer.k0(secondCallback);
                        }
                        // FilterSlider receives the id 0 callback before the id 1 callback as its
                        // two function arguments, and the same grid state the grid uses.
                        FilterSlider_androidKt.FilterSlider(selectedIndex, totalCount, selectedLabel, false, options, gridState, 0.0F, 0, 0.0F, 0.0F, onFirst, (hg2) secondCallback, composer, 0, 968);
                        // Closes the footer node, leaving the table button as a direct child of
                        // the root column.
                        composer.p(true);
                        String tableText = d69.S(R.string.view_as_table, composer);
                        long textColor = colors.l();
                        long borderColor = colors.l();
                        // Example: tableMode false gives colors.n() and true gives colors.e();
                        // text and border both use colors.l() in either case.
                        long buttonColor = !((Boolean) tableMode.getValue()).booleanValue() ? colors.n() : colors.e();
                        wl4 buttonModifier = ir6.d(ir6.o(baseModifier), 1.0F);
                        // onClick is wrapped in a CallbackLambda with id 5 and attached through
                        // x59.t to the button modifier, apart from the TableClickLambda passed to
                        // jbb.j below.
                        boolean clickChanged = composer.f(onClick);
                        Object clickCallback = composer.O();
                        if (clickChanged || clickCallback == empty) {
                            clickCallback = new CallbackLambda(onClick, (byte) 5);
                            composer.k0(clickCallback);
                        }
                        wl4 paddedButton = o68.E(x59.t(buttonModifier, (hg2) clickCallback), 3.0F, 3.0F, 0.0F, 0.0F, composer, 60);
                        // tableAvailable is passed to jbb.j alongside the table callback.
                        boolean tableAvailable = ((LeagueState) uiState.getValue()).tableAvailable;
                        // | runs all three checks on every pass; any change rebuilds the
                        // TableClickLambda over tableMode, context and uiState.
                        boolean tableChanged = composer.f(tableMode) | composer.h(context) | composer.f(uiState);
                        Object tableCallback = composer.O();
                        if (tableChanged || tableCallback == empty) {
                            tableCallback = new TableClickLambda(tableMode, context, uiState);
                            composer.k0(tableCallback);
                        }
                        jbb.j(paddedButton, tableText, null, false, 0.0F, textColor, true, false, buttonColor, null, 17, headerWeight, 0.0F, 0.0F, 0.0F, 0.0F,
                                0.0F, tableAvailable, borderColor, true, 0.0F, false, 0, 0.0F, 0L, 8.0F, (eg2) tableCallback, composer, 1572864, 805306422,
                                196608, 32633500);
                        // Closes the root node opened at the start of this branch.
                        composer.p(true);
                    } else {
                        // R returned false, so U is called in place of the whole body and no nodes
                        // are opened.
                        composer.U();
                    }
                    return unit;
                }
            // Draws a column with two bars, a header and a premium element taken from the account
            // state.
            case 1:
                {
                    bc7 colors = (bc7) host;
                    gu4 navigator = (gu4) source;
                    it2 callbacks = (it2) handler;
                    ws2 syncState = (ws2) environment;
                    hw6 screenState = (hw6) content;
                    hw6 accountState = (hw6) owner;
                    rs0 rawComposer = (rs0) composerArg;
                    int changed = (Integer) flagsArg;
                    boolean shouldRender = (changed & 3) != 2;
                    li2 composer = (li2) rawComposer;
                    if (composer.R(changed & 1, shouldRender)) {
                        // The root modifier is ir6.o applied to the base modifier, with
                        // arrangement ig4.f and alignment f67.o.
                        wl4 rootModifier = ir6.o(baseModifier);
                        ko0 rootPolicy = io0.a(ig4.f, f67.o, composer, 54);
                        int rootKeyHash = Long.hashCode(composer.T);
                        de5 rootLocals = composer.l();
                        wl4 rootMaterialized = pl2.T(composer, rootModifier);
                        js0.k7.getClass();
                        composer.e0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z76.z(composer, hn0.j, rootPolicy);
                        z76.z(composer, hn0.i, rootLocals);
                        // Unlike the other branches, the key hash is boxed and set with z76.z,
                        // hn0.l is applied through z76.x, and the modifier is then set directly
                        // rather than through s10.u.
                        Integer keyHash = rootKeyHash;
                        z76.z(composer, hn0.k_2, keyHash);
                        z76.x(composer, hn0.l);
                        z76.z(composer, hn0.h, rootMaterialized);
                        // Two full-width bars follow, built with o68.A given 1 and then 3: the
                        // first uses colors.n() at 0.2 through rn0.c, the second rn0.h, both with
                        // shape oy0.d.
                        wl4 dividerModifier = ir6.d(o68.A(baseModifier, 1.0F, composer), 1.0F);
                        long dividerColor = rn0.c(0.2F, colors.n());
                        rt2 rectangle = oy0.d;
                        an6.p(composer, bh4.m(dividerModifier, dividerColor, rectangle));
                        an6.p(composer, bh4.m(ir6.d(o68.A(baseModifier, 3.0F, composer), 1.0F), rn0.h, rectangle));
                        // Header receives this.state directly; no other use of that field appears
                        // in this branch.
                        ScreenCaptureActivity.Header(navigator, this.state, callbacks, syncState, null, composer, 4608);
                        ((ScreenState) screenState.getValue()).getClass();
                        // ty.a sits inside its own a0 and p(false) group, with premium read from
                        // the account state and the values 2 and 5.
                        composer.a0(-2114010249);
                        ty.a(((AccountState) accountState.getValue()).premium, 2.0F, 5.0F, null, composer, 432);
                        composer.p(false);
                        // Closes the root node opened above.
                        composer.p(true);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            // Forwards all seven fields to FilterBar and passes a constant from m62.O in place of
            // the incoming flags.
            case 2:
                {
                    gu4 navigator = (gu4) host;
                    ar4 firstState = (ar4) state;
                    ar4 secondState = (ar4) source;
                    it2 callbacks = (it2) handler;
                    b25 media = (b25) environment;
                    ws2 syncState = (ws2) content;
                    sv1 events = (sv1) owner;
                    rs0 composer = (rs0) composerArg;
                    ((Integer) flagsArg).getClass();
                    LayoutHelper.FilterBar(navigator, firstState, secondState, callbacks, media, syncState, events, composer, m62.O(299393));
                    return unit;
                }
            // Same forwarding shape as branch 2, to FilterSheet, with its own m62.O constant; here
            // source carries the sv1 and content the screen state.
            case 3:
                {
                    gu4 navigator = (gu4) host;
                    ar4 firstState = (ar4) state;
                    sv1 events = (sv1) source;
                    it2 callbacks = (it2) handler;
                    b25 media = (b25) environment;
                    hw6 screenState = (hw6) content;
                    EventSink sink = (EventSink) owner;
                    rs0 composer = (rs0) composerArg;
                    ((Integer) flagsArg).getClass();
                    FilterScreens.FilterSheet(navigator, firstState, events, callbacks, media, screenState, sink, composer, m62.O(37377));
                    return unit;
                }
            // Column of clickable filter rows backed by AnalysisViewModel2 and a LeagueState
            // value; branch 5 and the default keep the same layout and differ in owner type, state
            // type, group keys and the handler they build.
            case 4:
                {
                    fr0 setModifier = hn0.h;
                    ih0 applyKeyHash = hn0.l;
                    fr0 setKeyHash = hn0.k_2;
                    fr0 setLocals = hn0.i;
                    fr0 setMeasurePolicy = hn0.j;
                    // content must be a List; an empty list still draws the root column and the
                    // spacer, with no rows.
                    Iterable filters = (List) content;
                    bc7 colors = (bc7) host;
                    pb5 uiState = (pb5) source;
                    AnalysisViewModel2 viewModel = (AnalysisViewModel2) owner;
                    ar4 selectedState = (ar4) state;
                    Context context = (Context) environment;
                    hg2 onClick = (hg2) handler;
                    rs0 rawComposer = (rs0) composerArg;
                    int changed = (Integer) flagsArg;
                    boolean shouldRender = (changed & 3) != 2;
                    li2 composer = (li2) rawComposer;
                    if (composer.R(changed & 1, shouldRender)) {
                        i20 alignment = f67.n;
                        fr arrangement = ig4.d;
                        wl4 rootModifier = ir6.d(baseModifier, 1.0F);
                        ko0 rootPolicy = io0.a(arrangement, alignment, composer, 54);
                        int rootKeyHash = Long.hashCode(composer.T);
                        de5 rootLocals = composer.l();
                        wl4 rootMaterialized = pl2.T(composer, rootModifier);
                        js0.k7.getClass();
                        composer.e0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z76.z(composer, setMeasurePolicy, rootPolicy);
                        z76.z(composer, setLocals, rootLocals);
                        s10.u(rootKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        z76.z(composer, setModifier, rootMaterialized);
                        // A spacer built by o68.A with 10 precedes the first row.
                        an6.p(composer, o68.A(baseModifier, 10.0F, composer));
                        // The group around the loop is closed by p(false) after the last row, so
                        // every row is emitted inside one group whatever their count.
                        composer.a0(-1908473001);
                        for (FilterOptions options : (Iterable<FilterOptions>) filters) {
                            wl4 rowModifier = ir6.d(baseModifier, 1.0F);
                            // Each row reads its own slot for the interaction source, created by
                            // s10.c only when that slot is empty and not rebuilt when inputs
                            // change.
                            Object remembered = composer.O();
                            if (remembered == empty) {
                                remembered = s10.c(composer);
                            }
                            up4 interactionSource = (up4) remembered;
                            // The ripple uses colors.b() and is shared by the whole row through
                            // cy6.l.
                            l76 ripple = j76.a(colors.b(), 2, true);
                            // | runs all six checks on every pass; any change rebuilds the
                            // SaveClickHandler with id 12, which captures this row's options.
                            boolean clickChanged = composer.h(options) | composer.f(uiState) | composer.h(viewModel) | composer.f(selectedState) | composer.h(context) | composer.f(onClick);
                            Object clickCallback = composer.O();
                            if (clickChanged || clickCallback == empty) {
                                clickCallback = new SaveClickHandler(options, uiState, viewModel, selectedState, context, onClick, (byte) 12);
                                composer.k0(clickCallback);
                            }
                            // cy6.l attaches the interaction source, ripple and handler to the
                            // full-width row, then o68.E adds the values 10 and 25 in its last two
                            // positions.
                            wl4 clickableRow = o68.E(cy6.l(rowModifier, interactionSource, ripple, false, null, (eg2) clickCallback, 28), 0.0F, 0.0F, 10.0F, 25.0F, composer,
                                    51);
                            // Each row is laid out with z86.a on ig4.b and f67.l, placing the
                            // title and optional badge side by side.
                            a96 rowPolicy = z86.a(ig4.b, f67.l, composer, 54);
                            int rowKeyHash = Long.hashCode(composer.T);
                            de5 rowLocals = composer.l();
                            wl4 rowMaterialized = pl2.T(composer, clickableRow);
                            js0.k7.getClass();
                            composer.e0();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.n0();
                            }
                            z76.z(composer, setMeasurePolicy, rowPolicy);
                            z76.z(composer, setLocals, rowLocals);
                            s10.u(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                            z76.z(composer, setModifier, rowMaterialized);
                            String title = options.getTitle();
                            long titleColor = colors.q();
                            ic2 titleWeight = ic2.h;
                            // The title gets o68.D with 10 and the at3 modifier, colors.q() and
                            // weight ic2.h.
                            j21.c(o68.D(baseModifier, 10.0F, composer, 54).d(new at3(1.0F, true)), title, null, 20, titleWeight, titleColor, 0, 0, null,
                                    0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composer, 27648, 0, 4194244);
                            // Example: premium false and getPro true shows the badge; premium true
                            // hides it for every row, and a non-pro option never shows it. Either
                            // outcome opens and closes a group with its own key.
                            if (!((LeagueState) uiState.getValue()).premium && options.getPro()) {
                                composer.a0(1656506084);
                                String proText = d69.S(R.string.pro, composer);
                                long badgeTextColor = colors.l();
                                ic2 badgeWeight = ic2.l;
                                // The badge text uses colors.l(), its background colors.e() with
                                // shape oy0.d, and my6.k is given v86.a with 3.
                                j21.c(o68.D(bh4.m(my6.k(ir6.p(baseModifier, null, 3), v86.a(3.0F)), colors.e(), oy0.d), 2.0F, composer, 48),
                                        proText, null, 14, badgeWeight, badgeTextColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F,
                                        composer, 27648, 0, 4194244);
                                composer.p(false);
                            } else {
                                composer.a0(1657071958);
                                composer.p(false);
                            }
                            // Closes this row's node before the next option begins.
                            composer.p(true);
                        }
                        // Closes the loop group, then the root node.
                        composer.p(false);
                        composer.p(true);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            // Same list as branch 4, but the owner is an EventSink, the state value is read as
            // SaveFormState, and the handler uses the six-argument SaveClickHandler constructor
            // with no id.
            case 5:
                {
                    fr0 setModifier = hn0.h;
                    ih0 applyKeyHash = hn0.l;
                    fr0 setKeyHash = hn0.k_2;
                    fr0 setLocals = hn0.i;
                    fr0 setMeasurePolicy = hn0.j;
                    Iterable filters = (List) content;
                    bc7 colors = (bc7) host;
                    pb5 uiState = (pb5) source;
                    EventSink sink = (EventSink) owner;
                    ar4 selectedState = (ar4) state;
                    Context context = (Context) environment;
                    hg2 onClick = (hg2) handler;
                    rs0 rawComposer = (rs0) composerArg;
                    int changed = (Integer) flagsArg;
                    boolean shouldRender = (changed & 3) != 2;
                    li2 composer = (li2) rawComposer;
                    if (composer.R(changed & 1, shouldRender)) {
                        i20 alignment = f67.n;
                        fr arrangement = ig4.d;
                        wl4 rootModifier = ir6.d(baseModifier, 1.0F);
                        ko0 rootPolicy = io0.a(arrangement, alignment, composer, 54);
                        int rootKeyHash = Long.hashCode(composer.T);
                        de5 rootLocals = composer.l();
                        wl4 rootMaterialized = pl2.T(composer, rootModifier);
                        js0.k7.getClass();
                        composer.e0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z76.z(composer, setMeasurePolicy, rootPolicy);
                        z76.z(composer, setLocals, rootLocals);
                        s10.u(rootKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        z76.z(composer, setModifier, rootMaterialized);
                        an6.p(composer, o68.A(baseModifier, 10.0F, composer));
                        composer.a0(-1666945732);
                        for (FilterOptions options : (Iterable<FilterOptions>) filters) {
                            wl4 rowModifier = ir6.d(baseModifier, 1.0F);
                            Object remembered = composer.O();
                            if (remembered == empty) {
                                remembered = s10.c(composer);
                            }
                            up4 interactionSource = (up4) remembered;
                            l76 ripple = j76.a(colors.b(), 2, true);
                            // The sink takes the view model's place in the change checks, and |
                            // keeps all six checks running on every pass.
                            boolean clickChanged = composer.h(options) | composer.f(uiState) | composer.h(sink) | composer.f(selectedState) | composer.h(context) | composer.f(onClick);
                            Object clickCallback = composer.O();
                            if (clickChanged || clickCallback == empty) {
                                clickCallback = new SaveClickHandler(options, uiState, sink, selectedState, context, onClick);
                                composer.k0(clickCallback);
                            }
                            wl4 clickableRow = o68.E(cy6.l(rowModifier, interactionSource, ripple, false, null, (eg2) clickCallback, 28), 0.0F, 0.0F, 10.0F, 25.0F, composer,
                                    51);
                            a96 rowPolicy = z86.a(ig4.b, f67.l, composer, 54);
                            int rowKeyHash = Long.hashCode(composer.T);
                            de5 rowLocals = composer.l();
                            wl4 rowMaterialized = pl2.T(composer, clickableRow);
                            js0.k7.getClass();
                            composer.e0();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.n0();
                            }
                            z76.z(composer, setMeasurePolicy, rowPolicy);
                            z76.z(composer, setLocals, rowLocals);
                            s10.u(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                            z76.z(composer, setModifier, rowMaterialized);
                            String title = options.getTitle();
                            long titleColor = colors.q();
                            ic2 titleWeight = ic2.h;
                            j21.c(o68.D(baseModifier, 10.0F, composer, 54).d(new at3(1.0F, true)), title, null, 20, titleWeight, titleColor, 0, 0, null,
                                    0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composer, 27648, 0, 4194244);
                            // The badge test reads premium from SaveFormState; premium true hides
                            // the badge on every row.
                            if (!((SaveFormState) uiState.getValue()).premium && options.getPro()) {
                                composer.a0(1886079738);
                                String proText = d69.S(R.string.pro, composer);
                                long badgeTextColor = colors.l();
                                ic2 badgeWeight = ic2.l;
                                j21.c(o68.D(bh4.m(my6.k(ir6.p(baseModifier, null, 3), v86.a(3.0F)), colors.e(), oy0.d), 2.0F, composer, 48),
                                        proText, null, 14, badgeWeight, badgeTextColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F,
                                        composer, 27648, 0, 4194244);
                                composer.p(false);
                            } else {
                                composer.a0(1886645612);
                                composer.p(false);
                            }
                            composer.p(true);
                        }
                        // Closes the loop group, then the root node.
                        composer.p(false);
                        composer.p(true);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
            // Reached for every id not matched above; same list as branch 4 with a
            // FilterViewModel, an AnalysisState value and SaveClickHandler id 14.
            default:
                {
                    fr0 setModifier = hn0.h;
                    ih0 applyKeyHash = hn0.l;
                    fr0 setKeyHash = hn0.k_2;
                    fr0 setLocals = hn0.i;
                    fr0 setMeasurePolicy = hn0.j;
                    Iterable filters = (List) content;
                    bc7 colors = (bc7) host;
                    pb5 uiState = (pb5) source;
                    FilterViewModel viewModel = (FilterViewModel) owner;
                    ar4 selectedState = (ar4) state;
                    Context context = (Context) environment;
                    hg2 onClick = (hg2) handler;
                    rs0 rawComposer = (rs0) composerArg;
                    int changed = (Integer) flagsArg;
                    boolean shouldRender = (changed & 3) != 2;
                    // Only the lowest bit goes to R with shouldRender; e.g. changed = 3 passes 1
                    // and true.
                    int forceFlag = changed & 1;
                    li2 composer = (li2) rawComposer;
                    if (composer.R(forceFlag, shouldRender)) {
                        i20 alignment = f67.n;
                        fr arrangement = ig4.d;
                        wl4 rootModifier = ir6.d(baseModifier, 1.0F);
                        ko0 rootPolicy = io0.a(arrangement, alignment, composer, 54);
                        int rootKeyHash = Long.hashCode(composer.T);
                        de5 rootLocals = composer.l();
                        wl4 rootMaterialized = pl2.T(composer, rootModifier);
                        js0.k7.getClass();
                        composer.e0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z76.z(composer, setMeasurePolicy, rootPolicy);
                        z76.z(composer, setLocals, rootLocals);
                        s10.u(rootKeyHash, composer, setKeyHash, composer, applyKeyHash);
                        z76.z(composer, setModifier, rootMaterialized);
                        an6.p(composer, o68.A(baseModifier, 10.0F, composer));
                        composer.a0(1942020650);
                        for (FilterOptions options : (Iterable<FilterOptions>) filters) {
                            wl4 rowModifier = ir6.d(baseModifier, 1.0F);
                            Object remembered = composer.O();
                            if (remembered == empty) {
                                remembered = s10.c(composer);
                            }
                            up4 interactionSource = (up4) remembered;
                            l76 ripple = j76.a(colors.b(), 2, true);
                            // The FilterViewModel takes the view model's place in the change
                            // checks, so replacing it rebuilds every row's handler.
                            boolean clickChanged = composer.h(options) | composer.f(uiState) | composer.h(viewModel) | composer.f(selectedState) | composer.h(context) | composer.f(onClick);
                            Object clickCallback = composer.O();
                            if (clickChanged || clickCallback == empty) {
                                clickCallback = new SaveClickHandler(options, uiState, viewModel, selectedState, context, onClick, (byte) 14);
                                composer.k0(clickCallback);
                            }
                            wl4 clickableRow = o68.E(cy6.l(rowModifier, interactionSource, ripple, false, null, (eg2) clickCallback, 28), 0.0F, 0.0F, 10.0F, 25.0F, composer,
                                    51);
                            a96 rowPolicy = z86.a(ig4.b, f67.l, composer, 54);
                            int rowKeyHash = Long.hashCode(composer.T);
                            de5 rowLocals = composer.l();
                            wl4 rowMaterialized = pl2.T(composer, clickableRow);
                            js0.k7.getClass();
                            composer.e0();
                            if (composer.S) {
                                composer.k(nodeFactory);
                            } else {
                                composer.n0();
                            }
                            z76.z(composer, setMeasurePolicy, rowPolicy);
                            z76.z(composer, setLocals, rowLocals);
                            s10.u(rowKeyHash, composer, setKeyHash, composer, applyKeyHash);
                            z76.z(composer, setModifier, rowMaterialized);
                            String title = options.getTitle();
                            long titleColor = colors.q();
                            ic2 titleWeight = ic2.h;
                            j21.c(o68.D(baseModifier, 10.0F, composer, 54).d(new at3(1.0F, true)), title, null, 20, titleWeight, titleColor, 0, 0, null,
                                    0, 0, false, 0L, false, 0, 0, 0, null, 0.0F, composer, 27648, 0, 4194244);
                            // The badge test reads premium from AnalysisState with the same rule
                            // as the other list branches.
                            if (!((AnalysisState) uiState.getValue()).premium && options.getPro()) {
                                composer.a0(1446777704);
                                String proText = d69.S(R.string.pro, composer);
                                long badgeTextColor = colors.l();
                                ic2 badgeWeight = ic2.l;
                                j21.c(o68.D(bh4.m(my6.k(ir6.p(baseModifier, null, 3), v86.a(3.0F)), colors.e(), oy0.d), 2.0F, composer, 48),
                                        proText, null, 14, badgeWeight, badgeTextColor, 0, 0, null, 0, 0, false, 0L, false, 0, 0, 0, null, 0.0F,
                                        composer, 27648, 0, 4194244);
                                composer.p(false);
                            } else {
                                composer.a0(1447343578);
                                composer.p(false);
                            }
                            composer.p(true);
                        }
                        // Closes the loop group, then the root node, matching the a0 and e0 opened
                        // before the loop.
                        composer.p(false);
                        composer.p(true);
                    } else {
                        composer.U();
                    }
                    return unit;
                }
        }
    }
}
