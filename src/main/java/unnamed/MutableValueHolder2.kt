package unnamed

/**
 * A holder interface that allows clients to update its stored value and clear it.
 */
interface MutableValueHolder2 {
    /**
     * Updates the stored value.
     *
     * @param value The new value to store.
     */
    fun set(value: RtcStats)

    /**
     * Clears the current value.
     */
    fun clear()

    /**
     * Retrieves the currently stored value.
     *
     * @return The stored value.
     */
    fun get(): RtcStats?
}
