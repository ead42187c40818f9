package unnamed

import okio.ByteString

/**
 * Lower-case hex digits, indexed by a nibble value from 0 to 15.
 */
@JvmField
internal val HEX_DIGITS =
    charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

private const val REPLACEMENT_CODE_POINT = 0xfffd

internal fun charIndexOfCodePoint(bytes: ByteArray, codePointIndex: Int): Int =
    codePointIndexToCharIndex(bytes, codePointIndex)

/**
 * Returns the number of UTF-16 chars taken by the first [codePointCount] code points of the UTF-8
 * encoded [bytes]. Returns -1 if a malformed sequence, a replacement character or a control
 * character other than `\n` and `\r` comes first.
 */
internal fun codePointIndexToCharIndex(bytes: ByteArray, codePointCount: Int): Int {
    val length = bytes.size
    var index = 0
    var charCount = 0
    var codePoints = 0

    while (index < length) {
        val byte0 = bytes[index].toInt()
        // Malformed sequences decode to the replacement code point.
        var codePoint = REPLACEMENT_CODE_POINT
        var byteCount = 1
        when {
            byte0 >= 0 -> {
                // 0xxxxxxx.
                codePoint = byte0
            }
            // byte0 is sign-extended, so a lead byte 110xxxxx gives -2 after shr 5. For example
            // 0xC3 is -61, and -61 shr 5 is -2.
            byte0 shr 5 == -2 -> {
                // 110xxxxx 10xxxxxx.
                if (index + 1 < length) {
                    val byte1 = bytes[index + 1].toInt()
                    if ((byte1 and 0xc0) == 0x80) {
                        val decoded = ((byte0 and 0x1f) shl 6) or (byte1 and 0x3f)
                        // Overlong encodings are malformed.
                        if (decoded >= 0x80) {
                            codePoint = decoded
                            byteCount = 2
                        }
                    }
                }
            }
            byte0 shr 4 == -2 -> {
                // 1110xxxx 10xxxxxx 10xxxxxx.
                if (index + 2 < length) {
                    val byte1 = bytes[index + 1].toInt()
                    val byte2 = bytes[index + 2].toInt()
                    if ((byte1 and 0xc0) == 0x80 && (byte2 and 0xc0) == 0x80) {
                        val decoded = ((byte0 and 0x0f) shl 12) or
                            ((byte1 and 0x3f) shl 6) or
                            (byte2 and 0x3f)
                        // Overlong encodings and surrogates are malformed.
                        if (decoded >= 0x800 && decoded !in 0xd800..0xdfff) {
                            codePoint = decoded
                            byteCount = 3
                        }
                    }
                }
            }
            byte0 shr 3 == -2 -> {
                // 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx.
                if (index + 3 < length) {
                    val byte1 = bytes[index + 1].toInt()
                    val byte2 = bytes[index + 2].toInt()
                    val byte3 = bytes[index + 3].toInt()
                    if ((byte1 and 0xc0) == 0x80 &&
                        (byte2 and 0xc0) == 0x80 &&
                        (byte3 and 0xc0) == 0x80
                    ) {
                        val decoded = ((byte0 and 0x07) shl 18) or
                            ((byte1 and 0x3f) shl 12) or
                            ((byte2 and 0x3f) shl 6) or
                            (byte3 and 0x3f)
                        // Out of range values, surrogates and overlong encodings are malformed.
                        if (decoded <= 0x10ffff && decoded !in 0xd800..0xdfff && decoded >= 0x10000) {
                            codePoint = decoded
                            byteCount = 4
                        }
                    }
                }
            }
        }

        // The count is taken before the control-character check, so the code point at position
        // codePointCount is never validated. With codePointCount 0, the result is 0 whatever the
        // first byte is.
        if (codePoints++ == codePointCount) {
            return charCount
        }
        // A literal U+FFFD in the input is rejected exactly like a malformed sequence.
        if ((codePoint != '\n'.code && codePoint != '\r'.code &&
                (codePoint in 0..31 || codePoint in 127..159)) ||
            codePoint == REPLACEMENT_CODE_POINT
        ) {
            return -1
        }
        // Code points from 0x10000 up need a surrogate pair, so they count as two UTF-16 chars.
        charCount += if (codePoint < 0x10000) 1 else 2
        index += byteCount
    }
    // When codePointCount reaches or exceeds the number of code points, this is the char length of
    // the whole input.
    return charCount
}

/**
 * Writes byteCount bytes of this string, starting at offset, into buffer.
 */
internal fun ByteString.writeByteString(buffer: Buffer2, offset: Int, byteCount: Int) {
    buffer.write(data, offset, byteCount)
}
