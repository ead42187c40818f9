package unnamed

/**
 * Exposes the stroke width, unchanged, as the FloatSource fraction.
 */
internal data class SliderTrackDimens(val strokeWidth: Fraction): FloatSource {
    override val fraction: Fraction
        get() = strokeWidth
}
