/*
 * Composable factories for loader styles that read size and default color from TractorTheme, so
 * they must be called during composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

public class LoaderStyleBuilder {

    @Composable
    public fun primaryMedium(
        color: Color = TractorTheme.colors.primary.pulse,
    ): LoaderStyle {
        return LoaderStyle(
            color = color,
            size = TractorTheme.dimens.spacings.space24,
        )
    }

    /**
     * Yields the same color and size as primaryMedium.
     */
    @Composable
    public fun primaryStrongMedium(
        color: Color = TractorTheme.colors.primary.pulse,
    ): LoaderStyle {
        return LoaderStyle(
            color = color,
            size = TractorTheme.dimens.spacings.space24,
        )
    }

    @Composable
    internal fun unspecified(): LoaderStyle {
        return LoaderStyle(
            size = TractorTheme.dimens.spacings.space24,
        )
    }
}
