package unnamed

import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import kotlin.math.max
import kotlin.math.min

/**
     * Widens [scratchRect] by the width of [otherRect] and extends it vertically to cover [otherRect].
     *
     * @param scratchRect the rect updated in place
     * @param otherRect the other rect to perform the union on top of
     */
    fun unionInPlace(scratchRect: Rect, otherRect: Rect) {
        // Runs sit side by side, so widths add while left stays put. For example, right 10 plus a
        // 6-wide run gives right 16.
        scratchRect.right = scratchRect.right + otherRect.width()
        // Vertically it takes the extremes, so the result covers the tallest run.
        scratchRect.top = min(scratchRect.top, otherRect.top)
        scratchRect.bottom = max(scratchRect.bottom, otherRect.bottom)
    }

    fun getTextBoundsCompat(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        outRect: Rect
    ) {
        // Paint.getTextBounds taking a CharSequence exists only from API 29. Earlier levels
        // measure a String copy made with toString().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Api29TextBounds.getTextBounds(paint, text, start, end, outRect)
        } else {
            paint.getTextBounds(text.toString(), start, end, outRect)
        }
    }

    /**
     * Computes the bounds of the text, measuring each run between span transitions with the
     * [MetricAffectingSpan]s that apply to it.
     *
     * @param paint The paint to use as a reference for the bounds.
     * @param text The [CharSequence] to measure, may hold [Spanned] rules.
     * @param start The first index in the text to start measuring from (inclusive).
     * @param end The last index in the text to measure to (exclusive).
     */
    fun getTextBoundsWithSpans(
        paint: TextPaint,
        text: CharSequence,
        start: Int,
        end: Int
    ): Rect {
        // do not bother with logic for spans if none are present

        if (text is Spanned &&
            SpanUtils.hasSpan(text, MetricAffectingSpan::class.java, start, end)
        ) {
            var spanStart = start
            // Starts at zero, so the union always includes y=0, and the first run's right equals
            // its width.
            val result = Rect()

            // avoid some allocations for spans
            val scratchRect = Rect()
            val workingPaint = TextPaint()

            // Each pass measures one run over which the set of MetricAffectingSpans does not
            // change. nextSpanTransition returns end when no transition remains.
            while (spanStart < end) {
                val spanEnd = text.nextSpanTransition(
                    spanStart,
                    end,
                    MetricAffectingSpan::class.java
                )
                val spans = text.getSpans(
                    spanStart,
                    spanEnd,
                    MetricAffectingSpan::class.java
                )

                // Reset for each run so the previous run's spans do not carry over.
                workingPaint.set(paint)

                for (span in spans) {
                    // A zero-width span covers no characters and must not change the measuring
                    // paint.
                    val isZeroWidth = text.getSpanStart(span) == text.getSpanEnd(span)

                    // does not set measured state in zero width spans
                    if (!isZeroWidth) {
                        span.updateMeasureState(workingPaint)
                    }
                }

                getTextBoundsCompat(workingPaint, text, spanStart, spanEnd, scratchRect)
                unionInPlace(result, scratchRect)

                spanStart = spanEnd
            }

            return result
        } else {
            // No metric-affecting span lies in the range, so the text is measured once with the
            // given paint.
            return getTextBounds(paint, text, start, end)
        }
    }

    fun getTextBounds(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int
    ): Rect {
        val result = Rect()
        getTextBoundsCompat(paint, text, start, end, result)

        return result
    }
