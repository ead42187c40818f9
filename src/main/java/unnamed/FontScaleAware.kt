package unnamed

/**
 * Converts between [Fraction] and [TextSize] values using [fontScale], with the non-linear
 * converter from [FontScaleConverters] when it is active for the current scale.
 */
public interface FontScaleAware {
    /**
     * Converts this value to a [TextSize] in sp.
     */
    public fun Fraction.toTextSize(): TextSize {
        val converters = FontScaleConverters
        if (!converters.isNonLinearActive(fontScale)) {
            // Linear case: the sp value is the fraction divided by fontScale. For example, 24 at
            // scale 1.5 gives 16 sp.
            return (value / fontScale).sp
        }
        val converter = converters.forScale(fontScale)
        // If no converter exists for this scale, this falls back to the same linear division.
        return (converter?.convertDpToSp(value) ?: (value / fontScale)).sp
    }

    /**
     * Converts this sp [TextSize] to a [Fraction].
     */
    public fun TextSize.toFraction(): Fraction {
        if (type != TextSizeType.Sp) {
            // Non-sp sizes fail here instead of being converted.
            failPrecondition("Only Sp can convert to Px")
        }
        val converters = FontScaleConverters
        if (!converters.isNonLinearActive(fontScale)) {
            // Linear inverse of toTextSize. For example, 16 sp at scale 1.5 gives 24.
            return Fraction(value * fontScale)
        }
        val converter = converters.forScale(fontScale)
        val size = value
        if (converter == null) {
            return Fraction(size * fontScale)
        }
        return Fraction(converter.convertSpToDp(size))
    }

    /**
     * Scaling factor used for the conversions above.
     */
    public val fontScale: Float
}
