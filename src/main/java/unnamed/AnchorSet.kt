package unnamed

/**
 * A set of anchors, each pairing a value of type [T] with a position in a 1-Dimensional space.
 *
 * You can find the value for a particular position in the 1-Dimensional space using
 * [valueAt].
 */
internal interface AnchorSet<T> {
    /**
     * Check whether an anchor with [value] exists.
     *
     * @param value Value to check for.
     * @return True if an anchor with value [value] exists.
     */
    fun containsValue(value: T): Boolean

    /**
     * Find the value of the anchor that corresponds to [position].
     *
     * @param position Offset in the 1-Dimensional space.
     *
     * @return The value of the anchor.
     */
    fun valueAt(position: Float): T

    /**
     * Find the position of an anchor with the specified [value].
     *
     * @param value Value to find.
     *
     * @return The position of the anchor with the value [value].
     */
    fun positionOf(value: T): Float

    /**
     * The smallest anchor position.
     */
    val minPosition: Float

    /**
     * The largest anchor position.
     */
    val maxPosition: Float

    /**
     * Find an anchor for [position], searching in the direction given by [searchUpwards].
     *
     * @param position Offset in the 1-Dimensional space.
     * @param searchUpwards Whether to search towards larger positions.
     *
     * @return The anchor's value, if any.
     */
    fun findValueAt(position: Float, searchUpwards: Boolean): T?
}
