package unnamed

import androidx.compose.ui.unit.dp

object ThemeDefaults {

    val SmallPadding = 8.dp

    /**
     * Read once from ColorUtils.palette when the object initialises, not on each access.
     */
    val ContainerColor = ColorUtils.palette.containerColor
    val ContentColor = ColorUtils.palette.contentColor

    // The same color at half opacity.
    fun ColorUtils.halfAlpha(): ColorUtils = copy(alpha = 0.5f)

}
