/*
 * Abstract main dispatcher that also supports delays. Its immediate dispatcher must be the same
 * type, and timeouts use Delay's default behaviour.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

internal abstract class DelayedDispatcher : MainDispatcher(), Delay {
    abstract override val immediateDispatcher: DelayedDispatcher
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposeHandle =
        super<Delay>.invokeOnTimeout(timeMillis, block, context)
}
