/*
 * Three version categories, each exposing a fixed number from 0 to 2 through getNumber.
 */
package unnamed;

public enum VersionType implements NumberedEnum {
    LANGUAGE_VERSION(0),
    COMPILER_VERSION(1),
    API_VERSION(2);

    public final byte number;

    VersionType(int number) {
        // Stored as a byte; the numbers 0–2 fit without loss.
        this.number = (byte) number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
