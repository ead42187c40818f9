/*
 * Holds compound button dimensions and presents them as a DimensionSet, with hand-written
 * equality, hashing and toString over all five constructor values.
 */
package unnamed

public class FoundationCompoundButtonDimens public constructor(
    private val size: Dp,
    private val iconSize: Dp,
    private val borderWidth: Dp,
    private val rippleRadius: Dp,
    private val contentPadding: IndicatorStyle
) : DimensionSet {
    /**
     * The code maps height to size, width to borderWidth, padding to iconSize and indicator to
     * contentPadding. No override here exposes rippleRadius, yet it still counts in equals and
     * hashCode.
     */
    override val height: Dp
        get() = size
    override val width: Dp
        get() = borderWidth
    override val padding: Dp
        get() = iconSize
    override val indicator: IndicatorStyle
        get() = contentPadding

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FoundationCompoundButtonDimens) return false

        if (size != other.size) return false
        if (iconSize != other.iconSize) return false
        if (borderWidth != other.borderWidth) return false
        if (rippleRadius != other.rippleRadius) return false
        if (contentPadding != other.contentPadding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = size.hashCode()
        result = 31 * result + iconSize.hashCode()
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + rippleRadius.hashCode()
        result = 31 * result + contentPadding.hashCode()
        return result
    }

    override fun toString(): String {
        return "FoundationCompoundButtonDimens(size=$size, iconSize=$iconSize, borderWidth=$borderWidth, rippleRadius=$rippleRadius, contentPadding=$contentPadding)"
    }
}
