/*
 * Resumption frame for LayoutStateStore.update. It stores the incoming result, sets the sign bit
 * of label, and re-enters update with itself as the continuation.
 */
package unnamed;

public final class StateContinuation extends Continuation3 {
    public CapturedValue L$0;
    public CapturedState L$1;
    public Object result;
    public int label;
    public final LayoutStateStore this$0;

    public StateContinuation(LayoutStateStore layoutStateStore, Continuation3 continuation) {
        super(continuation);
        this.this$0 = layoutStateStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.update(null, null, this);
    }
}
