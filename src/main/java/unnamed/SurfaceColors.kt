package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Background colors of screens, cards and placeholders.
 */
data class SurfaceColors(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val placeholder: Color,
) {
    /** A surface tinted with the critical colour (missed calls, failed messages). */
    val critical: Color get() = ColorPalette.critical.copy(alpha = 0.12f)

    /** A surface tinted with the success colour (calls in progress). */
    val success: Color get() = ColorPalette.success.copy(alpha = 0.12f)

    /** A dim laid over a media (the count of the medias not shown). */
    val overlay: Color get() = Color.Black.copy(alpha = 0.5f)

    /** A surface set apart from the others (a message still being sent). */
    val highlight: Color get() = placeholder
    /** The plain surface colour. */
    val value: Color get() = primary

    /** The surface of a selected element (an open menu's anchor). */
    val selected: Color get() = tertiary

    companion object {
        val defaultColors = SurfaceColors(Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified)
        val light = SurfaceColors(ColorPalette.palette38, ColorPalette.palette35, ColorPalette.palette31, ColorPalette.palette32)
        val dark = SurfaceColors(ColorPalette.palette24, ColorPalette.palette18, ColorPalette.palette20, ColorPalette.palette23)
        val disabledColors = light.copy(primary = ColorPalette.palette32)
        val pressedColors = light.copy(primary = ColorPalette.palette33)
    }
}
