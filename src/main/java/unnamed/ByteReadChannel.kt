/*
 * Describes a byte reader whose reads of primitives, packets and buffers are suspend functions,
 * alongside state queries and cancel, which do not suspend.
 */
package unnamed

import java.io.EOFException
import java.nio.ByteBuffer

public interface ByteReadChannel {
    public val closedCause: Throwable?

    public val isClosedForRead: Boolean

    public val availableForRead: Int

    public suspend fun readByte(): Byte

    public suspend fun readShort(): Short

    public suspend fun readInt(): Int

    public suspend fun readLong(): Long

    public suspend fun readFloat(): Float

    public suspend fun readDouble(): Double

    /**
     * Reads [size] bytes and makes a packet from these bytes.
     */
    @Throws(EOFException::class)
    public suspend fun readPacket(size: Int): ByteReadPacket

    public suspend fun readAvailable(dst: ByteBuffer): Int

    /**
     * Returns a Long and takes Long offsets and bounds, so it can address positions beyond the Int
     * range.
     */
    public suspend fun readTo(
        destination: ByteBuffer,
        destinationOffset: Long,
        offset: Long,
        min: Long,
        max: Long,
    ): Long

    public suspend fun readAvailable(dst: ByteArray, offset: Int, length: Int): Int

    public suspend fun readAvailable(dst: BufferCursor): Int

    /**
     * The default limit of Long.MAX_VALUE puts no practical cap on how much is read.
     */
    public suspend fun readRemaining(limit: Long = Long.MAX_VALUE): ByteReadPacket

    /**
     * Skips up to [max] bytes in the input, discarding them.
     */
    public suspend fun discard(max: Long): Long

    public fun cancel(cause: Throwable?): Boolean

    /**
     * Runs visitor against a ByteReadSession and returns whatever visitor returns.
     */
    @ChannelInternalApi
    public suspend fun <R> consumeDirect(visitor: suspend (ByteReadSession) -> R): R

    /**
     * Declared to throw EOFException, and consumer receives a ByteBuffer and returns nothing.
     */
    @Throws(EOFException::class)
    public suspend fun readBufferAtLeast(min: Int, consumer: Function1<ByteBuffer, Unit>)

    public fun isClosedForWrite(): Boolean
}
