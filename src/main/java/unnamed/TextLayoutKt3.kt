package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.MetricAffectingSpan

/**
 * Whether the custom text layout is enabled.
 */
private val ENABLED: Boolean = true

/**
 * Checks if the current text layout feature is enabled.
 */
internal fun isEnabled(): Boolean = ENABLED

/**
 * Determines if the given text requires custom layout handling.
 *
 * @param sp The desired width; a width of zero never requires custom layout
 * @param text The text content that may contain letter spacing spans
 * @param paint The TextPaint whose letter spacing is checked
 * @return true if custom layout is required, false otherwise
 */
internal fun requiresCustomLayout(sp: Float, text: CharSequence?, paint: TextPaint): Boolean {
    return hasCustomSpacing(sp, text, paint)
}

/**
 * Prepares text for drawing by removing character style spans that don't affect metrics.
 *
 * @param text The text that may contain styling spans
 * @return The text without those spans, or the original text if there were none
 */
internal fun stripUnsupportedSpans(text: CharSequence?): CharSequence? {
    return removeCharacterStyles(text)
}

/**
 * Checks if the text or the paint applies letter spacing.
 *
 * @param text The text to check for letter spacing spans
 * @return true if letter spacing is applied and the desired width isn't zero
 */
private fun hasCustomSpacing(desiredWidth: Float, text: CharSequence?, textPaint: TextPaint): Boolean {
    // A zero width returns before any span lookup.
    if (desiredWidth == 0.0f) return false
    // Only Spanned text can carry letter spacing spans. Plain text falls through to the paint
    // check.
    if (text is Spanned) {
        // Check for letter spacing spans
        if (SpanUtils.contains(text, LetterSpacingSpan::class.java) ||
            SpanUtils.contains(text, PixelLetterSpacingSpan::class.java)
        ) {
            return true
        }
    }
    // Check if TextPaint has letter spacing applied
    return textPaint.letterSpacing != 0f
}

/**
 * Removes character style spans while preserving metric affecting spans.
 *
 * @param text The original text that may contain styling spans
 * @return Text with those character styles removed
 */
private fun removeCharacterStyles(text: CharSequence?): CharSequence? {
    if (text !is Spanned) return text
    // Quick exit that skips fetching spans when none are character styles.
    if (!SpanUtils.contains(text, CharacterStyle::class.java)) return text

    val spans = text.getSpans(0, text.length, CharacterStyle::class.java)
    // An empty span array is treated the same as having no spans.
    if (spans.isNullOrEmpty()) return text

    var spannable: SpannableString? = null

    // Metric affecting spans are kept because they change the text's size. Only draw-only styles
    // are removed.
    spans.forEach { span ->
        // Keep MetricAffectingSpan
        if (span is MetricAffectingSpan) return@forEach

        if (spannable == null) {
            // Copied on the first removal only, so text holding just metric spans is never copied.
            spannable = SpannableString(text) // load all spans
        }
        spannable!!.removeSpan(span)
    }
    // The original text comes back unchanged when nothing was removed.
    return spannable ?: text
}
