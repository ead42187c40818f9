/*
 * Builds the checkbox's look from TractorTheme. Styles.primary() packs theme colours, a 24 dp size
 * with zero padding and a 2 dp border into a ButtonStyle. compoundButtonColors maps a ButtonStyle
 * onto CheckboxColors. The checked slots and the unchecked border take the colours for true, the
 * disabled slots take those for false, and the unchecked container is always transparent.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The checkbox's styles, read from the theme. */
object CheckboxDefaults {
    /**
     * styles refers to the same Styles object, so styles.primary() and Styles.primary() are the
     * same call.
     */
    val styles = Styles

    object Styles {
        /** Filled in the brand colour when checked, outlined with the divider colour when not. */
        @Composable
        fun primary(): ButtonStyle = ButtonStyle(
            ButtonColors(
                defaultLabelColor = TractorTheme.colors.icon.inverted,
                defaultDisabledLabelColor = TractorTheme.colors.icon.disabled,
                defaultIconColor = TractorTheme.colors.icon.inverted,
                defaultDisabledIconColor = TractorTheme.colors.icon.disabled,
                defaultFillColor = TractorTheme.colors.surfaceInteractive.primary,
                defaultDisabledFillColor = TractorTheme.colors.surface.placeholder,
                defaultStrokeColor = TractorTheme.colors.border.divider,
                defaultDisabledStrokeColor = TractorTheme.colors.surface.placeholder,
            ),
            ButtonDimens(size = 24.dp, contentPadding = PaddingValues(0.dp), borderWidth = 2.dp),
            TractorTheme.shapes.checkbox,
        )
    }
}

/** The checked/unchecked/disabled colours a compound button draws, taken from [style]. */
fun compoundButtonColors(style: ButtonStyle): CheckboxColors = CheckboxColors(
    checkedContainer = style.colors.backgroundColor(true),
    checkedBorder = style.colors.backgroundColor(true),
    checkmark = style.colors.iconColor(true),
    uncheckedContainer = Color.Transparent,
    uncheckedBorder = style.colors.strokeColor(true),
    disabledContainer = style.colors.backgroundColor(false),
    disabledBorder = style.colors.strokeColor(false),
)
