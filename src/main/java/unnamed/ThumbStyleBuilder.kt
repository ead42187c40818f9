/*
 * Builds the default thumb style from the current TractorTheme colors and dimensions.
 */
package unnamed

import androidx.compose.runtime.Composable

class ThumbStyleBuilder {

    @Composable
    fun defaultStyle(): ThumbStyle {
        return ThumbStyle(
            summary = toSummary(TractorTheme.colors),
            details = toDetails(TractorTheme.dimensions)
        )
    }
}
