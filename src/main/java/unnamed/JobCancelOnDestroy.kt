/*
 * Lifecycle listener that cancels a job when its owner is destroyed; unregister detaches it from
 * the tracker.
 */
package unnamed

import kotlinx.coroutines.Job

internal class JobCancelOnDestroy(val lifecycle: LifecycleTracker, val job: Job) :
    LifecycleListener {
    override fun onDestroy(owner: ComposeLauncher) {
        job.cancel()
    }

    fun unregister() {
        lifecycle.removeObserver(this)
    }
}
