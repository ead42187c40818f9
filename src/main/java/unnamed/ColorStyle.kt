/*
 * Wraps one packed color value as a foreground style with no shader, taking alpha from that color
 * and comparing and hashing through the packed-color helpers.
 */
package unnamed

/**
 * A [ForegroundStyle] that represents a single color.
 */
class ColorStyle(
    private val value: Long,
) : ForegroundStyle {
    /**
     * The check runs at construction, so an unspecified color is refused before any getter can
     * return it.
     */
    init {
        // 16L is the packed value of an unspecified color.
        if (value == 16L) {
            throwIllegalArgumentException(
                "ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead."
            )
        }
    }

    override val color: Long
        get() = value

    override val shader: Shader?
        get() = null

    /**
     * Alpha is read out of the packed color, not stored separately.
     */
    override val alpha: Float
        get() = color.colorAlpha()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ColorStyle) {
            return false
        }

        // Only the packed value takes part, and it is compared with colorEquals rather than ==.
        if (!value.colorEquals(other.value)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int = value.colorHash()

    override fun toString(): String = "ColorStyle(value=${value.colorToString()})"
}
