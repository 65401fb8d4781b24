/*
 * Service component that owns a SessionTimer started at construction, a TouchMonitor and an
 * OwnerTask bound to itself. It creates a main-looper handler on first request, and isOpaque
 * always reports false.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;

public final class ProcessWatchdogView extends ServiceComponent {
    public final SessionTimer clock;
    public LooperHandler handler;
    public final TouchMonitor touchTracker;
    public final OwnerTask runnable = new OwnerTask(this, (byte) 14);
    public boolean attached = true;

    public ProcessWatchdogView(ServiceHub placementUtils) {
        super(placementUtils);
        SessionTimer cacheStrategy = new SessionTimer();
        cacheStrategy.component = this;
        cacheStrategy.task = new TimerRunnable(cacheStrategy, (ServiceHub) this.hub, (byte) 0);
        // One elapsedRealtime reading seeds both the start and last times, so the timer begins
        // with zero elapsed.
        long deferredLicenseCheck = SystemClock.elapsedRealtime();
        cacheStrategy.lastTime = deferredLicenseCheck;
        cacheStrategy.startTime = deferredLicenseCheck;
        this.clock = cacheStrategy;
        this.touchTracker = new TouchMonitor(this);
    }

    /**
     * checkState runs first; the handler is created only if none exists yet.
     */
    public final void ensureHandler() {
        checkState();
        if (this.handler == null) {
            this.handler = new LooperHandler(Looper.getMainLooper(), (byte) 2);
        }
    }

    @Override
    public final boolean isOpaque() {
        return false;
    }
}
