package unnamed

import java.nio.ByteBuffer

/**
 * Callers take buffers with obtain and hand them back through recycle.
 */
interface ByteBufferPool2 {
    /**
     * Obtains a [ByteBuffer] instance from the pool.
     */
    fun obtain(size: Int): ByteBuffer

    /**
     * Puts the [instance] back to the pool.
     */
    fun recycle(instance: ByteBuffer)
}
