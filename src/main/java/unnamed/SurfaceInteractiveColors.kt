/*
 * Holds the two touch-reacting background colors, with ready sets for light and dark themes, for
 * the disabled and pressed states, and an all-Unspecified default.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Background colors of surfaces that react to touch.
 */
data class SurfaceInteractiveColors(
    val primary: Color,
    val neutral: Color,
) {
    companion object {
        val defaultColors = SurfaceInteractiveColors(Color.Unspecified, Color.Unspecified)
        val light = SurfaceInteractiveColors(Colors.primary(), ColorPalette.palette34)
        val dark = SurfaceInteractiveColors(ColorPalette.palette61, ColorPalette.palette21)
        val disabledColors = SurfaceInteractiveColors(Colors.muted(), ColorPalette.palette32)
        val pressedColors = SurfaceInteractiveColors(Colors.highlightOnLight(), ColorPalette.palette31)
    }
}
