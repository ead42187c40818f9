package unnamed

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

// Bundled font files, one per weight.
public val DefaultFontFamily: FontFamily = fontFamilyOf(Font(FontResources.light, FontWeight.b()),
    Font(FontResources.regular, FontWeight.d()), Font(FontResources.medium, FontWeight.c()),
    Font(FontResources.semiBold, FontWeight.e()), Font(FontResources.bold, FontWeight.a()))

/**
 * Letter spacing and font family are fixed here; passing a null style leaves the font style unset.
 */
public fun createTextStyle(
  size: Long,
  weight: FontWeight,
  style: FontStyle? = null,
): TextStyle = TextStyle(
    fontSize = size,
    fontWeight = weight,
    fontStyle = style,
    fontFamily = DefaultFontFamily,
    letterSpacing = textUnitOf(0),
    platformStyle = PlatformStyle(false),
)

public val TextStyle.Companion.Unspecified: TextStyle
  get() = TextStyle()

/**
 * Compares against a default TextStyle, so any field set makes this true.
 */
public val TextStyle.isSpecified: Boolean
  get() = this != TextStyle.Unspecified
