/*
 * Builds Compose text styles on the bundled font family and adds helpers to test or restyle a
 * TextStyle. Every style from createTextStyle uses zero letter spacing and no font padding. The
 * other helpers return modified copies or compare against a default TextStyle.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Bundled font files, one per weight.
public val DefaultFontFamily: FontFamily = FontFamily(Font(FontResources.light, FontWeight.Light),
    Font(FontResources.regular, FontWeight.Normal), Font(FontResources.medium, FontWeight.Medium),
    Font(FontResources.semiBold, FontWeight.SemiBold), Font(FontResources.bold, FontWeight.Bold))

/**
 * Size and weight are required; style defaults to null, which leaves fontStyle unset on the
 * result.
 */
public fun createTextStyle(
  size: TextUnit,
  weight: FontWeight,
  style: FontStyle? = null,
): TextStyle = TextStyle(
    fontSize = size,
    fontWeight = weight,
    fontStyle = style,
    fontFamily = DefaultFontFamily,
    letterSpacing = 0.sp,
    platformStyle = PlatformTextStyle(includeFontPadding = false),
)

/**
 * A new default TextStyle is built on each read, so it carries no attributes set.
 */
public val TextStyle.Companion.Unspecified: TextStyle
  get() = TextStyle()

/**
 * Uses data equality with a default TextStyle, so a style equal to TextStyle() in every attribute
 * counts as not specified.
 */
public val TextStyle.isSpecified: Boolean
  get() = this != TextStyle.Unspecified

/**
 * The same style drawn in [color].
 */
public fun TextStyle.withColor(color: Color): TextStyle = copy(color = color)

/**
 * The same style drawn in [fontWeight].
 */
public fun TextStyle.withFontWeight(fontWeight: androidx.compose.ui.text.font.FontWeight): TextStyle = copy(fontWeight = fontWeight)
