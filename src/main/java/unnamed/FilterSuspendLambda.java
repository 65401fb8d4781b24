/*
 * Suspend lambda that takes a page index, a page size and a query, and returns a copy of the
 * owner's current MatchState with those three values replaced. Each call finishes without
 * suspending.
 */
package unnamed;

public final class FilterSuspendLambda extends SuspendLambda implements Function4 {
    public int pageIndex;
    public int pageSize;
    public String query;
    public final MediaFileViewModel owner;

    public FilterSuspendLambda(MediaFileViewModel owner, Continuation args) {
        super(4, args);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resumed result is a failure.
        ResultKt.throwOnFailure($result);
        return MatchState.copy(((MatchState) this.owner.state.getValue()), null, this.pageIndex, this.pageSize, false, false, null, false, null, null, false, null, null, this.query, null, null, null, false, null, false, -16777241, 1);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        int intValue = ((Number) p1).intValue();
        int intValue2 = ((Number) p2).intValue();
        String str = (String) p3;
        // A new instance per call keeps the arguments of separate calls apart. The continuation
        // comes from the fourth argument, and invokeSuspend runs at once with Unit.
        FilterSuspendLambda $this$invoke = new FilterSuspendLambda(this.owner, (Continuation) p4);
        $this$invoke.pageIndex = intValue;
        $this$invoke.pageSize = intValue2;
        $this$invoke.query = str;
        return $this$invoke.invokeSuspend(Unit.INSTANCE);
    }
}
