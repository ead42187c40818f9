package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Turns channel values and packed ARGB ints into Compose colors and back.
 */
object ColorConverter {
    fun fromRgb(red: Int, green: Int, blue: Int): Color = Color(red, green, blue)

    fun fromArgb(argb: Int): Color = Color(argb)

    fun toColor(argb: Int): Color = Color(argb)

    fun toArgb(color: Color): Int = color.toArgb()
}
