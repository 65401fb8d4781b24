/*
 * Stores a z31 registry and w31 options, and derives a qs5 from the registry when constructed.
 * buildFlags reads none of these fields: each call makes a new dt3 from a fresh map of 23 short
 * string keys, all holding Boolean.TRUE.
 */
package unnamed;

public final class FeatureFlagsProvider implements u94, h17, f15, h15, my7, fc, i12, v33, wc4, yd7, dz7, i58, qr4, nc3, sr2, xe5, v91, nq2, zi2 {
    public final z31 owner;
    public final qs5 lazyState$delegate;
    public final w31 config;

    public FeatureFlagsProvider(z31 componentRegistry, w31 options) {
        this.owner = componentRegistry;
        this.config = options;
        // The qs5 is produced by sj1.a from a t31 that captures the same registry held in owner.
        this.lazyState$delegate = sj1.a(new t31(componentRegistry));
    }

    public final dt3 buildFlags() {
        // e03.c receives 23, which matches the count of n calls below.
        y19 builder = e03.c(23);
        // Each entry is preceded by a read of its key holder's static field.
        int i6Key = qn4.m;
        // One Boolean.TRUE instance is reused as the value for every key, so no entry is ever
        // false.
        Boolean enabled = Boolean.TRUE;
        builder.n("i6", enabled);
        int d8Key = an6.t;
        builder.n("d8", enabled);
        int ucKey = sm7.i;
        builder.n("uc", enabled);
        int j10Key = o68.m;
        builder.n("j10", enabled);
        int sv1Key = m62.u;
        builder.n("sv1", enabled);
        int j32Key = up9.h;
        builder.n("j32", enabled);
        int bq2Key = q1a.k;
        builder.n("bq2", enabled);
        int ws2Key = vrc.h;
        builder.n("ws2", enabled);
        int it2Key = rg.l;
        builder.n("it2", enabled);
        // k43 and uc read the same sm7.i field, as v83 and bq2 share q1a.k, but their keys are
        // different strings, so no entry overwrites another.
        int k43Key = sm7.i;
        builder.n("k43", enabled);
        int v83Key = q1a.k;
        builder.n("v83", enabled);
        int od3Key = oe0.u;
        builder.n("od3", enabled);
        int lb4Key = oe0.u;
        builder.n("lb4", enabled);
        int vd4Key = m62.u;
        builder.n("vd4", enabled);
        int ps4Key = e1c.i;
        builder.n("ps4", enabled);
        int b25Key = kn7.i;
        builder.n("b25", enabled);
        int yf5Key = bh4.n;
        builder.n("yf5", enabled);
        int mb6Key = pl2.k_2;
        builder.n("mb6", enabled);
        int q27Key = zcc.r;
        builder.n("q27", enabled);
        int se7Key = d69.l;
        builder.n("se7", enabled);
        int xy7Key = ig4.v;
        builder.n("xy7", enabled);
        int xz7Key = dz5.B;
        builder.n("xz7", enabled);
        int b68Key = gc8.f;
        builder.n("b68", enabled);
        // d(true) turns the builder into the q06 that is the dt3's only input.
        q06 keys = builder.d(true);
        return new dt3(keys);
    }
}
