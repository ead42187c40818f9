package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The theme's dimensions: the spacing scale, used the same way vertically and horizontally, the
 * button heights, the border width and the floating button's elevation.
 */
data class DetailsSource(
    val spacing: Spacing2 = Spacing2(),
    val buttonSizes: ButtonSizes = ButtonSizes(),
    val border: BorderDimens = BorderDimens(),
    val fabElevation: Dp = 6.dp,
    val radius: RadiusTokens = RadiusTokens(),
    val icon: IconSizes = IconSizes(),
) {
    val iconSize: IconSizes get() = icon
    val button: ButtonSizes get() = buttonSizes
    val loader: LoaderSizes get() = LoaderSizes()

    /** The sizes of round controls: the button heights. */
    val size: ButtonSizes get() = buttonSizes
    val elevation: ElevationTokens get() = ElevationTokens(medium = fabElevation)

    /** No space at all. */
    val none: Dp get() = 0.dp

    val extraSmall: Dp get() = spacing.extraSmall
    val small: Dp get() = spacing.small
    val medium: Dp get() = spacing.medium
    val padding: Dp get() = spacing.medium
}

/** Shadow elevations, from small to the floating button's. */
data class ElevationTokens(val small: Dp = 2.dp, val medium: Dp = 6.dp)

/** The size of a circular loader. */
data class LoaderSizes(val size: Dp = 24.dp)

/** Icon sizes, from small to large. */
data class IconSizes(
    val small: Dp = 16.dp,
    val medium: Dp = 24.dp,
    val large: Dp = 32.dp,
) {
    val size: Dp get() = medium
}

/** Button heights, from small to the floating action button. */
data class ButtonSizes(
    val small: Dp = 32.dp,
    val smallMedium: Dp = 40.dp,
    val medium: Dp = 48.dp,
    val fab: Dp = 56.dp,
) {
    val large: Dp get() = fab
    val height: Dp get() = medium
}

/** Width of outlines (outlined buttons, cards). */
data class BorderDimens(val width: Dp = 1.dp)

/**
 * The spacing scale for each direction.
 */
data class DirectionalSpacing(
    val vertical: Spacing2 = Spacing2(),
    val horizontal: Spacing2 = Spacing2(),
)
