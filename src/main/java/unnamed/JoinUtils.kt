/*
 * Joins list elements into any Appendable, and copies a list into a HashSet. joinToString routes
 * through joinTo into a StringBuilder, and joinTo writes each element with appendElement.
 */
package unnamed

/**
 * Without a transform, a null element takes the CharSequence? branch and is appended as the text
 * null.
 */
public fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    if (transform != null) append(transform(element))
    else when (element) {
        is CharSequence? -> append(element)
        is Char -> append(element)
        else -> append(element.toString())
    }
}

public fun <T, A : Appendable> List<T>.joinTo(buffer: A, separator: CharSequence, prefix: CharSequence, postfix: CharSequence, limit: Int, truncated: CharSequence, transform: ((T) -> CharSequence)?): A {
    buffer.append(prefix)
    var count = 0
    for (element in this) {
        // The separator comes before the limit check, so limit 2 over a, b, c gives "a, b, ..."
        // with a separator before the marker.
        if (++count > 1) buffer.append(separator)
        if (limit < 0 || count <= limit) {
            buffer.appendElement(element, transform)
        } else break
    }
    if (limit in 0..<count) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

public fun <T> List<T>.joinToString(
        separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "",
        limit: Int = -1, truncated: CharSequence = "...", transform: ((T) -> CharSequence)? = null
): String {
    return joinTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}

public fun <T> List<T>.toHashSet(): Set<T> {
    val set = HashSet<T>(size)
    for (index in 0 until size) {
        set.add(get(index))
    }
    return set
}
