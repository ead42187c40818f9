/*
 * Pools direct ByteBuffers of one fixed size on ktor's DefaultPool: produceInstance allocates new
 * ones, clearInstance resets position, limit and big-endian order before reuse, and
 * validateInstance's check calls throw IllegalStateException for a buffer of another capacity or a
 * heap buffer.
 */
package unnamed

import io.ktor.utils.io.pool.DefaultPool
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ByteBufferPool(capacity: Int, private val bufferSize: Int) : DefaultPool<ByteBuffer>(capacity){
    override fun validateInstance(instance: ByteBuffer) {
        check(instance.capacity() == bufferSize)
        check(instance.isDirect)
    }

    override fun clearInstance(instance: ByteBuffer): ByteBuffer {
        instance.clear()
        instance.order(ByteOrder.BIG_ENDIAN)
        return instance
    }

    override fun produceInstance(): ByteBuffer = ByteBuffer.allocateDirect(bufferSize)

}
