/*
 * Supplies a fixed value: invoke returns the StoredValue object given to the constructor, not a
 * float read from it.
 */
package unnamed;

public final class ValueProvider implements FloatSupplier {
    public final byte $id;
    public final StoredValue $value;

    public ValueProvider(StoredValue value, byte id) {
        this.$id = id;
        $value = value;
    }

    @Override // unnamed.FloatSupplier
    public final Object invoke() {
        byte id = this.$id;
        return this.$value;
    }
}
