/*
 * Measures the extra vertical space an Android text layout needs beyond its line metrics and packs
 * it into one Long, with top in the high half and bottom in the low half. The padding comes from
 * negative ascent or descent values on line height spans, or from glyph ink that overflows the
 * first line's ascent or the last line's descent. When the final line is empty but line height
 * spans exist, a separate one-character layout is measured to give that line font metrics.
 */
package unnamed

import android.graphics.Paint
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint

object TextLayoutUtils {
    val helper = SpanPaddingHelper()

    /**
     * Shifts top into the upper 32 bits and masks bottom to the lower 32 so a negative bottom
     * cannot overwrite top; top 2 and bottom 3 give 0x0000000200000003 before packLong.
     */
    fun packVerticalPadding(top: Int, bottom: Int): Long = packLong(
        top.toLong() shl 32 or
                (bottom.toLong() and 0xFFFFFFFF)
    )

    val zeroPadding = packVerticalPadding(0, 0)

    fun getFontMetrics(
        n: TextLayout, paint: TextPaint, heuristic: TextDirectionHeuristic,
        lineHeightSpans: Array<LineHeightSpan>?
    ): Paint.FontMetricsInt? {
        return computeFontMetrics(n, paint, heuristic, lineHeightSpans)
    }

    fun getLineHeightPadding(lineHeightSpans: Array<LineHeightSpan>): Long {
        return computeLineHeightPadding(lineHeightSpans)
    }

    fun getLineHeightSpans(n: TextLayout): Array<LineHeightSpan>? {
        return findLineHeightSpans(n)
    }

    fun getEdgePadding(n: TextLayout): Long {
        return computeEdgePadding(n)
    }

    fun computeFontMetrics(
        n: TextLayout, textPaint: TextPaint,
        frameworkTextDir: TextDirectionHeuristic,
        lineHeightSpans: Array<LineHeightSpan>?
    ): Paint.FontMetricsInt? {
        val lastLine = n.lineCount - 1
        val isEmptyExtraLine = n.layout.getLineStart(lastLine) == n.layout.getLineEnd(lastLine)
        // Only an empty last line with at least one line height span is measured; every other case
        // returns null.
        val isEmptyLastLine = isEmptyExtraLine && lineHeightSpans != null && lineHeightSpans.isNotEmpty()
        val fontMetrics: Paint.FontMetricsInt?
        if (isEmptyLastLine) {
            // A zero-width space gives the empty line a character that can carry the span.
            val lastChar = SpannableString("\u200B")
            val lastSpan: LineHeightSpan = lineHeightSpans!!.last()
            val needsFirstLine = lastSpan.needsFirstLine

            lastChar.setSpan(
                lastSpan.chooseHeight(0, lastChar.length, if (lastLine == 0) needsFirstLine else false),
                0,
                lastChar.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Unbounded width keeps the character on one line; includePad follows the source's
            // isEllipsized flag and fallback spacing follows its setting.
            val lastLayout = StaticLayoutFactory.createStaticLayout(
                source = lastChar,
                paint = textPaint,
                width = Int.MAX_VALUE,
                start = 0,
                end = lastChar.length,
                textDir = frameworkTextDir,
                includePad = n.isEllipsized,
                useFallbackLineSpacing = n.fallbackLineSpacing,
            )
            fontMetrics = Paint.FontMetricsInt()
            fontMetrics.ascent = lastLayout.getLineAscent(0)
            fontMetrics.descent = lastLayout.getLineDescent(0)
            fontMetrics.top = lastLayout.getLineTop(0)
            fontMetrics.bottom = lastLayout.getLineBottom(0)
        } else {
            fontMetrics = null
        }
        return fontMetrics
    }

    fun computeLineHeightPadding(lineHeightSpans: Array<LineHeightSpan>): Long {
        var topPadding = 0
        var bottomPadding = 0
        // Keeps the largest magnitude among negative ascents as top and among negative descents as
        // bottom; ascents -5 and -8 with descents 3 and -2 give top 8 and bottom 2.
        for (span in lineHeightSpans) {
            if (span.ascent < 0) {
                topPadding = maxOf(topPadding, Math.abs(span.ascent))
            }
            if (span.descent < 0) {
                bottomPadding = maxOf(bottomPadding, Math.abs(span.descent))
            }
        }
        return if (topPadding == 0 && bottomPadding == 0) {
            zeroPadding
        } else packVerticalPadding(topPadding, bottomPadding)
    }

    fun findLineHeightSpans(n: TextLayout): Array<LineHeightSpan>? {
        if (n.text !is Spanned) return null
        // Non-Spanned text, or Spanned text without a line height span, yields null; empty Spanned
        // text still reaches getSpans over the range 0 to 0.
        val hasLineHeightSpan = hasSpans(n.text as Spanned, LineHeightSpan::class.java) || n.text.length <= 0
        return if (!hasLineHeightSpan) {
            null
        } else (n.text as Spanned).getSpans(
            0, n.text.length, LineHeightSpan::class.java
        )
    }

    /**
     * Maps 0 to 5 onto LTR, RTL, FIRSTSTRONG_LTR, FIRSTSTRONG_RTL, ANYRTL_LTR and LOCALE in that
     * order; any other value, such as 9, falls back to FIRSTSTRONG_LTR.
     */
    fun toDirectionHeuristic(textDirectionHeuristic: Int): TextDirectionHeuristic {
        return when (textDirectionHeuristic) {
            0 -> TextDirectionHeuristics.LTR
            1 -> TextDirectionHeuristics.RTL
            2 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
            3 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
            4 -> TextDirectionHeuristics.ANYRTL_LTR
            5 -> TextDirectionHeuristics.LOCALE
            else -> TextDirectionHeuristics.FIRSTSTRONG_LTR
        }
    }

    fun computeEdgePadding(n: TextLayout): Long {
        if (n.isEllipsized || n.isBlank) return zeroPadding
        val paint = n.layout.paint
        val text = n.layout.text
        var rect = getTextBoundsWithSpans(
            paint, text,
            n.layout.getLineStart(0),
            n.layout.getLineEnd(0)
        )

        val ascent = n.layout.getLineAscent(0)
        // When the first line's ink top rises above its ascent, the overshoot becomes the top
        // padding: ascent -20 and ink top -24 give 4. Otherwise the layout's own topPadding is
        // used.
        val top =
            if (rect.top < ascent) ascent - rect.top else n.layout.topPadding

        // Single-line text reuses the first line's bounds for the bottom check.
        if (n.lineCount != 1) { // same line for single line text
            rect = getTextBoundsWithSpans(
                paint, text,
                n.layout.getLineStart(n.lineCount - 1),
                n.layout.getLineEnd(n.lineCount - 1)
            )
        }
        val descent = n.layout.getLineDescent(n.lineCount - 1)
        // Bottom mirrors top on the last line: descent 5 and ink bottom 8 give 3; otherwise the
        // layout's bottomPadding is used.
        val bottom =
            if (rect.bottom > descent) rect.bottom - descent else n.layout.bottomPadding

        // calculate the added ascent and descent and pack them as one long
        return if (top == 0 && bottom == 0) {
            zeroPadding
        } else packVerticalPadding(top, bottom)
    }

    /**
     * True when the given line has at least one ellipsized character.
     */
    fun hasEllipsis(layout: Layout, line: Int): Boolean {
        return layout.getEllipsisCount(line) > 0
    }
}
