/*
 * Turns a job into a callback that takes an optional Throwable; the kind byte given at
 * construction fixes which of two reactions every call performs.
 */
package unnamed

import com.unity3d.ads.core.domain.CleanUpWhenOpportunityExpires

import kotlinx.coroutines.Job

class JobCancelHandler(
    job: Job,
    kind: Byte
) : OneArgFunction {

    // 0 delegates to the opportunity clean-up, anything else cancels the job
    val kind: Byte = kind

    val job: Job = job

    override fun invoke(o: Any?): Any? {
        val kind = this.kind
        val job = this.job
        // o may be null; only the kind 0 path passes it on, to CleanUpWhenOpportunityExpires.a.
        val error = o as Throwable?
        when (kind.toInt()) {
            0 -> return CleanUpWhenOpportunityExpires.a(job, error)
            else -> {
                job.cancel()
                return UnitValue.INSTANCE
            }
        }
    }
}
