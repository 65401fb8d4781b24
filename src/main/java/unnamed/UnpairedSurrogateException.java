/*
 * Rejects text that has an unpaired surrogate, with a message built from the index and the length.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super(ComposeTextHelper.buildMessage("Unpaired surrogate at index ", index, length, " of "));
    }
}
