/*
 * Orders strings only by length; strings of equal length compare as 0.
 */
package unnamed

internal class LengthComparator : Comparator<String> {
    override fun compare(a: String, b: String) =
        when {
            a.length == b.length -> 0
            a.length > b.length -> 1
            else -> -1
        }
}
