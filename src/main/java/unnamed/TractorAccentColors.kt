package unnamed

import androidx.compose.ui.graphics.Color

/** The theme's accent colours by their strength. */
class TractorAccentColors(private val colors: TractorColors) {
    val strong: Color get() = colors.surfaceInteractive.primary
    val base: Color get() = colors.surfaceInteractive.neutral
    val muted: Color get() = base
}
