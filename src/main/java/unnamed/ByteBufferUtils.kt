package unnamed

import java.nio.ByteBuffer

/**
 * Reads the integer system property `io.ktor.utils.io.<name>`, falling back to [default]
 * when it is missing, unreadable or not a number.
 */
internal fun getIOIntProperty(name: String, default: Int): Int =
    try {
        System.getProperty("io.ktor.utils.io.$name")
    } catch (e: SecurityException) {
        null
    }?.toIntOrNull() ?: default

/**
 * Index, relative to [ByteBuffer.position], where [sub] starts in the remaining bytes; a match
 * cut off by the limit also counts. Returns -1 when there is none.
 */
internal fun ByteBuffer.indexOfBytes(sub: ByteBuffer): Int {
    val subPosition = sub.position()
    val subSize = sub.remaining()
    // The absolute get throws if sub has no remaining bytes, so sub must hold at least one.
    val first = sub.get(subPosition)
    val limit = limit()

    outer@ for (index in position() until limit) {
        if (get(index) == first) {
            for (offset in 1 until subSize) {
                // The bytes up to the limit matched. For example, remaining "xxab" with sub "abc"
                // returns 2.
                if (index + offset == limit) break
                if (get(index + offset) != sub.get(subPosition + offset)) continue@outer
            }
            // Relative to position: with position 4 and a match at absolute index 6, this returns
            // 2.
            return index - position()
        }
    }
    return -1
}

/**
 * Copies min(free space, src remaining, n) bytes, returns that count, and advances both buffers.
 */
internal fun ByteBuffer.putAtMost(src: ByteBuffer, n: Int = src.remaining()): Int {
    val remaining = remaining()
    val srcRemaining = src.remaining()

    // A bulk put is used only when all of src fits within n; put(src) would otherwise overflow.
    if (srcRemaining <= remaining && srcRemaining <= n) {
        put(src)
        return srcRemaining
    }

    val size = minOf(remaining, srcRemaining, n)
    // When size is 0, the range 1..0 is empty and nothing is copied.
    for (index in 1..size) {
        put(src.get())
    }
    return size
}

internal fun ByteBuffer.putUpToLimit(src: ByteBuffer, limit: Int): Int {
    // The limit is an absolute index into src. For example, src position 10 and limit 16 allow at
    // most 6 bytes.
    return putAtMost(src, limit - src.position())
}

/**
 * Whether the remaining bytes ([ByteBuffer.remaining]) in this [ByteBuffer] begin with bytes from the [prefix] buffer starting
 * [prefixSkip] bytes after its position, achieved by comparing bytes sequentially starting at the
 * [ByteBuffer.position] of this buffer. Returns `false` when there is nothing to compare.
 *
 * The [prefix] buffer is not mutated.
 */
internal fun ByteBuffer.startsWithPrefix(prefix: ByteBuffer, prefixSkip: Int): Boolean {
    // A shorter receiver that matches only the start of the prefix still returns true. For
    // example, 3 remaining against 5 prefix bytes with skip 2 compares 3 bytes.
    val size = minOf(remaining(), prefix.remaining() - prefixSkip)
    if (size <= 0) return false
    for (i in 0 until size) {
        if (get(position() + i) != prefix.get(prefix.position() + prefixSkip + i)) return false
    }
    return true
}
