/*
 * Tests whether two chars form a UTF-16 surrogate pair, high char first and low char second.
 */
package unnamed

/** Utilities for [Char] surrogate handling. */
public fun Char.isSurrogatePair(low: Char): Boolean = isSurrogatePairChars(this, low)

public fun isSurrogatePairChars(high: Char, low: Char): Boolean {
    return high.isHighSurrogate() && low.isLowSurrogate()
}
