package unnamed

import androidx.compose.ui.graphics.Color

/** The border and divider colours the screens name, taken from the theme's graphic group. */
class TractorBorderColors(private val colors: TractorColors) {
    val divider: Color get() = colors.graphic.secondary
    val subtle: Color get() = colors.graphic.secondary
    val secondary: Color get() = colors.graphic.secondary
}
