/*
 * Builds a density converter from display density and font scale, falling back to a linear mapping
 * when none is registered.
 */
package unnamed

import android.content.Context

fun create(context: Context): DensityConverter {
    val fontScale = context.resources.configuration.fontScale
    val mapping = FontScaleRegistry.lookup(fontScale) ?: LinearFontScale(fontScale)

    return DensityConverterImpl(
        context.resources.displayMetrics.density,
        fontScale,
        mapping,
    )
}
