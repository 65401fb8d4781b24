/*
 * Follows a node reference during evaluation. It looks up the key in argument 0 in the frame's
 * index and, if an entry exists, saves the current node on the frame's pending list and moves
 * current to the entry's target.
 */
package unnamed;

import java.util.ArrayList;

public final class StepResolveOperation extends StepOperation {
    public static final StepResolveOperation INSTANCE = new StepResolveOperation(0, 1, 1);

    public StepResolveOperation(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override // unnamed.StepOperation
    public final void resolve(OperationContext operationContext, ExecutionState executionState, SlotBuffer slotBuffer, EvalFrame evalFrame, OperationListener operationListener) {
        NodeKey nodeKey = (NodeKey) operationContext.getArg(0);
        NodeIndex nodeIndex = (NodeIndex) evalFrame.index;
        // A missing index or an unknown key leaves the frame untouched, so the step does nothing
        // rather than fail. The pending list is created on first use.
        NodeEntry nodeEntry = nodeIndex != null ? (NodeEntry) nodeIndex.find(nodeKey) : null;
        if (nodeEntry != null) {
            ArrayList pending = (ArrayList) evalFrame.pending;
            if (pending == null) {
                pending = new ArrayList<>();
                evalFrame.pending = pending;
            }
            pending.add((NodeRef) evalFrame.current);
            evalFrame.current = nodeEntry.target;
        }
    }
}
