package unnamed

/**
 * A mapper between local and screen positions.
 */
interface ScrollPositionMapper {
    /**
     * Returns a local position corresponding to the [positionOnScreen].
     */
    fun screenToLocal(positionOnScreen: Long): Long

    /**
     * Returns a screen position corresponding to the [localPosition].
     */
    fun localToScreen(localPosition: Long): Long
}
