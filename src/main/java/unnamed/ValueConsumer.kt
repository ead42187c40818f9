package unnamed

/**
 * Declares a single callback that accepts one value of type T.
 */
interface ValueConsumer<T> {
    fun accept(value: T)
}
