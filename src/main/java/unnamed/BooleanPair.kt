/*
 * Holds two Boolean values together as an immutable pair, first and second.
 */
package unnamed

internal class BooleanPair(
    val first: Boolean,
    val second: Boolean
)
