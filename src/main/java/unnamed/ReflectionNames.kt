/*
 * Returns the matcher's name, or null when the receiver itself is null.
 */
package unnamed

internal fun ValueMatcher<*>?.canonicalName(): String? = this?.name
