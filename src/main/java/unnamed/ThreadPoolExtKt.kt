/*
 * Extensions that report, or wait for, a thread pool with no unfinished tasks.
 */
package unnamed

import com.datadog.android.api.InternalLogger
import com.datadog.android.core.internal.thread.sleepSafe
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

fun ThreadPoolExecutor.isIdle(): Boolean {
    // Idle means every scheduled task has finished, though ThreadPoolExecutor gives both counts
    // only approximately.
    return taskCount - completedTaskCount <= 0
}

// Checks for idleness between short sleeps until the timeout passes or the sleep reports true.
fun ThreadPoolExecutor.awaitIdle(timeoutInMs: Long, internalLogger: InternalLogger): Boolean {
    val startTime = System.nanoTime()
    val timeoutNanos = TimeUnit.MILLISECONDS.toNanos(timeoutInMs)
    // Sleeps at most 10 ms per round: a 3 ms timeout polls every 3 ms, and a 500 ms timeout polls
    // every 10 ms.
    val pollIntervalInMs = MathUtils.coerceIn(timeoutInMs, 0, 10)
    do {
        if (isIdle()) {
            return true
        }
    } while (!sleepSafe(pollIntervalInMs, internalLogger) && (System.nanoTime() - startTime < timeoutNanos))
    return isIdle()
}
