package unnamed

import androidx.compose.ui.unit.LayoutDirection

/**
 * Fallback density scope with an unspecified size, left-to-right layout, and a converter built
 * from two factors of 1.
 */
internal object DefaultDensity : DensityScope {
    override val size: Size = Size.unspecified
    override val layoutDirection: LayoutDirection = LayoutDirection.Ltr
    override val density: DensityConverter = DensityConverters.of(1f, 1f)
}
