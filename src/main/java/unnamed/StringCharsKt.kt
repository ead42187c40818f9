/*
 * Character and string helpers built on per-character access.
 */
package unnamed

fun Char.isLowerCaseChar(): Boolean {
    // True for any character that lowercasing leaves unchanged, so digits and punctuation such as
    // '5' also count.
    return Character.toLowerCase(this) == this
}

fun String.toCharArray(): CharArray {
    val length = length
    val cArr = CharArray(length)
    for (i in 0..<length) {
        cArr[i] = get(i)
    }
    return cArr
}
