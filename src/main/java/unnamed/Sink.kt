package unnamed

import java.io.Closeable
import java.io.Flushable

/**
 * Callers must close a sink when done; close also pushes buffered bytes, so no separate flush is
 * needed.
 */
interface Sink : Closeable, Flushable {
    /**
     * Removes `byteCount` bytes from `source` and appends them to this sink.
     */
    fun write(source: Buffer2, byteCount: Long)

    /** Pushes all buffered bytes to their final destination. */
    override fun flush()

    /** Returns the timeout that applies to all operations on this sink. */
    fun timeout(): Timeout

    /**
     * Pushes all buffered bytes to their final destination and releases the resources held by this
     * sink.
     */
    override fun close()
}
