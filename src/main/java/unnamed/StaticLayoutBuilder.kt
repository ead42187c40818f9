/*
 * Builds an Android StaticLayout from a StaticLayoutParams bundle through StaticLayout.Builder.
 * Every common setting is copied first, and then options that exist only on newer API levels are
 * added through helper objects. A second method reports whether fallback line spacing is really in
 * effect for a layout that has been built.
 */
package unnamed

import android.os.Build
import android.text.StaticLayout

class StaticLayoutBuilder : StaticLayoutFactory {
    override fun create(params: StaticLayoutParams) =
        StaticLayout.Builder.obtain(params.text, params.start, params.end, params.paint, params.width).apply {
            setTextDirection(params.textDirection)
            setAlignment(params.alignment)
            setMaxLines(params.maxLines)
            setEllipsize(params.ellipsize)
            setEllipsizedWidth(params.ellipsizedWidth)
            setLineSpacing(params.lineSpacingExtra, params.lineSpacingMultiplier)
            setIncludePad(params.includePadding)
            setBreakStrategy(params.breakStrategy)
            setHyphenationFrequency(params.hyphenationFrequency)
            setIndents(params.leftIndents, params.rightIndents)
            // Apply options that depend on the API level
            val sdk = Build.VERSION.SDK_INT
            // Justification is applied without a version check here, unlike the gated calls that
            // follow.
            JustificationHelper.applyJustificationMode(this, params.justificationMode)
            if (sdk >= Build.VERSION_CODES.P) {
                // Gated to API 28 (P) and later, so on older devices the requested fallback
                // spacing is dropped, which shouldUseFallbackLineSpacing takes into account.
                StaticLayoutBuilderHelper.setUseLineSpacingFromFallbacks(this, params.useFallbackLineSpacing)
            }
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                StaticLayoutApi33Helper.setLineBreakConfig(this, params.lineBreakStyle, params.lineBreakWordStyle)
            }
            // The SDK level is compared with 35 directly; below that level the bounds-for-width
            // setting is left at the builder default.
            if (sdk >= 35) {
                StaticLayoutBuilderHelper2.disableBoundsForWidth(this)
            }
        }.build()

    override fun shouldUseFallbackLineSpacing(
        layout: StaticLayout,
        useFallbackLineSpacing: Boolean,
    ) = when {
        // On API 33 and later the built layout is asked directly. On API 28 to 32 the requested
        // flag is trusted, because create applied it. Below 28 create never set it, so the answer
        // is false.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            StaticLayoutApi33Helper.isFallbackLineSpacingEnabled(layout)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> useFallbackLineSpacing
        else -> false
    }
}
