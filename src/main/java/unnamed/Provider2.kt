package unnamed

/**
 * Declares a covariant supplier whose get returns a value of type T.
 */
interface Provider2<out T> {
    fun get(): T
}
