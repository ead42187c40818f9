package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density

val TractorColorsLocal = staticCompositionLocalOf { TractorColors.light }
val TractorTypographyLocal = staticCompositionLocalOf { TypographySet() }
val TractorDimensionsLocal = staticCompositionLocalOf { DetailsSource() }
val TractorShapesLocal = staticCompositionLocalOf { TractorShapes.create(RadiusTokens()) }
val TractorAnimationsLocal = staticCompositionLocalOf { TractorAnimations() }
val TractorContentStyleLocal = staticCompositionLocalOf { TextStyle.Default }
val TractorStateLocal = staticCompositionLocalOf { false }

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
        TractorColors.dark
    } else {
        TractorColors.light
    }

    val density = LocalDensity.current
    val typography = TypographySet()

    // The content style takes its color from the chosen palette, so primary text follows the dark
    // or light choice.
    CompositionLocalProvider(
        TractorAnimationsLocal provides TractorAnimations(),
        TractorColorsLocal provides colors,
        TractorTypographyLocal provides typography,
        TractorDimensionsLocal provides DetailsSource(),
        TractorShapesLocal provides TractorShapes.create(RadiusTokens()),
        TractorContentStyleLocal provides typography.bodyRegularM.withColor(colors.text.base),
        // Font scaling is pinned to 1 while keeping the screen density
        LocalDensity provides Density(density.density, 1.0f),
        TractorStateLocal provides isDarkTheme
    ) {
        content()
    }
}

/**
 * Applies the theme that [state] names to [content]; by default the system's dark or light choice.
 */
@Composable
fun TractorThemeProvider(
    state: TractorThemeConfig = TractorThemeConfig(isSystemInDarkTheme()),
    content: @Composable () -> Unit,
) = TractorThemeLocalProvidersInitializer(state.isDarkTheme, content)
