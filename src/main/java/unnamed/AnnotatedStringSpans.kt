/*
 * Converts a Compose AnnotatedString into an Android SpannableString by turning each style,
 * text-to-speech, URL and link annotation into a platform span over the same character range.
 * buildSpannableString copies the text, then adds span styles through applySpanStyle, then TTS
 * spans, URL-annotation spans and link spans, with the URL and link spans taken from urlSpanCache.
 * applySpanStyle splits one SpanStyle into separate spans for color, size, weight and style,
 * family, decoration, horizontal scale, letter spacing and shadow. Every span uses
 * SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a range boundary does not take on that span.
 */
package unnamed

import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.text.font.getAndroidTypefaceStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.util.fastForEach

/**
 * Covers [start, end) of spannable; weight, style, family, decoration and geometric transform add
 * no span when they are null.
 */
internal fun applySpanStyle(
    spannable: SpannableString,
    spanStyle: SpanStyle,
    start: Int,
    end: Int,
    density: DensityConverter,
    fontFamilyResolver: FontFamily.Resolver,
) {
    spannable.setColor(spanStyle.color, start, end)
    spannable.setFontSize(spanStyle.fontSize, density, start, end)

    // fontWeight and fontStyle are merged into a single StyleSpan.
    if (spanStyle.fontWeight != null || spanStyle.fontStyle != null) {
        // A missing half falls back to Normal, so a style with only FontStyle.Italic gives a
        // Normal-weight italic StyleSpan.
        val weight = spanStyle.fontWeight ?: FontWeight.Normal
        val style = spanStyle.fontStyle ?: FontStyle.Normal
        spannable.setSpan(
            StyleSpan(getAndroidTypefaceStyle(weight, style)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    if (spanStyle.fontFamily != null) {
        // Generic families such as serif are passed to TypefaceSpan by name; any other family
        // needs a resolved Typeface, which only happens on API 28 (P) and above, so older versions
        // add no family span.
        if (spanStyle.fontFamily is GenericFontFamily) {
            spannable.setSpan(
                TypefaceSpan((spanStyle.fontFamily as GenericFontFamily).name),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val typeface = fontFamilyResolver.resolve(
                fontFamily = spanStyle.fontFamily,
                fontSynthesis = spanStyle.fontSynthesis ?: FontSynthesis.All,
            ).value as Typeface
            spannable.setSpan(
                TypefaceSpanFactory.create(typeface),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    if (spanStyle.textDecoration != null) {
        // The two decorations are tested separately, so a combined decoration gets both an
        // UnderlineSpan and a StrikethroughSpan.
        if (spanStyle.textDecoration!!.contains(TextDecoration.Underline)) {
            spannable.setSpan(
                UnderlineSpan(),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (spanStyle.textDecoration!!.contains(TextDecoration.LineThrough)) {
            spannable.setSpan(
                StrikethroughSpan(),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // Only scaleX of the transform is used; for example, scaleX 1.5 draws glyphs at 150% width.
    if (spanStyle.textGeometricTransform != null) {
        spannable.setSpan(
            ScaleXSpan(spanStyle.textGeometricTransform!!.scaleX),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    spannable.setLetterSpacing(spanStyle.letterSpacing, start, end)
    spannable.setShadow(spanStyle.shadow, start, end)
}

/**
 * Converts [AnnotatedString] into [SpannableString].
 */
internal fun buildSpannableString(
    annotatedString: AnnotatedString,
    density: DensityConverter,
    fontFamilyResolver: FontFamily.Resolver,
    urlSpanCache: UrlSpanCache
): SpannableString {
    val spannableString = SpannableString(annotatedString.text)
    // Passing fontFamily = null means the family branch of applySpanStyle never runs from this
    // call.
    annotatedString.spanStylesOrNull?.fastForEach { (item, start, end) ->
        // span styles are applied without their font family
        applySpanStyle(
            spannableString,
            item.copy(fontFamily = null), start, end, density, fontFamilyResolver
        )
    }

    // TTS - text to speech
    annotatedString.getTtsAnnotations(0, annotatedString.length).fastForEach { (item, start, end) ->
        spannableString.setSpan(
            item.toTtsSpan(),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    annotatedString.getUrlAnnotations(0, annotatedString.length).fastForEach { (item, start, end) ->
        spannableString.setSpan(
            urlSpanCache.urlAnnotationSpan(item),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    annotatedString.getLinkAnnotations(0, annotatedString.length).fastForEach {
        // Zero-length link ranges get no span.
        if (it.start != it.end) {
            val item = it.item
            // A Url link without a listener becomes a plain URL span built through
            // toUrlAnnotation; any other link, including a Url with a listener, gets linkSpan for
            // the whole range.
            if (item is LinkAnnotation.Url && item.linkInteractionListener == null) {
                spannableString.setSpan(
                    urlSpanCache.urlSpan(it.toUrlAnnotation()),
                    it.start,
                    it.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                spannableString.setSpan(
                    urlSpanCache.linkSpan(it),
                    it.start,
                    it.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    return spannableString
}

/**
 * Keeps start and end and only narrows the item type; the item must be a LinkAnnotation.Url or the
 * cast fails, which the is-check in the caller ensures.
 */
internal fun AnnotatedString.Range<LinkAnnotation>.toUrlAnnotation():
        AnnotatedString.Range<LinkAnnotation.Url> {
    val item = this.item as LinkAnnotation.Url
    return AnnotatedString.Range(
        item = item,
        start = start,
        end = end
    )
}
