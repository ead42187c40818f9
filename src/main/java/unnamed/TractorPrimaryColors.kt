package unnamed

import androidx.compose.ui.graphics.Color

/** The theme's brand colours by their strength. */
class TractorPrimaryColors(private val colors: TractorColors) {
    val base: Color get() = colors.graphic.primary
    val value: Color get() = base
    val subtle: Color get() = colors.graphic.secondary
}
