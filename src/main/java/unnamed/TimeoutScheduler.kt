package unnamed

import java.util.concurrent.TimeUnit

/**
 * Stops the work of a token once [timeoutMs] has elapsed, unless the timeout is cancelled first.
 */
class TimeoutScheduler @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkStopper,
    private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90),
) {
    private val pending = mutableMapOf<IdWrapper, Runnable>()
    private val lock = Any()

    /** Schedules an automatic stop for [token] after [timeoutMs]. */
    fun schedule(token: IdWrapper) {
        val runnable = Runnable {
            launcher.stopWithReasonCode(token, 3)
        }
        // Registered before scheduling, so a cancel that runs during the delay can find this
        // runnable.
        synchronized(lock) { pending[token] = runnable }
        // Called outside the lock, so the scheduler never runs while the map is held.
        runnableScheduler.scheduleWithDelay(timeoutMs, runnable)
    }

    /** Cancels a pending timeout for [token]. */
    fun cancel(token: IdWrapper) {
        // Removal under the lock means a runnable is cancelled at most once. Unknown tokens return
        // quietly.
        val existing = synchronized(lock) { pending.remove(token) } ?: return
        runnableScheduler.cancel(existing)
    }
}
