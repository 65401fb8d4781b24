/*
 * Continuation that stores a resumed result and re-enters FlowHelper.awaitResult.
 */
package unnamed;

public final class SuspendContinuation extends Continuation3 {
    public Owner owner;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before passing this continuation back into awaitResult.
        this.label |= Integer.MIN_VALUE;
        return FlowHelper.awaitResult(null, 0.0f, null, this);
    }

    public SuspendContinuation(Continuation2 continuation2) {
        super(continuation2);
    }
}
