/*
 * Pools heap ByteBuffers of one fixed size; each buffer is cleared and reset to big-endian when it
 * goes back to the pool, ready for reuse.
 */
package unnamed

import io.ktor.utils.io.pool.DefaultPool
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ByteBufferPool3(capacity: Int, private val bufferSize: Int) : DefaultPool<ByteBuffer>(capacity) {
    override fun produceInstance(): ByteBuffer = ByteBuffer.allocate(bufferSize)

    override fun clearInstance(instance: ByteBuffer): ByteBuffer = instance.apply {
        clear()
        order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * check throws IllegalStateException for a buffer of another capacity or a direct one.
     */
    override fun validateInstance(instance: ByteBuffer) {
        check(instance.capacity() == bufferSize)
        check(!instance.isDirect)
    }
}
