/*
 * Ties a child job to its parent. Parent completion calls the child's parentCancelled, a child's
 * cancellation cause is passed to the parent's O, and exceptions are reported as handled.
 */
package unnamed

import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.ChildJob
import kotlinx.coroutines.Job

internal class ChildJobHandle(private val childJob: ChildJob) : CompletionHandlerNode(), ChildHandle {
    override val parent: Job get() = job
    override fun invoke(cause: Throwable?) { childJob.parentCancelled(job) }
    override fun childCancelled(cause: Throwable): Boolean = job.O(cause)
    override fun handlesException() = true
}
