/*
 * Builds ButtonDimens presets from a DetailsSource's design tokens, mapping its button sizes,
 * spacing, border width and fab elevation into size, content padding, border width and, for some
 * presets, minimum width or elevation. The none preset uses Dp.Unspecified and empty padding
 * instead of tokens.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun DetailsSource.noneButtonDimensions(): ButtonDimens {
    return ButtonDimens(
        size = Dp.Unspecified,
        contentPadding = PaddingValues(),
        borderWidth = Dp.Unspecified
    )
}

@Composable
fun DetailsSource.smallMediumButtonDimensions(): ButtonDimens {
    return ButtonDimens(
        size = buttonSizes.smallMedium,
        contentPadding = PaddingValues(
            horizontal = spacing.s,
            vertical = spacing.xxs,
        ),
        borderWidth = border.width
    )
}

@Composable
fun DetailsSource.mediumButtonDimensions(): ButtonDimens {
    return ButtonDimens(
        size = buttonSizes.medium,
        contentPadding = PaddingValues(
            horizontal = spacing.s,
            vertical = spacing.xs,
        ),
        borderWidth = border.width
    )
}

@Composable
fun DetailsSource.smallButtonDimensions(minWidth: Dp = Dp.Unspecified): ButtonDimens {
    return ButtonDimens(
        size = buttonSizes.small,
        contentPadding = PaddingValues(spacing.s),
        borderWidth = border.width,
        minWidth = minWidth.let { if (it.value.isNaN()) ButtonDimens.DefaultMinHeight else it }
    )
}

@Composable
fun DetailsSource.fabButtonDimensions(): ButtonDimens {
    return ButtonDimens(
        size = buttonSizes.fab,
        contentPadding = PaddingValues(
            horizontal = spacing.s,
            vertical = spacing.xs,
        ),
        borderWidth = border.width,
        elevation = fabElevation
    )
}
