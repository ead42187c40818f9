package unnamed

/**
 * A [SuspendableValueSource] whose result can be supplied from outside,
 * either as a value or as an error.
 *
 * @param T The type of value that this callback can handle
 */
interface ResultCallback<T> : SuspendableValueSource<T> {

    /**
     * Supplies a value.
     *
     * @param value The received value of type [T]
     */
    fun onSuccess(value: T): Boolean

    /**
     * Supplies an error.
     *
     * @param exception The [Throwable] that caused the error
     */
    fun onError(exception: Throwable): Boolean
}
