/*
 * Inline helpers that throw IllegalArgumentException or IllegalStateException with the given
 * message; @PublishedApi lets public inline functions call them.
 */
package unnamed

@PublishedApi
internal inline fun failArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}

@PublishedApi
internal inline fun failState(message: String): Nothing {
    throw IllegalStateException(message)
}
