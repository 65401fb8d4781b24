/*
 * Span over two longs whose overrides return fixed values: a(j) is always 0, zzh returns
 * Integer.MIN_VALUE + 1, and zzg returns -1.
 */
package unnamed;

public final class EmptyLongSpan extends gm8 implements yt8 {

    public EmptyLongSpan(long i, long j) {
        super(i, j);
    }

    @Override
    public final long a(long j) {
        return 0;
    }

    @Override
    public final int zzh() {
        return -2147483647;
    }

    @Override
    public final long zzg() {
        return -1;
    }
}
