/*
 * Builds a modifier chain from the stored modifier, shape, colour, border, corner radius and
 * interaction settings. It emits one node carrying that chain with a b60.c measure policy, then
 * invokes content inside the node. When composerImpl.R returns false, only U is called. zo7.a is
 * returned either way.
 */
package unnamed;

public final class SurfaceContent implements sg2 {
    public final wl4 modifier;
    public final go6 shape;
    public final long backgroundColor;
    public final float borderWidth;
    public final i50 border;
    public final boolean clip;
    public final up4 padding;
    public final boolean enabled;
    public final eg2 interaction;
    public final float cornerRadius;
    public final cr0 content;

    public SurfaceContent(wl4 modifier, go6 shape, long backgroundColor, float borderWidth, i50 border, boolean clip, up4 padding, boolean enabled, eg2 interaction, float cornerRadius, cr0 content) {
        this.modifier = modifier;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.borderWidth = borderWidth;
        this.border = border;
        this.clip = clip;
        this.padding = padding;
        this.enabled = enabled;
        this.interaction = interaction;
        this.cornerRadius = cornerRadius;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        rs0 composer = (rs0) composerValue;
        int intValue = ((Number) changedValue).intValue();
        li2 composerImpl = (li2) composer;
        if (composerImpl.R(intValue & 1, (intValue & 3) != 2)) {
            mt2 sharedInstance = j63.a;
            kk4 element = kk4.a;
            wl4 withElement = this.modifier.d(element);
            // The colour passed on is v37.d of backgroundColor and borderWidth, not
            // backgroundColor itself.
            long surfaceColor = v37.d(this.backgroundColor, this.borderWidth, composerImpl);
            Object density = composerImpl.j(pt0.h);
            float radius = this.cornerRadius;
            // cornerRadius is handed to the object read from pt0.h, cast to fc1, and its j0 result
            // is the value given to v37.c.
            float radiusPx = ((fc1) density).j0(radius);
            wl4 styled = v37.c(withElement, this.shape, surfaceColor, this.border, radiusPx);
            k76 indication = i76.a(7, 0L);
            boolean isEnabled = this.enabled;
            eg2 onInteraction = this.interaction;
            // clip, padding, enabled and interaction pass unchanged into si3.F, along with the
            // i76.a(7, 0L) value.
            wl4 clickable = si3.F(styled, this.clip, this.padding, indication, isEnabled, null, onInteraction);
            qr factory = new qr((byte) 28);
            wl4 combined = clickable.d(new kh0(factory));
            rg4 measurePolicy = b60.c(f67.b, true);
            int compositeKey = dg0.l(composerImpl);
            de5 localMap = composerImpl.l();
            wl4 materialized = pl2.T(composerImpl, combined);
            js0.k7.getClass();
            composerImpl.e0();
            if (composerImpl.S) {
                composerImpl.k(js3.S);
            } else {
                composerImpl.n0();
            }
            z76.z(composerImpl, hn0.j, measurePolicy);
            z76.z(composerImpl, hn0.i, localMap);
            fr0 nodeProperty = hn0.k_2;
            // The composite key is written only when inserting or when O() differs from it. For
            // example, a stored 42 with key 42 while updating skips s10.t.
            if (composerImpl.S || !i83.e(composerImpl.O(), compositeKey)) {
                s10.t(compositeKey, composerImpl, compositeKey, nodeProperty);
            }
            z76.z(composerImpl, hn0.h, materialized);
            // content always receives 0 as its second argument, whatever flags this invoke was
            // given.
            Integer changed = 0;
            this.content.invoke(composerImpl, changed);
            composerImpl.p(true);
        } else {
            composerImpl.U();
        }
        return zo7.a;
    }
}
