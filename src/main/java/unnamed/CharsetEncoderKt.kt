/*
 * Encodes a character range into segmented packet output. encodeToByteString collects the bytes
 * into a packet through encodeInto and releases the builder if encoding throws. encodeInto
 * repeatedly obtains a segment, encodes characters into it, and counts bytes from the drop in free
 * space. It then calls flushEncoder, which drains the encoder's final output the same way. Each
 * loop calls completeWrite in finally.
 */
package unnamed

import java.nio.charset.CharsetEncoder

public fun CharsetEncoder.encodeToByteString(
    input: CharSequence,
    fromIndex: Int = 0,
    toIndex: Int = input.length,
): EncodedPacket {
    val builder = PacketBuilder()
    try {
        encodeInto(builder, input, fromIndex, toIndex)
        return builder.build()
    } catch (cause: Throwable) {
        builder.release()
        throw cause
    }
}

public fun CharsetEncoder.flushEncoder(destination: PacketOutput): Int {
    var index = 1
    var totalBytes = 0
    var segment: ByteBufferLike = destination.obtainSegment(1, null)
    try {
        while (true) {
            // Free space before the call. Subtracting the free space afterwards gives the bytes
            // written, for example 100 before and 40 after means 60 bytes.
            val limit = segment.limit - segment.writePosition
            val returnCode = this.completeEncoding(segment)
            index = if (returnCode) 0 else index + 1
            totalBytes += (limit - (segment.limit - segment.writePosition)).toInt()
            if (index <= 0) {
                break
            }
            segment = destination.obtainSegment(1, segment)
        }
        return totalBytes
    } finally {
        destination.completeWrite()
    }
}

public fun CharsetEncoder.encodeInto(
    destination: PacketOutput,
    input: CharSequence,
    fromIndex: Int,
    toIndex: Int,
): Int {
    // An empty or reversed range writes nothing and skips the flush entirely.
    if (fromIndex >= toIndex) return 0

    var start = fromIndex
    var index = 1
    var totalBytes = 0
    var notEmptySegment: ByteBufferLike = destination.obtainSegment(1, null)
    try {
        while (true) {
            val limit = notEmptySegment.limit - notEmptySegment.writePosition
            val returnCode =
                this.encodeChars(
                    input,
                    start,
                    toIndex,
                    notEmptySegment,
                )
            // A negative consumed count fails with IllegalStateException.
            check(returnCode >= 0)
            start += returnCode
            totalBytes += (limit - (notEmptySegment.limit - notEmptySegment.writePosition)).toInt()
            // 0 ends the loop once all input is consumed. When no characters fit, the next
            // obtainSegment call passes 8 instead of 1.
            index = when {
                start >= toIndex -> 0
                returnCode == 0 -> 8
                else -> 1
            }
            if (index <= 0) {
                break
            }
            notEmptySegment = destination.obtainSegment(index, notEmptySegment)
        }
    } finally {
        destination.completeWrite()
    }
    // The flushed trailing bytes are added to the total only after all input has been encoded.
    return totalBytes + flushEncoder(destination)
}
