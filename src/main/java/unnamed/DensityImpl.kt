/*
 * Holds a density and a font scale as a DensityConverter with value equality.
 */
package unnamed

class DensityImpl(override val density: Float, override val fontScale: Float) : DensityConverter {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityImpl) return false

        // Float.compareTo gives a total order, so two NaN values count as equal while 0.0f and
        // -0.0f do not, which matches the bit-based Float.hashCode used below.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + fontScale.hashCode()
        return result
    }

    override fun toString(): String {
        return "DensityImpl(density=$density, fontScale=$fontScale)"
    }
}
