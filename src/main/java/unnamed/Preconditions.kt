/*
 * Throws IllegalArgumentException with the given message; the Nothing return type ends the
 * caller's flow.
 */
package unnamed

@PublishedApi
@Suppress("NOTHING_TO_INLINE")
internal inline fun throwIllegalArgument(message: String): Nothing {
    throw IllegalArgumentException(message)
}
