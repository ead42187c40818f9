/*
 * Declares a ScopeProvider with a receive stream of ByteBuffer, a send stream of FirstMessage, and
 * suspend connect, read and write calls; each member body throws NullPointerException when
 * reached.
 */
package unnamed

import java.nio.ByteBuffer

class ByteBufferTransport : ScopeProvider {
    val incomingBuffers: ReceiveStream<ByteBuffer> get() = throw NullPointerException()

    val outgoingMessages: SendStream<FirstMessage> get() = throw NullPointerException()

    suspend fun connect(): Unit = throw NullPointerException()

    suspend fun readMessage(buffer: ByteBuffer): Unit = throw NullPointerException()

    suspend fun writeFirstMessage(
        firstMsg: FirstMessage,
        buffer: ByteBuffer,
    ): Boolean = throw NullPointerException()
}
