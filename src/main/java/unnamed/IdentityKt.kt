/*
 * Returns its Int argument unchanged.
 */
package unnamed

fun identity(value: Int) = value
