/*
 * Builds executors that run at most one TaskThread at a time, each thread tagged with a name and
 * task type that taskTypeOf reads back.
 */
package unnamed

import com.rudderstack.android.ruddermetricsreporterandroid.internal.TaskType
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

private const val CORE_POOL_SIZE = 1

private const val MAXIMUM_POOL_SIZE = 1

private const val KEEP_ALIVE_DURATION = 30L

private const val QUEUE_CAPACITY = 128

internal fun newThreadPoolExecutor(
    name: String,
    type: TaskType,
    keepAlive: Boolean
): ExecutorService {
    // Bounded at 128 tasks; further submissions are rejected by ThreadPoolExecutor's default abort
    // policy.
    val queue = LinkedBlockingQueue<Runnable>(QUEUE_CAPACITY)
    val threadFactory = ThreadFactory { r -> newNamedThread(name, type, r) }
    // With keepAlive false the core size is 0, so the lone thread ends after 30 idle seconds.
    return ThreadPoolExecutor(
        if (keepAlive) CORE_POOL_SIZE else 0,
        MAXIMUM_POOL_SIZE,
        KEEP_ALIVE_DURATION,
        TimeUnit.SECONDS,
        queue,
        threadFactory
    )
}

private fun newNamedThread(name: String, type: TaskType, runnable: Runnable) =
    TaskThread(runnable, name, type)

internal fun Thread.taskTypeOf() = (this as? TaskThread)?.taskType
