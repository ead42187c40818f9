/*
 * Wraps a sink so an IOException from write, flush or close goes to onException instead of being
 * thrown, and marks the sink failed. After a failure, write discards its bytes instead of calling
 * the delegate, while flush and close still call the delegate and can report again.
 */
package unnamed

import java.io.IOException

/** A [Sink] which forwards calls to another [Sink]. */
internal class OnErrorSink(
    private val delegate: Sink,
    private val onException: (IOException) -> Unit
) : Sink {

    /** This sink's internal error state. */
    private var failed: Boolean = false

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Skipping consumes the bytes, so the caller's buffer still drains as if written.
            source.skip(byteCount)
            return
        }
        try {
            delegate.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            delegate.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun close() {
        try {
            delegate.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun timeout(): Timeout = delegate.timeout()
}
