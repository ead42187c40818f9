package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.NavigationBarTokens
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Default values for [NavigationBarItem]
 */
object NavigationBarItemDefaults {
    /**
     * Creates a [NavigationBarItemColors] from the theme's color scheme.
     *
     * @return the resulting [NavigationBarItemColors] used for [NavigationBarItem]
     */
    @Composable
    fun colors(): NavigationBarItemColors = MaterialTheme.colorScheme.defaultNavigationBarItemColors

    /**
     * Creates a [NavigationBarItemColors] with the provided colors.
     *
     * @param selectedIconColor the color to use for the icon when the item is selected
     * @param selectedTextColor the color to use for the text label when the item is selected
     * @param selectedIndicatorColor the color to use for the indicator when the item is selected
     * @param unselectedIconColor the color to use for the icon when the item is unselected
     * @param unselectedTextColor the color to use for the text label when the item is unselected
     * @param disabledIconColor the color to use for the icon when the item is disabled
     * @param disabledTextColor the color to use for the text label when the item is disabled
     * @return the resulting [NavigationBarItemColors] used for [NavigationBarItem]
     */
    @Composable
    fun colors(
        selectedIconColor: Color = Color.Unspecified,
        selectedTextColor: Color = Color.Unspecified,
        selectedIndicatorColor: Color = Color.Unspecified,
        unselectedIconColor: Color = Color.Unspecified,
        unselectedTextColor: Color = Color.Unspecified,
        disabledIconColor: Color = Color.Unspecified,
        disabledTextColor: Color = Color.Unspecified,
    ): NavigationBarItemColors {
        // Passing only selectedIconColor overrides just that color, because copy keeps the
        // existing default for each Color.Unspecified argument.
        return MaterialTheme.colorScheme.defaultNavigationBarItemColors.copy(
            selectedIconColor = selectedIconColor,
            selectedTextColor = selectedTextColor,
            selectedIndicatorColor = selectedIndicatorColor,
            unselectedIconColor = unselectedIconColor,
            unselectedTextColor = unselectedTextColor,
            disabledIconColor = disabledIconColor,
            disabledTextColor = disabledTextColor
        )
    }

    // Built once from the color tokens and cached on the color scheme.
    val ColorScheme.defaultNavigationBarItemColors: NavigationBarItemColors
        get() {
            // Arguments are positional: selected icon, text and indicator, then unselected icon
            // and text, then disabled icon and text. The disabled colors reuse the inactive tokens
            // at alpha 0.38f rather than having tokens of their own. The cached instance is also
            // what the no-argument colors() returns, so every caller shares it.
            return defaultNavigationBarItemColorsCached
                ?: NavigationBarItemColors(
                    fromToken(NavigationBarTokens.ActiveIconColor),
                    fromToken(NavigationBarTokens.ActiveLabelTextColor),
                    fromToken(NavigationBarTokens.ActiveIndicatorColor),
                    fromToken(NavigationBarTokens.InactiveIconColor),
                    fromToken(NavigationBarTokens.InactiveLabelTextColor),
                    fromToken(NavigationBarTokens.InactiveIconColor).copy(alpha = 0.38f),
                    fromToken(NavigationBarTokens.InactiveLabelTextColor).copy(alpha = 0.38f)
                ).also { defaultNavigationBarItemColorsCached = it }
        }
}
