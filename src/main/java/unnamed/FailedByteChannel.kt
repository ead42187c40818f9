/*
 * Byte channel stuck in a failed state: every wait, discard or read call rethrows the stored
 * cause.
 */
package unnamed

import java.nio.ByteBuffer

class FailedByteChannel(private val cause: Throwable) : ByteReadChannel2 {
    override suspend fun awaitContent(n: Int): Boolean {
        throw cause
    }

    override fun discard(n: Int): Nothing {
        throw cause
    }

    override fun prepareRead(skip: Int, atLeast: Int): ByteBuffer? {
        throw cause
    }
}
