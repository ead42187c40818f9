package unnamed

/**
 * Deletes an amount of text before and after the cursor or selection.
 *
 * lengthBeforeCursor: number of chars before cursor
 * lengthAfterCursor: number of chars after cursor
 */
data class DeleteSurroundingTextCommand(
    val lengthBeforeCursor: Int,
    val lengthAfterCursor: Int,
) : TextEditCommand {
    init {
        // Negative lengths are rejected at construction, so the deletions below never shrink
        // inward.
        if (!(lengthBeforeCursor >= 0 && lengthAfterCursor >= 0)) {
            Preconditions.fail(
                "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were $lengthBeforeCursor and " +
                    "$lengthAfterCursor respectively."
            )
        }
    }

    override fun applyTo(buffer: Buffer) {
        // Text after the selection is removed first; on Int overflow the deletion runs to the end of the buffer.
        val end = buffer.selectionEnd
        val endPlusAfter = end + lengthAfterCursor
        val deleteEnd =
            if (((end xor endPlusAfter) and (lengthAfterCursor xor endPlusAfter)) < 0) buffer.length else endPlusAfter
        buffer.delete(buffer.selectionEnd, minOf(deleteEnd, buffer.length))

        // On Int overflow the deletion before the selection starts at 0.
        val start = buffer.selectionStart
        val startMinusBefore = start - lengthBeforeCursor
        val deleteStart =
            if (((start xor startMinusBefore) and (lengthBeforeCursor xor start)) < 0) 0 else startMinusBefore
        // The later range was removed first, which leaves the offsets before selectionEnd
        // unchanged.
        buffer.delete(maxOf(0, deleteStart), buffer.selectionStart)
    }
}
