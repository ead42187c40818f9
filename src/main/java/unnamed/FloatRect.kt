package unnamed

import kotlin.math.max
import kotlin.math.min

/**
 * Rectangle (floating point precision) with helper methods, for example, [size] to extract the
 * rectangle's size.
 */
data class FloatRect(
    /**
     * Distance from the y-axis to the left side of the rectangle.
     */
    val left: Float,
    /**
     * Distance from the x-axis to the top side of the rectangle.
     */
    val top: Float,
    /**
     * Distance from the y-axis to the right side of the rectangle.
     */
    val right: Float,
    /**
     * Distance from the x-axis to the bottom side of the rectangle.
     */
    val bottom: Float
) {
    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String =
        "Rect.fromLTRB(${left.round(1)}, ${top.round(1)}, ${right.round(1)}, ${bottom.round(1)})"

    /**
     * Width and height turn negative when the edges are inverted, since nothing normalizes them.
     */
    val width: Float
        get() = right - left
    val height: Float
        get() = bottom - top
    val size: Size
        get() = Size(width, height)

    fun getTopLeft(): Offset = Offset(left, top)

    val center: Offset
        get() = Offset(left + (right - left) / 2.0f, top + (bottom - top) / 2.0f)
    val bottomCenter: Offset
        get() = Offset(left + (right - left) / 2.0f, bottom)
    val bottomRight: Offset
        get() = Offset(right, bottom)

    fun contains(offset: Offset): Boolean {
        // Left and top edges are inclusive, and right and bottom are exclusive. So a point exactly
        // on the right edge is outside.
        return offset.x >= left && offset.x < right && offset.y >= top && offset.y < bottom
    }

    fun translate(translateX: Float, translateY: Float): FloatRect {
        return FloatRect(left + translateX, top + translateY, right + translateX, bottom + translateY)
    }

    fun translate(offset: Offset): FloatRect {
        return FloatRect(
            left + offset.x,
            top + offset.y,
            right + offset.x,
            bottom + offset.y
        )
    }

    /**
     * Zero-width, zero-height and inverted rectangles all count as empty.
     */
    fun isEmpty(): Boolean = left >= right || top >= bottom

    /**
     * Disjoint inputs give an inverted result rather than a clamped one. For example, (0, 0, 10,
     * 10) with (20, 0, 30, 10) gives (20, 0, 10, 10), which isEmpty.
     */
    fun intersect(left: Float, top: Float, right: Float, bottom: Float): FloatRect {
        return FloatRect(
            max(this.left, left),
            max(this.top, top),
            min(this.right, right),
            min(this.bottom, bottom)
        )
    }
    fun intersect(other: FloatRect): FloatRect {
        return FloatRect(
            kotlin.math.max(this.left, other.left),
            kotlin.math.max(this.top, other.top),
            kotlin.math.min(this.right, other.right),
            kotlin.math.min(this.bottom, other.bottom)
        )
    }
    /**
     * The comparisons are strict, so rectangles that only share an edge don't overlap.
     */
    fun overlaps(other: FloatRect): Boolean {
        return this.left < other.right && other.left < this.right &&
            this.top < other.bottom && other.top < this.bottom
    }

    companion object {
        /**
         * Zero is empty by isEmpty.
         */
        val Zero: FloatRect = FloatRect(0.0f, 0.0f, 0.0f, 0.0f)
    }
}
