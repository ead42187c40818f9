package unnamed

import java.nio.ByteBuffer

/**
 * A [ByteReadPacket] builder. Use [buildPacket] to build the packet.
 */
internal class BytePacketBuilder(pool: ObjectPool<ByteBufferView> = ByteBufferView.pool) : ByteBufferLike(pool) {
    val size: Int get() = writtenSize()

    /**
     * These overrides only narrow the return type so chained appends keep the builder type.
     */
    override fun append(value: Char): BytePacketBuilder = super.append(value) as BytePacketBuilder

    override fun append(value: CharSequence): BytePacketBuilder = super.append(value) as BytePacketBuilder

    override fun append(value: CharSequence, startIndex: Int, endIndex: Int): BytePacketBuilder {
        return super.append(value, startIndex, endIndex) as BytePacketBuilder
    }

    /**
     * Build packet built of this packet builder content.
     */
    fun buildPacket(): ByteReadPacket {
        // The size is read before detachHead so the packet gets the length written up to this
        // point.
        var bufferSize = size
        // A null head yields the shared ByteReadPacket.EMPTY instead of a new packet.
        val head1 = detachHead() ?: return ByteReadPacket.EMPTY
        return ByteReadPacket(head1, bufferSize.toLong(), chunkPool())
    }

    /**
     * A debug string representation of this builder.
     */
    override fun toString(): String {
        return "BytePacketBuilder($size bytes written)"
    }

    /**
     * Does nothing.
     */
    override fun release() {}

    /**
     * Is this builder empty
     */
    fun isEmpty() = writtenSize() == 0

    /**
     * Does nothing.
     */
    override fun writeFrom(source: ByteBuffer, offset: Int, length: Int) {
    }
}
