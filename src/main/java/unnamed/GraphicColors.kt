package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Colors of graphic elements such as tracks, dividers and illustrations.
 */
data class GraphicColors(
    val primary: Color,
    val secondary: Color,
) {
    companion object {
        val defaultColors = GraphicColors(Color.Unspecified, Color.Unspecified)
        val light = GraphicColors(Colors.primary(), ColorPalette.palette31)
        val dark = GraphicColors(ColorPalette.palette61, ColorPalette.palette23)
        val disabledColors = GraphicColors(Colors.muted(), ColorPalette.palette32)
        val pressedColors = GraphicColors(Colors.highlightOnLight(), ColorPalette.palette30)
    }
}
