package unnamed

/**
 * A range with a max, min and current value.
 */
interface CounterRange {

    /**
     * Get/Set the current value.
     */
    var current: Long

    /**
     * Get/Set the maximum limit of the range.
     */
    var max: Long

    /**
     * Get/Set the minimum limit of the range.
     */
    var min: Long

    /**
     * Clear/Reset the values of the range.
     */
    fun clear()
}
