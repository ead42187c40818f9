package unnamed

class ProgressBarRangeInfo(
    /**
     * The current value representing the progress.
     */
    val current: Float,
    /**
     * The range within which [current] falls.
     */
    val range: ComparableRange<Float>,
    /**
     * The number of discrete values, if the control supports stepping.
     */
    val steps: Int = 0
) {

    init {
        // NaN never equals itself, so equals() would reject an otherwise identical copy.
        require(!current.isNaN()) { "current must not be NaN" }
    }

    companion object {
        /**
         * The default progress bar range info.
         */
        val Default = ProgressBarRangeInfo(0f, rangeOf(0f, 0f))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBarRangeInfo) return false

        if (current != other.current) return false
        if (range != other.range) return false
        return steps == other.steps
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals() compares.
        var result = current.hashCode()
        result = 31 * result + range.hashCode()
        result = 31 * result + steps
        return result
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=$current, range=$range, steps=$steps)"
    }
}
