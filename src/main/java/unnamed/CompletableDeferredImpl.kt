/*
 * JobSupport result holder, active at construction and attached to an optional parent. onSuccess
 * completes it with the value, onError with a wrapping HandledException; peekValue and awaitValue
 * return the completed state cast to T.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport

class CompletableDeferredImpl<T>(
    parent: Job?
) : JobSupport(active = true), ResultCallback<T> {

    init { initParentJob(parent) }

    @Suppress("UNCHECKED_CAST")
    override fun peekValue(): T = getCompletedInternal() as T
    @Suppress("UNCHECKED_CAST")
    override suspend fun awaitValue(): T = awaitInternal() as T

    override val onCancelComplete: Boolean get() = true

    override fun onError(exception: Throwable): Boolean = makeCompleting(HandledException(exception))
    override fun onSuccess(value: T): Boolean = makeCompleting(value)
}
