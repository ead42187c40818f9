package unnamed

import androidx.compose.ui.unit.Dp as Fraction

/**
 * Exposes the stroke width, unchanged, as the StrokeWidthSource fraction.
 */
data class SliderTrackDimens(val strokeWidth: Fraction): StrokeWidthSource {
    override val fraction: Fraction
        get() = strokeWidth
}
