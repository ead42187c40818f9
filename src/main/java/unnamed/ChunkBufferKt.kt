/*
 * Moves readable bytes between ByteBufferViewBase views. appendBytes copies up to maxSize bytes
 * from other's read position to this buffer's write position, discards them from other and commits
 * them here. prependBytes places all of other's readable bytes just before this buffer's read
 * position.
 */
package unnamed

public inline fun ByteBufferViewBase.appendBytes(other: ByteBufferViewBase, maxSize: Int): Int {
    val size = minOf(maxSize, other.writePosition - other.readPosition)

    val rightSpace = limit - writePosition
    if (rightSpace <= size) {
        ensureWriteSpace(size)
    }

    ByteBufferCopy.copy(other.memory, memory, other.readPosition, size, writePosition)
    other.discardExact(size)
    commitWritten(size)

    return size
}

public fun ByteBufferViewBase.ensureWriteSpace(writeSize: Int) {
    // Free space includes the reserved tail past limit. With capacity 100, limit 92 and
    // writePosition 90, it is 2 + 8 = 10; writing 5 overshoots limit by 3, so the end gap is
    // released.
    val freeSpace = limit - writePosition + (capacity - limit)
    require(freeSpace >= writeSize) { "Can't append buffer: not enough free space at the end" }

    val deferredCount = writePosition + writeSize - limit
    if (deferredCount > 0) {
        releaseEndGap()
    }
}

public fun ByteBufferViewBase.prependBytes(other: ByteBufferViewBase): Int {
    val size = other.writePosition - other.readPosition
    require(readPosition >= size) { "Not enough space in the beginning to prepend bytes" }

    // With readPosition 10 and 4 readable bytes in other, the copy fills 6..9 and 6 becomes the
    // new start.
    val newStart: Int = readPosition - size
    ByteBufferCopy.copy(other.memory, memory, other.readPosition, size, newStart)

    other.discardExact(size)
    releaseStartGap(newStart)
    return size
}
