package unnamed

import androidx.compose.ui.graphics.Color

/** The background colours the screens name, taken from the theme's surface groups. */
class BackgroundColors(private val colors: TractorColors) {
    val primary: Color get() = colors.surface.primary
    val default: Color get() = colors.surface.primary
    val surface: Color get() = colors.surface.primary
    val elevated: Color get() = colors.surface.primary
    val secondary: Color get() = colors.surface.secondary
    val subtle: Color get() = colors.surface.secondary
    val field: Color get() = colors.surface.secondary
    val tertiary: Color get() = colors.surface.tertiary
    val disabled: Color get() = colors.surface.placeholder
    val brand: Color get() = colors.surfaceInteractive.primary
    val inverted: Color get() = colors.text.base

    /** Message bubbles: received ones on the secondary surface, sent ones in the brand colour. */
    val inbound: Color get() = colors.surface.secondary
    val outbound: Color get() = colors.surfaceInteractive.primary
}
