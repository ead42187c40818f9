package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

/**
 * Colors follow isDarkTheme. The flag itself is also exposed through TractorStateLocal for code
 * below.
 */
@Composable
fun TractorThemeLocalProvidersInitializer(
    isDarkTheme: Boolean,
    content: @Composable () -> Unit
) {
    val colors = if (isDarkTheme) {
        TractorColors.dark()
    } else {
        TractorColors.light()
    }

    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    // The content style takes its color from the chosen palette, so primary text follows the dark
    // or light choice. Text styles are rebuilt from the current configuration.
    CompositionLocalProvider(
        TractorAnimationsLocal provides TractorTheme.animations,
        TractorColorsLocal provides colors,
        TractorTextLocal provides TractorText.from(configuration),
        TractorDimensionsLocal provides TractorTheme.dimensions,
        TractorDefaultColorSchemeLocal provides TractorTheme.defaultColorScheme,
        TractorContentStyleLocal provides withColor(TractorTheme.contentStyle, colors.text.primary),
        // Font scaling is pinned to 1 while keeping the screen density
        LocalDensity provides Density(density.density, 1.0f),
        TractorStateLocal provides isDarkTheme
    ) {
        content()
    }
}
