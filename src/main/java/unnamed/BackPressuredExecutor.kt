/*
 * Runs submitted tasks one at a time on a single worker thread made by ExecutorThreadFactory for
 * executorContext. Waiting tasks sit in a BackPressuredBlockingQueue that applies the given
 * backpressure strategy and logs through logger. Each finished task goes to loggingAfterExecute,
 * and close hands the executor to ExecutorServices.close.
 */
package unnamed

import com.datadog.android.api.InternalLogger
import com.datadog.android.core.internal.thread.BackPressuredBlockingQueue
import com.datadog.android.core.internal.thread.loggingAfterExecute
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class BackPressuredExecutor(
    protected val logger: InternalLogger,
    executorContext: String,
    backpressureStrategy: BackPressureStrategy
) : ThreadPoolExecutor(
    1,
    1,
    KEEP_ALIVE_MS,
    TimeUnit.MILLISECONDS,
    BackPressuredBlockingQueue(
        logger = logger,
        executorContext = executorContext,
        backpressureStrategy = backpressureStrategy
    ),
    ExecutorThreadFactory(executorContext)
),
    BackPressureExecutorService,
    AutoCloseable {

    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        // Runs after the base hook and passes the task, plus the throwable it ended with (null on
        // normal completion), to loggingAfterExecute with this executor's logger.
        loggingAfterExecute(r, t, logger)
    }

    override fun close() {
        ExecutorServices.close(this)
    }

    @SuppressWarnings("UndocumentedPublicConstant")
    companion object {
        /**
         * Five seconds, given to the pool as its keep-alive time in milliseconds (5000).
         */
        val KEEP_ALIVE_MS = TimeUnit.SECONDS.toMillis(5)
    }
}
