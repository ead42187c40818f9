/*
 * A closeable source that reads into a Buffer2 sink, bounded by byteCount, and exposes its
 * StreamTimeout.
 */
package unnamed

import java.io.Closeable

interface StreamSource : Closeable {
    fun read(
        sink: Buffer2,
        byteCount: Long,
    ): Long

    override fun close()

    fun timeout(): StreamTimeout
}
