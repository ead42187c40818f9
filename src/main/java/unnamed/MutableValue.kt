package unnamed

/** A mutable value that can be read or modified. */
interface MutableValue<out T> {
    fun get(): T

    fun isSet(): Boolean

    fun set(value: @UnsafeVariance T)

    fun trySet(value: @UnsafeVariance T): Boolean

    fun clear()
}
