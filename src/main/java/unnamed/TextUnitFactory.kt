/*
 * Builds a TextUnit from a Long by wrapping it in ParcelableTextUnit.
 */
package unnamed

public fun textUnitOf(value: Long): TextUnit = ParcelableTextUnit(value)
