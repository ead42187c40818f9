package unnamed

/**
 * Defines how cells are arranged.
 */
sealed interface CellArrangement {
    /**
     * Returns the list of cell sizes for the [availableSize], with [spacing] between cells.
     */
    fun DensityConverter.requestCellSizes(availableSize: Int, spacing: Int): List<Int>

    /**
     * The available size is split between the specified [count] of cells.
     *
     * @param count The cells count, must be larger than 0.
     */
    class FixedCount(val count: Int) : CellArrangement {
        init {
            // A zero or negative count fails at construction, before any cell sizes are computed.
            if (count <= 0) {
                throwIllegalArgumentException("Provided count should be larger than zero")
            }
        }

        override fun DensityConverter.requestCellSizes(availableSize: Int, spacing: Int): List<Int> {
            return computeCellsSize(availableSize, count, spacing)
        }

        override fun equals(other: Any?): Boolean {
            return other is FixedCount && count == other.count
        }

        // Hashes on count alone, matching equals, so equal arrangements hash alike; count 3 hashes
        // to -3.
        override fun hashCode(): Int {
            return -count
        }
    }
}
