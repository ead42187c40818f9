package unnamed

import androidx.compose.runtime.Composable

/**
 * Every accessor reads a composition local, so it only works inside a composable and returns the
 * value from the nearest provider.
 */
object TractorTheme {

    val text: TextStyle
        @Composable
        get() = LocalText.current

    val typography: TypographySet
        @Composable
        get() = LocalTypography.current

    val colors: TractorColors
        @Composable
        get() = LocalDefaultColorSchemeHolder.current

    val dimens: DetailsSource
        @Composable
        get() = LocalDimens.current

    val shapes: TractorShapes
        @Composable
        get() = LocalDefaultColorSchemeHolder2.current

    val animations: TractorAnimations
        @Composable
        get() = LocalDefaultState.current

    val isDarkTheme: Boolean
        @Composable
        get() = LocalDefaultState2.current

}
