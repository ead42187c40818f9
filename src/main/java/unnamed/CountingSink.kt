package unnamed

/**
 * A [Sink] wrapper that counts the total number of bytes written to the underlying [delegate].
 */
class CountingSink(private val delegate: Sink) : Sink {
    var bytesWritten = 0L
        private set

    override fun write(source: Buffer, byteCount: Long) {
        delegate.write(source, byteCount)
        // Counted only after delegate.write returns, so a write that throws adds nothing to
        // bytesWritten.
        bytesWritten += byteCount
    }

    override fun flush() = delegate.flush()

    override fun timeout(): Timeout = delegate.timeout()

    override fun close() = delegate.close()
}
