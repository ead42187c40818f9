/*
 * Turns a Long into whatever TextUnitFactory.create builds from it.
 */
package unnamed

internal fun toColor(value: Long) = TextUnitFactory.create(value)
