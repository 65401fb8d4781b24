/*
 * Supplies an object on each get(): either one from SharedInstances or a new LocalInstance, with
 * the choice fixed at construction.
 */
package unnamed;

import java.util.function.Supplier;

public final class ConditionalSupplier implements Supplier {
    public static final ConditionalSupplier DEFAULT_INSTANCE = new ConditionalSupplier(0);
    public final boolean useSharedInstance;

    /**
     * Any nonzero argument selects SharedInstances; zero, as DEFAULT_INSTANCE uses, gives a new
     * LocalInstance on every call.
     */
    public ConditionalSupplier(int i) {
        if (i != 0) {
            this.useSharedInstance = true;
        } else {
            this.useSharedInstance = false;
        }
    }

    @Override
    public final Object get() {
        if (this.useSharedInstance) {
            return SharedInstances.obtain(null);
        }
        return new LocalInstance();
    }
}
