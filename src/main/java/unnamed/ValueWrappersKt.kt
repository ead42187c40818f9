/*
 * Top-level function that hands an Int to WrapperFactory.create and returns its IntValueHolder.
 */
package unnamed

fun wrapValue(value: Int): IntValueHolder = WrapperFactory.create(value)
