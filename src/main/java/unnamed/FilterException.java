/*
 * Unchecked exception carrying only a message, so methods that throw it need not declare it.
 */
package unnamed;

public final class FilterException extends RuntimeException {
    public FilterException(String message) {
        super(message);
    }
}
