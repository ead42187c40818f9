/*
 * Helpers for laying out text. They find where content stops fitting a height, add a marker span
 * to the last character, and decide whether ellipsizing applies. They also turn Compose alignment,
 * line-break, hyphenation and direction options into the integer constants the text layout
 * expects. Each mapping sends values it does not list to 0.
 */
package unnamed

import android.os.Build
import android.text.Spannable
import android.text.SpannableString

/**
 * Returns the first line whose bottom lies below height, or lineCount when every line fits.
 * Example: line bottoms 20, 40, 60 with height 45 give 2; with height 60 they give 3.
 */
internal fun TextLayout.findLineIndexForHeight(height: Int): Int {
    val lineCount = lineCount
    for (lineIndex in 0 until lineCount) {
        if (getLineBottom(lineIndex) > height) return lineIndex
    }
    return this.lineCount
}

/**
 * Adds a [LastLineLeadingMarginSpan] at the position of the last character, but only if the text
 * does not have one yet.
 *
 * @return the text itself if it is empty or already [Spannable], else a new [SpannableString].
 */
internal fun CharSequence.addEllipsisSpan(): CharSequence {
    // Returning early on empty text keeps length - 1 from being -1 in setSpan.
    if (isEmpty()) return this
    // Text that is already Spannable is changed in place, so the caller's own object gets the
    // span.
    val spannable = this as? Spannable ?: SpannableString(this)
    val hasSpan = spannable.containsSpan(LastLineLeadingMarginSpan::class.java)
    if (!hasSpan) {
        // Start and end are both the index of the last character.
        spannable.setSpan(
            LastLineLeadingMarginSpan(),
            spannable.length - 1,
            spannable.length - 1
        )
    }
    return spannable
}

/**
 * True only with ellipsis allowed, a set non-zero font size and an alignment other than
 * Unspecified, Start or Justify. Example: Center at 14.sp gives true; Start gives false.
 */
private fun shouldEllipsize(textStyle: TextStyle, allowEllipsis: Boolean): Boolean =
    allowEllipsis && textStyle.fontSize != 0.sp && textStyle.fontSize != TextUnit.Unspecified &&
        textStyle.textAlign != TextAlign.Unspecified && textStyle.textAlign != TextAlign.Start &&
        textStyle.textAlign != TextAlign.Justify

// The mappings below return the integer constants expected by the text layout.

private fun toTextAlignmentValue(align: TextAlign): Int = when (align) {
    TextAlign.Left -> 3
    TextAlign.Right -> 4
    TextAlign.Center -> 2
    TextAlign.Start -> 0
    TextAlign.End -> 1
    else -> 0
}

private fun toBreakStrategyValue(breakStrategy: LineBreak.Strategy): Int = when (breakStrategy) {
    LineBreak.Strategy.Balanced -> 2
    LineBreak.Strategy.HighQuality -> 1
    LineBreak.Strategy.Simple -> 0
    else -> 0
}

private fun toHyphensValue(hyphens: Hyphens): Int = when (hyphens) {
    // Auto maps to 2 up to SDK S_V2 and to 4 on later versions.
    Hyphens.Auto -> if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
        2
    } else {
        4
    }
    Hyphens.None -> 0
    else -> 0
}

/**
 * Strictness values not listed fall back to 0, the same as Default.
 */
private fun toLineBreakStrictnessValue(lineBreakStrictness: LineBreak.Strictness): Int = when (lineBreakStrictness) {
    LineBreak.Strictness.Default -> 0
    LineBreak.Strictness.Loose -> 1
    LineBreak.Strictness.Normal -> 2
    LineBreak.Strictness.Strict -> 3
    else -> 0
}

private fun toLineBreakWordStyleValue(lineBreakWordStyle: LineBreak.WordStyle): Int = when (lineBreakWordStyle) {
    LineBreak.WordStyle.Default -> 0
    LineBreak.WordStyle.Phrase -> 1
    else -> 0
}

/**
 * Any direction other than Ltr and Rtl maps to 0, the same as Ltr.
 */
internal fun TextDirection.toTextDirectionValue(): Int = when (this) {
    TextDirection.Ltr -> 0
    TextDirection.Rtl -> 1
    else -> 0
}
