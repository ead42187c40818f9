package unnamed

/**
 * Returns the end index of a line starting from the given [startIndex].
 * If [startIndex] already points to a new line character, then it will be returned itself.
 */
fun CharSequence.textLineEnd(startIndex: Int): Int {
    val length = length
    var i = startIndex
    while (i < length) {
        // A newline at startIndex ends the search at once, so it counts as the end of its line.
        if (this[i] == '\n') {
            return i
        }
        i++
    }
    // No newline ahead, so the line runs to the end: "ab" from 0 gives 2.
    return length
}

/**
 * Returns the start index of the line containing [startIndex]: the index right after the
 * closest new line character before it.
 * If no new line character has met in a search, "0" will be returned.
 */
fun CharSequence.textLineStart(startIndex: Int): Int {
    var i = startIndex
    while (i > 0) {
        // Looks at the character before i, so the newline belongs to the earlier line: "a\nb" from
        // 1 gives 0, from 2 gives 2.
        if (this[i - 1] == '\n') {
            return i
        }
        i--
    }
    return 0
}

/**
 * Returns the range of the line at the given [index], built from
 * [textLineStart] and [textLineEnd] as bounds.
 */
fun CharSequence.textLineRange(index: Int) = TextRangeUtils.create(
    min = textLineStart(index),
    max = textLineEnd(index)
)
