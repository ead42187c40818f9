/*
 * Holds colors, optional gradient stops and a brush, and compares instances by content. stops is a
 * FloatArray, whose own equals compares identity, so it is compared and hashed by its elements
 * instead. This keeps equal palettes hashing equal.
 */
package unnamed

class Palette(
    val primaryColor: Long,
    val secondaryColor: Long,
    val tertiaryColor: Color,
    val surfaceColor: Color,
    val accentColor: Long,
    val stops: FloatArray?,
    val brush: IndicationInstance,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The exact class is checked rather than using is, so an instance of a subclass never
        // equals a Palette.
        if (other == null || Palette::class.java != other.javaClass) return false

        other as Palette

        if (primaryColor != other.primaryColor) return false
        if (secondaryColor != other.secondaryColor) return false
        if (accentColor != other.accentColor) return false
        if (tertiaryColor != other.tertiaryColor) return false
        if (surfaceColor != other.surfaceColor) return false
        // Null stops match only null stops. Two non-null arrays match when they have the same
        // length and the same elements in order.
        if (stops != null) {
            if (other.stops == null) return false
            if (!stops.contentEquals(other.stops)) return false
        } else if (other.stops != null) return false
        if (brush != other.brush) return false

        return true
    }

    override fun hashCode(): Int {
        var result = primaryColor.hashCode()
        result = 31 * result + secondaryColor.hashCode()
        result = 31 * result + accentColor.hashCode()
        result = 31 * result + tertiaryColor.hashCode()
        result = 31 * result + surfaceColor.hashCode()
        result = 31 * result + (stops?.contentHashCode() ?: 0)
        result = 31 * result + brush.hashCode()
        return result
    }
}
