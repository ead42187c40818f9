/*
 * Pool of one cursor over a single ByteBuffer: create makes a view of it, and recycle passes the
 * buffer to the release callback.
 */
package unnamed

import java.nio.ByteBuffer

internal class ByteBufferHolder(
    instance: ByteBuffer,
    release: (ByteBuffer) -> Unit,
) : SingleObjectPool<BufferCursor>() {

    private val buffer: ByteBuffer = instance

    private val release: (ByteBuffer) -> Unit = release

    public override fun recycle(instance: BufferCursor) {
        release(buffer)
    }

    public override fun create(): BufferCursor = ByteBufferViews.create(buffer, this)
}
