/*
 * Extension on any nullable receiver that ignores the receiver and always returns null.
 */
package unnamed

fun Any?.toNullValue(): Any? = null
