/*
 * Discards every byte written to it, has no timeout, and has nothing to flush or close.
 */
package unnamed

internal class NullSink : Sink {
    override fun write(
        source: Buffer,
        byteCount: Long,
    ) = source.skip(byteCount)

    override fun flush() {
        // no-op
    }

    override fun timeout(): Timeout = Timeout.NONE

    override fun close() {
        // no-op
    }
}
