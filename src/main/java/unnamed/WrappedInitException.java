/*
 * Checked exception that carries another throwable as its cause.
 */
package unnamed;

public final class WrappedInitException extends Exception {
    public WrappedInitException(Throwable exception) {
        super(exception);
    }
}
