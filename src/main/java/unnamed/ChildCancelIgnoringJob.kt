/*
 * A job whose childCancelled always returns false, declining every cancellation that a child
 * reports.
 */
package unnamed

import kotlinx.coroutines.Job

class ChildCancelIgnoringJob(parent: Job?) : JobImpl(parent) {
    override fun childCancelled(cause: Throwable): Boolean {
        return false
    }
}
