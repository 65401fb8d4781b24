/*
 * An immutable value carrying one boolean, with equality, hash and text form all based only on
 * that flag.
 */
package unnamed;

public final class SearchSignal extends BaseSignal {
    public final boolean signal;

    public SearchSignal(boolean signal) {
        this.signal = signal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also turns away null, and the class is final, so only another SearchSignal
        // can match.
        if (!(obj instanceof SearchSignal)) {
            return false;
        }
        return this.signal == ((SearchSignal) obj).signal;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.signal);
    }

    @Override
    public final String toString() {
        return "SearchSignal(signal=" + this.signal + ")";
    }
}
