package unnamed

/**
 * A mutable 2D floating-point rectangle for use in drawing APIs.
 *
 * @param left The lesser x-coordinate of the rectangle
 * @param top The lesser y-coordinate of the rectangle
 * @param right The greater x-coordinate of the rectangle
 * @param bottom The greater y-coordinate of the rectangle
 */
class MutableRect(
    var left: Float,
    var top: Float,
    var right: Float,
    var bottom: Float
) {
    /**
     * Intersects the two Rectangles and store the results in [MutableRect]
     */
    fun intersect(left: Float, top: Float, right: Float, bottom: Float) {
        // This keeps only the overlap. Intersecting (0,0,10,10) with (5,5,20,20) gives
        // (5,5,10,10). Disjoint rectangles leave left >= right or top >= bottom, so isEmpty
        // becomes true.
        this.left = maxOf(left, this.left)
        this.top = maxOf(top, this.top)
        this.right = minOf(right, this.right)
        this.bottom = minOf(bottom, this.bottom)
    }

    /**
     * True if any of the following are true: left >= right, top >= bottom.
     */
    val isEmpty: Boolean
        get() = (left >= right) or (top >= bottom)

    /**
     * Set the rectangle's coordinates to the specified values. Note: no range checking is
     * performed, so the caller must ensure that left <= right and top <= bottom.
     */
    fun set(left: Float, top: Float, right: Float, bottom: Float) {
        // No range check is done, so inverted edges are stored as given and make isEmpty true.
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    /**
     * Offset the rectangle by adding dx to its left and right coordinates, and adding dy to its top
     * and bottom coordinates.
     */
    fun translate(translateX: Float, translateY: Float) {
        // Width and height are unchanged because both edges on each axis move by the same amount.
        left += translateX
        top += translateY
        right += translateX
        bottom += translateY
    }

    /**
     * Offset the rectangle by adding a packed float to its left and right coordinates and top and
     * bottom coordinates.
     */
    fun translatePacked(offset: Long) {
        // One Long carries both offsets, and each is unpacked separately before translating.
        val dx = unpackFloat1(offset)
        val dy = unpackFloat2(offset)
        translate(dx, dy)
    }

    override fun toString(): String {
        val la = left.toStringAsFixed(1)
        val ta = top.toStringAsFixed(1)
        val ra = right.toStringAsFixed(1)
        val ba = bottom.toStringAsFixed(1)
        return "MutableRect($la, $ta, $ra, $ba)"
    }
}
