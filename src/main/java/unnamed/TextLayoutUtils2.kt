/*
 * Supports text layout: builds paragraph intrinsics, checks an emoji setting on a TextStyle, and
 * maps a TextDirection to an integer code, resolving content-based directions from a locale.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import java.util.Locale

/**
 * TextParagraph takes fontFamilyResolver before density, the reverse of this function's parameter
 * order.
 */
internal fun createTextParagraph(
    text: String,
    style: TextStyle,
    annotations: List<AnnotatedString.Range<out AnnotatedString.Annotation>>,
    placeholders: List<AnnotatedString.Range<Placeholder>>,
    density: DensityConverter,
    fontFamilyResolver: FontFamily.Resolver
): ParagraphIntrinsics =
    TextParagraph(
        text,
        style,
        annotations,
        placeholders,
        fontFamilyResolver,
        density
    )

internal fun TextStyle.hasEmojiCompat(): Boolean {
    return hasEmojiCompatInternal()
}

internal fun TextStyle.hasEmojiCompatInternal(): Boolean {
    val emojiSupportMatch = platformStyle?.paragraphStyle?.b()
    return emojiSupportMatch != androidx.compose.ui.text.e.b.c()
}

/**
 * Returns 0 for Ltr, 1 for Rtl, 2 for ContentOrLtr and 3 for ContentOrRtl. Any TextDirection
 * outside the listed values throws IllegalStateException through error.
 */
internal fun resolveTextDirection(textDirection: TextDirection, localeList: LocaleEntryList?): Int {
    return when {
        textDirection == TextDirection.ContentOrLtr -> {
            2
        }
        textDirection == TextDirection.ContentOrRtl -> {
            3
        }
        textDirection == TextDirection.Ltr -> {
            0
        }
        textDirection == TextDirection.Rtl -> {
            1
        }
        textDirection == TextDirection.Content || textDirection == TextDirection.Unspecified -> {
            // Follows the layout direction of the first locale, or of the default locale
            val locale = localeList?.get(0)?.platformLocale ?: Locale.getDefault()
            // Example: a locale for which fromLocale returns 1 yields 3, while 0 or any other
            // result yields 2.
            when (LayoutDirectionHelper.fromLocale(locale)) {
                0 -> 2
                1 -> 3
                else -> 2
            }
        }
        else -> error("Invalid TextDirection.")
    }
}
