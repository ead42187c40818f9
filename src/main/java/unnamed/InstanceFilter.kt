/*
 * Pairs a test on existing instances with a factory that creates new ones of the same type.
 */
package unnamed

internal interface InstanceFilter<T> {

    fun accepts(instance: T): Boolean

    fun create(): T
}
