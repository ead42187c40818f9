package unnamed

/**
 * Returns the holder's value at call time, typed by the holder.
 */
internal interface CurrentValueReader {

    /**
     * Reads the current value of [holder].
     */
    fun <T> readCurrent(holder: DefaultFactoryHolder<T>): T
}
