package unnamed

import io.ktor.utils.io.pool.DefaultPool
import io.ktor.utils.io.pool.ObjectPool

// Pool of up to 128 reusable 4096-byte buffers.
public val bufferPool: ObjectPool<ByteArray> = object : DefaultPool<ByteArray>(128) {
    override fun produceInstance(): ByteArray {
        // DefaultPool calls this only when it has no free buffer to hand out.
        return ByteArray(4096)
    }
}
