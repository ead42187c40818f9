/*
 * Exposes a coroutine's result as a SuspendableValueSource by calling AbstractCoroutine's internal
 * await and completed-value accessors, which is why visibility checks are suppressed.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
internal open class AwaitableDeferred<T>(parentContext: CoroutineContext,
                                         active: Boolean)
    : AbstractCoroutine<T>(parentContext, true, active),
      SuspendableValueSource<T> {

    /**
     * Suspends until the coroutine completes, then casts its result to T unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun awaitValue(): T = awaitInternal() as T

    /**
     * Reads the result without suspending, so it is usable only after completion;
     * getCompletedInternal throws while the coroutine is still active.
     */
    @Suppress("UNCHECKED_CAST")
    override fun peekValue(): T = getCompletedInternal() as T
}
