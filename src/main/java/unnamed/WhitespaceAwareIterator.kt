/*
 * Wraps a word boundary iterator so that found positions are never next to whitespace. Word starts
 * must sit on a non-whitespace character, and word ends must come right after one. Each method
 * keeps asking for the next or previous boundary until one fits, and passes -1 through as "no such
 * position".
 */
package unnamed

class WhitespaceAwareIterator(
    private val text: CharSequence,
    private val wordIterator: TextWordIterator
) : WordBoundaryFinder {

    override fun findNextWordStart(offset: Int): Int {
        var nextWordStart = offset

        while (true) {
            nextWordStart = wordIterator.nextBoundary(nextWordStart)
            // A boundary at the text length has no character after it to start a word, so it is
            // treated as none.
            if (nextWordStart == -1 || nextWordStart == text.length) {
                return -1
            }
            // With boundaries 2, 3, 5 in "ab cd", starting at 0: boundary 2 holds a space and is
            // skipped, and 3 ('c') is returned.
            if (!Character.isWhitespace(text[nextWordStart])) {
                return nextWordStart
            }
        }
    }

    override fun findPrecedingWordStart(offset: Int): Int {
        var precedingWordStart = offset

        while (true) {
            precedingWordStart = wordIterator.previousBoundary(precedingWordStart)
            if (precedingWordStart == -1) {
                return -1
            }
            if (!Character.isWhitespace(text[precedingWordStart])) {
                return precedingWordStart
            }
        }
    }

    override fun findNextWordEnd(offset: Int): Int {
        var nextWordEnd = offset

        while (true) {
            nextWordEnd = wordIterator.nextBoundary(nextWordEnd)

            if (nextWordEnd == -1) {
                return -1
            }

            // A word end is judged by the character before the boundary: in "ab cd", boundary 2
            // follows 'b' and is returned, while boundary 3 follows a space and is skipped.
            if (!Character.isWhitespace(text[nextWordEnd - 1])) {
                return nextWordEnd
            }
        }
    }

    override fun findPrecedingWordEnd(offset: Int): Int {
        var precedingWordEnd = offset

        while (true) {
            precedingWordEnd = wordIterator.previousBoundary(precedingWordEnd)

            // Boundary 0 has no character before it, so it cannot end a word and is treated as
            // none.
            if (precedingWordEnd == -1 || precedingWordEnd == 0) {
                return -1
            }

            if (!Character.isWhitespace(text[precedingWordEnd - 1])) {
                return precedingWordEnd
            }
        }
    }

}
