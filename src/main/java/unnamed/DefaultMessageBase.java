/*
 * Abstract MessageBase subclass whose constructor passes null upward.
 */
package unnamed;

public abstract class DefaultMessageBase extends MessageBase implements MessageMarker {
    public static final int DEFAULT_FLAGS = 0;

    protected DefaultMessageBase() {
        super(null);
    }
}
