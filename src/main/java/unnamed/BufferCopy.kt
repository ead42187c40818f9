/*
 * Copies a set number of bytes from a ByteInput into a byte array or a ByteBufferViewBase, one
 * segment at a time. Each pass reads the smaller of the bytes still wanted and the bytes readable
 * in the current segment, then asks nextSegment for the next one. The segment in hand goes back
 * through compactSegment when the loop ends or throws. If the input runs out first,
 * prematureEndOfStream gets the number of bytes still missing.
 */
package unnamed

fun ByteInput.copyToArray(dst: ByteArray, offset: Int, length: Int) {
    var currentFromIndex: Int = offset
    var bytesLeft: Int = length

    val firstBuffer: ByteBufferView? = writableSegment(1)
    if (firstBuffer != null) {
        var buffer: ByteBufferView = firstBuffer
        // The current segment is handed back on exit unless fetching the next one has begun
        var release = true
        try {
            while (true) {
                val startIndex = currentFromIndex
                // For example, with 10 bytes wanted and 4 readable, this pass reads 4 and leaves 6
                // for the next segment.
                val chunkLength = minOf(bytesLeft, buffer.writePosition - buffer.readPosition)

                buffer.readFully(dst, startIndex, chunkLength)

                bytesLeft -= chunkLength
                currentFromIndex += chunkLength

                if (bytesLeft <= 0) break
                release = false
                buffer = nextSegment(buffer) ?: break
                release = true
            }
        } finally {
            if (release) {
                compactSegment(buffer)
            }
        }
    }

    if (bytesLeft > 0) {
        prematureEndOfStream(bytesLeft)
    }
}

fun ByteInput.copyToChannel(dst: ByteBufferViewBase, length: Int) {
    var bytesLeft: Int = length

    val firstBuffer: ByteBufferView? = writableSegment(1)
    if (firstBuffer != null) {
        var buffer: ByteBufferView = firstBuffer
        // The current segment is handed back on exit unless fetching the next one has begun
        var release = true
        try {
            while (true) {
                // Same chunking as the array copy, but the destination tracks its own position, so
                // no target index is kept.
                val chunkLength = minOf(bytesLeft, buffer.writePosition - buffer.readPosition)

                buffer.readFully(dst, chunkLength)

                bytesLeft -= chunkLength

                if (bytesLeft <= 0) break
                release = false
                buffer = nextSegment(buffer) ?: break
                release = true
            }
        } finally {
            if (release) {
                compactSegment(buffer)
            }
        }
    }

    if (bytesLeft > 0) {
        prematureEndOfStream(bytesLeft)
    }
}
