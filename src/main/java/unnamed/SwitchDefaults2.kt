/*
 * Supplies default switch colors from the Material color scheme, building one ToggleColors and
 * keeping it in switchColorsCache so later calls return that same object. Checked and unchecked
 * colors come straight from scheme tokens, with transparent borders in the checked states. Each
 * disabled color takes a token color, sets its alpha to a token opacity and blends it over the
 * scheme's surface.
 */
package unnamed

import androidx.compose.material3.fromToken
import androidx.compose.runtime.Composable

/**
 * Contains default values used by [Switch]
 *
 * To obtain an instance, use [colors]
 * */
object SwitchDefaults2 {

    val SwitchPadding = 16.dp

    /**
     * Creates a ToggleColors object with all colors initialized to their default material color scheme values.
     */
    @Composable
    fun colors(): ToggleColors = MaterialTheme.colorScheme.defaultSwitchColors()

    /**
     * Once a value is stored, the token lookups below never run again for this cache, so the
     * returned colors stay whatever the first call built.
     */
    internal fun ColorScheme.defaultSwitchColors(): ToggleColors {
        // The colors are built once per color scheme and cached on it.
        switchColorsCache?.let {
            return it
        }
        // compositeOver yields an opaque color when surface is opaque, so the disabled parts look
        // the same whatever is drawn under the switch.
        val colors = ToggleColors(
            checkedThumbColor = fromToken(ColorSchemeTokens.SelectedHandleColor),
            checkedTrackColor = fromToken(ColorSchemeTokens.SelectedTrackColor),
            checkedBorderColor = Color.Transparent,
            checkedIconColor = fromToken(ColorSchemeTokens.SelectedIconColor),
            uncheckedThumbColor = fromToken(ColorSchemeTokens.UnselectedHandleColor),
            uncheckedTrackColor = fromToken(ColorSchemeTokens.UnselectedTrackColor),
            uncheckedBorderColor = fromToken(ColorSchemeTokens.UnselectedTrackOutlineColor),
            uncheckedIconColor = fromToken(ColorSchemeTokens.UnselectedIconColor),
            disabledCheckedThumbColor = fromToken(ColorSchemeTokens.DisabledSelectedHandleColor)
                .copy(alpha = ColorSchemeTokens.DisabledSelectedHandleOpacity)
                .compositeOver(surface),
            disabledCheckedTrackColor = fromToken(ColorSchemeTokens.DisabledSelectedTrackColor)
                .copy(alpha = ColorSchemeTokens.DisabledTrackOpacity)
                .compositeOver(surface),
            disabledCheckedBorderColor = Color.Transparent,
            disabledCheckedIconColor = fromToken(ColorSchemeTokens.DisabledSelectedIconColor)
                .copy(alpha = ColorSchemeTokens.DisabledSelectedIconOpacity)
                .compositeOver(surface),
            disabledUncheckedThumbColor = fromToken(ColorSchemeTokens.DisabledUnselectedHandleColor)
                .copy(alpha = ColorSchemeTokens.DisabledUnselectedHandleOpacity)
                .compositeOver(surface),
            disabledUncheckedTrackColor = fromToken(ColorSchemeTokens.DisabledUnselectedTrackColor)
                .copy(alpha = ColorSchemeTokens.DisabledTrackOpacity)
                .compositeOver(surface),
            disabledUncheckedBorderColor = fromToken(ColorSchemeTokens.DisabledUnselectedTrackOutlineColor)
                .copy(alpha = ColorSchemeTokens.DisabledTrackOpacity)
                .compositeOver(surface),
            disabledUncheckedIconColor = fromToken(ColorSchemeTokens.DisabledUnselectedIconColor)
                .copy(alpha = ColorSchemeTokens.DisabledUnselectedIconOpacity)
                .compositeOver(surface)
        )
        // The cache is written only after every color is built, so a lookup that throws leaves it
        // empty and the next call tries again.
        switchColorsCache = colors
        return colors
    }
}
