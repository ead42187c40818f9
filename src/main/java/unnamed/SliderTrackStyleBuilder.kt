/*
 * Builds the primary slider track style from the current theme's colors and dimens. Because
 * primary is composable, it can only be called during composition.
 */
package unnamed

import androidx.compose.runtime.Composable

class SliderTrackStyleBuilder {

    @Composable
    fun primary(): SliderTrackStyle {
        val colors = TractorTheme.getColors()
        val dimens = TractorTheme.getDimens()
        return SliderTrackStyle(
            colors = TrackStyleConverters.fromColors(colors),
            dimens = TrackStyleConverters.fromDimens(dimens)
        )
    }
}
