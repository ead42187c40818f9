/*
 * Declares an Int implementation of Flow2 with no members of its own.
 */
package unnamed

internal class IntegerCodec : Flow2<Int>
