/*
 * Extension helpers for segment buffers: compacting or dropping a consumed segment, finding the
 * next or a writable one, and moving a builder's head into a packet.
 */
package unnamed

@JvmField
internal val EMPTY_BYTES: ByteArray = ByteArray(0)

internal fun SegmentSink.compactSegment(current: BufferCursor) {
    when {
        current === this -> return
        current.writePosition > current.readPosition -> {
            // Unread bytes remain, so the segment is trimmed and kept when at least 8 bytes are
            // free past limit, and recycled otherwise.
            return if (current.capacity - current.limit >= 8) {
                trimTo(current.readPosition)
            } else {
                recycleSegment(current)
            }
        }
        else -> dropSegment(current)
    }
}

internal fun SegmentSink.writableSegment(minSize: Int): BufferCursor {
    return obtainWritable(minSize)
}

internal fun SegmentSink.nextSegment(current: BufferCursor): BufferCursor? {
    return if (current === this) {
        if (hasWritable()) this as BufferCursor else null
    } else {
        nextOf(current)
    }
}

internal fun ByteBufferLike.obtainSegment(capacity: Int, current: BufferCursor?): BufferCursor {
    if (current != null) {
        release()
    }

    return allocateSegment(capacity)
}

internal fun ByteReadPacket.transferSegments(builder: BytePacketBuilder): Int {
    val size = builder.size
    val current = builder.takeHead() ?: return 0

    // Oversized, chained or refused heads are released rather than moved; either way the builder's
    // original size is returned.
    if (size > SegmentPoolConfig.maxSize || current.next != null || !tryTransferSegment(current)) {
        releaseSegment(current)
        return size
    }

    builder.reset()
    return size
}
