/*
 * Computes a value once from a delegate supplier and returns the cached result afterwards; after
 * the first get, delegate holds the UNSET sentinel, which tells every later caller to read value
 * without locking.
 */
package unnamed;

public final class MemoizingSupplier implements ValueSupplier {
    public static final Checks UNSET = new Checks((byte) 19);
    public volatile ValueSupplier delegate;

    public Object value;

    @Override
    public final Object get() {
        ValueSupplier current = this.delegate;
        Checks unset = UNSET;
        if (current != unset) {
            synchronized (this) {
                // Checking again under the lock keeps two threads that both passed the first test
                // from calling the delegate twice.
                if (this.delegate != unset) {
                    Object obj = this.delegate.get();
                    this.value = obj;
                    // Writing the volatile sentinel after value makes that value visible to
                    // threads that see UNSET at the unsynchronized check.
                    this.delegate = unset;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object current = this.delegate;
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        if (current == UNSET) {
            current = "<supplier that returned " + this.value + ">";
        }
        sb.append(current);
        sb.append(")");
        return sb.toString();
    }
}
