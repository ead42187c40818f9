package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Schedules work to run after a delay.
 */
interface Delay {
    /**
     * Resumes [continuation] after [timeMillis] milliseconds.
     */
    public fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>)

    /**
     * Invokes [block] after [timeMillis] milliseconds; by default this is handed to the default delay.
     */
    public fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposeHandle =
        DefaultDelayProvider.getDefaultDelay().invokeOnTimeout(timeMillis, block, context)
}
