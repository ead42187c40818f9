/*
 * Mutable box whose single nullable value, of any type, can be reassigned.
 */
package unnamed

internal class MutableValueHolder(var value: Any?)
