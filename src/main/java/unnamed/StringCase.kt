/*
 * Helpers for case folding: wrapping a string as CaseInsensitiveString, lowering one character
 * with an ASCII fast path, and lowercasing a whole string.
 */
package unnamed

fun String.wrapString(): CaseInsensitiveString = CaseInsensitiveString(this)

fun Char.toLowerAscii(): Char =
    if (this in 'A'..'Z') this + ('a' - 'A') else if (this.code < 128) this else this.lowercaseChar()

/**
 * Returns the same instance when no character changes.
 */
fun String.lowercase(): String {
    for ((i, char) in this.withIndex()) {
        val lowered = char.toLowerAscii()
        if (lowered != char) {
            // Copies the unchanged prefix, then lowers the rest; "abC" first changes at index 2,
            // giving "abc".
            return buildString(this@lowercase.length) {
                append(this@lowercase, 0, i)
                for (j in i..this@lowercase.lastIndex) {
                    append(this@lowercase[j].toLowerAscii())
                }
            }
        }
    }
    return this
}
