package unnamed

import kotlinx.coroutines.Job

/**
 * A [Job] that can be completed from outside, either normally or with an exception.
 */
internal interface CancelableJob : Job {
    /**
     * Ends the job with the given failure instead of normal completion.
     */
    fun completeExceptionally(exception: Throwable): Boolean

    fun complete(): Boolean
}
