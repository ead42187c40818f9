/*
 * Controls periodic batch flushing: scheduling, an immediate flush, and stopping.
 */
package unnamed

internal interface BatchFlushScheduler {
    fun flush()

    fun schedule(interval: Long, flushOnStart: Boolean, flushCount: Long)

    fun stop()
}
