/*
 * Helpers that always throw an argument or state exception with the given message.
 */
package unnamed

internal fun throwIllegalArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}

internal fun throwIllegalState(message: String): Nothing {
    throw IllegalStateException(message)
}
