/*
 * Holds one aj3, and from h returns "LabeledHolder: " followed by its string form, for example
 * "LabeledHolder: null" when source is null.
 */
package unnamed;

public final class LabeledHolder implements pf1 {
    public final aj3 source;

    public LabeledHolder(aj3 source) {
        this.source = source;
    }

    @Override // unnamed.pf1
    public final String h() {
        return new StringBuilder(LabeledHolder.class.getSimpleName()).append(": ").append(this.source).toString();
    }
}
