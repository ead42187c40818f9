/*
 * Builds a BoringLayout and its metrics by choosing an API 33 helper on Tiramisu and later and a
 * legacy helper below that. Callers pass the metrics from createBoringLayoutMetrics into create.
 * isBoringLayoutSupported is false on every pre-33 device.
 */
package unnamed

import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

internal object BoringLayoutCompat {
    @Suppress("ktlin:S107", "ktlint:standard:max-line-length")
    fun create(
        text: CharSequence,
        paint: TextPaint,
        width: Int,
        metrics: BoringLayout.Metrics,
        alignment: Layout.Alignment,
        includePadding: Boolean,
        useFallbackLineSpacing: Boolean,
        ellipsize: TextUtils.TruncateAt?,
        ellipsizedWidth: Int
    ): BoringLayout {
        // Both widths are checked before the SDK branch, so a negative value throws
        // IllegalArgumentException on every API level.
        require(width >= 0) { "negative width" }
        require(ellipsizedWidth >= 0) { "negative ellipsized width" }

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BoringLayoutApi33.create(
                text,
                paint,
                width,
                alignment,
                1f,
                0f,
                metrics,
                includePadding,
                useFallbackLineSpacing,
                ellipsize,
                ellipsizedWidth
            )
        } else {
            // The legacy helper takes no useFallbackLineSpacing argument, so that flag only has an
            // effect on API 33 and later.
            BoringLayoutLegacy.create(
                text,
                paint,
                width,
                alignment,
                1f,
                0f,
                metrics,
                includePadding,
                ellipsize,
                ellipsizedWidth
            )
        }
    }

    fun isBoringLayoutSupported(layout: BoringLayout): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BoringLayoutApi33.isSupported(layout)
        } else {
            // Below API 33 the layout is never inspected; the answer is always false.
            false
        }
    }

    /**
     * The text direction heuristic is passed unchanged to whichever helper matches the running
     * SDK.
     */
    fun createBoringLayoutMetrics(text: CharSequence, paint: TextPaint, textDir: TextDirectionHeuristic): BoringLayout.Metrics {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BoringLayoutApi33.createMetrics(text, paint, textDir)
        } else {
            BoringLayoutLegacy.createMetrics(text, paint, textDir)
        }
    }
}
