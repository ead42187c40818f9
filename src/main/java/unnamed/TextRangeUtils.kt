package unnamed

import androidx.compose.ui.text.v

internal fun TextRange(start: Int, end: Int) = v.c(createChecked(start, end))

internal fun CharSequence.substringOf(range: Long): String {
    return subSequence(v.l(range), v.k(range)).toString()
}

/**
 * Packs [start] and [end] into a single Long, reporting an error when either is negative.
 *
 * @param start the starting offset of the range
 * @param end the ending offset of the range
 */
internal fun createChecked(start: Int, end: Int): Long {
    if (!(start >= 0 && end >= 0)) {
        throwIllegalArgumentException("start and end cannot be negative. [start: $start, end: $end]")
    }

    // Start goes in the high 32 bits and end in the low 32 bits. Masking keeps end to the low half
    // only. Example: start 2, end 5 gives 0x0000000200000005.
    return (start.toLong() shl Int.SIZE_BITS) or (end.toLong() and 0xFFFFFFFFL)
}

/**
 * Creates a new range collapsed at an [index].
 */
internal fun collapsedAt(index: Int): Long {
    // Start and end are the same index, so the range is empty.
    return TextRange(start = index, end = index)
}

internal fun Long.coerceIn(minimumValue: Int, maximumValue: Int): Long {
    // Both stored offsets are clamped into [minimumValue, maximumValue].
    val min = v.n(this).coerceAtLeast(minimumValue).coerceAtMost(maximumValue)
    val max = v.i(this).coerceAtLeast(minimumValue).coerceAtMost(maximumValue)
    // If clamping changed nothing, the same packed value is returned and no new range is built.
    if (min == v.n(this) && max == v.i(this)) {
        return this
    }
    return TextRange(start = min, end = max)
}
