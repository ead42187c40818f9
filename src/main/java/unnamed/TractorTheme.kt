/*
 * Gives composables access to the theme through composition locals. Each TractorTheme property
 * reads its local's current value where it is called, so it works only inside composition, under
 * the providers installed by the TractorTheme function.
 */
package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

object TractorTheme {

    val text: TextStyle
        @Composable
        get() = TractorContentStyleLocal.current

    val typography: TypographySet
        @Composable
        get() = TractorTypographyLocal.current

    val colors: TractorColors
        @Composable
        get() = TractorColorsLocal.current

    val dimens: DetailsSource
        @Composable
        get() = TractorDimensionsLocal.current

    /**
     * Reads the same local as dimens.
     */
    val dimensions: DetailsSource
        @Composable
        get() = TractorDimensionsLocal.current

    /**
     * Builds a new DirectionalSpacing on each read, passing dimens.spacing for both arguments.
     */
    val spacing: DirectionalSpacing
        @Composable
        get() = DirectionalSpacing(dimens.spacing, dimens.spacing)

    val shapes: TractorShapes
        @Composable
        get() = TractorShapesLocal.current

    val animations: TractorAnimations
        @Composable
        get() = TractorAnimationsLocal.current

    val isDarkTheme: Boolean
        @Composable
        get() = TractorStateLocal.current

}

/**
 * Applies the theme to [content]: dark or light colors, the type scale, dimensions and shapes.
 */
@Composable
fun TractorTheme(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // When no isDarkTheme is passed, the system dark theme setting decides it.
    TractorThemeLocalProvidersInitializer(isDarkTheme, content)
}
