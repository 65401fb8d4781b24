/*
 * Holds twelve values from the caller and, when invoked with a composer and change flags, emits a
 * container node with a header row showing the filter-settings title. Below the header it places a
 * block driven by the p flag of state's current value. That block's content is a v32 built from
 * all twelve values. If composerImpl.R returns false, only U is called. zo7.a is returned either
 * way.
 */
package unnamed;

import android.content.Context;

import com.veldelix.analizmakinesi.R;

import java.util.List;

public final class FilterSettingsContent implements sg2 {
    public final pb5 state;
    public final List columns;
    public final ar4 selectionState;
    public final List extras;
    public final bc7 appContext;
    public final vd4 viewModel;
    public final ar4 dialogState;
    public final Context context;
    public final hg2 onAction;
    public final tx3 source;
    public final e04 launcher;
    public final ar4 scrollState;

    public FilterSettingsContent(hg2 onAction, tx3 source, e04 launcher, vd4 viewModel, ar4 selectionState, ar4 scrollState, ar4 dialogState, pb5 state, bc7 appContext, Context context, List columns, List extras) {
        this.appContext = appContext;
        this.state = state;
        this.columns = columns;
        this.source = source;
        this.extras = extras;
        this.context = context;
        this.viewModel = viewModel;
        this.selectionState = selectionState;
        this.onAction = onAction;
        this.launcher = launcher;
        this.scrollState = scrollState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        rs0 composer = (rs0) composerValue;
        int intValue = (Integer) changedValue;
        li2 composerImpl = (li2) composer;
        // R gets bit 0 of the flags and whether the low two bits differ from 2: flags 2 give R(0,
        // false), and flags 5 give R(1, true).
        if (composerImpl.R(intValue & 1, (intValue & 3) != 2)) {
            tl4 emptyModifier = tl4.a;
            wl4 fillWidth = ir6.d(emptyModifier, 1.0f);
            i20 alignment = f67.o;
            fr arrangement = ig4.d;
            ko0 measurePolicy = io0.a(arrangement, alignment, composerImpl, 54);
            // Long.hashCode folds the 64-bit T into an int. For example, T = 0x100000002 gives 1 ^
            // 2 = 3. This int is later written through hn0.k_2.
            int hashCode = Long.hashCode(composerImpl.T);
            de5 localMap = composerImpl.l();
            wl4 materialized = pl2.T(composerImpl, fillWidth);
            js0.k7.getClass();
            composerImpl.e0();
            boolean inserting = composerImpl.S;
            me3 nodeFactory = js3.S;
            // While inserting, a new node comes from nodeFactory; otherwise n0 is called. The
            // property writes that follow run in both cases.
            if (inserting) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.n0();
            }
            fr0 nodeProperty = hn0.j;
            z76.z(composerImpl, nodeProperty, measurePolicy);
            fr0 nodeProperty2 = hn0.i;
            z76.z(composerImpl, nodeProperty2, localMap);
            Integer hashKey = hashCode;
            fr0 nodeProperty3 = hn0.k_2;
            z76.z(composerImpl, nodeProperty3, hashKey);
            ih0 nodeInitializer = hn0.l;
            z76.x(composerImpl, nodeInitializer);
            fr0 nodeProperty4 = hn0.h;
            wl4 columnModifier = s10.a(composerImpl, materialized, nodeProperty4, emptyModifier, 1.0f);
            bc7 appContext = this.appContext;
            wl4 headerModifier = o68.D(bh4.m(columnModifier, appContext.a(), oy0.d), 8.0f, composerImpl, 48);
            ko0 headerPolicy = io0.a(arrangement, alignment, composerImpl, 48);
            int hashCode2 = Long.hashCode(composerImpl.T);
            de5 headerLocalMap = composerImpl.l();
            wl4 headerMaterialized = pl2.T(composerImpl, headerModifier);
            composerImpl.e0();
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.n0();
            }
            z76.z(composerImpl, nodeProperty, headerPolicy);
            z76.z(composerImpl, nodeProperty2, headerLocalMap);
            // s10.u receives the header's own hash together with the same hn0.k_2 property and
            // initializer that the outer node set through separate z76 calls.
            s10.u(hashCode2, composerImpl, nodeProperty3, composerImpl, nodeInitializer);
            z76.z(composerImpl, nodeProperty4, headerMaterialized);
            j21.c(null, d69.S(R.string.title_filter_settings, composerImpl), null, 16, ic2.k, appContext.l(), 3, 0, null, 0, 0, false, sm7.y(17), false, 0, 0, 0, null, 0.0f, composerImpl, 27648, 3072, 4185989);
            // This p(true) closes the header row opened by the second e0. The p(true) after the
            // animated block closes the outer container.
            composerImpl.p(true);
            pb5 state = this.state;
            // The block's first argument is the p flag of state's current value, read anew on each
            // invoke.
            boolean visible = ((vc4) state.getValue()).p;
            ws1 enterTransition = rs1.d(null, 15);
            zw1 exitTransition = rs1.k(null, 15);
            // The v32 built here receives all twelve held fields, so it sees the same state,
            // context and callbacks as the header.
            pl2.j(visible, ir6.o(emptyModifier), enterTransition, exitTransition, null, oe0.C(2088118251, new v32(this.onAction, this.source, this.launcher, this.viewModel, this.selectionState, this.scrollState, this.dialogState, state, appContext, this.context, this.columns, this.extras), composerImpl), composerImpl, 1600902, 16);
            composerImpl.p(true);
        } else {
            composerImpl.U();
        }
        return zo7.a;
    }
}
