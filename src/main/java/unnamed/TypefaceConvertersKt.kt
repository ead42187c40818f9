/*
 * Wraps an Android Typeface in AndroidTypefaceHolder and passes that wrapper to FontFamilyFactory
 * to produce a Compose FontFamily.
 */
package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily

fun toFontFamily(typeface: Typeface): FontFamily = FontFamilyFactory.create(toTypefaceWrapper(typeface))

fun toTypefaceWrapper(typeface: Typeface): TypefaceWrapper = AndroidTypefaceHolder(typeface)
