package unnamed

/**
 * Defines indentation styles for paragraphs.
 *
 * @param firstLine The amount of indentation of the first line.
 * @param restLine The amount of indentation the paragraph's subsequent (wrapped) lines.
 */
class TextIndent(
    /** The amount of indentation of the first line. */
    val firstLine: TextUnit = 0.sp,
    /** The amount of indentation of the paragraph's subsequent (wrapped) lines. */
    val restLine: TextUnit = 0.sp
) {

    companion object {
        /**
         * [TextIndent] object in which both [TextIndent.firstLine] and
         * [TextIndent.restLine] have value zero.
         */
        val None = TextIndent()
    }

    /**
     * Value equality over both indents, so TextIndent() equals None.
     */
    override operator fun equals(other: Any?): Boolean = other is TextIndent && firstLine == other.firstLine && restLine == other.restLine

    /**
     * Consistent with equals; the result is firstLine.hashCode() * 31 plus restLine.hashCode().
     */
    override fun hashCode(): Int = firstLine.hashCode() * 31 + restLine.hashCode()

    override fun toString(): String = "TextIndent(firstLine=$firstLine, restLine=$restLine)"
}
