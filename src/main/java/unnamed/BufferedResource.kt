/*
 * Forwards close to a delegate ScopedResource at most once; delegate must be assigned before the
 * first close.
 */
package unnamed

internal class BufferedResource : ScopedResource {
    lateinit var delegate: ScopedResource
    var closed = false
    override fun close() {
        if (closed) {
            return
        }
        closed = true
        delegate.close()
    }

    override fun toString(): String {
        return "buffered($delegate)"
    }
}
