/*
 * A mutable holder for one nullable value, exposed as a Java field and through getValue.
 */
package unnamed

class ValueHolder<T> {
    @JvmField
    var value: T? = null

    fun getValue(): T? = value
}
