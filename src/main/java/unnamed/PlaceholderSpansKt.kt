/*
 * Copies Compose text placeholders onto an Android Spannable. setPlaceholders hands each range to
 * setPlaceholder, which removes placeholder spans already in that range and sets one
 * PlaceholderSpan with integer unit and alignment codes. Ranges are applied in list order, so a
 * later overlapping range replaces an earlier one's span.
 */
package unnamed

import android.text.Spannable
import androidx.compose.ui.text.AnnotatedString

fun getSpanUnitType(spanUnit: Long) =
    when (spanUnit.unitScaleOf) {
        // Em maps to 0, Sp to 1, and every other unit to 2.
        TextUnitType.Em -> 0
        TextUnitType.Sp -> 1
        else -> 2
    }

fun getSpanVerticalAlignType(spanVerticalAlign: Int) =
    when (spanVerticalAlign) {
        // The seven alignments map to 0 through 6; any other value throws IllegalStateException.
        PlaceholderVerticalAlign.Top -> 0
        PlaceholderVerticalAlign.AboveBaseline -> 1
        PlaceholderVerticalAlign.Center -> 2
        PlaceholderVerticalAlign.Bottom -> 3
        PlaceholderVerticalAlign.TextTop -> 4
        PlaceholderVerticalAlign.TextBottom -> 5
        PlaceholderVerticalAlign.Baseline -> 6
        else -> throw IllegalStateException("Invalid PlaceholderVerticalAlign")
    }

fun Spannable.setPlaceholders(
    placeholders: List<AnnotatedString.Range<Placeholder>>,
    density: DensityConverter
) {
    placeholders.forEach { setPlaceholder(it.item, it.start, it.end, density) }
}

fun Spannable.setPlaceholder(
    placeholder: Placeholder,
    start: Int,
    end: Int,
    density: DensityConverter
) {
    getSpans(start, end, PlaceholderSpanBase::class.java).forEach { removeSpan(it) }
    // pixelDensity multiplies density by font scale, e.g. density 2.0 and fontScale 1.5 give 3.0.
    SpanHelper.setSpan(
        this, PlaceholderSpan(
            spanWidth = TextUnit.rawFloatValue(placeholder.width),
            spanWidthType = getSpanUnitType(placeholder.width),
            spanHeight = TextUnit.rawFloatValue(placeholder.height),
            spanHeightType = getSpanUnitType(placeholder.height),
            pixelDensity = density.density * density.fontScale,
            spanVerticalAlign = getSpanVerticalAlignType(placeholder.placeholderVerticalAlign)
        ), start, end
    )
}
