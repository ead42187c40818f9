package unnamed

/**
 * A value that is produced asynchronously and can be read directly or awaited.
 */
interface SuspendableValueSource<T> : kotlinx.coroutines.g {

    /**
     * Returns the value without suspending
     */
    fun peekValue(): T

    /**
     * Will suspend until the value is produced
     */
    suspend fun awaitValue(): T
}
