package unnamed

fun String.utf8Size(
    beginIndex: Int = 0,
    endIndex: Int = this.length,
): Long {
    var index = beginIndex

    // Bad bounds throw IllegalArgumentException before any counting.
    require(index >= 0) { "beginIndex < 0: $index" }
    require(endIndex >= index) { "endIndex < beginIndex: $endIndex < $index" }
    require(endIndex <= length) { "endIndex > string.length: $endIndex > ${this.length}" }

    // Count the UTF-8 bytes needed for the UTF-16 chars.
    var result = 0L
    while (index < endIndex) {
        val c = this[index].code

        when {
            c < 0x80 -> {
                result += 1L
                index += 1
            }

            // Example: 'é' (0xE9) takes 2 bytes.
            c < 0x800 -> {
                result += 2L
                index += 1
            }

            c in 0xd800..0xdfff -> {
                // Character is in the surrogate range.
                val low = (index + 1).takeIf { it < endIndex }?.let { this[it].code } ?: 0x0
                when {
                    // Not a high surrogate followed by a low surrogate: counted as a single byte,
                    // then move to the next character.
                    c > 0xdbff || low !in 0xdc00..0xdfff -> {
                        result += 1L
                        index += 1
                    }

                    // This is a valid surrogate pair. It takes four bytes; advance two
                    // characters.
                    else -> {
                        result += 4L
                        index += 2
                    }
                }
            }

            else -> {
                // Remaining chars take 3 bytes. Example: "a€😀" gives 1 + 3 + 4 = 8.
                result += 3L
                index += 1
            }
        }
    }

    return result
}
