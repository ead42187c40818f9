package unnamed

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

/**
 * Sanitize blur radius: a radius of zero is replaced by [Float.MIN_VALUE].
 */
fun sanitizeBlurRadius(blurRadius: Float): Float {
    // Only an exact 0f is replaced; negative and nonzero values pass through unchanged.
    return if (blurRadius == 0f) {
        Float.MIN_VALUE
    } else {
        blurRadius
    }
}

/**
 * Apply a SpanStyle to this paint.
 *
 * @param style The SpanStyle to apply
 * @param resolveTypeface Function to create typeface from font family, weight, style and synthesis
 * @param density Density for unit conversion
 * @param requiresLetterSpacing Whether letter spacing has to be kept in the returned span style
 * @return SpanStyle for letter spacing, background color, and baseline shift, or null if no span-specific styling needed
 */
fun BrushTextPaint.applyTextStyle(
    style: SpanStyle,
    resolveTypeface: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface,
    density: DensityConverter,
    requiresLetterSpacing: Boolean
): SpanStyle? {
    // Font size
    when (style.fontSize.type) {
        // Sp replaces the paint's text size, while Em multiplies the current size. An Em result
        // therefore depends on the size already set, for example 20px at 1.5em gives 30px. Other
        // unit types leave the size untouched.
        TextUnitType.Sp -> textSize = density.toPx(style.fontSize)
        TextUnitType.Em -> textSize *= style.fontSize.value
    }

    // Typeface (font family, weight, style)
    if (style.hasFontSettings()) {
        // Missing parts default to Normal weight, Normal style and FontSynthesis.All.
        // fontSynthesis alone does not trigger this branch.
        typeface = resolveTypeface(
            style.fontFamily,
            style.fontWeight ?: FontWeight.Normal,
            style.fontStyle ?: FontStyle.Normal,
            style.fontSynthesis ?: FontSynthesis.All
        )
    }

    // Locale list (if available and meaningful)
    if (style.localeList != null && style.localeList != LocaleEntryList.current) {
        // Skipped when the list equals the current default.
        AlphaExtractor.applyTextLocales(this, style.localeList)
    }

    // Font features (ligatures, variants)
    if (style.fontFeatureSettings != null && style.fontFeatureSettings != "") {
        // An empty string leaves the existing settings in place.
        fontFeatureSettings = style.fontFeatureSettings
    }

    // Text geometric transform (scale and skew)
    if (style.textGeometricTransform != null && style.textGeometricTransform != TextGeometricTransform.None) {
        // Scale multiplies and skew adds, so both build on the values already on the paint.
        textScaleX *= style.textGeometricTransform!!.scaleX
        textSkewX += style.textGeometricTransform!!.skewX
    }

    // Color
    applyColor(style.color)

    // Foreground brush and alpha
    applyBrush(style.brush, Size.Unspecified, style.alpha)

    // Shadow
    applyShadow(style.shadow)

    // Text decoration (strikethrough, underline)
    applyTextDecoration(style.textDecoration)

    // Draw style (fill, stroke, etc.)
    applyDrawStyle(style.drawStyle)

    // Letter spacing (needs to account for text size)
    when (style.letterSpacing.type) {
        // Must run after the font size and geometric transform, because the Sp value is converted
        // relative to the resulting textSize * textScaleX.
        TextUnitType.Sp -> {
            if (style.letterSpacing.value != 0.0f) {
                // Letter spacing is in Sp, need to convert based on text size and scale
                val textSizePx = textSize * textScaleX
                // For example, if 2sp converts to 4px on a 20px paint with scale 1, letterSpacing
                // becomes 4 / 20 = 0.2 em.
                val letterSpacingPx = density.toPx(style.letterSpacing)
                // A zero text size leaves letterSpacing unchanged instead of dividing by zero.
                if (textSizePx != 0f) {
                    letterSpacing = letterSpacingPx / textSizePx
                }
            }
        }
        // Em values are already relative to the font size, so they go straight onto the paint.
        TextUnitType.Em -> {
            // Letter spacing is relative to font size
            letterSpacing = style.letterSpacing.value
        }
    }

    // Span style for letter spacing, background, and baseline shift
    return createSpanStyle(
        letterSpacing = style.letterSpacing,
        requiresLetterSpacing = requiresLetterSpacing,
        background = style.background,
        baselineShift = style.baselineShift
    )
}

/**
 * Returns null when none of the three attributes needs a span. Unused fields are set to
 * Unspecified or null.
 */
fun createSpanStyle(
    letterSpacing: TextUnit,
    requiresLetterSpacing: Boolean,
    background: Color,
    baselineShift: BaselineShift?
): SpanStyle? {
    // Only a nonzero Sp value kept on request counts; Em spacing is already applied to the paint.
    val hasLetterSpacing = requiresLetterSpacing && letterSpacing.type == TextUnitType.Sp &&
            letterSpacing.value != 0.0f
    // Both Unspecified and Transparent count as having no background.
    val hasBackground = background != Color.Unspecified && background != Color.Transparent
    val hasBaselineShift = baselineShift != null && baselineShift != BaselineShift.None

    return if (hasLetterSpacing || hasBackground || hasBaselineShift) {
        SpanStyle(
            letterSpacing = if (hasLetterSpacing) letterSpacing else TextUnit.Unspecified,
            background = if (hasBackground) background else Color.Unspecified,
            baselineShift = if (hasBaselineShift) baselineShift else null
        )
    } else {
        null
    }
}

/**
 * Check if SpanStyle has font settings that require typeface creation.
 */
fun SpanStyle.hasFontSettings(): Boolean {
    // fontSynthesis is not checked, so a style that sets only synthesis does not get a typeface
    // built.
    return fontFamily != null ||
        fontStyle != null ||
        fontWeight != null
}

/**
 * A null motion is treated as TextMotion.Static.
 */
fun BrushTextPaint.applyTextMotion(textMotion: TextMotion?) {
    val motion = textMotion ?: TextMotion.Static
    // Linearity sets or clears the subpixel flag and never leaves it as it was.
    flags = when (motion.linearity) {
        true -> flags or Paint.SUBPIXEL_TEXT_FLAG
        false -> flags and Paint.SUBPIXEL_TEXT_FLAG.inv()
    }
    val motionHinting = motion.hinting
    when (motionHinting) {
        // Only Linear touches LINEAR_TEXT_FLAG; the other branches change the hinting only.
        TextMotion.Hinting.Linear -> {
            flags = flags or Paint.LINEAR_TEXT_FLAG
            hinting = Paint.HINTING_OFF
        }

        TextMotion.Hinting.FontHinting -> {
            flags
            hinting = Paint.HINTING_ON
        }

        TextMotion.Hinting.None -> {
            flags
            hinting = Paint.HINTING_OFF
        }

        else -> flags
    }
}
