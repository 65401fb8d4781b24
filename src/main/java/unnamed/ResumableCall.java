/*
 * Holds the suspended state of JobRunner.runJob: the saved fields carry its locals across a
 * suspension, label records where to resume, and invokeSuspend stores the resumed result and calls
 * runJob again with this object as its continuation.
 */
package unnamed;

public final class ResumableCall extends Continuation3 {
    public final JobRunner runner;
    public JobRunner savedRunner;
    public ProcessingJob savedJob;
    public Pipeline savedPipeline;
    public JobInput savedInput;
    public Object result;
    public int label;

    public ResumableCall(JobRunner runner, Continuation3 continuation) {
        super(continuation);
        this.runner = runner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed before re-entering the suspending method.
        label |= 0x80000000;
        return runner.runJob(null, null, null, null, this);
    }
}
