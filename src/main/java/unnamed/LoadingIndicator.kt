package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.atom.Loader

/** The style of a [LoadingIndicator]: the kit's circular loader style (colour and stroke width). */
typealias LoadingIndicatorStyle = CircularLoaderStyle

/** The colour of the spinning arc. */
@Immutable
data class LoadingIndicatorColors(val indicator: Color)

class LoadingIndicatorDefaults {
    /** The icon colour of the theme unless another is given. */
    @Composable
    fun colors(indicator: Color = TractorTheme.colors.icon.primary): LoadingIndicatorColors =
        LoadingIndicatorColors(indicator)
}

/**
 * An indeterminate circular spinner: the kit's [Loader] in the given colours, or in [style] when
 * one is passed.
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    colors: LoadingIndicatorColors = LoadingIndicatorDefaults().colors(),
    style: LoadingIndicatorStyle = LoadingIndicatorStyle(color = colors.indicator),
) {
    Loader(modifier = modifier, size = size, style = style)
}
