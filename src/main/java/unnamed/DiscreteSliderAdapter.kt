package unnamed

interface DiscreteSliderAdapter<T> {
    /**
     * Number of discrete steps.
     */
    val steps: Int

    /**
     * Returns the value for [position], searching upwards when [searchUpwards] is true.
     */
    fun adjustValue(position: Float, searchUpwards: Boolean): T

    /**
     * Returns the position of [value].
     */
    fun rangeTo(value: T): Float

    /**
     * Returns the value at [position].
     */
    fun valueOf(position: Float): T

    /**
     * Returns whether [value] is allowed.
     */
    fun allowedValue(value: T): Boolean

    /**
     * Ends of the position range. The interface enforces no order between from and to.
     */
    val from: Float

    val to: Float

}
