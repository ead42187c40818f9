/*
 * Internal generic subclass of Holder2 that adds no members of its own.
 */
package unnamed

internal class ValueWrapper<T> : Holder2<T>()
