/*
 * Base for named, delayed tasks that may belong to at most one JobQueue.
 */
package unnamed

abstract class QueueTask(val name: String, val cancelable: Boolean = true) {

    var queue: JobQueue? = null
        private set

    var nextRunTime = -1L

    /**
     * Reassigning the same queue returns early. A different queue while one is already set fails
     * the check with IllegalStateException.
     */
    fun assignQueue(queue: JobQueue) {
        if (this.queue === queue) return

        check(this.queue == null) { "task is in multiple queues" }

        this.queue = queue
    }

    override fun toString(): String = name

    abstract fun getDelay(): Long
}
