/*
 * Edits a string without rebuilding it on every change. The first replace copies the edited span,
 * plus up to 64 characters of context on each side, into a CharGap, and later edits inside that
 * window go to the CharGap. Reads join the text before gapStart, the CharGap contents and the text
 * from gapEnd on. An edit that reaches outside the window folds everything back into text and
 * opens a new window.
 */
package unnamed

internal class GapBuffer(var text: String) {

    private var gap: CharGap? = null

    /**
     * gapStart and gapEnd bound the span of text that the CharGap replaces; both are -1 while
     * there is no CharGap.
     */
    private var gapStart: Int = -1

    private var gapEnd: Int = -1

    operator fun get(index: Int): Char {
        val gap = gap
        if (gap == null) {
            return text[index]
        }
        if (index < gapStart) {
            return text[index]
        }
        val gapLength = gap.length()
        return if (index < gapStart + gapLength) {
            gap.get(index - gapStart)
        } else {
            // The window covers gapEnd - gapStart characters of text but holds gapLength, so later
            // indices shift by the difference. For example, a window of 36..164 (128 characters)
            // holding 130 makes index 170 read text[168].
            text[index - (gapStart + gapLength - gapEnd)]
        }
    }

    fun length(): Int {
        val gap = gap ?: return text.length
        return text.length - (gapEnd - gapStart) + gap.length()
    }

    fun replace(start: Int, end: Int, replacement: String) {
        if (start > end) {
            requirementFailed("start index must be less than or equal to end index: $start > $end")
        }
        if (start < 0) {
            requirementFailed("start must be non-negative, but was $start")
        }
        val gap = gap
        if (gap == null) {
            // Leaves at least 128 free slots after the replacement and never allocates fewer than
            // 255.
            val newGapSize = maxOf(255, replacement.length + 128)
            val newGap = CharArray(newGapSize)
            // Context is capped at MIN_GAP per side and is shorter near either end of text, so
            // nearby edits stay inside the window.
            val startPadding = minOf(start, MIN_GAP)
            val endPadding = minOf(text.length - end, MIN_GAP)

            // Prefix context goes to the front of the array and suffix context to its very end;
            // the replacement follows the prefix, which leaves free space in between.
            text.toCharArray(newGap, 0, start - startPadding, start)
            text.toCharArray(newGap, newGapSize - endPadding, end, end + endPadding)
            replacement.toCharArray(newGap, startPadding)

            this.gap = CharGap(newGap, startPadding + replacement.length, newGapSize - endPadding)
            gapStart = start - startPadding
            gapEnd = end + endPadding
            return
        }
        val relativeStart = start - gapStart
        val relativeEnd = end - gapStart
        // Folds the CharGap back into text, clears the window and retries. The retry takes the gap
        // == null branch, so it recurses only once.
        if (relativeStart < 0 || relativeEnd > gap.length()) {
            text = toString()
            this.gap = null
            gapEnd = -1
            gapStart = gapEnd

            replace(start, end, replacement)
            return
        }
        gap.replace(relativeStart, relativeEnd, replacement)
    }

    override fun toString(): String {
        val gap = gap
        if (gap == null) {
            return text
        }
        val stringBuilder = StringBuilder()
        stringBuilder.append(text, 0, gapStart)
        gap.append(stringBuilder)
        stringBuilder.append(text, gapEnd, text.length)
        return stringBuilder.toString()
    }

    companion object {

        private const val MIN_GAP = 64
    }
}
