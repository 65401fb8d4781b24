/*
 * Forwards a Play services Task's completion to a target chosen by kind. Kind 0 counts down a
 * CountDownLatch, kind 1 settles a FutureDelegate and any other kind settles a TaskFuture. Both
 * future branches check cancellation first, then success, then the stored exception.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class TaskCompletionListener implements OnCompleteListener {

    public final byte kind;

    public final Object target;

    public TaskCompletionListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                ((CountDownLatch) this.target).countDown();
                return;

            case 1:
                CompletableResult future = (FutureDelegate) this.target;
                // Cancellation is checked before success, so a cancelled task cancels the future
                // with false and never reaches getResult.
                if (task.isCanceled()) {
                    future.cancel(false);
                    return;
                }
                if (task.isSuccessful()) {
                    future.setResult(task.getResult());
                    return;
                }
                // A task that is neither cancelled nor successful is expected to carry an
                // exception. If it holds none, Checks.fail is called instead.
                Exception exception = task.getException();
                if (exception != null) {
                    future.setException(exception);
                    return;
                } else {
                    Checks.fail();
                    return;
                }

            // Covers every kind other than 0 and 1, with the same order of checks, resolving or
            // rejecting the TaskFuture.
            default:
                BaseFuture baseFuture = (TaskFuture) this.target;
                if (task.isCanceled()) {
                    baseFuture.cancel(false);
                    return;
                } else if (task.isSuccessful()) {
                    baseFuture.resolve(task.getResult());
                    return;
                } else {
                    Exception exception2 = task.getException();
                    if (exception2 != null) {
                        baseFuture.reject(exception2);
                        return;
                    } else {
                        Checks.fail();
                        return;
                    }
                }
        }
    }
}
