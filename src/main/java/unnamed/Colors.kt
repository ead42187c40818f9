/*
 * Each function returns a fixed colour. Most pick an entry of ColorPalette. The info, success and
 * warning pairs are built from RGB channels, and rippleColor is palette57 at 12% alpha.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Base colors of the light and dark palettes that the color groups pick from.
 */
object Colors {
    fun neutralDark(): Color = ColorPalette.palette16
    fun neutralLight(): Color = ColorPalette.palette17
    fun baseOnDark(): Color = ColorPalette.palette32
    fun muted(): Color = ColorPalette.palette45
    fun primary(): Color = ColorPalette.palette57
    fun highlightOnLight(): Color = ColorPalette.palette56
    fun secondaryOnLight(): Color = ColorPalette.palette43
    fun secondaryOnDark(): Color = ColorPalette.palette48
    fun infoOnLight(): Color = ColorConverter.fromRgb(30, 111, 217)
    fun infoOnDark(): Color = ColorConverter.fromRgb(144, 202, 249)
    fun successOnLight(): Color = ColorConverter.fromRgb(46, 125, 50)
    fun successOnDark(): Color = ColorConverter.fromRgb(129, 199, 132)
    fun warningOnLight(): Color = ColorConverter.fromRgb(178, 106, 0)
    fun warningOnDark(): Color = ColorConverter.fromRgb(255, 183, 77)
    /**
     * criticalOnLight and criticalDark use the same entry, palette7. criticalOnDark and
     * criticalLight share palette11. Changing one of these entries changes both colours of its
     * pair.
     */
    fun criticalOnLight(): Color = ColorPalette.palette7
    fun criticalOnDark(): Color = ColorPalette.palette11
    fun criticalLight(): Color = ColorPalette.palette11
    fun criticalDark(): Color = ColorPalette.palette7
    /**
     * Same entry as primary(), with alpha 0.12f, which is 12% opacity.
     */
    fun rippleColor(): Color = ColorPalette.palette57.copy(alpha = 0.12f)
}
