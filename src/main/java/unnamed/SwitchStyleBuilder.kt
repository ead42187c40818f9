/*
 * Builds the primary switch style from the theme's colors, with a scale that defaults to 1.
 */
package unnamed

import androidx.compose.runtime.Composable

class SwitchStyleBuilder {

    @Composable
    fun primary(scale: Float = 1f): SwitchStyle =
        SwitchStyle(
            colors = SwitchColorsFactory.create(TractorTheme.colors),
            scale = scale
        )
}
