/*
 * Holds a successful outcome carrying a text message, as the Success variant of Result2 with value
 * equality.
 */
package unnamed;

public final class Success2 extends Result2 {
    public final String message;

    public Success2(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success2)) {
            return false;
        }
        Success2 success2 = (Success2) obj;
        // Equality and hash rest on message alone, so two instances with equal text are
        // interchangeable as map keys.
        return this.message.equals(success2.message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return ComposeTextHelper.concat("Success(message=", this.message, ")");
    }
}
