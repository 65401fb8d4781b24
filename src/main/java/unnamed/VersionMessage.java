/*
 * A message with a single int version field, created through parseFrom and served to the h1c base
 * class by u. u converts the request code with oz0.y, then returns a marker byte, a schema object,
 * a new instance, a builder, the shared default, or a lazily built parser. The static block
 * registers the default instance with h1c.s when the class loads, after defaultInstance has been
 * assigned.
 */
package unnamed;

public final class VersionMessage extends h1c {

    private int version;

    public VersionMessage() {
    }

    public final int getVersion() {
        return version;
    }

    public static VersionMessage getDefaultInstance() {
        return defaultInstance;
    }

    public static VersionMessage parseFrom(
            s0c data,
            y0c extensionRegistry) {
        // Passes the shared default instance, the data and the registry to the inherited l, then
        // casts the result to VersionMessage.
        return (VersionMessage) l(defaultInstance, data, extensionRegistry);
    }

    @Override
    public final Object u(int i, h1c message) {
        // Only results 0 and 2 through 6 are handled; any other value, including 1, reaches the
        // default and throws NullPointerException.
        switch (oz0.y(i)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new r2c(
                        defaultInstance,
                        "",
                        new Object[]{""});
            }
            case 3: {
                return new VersionMessage();
            }
            case 4: {
                return new lc9(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
            case 6: {
                // The volatile field is read once without locking; the second read inside the lock
                // stops two threads from each building a parser.
                n2c localParser = parser;
                if (localParser == null) {
                    synchronized (VersionMessage.class) {
                        localParser = parser;
                        if (localParser == null) {
                            localParser = new g1c(defaultInstance);
                            parser = localParser;
                        }
                    }
                }
                return localParser;
            }
            default: {
                throw null;
            }
        }
    }

    private static volatile n2c parser;
    private static final VersionMessage defaultInstance = new VersionMessage();

    static {
        // Runs after defaultInstance is assigned, because static initializers run in textual
        // order.
        h1c.s(VersionMessage.class, defaultInstance);
    }
}
