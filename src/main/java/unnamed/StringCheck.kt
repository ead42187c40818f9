/*
 * Both functions return true if any char is a letter or non-ASCII; an empty string gives false.
 */
package unnamed

fun String.containsLetters(): Boolean {
    return this.containsNonAsciiOrLetter()
}

fun String.containsNonAsciiOrLetter(): Boolean {
    for (char in this) {
        if (char.code >= 128 || char.isLetter()) {
            return true
        }
    }

    return false
}
