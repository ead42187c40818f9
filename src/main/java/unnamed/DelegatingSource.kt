/*
 * Wraps a StreamSource and forwards read, close and timeout to it, so subclasses override only
 * what they need; toString shows the subclass name and the delegate.
 */
package unnamed

abstract class DelegatingSource(
    @JvmField
    val delegate: StreamSource,
) : StreamSource {
    override fun read(sink: Buffer2, byteCount: Long): Long = delegate.read(sink, byteCount)

    fun delegate(): StreamSource = delegate

    override fun close() = delegate.close()
    override fun timeout(): StreamTimeout = delegate.timeout()
    override fun toString(): String = "${javaClass.simpleName}($delegate)"
}
