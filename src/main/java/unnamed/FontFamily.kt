/*
 * Builds Compose FontFamily values: one wraps an already loaded Typeface, the other wraps Font
 * entries passed as varargs.
 */
package unnamed

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.LoadedFontFamily

fun FontFamily(typeface: Typeface): FontFamily =
    LoadedFontFamily(typeface)

fun FontFamily(
    vararg fonts: Font
): FontFamily = FontListFontFamily(fonts.asList())
