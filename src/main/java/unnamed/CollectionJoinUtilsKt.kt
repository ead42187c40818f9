/*
 * Index-based list helpers: joinTo writes elements with prefix, separator, optional limit and
 * postfix into any Appendable, joinToString runs it on a StringBuilder, and appendElement chooses
 * how each element becomes text.
 */
package unnamed

internal fun <T, A : Appendable> List<T>.joinTo(
    buffer: A,
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null,
): A {
    buffer.append(prefix)
    var count = 0
    for (index in 0 until size) {
        val element = get(index)
        // The separator is appended before the limit check, so limit 2 on [a, b, c] gives "a, b,
        // ..." with the truncation marker after a separator.
        if (++count > 1) buffer.append(separator)
        if (limit < 0 || count <= limit) {
            buffer.appendElement(element, transform)
        } else break
    }
    // A negative limit means no limit; truncated is added only when an element past the limit was
    // reached.
    if (limit >= 0 && count > limit) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

internal inline fun <T> List<T>.joinToString(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    noinline transform: ((T) -> CharSequence)? = null,
): String {
    return joinTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}

@PublishedApi
internal fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // A null element matches CharSequence? here and is passed to append as a null
        // CharSequence, which Appendable writes as "null".
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

/** Returns a new list with all the non-null elements. */
internal fun <T : Any> List<T?>.filterNotNullElements(): List<T> {
    val result = ArrayList<T>(size)
    for (index in 0 until size) {
        val element = get(index)
        if (element != null) result.add(element)
    }
    return result
}
internal fun failNoSuchElement(message: String): Nothing = throw NoSuchElementException(message)
internal fun failUnsupported(message: String) {
    throw UnsupportedOperationException(message)
}
