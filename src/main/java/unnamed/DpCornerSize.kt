/*
 * Corner size fixed in Dp and converted to pixels with the given density, ignoring the shape size.
 * Equality and hashing depend only on that Dp value.
 */
package unnamed

internal class DpCornerSize(val size: Dp) : CornerSize {
    override fun computeSize(shapeSize: Size, density: Density): Float {
        return with(density) { size.toPx() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false

        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = ${size.value}.dp)"
    }
}
