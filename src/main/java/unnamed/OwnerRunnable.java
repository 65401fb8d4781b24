/*
 * Wraps an owner object as a Runnable whose run does nothing. assignOwnerThread records a thread
 * as exclusive owner through the synchronizer base class, and toString delegates to the owner.
 */
package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnerRunnable extends AbstractOwnableSynchronizer implements Runnable {
    public final OwnerState owner;

    public OwnerRunnable(OwnerState owner) {
        this.owner = owner;
    }

    public final void assignOwnerThread(Thread thread) {
        setExclusiveOwnerThread(thread);
    }

    @Override
    public final void run() {
    }

    @Override
    public final String toString() {
        return this.owner.toString();
    }
}
