/*
 * Turns a plain string plus a text style, annotation ranges and placeholders into an Android
 * CharSequence carrying spans. The text may first pass through EmojiCompat. If nothing then needs
 * a span, that result is returned directly. Otherwise it becomes a Spannable, and SpanSetter
 * applies spans in a fixed order: the optional no-op span, a font or locale span, indent, span
 * styles, annotation spans and finally placeholders.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.CharacterStyle
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.EmojiSupportMatch
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.emoji2.text.EmojiCompat

/**
 * One shared CharacterStyle whose updateDrawState leaves the paint untouched.
 */
val noOpStyle = object : CharacterStyle() {
    override fun updateDrawState(textPaint: TextPaint) { /* no op */
    }
}

fun buildText(
    text: String,
    contextFontSize: Float,
    contextTextStyle: TextStyleSpec,
    annotations: List<AnnotatedString.Range<out AnnotatedString.Annotation>>,
    placeholders: List<AnnotatedString.Range<Placeholder>>,
    density: DensityConverter,
    resolveTypeface: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface,
    useEmojiCompat: Boolean
): CharSequence {
    // Int.MAX_VALUE sets no limit on how many emoji are processed; replace strategy 1, replace
    // all, is used only when the paragraph style asks for EmojiSupportMatch.All, otherwise 0, the
    // default.
    val updatedText = if (useEmojiCompat && EmojiCompat.isConfigured()) {
        val emojiSupportMatch = contextTextStyle.platformStyle?.paragraphStyle?.emojiSupportMatch
        val useEmojiEx = emojiSupportMatch == EmojiSupportMatch.All
        EmojiCompat.get().process(
            text,
            0,
            text.length,
            Int.MAX_VALUE,
            if (useEmojiEx) 1 else 0
        )!!
    } else text

    // Skips span building entirely, so the caller may get the EmojiCompat output or the original
    // string rather than a Spannable.
    if (annotations.isEmpty() && placeholders.isEmpty() &&
        contextTextStyle.textIndent == TextIndent.None &&
        contextTextStyle.fontSize.unit == 0L
    ) {
        return updatedText
    }
    // A Spannable returned by EmojiCompat is reused in place, so its emoji spans stay.
    val spannable = (updatedText as? Spannable) ?: SpannableString(updatedText)

    // no-op span over the whole text, set before any other span
    if (contextTextStyle.spanStyle == TextDecoration.Underline) {
        SpanSetter.setNoOpSpan(spannable, noOpStyle, 0, text.length)
    }
    // The font span is used only when font padding is included and no locale list is set;
    // otherwise the locale span gets the style's list or LocaleList.current.
    if (includesFontPadding(contextTextStyle) && contextTextStyle.localeList == null) {
        SpanSetter.setFontSpan(spannable, contextTextStyle.fontSize, contextFontSize, density)
    } else {
        val localeList = contextTextStyle.localeList ?: LocaleList.current
        SpanSetter.setLocaleSpan(spannable, contextTextStyle.fontSize, contextFontSize, density, localeList)
    }
    SpanSetter.setTextIndentSpan(spannable, contextTextStyle.textIndent, contextFontSize, density)
    SpanSetter.setSpanStyles(spannable, contextTextStyle, annotations, density, resolveTypeface)
    SpanSetter.setAnnotationSpans(spannable, annotations, contextFontSize, density, contextTextStyle.textIndent)
    setPlaceholders(
        spannable,
        placeholders,
        density,
    )
    return spannable
}

/**
 * A missing platform style, paragraph style or flag all count as false.
 */
fun includesFontPadding(textStyle: TextStyleSpec): Boolean {
    return textStyle.platformStyle?.paragraphStyle?.includeFontPadding ?: false
}
